package com.sj4399.mcpetool.app.util;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.sj4399.comm.library.CommLibrary;
import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;
import com.sj4399.mcpetool.nbt.CompoundTag;
import com.sj4399.mcpetool.nbt.FloatTag;
import com.sj4399.mcpetool.nbt.ListTag;
import com.sj4399.mcpetool.nbt.NamedTag;
import com.sj4399.mcpetool.nbt.NbtConstants;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device as the game's host leaves it: game packages installed in the package manager (each
 * with its launcher activity) and worlds in the game's folder.
 */
public final class GameHost {

    public static final String GAME_ACTIVITY = "com.mojang.minecraftpe.MainActivity";

    private GameHost() {
    }

    /**
     * Installs a game package, then lets the app's library record it as the app's start does. The
     * app keeps the storage paths it first saw for the whole test run, so the storage is pointed
     * back at them, and the game's folder starts empty.
     */
    public static void installGame(String packageName, String versionName, int versionCode) {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(McpePaths.externalStorage));
        FileNameUtil.deleteFile(McpePaths.mojangDir);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName game = new ComponentName(packageName, GAME_ACTIVITY);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
        CommLibrary.init(app);
    }

    /**
     * Installs the game, and makes it the current game as the version chooser does; its worlds
     * folder starts empty.
     */
    public static File installGame() {
        return installGame("com.mojang.minecraftpe");
    }

    /** The same for the given game package (the game's own or a channel's). */
    public static File installGame(String packageName) {
        installGame(packageName, "1.1.0", 871010000);
        McpePackageUtil.setCurrentPackage(packageName);
        new File(McpePaths.minecraftPeDir).mkdirs();
        new File(McpePaths.resourcePacksDir).mkdirs();
        File worlds = new File(McpePaths.worldsDir);
        worlds.mkdirs();
        return worlds;
    }

    /** Writes a world folder with its level.dat; a locked world also gets the .level.conf of a paid world. */
    public static File writeWorld(String folder, String levelName, boolean locked) throws IOException {
        File dir = new File(McpePaths.worldsDir, folder);
        dir.mkdirs();
        Map<String, NamedTag> player = new LinkedHashMap<>();
        player.put("Pos", new ListTag("Pos", NbtConstants.TYPE_FLOAT, Arrays.<NamedTag>asList(
                new FloatTag("", 1), new FloatTag("", 64), new FloatTag("", 2))));
        player.put("Inventory", new ListTag("Inventory", NbtConstants.TYPE_COMPOUND, new ArrayList<NamedTag>()));
        Map<String, NamedTag> root = new LinkedHashMap<>();
        root.put("Player", new CompoundTag("Player", player));
        Level level = new Level(5, new CompoundTag("", root));
        level.setLevelName(levelName);
        LevelDataConverter.write(level, new File(dir, "level.dat"));
        if (locked) {
            FileOutputStream conf = new FileOutputStream(new File(dir, ".level.conf"));
            conf.write("e30=".getBytes());
            conf.close();
        }
        return dir;
    }
}
