/*
 * Shows the result of trying to reach a Bluetooth device and lets the user continue once it is
 * connected. The screen hands its launching intent to a BluetoothPresenterImpl and otherwise
 * reacts to the presenter's callbacks: onNoDeviceFound, onBluetoothConnected, inProductPage and
 * onCreateNewChild either update views or move on to another screen. The next-step button starts
 * disabled until onBluetoothConnected enables it, and a click asks the presenter to bind the
 * child. Callbacks that touch views post their work with runOnUiThread, so the presenter may call
 * them from another thread.
 */
package com.dratavia.wd.bracelet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.dratavia.wd.IndexActivity;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.bracelet.BluetoothFuncManager;
import com.dratavia.wd.bracelet.presenter.BluetoothPresenter;
import com.dratavia.wd.bracelet.presenter.impl.BluetoothPresenterImpl;
import com.dratavia.wd.bracelet.view.BluetoothResultView;
import com.dratavia.wd.paibot.manage.ui.activity.CreateAndBindActivity;
import com.dratavia.wd.pt_companion.goodsmanagement.ui.activity.GoodsInfoActivity;
import com.sunnybear.library.controller.ActivityManager;
import com.sunnybear.library.controller.eventbus.EventBusHelper;

/**
 * 尝试匹配页面
 */
public class BluetoothResultActivity extends PTNavActivity<BluetoothPresenter> implements BluetoothResultView {
    @Bind(R.id.layout_connect)
    RelativeLayout layout_connect;
    @Bind(R.id.layout_next_step)
    RelativeLayout layout_next_step;
    @Bind(R.id.tv_connect_tip)
    TextView tv_connect_tip;
    @Bind(R.id.tv_describe)
    TextView tv_describe;
    @Bind(R.id.iv_next_tip)
    ImageView iv_next_tip;

    /**
     * Intent extra keys for the device's MAC address, series id, service id and type; this class
     * never reads them itself, because the presenter receives the whole intent in
     * onViewCreatedFinish.
     */
    public static final String DEVICE_MAC_ADDRESS = "bluetooth_activity_device_mac_address";
    public static final String DEVICE_SERIES_ID = "bluetooth_activity_device_series_id";
    public static final String SERVICE_ID = "bluetooth_activity_service_id";
    public static final String DEVICE_TYPE = "bluetooth_activity_device_type";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bluetooth_result;
    }

    @Override
    protected BluetoothPresenter createPresenter() {
        return new BluetoothPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        mPresenter.initIntentData(getIntent());
        // Disabled so the bind step cannot be started before onBluetoothConnected reports a
        // connection.
        layout_next_step.setEnabled(false);
        layout_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.bindChild2Paiband();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onNoDeviceFound() {
        BluetoothResultActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_describe.setText("找不到指定设备");
            }
        });
    }

    @Override
    public void toastMessage(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void inProductPage(final Bundle bundle) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posts the child-goods event with an empty payload so subscribers refresh, then
                // disconnects the device because the pairing flow ends here.
                EventBusHelper.post("", "event_child_add_good");
                BluetoothFuncManager.getInstance().disconnect();
                toastMessage("已完成，记得每天来看看孩子的成长数值哦！");
                // Asks the ActivityManager to pop other activities while keeping IndexActivity and
                // GoodsInfoActivity, then opens the goods page with the presenter's bundle and
                // finishes this screen.
                ActivityManager.getInstance().popOtherActivity(IndexActivity.class, GoodsInfoActivity.class);
                startActivity(GoodsInfoActivity.class, bundle);
                finish();
            }
        });
    }

    @Override
    public void onBluetoothConnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Switches the button to its active colour, label and arrow and enables it; this
                // is the only place in the class that enables it.
                layout_next_step.setBackgroundResource(R.color.bluetooth_purple);
                tv_connect_tip.setText("下一步");
                tv_describe.setText("设备已连接");
                layout_next_step.setEnabled(true);
                iv_next_tip.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCreateNewChild(Bundle bundle) {
        // Opens the create-and-bind screen with the presenter's bundle and finishes this one, so
        // going back does not return here.
        startActivity(CreateAndBindActivity.class, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes this activity to dispose on the shared BluetoothFuncManager singleton once the
        // base teardown has run.
        BluetoothFuncManager.getInstance().dispose(this);
    }

    /**
     * 返回
     */
    @Override
    public void onLeftAction() {
        // Runs the base back action and then finishes, so the back button always closes this
        // screen.
        super.onLeftAction();
        finish();
    }
}
