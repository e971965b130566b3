// Stand-in for com.sunnybear.library (not served by any registry): a tap on a list row.
package com.sunnybear.library.view.recycler.listener;

public interface OnItemClickListener<T> {

    void onItemClick(T data, int position);
}
