/*
 * Shows the outcome of one wallet order and lets the parent close the screen, refresh it or pay
 * again. On start, init reads the child uid and trade number from the intent extras and asks the
 * presenter for the order status, which comes back through showResult. showResult picks a layout
 * from the status string: paid shows only the confirm button, expired shows confirm with an expiry
 * message, and paying shows close plus refresh. Pending and status "4" share updateStatusInfo,
 * whose re-pay button posts EVENT_RE_PAYMENT and closes the screen. In each status text the
 * leading description is drawn bold and coloured over its first mLength characters.
 */
package com.dratavia.wd.paibot.wallet.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.paibot.wallet.model.bean.OrderStatusBean;
import com.dratavia.wd.paibot.wallet.presenter.PaymentResultPresenter;
import com.dratavia.wd.paibot.wallet.presenter.impl.PaymentResultPresenterImpl;
import com.dratavia.wd.paibot.wallet.view.WalletPaymentResultView;
import com.sunnybear.library.controller.eventbus.EventBusHelper;

public class WalletPaymentResultActivity extends PTNavActivity<PaymentResultPresenter> implements WalletPaymentResultView, View.OnClickListener {
    public static final String BUNDLE_ISPAYSUCCESS = "is_pay_success";
    public static final String BUNDLE_COMMODITY_NAME = "commodity_name";//商品名称Key
    public static final String BUNDLE_PRODUCT_NAME = "product_name";//商品描述Key
    public static final String EVENT_RE_PAYMENT = "re_payment";     //重新支付事件Tag
    @Bind(R.id.tv_payment_result)
    TextView tv_payment_result;
    @Bind(R.id.tv_payment_describe)
    TextView tv_payment_describe;
    @Bind(R.id.btn_wallet_payment_confirm)
    Button btn_wallet_payment_confirm;  //确认
    @Bind(R.id.btn_wallet_payment_cancel)
    Button btn_wallet_payment_cancel;   //取消
    @Bind(R.id.btn_wallet_re_payment)
    Button btn_wallet_re_payment;   //重新支付
    @Bind(R.id.ll_failure)
    LinearLayout ll_failure;    //支付失败后显示取消和重新支付按钮
    private OrderStatusBean mOrderStatus;
    private String mDescription;
    /**
     * Set in showResult before initview or the expired branch use it as the span end, so the style
     * covers exactly the description prefix; for example, description "Book" gives 4 and styles
     * characters 0 to 3 of "Book 已经购买成功…".
     */
    private int mLength;
    private String mChildid;
    private String mOut_trade_no;
    private String product_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paibot_wallet_payment_result;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        init();
    }

    @Override
    protected PaymentResultPresenter createPresenter() {
        return new PaymentResultPresenterImpl(this);
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // Without extras no status request is made, and the screen keeps the layout's initial
        // state.
        if (bundle != null) {
            mChildid = bundle.getString("child_uid");
            mOut_trade_no = bundle.getString("out_trade_no");
            //获取订单状态信息
            mPresenter.getOrderStatus(mChildid, mOut_trade_no);
        }
    }

    @Override
    public void showResult(OrderStatusBean bean) {
        mOrderStatus = bean;
        // A null bean, a nonzero error code or a null description all leave the views unchanged.
        if (mOrderStatus != null) {
            int error_code = mOrderStatus.getError_code();
            if (error_code == 0) {  //0表示成功
                mDescription = mOrderStatus.getDescription();
                Log.d("#####", "支付结果反馈: Status=" + mOrderStatus.getStatus());
                if (mDescription != null) {
                    mLength = mDescription.length();
                    // Status "5", and any value not listed, changes nothing on screen.
                    switch (mOrderStatus.getStatus()) {
                        case "0":
                            //待支付
                            updateStatusInfo();
                            break;
                        case "1":
                            //已支付
                            ll_failure.setVisibility(View.GONE);
                            btn_wallet_payment_confirm.setVisibility(View.VISIBLE);
                            initview(true);
                            break;
                        case "2": {
                            //已过期
                            tv_payment_result.setText("支付请求过期");
                            btn_wallet_payment_confirm.setVisibility(View.VISIBLE);
                            ll_failure.setVisibility(View.GONE);
                            // For example, description "Pen" gives "Pen 支付请求过期了！" with the style
                            // on characters 0 to 2.
                            String showText = mDescription + " 支付请求过期了！";
                            SpannableString sp = new SpannableString(showText);
                            //商品名称字体设置颜色
                            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#313131")), 0, mLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //商品名称字体设置加粗
                            sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, mLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_payment_describe.setText(sp);
                            break;
                        }
                        case "3":
                            //正在支付
                            tv_payment_result.setText("等待支付完成");
                            btn_wallet_payment_confirm.setVisibility(View.GONE);
                            ll_failure.setVisibility(View.VISIBLE);
                            tv_payment_describe.setText(getString(R.string.wallet_wait_for_completion));
                            btn_wallet_payment_cancel.setText(getString(R.string.close));
                            btn_wallet_re_payment.setText(getString(R.string.refresh));
                            // This replaces the debounced listener bound by ButterKnife, so in
                            // this state re-pay calls getOrderStatus directly and onClick is
                            // bypassed. The button keeps this listener until another status
                            // reassigns it.
                            btn_wallet_re_payment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //再次刷新订单状态结果
                                    mPresenter.getOrderStatus(mChildid, mOut_trade_no);
                                }
                            });
                            break;
                        case "4":
                            updateStatusInfo();
                            break;
                        case "5":
                            break;
                    }
                }
            }
        }
    }

    /**
     * Failure layout shared by statuses "0" and "4". It hides confirm, shows the cancel and re-pay
     * row, and labels the row for retrying. The new re-pay listener posts EVENT_RE_PAYMENT with an
     * empty payload before finishing; WalletRequestActivity's eventRePayment subscriber reacts by
     * showing its pay popup again.
     */
    private void updateStatusInfo() {
        btn_wallet_payment_confirm.setVisibility(View.GONE);
        ll_failure.setVisibility(View.VISIBLE);
        btn_wallet_payment_cancel.setText(getString(R.string.cancel));
        btn_wallet_re_payment.setText(getString(R.string.re_payment));
        initview(false);
        btn_wallet_re_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发事件出去 重新支付
                EventBusHelper.post("", EVENT_RE_PAYMENT);
                finish();
            }
        });
    }

    /**
     * Reached only through ButterKnife's listeners, so the re-pay case runs only until showResult
     * installs its own listener on that button. Confirm and cancel both just close the screen.
     */
    @OnClick({R.id.btn_wallet_payment_confirm, R.id.btn_wallet_payment_cancel, R.id.btn_wallet_re_payment})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wallet_payment_confirm:
                finish();
                break;
            case R.id.btn_wallet_payment_cancel:
                finish();
                break;
            case R.id.btn_wallet_re_payment:
                //再次获取订单状态
                mPresenter.getOrderStatus(mChildid, mOut_trade_no);
                break;
        }
    }

    /**
     * Both messages are built and one is chosen; mLength must already match mDescription, because
     * it sets where the bold, coloured span ends.
     */
    private void initview(boolean isPaySuccess) {
        tv_payment_result.setText(isPaySuccess ? "支付成功" : "支付失败");
        if (mDescription != null) {
            String productName_success = mDescription + " 已经购买成功，您的孩子可以使用了！";
            String productName_failure = mDescription + " 支付失败，请重新支付。";
            String productName = isPaySuccess ? productName_success : productName_failure;
            SpannableString sp = new SpannableString(productName);
            //商品名称字体设置颜色
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#313131")), 0, mLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //商品名称字体设置加粗
            sp.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, mLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_payment_describe.setText(sp);
        }
    }

    @Override
    public void showLoadingView() {
        loading.show();
    }

    @Override
    public void hideLoadingView() {
        loading.hide();
    }

}
