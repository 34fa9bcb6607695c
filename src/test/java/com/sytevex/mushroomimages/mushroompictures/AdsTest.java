/*
 * Runs each ad path of the app through a config pushed by launchSynced, then checks the
 * per-placement counts that stopping keeps, after the launch and again after a gallery scroll. The
 * network key and unit ids vary per test. The last test runs the angels timer screen on its own.
 */
package com.sytevex.mushroomimages.mushroompictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.Gallery;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;

public class AdsTest extends PhoneTestBase {

    /** An ad spec that always passes its gates, with the timer's length and the ad's unit. */
    String spec(String networkKey, long timerMillis, String unit) {
        // The sixth field is always one past the bundled version; with a bundled version of 10 and
        // a timer of 1000, the spec reads 5,1000,5,0,1,11, followed by the key's stored value and
        // the unit.
        long cap = bundledVersion() + 1;
        return "5," + timerMillis + ",5,0,1," + cap + "," + pref(networkKey) + "," + unit;
    }

    /** Launches with a config that shows one ad through loadAndShow and preloads another. */
    leeds launchWithAds(String networkKey, long timerMillis, String unit1, String unit2) {
        return launchSynced(config -> {
            config.pepper21 = spec(networkKey, timerMillis, unit1);
            config.pepper22 = spec(networkKey, 0, unit2);
        });
    }

    /** Scrolls the gallery past remembers thumbnails; showScrollAd shows the preloaded ad. */
    void scrollPastRemembers(leeds screen) {
        // Clearing container first means the assertion below passes only if the scroll itself
        // wrote the value.
        prefs().edit().putString("container", "").apply();
        Gallery trays = screen.findViewById(R.id.trays);
        Adapter thumbnails = trays.getAdapter();
        long remembers = cached().remembers;
        // Asks for views at remembers + 6 positions, wrapping at the adapter's count; with
        // remembers of 3 and 10 thumbnails, that is positions 0 to 8.
        for (int i = 0; i <= remembers + 5; i++) {
            thumbnails.getView(i % thumbnails.getCount(), null, trays);
        }
        assertEquals(pref("parks"), pref("container"));
    }

    @Test
    public void admobShowsAfterTheTimerAndOnScroll() {
        leeds screen = launchWithAds("impedance", 1000, "unit-1", "unit-2");
        // The launch starts angels for a result, and the test plays the system's part: it builds
        // angels from that intent and hands its result back.
        ShadowActivity.IntentForResult timer = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(angels.class.getName(), timer.intent.getComponent().getClassName());
        angels waiting = Robolectric.buildActivity(angels.class, timer.intent).setup().get();
        // The timer finishes only after its full 1000 ms, as the last test shows at 500 ms, so
        // less idling leaves no result to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        shadowOf(screen).receiveResult(timer.intent, shadowOf(waiting).getResultCode(), shadowOf(waiting).getResultIntent());
        assertEquals(pref("parks"), pref("container"));
        assertEquals(1, stopping.showsToday(screen, pref("effluent")));

        scrollPastRemembers(screen);
        assertEquals(1, stopping.showsToday(screen, pref("superman")));
    }

    @Test
    public void facebookShowsOnLoadAndOnScroll() throws Exception {
        leeds screen = launchWithAds("manuj", 1000, "placement-1", "placement-2");
        // The field is private and static, so reflection reads it with a null instance.
        Field shownOnLoad = stopping.class.getDeclaredField("fbLoadedInterstitial");
        shownOnLoad.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) shownOnLoad.get(null);
        assertNotNull(ad);
        // With a non-empty placement id, loadAd succeeds; the InterstitialAd here turns isAdLoaded
        // false again only through show or destroy.
        assertFalse("shown once loaded", ad.isAdLoaded());
        assertNull(shadowOf(screen).getNextStartedActivity());

        scrollPastRemembers(screen);
    }

    @Test
    public void unityShowsWhenReadyAndOnScroll() {
        leeds screen = launchWithAds("damage", 1000, "game#gallery-open", "game#gallery-scroll");
        // A completed Unity ad is counted under the placement of the path that showed it.
        assertEquals(1, stopping.clicksToday(screen, pref("effluent")));
        // The scroll adds a count under superman and leaves effluent at 1, so the counts of the
        // two paths stay apart.
        scrollPastRemembers(screen);
        assertEquals(1, stopping.clicksToday(screen, pref("effluent")));
        assertEquals(1, stopping.clicksToday(screen, pref("superman")));
    }

    @Test
    public void timerScreenReturnsOkUnderTheDullName() {
        // pref() gives an empty string for a key that is not stored yet, so the app is launched
        // before the keys below are read.
        launch();
        Intent intent = new Intent(app, angels.class).putExtra("stadium", 1000L).putExtra("caliber", pref("fare"));
        angels timer = Robolectric.buildActivity(angels.class, intent).setup().get();
        // Half of the 1000 ms given under stadium leaves the screen open; the second half finishes
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(timer.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(timer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(timer).getResultCode());
        assertTrue(shadowOf(timer).getResultIntent().hasExtra(pref("dull")));
    }
}
