/*
 * Covers the main screen's jobs: the first launch storing the bundled config and filling the
 * gallery, setting the wallpaper, saving a picture to Downloads once the storage permission is
 * settled, and sharing a picture. The wallpaper and save tests each end by starting beyonce, which
 * follow() builds so that its text can be checked. The save and share tests read the written bytes
 * back, so they check the content itself and not only the calls.
 */
package com.sytevex.mushroomimages.mushroompictures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class GalleryJobsTest extends PhoneTestBase {

    @Test
    public void launchStoresTheBundledConfigAndListsEveryPicture() {
        leeds screen = launch();
        // With no newer config stored, the first launch leaves container at carolyn's value and
        // deenabandhu at the bundled version.
        assertEquals(pref("carolyn"), pref("container"));
        assertEquals(bundledVersion(), prefs().getLong("deenabandhu", 0));
        Gallery trays = screen.findViewById(R.id.trays);
        // There is one thumbnail for each name in rolex, and the large view already has a picture.
        assertEquals(screen.getResources().getStringArray(R.array.rolex).length, trays.getCount());
        assertNotNull(((ImageView) screen.findViewById(R.id.paintings)).getDrawable());
    }

    @Test
    public void wallpaperIsSetAndTheRatingScreenFollows() {
        leeds screen = launch();
        screen.findViewById(R.id.anantaanant).performClick();
        // The shadow keeps the bitmap set for the system flag, so a non-null value shows that the
        // click reached WallpaperManager.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        beyonce rating = follow(screen, beyonce.class);
        assertEquals(pref("aroma"), ((TextView) rating.findViewById(R.id.subsidy)).getText().toString());
    }

    @Test
    public void saveAsksThenCopiesThePictureIntoDownloads() throws IOException {
        // Robolectric's MediaStore refuses the _data column of legacy storage, which the app writes:
        // with no provider behind it, the phone records what it is told.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        leeds screen = launch();
        String selected = screen.getResources().getStringArray(R.array.rolex)[0];
        // The path is joined as given, with no separator added here: the stored prefs and the
        // first name in rolex supply every part after the Downloads directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                + pref("messenger") + pref("disputes") + pref("thirds") + selected + pref("shoppy") + pref("simulator"));

        screen.findViewById(R.id.inhibitors).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // A denial must leave no file and no MediaStore insert.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(saved.exists());
        assertTrue(shadowOf(screen.getContentResolver()).getInsertStatements().isEmpty());

        // The shadow grants the permission as well, so any check the app makes agrees with the
        // granted result delivered next.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Saved a second time, the copy replaces the file.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        try (InputStream picture = screen.getResources().openRawResource(R.drawable.amanita)) {
            // Byte-for-byte equality with the amanita raw resource shows the file is copied, not
            // re-encoded.
            assertArrayEquals(picture.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        // Only the first insert is read; its _data must be the saved file's absolute path.
        ContentValues told = shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(saved.getAbsolutePath(), told.getAsString("_data"));
        beyonce rating = follow(screen, beyonce.class);
        // The rating screen's text must name the saved file at its end.
        assertTrue(((TextView) rating.findViewById(R.id.subsidy)).getText().toString().endsWith(saved.getName()));
    }

    @Test
    public void shareSendsTheProvidersUriOfAPng() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        leeds screen = launch();
        screen.findViewById(R.id.autodesk).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The stream is a content URI whose authority is the app's package name, so it is opened
        // back through the content resolver.
        assertEquals(screen.getPackageName(), uri.getAuthority());
        try (InputStream shared = screen.getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding fills outMimeType from the data itself, so the check covers the bytes
            // served rather than a declared type.
            BitmapFactory.decodeStream(shared, null, options);
            assertEquals("image/png", options.outMimeType);
        }
    }
}
