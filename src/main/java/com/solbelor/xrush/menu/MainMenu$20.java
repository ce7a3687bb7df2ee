package com.solbelor.xrush.menu;

import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.xrush.XRush;
import com.solbelor.xrush.sound.SoundEffects;

final class MainMenu$20 extends TapListener
{
    @Override
    public final void onTap()
    {
        if (!MainMenu.settingsPanel.isVisible())
        {
            SoundEffects.play(SoundEffects.clickId);

            XRush.scoreManager.openRankings();
        }
    }
}
