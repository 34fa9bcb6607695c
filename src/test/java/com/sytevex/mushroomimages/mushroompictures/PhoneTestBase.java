package com.sytevex.mushroomimages.mushroompictures;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.Consumer;

/** The phone: a device with a network and Play services, an empty database, and the app's launch. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTestBase {
    Application app;

    @Before
    public void phone() {
        app = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The database lives as long as the process: each test leaves nothing stored. */
    @After
    public void emptyDatabase() {
        FirebaseDatabase.getInstance().getReference(configPath()).setValue(null);
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("hungary", 0);
    }

    String pref(String name) {
        return prefs().getString(name, "");
    }

    String configPath() {
        return pref("evaluating") + pref("precursor");
    }

    /** The config that the app cached from the bundle or the database. */
    problems cached() {
        return new Gson().fromJson(pref("graves"), problems.class);
    }

    long bundledVersion() {
        return Long.parseLong(pref("metering"));
    }

    leeds launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, leeds.class.getName());
        leeds screen = Robolectric.buildActivity(leeds.class, intent).setup().get();
        idle();
        return screen;
    }

    /** Launches once, stores a newer config in the database, and launches again with it synced. */
    leeds launchSynced(Consumer<problems> change) {
        launch();
        problems config = cached();
        change.accept(config);
        sudeep newer = new sudeep();
        newer.conceptual = config;
        newer.costumes = prefs().getLong("deenabandhu", 0) + 1;
        FirebaseDatabase.getInstance().getReference(configPath()).setValue(newer);
        return launch();
    }

    /** A store app that opens links of the given prefix. */
    void installStore(String prefix, String target) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = pref("meridia");
        store.activityInfo.packageName = pref("meridia");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(prefix + target)), store);
    }

    /** Starts the activity that the screen started last, as the system would. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
