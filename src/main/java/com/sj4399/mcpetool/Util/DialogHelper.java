/*
 * Builds an AlertDialog and shows it at once. Each button's View.OnClickListener is wrapped in
 * ButtonListener so it can serve as a dialog button, and the dialog closes after a button tap, as
 * AlertDialog buttons do.
 */
package com.sj4399.mcpetool.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The old screens' message dialogs: a message with one button, or a question with two; a
 * button's listener runs when it is tapped.
 */
public class DialogHelper {

    public static void showAlertDialog(Context context, String title, String message, String ok,
                                       View.OnClickListener okListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(ok, new ButtonListener(okListener)).show();
    }

    /**
     * Ok becomes the positive button and cancel the negative one; either listener may be null.
     */
    public static void showConfirmDialog(Context context, String title, String message, String ok,
                                         View.OnClickListener okListener, String cancel,
                                         View.OnClickListener cancelListener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(ok, new ButtonListener(okListener))
                .setNegativeButton(cancel, new ButtonListener(cancelListener)).show();
    }

    /**
     * Adapts a View.OnClickListener to a dialog button; with a null listener, the button only
     * closes the dialog.
     */
    private static class ButtonListener implements DialogInterface.OnClickListener {
        private final View.OnClickListener listener;

        ButtonListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (listener != null) {
                // No view stands behind a dialog button, so the listener gets null and must not
                // use its View argument.
                listener.onClick(null);
            }
        }
    }
}
