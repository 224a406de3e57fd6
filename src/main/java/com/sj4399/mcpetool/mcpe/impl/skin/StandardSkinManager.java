/*
 * Applies skins by copying the chosen image to one fixed custom skin file and rewriting the game's
 * options through OptionsFileManager so that the custom slot is selected. The applied source path
 * is kept in SkinPreferences, which isUsingSkin compares against and onGameLaunching re-applies
 * before the game starts. Resetting deletes that file and, for newer game versions, points the
 * options back at the standard skin.
 */
package com.sj4399.mcpetool.mcpe.impl.skin;

import android.graphics.BitmapFactory;

import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.mcpetool.app.util.OptionsFileManager;
import com.sj4399.mcpetool.common.AppDirectories;
import com.sj4399.mcpetool.data.source.entities.OptionEntity;
import com.sj4399.mcpetool.mcpe.ISkinManager;
import com.sj4399.mcpetool.mcpe.McpeCleanHelper;
import com.sj4399.mcpetool.mcpe.McpeFiles;

import java.io.File;

public class StandardSkinManager implements ISkinManager {
    @Override
    public File[] getLocalSkins() {
        File[] files = McpeFiles.listFiles(AppDirectories.StoragePaths.skinsDir, file -> {
            BitmapFactory.Options op = new BitmapFactory.Options();
            // 代表返回的bitmap为空,只能获取bitmap的宽高信息
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), op);
            // Accepts images 64 wide and either 32 or 64 tall, so both 64x32 and 64x64 skins are
            // listed.
            return op.outWidth == 64 && (op.outHeight == 32 || op.outHeight == 64);
        });
        return files;
    }

    @Override
    public File saveSkin(String path, String name) throws Exception {
        File result = new File(path);
        File stdSkinFile = new File(McpePaths.PackFiles.customIconFile);
        stdSkinFile.deleteOnExit();
        File parentFile = stdSkinFile.getParentFile();
        // Creates any missing parent directories so the copy has a directory to write into.
        if(!parentFile.exists()) parentFile.mkdirs();
        FileNameUtil.copyFile(result, stdSkinFile);
        OptionEntity optionEntity = OptionsFileManager.getInstance().loadEntity();
        optionEntity.setGame_skintype(null);
        optionEntity.setGame_lastcustomskin(null);
        optionEntity.setGame_skintypefull("Standard_Custom");
        optionEntity.setGame_lastcustomskinnew("Standard_Steve");
        OptionsFileManager.getInstance().saveEntity(optionEntity);
        return stdSkinFile;
    }

    @Override
    public void useSkin(String path, String name) throws Exception {
        saveSkin(path, name);
        SkinPreferences.saveSkinName(path);
    }

    @Override
    public void useDefaultSkin() throws Exception {
        OptionEntity optionEntity = OptionsFileManager.getInstance().loadEntity();
        if (optionEntity != null) {
            // Options change only when the recorded old version has a major above 0 or a minor of
            // at least 11; for example, 0.10 skips this block while 0.11 and 1.0 enter it, but the
            // custom file below is deleted in every case.
            if(optionEntity.getOld_game_version_major() > 0 || optionEntity.getOld_game_version_minor() >= 11) {
                optionEntity.setGame_skintype(null);
                optionEntity.setGame_lastcustomskin(null);
                optionEntity.setGame_skintypefull("Standard_Steve");
                optionEntity.setGame_lastcustomskinnew("Standard_Custom");
                OptionsFileManager.getInstance().saveEntity(optionEntity);
            }
        }
        FileNameUtil.deleteFile(new File(McpePaths.PackFiles.customIconFile));
        SkinPreferences.saveSkinName("");
    }

    @Override
    public boolean isUsingSkin(String path) {
        // Exact string match against the stored path; after useDefaultSkin the stored value is
        // empty, so no non-empty path matches.
        return SkinPreferences.getSkinName().equals(path);
    }

    @Override
    public void checkAndClearError() {
        McpeCleanHelper.checkAndClear(this);
    }

    @Override
    public void onGameLaunching() {
        try {
            // Re-copies the stored skin path before launch; any exception is printed and swallowed
            // so launching is not interrupted.
            useSkin(SkinPreferences.getSkinName(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
