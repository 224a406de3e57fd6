package com.sj4399.mcpetool.app.util;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Shows short messages in a snackbar at the bottom of the given view's window.
 */
public class SnackbarUtils {

    public static void showSnackbar(View view, CharSequence text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }
}
