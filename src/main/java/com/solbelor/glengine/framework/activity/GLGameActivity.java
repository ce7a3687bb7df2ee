package com.solbelor.glengine.framework.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.solbelor.glengine.framework.view.ReplicaGLView;
import com.solbelor.glengine.ui.TouchEvent;

/**
 * Activity hosting a game: setupGame() creates the view, the game and its
 * renderer; touches reach the game on the thread that delivers them.
 */
public abstract class GLGameActivity extends Activity {
    protected ReplicaGLView glView;
    protected BaseGameActivity game;
    private final TouchEvent touch = new TouchEvent();

    public abstract void setupGame();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupGame must assign glView and game: onPause, onResume and onTouchEvent use both
        // without a null check.
        setupGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        glView.onPause();
        game.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        glView.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One TouchEvent is reused for every touch, so the game must not keep it past onTouch.
        touch.setEvent(event);
        return game.onTouch(touch);
    }
}
