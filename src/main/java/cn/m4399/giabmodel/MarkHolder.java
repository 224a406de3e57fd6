/*
 * Wraps a value given as an order mark so callers can use it as a GiabMarker. A GiabMarker is
 * delegated to directly and marked reusable, with empty text. Any other value keeps its string
 * form, and an anonymous marker hands the value straight back with GiabResult.OK and empty extra
 * data; this holder is marked not reusable.
 */
package cn.m4399.giabmodel;

import cn.m4399.api.GiabResult;
import cn.m4399.spi.GiabMarker;

import java.util.HashMap;
import java.util.Map;

/**
 * The helper of {@link GiabMarker}
 */
public class MarkHolder<T> {
    private final GiabMarker mMarker;
    private final boolean mReusable;
    private final String mText;

    public MarkHolder(T mark) {
        if (mark instanceof GiabMarker) {
            mMarker = (GiabMarker) mark;
            mReusable = true;
            mText = "";
        } else {
            mText = mark.toString();
            mMarker = new GiabMarker() {
                @Override
                public void asyncCreate(Map<String, String> userInfo, GiabMarker.OnMarkCreatedListener listener) {
                    // Runs the listener synchronously, before asyncCreate returns, passing the
                    // wrapped value cast to String as the created mark.
                    listener.onCreated(GiabResult.OK, (String) mark);
                }

                @Override
                public Map getExtraData() {
                    return new HashMap();
                }
            };
            mReusable = false;
        }
    }

    public void asyncCreate(Map<String, String> userInfo, GiabMarker.OnMarkCreatedListener listener) {
        mMarker.asyncCreate(userInfo, listener);
    }

    /**
     * Whether the marker can be reused.
     */
    public boolean reusable() {
        return mReusable;
    }

    public final Map getExtraData() {
        return mMarker.getExtraData();
    }

    @Override
    public String toString() {
        // Empty when a GiabMarker was wrapped; otherwise the value's toString taken at
        // construction.
        return mText;
    }
}
