package com.elderex.mk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.ttgame.rocketapi.RocketCn;
import com.unity3d.player.UnityPlayer;

/**
 * The game's main activity, on which the engine runs. The link it was opened with (a Douyin
 * link, for instance) stays in {@link #douLinkUrl} for the engine to read.
 */
public class SDKActivity extends Activity {
    public static String douLinkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        readDouLinkUrl(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readDouLinkUrl(intent);
        RocketCn.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RocketCn.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private static void readDouLinkUrl(Intent intent) {
        if (intent != null && intent.getData() != null) {
            douLinkUrl = intent.getData().toString();
        }
    }
}
