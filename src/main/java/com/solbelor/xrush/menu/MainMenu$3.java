package com.solbelor.xrush.menu;

import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.xrush.sound.MusicPlayer;
import com.solbelor.xrush.sound.SoundEffects;

final class MainMenu$3 extends TapListener
{
    @Override
    public final void onTap()
    {
        if (!MainMenu.settingsPanel.isVisible())
        {
            SoundEffects.play(SoundEffects.clickId);

            if (MainMenu.soundToggle.isVisible())
            {
                MainMenu.soundToggle.setVisible(false);
                MusicPlayer.musicEnabled = true;
                MusicPlayer.play();
            }
            else
            {
                MainMenu.soundToggle.setVisible(true);
                MusicPlayer.musicEnabled = false;
                MusicPlayer.pause();
            }
        }
    }
}
