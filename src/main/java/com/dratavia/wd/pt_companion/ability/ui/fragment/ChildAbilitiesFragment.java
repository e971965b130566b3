/*
 * Shows a child's growth abilities as a list and opens a detail screen when one is tapped.
 * getInstance puts the child id and the list into the fragment's arguments. Once the view exists,
 * the fragment sets up the adapter and the click listener, then gives those arguments to the
 * presenter and subscribes it. The presenter answers through initRecyclerView, refreshAdapter and
 * onItemClicked. Two event-bus tags either reload the data for a newly selected child or forward a
 * changed notice count.
 */
package com.dratavia.wd.pt_companion.ability.ui.fragment;

import android.net.Uri;
import android.os.Bundle;

import butterknife.Bind;

import com.dratavia.mvp.base.PTFragment;
import com.dratavia.wd.R;
import com.dratavia.wd.account.YouMengHelper;
import com.dratavia.wd.model.ChildAbility;
import com.dratavia.wd.pt_companion.ability.presenter.ChildAbilitiesPresenter;
import com.dratavia.wd.pt_companion.ability.presenter.impl.ChildAbilitiesPresenterImpl;
import com.dratavia.wd.pt_companion.ability.ui.activity.AbilityDetailActivity;
import com.dratavia.wd.pt_companion.ability.ui.adapter.ChildAbilitiesAdapter;
import com.dratavia.wd.pt_companion.ability.view.ChildAbilitiesView;
import com.dratavia.wd.util.PreferencesHelper;
import com.sunnybear.library.controller.eventbus.Subcriber;
import com.sunnybear.library.view.image.ImageDraweeView;
import com.sunnybear.library.view.recycler.BasicRecyclerView;
import com.sunnybear.library.view.recycler.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * 成长能力页面
 */
public class ChildAbilitiesFragment extends PTFragment<ChildAbilitiesPresenter> implements ChildAbilitiesView {
    @Bind(R.id.iv_top)
    ImageDraweeView ivTop;
    @Bind(R.id.rv_abilities)
    BasicRecyclerView rvAbilities;

    private ChildAbilitiesAdapter adapter;

    /**
     * The "data" and "childId" entries are handed unchanged to the presenter's initData in
     * onViewCreatedFinish. The list is typed as ArrayList because putSerializable needs a
     * Serializable value.
     */
    public static ChildAbilitiesFragment getInstance(String childId, ArrayList<ChildAbility> data) {
        Bundle bundle = new Bundle();
        ChildAbilitiesFragment fragment = new ChildAbilitiesFragment();
        bundle.putSerializable("data", data);
        bundle.putString("childId", childId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ChildAbilitiesPresenter createPresenter() {
        return new ChildAbilitiesPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_abilities;
    }

    @Override
    public void onViewCreatedFinish(Bundle savedInstanceState) {
        ivTop.setImageURI(Uri.parse("res://dratavia/2130837980"));
        // The adapter starts with no items. The list only arrives later, through initRecyclerView.
        adapter = new ChildAbilitiesAdapter(getActivity(), null);
        rvAbilities.setAdapter(adapter);
        rvAbilities.setOnItemClickListener(new OnItemClickListener<ChildAbility>() {
            @Override
            public void onItemClick(ChildAbility childAbility, int position) {
                mPresenter.onItemClicked(childAbility, position);
            }
        });
        // This runs after the adapter is created because the presenter's results come back through
        // initRecyclerView and refreshAdapter, and both of those use adapter.
        mPresenter.initData(getArguments());
        mPresenter.subscribe();
    }

    @Override
    public void initRecyclerView(ArrayList<ChildAbility> abilities) {
        adapter.replaceAll(abilities);
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClicked(String childId, ChildAbility ability, int position) {
        YouMengHelper.onEvent(getActivity(), "AccompanyHome_grown_ability", ability.getAbility());
        // Clears the stored log for this child and ability and sets the badge count to 0. Only the
        // row at position is then redrawn, not the whole list.
        PreferencesHelper.removeChildAbilityLog(childId, ability.getId());
        ability.setNoticeCount(0);
        adapter.notifyItemChanged(position);
        // The detail activity receives the child id, ability id, ability name and introduction
        // under these four keys.
        Bundle bundle = new Bundle();
        bundle.putString("childId", childId);
        bundle.putString("abilityId", ability.getId());
        bundle.putString("title", ability.getAbility());
        bundle.putString("intro", ability.getIntroduction());
        startActivity(AbilityDetailActivity.class, bundle);
    }

    //child changed
    @Subcriber(tag = "event_child_reselected")
    public void onDataChanged(Bundle bundle) {
        mPresenter.initData(bundle);
        mPresenter.subscribe();
    }

    //notice count changed
    @Subcriber(tag = "grown_ability_notice")
    public void onAbilityNoticeChanged(String abilityId) {
        mPresenter.onNoticeCountChanged(abilityId);
    }
}
