/*
 * Robolectric tests build MainActivity, drive it through its lifecycle, and check BannerandUnity
 * by what it leaves behind: the messages logged under the tag "UnityAds" and the views held by the
 * shadowed window manager. Each test sets the "unityads.placements" system property before the
 * activity is built, because UnityAds.initialize reads that property and reports each listed
 * placement as ready, in list order. The assertions compare the ordered messages or the placement
 * named in the latest start message.
 */
package com.mojang.minecraftpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.WindowManager;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.UnityAds;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import bro.grand_loco.worldcraft.pocket_edition.mcpe.R;

@RunWith(RobolectricTestRunner.class)
public class BannerandUnityTest {
    /**
     * Kept so a test can pause, resume or destroy the same activity after start returns.
     */
    private ActivityController<MainActivity> controller;

    /**
     * setup() runs create, start and resume, so the property must already be set when it is
     * called; the ready messages are logged during that call.
     */
    private MainActivity start(String placements) {
        System.setProperty("unityads.placements", placements);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    @After
    public void clearPlacements() {
        // Cleared after each test so one test's placement list never reaches the next test's
        // activity.
        System.clearProperty("unityads.placements");
    }

    /**
     * Returns just the message texts in logging order, covering everything logged since the last
     * ShadowLog reset.
     */
    private static List<String> events() {
        return ShadowLog.getLogsForTag("UnityAds").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static final String START = "onUnityAdsStart: ";

    /**
     * The reduce keeps the last match, so "onUnityAdsStart: video" yields "video". It returns null
     * when no start message has been logged.
     */
    private static String lastShown() {
        return events().stream().filter(event -> event.startsWith(START))
                .reduce((first, last) -> last).map(event -> event.substring(START.length())).orElse(null);
    }

    @Test
    public void startInitializesUnityAdsWithTheListener() {
        start("video,rewardedVideo");
        assertEquals(List.of("onUnityAdsReady: video", "onUnityAdsReady: rewardedVideo"), events());
    }

    @Test
    public void latestReadyInterstitialZoneIsRecordedAndOtherNamesAreIgnored() {
        // Defaultzone is reported first and three names follow video, yet video is the expected
        // result.
        MainActivity activity = start("defaultZone,video,rewardedVideo,incentivizedZone,bonusZone");
        activity.ads.showInter();
        assertEquals("video", lastShown());
    }

    @Test
    public void showInterShowsTheRecordedPlacement() {
        start("defaultVideoAndPictureZone").ads.showInter();
        assertEquals("defaultVideoAndPictureZone", lastShown());
    }

    @Test
    public void nothingIsShownBeforeAnInterstitialZoneIsReady() {
        start("rewardedVideo").ads.showInter();
        assertNull(lastShown());
    }

    @Test
    public void offlineBlocksInterstitialsAndConnectingCountsAsOnline() {
        MainActivity activity = start("video");
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.ads.showInter();
        assertNull(lastShown());

        // The arguments give a Wi-Fi network marked available but still in the CONNECTING state,
        // which the test expects to allow showing.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        activity.ads.showInter();
        assertEquals("video", lastShown());
    }

    @Test
    public void lifecyclePausesResumesAndDestroysInterstitials() {
        MainActivity activity = start("video");
        controller.pause();
        activity.ads.showInter();
        assertNull(lastShown());

        controller.resume();
        activity.ads.showInter();
        assertEquals("video", lastShown());

        // The log is cleared so the start message from the resumed show cannot make lastShown
        // non-null after destroy.
        ShadowLog.reset();
        controller.pause().stop().destroy();
        activity.ads.showInter();
        assertNull(lastShown());
    }

    @Test
    public void bannerIsAddedTopCenterToTheWindowManager() {
        MainActivity activity = start("video");
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(windowManager);
        // get() throws if no AdView was added, which fails the test.
        AdView banner = (AdView) windows.getViews().stream().filter(view -> view instanceof AdView).findFirst().get();
        assertEquals(activity.getString(R.string.id_id_id), banner.getAdUnitId());
        assertEquals(AdSize.BANNER, banner.getAdSize());

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, params.gravity);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION, params.type);
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // The mask checks only these two flags and ignores any others that are set.
        assertEquals(flags, params.flags & flags);

        controller.pause().stop().destroy();
        assertFalse(windows.getViews().contains(banner));
    }

    @Test
    public void adEventsAreLogged() {
        MainActivity activity = start("video");
        activity.ads.showInter();
        // "missing" was never reported ready, so UnityAds.show calls the listener's error callback
        // instead of start and finish.
        UnityAds.show(activity, "missing");
        assertEquals(List.of("onUnityAdsReady: video", "onUnityAdsStart: video", "onUnityAdsFinish: video - COMPLETED",
                "onUnityAdsError: SHOW_ERROR - Placement not ready: missing"), events());
    }
}
