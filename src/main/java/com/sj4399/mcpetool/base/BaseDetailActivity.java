/*
 * An abstract base for resource detail screens. It shows the activity_detail_base2 layout, holds
 * its header views in @Bind fields, and offers setters for title, author, size, version, time and
 * download count, plus a banner slider and tab indicator. onCreate sets the bar title, then
 * initViews inflates the subclass's getContentLayoutId layout into the banner container, finds the
 * slider, indicator and pager, and captures the layout params of both info layouts. initViews
 * reads bound fields, so binding must already be done. The two resize methods change the captured
 * params, so they work only after initViews.
 */
package com.sj4399.mcpetool.base;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.Activity.userhome.UserHomeActivity;
import com.sj4399.mcpetool.Adapter.TabPagerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.Util.IntentUtil;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.uikit.SlidingTabLayout;
import com.sj4399.mcpetool.uikit.slider.SliderGallery;
import com.sj4399.mcpetool.uikit.slider.SliderItem;
import com.sj4399.mcpetool.usercenter.UserManager;

import java.util.ArrayList;

public abstract class BaseDetailActivity extends BaseActivity {
    @Bind(R.id.img_detail_res_size)
    ImageView imgResSize;
    @Bind(R.id.tv_adatpt_version)
    TextView mAdaptVesrion;
    @Bind(R.id.btn_detail_download_btn)
    Button mDownload;
    @Bind(R.id.rl_detail_second_line)
    RelativeLayout mSecondLineInfo;
    @Bind(R.id.tv_detail_download_amount)
    TextView mDownLoadAmount;
    @Bind(R.id.tv_base_detail_title)
    TextView mDetailTitle;
    @Bind(R.id.tv_detail_author)
    TextView mAuthor;
    @Bind(R.id.tv_detail_res_size)
    TextView mResSize;
    @Bind(R.id.rl_detail_third_line)
    RelativeLayout mThirdLineInfo;
    @Bind(R.id.tv_detail_time)
    TextView mTime;
    @Bind(R.id.ll_detail_info)
    LinearLayout mLinearLayoutInfo;
    @Bind(R.id.fl_detail_info)
    FrameLayout mFrameLayoutInfo;
    @Bind(R.id.rl_detail_page_firstline)
    RelativeLayout rlFirtLine;
    FrameLayout bannerContainer;

    protected SliderGallery bannerSlider;
    protected LinearLayout indicatorLayout;
    protected SlidingTabLayout tabIndicator;
    protected ViewPager viewPager;
    protected TabPagerAdapter adapter;
    protected ViewGroup.LayoutParams infoLayoutParams;
    protected ViewGroup.LayoutParams frameLayoutParams;

    private View contentView;
    private LayoutInflater inflater;
    protected boolean isLoaded;
    protected Bundle pendingArgs = new Bundle();

