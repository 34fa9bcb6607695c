/*
 * Checks how a launch syncs its config with the database. An empty database receives the bundled
 * config, and a newer stored config replaces the cached copy. Without a network or Play services,
 * the cached copy is used only when deenabandhu is not below the bundled version. Reads go through
 * stored(), and writes go through launchSynced.
 */
package com.sytevex.mushroomimages.mushroompictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;

public class ConfigSyncTest extends PhoneTestBase {

    private sudeep stored() {
        // A one-element array lets the anonymous listener hand its value out; read[0] stays null
        // when nothing is stored or the read is cancelled.
        final sudeep[] read = new sudeep[1];
        FirebaseDatabase.getInstance().getReference(configPath()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                read[0] = snapshot.getValue(sudeep.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Runs the main looper so the listener has fired before the value is returned.
        idle();
        return read[0];
    }

    @Test
    public void emptyDatabaseGetsTheDefaultAndANewerConfigIsCached() {
        launch();
        sudeep pushed = stored();
        // A launch against an empty database stores the bundled config under the bundled version.
        assertEquals(bundledVersion(), pushed.costumes);
        assertEquals(cached().remembers, pushed.conceptual.remembers);

        // launchSynced stores deenabandhu plus one, so with a bundled version of 10 the database
        // gets 11, and the relaunch adopts it.
        launchSynced(config -> config.remembers = 77);
        assertEquals(bundledVersion() + 1, prefs().getLong("deenabandhu", 0));
        assertEquals(77, cached().remembers);
    }

    @Test
    public void launchDrawKeepsAdsOnlyUpToProvided() {
        launchSynced(config -> config.provided = 0);
        // Each default is the opposite of the expected value, so a missing key fails the assertion
        // instead of passing it.
        assertFalse(prefs().getBoolean("mudita", true));
        launchSynced(config -> config.provided = bundledVersion());
        assertTrue(prefs().getBoolean("mudita", false));
    }

    @Test
    public void debugFlagFollowsTheSyncedConfig() {
        launch();
        assertFalse(prefs().getBoolean("counselors", true));
        launchSynced(config -> config.tuhinsurra = pref("oneself"));
        assertTrue(prefs().getBoolean("counselors", false));
    }

    /** Offline or without Play services, the cached config counts only from the bundled version. */
    @Test
    public void withoutNetworkOrPlayServicesOnlyACurrentCacheIsUsed() {
        launch();
        problems config = cached();
        // Once this cache is used, mudita reads false, so mudita shows which config a launch took.
        config.provided = 0;
        prefs().edit().putString("graves", new Gson().toJson(config)).apply();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // With no active network, deenabandhu is set one below the bundled version and then equal
        // to it, and each setting is followed by a launch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        prefs().edit().putLong("deenabandhu", bundledVersion() - 1).apply();
        launch();
        assertTrue("an older cache is not used", prefs().getBoolean("mudita", false));
        prefs().edit().putLong("deenabandhu", bundledVersion()).apply();
        launch();
        assertFalse("the current cache is used", prefs().getBoolean("mudita", true));

        shadowOf(connectivity).setActiveNetworkInfo(connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        // Back on Wi-Fi, removing the package that the phone installs in its setup makes Play
        // services count as missing, and the same pair of launches must give the same results.
        shadowOf(app.getPackageManager()).removePackage("com.google.android.gms");
        prefs().edit().putLong("deenabandhu", bundledVersion() - 1).apply();
        launch();
        assertTrue(prefs().getBoolean("mudita", false));
        prefs().edit().putLong("deenabandhu", bundledVersion()).apply();
        launch();
        assertFalse(prefs().getBoolean("mudita", true));
    }
}
