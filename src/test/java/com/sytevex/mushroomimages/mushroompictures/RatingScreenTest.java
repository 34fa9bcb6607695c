/*
 * Checks beyonce, the screen that follows a wallpaper or a save. Its rate button chooses between a
 * store app, a web page, a stored link and hemendra, driven by the firearms and object counters.
 * Its other two buttons close it, and it decides on resume whether to stay open. Each test builds
 * fresh screens through rating().
 */
package com.sytevex.mushroomimages.mushroompictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RatingScreenTest extends PhoneTestBase {

    /**
     * Returns the controller, not the activity, so a test can still pause and resume the screen;
     * idling lets work posted during setup finish first.
     */
    ActivityController<beyonce> rating() {
        ActivityController<beyonce> controller = Robolectric.buildActivity(beyonce.class).setup();
        idle();
        return controller;
    }

    @Test
    public void rateOpensTheStoreAppElseItsWebPage() {
        launch();
        beyonce web = rating().get();
        web.findViewById(R.id.warrior).performClick();
        assertEquals(Uri.parse(pref("trong") + app.getPackageName()), shadowOf(web).getNextStartedActivity().getData());
        assertEquals(1, prefs().getLong("firearms", 0));

        // Resetting firearms puts the next screen back on the first-rate path, now with a store
        // app registered for the app's link.
        prefs().edit().putLong("firearms", 0).apply();
        installStore(pref("balwant"), app.getPackageName());
        beyonce store = rating().get();
        store.findViewById(R.id.warrior).performClick();
        Intent opened = shadowOf(store).getNextStartedActivity();
        assertEquals(pref("meridia"), opened.getComponent().getPackageName());
        assertEquals(Uri.parse(pref("balwant") + app.getPackageName()), opened.getData());
    }

    @Test
    public void onceRatedRateOpensTheLinkOnEvenCountsElseMoreApps() {
        launch();
        // With firearms at 1, the store path is skipped; object is still unset for this screen and
        // is set to 1 for the next one.
        prefs().edit().putLong("firearms", 1).apply();
        beyonce even = rating().get();
        even.findViewById(R.id.warrior).performClick();
        assertEquals(Uri.parse(pref("heritage") + pref("blended")), shadowOf(even).getNextStartedActivity().getData());
        assertEquals(pref("sticking"), pref("container"));

        prefs().edit().putLong("object", 1).apply();
        beyonce odd = rating().get();
        odd.findViewById(R.id.warrior).performClick();
        assertEquals(hemendra.class.getName(), shadowOf(odd).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closeAndContinueFinish() {
        launch();
        beyonce closed = rating().get();
        closed.findViewById(R.id.louisiana).performClick();
        assertTrue(closed.isFinishing());
        beyonce continued = rating().get();
        continued.findViewById(R.id.corsair).performClick();
        assertTrue(continued.isFinishing());
    }

    /** Back from another screen, it stays after the timer, after its own ad, or on its own tag. */
    @Test
    public void resumeKeepsTheScreenOnlyAfterItsOwnScreens() {
        launch();
        // Each case gives the container value and the placement key set before a pause and resume,
        // and whether the screen must finish; with parks it stays after pastel but finishes after
        // altitude.
        String[][] cases = {{"postage", "pastel", "stays"}, {"parks", "pastel", "stays"},
                {"parks", "altitude", "finishes"}, {"sticking", "pastel", "finishes"}};
        for (String[] back : cases) {
            // A fresh screen per case keeps one case's finish from carrying into the next.
            ActivityController<beyonce> controller = rating();
            prefs().edit().putString("container", pref(back[0])).apply();
            stopping.shownPlacement = pref(back[1]);
            controller.pause().resume();
            assertEquals(back[0] + " " + back[1], back[2].equals("finishes"), controller.get().isFinishing());
            // Every resume leaves container at newton's value, so each case sets its own value
            // first.
            assertEquals(pref("newton"), pref("container"));
        }
    }
}
