package com.dratavia.wd.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.wd.R;

/**
 * The bar above the base screens: a back action on the left, the title in the middle and a text
 * action on the right (hidden until it has a text).
 */
public class NavigationBar extends RelativeLayout {

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_navigation_bar, this);
    }

    public TextView getLeftView() {
        return (TextView) findViewById(R.id.nav_left);
    }

    public TextView getMainView() {
        return (TextView) findViewById(R.id.nav_main);
    }

    public TextView getRightView() {
        return (TextView) findViewById(R.id.nav_right);
    }

    public void setMainTitle(String title) {
        getMainView().setText(title);
    }

    public void setRightVisibility(boolean visible) {
        getRightView().setVisibility(visible ? VISIBLE : GONE);
    }
}
