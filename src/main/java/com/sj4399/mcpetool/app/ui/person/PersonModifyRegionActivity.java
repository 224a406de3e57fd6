/*
 * At setup, loads the province list from AreaDataManager into the list adapter, and taps then
 * drive the selection. A province tap swaps in that province's city items and remembers the
 * province name. A final tap posts the chosen names and finishes. Pull to refresh only marks
 * loading as complete, and load-more does nothing.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.person.RegionListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.ContentItemEntity;
import com.sj4399.mcpetool.events.AreaEvent;

/**
 * Two-level picker, provinces first and then cities. It posts an AreaEvent and closes once
 * a final entry is tapped.
 */
public class PersonModifyRegionActivity extends BaseRefreshActivity<ContentItemEntity> {

    /**
     * Null until a province has been opened. It decides whether the event carries only the tapped
     * entry or the province followed by the tapped city.
     */
    private String choseProvince;

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        mPullRecyclerAdapter.refresh(AreaDataManager.getInstance().getProvinces());
        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<ContentItemEntity>() {
            @Override
            public void onMultiItemClick(View v, ContentItemEntity data, int viewType, int position) {
                handleMultiItemClick(v, data, viewType, position);
            }

            public void handleMultiItemClick(View v, ContentItemEntity data, int viewType, int position) {
                // id 1 or a negative code ends the selection, id 0 is a province that opens its cities
                if (data.getId() == 1 || Integer.valueOf(data.getTitle()) < 0) {
                    if (choseProvince == null) {
                        // With no province opened yet, the tapped entry's content is posted as the
                        // province and the city is left empty.
                        RxBus.getInstance().post(new AreaEvent(data.getContent(), "", ""));
                    } else {
                        RxBus.getInstance().post(new AreaEvent(choseProvince, data.getContent(), ""));
                    }
                    finish();
                } else {
                    // Entries with any other id and a non-negative title do nothing.
                    if (data.getId() == 0) {
                        // The province's title is the key used to look up its cities. The adapter
                        // is refilled in place, so the city list replaces the provinces on the
                        // same screen.
                        mPullRecyclerAdapter.refresh(AreaDataManager.getInstance().getCityItems(data.getTitle()));
                        choseProvince = data.getContent();
                    }
                }
            }
        });
    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.person_choose_area));
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // Builds a new RegionListAdapter over mRecyclerView each time it is called.
        return new RegionListAdapter(mRecyclerView, this);
    }

    @Override
    public void onRefresh() {
        // Ends the refresh indicator right away without reloading anything.
        loadCompleted();
    }

    @Override
    public void onLoadmore() {

    }
}
