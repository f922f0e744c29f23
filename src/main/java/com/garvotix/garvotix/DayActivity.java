/*
 * Shows the details of one day in a popup window sized as a fraction of the screen. onCreate reads
 * the day number, month and day name from the intent. It loads that month's JSON asset, joins the
 * day's entries into one text, and colors the views by whether the day is a Sunday.
 * onConfigurationChanged resizes the window again through resizeForOrientation, which scales the
 * screen size stored at creation.
 */
package com.garvotix.garvotix;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

import util.EcoCalendarUtil;

/**
 * Popup activity showing the details of a single day.
 */
public class DayActivity extends AppCompatActivity {

    /**
     * Built in onCreate from the day's entries in the month's JSON array. It is reset to empty
     * only once that array has been found.
     */
    private String text;

    private String dayName;

    private Integer dayNumber;

    private Integer month;

    /**
     * Display size in pixels measured in onCreate. Every resize scales these values, even after a
     * rotation.
     */
    int initialWidth, initialHeight;

    private boolean sunday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_day);

        // The screen size is measured once here and must be stored before resizeForOrientation runs.
        // Every later resize scales these first values, so a rotation reuses the size measured at
        // creation.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        initialWidth = displayMetrics.widthPixels;
        initialHeight = displayMetrics.heightPixels;

        int orientation = getResources().getConfiguration().orientation;
        resizeForOrientation(orientation);
        // Falls back to 1 when the intent carries no "dayNumber" extra.
        dayNumber = getIntent().getIntExtra("dayNumber", 1);
        // The month is used as 1-based below: isSunday gets month - 1, and the asset loader, month
        // name and image lookups get it unchanged.
        month = getIntent().getIntExtra("month", Calendar.JANUARY);
        dayName = getIntent().getStringExtra("dayName");

        // zero indexing
        sunday = EcoCalendarUtil.isSunday(dayNumber, month - 1, 2019);

        TextView dayNameView = findViewById(R.id.dayName);
        dayNameView.setText(dayName);
        if (sunday) {
            dayNameView.setTextColor(getResources().getColor(R.color.sunday));
        } else {
            dayNameView.setTextColor(Color.BLACK);
        }
        TextView dayNumberView = findViewById(R.id.dayNumber);
        dayNumberView.setText(dayNumber.toString());
        dayNumberView.setTextColor(getResources().getColor(
                (sunday ? R.color.sunday : R.color.darkGreen)));

        TextView monthNameView = findViewById(R.id.monthName);
        // The first three characters of the returned name are used as the name of a string
        // resource. The name must have at least three characters, or substring throws.
        String monthName = EcoCalendarUtil.determineMonthName(month);
        monthNameView.setText(EcoCalendarUtil.getStringResourceByName(
                getApplicationContext(), monthName.substring(0, 3)));
        monthNameView.setTextColor(Color.BLACK);

        // The asset for this month holds one inner array per day. Day n is at index n - 1, so day
        // 1 reads index 0.
        String data = EcoCalendarUtil.loadJSONFromAsset(getApplicationContext(), month);
        try {
            JSONArray entireMonth;
            JSONArray calendarDay;
                entireMonth = new JSONArray(data);
                calendarDay = entireMonth.getJSONArray(dayNumber - 1);
                    text = "";
                    for (int i = 0; i < calendarDay.length(); i++) {
                        String entry = calendarDay.getString(i);
                        // Empty entries are skipped entirely and get no separator.
                        if (entry.length() > 0) {
                            // Takes the second-to-last character, or the only one for a
                            // one-character entry. For "Sun, " (length 5) this is the ',' at index
                            // 3, so no blank line follows. For "Rain" it is 'i', so "\n\n" follows
                            // unless this is the last entry.
                            char ch = entry.charAt(Math.max(entry.length() - 2, 0));
                            text += entry;
                            if (ch != ',' && i < calendarDay.length() - 1) {
                                text = text + "\n\n";
                            }
                        }
                }
        } catch (JSONException e) {
            // When parsing fails, the trace is printed and the views below are still filled with
            // whatever text holds.
            e.printStackTrace();
        }
        TextView dayTextView = findViewById(R.id.dayText);
        dayTextView.setText(text);
        dayTextView.setTextColor(getResources().getColor(R.color.darkGreen));
        ConstraintLayout constraintView = findViewById(R.id.constraintLayout);
        constraintView.setBackgroundResource(sunday ? R.drawable.rectangle_popup_sunday : R.drawable.rectangle_popup);
        ImageView cancel = findViewById(R.id.closePopup);
        // Tapping the close icon ends this activity and returns to the list that opened it.
        cancel.setOnClickListener(view -> finish());
        TextView line = findViewById(R.id.line2);
        line.setBackgroundColor(getResources().getColor(sunday ? R.color.sunday : R.color.lightGreen));
        ImageView dayImage = findViewById(R.id.dayImage);
        // The image is looked up by day and the 1-based month.
        dayImage.setImageResource( EcoCalendarUtil.
                getImageResourceIdByName(getApplicationContext(), dayNumber, month));
    }

    /**
     * Recomputes the window size for the new orientation, still scaling the size measured in
     * onCreate.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        resizeForOrientation(orientation);
    }
    /**
     * Landscape uses 60% of the width and 85% of the height; any other orientation uses 80% by
     * 60%. For example, with 1080x1920 measured at creation, portrait gives 864x1152. After
     * rotating to landscape the same base gives 648x1632. The int casts truncate the fractions.
     */
    private void resizeForOrientation(int orientation) {
        double widthFactor, heightFactor;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            widthFactor = 0.6;
            heightFactor = 0.85;
        } else {
            widthFactor = 0.8;
            heightFactor = 0.6;
        }
        getWindow().setLayout((int)(initialWidth * widthFactor), (int)(initialHeight * heightFactor));
    }
}
