// Stand-in for the Unity Ads SDK, which no registry here serves. It plays the ad server: initialize
// makes the game's placements ready (system property "unityads.placements", comma-separated,
// default "video,rewardedVideo") and reports each in that order; show plays a ready one at once.
package com.unity3d.ads;

import android.app.Activity;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static IUnityAdsListener listener;
    private static Set<String> ready = new LinkedHashSet<>();

    public static void setListener(IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        ready = new LinkedHashSet<>(Arrays.asList(System.getProperty("unityads.placements", "video,rewardedVideo").split(",")));
        for (String placementId : ready) {
            listener.onUnityAdsReady(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (isReady(placementId)) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        } else {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready: " + placementId);
        }
    }
}
