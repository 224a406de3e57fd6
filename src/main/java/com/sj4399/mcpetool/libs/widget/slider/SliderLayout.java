/*
 * Shows a list of slider views as an endlessly scrolling pager, with optional auto-play and a page
 * indicator. In gallery mode each page takes 0.9 of the pager width and pages are spaced by a
 * margin. Otherwise pages fill the width and a circle indicator sits at the bottom right.
 * setDataSource pads short lists and hands them to an inner adapter that reports Integer.MAX_VALUE
 * pages and maps each position back into the list by modulo; page changes update the indicator by
 * the same modulo. A Handler advances the pager every five seconds, and touch, attach and detach
 * stop or restart it through the isAutoPlay and canTouchPlay flags.
 */
package com.sj4399.mcpetool.libs.widget.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.lib.R;
import com.sj4399.mcpetool.libs.widget.slider.indicator.CirclePagerIndicator;
import com.sj4399.mcpetool.libs.widget.slider.indicator.PagerIndicator;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends RelativeLayout {
    private static final String TAG = "SliderLayout";
    private static final int DEFAULT_PAGE_MARGIN = 10;
    /**
     * ViewPager reads page width as a fraction of its own width, so 0.9 leaves part of the next
     * page in view.
     */
    public static final float DEFAULT_PAGE_WIDTH = 0.9f;
    /**
     * 记录viewpager的宽度占据比例，默认为1
     */
    private float pageWidth = 1;
    public static final int MSG_AUTO_PLAY = 1;
    /**
     * Used both for the first delayed message and for every re-post in the handler.
     */
    public static final int DELAY_MILLIS = 5000;
    private Handler mHandler;
    private SliderViewPager mViewPager;
    private PagerIndicator indicatorContainer;
    private int mViewCount = 0;
    /**
     * True while an auto-play message is pending; it keeps startAutoPlay from posting a second
     * chain.
     */
    private boolean isAutoPlay = false;
    /**
     * Set by startAutoPlay and cleared only by pauseAutoPlay; touch release and reattachment
     * restart auto-play only while it is true.
     */
    private boolean canTouchPlay = false;
    private boolean isGalleryMode = true;

    /**
     * Without attributes, isGalleryMode keeps its default of true, so this constructor always
     * builds gallery mode.
     */
    public SliderLayout(Context context) {
        super(context);
        initViews();
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
        initViews();
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
        initViews();
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SliderLayout);
        isGalleryMode = typedArray.getBoolean(R.styleable.SliderLayout_isGalleryMode, true);

        typedArray.recycle();
    }

    /**
     * Must run after obtainAttributes, because the branch reads isGalleryMode; gallery mode never
     * gets an indicator.
     */
    private void initViews() {
        addViewPager();
        if (isGalleryMode) {
            pageWidth = DEFAULT_PAGE_WIDTH;
            setPageMargin(DEFAULT_PAGE_MARGIN);
        } else {
            pageWidth = 1;
            addIndicator();
        }
        mHandler = new SliderHandler(mViewPager);
    }

    /**
     * 添加ViewPager，默认充满父容器
     */
    private void addViewPager() {
        mViewPager = new SliderViewPager(getContext());
        addView(mViewPager);

        // Tries to give page changes an 800 ms scroll duration with the default interpolator.
        setSliderTransformDuration(800, null);
    }

    /**
     * 添加指示器，默认靠右
     */
    private void addIndicator() {
        // 添加指示器
        indicatorContainer = new CirclePagerIndicator(getContext());
        indicatorContainer.setGravity(Gravity.CENTER);
        // 指定容器的布局方式
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置容器的位置
        params.addRule(ALIGN_PARENT_RIGHT);
        // With the margins below, the indicator sits 10 dp from the right edge and 5 dp from the
        // bottom edge.
        params.addRule(ALIGN_PARENT_BOTTOM);
        // 设置容器的外边距
        params.setMargins(dp2Px(10), dp2Px(5), dp2Px(10), dp2Px(5));
        // 添加指示器到容器
        addView(indicatorContainer, params);
    }

    /**
     * 设置指示器的对齐方式 {@see Gravity}
     *
     * @param gravity
     */
    public void setIndicatorGravity(int gravity) {
        // The indicator exists only when the layout was built outside gallery mode, so in gallery
        // mode this does nothing.
        if (indicatorContainer != null) {
            indicatorContainer.setGravity(gravity);
        }
    }

    /**
     * Enabling gallery mode only changes the margin and leaves pageWidth as it was; disabling it
     * resets pageWidth to full width, which the adapter reads when pages are laid out.
     */
    public void setGalleryMode(boolean isGalleryMode, int pageMargin) {
        this.isGalleryMode = isGalleryMode;
        if (this.isGalleryMode) {
            setPageMargin(pageMargin);
        } else {
            pageWidth = 1;
        }
    }

    public void setPageMargin(int pageMargin) {
        setGalleryStyle(pageMargin);
    }

    private void setGalleryStyle(int margin) {

        if (mViewPager != null) {
            // 设置ViewPager的页面间距
            mViewPager.setPageMargin(dp2Px(margin));
            // With clipping off, neighbouring pages can draw past the current page's bounds.
            mViewPager.setClipChildren(false);
            setSoftwareLayer();
        }
    }

    private void setSoftwareLayer() {
        try {
            // The method is looked up by reflection; where setLayerType does not exist,
            // NoSuchMethodException is ignored and the layer type stays as it was.
            Method method = getClass().getMethod("setLayerType", int.class, Paint.class);
            method.invoke(this, View.LAYER_TYPE_SOFTWARE, null);
        } catch (NoSuchMethodException e) {
        } catch (IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (InvocationTargetException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 是否显示指示器
     *
     * @param indicatorVisibility
     */
    public void setIndicatorVisibility(boolean indicatorVisibility) {
        if (indicatorContainer == null) {
            return;
        }
        if (indicatorVisibility) {
            indicatorContainer.setVisibility(VISIBLE);
        } else {
            indicatorContainer.setVisibility(GONE);
        }
    }

    /**
     * the duration between animation with slider, in milliseconds
     *
     * @param period
     */
    private void setSliderTransformDuration(int period, Interpolator interpolator) {
        try {
            // Replaces ViewPager's private mScroller field with a FixedSpeedScroller given the
            // period; on any exception the default scroller stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext(), interpolator, period);
            mScroller.set(mViewPager, scroller);
        } catch (Exception e) {
        }
    }

    /**
     * 设置用于显示的Views集合
     *
     * @param datas 图片集合
     */
    public void setDataSource(List<BaseSliderView> datas) {
        // mViewCount keeps the real item count for the indicator, even after the list is padded.
        mViewCount = datas.size();
        List<BaseSliderView> viewSources = new ArrayList<BaseSliderView>();
        // The padding brings one item to 3 entries and two items to 4 entries (A, B, A, B). The
        // adapter's count then becomes Integer.MAX_VALUE, which it only does for lists of at least
        // 2.
        if (mViewCount == 1) {
            viewSources.add(datas.get(0));
            viewSources.add(datas.get(0));
            viewSources.add(datas.get(0));
            datas = viewSources;
        } else if (mViewCount == 2) {
            viewSources.add(datas.get(0));
            viewSources.add(datas.get(1));
            viewSources.add(datas.get(0));
            viewSources.add(datas.get(1));
            datas = viewSources;
        }
        setSliderViewData(datas);
    }

    /**
     * 初始化ViewPager设置图片，设置指示器
     */
    private void setSliderViewData(List<BaseSliderView> sliderViews) {
        SliderPagerAdapter adapter = new SliderPagerAdapter(sliderViews);
        // Each call installs a new adapter, so a new list replaces the old pages.
        mViewPager.setAdapter(adapter);

        if (isGalleryMode) {
            mViewPager.enableCenterLockOfChilds();
        }
        // 设置缓存页数
        mViewPager.setOffscreenPageLimit(sliderViews.size());
        // 设置初始的位置为一个比较大的值
        int initPosition = sliderViews.size() * 100;
        // Starting at size*100 leaves room to swipe backwards: with 4 padded entries, position 400
        // shows entry 0.
        mViewPager.setCurrentItem(initPosition);
        // 设置指示器
        if (indicatorContainer != null) {
            indicatorContainer.setIndicatorCount(mViewCount);
            if (mViewCount > 0) {
                // With 2 real items, indicator 400 % 2 = 0 matches entry A at position 400.
                indicatorContainer.switchIndicator(initPosition % mViewCount);
            }
        }
        // 页面切换时同步指示器
        mViewPager.setOnPageChangeListener(new SliderViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorContainer != null) {
                    // The modulo uses the real count, so padded copies light the same dot as their
                    // original.
                    indicatorContainer.switchIndicator(position % mViewCount);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * start auto play
     */
    public void startAutoPlay() {
        // A single item or an empty list never auto-plays, and canTouchPlay is left as it was.
        if (mViewCount < 2) {
            return;
        }
        canTouchPlay = true;
        if (!isAutoPlay) {
            // The first advance comes after DELAY_MILLIS; SliderHandler then keeps re-posting
            // itself.
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_PLAY, DELAY_MILLIS);
            isAutoPlay = true;
        }
    }

    /**
     * pause auto play and stop touch from restarting it
     */
    public void pauseAutoPlay() {
        // Clearing canTouchPlay keeps touch release and reattachment from restarting playback.
        canTouchPlay = false;
        isAutoPlay = false;
        mHandler.removeMessages(MSG_AUTO_PLAY);
    }

    /**
     * if auto play started, stop it
     */
    public void stopAutoPlay() {
        // Unlike pauseAutoPlay, canTouchPlay is kept, so a later touch release or attach resumes
        // playback.
        if (isAutoPlay) {
            mHandler.removeMessages(MSG_AUTO_PLAY);
            isAutoPlay = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Playback stops on press and, when allowed, restarts on release or cancel. The event
            // is always passed on to the children afterwards.
            case MotionEvent.ACTION_DOWN:
                // 按下的时候，停止自动播放
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 允许触摸恢复时才重新开始自动播放
                if (canTouchPlay) {
                    startAutoPlay();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 用户自动滑动维护handler
     */
    private static class SliderHandler extends Handler {
        /**
         * The pager is held weakly, so pending messages do not keep it alive.
         */
        private WeakReference<SliderViewPager> pagerRef;

        public SliderHandler(SliderViewPager sliderViewPager) {
            pagerRef = new WeakReference<SliderViewPager>(sliderViewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The message is re-posted whether or not the pager is still reachable, so the
                // loop ends only when stopAutoPlay or pauseAutoPlay removes it.
                case MSG_AUTO_PLAY:
                    if (pagerRef.get() != null) {
                        SliderViewPager pager = pagerRef.get();
                        int nextItem = pager.getCurrentItem() + 1;
                        // Scrolls to the next position with animation; with Integer.MAX_VALUE
                        // pages this keeps moving forward.
                        pager.setCurrentItem(nextItem, true);
                    }
                    // 循环发送延时自动播放的Message;
                    this.sendEmptyMessageDelayed(MSG_AUTO_PLAY, DELAY_MILLIS);
                    break;
            }
        }
    }

    /**
     * ViewPager适配器
     */
    private class SliderPagerAdapter extends PagerAdapter {

        private List<BaseSliderView> mSlideViews;

        public SliderPagerAdapter(List<BaseSliderView> views) {
            mSlideViews = views;
        }

        @Override
        public int getCount() {
            // A list of 0 or 1 entries gives its real size; anything larger gives an effectively
            // endless pager.
            return mSlideViews.size() < 2 ? mSlideViews.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Views are never removed here, so instantiateItem takes a view out of the container
         * before adding it again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager rebuild every page when the adapter reports a data
            // change.
            return POSITION_NONE;
        }

        @Override
        public float getPageWidth(int position) {
            return pageWidth;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the virtual position into the list, e.g. 401 with 4 entries gives entry 1.
            int pos = Math.abs(position) % mSlideViews.size();
            if (pos < 0) {
                pos = mSlideViews.size() + Math.abs(position);
            }
            View v = mSlideViews.get(pos).getView();
            // Removing a view before adding it avoids adding a child that already has a parent.
            if (container.equals(v.getParent())) {
                container.removeView(v);
            }
            container.addView(v);
            return v;
        }
    }

    /**
     * dp转px
     *
     * @param dp
     * @return
     */
    private int dp2Px(float dp) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics) + 0.5);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Logger.debug(TAG, "changedView=" + changedView + ",visibility=" + visibility);
    }

    /**
     * Playback resumes on reattach only if it was started and not paused before.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (canTouchPlay) {
            startAutoPlay();
        }
    }

    /**
     * Stopping here removes the pending message while detached but keeps canTouchPlay for
     * reattachment.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
        Logger.debug(TAG, "=onDetachedFromWindow=");
    }
}
