/*
 * Parses a channel's allowed-amount text, either a comma list of fixed amounts or a dash range,
 * and answers matching questions against it. The constructor strips spaces and derives min and max
 * once. isAllowed, matchAllowed and findMaxAllowed re-split the text on each call, and return -1
 * or false for a single value with neither separator.
 */
package cn.m4399.giabmodel.channel;

import android.text.TextUtils;

import cn.m4399.support.UString;

public class Money {
    private final String text;
    private final int min;
    private final int max;

    public Money(String allowMoney) {
        if (TextUtils.isEmpty(allowMoney)) {
            throw new IllegalArgumentException("Cannot create Money using empty string");
        }

        text = allowMoney.replace(" ", "");
        // A comma list starts min at 0, so min stays 0 unless an entry is negative; other text
        // starts at Integer.MAX_VALUE and takes the smallest entry. Example: "10-500" gives min 10
        // and max 500, while "6,30,68" gives min 0 and max 68. Unparseable entries count as 0.
        int _min = text.contains(",") ? 0 : Integer.MAX_VALUE;
        int _max = 0;

        String[] sections = text.split(",|-");
        for (String e : sections) {
            int cur = UString.parseInt(e, 0);
            if (cur < _min) {
                _min = cur;
            }
            if (cur > _max) {
                _max = cur;
            }
        }
        // Text made only of separators splits into no sections, so min is forced to 0 instead of
        // Integer.MAX_VALUE.
        min = sections.length == 0 ? 0 : _min;
        max = _max;
    }

    boolean isRanged() {
        return text.contains("-");
    }

    final int getMin() {
        return min;
    }

    final int getMax() {
        return max;
    }

    /**
     * The scan begins at the second entry with prevAmount 0. It returns the first entry that is
     * within limit, where money is above the previous entry and at most this one. Example for
     * "6,30,68" with limit 100: money 20 gives 30, and money 70 gives -1.
     */
    final int findMaxAllowed(int money, int limit) {
        if (text.contains(",")) {
            int prevAmount = 0;
            String[] sections = text.split(",");
            for (int i = 1; i < sections.length; i++) {
                // There are several values by comma separated
                int curAmount = UString.parseInt(sections[i], 0);
                if (curAmount <= limit && money > prevAmount && money <= curAmount) {
                    return curAmount;
                }
                prevAmount = curAmount;
            }
        } else if (text.contains("-")) {
            // Condition: The money range.
            return money >= min && money <= max ? money : -1;
        }
        return -1;
    }

    /**
     * Returns the first list entry at or above money, as long as money is not below min; "6,30,68"
     * with 20 gives 30.
     */
    final int matchAllowed(int money) {
        if (text.contains(",")) {
            String[] sections = text.split(",");
            for (int i = 0; i < sections.length; i++) {
                int allowAmount = UString.parseInt(sections[i], 0);
                if (money >= min && money <= allowAmount) {
                    return allowAmount;
                }
            }
        } else if (text.contains("-")) {
            // Return money itself, when surely the money is between the given money-range.
            return money >= min && money <= max ? money : -1;
        }
        return -1;
    }

    /**
     * A list needs an exact entry, and a range is inclusive at both ends.
     */
    final boolean isAllowed(int money) {
        // There are several values by comma separated
        if (text.contains(",")) {
            String[] sections = text.split(",");
            for (int i = 0; i < sections.length; i++) {
                int allowAmount = UString.parseInt(sections[i], 0);
                if (money == allowAmount) {
                    return true;
                }
            }
        } else if (text.contains("-")) {
            return money >= min && money <= max;
        }
        return false;
    }

    @Override
    public String toString() {
        return text;
    }
}
