/*
 * Wraps the request library's listener so callers get the page text on success and a message
 * string on failure; parse decodes the response bytes with the encoding chosen at construction.
 */
package com.sj4399.mcpetool.api;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Request;

/**
 * A page's HTML as text in the given encoding, for the old news article screen.
 */
public class HtmlRequest extends Request<String> {

    public interface Listener {
        void onSuccess(String content);

        void onFailure(String msg);
    }

    private final String encoding;

    public HtmlRequest(String url, String encoding, final Listener listener) {
        super(url, new com.duowan.mobile.netroid.Listener<String>() {
            @Override
            public void onSuccess(String response) {
                listener.onSuccess(response);
            }

            @Override
            public void onError(NetroidError error) {
                // A missing error message arrives as the text "null".
                listener.onFailure(String.valueOf(error.getMessage()));
            }
        });
        this.encoding = encoding;
    }

    @Override
    protected String parse(byte[] data, String charset) throws Exception {
        // The charset passed in is ignored in favour of the constructor's encoding.
        return new String(data, encoding);
    }
}
