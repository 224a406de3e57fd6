package com.sj4399.comm.library.rx;

import rx.Observable;

public final class RxTransformers {

    private RxTransformers() {
    }

    /**
     * Work on the io scheduler, results on the main thread; the same transformer as
     * RxTransformers2.applyIoToMain.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return RxTransformers2.applyIoToMain();
    }

    public static <T> Observable.Transformer<T, T> ioToMain() {
        return RxTransformers2.applyIoToMain();
    }
}
