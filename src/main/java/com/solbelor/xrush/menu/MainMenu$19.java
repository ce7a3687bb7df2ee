package com.solbelor.xrush.menu;

import android.content.Intent;

import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.xrush.AchievementActivity;
import com.solbelor.xrush.sound.SoundEffects;

final class MainMenu$19 extends TapListener
{
    @Override
    public final void onTap()
    {
        if (!MainMenu.settingsPanel.isVisible())
        {
            SoundEffects.play(SoundEffects.clickId);

            Intent intent = new Intent(MainMenu.game, AchievementActivity.class);
            MainMenu.game.startActivity(intent);
        }
    }
}
