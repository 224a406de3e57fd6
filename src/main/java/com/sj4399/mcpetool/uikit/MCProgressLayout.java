/*
 * Stacks a loading panel and an error panel, each inflated from a layout chosen by XML attributes,
 * and switches between them with short fades. The constructor adds both panels and sends taps on
 * the error panel to the reload listener. bindChildViews or reset must run before setLoading or
 * showError, because those read loadingView and errorView, which stay null until bound. setLoading
 * also steps a dotted loading text through state 0, 1 and 2 by way of showLoadingRunnable and the
 * handler.
 */
package com.sj4399.mcpetool.uikit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.R;

public class MCProgressLayout extends FrameLayout {
    /**
     * Package-visible copies of progressChild and errorChild; the show and hide methods work on
     * these, not on the private fields.
     */
    View loadingView;
    View errorView;
    private View progressChild;
    private View errorChild;
    /**
     * Next dot step for showLoadingRunnable: 0 shows one dot, 1 two, 2 three, then it wraps back
     * to 0.
     */
    int state = 0;

    public MCProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_progress_layout, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MCProgressLayout);
        // Styleable index 0 picks the loading layout, default view_progress_default, and index 1
        // below picks the error layout, default view_progress_error; attachToRoot is false so
        // addView places each while their layout_ attributes still apply.
        View progress = inflater.inflate(typedArray.getResourceId(0, R.layout.view_progress_default), this, false);
        addView(progress);
        progressChild = progress;
        loadingText = (TextView) progress.findViewById(R.id.tv_progress_loading);
        animImage = (ImageView) progress.findViewById(R.id.iv_progress_anim);
        // The loading layout's iv_progress_anim must have an AnimationDrawable background, or this
        // cast fails.
        animation = (AnimationDrawable) animImage.getBackground();
        View error = inflater.inflate(typedArray.getResourceId(1, R.layout.view_progress_error), this, false);
        errorLayout = (RelativeLayout) error.findViewById(R.id.rl_progress_error);
        addView(error);
        errorChild = error;
        typedArray.recycle();
        // The listener is read at tap time, so it may be set after construction; with none set a
        // tap does nothing.
        errorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) {
                    reloadListener.onReload();
                }
            }
        });
    }

    /**
     * Takes the progress and error views that the constructor added.
     */
    public void bindChildViews() {
        loadingView = progressChild;
        errorView = errorChild;
    }

    TextView loadingText;
    private ImageView animImage;
    private AnimationDrawable animation;
    @TargetApi(13)
    public void setLoading(boolean loading) {
        // Showing restarts the frame animation only if it is stopped and posts one dot step 250 ms
        // later; hiding stops it, drops every pending step and makes the whole layout GONE, which
        // showError does not undo.
        if (loading) {
            if (!animation.isRunning()) {
                animation.start();
            }
            handler.postDelayed(showLoadingRunnable, 250);
            this.setVisibility(VISIBLE);
        } else {
            if (animation.isRunning()) {
                animation.stop();
            }
            handler.removeCallbacks(showLoadingRunnable);
            this.setVisibility(GONE);
        }
        // From API 13 the panels fade over the platform's short animation time, with visibility
        // set before the fade and again when it ends; each call replaces the end listener that a
        // previous call left on the same view's animator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
            loadingView.setVisibility(loading ? VISIBLE : GONE);
            loadingView.animate()
                    .setDuration(duration)
                    .alpha(loading ? 1 : 0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            loadingView.setVisibility(loading ? VISIBLE : GONE);
                        }
                    });
            errorView.setVisibility(GONE);
            errorView.animate()
                    .setDuration(duration)
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            errorView.setVisibility(GONE);
                        }
                    });
        } else {
            loadingView.setVisibility(loading ? VISIBLE : GONE);
            errorView.setVisibility(GONE);
        }
    }

    /**
     * Binds the child views and goes back to the first state: the loading view shown at full
     * opacity, the error view hidden.
     */
    public void reset() {
        bindChildViews();
        state = 0;
        // Alpha goes back to 1 on both, undoing a fade to 0, so a panel later shown without a fade
        // is not transparent.
        loadingView.setAlpha(1);
        loadingView.setVisibility(VISIBLE);
        errorView.setAlpha(1);
        errorView.setVisibility(GONE);
    }

    private RelativeLayout errorLayout;
    @TargetApi(13)
    public void showError() {
        // The loading panel fades out and the error panel fades in; the frame animation and any
        // pending dot step are left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int duration = getResources().getInteger(android.R.integer.config_shortAnimTime);
            loadingView.setVisibility(GONE);
            loadingView.animate()
                    .setDuration(duration)
                    .alpha(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            loadingView.setVisibility(GONE);
                        }
                    });
            errorView.setVisibility(VISIBLE);
            errorView.animate()
                    .setDuration(duration)
                    .alpha(1)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            errorView.setVisibility(VISIBLE);
                        }
                    });
        } else {
            loadingView.setVisibility(GONE);
            errorView.setVisibility(VISIBLE);
        }
    }

    /**
     * Bound to the thread that creates the view; messages 0, 1 and 2 set one, two and three dots,
     * repeating the text the runnable has just set, and other values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadingText.setText("努力加载中.");
                    break;
                case 1:
                    loadingText.setText("努力加载中..");
                    break;
                case 2:
                    loadingText.setText("努力加载中...");
                    break;
            }
        }
    };

    /**
     * Advances one step per run and never reposts itself, so the dots move once per
     * setLoading(true); for example, with state 1 a run shows two dots, sets state to 2 and sends
     * message 1.
     */
    Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingText != null && handler != null) {
                switch (state) {
                    case 0:
                        state = 1;
                        loadingText.setText("努力加载中.");
                        handler.sendEmptyMessage(0);
                        break;
                    case 1:
                        state = 2;
                        loadingText.setText("努力加载中..");
                        handler.sendEmptyMessage(1);
                        break;
                    case 2:
                        state = 0;
                        loadingText.setText("努力加载中...");
                        handler.sendEmptyMessage(2);
                        break;
                }
            }
        }
    };

    public interface OnReloadListener {
        void onReload();
    }

    OnReloadListener reloadListener;
    public void setOnReloadListener(OnReloadListener listener) {
        this.reloadListener = listener;
    }
}
