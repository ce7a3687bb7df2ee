package com.solbelor.xrush.menu;

import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.xrush.XRush;
import com.solbelor.xrush.sound.SoundEffects;

final class MainMenu$17 extends TapListener
{
    @Override
    public final void onTap()
    {
        SoundEffects.play(SoundEffects.clickId);

        XRush.scoreManager.showNameDialog(ScoreBoard.bestScore);
    }
}
