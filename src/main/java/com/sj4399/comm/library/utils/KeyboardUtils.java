/*
 * Hides or shows the soft keyboard through the InputMethodManager system service. Each hide
 * variant picks one view for hideKeyboard: the focused view when there is one, otherwise the
 * window's decor view. A null activity, dialog or view ends quietly. showSoftInput targets the
 * activity's focused view and falls back to a toggle when none is found.
 */
package com.sj4399.comm.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Hides the keyboard that serves the view's window.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        // The window token, not the view itself, selects whose keyboard is hidden; 0 passes no
        // hide flags.
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        hideKeyboard(focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void hideSoftInput(Activity activity, View view) {
        hideKeyboard(view != null ? view : (activity == null ? null : activity.getWindow().getDecorView()));
    }

    public static void hideSoftInput(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        View focus = dialog.getCurrentFocus();
        hideKeyboard(focus != null ? focus : (window == null ? null : window.getDecorView()));
    }

    /**
     * Shows the keyboard for whatever view has the focus.
     */
    public static void showSoftInput(Context context) {
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (focus != null) {
            imm(context).showSoftInput(focus, InputMethodManager.SHOW_FORCED);
            return;
        }
        // Reached when the context is not an Activity or nothing has focus; a toggle can also hide
        // a keyboard already on screen.
        imm(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
