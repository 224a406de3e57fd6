package com.sj4399.mcpetool.app.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.map.MapScreens;

/**
 * Steps a user takes through the app's screens: a fragment, its list's row, a view's text (the
 * screen a tap started and the waits are MapScreens').
 */
public final class Screens {

    private Screens() {
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static RecyclerView list(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.common_recyclerview);
    }

    /** The row at the position, scrolled into view. */
    public static View item(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        MapScreens.settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(RecyclerView list, int position, int id) throws Exception {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    /** The text of the activity's view of the id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
