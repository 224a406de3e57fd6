/*
 * Reads the stored preview mode from pref_preview_mode, returning 0 when none has been saved.
 */
package com.sj4399.mcpetool.data.source.preference;

import android.content.Context;

import com.sj4399.mcpetool.McpeApplication;

public final class PreviewPreference {
    public static int getPreviewMode() {
        return McpeApplication.getContext().getSharedPreferences("pref_preview_mode", Context.MODE_PRIVATE).getInt("preview", 0);
    }
}
