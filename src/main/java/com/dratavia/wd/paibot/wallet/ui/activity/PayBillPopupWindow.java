/*
 * Shows the bill-payment popup for one RechargeBean. The constructor copies the bean's ids,
 * amounts and texts into fields and fills the title, app name and confirm-button label. Taps on
 * the two method tiles flip isAlipay and swap their backgrounds. The confirm tap picks the payment
 * type, shortens the title and passes the fields to WalletRequestPresenter.getPayBill. setPaySpec
 * takes a server JSON response and a type, starts the Alipay or WeChat app payment and dismisses
 * the popup; getMsgApi creates the WeChat API object once for both paths.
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
import com.dratavia.wd.R;
import com.dratavia.wd.model.WeixPayResult;
import com.dratavia.wd.paibot.wallet.ConvertUtil;
import com.dratavia.wd.paibot.wallet.model.bean.RechargeBean;
import com.dratavia.wd.paibot.wallet.presenter.WalletRequestPresenter;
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
public class PayBillPopupWindow extends BasicPopupWindow implements View.OnClickListener {
    public static final String PAYMENT_TYPE_ALI_APP = "ALI_APP";
    public static final String PAYMENT_TYPE_WX_APP = "WX_APP";
    /**
     * Starts true to match the selected background the constructor gives fl_Alipay; only the
     * confirm tap reads it.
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
    TextView tv_app_name;


    /**
     * 微信Api
     */
    private IWXAPI mMsgApi;
    /**
     * Ali支付辅助类
     */
    private AlipayHelper mAlipayHelper;

    private WalletRequestPresenter mPresenter;

    private RechargeBean mRecharge;
    private String payment_type;
    private WeixPayResult mWeixPayResult;


    private String childid;
    private String total_fee;
    private String actual_amount;
    private String dratavia_coin;
    private String title;
    private String body;
    private String out_trade_no;


    public PayBillPopupWindow(Context context, WalletRequestPresenter presenter, RechargeBean rechargeBean) {
        super(context);
        mPresenter = presenter;
        mRecharge = rechargeBean;
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // The bound views are used right after super(context), so they must already be bound when
        // it returns.
        fl_Alipay.setBackgroundResource(R.drawable.wallet_item_recharge_selected_bg);
        tv_title_name.setText("应用名称");
        childid = mRecharge.getChild_uid();
        total_fee = mRecharge.getTotal_fee();
        //判断是否为空
        if (total_fee.length() > 0) {
            // Only the first element of the converted result is kept; the button label below still
            // shows the unconverted total_fee.
            actual_amount = ConvertUtil.getYuan2FenSplit(total_fee)[0];
        }
        dratavia_coin = mRecharge.getDratavia_coin();
        title = mRecharge.getTitle();
        body = mRecharge.getBody();
        out_trade_no = mRecharge.getOut_trade_no();
        tv_app_name.setText(title);
        btn_confirm_payment.setText("确认支付 " + total_fee + "元");
    }

    /**
     * Returns parent.contains(subString); a null parent throws NullPointerException.
     */
    public static boolean containsString(String parent, String subString) {
        boolean b = false;
        if (parent.contains(subString)) {
            b = true;
        }
        return b;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.popup_wallet;
    }

    /**
     * 根据服务器返回 处理弹窗
     *
     * @param jsonObject :服务器Json数据
     */
    public void setPaySpec(JSONObject jsonObject, String payType) {

        PayReq req = null;

        String orderString = null;

        // payType is dereferenced, so it must be non-null. A type other than the two constants
        // skips both blocks, and for a non-empty response it only dismisses the popup.
        if (payType.equals(PAYMENT_TYPE_ALI_APP)) {
            orderString = jsonObject.getString("code");
            mAlipayHelper = new AlipayHelper();
            // Success or failure is posted as a boolean under the "payment_result" tag; a failure
            // also posts an empty string under "request_status".
            mAlipayHelper.setOnAlipayCallback(new AlipayHelper.OnAlipayCallback() {
                @Override
                public void onPayResult(boolean isSuccess, String message) {
                    //将支付结果发送出去
                    EventBusHelper.post(isSuccess, "payment_result");
                    if (!isSuccess) {
                        EventBusHelper.post("", "request_status");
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
                if (!getMsgApi().isWXAppInstalled()) {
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

                getMsgApi().sendReq(req);
            }
            dismiss();
        }
    }


    @Override
    @OnClick({R.id.iv_close, R.id.fl_Alipay, R.id.fl_WeChat_payment, R.id.btn_confirm_payment})
    public void onClick(View v) {
        // The binder's debouncing listeners all call this method, so each tap is dispatched by
        // view id.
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
                if (isAlipay) {
                    payment_type = PAYMENT_TYPE_ALI_APP;
                } else if (getMsgApi().isWXAppInstalled()) {
                    payment_type = PAYMENT_TYPE_WX_APP;
                } else {
                    ToastUtils.showToastShort(mContext, "微信未安装!");
                    return;
                }
                //标题含"-"时取其后部分, 最多6个字符
                if (containsString(title, "-")) {
                    String[] split_name = title.split("\\-", -1);
                    String last_name = split_name[1];
                    if (last_name.length() > 6) {
                        title = last_name.substring(0, 6);
                    } else {
                        title = last_name;
                    }
                }
                // Static flag on WXPayEntryActivity, set before the request; PayPopupWindow sets
                // the same flag to false.
                WXPayEntryActivity.mPurchase_request = true;
                mPresenter.getPayBill(childid, actual_amount, dratavia_coin, payment_type, title, body, out_trade_no);
                break;


            default:
                break;
        }


    }

    /**
     * 获取IWXAPI对象
     */
    public IWXAPI getMsgApi() {
        // Created once from mActivity with a null app id, then reused by both the confirm tap and
        // setPaySpec.
        if (mMsgApi == null) {
            mMsgApi = WXAPIFactory.createWXAPI(mActivity, null);
        }
        return mMsgApi;
    }


}
