package com.telrolio.base.utils;

import android.media.MediaPlayer;

/**
 * Told when a voice prompt of TTSUtils has finished playing.
 */
public interface HandlerSounds {
    void returnComplete(MediaPlayer mp, String voiceName);
}
