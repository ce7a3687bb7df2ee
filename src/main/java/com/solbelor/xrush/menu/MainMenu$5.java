package com.solbelor.xrush.menu;

import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.xrush.sound.SoundEffects;

final class MainMenu$5 extends TapListener
{
    @Override
    public final void onTap()
    {
        SoundEffects.play(SoundEffects.clickId);

        MainMenu.settingsPanel.setVisible(false);
        MainMenu.settingsCloseButton.setVisible(false);
    }
}
