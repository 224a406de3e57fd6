/*
 * Skin manager that cannot write skins itself: saving or using a skin only asks the media scanner
 * to index the image and shows a toast telling the user to import it by hand from the game's skin
 * screen. Resetting and in-use checks keep DefaultSkinManager's no-op behaviour.
 */
package com.sj4399.mcpetool.mcpe.impl.skin;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.mcpe.exception.SkinUnsupportedException;

import java.io.File;

public class ManualImportSkinManager extends DefaultSkinManager {
    /**
     * Bound to the main looper so the toast runs on the UI thread even when saveSkin is called
     * from a worker thread.
     */
    private Handler mainHandler;

    public ManualImportSkinManager() {
        super();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public File[] getLocalSkins() {
        throw new SkinUnsupportedException("不支持当前版本");
    }

    @Override
    public File saveSkin(String path, String name) throws Exception {
        //扫描sd卡
        McpeApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        mainHandler.post(() -> ToastUtils.show(McpeApplication.getContext(), "请在游戏->皮肤中点击<<自定义皮肤>>手动导入", true));
        return null;
    }

    @Override
    public void useSkin(String path, String name) throws Exception {
        saveSkin(path, name);
    }

}
