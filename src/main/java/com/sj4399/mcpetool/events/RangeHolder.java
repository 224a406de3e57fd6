/*
 * Holds a labelled start and end range for each instance, plus one static level shared by every
 * instance. Access to that level is synchronized on the class.
 */
package com.sj4399.mcpetool.events;

public class RangeHolder {
    private static int globalLevel;
    public String label;
    private int start = 0;
    private int end = 0;
    private int offset = 0;

    public static synchronized int getGlobalLevel() {
        return (globalLevel < 0) ? 0 : globalLevel;
    }

    /**
     * A negative level is silently ignored, and the previous level stays in place.
     */
    public static synchronized void setGlobalLevel(int level) {
        if (level >= 0) {
            globalLevel = level;
        }
    }

    public RangeHolder setRange(String label, int start, int end) {
        this.label = label;
        this.start = start;
        this.end = end;
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    public int getEnd() {
        return this.end;
    }

    public int getStart() {
        return this.start;
    }

    /**
     * Adds the shared level to this instance's start and end: with level 2, start 3 and end 5, the
     * result is 10. The int sum can overflow when the values are large.
     */
    public int getSum() {
        return getGlobalLevel() + start + end;
    }
}
