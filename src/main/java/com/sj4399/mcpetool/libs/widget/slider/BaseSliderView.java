package com.sj4399.mcpetool.libs.widget.slider;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * When you want to implement your own slider view, please extend BaseSliderView.
 * All custom sliderView should extend BaseSliderView and implement getView() method.
 */
public abstract class BaseSliderView {
    protected Context context;

    /**
     * Bundle info, the key must be String type
     */
    private Bundle bundle;
    protected String url;
    protected File file;
    /**
     * 0 means no resource. The same holds for placeholderResId and errorResId.
     */
    protected int imageResId;
    protected int placeholderResId;
    protected int errorResId;
    protected OnSliderClickListener onSliderClickListener;

    public BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public BaseSliderView setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    /**
     * set a url as a image
     *
     * @param url url for the image File
     */
    public BaseSliderView setUrl(String url) {
        // A url is refused once a file or a non-zero resource id is set. Calling setUrl again only
        // replaces the url.
        if (file != null || imageResId != 0) {
            throw new IllegalStateException("Call multi image function,you only have permission to call it once");
        }
        this.url = url;
        return this;
    }

    /**
     * set a resource id as a image
     *
     * @param resId resource id for the image File
     */
    public BaseSliderView setImageResId(int resId) {
        // A resource id is refused once a url or file is set. Passing 0 leaves the slider with no
        // resource image.
        if (url != null || file != null) {
            throw new IllegalStateException("Call multi image function,you only have permission to call it once");
        }

        this.imageResId = resId;
        return this;
    }

    /**
     * set the data passed to the click listener
     *
     * @param bundle
     */
    public BaseSliderView setBundle(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    /**
     * return the Context
     *
     * @return
     */
    public Context getContext() {
        return context;
    }

    public Bundle getBundle() {
        return bundle;
    }

    /**
     * set a slider Click listener
     *
     * @param onSliderClickListener
     */
    public BaseSliderView setOnSliderClickListener(OnSliderClickListener onSliderClickListener) {
        this.onSliderClickListener = onSliderClickListener;
        return this;
    }

    /**
     * the extended class have to implement getView(), which is called by the adapter,
     * every extended class have to build their own view.
     *
     * @return return the View to show in the viewpager
     */
    public abstract View getView();

    /**
     * binds a throttled click on the built view to the slider click listener.
     *
     * @param target the view that receives the clicks
     */
    protected void bindClick(View target) {
        // throttleFirst passes the first click and drops the rest for one second, so a quick
        // double tap fires the listener once.
        RxView.clicks(target)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The listener and bundle are read at click time, so they may be set or
                        // cleared after the view is built.
                        if (onSliderClickListener != null) {
                            onSliderClickListener.onSliderClick(getBundle());
                        }
                    }
                });
    }

    /**
     * a tiny interface to add listener
     */
    public interface OnSliderClickListener {
        /**
         * when you Click the Slider, you get the data from {@link BaseSliderView#getBundle()}.
         *
         * @param bundle the bundle of the slider
         */
        void onSliderClick(Bundle bundle);
    }
}
