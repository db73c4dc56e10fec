package com.telrolio.base.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays the app's voice prompts: the asset voice/NAME.wav, one at a time (a new prompt stops the
 * one playing). The listener is told when it ends, also when it could not be played.
 */
public class TTSUtils {
    private static final String TAG = "TTSUtils";
    private static TTSUtils instance;
    private final Context context;
    private MediaPlayer player;

    private TTSUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TTSUtils getInstance(Context context) {
        if (instance == null) instance = new TTSUtils(context);
        return instance;
    }

    public synchronized void playVoice(String voiceName, HandlerSounds handler) {
        onStop();
        MediaPlayer mp = new MediaPlayer();
        try (AssetFileDescriptor fd = context.getAssets().openFd("voice/" + voiceName + ".wav")) {
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mp.setOnCompletionListener(done -> {
                done.release();
                synchronized (TTSUtils.this) {
                    if (player == done) player = null;
                }
                if (handler != null) handler.returnComplete(done, voiceName);
            });
            mp.prepare();
            mp.start();
            player = mp;
        } catch (Exception e) {
            Log.w(TAG, "voice " + voiceName + ": " + e);
            mp.release();
            if (handler != null) handler.returnComplete(mp, voiceName);
        }
    }

    /**
     * Stops the prompt that plays, without telling its listener.
     */
    public synchronized void onStop() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }
}
