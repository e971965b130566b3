// Stand-in for com.sunnybear.library (not served by any registry): banner pages, one per data item; when looping, the items repeat many times over.
package com.sunnybear.library.view.viewpager.banner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.sunnybear.library.view.viewpager.banner.holder.CBViewHolderCreator;
import com.sunnybear.library.view.viewpager.banner.holder.Holder;
import com.sunnybear.library.view.viewpager.banner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CBPageAdapter<T> extends PagerAdapter {
    private static final int LOOP_TIMES = 300;
    private final CBViewHolderCreator mCreator;
    private List<T> mData;
    private boolean canLoop;
    private OnItemClickListener mOnItemClickListener;

    public CBPageAdapter(CBViewHolderCreator creator, List<T> data) {
        mCreator = creator;
        mData = data != null ? data : new ArrayList<T>();
    }

    public void setData(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The page to start on: the first item, in the middle when looping.
     */
    public int getStartPosition() {
        return canLoop ? mData.size() * (LOOP_TIMES / 2) : 0;
    }

    @Override
    public int getCount() {
        return canLoop ? mData.size() * LOOP_TIMES : mData.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(final ViewGroup container, int position) {
        final int realPosition = position % mData.size();
        Holder<T> holder = mCreator.createHolder();
        View view = holder.createView(container.getContext());
        holder.UpdateUI(container.getContext(), realPosition, mData.get(realPosition));
        view.setOnClickListener(v -> {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(container, realPosition);
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
