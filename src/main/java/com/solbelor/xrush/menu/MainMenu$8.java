package com.solbelor.xrush.menu;

import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.support.ScoreSubmitter;
import com.solbelor.xrush.score.ScoreKeeper;

final class MainMenu$8 extends TapListener
{
    @Override
    public final void onTap()
    {
        SoundEffects.play(SoundEffects.clickId);

        // item slot 1
        if (ItemSelector.selectItem(1))
        {
            MainMenu.modeSelectLayer.setVisible(false);
            PowerGauge.visible = true;
            ScoreKeeper.gameOver = true;
            ScoreSubmitter.activity.resumeAd();
        }
    }
}
