/*
 * Static wrappers over ScriptManager's native game calls that read and set the game mode and day
 * or night. Any exception from a native call is caught and dropped.
 */
package com.sj4399.mcpetool.Float;

import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

/**
 * 调用游戏API接口进行游戏内操作的操作集合
 */
public class FloatScriptManager {

    /**
     * 获取游戏模式
     * 
     * @return gameMode(0为生存模式，1为创造模式)
     */
    public static int getGameMode() {
        // Stays 0 if the native call throws, so a failure reads as mode 0.
        int gameMode = 0;
        try {
        	gameMode = ScriptManager.nativeGetGameType();
        } catch (Exception e) {
            
        }
        return gameMode;
    }

    /**
     * 设定游戏模式
     * 
     * @param gameMode(0为生存模式，1为创造模式)
     */
    public static void setGameMode(int gameMode) {
        try {
            // Both branches pass gameMode as given, so the current mode does not change what is
            // set.
            if (getGameMode() == 0) {
            	ScriptManager.nativeSetGameType(gameMode);
            } else {
            	ScriptManager.nativeSetGameType(gameMode);
            }
        } catch (Exception e) {
            
        }
    }

    /**
     * 获取游戏时间
     * 
     * @return time(0为夜晚，1为白天)
     */
    public static int getGameTime() {
    	int time = 0;
        try {
            long gameTime = ScriptManager.nativeGetTime();
            // 一个昼夜周期为19200，周期内9600之后为夜晚
            long i = gameTime / 19200L;
            // For gameTime 30000, i is 1 and the cutoff is 28800, so time is 0; for 20000 the same
            // cutoff gives 1.
            if (gameTime >= 9600L + 19200L * i) {
                time = 0;
            } else {
            	time = 1;
            }
        } catch (Exception e) {
        	
        }
        
        return time;
    }

    /**
     * 设定游戏时间
     * 
     * @param time 时间选项(0或1)
     */
    public static void setGameTime(int time) {
        try {
            long gameTime = ScriptManager.nativeGetTime();
            
            if(time == 1) {
            	 // Day moves back to the start of the current cycle: 30000 becomes 19200.
            	 ScriptManager.nativeSetTime(gameTime / 19200L * 19200L);
            } else if (time == 0){
            	 // Night sets 11040 past the cycle start: 30000 becomes 30240, which getGameTime
            	 // then reports as 0. Any time other than 0 or 1 changes nothing.
            	 ScriptManager.nativeSetTime(11040L + gameTime / 19200L * 19200L);
            }
        } catch (Exception e) {
        	
        }
    }
}
