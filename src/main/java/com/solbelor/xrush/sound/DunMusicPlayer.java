/*
 * Wraps one looping MediaPlayer for the dun track at volume 15 in static calls. load creates it
 * only when the field is null, and play needs SoundEffects.soundEnabled. stop releases the player
 * and nulls the field, so the next load starts over.
 */
package com.solbelor.xrush.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.solbelor.xrush.R;

public final class DunMusicPlayer
{
    private static MediaPlayer player = null;

    public static void load(Context context)
    {
        try
        {
            if (player == null)
            {
                // If create returns null, setLooping throws, the exception is printed, and player
                // stays null, which makes play and pause no-ops.
                player = MediaPlayer.create(context, R.raw.dun);
                player.setLooping(true);
                player.setVolume(15f, 15f);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static void play()
    {
        try
        {
            if (SoundEffects.soundEnabled && player != null)
            {
                player.start();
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
            if (player != null && player.isPlaying())
            {
                player.pause();
            }
        }
        catch (IllegalStateException ex)
        {
            ex.printStackTrace();
        }
    }

    public static void stop()
    {
        if (player != null)
        {
            player.stop();
            player.release();
            player = null;
        }
    }

}
