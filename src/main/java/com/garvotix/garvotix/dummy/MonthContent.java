/*
 * Builds the day entries for one month from a JSON array, where element i becomes day i + 1.
 * initialize must run before getItems, which otherwise returns null. createItem reads the context
 * and array that initialize stores, and EcoCalendarUtil supplies each weekday name and Sunday
 * flag, always for the year 2019.
 */
package com.garvotix.garvotix.dummy;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import util.EcoCalendarUtil;

public class MonthContent {

    /**
     * Filled by initialize in array order, so position i holds day i + 1.
     */
    private List<DayListItem> items;
    private JSONArray textArray;
    private Context context;
    private int month;

    /**
     * month is 1-based (3 = March). Each call replaces the list, and an empty array yields an
     * empty list.
     */
    public void initialize(Context context, JSONArray textArray, int month) {
        this.textArray = textArray;
        this.context = context;
        this.month = month;

        items = new ArrayList<>();

        for (int i = 0; i < textArray.length(); i++) {
            items.add(createItem(i, month));
        }
    }

    public List<MonthContent.DayListItem> getItems() {
        return items;
    }

    /**
     * Each element is read as a nested array whose first string is the day's text. If that read
     * fails, the stack trace is printed and the text stays empty rather than aborting the whole
     * month.
     */
    private DayListItem createItem(int i, int month) {
        String dayName;
        int dayNumber = i + 1;
        boolean isSunday;
        String text = "";
        try {
            text = textArray.getJSONArray(i).getString(0);

            // When the second-to-last character is a comma, the last two characters become "...",
            // e.g. "Walk,x" turns into "Walk..." and "," into "...". Math.max keeps one-character
            // text from indexing below 0.
            if (text != null && !text.equals("") && (text.charAt(Math.max(0, text.length() - 2))) == ',') {
                text = text.substring(0, Math.max(0, text.length() - 2)) + "...";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Calendar months count from 0, hence month - 1: month 3 with i 4 asks for 5 March 2019, a
        // Tuesday.
        dayName = EcoCalendarUtil.getWeekDayName(context, dayNumber, month - 1, 2019);
        isSunday = EcoCalendarUtil.isSunday(dayNumber, month - 1, 2019);

        return new DayListItem(dayName, dayNumber, text, month, isSunday);
    }


    /**
     * Immutable record of one day; toString yields the weekday name, so list adapters display that
     * name.
     */
    public static class DayListItem {
        private final String dayName;
        private final int dayNumber;
        private final String text;
        private final int month;
        private final boolean sunday;

        public DayListItem(String dayName, int dayNumber, String text, int month, boolean sunday) {
            this.dayName = dayName;
            this.dayNumber = dayNumber;
            this.text = text;
            this.month = month;
            this.sunday = sunday;
        }

        @Override
        public String toString() {
            return getDayName();
        }

        public String getDayName() {
            return dayName;
        }

        public int getDayNumber() {
            return dayNumber;
        }

        public String getText() {
            return text;
        }

        public int getMonth() {
            return month;
        }

        public boolean isSunday() {
            return sunday;
        }
    }
}
