// Stand-in for com.sunnybear.library (not served by any registry): a list adapter over mItems that binds rows through onBindItem.
package com.sunnybear.library.view.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sunnybear.library.view.recycler.BasicViewHolder;
import com.sunnybear.library.view.recycler.listener.OnItemClickListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public abstract class BasicAdapter<T, VH extends BasicViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> mItems;
    private OnItemClickListener<T> mOnItemClickListener;

    public BasicAdapter(Context context, List<T> items) {
        this.context = context;
        this.mItems = items != null ? items : new ArrayList<T>();
    }

    public abstract int getLayoutId(int viewType);

    public abstract VH getViewHolder(View itemView, int viewType);

    public abstract void onBindItem(VH holder, T item, int position) throws ParseException;

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        final VH holder = getViewHolder(view, viewType);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION)
                mOnItemClickListener.onItemClick(getItem(position), position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        try {
            onBindItem(holder, getItem(position), position);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    public List<T> getItems() {
        return mItems;
    }

    public void replaceAll(List<T> items) {
        mItems.clear();
        addAll(items);
    }

    public void addAll(List<T> items) {
        if (items != null)
            mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void addAll(int position, List<T> items) {
        mItems.addAll(position, items);
        notifyDataSetChanged();
    }

    public void add(T item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    /** Empties the list; the caller notifies. */
    public void clear() {
        mItems.clear();
    }

    public void delete(int position) {
        mItems.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }
}
