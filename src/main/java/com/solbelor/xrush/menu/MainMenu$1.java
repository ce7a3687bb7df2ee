package com.solbelor.xrush.menu;

import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.xrush.sound.CaorenMusicPlayer;
import com.solbelor.xrush.sound.ChitieMusicPlayer;
import com.solbelor.xrush.sound.DunMusicPlayer;
import com.solbelor.xrush.sound.FireMusicPlayer;
import com.solbelor.xrush.sound.SandMusicPlayer;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.support.ScoreSubmitter;
import com.solbelor.xrush.role.Player;

final class MainMenu$1 extends TapListener
{
    @Override
    public final void onTap()
    {
        if (!MainMenu.modeSelectLayer.isVisible())
        {
            SoundEffects.play(SoundEffects.clickId);

            MainMenu.showMainButtons();

            Player.stageClear = true;
            ScoreSubmitter.activity.pauseAd();
            NewGamePanel.showTop();

            ChitieMusicPlayer.pause();
            DunMusicPlayer.pause();
            CaorenMusicPlayer.pause();
            FireMusicPlayer.pause();
            SandMusicPlayer.pause();
        }
    }
}
