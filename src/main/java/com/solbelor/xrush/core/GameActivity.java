/*
 * Runs the game's frame cycle on top of the engine's base activity. onLoad builds every subsystem
 * while raising a loading progress value, then sets initialized. That flag switches onDraw from
 * the loading screen to the full layered scene, and it lets update and onTouch do any work. Static
 * fields hold a shared timed particle effect and a fading overlay: resetState arms both, update
 * advances the timer and shrinks the fade scale, and onDraw applies that scale as alpha. While
 * Player.stageClear is set, gameplay and effects freeze, but the banner, gauge and score keep
 * updating.
 */
package com.solbelor.xrush.core;

import android.content.Context;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.framework.activity.BaseGameActivity;
import com.solbelor.glengine.graphics.render.Painter;
import com.solbelor.glengine.ui.TouchEvent;
import com.solbelor.glengine.ui.WidgetDispatcher;
import com.solbelor.xrush.XRush;
import com.solbelor.xrush.achievement.AchievementBanner;
import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.effect.EffectLayer;
import com.solbelor.xrush.effect.FlashEffectManager;
import com.solbelor.xrush.effect.ParticleSystem;
import com.solbelor.xrush.menu.FadingIcon;
import com.solbelor.xrush.menu.ItemSelector;
import com.solbelor.xrush.menu.MainMenu;
import com.solbelor.xrush.menu.NewGamePanel;
import com.solbelor.xrush.menu.PowerGauge;
import com.solbelor.xrush.menu.Renderer;
import com.solbelor.xrush.menu.ResultPanel;
import com.solbelor.xrush.menu.ScoreBoard;
import com.solbelor.xrush.menu.ScrollingText;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.score.ScoreKeeper;
import com.solbelor.xrush.sound.CaorenMusicPlayer;
import com.solbelor.xrush.sound.ChitieMusicPlayer;
import com.solbelor.xrush.sound.DunMusicPlayer;
import com.solbelor.xrush.sound.FireMusicPlayer;
import com.solbelor.xrush.sound.MusicPlayer;
import com.solbelor.xrush.sound.SandMusicPlayer;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.stage.SpritePool;
import com.solbelor.xrush.stage.StageManager;
import com.solbelor.xrush.h.scroll.BackgroundScroller;
import com.solbelor.xrush.support.ScoreSubmitter;
import com.solbelor.xrush.texture.GameTextures;

public final class GameActivity extends BaseGameActivity
{
	/**
	 * Holds the result of the latest widget dispatch and is only read later in the same onTouch
	 * call.
	 */
	private boolean touchConsumed = false;

	/**
	 * Stays false until the very end of onLoad. Until then onDraw shows only the loading screen,
	 * and update and onTouch do nothing.
	 */
	public static boolean initialized = false;
	/**
	 * While effectActive is set, update adds one to effectTimer each frame. With the defaults 10
	 * and 80, particles reset on frame 10 and the effect stops on frame 81, the first frame where
	 * the timer exceeds 80.
	 */
	public static boolean effectActive = false;
	public static int effectTimer = 0;
	public static int effectTriggerFrame = 10;
	public static int effectDuration = 80;

	/**
	 * fadeScale is the overlay alpha and is also passed to the particle draw. Once fadingOut is
	 * set, fadeScale drops by 0.012 per frame from 1.0, reaching about 0.016 after 82 frames,
	 * which ends the fade.
	 */
	public static boolean fadeActive = false;
	public static boolean fadingOut = false;
	public static float fadeScale = 1.0F;

	/**
	 * Calls run back to front: each later call paints over the earlier ones, so the background
	 * comes first and the score board, particles and overlay come last.
	 */
	@Override
	protected final void onDraw(Painter painter)
	{
		if (initialized)
		{
			Renderer.releaseTextures();
			BackgroundScroller.render(painter);
			ScrollingText.draw(painter);
			ItemSelector.draw(painter);
			StageManager.update(painter);
			FlashEffectManager.draw(painter);
			EffectLayer.render(painter);
			Player.getInstance().draw(painter);
			AchievementBanner.getInstance().draw(painter);
			NewGamePanel.draw(painter);
			WidgetDispatcher.draw(painter);
			PowerGauge.draw(painter);
			ScoreKeeper.draw(painter);
			FadingIcon.draw(painter);
			ResultPanel.draw(painter);
			ScoreBoard.draw(painter);

			// Particles and the fade overlay are drawn only while the stage is not cleared. The
			// overlay's alpha is set to fadeScale inside its own beginDraw and endDraw pair.
			if (!Player.stageClear)
			{
				ParticleSystem.getInstance().draw(painter, fadeScale);
				if (fadeActive)
				{
					painter.beginDraw();
					painter.setAlpha(fadeScale);
					GameTextures.dinoAnimation.draw(painter);
					painter.endDraw();
				}
			}
		} else
		{
			// Loading screen
			Renderer.draw(painter);
		}
	}

