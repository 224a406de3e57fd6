package com.sj4399.libs.adsdk;

import android.app.Activity;

/**
 * Stand-in for the offer-wall ad SDK that OfferSdkWrapper loads by reflection (an ad service, not
 * rebuilt): it starts no ad network and shows no offers.
 */
public class IntergateSDK {
    private static final IntergateSDK INSTANCE = new IntergateSDK();

    public static IntergateSDK getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
    }

    public void initDianleSDKAtSplash(Activity activity) {
    }

    public void setUserId(Activity activity, String userId) {
    }

    public void showOffers(Activity activity, String clickSource) {
    }
}
