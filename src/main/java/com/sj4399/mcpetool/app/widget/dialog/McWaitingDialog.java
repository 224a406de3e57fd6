/*
 * A waiting dialog that cannot be cancelled and whose text cycles a message with a rotating dot
 * suffix until it is closed. Each instance adds itself to a static list when constructed and
 * leaves it on dismiss, so closeAll can use bit flags to close showing dialogs that accept a given
 * action. show starts a background ticker that runs while the dialog is showing. DialogSubscriber
 * ties one such dialog to an Rx subscription, showing it on start and closing it on the first
 * event.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.utils.ViewUtils;
import com.sj4399.mcpetool.R;

import java.util.ArrayList;
import java.util.Iterator;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class McWaitingDialog extends Dialog {
    public static final int ACTION_NONE = 0;
    public static final int ACTION_LOCAL_MAP = 1;
    public static final int ACTION_LOCAL_JS = 2;
    public static final int ACTION_LOCAL_SKIN = 4;
    public static final int ACTION_LOCAL_TEXTURE = 8;
    /**
     * The four single-bit flags combine to 15, so this value matches a dialog that carries any of
     * them.
     */
    public static final int ACTION_LOCAL_RESOURCE = ACTION_LOCAL_MAP | ACTION_LOCAL_JS | ACTION_LOCAL_SKIN | ACTION_LOCAL_TEXTURE;
    /**
     * Registry of created dialogs. Entries leave it through the dismiss listener, or are pruned by
     * closeAll once they are no longer showing.
     */
    private final static ArrayList<McWaitingDialog> DIALOGS = new ArrayList<>();
    /**
     * Default tick interval in milliseconds, also used when setUpdateInterval receives a
     * non-positive value.
     */
    private static final long FREQ = 200;
    private final String[] dots;
    private TextView waitingText;
    private String message;

    private long updateInterval;
    /**
     * Bit set of the actions allowed to close this dialog through closeAll or dismiss(int). The
     * default 0 matches nothing, leaving only the plain dismiss.
     */
    private int closeFromFlag;

    public McWaitingDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        setContentView(R.layout.mc4399_dialog_query_paid_worlds);
        waitingText = (TextView) ViewUtils.findView(this, R.id.wait4query);
        setCancelable(false);
        // The dot entries are appended in turn after the message, one per tick.
        dots = getContext().getResources().getStringArray(R.array.lDots);
        updateInterval = FREQ;
        message = "请稍后";
        DIALOGS.add(this);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DIALOGS.remove(dialog);
            }
        });
    }

    public static void closeAll(int action) {
        Iterator<McWaitingDialog> iterator = DIALOGS.iterator();
        McWaitingDialog dialog;
        while (iterator.hasNext()) {
            dialog = iterator.next();
            if (dialog == null || !dialog.isShowing()) {
                iterator.remove();
                continue;
            }
            // For example, a flag of MAP|SKIN is 5. closeAll(ACTION_LOCAL_JS) computes 5&2 = 0 and
            // leaves the dialog open, while closeAll(ACTION_LOCAL_RESOURCE) computes 5&15 = 5 and
            // dismisses it.
            if ((dialog.getCloseFromFlag() & action) != ACTION_NONE) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // The ticker is started after super.show because its loop runs only while isShowing is
        // true, and each show starts a new loop.
        updateContent();
    }

    public void dismiss(int action) {
        if (((closeFromFlag & action) != ACTION_NONE) && isShowing()) {
            super.dismiss();
        }
    }

    public long getUpdateInterval() {
        return updateInterval;
    }

    public McWaitingDialog setUpdateInterval(long updateInterval) {
        // A non-positive interval falls back to FREQ (200 ms), so the loop never runs without a
        // pause.
        this.updateInterval = updateInterval > 0 ? updateInterval : FREQ;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public McWaitingDialog setMessage(String message) {
        // The message is read on every tick, so a change made while the dialog is showing appears
        // at the next update.
        this.message = message;
        return this;
    }

    public McWaitingDialog setMessage(int resId) {
        message = getContext().getResources().getString(resId);
        return this;
    }

    public int getCloseFromFlag() {
        return closeFromFlag;
    }

    public McWaitingDialog setCloseFromFlag(int closeFromFlag) {
        this.closeFromFlag = closeFromFlag;
        return this;
    }

    private void updateContent() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            int count = 0;

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Runs on an io thread, emitting 0, 1, 2 and so on with a sleep of updateInterval
                // after each, and completes once the dialog is no longer showing.
                while (isShowing()) {
                    subscriber.onNext(count++);
                    try {
                        Thread.sleep(updateInterval);
                    } catch (InterruptedException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                    if (!isShowing()) {
                        subscriber.onCompleted();
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer num) {
                        // The tick count picks from dots cyclically; with three entries, tick 4
                        // selects entry 1.
                        waitingText.setText(getContext().getString(R.string.dialog_waiting_format
                                , message, dots[num % dots.length]));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ThrowableExtension.printStackTrace(throwable);
                    }
                });
    }

    /**
     * Each subscriber creates and owns one waiting dialog built from the given context.
     */
    public static abstract class DialogSubscriber<T> extends Subscriber<T> {
        McWaitingDialog dialog;

        public DialogSubscriber(Context ctx) {
            dialog = new McWaitingDialog(ctx);
        }

        @Override
        public void onStart() {
            super.onStart();
            // onDialogShown runs before show, so a subclass can set the message, interval or flags
            // before the first tick uses them.
            onDialogShown(dialog);
            dialog.show();
        }

        protected abstract void onDialogShown(McWaitingDialog dialog);

        @Override
        public void onCompleted() {
            dismissDialog();
        }

        @Override
        public void onError(Throwable e) {
            dismissDialog();
        }

        @Override
        public void onNext(T t) {
            // The first item closes the dialog, as do completion and errors, and dismissDialog
            // does nothing if the dialog is already closed.
            dismissDialog();
        }

        private void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
