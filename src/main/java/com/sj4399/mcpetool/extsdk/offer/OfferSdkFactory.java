/*
 * Creates the reflective offer SDK wrapper bound to the given activity.
 */
package com.sj4399.mcpetool.extsdk.offer;

import android.app.Activity;

public class OfferSdkFactory {
    public static IOfferSdk create(Activity activity) {
        return new OfferSdkWrapper(activity);
    }
}
