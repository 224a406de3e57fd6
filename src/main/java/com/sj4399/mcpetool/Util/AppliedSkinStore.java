package com.sj4399.mcpetool.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.McpeSkinUtils;
import com.sj4399.mcpetool.app.util.skin.SkinCropper;
import com.sj4399.mcpetool.uikit.SkinImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The skin the old screens applied: its picture is written to the skins folder and put on the
 * game's player, and its id is kept so the lists can mark it.
 */
public class AppliedSkinStore {
    private static final String PREFS = "mcpetoolsetting";
    private static final String KEY_APPLIED = "applied_skin_id";

    public static String getAppliedSkinId() {
        return McpeApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_APPLIED, "");
    }

    public static void saveAppliedSkin(String skinId, Bitmap skin) {
        Context context = McpeApplication.getContext();
        File file = new File(SkinCropper.SKINS_DIR, skinId + ".png");
        try {
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            try {
                skin.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            ToastUtil.show(R.string.skin_apply_failed);
            return;
        }
        McpeSkinUtils.applySkin(context, file.getPath(), skinId);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_APPLIED, skinId).apply();
    }

    /**
     * A skin row's picture: the skin's pixels drawn large, not smoothed.
     */
    public static void initSkinView(Context context, SkinImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
