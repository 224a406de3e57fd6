/*
 * Runnable that rewrites a world's level.dat so its stored level name becomes the folder name plus
 * a fixed suffix, reading from filepath/levelname. Reads and writes run under one static lock, so
 * instances on other threads never interleave, and any exception is dropped silently.
 */
package com.sj4399.mcpetool.Util;

import android.util.Log;

import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;

import java.io.File;

public class ReNameLevel implements Runnable {
    private static Object loadLock = new Object();

    private String filepath;
    private String levelname;
    public ReNameLevel(String filepath,String levelname){
        this.filepath=filepath;
        this.levelname=levelname;

    }
    @Override
    public void run() {
        try {
            synchronized (loadLock) {
                System.out.println("Loading level data from EditorActivity");
                File levelFile = new File( filepath + "/" + levelname, "level.dat");
                Log.i("filename",levelFile.getPath() + filepath);
               Level level = LevelDataConverter.read(levelFile);
                level.setLevelName(levelname + "(Example授权发布)");
                LevelDataConverter.write(level, levelFile);
        }
    } catch (Exception e) {
    }
}
}
