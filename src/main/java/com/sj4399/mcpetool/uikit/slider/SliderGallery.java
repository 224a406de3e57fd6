/*
 * Turns a Gallery into an endless, auto-advancing banner of slides with a row of indicator dots
 * and an optional title. setIndicator should come before setData. setData copies the items, builds
 * one ImageView per slide, installs an adapter that reports Integer.MAX_VALUE positions and maps
 * each one to a slide by modulo, draws the dots into the given container and starts a Timer.
 * Selection changes move the highlighted dot, touches pause and resume the Timer, and flings
 * become one-slide key moves. The Handler field advances one slide per message on the thread that
 * created the view.
 */
package com.sj4399.mcpetool.uikit.slider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.mobile.netroid.toolbox.ImageLoader;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Gallery轮播
 */
public class SliderGallery extends Gallery implements OnTouchListener,
        OnItemClickListener, OnItemSelectedListener {


    /**
     * Receives the SliderItem of the current slide when the banner is tapped.
     */
    public interface OnSlideItemClickListener {
        void onItemClick(SliderItem item);
    }

    /**
     * Index of the selected slide, from 0 to size-1, taken from the adapter position by modulo;
     * click callbacks read this instead of the clicked position.
     */
    private int currentPosition = 0;
    private List<ImageView> imageViews;
    private LinearLayout container;
    private int selectedResId;
    private int unselectedResId;
    private List<SliderItem> items = new ArrayList<>();
    /**
     * Milliseconds before the first timer run and between later runs; 0 or less turns auto-scroll
     * off.
     */
    private int delay;
    /**
     * Set only while auto-scroll runs; startAutoScroll does nothing while it is non-null.
     */
    private Timer timer;
    /**
     * Dot currently drawn as selected, so only that one dot needs resetting on the next selection.
     */
    private int lastPosition = 0;
    /**
     * Dot row height saved when the row is collapsed, and put back when two or more slides arrive
     * again.
     */
    private int containerHeight;
    private OnSlideItemClickListener listener;
    private TextView titleView;

    public SliderGallery(Context context) {
        super(context);
    }

    public SliderGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 判断是否滑动到右边
    private boolean isSwipeRight(MotionEvent e1, MotionEvent e2) {
        // The finger must travel more than 50 px to the right; from x=100, x=160 counts but x=150
        // does not.
        float min = 50;
        if (e2.getX() > e1.getX() + min) {
            return true;
        }
        return false;
    }


    /**
     * 创建图片轮播
     */
    private void initGallery() {
        createImageViews();
        setAdapter(new SlideAdapter());
        setOnItemClickListener(this);
        setOnTouchListener(this);
        setOnItemSelectedListener(this);
        setSoundEffectsEnabled(false);
        setAnimationDuration(700);
        setUnselectedAlpha(1);
        setSpacing(0);
        if (!imageViews.isEmpty()) {
            // Starts near the middle on a multiple of the slide count, so the first slide shows
            // with room to scroll both ways; with 3 slides, 2147483647/2=1073741823, /3=357913941,
            // *3=1073741823, and 1073741823 % 3 = 0.
            setSelection(getCount() / 2 / imageViews.size() * imageViews.size());
        }
        setFocusableInTouchMode(true);
        updateIndicators();
        startAutoScroll();
    }

    @SuppressWarnings("deprecation")
    private void createImageViews() {
        imageViews = new ArrayList<>();
        for (int i = 0, size = items.size(); i < size; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ScaleType.FIT_XY);
            imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
            SliderItem item = items.get(i);
            // Slides without a URL use their drawable resource; otherwise the default banner
            // drawable shows while loading and on error, and the shared loader fills the view
            // later.
            if (item.getImageUrl() == null) {
                imageView.setImageResource(item.getImageResId());
            } else {
                ImageLoader.ImageListener options = ImageLoader.getImageListener(imageView,R.drawable.bg_default_banner_img,
                        R.drawable.bg_default_banner_img);
                ImageHelper.getImageLoader().get(item.getImageUrl(),options,0,0);
            }
            imageViews.add(imageView);
        }
    }

    /**
     * 更新指示点
     */
    private void updateIndicators() {
        // With fewer than two slides there is nothing to switch between, so the dot row is
        // collapsed to height 0; its height is kept and restored when dots are built again.
        if (container != null && imageViews.size() < 2) {
            if (container.getLayoutParams().height != 0) {
                containerHeight = container.getLayoutParams().height;
            }
            container.getLayoutParams().height = 0;
        } else {
            if (container != null) {
                if (container.getLayoutParams().height == 0) {
                    container.getLayoutParams().height = containerHeight;
                }
                container.removeAllViews();
                // Dot size and side margin scale with the row height; a 20 px row gives 14 px dots
                // with 4 px on each side.
                int indicatorSize = (int) (container.getLayoutParams().height * 0.7);
                int indicatorMargin = (int) (container.getLayoutParams().height * 0.2);
                LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
                indicatorParams.setMargins(indicatorMargin, 0, indicatorMargin, 0);
                for (int i = 0; i < imageViews.size(); i++) {
                    View view = new View(getContext());
                    view.setLayoutParams(indicatorParams);
                    view.setBackgroundResource(unselectedResId);
                    container.addView(view);
                }
                // Reaching this branch means at least two dots, so child 0 exists; it matches the
                // first slide chosen in initGallery, and lastPosition is reset so onItemSelected
                // clears the right dot.
                container.getChildAt(0).setBackgroundResource(selectedResId);
                lastPosition = 0;
            }

        }

    }

    /**
     * 下一个图片
     */
    final void moveToNext() {
        // A 1 px scroll runs first, then the right-key handling moves the selection one position
        // forward.
        this.onScroll(null, null, 1, 0);
        this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }

    /**
     * 关闭轮播定时器
     */
    public void stopAutoScroll() {
        // The null check makes repeated calls harmless.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    class SlideAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // With fewer than two slides the real count is used, so a single slide can't scroll;
            // otherwise Integer.MAX_VALUE positions make the banner look endless.
            return imageViews.size() < 2 ? imageViews.size() : Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each position maps to a slide by modulo; position 1073741824 with 3 slides gives
            // slide 1. All positions of a slide get the same ImageView, and convertView is
            // ignored.
            int pos = position % imageViews.size();
            // The title follows whichever slide's view was built last, which need not be the
            // selected one; an empty title leaves the old text.
            if(titleView!=null){
                SliderItem item = items.get(pos);
                if(!TextUtils.isEmpty(item.getTitle())){
                    titleView.setText(item.getTitle());
                }
            }

            return imageViews.get(pos);
        }

    }

    /**
     * Only stores the dot row, the two dot backgrounds and the delay; nothing is redrawn here.
     */
    public void setIndicator(LinearLayout container, int selectedResId, int unselectedResId,
                             int delay) {
        this.delay = delay;
        this.container = container;
        this.selectedResId = selectedResId;
        this.unselectedResId = unselectedResId;
    }



    public void startAutoScroll() {
        // Needs no running timer, at least two slides and a positive delay.
        if (this.timer == null && imageViews != null && imageViews.size() > 1) {
            if (delay > 0) {
                this.timer = new Timer();
                // The task first runs after delay ms and then every delay ms on the Timer's own
                // thread; 3000 runs it at 3 s, 6 s and 9 s.
                this.timer.schedule(new SlideTimerTask(SliderGallery.this), delay, delay);
            }
        }
    }

    /**
     * Drops any running timer first, so a delay changed through setIndicator takes effect.
     */
    public void restartAutoScroll() {
        stopAutoScroll();
        startAutoScroll();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A right swipe goes back one slide and any other fling goes forward one, with no fling
        // momentum; from x=100 to x=160 sends DPAD_LEFT.
        int keyCode;
        if (isSwipeRight(e1, e2)) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
        } else {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
        }
        this.onKeyDown(keyCode, null);
        return true;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            moveToNext();
        }

    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reports the slide under currentPosition rather than the clicked position; the bounds
        // check skips the callback if items is shorter.
        if (listener != null && currentPosition < items.size()) {
            listener.onItemClick(items.get(currentPosition));
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 1073741825 with 3 slides gives 2, so dot lastPosition is reset and dot 2 is
        // highlighted.
        currentPosition = position % imageViews.size();
        // A single slide has no dots, so dots are only changed when there are two or more.
        if (container != null && imageViews.size() > 1) {
            container.getChildAt(lastPosition).setBackgroundResource(unselectedResId);
            container.getChildAt(currentPosition).setBackgroundResource(selectedResId);
            lastPosition = currentPosition;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch other than up or cancel pauses auto-scroll, and up or cancel resumes it;
        // returning false lets the Gallery still handle the event.
        if (MotionEvent.ACTION_UP != event.getAction()
                && MotionEvent.ACTION_CANCEL != event.getAction()) {
            stopAutoScroll();
        } else {
            startAutoScroll();
        }
        return false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    public void setData(List<SliderItem> items) {
        // Copies the given list, so later changes to it don't reach the banner. Each call rebuilds
        // the views, adapter and dots, but a running timer keeps its old delay, so call reset
        // first.
        this.items.clear();
        this.items.addAll(items);
        initGallery();
    }

    /**
     * Stops the auto-scroll and drops the slides, before new ones are set.
     */
    public void reset() {
        stopAutoScroll();
        // Image views, adapter and dots stay as they are until the next setData.
        this.items.clear();
    }

    public void setOnSlideItemClickListener(OnSlideItemClickListener l) {
        listener = l;
    }

}
