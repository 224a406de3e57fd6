/*
 * Shows a dialog of year, month and day pickers for choosing a moment between a start and an end
 * bound given as yyyy-MM-dd HH:mm, and returns the choice in that format through ResultHandler.
 * The constructor validates and parses both bounds and builds the dialog. show then derives the
 * bound fields, fills the lists for the coarsest unit in which the bounds differ, wires the
 * listeners and applies the caller's date. currentCalendar is the shared state: each picker's
 * listener writes its field into it and rebuilds the next finer list, so entries stay inside the
 * bounds. The isEnabled flag gates every public method, so a rejected bound or an invalid selected
 * date makes later calls do nothing.
 */
package com.sj4399.mcpetool.app.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.mcpetool.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * @describe 选择日期，自定义
 */

public class CustomDatePicker {

    private Context context;
    /**
     * Receives the formatted choice when the confirm button is clicked.
     */
    private ResultHandler resultHandler;
    private Dialog dialog;
    /**
     * Holds the moment being edited; listeners write picker values into it, and the confirm button
     * formats it.
     */
    private Calendar currentCalendar;
    /**
     * Bounds parsed in the constructor; if parsing throws, they keep the time at which they were
     * created.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;

    private DatePickerView yearPicker;
    private DatePickerView monthPicker;
    private DatePickerView dayPicker;

    /**
     * Fields of the bounds, filled by computeDiffFlags; months are stored 1-based, unlike
     * Calendar.MONTH.
     */
    private int startYear, startMonth, startDay, startHour, startMinute;
    private int endYear, endMinute, endHour, endDay, endMonth;
    /**
     * Set so that buildLists can pick its branch; its branches form an else-if chain, so only the
     * first true flag in year, month, day, hour, minute order is consulted.
     */
    private boolean isYearDiff, isMonthDiff, isDayDiff, isHourDiff, isMinuteDiff;

    /**
     * Text entries for the pickers, zero-padded to two digits except for years; initLists creates
     * them once and clears them on reuse.
     */
    private ArrayList<String> yearList;
    private ArrayList<String> monthList;
    private ArrayList<String> dayList;
    private ArrayList<String> hourList;
    private ArrayList<String> minuteList;

    // bitmask of SCROLL_TYPE values that are allowed to scroll
    private int scrollType = SCROLL_TYPE.HOUR.value + SCROLL_TYPE.MINUTE.value;
    /**
     * Values saved before a list rebuild so the selection can be restored after clamping;
     * monthBackup is 0-based like Calendar.MONTH, and dayBackup is a day of the month.
     */
    private int dayBackup, monthBackup;
    /**
     * Stays false when the constructor rejects a bound; every public method returns early while it
     * is false.
     */
    private boolean isEnabled = false;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * Bit values combined in scrollType: HOUR is 1 and MINUTE is 2, so 3 means both are set.
     */
    public enum SCROLL_TYPE {
        HOUR(1), MINUTE(2);

        public int value;

        SCROLL_TYPE(int value) {
            this.value = value;
        }
    }

    /**
     * Callback that receives the chosen time formatted as yyyy-MM-dd HH:mm.
     */
    public interface ResultHandler {

        void handle(String time);
    }

    /**
     * Returns before anything is built when either bound fails DateUtils.isValidDate with pattern
     * yyyy-MM-dd HH:mm, leaving isEnabled false and the dialog and pickers null.
     */
    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        if (!DateUtils.isValidDate(startDate, "yyyy-MM-dd HH:mm") || !DateUtils.isValidDate(endDate, "yyyy-MM-dd HH:mm")) {
            return;
        }
        this.isEnabled = true;
        this.context = context;
        this.resultHandler = resultHandler;
        this.currentCalendar = Calendar.getInstance();
        this.startCalendar = Calendar.getInstance();
        this.endCalendar = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // If parsing throws, the stack trace is printed and the affected calendar keeps the
        // current time.
        try {
            this.startCalendar.setTime(sdf.parse(startDate));
            this.endCalendar.setTime(sdf.parse(endDate));
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // The dialog must exist before initViews looks up the pickers and buttons inside its
        // content view.
        initDialog();
        initViews();
    }

