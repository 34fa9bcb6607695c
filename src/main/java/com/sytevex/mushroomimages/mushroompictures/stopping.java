/*
 * Runs interstitial ads from AdMob, Facebook Audience Network or Unity Ads, choosing the SDK by
 * comparing the lowercased name from setNetwork with three key strings that init reads from the
 * "hungary" preferences, so setNetwork and init must run before any load, show or count call. The
 * load listeners count clicks and Unity finishes per local day, and the show steps count shows the
 * same way, each under the given placement and again under the placement stored as "zoning". A
 * nonzero productId starts angels for a result first, and onResult then calls showPending; zero
 * calls showPending at once. Every field is static, so callbacks read whatever prefs, placement
 * and activity the latest call left.
 */
package com.sytevex.mushroomimages.mushroompictures;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static ad helper with two independent load paths. loadAndShow loads an ad and shows it as soon as
 * it arrives. preload preloads one that showPreloaded shows later. All state is static, so each
 * path holds at most one pending ad per process, and a new load replaces the previous one.
 */
public class stopping {
    /**
     * Unity game id and placement for the preload path, taken from its adUnit.
     */
    public static String recognized = "";
    public static String novel = "";
    /**
     * Unity game id and placement for the loadAndShow path.
     */
    public static String viewsonic = "";
    /**
     * isPreloaded blanks both of these, so a Unity ready callback from loadAndShow that arrives
     * afterwards no longer matches thirugnanam and shows nothing.
     */
    public static String thirugnanam = "";
    /**
     * Read by the loadAndShow listeners when a click or finish happens, not when the ad was
     * requested, so a later loadAndShow call changes which placement an earlier ad's clicks are
     * credited to.
     */
    public static String loadPlacement;
    /**
     * The preload path's counterpart of loadPlacement, read by its listeners at callback time.
     */
    public static String preloadPlacement;
    /**
     * Last adName passed to showPreloaded or countAndShow.
     */
    public static String shownPlacement;
    /**
     * Set by both loadAndShow and preload to their placement argument.
     */
    public static String zahir;
    /**
     * Facebook ad of the preload path; release destroys it but keeps the reference.
     */
    private static InterstitialAd fbInterstitial;
    /**
     * Facebook ad of the loadAndShow path; each loadAndShow call replaces it.
     */
    private static InterstitialAd fbLoadedInterstitial;
    /**
     * AdMob ad of the preload path, public and replaced by each preload call; isPreloaded and
     * showPending read it.
     */
    public static com.google.android.gms.ads.InterstitialAd prohibit;
    /**
     * AdMob ad of the loadAndShow path; its onAdLoaded listener checks it before counting and
     * showing.
     */
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Rebuilt for every AdMob load and shared by both paths.
     */
    private static AdRequest adRequest;
    /**
     * Text from "scent" appended to AdMob error codes and to logged messages.
     */
    private static String errorSuffix;
    /**
     * admobKey, facebookKey and unityKey are compared with network in that order, so the first
     * equal one picks the branch; they come from preferences in init.
     */
    private static String admobKey;
    private static String facebookKey;
    private static String unityKey;
    /**
     * Lowercased by setNetwork; null until then, which makes the equals calls throw into each
     * method's catch.
     */
    private static String network;
    /**
     * Activity passed to the latest loadAndShow or preload call. It is the Unity context, the
     * reference for the activity-class match in isPreloaded and showPreloaded, and the activity
     * that starts angels in countAndShow.
     */
    private static Activity ownerActivity;
    /**
     * Activity of the latest showPreloaded call; it starts angels on the preload path.
     */
    private static Activity currentActivity;
    /**
     * true is set by countAndShow (loadAndShow path) and false by showPreloaded (preload path). showPending
     * reads it to choose which ad object to show.
     */
    private static boolean showOnLoad;
    /**
     * Activity of the latest load call, used for load-path toasts and as the Intent context in
     * countAndShow.
     */
    private static Context toastContext;
    /**
     * Assigned only in showPreloaded, so toasts in isPreloaded and showPending use whatever that
     * call last stored.
     */
    private static Context appContext;
    /**
     * Parsed from preferences in init; onResult shows the ad only when the returned request code
     * equals it.
     */
    private static int requestCode;
    /**
     * Fallback string handed to getString for "soviet" before parsing requestCode.
     */
    private static String defaultNumber;
    /**
     * dash and empty are null until init, and every date key removes dashes with them.
     */
    private static String dash;
    /**
     * Incremented by every loadAndShow and preload call and never reset here; isPreloaded only
     * checks it for zero.
     */
    private static int loadCount;
    private static String empty;
    /**
     * Reassigned by nearly every method and read by the listeners when they fire; all assignments
     * use the same name and mode, so they reach the same app-wide preferences file.
     */
    private static SharedPreferences prefs;

