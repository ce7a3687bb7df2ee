package com.solbelor.xrush.menu;

import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.score.ScoreKeeper;
import com.solbelor.xrush.support.ScoreSubmitter;

final class MainMenu$10 extends TapListener
{
    @Override
    public final void onTap()
    {
        SoundEffects.play(SoundEffects.clickId);

        // item slot 3
        if (ItemSelector.selectItem(3))
        {
            MainMenu.modeSelectLayer.setVisible(false);
            PowerGauge.visible = true;
            ScoreKeeper.gameOver = true;
            ScoreSubmitter.activity.resumeAd();
        }
    }
}
