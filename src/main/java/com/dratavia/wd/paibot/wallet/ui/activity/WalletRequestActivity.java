/*
 * Lists a child's purchase requests so the parent can pay or refuse them. On creation it installs
 * the swipe "refuse" menu, shows the empty state, reads the child uid and requests the bill list,
 * which the presenter returns through showPurchaseRequestList. Tapping a row copies that order
 * into the shared RechargeBean and requests its status; showResult then opens a PayBillPopupWindow
 * for a pending order, or shows a toast for other states. Event-bus subscribers reload the list
 * and open the result screen after payment, re-show the popup on re-payment, and query the
 * "paying" status. out_trade_no links these paths and always refers to the last tapped or refused
 * order.
 */
package com.dratavia.wd.paibot.wallet.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.R;
import com.dratavia.wd.account.YouMengHelper;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.paibot.wallet.ConvertUtil;
import com.dratavia.wd.paibot.wallet.model.bean.OrderStatusBean;
import com.dratavia.wd.paibot.wallet.model.bean.PurchaseRequestListBean;
import com.dratavia.wd.paibot.wallet.model.bean.RechargeBean;
import com.dratavia.wd.paibot.wallet.presenter.WalletRequestPresenter;
import com.dratavia.wd.paibot.wallet.presenter.impl.WalletRequestPresenterImpl;
import com.dratavia.wd.paibot.wallet.ui.adapter.AppAdpter;
import com.dratavia.wd.paibot.wallet.view.WalletRequestView;
import com.dratavia.wd.paibot.wallet.view.swipemenulistview.SwipeMenu;
import com.dratavia.wd.paibot.wallet.view.swipemenulistview.SwipeMenuCreator;
import com.dratavia.wd.paibot.wallet.view.swipemenulistview.SwipeMenuItem;
import com.dratavia.wd.paibot.wallet.view.swipemenulistview.SwipeMenuListView;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.util.DensityUtil;
import com.sunnybear.library.util.StringUtils;
import com.sunnybear.library.util.ToastUtils;

import java.util.List;

