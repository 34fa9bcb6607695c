package com.sytevex.mushroomimages.mushroompictures;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app as the launcher would, on a device with a network and Play services, and prints
 * its first screen. Outside the default test run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), leeds.class.getName());
        leeds screen = Robolectric.buildActivity(leeds.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Gallery trays = screen.findViewById(R.id.trays);
        ImageView shown = screen.findViewById(R.id.paintings);
        String[] names = screen.getResources().getStringArray(R.array.rolex);
        System.out.println("Thumbnails: " + trays.getCount());
        System.out.println("Shown: " + names[trays.getSelectedItemPosition()]
                + (shown.getDrawable() == null ? " (not drawn yet)" : ""));
        for (int id : new int[]{R.id.anantaanant, R.id.inhibitors, R.id.autodesk}) {
            System.out.println("Button: " + ((Button) screen.findViewById(id)).getText());
        }
    }
}
