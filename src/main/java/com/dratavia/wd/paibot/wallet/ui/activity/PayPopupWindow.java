/*
 * Shows the wallet top-up popup for one RechargeBean. The constructor, through initDataFormPop,
 * copies the bean's ids, amounts and texts into fields and shows the coin count and price. Taps on
 * the method tiles flip isAlipay and swap their backgrounds. The confirm tap picks the payment
 * type, applies the debug amount, converts the coin count and, when the amount is positive, passes
 * everything to WalletPresenter.showPayPopupWindow. setPaySpec takes a server JSON response,
 * starts the Alipay or WeChat app payment and dismisses the popup.
 */
package com.dratavia.wd.paibot.wallet.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.R;
import com.dratavia.wd.model.WeixPayResult;
import com.dratavia.wd.paibot.wallet.ConvertUtil;
import com.dratavia.wd.paibot.wallet.model.bean.RechargeBean;
import com.dratavia.wd.paibot.wallet.presenter.WalletPresenter;
import com.dratavia.wd.util.AlipayHelper;
import com.dratavia.wd.wxapi.WXPayEntryActivity;
import com.sunnybear.library.controller.BasicPopupWindow;
import com.sunnybear.library.controller.eventbus.EventBusHelper;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 葡萄钱包支付弹窗
 */
public class PayPopupWindow extends BasicPopupWindow implements View.OnClickListener {
    public static final String PAYMENT_TYPE_ALI_APP = "ALI_APP";
    public static final String PAYMENT_TYPE_WX_APP = "WX_APP";
    /**
     * Starts true to match the selected background initDataFormPop gives fl_Alipay.
     */
    private boolean isAlipay = true;

    @Bind(R.id.fl_Alipay)
    FrameLayout fl_Alipay;

    @Bind(R.id.fl_WeChat_payment)
    FrameLayout fl_WeChat_payment;


    @Bind(R.id.btn_confirm_payment)
    Button btn_confirm_payment;

    @Bind(R.id.tv_title_name)
    TextView tv_title_name;

    @Bind(R.id.tv_app_name)
    TextView tv_grape_currency;


    /**
     * 微信Api
     */
    private IWXAPI mMsgApi;
    /**
     * Ali支付辅助类
     */
    private AlipayHelper mAlipayHelper;

    private WalletPresenter mPresenter;

    private RechargeBean mRecharge;
    private String payment_type;
    private WeixPayResult mWeixPayResult;


    private String childid;
    private String fee;
    private String total_fee;
    private String pt_coin;
    private String title;
    private String body;
    private String description;


    public PayPopupWindow(Context context, WalletPresenter presenter, RechargeBean rechargeBean) {
        super(context);
        mPresenter = presenter;
        mRecharge = rechargeBean;
        // 入口动画效果
        setAnimationStyle(R.style.mypopwindow_anim_style);
        initDataFormPop();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_wallet;
    }


    /**
     * Uses the bound views, so it relies on them being bound by the time super(context) returns.
     */
    private void initDataFormPop() {
        fl_Alipay.setBackgroundResource(R.drawable.wallet_item_recharge_selected_bg);
        tv_title_name.setText("葡萄钱包充值");
        childid = mRecharge.getChild_uid();
        fee = mRecharge.getTotal_fee();
        //判断是否为空
        if (fee.length() > 0) {
            total_fee = ConvertUtil.getYuan2FenSplit(fee)[0];
        }
        pt_coin = mRecharge.getDratavia_coin();
        title = mRecharge.getTitle();
        body = mRecharge.getBody();
        description = mRecharge.getDescription();
        tv_grape_currency.setText(pt_coin + "葡萄币");
        // The label shows fee as read from the bean, not the converted total_fee that is sent.
        btn_confirm_payment.setText("确认支付 " + fee + "元");
    }

