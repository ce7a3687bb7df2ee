package com.solbelor.xrush.menu;

import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.xrush.sound.ChitieMusicPlayer;
import com.solbelor.xrush.sound.CaorenMusicPlayer;
import com.solbelor.xrush.sound.DunMusicPlayer;
import com.solbelor.xrush.sound.FireMusicPlayer;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.support.ScoreSubmitter;

final class MainMenu$12 extends TapListener
{
    @Override
    public final void onTap()
    {
        if (!MainMenu.settingsPanel.isVisible())
        {
            SoundEffects.play(SoundEffects.clickId);

            MainMenu.returnToGame();

            Player.stageClear = false;
            ScoreSubmitter.activity.resumeAd();
            NewGamePanel.disable();

            switch (Player.getInstance().state)
            {
                case 1:
                    ChitieMusicPlayer.play();
                    break;

                case 2:
                    FireMusicPlayer.play();
                    break;

                case 3:
                    DunMusicPlayer.play();
                    break;

                case 4:
                    CaorenMusicPlayer.play();
                    break;

                default:
                    break;
            }
        }
    }
}
