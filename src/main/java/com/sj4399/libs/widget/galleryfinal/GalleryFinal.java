/*
 * Static front door of the picker. init stores the CoreConfig; each open call records the request
 * code, callback and function config in static fields and starts either the camera or the album
 * activity. Those activities later call deliverSuccess or deliverFailure, which route the result
 * to the recorded callback with the recorded request code. The state is shared by all callers, so
 * opening the picker again before a result arrives replaces the earlier callback and code.
 */
package com.sj4399.libs.widget.galleryfinal;

import android.content.Context;
import android.content.Intent;

import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Entry of the photo picker: init() once with a CoreConfig, then open the album (one or several
 * photos) or the camera; the chosen photos come back through the callback.
 */
public class GalleryFinal {

    /**
     * Internal mode values for open; they pick the activity and the multi flag and are separate
     * from the caller's request code.
     */
    static final int REQUEST_GALLERY_SINGLE = 1;
    static final int REQUEST_GALLERY_MUTI = 2;
    static final int REQUEST_CAMERA = 3;

    private static CoreConfig mCoreConfig;
    private static FunctionConfig mCurrentFunctionConfig;
    private static int mRequestCode;
    /**
     * Callback of the most recent open only; it is stored even when null, and results are then
     * dropped.
     */
    private static OnHanlderResultCallback mCallback;

    public static void init(CoreConfig coreConfig) {
        mCoreConfig = coreConfig;
        // The core config's function config is current until an open call replaces it.
        mCurrentFunctionConfig = coreConfig.getFunctionConfig();
    }

    public static CoreConfig getCoreConfig() {
        return mCoreConfig;
    }

    public static FunctionConfig getFunctionConfig() {
        return mCurrentFunctionConfig;
    }

    public static OnHanlderResultCallback getCallback() {
        return mCallback;
    }

    public static int getRequestCode() {
        return mRequestCode;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        // Falls back to the default function config from init; before init, null is passed on and
        // open reports the failure.
        openGallerySingle(requestCode, mCoreConfig == null ? null : mCoreConfig.getFunctionConfig(), callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, REQUEST_GALLERY_SINGLE);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, REQUEST_GALLERY_MUTI);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        openCamera(requestCode, mCoreConfig == null ? null : mCoreConfig.getFunctionConfig(), callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, config, callback, REQUEST_CAMERA);
    }

    private static void open(int requestCode, FunctionConfig config, OnHanlderResultCallback callback, int mode) {
        // Without init there is no context to start from, so the caller gets a failure with its
        // own request code and no state changes.
        if (mCoreConfig == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "GalleryFinal is not initialised");
            }
            return;
        }
        mRequestCode = requestCode;
        mCallback = callback;
        mCurrentFunctionConfig = config;
        Context context = mCoreConfig.getContext();
        // Camera mode starts PhotoCaptureActivity; both gallery modes start PhotoSelectActivity
        // and differ only in the EXTRA_MUTI flag set next.
        Intent intent = new Intent(context, mode == REQUEST_CAMERA ? PhotoCaptureActivity.class : PhotoSelectActivity.class);
        intent.putExtra(PhotoSelectActivity.EXTRA_MUTI, mode == REQUEST_GALLERY_MUTI);
        // The stored context need not be an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Package-private so only the picker's activities report; a null callback silently drops the
     * result.
     */
    static void deliverSuccess(List<PhotoInfo> photos) {
        if (mCallback != null) {
            mCallback.onHanlderSuccess(mRequestCode, photos);
        }
    }

    static void deliverFailure(String message) {
        if (mCallback != null) {
            mCallback.onHanlderFailure(mRequestCode, message);
        }
    }

    /**
     * Receives the photos the user chose, or why nothing was chosen.
     */
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
