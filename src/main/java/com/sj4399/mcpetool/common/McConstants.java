package com.sj4399.mcpetool.common;

import java.util.Arrays;
import java.util.List;

/**
 * Constants shared by several screens.
 */
public final class McConstants {

    private McConstants() {
    }

    public static final class PrefKeys {
        /** Server switch for starting the game, stored by the splash. */
        public static final String START_GAME_STATUS = "START_GAME_STATUS";
    }

    /** Where a share goes; AppEventTracker.trackShare logs one event per destination. */
    public enum ShareDest {
        WECHAT, MOMENTS, QQ
    }

    public static final class DailyTask {
        /** Task ids this version can lead the user to (see DailyTaskListFragment). */
        public static final List<Integer> SHOWN_TASK_IDS = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 10, 11);
    }

    public static final class MomentType {
        /** Moment types this version can draw (see MomentsListAdapter). */
        private static final List<String> SUPPORTED =
                Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12");

        public static boolean isSupported(String type) {
            return SUPPORTED.contains(type);
        }
    }

    public static final class NoticeTypes {
        /** Notice list types of the message center; "4" are comment replies. */
        public static final List<String> ALL = Arrays.asList("0", "1", "2", "4", "5", "6", "7");
    }

    public static final class MessageTipType {
        /** Tip types that count towards the message badge (comment replies "4" do not). */
        public static final List<String> COUNTED_TYPES = Arrays.asList("0", "1", "2", "5", "6", "7");
    }
}
