/*
 * Drives the gifted layout screen from the "hungary" preferences: its texts, stored tags, counters
 * and a JSON "graves" object read as problems. From pepper31 and pepper32 it builds two avinash
 * configs, which gate stopping's ad calls by today's counts, the stored "firearms" and "mudita"
 * values and, for some calls, stopping.isDue. The first ad is loaded and shown from onCreate,
 * while the second is only preloaded and is shown from the skip button. The rate button opens the
 * store, a link or hemendra, depending on stored counters. The "container" preference is reset to
 * ownTag on create, resume and destroy, and onResume compares it with other tags to decide whether
 * to stay open.
 */
package com.sytevex.mushroomimages.mushroompictures;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class beyonce extends Activity {

    /**
     * Counts onResume calls on this instance. The first call, which follows onCreate, makes no
     * decision.
     */
    long resumeCount;
    private InterstitialAd interstitialAd;
    Button rateButton, skipButton;
    /**
     * This comes from "volunteers" or, if that is missing, from "iqbal". One of them must hold an
     * integer string, or Integer.parseInt throws during onCreate.
     */
    int flags;

    String emoticonsValue, simulatorValue, fallbackPrefix, marketPrefix, linkPrefix;
    String rateKey, firstAdKey, evenRatio, anyRatio, defaultFlags, storeTag, ownTag, publishingValue;
    String sharingValue, messengerValue, calorieValue, secondAdKey, shoppyValue, adTag, storePackage, blankValue, scentValue, expectedEstimate, timerTag;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    problems problemsHolder;

    long objectCount, uttamCount, postfixCount, rivalCount, deweyCount, firearmsCount, adwayCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumeCount = 0L;
        problemsHolder = new problems();
        prefs = getSharedPreferences("hungary", 0);
        ownTag = prefs.getString("newton", "");
        firstAdKey = prefs.getString("pastel", "");
        secondAdKey = prefs.getString("altitude", "");
        timerTag = prefs.getString("postage", "");
        adTag = prefs.getString("parks", "");
        storeTag = prefs.getString("sticking", "");
        rateKey = prefs.getString("zoning", "");
        evenRatio = prefs.getString("postcards", "");
        anyRatio = prefs.getString("updating", "");
        storePackage = prefs.getString("meridia", "");
        blankValue = "";
        scentValue = prefs.getString("scent", "");
        calorieValue = prefs.getString("calorie", "");
        shoppyValue = prefs.getString("shoppy", "");
        sharingValue = prefs.getString("sharing", "");
        messengerValue = prefs.getString("messenger", "");
        emoticonsValue = prefs.getString("emoticons", "");
        simulatorValue = prefs.getString("simulator", "");
        fallbackPrefix = prefs.getString("trong", "");
        marketPrefix = prefs.getString("balwant", "");
        linkPrefix = prefs.getString("heritage", "");
        publishingValue = prefs.getString("publishing", "");
        defaultFlags = prefs.getString("iqbal", "");
        expectedEstimate = prefs.getString("programs", "");
        String flagsText = prefs.getString("volunteers", defaultFlags);
        flags = Integer.parseInt(flagsText);
        // The container is marked as this screen's own tag. The listeners and angels overwrite it,
        // and onResume reads it back.
        getSharedPreferences("hungary", 0).edit().putString("container", ownTag).apply();

        String gson = prefs.getString("graves", "");
        // Expects "graves" to hold a problems JSON object. Later field reads assume the result is
        // not null.
        problems settings = new Gson().fromJson(gson, problems.class);

        // These counters are read once here. Only adwayCount and firearmsCount are advanced in
        // memory afterwards.
        objectCount = prefs.getLong("object", 0);
        uttamCount = prefs.getLong("uttam", 0L);
        postfixCount = prefs.getLong("postfix", 0L);
        rivalCount = prefs.getLong("rival", 0L);
        deweyCount = prefs.getLong("dewey", 0L);
        firearmsCount = prefs.getLong("firearms", 0L);
        adwayCount = prefs.getLong("adway", 0L);

        setContentView(R.layout.gifted);
        rateButton = findViewById(R.id.warrior);
        rateButton.setText(prefs.getString("strengthen", ""));

        skipButton = findViewById(R.id.corsair);
        skipButton.setText(prefs.getString("cater", ""));

        rateButton.setOnClickListener(new RateListener(this));
        skipButton.setOnClickListener(new ContinueListener(this));
        Button close = findViewById(R.id.louisiana);
        RatingBar ratingBar = findViewById(R.id.ship);
        ratingBar.setVisibility(View.GONE);
        close.setOnClickListener(new CloseListener(this));

        // A null pepper31 becomes "", so avinash falls back to all zeros and the first check below
        // needs showsToday to be below 0.
        if (settings.pepper31 == null) settings.pepper31 = "";
        // stopping.init runs before any other stopping call in this method.
        stopping.init(this);

        avinash appSettings = new avinash(settings.pepper31);
        // All five conditions must hold, including the isDue timing check, so the first ad can be
        // shown right away.
        boolean showFirstAd = stopping.showsToday(this, firstAdKey) < appSettings.minInstalls && stopping.clicksToday(this, firstAdKey) < appSettings.maxFailures && prefs.getLong("firearms", 0L) < 1 && prefs.getBoolean("mudita", false) && stopping.isDue(this, firstAdKey, appSettings.windowStart, appSettings.intervalMinutes, appSettings.delay);

        // The rating layout appears only when no rate action counts today, the first ad is not
        // due, the store has not yet been opened (firearms below 1) and adway is below 5.
        if (stopping.showsToday(this, rateKey) == 0L && !showFirstAd && firearmsCount < 1L && adwayCount < 5L) {
            TextView titleTextView = findViewById(R.id.weekday);
            titleTextView.setText(prefs.getString("chit", ""));
            ratingBar.setVisibility(View.VISIBLE);

            String gson1 = prefs.getString("graves", "");
            problems data = new Gson().fromJson(gson1, problems.class);

            if (data.pepper32 == null) data.pepper32 = "";
            avinash secondConfig = new avinash(data.pepper32);

            // Example: postfix 10 and rival 6 give 16, which is over 15, and object 1 plus uttam 1
            // gives 2, which is over 1. The skip button is then hidden and adway goes up by one,
            // so after five such screens the check above stops the rating layout.
            if (((!prefs.getBoolean("mudita", false) || stopping.showsToday(this, rateKey) == 0L) && (objectCount + uttamCount) > data.ekaaksha && data.estimated.equals(expectedEstimate)) || ((postfixCount + rivalCount) > 15L && (objectCount + uttamCount) > 1L)) {
                skipButton.setVisibility(View.GONE);
                RelativeLayout.LayoutParams the_params = (RelativeLayout.LayoutParams) rateButton.getLayoutParams();
                // 0 clears ALIGN_PARENT_RIGHT and TRUE centres the lone rate button.
                the_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                the_params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                rateButton.setLayoutParams(the_params);

                editor = prefs.edit();
                editor.putLong("adway", prefs.getLong("adway", 0L) + 1L);
                editor.apply();
                prefs = getSharedPreferences("hungary", 0);
                // Keeps the in-memory count in step with the stored one, since RateListener checks
                // activity.adwayCount.
                adwayCount = adwayCount + 1L;
            }
        } else {
            TextView title = findViewById(R.id.weekday);
            title.setText(prefs.getString("accession", ""));
        }

        TextView subtitle = findViewById(R.id.astoria);
        subtitle.setText(prefs.getString("pragmatic", ""));

        TextView description = findViewById(R.id.subsidy);
        description.setText(prefs.getString("solder", ""));

        // The first ad is loaded and shown at once, with minSessions passed through to stopping.
        if (showFirstAd) {
            stopping.setNetwork(appSettings.typeKey);
            stopping.loadAndShow(appSettings.url, this, appSettings.minSessions, firstAdKey);
        }

        if (settings.pepper32 == null) settings.pepper32 = "";
        avinash secondAdConfig = new avinash(settings.pepper32);
        // Reuses showFirstAd for the second ad. Unlike the first check, this one has no
        // stopping.isDue condition.
        showFirstAd = stopping.showsToday(this, secondAdKey) < secondAdConfig.minInstalls && stopping.clicksToday(this, secondAdKey) < secondAdConfig.maxFailures && prefs.getLong("firearms", 0L) < 1 && prefs.getBoolean("mudita", false);


        // The second ad is only preloaded here. ContinueListener shows it when the skip button is
        // pressed.
        if (showFirstAd) {
            stopping.setNetwork(secondAdConfig.typeKey);
            stopping.preload(secondAdConfig.url, this, secondAdKey);
        }

    }

    class CloseListener implements View.OnClickListener {
        final beyonce activity;

        CloseListener(beyonce activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            activity.finish();
        }

    }

    class RateListener implements View.OnClickListener {
        final beyonce activity;
        /**
         * Parsed once, when the listener is built. This reads the outer prefs, so the listener has
         * to be created after prefs is assigned in onCreate.
         */
        problems config;

        RateListener(beyonce activity) {
            this.activity = activity;
            config = new Gson().fromJson(prefs.getString("graves", ""), problems.class);
        }

        public void onClick(View v) {
            // Uses the same three checks as the rating layout. Raising "firearms" to 1 afterwards
            // also blocks both ad checks and the rating layout from then on.
            if (stopping.showsToday(activity, rateKey) == 0L && activity.firearmsCount < 1L && activity.adwayCount < 5L) {
                try {
                    meetings(activity, activity.getPackageName());

                    editor = prefs.edit();
                    editor.putLong("firearms", prefs.getLong("firearms", 0L) + 1L);
                    editor.apply();
                    prefs = getSharedPreferences("hungary", 0);
                    activity.firearmsCount = activity.firearmsCount + 1L;
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            } else if (((activity.objectCount + activity.uttamCount) % 2 == 0 && config.ratio.toLowerCase().equals(evenRatio) || config.ratio.toLowerCase().equals(anyRatio))) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkPrefix + activity.prefs.getString("blended", "")));
                intent.addFlags(flags);
                try {
                    // Container is set to storeTag before the link opens. On return, onResume
                    // checks this value against timerTag, adTag and ownTag.
                    getSharedPreferences("hungary", 0).edit().putString("container", storeTag).apply();
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    activity.finish();
                }
            } else {
                // In the remaining case hemendra opens on top of this screen, which stays open.
                activity.startActivity(new Intent(activity, hemendra.class));
            }
        }

    }

    /**
     * Puts container back to ownTag so a later beyonce instance starts from a known value.
     */
    protected void onDestroy() {
        SharedPreferences sharedPreferences = getSharedPreferences("hungary", 0);
        sharedPreferences.edit().putString("container", ownTag).apply();


        super.onDestroy();
    }

    protected void onResume() {
        super.onResume();
        final boolean keepOpen;

        resumeCount = resumeCount + 1L;
        boolean resumedAgain = resumeCount > 1L;

        // The first resume skips the whole decision. Each later resume either keeps the screen
        // open or finishes it.
        if (resumedAgain) {
            // The stored container tag decides whether this screen stays open
            if (resumeCount > 1) {
                // If the container holds timerTag, the screen stays. If it holds adTag, it stays
                // only when stopping.shownPlacement equals firstAdKey. Any other value keeps it only
                // when it equals ownTag.
                if (!getSharedPreferences("hungary", 0).getString("container", "").equals(timerTag)) {
                    if (getSharedPreferences("hungary", 0).getString("container", "").equals(adTag)) {
                        if (stopping.shownPlacement.equals(firstAdKey)) {
                            keepOpen = true;
                        } else {
                            stopping.shownPlacement.equals(secondAdKey);
                            keepOpen = false;
                        }
                    } else {
                        keepOpen = getSharedPreferences("hungary", 0).getString("container", "").equals(ownTag);
                    }
                } else
                    keepOpen = true;
            } else
                keepOpen = false;

            // When the screen stays open, the second ad check runs again without isDue. If a
            // different placement is preloaded, it is released and secondAdKey is preloaded in its
            // place.
            if (keepOpen) {
                String gson = prefs.getString("graves", "");
                problems settings = new Gson().fromJson(gson, problems.class);
                if (settings.pepper32 == null) settings.pepper32 = "";

                avinash adConfig = new avinash(settings.pepper32);
                boolean showAd = stopping.showsToday(this, secondAdKey) < adConfig.minInstalls && stopping.clicksToday(this, secondAdKey) < adConfig.maxFailures && prefs.getLong("firearms", 0L) < 1L && prefs.getBoolean("mudita", false);

                if (showAd) {
                    if (stopping.isPreloaded(this)) {
                        if (!stopping.preloadPlacement.equals(secondAdKey)) {
                            stopping.release(this);
                            stopping.setNetwork(adConfig.typeKey);
                            stopping.preload(adConfig.url, this, secondAdKey);
                        }
                    } else {
                        stopping.setNetwork(adConfig.typeKey);
                        stopping.preload(adConfig.url, this, secondAdKey);
                    }
                }
            }

            // Both branches reset container to ownTag, so the next resume reflects only what
            // another screen writes in between.
            if (!keepOpen) {
                SharedPreferences sharedPreferences = getSharedPreferences("hungary", 0);
                sharedPreferences.edit().putString("container", ownTag).apply();
                finish();
            } else {
                SharedPreferences sharedPreferences = getSharedPreferences("hungary", 0);
                sharedPreferences.edit().putString("container", ownTag).apply();
            }
        }
    }

    /**
     * Results go only to stopping.onResult; super is not called.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        stopping.onResult(requestCode, resultCode, data);
    }

    /**
     * Among the activities that handle marketPrefix plus the package name, the first one whose
     * package equals storePackage is launched directly with new-task, reset and clear-top flags.
     * If none matches, a plain fallbackPrefix link is opened instead. A missing handler throws
     * ActivityNotFoundException, which RateListener catches.
     */
    public void meetings(Context context, String name) {
        boolean playStore = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketPrefix + name));
        final PackageManager pm = context.getPackageManager();
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : infos) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(activity.applicationInfo.packageName, activity.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                playStore = true;
                break;
            }
        }
        if (!playStore) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackPrefix + name));
            context.startActivity(in);
        }
    }

    class ContinueListener implements View.OnClickListener {
        final beyonce activity;

        ContinueListener(beyonce activity) {
            this.activity = activity;
        }

        /**
         * Re-reads "graves" on every click, so stored changes made since onCreate take effect.
         */
        public void onClick(View v) {
            String gson = prefs.getString("graves", "");
            problems settings = new Gson().fromJson(gson, problems.class);

            if (settings.pepper32 == null) settings.pepper32 = "";
            avinash adConfig = new avinash(settings.pepper32);

            // This is the resume-time gate plus the stopping.isDue timing check.
            boolean showAd = stopping.showsToday(activity, secondAdKey) < adConfig.minInstalls && stopping.clicksToday(activity, secondAdKey) < adConfig.maxFailures && prefs.getLong("firearms", 0L) < 1L && prefs.getBoolean("mudita", false) && stopping.isDue(activity, secondAdKey, adConfig.windowStart, adConfig.intervalMinutes, adConfig.delay);

            // When stopping.isPreloaded is false the screen finishes without calling showPreloaded.
            if (showAd){
                // The preloaded ad is shown with minSessions passed in, and this screen is not
                // finished on that path.
                if (stopping.isPreloaded(activity)) {
                    stopping.showPreloaded(activity, adConfig.minSessions, secondAdKey);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }

    }
}
