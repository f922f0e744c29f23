/*
 * Shows today on the home screen and opens the other screens. onCreate reads the current date from
 * Calendar, then the setUp methods fill the day rectangle, line, number, weekday, month, image and
 * text from the month's JSON asset. They also wire the buttons that open MonthsActivity and
 * ContactActivity. The sunday field must be set before setUpRectangle, setUpLine and setUpDay run,
 * because they read it to choose colors.
 */
package com.garvotix.garvotix;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import util.EcoCalendarUtil;

public class MainActivity extends AppCompatActivity {

    /**
     * Whether today is a Sunday; set in onCreate and read by the styling helpers.
     */
    private boolean sunday=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        Calendar rightNow = Calendar.getInstance();

        // The day of the month is 1-based, while Calendar.MONTH is 0-based (January is 0). Later
        // steps add 1 where they need a 1-based month.
        Integer day = rightNow.get(Calendar.DAY_OF_MONTH);
        Integer month = rightNow.get(Calendar.MONTH);
        // The 0-based month goes to MonthsActivity unchanged.
        setUpCalendarButton(day, month);
        setUpContactButton();
        // Must come before the three setUp calls below that pick colors from it.
        sunday = EcoCalendarUtil.isSunday(rightNow);
        setUpRectangle();
        setUpLine();
        setUpDay(rightNow, day);
        setUpMonth(month);
        setUpText(day, month);
        setUpSubtitle();
        setUpSupport();
    }

    /**
     * The day and month are captured by the click lambda and sent as the "day" and "month" extras.
     */
    private void setUpCalendarButton(int day, int month) {
        Button button = findViewById(R.id.openCalendar);
        button.setText(R.string.openCalendar);
        button.setBackgroundColor(getResources().getColor(R.color.lightGreen));
        button.setTextColor(getResources().getColor(R.color.monthText));
        button.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, MonthsActivity.class);
            intent.putExtra("day", day);
            intent.putExtra("month", month);
            startActivity(intent);
        });
    }

    private void setUpContactButton() {
        Button contactButton = findViewById(R.id.contact);
        contactButton.setText(R.string.contact);
        contactButton.setBackgroundColor(getResources().getColor(R.color.lightGreen));
        contactButton.setTextColor(getResources().getColor(R.color.monthText));
        contactButton.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, ContactActivity.class);
            startActivity(intent);
        });
    }

    private void setUpLine() {
        TextView line = findViewById(R.id.line4);
        line.setBackgroundColor(getResources().getColor(sunday ? R.color.sunday : R.color.lightGreen));
    }

    private void setUpRectangle() {
        ConstraintLayout rectangle = findViewById(R.id.todayRectangle);
        rectangle.setBackgroundResource(sunday ? R.drawable.rectangle_sunday : R.drawable.rectangle);
    }

    /**
     * The English weekday name from Locale.US, lowercased, for example "monday", names a string
     * resource holding the displayed weekday. The image is requested with the month converted to
     * 1-based.
     */
    private String setUpDay(Calendar rightNow, Integer day) {
        TextView currentDay = findViewById(R.id.currentDay);
        String dayName;
        dayName = rightNow.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.US);
        currentDay.setText(day.toString());
        currentDay.setTextColor(getResources().getColor(
                sunday ? R.color.sunday : R.color.darkGreen));
        TextView weekDay = findViewById(R.id.weekDay);
        weekDay.setText(EcoCalendarUtil.getStringResourceByName(getApplicationContext(), dayName.toLowerCase()));
        weekDay.setTextColor(Color.BLACK);
        setUpImage(day, rightNow.get(Calendar.MONTH) + 1);
        return dayName;
    }


    private void setUpMonth(Integer month) {
        // Adds 1 so determineMonthName receives a 1-based month, as DayActivity passes it. Its
        // first three characters name the string resource shown.
        String monthName = EcoCalendarUtil.determineMonthName(month + 1);
        TextView monthNameView = findViewById(R.id.currentMonth);
        monthNameView.setText(EcoCalendarUtil.getStringResourceByName(
                getApplicationContext(), monthName.substring(0, 3)));
        monthNameView.setTextColor(Color.BLACK);
    }

    /**
     * Joins every entry of today's array with a single newline, empty ones included. The asset is
     * chosen by the 1-based month and the day is read at index day - 1, so the 5th reads index 4.
     */
    private void setUpText(int day, int month) {
        String text = "";
        String data = EcoCalendarUtil.loadJSONFromAsset(getApplicationContext(), month + 1);
        try {
            JSONArray entireMonth = new JSONArray(data);
            JSONArray calendarDay = entireMonth.getJSONArray(day - 1);
                for (int i=0; i < calendarDay.length(); i++) {
                    text += calendarDay.get(i) + "\n";
                }

            TextView dayText = findViewById(R.id.dayText);
            dayText.setText(text);
            dayText.setTextColor(getResources().getColor(R.color.darkGreen));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setUpSubtitle() {
        TextView subtitle = findViewById(R.id.subtitle);
        // Only the color is set here; the subtitle's text comes from the layout.
        subtitle.setTextColor(getResources().getColor(R.color.monthText));
    }

    /**
     * Expects a 1-based month, as setUpDay passes it.
     */
    private void setUpImage(int day, int month) {
        ImageView todayImage = findViewById(R.id.todayImage);
        todayImage.setImageResource( EcoCalendarUtil.
                getImageResourceIdByName(getApplicationContext(), day, month));
    }

    private void setUpSupport() {
        TextView support = findViewById(R.id.support);
        support.setText(R.string.support);
        support.setTextColor(getResources().getColor(R.color.monthText));
    }
}
