package com.sj4399.mcpetool.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.stubserver.StubServerRule;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps a user takes through the app's screens: the screen a tap started, a list's row, and time
 * for the stub server's answers to arrive on the main thread.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts the activity that {@code from} asked for and lets it load. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settle();
        return next;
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
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(RecyclerView list, int position, int id) throws Exception {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    /** Lets the requests on their threads answer and the main thread run what they post. */
    public static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        StubServerRule.quiet();
    }
}