    /**
     * Creates the dialog only once. It cannot be cancelled by back or an outside touch, has no
     * title, is centred, and is 120 pixels narrower than the screen, e.g. 960 on a 1080-pixel-wide
     * display.
     */
    private void initDialog() {
        if (this.dialog == null) {
            this.dialog = new Dialog(this.context, R.style.Base_Theme_AppCompat_Dialog);
            this.dialog.setCancelable(false);
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(R.layout.m4399_view_custom_date_picker);

            Window window = this.dialog.getWindow();
            window.setGravity(Gravity.CENTER);

            WindowManager manager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = dm.widthPixels - 120;
            window.setAttributes(params);

        }
    }

    /**
     * Binds the three pickers and two buttons; cancel only dismisses, and confirm formats
     * currentCalendar and hands the text to resultHandler.
     */
    private void initViews() {
        this.yearPicker = (DatePickerView) this.dialog.findViewById(R.id.year_pv);
        this.monthPicker = (DatePickerView) this.dialog.findViewById(R.id.month_pv);
        this.dayPicker = (DatePickerView) this.dialog.findViewById(R.id.day_pv);

        this.cancelView = (TextView) this.dialog.findViewById(R.id.tv_cancle);
        this.confirmView = (TextView) this.dialog.findViewById(R.id.tv_select);
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        this.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If handle throws, the trace is printed and the dialog stays open, because
                // dismiss is skipped.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
                    resultHandler.handle(sdf.format(currentCalendar.getTime()));
                    dialog.dismiss();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    /**
     * Reads the bound fields and sets the flag cascade; e.g. equal years with months 5 and 8 give
     * isMonthDiff true. It also resets currentCalendar to the start bound, so list building and
     * later edits begin there.
     */
    private void computeDiffFlags() {

        this.startYear = this.startCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to match the text in the month list.
        this.startMonth = this.startCalendar.get(Calendar.MONTH) + 1;
        this.startDay = this.startCalendar.get(Calendar.DAY_OF_MONTH);
        this.startHour = this.startCalendar.get(Calendar.HOUR_OF_DAY);
        this.startMinute = this.startCalendar.get(Calendar.MINUTE);

        this.endYear = this.endCalendar.get(Calendar.YEAR);
        this.endMonth = this.endCalendar.get(Calendar.MONTH) + 1;
        this.endDay = this.endCalendar.get(Calendar.DAY_OF_MONTH);
        this.endHour = this.endCalendar.get(Calendar.HOUR_OF_DAY);
        this.endMinute = this.endCalendar.get(Calendar.MINUTE);

        this.isYearDiff = this.startYear != this.endYear;
        // Each flag requires the coarser one to be false. When years differ, isMonthDiff is false,
        // so isDayDiff can still come out true, but buildLists tests isYearDiff first.
        this.isMonthDiff = !this.isYearDiff && this.startMonth != this.endMonth;
        this.isDayDiff = !this.isMonthDiff && this.startDay != this.endDay;
        this.isHourDiff = !this.isDayDiff && this.startHour != this.endHour;
        this.isMinuteDiff = !this.isHourDiff && this.startMinute != this.endMinute;

        this.currentCalendar.setTime(this.startCalendar.getTime());
    }

    /**
     * Fills all five lists according to the coarsest differing unit, then pushes year, month and
     * day into the pickers. The list for that unit spans start to end, while finer lists run from
     * the start value to the end of their unit. E.g. one year, months 05 to 08 and start day 20 in
     * a 31-day month give one year entry, months 05 to 08 and days 20 to 31.
     */
    private void buildLists() {
        initLists();
        if (this.isYearDiff) {
            for (int i = this.startYear; i <= this.endYear; i++) {
                this.yearList.add(String.valueOf(i));
            }
            for (int i = this.startMonth; i <= 12; i++) {
                this.monthList.add(padTwoDigits(i));
            }
            // getActualMaximum on the start calendar gives the length of the start month, e.g. 29
            // for a leap-year February.
            for (int i = this.startDay; i <= this.startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                this.dayList.add(padTwoDigits(i));
            }
            // When the HOUR bit is off, the hour list holds only the start hour; otherwise it runs
            // from the start hour to 23.
            if ((this.scrollType & SCROLL_TYPE.HOUR.value) != SCROLL_TYPE.HOUR.value) {
                this.hourList.add(padTwoDigits(startHour));
            } else {
                for (int i = this.startHour; i <= 23; i++) {
                    this.hourList.add(padTwoDigits(i));
                }
            }
            if ((this.scrollType & SCROLL_TYPE.MINUTE.value) != SCROLL_TYPE.MINUTE.value) {
                this.minuteList.add(padTwoDigits(this.startMinute));
            } else {
                for (int i = this.startMinute; i <= 59; i++) {
                    this.minuteList.add(padTwoDigits(i));
                }
            }
        } else if (this.isMonthDiff) {
            this.yearList.add(String.valueOf(this.startYear));
            for (int i = this.startMonth; i <= this.endMonth; i++) {
                this.monthList.add(padTwoDigits(i));
            }
            for (int i = this.startDay; i <= this.startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                this.dayList.add(padTwoDigits(i));
            }
            if ((this.scrollType & SCROLL_TYPE.HOUR.value) != SCROLL_TYPE.HOUR.value) {
                this.hourList.add(padTwoDigits(startHour));
            } else {
                for (int i = this.startHour; i <= 23; i++) {
                    this.hourList.add(padTwoDigits(i));
                }
            }
            if ((this.scrollType & SCROLL_TYPE.MINUTE.value) != SCROLL_TYPE.MINUTE.value) {
                this.minuteList.add(padTwoDigits(this.startMinute));
            } else {
                for (int i = this.startMinute; i <= 59; i++) {
                    this.minuteList.add(padTwoDigits(i));
                }
            }
        } else if (this.isDayDiff) {
            this.yearList.add(String.valueOf(this.startYear));
            this.monthList.add(padTwoDigits(this.startMonth));
            for (int i = this.startDay; i <= this.endDay; i++) {
                this.dayList.add(padTwoDigits(i));
            }
            if ((this.scrollType & SCROLL_TYPE.HOUR.value) != SCROLL_TYPE.HOUR.value) {
                this.hourList.add(padTwoDigits(startHour));
            } else {
                for (int i = this.startHour; i <= 23; i++) {
                    this.hourList.add(padTwoDigits(i));
                }
            }
            if ((this.scrollType & SCROLL_TYPE.MINUTE.value) != SCROLL_TYPE.MINUTE.value) {
                this.minuteList.add(padTwoDigits(this.startMinute));
            } else {
                for (int i = this.startMinute; i <= 59; i++) {
                    this.minuteList.add(padTwoDigits(i));
                }
            }
        } else if (this.isHourDiff) {
            this.yearList.add(String.valueOf(this.startYear));
            this.monthList.add(padTwoDigits(this.startMonth));
            this.dayList.add(padTwoDigits(this.startDay));
            if ((this.scrollType & SCROLL_TYPE.HOUR.value) != SCROLL_TYPE.HOUR.value) {
                this.hourList.add(padTwoDigits(startHour));
            } else {
                // This is the only branch in which the hour list stops at the end hour rather than
                // 23.
                for (int i = this.startHour; i <= this.endHour; i++) {
                    this.hourList.add(padTwoDigits(i));
                }
            }
            if ((this.scrollType & SCROLL_TYPE.MINUTE.value) != SCROLL_TYPE.MINUTE.value) {
                this.minuteList.add(padTwoDigits(this.startMinute));
            } else {
                for (int i = this.startMinute; i <= 59; i++) {
                    this.minuteList.add(padTwoDigits(i));
                }
            }
        } else if (this.isMinuteDiff) {
            this.yearList.add(String.valueOf(this.startYear));
            this.monthList.add(padTwoDigits(this.startMonth));
            this.dayList.add(padTwoDigits(this.startDay));
            this.hourList.add(padTwoDigits(startHour));
            // With the hour fixed, minutes run from the start to the end minute when the MINUTE
            // bit is set.
            if ((this.scrollType & SCROLL_TYPE.MINUTE.value) != SCROLL_TYPE.MINUTE.value) {
                this.minuteList.add(padTwoDigits(this.startMinute));
            } else {
                for (int i = this.startMinute; i <= this.endMinute; i++) {
                    this.minuteList.add(padTwoDigits(i));
                }
            }
        }
        setPickerData();
    }

    /**
     * Zero-pads values below 10, e.g. 7 becomes 07; every month, day, hour and minute list uses
     * this text, and Integer.parseInt reads it back.
     */
    private String padTwoDigits(int value) {
        return value < 10 ? "0" + String.valueOf(value) : String.valueOf(value);
    }

    /**
     * Creates each list on first use and empties it, so buildLists can run on every show without
     * duplicating entries.
     */
    private void initLists() {
        if (this.yearList == null) {
            this.yearList = new ArrayList<>();
        }
        if (this.monthList == null) {
            this.monthList = new ArrayList<>();
        }
        if (this.dayList == null) {
            this.dayList = new ArrayList<>();
        }
        if (this.hourList == null) {
            this.hourList = new ArrayList<>();
        }
        if (this.minuteList == null) {
            this.minuteList = new ArrayList<>();
        }

        this.yearList.clear();
        this.monthList.clear();
        this.dayList.clear();
        this.hourList.clear();
        this.minuteList.clear();

    }

    /**
     * Selects index 0 in each picker, which is the start value, before show applies the caller's
     * date.
     */
    private void setPickerData() {
        this.yearPicker.setData(this.yearList);
        this.monthPicker.setData(this.monthList);
        this.dayPicker.setData(this.dayList);

        this.yearPicker.setSelected(0);
        this.monthPicker.setSelected(0);
        this.dayPicker.setSelected(0);
        // Pickers left with one entry are locked here.
        updateCanScroll();
    }

    /**
     * Each listener writes its field into currentCalendar and rebuilds the next finer list.
     */
    private void setListeners() {
        this.yearPicker.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // The month is saved before the year changes so that updateMonths can restore it,
                // clamped to the new year's range.
                monthBackup = currentCalendar.get(Calendar.MONTH);
                currentCalendar.set(Calendar.YEAR, Integer.parseInt(text));
                updateMonths();
            }
        });
        this.monthPicker.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                dayBackup = currentCalendar.get(Calendar.DAY_OF_MONTH);
                // The day is set to 1 before the month changes so a lenient Calendar does not roll
                // over; e.g. day 31 moved to a 30-day month would land in the following month.
                // updateDays restores the saved day, clamped.
                currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
                currentCalendar.set(Calendar.MONTH, Integer.parseInt(text) - 1);
                updateDays();
            }
        });
        this.dayPicker.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                currentCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
                // Changing the day only resets the hour; the month and year lists are unaffected.
                updateHours();
            }
        });
    }

    /**
     * The start year lists months from the start month to 12, the end year from 1 to the end
     * month, and any other year all twelve. When the start and end years match, the first branch
     * is taken.
     */
    private void updateMonths() {
        this.monthList.clear();

        int currentYear = this.currentCalendar.get(Calendar.YEAR);
        if (currentYear == this.startYear) {
            for (int i = this.startMonth; i <= 12; i++) {
                this.monthList.add(padTwoDigits(i));
            }
        } else if (currentYear == this.endYear) {
            for (int i = 1; i <= this.endMonth; i++) {
                this.monthList.add(padTwoDigits(i));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                this.monthList.add(padTwoDigits(i));
            }
        }
        this.monthPicker.setData(this.monthList);
        // The saved 0-based month is clamped into the list's range and selected by its offset
        // from the first entry. E.g. saved 11 with an end-year list of 01 to 06 selects 06.
        int firstMonth = Integer.parseInt(this.monthList.get(0));
        int lastMonth = Integer.parseInt(this.monthList.get(this.monthList.size() - 1));
        int month = Math.min(Math.max(this.monthBackup + 1, firstMonth), lastMonth);
        this.currentCalendar.set(Calendar.MONTH, month - 1);
        this.monthPicker.setSelected(month - firstMonth);

        // Days are rebuilt 100 ms later on the month picker's message queue, using the day that
        // currentCalendar holds at that moment.
        this.monthPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                dayBackup = currentCalendar.get(Calendar.DAY_OF_MONTH);
                updateDays();
            }
        }, 100L);

        // Unlocks all three pickers, including one whose list has a single entry.
        setPickersCanScroll(true);
    }

    /**
     * Builds days for the calendar's current month. The start month runs from the start day, the
     * end month stops at the end day, and any other month runs through its full length from
     * getActualMaximum.
     */
    private void updateDays() {
        this.dayList.clear();

        int currentYear = this.currentCalendar.get(Calendar.YEAR);
        int currentMonth = this.currentCalendar.get(Calendar.MONTH) + 1;
        if (currentYear == this.startYear && currentMonth == this.startMonth) {
            for (int i = this.startDay; i <= this.currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                this.dayList.add(padTwoDigits(i));
            }
        } else if (currentYear == this.endYear && currentMonth == this.endMonth) {
            for (int i = 1; i <= this.endDay; i++) {
                this.dayList.add(padTwoDigits(i));
            }
        } else {
            for (int i = 1; i <= this.currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                this.dayList.add(padTwoDigits(i));
            }
        }
        this.dayPicker.setData(this.dayList);
        // A day outside the new month's list is clamped to its nearest entry, e.g. 31 becomes 30.
        // The calendar then takes that day.
        int firstDay = Integer.parseInt(this.dayList.get(0));
        int lastDay = Integer.parseInt(this.dayList.get(this.dayList.size() - 1));
        this.dayBackup = Math.min(Math.max(this.dayBackup, firstDay), lastDay);
        this.currentCalendar.set(Calendar.DAY_OF_MONTH, this.dayBackup);
        this.dayPicker.setSelected(this.dayBackup - firstDay);

        setPickersCanScroll(true);
    }

    /**
     * Does nothing while the HOUR bit is off. Otherwise it rebuilds hours for the current day and
     * moves the calendar to the first listed hour: the start hour on the start day, and 0 on any
     * other day.
     */
    private void updateHours() {
        if ((this.scrollType & SCROLL_TYPE.HOUR.value) != SCROLL_TYPE.HOUR.value) {
            return;
        }

        this.hourList.clear();

        int currentYear = this.currentCalendar.get(Calendar.YEAR);
        int currentMonth = this.currentCalendar.get(Calendar.MONTH) + 1;
        int currentDay = this.currentCalendar.get(Calendar.DAY_OF_MONTH);
        if (currentYear == this.startYear && currentMonth == this.startMonth && currentDay == this.startDay) {
            for (int i = this.startHour; i <= 23; i++) {
                this.hourList.add(padTwoDigits(i));
            }
        } else if (currentYear == this.endYear && currentMonth == this.endMonth && currentDay == this.endDay) {
            for (int i = 0; i <= this.endHour; i++) {
                this.hourList.add(padTwoDigits(i));
            }
        } else {
            for (int i = 0; i <= 23; i++) {
                this.hourList.add(padTwoDigits(i));
            }
        }

        this.currentCalendar.set(Calendar.HOUR_OF_DAY,
                Integer.parseInt(this.hourList.get(0)));
    }


    /**
     * Plays a 200 ms pulse on the view: alpha fades 1 to 0 to 1 while both scales go 1 to 1.3 to
     * 1.
     */
    private void animateClick(View view) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(
                view,
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1.0f));
        anim.setDuration(200);
        anim.start();
    }

    /**
     * A picker scrolls only when its list has more than one entry.
     */
    private void updateCanScroll() {
        this.yearPicker.setCanScroll(this.yearList.size() > 1);
        this.monthPicker.setCanScroll(this.monthList.size() > 1);
        this.dayPicker.setCanScroll(this.dayList.size() > 1);
    }

    private void setPickersCanScroll(boolean canScroll) {
        this.yearPicker.setCanScroll(canScroll);
        this.monthPicker.setCanScroll(canScroll);
        this.dayPicker.setCanScroll(canScroll);
    }

    /**
     * With no arguments, the mask is reset to both bits (3). Otherwise each given type's bit is
     * flipped with XOR, so 3 with HOUR and MINUTE gives 0, and the same call on 0 gives 3 again.
     * Returns the new mask.
     */
    private int updateScrollType(SCROLL_TYPE... args) {
        if (args == null || args.length == 0) {
            this.scrollType = SCROLL_TYPE.HOUR.value + SCROLL_TYPE.MINUTE.value;
            return this.scrollType;
        } else {
            for (SCROLL_TYPE type : args) {
                this.scrollType ^= type.value;
            }
        }

        return this.scrollType;
    }

    /**
     * Requires isEnabled, a selectedDate that passes DateUtils.isValidDate with pattern
     * yyyy-MM-dd, and a start strictly before the end. An invalid date clears isEnabled, so every
     * later public call returns early; a start not before the end just returns without showing.
     */
    public void show(String selectedDate) {
        if (!this.isEnabled) {
            return;
        }
        if (!DateUtils.isValidDate(selectedDate, "yyyy-MM-dd")) {
            this.isEnabled = false;
            return;
        }
        if (this.startCalendar.getTime().getTime() >= this.endCalendar.getTime().getTime()) {
            return;
        }
        this.isEnabled = true;

        // Order matters: the flags and bound fields must exist before the lists are built, the
        // lists before setSelectedDate rebuilds and selects in them, and the dialog is shown last.
        computeDiffFlags();
        buildLists();
        setListeners();
        setSelectedDate(selectedDate);
        this.yearPicker.doUp();
        this.monthPicker.doUp();
        this.dayPicker.doUp();

        this.dialog.show();
    }

    /**
     * true restores both HOUR and MINUTE bits, and false flips both with XOR, clearing them when
     * both were set. buildLists, updateHours and setSelectedDate read the mask, so a change made
     * after show only affects the next rebuild.
     */
    public void setScrollEnabled(boolean enabled) {
        if (!this.isEnabled) {
            return;
        }
        if (enabled) {
            updateScrollType();
        } else {
            updateScrollType(SCROLL_TYPE.HOUR, SCROLL_TYPE.MINUTE);
        }
    }

    /**
     * Passes the loop setting to the three pickers; it needs the pickers, so it does nothing while
     * isEnabled is false.
     */
    public void setLoop(boolean enabled) {
        if (!this.isEnabled) {
            return;
        }
        this.yearPicker.setIsLoop(enabled);
        this.monthPicker.setIsLoop(enabled);
        this.dayPicker.setIsLoop(enabled);
    }

    /**
     * Parses yyyy-MM-dd with an optional space-separated HH:mm, and sets each picker and
     * currentCalendar field from it. It rebuilds the month and day lists as updateMonths and
     * updateDays do, but selects the given text instead of clamping. It uses the lists that
     * initLists creates, so buildLists must have run first; show does this before calling it with
     * its own argument.
     */
    public void setSelectedDate(String datetime) {
        if (!this.isEnabled) {
            return;
        }
        // The text splits on a space into date and time parts, and the date part splits on dashes
        // into year, month and day.
        String[] tempArr = datetime.split(" ");
        String[] ymd = tempArr[0].split("-");
        this.yearPicker.setSelected(ymd[0]);
        this.currentCalendar.set(Calendar.YEAR, Integer.parseInt(ymd[0]));

        this.monthList.clear();
        int currentYear = this.currentCalendar.get(Calendar.YEAR);
        int currentMonth, currentDay, currentHour;
        if (currentYear == this.startYear) {
            for (int i = this.startMonth; i <= 12; i++) {
                this.monthList.add(padTwoDigits(i));
            }
        } else if (currentYear == this.endYear) {
            for (int i = 1; i <= this.endMonth; i++) {
                this.monthList.add(padTwoDigits(i));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                this.monthList.add(padTwoDigits(i));
            }
        }
        this.monthPicker.setData(this.monthList);
        this.monthPicker.setSelected(ymd[1]);
        this.currentCalendar.set(Calendar.MONTH, Integer.parseInt(ymd[1]) - 1);
        this.animateClick(this.monthPicker);

        this.dayList.clear();
        currentMonth = this.currentCalendar.get(Calendar.MONTH) + 1;
        if (currentYear == this.startYear && currentMonth == this.startMonth) {
            for (int i = this.startDay; i <= this.currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                this.dayList.add(padTwoDigits(i));
            }
        } else if (currentYear == this.endYear && currentMonth == this.endMonth) {
            for (int i = 1; i <= this.endDay; i++) {
                this.dayList.add(padTwoDigits(i));
            }
        } else {
            for (int i = 1; i <= this.currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                this.dayList.add(padTwoDigits(i));
            }
        }
        this.dayPicker.setData(this.dayList);
        this.dayPicker.setSelected(ymd[2]);
        this.currentCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(ymd[2]));
        this.animateClick(this.dayPicker);

        // Hour and minute are applied only when a time part is present and its bit is set; reading
        // hm[1] needs a colon in that part.
        if (tempArr.length == 2) {
            String[] hm = tempArr[1].split(":");
            if ((this.scrollType & SCROLL_TYPE.HOUR.value) == SCROLL_TYPE.HOUR.value) {
                this.hourList.clear();
                currentDay = this.currentCalendar.get(Calendar.DAY_OF_MONTH);
                if (currentYear == this.startYear && currentMonth == this.startMonth
                        && currentDay == this.startDay) {
                    for (int i = this.startHour; i <= 23; i++) {
                        this.hourList.add(padTwoDigits(i));
                    }
                } else if (currentYear == this.endYear && currentMonth == this.endMonth
                        && currentDay == this.endDay) {
                    for (int i = 0; i <= this.endHour; i++) {
                        this.hourList.add(padTwoDigits(i));
                    }
                } else {
                    for (int i = 0; i <= 23; i++) {
                        this.hourList.add(padTwoDigits(i));
                    }
                }
                this.currentCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            }
            if ((this.scrollType & SCROLL_TYPE.MINUTE.value) == SCROLL_TYPE.MINUTE.value) {
                this.minuteList.clear();
                currentDay = this.currentCalendar.get(Calendar.DAY_OF_MONTH);
                currentHour = this.currentCalendar.get(Calendar.HOUR_OF_DAY);
                // Minute bounds apply only on the exact start or end hour of the start or end day;
                // any other hour gets all 60 minutes.
                if (currentYear == this.startYear && currentMonth == this.startMonth
                        && currentDay == this.startDay && currentHour == this.startHour) {
                    for (int i = this.startMinute; i <= 59; i++) {
                        this.minuteList.add(padTwoDigits(i));
                    }
                } else if (currentYear == this.endYear && currentMonth == this.endMonth
                        && currentDay == this.endDay && currentHour == this.endHour) {
                    for (int i = 0; i <= this.endMinute; i++) {
                        this.minuteList.add(padTwoDigits(i));
                    }
                } else {
                    for (int i = 0; i <= 59; i++) {
                        this.minuteList.add(padTwoDigits(i));
                    }
                }
                this.currentCalendar.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
            }
        }

        // Relocks any picker left with a single entry after the rebuild.
        this.updateCanScroll();
    }
}
