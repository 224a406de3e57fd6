/*
 * Detects and handles a server result that reports the account as logged in on another device.
 * checkLogin queries the user state service on an IO thread and delivers the result on the main
 * thread. throwIfLoginConflict turns a result with the conflict code into a
 * LoginOtherDeviceException. The handleLoginError overloads react to it by showing its message,
 * logging out through the login SDK and finishing the current activity. Bit flags let a caller
 * skip any of these three steps.
 */
package com.sj4399.mcpetool.exception;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StolenLogin {

    public interface GetContextCallback {
        Context getContext();

        Activity getActivity();
    }

    private static boolean isOtherDeviceException(Throwable throwable) {
        return throwable != null && LoginOtherDeviceException.class.isInstance(throwable);
    }


    /**
     * A result counts as a conflict only when it is non-null and its code equals 20023; every
     * other code passes through untouched.
     */
    private static boolean isOtherDeviceResponse(BaseResult result) {
        return result != null && result.getCode() == 20023;
    }

    public static void throwIfLoginConflict(BaseResult result) throws LoginOtherDeviceException {
        if (isOtherDeviceResponse(result)) {
            throw new LoginOtherDeviceException(result);
        }
    }

    public static void handleLoginError(Object context, Throwable throwable) {
        handleLoginError(context, throwable, 0);
    }

    /**
     * Any other throwable, including null, is ignored here; the cast selects the overload that
     * does the work.
     */
    public static void handleLoginError(Object context, Throwable throwable, int flag) {
        if (isOtherDeviceException(throwable)) {
            handleLoginError(context, (LoginOtherDeviceException) throwable, flag);
        }
    }

    public static void handleLoginError(Object object, LoginOtherDeviceException exception) {
        handleLoginError(object, exception, 0);
    }

    /**
     * The host object decides what can be done. An Activity gives both context and activity, and a
     * Fragment gives its own pair. A Context or View gives only a context, so no activity is
     * finished for those. With flag 0 all three steps run; with FLAG_HIDE_TOAST | FLAG_HIDE_LOGOUT
     * (0x06) only the activity is finished.
     */
    public static void handleLoginError(Object object, LoginOtherDeviceException exception, int flag) {
        Context context = null;
        Activity activity = null;
        if (object instanceof Activity) {
            activity = (Activity) object;
            context = activity;
        } else if (object instanceof Fragment) {
            activity = ((Fragment) object).getActivity();
            context = ((Fragment) object).getContext();
        } else if (object instanceof Context) {
            context = (Context) object;
        } else if (object instanceof View) {
            context = ((View) object).getContext();
        } else {
            // An object of any other type is only reported through a printed stack trace; logout
            // still runs because it needs no context.
            ThrowableExtension.printStackTrace(new RuntimeException(String.format("%s instance of %s is expected?", object.toString(), object.getClass().getSimpleName())));
        }
        //show toast
        if ((flag & FLAG_HIDE_TOAST) == 0 && context != null) {
            ToastUtils.show(context, exception.getMessage());
        }
        //do logout
        if ((flag & FLAG_HIDE_LOGOUT) == 0) {
            LoginSdkManager.getInstance().doLogout();
        }
        //finish activity
        if ((flag & FLAG_HIDE_FINISH_ACTIVITY) == 0 && activity != null) {
            activity.finish();
        }
    }

    /**
     * Each flag is a distinct bit (0x01, 0x02, 0x04), so callers combine them with | and each step
     * tests its own bit.
     */
    static final int FLAG_HIDE_FINISH_ACTIVITY = 0x01;
    static final int FLAG_HIDE_TOAST = 0x01 << 1;
    static final int FLAG_HIDE_LOGOUT = 0x01 << 2;

    public static void checkLogin(Object context) {
        checkLogin(null, null, context, 0);
    }

    public static void checkLogin(Action1<BaseResult> success, Object context) {
        checkLogin(success, null, context, 0);
    }

    /**
     * In RxJava 1 an exception thrown from the success action is routed to the error action. A
     * conflict raised by throwIfLoginConflict therefore skips the caller's success action and
     * reaches handleLoginError before the caller's error action runs.
     */
    public static void checkLogin(final Action1<BaseResult> success,
                                  final Action1<Throwable> error,
                                  final Object context,
                                  final int flags) {
        ServiceFactory.getUserStateService().check()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResult>() {
                    @Override
                    public void call(BaseResult result) {
                        handleSuccess(result);
                    }

                    public void handleSuccess(BaseResult result) {
                        throwIfLoginConflict(result);
                        if (success != null) {
                            success.call(result);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        handleLoginError(context, throwable, flags);
                        if (error != null) {
                            error.call(throwable);
                        }
                    }
                });
    }
}
