/*
 * Reads the game package named by the "package_name" extra before the base activity starts. It
 * then joins that version's server and loads atlas metadata and texture packs. Posted to the decor
 * view, it shows the floating toolbox and marks the most recently modified folder under the map
 * root as the entered world. Leaving posts LEAVE_GAME.
 */
package com.sj4399.mcpetool.mcpesdk.mcpelauncher.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mojang.minecraftpe.MainActivity;
import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.mcpesdk.extra.MainActivityServer;
import com.sj4399.mcpetool.mcpesdk.extra.MainActivityServerFactory;
import com.sj4399.mcpetool.mcpesdk.floatview.ui.FloatManager;
import com.sj4399.mcpetool.mcpesdk.floatview.util.BackupMapDao;
import com.sj4399.mcpetool.mcpesdk.floatview.util.FloatUtil;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.GameEvent;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.MinecraftVersion;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.Utils;

import java.io.File;

/**
 * Stands in for the launcher that hosts the game (the launcher core and the game are not
 * rebuilt). It runs the game activity stand-in for the package passed as "package_name", joins the
 * MainActivityServer of that game version and shows the floating toolbox. The stand-in game
 * "enters" the most recently played world, if there is one.
 */
public class LauncherActivity extends MainActivity {
    private MainActivityServer server;
    private FloatManager floatManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PackageInfo mcpeInfo = null;
        String packageName = getIntent().getStringExtra("package_name");
        if (packageName != null) {
            try {
                mcpeInfo = getPackageManager().getPackageInfo(packageName, 0);
                mcAppInfo = mcpeInfo.applicationInfo;
                McVersion.genVersionInfo(mcpeInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        super.onCreate(savedInstanceState);
        Utils.init(this);
        MinecraftVersion.context = this;
        server = MainActivityServerFactory.createServer(this);
        try {
            server.initAtlasMeta();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        server.loadTexturePack();
        FloatUtil.initMcFloat(this);
        final PackageInfo info = mcpeInfo;
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                floatManager = new FloatManager(LauncherActivity.this, info);
                enterLastWorld();
            }
        });
    }

    private void enterLastWorld() {
        File[] worlds = new File(BackupMapDao.MAP_ROOT).listFiles();
        File last = null;
        if (worlds != null) {
            for (File world : worlds) {
                if (world.isDirectory() && (last == null || world.lastModified() > last.lastModified())) {
                    last = world;
                }
            }
        }
        if (last != null) {
            ScriptManager.worldDir = last.getName();
            FloatUtil.setGameWorldDir(last.getName());
            FloatUtil.setGameWorldName(last.getName());
            FloatUtil.setEnterMapFlag(2);
            RxBus.getInstance().post(GameEvent.START_GAME);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        server.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return server.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        server.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        if (floatManager != null) {
            floatManager.destoryView();
        }
        FloatUtil.setEnterMapFlag(0);
        RxBus.getInstance().post(GameEvent.LEAVE_GAME);
        super.onDestroy();
    }
}
