package cn.m4399.support.network;

import android.graphics.Bitmap;

import com.android.volley.VolleyError;

/**
 * Response for request a image from network, download & decode it to bitmap.
 */
public interface GBitmapListener {

    /**
     * Response success.
     */
    void onSuccess(Bitmap bitmap);

    /**
     * Response received, but the data could not be decoded.
     */
    void onFailure(String message);

    /**
     * Response failed.
     */
    void onError(VolleyError error);
}
