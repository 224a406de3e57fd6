/*
 * Turns a list of SliderItem images into an auto-rotating carousel built on Gallery. setData
 * copies the items, builds one ImageView per item and installs an adapter that repeats them almost
 * endlessly when there are two or more. It then builds the indicator dots and starts a Timer whose
 * ticks reach the handler and advance one item by a simulated right D-pad press; flings become
 * left or right key presses the same way. Any touch stops the timer until ACTION_UP or
 * ACTION_CANCEL restarts it. setCustomOvalLayout must come before setData for the dots to be built
 * and the timer to start from setData.
 */
package com.sj4399.comm.library.widgets.slider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ****************自定义轮播组件**********************
 * <p/>
 * 通过{@link #setCustomOvalLayout}设置自定义小圆点。
 */
@SuppressLint("HandlerLeak")
public class SliderGallery extends Gallery implements
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, View.OnTouchListener {
    private static final int MSG_IMAGE_SLIDE = 1;
    /**
     * Null until the first setData; the adapter, startTimer and onTouch all read it, so they rely
     * on setData having run.
     */
    private List<ImageView> imageViewLists;
    /**
     * Real index (0 to size-1) of the selected item, reported to the click listener.
     */
    private int curIndex = 0;
    /**
     * Index of the dot currently drawn as focused, so onItemSelected can reset it to normal.
     */
    private int oldIndex = 0;
    private int mFocusedId;
    private int mNormalId;
    private LinearLayout mOvalLayout;
    private TextView mSliderNameText;
    private Timer mTimer;
    private int mSwitchTime;
    private List<SliderItem> mSliderDatas = new ArrayList<>();
    private OnSlideItemClickListener mOnSlideItemClickListener;
    /**
     * Remembers the dot layout's height while it is collapsed to 0 for fewer than two items, so a
     * later setData with more items can restore it.
     */
    private int mOvalHeight;

    public SliderGallery(Context context) {
        super(context);
    }

    public SliderGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SliderGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置自定义小圆点
     *
     * @param ovalLayout
     */
    public void setCustomOvalLayout(LinearLayout ovalLayout, int focusedId, int normalId,
                                    int switchTime) {
        // Auto-slide period in milliseconds; 0 or less keeps startTimer from scheduling anything.
        mSwitchTime = switchTime;
        this.mOvalLayout = ovalLayout;
        this.mFocusedId = focusedId;
        this.mNormalId = normalId;
    }

    public void setCustomOvalLayout(LinearLayout ovalLayout, TextView textView, int focusedId, int normalId,
                                    int switchTime) {
        setCustomOvalLayout(ovalLayout, focusedId, normalId, switchTime);
        this.mSliderNameText = textView;
    }

    /**
     * 初始化轮播数据。
     *
     * @param sliderDatas
     */
    public void setData(List<SliderItem> sliderDatas) {
        // Clears and refills the owned list rather than keeping the caller's list, then rebuilds
        // views, adapter, dots and timer.
        mSliderDatas.clear();
        mSliderDatas.addAll(sliderDatas);
        initViewData();
    }

    private void initViewData() {
        initImages();
        setAdapter(new SlideAdapter());
        setOnItemClickListener(this);
        setOnTouchListener(this);
        setOnItemSelectedListener(this);
        setSoundEffectsEnabled(false);
        setAnimationDuration(700);
        setUnselectedAlpha(1f);
        setSpacing(0);
        if (!imageViewLists.isEmpty()) {
            // Starts mid-range on a multiple of the item count so the first item shows with room
            // to scroll both ways: with 4 items, MAX_VALUE/2 = 1073741823, /4 = 268435455, *4 =
            // 1073741820, and 1073741820 % 4 = 0. With one item the count is 1 and this gives 0.
            setSelection((getCount() / 2) / imageViewLists.size() * imageViewLists.size());
        }
        setFocusableInTouchMode(true);
        initOvalLayout();
        // If a timer from an earlier call is still running, startTimer leaves it as is.
        startTimer();
    }

    private void initImages() {
        imageViewLists = new ArrayList<>();
        final int len = mSliderDatas.size();
        for (int i = 0; i < len; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new Gallery.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            SliderItem item = mSliderDatas.get(i);
            // Only a resource id is loaded here; when getImage() returns non-null no image is set
            // on this view.
            if (null == item.getImage()) {//返回resid
                imageView.setImageResource(item.getImageResId());
            }
            imageViewLists.add(imageView);
        }
    }

    private void initOvalLayout() {
        // With fewer than two items the dots are hidden by zeroing the height, saving a nonzero
        // height first so the else branch can restore it.
        if (null != mOvalLayout && imageViewLists.size() < 2) {
            if (mOvalLayout.getLayoutParams().height != 0) {
                mOvalHeight = mOvalLayout.getLayoutParams().height;
            }
            mOvalLayout.getLayoutParams().height = 0;
        } else if (null != mOvalLayout) {//设置自定义小圆点
            if (mOvalLayout.getLayoutParams().height == 0) {
                mOvalLayout.getLayoutParams().height = mOvalHeight;
            }
            mOvalLayout.removeAllViews();
            // Dot size is 70% of the container height and each side margin 20%; for a 20 px layout
            // that gives 14 px dots with 4 px margins.
            int px = (int) (mOvalLayout.getLayoutParams().height * 0.7);
            int margin = (int) (mOvalLayout.getLayoutParams().height * 0.2);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(px, px);
            layoutParams.setMargins(margin, 0, margin, 0);
            for (int i = 0; i < imageViewLists.size(); i++) {
                View view = new View(getContext());
                view.setLayoutParams(layoutParams);
                view.setBackgroundResource(mNormalId);
                mOvalLayout.addView(view);
            }
            // Focuses the first dot, matching the initial selection, which always maps to index 0.
            mOvalLayout.getChildAt(0).setBackgroundResource(mFocusedId);
            oldIndex = 0;
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        // Each fling becomes one key press, so it moves exactly one item instead of free
        // scrolling; only a rightward finger move of more than 50 px goes left, anything else goes
        // to the next item.
        int keyCode = isScrollingLeft(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT
                : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(keyCode, null);
        return true;
    }

    /**
     * Tests if the fling moves toward the item on the left
     *
     * @return
     */
    private boolean isScrollingLeft(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX() + 50;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    class SlideAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Two or more items report MAX_VALUE positions so the carousel appears endless; zero
            // or one item report the real count and do not loop.
            return (imageViewLists.size() < 2) ? imageViewLists.size() : Integer.MAX_VALUE;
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
            // Maps the virtual position to a real item, e.g. 1073741822 % 4 = 2.
            int index = position % imageViewLists.size();
            // Also sets the title when the view being built is the selected one.
            if (null != mSliderNameText && position == getSelectedItemPosition()) {
                SliderItem item = mSliderDatas.get(index);
                mSliderNameText.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            }
            return imageViewLists.get(index);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pauses auto-slide for the whole touch; returning false lets Gallery still handle scroll,
        // fling and click.
        if (event.ACTION_UP == event.getAction() ||
                (event.ACTION_CANCEL == event.getAction())) {
            startTimer();
        } else {
            stopTimer();
        }
        return false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        curIndex = position % imageViewLists.size();
        if (null != mSliderNameText) {
            SliderItem item = mSliderDatas.get(curIndex);
            mSliderNameText.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        }
        // Dots exist only for two or more items, so swapping is skipped otherwise.
        if (mOvalLayout != null && imageViewLists.size() > 1) {
            mOvalLayout.getChildAt(oldIndex).setBackgroundResource(mNormalId);
            mOvalLayout.getChildAt(curIndex).setBackgroundResource(mFocusedId);
            oldIndex = curIndex;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (null != mOnSlideItemClickListener) {
            // Reports curIndex, the real index of the selected item, not the virtual adapter
            // position.
            mOnSlideItemClickListener.onItemClick(curIndex);
        }
    }

    /**
     * Item点击事件监听。
     */
    public interface OnSlideItemClickListener {
        void onItemClick(int index);
    }

    public void setOnSlideItemClickListener(
            OnSlideItemClickListener l) {
        mOnSlideItemClickListener = l;
    }

    public void stopTimer() {
        // A cancelled Timer cannot be scheduled again, so the field is nulled to let startTimer
        // create a fresh one.
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void startTimer() {
        // Keeps at most one timer and needs two or more items and a positive period; the first
        // tick comes after one period, then one every period.
        if (null == mTimer && imageViewLists.size() > 1 && mSwitchTime > 0) {
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {
                public void run() {
                    // TimerTask runs on the Timer's background thread, so it only posts a message
                    // and leaves the view work to the handler.
                    handler.sendMessage(handler.obtainMessage(MSG_IMAGE_SLIDE));
                }
            }, mSwitchTime, mSwitchTime);
        }
    }

    // Handler 用来接收定时器发送的轮播消息
    private Handler handler = new Handler() {
        // Runs on the looper of the thread that created the view, where moving the selection is
        // done.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_IMAGE_SLIDE:
                    scrollToRight();
                    break;
                default:
                    break;
            }
        }
    };

    private void scrollToRight() {
        onScroll(null, null, 1, 0);
        // A right D-pad press moves the selection to the next item with the 700 ms animation set
        // in initViewData.
        onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
    }
}
