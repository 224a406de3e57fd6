/*
 * Offer SDK contract: initialise, initialise at splash, set user id, show offers.
 */
package com.sj4399.mcpetool.extsdk.offer;

public interface IOfferSdk {
    void init();

    void initDianleSDKAtSplash();

    void setUserId(String userid);

    void showOffers(String clickSource);
}
