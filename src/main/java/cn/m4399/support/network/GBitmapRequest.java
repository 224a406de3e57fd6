/*
 * Downloads an image with an uncached POST and decodes the body into a Bitmap for one
 * GBitmapListener: decoded images reach onSuccess, undecodable data reaches onFailure, and
 * transport errors reach onError through the error listener built in the constructor.
 */
package cn.m4399.support.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

public class GBitmapRequest extends Request<Bitmap> {

    private GBitmapListener mListener;

    public GBitmapRequest(String url, final GBitmapListener listener) {
        super(Method.POST, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error);
            }
        });

        mListener = listener;
        // 禁止缓存
        setShouldCache(false);
    }

    @Override
    protected void deliverResponse(Bitmap response) {
        if (mListener != null) {
            if (response != null) {
                mListener.onSuccess(response);
            } else {
                mListener.onFailure("Parse network data error...");
            }
        }
    }

    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        try {
            // decodeByteArray returns null instead of throwing on bad data; that null is delivered
            // as a success, and deliverResponse turns it into onFailure.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            // An exception calls onFailure here, and the returned error later reaches onError, so
            // both callbacks can fire for one request.
            if (mListener != null) {
                mListener.onFailure(e.getMessage());
            }
            return Response.error(new ParseError(e));
        }
    }
}
