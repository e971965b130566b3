package com.dratavia.wd.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dratavia.wd.R;

/**
 * A question (tv_des) with two buttons, tv_first on the left and tv_second on the right; with
 * single, tv_first alone is an OK button. The click methods do nothing unless overridden.
 */
public class SelectDialog extends Dialog {
    public TextView tv_des;
    public TextView tv_first;
    public TextView tv_second;

    public SelectDialog(Context context, final boolean single) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select);
        tv_des = (TextView) findViewById(R.id.select_des);
        tv_first = (TextView) findViewById(R.id.select_first);
        tv_second = (TextView) findViewById(R.id.select_second);
        tv_second.setVisibility(single ? View.GONE : View.VISIBLE);
        tv_des.setOnClickListener(this::onDescClick);
        tv_first.setOnClickListener(v -> {
            if (single) {
                onOkClick(v);
            } else {
                onLeftClick(v);
            }
        });
        tv_second.setOnClickListener(this::onRightClick);
    }

    public void onLeftClick(View v) {
    }

    public void onRightClick(View v) {
    }

    public void onOkClick(View v) {
    }

    public void onDescClick(View v) {
    }
}
