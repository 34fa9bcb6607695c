/*
 * Unit tests of the ad rules: avinash parsing a spec string, isDue counting calls, and the daily
 * show and click counts read from date-keyed prefs.
 */
package com.sytevex.mushroomimages.mushroompictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.sql.Date;

public class RulesTest extends PhoneTestBase {

    @Test
    public void avinashParsesEightFieldsAndFloorsTheInterval() {
        // Leading spaces are dropped, the type is lower-cased, spaces inside the unit are removed,
        // and an interval of 0 is raised to 1.
        avinash spec = new avinash(" 1, 2, 3, 4, 0, 6, AdMob, unit 1");
        assertEquals(1, spec.minInstalls);
        assertEquals(2, spec.minSessions);
        assertEquals(3, spec.maxFailures);
        assertEquals(4, spec.windowStart);
        assertEquals(1, spec.intervalMinutes);
        assertEquals(6, spec.delay);
        assertEquals("admob", spec.typeKey);
        assertEquals("unit1", spec.url);
    }

    @Test
    public void avinashLeavesZerosForShortOrNonNumericSpecs() {
        // An empty eighth field, a non-numeric first field and a blank fourth field each leave the
        // checked numbers at 0, interval included, so the raise to 1 applies only to a parsed
        // spec.
        for (String given : new String[]{"1,2,3,4,5,6,7,", "x,2,3,4,5,6,admob,unit", "1,2,3, ,5,6,admob,unit"}) {
            avinash spec = new avinash(given);
            assertEquals(given, 0, spec.minInstalls + spec.maxFailures + spec.intervalMinutes + spec.delay);
            assertEquals(given, "", spec.typeKey + spec.url);
        }
    }

    @Test
    public void isDueCountsPastTheOffsetEveryIntervalUnderTheDailyCap() {
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        StringBuilder shown = new StringBuilder();
        for (int call = 1; call <= 9; call++) {
            // With an offset of 2 and an interval of 3, calls 3, 6 and 9 are due.
            shown.append(stopping.isDue(screen, "p", 2L, 3L, 5L) ? call + " " : "");
        }
        assertEquals("3 6 9 ", shown.toString());

        // With the pref under searchable plus the placement at 5, equal to the last argument, no
        // call is due, though the 3, 6, 9 pattern would make call 12 due.
        prefs().edit().putLong("searchablep", 5).apply();
        for (int call = 10; call <= 12; call++) {
            assertFalse(stopping.isDue(screen, "p", 2L, 3L, 5L));
        }
    }

    @Test
    public void showsAndClicksCountOnlyToday() {
        leeds screen = launch();
        // java.sql.Date prints year, month and day with dashes, which are stripped to form the day
        // part of each key; yesterday is 86400000 ms earlier.
        String today = new Date(System.currentTimeMillis()).toString().replace("-", "");
        String yesterday = new Date(System.currentTimeMillis() - 86400000L).toString().replace("-", "");
        prefs().edit().putLong("sequencing" + today + "p", 3).putLong("sequencing" + yesterday + "q", 4)
                .putLong("greenwood" + today + "p", 5).putLong("greenwood" + yesterday + "q", 6).apply();
        assertEquals(3, stopping.showsToday(screen, "p"));
        // Counts stored under yesterday's keys read as 0.
        assertEquals(0, stopping.showsToday(screen, "q"));
        assertEquals(5, stopping.clicksToday(screen, "p"));
        assertEquals(0, stopping.clicksToday(screen, "q"));
    }
}