    /**
     * A null argument throws here, outside any try.
     */
    public static void setNetwork(String adNetworkType) {
        network = adNetworkType.toLowerCase();
    }

    /**
     * Loads the network keys, error suffix and request code from the "hungary" preferences into
     * static fields.
     */
    public static void init(final Activity adActivity) {
        // facebookKey is non-null once the block has run, so later calls return at once and keep
        // the first values.
        if (facebookKey == null) {
            prefs = adActivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
            loadCount = 0;
            empty = "";
            errorSuffix = prefs.getString("scent", empty);
            defaultNumber = prefs.getString("chittaranjan", empty);
            facebookKey = prefs.getString("manuj", empty);
            admobKey = prefs.getString("impedance", empty);
            unityKey = prefs.getString("damage", empty);
            // Integer.parseInt throws NumberFormatException when neither "soviet" nor the
            // "chittaranjan" fallback holds a decimal integer; nothing here catches it, and
            // facebookKey is already set, so a later init call skips the whole block.
            requestCode = Integer.parseInt(prefs.getString("soviet", defaultNumber));
            dash = "-";
        }
    }

    /**
     * Reads today's count written by showPreloaded and countAndShow under the key "sequencing" + yyyymmdd
     * + placement. java.sql.Date prints yyyy-mm-dd in the default time zone, and removing the
     * dashes gives yyyymmdd. A new key starts at 0 each local day. init must have run first,
     * because dash and empty are null until then.
     */
    public static long showsToday(Activity pActivity, String placement) {
        String prefKey = "sequencing" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placement;
        prefs = pActivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
        return prefs.getLong(prefKey, 0);
    }

    /**
     * Same scheme as showsToday under "greenwood". The listeners increment it on clicks, on leaving the
     * app, and on Unity COMPLETED or ERROR finishes, but not on SKIPPED.
     */
    public static long clicksToday(Activity pactivity, String placement) {
        String prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + placement;
        prefs = pactivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
        return prefs.getLong(prefKey, 0);
    }

    /**
     * Decides whether this call for placement should show an ad. It bumps a per-placement call
     * counter on every call, true or false, then answers from that counter, the offset, the
     * spacing and a daily cap.
     */
    public static Boolean isDue(Activity adActivity, final String placement, final Long startOffset, final Long modValue, final Long dailyLimit) {
        prefs = adActivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        String prefKey = "chaitan" + placement;
        // The "chaitan" counter is keyed by placement only, not by date, so it keeps growing
        // across days.
        long index = prefs.getLong(prefKey, 0);
        index += 1;
        prefsEditor.putLong(prefKey, index);
        prefsEditor.apply();


        prefs = adActivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
        //get if ad has not exceeded daily impression limit to show this one.
        prefKey = "searchable" + placement;
        // This cap counter is keyed by placement alone, with no date part, and is only read here.
        Long dailySequencing = prefs.getLong(prefKey, 0);


        // Example with startOffset 2 and modValue 3: calls 1 and 2 give false because index is not
        // above 2; call 3 gives offsetIndex 0 and true; calls 4 and 5 give 1 and 2; call 6 gives 3
        // and true again.
        long offsetIndex = index - startOffset - 1;
        // The && short-circuits, so modValue 0 throws ArithmeticException only once index passes
        // startOffset; a null Long argument throws NullPointerException on unboxing.
        if (index > startOffset && offsetIndex % modValue == 0 && dailySequencing < dailyLimit) {
            return true;
        }
        return false;
    }

