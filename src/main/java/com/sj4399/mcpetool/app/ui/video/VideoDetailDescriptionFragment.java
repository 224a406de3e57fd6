/*
 * Shows a video's description text and a flow of clickable label chips, and hides the related row
 * when there are no labels. The factory puts the description into the arguments bundle but assigns
 * the label list straight to the instance field, so the labels live only on the object it returns.
 * Once the view is ready, initViewAndData reads the description back, fills the text view and
 * builds one chip per label. Tapping a chip is throttled, logged, and then opens that label's
 * video list.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.widget.FlagFlowLayout;
import com.sj4399.mcpetool.data.source.entities.VideoLabelEntity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class VideoDetailDescriptionFragment extends BaseFragment {

    @Bind(R.id.text_video_detail_description)
    TextView mDesc;
    @Bind(R.id.video_flag_flowlayout)
    FlagFlowLayout flowLayout;
    @Bind(R.id.ll_video_related)
    LinearLayout relatedLayout;

    private String mDescription;
    /**
     * Starts empty so initViewAndData can call isEmpty without a null check; getInstance replaces
     * it only with a non-null list, keeping the caller's list object itself.
     */
    private List<VideoLabelEntity> labels = new ArrayList<VideoLabelEntity>();

    public static VideoDetailDescriptionFragment getInstance(String description,List<VideoLabelEntity> label) {
        VideoDetailDescriptionFragment fragment = new VideoDetailDescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_video_detail_desc", description);
        if (label!=null){
            fragment.labels = label;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewAndData(View view) {
        // getInstance always stores this key, so the fallback text appears only when the
        // description passed in was null.
        mDescription = getArguments().getString("extra_video_detail_desc", "视频描述");

        mDesc.setText(mDescription);

        if (labels.isEmpty()){//没有标签隐藏
            relatedLayout.setVisibility(View.GONE);
        }else {
            for (final VideoLabelEntity label:labels){
                // Null entries in the list are skipped and produce no chip.
                if (label!=null){
                    // Inflated with flowLayout as parent for its layout params but not attached,
                    // so the explicit addView below adds it exactly once.
                    TextView tv = (TextView) (LayoutInflater.from(mContext).inflate(R.layout.mc4399_view_video_flag_text, flowLayout, false));
                    tv.setText(label.getTitle());
                    ClickThrottle.throttleClick(tv, new Action1() {
                        @Override
                        public void call(Object o) {
                            AppEventTracker.trackVideoLabelClick(mContext, label.getTitle());
                            // The cast requires the fragment's context to be an Activity.
                            AppNavigator.openVideoLabel((Activity) mContext,label.getId(),label.getTitle());
                        }
                    });
                    flowLayout.addView(tv);
                }
            }
        }
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected void initRxBus() {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_video_detail_description;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
