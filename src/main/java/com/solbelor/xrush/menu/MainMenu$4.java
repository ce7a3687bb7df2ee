package com.solbelor.xrush.menu;

import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.xrush.sound.SoundEffects;

final class MainMenu$4 extends TapListener
{
    @Override
    public final void onTap()
    {
        if (!MainMenu.settingsPanel.isVisible())
        {
            SoundEffects.play(SoundEffects.clickId);

            if (MainMenu.vibrateToggle.isVisible())
            {
                MainMenu.vibrateToggle.setVisible(false);
                SoundEffects.soundEnabled = true;
            }
            else
            {
                MainMenu.vibrateToggle.setVisible(true);
                SoundEffects.soundEnabled = false;
            }
        }
    }
}
