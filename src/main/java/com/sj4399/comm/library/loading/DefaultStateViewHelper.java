package com.sj4399.comm.library.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.comm.library.utils.Logger;

public class DefaultStateViewHelper implements IStateViewHelper {
    private static final String TAG = DefaultStateViewHelper.class.getSimpleName();

    private View targetView;
    private ViewGroup.LayoutParams layoutParams;
    private ViewGroup parentView;
    private int targetIndex;

    public DefaultStateViewHelper(View target) {
        targetView = target;
    }


    /**
     * Runs lazily on the first showLayout, so the target should be attached by then. Without a
     * parent it falls back to the window's content frame, then to the root view.
     */
    private void captureParent() {
        // Save the target view's layout params for restoring.
        layoutParams = targetView.getLayoutParams();

        // Save the target view's parent for show loading and recovering views
        if (targetView.getParent() != null) {
            parentView = (ViewGroup) targetView.getParent();
        } else {
            parentView = (ViewGroup) targetView.getRootView().findViewById(android.R.id.content);
        }

        // If no parent view was found, use root view instead.
        if (parentView == null) {
            parentView = (ViewGroup) targetView.getRootView();
        }

        // Save the target view's index of parent view because of the operation like 'removeAllViews' will cause view losing its postion.
        int sum = parentView.getChildCount();
        // If the target is not a direct child of parentView, targetIndex stays 0 and the first
        // child is the one that gets swapped.
        for (int i = 0; i < sum; i++) {
            if (targetView == parentView.getChildAt(i)) {
                targetIndex = i;
                break;
            }
        }
    }

    @Override
    public void restoreView() {
        showLayout(targetView);
    }

    @Override
    public void showLayout(View view) {
        if (parentView == null) {
            captureParent();
        }

        Logger.debug(TAG, "parentView=" + parentView);
        Logger.debug(TAG, "targetView=" + view);

        // Only the slot at targetIndex is replaced. If that slot is empty, the view is detached
        // from its old parent but never added.
        View oldContent = parentView.getChildAt(targetIndex);
        if (oldContent != view) {
            // Remove new content view if it already has a parent
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            if (oldContent != null) {
                parentView.removeViewAt(targetIndex);
                // Reuses the target's original layout params, so each state layout takes the same
                // space as the content.
                parentView.addView(view, targetIndex, this.layoutParams);
            }
        }
    }

    @Override
    public View inflate(int rId) {
        // Inflated with no parent, so the layout root's own params are dropped; showLayout
        // supplies the target's params instead.
        return LayoutInflater.from(targetView.getContext()).inflate(rId, null);
    }

    @Override
    public Context getContext() {
        return targetView.getContext();
    }

    @Override
    public View getView() {
        return targetView;
    }
}
