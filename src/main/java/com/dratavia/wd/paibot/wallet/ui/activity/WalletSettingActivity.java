/*
 * Loads a child sub-account's daily and monthly spending limits and payment-password state through
 * the presenter, shows them, and saves edits or clears the password. At start the child id comes
 * from the intent and a status request goes out, and the presenter answers through showBalance.
 * showBalance sets the switch and fills both boxes, turning fen amounts into yuan text. Switch
 * callbacks only flip isOpen and the limits panel. The navigation right action turns the typed
 * yuan back into fen and submits them, or submits -1 limits when the switch is off. Clearing the
 * password goes through a confirm dialog, and success triggers a status refresh.
 */
package com.dratavia.wd.paibot.wallet.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.paibot.wallet.ConvertUtil;
import com.dratavia.wd.paibot.wallet.model.bean.GetSubAccountStatusBean;
import com.dratavia.wd.paibot.wallet.presenter.WalletSettingPresenter;
import com.dratavia.wd.paibot.wallet.presenter.impl.WalletSettingPresenterImpl;
import com.dratavia.wd.paibot.wallet.view.WalletSettingView;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.SlideSwitchView;

/**
 * 名称：消费限额设置
 */
public class WalletSettingActivity extends PTNavActivity<WalletSettingPresenter> implements WalletSettingView, View.OnClickListener, SlideSwitchView.SlideListener {
    public static final String EVENT_GET_SUB_ACCOUNT_STATUS = "get_sub_account_status";
    public static final String EVENT_CLEAR_PWD = "clear_pwd";
    @Bind(R.id.wallet_ss_switch)
    SlideSwitchView wallet_ss_switch;
    @Bind(R.id.ll_payment_limit)
    LinearLayout ll_payment_limit;
    @Bind(R.id.et_wallet_day_number)
    EditText et_wallet_day_number;
    @Bind(R.id.et_wallet_month_number)
    EditText et_wallet_month_number;
    /**
     * These fields are shared across callbacks: day_limit and month_limit hold fen from the
     * server, then yuan text for display, then fen again on save, with "-1" meaning no limit.
     * clear_passwd is null until the clear flow sets it to "1".
     */
    private String childid, day_limit, month_limit, clear_passwd, limit_status;
    public boolean isOpen = false;
    private GetSubAccountStatusBean limitInfo;
    private boolean has_passwd;
    /**
     * Passed to setEditable as the maximum input length for both amount boxes.
     */
    public static final int LENGTH_LIMITATION = 5;//最大限制输入长度5
    private String passwd_status;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_paibot_wallet_setting;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        // Navigation is added before initData, which starts the first status request.
        addNavigation();
        //获取childid
        initData();

    }

    @Override
    protected WalletSettingPresenterImpl createPresenter() {
        return new WalletSettingPresenterImpl(this);
    }

    private void initData() {
        //设置switch开关监听事件
        wallet_ss_switch.setSlideListener(this);

        //获取intent数据
        Bundle extras = getIntent().getExtras();
        // Without extras childid stays null and is passed to the presenter unchanged.
        if (extras != null) {
            childid = extras.getString("child_uid");
        }
        //获取两个限额数
        mPresenter.getSubAccountStatus(childid);

    }

    //子线程网络设置请求成功与否返回的action
    @Override
    public void showSetInfoSuccessToast() {
        Toast.makeText(this, R.string.wallet_set_limit_success, Toast.LENGTH_SHORT).show();
        // A status refresh is requested, but finish() closes the screen straight away.
        mPresenter.getSubAccountStatus(childid);
        finish();
    }

    @Override
    public void showSetInfoErrorToast() {
        Toast.makeText(this, R.string.wallet_set_limit_failed, Toast.LENGTH_SHORT).show();

    }

    //清除密码与否返回的action
    @Override
    public void showclearSuccessToast() {
        Toast.makeText(this, R.string.wallet_clearPWD_success, Toast.LENGTH_SHORT).show();
        // Re-fetching updates has_passwd and passwd_status, so a second tap on clear reflects the
        // new state.
        mPresenter.getSubAccountStatus(childid);
    }

    @Override
    public void showclearErrorToast() {
        Toast.makeText(this, R.string.wallet_clearPWD_failed, Toast.LENGTH_SHORT).show();

    }

    //获取儿童余额返回的action
    @Override
    public void showBalance(GetSubAccountStatusBean result) {
        // The bean is kept and its fields are copied out, and the later branches read only those
        // copies.
        limitInfo = result;
        Log.d("###余额", "showBalance: " + limitInfo);
        day_limit = limitInfo.getDay_limit();
        month_limit = limitInfo.getMonth_limit();
        has_passwd = limitInfo.isHas_passwd();
        passwd_status = limitInfo.getPasswd_status();
        //判断day_limit与.month_limit是否有网络
        if (day_limit != null && month_limit != null) {
            //判断是否有消费限额
            if (Integer.valueOf(day_limit) >= 0) {
                // Only the daily limit decides the switch: "2500" opens it, and "-1" (no limit)
                // closes it even if a monthly limit exists. Integer.valueOf throws on non-integer
                // text.
                isOpen = true;
            } else {
                isOpen = false;
            }
            //限制editText长度 5
            setEditable(et_wallet_day_number, LENGTH_LIMITATION);
            // Both boxes get the same length cap whether or not the panel is shown.
            setEditable(et_wallet_month_number, LENGTH_LIMITATION);
            //如果已开启，显示消费限额edittext
            if (isOpen) {
                // The switch is set to match the server state, not the user's last toggle.
                wallet_ss_switch.setState(isOpen);
                ll_payment_limit.setVisibility(View.VISIBLE);

                //日消费限额初始化
                if ("-1".equals(day_limit)) {
                    // "-1" means no daily limit and is shown as an empty box.
                    et_wallet_day_number.setText("");
                } else {
                    //转换单位 string转string
                    String[] splits = ConvertUtil.getFen2YuanSplit(day_limit);
                    // Index 0 is used as the yuan part and index 1 as the fen part. For example, a
                    // split of ["25","50"] shows 25.50, while ["25","00"] shows 25 because the fen
                    // part parses to zero.
                    String yuan = splits[0];
                    String fen = splits[1];
                    if (Integer.parseInt(fen) > 0) {
                        // From here day_limit holds yuan text, and onRightAction overwrites it
                        // with fen before any submit.
                        day_limit = yuan + "." + fen;
                    } else {
                        day_limit = yuan;
                    }
                    et_wallet_day_number.setText(day_limit);
                }
                //月消费限额初始化
                if ("-1".equals(month_limit)) {
                    et_wallet_month_number.setText("");

                } else {
                    //转换单位 string转string
                    String[] splits = ConvertUtil.getFen2YuanSplit(month_limit);
                    // Same yuan/fen formatting as the daily limit.
                    String yuan = splits[0];
                    String fen = splits[1];
                    if (Integer.parseInt(fen) > 0) {
                        month_limit = yuan + "." + fen;
                    } else {
                        month_limit = yuan;
                    }
                    et_wallet_month_number.setText(month_limit);
                }
            } else {
                // When closed, the panel is hidden and the boxes keep whatever text they had.
                wallet_ss_switch.setState(isOpen);
                ll_payment_limit.setVisibility(View.GONE);
            }

        } else {
            //没有网络，提示用户
            Toast.makeText(this, R.string.wallet_network_tips, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void open() {
        // The switch callback only changes local state, and nothing is sent until the right action
        // runs.
        isOpen = true;
        ll_payment_limit.setVisibility(View.VISIBLE);
    }

    @Override
    public void close() {
        isOpen = false;
        ll_payment_limit.setVisibility(View.GONE);
    }

    @OnClick({R.id.wallet_tv_eliminate})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The clear is attempted only when a password exists and passwd_status is "1". Status
            // "0" and no password each get their own toast, and any other status value shows
            // nothing.
            case R.id.wallet_tv_eliminate://清除支付密码

                //判断设置密码与否
                if (has_passwd) {//情况1：不是新用户，设置过密码了

                    //判断是否启用了密码
                    if (("1").equals(passwd_status)) {
                        //清除密码
                        clear_passwd = "1";
                        // clear_passwd is set before the dialog, and only cancel or back resets
                        // it. After a confirm it stays "1", and onRightAction also sends the
                        // current value.
                        if (onNetworkIsAvailable()) {
                            showAlertDialog();//弹出一个提示，询问是否确定清除密码
                        } else {
                            ToastUtils.showToastShort(this, getString(R.string.no_network_tips));
                        }

                    } else if (("0").equals(passwd_status)) {//未启用密码
                        Toast.makeText(getApplicationContext(), R.string.wallet_clearPWD_not_used, Toast.LENGTH_SHORT).show();
                    }
                } else {//情况2：新用户，没有设置过密码
                    Toast.makeText(getApplicationContext(), R.string.wallet_clearPWD_not_seted, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRightAction() {

        // These defaults are overwritten on every path that reads them.
        String daytoNumber = "0", monthtoNumber = "0";
        if (onNetworkIsAvailable()) {
            //如果开关开启，去设置金额
            if (isOpen) {
                // Status "1" tells the server the limits are on.
                limit_status = "1";
                //日消费限额
                daytoNumber = et_wallet_day_number.getText().toString().trim();
                //月消费限额
                monthtoNumber = et_wallet_month_number.getText().toString().trim();
                //判断是否为空
                if (!StringUtils.isEmpty(daytoNumber)) {
                    //日限额转化单位为分 string转string
                    int daytoNumberi = (int) Math.round(Double.parseDouble(daytoNumber) * 100);
                    // Input is yuan, converted to fen, e.g. "25" becomes "2500". Non-numeric
                    // text throws here.
                    day_limit = String.valueOf(daytoNumberi);
                } else {
                    // "-1" marks an empty daily box as no limit.
                    day_limit = "-1";//-1表示没有设置额度

                }
                if (!StringUtils.isEmpty(monthtoNumber)) {
                    //月限额转化单位为分 string转string
                    int monTHetoNumberi = (int) Math.round(Double.parseDouble(monthtoNumber) * 100);
                    // Yuan to fen with rounding: "12.5" gives 1250 and "0.004" gives 0.
                    // Non-numeric text throws.
                    month_limit = String.valueOf(monTHetoNumberi);
                } else {
                    month_limit = "-1";
                }
                //如果输入框都不为空且日限额大于月限额，日限额取月限额
                if (!StringUtils.isEmpty(daytoNumber) && !StringUtils.isEmpty(monthtoNumber) && Integer.parseInt(day_limit) > Integer.parseInt(month_limit)) {
                    // A daily limit above the monthly one is capped. For example, day 300 and
                    // month 200 become 30000 and 20000 fen, so the daily limit becomes 20000.
                    day_limit = month_limit;
                }
                //如果只填了月限额，日限额取月限额
                if (StringUtils.isEmpty(daytoNumber) && !StringUtils.isEmpty(monthtoNumber)) {
                    // With only a month filled in, for example 200, both limits become 20000 fen.
                    day_limit = month_limit;
                }

                // Input that rounds to 0 fen is rejected. Both values are "-1" only when both
                // boxes are empty, because a month-only entry has already copied into the daily
                // limit. A day-only entry is sent with month "-1".
                if ("0".equals(day_limit) || "0".equals(month_limit)) {
                    ToastUtils.showToastShort(this, "支付限额不能为0");
                } else if ("-1".equals(day_limit) && "-1".equals(month_limit)) {
                    ToastUtils.showToastShort(this, "支付限额不能为空");
                } else {
                    // The monthly limit is passed before the daily one.
                    mPresenter.setSubAccountInfo(childid, limit_status, clear_passwd, month_limit, day_limit);
                }

            } else {
                // With the switch off, status "0" and both limits "-1" are sent without reading
                // the boxes.
                limit_status = "0";
                day_limit = "-1";
                month_limit = "-1";
                mPresenter.setSubAccountInfo(childid, limit_status, clear_passwd, month_limit, day_limit);
            }
        } else {
            // Nothing is sent when offline.
            ToastUtils.showToastShort(this, getString(R.string.no_network_tips));
        }
    }

    /**
     * 弹出窗口，询问用户是否确定清除密码
     */
    private void showAlertDialog() {
        // Only reached from the enabled-password branch, so clear_passwd is "1" when confirm sends
        // it; cancel and back reset clear_passwd and dismiss.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.wallet_clearPWD);
        builder.setMessage(R.string.wallet_sure_clearPWD);
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Resetting keeps a cancelled clear from sending "1" on a later save.
                clear_passwd = null;
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            // Confirm leaves clear_passwd at "1", and the presenter's result comes back through
            // the clear toasts.
            public void onClick(DialogInterface dialog, int which) {
                //去清除密码
                mPresenter.clearPWD(childid, clear_passwd);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                clear_passwd = null;
                dialog.dismiss();
            }
        });

        builder.show();
    }


    @Override
    public void hideLoadingView() {
        loading.hide();
    }

    @Override
    public void showLoadingView() {
        loading.show();
    }
}
