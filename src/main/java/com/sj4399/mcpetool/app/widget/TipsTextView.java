/*
 * A TextView that cycles through a list of tips. Each new tip is shown with a text-colour
 * animation across a gradient. setTips, setColorGradient, setTipDisplayDuration, setNextTipDelay
 * and setNextStrategy must be called before startUpdateTips. That method picks an order, random or
 * reverse strategy and hands the update to a Handler that reposts itself every nextTipDelay.
 * Clicks are sent to a list of listeners, and each click shows the next tip at once. The loop
 * stops on detach and restarts on reattach.
 */
package com.sj4399.mcpetool.app.widget;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * This widget is used for a remind of multiple tips of content.
 * Multiple kind of tip strategic and self-defined delay time are support.
 * 带有动画功能的引导内容展示微件
 */
@SuppressLint("AppCompatCustomView")
public class TipsTextView
        extends TextView {

    /**
     * Created in the instance initializer, so it is bound to the looper of the thread that
     * constructs the view.
     */
    private TipsHandler tipsHandler;

    /**
     * Stays false until init has installed the dispatching listener; after that,
     * setOnClickListener adds to the list instead of replacing it.
     */
    private boolean preventSetOnClickListener;

    private ArrayList<OnClickListener> listeners = new ArrayList<>();

    private List<String> tips;

    private int[] colorGradient;

    /**
     * Read by the handler on every repost, so a change takes effect from the next tip onward.
     */
    private long nextTipDelay;

    /**
     * Defaults to 0, which is ORDER.
     */
    private int strategy;

    /**
     * Length of each colour animation in milliseconds.
     */
    private long tipDisplayDuration;

    public TipsTextView(Context context) {
        super(context);
        init();
    }

    public TipsTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TipsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    {
        // Instance initializers run before the constructor body, so the handler exists when init
        // runs.
        tipsHandler = new TipsHandler();
    }

    private void init() {
        tipsHandler.viewRef = new WeakReference<>(this);
        // The single real listener hands each click to every non-null listener in the list, in the
        // order they were added.
        super.setOnClickListener(v -> {
            for (OnClickListener listener : listeners) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        preventSetOnClickListener = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // pendingTask is set only after startUpdateTips. Detaching removed its posts, so it is
        // restarted here and shows the next tip at once.
        if (tipsHandler.pendingTask != null) {
            tipsHandler.removeCallbacks(tipsHandler.pendingTask);
            tipsHandler.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears every post, so the self-reposting loop stops while the view is detached.
        tipsHandler.removeCallbacksAndMessages(null);
    }

    public List<String> getTips() {
        return tips;
    }

    /**
     * The list is kept by reference; ReverseTipStrategy later reverses it in place.
     */
    public TipsTextView setTips(List<String> tips) {
        this.tips = tips;
        return this;
    }

    public int[] getColorGradient() {
        return colorGradient;
    }

    public TipsTextView setColorGradient(int... colorGradient) {
        this.colorGradient = colorGradient;
        return this;
    }

    public long getTipDisplayDuration() {
        return tipDisplayDuration;
    }

    public TipsTextView setTipDisplayDuration(long tipDisplayDuration) {
        this.tipDisplayDuration = tipDisplayDuration;
        return this;
    }

    public long getNextTipDelay() {
        return nextTipDelay;
    }

    public TipsTextView setNextTipDelay(long delay) {
        this.nextTipDelay = delay;
        return this;
    }

    public TipsTextView addOnClickListener(OnClickListener listener) {
        listeners.add(listener);
        return this;
    }

    public TipsTextView removeOnClickListener(OnClickListener listener) {
        listeners.remove(listener);
        return this;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Before init finishes, the call passes straight through. After that, listeners are
        // collected, and a null one is added but skipped when a click is dispatched.
        if (!preventSetOnClickListener) {
            super.setOnClickListener(l);
        } else {
            addOnClickListener(l);
        }
    }

    public static final int ORDER = 0;

    public static final int REVERSE = 1;

    public static final int RANDOM = 2;

    public TipsTextView setNextStrategy(int strategy) {
        this.strategy = strategy;
        return this;
    }

    public void startUpdateTips() {
        TipStrategy<String> tipStrategy;
        switch (strategy) {
            // default sits above ORDER, so any unknown value falls through to ordered tips.
            default:
            case ORDER:
                tipStrategy = new OrderTipStrategy<>(tips);
                break;
            case REVERSE:
                tipStrategy = new ReverseTipStrategy<>(tips);
                break;
            case RANDOM:
                tipStrategy = new RandomTipStrategy<>(tips);
                break;
        }
        // Each run sets the next tip and animates textColor through the gradient colours, using
        // ArgbEvaluator so the colours blend per channel.
        Runnable updateInfo = () -> {
            setText(tipStrategy.next());
            ObjectAnimator animator = ObjectAnimator.ofInt(this, "textColor", colorGradient);
            animator.setEvaluator(new ArgbEvaluator());
            animator.setDuration(tipDisplayDuration).start();
        };
        // Each call adds one more click listener; a click reschedules and posts the update right
        // away.
        addOnClickListener(v -> tipsHandler.schedule(updateInfo).start());
        // The first tip is posted with no delay.
        tipsHandler.schedule(updateInfo).start();
    }

    private static abstract class TipStrategy<T> {
        protected List<T> items;

        public TipStrategy(List<T> items) {
            this.items = items;
        }

        public int getSize() {
            return items.size();
        }

        public abstract T next();
    }

    private static class OrderTipStrategy<T>
            extends TipStrategy<T> {
        private int index;

        public OrderTipStrategy(List<T> items) {
            super(items);
            index = 0;
        }

        @Override
        public T next() {
            // The index wraps with the size: for 3 tips it returns items 0, 1, 2, 0 and so on. An
            // empty list makes the modulo throw ArithmeticException.
            return items.get(index++ % getSize());
        }
    }

    private static class ReverseTipStrategy<T>
            extends OrderTipStrategy<T> {
        public ReverseTipStrategy(List<T> items) {
            super(items);
            // This reverses the shared list itself, so getTips also returns it in reversed order
            // afterwards.
            Collections.reverse(this.items);
        }
    }

    private static class RandomTipStrategy<T>
            extends TipStrategy<T> {

        private Random random;

        {
            random = new Random();
        }

        public RandomTipStrategy(List<T> items) {
            super(items);
        }

        @Override
        public T next() {
            // Tips can repeat back to back. An empty list makes nextInt throw
            // IllegalArgumentException.
            return items.get(random.nextInt(getSize()));
        }
    }

    /**
     * Holds the current wrapped task and a weak reference to the view. The task keeps reposting
     * itself only while get() still returns the view.
     */
    private static class TipsHandler
            extends Handler {

        private Runnable pendingTask;

        private WeakReference<TipsTextView> viewRef;

        TipsHandler() {
        }

        /**
         * Posts without a delay; later runs are spaced by nextTipDelay.
         */
        public void start() {
            post(pendingTask);
        }

        public TipsHandler schedule(Runnable task) {
            if (pendingTask != null) {
                removeCallbacks(pendingTask);
            }
            // the task reposts itself while the view is still referenced
            pendingTask = () -> {
                task.run();
                TipsTextView view = viewRef != null ? viewRef.get() : null;
                if (view != null) {
                    postDelayed(pendingTask, view.nextTipDelay);
                }
            };
            return this;
        }
    }

}