    /**
     * Each call replaces the previous loadAndShow ad for the chosen network and overwrites
     * ownerActivity, toastContext and loadPlacement, which the listeners of earlier loads also
     * read.
     */
    public static void loadAndShow(final String adUnit, final Activity adActivity, final Long productId, final String placement) {
        prefs = adActivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
        try {
            // These assignments come before the network check, so they happen even when the
            // network matches no key.
            ownerActivity = adActivity;
            toastContext = adActivity;
            loadPlacement = placement;
            zahir = placement;
            loadCount += 1;
            // network must be set by setNetwork and the keys loaded by init first. Otherwise the
            // exception lands in the catch below and shows as a toast when "counselors" is true.
            if (network.equals(admobKey)) {
                // A new AdMob object per call; the listener below belongs only to it.
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(adActivity);
                admobInterstitial.setAdUnitId(adUnit);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errCode) {
                        // Failures are only printed and, with "counselors" set, toasted; nothing
                        // retries.
                        System.out.println(errCode + errorSuffix);
                        if (prefs.getBoolean("counselors", false)) {
                            Toast.makeText(toastContext, errCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Adds one to today's click count for loadPlacement and for the "zoning"
                        // placement. Both reads go to prefs, not to the editor, so when "zoning"
                        // equals loadPlacement the second put writes the same prevCount + 1 and
                        // the key grows by one, not two.
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        String prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + loadPlacement;
                        long prevCount = prefs.getLong(prefKey, 0);
                        prefsEditor.putLong(prefKey, prevCount + 1);
                        prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("zoning", empty);
                        prevCount = prefs.getLong(prefKey, 0);
                        prefsEditor.putLong(prefKey, prevCount + 1);
                        prefsEditor.apply();
                        // Points prefs back at the owner activity's preferences for the callbacks
                        // that follow.
                        prefs = ownerActivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdLoaded() {
                        //interstitial ad is loaded and ready to be displayed
                        if (admobInterstitial != null) {
                            // productId is a Long unboxed to long here, so a null productId throws
                            // NullPointerException inside this callback, outside the try of
                            // loadAndShow.
                            countAndShow(ownerActivity, productId, placement);
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                });
                admobInterstitial.loadAd(adRequest);
            } else if (network.equals(facebookKey)) {
                // Facebook ads take the placement id in the constructor and load with no request
                // object.
                fbLoadedInterstitial = new InterstitialAd(adActivity, adUnit);
                fbLoadedInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("counselors", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (fbLoadedInterstitial != null) {
                            // The Facebook path shows directly and skips the "sequencing" counting
                            // that countAndShow does.
                            fbLoadedInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        String prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + loadPlacement;
                        long prevCount = prefs.getLong(prefKey, 0);
                        prefsEditor.putLong(prefKey, prevCount + 1);
                        prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("zoning", empty);
                        prevCount = prefs.getLong(prefKey, 0);
                        prefsEditor.putLong(prefKey, prevCount + 1);
                        prefsEditor.apply();
                        prefs = ownerActivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                fbLoadedInterstitial.loadAd();
            } else if (network.equals(unityKey)) {
                // adUnit must be "gameId#placementId". For "123#video", viewsonic becomes "123"
                // and thirugnanam "video"; "a#b#c" gives three parts and "abc#" gives one, since
                // split drops trailing empty strings, and both fall to the toast below.
                final String unityGameIds = adUnit;
                String[] unityGameIdSplit = unityGameIds.split("#");
                viewsonic = "";
                thirugnanam = "";
                if (unityGameIdSplit.length == 2) {
                    viewsonic = unityGameIdSplit[0];
                    thirugnanam = unityGameIdSplit[1];
                    // When the placement is already ready, this branch neither initializes nor
                    // shows anything.
                    boolean ready = UnityAds.isReady(thirugnanam);
                    if (!ready) {
                        // The listener is registered through initialize; the last argument turns
                        // SDK test mode on when "counselors" is set.
                        UnityAds.initialize(ownerActivity, viewsonic, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String zoneId) {
                                // Other placements becoming ready are ignored; only the one parsed
                                // above is shown, right away.
                                if (zoneId.equals(thirugnanam)) {
                                    UnityAds.show(ownerActivity, thirugnanam);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String zoneId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
                                // COMPLETED and ERROR both add one to the same click counters as
                                // the AdMob and Facebook listeners; SKIPPED leaves them unchanged.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor prefsEditor = prefs.edit();
                                    String prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + loadPlacement;
                                    long prevCount = prefs.getLong(prefKey, 0);
                                    prefsEditor.putLong(prefKey, prevCount + 1);
                                    prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("zoning", empty);
                                    prevCount = prefs.getLong(prefKey, 0);
                                    prefsEditor.putLong(prefKey, prevCount + 1);
                                    prefsEditor.apply();
                                    prefs = ownerActivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor prefsEditor = prefs.edit();
                                    String prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + loadPlacement;
                                    long prevCount = prefs.getLong(prefKey, 0);
                                    prefsEditor.putLong(prefKey, prevCount + 1);
                                    prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("zoning", empty);
                                    prevCount = prefs.getLong(prefKey, 0);
                                    prefsEditor.putLong(prefKey, prevCount + 1);
                                    prefsEditor.apply();
                                    prefs = ownerActivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                // Errors are printed and, with "counselors" set, toasted; nothing
                                // retries.
                                System.out.println(s);
                                if (prefs.getBoolean("counselors", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("counselors", false));
                    }
                } else {
                    // Reached when adUnit does not split into exactly two parts; the "hyde"
                    // preference supplies the message.
                    if (prefs.getBoolean("counselors", false)) {
                        Toast.makeText(toastContext, prefs.getString("hyde", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception ex) {
            // Catches failures of the setup calls above, such as a null network or adUnit, but not
            // exceptions thrown later inside the listeners.
            System.out.println(ex.getMessage());
            if (prefs.getBoolean("counselors", false)) {
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an ad without showing it. isPreloaded reports whether it is ready, and showPreloaded shows it
     * through showPending with showOnLoad false.
     */
    public static void preload(final String adUnit, final Activity adActivity, final String placement) {
        // Same setup as loadAndShow, except that the listeners never show anything and the ids
        // land in the preload fields.
        prefs = adActivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
        try {
            ownerActivity = adActivity;
            toastContext = adActivity;
            preloadPlacement = placement;
            zahir = placement;
            loadCount += 1;
            if (network.equals(admobKey)) {
                // Replaces any earlier preloaded AdMob ad, loaded or not.
                prohibit = new com.google.android.gms.ads.InterstitialAd(adActivity);
                prohibit.setAdUnitId(adUnit);
                adRequest = new AdRequest.Builder().build();
                prohibit.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errCode) {
                        Log.e("behave", errCode + errorSuffix);
                        if (prefs.getBoolean("counselors", false)) {
                            Toast.makeText(toastContext, errCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        String prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + preloadPlacement;
                        long prevCount = prefs.getLong(prefKey, 0);
                        prefsEditor.putLong(prefKey, prevCount + 1);
                        prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("zoning", empty);
                        prevCount = prefs.getLong(prefKey, 0);
                        prefsEditor.putLong(prefKey, prevCount + 1);
                        prefsEditor.apply();
                        prefs = ownerActivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
                    }

                    // Left empty on purpose for this path. Display waits for showPreloaded.
                    @Override
                    public void onAdLoaded() {
                        //interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdOpened() {

                    }

                });
                prohibit.loadAd(adRequest);
            } else if (network.equals(facebookKey)) {
                // Replaces any earlier preloaded Facebook ad without destroying it.
                fbInterstitial = new InterstitialAd(adActivity, adUnit);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("behave", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("counselors", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        String prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + preloadPlacement;
                        long prevCount = prefs.getLong(prefKey, 0);
                        prefsEditor.putLong(prefKey, prevCount + 1);
                        prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("zoning", empty);
                        prevCount = prefs.getLong(prefKey, 0);
                        prefsEditor.putLong(prefKey, prevCount + 1);
                        prefsEditor.apply();
                        prefs = ownerActivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                fbInterstitial.loadAd();
            } else if (network.equals(unityKey)) {
                final String unityGameIds = adUnit;
                // A malformed adUnit leaves recognized and novel empty with no toast, unlike
                // loadAndShow.
                String[] unityGameIdSplit = unityGameIds.split("#");
                recognized = "";
                novel = "";
                if (unityGameIdSplit.length == 2) {
                    recognized = unityGameIdSplit[0];
                    novel = unityGameIdSplit[1];
                    // If novel is already ready, nothing is registered and the earlier listener
                    // stays in place.
                    boolean ready = UnityAds.isReady(novel);
                    if (!ready) {
                        // onUnityAdsReady is left empty, so readiness is only noticed when
                        // isPreloaded polls UnityAds.isReady.
                        UnityAds.initialize(ownerActivity, recognized, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String zoneId) {
                            }

                            @Override
                            public void onUnityAdsStart(String zoneId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
                                // Same click counting as the loadAndShow Unity listener, but
                                // credited to preloadPlacement.
                                if (result == UnityAds.FinishState.COMPLETED) {

                                    SharedPreferences.Editor prefsEditor = prefs.edit();
                                    String prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + preloadPlacement;
                                    long prevCount = prefs.getLong(prefKey, 0);
                                    prefsEditor.putLong(prefKey, prevCount + 1);
                                    prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("zoning", empty);
                                    prevCount = prefs.getLong(prefKey, 0);
                                    prefsEditor.putLong(prefKey, prevCount + 1);
                                    prefsEditor.apply();
                                    prefs = ownerActivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor prefsEditor = prefs.edit();
                                    String prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + preloadPlacement;
                                    long prevCount = prefs.getLong(prefKey, 0);
                                    prefsEditor.putLong(prefKey, prevCount + 1);
                                    prefKey = "greenwood" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("zoning", empty);
                                    prevCount = prefs.getLong(prefKey, 0);
                                    prefsEditor.putLong(prefKey, prevCount + 1);
                                    prefsEditor.apply();
                                    prefs = ownerActivity.getSharedPreferences("hungary", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("counselors", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("counselors", false));
                    }
                }
            } else {
                // Reached when network equals none of the three keys.
                if (prefs.getBoolean("counselors", false)) {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("hungary", Context.MODE_PRIVATE).getString("hyde", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            // The message goes both to standard output and to the log.
            System.out.println(ex.getMessage());
            Log.e("behave", ex.getMessage() + errorSuffix);
            if (prefs.getBoolean("counselors", false)) {
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Returns true only when a preloaded ad exists and the calling activity has the same
     * class name as the one that loaded it. It checks prohibit, fbInterstitial or the Unity
     * placement novel. The objects of the loadAndShow path are never checked here.
     */
    public static boolean isPreloaded(Activity tA) {
        // Without a load call, or with no activity to compare, nothing can be preloaded.
        if (ownerActivity == null) {
            return false;
        } else if (tA == null) {
            return false;
        }
        prefs = tA.getSharedPreferences("hungary", Context.MODE_PRIVATE);
        // Compares class names, not instances, so a new instance of the same activity class still
        // matches.
        if (ownerActivity.getLocalClassName().equals(tA.getLocalClassName())) {
            try {
                // loadCount rises on loadAndShow calls too, so a nonzero value alone does not
                // prove that a preload happened; the null checks below decide.
                if (loadCount == 0) {
                    return false;
                }
                // A load still in flight counts as not preloaded, since isLoaded or isAdLoaded is
                // false until the SDK finishes.
                if (network.equals(admobKey)) {
                    if (prohibit == null) {
                        return false;
                    }
                    return prohibit.isLoaded();
                } else if (network.equals(facebookKey)) {
                    if (fbInterstitial == null) {
                        return false;
                    }
                    return fbInterstitial.isAdLoaded();
                } else if (network.equals(unityKey)) {
                    // Clears the Unity ids of the loadAndShow path as a side effect.
                    viewsonic = "";
                    thirugnanam = "";
                    return UnityAds.isReady(novel);
                } else {
                    if (prefs.getBoolean("counselors", false)) {
                        Toast.makeText(appContext, prefs.getString("hyde", empty), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            } catch (Exception ex) {
                Log.e("behave", ex.getMessage() + errorSuffix);
                if (prefs.getBoolean("counselors", false)) {
                    Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Shows the preloaded ad, but only when tA has the same activity class as the one
     * that loaded it. A null ownerActivity throws inside the try and ends in the catch.
     */
    public static void showPreloaded(Activity tA, final long productId, String adName) {
        // tA must be non-null; a null tA throws here, before the try.
        prefs = tA.getSharedPreferences("hungary", Context.MODE_PRIVATE);
        // Set before the try so that showPending picks the preload objects: prohibit,
        // fbInterstitial, novel.
        showOnLoad = false;
        try {
            currentActivity = tA;
            appContext = tA.getApplicationContext();
            // An activity of another class only gets the "retrieval" toast, and no count is
            // recorded.
            if (ownerActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                shownPlacement = adName;
                SharedPreferences.Editor prefsEditor = prefs.edit();
                // The show counter is bumped before display, even when the ad is null or not
                // loaded and showPending shows nothing.
                String prefKey = "sequencing" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + adName;
                long prevCount = prefs.getLong(prefKey, 0);
                prefsEditor.putLong(prefKey, prevCount + 1);
                // Read from prefs, not from the editor, so if "zoning" equals adName the key grows
                // by one, not two.
                prefKey = "sequencing" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("zoning", empty);
                prevCount = prefs.getLong(prefKey, 0);
                prefsEditor.putLong(prefKey, prevCount + 1);
                prefsEditor.apply();
                prefs = tA.getSharedPreferences("hungary", Context.MODE_PRIVATE);
                // A nonzero productId routes through angels first. The ad is shown only when
                // onResult later receives requestCode with RESULT_OK. Zero shows the ad at once.
                if (productId != 0) {
                    Intent intent = new Intent(appContext, angels.class);
                    intent.putExtra("stadium", productId);
                    intent.putExtra("caliber", prefs.getString("caliber", empty));
                    currentActivity.startActivityForResult(intent, requestCode);
                } else {
                    showPending();
                }
            } else {
                if (prefs.getBoolean("counselors", false)) {
                    Toast.makeText(appContext, prefs.getString("retrieval", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            Log.e("behave", ex.getMessage() + errorSuffix);
            if (prefs.getBoolean("counselors", false)) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Counts and shows the ad that loadAndShow has just loaded. showOnLoad true makes showPending use
     * admobInterstitial, fbLoadedInterstitial and thirugnanam.
     */
    public static void countAndShow(final Activity tA, final long productId, final String adName) {
        // Called by the loadAndShow AdMob listener after a load; the same counting and routing as
        // showPreloaded but with no activity-class check.
        prefs = tA.getSharedPreferences("hungary", Context.MODE_PRIVATE);
        showOnLoad = true;
        try {
            // Counting uses tA's preferences, the same file the other methods use.
            shownPlacement = adName;
            SharedPreferences.Editor prefsEditor = prefs.edit();
            String prefKey = "sequencing" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + adName;
            long prevCount = prefs.getLong(prefKey, 0);
            prefsEditor.putLong(prefKey, prevCount + 1);
            prefKey = "sequencing" + new Date(System.currentTimeMillis()).toString().replace(dash, empty) + prefs.getString("zoning", empty);
            prevCount = prefs.getLong(prefKey, 0);
            prefsEditor.putLong(prefKey, prevCount + 1);
            prefsEditor.apply();
            prefs = tA.getSharedPreferences("hungary", Context.MODE_PRIVATE);
            if (productId != 0) {
                SharedPreferences.Editor editor = prefs.edit();
                // Stores "postage" under "container" before angels opens. showPending overwrites it
                // with "parks" right before the ad shows.
                editor.putString("container", prefs.getString("postage", empty));
                editor.apply();
                // Uses the context and activity saved by loadAndShow, not tA, to start angels.
                Intent intent = new Intent(toastContext, angels.class);
                intent.putExtra("stadium", productId);
                intent.putExtra("caliber", prefs.getString("caliber", empty));
                ownerActivity.startActivityForResult(intent, requestCode);
            } else {
                showPending();
            }
        } catch (Exception ex) {
            // Unlike the other catch blocks, failures here are only toasted, not logged or
            // printed.
            if (prefs.getBoolean("counselors", false)) {
                Toast.makeText(toastContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * AdMob ads are only unreferenced and Facebook ads destroyed; Unity keeps its state, and
     * loadCount and ownerActivity stay set, so isPreloaded still passes its first checks
     * afterwards.
     */
    public static void release(Activity tA) {
        try {
            if (network != null) {
                if (network.equals(admobKey)) {
                    // Drops both AdMob references, so showPending and isPreloaded see null for
                    // them afterwards.
                    if (prohibit != null) {
                        prohibit = null;
                    }
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                } else if (network.equals(facebookKey)) {
                    if (fbInterstitial != null) {
                        fbInterstitial.destroy();
                    }
                    if (fbLoadedInterstitial != null) {
                        fbLoadedInterstitial.destroy();
                    }
                } else if (network.equals(unityKey)) {

                } else {
                    // prefs is whatever the last call assigned; when no call has assigned it yet,
                    // the exception lands in the catch, whose own prefs read then throws out of
                    // release.
                    if (prefs.getBoolean("counselors", false)) {
                        Toast.makeText(tA, prefs.getString("hyde", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("behave", ex.getMessage());
            if (prefs.getBoolean("counselors", false)) {
                Toast.makeText(tA, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Package-private; showPending runs only if the angels result reaches this method with the
     * code from init and RESULT_OK, which is -1.
     */
    static void onResult(int rCode, int resultCode, Intent data) {
        if (rCode == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showPending();
            }
        }
    }

    /**
     * Copies "parks" into "container" and then shows whichever ad showOnLoad selects; a null AdMob
     * or Facebook object is skipped silently.
     */
    static void showPending() {
        try {
            // Read before branching so each branch stores the same value just before its show
            // call.
            String container = prefs.getString("parks", empty);
            if (network.equals(admobKey)) {
                if (showOnLoad) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("container", container).apply();
                        admobInterstitial.show();
                    }
                } else {
                    if (prohibit != null) {
                        prefs.edit().putString("container", container).apply();
                        prohibit.show();
                    }
                }
            } else if (network.equals(facebookKey)) {
                if (showOnLoad) {
                    if (fbLoadedInterstitial != null) {
                        prefs.edit().putString("container", container).apply();
                        fbLoadedInterstitial.show();
                    }
                } else {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("container", container).apply();
                        fbInterstitial.show();
                    }
                }
            } else if (network.equals(unityKey)) {
                // Unity shows without a readiness check and always on ownerActivity, even when
                // showPreloaded was called from another instance of that class.
                if (showOnLoad) {
                    prefs.edit().putString("container", container).apply();
                    UnityAds.show(ownerActivity, thirugnanam);
                } else {
                    prefs.edit().putString("container", container).apply();
                    UnityAds.show(ownerActivity, novel);
                }
            } else {
                if (prefs.getBoolean("counselors", false)) {
                    Toast.makeText(appContext, prefs.getString("hyde", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            Log.e("behave", ex.getMessage());
            if (prefs.getBoolean("counselors", false)) {
                Toast.makeText(appContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
