/*
 * Builds explicit intents for the old screens and starts them from the given context. Extras are
 * copied in only when a bundle is given. openDetail puts the collection id under extra_map_id, and
 * openBanner puts the link under url.
 */
package com.sj4399.mcpetool.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sj4399.mcpetool.Activity.MapCollectionActivity;
import com.sj4399.mcpetool.Activity.WebViewActivity;

/**
 * Opens the old screens from a context: a screen class with its extras, a map collection by id, a
 * banner's link in the web screen.
 */
public class IntentUtil {

    /**
     * Same as the three-argument form, with no extras.
     */
    public static void startActivity(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Needs an activity because the result comes back to that activity's onActivityResult,
     * together with requestCode.
     */
    public static void startActivityForResult(Activity activity, Class<?> target, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openDetail(Context context, String collectionId) {
        Intent intent = new Intent(context, MapCollectionActivity.class);
        intent.putExtra("extra_map_id", collectionId);
        context.startActivity(intent);
    }

    public static void openBanner(Context context, String link) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", link);
        context.startActivity(intent);
    }
}
