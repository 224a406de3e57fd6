package com.sj4399.mcpetool.mcpesdk.mcpelauncher;

import android.util.Log;

import com.sj4399.comm.library.mcpe.texture.model.PayedTexture;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.annotations.JSFunction;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the game host's script manager (the launcher core around the game is not
 * rebuilt). The game values the float panel reads and writes (time, mode, flight, weather,
 * position, inventory, effects, spawned entities) are kept in memory here instead of in the game;
 * scripts are enabled by path. Scripts run in Rhino against the script API's classes, which the
 * stand-in game leaves without functions.
 */
public class ScriptManager {
    public static Object terrainMeta;
    public static Object itemsMeta;
    public static String worldDir;
    public static android.content.Context androidContext;
    public static final List<ScriptState> scripts = new ArrayList<>();

    private static final Set<String> enabledScripts = new HashSet<>();
    private static final Map<Integer, int[]> inventory = new HashMap<>();
    private static final Map<Long, Set<Integer>> effects = new HashMap<>();
    private static final float[] playerLoc = new float[3];
    private static final long PLAYER = 1;
    private static long lastEntity = PLAYER;
    private static long time;
    private static int gameType;
    private static boolean canFly;
    private static boolean flying;
    private static boolean dieNoFall;
    private static float speed = 0.1f;
    private static float rainLevel;
    private static float lightningLevel;

    public static class ScriptState {
        public String name;
        public boolean enabled;
        public Script script;
        public Scriptable scope;

        public ScriptState(String name) {
            this.name = name;
        }

        public ScriptState(Script script, Scriptable scope, String name) {
            this.script = script;
            this.scope = scope;
            this.name = name;
        }

        public void setEnable(boolean enable) {
            enabled = enable;
        }
    }

    /** Classes whose public static fields scripts see as constants; the stand-in game has none. */
    public static final Class<?>[] constantsClasses = new Class<?>[0];

    /** The global object of a script's scope; its script functions are its @JSFunction methods. */
    public static class BlockHostObject extends ScriptableObject {
        @Override
        public String getClassName() {
            return "BlockHostObject";
        }
    }

    /** The script API's classes (Player, Level, Entity, ModPE, Item, Block, Server). */
    public static class NativePlayerApi extends ScriptableObject {
        @Override
        public String getClassName() {
            return "Player";
        }
    }

    public static class NativeLevelApi extends ScriptableObject {
        @Override
        public String getClassName() {
            return "Level";
        }
    }

    public static class NativeEntityApi extends ScriptableObject {
        @Override
        public String getClassName() {
            return "Entity";
        }
    }

    public static class NativeModPEApi extends ScriptableObject {
        @Override
        public String getClassName() {
            return "ModPE";
        }
    }

    public static class NativeItemApi extends ScriptableObject {
        @Override
        public String getClassName() {
            return "Item";
        }
    }

    public static class NativeBlockApi extends ScriptableObject {
        @Override
        public String getClassName() {
            return "Block";
        }
    }

    public static class NativeServerApi extends ScriptableObject {
        @Override
        public String getClassName() {
            return "Server";
        }
    }

    /** The names of the class's @JSFunction methods. */
    public static String[] getAllJsFunctions(Class<?> clazz) {
        List<String> names = new ArrayList<>();
        for (Method method : clazz.getMethods()) {
            if (method.isAnnotationPresent(JSFunction.class)) {
                names.add(method.getName());
            }
        }
        return names.toArray(new String[names.size()]);
    }

