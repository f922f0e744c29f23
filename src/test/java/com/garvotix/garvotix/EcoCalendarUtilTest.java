/*
 * Tests two static helpers of EcoCalendarUtil. determineMonthName maps 1 to 12 to lowercase
 * English month names and returns "october" for anything else. loadJSONFromAsset returns a month's
 * asset file as one string, or null when the file cannot be opened.
 */
package com.garvotix.garvotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.EcoCalendarUtil;

@RunWith(RobolectricTestRunner.class)
public class EcoCalendarUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void monthNamesAreOneBasedWithOctoberAsDefault() {
        String[] names = {"january", "february", "march", "april", "may", "june", "july", "august",
                "september", "october", "november", "december"};
        for (int month = 1; month <= 12; month++) {
            assertEquals(names[month - 1], EcoCalendarUtil.determineMonthName(month));
        }
        // A month of 0 falls to the default just as 13 does, so a 0-based January index gives
        // "october", not "january".
        assertEquals("october", EcoCalendarUtil.determineMonthName(0));
        assertEquals("october", EcoCalendarUtil.determineMonthName(13));
    }

    @Test
    public void monthFileReadsWholeOrNullWhenItCannotOpen() throws Exception {
        String december = EcoCalendarUtil.loadJSONFromAsset(context, 12);
        // The December file parses as a JSON array with one element per day, 31 in all.
        assertEquals(31, new org.json.JSONArray(december).length());
        // Swapping in the framework's own AssetManager hides the app's assets, so opening the
        // month file fails and the helper must return null rather than throw.
        Context frameworkOnly = new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        assertNull(EcoCalendarUtil.loadJSONFromAsset(frameworkOnly, 12));
    }
}
