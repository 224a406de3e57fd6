/*
 * Base for resource detail screens that show an image banner, with a clickable first slide when
 * the entity has a video screenshot. showBanner turns picture URLs into slider pages on
 * mSliderBanner. Clicking the video slide requires a link ending in ".mp4". Playback then opens at
 * once on Wi-Fi, or otherwise is left to a dialog listener that opens it only on a positive
 * answer. Subclasses supply the remaining detail logic, and favorite status is ignored here.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.utils.NetworkUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.SliderDetailView;
import com.sj4399.mcpetool.app.widget.dialog.UnwifiPlayDialog;
import com.sj4399.mcpetool.libs.widget.slider.BaseSliderView;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class ResourceDetailActivity extends BaseResourceDetailActivity {

    //点赞
    public static final String TYPE_OP_LIKE = "1";
    //取消点赞
    public static final String TYPE_OP_CANCEL_LIKE = "2";

    @Bind(R.id.slider_home_banner)
    protected SliderLayout mSliderBanner;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_resource_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void setFavoriteStatus(boolean status) {
        //没有收藏逻辑
    }

    /**
     * A null or empty list leaves the banner untouched. A video screenshot is inserted at index 0
     * of the passed list itself: for pics [a, b] and screenshot s, the banner shows s, a, b, and
     * only the slide for s gets the click handler. Every slide shows the same version caption and
     * uses the default banner image while loading and on error.
     */
    protected void showBanner(List<String> pics) {
        if (pics == null || pics.isEmpty()) {
            return;
        }
        List<BaseSliderView> sliderPages = new ArrayList<>();
        if (!TextUtils.isEmpty(mResourceEntity.getVideoScreen())){
            pics.add(0,mResourceEntity.getVideoScreen());
        }
        // Counts the slides so that the click handler is attached only to slide 0.
        int position = 0;
        for (String imgUrl : pics) {
            BaseSliderView slider = new SliderDetailView(this, getString(R.string.version_compat, mResourceEntity.getGameVersions()))
                    .setErrorResId(R.drawable.bg_default_banner)
                    .setPlaceholderResId(R.drawable.bg_default_banner)
                    // 占位图和错误图片一样
                    .setUrl(imgUrl)
                    .setBundle(new Bundle())
                    ;
            sliderPages.add(slider);
            //判断是否有视频屏幕图
            if (!TextUtils.isEmpty(mResourceEntity.getVideoScreen()) && !TextUtils.isEmpty(mResourceEntity.getVideoScreen()) && position == 0) {
                //如果是第一个就是视频图 监听事件
                slider.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(Bundle bundle) {
                        // The link and title are read from the entity at click time, not when the
                        // slide was built.
                        final String videoLink = mResourceEntity.getVideoLink();
                        final String title = mResourceEntity.getTitle();
                        // The extension check ignores case, so ".MP4" also plays; any other link
                        // shows the video_not_exists message.
                        if (videoLink.toLowerCase().endsWith(".mp4")) {
                            if (checkWifiConnected(videoLink, title)) {
                                openVideoFullscreenActivity(videoLink, title);
                            }
                        } else {
                            ToastUtils.show(ResourceDetailActivity.this, ResourceUtils.getString(R.string.video_not_exists));
                        }
                    }
                });
            }
            position++;
        }
            mSliderBanner.setDataSource(sliderPages);
    }

    /**
     * Returns true only on Wi-Fi, which lets the caller open the video directly. Otherwise it
     * returns false and leaves playback to the dialog listener, which opens the video when told
     * true, so the caller never opens it a second time.
     */
    private boolean checkWifiConnected(final String videoLink, final String title) {
        if (NetworkUtils.isWifi(ResourceDetailActivity.this)) {
            return true;
        } else {
            new UnwifiPlayDialog(ResourceDetailActivity.this).setCheckListener(new UnwifiPlayDialog.onCheckListener() {
                @Override
                public void oneButtonCheckAction(boolean status) {
                    if (status) {
                        openVideoFullscreenActivity(videoLink, title);
                    }
                }
            });
        }
        return false;
    }

    private void openVideoFullscreenActivity(String videoLink, String title) {
        AppNavigator.openFullscreenVideo(this, videoLink, title);
    }

}
