package com.sj4399.mcpetool.extsdk.openim.custom;

import android.content.Context;
import android.widget.Toast;

import com.sj4399.mcpetool.R;

/**
 * Tells the user in a chat whether both sides follow each other.
 */
final class ChatRelationHelper {

    private ChatRelationHelper() {
    }

    static void onMutual(Context context) {
        Toast.makeText(context, R.string.im_relation_mutual, Toast.LENGTH_SHORT).show();
    }

    static void onNotMutual(Context context) {
        Toast.makeText(context, R.string.im_relation_not_mutual, Toast.LENGTH_SHORT).show();
    }
}
