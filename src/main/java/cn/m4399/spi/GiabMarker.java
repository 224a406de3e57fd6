package cn.m4399.spi;

import cn.m4399.api.GiabResult;

import java.util.Map;

public interface GiabMarker {
    /**
     * A mark holds at most 32 characters.
     */
    int MARK_MAX_LENGTH = 32;
    /**
     * Allowed mark characters are ASCII digits, letters, underscore, "|" and "-".
     */
    String MARK_CHARSETS = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM_|-";

    /**
     * Get extra data of the marker.
     *
     * @return The extra data.
     */
    Map getExtraData();

    interface OnMarkCreatedListener {
        void onCreated(GiabResult result, String mark);
    }

    /**
     * Creates a new giab mark asynchronously.
     *
     * @param params   data for creation.
     * @param listener callback of OnMarkCreatedListener.
     */
    void asyncCreate(Map<String, String> params, OnMarkCreatedListener listener);
}
