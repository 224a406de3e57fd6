/*
 * Provides an error handler that discards the Throwable, for passing as the onError argument of
 * RxJava subscriptions so that failures end the stream silently.
 */
package com.sj4399.comm.library.rx;

import rx.functions.Action1;

public final class ErrorActions {

    public static final Action1<Throwable> emptyErrorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            handleError(throwable);
        }

        public void handleError(Throwable throwable) {

        }
    };

}
