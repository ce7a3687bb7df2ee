package com.solbelor.xrush.menu;

import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.xrush.sound.ChitieMusicPlayer;
import com.solbelor.xrush.sound.CaorenMusicPlayer;
import com.solbelor.xrush.sound.DunMusicPlayer;
import com.solbelor.xrush.sound.FireMusicPlayer;
import com.solbelor.xrush.sound.SandMusicPlayer;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.support.ScoreSubmitter;

final class MainMenu$14 extends TapListener
{
    @Override
    public final void onTap()
    {
        if (!MainMenu.settingsPanel.isVisible())
        {
            SoundEffects.play(SoundEffects.clickId);

            ScoreBoard.saveCoins();
            MainMenu.resetMenu();
            ScoreSubmitter.activity.pauseAd();
            NewGamePanel.showBottom();

            ChitieMusicPlayer.pause();
            DunMusicPlayer.pause();
            CaorenMusicPlayer.pause();
            FireMusicPlayer.pause();
            SandMusicPlayer.pause();
        }
    }
}
