/*
 * Builds a fixed table that pairs bracketed text codes such as "[:001]" with hexadecimal integer
 * values, then derives three views of it in shared static fields: a compiled regex that matches
 * any code, a list of ChatEmoji in table order, and a map from each entry's getCodePoint() value
 * to a ChatEmoji. The static initializer fills the table and the map when the class loads, and the
 * list is built lazily on the first getEmojis call. initEmojiItems must run before initEmojiMap,
 * because the map is built by walking the table.
 */
package com.sj4399.mcpetool.app.widget.emojicon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import com.sj4399.mcpetool.app.widget.chat.bean.ChatEmoji;

public class EmojiconData {

    /**
     * Ordered source table from which the list, the map and the pattern are all derived, so an
     * entry added inside initEmojiItems reaches all three.
     */
    private static List<EmojiconEntry> emojiItems;
    /**
     * Alternation of every code in the table, recompiled each time initEmojiItems runs.
     */
    private static Pattern emojiPattern;
    /**
     * Null until the first getEmojis call, then kept and returned on every later call.
     */
    private static List<ChatEmoji> emojis;
    /**
     * Keyed by each entry's value rather than its text code, so two entries that share a code both
     * get a slot, while two that share a value would leave only the later one.
     */
    private static Map<Integer, ChatEmoji> emojiMap;

    static {
        // Order matters: initEmojiMap iterates emojiItems and would fail on a null list if it ran
        // first.
        initEmojiItems();
        initEmojiMap();
    }

    /**
     * Returns the same list instance on every call, and its elements follow table order, so index
     * 0 is the "[:001]" entry.
     */
    public static List<ChatEmoji> getEmojis() {
        if (emojis == null) {
            // The static block sets the table before any call can arrive, so this branch is
            // normally skipped and only rebuilds a table that is null.
            if (emojiItems == null) {
                initEmojiItems();
            }

            emojis = new ArrayList<>();
            for (EmojiconEntry emojiEntry: emojiItems) {
                // Each list element is a new ChatEmoji built from the entry's text and
                // getUtf8Bytes result, separate from the objects held in the map.
                emojis.add(new ChatEmoji(emojiEntry.getText(), emojiEntry.getUtf8Bytes()));
            }
        }
        return emojis;
    }

    /**
     * The static block already fills the map, so this normally returns it directly; the null
     * branch rebuilds the table first and then the map, in the order initEmojiMap needs.
     */
    public static Map<Integer, ChatEmoji> getEmojiMap() {
        if (emojiMap == null) {
            if (emojiItems == null) {
                initEmojiItems();
            }
            initEmojiMap();
        }
        return emojiMap;
    }

