/*
 * Lets the user pick or type a recharge amount, shows its coin equivalent and opens a payment
 * popup for it. The presenter calls back into the view methods: getAmountList fills the preset
 * amount strip, showBalance splits the balance into an integer part and a two-digit decimal part,
 * and getRateOfExchange stores the rate that changePT_coin applies. The item click listener and
 * the text watcher both write body, total_fee and dratavia_coin into the shared RechargeBean and
 * rebuild popupWindow, which the recharge button later shows. The child uid from the intent extras
 * goes to the presenter and to every screen this one opens.
 */
package com.dratavia.wd.paibot.wallet.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.R;
import com.dratavia.wd.account.YouMengHelper;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.paibot.wallet.ConvertUtil;
import com.dratavia.wd.paibot.wallet.model.bean.AmountListBean;
import com.dratavia.wd.paibot.wallet.model.bean.GetSubAccountStatusBean;
import com.dratavia.wd.paibot.wallet.model.bean.RechargeBean;
import com.dratavia.wd.paibot.wallet.presenter.WalletPresenter;
import com.dratavia.wd.paibot.wallet.presenter.impl.WalletPresenterImpl;
import com.dratavia.wd.paibot.wallet.ui.adapter.HorizontalScrollViewAdapter;
import com.dratavia.wd.paibot.wallet.view.WalletView;
import com.dratavia.wd.util.ArithmeticDouble;
import com.dratavia.wd.widgets.customview.MyHorizontalScrollView;
import com.sunnybear.library.util.ToastUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WalletActivity extends PTNavActivity<WalletPresenter> implements WalletView, View.OnClickListener {
    private HorizontalScrollViewAdapter mAdapter;
    /**
     * Stays null until an amount is picked or a valid amount is typed; the recharge click checks
     * for null, so no popup opens before then.
     */
    private PayPopupWindow popupWindow;
    @Bind(R.id.sv_wallet_money)
    MyHorizontalScrollView mHorizontalScrollView;

    @Bind(R.id.tv_ptb_balance_integral_part)        //pt币余额的整数部分
    TextView tv_ptb_balance_integral_part;
    @Bind(R.id.tv_ptb_balance_decimal_part)        //pt币余额的小数部分
    TextView tv_ptb_balance_decimal_part;
    @Bind(R.id.fl_no_data)
    LinearLayout fl_no_data;

    @Bind(R.id.et_wallet_money)
    EditText et_wallet_money;              //输入金额
    @Bind(R.id.tv_pt_coin)
    TextView tv_pt_coin;                 //需要支付的PT币数量
    @Bind(R.id.btn_wallet_recharge)
    Button btn_wallet_recharge;            //充值按钮

    /**
     * Maximum length handed to setEditable for the amount input.
     */
    public static final int LENGTH_LIMITATION = 4;

    private List<AmountListBean> mAmountList;
    private GetSubAccountStatusBean limitInfo;   // 余额
    private RechargeBean recharge;

    /**
     * Shared by the item click listener and the text watcher; whichever ran last decides what is
     * copied into recharge.
     */
    private String body, total_fee, dratavia_coin;    //需要传递的参数
    private WalletActivity activity;
    private String childid;
    private String title = "葡萄币充值RMB：元", description = "充值";

    /**
     * Stays 0 until getRateOfExchange is called; at 0, changePT_coin returns the fee unchanged.
     */
    private float mScale;  //汇率

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paibot_wallet;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        initData();

        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is requested again each time the activity comes back to the foreground, not
        // only on first creation.
        mPresenter.getSubAccountStatus(childid);
    }

    private void initData() {
        // The empty placeholder stays visible until getAmountList reports a non-empty list.
        fl_no_data.setVisibility(View.VISIBLE);
        mHorizontalScrollView.setVisibility(View.GONE);
        activity = this;

        recharge = new RechargeBean();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without this extra, childid stays null, and null is what reaches the presenter and
            // the screens opened from onClick.
            childid = bundle.getString("child_uid");
        }

        // recharge holds child uid, title and description from the start; body, fee and coin are
        // filled in once an amount is chosen.
        recharge.setChild_uid(childid);
        recharge.setTitle(title);
        recharge.setDescription(description);
        setEditable(et_wallet_money, LENGTH_LIMITATION);

        //获取充值列表
        mPresenter.getAmountList();
    }

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenterImpl(this);
    }

    @Override
    public void showErrorToast(String msg) {
    }

    @Override
    public void showPayPopupWindow(JSONObject payBean, String payment_type) {
        popupWindow.setPaySpec(payBean, payment_type);
    }

    @Override
    public void showAmountListErrorToast() {
        Toast.makeText(this, R.string.wallet_network_tips, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void getAmountList(List<AmountListBean> amountList) {
        mAmountList = amountList;

        // amountList must be non-null, because isEmpty is called on it directly.
        if(mAmountList.isEmpty()){
            fl_no_data.setVisibility(View.VISIBLE);
            mHorizontalScrollView.setVisibility(View.GONE);
        }else {
            fl_no_data.setVisibility(View.GONE);
            mHorizontalScrollView.setVisibility(View.VISIBLE);
            setAdapter();
        }
    }

    private void setAdapter() {
        // The adapter is built only for the first non-empty list; later calls pass that same
        // adapter to initDatas again.
        if (mAdapter == null) {
            mAdapter = new HorizontalScrollViewAdapter(this, mAmountList);
        }
        mHorizontalScrollView.initDatas(mAdapter);
    }

    @Override
    public void showBalance(GetSubAccountStatusBean bean) {
        limitInfo = bean;
        if (limitInfo != null) {
            int error_code = limitInfo.getError_code();
            if (0 == error_code) {     //返回正确
                String pay_balance;
                pay_balance = limitInfo.getPay_balance();
                Log.i("#####", "showBalance:余额= " + pay_balance);
                // The last two characters become the decimal part. For example, "123456" splits
                // into "1234" and "56", and the integer part then gets a comma per thousand.
                if (pay_balance.length() > 2) {
                    String pay_balance0 = pay_balance.substring(0, pay_balance.length() - 2);
                    String pay_balance1 = pay_balance.substring(pay_balance.length() - 2, pay_balance.length());
                    //一千分一个逗号处理
                    pay_balance0 = ConvertUtil.getPercentileFormat(Long.parseLong(pay_balance0));

                    tv_ptb_balance_integral_part.setText(pay_balance0);
                    tv_ptb_balance_decimal_part.setText(pay_balance1);

                } else {
                    tv_ptb_balance_integral_part.setText("0");
                    // Short values pad to two decimal digits: "5" shows as 0 and "05", "42" as 0
                    // and "42".
                    tv_ptb_balance_decimal_part.setText(pay_balance.length() == 1 ? "0" + pay_balance : pay_balance);
                }
            }
        }
    }

    @Override
    public void getRateOfExchange(float scale) {
        mScale = scale;
    }

    private void addListener() {

        //点击充值金额条目
        mHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only the tapped item gets the selected background; nothing in this listener
                // resets the other items.
                view.setBackgroundResource(R.drawable.wallet_item_recharge_selected_bg);
                btn_wallet_recharge.setEnabled(true);
                btn_wallet_recharge.setBackgroundResource(R.drawable.btn_get_focus_sel);

                dratavia_coin = mAmountList.get(position).getDratavia_coin();
                total_fee = mAmountList.get(position).getShow_fee();

                body = "充值" + dratavia_coin + "葡萄币";

                if (dratavia_coin != null && total_fee != null) {
                    recharge.setBody(body);
                    recharge.setTotal_fee(total_fee);
                    recharge.setDratavia_coin(dratavia_coin);

                    // setText fires the TextWatcher below. If the text matches its pattern,
                    // total_fee, dratavia_coin and body are recomputed from that text, and
                    // popupWindow is rebuilt in afterTextChanged.
                    et_wallet_money.setText(total_fee);

                    // Builds the popup once more after the watcher has run. recharge is the same
                    // object, so it holds whatever the watcher last wrote into it.
                    popupWindow = new PayPopupWindow(activity, mPresenter, recharge);
                }
            }
        });

        //输入框内容变化
        et_wallet_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so a deletion takes the else
                // branch and disables the button. For example, deleting "5" from "15" leaves a
                // valid "1" but still disables the button.
                if (s.length() > 0 && count > 0) {
                    // Accepts a positive amount with at most two decimals and no leading zero.
                    // "5", "12.3", "0.5" and "0.05" match; "0", "0.00", "05" and "1." do not.
                    // Non-matching input hides the coin line and disables the button.
                    String regEx = "^(0(?:[.](?:[1-9]\\d?|0[1-9]))|[1-9]\\d*(?:[.]\\d{1,2}|$))$";
                    Pattern pat = Pattern.compile(regEx);
                    Matcher mat = pat.matcher(s);
                    if (mat.matches()) {
                        tv_pt_coin.setVisibility(View.VISIBLE);
                        btn_wallet_recharge.setEnabled(true);
                        btn_wallet_recharge.setBackgroundResource(R.drawable.btn_get_focus_sel);
                        // The typed text replaces any fee set by an item click; the coin amount is
                        // recomputed from it at the current rate.
                        total_fee = s.toString().trim();
                        dratavia_coin = changePT_coin(total_fee);
                        tv_pt_coin.setText("=" + dratavia_coin + "葡萄币");

                        body = "充值" + dratavia_coin + "葡萄币";

                        Log.e("#####", "onTextChanged: " + dratavia_coin + "葡萄币");
                    } else {
                        tv_pt_coin.setVisibility(View.GONE);
                        btn_wallet_recharge.setEnabled(false);
                        btn_wallet_recharge.setBackgroundResource(R.drawable.btn_los_focus);
                    }

                } else {
                    tv_pt_coin.setVisibility(View.GONE);
                    btn_wallet_recharge.setEnabled(false);
                    btn_wallet_recharge.setBackgroundResource(R.drawable.btn_los_focus);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // dratavia_coin keeps its last value across edits. Once it is set, every text change
                // rebuilds popupWindow from the current fields.
                if(dratavia_coin != null){
                    recharge.setBody(body);
                    recharge.setTotal_fee(total_fee);
                    recharge.setDratavia_coin(dratavia_coin);

                    popupWindow = new PayPopupWindow(activity, mPresenter, recharge);
                }
                // Moves the cursor to the end, which also covers text placed by setText from an
                // item click.
                et_wallet_money.setSelection(s.length());
            }
        });
    }
    /**
     * 金额换算成葡萄币
     * @param fee
     * @return
     */
    private String changePT_coin(String fee) {
        Log.d("当前兑换率", "changePT_coin:" + "mScale= "+mScale);
        String mParams ;
        // The float rate goes through String.valueOf before Double.parseDouble, so 0.1f becomes
        // 0.1 rather than 0.10000000149011612.
        String scale = String.valueOf(mScale);
        // A rate of zero or less returns the fee unchanged; for example, "12.5" stays "12.5".
        if(mScale>0){
            Double PT_coin = ArithmeticDouble.mul(Double.parseDouble(fee), Double.parseDouble(scale));
            // String.valueOf of a Double always includes a decimal point, so a whole result shows
            // as, for example, "125.0".
            mParams = String.valueOf(PT_coin);
        }else {
            mParams = fee;
        }
        return mParams;
    }

    @Override
    public void hideLoadingView() {
        loading.hide();
    }


    @Override
    public void showLoadingView() {
        loading.show();
    }

    @OnClick({R.id.tv_wallet_setting, R.id.tv_wallet_request, R.id.tv_wallet_bill, R.id.btn_wallet_recharge})
    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_wallet_setting:
                YouMengHelper.onEvent(this, "Companiont_item_wallet_setting", "设置");
                bundle = new Bundle();
                // Each of the three screens receives the child uid under the same "child_uid" key
                // this activity reads.
                bundle.putString("child_uid", childid);
                startActivity(WalletSettingActivity.class, bundle);
                break;
            case R.id.tv_wallet_request:
                YouMengHelper.onEvent(this, "CompaniontHome_item_wallet_walletrequest", "请求");
                bundle = new Bundle();
                bundle.putString("child_uid", childid);
                startActivity(WalletRequestActivity.class, bundle);
                break;
            case R.id.tv_wallet_bill:
                YouMengHelper.onEvent(this, "CompaniontHome_item_wallet_walletbill", "账单");
                bundle = new Bundle();
                bundle.putString("child_uid", childid);
                startActivity(WalletBillActivity.class, bundle);
                break;
            case R.id.btn_wallet_recharge:
                if (onNetworkIsAvailable()) {
                    // With a network but no popup built yet, the tap does nothing, and the event
                    // is not logged.
                    if (popupWindow != null) {
                        YouMengHelper.onEvent(this, "CompaniontHome_item_wallet_recharge", "充值");
                        popupWindow.show(btn_wallet_recharge);
                    }
                } else {
                    ToastUtils.showToastShort(this, getString(R.string.no_network_tips));
                }
                break;
        }
    }
}
