/*
 * Static helpers that turn a 1-based month and a day into asset paths, resource names and calendar
 * facts. determineMonthName supplies the lowercase month name used by both the JSON asset path and
 * the drawable names. updateDayMonthYear positions a Calendar that the weekday and Sunday checks
 * then read. Weekday names are taken in US English and used as lookup keys, so the shown text
 * comes from string resources rather than the device locale.
 */
package util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

public class EcoCalendarUtil {

    public static final String SUNDAY = "Sunday";

    /**
     * Reads text/<month>.json (text/march.json for 3) as UTF-8 in one read sized by available().
     * Returns null when the asset cannot be opened or read.
     */
    public static String loadJSONFromAsset(Context context, int month) {
        String json = null;
        AssetManager am = context.getAssets();

        String monthStr = determineMonthName(month);

        try {
            InputStream is = am.open("text/" + monthStr + ".json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    public static String getStringResourceByName(Context context, String resourceName) {
        String packageName = context.getPackageName();
        // Looks the name up among this package's string resources, e.g. "tuesday" from
        // getWeekDayName.
        int resId = context.getApplicationContext().getResources().getIdentifier(resourceName, "string", packageName);
        return context.getString(resId);

    }


    public static int getImageResourceIdByName(Context context, int dayNumber, int month) {
        String packageName = context.getPackageName();
        String name = determineMonthName(month);

        // Drawables are named month_day, e.g. march_5. getIdentifier returns 0 when no such
        // resource exists, which the check below relies on.
        int resourceId = context.getApplicationContext().getResources().getIdentifier(name + "_" + dayNumber,
                "drawable", packageName);

        // fall back to the default image when there is no image for this day
        int defaultId = context.getApplicationContext().getResources().getIdentifier("tree",
                "drawable", packageName);

        if (resourceId > 0)
            return resourceId;
        else
            return defaultId;
    }

    public static String getWeekDayName(Context context, int dayNumber, int month, int year) {
        Calendar c = Calendar.getInstance();
        c = updateDayMonthYear(c, dayNumber, month, year);
        // The lowercased US name, such as "tuesday", becomes the string-resource key.
        String dayOfTheWeek = c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US).toLowerCase();
        return getStringResourceByName(context, dayOfTheWeek);
    }

    public static boolean isSunday(int dayNumber, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar = updateDayMonthYear(calendar, dayNumber, month, year);
        return isSunday(calendar);
    }

    public static boolean isSunday(Calendar calendar) {
        // The fixed US locale keeps the comparison with SUNDAY independent of the device language.
        String dayOfTheWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
        return dayOfTheWeek.equals(EcoCalendarUtil.SUNDAY);
    }

    /**
     * month is 0-based here, as Calendar expects; the time fields keep the current time set by
     * getInstance.
     */
    public static Calendar updateDayMonthYear(Calendar calendar, int dayNumber, int month, int year) {
        calendar.set(Calendar.DAY_OF_MONTH, dayNumber);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
        return calendar;
    }

    public static String determineMonthName(int month) {
        switch (month) {
            case 1:
                return "january";
            case 2:
                return "february";
            case 3:
                return "march";
            case 4:
                return "april";
            case 5:
                return "may";
            case 6:
                return "june";
            case 7:
                return "july";
            case 8:
                return "august";
            case 9:
                return "september";
            case 10:
                return "october";
            case 11:
                return "november";
            case 12:
                return "december";
            // Any value outside 1 to 12, including 0, maps to october.
            default:
                return "october";
        }
    }
}
