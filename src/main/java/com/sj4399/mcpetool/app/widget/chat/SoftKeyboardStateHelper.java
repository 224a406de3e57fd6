/*
 * Registers itself on the root view's layout pass when constructed. After each layout it compares
 * the root view's height with the visible part of the window. Listeners hear only changes of
 * state, not every layout, because isSoftKeyboardOpened holds the last state reported.
 */
package com.sj4399.mcpetool.app.widget.chat;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

/**
 * Watches the window's visible height to tell when the soft keyboard opens (the visible part
 * shrinks by more than 100px) and closes.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /**
     * Listeners are called in the order they were added; the same listener added twice is called
     * twice.
     */
    private final List<SoftKeyboardStateListener> listeners = new LinkedList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateHelper(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // For example, a 1920px root with a visible frame from 75 to 1100 gives 1920 - 1025 = 895,
        // which is reported as the keyboard height; any part of the window outside the visible
        // frame, such as a status bar, is counted in it.
        int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
        // A difference of exactly 100 changes nothing in either state, since the checks use
        // greater-than and less-than.
        if (!isSoftKeyboardOpened && heightDiff > 100) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < 100) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }
}
