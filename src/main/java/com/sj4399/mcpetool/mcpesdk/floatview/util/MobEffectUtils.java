/*
 * Loads potion effect definitions from assets (potion.json, the sprite sheet it names, and
 * potion.properties for descriptions) into two static lists, split by positive or negative and
 * sorted by id. It then applies or removes those effects on the player or a target through
 * ScriptManager native calls. init must run first: every later method reads the Context through
 * weakContext, and the asset readers throw NullPointerException if it has been cleared. Durations
 * are in game ticks.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.sj4399.mcpetool.mcpesdk.floatview.adapter.EffectRecyclerAdapter;
import com.sj4399.mcpetool.mcpesdk.floatview.adapter.UseAttackEffectAdapter;
import com.sj4399.mcpetool.mcpesdk.floatview.entity.PotionResources;
import com.sj4399.mcpetool.mcpesdk.floatview.ui.FloatMobEffectView;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public final class MobEffectUtils {

    /**
     * Twenty ticks per second, so EFFECT_15s is 300 and EFFECT_3m is 3600.
     */
    private static final int ONE_SECOND = 20;
    private static final int EFFECT_15s = ONE_SECOND * 15;// 15s
    private static final int EFFECT_3m = ONE_SECOND * 60 * 3;// 3m
    private static final int EFFECT_INFINITY = Integer.MAX_VALUE;// 无限时间
    /**
     * Indexed by effectTimeType: 0 gives 300 ticks, 1 gives 3600, and 2 gives Integer.MAX_VALUE.
     */
    private static final int[] EFFECT_TIMES = {EFFECT_15s, EFFECT_3m, EFFECT_INFINITY};
    /**
     * These are filled only by initPotionResources. The getters hand out these same list objects,
     * so changes to an effect's check flag or level are seen by the apply methods.
     */
    private static List<PotionResources.Effect> positiveEffects = new ArrayList<>();
    private static List<PotionResources.Effect> negativeEffects = new ArrayList<>();
    /**
     * A WeakReference does not keep the Context alive. Once it is collected, get() returns null.
     */
    private static WeakReference<Context> weakContext;
    /**
     * Set before loading starts and reset only when reading the properties fails. An IOException
     * from the JSON or image read leaves it set, so later init calls skip loading.
     */
    private static boolean isInitPotionResources = false;

    private static int effectTimeType;

    /**
     * Only IOException is caught here. A null or cleared context makes requireNonNull throw
     * NullPointerException out of init.
     */
    public static void init(final Context context) {
        weakContext = new WeakReference<>(context);
        try {
            initPotionResources();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static <T> T requireNonNull(final T obj) {
        if (obj == null) {
            throw new NullPointerException();
        } else {
            return obj;
        }
    }

    /**
     * Loads the asset as UTF-8 properties. The raw cast works because Properties is a Hashtable,
     * and load stores only String keys and values.
     */
    public static Hashtable<String, String> readProperties(final String propertiesFileName)
            throws IOException {
        // Fails fast with NullPointerException before touching the assets.
        requireNonNull(weakContext.get());
        final Properties props = new Properties();
        try (InputStreamReader propsReader = new InputStreamReader(weakContext.get().getAssets()
                .open(propertiesFileName), "UTF-8")) {
            props.load(propsReader);
        }
        return (Hashtable) props;
    }

    @SuppressWarnings("unchecked")
    private static void initPotionResources() throws IOException {
        requireNonNull(weakContext.get());
        if (isInitPotionResources) {
            return;
        }
        isInitPotionResources = true;
        Gson gson = new Gson();

        PotionResources item;
        try (InputStreamReader reader = new InputStreamReader(weakContext.get().getAssets()
                .open("potion.json"), "UTF-8")) {
            item = gson.fromJson(reader, PotionResources.class);
        }

        Bitmap bitmap;
        try (InputStream imageStream = weakContext.get().getAssets()
                .open(item.getImage())) {
            bitmap = BitmapFactory.decodeStream(imageStream);
        }

        Hashtable<String, String> properties;
        // The flag is reset on failure so the next init retries. Nothing has been added to the
        // lists at this point.
        try {
            properties = readProperties("potion.properties");
        } catch (IOException | NullPointerException e) {
            ThrowableExtension.printStackTrace(e);
            isInitPotionResources = false;
            return;
        }

        for (PotionResources.Effect effect : item.getEffects()) {
            if (effect.isHasicon()) {
                // x and y are grid cells, scaled by the cell size to find the crop. With width 18
                // and x 3, the crop starts at pixel 54.
                effect.setImage(Bitmap.createBitmap(bitmap,
                        effect.getX() * item.getWidth(),
                        effect.getY() * item.getHeight(),
                        item.getWidth(), item.getHeight()));
            }

            // 关联获取对应的描述
            effect.setDescription(properties.get(effect.getKey()));
            // 设置当前等级为最大等级
            effect.setCurrLevel(effect.getMaxLevel());
            if (effect.isPositive()) {
                positiveEffects.add(effect);
            } else {
                negativeEffects.add(effect);
            }
        }

        // 按照效果 效果的id 从小到大 排序
        Comparator comparator = new Comparator<PotionResources.Effect>() {
            @Override
            public int compare(final PotionResources.Effect o1, final PotionResources.Effect o2) {
                // Gives ascending id order. Ids 5 and 2 return 3, so 2 sorts first.
                return o1.getId() - o2.getId();
            }
        };
        // The sorted order is the order in which the getters and apply loops visit the effects.
        Collections.sort(positiveEffects, comparator);
        Collections.sort(negativeEffects, comparator);
    }

    public static List<PotionResources.Effect> getPositiveEffects() {
        return positiveEffects;
    }

    public static List<PotionResources.Effect> getNegativeEffects() {
        return negativeEffects;
    }

    /**
     * Removes every loaded negative effect from the player by id, whether checked or not, then
     * shows a short toast.
     */
    public static void removeNegativeEffects() {
        final long ent = ScriptManager.nativeGetPlayerEnt();
        for (PotionResources.Effect effect : negativeEffects) {
            ScriptManager.nativeMobRemoveEffect(ent, effect.getId());
        }
        Toast.makeText(weakContext.get(), "已解除所有负面魔法效果", Toast.LENGTH_SHORT).show();
    }

    public static void removePositiveEffects() {
        final long ent = ScriptManager.nativeGetPlayerEnt();
        for (PotionResources.Effect effect : positiveEffects) {
            ScriptManager.nativeMobRemoveEffect(ent, effect.getId());
        }
        Toast.makeText(weakContext.get(), "已解除所有正面魔法效果", Toast.LENGTH_SHORT).show();
    }

    /**
     * One native call clears every effect, including ones not in either list.
     */
    public static void removeAllEffects() {
        ScriptManager.nativeMobRemoveAllEffects(ScriptManager.nativeGetPlayerEnt());
        Toast.makeText(weakContext.get(), "已解除所有魔法效果", Toast.LENGTH_SHORT).show();
    }

    /**
     * Page 0 applies positive effects and page 1 applies negative ones. Any other page applies
     * nothing.
     */
    public static void applyMobEffects() {
        final long ent = ScriptManager.nativeGetPlayerEnt();
        if (FloatMobEffectView.positionInViewPager == 0) {
            for (PotionResources.Effect effect : positiveEffects) {
                applyEffect(ent, effect);
            }
        } else if (FloatMobEffectView.positionInViewPager == 1) {
            for (PotionResources.Effect effect : negativeEffects) {
                applyEffect(ent, effect);
            }
        }
    }

    /**
     * Runs only while the adapter flag is set. Every effect in the adapter is applied regardless
     * of its check flag, with the duration chosen by effectTimeType.
     */
    public static void applyUse4AttackMobEffects(long target) {
        if(EffectRecyclerAdapter.MobEffectUse4Attack){
            for (PotionResources.Effect effect : UseAttackEffectAdapter.EFFECT_ADAPTER.getEffects()) {
                ScriptManager.nativeMobRemoveEffect(target,effect.getId());
                ScriptManager.nativeMobAddEffect(target,effect.getId(), EFFECT_TIMES[MobEffectUtils.getEffectTimeType()], effect.getCurrLevel(), true, true);
            }

        }
    }

    private static void applyEffect(final long ent, PotionResources.Effect effect) {

        // Unchecked effects are left as they are, not removed. Checked ones are removed and
        // re-added at their current level with infinite duration.
        if (effect.isCheck()) {
            ScriptManager.nativeMobRemoveEffect(ent, effect.getId());
            ScriptManager.nativeMobAddEffect(ent, effect.getId(), EFFECT_INFINITY, effect.getCurrLevel(), true, true);
        }
    }

    public static int getEffectTimeType() {
        return effectTimeType;
    }

    public static void setEffectTimeType(int type) {
        // Clamps to a valid EFFECT_TIMES index, so 5 becomes 2 and -1 becomes 0.
        effectTimeType = Math.max(Math.min(type, EFFECT_TIMES.length - 1), 0);
    }
}
