package com.dratavia.wd.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.IndexActivity;
import com.dratavia.wd.R;
import com.dratavia.wd.account.AccountHelper;
import com.dratavia.wd.account.YouMengHelper;
import com.dratavia.wd.api.UserApi;
import com.dratavia.wd.db.MessageDBMangaer;
import com.dratavia.wd.model.UserInfo;
import com.dratavia.wd.pt_me.address.AddressListActivity;
import com.dratavia.wd.pt_me.advice.AdviceActivity;
import com.dratavia.wd.pt_me.cardbag.activity.MyCardBagActivity;
import com.dratavia.wd.pt_me.child.MyChildrenActivity;
import com.dratavia.wd.pt_me.collection.CollectionActivity;
import com.dratavia.wd.pt_me.message.MessageActivity;
import com.dratavia.wd.pt_me.order.OrderListActivity;
import com.dratavia.wd.pt_me.participation.ParticipationActivity;
import com.dratavia.wd.pt_me.setting.SettingActivity;
import com.dratavia.wd.user.CompleteActivity;
import com.dratavia.wd.user.LoginActivity;
import com.sunnybear.library.controller.BasicFragment;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.model.http.callback.SimpleFastJsonCallback;
import com.sunnybear.library.util.ImageUtils;
import com.sunnybear.library.view.SettingItem;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.scroll.SupportScrollView;

/**
 * 葡萄-我
 */
public class DrataviaMeFragment extends BasicFragment implements View.OnClickListener, View.OnTouchListener {
    public static final String EVENT_HAS_NEW_MSG = "EVENT_HAS_NEW_MSG";
    private static final String EVENT_EDIT_USER_INFO = "edit_user_info";//修改用户信息
    public static final String ME_BLUR = "me_blur";

    @Bind(R.id.si_message)//消息
            SettingItem si_message;
    @Bind(R.id.sv_me)//滚动区域
            SupportScrollView sv_me;
    @Bind(R.id.ll_me)//滚动内容
            LinearLayout ll_me;

