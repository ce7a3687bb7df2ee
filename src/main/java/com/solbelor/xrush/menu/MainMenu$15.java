package com.solbelor.xrush.menu;

import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.xrush.h.scroll.BackgroundScroller;
import com.solbelor.xrush.score.ScoreKeeper;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.stage.StageManager;
import com.solbelor.xrush.support.ScoreSubmitter;

final class MainMenu$15 extends TapListener
{
    @Override
    public final void onTap()
    {
        SoundEffects.play(SoundEffects.clickId);

        MainMenu.hidePauseMenu();
        MainMenu.playButton.setVisible(true);
        ScoreKeeper.gameOver = true;
        PowerGauge.visible = true;

        ResultPanel.show();

        Player.getInstance().reset();
        StageManager.reset();
        BackgroundScroller.reset();
        ScoreBoard.reset();
        ScoreKeeper.restart();
        ScoreSubmitter.activity.resumeAd();
        NewGamePanel.disable();
    }
}
