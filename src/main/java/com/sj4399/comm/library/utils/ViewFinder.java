/*
 * Looks up a view by id through the dialog's own findViewById and returns its result unchanged.
 */
package com.sj4399.comm.library.utils;

import android.app.Dialog;
import android.view.View;

/**
 * findViewById on a dialog.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findView(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }
}
