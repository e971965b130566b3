/*
 * Binds WalletBillActivity's title bar and expandable list by id after the parent binder runs;
 * unbind clears both fields after the parent's unbind. Both views are required, so a layout
 * missing either id fails during bind.
 */
package com.dratavia.wd.paibot.wallet.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity$$ViewBinder;
import com.sunnybear.library.view.select.TitleBar;

public class WalletBillActivity$$ViewBinder<T extends WalletBillActivity> extends PTNavActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.ll_title_bar, "field 'll_title'");
        target.ll_title = finder.castView(view, R.id.ll_title_bar, "field 'll_title'");

        view = finder.findRequiredView(source, R.id.elv_body, "field 'elv_body'");
        target.elv_body = finder.castView(view, R.id.elv_body, "field 'elv_body'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        
        target.ll_title = null;
        target.elv_body = null;
    }
}
