/*
 * Robolectric tests that start DayActivity with the extras the month pager sends: dayName,
 * dayNumber and a 1-based month. They check the popup's texts, image, Sunday or weekday styling,
 * close button and window size across a rotation. Each test builds its own activity through open,
 * so no state carries between tests.
 */
package com.garvotix.garvotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DayActivityTest {

    /** Opens the popup with the extras that a tap on a card in the month pager sends. */
    private static ActivityController<DayActivity> open(String dayName, int dayNumber, int month) {
        // The month extra is 1-based here: month 1 gives the "Jan" title and the January entries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayActivity.class)
                .putExtra("dayName", dayName).putExtra("dayNumber", dayNumber).putExtra("month", month);
        // setup() drives the activity through create, start, resume and visible, so views are
        // inflated and filled before any assertion runs.
        return Robolectric.buildActivity(DayActivity.class, intent).setup();
    }

    private static String text(DayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDayWithItsEntriesJoined() {
        DayActivity activity = open("Wednesday", 2, 1).get();
        assertEquals("Wednesday", text(activity, R.id.dayName));
        assertEquals("2", text(activity, R.id.dayNumber));
        assertEquals("Jan", text(activity, R.id.monthName));
        // Two entries are joined with one blank line between them. Line breaks inside an entry are
        // kept, and there is no trailing newline.
        assertEquals("January 2: switch off,\nunplug the chargers.\n\nWalk instead of driving.",
                text(activity, R.id.dayText));
        // getCreatedFromResId compares the drawable's source resource id, not its pixels.
        assertEquals(R.drawable.tree, shadowOf(((ImageView) activity.findViewById(R.id.dayImage))
                .getDrawable()).getCreatedFromResId());
        // The close button has to finish the activity, which shows as isFinishing right after the
        // click.
        activity.findViewById(R.id.closePopup).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sundayAndWeekdayColours() {
        // 6 January 2019 is a Sunday.
        DayActivity sunday = open("Sunday", 6, 1).get();
        // A Sunday gets the sunday colour on its number and the Sunday popup background. The next
        // day, a Monday, must fall back to darkGreen and the plain background.
        assertEquals(sunday.getResources().getColor(R.color.sunday),
                ((TextView) sunday.findViewById(R.id.dayNumber)).getCurrentTextColor());
        assertEquals(R.drawable.rectangle_popup_sunday,
                shadowOf(sunday.findViewById(R.id.constraintLayout).getBackground()).getCreatedFromResId());
        DayActivity monday = open("Monday", 7, 1).get();
        assertEquals(monday.getResources().getColor(R.color.darkGreen),
                ((TextView) monday.findViewById(R.id.dayNumber)).getCurrentTextColor());
        assertEquals(R.drawable.rectangle_popup,
                shadowOf(monday.findViewById(R.id.constraintLayout).getBackground()).getCreatedFromResId());
    }

    @Test
    public void windowFollowsRotationFromTheFirstMeasurement() {
        // The controller is kept so the test can push a configuration change through it.
        ActivityController<DayActivity> controller = open("Tuesday", 15, 1);
        DayActivity activity = controller.get();
        android.util.DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        int width = screen.widthPixels, height = screen.heightPixels;
        WindowManager.LayoutParams window = activity.getWindow().getAttributes();
        // In portrait the window is 80% of the screen width and 60% of its height, truncated by
        // the int cast: a width of 320 gives 256.
        assertEquals((int) (width * 0.8), window.width);
        assertEquals((int) (height * 0.6), window.height);

        // The current configuration is copied and only the orientation is flipped, so the display
        // metrics read before the rotation still apply.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // assertSame proves the activity is not recreated and resizes its window in place.
        assertSame(activity, controller.get());
        window = activity.getWindow().getAttributes();
        // In landscape the sizes come from the width and height measured before the rotation: 60%
        // of the width and 85% of the height.
        assertEquals((int) (width * 0.6), window.width);
        assertEquals((int) (height * 0.85), window.height);
    }

    @Test
    public void dayPastTheMonthFileStillOpens() {
        // Day 31 of February lies past the end of that month's entries, yet the popup opens with
        // the title filled in and an empty day text.
        DayActivity activity = open("Sunday", 31, 2).get();
        assertEquals("31", text(activity, R.id.dayNumber));
        assertEquals("Feb", text(activity, R.id.monthName));
        assertEquals("", text(activity, R.id.dayText));
    }
}
