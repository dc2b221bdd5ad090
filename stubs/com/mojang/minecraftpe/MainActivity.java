// Stand-in for the host game's main activity, which is not rebuilt: it only creates and drives
// BannerandUnity as the game does.
package com.mojang.minecraftpe;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    BannerandUnity ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ads = new BannerandUnity(this);
        BannerandUnity.showBannerTopCenter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ads.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ads.resume();
    }

    @Override
    protected void onDestroy() {
        ads.destroy();
        super.onDestroy();
    }
}
