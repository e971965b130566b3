/*
 * Binds a caller-supplied list of OrderInquiryBean to an ExpandableListView, with one group per
 * bean and that bean's getDetail() entries as its children. Group rows turn the bean's month_item
 * seconds value into a year-month heading and pick an up or down arrow from the expanded state.
 * Child rows format the entry's time, amount, description and pay_type into a date, a clock time,
 * a "P" amount, a signed icon and a text colour. Each view holder stores itself as its view's tag,
 * so both views read their holder back from getTag() whether the view was just inflated or is
 * being reused.
 */
package com.dratavia.wd.paibot.wallet.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratavia.wd.R;
import com.dratavia.wd.paibot.wallet.ConvertUtil;
import com.dratavia.wd.paibot.wallet.model.bean.OrderInquiryBean;
import com.sunnybear.library.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 需求==============
 * ExpandableListView
 *
 * 实现步骤==============
 * 1.在MyExpandableListAdapter类中封装ExpandableListView展开列表数据的适配器
 *
 * 已知条件==============
 * 1.在getGroupView()中设置列表的外层视图UI，在getChildView()中设置列表的内部视图UI
 *
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * The adapter keeps the list reference it was given, and both the group and child counts are
     * read from it on each call.
     */
    private List<OrderInquiryBean> mList;

    private Context mContext;

    private final OrderInquiryBean mOrderInquiryBean;

    /**
     * Overwritten by every getChildView call, so it only ever holds the description of the child
     * row bound most recently.
     */
    private String mDescription;

    public MyExpandableListAdapter(Context context, List<OrderInquiryBean> list) {
        mContext = context;
        mList = list;
        mOrderInquiryBean = new OrderInquiryBean();
    }

    @Override
    public int getGroupCount() {
        // A null list throws here, because nothing guards against it.
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose detail list is null throws here, and an empty detail list gives a group
        // with no children.
        return mList.get(groupPosition).getDetail().size();
    }

    @Override
    public ArrayList<OrderInquiryBean> getGroup(int groupPosition) {
        return null;
    }

    @Override
    public OrderInquiryBean.OrderInfo getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups because only childPosition is used, which fits
        // hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty();
    }

    /**
     * 指定组视图
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupViewHolder holder;
        if(convertView == null){
           convertView = View.inflate(mContext, R.layout.layout_paibot_bill_header, null);
            holder = new GroupViewHolder(convertView);
        }
        // This works for fresh and recycled views alike because the GroupViewHolder constructor
        // calls setTag(this) on the inflated view.
        holder = (GroupViewHolder) convertView.getTag();

        //获取当前月份
        String month_item = mList.get(groupPosition).getMonth_item();
        // month_item must be a numeric string of seconds; null or non-numeric text throws
        // NumberFormatException, and the value is multiplied by 1000 for the millisecond-based
        // DateUtils calls, e.g. 1000 becomes 1000000.
        long aLong = Long.valueOf(month_item);
        long date_month = aLong * 1000;
        int year = DateUtils.getYearInMills(date_month);
        int month = DateUtils.getMonthInMills(date_month);
        // Single-digit months are zero-padded, so month 3 ends the heading in "年03月" while month
        // 11 ends it in "年11月".
        holder.tv_bill_header.setText(month < 10 ? (year + "年0" + month + "月") : (year +"年" + month + "月") );

        //显示两个图标
        holder.iv_select.setImageResource(isExpanded ? R.drawable.btn_arrow_up : R.drawable.btn_arrow_down);
        return convertView;
    }

    /**
     * 指定子节点视图
     *
     * @param convertView   复用缓存
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {

        ChildViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_paibot_wallet_bill_list_item, null);
            holder = new ChildViewHolder(convertView);
        }
        holder = (ChildViewHolder) convertView.getTag();

        //获取当前时间戳
        String time = mList.get(groupPosition).getDetail().get(childPosition).getTime();
        // The seconds string becomes milliseconds, and Calendar then splits it using the device's
        // default time zone.
        long theTime = Long.valueOf(time) * 1000;
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(theTime);
        // Calendar.MONTH counts from 0, so adding 1 gives the usual 1 to 12 month.
        int date_month = instance.get(Calendar.MONTH) + 1;
        int date_day = instance.get(Calendar.DAY_OF_MONTH);
        int date_hour = instance.get(Calendar.HOUR_OF_DAY);
        int date_minute = instance.get(Calendar.MINUTE);

        String month = null;
        String day = null;
        String hour = null;
        String minute = null;
        // Each part is padded to two digits, so 7 becomes "07" and 12 stays "12", giving text such
        // as "03/07" and "09:05".
        month = date_month < 10 ?  ("0" + String.valueOf(date_month)) : String.valueOf(date_month);
        day = date_day < 10 ? ("0" + String.valueOf(date_day)) : String.valueOf(date_day);
        hour = date_hour < 10 ? ("0" + String.valueOf(date_hour)) : String.valueOf(date_hour);
        minute = date_minute < 10 ? ("0" + String.valueOf(date_minute)) : String.valueOf(date_minute);
        holder.tv_time_month_day.setText(month + "/" + day);
        holder.tv_time_this_moment.setText(hour + ":" + minute);

        //dollar 元
        String total_fee = mList.get(groupPosition).getDetail().get(childPosition).getTotal_fee();
        String[] split = ConvertUtil.getFen2YuanSplit(total_fee);
        String left = split[0]; //整数部分
        String right = split[1]; //小数部分

        // The decimal part is shown only when it parses to more than zero: a split of "12" and
        // "50" shows "12.50 P", while "12" and "00" shows "12 P". Non-numeric text throws
        // NumberFormatException.
        holder.tv_pt_money.setText((Integer.valueOf(right) > 0) ? (left + "." + right + " P") : (left + " P"));

        //显示支付渠道
        mDescription = mList.get(groupPosition).getDetail().get(childPosition).getDescription();
        // In the two pay_type checks below, any value other than "PAY_OUT", including null, gets
        // the second icon, and any value other than "PAY_IN" gets the second colour.
        holder.tv_channel.setText(mDescription);

        //根据pay_type是属于出账还是入账显示正负,颜色,可以根据pay_type取
        String pay_type = mList.get(groupPosition).getDetail().get(childPosition).getPay_type();
        //支出or入账
        holder.iv_Add_and_subtract.setImageResource( "PAY_OUT".equals(pay_type) ? R.drawable.icon_20_36 : R.drawable.icon_20_37);
        //PT的颜色
        holder.tv_pt_money.setTextColor("PAY_IN".equals(pay_type) ? Color.parseColor("#ED5564") : Color.parseColor("#69D398"));
        return convertView;
    }

    /**
     * 指定子节点是否可点击
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets clicks on child rows reach the list's child click listener.
        return true;
    }

    /**
     * Looks up the five child-row views once per inflated layout and attaches itself as that
     * view's tag for later reuse.
     */
    class ChildViewHolder {
        TextView tv_time_month_day;
        TextView tv_time_this_moment;
        TextView tv_pt_money;
        ImageView iv_Add_and_subtract;
        TextView tv_channel;

        public ChildViewHolder(View mView) {
            tv_time_month_day = (TextView) mView.findViewById(R.id.tv_time_month_day);
            tv_time_this_moment = (TextView) mView.findViewById(R.id.tv_time_this_moment);
            tv_pt_money = (TextView) mView.findViewById(R.id.tv_pt_money);
            iv_Add_and_subtract = (ImageView) mView.findViewById(R.id.iv_Add_and_subtract);
            tv_channel = (TextView) mView.findViewById(R.id.tv_channel);
            mView.setTag(this);
        }
    }

    /**
     * Holds the heading text and arrow image of a group row and attaches itself as the row's tag.
     */
    class GroupViewHolder {
        TextView tv_bill_header;
        ImageView iv_select;
        public GroupViewHolder(View mView) {
            tv_bill_header = (TextView) mView.findViewById(R.id.tv_bill_header);
            iv_select = (ImageView) mView.findViewById(R.id.iv_select);
            mView.setTag(this);
        }
    }
}
