/*
 * Shows a child's wallet bill as an expandable list grouped by month, filtered by the pay type
 * chosen in a title bar. initData reads the child uid, takes the year, the current month and the
 * previous month from today's date, and requests orders. Each title selection repeats the request
 * with the same dates and a new type. showOrderList sorts the months and their entries newest
 * first, then rebuilds the adapter with every group expanded. The empty view shows from the start
 * until a non-empty list arrives.
 */
package com.dratavia.wd.paibot.wallet.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.paibot.wallet.model.bean.OrderInquiryBean;
import com.dratavia.wd.paibot.wallet.presenter.WalletBillPresenter;
import com.dratavia.wd.paibot.wallet.presenter.impl.WalletBillPresenterImpl;
import com.dratavia.wd.paibot.wallet.ui.adapter.MyExpandableListAdapter;
import com.dratavia.wd.paibot.wallet.view.WalletBillView;
import com.sunnybear.library.view.select.TitleBar;
import com.sunnybear.library.view.select.TitleItem;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class WalletBillActivity extends PTNavActivity<WalletBillPresenter> implements WalletBillView, TitleBar.OnTitleItemSelectedListener {
    public static final String TYPE_INDEX = "orderinquiry_index";
    public static final String TYPE_PAY_ALL = "PAY_ALL";    //全部
    public static final String TYPE_PAY_OUT = "PAY_OUT";    //支出
    public static final String TYPE_PAY_IN = "PAY_IN";      //收入

    private String childid;
    private MyExpandableListAdapter listAdapter;
    private String year_start, month_start, month_item;  //找钱包账单的时间
    /**
     * Starts as PAY_ALL; title selections change it, and setCurrentItem reads it to highlight the
     * matching tab.
     */
    private String currentPageType = TYPE_PAY_ALL;
    private Bundle args1;
    @Bind(R.id.ll_title_bar)
    TitleBar ll_title;
    @Bind(R.id.elv_body)
    ExpandableListView elv_body;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paibot_wallet_bill;
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();

        initData();
        addListener();
        // Runs after initData has registered the title listener and settled currentPageType.
        setCurrentItem();
    }


    //初始化数据
    private void initData() {
        loadState.setEmptyView(R.drawable.img_page_empty);
        loadState.setEmptyMessage("还没有账单记录");
        loadState.onLoadSuccessEmpty();
        elv_body.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            childid = bundle.getString("child_uid");
        }

        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);             //获取年
        int month = calendar.get(Calendar.MONTH) + 1;       //获取月（Calendar月份介于0-11，所以此处加1）

        year_start = String.valueOf(year);
        month_start = String.valueOf(month);

        // In March, month_start is "3" and month_item is "2". In January, month_item is "12" while
        // year_start keeps the current year.
        if (month == 1) {                                 // 判断是不是一月，一月时month_item为上一年12月
            month_item = String.valueOf(12);
        } else {
            month_item = String.valueOf(month - 1);
        }

        //获取订单信息
        mPresenter.getOrderInfo(childid, year_start, month_start, month_item, currentPageType);

        //监听标题选择
        ll_title.setOnTitleItemSelectedListener(this);

        if (args1 == null) {
            args1 = new Bundle();
            args1.putString(TYPE_INDEX, TYPE_PAY_ALL);
            args1.putString(TYPE_INDEX, TYPE_PAY_IN);
            args1.putString(TYPE_INDEX, TYPE_PAY_OUT);
        } else {
            currentPageType =  args1.getString(TYPE_INDEX, TYPE_PAY_ALL);
        }
    }

    @Override
    protected WalletBillPresenter createPresenter() {
        return new WalletBillPresenterImpl(this);
    }

    @Override
    public void showOrderList(List<OrderInquiryBean> mList) {
        // For an empty result, the empty view returns, the list is hidden, and the early return
        // skips sorting.
        if (mList.isEmpty()) {
            loadState.onLoadSuccessEmpty();
            elv_body.setVisibility(View.GONE);
            return;
        }

        elv_body.setVisibility(View.VISIBLE);
        loadState.onLoadSuccess();
        // Sorts the presenter's list in place before the adapter receives it.
        sort(mList);

        setAdapter(mList);
    }

    /* 按时间顺序排列*/
    private void sort(List<OrderInquiryBean> mList) {
        //按月份排列
        Collections.sort(mList, new Comparator<OrderInquiryBean>() {
            @Override
            public int compare(OrderInquiryBean lhs, OrderInquiryBean rhs) {
                // Orders groups by descending month_item: "3", "12", "11" become 12, 11, 3. Each
                // value must parse as a long, or parseLong throws.
                long monthItem1 = Long.parseLong(lhs.getMonth_item());
                long monthItem2 = Long.parseLong(rhs.getMonth_item());
                // Explicit comparisons avoid the overflow that subtracting two longs and casting
                // to int could cause.
                return monthItem1 < monthItem2 ? 1 : (monthItem1 > monthItem2 ? -1 : 0);
            }
        });

        //组里面每一条数据按时间排列
        for (int i = 0; i < mList.size(); i++) {
            OrderInquiryBean bean = mList.get(i);
            if (bean != null) {
                // Null beans and null or empty detail lists are left as they are.
                List<OrderInquiryBean.OrderInfo> info = bean.getDetail();
                if (info != null && !info.isEmpty()) {
                    Collections.sort(info, new Comparator<OrderInquiryBean.OrderInfo>() {
                        @Override
                        public int compare(OrderInquiryBean.OrderInfo lhs, OrderInquiryBean.OrderInfo rhs) {
                            // Entries inside a month are ordered by descending time value, so the
                            // largest, newest value comes first.
                            long center1 = Long.parseLong(lhs.getTime());
                            long center2 = Long.parseLong(rhs.getTime());
                            return center1 < center2 ? 1 : (center1 > center2 ? -1 : 0);
                        }
                    });
                }
            }
        }
    }

    private void setAdapter(List<OrderInquiryBean> mList) {
        // A new adapter is built on every result, so switching type replaces the whole list.
        listAdapter = new MyExpandableListAdapter(WalletBillActivity.this, mList);
        elv_body.setAdapter(listAdapter);
        elv_body.setGroupIndicator(null);  //去掉分组指示器

        //所有组全部展开
        expDefaultExtand();
    }

    private void addListener() {

        //列表子项点击事件
        elv_body.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Returning false keeps the default handling, so child clicks are not consumed
                // here.
                return false;
            }
        });

        //列表组项点击事件
        elv_body.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets ExpandableListView still expand and collapse a group on
                // tap.
                return false;
            }
        });

    }

    //让ExpandableListView所有组默认展开
    public void expDefaultExtand() {
        // Read once before the loop, while every group of the new adapter is still collapsed, so
        // the visible row count equals the group count.
        int groupCount = elv_body.getCount();
        for (int i = 0; i < groupCount; i++) {
            elv_body.expandGroup(i);
        }
    }

    /*tabTitle选择事件*/
    @Override
    public void onTitleItemSelected(TitleItem item, int position) {

        // Each tab stores its type and requests again with the dates fixed in initData.
        switch (item.getId()) {
            case R.id.ll_all:
                currentPageType = TYPE_PAY_ALL;
                mPresenter.getOrderInfo(childid, year_start, month_start, month_item, currentPageType);
                break;
            case R.id.ll_expenditure:
                currentPageType = TYPE_PAY_OUT;
                mPresenter.getOrderInfo(childid, year_start, month_start, month_item, currentPageType);
                break;
            case R.id.ll_income:
                currentPageType = TYPE_PAY_IN;
                mPresenter.getOrderInfo(childid, year_start, month_start, month_item, currentPageType);
                break;
        }
    }

    /*判断当前的页面*/
    private void setCurrentItem() {
        // A value matching none of the three constants leaves the title bar without a selection.
        switch (currentPageType) {
            case TYPE_PAY_ALL:
                ll_title.selectTitleItem(R.id.ll_all);
                break;
            case TYPE_PAY_OUT:
                ll_title.selectTitleItem(R.id.ll_expenditure);
                break;
            case TYPE_PAY_IN:
                ll_title.selectTitleItem(R.id.ll_income);
                break;
        }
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
