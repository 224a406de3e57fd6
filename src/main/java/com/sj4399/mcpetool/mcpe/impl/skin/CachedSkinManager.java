/*
 * Installs skins for a game whose per-user state lives under ProfilePaths. A chosen image is
 * copied into the skin packs directory under a name built from the source path's hash, recorded as
 * a PackItem JSON file and appended to the premium skin list. The active skin is chosen by writing
 * that hash into the last user's skin file. useSkin runs saveSkin, then applySkin and
 * setActiveSkin, then stores the path in SkinPreferences, and isUsingSkin reads the same user skin
 * file back through currentSkinHash.
 */
package com.sj4399.mcpetool.mcpe.impl.skin;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.comm.library.mcpene.exception.NeGameException;
import com.sj4399.comm.library.mcpene.pack.PackItem;
import com.sj4399.comm.library.mcpene.pack.SkinPackList;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.common.AppDirectories;
import com.sj4399.mcpetool.mcpe.ISkinManager;
import com.sj4399.mcpetool.mcpe.McpeCleanHelper;
import com.sj4399.mcpetool.mcpe.McpeFiles;
import com.sj4399.mcpetool.mcpe.SkinManagerHelper;
import com.sj4399.mcpetool.mcpe.paths.ProfilePaths;

import java.io.File;
import java.io.IOException;

public class CachedSkinManager implements ISkinManager {
    private static Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .setPrettyPrinting()
            .create();
    /**
     * Source of every directory and file path used here; the class keeps no other state, so two
     * instances built on the same ProfilePaths act on the same files.
     */
    private ProfilePaths storage;

    public CachedSkinManager(ProfilePaths storage) {
        this.storage = storage;
    }

