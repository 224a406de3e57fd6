/*
 * Publish/subscribe bus: post pushes any object into one subject, and subscribers receive only
 * what is posted after they subscribed, filtered by class. The PublishSubject is wrapped in a
 * SerializedSubject so that posts from several threads reach subscribers one at a time.
 * getInstance returns a shared bus created on first use, while the public constructor allows
 * separate buses.
 */
package com.sj4399.comm.library.rx;

import com.sj4399.comm.library.utils.Logger;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private final Subject<Object, Object> subject;

    public RxBus() {
        subject = new SerializedSubject<>(PublishSubject.create());
    }

    public static RxBus getInstance() {
        return RxBusHolder.instance;
    }

    public void post(Object value) {
        subject.onNext(value);
    }

    /**
     * Filters with Class.isInstance, so subscribing to a supertype also receives events of its
     * subclasses.
     */
    public <T> Observable<T> ofType(Class<T> type) {
        return subject.ofType(type);
    }

    public <T> Subscription subscribe(Class<T> type, Observer<T> observer) {
        return ofType(type).subscribe(observer);
    }

    public <T> Subscription subscribeAction(final Class<T> type, Action1<T> action) {
        // Errors are logged together with the requested type instead of being left without a
        // handler.
        return ofType(type).subscribe(action, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            public void handleError(Throwable throwable) {
                Logger.error("RxBus", "type=" + type + ",error=" + throwable, throwable);
            }
        });
    }

    public static abstract class SimpleRxObserver<T> implements Observer<T> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(T value) {
            onValue(value);
        }

        public abstract void onValue(T value);
    }

    /**
     * The JVM initializes this holder class once, on the first getInstance call, so the shared bus
     * is created lazily.
     */
    private static final class RxBusHolder {
        private static final RxBus instance = new RxBus();
    }
}