    public static boolean ONREFRESH = true;// 判断个人信息是否刷新
    //头部
    int oldY = 0;
    int newY;
    int height;
    private boolean isScroll;
    private boolean isPrepared;
    private int mHeadHeight;
    private ViewGroup.LayoutParams mHeadLayoutParams;
    @Bind(R.id.iv_user_icon)//头像
            ImageDraweeView iv_user_icon;
    @Bind(R.id.tv_user_nickname)//用户昵称
            TextView tv_user_nickname;
    @Bind(R.id.rl_user_head_icon)
            RelativeLayout rl_user_head_icon;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        isPrepared = false;
        //触摸下拉刷新头部图片
        mHeadLayoutParams = rl_user_head_icon.getLayoutParams();
        mHeadHeight = mHeadLayoutParams.height;
        sv_me.setOnTouchListener(this);
        ll_me.getParent().requestDisallowInterceptTouchEvent(false);
        //获取用户信息
        getUserInfo();
    }

    @Override
    protected String[] getRequestUrls() {
        return new String[0];
    }

    @Override
    public void onViewCreatedFinish(Bundle state) {
        isPrepared = true;
        sv_me.setOnScrollListener(new SupportScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                isScroll = scrollY > 0;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!IndexActivity.isNotRefreshUserInfo && AccountHelper.isLogin() && !isPrepared) {
            getUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //检测消息
        checkMessageCount();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        ONREFRESH = false;
        if (TextUtils.isEmpty(AccountHelper.getCurrentUid())) {
            return;
        }
        networkRequest(UserApi.getUserInfo(), new SimpleFastJsonCallback<UserInfo>(UserInfo.class, null) {
            @Override
            public void onSuccess(String url, UserInfo result) {
                Log.i("getUserInfo", "onSuccess: " + result.toString());
                ONREFRESH = true;
                AccountHelper.setUserInfo(result);
                tv_user_nickname.setText(result.getNick_name());
                iv_user_icon.setImageURL(ImageUtils.getImageSizeUrl(result.getHead_img(), ImageUtils.ImageSizeURL.SIZE_120x120), true);
            }

            @Override
            public void onFailure(String url, int statusCode, String ErrMsg) {
                super.onFailure(url, statusCode, "");
                ONREFRESH = true;
            }
        }, false);
    }

    /**
     * 监听修改用户信息
     *
     * @param name 修改的类型
     */
    @Subcriber(tag = EVENT_EDIT_USER_INFO)
    public void eventEditUserInfo(String name) {
        if (ONREFRESH) {
            getUserInfo();
        }
    }

    /**
     * 监听登陆
     *
     * @param name 事件标签
     */
    @Subcriber(tag = "login")
    public void eventLogin(String name) {
        //获取用户信息
        getUserInfo();
    }

    /**
     * 监听注销
     *
     * @param name 事件标签
     */
    @Subcriber(tag = "logout")
    public void eventLogout(String name) {
        iv_user_icon.setDefaultImage(R.drawable.img_head_default_parent);
        tv_user_nickname.setText("葡星人");
    }

    @OnClick({R.id.ll_user, R.id.si_order, R.id.si_address, R.id.si_question, R.id.iv_setting, R.id.si_child_info, R.id.si_card_bag, R.id.si_collection, R.id.si_message, R.id.si_advice})
    @Override
    public void onClick(View v) {
        Bundle bundle;

        //判断登录？登录流程
        bundle = new Bundle();
        if (!AccountHelper.isLogin()) {
            toLoginActivity(v, bundle);
            return;
        }

        //跳转不同的Activity
        switch (v.getId()) {
            case R.id.ll_user://我的信息
                YouMengHelper.onEvent(mActivity,"UserHome_cell_item","完善用户信息");
                //跳转完善用户信息
                startActivity(CompleteActivity.class);
                break;
            case R.id.si_order://订单
                YouMengHelper.onEvent(mActivity,"UserHome_cell_item","我的订单");
                bundle.putInt("current_index", 0);
                startActivity(OrderListActivity.class, bundle);
                break;
            case R.id.si_address://地址
                YouMengHelper.onEvent(mActivity,"UserHome_cell_item","收货地址");
                startActivity(AddressListActivity.class);
                break;
            case R.id.si_child_info://孩子
                bundle = new Bundle();
                bundle.putSerializable("type", "type_mychild");
                YouMengHelper.onEvent(mActivity,"UserHome_cell_item","我的孩子");
                startActivity(MyChildrenActivity.class, bundle);
                break;
            case R.id.si_card_bag://卡包
                YouMengHelper.onEvent(mActivity,"UserHome_cell_item","我的卡包");
                startActivity(MyCardBagActivity.class);
                break;
            case R.id.si_collection://收藏
                YouMengHelper.onEvent(mActivity,"UserHome_cell_item","我的收藏");
                startActivity(CollectionActivity.class);
                break;
            case R.id.si_message://消息
                YouMengHelper.onEvent(mActivity,"UserHome_cell_item","消息中心");
                startActivity(MessageActivity.class);
                si_message.hide();
                break;
            case R.id.si_advice://意见反馈
                YouMengHelper.onEvent(mActivity,"UserHome_cell_item","意见反馈");
                startActivity(AdviceActivity.class);
                break;
            case R.id.si_question://我的参与
                startActivity(ParticipationActivity.class);
                break;
            case R.id.iv_setting:
                YouMengHelper.onEvent(mActivity,"UserHome_cell_item","设置");
                startActivity(SettingActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到登录Activity
     *
     * @param v      传递过来的参数
     * @param bundle
     */
    private void toLoginActivity(View v, Bundle bundle) {

        switch (v.getId()) {
            case R.id.ll_user://我的信息
                bundle.putSerializable("terminal", IndexActivity.class);
                break;
            case R.id.si_order://订单
                bundle.putInt("current_index", 0);
                bundle.putSerializable("terminal", OrderListActivity.class);
                break;
            case R.id.si_address://地址
                bundle.putSerializable("terminal", AddressListActivity.class);
                break;
            case R.id.si_child_info://孩子
                bundle.putSerializable("terminal", MyChildrenActivity.class);
                break;
            case R.id.si_collection://收藏
                bundle.putSerializable("terminal", CollectionActivity.class);
                break;
            case R.id.si_message://消息
                bundle.putSerializable("terminal", MessageActivity.class);
                break;
            case R.id.iv_setting:
                bundle.putSerializable("terminal", IndexActivity.class);
                break;
            default:
                break;
        }
        startActivity(LoginActivity.class, bundle);
    }


    //触摸事件区分上拉加载更多
    private int y;
    private boolean isClick = true;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClick = false;
                y = (int) event.getY();
                oldY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                //获取当前点击事件的YY值
                newY = (int) event.getY();
                if (isClick) {
                    y = newY;
                    oldY = newY;
                    isClick = false;
                }
                //判断是否为滚动中
                if (isScroll) {
                    return false;
                }
                //拦截 正在滚动就不进行缩放
                height = mHeadLayoutParams.height;
                height += (newY - y) / 3;
                //只有拖动大于原先的头部高度，才拦截
                if (height < mHeadHeight) {
                    mHeadLayoutParams.height = mHeadHeight;
                    rl_user_head_icon.setLayoutParams(mHeadLayoutParams);
                    return false;
                } else {
                    //拉伸头部图片
                    mHeadLayoutParams.height = height;
                    rl_user_head_icon.setLayoutParams(mHeadLayoutParams);
                    y = newY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isClick = true;
                //还原上拉图片
                mHeadLayoutParams.height = mHeadHeight;
                rl_user_head_icon.setLayoutParams(mHeadLayoutParams);
                //判断上拉加载
                if (y - oldY >= 300 && oldY != 0) {
                    oldY = 0;
                    //建立请求
                    if (ONREFRESH) {
                        getUserInfo();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void checkMessageCount() {
        MessageDBMangaer messageDBMangaer = GlobalApplication.getDataBaseManager(MessageDBMangaer.class);
        if (messageDBMangaer.getAllUnreadMessageCount() > 0) {
            si_message.show();
        } else {
            si_message.hide();
        }
    }

    /* 检测消息*/
    @Subcriber(tag = EVENT_HAS_NEW_MSG)
    public void onEventNewMsg(String msg) {
        checkMessageCount();
    }
}
