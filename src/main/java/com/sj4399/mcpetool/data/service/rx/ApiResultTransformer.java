/*
 * Supplies a reusable Rx transformer for API calls: each BaseResponse is re-emitted through a
 * one-item observable, and the resulting stream is then composed with
 * RxTransformers.applyIoToMain.
 */
package com.sj4399.mcpetool.data.service.rx;

import com.sj4399.comm.library.rx.RxTransformers;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 网络请求结果转换器
 */
public class ApiResultTransformer {
    /**
     * Every response passes through unchanged, code 200009 included, and then goes through
     * RxTransformers.applyIoToMain().
     */
    public static <T> Observable.Transformer<BaseResponse<T>, BaseResponse<T>> apiTransformer() {
        return new Observable.Transformer<BaseResponse<T>, BaseResponse<T>>() {
            public Observable<BaseResponse<T>> transform(Observable<BaseResponse<T>> responseObservable) {
                // flatMap maps every response to justData(response), so the output holds the same
                // items in the same order; call only forwards to toObservable.
                return responseObservable.flatMap(new Func1<BaseResponse<T>, Observable<BaseResponse<T>>>() {
                    public Observable<BaseResponse<T>> toObservable(BaseResponse<T> tBaseResponse) {
                        // 该错误码目前不做额外处理
                        if (tBaseResponse.getCode() != 200009) {
                        }
                        return justData(tBaseResponse);
                    }

                    public Observable<BaseResponse<T>> call(BaseResponse<T> tBaseResponse) {
                        return toObservable(tBaseResponse);
                    }
                })
                        .compose(RxTransformers.<BaseResponse<T>>applyIoToMain());
            }

            // Transformer is a Func1 over observables, so compose invokes this call, which
            // forwards to transform.
            @Override
            public Observable<BaseResponse<T>> call(Observable<BaseResponse<T>> responseObservable) {
                return transform(responseObservable);
            }
        };
    }

    /**
     * 构建一个observable，用于发射数据
     */
    private static <T> Observable<T> justData(final T o) {
        // Each subscription emits the value once and then completes; if onNext throws, the
        // exception goes to onError. The cast is unchecked because the OnSubscribe is typed with
        // Object.
        return (Observable<T>) Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber subscriber) {
                emit(subscriber);
            }

            public void emit(Subscriber<? super T> subscriber) {
                try {
                    subscriber.onNext((T) o);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }
}
