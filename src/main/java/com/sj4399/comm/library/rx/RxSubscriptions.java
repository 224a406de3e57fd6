package com.sj4399.comm.library.rx;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class RxSubscriptions {

    private RxSubscriptions() {
    }

    /**
     * A CompositeSubscription that can take new subscriptions: the given one while it is live,
     * otherwise a new one (an unsubscribed composite would cancel whatever is added to it).
     */
    public static CompositeSubscription ensureSubscription(CompositeSubscription subscription) {
        if (subscription == null || subscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }
        return subscription;
    }

    /**
     * Unsubscribes each live one; nulls are skipped.
     */
    public static void unsubscribe(Subscription... subscriptions) {
        if (subscriptions == null) {
            return;
        }
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
