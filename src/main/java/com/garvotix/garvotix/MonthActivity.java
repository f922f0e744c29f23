/*
 * Hosts the activity_month layout and implements the day-list listener with an empty body, so
 * tapping a day on this screen has no effect.
 */
package com.garvotix.garvotix;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garvotix.garvotix.dummy.MonthContent;

public class MonthActivity extends AppCompatActivity
        implements DayFragment.OnListFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month);
    }

    @Override
    public void onListFragmentInteraction(MonthContent.DayListItem item) {

    }
}
