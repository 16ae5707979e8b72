/*
 * Plays short sound effects through a one-stream SoundPool, caching each resource's sample id so
 * that a resource is decoded only once. create picks the pool construction that suits the device's
 * API level, and the constructor installs a load listener that plays each sample as soon as it
 * finishes loading. playResource either replays a cached sample or starts a load whose completion
 * triggers playback; stop halts the last stream, and release frees the pool and empties the cache.
 */
package com.ss.android.bytedcert.labcv.smash.voice;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放SoundPool声音效果。
 */
public class SoundEffectPlayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SoundPool soundPool;
    /**
     * Maps a raw resource id to its SoundPool sample id; an entry is added as soon as loading is
     * requested, before the sample is ready.
     */
    private final Map<Integer, Integer> loadedSoundIds = new HashMap<>();
    /**
     * Stream id of the most recent play, written both by the load listener and by playResource;
     * stop acts only on this one stream.
     */
    private int lastStreamId;

    private SoundEffectPlayer(SoundPool soundPool) {
        this.soundPool = soundPool;
        // Playing on load completion makes the first playResource call for a resource audible once
        // decoding ends, since that call only starts the load.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (PatchProxy.proxy(new Object[]{soundPool, new Integer(sampleId), new Integer(status)}, this, changeQuickRedirect, false, "f7afabe767f9aa776cd58c637da7a56c") != null) {
                    return;
                }

                // Left and right volume 1, priority 0, loop 0 (play once) and rate 1 (normal
                // speed).
                lastStreamId = SoundEffectPlayer.this.soundPool.play(sampleId, 1, 1, 0, 0, 1);
            }
        });
    }

    public static SoundEffectPlayer create() {
        // When a patch is installed for this method, PatchProxy returns that patch's result and
        // the body below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "1f2f6c76d8b093359ab8f00162f6c765");
        if (proxyResult != null) {
            return (SoundEffectPlayer) proxyResult.result;
        }

        final SoundPool soundPool;
        // SoundPool.Builder and AudioAttributes exist only from API 21; older devices use the
        // constructor with the equivalent music stream type.
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(attributes)
                    .build();
        } else {
            final int max_streams = 1;
            final int stream_type = AudioManager.STREAM_MUSIC;
            final int src_quality = 0;  //currently has no effect

            soundPool = new SoundPool(max_streams, stream_type, src_quality);
        }

        return new SoundEffectPlayer(soundPool);
    }

    public void playResource(Context context, int soundResId) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(soundResId)}, this, changeQuickRedirect, false, "2249309410937931fa649621217fde52") != null) {
            return;
        }

        if (soundPool != null) {
            // A cache hit plays right away, and a miss only loads; the listener then plays the new
            // sample once it is ready.
            Integer soundId = loadedSoundIds.get(soundResId);
            if (soundId != null) {
                lastStreamId = soundPool.play(soundId, 1, 1, 0, 0, 1);
            } else {
                // The sample id is cached immediately, so repeated calls for the same resource
                // never start a second load.
                soundId = soundPool.load(context, soundResId, 0);
                loadedSoundIds.put(soundResId, soundId);
            }
        }
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "19fc1229f2107316e449dc8bdc200594") != null) {
            return;
        }

        if (soundPool != null) {
            soundPool.stop(lastStreamId);
        }
    }


    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "eb6a6c26a5c422b4f6d165c1436b16bb") != null) {
            return;
        }

        if (soundPool != null) {
            soundPool.release();
        }
        // The released pool cannot be reused, so its sample ids are dropped as well.
        loadedSoundIds.clear();
    }
}
