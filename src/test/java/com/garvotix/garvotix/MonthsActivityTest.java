/*
 * Robolectric tests for MonthsActivity, which opens from a day and a 0-based month on a pager of
 * twelve pages. Each page is a fragment whose view is a RecyclerView of day cards. The tests cover
 * the title, the arrow buttons, the landscape grid, the options menu, card binding, Sunday styling
 * under recycling and the extras a tapped card sends. They also cover MonthActivity, a
 * single-month screen. The list helper finds a month's list among the fragments the activity
 * already holds, using the 1-based "section_number" argument.
 */
package com.garvotix.garvotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MonthsActivityTest {

    /** Opens the pager as the start screen's calendar button does: a day and a 0-based month. */
    private static MonthsActivity open(int day, int month) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonthsActivity.class)
                .putExtra("day", day).putExtra("month", month);
        // Later assertions read visible positions and holders, which need the activity shown and
        // its lists laid out.
        return Robolectric.buildActivity(MonthsActivity.class, intent).setup().visible().get();
    }

    /** The day list of the 1-based month, as the pager or the single month screen holds it. */
    private static RecyclerView list(FragmentActivity activity, int month) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A fragment without arguments counts as January, which is how the single-month
            // screen's list is matched.
            if (fragment.getArguments() == null ? month == 1
                    : fragment.getArguments().getInt("section_number") == month) {
                // The fragment's root view is the RecyclerView itself.
                return (RecyclerView) fragment.getView();
            }
        }
        // This is thrown when no held fragment matches, for example a page the pager has not yet
        // created.
        throw new AssertionError("no list for month " + month);
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static String title(MonthsActivity activity) {
        return ((TextView) activity.findViewById(R.id.monthName)).getText().toString();
    }

    @Test
    public void pagerOpensOnGivenMonthAndFollowsPages() {
        // The 0-based month 2 opens page 2, titled "Mar". The title then follows setCurrentItem,
        // so page 5 shows "Jun".
        MonthsActivity activity = open(15, 2);
        ViewPager pager = activity.findViewById(R.id.container);
        assertEquals(12, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Mar", title(activity));
        pager.setCurrentItem(5);
        assertEquals("Jun", title(activity));
        RecyclerView list = list(activity, 3);
        // In portrait the list uses a plain linear layout, not a grid.
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void arrowsMoveOneMonthAndStopAtTheEnds() {
        // The arrows stay within pages 0 to 11: left on page 0 and right on page 11 leave the page
        // as it was.
        MonthsActivity activity = open(1, 0);
        ViewPager pager = activity.findViewById(R.id.container);
        activity.findViewById(R.id.leftArrow).performClick();
        assertEquals(0, pager.getCurrentItem());
        activity.findViewById(R.id.rightArrow).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Feb", title(activity));
        pager.setCurrentItem(11);
        activity.findViewById(R.id.rightArrow).performClick();
        assertEquals(11, pager.getCurrentItem());
        activity.findViewById(R.id.leftArrow).performClick();
        assertEquals(10, pager.getCurrentItem());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTwoColumns() {
        RecyclerView list = list(open(1, 0), 1);
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
    }

    @Test
    public void optionsMenuHandlesSettings() {
        MonthsActivity activity = open(1, 0);
        // Queued main-thread work runs first, so the toolbar's menu exists before it is read.
        ShadowLooper.idleMainLooper();
        Toolbar bar = activity.getWindow().getDecorView().findViewById(R.id.action_bar);
        // performIdentifierAction returns true only if the settings item is handled.
        assertTrue(bar.getMenu().performIdentifierAction(R.id.action_settings, 0));
    }

    @Test
    public void dayListShowsCardsScrolledToTheChosenDay() {
        MonthsActivity activity = open(15, 0);
        RecyclerView list = list(activity, 1);
        // January holds 31 cards and February holds 28.
        assertEquals(31, list.getAdapter().getItemCount());
        assertEquals(28, list(activity, 2).getAdapter().getItemCount());
        // Day 15 is position 14, yet position 13 is first visible: the list scrolls so the card
        // before the chosen day leads.
        assertEquals(13, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // Only the chosen month scrolls; February still starts at position 0.
        assertEquals(0, ((LinearLayoutManager) list(activity, 2).getLayoutManager()).findFirstVisibleItemPosition());

        // A holder is created and bound by hand, outside layout. Position 1 is day 2.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals("2", text(holder, R.id.dayNumber));
        assertEquals("Wednesday", text(holder, R.id.dayName));
        // The card shows a shortened text ending in "...", while the popup shows the full entry.
        assertEquals("January 2: switch off...", text(holder, R.id.dayText));
        assertEquals(R.drawable.tree, shadowOf(((ImageView) holder.itemView
                .findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sundayCardsKeepTheirOwnLookThroughRecycling() {
        MonthsActivity activity = open(1, 0);
        RecyclerView list = list(activity, 1);
        // One holder is rebound from a Sunday to a Monday. Binding must reset the background and
        // number colour, not keep the Sunday look.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        TextView number = holder.itemView.findViewById(R.id.dayNumber);
        // 6 January 2019 is a Sunday, the 7th a Monday.
        list.getAdapter().bindViewHolder(holder, 5);
        assertEquals("Sunday", text(holder, R.id.dayName));
        assertEquals(R.drawable.rectangle_sunday, shadowOf(holder.itemView.getBackground()).getCreatedFromResId());
        assertEquals(activity.getResources().getColor(R.color.sunday), number.getCurrentTextColor());
        list.getAdapter().bindViewHolder(holder, 6);
        assertEquals(R.drawable.rectangle, shadowOf(holder.itemView.getBackground()).getCreatedFromResId());
        assertEquals(activity.getResources().getColor(R.color.darkGreen), number.getCurrentTextColor());
    }

    @Test
    public void tapOnDayOpensItsPopup() {
        MonthsActivity activity = open(15, 0);
        // Position 14 is day 15. The tap sends dayName, dayNumber and a month of 1 for page 0.
        list(activity, 1).findViewHolderForAdapterPosition(14).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Tuesday", next.getStringExtra("dayName"));
        assertEquals(15, next.getIntExtra("dayNumber", -1));
        assertEquals(1, next.getIntExtra("month", -1));
    }

    @Test
    public void singleMonthScreenListsJanuaryAndIgnoresTaps() {
        // Built with no intent extras.
        MonthActivity activity = Robolectric.buildActivity(MonthActivity.class).setup().visible().get();
        RecyclerView list = list(activity, 1);
        assertEquals(31, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Its first card shows the "January 1" heading.
        assertEquals("January 1", text(first, R.id.dayText));
        first.itemView.performClick();
        // Taps on this screen start no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