    /**
     * 根据服务器返回 处理弹窗
     *
     * @param jsonObject :服务器Json数据
     */
    public void setPaySpec(JSONObject jsonObject, String payType) {

        PayReq req = null;

        String orderString = null;
        // A new IWXAPI is created on every call, replacing the one from the previous call.
        mMsgApi = WXAPIFactory.createWXAPI(mActivity, null);

        if (payType.equals(PAYMENT_TYPE_ALI_APP)) {
            orderString = jsonObject.getString("code");
            mAlipayHelper = new AlipayHelper();
            mAlipayHelper.setOnAlipayCallback(new AlipayHelper.OnAlipayCallback() {
                @Override
                public void onPayResult(boolean isSuccess, String message) {
                    // Success posts an empty string under "get_sub_account_status" and toasts;
                    // failure only toasts and posts nothing.
                    if (isSuccess) {
                        EventBusHelper.post("", "get_sub_account_status");
                        ToastUtils.showToastShort(mContext, "支付成功");
                    } else {
                        ToastUtils.showToastShort(mContext, "支付失败");
                    }
                }


                @Override
                public void onPayVerify(String resultStatus) {
                    ToastUtils.showToastShort(mContext, resultStatus);
                }


                @Override
                public void onPayCancel(String msg) {
                    ToastUtils.showToastShort(mContext, "检查结果为：" + msg);
                }
            });
        }
        if (payType.equals(PAYMENT_TYPE_WX_APP)) {
            JSONObject code = jsonObject.getJSONObject("code");
            // When "code" is absent, mWeixPayResult is left as it was, so the null check below
            // rejects the request only if no earlier call parsed one.
            if (code != null) {
                //利用fastjson其生成实体类
                mWeixPayResult = JSONObject.toJavaObject(code, WeixPayResult.class);
            }
        }

        if (StringUtils.isEmpty(jsonObject.toString())) {
            ToastUtils.showToastShort(mContext, "支付失败");
        } else {
            if (PAYMENT_TYPE_ALI_APP.equals(payType)) {
                // mAlipayHelper is non-null here because it is created under the same ALI_APP test
                // above.
                mAlipayHelper.pay(mActivity, orderString);
            } else if (PAYMENT_TYPE_WX_APP.equals(payType)) {
                // Both early returns skip dismiss(), so the popup stays open after these toasts.
                if (!mMsgApi.isWXAppInstalled()) {
                    ToastUtils.showToastShort(mContext, "微信未安装!");
                    return;
                }

                if (mWeixPayResult == null) {
                    ToastUtils.showToastShort(mContext, "微信订单生成失败");
                    return;
                }

                //构造一个支付请求发送给微信
                if (req == null) {
                    req = new PayReq();
                    req.appId = mWeixPayResult.getAppid();
                    req.partnerId = mWeixPayResult.getPartnerid();
                    req.prepayId = mWeixPayResult.getPrepayid();
                    // packageValue is the fixed value WeChat's app-pay request expects; the other
                    // fields come from the server's order.
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = mWeixPayResult.getNoncestr();
                    req.timeStamp = mWeixPayResult.getTimestamp();
                    req.sign = mWeixPayResult.getSign();
                }

                mMsgApi.sendReq(req);
            }
            dismiss();
        }
    }


    @Override
    @OnClick({R.id.iv_close, R.id.fl_Alipay, R.id.fl_WeChat_payment, R.id.btn_confirm_payment})
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭支付窗
            case R.id.iv_close:
                dismiss();
                break;
            //Ali支付
            case R.id.fl_Alipay:
                isAlipay = true;
                fl_Alipay.setBackgroundResource(R.drawable.wallet_item_recharge_selected_bg);
                fl_WeChat_payment.setBackgroundResource(R.drawable.wallet_item_recharge_icon_bg);
                break;

            //微信支付
            case R.id.fl_WeChat_payment:
                isAlipay = false;
                fl_Alipay.setBackgroundResource(R.drawable.wallet_item_recharge_icon_bg);
                fl_WeChat_payment.setBackgroundResource(R.drawable.wallet_item_recharge_selected_bg);
                break;

            case R.id.btn_confirm_payment:
                //判断是否是支付宝支付
                payment_type = isAlipay ? PAYMENT_TYPE_ALI_APP : PAYMENT_TYPE_WX_APP;
                //测试参数 total_fee:1分
                String actual_fee;
                // When GlobalApplication.isDebug is set, the amount sent is always "1", whatever
                // the bean held, so the null check below then passes.
                if (GlobalApplication.isDebug) {
                    actual_fee = "1";
                } else {
                    actual_fee = total_fee;
                }

                // The coin count is converted and its first element kept before the amount check,
                // so this runs even when the tap is then rejected.
                String actual_goldCoin = ConvertUtil.getYuan2FenSplit(pt_coin)[0];

                // Example: "0" parses to 0.0 and shows the zero-amount toast, null shows it too,
                // and "100" passes. A non-numeric value makes Double.parseDouble throw
                // NumberFormatException.
                if (actual_fee != null && Double.parseDouble(actual_fee) > 0) {
                    // Set false before the request; PayBillPopupWindow sets the same static flag
                    // to true.
                    WXPayEntryActivity.mPurchase_request = false;
                    // description goes in the last slot, where PayBillPopupWindow passes
                    // out_trade_no.
                    mPresenter.showPayPopupWindow(childid, actual_fee, actual_goldCoin, payment_type, title, body, description);
                } else {
                    ToastUtils.showToastShort(mContext, "输入金额不能为0");
                }

                break;


            default:
                break;
        }


    }


}
