/*
 * Base for detail pages built on plain Activity, not BaseActivity. onCreate sets a shared layout,
 * sizes the window to wrap its content, lets a touch outside close it, and inflates the subclass's
 * getContentLayoutId layout into the root RelativeLayout. Subclasses call loadImages to fill the
 * image slider or fall back to a single thumbnail. They can attach CollectClickListener to a
 * button so it toggles a record in a local FinalDb store.
 */
package com.sj4399.mcpetool.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.duowan.mobile.netroid.image.NetworkImageView;
import java.util.ArrayList;
import java.util.List;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.api.FavoriteManager;
import com.sj4399.mcpetool.model.JSModel;
import com.sj4399.mcpetool.libs.widget.slider.ImageSliderView;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;
import com.sj4399.mcpetool.libs.widget.slider.indicator.PagerIndicator;
import com.sj4399.mcpetool.libs.widget.slider.BaseSliderView;

import java.io.Serializable;

import net.tsz.afinal.FinalDb;

public abstract class BaseDetailPageActivity extends Activity {

    private SliderLayout sliderLayout;
    private View contentView;
    private RelativeLayout rootLayout;
    private LayoutInflater layoutInflater;
    private MapItem mapItem = new MapItem();
    private NetworkImageView thumbnailImage;

    private void initViews() {
        sliderLayout = (SliderLayout) this.findViewById(R.id.slider_detailpage_base);
        rootLayout = (RelativeLayout) this.findViewById(R.id.rl_detail_page);
        thumbnailImage = (NetworkImageView) this.findViewById(R.id.img_detailpage_suolue);

        layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent, so addView gives the content RelativeLayout's default
        // wrap-content params instead of the root attributes in its own XML.
        contentView = layoutInflater.inflate(getContentLayoutId(), null);
        rootLayout.addView(contentView);
    }

    /*
     * 展示图片切换
     */
    protected void loadImages(String[] images,String suolueUrl) {

        // 判空处理
        if (images != null) {
            // One ImageSliderView per URL, in array order, each showing the default banner image
            // as its placeholder.
            List<BaseSliderView> sliders = new ArrayList<>();
            for (String imgUrl : images) {
                BaseSliderView defaultSliderView = new ImageSliderView(this);
                defaultSliderView.setUrl(imgUrl)
                        .setPlaceholderResId(R.drawable.bg_default_banner_img);
                sliders.add(defaultSliderView);
            }

            sliderLayout.setDataSource(sliders);


            // With fewer than two images, for example one, the page indicator is hidden; auto play
            // is started either way.
            if (images.length < 2) {
                sliderLayout
                        .setIndicatorVisibility(false);
            }

            sliderLayout.startAutoPlay();
        }

        //显示缩略图
        if ((images == null || images.length == 0) && suolueUrl != null) {
            // Thumbnail case: images is null or empty and a suolueUrl is given. For images = {}
            // with a URL, the empty slider set above is hidden and the thumbnail is loaded. For
            // images = null with no URL, the slider stays visible with no data source set.
            sliderLayout.setVisibility(View.GONE);
            thumbnailImage.setVisibility(View.VISIBLE);
            thumbnailImage.setImageUrl(suolueUrl, ImageHelper.getImageLoader());
        } else {
            sliderLayout.setVisibility(View.VISIBLE);
            thumbnailImage.setVisibility(View.GONE);
        }

    }

    /*
     * 共有布局的id
     */
    protected abstract int getContentLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A touch outside the window finishes the activity.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_detailpage_base);

        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Both dimensions wrap their content; the attributes are written back with setAttributes
        // so the change takes effect.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // Runs after setContentView because initViews looks up views in activity_detailpage_base.
        initViews();
    }

    /*
     * 收藏，通过不同的序列化对象区分地图和js ,sqliteDatabase 里的where条件
     */
    public class CollectClickListener implements View.OnClickListener {

        /**
         * serialObj's runtime class picks both the FavoriteManager call and the table that save
         * and deleteByWhere use; where must select the row saved for it.
         */
        private Serializable serialObj;
        private Button button;
        private Context context;
        /**
         * Starting state comes from the caller; onClick flips it, so the same listener keeps
         * toggling on repeated clicks.
         */
        private boolean isCollected;
        private String where;

        public CollectClickListener(Context context, Serializable serialObj, Button button, boolean
                isCollected, String where) {
            this.serialObj = serialObj;
            this.context = context;
            this.button = button;
            this.isCollected = isCollected;
            this.where = where;
        }

        @Override
        public void onClick(View v) {
            // A FinalDb handle for the "maprec" database is created on every click.
            FinalDb db = FinalDb.create(context, "maprec");
            // When collected: restore the collect label and orange background, delete rows of
            // serialObj's class that match where, and clear the flag. Otherwise: record the id
            // with FavoriteManager (a JSModel id as is, a MapItem id via String.valueOf), show the
            // cancel label and main-colour background, save serialObj and set the flag. Other
            // Serializable types skip FavoriteManager but are still saved.
            if (isCollected) {
                button.setText(context.getString(R.string.collect));

                button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable
                        .btn_orange_normal));
                db.deleteByWhere(serialObj.getClass(), where);
                isCollected = false;
            } else {
                if (serialObj instanceof JSModel) {
                    FavoriteManager.addJsModel((((JSModel) serialObj).getId()));
                } else if (serialObj instanceof MapItem) {
                    FavoriteManager.addMapItem(String.valueOf(((MapItem) serialObj).getId()));
                }
                button.setText(context.getString(R.string.collect_cancle));

                button.setBackgroundDrawable(context.getResources().getDrawable(R.drawable
                        .btn_maincolor_normal));
                db.save(serialObj);
                isCollected = true;
            }

        }
    }

}