	/**
	 * The method returns false on every path. NewGamePanel gets the first chance at a touch and
	 * ends handling if it takes it. Item selection and player input run only when no widget
	 * consumed the touch, ResultPanel did not handle it, and the mode select layer is hidden.
	 */
	@Override
	protected final boolean onTouch(TouchEvent event)
	{
		if (initialized)
		{
			if (event == null)
			{
				return false;
			}

			if (NewGamePanel.onTouch(event.getX(), event.getY()))
			{
				return false;
			}

			this.touchConsumed = WidgetDispatcher.dispatchTouch(event);
			if (!this.touchConsumed && !ResultPanel.onTouch(event.getX(), event.getY()) && !MainMenu.modeSelectLayer.isVisible())
			{
				ItemSelector.onTouch(event.getX(), event.getY());
				Player.getInstance().onTouch(event);
			}
		}
		return false;
	}

	/**
	 * The body is empty and does not call the base implementation.
	 */
	@Override
	public final void onPause()
	{

	}

	@Override
	protected final void update()
	{
		if (initialized)
		{
			if (!Player.stageClear)
			{

				// The dino overlay animation advances only while the layout is paused.
				if (ScreenLayout.paused)
				{
					GameTextures.dinoAnimation.update();
				}

				ParticleSystem.getInstance().update();
				Achievements.pushStats();
				Player.getInstance().update();
				BackgroundScroller.update();
				StageManager.scroll();


				if (effectActive)
				{
					effectTimer++;

					if (effectTimer == effectTriggerFrame)
					{
						ParticleSystem.getInstance().reset(427.0F * Screen.scaleX, 240.0F * Screen.scaleY);
					}

					if (effectTimer > effectDuration)
					{
						effectActive = false;
						effectTimer = 0;
						ParticleSystem.getInstance().pause();
					}
				}
				// Fade the overlay out until it is nearly transparent, then hide it
				if ((fadingOut) && ((fadeScale -= 0.012F) <= 0.02D))
				{
					fadeActive = false;
					fadeScale = 1.0F;
				}
			}

			// These three updates sit outside the stageClear check, so they keep running after the
			// stage is cleared.
			AchievementBanner.getInstance().update();
			PowerGauge.update();
			ScoreKeeper.update();
		}
	}

	/**
	 * Subsystems load in sequence, and Renderer.progress is raised at milestones 0.1, 0.85, 0.9,
	 * 0.95 and 1.0 along the way; Renderer also draws the loading screen.
	 */
	@Override
	protected final void onLoad(Context context)
	{
		ScreenLayout.init();

		Achievements.load(context);
		Renderer.progress = 0.1F;

		GameTextures.load(context);

		ScrollingText.init();
		StageManager.init();
		SpritePool.fillPool();

		Renderer.progress = 0.85F;
		BackgroundScroller.init();

		MusicPlayer.loadMusic(context);
		SoundEffects.init(context);

		ChitieMusicPlayer.load(context);
		CaorenMusicPlayer.load(context);
		FireMusicPlayer.load(context);
		DunMusicPlayer.load(context);
		SandMusicPlayer.load(context);

		Renderer.progress = 0.9F;

		MainMenu.createScreens();

		PowerGauge.init();

		ScoreKeeper.reset();

		FadingIcon.init();
		ResultPanel.init();

		EffectLayer.init();

		ItemSelector.init();
		ScoreBoard.layout();

		MusicPlayer.play();

		Renderer.progress = 0.95F;

		for (int i = 0; i < 20; i++)
		{
			System.gc();
		}

		Renderer.progress = 1.0F;
		// The flag is set only after every subsystem above is built, so the branches that use
		// those subsystems stay skipped until then.
		initialized = true;

		// A score is submitted at startup only when the board holds a record that is not the
		// default one, using the stored player name and best score.
		if (!ScoreBoard.isDefaultRecord)
		{
			XRush.scoreManager.submitScore(ScoreSubmitter.activity, ScoreBoard.playerName, ScoreBoard.bestScore, false);
		}

		ScoreSubmitter.activity.initAdSdk();
	}

	/**
	 * Arms both the effect and the overlay: the timer restarts and the overlay returns to full
	 * opacity. fadingOut is cleared, so the overlay stays until other code sets fadingOut.
	 */
	public static void resetState()
	{
		fadingOut = false;
		effectActive = true;
		fadeActive = true;
		fadeScale = 1.0F;
		effectTimer = 0;
	}

	/**
	 * Runs on each surface change: it reloads Renderer's textures through the new GL handle and
	 * lays them out again.
	 */
	@Override
	public final void onSurfaceChanged(Painter painter, Context context)
	{
		Renderer.loadTextures(painter.getGL(), context);
		Renderer.layout();
	}
}
