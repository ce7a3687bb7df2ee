package com.solbelor.xrush.menu;

import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.support.ScoreSubmitter;

final class MainMenu$16 extends TapListener
{
    @Override
    public final void onTap()
    {
        SoundEffects.play(SoundEffects.clickId);

        MainMenu.resetMenu();
        MainMenu.hidePauseMenu();
        ScoreBoard.reset();
        ScoreSubmitter.activity.pauseAd();
        NewGamePanel.showBottom();
    }
}