public class WalletRequestActivity extends PTNavActivity<WalletRequestPresenter> implements WalletRequestView {
    public static final String TAG = WalletRequestActivity.class.getSimpleName();
    public static final String EVENT_REQUEST_STATUS = "request_status";
    public static final String EVENT_PAYMENT_RESULT = "payment_result";
    @Bind(R.id.lv_app_list)
    SwipeMenuListView lv_app_list;
    public static final String ITEMS_TITLE = "拒绝";
    /**
     * Reference to this activity for the anonymous swipe-menu creator and the popup; set in
     * initData.
     */
    private WalletRequestActivity activity;
    private String dratavia_coin;
    private String total_fee;
    private String title;
    private String body;
    /**
     * Written by delete and getItemInfo, and read by getPaymentResult and eventRequestStatus, so
     * those events always act on the most recently tapped or refused order.
     */
    private String out_trade_no;
    private OrderStatusBean mOrderStatus;
    private AppAdpter mAdpter;
    private PayBillPopupWindow popupWindow;
    private String childid;
    /**
     * Row index from the last swipe-menu click; showDeleteSuccessToast removes this row when the
     * presenter confirms the refusal.
     */
    private int mPosition;
    /**
     * One bean reused for every row. The child uid is set once in initData, and getItemInfo
     * overwrites the fee, title, body and trade number before each status request, so a popup
     * built from it carries the last tapped order.
     */
    private RechargeBean recharge;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_paibot_wallet_request;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        initDelete();
        initData();
        addListener();
    }


    private void initData() {
        // The empty state shows and the list stays hidden until the presenter answers.
        loadState.setEmptyView(R.drawable.img_page_empty);
        loadState.setEmptyMessage("还没有收到购买请求");
        loadState.onLoadSuccessEmpty();
        lv_app_list.setVisibility(View.GONE);
        activity = this;
        recharge = new RechargeBean();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            childid = bundle.getString("child_uid");
        }
        // The child uid stays null when no extras were passed, and the bill request is still sent
        // with it.
        recharge.setChild_uid(childid);
        mPresenter.getParentGetBillList(childid);
    }

    private void setAdapter(List<PurchaseRequestListBean> list) {
        // The adapter is created and attached once; later lists only replace its data.
        if (mAdpter == null) {
            mAdpter = new AppAdpter(this);
            lv_app_list.setAdapter(mAdpter);
        }
        mAdpter.setData(list);
    }


    @Override
    protected WalletRequestPresenter createPresenter() {
        return new WalletRequestPresenterImpl(this);
    }


    @Override
    public void showErrorToast(String msg) {
        Log.i(TAG, "showErrorToast: msg=" + msg);
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.showToastShort(this, msg);
        }
    }


    @Override
    public void showPurchaseRequestList(List<PurchaseRequestListBean> list) {
        // Only a non-null empty list shows the empty state. A null list takes the else branch and
        // is passed on to setAdapter.
        if (list != null && list.isEmpty()) {
            loadState.onLoadSuccessEmpty();
            lv_app_list.setVisibility(View.GONE);
        } else {
            lv_app_list.setVisibility(View.VISIBLE);
            loadState.onLoadSuccess();
            setAdapter(list);
        }
    }


    @Override
    public void showResult(OrderStatusBean bean) {
        mOrderStatus = bean;
        if (mOrderStatus != null) {
            int error_code = mOrderStatus.getError_code();
            if (error_code == 0) {  //0表示成功
                Log.i(TAG, "购买请求: Status=" + mOrderStatus.getStatus());
                switch (mOrderStatus.getStatus()) {
                    case "0":
                        //待支付
                        popupWindow = new PayBillPopupWindow(activity, mPresenter, recharge);
                        if (popupWindow != null) {
                            YouMengHelper.onEvent(mContext, "CompaniontHome_item_wallet_walletrequest_pay", "请求支付");
                            popupWindow.show(lv_app_list);
                        }
                        mAdpter.notifyDataSetChanged();
                        break;
                    case "1":
                        break;
                    case "2":
                        //已过期
                        ToastUtils.showToastShort(this, "该订单已过期");
                        break;
                    case "3":
                        //正在支付
                        ToastUtils.showToastShort(this, "该订单正在支付中");
                        break;
                    case "4":
                        break;
                    // A closed order is reported, then the whole list is fetched again so the
                    // closed row goes away.
                    case "5":
                        //订单已关闭，重新加载列表
                        ToastUtils.showToastShort(this, "该订单已关闭");
                        mPresenter.getParentGetBillList(childid);
                        break;
                }
            }
        }
    }


    @Override
    public void showDeleteSuccessToast() {
        // Removes the row recorded on the last menu click. At zero rows the empty state is shown,
        // but the list view is not hidden here.
        mAdpter.remove(mPosition);
        if (mAdpter.getCount() == 0) {
            loadState.onLoadSuccessEmpty();
        }
        Toast.makeText(WalletRequestActivity.this, R.string.wallet_request_delete_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPayBillPopupWindow(JSONObject payBean, String payment_type) {
        // Relies on popupWindow having been created by a status "0" result; the payment spec is
        // handed to that popup.
        popupWindow.setPaySpec(payBean, payment_type);
    }

    //拒绝
    private void delete(PurchaseRequestListBean item) {
        out_trade_no = item.getOut_trade_no();
        mPresenter.deletePurchaseBill(childid, out_trade_no);
    }

    private void getItemInfo(int position) {
        //获取商品信息
        String fee = mAdpter.getItems().get(position).getTotal_fee();
        // The two parts returned by the split become a display amount. If they are {"12","05"},
        // then 5 > 0 and the amount is "12.05". If they are {"12","00"}, then 0 fails the test and
        // the amount is "12".
        String ss[] = ConvertUtil.getFen2YuanSplit(fee);
        String s0 = ss[0];
        String s1 = ss[1];
        if (Integer.valueOf(s1) > 0)
            s0 = s0 + "." + s1;
        total_fee = s0;
        // The coin amount is always set equal to the fee string.
        dratavia_coin = total_fee;
        title = mAdpter.getItems().get(position).getDescription();
        body = mAdpter.getItems().get(position).getHandle_platform();
        out_trade_no = mAdpter.getItems().get(position).getOut_trade_no();
        recharge.setTotal_fee(total_fee);
        recharge.setDratavia_coin(dratavia_coin);
        recharge.setTitle(title);
        recharge.setBody(body);
        recharge.setOut_trade_no(out_trade_no);
        //请求订单结果信息，重新支付还是刷新列表
        mPresenter.getOrderStatus(childid, out_trade_no);
    }


    private void addListener() {
        lv_app_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                mPosition = position;
                PurchaseRequestListBean item = mAdpter.getItems().get(position);
                switch (index) {
                    case 0:
                        delete(item);
                        break;
                }
                return false;
            }
        });
        // 设置侧滑监听事件
        lv_app_list.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
        // 设置侧滑菜单打开和关闭的监听
        lv_app_list.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {

            @Override
            public void onMenuOpen(int position) {
            }

            @Override
            public void onMenuClose(int position) {
            }

        });

        // Returns false, so the long press is not reported as handled.
        lv_app_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return false;
            }
        });
        lv_app_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击后根据状态判定是否重新支付
                getItemInfo(position);
            }
        });
    }


    private void initDelete() {

        // 创建Item滑动菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // 创建一个可滑动出现的菜单
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        activity);
                // 设置菜单背景
                deleteItem.setBackground(R.color.text_color_ED5564);
                // 设置菜单标题
                deleteItem.setTitle(ITEMS_TITLE);
                // 设置菜单标题大小
                deleteItem.setTitleSize(16);
                // 设置标题颜色
                deleteItem.setTitleColor(ContextCompat.getColor(activity, R.color.white));
                // 设置菜单的宽度
                deleteItem.setWidth(DensityUtil.dp2px(activity, 90));
                // 将菜单加入请求菜单
                menu.addMenuItem(deleteItem);
            }
        };
        // 设置创建者设置侧滑菜单
        lv_app_list.setMenuCreator(creator);

    }

    /**
     * After a payment result, the list is reloaded. The result screen then opens for out_trade_no,
     * the order last set by getItemInfo or delete.
     */
    @Subcriber(tag = EVENT_PAYMENT_RESULT)
    public void getPaymentResult(boolean peg) {
        mPresenter.getParentGetBillList(childid);
        //YouMeng支付结果反馈事件
        YouMengHelper.onEvent(this, "CompaniontHome_item_wallet_walletrequest_payment_result", "购买请求支付结果反馈");
        //跳转到购买结果反馈界面
        Bundle bundle = new Bundle();
        bundle.putString("child_uid", childid);
        bundle.putString("out_trade_no", out_trade_no);
        startActivity(WalletPaymentResultActivity.class, bundle);
    }

    /**
     * 重新支付
     */
    @Subcriber(tag = WalletPaymentResultActivity.EVENT_RE_PAYMENT)
    public void eventRePayment(String peg) {
        // Does nothing unless a pending-status reply has already created a popup. Otherwise it
        // re-shows that popup with the recharge data it was built from.
        if (popupWindow != null) {
            YouMengHelper.onEvent(mContext, "CompaniontHome_item_wallet_walletrequest_pay", "请求支付");
            popupWindow.show(lv_app_list);
        }
    }

    @Subcriber(tag = WalletRequestActivity.EVENT_REQUEST_STATUS)
    public void eventRequestStatus(String peg) {
        Log.i(TAG, "eventRequestStatus: ");
        // Asks for the "paying" status of the current order for this child.
        mPresenter.getRequestStatus(childid, "paying", out_trade_no);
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
