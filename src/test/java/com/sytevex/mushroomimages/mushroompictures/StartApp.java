package com.sytevex.mushroomimages.mushroompictures;

import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;

/**
 * Starts the app as the launcher would, on a device with a network and Play services, and prints
 * its first screen. Outside the default test run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends PhoneTestBase {
    @Test
    public void start() {
        leeds screen = launch();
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
