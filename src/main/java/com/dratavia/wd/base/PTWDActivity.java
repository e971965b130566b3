package com.dratavia.wd.base;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dratavia.wd.R;
import com.dratavia.wd.widgets.NavigationBar;
import com.sunnybear.library.controller.BasicFragmentActivity;
import com.sunnybear.library.util.NetworkUtils;

/**
 * Base of the app's screens. The screen's layout is placed under a navigation bar and a load-state
 * view (activity_pt_base), so screen layouts hold neither. addNavigation() shows the bar: the title
 * is the activity's label, the right action's text the activity's meta-data "nav_right" (none: no
 * right action). A is the application class the screen belongs to.
 */
public abstract class PTWDActivity<A extends Application> extends BasicFragmentActivity {
    /** Activity meta-data naming the right action's text. */
    public static final String META_NAV_RIGHT = "nav_right";

    protected NavigationBar navigation_bar;
    protected boolean isResume;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_pt_base);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.pt_content));
    }

    protected void addNavigation() {
        navigation_bar.setVisibility(View.VISIBLE);
        setMainTitle(String.valueOf(getTitle()));
        setRightTitle(getNavRight());
        navigation_bar.getLeftView().setOnClickListener(v -> onLeftAction());
        navigation_bar.getMainView().setOnClickListener(v -> onMainAction());
        navigation_bar.getRightView().setOnClickListener(v -> onRightAction());
    }

    private String getNavRight() {
        try {
            Bundle meta = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString(META_NAV_RIGHT);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void onLeftAction() {
        finish();
    }

    public void onMainAction() {
    }

    public void onRightAction() {
    }

    protected void setMainTitle(String title) {
        navigation_bar.setMainTitle(title);
    }

    protected void setMainTitleColor(int color) {
        navigation_bar.getMainView().setTextColor(color);
    }

    /** An empty title hides the right action. */
    protected void setRightTitle(String title) {
        navigation_bar.getRightView().setText(title);
        navigation_bar.setRightVisibility(!TextUtils.isEmpty(title));
    }

    protected void setRightTitleColor(int color) {
        navigation_bar.getRightView().setTextColor(color);
    }

    protected void setRightTitleTag(String tag) {
        navigation_bar.getRightView().setTag(tag);
    }

    protected Object getRightTitleTag() {
        return navigation_bar.getRightView().getTag();
    }

    protected void setRightClickable(boolean clickable) {
        navigation_bar.getRightView().setEnabled(clickable);
    }

    protected void setLeftVisibility(boolean visible) {
        navigation_bar.getLeftView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected boolean onNetworkIsAvailable() {
        return NetworkUtils.isNetworkReachable(this);
    }

    protected void setEditable(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        isResume = false;
        super.onPause();
    }
}
