/*
 * Abstracts swapping state layouts in and out of a target view's slot, plus inflation and context
 * lookup.
 */
package com.sj4399.comm.library.loading;

import android.content.Context;
import android.view.View;

public interface IStateViewHelper {

    void showLayout(View layout);

    void restoreView();

    View inflate(int layoutId);

    Context getContext();

    View getView();

}
