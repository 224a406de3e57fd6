/*
 * A pop-up category grid laid over a given parent ViewGroup. The constructor inflates it, hides
 * it, wires its clicks and adds it to the parent. toggle shows it with slide-in and fade-in
 * animations, or starts the out animations and hides it. Tapping a grid item forwards the click to
 * the optional listener and closes the menu; a click on the root view also closes it. setData
 * installs a fresh adapter for the category list.
 */
package com.sj4399.mcpetool.app.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sj4399.comm.library.base.SimpleBaseAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderOptions;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;

import java.util.List;

import rx.functions.Action1;

public class McResourceMenu {

    private Activity activity;

    private View contentView;

    private LayoutInflater inflater;

    private AdapterView.OnItemClickListener itemClickListener;

    private GridView gridView;

    private ViewGroup parentView;

    private View rootView;

    Animation topInAnim;
    Animation topOutAnim;
    Animation fadeInAnim;
    Animation fadeOutAnim;

    /**
     * The activity supplies the inflater, the animations and the adapter context. The parent must
     * accept addView, since the menu attaches itself there right away.
     */
    public McResourceMenu(Activity activity, ViewGroup parentView) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.parentView = parentView;
        initView();
    }

    private void initView() {
        // With a null root, the layout_* attributes on the XML root are not applied; addView later
        // gives it the parent's default params.
        contentView = inflater.inflate(R.layout.mc4399_pop_resources_category, null);
        // Hidden before being attached, so the menu starts closed.
        hide();
        gridView = (GridView) ButterKnife.findById(contentView, R.id.grid_pop_resource_menu);
        rootView = ButterKnife.findById(contentView, R.id.llayout_pop_resource_root);
        // A click on the root view closes the menu.
        ClickThrottle.throttleClick(rootView, new Action1() {
            @Override
            public void call(Object page) {
                hide();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is optional; the menu closes after every item click whether or not
                // one is set.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, view, position, id);
                }
                hide();
            }
        });

        // Attached only after the listeners are wired, so it is never in the parent without its
        // click handling.
        parentView.addView(contentView);
        initAnimations();
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        topOutAnim = AnimationUtils.loadAnimation(activity, R.anim.xm_top_out);
        topInAnim = AnimationUtils.loadAnimation(activity, R.anim.xm_top_in);
        fadeOutAnim = AnimationUtils.loadAnimation(activity, R.anim.xm_fade_out);
        fadeInAnim = AnimationUtils.loadAnimation(activity, R.anim.xm_fade_in);
        // When the slide-out animation finishes, the content view is set to GONE.
        topOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hide();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void toggle() {
        // isShown is true only if this view and all of its ancestors are visible. If the parent is
        // hidden, this branch opens the menu instead.
        if (contentView.isShown()) {
            gridView.startAnimation(topOutAnim);
            rootView.startAnimation(fadeOutAnim);
            hide();

        } else {
            // Made visible before the animations start, so they run on a shown view.
            contentView.setVisibility(View.VISIBLE);
            gridView.startAnimation(topInAnim);
            rootView.startAnimation(fadeInAnim);

        }
    }

    public void hide() {
        contentView.setVisibility(View.GONE);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * A new adapter is built on each call, replacing any earlier one.
     */
    public void setData(final List<CategoryEntity> list) {
        gridView.setAdapter(new MenuAdapter(activity, list));
    }

    private class MenuAdapter extends SimpleBaseAdapter<CategoryEntity> {
        /**
         * These options (placeholder and error icon) are used only for the recommend entry.
         */
        ImageLoaderOptions categoryImageOptions = new ImageLoaderOptions
                .Builder()
                .setPlaceholder(R.drawable.icon_category_recommend)
                .setError(R.drawable.icon_category_recommend)
                .build();

        public MenuAdapter(Context context, List<CategoryEntity> list) {
            super(context, list);
        }

        @Override
        public int getItemResource() {
            return R.layout.mc4399_pop_resources_category_item;
        }

        @Override
        public View getItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
            CategoryEntity categoryEntity = data.get(position);
            ImageView imageView = holder.getImageView(R.id.image_pop_item_category_icon);
            // The entity whose id is "-10000" is loaded with the fallback options; all others use
            // the loader's defaults. getId() must not be null here.
            if (categoryEntity.getId().equals("-10000")) {
                //推荐
                ImageLoaderFactory.create(mContext).loadImage(imageView, categoryEntity.getIcon(), categoryImageOptions);
            } else {
                ImageLoaderFactory.create(mContext).loadImage(imageView, categoryEntity.getIcon());
            }
            holder.getTextView(R.id.text_pop_item_category_name).setText(categoryEntity.getTitle());
            return convertView;
        }
    }
}
