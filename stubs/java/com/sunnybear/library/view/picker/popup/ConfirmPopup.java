// Stand-in for com.sunnybear.library (not served by any registry): a dialog at the bottom of the screen with a cancel / title / submit bar above its content.
package com.sunnybear.library.view.picker.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ConfirmPopup {
    protected final Activity activity;
    protected String title = "";
    private final Dialog mDialog;
    private String mCancelText = "取消";
    private String mSubmitText = "确定";
    private OnConfirmListener mOnConfirmListener;

    public static abstract class OnConfirmListener {

        public abstract void onConfirm();

        public void onCancel() {
        }
    }

    public ConfirmPopup(Activity activity) {
        this.activity = activity;
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The content below the bar, made on each show.
     */
    protected abstract View makeCenterView();

    /**
     * Called on submit, before the OnConfirmListener.
     */
    protected void onSubmit() {
    }

    public void setCancelText(String text) {
        mCancelText = text;
    }

    public void setSubmitText(String text) {
        mSubmitText = text;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mDialog.setOnDismissListener(listener);
    }

    public void show() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = newBarText(mCancelText);
        cancel.setOnClickListener(v -> {
            mDialog.dismiss();
            if (mOnConfirmListener != null)
                mOnConfirmListener.onCancel();
        });
        TextView submit = newBarText(mSubmitText);
        submit.setOnClickListener(v -> {
            mDialog.dismiss();
            onSubmit();
            if (mOnConfirmListener != null)
                mOnConfirmListener.onConfirm();
        });
        bar.addView(cancel);
        bar.addView(newBarText(title), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        root.addView(makeCenterView());
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    private TextView newBarText(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        int padding = (int) (14 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
