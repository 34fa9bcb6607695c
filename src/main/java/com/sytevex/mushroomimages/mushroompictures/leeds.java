/*
 * An Android activity that shows bundled pictures in a horizontal gallery and lets the user set
 * one as wallpaper, save it to the public Downloads folder, or share it through a chooser. On
 * creation it decodes a bundled raw resource into the "hungary" preferences, and most strings and
 * numbers it uses later are read from there. It then picks a config object either from a local
 * JSON cache or from a Firebase Realtime Database path by comparing version numbers, and
 * applyConfig uses that config to drive the stopping helper for the epstein and dane placements.
 * Selecting a gallery item starts an ImageLoadTask that decodes the full picture off the UI
 * thread, while ImageAdapter counts getView calls to trigger showScrollAd. The preferences, the
 * editor expo and the parsed config outlines are shared state that each step reads again rather
 * than passing along.
 */
package com.sytevex.mushroomimages.mushroompictures;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class leeds extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    String kishore;
    String mayer;
    String irregular;
    String analysts;
    String superstar;
    String rasaraj;
    /**
     * Thumbnail resource ids that ImageAdapter shows; the gallery position is used as an index
     * into both this list and webmin.
     */
    private ArrayList<Integer> judgment;
    private Gallery reign;
    problems mLocalConfig;
    boolean rubber;
    /**
     * When true, onItemSelected starts no decode task; it is read only there, so as a field it
     * starts out false.
     */
    boolean stealth;
    private ArrayList<Integer> webmin;
    /**
     * The decode task currently running for the selected picture; setLoadTask clears it after a
     * successful load, and onItemSelected or onDestroy cancel it.
     */
    private ImageLoadTask experts;
    /**
     * The bitmap currently shown in worksheets, kept so that the next successful load can recycle
     * it.
     */
    private Bitmap raven;
    private ImageView worksheets;
    /**
     * Parsed from the "metering" preference, the same text as bundledVersion; it bounds every
     * random draw in onCreate and is passed as the PNG quality in shareAt.
     */
    int rounds;
    /**
     * Request code passed to requestPermissions; it is never assigned here, so it keeps the int
     * default of 0.
     */
    int toys;
    /**
     * Counts getView calls since the last showScrollAd trigger; ImageAdapter resets it to 0 each
     * time it fires.
     */
    int viewCount = 0;
    String sport;
    String nottingham;
    String prevent;
    String backstreet;
    String came;
    /**
     * Remembers which button asked for storage permission (1 for save, 2 for share) so that
     * onRequestPermissionsResult can replay it.
     */
    int pendingAction;
    /**
     * Version number read from the database's "costumes" child; it stays null until the first
     * callback arrives.
     */
    Long remoteVersion;
    String epstein;
    String dane;

    String loads;
    String freshwater;
    /**
     * Preferences editor that is reassigned throughout; each write block takes or reuses it and
     * ends with apply.
     */
    SharedPreferences.Editor expo;
    String patches;
    /**
     * Number of onResume calls since onCreate; onResume uses it to skip the resume that follows
     * creation.
     */
    long resumeCount;
    String span;
    /**
     * Zero until the first scroll trigger, which lets getView pick between the remembers and the
     * vikram threshold.
     */
    long scrollAdCount;
    /**
     * Config parsed from the "graves" JSON; applyConfig, showScrollAd and getView parse it again,
     * while onResume reads it as it was last left.
     */
    problems outlines;

    String italic;
    /**
     * Set to true as soon as either callback of the version query runs.
     */
    boolean rakshan;
    String jayesh;

    /**
     * The "hungary" preferences; the code fetches it again after each apply.
     */
    SharedPreferences lateral;
    sudeep unlimited;
    sudeep cute;
    FirebaseDatabase mutually;
    sudeep refuses;
    /**
     * Version number used for locally built defaults; the cached and remote config versions are
     * compared against it.
     */
    long bundledVersion;
    String dialysis;
    DatabaseReference fairfield;
    String aminameen;
    String less;
    /**
     * Random draw in 1..rounds made once per launch; applyConfig compares it with the config's
     * provided value.
     */
    long launchDraw;
    String harbor;
    String brass;
    long feeding;
    problems hatchback;
    String mild;
    String handheld;
    String wilde;
    String hostile;
    String resemble;
    String jaikrishna;
    String wheelchair;
    String dominion;
    /**
     * Version of the cached config from "deenabandhu"; it is 0 when no cached JSON exists.
     */
    Long cachedVersion;
    String photon;
    String dioxide;
    String tradition;

    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        // Both counters start from zero for each new activity instance.
        resumeCount = 0;
        scrollAdCount = 0;
        lateral = getSharedPreferences("hungary", Context.MODE_PRIVATE);
        expo = lateral.edit();

        // Must come first: librarians writes the decoded pairs with apply, which updates the
        // in-memory preferences at once, so every getString below sees its values.
        librarians();

        dialysis = lateral.getString("chittaranjan", "");
        harbor = lateral.getString("iqbal", "");
        brass = lateral.getString("kane", "");
        mild = lateral.getString("momentum", "");
        wheelchair = lateral.getString("adam", "");
        italic = lateral.getString("carolyn", "");
        epstein = lateral.getString("effluent", "");
        dane = lateral.getString("superman", "");
        kishore = lateral.getString("newton", "");
        irregular = lateral.getString("pastel", "");
        mayer = lateral.getString("altitude", "");
        superstar = lateral.getString("violation", "");
        analysts = lateral.getString("alfa", "");
        rasaraj = lateral.getString("fairview", "");
        resemble = lateral.getString("evaluating", "");
        jaikrishna = lateral.getString("parks", "");
        dioxide = lateral.getString("postage", "");
        less = lateral.getString("oneself", "");
        prevent = lateral.getString("privacy", "");
        sport = lateral.getString("scent", "");
        backstreet = lateral.getString("calorie", "");
        came = lateral.getString("resets", "");
        handheld = lateral.getString("shoppy", "");
        hostile = lateral.getString("thirds", "");
        jayesh = lateral.getString("sharing", "");
        loads = lateral.getString("messenger", "");
        freshwater = lateral.getString("emoticons", "");
        span = lateral.getString("simulator", "");
        aminameen = lateral.getString("music", "");
        nottingham = lateral.getString("arrow", "");
        patches = lateral.getString("freight", "");
        wilde = lateral.getString("programs", "");
        dominion = lateral.getString("courtney", "");
        photon = lateral.getString("tide", "");
        // When "metering" is absent, the "chittaranjan" value in dialysis is parsed instead; if
        // the text is not numeric, parseLong throws and onCreate stops here. For example, "10"
        // gives bundledVersion = 10 and, below, rounds = 10.
        bundledVersion = Long.parseLong(lateral.getString("metering", dialysis));
        feeding = Long.parseLong((lateral.getString("nobody", dialysis)));
        rounds = Integer.parseInt(lateral.getString("metering", dialysis));
        int versionCode = 0;
        try {
            versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        viewCount = 0;

        // Initialises the helper before applyConfig, showScrollAd or onResume call any of its
        // other methods.
        stopping.init(this);
        Random random = new Random();
        // Random.nextInt throws unless rounds is positive. With rounds = 10, launchDraw lands in 1..10.
        launchDraw = random.nextInt(rounds) + 1;
        // Per-launch bookkeeping: "dewey" grows by one on each launch, while "object", "uttam" and
        // "adway" go back to 0.
        expo = lateral.edit();
        expo.putString("container", italic);
        expo.putLong("dewey", lateral.getLong("dewey", 0) + 1);
        expo.putLong("object", 0);
        expo.putLong("uttam", 0);
        expo.putLong("adway", 0);


        // Each of the eight placement names gets its own stored draw under "searchable" plus that
        // name, each in 1..rounds; with rounds = 10, every key receives a value from 1 to 10.
        Random rand = new Random();
        int value1 = rand.nextInt(rounds) + 1;
        expo.putLong("searchable" + mild, value1);

        Random rand2 = new Random();
        int value2 = rand2.nextInt(rounds) + 1;
        expo.putLong("searchable" + wheelchair, value2);

        Random rand3 = new Random();
        int value3 = rand3.nextInt(rounds) + 1;
        expo.putLong("searchable" + epstein, value3);

        Random rand4 = new Random();
        int value4 = rand4.nextInt(rounds) + 1;
        expo.putLong("searchable" + dane, value4);

        Random rand5 = new Random();
        int value5 = rand5.nextInt(rounds) + 1;
        expo.putLong("searchable" + irregular, value5);

        Random rand6 = new Random();
        int value6 = rand6.nextInt(rounds) + 1;
        expo.putLong("searchable" + mayer, value6);
        Random rand7 = new Random();
        int value7 = rand7.nextInt(rounds) + 1;
        expo.putLong("searchable" + analysts, value7);
        Random rand8 = new Random();
        int value8 = rand8.nextInt(rounds) + 1;
        expo.putLong("searchable" + rasaraj, value8);


        // "mudita" starts each launch as true; applyConfig clears it when launchDraw is greater
        // than the config's provided value.
        expo.putBoolean("mudita", true);
        // Reset on every launch, so error toasts stay off until applyConfig sets this flag again.
        expo.putBoolean("counselors", false);
        expo.putString("caliber", lateral.getString("fare", ""));
        expo.apply();
        // Every later read goes through this fetched preferences object.
        lateral = getSharedPreferences("hungary", Context.MODE_PRIVATE);

        // Runs before any config work, so the content view, the picture lists and the adapter
        // exist before a database callback can reach applyConfig.
        setUpGallery();
        // A non-empty "graves" string is parsed into cute.conceptual, and its version is taken
        // from "deenabandhu"; an empty one leaves cachedVersion at 0.
        Gson gson = new Gson();
        String json = lateral.getString("graves", "");
        cute = new sudeep();
        cachedVersion = 0L;
        if (!json.equals("")) {
            cute.conceptual = gson.fromJson(json, problems.class);
            cachedVersion = lateral.getLong("deenabandhu", 0);
            cute.costumes = cachedVersion;
        }

        // A zero means no cached config: a default is built from the preferences and cached with
        // version bundledVersion, so cachedVersion then equals bundledVersion.
        if (cachedVersion == 0) {
            cacheDefaultConfig();
            cachedVersion = bundledVersion;
        }

        // The database is contacted only when a connected network exists and Google Play services
        // report SUCCESS; every other path falls back to the cached config.
        boolean isGooglePlayServiceAvailable = false;
        if (isNetworkAvailable()) {
            try {
                isGooglePlayServiceAvailable = isGooglePlayServicesAvailable(leeds.this);
                if (isGooglePlayServiceAvailable) {
                    remoteVersion = null;
                    mutually = FirebaseDatabase.getInstance();
                    fairfield = mutually.getReference(resemble + lateral.getString("precursor", "")).child("costumes");
                    rakshan = false;
                    // Only the version child is read first, so the whole config object is
                    // downloaded only when fetchConfig decides the versions differ.
                    mutually.getReference(resemble + lateral.getString("precursor", "")).child("costumes").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            rakshan = true;
                            remoteVersion = dataSnapshot.getValue(Long.class);
                            // Nothing stored remotely yet: a default is pushed with version
                            // bundledVersion, and the check below then compares bundledVersion with cachedVersion.
                            if (remoteVersion == null) {
                                pushDefaultConfig();
                                remoteVersion = bundledVersion;
                            }

                            // Equal versions use the cache. A remote 999 uses the cache when it is
                            // not older than the default, so cachedVersion 5 and bundledVersion 3
                            // apply the cache. Otherwise the config is fetched, for example when
                            // remote is 6 and cached is 5.
                            if (remoteVersion.equals(cachedVersion)) {
                                applyConfig();
                            } else if (remoteVersion == 999 && cachedVersion >= bundledVersion) {
                                applyConfig();
                            } else {
                                fetchConfig();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // A cancelled query counts as an arrived answer for rakshan as well.
                            rakshan = true;

                            SharedPreferences context = getSharedPreferences("hungary", Context.MODE_PRIVATE);
                            boolean isbadassUnlockAllEnabled2 = context.getBoolean("counselors", false);
                            if (isbadassUnlockAllEnabled2) {
                                Toast.makeText(leeds.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // Without a remote answer, the cached config is used only when its
                            // version is at least bundledVersion.
                            if (cachedVersion >= bundledVersion) {
                                applyConfig();
                            }
                        }
                    });
                } else {

                    // Play services are missing: the text toast appears only when "counselors" is
                    // set, and in this onCreate that flag was just reset to false.
                    SharedPreferences context = getSharedPreferences("hungary", Context.MODE_PRIVATE);
                    boolean isbadassUnlockAllEnabled2 = context.getBoolean("counselors", false);
                    if (isbadassUnlockAllEnabled2) {
                        Toast.makeText(leeds.this, "quizzes", Toast.LENGTH_LONG).show();
                    }

                    if (cachedVersion >= bundledVersion) {
                        applyConfig();
                    }
                }
            } catch (Exception e) {
                // Any exception thrown while setting up the query ends in the same cache fallback
                // as a cancelled query.
                SharedPreferences context = getSharedPreferences("hungary", Context.MODE_PRIVATE);
                boolean isbadassUnlockAllEnabled2 = context.getBoolean("counselors", false);
                if (isbadassUnlockAllEnabled2) {
                    Toast.makeText(leeds.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (cachedVersion >= bundledVersion) {
                    applyConfig();
                }
            }

        } else {
            // With no network, the cache is used only under the same version rule; otherwise
            // applyConfig is not called and outlines stays unset.
            if (cachedVersion >= bundledVersion) {
                applyConfig();
            }
        }
    }

    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, toys);
    }

    /**
     * Builds the same problems object as cacheDefaultConfig and must stay field for field in step with it.
     * This one writes to the database path; cacheDefaultConfig writes to local preferences.
     */
    private void pushDefaultConfig() {
        hatchback = new problems();
        // Each parseLong here reads with an empty default, so a missing "baltic", "dodgers",
        // "rebuilding" or "organic" key throws NumberFormatException.
        hatchback.provided = Long.parseLong(lateral.getString("baltic", ""));
        hatchback.showdown = 0;
        hatchback.remembers = Long.parseLong(lateral.getString("dodgers", ""));
        hatchback.vikram = Long.parseLong(lateral.getString("rebuilding", ""));
        hatchback.ekaaksha = Long.parseLong(lateral.getString("organic", ""));
        hatchback.estimated = lateral.getString("commence", "");
        hatchback.ratio = lateral.getString("cypress", "");
        hatchback.reusable = lateral.getString("blended", "");
        // tuhinsurra takes the "privacy" value; applyConfig compares it with less to decide
        // whether only the "counselors" flag is set.
        hatchback.tuhinsurra = prevent;
        hatchback.pepper11 = "";
        hatchback.pepper12 = "";
        hatchback.pepper21 = "";
        hatchback.pepper22 = "";
        hatchback.pepper31 = "";
        hatchback.pepper32 = "";
        hatchback.pepper41 = "";
        hatchback.pepper42 = "";
        sudeep sudeep = new sudeep();
        sudeep.costumes = bundledVersion;
        sudeep.conceptual = hatchback;
        // Writes the whole wrapper at the parent path, with the version in costumes and the config
        // in conceptual; only the remote-null branch calls this, so it fills an empty path.
        mutually.getReference(resemble + lateral.getString("precursor", "")).setValue(sudeep);
    }

    /**
     * The local counterpart of pushDefaultConfig: it stores the default as JSON in "graves" with
     * version bundledVersion in "deenabandhu", which applyConfig then reads.
     */
    private void cacheDefaultConfig() {
        hatchback = new problems();
        hatchback.provided = Long.parseLong(lateral.getString("baltic", ""));
        hatchback.showdown = 0;
        hatchback.remembers = Long.parseLong(lateral.getString("dodgers", ""));
        hatchback.vikram = Long.parseLong(lateral.getString("rebuilding", ""));
        hatchback.ekaaksha = Long.parseLong(lateral.getString("organic", ""));
        hatchback.estimated = lateral.getString("commence", "");
        hatchback.ratio = lateral.getString("cypress", "");
        hatchback.reusable = lateral.getString("blended", "");
        hatchback.tuhinsurra = prevent;
        hatchback.pepper11 = "";
        hatchback.pepper12 = "";
        hatchback.pepper21 = "";
        hatchback.pepper22 = "";
        hatchback.pepper31 = "";
        hatchback.pepper32 = "";
        hatchback.pepper41 = "";
        hatchback.pepper42 = "";
        Gson gson = new Gson();
        String json = gson.toJson(hatchback);
        // Version and JSON go into one apply, so a later read sees both or neither.
        expo.putLong("deenabandhu", bundledVersion);
        expo.putString("graves", json);
        expo.apply();
        lateral = getSharedPreferences("hungary", Context.MODE_PRIVATE);
    }

    private void fetchConfig() {
        // Reads the whole wrapper object at the parent path, unlike the version-only query in
        // onCreate.
        mutually.getReference(resemble + lateral.getString("precursor", "")).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                refuses = null;
                // With no object at the path, nothing is cached and applyConfig is not called.
                refuses = dataSnapshot.getValue(sudeep.class);
                if (refuses != null) {
                    expo = lateral.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(refuses.conceptual);
                    // The cache is overwritten with the remote config and its version, so the next
                    // launch compares against this version.
                    expo.putString("graves", json);
                    expo.putLong("deenabandhu", refuses.costumes);
                    expo.apply();
                    lateral = getSharedPreferences("hungary", Context.MODE_PRIVATE);
                    applyConfig();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Unlike the other failure paths, this toast does not check "counselors", and no
                // config is applied.
                Toast.makeText(leeds.this, "basudha", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Every caller runs this only after "graves" holds JSON, written by cacheDefaultConfig or fetchConfig or
     * found non-empty in onCreate. An empty value would leave outlines null.
     */
    private void applyConfig() {
        Gson gson = new Gson();
        // The config is parsed again from the stored JSON rather than taken from the object just
        // fetched or built.
        outlines = gson.fromJson(lateral.getString("graves", ""), problems.class);
        // launchDraw is drawn in 1..rounds, so provided acts as a cut-off. With rounds = 10 and provided
        // = 3, "mudita" stays true for launchDraw 1..3, about three launches in ten.
        if (launchDraw > outlines.provided) {
            expo.putBoolean("mudita", false);
            expo.apply();
            lateral = getSharedPreferences("hungary", Context.MODE_PRIVATE);
        }
        // When tuhinsurra equals less, only "counselors" is set and neither placement block runs;
        // the default config from pushDefaultConfig or cacheDefaultConfig sets tuhinsurra to
        // prevent.
        if (outlines.tuhinsurra.equals(less)) {
            expo.putBoolean("counselors", true);
            expo.apply();
            lateral = getSharedPreferences("hungary", Context.MODE_PRIVATE);
        } else {
            // A null pepper21 becomes an empty string before avinash parses it; the same guard is
            // repeated for pepper22 wherever it is read.
            String pepper21Value = outlines.pepper21;
            if (pepper21Value == null) {
                outlines.pepper21 = "";
            }
            avinash firstConfig = new avinash(outlines.pepper21);
            // The first config also needs stopping.isDue. The second block below skips that check.
            if (stopping.showsToday(this, epstein) < firstConfig.minInstalls &&
                    stopping.clicksToday(this, epstein) < firstConfig.maxFailures &&
                    lateral.getLong("firearms", 0) < 1 &&
                    lateral.getBoolean("mudita", false) && stopping.isDue(this, epstein, firstConfig.windowStart, firstConfig.intervalMinutes, firstConfig.delay)) {
                // The network type is set just before loading, so the load uses this config's
                // typeKey.
                stopping.setNetwork(firstConfig.typeKey);
                stopping.loadAndShow(firstConfig.url, this, firstConfig.minSessions, epstein);
            }

            String pepper22Value = outlines.pepper22;
            if (pepper22Value == null) {
                outlines.pepper22 = "";
            }
            // The second placement is only preloaded here; showScrollAd or onResume later shows it
            // or reloads it.
            avinash secondConfig = new avinash(outlines.pepper22);
            if (stopping.showsToday(this, dane) < secondConfig.minInstalls &&
                    stopping.clicksToday(this, dane) < secondConfig.maxFailures &&
                    lateral.getLong("firearms", 0) < 1 &&
                    lateral.getBoolean("mudita", false)) {
                stopping.setNetwork(secondConfig.typeKey);
                stopping.preload(secondConfig.url, this, dane);

            }
        }
    }


    /**
     * Checks write access only; onClick and onRequestPermissionsResult rely on this one result for
     * both saving and sharing.
     */
    public boolean hasStoragePermission() {
        return (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);
    }


    /**
     * Static setters that let ImageLoadTask update the activity's shown bitmap and current task
     * from onPostExecute.
     */
    static void setShownBitmap(leeds selectImage, Bitmap bmp) {
        selectImage.raven = bmp;
    }

    static void setLoadTask(leeds selectImage, ImageLoadTask background) {
        selectImage.experts = background;
    }

    /**
     * pos is the gallery position and indexes webmin; the raw resource stream goes straight to
     * Context.setWallpaper.
     */
    private void setWallpaperAt(int pos) {
        try {
            InputStream is = getResources().openRawResource(this.webmin.get(pos));
            this.setWallpaper(is);
            is.close();
            // onWallpaperSet runs only after setWallpaper succeeds.
            this.setResult(RESULT_OK);

            onWallpaperSet();
        } catch (IOException e) {

            // On an IOException only a log line is written: no result is set and onWallpaperSet
            // does not run.
            Log.e("sellers", e.getMessage());


        }
    }

    /**
     * Shows the preloaded content for dane when the limits, "firearms", "mudita" and isDue all
     * pass; nothing is shown when stopping.isPreloaded is false.
     */
    private void showScrollAd() {
        Gson gson = new Gson();
        // Parses "graves" again, so it depends on a config already having been cached.
        outlines = gson.fromJson(lateral.getString("graves", ""), problems.class);

        String pepper22Value = outlines.pepper22;
        if (pepper22Value == null) {
            outlines.pepper22 = "";
        }
        avinash config = new avinash(outlines.pepper22);


        if (stopping.showsToday(this, dane) < config.minInstalls &&
                stopping.clicksToday(this, dane) < config.maxFailures &&
                lateral.getLong("firearms", 0) < 1 &&
                lateral.getBoolean("mudita", false) && stopping.isDue(this, dane, config.windowStart, config.intervalMinutes, config.delay)) {
            if (stopping.isPreloaded(this)) {
                stopping.showPreloaded(this, config.minSessions, dane);
            }
        }


    }

    /**
     * Names in the two string arrays are resolved against resource type dominion; names that
     * resolve to 0 are skipped, so each list can end up shorter than its array.
     */
    private void addPictureIds(Resources resources, String packageName, int wallpaperIds, int thumbsIds) {

        // saveAt indexes the same rolex array by gallery position, so its name matches webmin at
        // that position only when every name here resolves.
        final String[] wallpapers = resources.getStringArray(wallpaperIds);
        for (String name : wallpapers) {

            int resId = resources.getIdentifier(name, dominion, packageName);
            if (resId != 0) {
                this.webmin.add(resId);
            }
        }
        final String[] thumbs = resources.getStringArray(thumbsIds);
        for (String name : thumbs) {
            int resId = resources.getIdentifier(name, dominion, packageName);
            if (resId != 0) {
                this.judgment.add(resId);
            }
        }
    }

    private void loadPictureIds() {
        // 24 is only the initial capacity; the lists grow with the number of resolved names.
        this.judgment = new ArrayList<>(24);
        this.webmin = new ArrayList<>(24);
        addPictureIds(this.getResources(), this.getApplication().getPackageName(), R.array.rolex, R.array.defeated);
    }


    /**
     * Runs after a successful setWallpaper: it records "solder" from "aroma", increments the
     * "object" and "postfix" counters, then opens the beyonce activity.
     */
    public void onWallpaperSet() {

        expo = lateral.edit();
        expo.putString("solder", lateral.getString("aroma", ""));
        expo.putLong("object", lateral.getLong("object", 0) + 1);
        expo.putLong("postfix", lateral.getLong("postfix", 0) + 1);
        expo.apply();
        lateral = getSharedPreferences("hungary", Context.MODE_PRIVATE);

        Intent cn = new Intent(this, beyonce.class);
        this.startActivity(cn);
    }

    /**
     * Counterpart of onWallpaperSet for saving: "solder" is built from "ocean" followed by the
     * same disputes, hostile, tradition, handheld and span pieces that saveAt appends to the saved
     * file path.
     */
    public void onSaved() {

        expo = lateral.edit();
        expo.putString("solder", lateral.getString("ocean", "") +
                lateral.getString("disputes", "") + hostile +
                tradition + handheld + span);
        expo.putLong("uttam", lateral.getLong("uttam", 0) + 1);
        expo.putLong("rival", lateral.getLong("rival", 0) + 1);
        expo.apply();
        lateral = getSharedPreferences("hungary", Context.MODE_PRIVATE);
        Intent cn = new Intent(this, beyonce.class);
        this.startActivity(cn);
    }

    /**
     * Routes the three buttons by view id; the wallpaper button needs no permission check, while
     * save and share on Android M and later need write permission granted at runtime.
     */
    public void onClick(View v) {

        int i1 = v.getId();
        if (i1 == R.id.anantaanant) {
            setWallpaperAt(this.reign.getSelectedItemPosition());
        } else if (i1 == R.id.autodesk) {

            // Below M, storage permission is granted at install time, so sharing goes ahead
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (hasStoragePermission()) {
                    shareAt(this.reign.getSelectedItemPosition());
                } else {

                    // The action is remembered and retried in onRequestPermissionsResult once the
                    // user answers.
                    pendingAction = 2;
                    requestStoragePermissions();
                }
            } else {
                shareAt(this.reign.getSelectedItemPosition());
            }
        } else if (i1 == R.id.inhibitors) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (hasStoragePermission()) {
                    saveAt(this.reign.getSelectedItemPosition());
                    // Must follow saveAt, which sets tradition; onSaved puts tradition into the
                    // "solder" value.
                    onSaved();
                } else {

                    pendingAction = 1;
                    requestStoragePermissions();
                }
            } else {
                saveAt(this.reign.getSelectedItemPosition());
                onSaved();
            }
        }
    }

    /**
     * Decodes the raw picture at the gallery position, writes it as PNG under the cache
     * subdirectory came, then shares a FileProvider content Uri through a chooser titled with
     * photon.
     */
    private void shareAt(int paramInt) {

        InputStream raw = getResources().openRawResource(this.webmin.get(paramInt));
        Bitmap bitmap = BitmapFactory.decodeStream(raw);
        try {
            raw.close();
            File fileCachedImage = new File(this.getCacheDir(), came);
            // mkdirs creates the cache subdirectory if needed; it returns false when the directory
            // already exists, which is not treated as an error.
            fileCachedImage.mkdirs();
            FileOutputStream fileOutputStream = new FileOutputStream(fileCachedImage + loads + backstreet + handheld + freshwater);
            // PNG is lossless, so the quality value taken from rounds has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, this.rounds, fileOutputStream);
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File fileCachedImage = new File(this.getCacheDir(), came);
        // The authority string must match a FileProvider declared for the app, and the file must
        // sit under a path that provider exposes.
        Uri uri = FileProvider.getUriForFile(this, "com.sytevex.mushroomimages.mushroompictures", new File(fileCachedImage, backstreet + handheld + freshwater));


        if (uri != null) {

            Intent paramIntent = new Intent();
            paramIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content Uri without storage
            // permission.
            paramIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            paramIntent.setDataAndType(uri, this.getContentResolver().getType(uri));
            paramIntent.putExtra(Intent.EXTRA_STREAM, uri);
            this.startActivity(Intent.createChooser(paramIntent, photon));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the helper before teardown, then cancels any decode that is still running so it
        // cannot post into a destroyed activity.
        stopping.release(this);
        super.onDestroy();
        if (experts != null && experts.getStatus() != AsyncTask.Status.FINISHED) {
            experts.cancel(true);
            experts = null;
        }
    }

    /**
     * Any unfinished decode is cancelled first, so only the latest selection's bitmap reaches
     * worksheets; with setCallbackDuringFling(false), this runs when a fling settles rather than
     * on every item passed.
     */
    public void onItemSelected(AdapterView parent, View view, int position, long id) {

        if (experts != null && experts.getStatus() != AsyncTask.Status.FINISHED) {
            experts.cancelDecode();
        }

        if (!stealth) {
            this.experts = (ImageLoadTask) new ImageLoadTask(this).execute(new Integer[]{Integer.valueOf(position)});
        }
    }

    /**
     * The first resume, right after onCreate, does nothing. From resumeCount 2 on, showAd is 1 and
     * the dane placement is preloaded again when the limits allow; for resumeCount 1, 2 and 3 the
     * branch runs 0, 1 and 1 times.
     */
    protected void onResume() {
        super.onResume();
        lateral = getSharedPreferences("hungary", Context.MODE_PRIVATE);
        resumeCount = resumeCount + 1;
        lateral.getString("container", "").equals(brass);
        if (resumeCount > 1) {
            int showAd;
            if (resumeCount == 2) {
                if (!lateral.getString("container", "").equals(dioxide)) {
                    lateral.getString("container", "").equals(dioxide);
                }
                showAd = 1;
            } else {
                showAd = 0;
            }
            if (resumeCount > 2) {
                showAd = 1;
            }

            if (showAd != 0) {


                // outlines must already have been parsed, by applyConfig or by getView, before the
                // second resume reaches this point.
                String pepper22Value = outlines.pepper22;
                if (pepper22Value == null) {
                    outlines.pepper22 = "";
                }
                avinash config = new avinash(outlines.pepper22);
                if (stopping.showsToday(this, dane) < config.minInstalls &&
                        stopping.clicksToday(this, dane) < config.maxFailures &&
                        lateral.getLong("firearms", 0) < 1 &&
                        lateral.getBoolean("mudita", false)) {
                    if (stopping.isPreloaded(this)) {
                        // When stopping.isPreloaded is true, the reload runs only if preloadPlacement differs
                        // from dane.
                        if (!stopping.preloadPlacement.equals(dane)) {
                            stopping.release(this);
                            stopping.setNetwork(config.typeKey);
                            stopping.preload(config.url, this, dane);
                        }
                    } else {
                        stopping.setNetwork(config.typeKey);
                        stopping.preload(config.url, this, dane);
                    }

                }
            }


            if (showAd == 0) {
                this.finish();
            }
        }
    }

    public void onNothingSelected(AdapterView arg0) {
    }


    /**
     * Only the first grant result is checked; that is WRITE_EXTERNAL_STORAGE, the first entry
     * requested by requestStoragePermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (pendingAction == 1) {
                saveAt(this.reign.getSelectedItemPosition());
                onSaved();
            }
            if (pendingAction == 2) {
                shareAt(this.reign.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are handed to the stopping helper without checking the request code.
        stopping.onResult(requestCode, resultCode, data);
    }

    /**
     * The file path is built as the Downloads directory plus loads, disputes, hostile, the
     * picture's array name, handheld and span, so saving the same picture again targets the same
     * file.
     */
    private void saveAt(int paramInt) {

        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(webmin.get(paramInt)));
        this.tradition = this.getResources().getStringArray(R.array.rolex)[paramInt];
        String strDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + loads + lateral.getString("disputes", "");
        strDirectory += hostile + tradition + handheld + span;

        File file = new File(strDirectory);

        // The raw bytes are copied unchanged; the picture is found again by name in resource type
        // dominion rather than by its webmin id.
        int resId = getResources().getIdentifier(this.tradition, dominion, getPackageName());
        InputStream is = this.getResources().openRawResource(resId);
        try {
            copyToFile(is, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates missing parent directories and the file, copies the stream in 1024-byte chunks until
     * read returns 0 or -1, closes both streams, then registers the file with the media store.
     */
    public void copyToFile(InputStream in, File dst) throws IOException {

        dst.getParentFile().mkdirs();
        dst.createNewFile();
        // Transfer bytes from in to out
        FileOutputStream out = new FileOutputStream(dst);
        // The stream truncates an existing file, so saving the same picture again replaces it.
        byte[] buf = new byte[1024];
        int len = 0;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
        addToMediaStore(dst);
    }


    private void addToMediaStore(File paramFile) {

        ContentValues paramContentValues = new ContentValues();
        paramContentValues.put(this.hostile + aminameen, paramFile.getAbsolutePath());
        paramContentValues.put(patches, backstreet + "/*");
        paramContentValues.put(nottingham, Long.valueOf(System.currentTimeMillis()));
        this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, paramContentValues);
    }


    /**
     * Returns true when the directory already exists or mkdirs creates it, and false with an error
     * log only when creation fails.
     */
    public static boolean wash(String path) {
        boolean ret = true;

        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("impartial :: ", "arul");
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Any status other than ConnectionResult.SUCCESS, including one the user could still resolve,
     * counts as unavailable.
     */
    public boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(context);
        return resultCode == ConnectionResult.SUCCESS;
    }

    /**
     * A missing active network gives null, which counts as offline, as does a network that exists
     * but is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    // Decodes the bundled config resource and stores its key/value pairs in the preferences.
    private String librarians() {
        String result = "";


        BufferedReader reader = null;
        {
            try {


                // The whole resource is read in one call into a buffer sized by available(), then
                // treated as a hex string.
                InputStream is = getResources().openRawResource(R.raw.protestant);
                reader = new BufferedReader(new InputStreamReader(is));
                char[] buf = new char[is.available()];
                reader.read(buf);
                reader.close();
                String content = new String(buf);
                String key = "com.sytevex.mushroomimages.mushroompicturesgoogle";
                String keySeed = "serutcipmoorhsum.segamimoorhsum.repapllawmoorhsum.moc";
                // The XOR key is itself built by zahin from two fixed strings, and lonely then
                // applies that hex key text to the resource content.
                key = zahin(key, keySeed);
                String decoded = lonely(content, key);
                expo = lateral.edit();
                String[] lines = decoded.split("\n");
                for (int i = 0; i < lines.length; i++) {

                    // A line contributes only when splitting on double quotes gives at least four
                    // parts; for example, "a" : "b" splits into "", a, " : ", b and stores the
                    // value b under the name a.
                    String[] parts = lines[i].split("\"");
                    if (parts.length > 3) {
                        String name = parts[1];
                        String value = parts[3];
                        expo.putString(name, value);
                    }

                }
                expo.apply();
                lateral = getSharedPreferences("hungary", Context.MODE_PRIVATE);

            } catch (IOException e) {
                // On a read failure nothing is stored, so the preference reads and number parsing
                // in onCreate receive their defaults.
                Log.e("ContentValues", e.getMessage());


            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Log.e("ContentValues", e.getMessage());


                    }
                }
            }
        }

        // Returns the empty string in every case; its effect is the stored preferences.
        return result;
    }


    /**
     * Resets the view counter, inflates the layout, fills the id lists, then wires the gallery
     * adapter, the selection listener and the three buttons to this activity.
     */
    private void setUpGallery() {
        viewCount = 0;
        setContentView(R.layout.historian);

        // Must run before setAdapter: getCount reads judgment, which loadPictureIds fills.
        loadPictureIds();

        setContentView(R.layout.historian);
        this.reign = findViewById(R.id.trays);

        this.reign.setAdapter(new ImageAdapter(this));
        this.reign.setOnItemSelectedListener(this);
        // Selection callbacks arrive only after a fling settles, which limits how many decode
        // tasks onItemSelected starts.
        this.reign.setCallbackDuringFling(false);
        this.findViewById(R.id.anantaanant).setOnClickListener(this);
        this.findViewById(R.id.inhibitors).setOnClickListener(this);
        this.findViewById(R.id.autodesk).setOnClickListener(this);
        // Target view for the full-size bitmap that ImageLoadTask decodes.
        this.worksheets = findViewById(R.id.paintings);
    }

    // XORs a hex-encoded string with the repeated key.
    private static String lonely(String input, String key) {
        StringBuilder builder = new StringBuilder();
        // The key is doubled until it has at least one character per output byte; input must have
        // an even number of hex digits or substring fails. With 8 digits and a 3-character key,
        // the key grows to 6 characters and positions 0 to 3 are used.
        while (key.length() < input.length() / 2) {
            key = key + key;
        }
        int index = 0;
        while (index < input.length()) {
            int next = index + 2;
            String hex = input.substring(index, next);
            int value = Integer.parseInt(hex, 16);
            int keyIndex = (index / 2);
            // Each two-digit hex pair is XORed with the key character at the same output position.
            String ch = Character.toString((char) (key.charAt(keyIndex) ^ value));
            builder.append(ch);
            index = next;
        }
        return builder.toString();
    }


    // XORs the input with the repeated key and returns the result hex-encoded.
    private static String zahin(String input, String key) {
        String result = "";
        while (key.length() < input.length()) {
            key = key + key;
        }
        for (int index = 0; index < input.length(); index++) {
            int inputChar = Integer.valueOf(input.charAt(index)).intValue();
            int keyChar = Integer.valueOf(key.charAt(index)).intValue();
            int xored = (inputChar ^ keyChar);
            String hex = Integer.toHexString(xored);
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            if (index == 0) {
                result = hex;
            } else {
                result = result + hex;
            }
        }
        return result;
    }


    /**
     * Decodes the full-size picture for one gallery position on a background thread; the activity
     * owns it through experts and can cancel it both as a task and mid-decode.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        leeds activity;

        private BitmapFactory.Options steven;


        ImageLoadTask(leeds activity) {
            this.activity = activity;
            // Each task has its own options object, so requestCancelDecode stops only this task's
            // decode.
            this.steven = new BitmapFactory.Options();
            this.steven.inDither = false;
            this.steven.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * Stops a decode already in progress through the options and also marks the task
         * cancelled, so onPostExecute throws the result away.
         */
        void cancelDecode() {
            this.steven.requestCancelDecode();
            super.cancel(true);
        }


        protected Bitmap doInBackground(Integer... positions) {


            // A task cancelled before it starts skips decoding entirely.
            if (this.isCancelled()) {
                return null;
            }
            try {
                return BitmapFactory.decodeResource(activity.getResources(), activity.webmin.get(positions[0]), this.steven);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }


        @Override
        protected void onPostExecute(Bitmap result) {
            if (result == null) return;
            // A bitmap from a cancelled task or an interrupted decode is recycled and not shown.
            if (!isCancelled() && !steven.mCancel) {

                // The old bitmap is recycled just before the new one replaces it in the view, so
                // only one full-size bitmap stays held at a time.
                if (activity.raven != null) {
                    activity.raven.recycle();
                }

                ImageView imageView = activity.worksheets;
                imageView.setImageBitmap(result);
                leeds.setShownBitmap(this.activity, result);
                Drawable drawable = imageView.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                imageView.postInvalidate();
                // Clearing the task reference tells onItemSelected and onDestroy that nothing is
                // left to cancel.
                leeds.setLoadTask(this.activity, null);
            } else {
                result.recycle();
            }
        }
    }


    /**
     * Supplies gallery thumbnails from judgment and, as a side effect of getView, drives the
     * view-count trigger for showScrollAd.
     */
    private class ImageAdapter extends BaseAdapter {
        leeds activity;
        private LayoutInflater heating;

        ImageAdapter(leeds activity) {
            this.activity = activity;
            this.heating = activity.getLayoutInflater();
        }

        /**
         * The item count is the number of resolved thumbnail ids, which loadPictureIds fills
         * before the adapter is set.
         */
        public int getCount() {
            return this.activity.judgment.size();
        }

        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            viewCount++;

            // The config is parsed from preferences on every getView; an empty "graves" value
            // leaves outlines null and skips the trigger check.
            String json = lateral.getString("graves", "");
            outlines = new Gson().fromJson(json, problems.class);


            if (outlines != null) {


                // scrollAdCount tells the first trigger from later ones. With remembers = 10, the first
                // trigger needs viewCount at 16, since 16 - 5 > 10. After that, with vikram = 20,
                // each later trigger needs 21 more getView calls.
                if (0 == scrollAdCount) {

                    if (activity.viewCount - 5 > outlines.remembers) {
                        activity.showScrollAd();
                        activity.viewCount = 0;
                        scrollAdCount++;
                    }

                } else {
                    if (activity.viewCount > outlines.vikram) {
                        activity.showScrollAd();
                        activity.viewCount = 0;
                        scrollAdCount++;
                    }

                }
            }
            // Recycled views are reused as they are, and new ones are inflated from the stimuli
            // layout without attaching them to the parent.
            ImageView imageView = convertView == null ? ((ImageView) this.heating.inflate(R.layout.stimuli, parent, false)) : (ImageView) convertView;
            int resId = this.activity.judgment.get(position);
            imageView.setImageResource(resId);
            Drawable drawable = imageView.getDrawable();
            // A resource that gives no drawable is logged rather than dithered, and the view is
            // returned either way.
            if (drawable != null) {
                drawable.setDither(true);
            } else {
                Log.e("adelaide", String.format("vyomakesh", Integer.valueOf(resId), Integer.valueOf(position)));
            }
            return imageView;
        }
    }


}
