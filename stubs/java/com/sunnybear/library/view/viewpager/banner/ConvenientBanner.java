// Stand-in for com.sunnybear.library (not served by any registry): a paging banner that can loop and turn its pages by itself.
package com.sunnybear.library.view.viewpager.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sunnybear.library.view.viewpager.banner.adapter.CBPageAdapter;
import com.sunnybear.library.view.viewpager.banner.holder.CBViewHolderCreator;
import com.sunnybear.library.view.viewpager.banner.listener.OnItemClickListener;

import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    private final CBLoopViewPager mViewPager;
    private boolean canLoop = true;
    private long mTurningTime;
    private OnItemClickListener mOnItemClickListener;
    private final Runnable mTurning = new Runnable() {
        @Override
        public void run() {
            CBPageAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 0)
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new CBLoopViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPages(CBViewHolderCreator creator, List<T> data) {
        setAdapter(new CBPageAdapter<>(creator, data));
    }

    public void setAdapter(CBPageAdapter adapter) {
        adapter.setCanLoop(canLoop);
        adapter.setOnItemClickListener(mOnItemClickListener);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(adapter.getStartPosition(), false);
    }

    @SuppressWarnings("unchecked")
    public void setData(List<T> data) {
        CBPageAdapter adapter = mViewPager.getAdapter();
        if (adapter != null) {
            adapter.setData(data);
            mViewPager.setCurrentItem(adapter.getStartPosition(), false);
        }
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        CBPageAdapter adapter = mViewPager.getAdapter();
        if (adapter != null) {
            adapter.setCanLoop(canLoop);
            mViewPager.setCurrentItem(adapter.getStartPosition(), false);
        }
    }

    /**
     * Turns to the next page every turningTime ms until stopTurning.
     */
    public void startTurning(long turningTime) {
        stopTurning();
        mTurningTime = turningTime;
        // Turning goes on here while the user drags a page, since this stub has no touch handling;
        // the library's banner stops turning on a touch down and starts it again when the touch
        // ends.
        postDelayed(mTurning, turningTime);
    }

    public void stopTurning() {
        removeCallbacks(mTurning);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        if (mViewPager.getAdapter() != null)
            mViewPager.getAdapter().setOnItemClickListener(listener);
    }

    public CBLoopViewPager getViewPager() {
        return mViewPager;
    }
}