    /** An object holding the class's public static fields by name. */
    public static Scriptable classConstantsToJSObject(Class<?> clazz) {
        NativeObject constants = new NativeObject();
        for (Field field : clazz.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                try {
                    constants.put(field.getName(), constants, field.get(null));
                } catch (IllegalAccessException e) {
                    reportScriptError(null, e);
                }
            }
        }
        return constants;
    }

    /** Scripts are interpreted: Android cannot load the classes Rhino would compile. */
    public static void setupContext(Context cx) {
        cx.setOptimizationLevel(-1);
    }

    public static void reportScriptError(ScriptState state, Throwable t) {
        Log.e("ScriptManager", (state == null ? "" : state.name + ": ") + t, t);
    }

    /** The game host reads the enabled scripts' names from its settings; here they are kept in memory. */
    public static void loadEnabledScriptsNames(android.content.Context context) {
    }

    public static boolean isScriptingEnabled() {
        return true;
    }

    public static boolean isEnabled(String path) {
        return path != null && enabledScripts.contains(path);
    }

    public static void setEnabled(File file, boolean enabled) throws IOException {
        setEnabled(file.getCanonicalPath(), enabled);
    }

    /** Enabling loads the script (a ScriptState named after the file); disabling unloads it. */
    public static void setEnabled(String path, boolean enabled) throws IOException {
        if (path == null) {
            throw new IOException("no script path");
        }
        String name = new File(path).getName();
        synchronized (scripts) {
            for (int i = scripts.size() - 1; i >= 0; i--) {
                if (scripts.get(i).name.equals(name)) {
                    scripts.remove(i);
                }
            }
            if (enabled) {
                enabledScripts.add(path);
                ScriptState state = new ScriptState(name);
                state.setEnable(true);
                scripts.add(state);
            } else {
                enabledScripts.remove(path);
            }
        }
    }

    public static void takeScreenshot(String name) {
        ScreenshotHelper.takeScreenshot(name);
    }

    public static void setScreenshotHidGui(boolean hide) {
        ScreenshotHelper.setHideGui(hide);
    }

    /** Paid texture redirections of the running game; the stand-in game has none. */
    public static List<PayedTexture> getPayedTextures() {
        return new ArrayList<>();
    }

    public static long nativeGetTime() {
        return time;
    }

    public static void nativeSetTime(long value) {
        time = value;
    }

    public static int nativeGetGameType() {
        return gameType;
    }

    public static void nativeSetGameType(int type) {
        gameType = type;
    }

    public static boolean nativePlayerCanFly() {
        return canFly;
    }

    public static void nativePlayerSetCanFly(boolean value) {
        canFly = value;
    }

    public static void nativePlayerSetFlying(boolean value) {
        flying = value;
    }

    public static boolean nativeIsDieNoFall() {
        return dieNoFall;
    }

    public static void nativeSetDieNoFall(boolean value) {
        dieNoFall = value;
    }

    public static void nativePlayerSetSpeed(float value) {
        speed = value;
    }

    public static float nativeLevelGetRainLevel() {
        return rainLevel;
    }

    public static void nativeLevelSetRainLevel(float level) {
        rainLevel = level;
    }

    public static float nativeLevelGetLightningLevel() {
        return lightningLevel;
    }

    public static void nativeLevelSetLightningLevel(float level) {
        lightningLevel = level;
    }

    /** axis 0, 1, 2 is x, y, z. */
    public static float nativeGetPlayerLoc(int axis) {
        return playerLoc[axis];
    }

    public static void nativeSetPosition(long entity, float x, float y, float z) {
        if (entity == PLAYER) {
            playerLoc[0] = x;
            playerLoc[1] = y;
            playerLoc[2] = z;
        }
    }

    public static long nativeGetPlayerEnt() {
        return PLAYER;
    }

    /** Returns the new entity's id, 0 when none was made. */
    public static synchronized long nativeSpawnEntity(float x, float y, float z, int type, String skin) {
        return type <= 0 ? 0 : ++lastEntity;
    }

    public static synchronized void nativeMobAddEffect(long entity, int id, int duration, int amplifier, boolean ambient, boolean showParticles) {
        Set<Integer> set = effects.get(entity);
        if (set == null) {
            set = new HashSet<>();
            effects.put(entity, set);
        }
        set.add(id);
    }

    public static synchronized void nativeMobRemoveEffect(long entity, int id) {
        Set<Integer> set = effects.get(entity);
        if (set != null) {
            set.remove(id);
        }
    }

    public static synchronized void nativeMobRemoveAllEffects(long entity) {
        effects.remove(entity);
    }

    /** field 0 is the item id, 1 the damage, 2 the count; an empty slot gives 0. */
    public static synchronized int nativeGetSlotInventory(int slot, int field) {
        int[] item = inventory.get(slot);
        return item == null ? 0 : item[field];
    }

    /** Puts the stack into the first empty slot after the hot bar (9 to 44). */
    public static synchronized void nativeAddItemInventory(int id, int count, int damage) {
        for (int slot = 9; slot < 45; slot++) {
            if (!inventory.containsKey(slot)) {
                inventory.put(slot, new int[]{id, damage, count});
                return;
            }
        }
    }

    public static void nativeSaveGameData() {
    }
}