    @Override
    public File[] getLocalSkins() {
        // Keeps only images that decode to exactly 64x64 pixels, so a 64x32 skin is dropped from
        // the list.
        File[] files = McpeFiles.listFiles(AppDirectories.StoragePaths.skinsDir, file -> {
            BitmapFactory.Options op = new BitmapFactory.Options();
            // 代表返回的bitmap为空,只能获取bitmap的宽高信息
            op.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), op);
            return op.outWidth == 64 && op.outHeight == 64;
        });
        return files;
    }

    @Override
    public File saveSkin(String path, String name) throws IOException, NeGameException {
        File file = null;
        // A null path, or a source that is missing or not a regular file, returns null before any
        // broadcast or copy.
        if (path == null) return file;
        File source = new File(path);
        if (!source.exists() || !source.isFile()) return file;
        // Asks the media scanner to index the source image before it is copied.
        McpeApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        //保存皮肤文件
        file = copySkin(path, name);
        return file;
    }

    @Override
    public void useSkin(String path, String name) throws IOException, NeGameException {
        // saveSkin copies the image first, so applySkin normally finds the target already present
        // and does not copy again; the path reaches preferences only if both calls return without
        // throwing.
        saveSkin(path, name);
        applySkin(path, name);
        SkinPreferences.saveSkinName(path);
    }

    @Override
    public void useDefaultSkin() throws IOException, NeGameException {
        // The stored path is cleared only after the user skin file has been blanked, so a failure
        // in resetSkin leaves the old preference in place.
        resetSkin();
        SkinPreferences.saveSkinName("");
    }

    @Override
    public boolean isUsingSkin(String path) {
        // Must match the name that copySkin and applySkin build; the hash can be negative, for
        // example "-12345", and is used as written.
        String skinFileName = String.valueOf(path.hashCode());
        String extension = path.replaceAll("", "$2");
        File skinFile = new File(storage.getSkinPacksPath(), skinFileName + extension);
        if (!skinFile.exists() || !skinFile.isFile()) {
            return false;
        }
        // True only when the copied file exists and the last user's skin file holds this same hash
        // string.
        return skinFileName.equals(currentSkinHash());
    }

    private String currentSkinHash() {
        // Yields null when no last user id can be read, which makes isUsingSkin return false.
        String uuid = McpeFiles.readLastUserId(storage.getLastUserIdFile());
        if (uuid == null) {
            return null;
        } else {
            return FileNameUtil.readString(storage.getUserSkinFile(uuid));
        }
    }

    private File copySkin(String path, String name) throws com.sj4399.comm.library.mcpene.exception.NeGameException, IOException {
        File file = null;
        // Without the channel package nothing is copied or recorded and null is returned.
        if (!McpePackageUtil.hasChannelPackageInstalled()) {
            return file;
        }
        String lastUserId = McpeFiles.readLastUserId(storage.getLastUserIdFile());
        // Runs before the bitmap check and every write, so a failure here leaves packs, records
        // and the skin list untouched.
        McpeFiles.checkNeGame(lastUserId);
        BitmapFactory.Options op = new BitmapFactory.Options();
        // 代表返回的bitmap为空,只能获取bitmap的宽高信息
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, op);
        if (op.outWidth != 64 && op.outHeight != 64) {
            throw new com.sj4399.comm.library.mcpene.exception.NeGameException(2);
        }
        // 保存原图形皮肤文件
        String fileName = path.replaceAll("", path.hashCode() + "$3");
        String targetPath = storage.getSkinPacksPath() + "/" + fileName;
        FileNameUtil.copyFile(path, targetPath);
        // 保存皮肤信息
        PackItem info = new PackItem(lastUserId, name, fileName);
        // The record file is named by the item id and placed in the skin records directory.
        FileNameUtil.writeText(gson.toJson(info), storage.getSkinRecordsPath() + "/" + info.getItemId() + ".json");
        // 将皮肤加入皮肤列表
        SkinPackList list = null;
        // A malformed list file is swallowed here and, like a missing one, ends with a new
        // SkinPackList that overwrites the file on write.
        try {
            list = gson.fromJson(FileNameUtil.readString(storage.getPremiumSkinListFile()), new TypeToken<SkinPackList>() {
            }.getType());
        } catch (JsonSyntaxException e) {
        }
        if (list == null) {
            list = new SkinPackList();
        }
        // Adds the full target path rather than the bare file name.
        list.addSkin(targetPath);
        FileNameUtil.writeText(gson.toJson(list), storage.getPremiumSkinListFile());
        file = new File(targetPath);
        return file;
    }


    private void applySkin(String path, String name) throws com.sj4399.comm.library.mcpene.exception.NeGameException, IOException {
        String skinFileName = String.valueOf(path.hashCode());
        String extension = path.replaceAll("", "$2");
        File skinFile = new File(storage.getSkinPacksPath(), skinFileName + extension);
        // copySkin can return without copying when the channel package is absent, so existence is
        // checked again afterwards and error code 3 is thrown if the file is still missing.
        if (!skinFile.isFile() || !skinFile.exists()) {
            copySkin(path, name);
        }
        if (!skinFile.isFile() || !skinFile.exists()) {
            throw new com.sj4399.comm.library.mcpene.exception.NeGameException(3);
        }
        setActiveSkin(skinFileName);
    }

    private void resetSkin() throws com.sj4399.comm.library.mcpene.exception.NeGameException, IOException {
        setActiveSkin("");
    }

    /**
     * Writes the hash, or the empty string from resetSkin, into the skin file of the last user id,
     * after checkNeGame has been called with that id.
     */
    private void setActiveSkin(String skinFileName) throws com.sj4399.comm.library.mcpene.exception.NeGameException, IOException {
        String lastUserId = McpeFiles.readLastUserId(storage.getLastUserIdFile());
        McpeFiles.checkNeGame(lastUserId);
        FileNameUtil.writeText(skinFileName, storage.getUserSkinFile(lastUserId));
    }

    @Override
    public void checkAndClearError() {
        // Hands this manager to the shared helpers so they can call back into its methods.
        McpeCleanHelper.checkAndClear(this);
    }

    @Override
    public void onGameLaunching() {
        SkinManagerHelper.onGameLaunching(this);
    }

}
