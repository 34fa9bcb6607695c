// Stand-in for the Unity Ads SDK, with no network and no real ads: initialize with a game id makes
// each placement asked about ready, and a show starts and completes it at once.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum UnityAdsError {INVALID_ARGUMENT}

    private static final Set<String> asked = new LinkedHashSet<>();
    private static final Set<String> ready = new LinkedHashSet<>();
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        if (gameId == null || gameId.isEmpty()) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id");
            return;
        }
        for (String placement : new ArrayList<>(asked)) {
            ready.add(placement);
            listener.onUnityAdsReady(placement);
        }
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (ready.remove(placementId)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
