/*
 * Shows a grid of video entries with a button that asks the adapter to change its items, and
 * routes a tapped entry to a detail screen. The type value set along with each adapter drives both
 * behaviours. Type 1 opens a video collection and any other value opens a single video; type 0
 * skips click tracking on the change button. Callers install content through setAdapter or
 * setData. Until one runs, grid taps are ignored and the change button only records a tracking
 * event.
 */
package com.sj4399.mcpetool.app.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.VideoModuleAdapter;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.libs.widget.gridlayout.GridLayout;

import java.util.List;

import rx.functions.Action1;

public class VideoModuleGridView extends LinearLayout {

    private GridLayout gridLayout;
    private Button changeBtn;
    private VideoModuleAdapter mAdapter;
    private Context mContext;
    private int type=1;//默认是视频合集

    public VideoModuleGridView(Context context) {
        this(context, null);
    }

    public VideoModuleGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoModuleGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(context);
    }

    /**
     * The hosting context must be an Activity, since item taps cast it to one.
     */
    private void init(Context context) {
        inflate(context, R.layout.mc4399_gridview_video_module, this);

        gridLayout = (GridLayout) ButterKnife.findById(this, R.id.gridview_video_module);
        changeBtn = (Button) ButterKnife.findById(this, R.id.btn_video_module_change_items);

        ClickThrottle.throttleClick(changeBtn, new Action1() {
            @Override
            public void call(Object o) {
                // Tracking runs even before any adapter is set, using the default type of 1.
                if(type != 0){
                    AppEventTracker.trackVideoExpandMoreClick(mContext,type);
                }

                if (mAdapter != null) {
                    mAdapter.changeItems();
                }
            }
        });

        gridLayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (mAdapter != null) {
                    // Only the entry's id is passed on to the detail screen.
                    VideoEntity videoEntity = (VideoEntity) mAdapter.getItem(position);
                    if(type == 1){
                        AppNavigator.openVideoCollectionDetail((Activity) mContext,videoEntity.getId());
                    }else{
                        AppNavigator.openVideoDetailById(((Activity) mContext), videoEntity.getId());
                    }
                }

            }
        });
    }

    public void setAdapter(VideoModuleAdapter adapter,int type) {
        this.type = type;
        mAdapter = adapter;
        mAdapter.bindChangeBtn(changeBtn);
        if (gridLayout != null)
            gridLayout.setAdapter(adapter);
    }

    /**
     * Unlike setAdapter, this builds a new VideoModuleAdapter from the list and type. It binds the
     * change button to that adapter before handing it to the grid.
     */
    public void setData(List<VideoEntity> data,int typeArg) {
        this.type = typeArg;
        mAdapter = new VideoModuleAdapter(mContext, data,typeArg);
        mAdapter.bindChangeBtn(changeBtn);
        if (gridLayout != null)
            gridLayout.setAdapter(mAdapter);
    }
}