    /**
     * Colors the author text and makes the whole first row open UserHomeActivity, with userId and
     * author in the bundle. The listener keeps the values from this call, and calling again
     * replaces it.
     */
    protected void setupAuthorLink(int color, final String userId, final String author) {
        mAuthor.setTextColor(color);
        rlFirtLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().getUserInfo() != null && UserManager.getInstance().getUserInfo().getUserId().equals(userId)) {

                }
                Bundle bundle = new Bundle();
                bundle.putString("userId", userId);
                bundle.putString("author", author);
                IntentUtil.startActivity(BaseDetailActivity.this, UserHomeActivity.class, bundle);
            }
        });
    }

    protected void setDetailTitle(String title) {
        mDetailTitle.setText(title);
    }

    /**
     * Picks the suffix by page name: map and JS detail pages get 人下载, and the skins page gets 人使用.
     * Any other name leaves the text untouched. For example, "12" on SkinsDetailActivity2 shows
     * "12人使用". pageName must be non-null.
     */
    protected void setDownloadCountText(String count, String pageName) {
        if (pageName.equals("MapDetailPageActivity2") || pageName.equals("JSDetailPageActivity2")) {
            mDownLoadAmount.setText(count + "人下载");
        }else if (pageName.equals("SkinsDetailActivity2")) {
            mDownLoadAmount.setText(count + "人使用");
        }
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the row keeps its space and the rows around it do
     * not move.
     */
    public void setThirdLineVisible(boolean visible) {
        if (visible) {
            mThirdLineInfo.setVisibility(View.VISIBLE);
        }else{
            mThirdLineInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each URL serves as both the first and second SliderItem argument. images must be non-null.
     */
    protected void setBannerImages(String[] images) {
        Logger.info("setSlider", images.toString());

        ArrayList<SliderItem> sliders = new ArrayList<>();

        for (String url : images) {
            sliders.add(new SliderItem(url, url, null));
        }

        // The indicator dots are configured before setData hands over the items.
        bannerSlider.setIndicator(indicatorLayout, R.drawable.icon_banner_dot_selected,
                R.drawable.icon_banner_dot_unselect, 5000);
        bannerSlider.setData(sliders);
    }


    protected void initViews() {
        bannerContainer = (FrameLayout) findViewById(R.id.fl_detail_banner);
        inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so the XML root's layout params are not applied when it is
        // added to the container.
        contentView = inflater.inflate(getContentLayoutId(), null);

        bannerContainer.addView(contentView);

        bannerSlider = (SliderGallery) findViewById(R.id.slider_detail_banner);
        indicatorLayout = (LinearLayout) findViewById(R.id.oval_layout);

        tabIndicator = (SlidingTabLayout) findViewById(R.id.id_stickynavlayout_indicator);

        viewPager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);

        tabIndicator.setTabViewIds(R.layout.tab_indicator, android.R.id.text1);


        tabIndicator.
                setSelectedIndicatorColors(getResources().getColor(R.color.main_green_color));



        // info 部分
        infoLayoutParams = mLinearLayoutInfo.getLayoutParams();
        // Both params objects are kept so the resize methods can set a height and hand the same
        // object back.
        frameLayoutParams = mFrameLayoutInfo.getLayoutParams();
    }

    protected abstract int getContentLayoutId();

    protected void setAuthor(String author) {
        mAuthor.setText(author);
    }

    /**
     * Like setThirdLineVisible, this uses INVISIBLE so the row still takes up space.
     */
    protected void setSecondLineVisible(boolean visible) {
        if (visible) {
            mSecondLineInfo.setVisibility(View.VISIBLE);
        }else{
            mSecondLineInfo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the info layout to 142dp and its frame to 94dp, converted for this screen by dip2px.
     * setSkinLayoutParams uses 120dp and 72dp, so both variants keep the same 48dp difference.
     */
    protected void setInfoLayoutCompact() {
        infoLayoutParams.height = DensityUtil.dip2px(this, 142);
        getInfoLayout().setLayoutParams(infoLayoutParams);
        frameLayoutParams.height = DensityUtil.dip2px(this, 94);
        getInfoFrameLayout().setLayoutParams(frameLayoutParams);
    }


    protected void setResSize(String size) {
        mResSize.setText(size);
    }

    protected void setSkinLayoutParams() {
        Logger.info("setSkinLayoutParams", "setSkinLayoutParams");
        infoLayoutParams.height = DensityUtil.dip2px(this, 120);
        getInfoLayout().setLayoutParams(infoLayoutParams);
        frameLayoutParams.height = DensityUtil.dip2px(this, 72);
        getInfoFrameLayout().setLayoutParams(frameLayoutParams);
    }

    protected void setAdaptVersion(String version) {
        // The value 通用 is shown as is; any other value gets the 版本适用 suffix, so "1.0" becomes
        // "1.0版本适用". version must be non-null.
        if (version.equals("通用")) {
            mAdaptVesrion.setText(version);
        }else{
            mAdaptVesrion.setText(version + "版本适用");
        }
    }

    protected Button getDownloadButton() {
        return mDownload;
    }

    protected void setTime(String time) {
        mTime.setText(time);
    }

    protected ImageView getResSizeImage() {
        return imgResSize;
    }

    public  LinearLayout getInfoLayout() {
        return mLinearLayoutInfo;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_detail_base2;
    }

    protected FrameLayout getInfoFrameLayout() {
        return mFrameLayoutInfo;
    }


    /**
     * super.onCreate comes first so that initViews finds the layout and bound fields already in
     * place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setBarTitle("返回");

        initViews();
    }
}
