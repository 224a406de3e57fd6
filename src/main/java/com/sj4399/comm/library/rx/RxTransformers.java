package com.sj4399.comm.library.rx;

import android.support.annotation.NonNull;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class RxTransformers {

    private RxTransformers() {
    }

    /**
     * Raw and shared across all element types. It only moves threads and never changes element
     * type, so the unchecked cast in applyIoToMain holds.
     */
    private final static Observable.Transformer ioToMainTransformer = new Observable.Transformer() {
        @Override
        public Object call(Object tObservable) {
            // Upstream work runs on the io scheduler and emissions are delivered on the Android
            // main thread.
            return ((Observable<?>) tObservable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    private final static Observable.Transformer ioToIoTransformer = new Observable.Transformer() {
        @Override
        public Object call(Object tObservable) {
            return ((Observable<?>) tObservable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io());
        }
    };

    /**
     * Work on the io scheduler, results on the main thread.
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<T, T> applyIoToMain() {
        return ioToMainTransformer;
    }

    /**
     * Binds a subscription to the lifecycle. When the lifecycle event occurs, the observable will automatically be disposed.
     *
     * @param lifecycle            The lifecycle sequence
     * @param event                The lifecycle event where the observable must be disposed
     * @param <T>                  the lifecycle type matching the source's type
     * @return Observable.Transformer An observable transformer that unsubscribes the subscription at the specified moment.
     */
    @NonNull
    public static <T> Observable.Transformer<T, T> untilEvent(final Observable<RxLifeCycleEvent> lifecycle, @NonNull final RxLifeCycleEvent event) {
        // A new transformer per call, because it captures lifecycle and event.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> o) {
                return applyUntil(o);
            }

            public Observable<T> applyUntil(Observable<T> source) {

                // takeFirst emits the first matching stage, and takeUntil then unsubscribes
                // upstream and completes downstream. Events other than the match, before or after,
                // have no effect.
                return source.takeUntil(lifecycle.takeFirst(new Func1<RxLifeCycleEvent, Boolean>() {
                    @Override
                    public Boolean call(RxLifeCycleEvent stage) {
                        return matches(stage);
                    }

                    public Boolean matches(RxLifeCycleEvent stage) {
                        return stage.equals(event);
                    }
                }));
            }
        };
    }

}