    private static void initEmojiItems() {
        // A fresh list is assigned here, so a repeated call replaces the earlier table rather than
        // appending to it, and the pattern below is recompiled to match.
        emojiItems = new ArrayList<EmojiconEntry>();

        // Every code is "[:" plus three characters plus "]", six characters in all, so no code can
        // be a prefix of another; the order of these additions fixes the order of the list.
        emojiItems.add(new EmojiconEntry("[:001]",0x1F466));//男孩
        emojiItems.add(new EmojiconEntry("[:002]",0x1F467));//女孩
        emojiItems.add(new EmojiconEntry("[:003]",0x1F48B));//吻
        emojiItems.add(new EmojiconEntry("[:004]",0x1F468));//男人
        emojiItems.add(new EmojiconEntry("[:005]",0x1F469));//女人

        emojiItems.add(new EmojiconEntry("[:00d]",0x1F44A));//拳头
        emojiItems.add(new EmojiconEntry("[:00e]",0x1F44D));//赞
        emojiItems.add(new EmojiconEntry("[:00f]",0x261D));//手指up
        emojiItems.add(new EmojiconEntry("[:010]",0x270A));//石头
        emojiItems.add(new EmojiconEntry("[:011]",0x270C));//剪刀
        emojiItems.add(new EmojiconEntry("[:012]",0x1F64B));
        // "[:012]" appears twice with different values: the list keeps both entries, the map holds
        // both as long as their getCodePoint values differ, and the pattern simply repeats that
        // alternative.
        emojiItems.add(new EmojiconEntry("[:012]",0x270B));//布
        emojiItems.add(new EmojiconEntry("[:020]",0x2753));
        emojiItems.add(new EmojiconEntry("[:021]",0x2757));
        emojiItems.add(new EmojiconEntry("[:022]",0x2764));//红心
        emojiItems.add(new EmojiconEntry("[:023]",0x1F494));//心碎

        emojiItems.add(new EmojiconEntry("[:03e]",0x1F3B5));
        emojiItems.add(new EmojiconEntry("[:04e]",0x1F47C));

        emojiItems.add(new EmojiconEntry("[:056]",0x1F60B));//吐出舌头
        emojiItems.add(new EmojiconEntry("[:057]",0x1F603));//开心
        emojiItems.add(new EmojiconEntry("[:058]",0x1F61E));
        emojiItems.add(new EmojiconEntry("[:059]",0x1F620));
        emojiItems.add(new EmojiconEntry("[:05a]",0x1F4A9));//便便
        emojiItems.add(new EmojiconEntry("[:105]",0x1F61C));
        emojiItems.add(new EmojiconEntry("[:106]",0x1F60D));//爱爱
        emojiItems.add(new EmojiconEntry("[:107]",0x1F631));//尖叫
        emojiItems.add(new EmojiconEntry("[:108]",0x1F613));//冷汗
        emojiItems.add(new EmojiconEntry("[:10c]",0x1F47D));//外星人
        emojiItems.add(new EmojiconEntry("[:111]",0x1F48F));//愿你在一起
        emojiItems.add(new EmojiconEntry("[:115]",0x1F3C3));
        emojiItems.add(new EmojiconEntry("[:11a]",0x1F47F));//恶魔头
        emojiItems.add(new EmojiconEntry("[:11b]",0x1F47B));//幽灵
        emojiItems.add(new EmojiconEntry("[:11c]",0x1F480));//骷髅
        emojiItems.add(new EmojiconEntry("[:11d]",0x1F525));//火
        emojiItems.add(new EmojiconEntry("[:12b]",0x1F47E));//游戏人物
        emojiItems.add(new EmojiconEntry("[:13c]",0x1F4A4));
        emojiItems.add(new EmojiconEntry("[:14c]",0x1F4AA));//肌肉
        emojiItems.add(new EmojiconEntry("[:152]",0x1F46E));
        emojiItems.add(new EmojiconEntry("[:201]",0x1F6B6));//走路
        emojiItems.add(new EmojiconEntry("[:22e]",0x1F446));//向上
        emojiItems.add(new EmojiconEntry("[:22f]",0x1F447));//向下
        emojiItems.add(new EmojiconEntry("[:230]",0x1F448));//向左
        emojiItems.add(new EmojiconEntry("[:231]",0x1F449));//向右
        emojiItems.add(new EmojiconEntry("[:253]",0x1F481));//小姐姐

        emojiItems.add(new EmojiconEntry("[:31d]",0x1F485));//指甲
        emojiItems.add(new EmojiconEntry("[:31e]",0x1F486));//spa
        emojiItems.add(new EmojiconEntry("[:31f]",0x1F487));//发型

        emojiItems.add(new EmojiconEntry("[:326]",0x1F3B6));
        emojiItems.add(new EmojiconEntry("[:327]",0x1F493));//心跳
        emojiItems.add(new EmojiconEntry("[:329]",0x1F498));//爱情射手
        emojiItems.add(new EmojiconEntry("[:32e]",0x2728));//星星
        emojiItems.add(new EmojiconEntry("[:32f]",0x2B50));
        emojiItems.add(new EmojiconEntry("[:330]",0x1F4A8));//冲刺
        emojiItems.add(new EmojiconEntry("[:331]",0x1F4A6));//汗水
        emojiItems.add(new EmojiconEntry("[:334]",0x1F4A2));//怒火

        emojiItems.add(new EmojiconEntry("[:401]",  0x1F625));
        emojiItems.add(new EmojiconEntry("[:402]",  0x1F60F));//色
        emojiItems.add(new EmojiconEntry("[:403]",  0x1F629));//累死了
        emojiItems.add(new EmojiconEntry("[:404]", 0x1F624));
        emojiItems.add(new EmojiconEntry("[:405]",  0x1F609));//眨眼
        emojiItems.add(new EmojiconEntry("[:406]",  0x1F635));
        emojiItems.add(new EmojiconEntry("[:407]",  0x1F4AB));
        // Second "[:407]" entry, handled the same way as the repeated "[:012]"; "[:409]" and
        // "[:418]" below repeat in the same way.
        emojiItems.add(new EmojiconEntry("[:407]",  0x1F616));// 晕
        emojiItems.add(new EmojiconEntry("[:408]", 0x1F62A));
        emojiItems.add(new EmojiconEntry("[:409]",  0x1F445));
        emojiItems.add(new EmojiconEntry("[:409]",  0x1F61D));//调皮
        emojiItems.add(new EmojiconEntry("[:40a]",    0x1F606));//笑哭
        emojiItems.add(new EmojiconEntry("[:40b]",  0x1F628));
        emojiItems.add(new EmojiconEntry("[:40c]",  0x1F637));//生病口罩
        emojiItems.add(new EmojiconEntry("[:40d]",  0x1F633));//脸红
        emojiItems.add(new EmojiconEntry("[:40e]",  0x1F612));//无奈
        emojiItems.add(new EmojiconEntry("[:40f]",  0x1F630));//害怕
        emojiItems.add(new EmojiconEntry("[:410]",  0x1F632));//吃惊
        emojiItems.add(new EmojiconEntry("[:411]",  0x1F62D));//眼泪
        emojiItems.add(new EmojiconEntry("[:412]",  0x1F602));//乐哭了
        emojiItems.add(new EmojiconEntry("[:413]",  0x1F622));//哭
        emojiItems.add(new EmojiconEntry("[:414]",  0x263A));//微笑
        emojiItems.add(new EmojiconEntry("[:415]",  0x1F604));//愉快
        emojiItems.add(new EmojiconEntry("[:416]",  0x1F621));//生气
        emojiItems.add(new EmojiconEntry("[:417]",  0x1F61A));
        emojiItems.add(new EmojiconEntry("[:418]",  0x1F618));//亲亲亲
        emojiItems.add(new EmojiconEntry("[:418]",  0x1F63D));//猫
        emojiItems.add(new EmojiconEntry("[:419]",  0x1F440));//眼睛
        emojiItems.add(new EmojiconEntry("[:41a]",    0x1F443));//鼻子
        emojiItems.add(new EmojiconEntry("[:41b]",    0x1F442));//耳朵
        emojiItems.add(new EmojiconEntry("[:41c]",    0x1F444));//嘴
        emojiItems.add(new EmojiconEntry("[:41d]",    0x1F64F));//祈福
        emojiItems.add(new EmojiconEntry("[:41e]",    0x1F44B));//挥手
        emojiItems.add(new EmojiconEntry("[:41f]",    0x1F44F));//掌声
        emojiItems.add(new EmojiconEntry("[:420]",    0x1F44C));//ok
        emojiItems.add(new EmojiconEntry("[:421]",    0x1F44E));
        emojiItems.add(new EmojiconEntry("[:422]",    0x1F450));//张开双手
        emojiItems.add(new EmojiconEntry("[:423]",    0x1F645));//no
        emojiItems.add(new EmojiconEntry("[:424]",    0x1F646));//ok
        emojiItems.add(new EmojiconEntry("[:425]",    0x1F491));
        emojiItems.add(new EmojiconEntry("[:426]",    0x1F647));
        emojiItems.add(new EmojiconEntry("[:427]",    0x1F64C));
        emojiItems.add(new EmojiconEntry("[:428]",    0x1F46B));
        emojiItems.add(new EmojiconEntry("[:429]",    0x1F46F));//兔子女郎

        emojiItems.add(new EmojiconEntry("[:445]",    0x1F383));
        emojiItems.add(new EmojiconEntry("[:448]",    0x1F385));

        emojiItems.add(new EmojiconEntry("[:515]",    0x1F471));
        emojiItems.add(new EmojiconEntry("[:516]",   0x1F472));//戴帽子月公子
        emojiItems.add(new EmojiconEntry("[:517]",   0x1F473));
        emojiItems.add(new EmojiconEntry("[:518]",    0x1F474));//老人
        emojiItems.add(new EmojiconEntry("[:519]",    0x1F475));//老奶奶
        emojiItems.add(new EmojiconEntry("[:51a]",    0x1F476));//婴儿
        emojiItems.add(new EmojiconEntry("[:51b]",    0x1F477));//工人
        emojiItems.add(new EmojiconEntry("[:51c]",    0x1F478));//公举
        emojiItems.add(new EmojiconEntry("[:51e]",    0x1F482));//警察
        emojiItems.add(new EmojiconEntry("[:51f]",    0x1F483));//跳舞小姐姐


        emojiItems.add(new EmojiconEntry("[:536]",    0x1F43E));
        // The builder is seeded with entry 0 so the loop can start at index 1 and put '|' only
        // between codes, which gives "[:001]|[:002]|..." with no leading or trailing bar; this
        // needs a non-empty table, which holds because the entries are added just above.
        StringBuilder patternString = new StringBuilder(emojiItems.get(0).getText());

        for (int i = 1; i < emojiItems.size(); i++) {
            patternString.append('|').append(emojiItems.get(i).getText());
        }

        // brackets are escaped so each code is matched literally
        emojiPattern = Pattern.compile(patternString.toString().replace("[", "\\[").replace("]", "\\]"));
    }

    private static void initEmojiMap() {
        emojiMap = new HashMap<>();

        for (EmojiconEntry emojiEntry: emojiItems) {

            // Uses the no-argument constructor and setters, unlike getEmojis, so map values are
            // distinct objects from list elements and a change to one is not seen through the
            // other.
            ChatEmoji display = new ChatEmoji();
            display.setText(emojiEntry.getText());
            display.setUtf8Bytes(emojiEntry.getUtf8Bytes());

            // put replaces an existing key, so if two entries had the same getCodePoint value, the
            // one added later in the table would be kept.
            emojiMap.put(emojiEntry.getCodePoint(), display);
        }
    }

}
