/*
 * Shows a child's energy total and a paged list of energy records with sticky headers, acting as
 * the view for EnergyListPresenterImpl. On creation it passes the intent extras to the presenter,
 * sets up the list, and requests the total and the first page; reaching the end of the list asks
 * for each further page. Tapping tv_about blurs a snapshot of the content before opening the about
 * activity, and the blur is removed when this activity resumes.
 */
package com.dratavia.wd.pt_companion.energy.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.dratavia.wd.R;
import com.dratavia.wd.base.PTNavActivity;
import com.dratavia.wd.pt_companion.energy.model.bean.Energy;
import com.dratavia.wd.pt_companion.energy.presenter.EnergyListPresenter;
import com.dratavia.wd.pt_companion.energy.presenter.impl.EnergyListPresenterImpl;
import com.dratavia.wd.pt_companion.energy.ui.adapter.EnergyListAdapter;
import com.dratavia.wd.pt_companion.energy.view.EnergyListView;
import com.sunnybear.library.util.ToastUtils;
import com.sunnybear.library.view.image.FastBlur;
import com.sunnybear.library.view.recycler.LoadMoreRecyclerView;
import com.sunnybear.library.view.recycler.listener.OnItemClickListener;
import com.sunnybear.library.view.recycler.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.sunnybear.library.view.recycler.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Function:</b>能量详情
 */
public class EnergyListActivity extends PTNavActivity<EnergyListPresenter> implements EnergyListView {

    @Bind(R.id.rl_content)
    RelativeLayout rl_content;
    @Bind(R.id.tv_total)
    TextView tv_total;
    @Bind(R.id.tv_about)
    TextView tv_about;
    @Bind(R.id.rv_energy)
    LoadMoreRecyclerView rv_energy;
    @Bind(R.id.header)
    RecyclerViewHeader header;
    @Bind(R.id.ivBlur)
    ImageView ivBlur;//毛玻璃图片
    @Bind(R.id.no_data)
    TextView no_data;

    /**
     * Guards showBlurView, so the snapshot is blurred only once until hideBlurView resets this
     * flag.
     */
    private boolean isIvBlurShow = false;
    private EnergyListAdapter energyListAdapter;
    /**
     * Backing list handed to the adapter; new pages are appended through the adapter.
     */
    private List<Energy> energyList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_energy_detail;
    }

    @Override
    protected EnergyListPresenter createPresenter() {
        return new EnergyListPresenterImpl(this);
    }

    @Override
    protected void onViewCreatedFinish(Bundle saveInstanceState) {
        addNavigation();
        // Attaches the header view to the list so that it scrolls with the records.
        header.attachTo(rv_energy);
        // Must run before the fetches at the end of this method, because the interactor reads the
        // child uid stored here.
        mPresenter.initData(getIntent().getExtras());

        energyListAdapter = new EnergyListAdapter(mContext, energyList);

        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(energyListAdapter);
        rv_energy.addItemDecoration(headersDecor);
        // With the animator set to null, added items appear without animation.
        rv_energy.setItemAnimator(null);
        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(rv_energy, headersDecor);
        touchListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View header, int position, long headerId) {
            }
        });
        rv_energy.addOnItemTouchListener(touchListener);
        // Add or remove items via adapter may reset the list of decor items. This will invalidate them
        // and discard current ones.
        energyListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        rv_energy.setAdapter(energyListAdapter);
        rv_energy.setOnItemClickListener(new OnItemClickListener<Energy>() {
            @Override
            public void onItemClick(Energy energy, int position) {
            }
        });
        // Each load-more reaches the presenter, which advances its page counter before it sends
        // the request.
        rv_energy.setOnLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getEnergyList();
            }
        });
        // Initial loads: the total, and page 1 because the presenter's counter starts at 0.
        mPresenter.getEnergyTotal();
        mPresenter.getEnergyList();
    }

    @OnClick({R.id.tv_about})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_about:
                showBlurView();
                startActivity(EnergyAboutActivity.class, null);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the blur each time the screen returns, which also lets the next tap blur again.
        hideBlurView();
    }

    private void showBlurView() {
        if (!isIvBlurShow) {
            isIvBlurShow = true;
            // The whole content layout is captured as a bitmap, blurred by FastBlur and shown in
            // ivBlur on top of it.
            Bitmap bmp = FastBlur.convertViewToBitmap(rl_content);
            bmp = FastBlur.apply(mContext, bmp, 25);
            ivBlur.setImageBitmap(bmp);
            ivBlur.setVisibility(View.VISIBLE);
        }
    }

    private void hideBlurView() {
        isIvBlurShow = false;
        // The null check skips the view when ivBlur is not bound.
        if (ivBlur != null) {
            ivBlur.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorToast(String msg) {
        ToastUtils.showToastShort(this, msg);
    }

    @Override
    public void showEmptyView() {
        // The empty view is hidden again when a later page brings records.
        no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        // The failed page may be asked for again.
        rv_energy.loadMoreComplete();
    }

    @Override
    public void refreshEnergyList(List<Energy> schedules) {
        // New records are appended, not replaced, and the load-more state is reset so another page
        // can be requested.
        no_data.setVisibility(View.GONE);
        energyListAdapter.addAll(schedules);
        rv_energy.loadMoreComplete();
    }

    @Override
    public void noMore() {
        // Called when a page comes back short or empty; it puts the list into its no-more state.
        rv_energy.noMoreLoading();
    }

    @Override
    public void refreshEnergyTotal(int total) {
        // -999 is what the presenter sends for a null total, and it shows fixed text instead of a
        // number.
        if (total != -999) {
            tv_total.setText(total + "");
        } else {
            tv_total.setText("未知");
        }
    }

    @Override
    public void showLoading() {
        // loading comes from the parent activity; it is shown for each list request and dismissed
        // on complete.
        loading.show();
    }

    @Override
    public void hideLoading() {
        loading.dismiss();
    }
}
