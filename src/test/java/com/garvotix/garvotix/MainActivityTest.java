/*
 * Robolectric tests for the start screen. The screen is found through the package's launch intent,
 * not by naming its class. The tests check that it shows today's day, weekday, short month, day
 * text, image and Sunday or weekday styling, and that its two buttons start MonthsActivity and
 * ContactActivity. Expected values come from Calendar.getInstance() at run time, so they change
 * with the day the suite runs.
 */
package com.garvotix.garvotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.EcoCalendarUtil;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher activity, and its class is
        // loaded by name from the intent's component.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails fast if the launcher class is not an Activity, before Robolectric
        // builds it with the same launch intent.
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launchIntentShowsToday() throws Exception {
        Activity activity = launch();
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        assertEquals(String.valueOf(day), text(activity, R.id.currentDay));
        // The weekday is looked up as a string resource named after the lowercase US weekday, such
        // as "monday". The test therefore compares against the app's own text for that day.
        assertEquals(activity.getString(activity.getResources().getIdentifier(today.getDisplayName(
                Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US).toLowerCase(), "string", activity.getPackageName())),
                text(activity, R.id.weekDay));
        // The month shows as the first three letters of its US name: "September" becomes "Sep".
        String month = new DateFormatSymbols(Locale.US).getMonths()[today.get(Calendar.MONTH)];
        assertEquals(month.substring(0, 3), text(activity, R.id.currentMonth));
        String dayText = text(activity, R.id.dayText);
        // The actual day text is passed as the failure message. It must start with "<Month> <day>"
        // and end with a newline.
        assertTrue(dayText, dayText.startsWith(month + " " + day) && dayText.endsWith("\n"));
        assertEquals(R.drawable.tree, shadowOf(((ImageView) activity.findViewById(R.id.todayImage))
                .getDrawable()).getCreatedFromResId());
        // The util's own Sunday check picks the expectation, so this test passes on any weekday.
        boolean sunday = EcoCalendarUtil.isSunday(today);
        assertEquals(activity.getResources().getColor(sunday ? R.color.sunday : R.color.darkGreen),
                ((TextView) activity.findViewById(R.id.currentDay)).getCurrentTextColor());
        assertEquals(sunday ? R.drawable.rectangle_sunday : R.drawable.rectangle,
                shadowOf(activity.findViewById(R.id.todayRectangle).getBackground()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.subtitle), text(activity, R.id.subtitle));
        assertEquals(activity.getString(R.string.support), text(activity, R.id.support));
    }

    @Test
    public void calendarButtonOpensMonthsOnToday() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.openCalendar).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        Calendar today = Calendar.getInstance();
        assertEquals(MonthsActivity.class.getName(), next.getComponent().getClassName());
        // The calendar button passes the day of month and Calendar.MONTH, which is 0-based
        // (January is 0), unlike the 1-based month DayActivity receives.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), next.getIntExtra("day", -1));
        assertEquals(today.get(Calendar.MONTH), next.getIntExtra("month", -1));
    }

    @Test
    public void contactButtonOpensContactTexts() throws Exception {
        Activity activity = launch();
        activity.findViewById(R.id.contact).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is reused so ContactActivity starts exactly as the button would
        // start it.
        Activity contact = Robolectric.buildActivity(ContactActivity.class, next).setup().get();
        // Each pair holds a view id and the string resource that view must show.
        int[][] shown = {{R.id.mail, R.string.mail}, {R.id.phone, R.string.phone}, {R.id.address, R.string.address},
                {R.id.city, R.string.city}, {R.id.company, R.string.company},
                {R.id.disclaimer, R.string.disclaimer}, {R.id.version, R.string.version}};
        for (int[] pair : shown) {
            assertEquals(contact.getString(pair[1]), text(contact, pair[0]));
        }
    }
}
