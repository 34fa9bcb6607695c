/*
 * Checks the link screen hemendra. A link opens its web address when no store app is registered
 * and the store app once one is. Sharing sends the app's link as text. A link that nothing can
 * open is handled without a crash.
 */
package com.sytevex.mushroomimages.mushroompictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreAppsTest extends PhoneTestBase {

    @Test
    public void linksOpenTheStoreAppElseTheWebAndShareSendsTheAppsLink() {
        launch();
        hemendra web = Robolectric.buildActivity(hemendra.class).setup().get();
        web.findViewById(R.id.birmingham).performClick();
        assertEquals(Uri.parse(pref("trong") + pref("sensing")), shadowOf(web).getNextStartedActivity().getData());

        // From here on, a view of balwant plus sachet resolves to the package under meridia.
        installStore(pref("balwant"), pref("sachet"));
        hemendra store = Robolectric.buildActivity(hemendra.class).setup().get();
        store.findViewById(R.id.subsequent).performClick();
        Intent opened = shadowOf(store).getNextStartedActivity();
        assertEquals(pref("meridia"), opened.getComponent().getPackageName());
        assertEquals(Uri.parse(pref("balwant") + pref("sachet")), opened.getData());

        shadowOf(store).clickMenuItem(R.id.action_share);
        Intent shared = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(pref("devendra"), shared.getType());
        assertEquals(pref("trong") + app.getPackageName(), shared.getStringExtra(Intent.EXTRA_TEXT));

        // Where nothing can view a link, tapping it leaves the screen open.
        shadowOf(app).checkActivities(true);
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, and nothing is registered for trong plus sensing.
        web.findViewById(R.id.birmingham).performClick();
        assertFalse(web.isFinishing());
    }
}
