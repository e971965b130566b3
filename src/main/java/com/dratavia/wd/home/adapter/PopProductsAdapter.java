/*
 * Supplies a list widget with one row per DiscoveryProduct, each showing a product image and name.
 * getView reuses a recycled row when it is given one, reading its ProductViewHolder back from the
 * view tag. Otherwise it inflates layout_pop_product_item and stores a new holder in the tag.
 * Either way, it then fills the holder's two views from the item at that position.
 */
package com.dratavia.wd.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.model.DiscoveryProduct;
import com.sunnybear.library.view.image.ImageDraweeView;

import java.util.List;

public class PopProductsAdapter extends BaseAdapter {

    private List<DiscoveryProduct> products;
    private Context context;

    public PopProductsAdapter(Context context, List<DiscoveryProduct> products) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return products != null ? products.size() : 0;
    }

    @Override
    public DiscoveryProduct getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ProductViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_pop_product_item, null);
            viewHolder = new ProductViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        DiscoveryProduct product = getItem(position);
        if (product != null) {
            // resize returns the image view itself, so the 100 by 100 size and the URL are set in
            // one chained call.
            viewHolder.ivProductIcon.resize(100, 100).setImageURL(product.getImage());
            viewHolder.tvProductName.setText(product.getProduct_name());
        }

        return convertView;
    }

    public static class ProductViewHolder {
        @Bind(R.id.iv_product_icon)
        ImageDraweeView ivProductIcon;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;

        public ProductViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
