package com.solbelor.xrush.menu;

import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.xrush.achievement.Achievement;
import com.solbelor.xrush.achievement.AchievementBanner;
import com.solbelor.xrush.achievement.AchievementListener;
import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.support.ScoreSubmitter;

final class MainMenu$18 extends TapListener
{
    @Override
    public final void onTap()
    {
        if (!MainMenu.settingsPanel.isVisible())
        {
            SoundEffects.play(SoundEffects.clickId);

            Achievements.setListener(new AchievementListener()
            {
                @Override
                public final void onUnlocked(Achievement achievement)
                {
                    AchievementBanner.getInstance().show(achievement);
                }
            });

            AchievementBanner.getInstance().reset();

            MainMenu.showGameScreen();

            ScoreSubmitter.activity.resumeAd();
            NewGamePanel.disable();

            if (!MainMenu.vibrateToggle.isVisible())
            {
                SoundEffects.soundEnabled = true;
            }
        }
    }
}
