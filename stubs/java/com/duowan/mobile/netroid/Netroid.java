// Stand-in for the Netroid HTTP library (not served by any registry): makes a request queue.
package com.duowan.mobile.netroid;

import android.content.Context;

import com.duowan.mobile.netroid.cache.DiskCache;

public class Netroid {

    public static RequestQueue newRequestQueue(Context context, DiskCache cache) {
        return new RequestQueue(4);
    }
}
