package com.sj4399.comm.library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Fragment that loads its data when first shown rather than when created, for pages of a
 * ViewPager (setUserVisibleHint) and fragments swapped by show/hide (onHiddenChanged) alike.
 * onLazyLoadData runs once, the first time the fragment is visible with its view ready; after
 * that onUserVisible and onUserInvisible report each later showing and hiding, including a
 * return to the screen (onResume) and leaving it (onPause).
 */
public abstract class BaseLazyFragment extends BaseSimpleFragment {

    private boolean isPrepared;
    private boolean isFirstVisible = true;
    private boolean isFirstResume = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        if (isShownToUser()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (isShownToUser()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isShownToUser()) {
            onUserInvisible();
        }
    }

    private boolean isShownToUser() {
        return getUserVisibleHint() && !isHidden();
    }

    private void dispatchVisibility(boolean visible) {
        // Before the view is ready nothing is reported; onActivityCreated catches up.
        if (!isPrepared) {
            return;
        }
        if (visible) {
            if (isFirstVisible) {
                dispatchFirstVisible();
            } else {
                onUserVisible();
            }
        } else if (!isFirstVisible) {
            onUserInvisible();
        }
    }

    private void dispatchFirstVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onLazyLoadData();
        }
    }

    /** The first showing: load the page's data here. */
    protected void onLazyLoadData() {
    }

    /** Each later showing. */
    protected void onUserVisible() {
    }

    /** Each hiding after the first showing. */
    protected void onUserInvisible() {
    }
}
