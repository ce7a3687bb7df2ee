package com.solbelor.xrush.texture;

import com.solbelor.glengine.animation.listener.FinishCallback;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.core.GameActivity;

final class AClosure implements FinishCallback
{
    @Override
    public final void onFinished()
    {
        ScreenLayout.paused = false;
        GameActivity.fadingOut = true;
    }
}
