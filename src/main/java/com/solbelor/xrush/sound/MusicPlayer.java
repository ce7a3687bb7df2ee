/*
 * Plays the looping bg1 background track at volume 0.7 and keeps the musicEnabled setting, stored
 * in preferences under ScreenLayout.musicPrefKey. loadMusic creates the player only once but
 * rereads the setting on every call, defaulting to true. play starts only when music is enabled,
 * and stop releases the player so the next loadMusic builds a new one.
 */
package com.solbelor.xrush.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.R;
import com.solbelor.xrush.layout.ScreenLayout;

public final class MusicPlayer
{
    private static MediaPlayer bgmPlayer = null;
    public static boolean musicEnabled = true;

    public static void loadMusic(Context context)
    {
        try
        {
            if (bgmPlayer == null)
            {
                bgmPlayer = MediaPlayer.create(context, R.raw.bg1);
                bgmPlayer.setLooping(true);
                bgmPlayer.setVolume(0.7f, 0.7f);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // This runs even when the player already exists or its creation failed, so the saved
        // setting is picked up on every load.
        musicEnabled = PreferenceHelper.getBoolean2(context,
                ScreenLayout.musicPrefKey, true);
    }

    public static void saveMusicSetting(Context context)
    {
        PreferenceHelper.setBoolean(context, ScreenLayout.musicPrefKey,
                musicEnabled);
    }

    public static void play()
    {
        try
        {
            if (musicEnabled && bgmPlayer != null)
            {
                bgmPlayer.start();
            }
        }
        catch (IllegalStateException ex)
        {
            ex.printStackTrace();
        }
    }

    public static void pause()
    {
        try
        {
            // Pausing ignores musicEnabled, so it still stops a track that is playing after music
            // has been switched off.
            if (bgmPlayer != null && bgmPlayer.isPlaying())
            {
                bgmPlayer.pause();
            }
        }
        catch (IllegalStateException ex)
        {
            ex.printStackTrace();
        }
    }

    public static void stop()
    {
        if (bgmPlayer != null)
        {
            bgmPlayer.stop();
            bgmPlayer.release();
            bgmPlayer = null;
        }
    }
}
