/*
 * Hides the soft keyboard for three triggers: the wired view losing focus, any touch on it, and an
 * item click in the list. Each trigger passes its own view, and that view's window token names the
 * window to the input method manager.
 */
package com.sj4399.mcpetool.Fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

/**
 * The item search box lost focus, or the results were touched or picked: the keyboard goes away.
 */
class KeyboardHider implements View.OnFocusChangeListener, View.OnTouchListener,
        AdapterView.OnItemClickListener {
    private final Fragment fragment;

    KeyboardHider(Fragment fragment) {
        this.fragment = fragment;
    }

    private void hide(View view) {
        // A fragment with no activity skips the hide.
        if (fragment.getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            hide(v);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hide(v);
        // Returning false leaves the touch unconsumed, so scrolling and clicks still reach the
        // view.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hide(view);
    }
}
