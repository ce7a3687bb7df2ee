/*
 * Loads sixteen short sounds into one SoundPool keyed by the public integer ids, plays them at a
 * volume taken from the music stream, and rate-limits several of them by wall-clock time. init
 * builds the pool and loads the sounds only on its first call, but rereads the soundEnabled
 * preference on every call. Each play path checks soundEnabled and a non-null pool, and errors
 * from lookup or playback are printed rather than thrown.
 */
package com.solbelor.xrush.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.R;
import com.solbelor.xrush.layout.ScreenLayout;

import java.util.HashMap;

public final class SoundEffects
{
    private static SoundPool soundPool;
    /**
     * Maps each public id (0 to 15) to the id that SoundPool.load returned for it.
     */
    private static HashMap<Integer, Integer> soundIds;
    /**
     * Set once in init as current over maximum music-stream volume: a stream at 7 of 15 gives
     * about 0.47 for both channels. Later device volume changes are not picked up.
     */
    private static float streamVolume;
    private static long lastFootstepTime;
    private static int footstepIndex;
    private static long lastBlipTime;
    private static long lastMaoTime;
    private static long lastScoreTime;
    private static Context appContext;

    public static boolean soundEnabled = true;

    public static int sandId = 0;
    public static int jumpId = 1;
    public static int injuredId = 2;
    public static int tantiaoId = 3;
    public static int zhuangjiId = 4;
    public static int eat1Id = 5;
    public static int eat2Id = 6;
    public static int eat3Id = 7;
    public static int speedupId = 8;
    public static int dieId = 9;
    public static int dieSoonId = 10;
    public static int mifengId = 11;
    public static int maoId = 12;
    public static int recordId = 13;
    public static int clickId = 14;
    public static int scoreId = 15;

    public static void init(Context context)
    {
        try
        {
            if (appContext == null)
            {
                appContext = context;
                // Up to 16 streams can play at once on the music stream.
                soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 100);
                soundIds = new HashMap<Integer, Integer>();
                AudioManager manager = (AudioManager) appContext
                        .getSystemService(Context.AUDIO_SERVICE);
                streamVolume = manager
                        .getStreamVolume(AudioManager.STREAM_MUSIC) / (float) manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                loadSound(R.raw.sand, sandId);
                loadSound(R.raw.jump, jumpId);
                loadSound(R.raw.injured, injuredId);
                loadSound(R.raw.tantiao, tantiaoId);
                loadSound(R.raw.zhuangji, zhuangjiId);
                loadSound(R.raw.eat1, eat1Id);
                loadSound(R.raw.eat2, eat2Id);
                loadSound(R.raw.eat3, eat3Id);
                loadSound(R.raw.speedup, speedupId);
                loadSound(R.raw.die, dieId);
                loadSound(R.raw.die_soon, dieSoonId);
                loadSound(R.raw.mifeng, mifengId);
                loadSound(R.raw.mao, maoId);
                loadSound(R.raw.record, recordId);
                loadSound(R.raw.click, clickId);
                loadSound(R.raw.score, scoreId);
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Runs even if the pool already exists or setup failed, so the stored setting, defaulting
        // to true, is reread on every init.
        soundEnabled = PreferenceHelper.getBoolean2(context,
                ScreenLayout.soundPrefKey, true);
    }

    public static void saveSoundSetting(Context context)
    {
        PreferenceHelper.setBoolean(context, ScreenLayout.soundPrefKey,
                soundEnabled);
    }

    private static void loadSound(int sndResId, int textId)
    {
        int soundId = soundPool.load(appContext, sndResId, textId);
        soundIds.put(textId, soundId);
    }

    private static void playSound(int textId, int loop)
    {
        if (soundEnabled && soundPool != null)
        {
            try
            {
                // An id that was never loaded gives null, and unboxing it throws; the catch prints
                // the error and nothing plays.
                int soundId = soundIds.get(textId);
                soundPool.play(soundId, streamVolume, streamVolume, 1, loop,
                        1f);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    private static void playQuiet(int textId)
    {
        if (soundEnabled && soundPool != null)
        {
            try
            {
                int soundId = soundIds.get(textId);
                // Uses a fixed volume of 0.3 regardless of streamVolume, and no loop.
                soundPool.play(soundId, 0.3f, 0.3f, 1, 0, 1f);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    public static void play(int textId)
    {
        playSound(textId, 0);
    }

    public static void playLooped(int textId)
    {
        // A SoundPool loop count of 1 repeats the sound once, so it plays twice in total.
        playSound(textId, 1);
    }

    // cycles through the three eat sounds, at most once every 30 ms
    public static void playFootstep()
    {
        long now = System.currentTimeMillis();
        // lastFootstepTime starts at 0, so the first call always plays. Calls at 1000, 1020 and
        // 1040 ms play, skip (20 < 30), then play (40 >= 30).
        if ((now - lastFootstepTime) < 30)
        {
            return;
        }
        lastFootstepTime = now;
        switch (footstepIndex % 3)
        {
            case 0:
                playQuiet(eat1Id);
                break;
            case 1:
                playQuiet(eat2Id);
                break;
            case 2:
                playQuiet(eat3Id);
                break;
        }
        // The index advances only when a sound is attempted, so skipped calls do not shift the
        // cycle. It still advances when sound is off, because that check happens inside playQuiet.
        footstepIndex++;
    }

    public static void playMifeng()
    {
        long now = System.currentTimeMillis();
        // Allows at most one mifeng sound per second, with its own timestamp separate from
        // playMao's.
        if ((now - lastBlipTime) < 1000)
        {
            return;
        }
        lastBlipTime = now;
        playSound(mifengId, 0);
    }

    public static void playMao()
    {
        long now = System.currentTimeMillis();
        if ((now - lastMaoTime) < 1000)
        {
            return;
        }
        lastMaoTime = now;
        playSound(maoId, 0);
    }

    public static void playScoreTick()
    {
        long now = System.currentTimeMillis();
        // Allows at most one tick every 80 ms, which is about 12 per second however often it is
        // called.
        if ((now - lastScoreTime) < 80)
        {
            return;
        }
        lastScoreTime = now;
        playSound(scoreId, 0);
    }
}
