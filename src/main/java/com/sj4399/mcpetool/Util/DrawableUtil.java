package com.sj4399.mcpetool.Util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A drawable of this app found by its resource name, or null when there is none.
 */
public class DrawableUtil {

    public static Drawable getDrawableByName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }
}
