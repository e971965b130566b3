// Stand-in for com.sunnybear.library (not served by any registry): an EditText with a clear icon at its right while focused and not empty; plus input filters that drop emoji or whitespace.
package com.sunnybear.library.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class CleanableEditText extends EditText {
    private final Drawable mClearIcon;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        int size = (int) getTextSize();
        mClearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], isFocused() && length() > 0 ? mClearIcon : null, drawables[3]);
    }

    /**
     * Drops emoji (characters outside the Basic Multilingual Plane and other symbols).
     */
    public static class EmojiInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return drop(source, start, end, false);
        }
    }

    /**
     * Drops whitespace.
     */
    public static class SpaceInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return drop(source, start, end, true);
        }
    }

    /**
     * The source without emoji or whitespace, or null (keep it as it is) when it has none.
     */
    private static CharSequence drop(CharSequence source, int start, int end, boolean whitespace) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; ) {
            int c = Character.codePointAt(source, i);
            boolean dropped = whitespace ? Character.isWhitespace(c)
                    : Character.isSupplementaryCodePoint(c) || Character.getType(c) == Character.OTHER_SYMBOL;
            if (!dropped)
                kept.appendCodePoint(c);
            i += Character.charCount(c);
        }
        return kept.length() == end - start ? null : kept;
    }
}
