/*
 * Shows Unity Ads interstitials and an AdMob banner that floats in its own window above the app.
 * The Activity constructor starts Unity Ads with a listener. The listener's ready callback records
 * an interstitial placement id, which showInter later uses to show an ad. The static
 * showBannerTopCenter goes through the private Context constructor, which builds window layout
 * parameters and adds a loading AdView straight to the WindowManager. The isPaused flag, set by
 * pause and destroy and cleared by resume, gates every interstitial attempt.
 */
package com.mojang.minecraftpe;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;

import bro.grand_loco.worldcraft.pocket_edition.mcpe.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.log.DeviceLog;
import com.unity3d.services.core.misc.Utilities;

class BannerandUnity {
    private Activity _activity;
    private Context mContext;
    private WindowManager.LayoutParams mParams;
    private String interstitialPlacementId;
    /**
     * While true, displayUnityInterstitial returns without doing anything.
     */
    private boolean isPaused = false;
    private int triggerCounter = 0;
    private final String GameId = "YOUR_UNITY_GAME_ID";
    private String mAdsID;
    /**
     * Position code read by setPos, from 1 to 6; the default 2 means center top.
     */
    private int mPos = 2;
    private static AdView mAdView;

    BannerandUnity(Activity activity) {
        _activity = activity;
        new Handler();
        init();
    }

    private void init() {
        //Interstitial
        initUnityInterstitial();
    }

    /**
     * Shows an interstitial only when not paused, the device is online, and Unity reports the
     * recorded placement ready; otherwise nothing appears.
     */
    void showInter(){
        displayUnityInterstitial();
    }

    private void UnityInisiasi()
    {
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.setListener(unityAdsListener);

        UnityAds.initialize(_activity, GameId, unityAdsListener, false);

    }

    private void initUnityInterstitial()
    {
        UnityAdsListener unityAdsListener = new UnityAdsListener();
        UnityAds.setListener(unityAdsListener);

        UnityAds.initialize(_activity, GameId, unityAdsListener, false);
    }

    private void showNativeUnityInterstitial() {
        UnityAds.show(_activity, interstitialPlacementId);
    }

    private void displayUnityInterstitial(){
        // interstitialPlacementId stays null until onUnityAdsReady has stored a zone name, so
        // calls made before that cannot show an ad.
        if (!isPaused && isOnline()) {
            setUnityInterstitialInvoke();
            if (UnityAds.isReady(interstitialPlacementId)) {
                showNativeUnityInterstitial();
            } else setUnityInterstitialInvoke();
        }
    }
    private boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) _activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline; a network that is still connecting counts as
        // online.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();

    }
    private void setUnityInterstitialInvoke() {

    }

    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(final String zoneId) {
            DeviceLog.debug("onUnityAdsReady: " + zoneId);

            // The placement id is written inside a Runnable posted to the UI thread, not on the
            // thread that delivered the callback.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the three interstitial zone names are stored, and the latest ready one
                    // replaces the earlier one: "defaultZone" then "video" leaves "video".
                    // Rewarded names and unknown names leave the id unchanged.
                    switch (zoneId) {
                        case "video":
                        case "defaultZone":
                        case "defaultVideoAndPictureZone":
                            interstitialPlacementId = zoneId;
                            break;
                        case "rewardedVideo":
                        case "rewardedVideoZone":
                        case "incentivizedZone":
                            break;
                    }
                }
            });
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
            DeviceLog.debug("onUnityAdsStart: " + zoneId);
            setUnityInterstitialInvoke();

        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            DeviceLog.debug("onUnityAdsFinish: " + zoneId + " - " + result);
            setUnityInterstitialInvoke();
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            DeviceLog.debug("onUnityAdsError: " + error + " - " + message);

        }
    }


    /**
     * Blocks further interstitials, and removes and destroys the banner.
     */
    void destroy() {
        isPaused = true;
        if (mAdView != null) {
            ((WindowManager) mAdView.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }
    }
    void pause() {
        isPaused = true;
    }
    void resume() {
        isPaused = false;
    }
    /**
     * The new instance is not kept; its constructor adds the banner at once, at position 2, with
     * the ad unit id from the string resource.
     */
    static void showBannerTopCenter(Context context)
    { new BannerandUnity(context, 2, context.getResources().getString(R.string.id_id_id));

    }

    private BannerandUnity(Context context, int pos, String ID) {
        mContext = context;
        mPos     = pos;
        mAdsID = ID;
        initView();
    }



    private void initView() {

        WindowManager wManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        mParams = new WindowManager.LayoutParams();
        mParams.width  = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Must run after mParams is created, because setPos writes mParams.gravity.
        setPos();
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.type   = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable, so key input stays with the game window below; no layout limits, so the
        // window may extend past the screen edges.
        mParams.flags  = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        mAdView = new AdView(mContext);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(mAdsID);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading starts before the view is attached; the banner becomes visible once the ad
        // arrives.
        mAdView.loadAd(adRequest);

        wManager.addView(mAdView, mParams);



    }

    private void setPos() {
        // Each code from 1 to 6 chooses a corner or a center edge.
        if (mPos == 1) { // left top
            mParams.gravity = Gravity.LEFT | Gravity.TOP;
        } else if (mPos == 2) { // center top
            mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        } else if (mPos == 3) { // right top
            mParams.gravity = Gravity.RIGHT | Gravity.TOP;
        } else if (mPos == 4) { // left bottom
            mParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        } else if (mPos == 5) { // center bottom
            mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        } else if (mPos == 6) { // right bottom
            mParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        } else {
            mParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        }
    }

}
