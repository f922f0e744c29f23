package com.garvotix.garvotix;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvotix.garvotix.dummy.MonthContent;

import util.EcoCalendarUtil;

/**
 * An activity showing the months of the calendar in a pager. Touching a day
 * opens a {@link DayActivity} with the details of that day.
 */
public class MonthsActivity extends AppCompatActivity
        implements DayFragment.OnListFragmentInteractionListener {

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * a fragment for each month.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;

    private Integer day;
    private Integer month;
    private Integer selectedMonth;

    private TextView monthNameView;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_months);
        // month is a 0-based pager page, as MainActivity sends it. The defaults are day 1 and the
        // first page.
        day = getIntent().getIntExtra("day", 1);
        month = getIntent().getIntExtra("month", 0);

        monthNameView = findViewById(R.id.monthName);
        // The title is set here because the page listener is added only after the first page is
        // selected, so that first selection never reaches it.
        monthNameView.setText(getMonthName(month));
        setUp(getResources().getConfiguration().orientation);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_months, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Forwards the clicked day to the popup. DayActivity reads the month as 1-based.
     */
    public void onListFragmentInteraction(MonthContent.DayListItem item) {
        Intent intent = new Intent(this, DayActivity.class);
        intent.putExtra("dayName", item.getDayName());
        intent.putExtra("dayNumber", item.getDayNumber());
        intent.putExtra("dayText", item.getText());
        intent.putExtra("month", item.getMonth());
        startActivity(intent);
    }

    /**
     * A {@link FragmentStatePagerAdapter} that returns a fragment corresponding to
     * one of the months.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        private int orientation;

        public SectionsPagerAdapter(FragmentManager fm, int orientation) {
            super(fm);
            this.orientation = orientation;
        }

        /**
         * position runs from 0 to 11, and the fragment gets position + 1 as its 1-based month.
         * Only the starting page scrolls to the given day; for example, month 2 and day 15 gives
         * page 2 section 3 at day 15. Other pages start at day 1.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.

            int dayToSelect = (position == month ? day.intValue() : 1);
            return DayFragment.newInstance(columnCount(orientation), position + 1, dayToSelect);
        }

        @Override
        public int getCount() {
            // Twelve pages, one per month. The arrow clamps to 0 and 11 depend on this count.
            return 12;
        }
    }

    /**
     * Takes a 0-based month and returns the localized three-letter month name.
     */
    private String getMonthName(int month){
        String monthName = EcoCalendarUtil.determineMonthName(month + 1);
        return EcoCalendarUtil.getStringResourceByName(
                getApplicationContext(), monthName.substring(0, 3));
    }

    /**
     * The column count is fixed when the adapter is built, from the orientation passed in.
     */
    private void setUp(int orientation) {
        // Create the adapter that will return a fragment for each month.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.getFragments().clear();
        mSectionsPagerAdapter = new SectionsPagerAdapter(supportFragmentManager, orientation);

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        // Set the current item
        mViewPager.setCurrentItem(month);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                monthNameView.setText(getMonthName(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ImageView leftArrow = findViewById(R.id.leftArrow);
        leftArrow.setOnClickListener(view -> {
            // Clamped so the left arrow stops at the first month.
            mViewPager.setCurrentItem(Math.max(0, mViewPager.getCurrentItem() - 1));
        });
        View rightArrow = findViewById(R.id.rightArrow);
        rightArrow.setOnClickListener(view -> {
            // Clamped so the right arrow stops at the twelfth month.
            mViewPager.setCurrentItem(Math.min(11, mViewPager.getCurrentItem() + 1));
        });
    }

    /**
     * Landscape gives two columns. Every other orientation gives one.
     */
    private int columnCount(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return 2;
            case Configuration.ORIENTATION_PORTRAIT:
            case Configuration.ORIENTATION_SQUARE:
            case Configuration.ORIENTATION_UNDEFINED:
            default:
                return 1;
        }
    }

}
