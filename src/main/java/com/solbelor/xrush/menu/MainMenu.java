/*
 * Builds every menu and in-game overlay widget once, wires each tap to game-state changes, and
 * switches between title menu, in-run menu, pause overlay, item-slot screen and game view by
 * flipping widget visibility. createScreens must run before any other method here, because all
 * widgets are static fields that stay null until it assigns them. The view switches also set the
 * shared flags ScoreKeeper.gameOver, PowerGauge.visible and StageManager.gameScreenShown. gameOver
 * and the gauge are set true whenever the game view is shown and false when a menu covers it.
 * setGame must also run before the achievement button is tapped, since that tap uses the stored
 * game as the Intent context.
 */
package com.solbelor.xrush.menu;

import android.content.Intent;

import com.solbelor.glengine.display.Screen;
import com.solbelor.glengine.ui.ButtonGroup;
import com.solbelor.glengine.ui.ImageWidget;
import com.solbelor.glengine.ui.RootGroup;
import com.solbelor.glengine.ui.WidgetDispatcher;
import com.solbelor.glengine.ui.listener.TapListener;
import com.solbelor.tapjoy.TapjoyStarter;
import com.solbelor.util.AppSettings;
import com.solbelor.xrush.AchievementActivity;
import com.solbelor.xrush.XRush;
import com.solbelor.xrush.achievement.Achievement;
import com.solbelor.xrush.achievement.AchievementBanner;
import com.solbelor.xrush.achievement.AchievementListener;
import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.h.scroll.BackgroundScroller;
import com.solbelor.xrush.score.ScoreKeeper;
import com.solbelor.xrush.sound.ChitieMusicPlayer;
import com.solbelor.xrush.sound.CaorenMusicPlayer;
import com.solbelor.xrush.sound.DunMusicPlayer;
import com.solbelor.xrush.sound.FireMusicPlayer;
import com.solbelor.xrush.sound.MusicPlayer;
import com.solbelor.xrush.sound.SandMusicPlayer;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.stage.StageManager;
import com.solbelor.xrush.support.ScoreSubmitter;
import com.solbelor.xrush.texture.GameTextures;

public final class MainMenu
{
	/**
	 * modeSelectButton1 to 3 are item slots 1 to 3 on modeSelectLayer, and rateButton and
	 * moreGamesButton sit on that layer too.
	 */
	private static ImageWidget modeSelectButton1, modeSelectButton2,
			modeSelectButton3, rateButton, moreGamesButton;
	public static ImageWidget modeButton, resumeButton;
	public static ButtonGroup mainLayer;

	public static ImageWidget settingsPanel;
	public static ButtonGroup modeSelectLayer;

	private static RootGroup rootScene;
	/**
	 * Set only by setGame; the achievement tap uses it as the Android Context for its Intent.
	 */
	static XRush game;

	static ImageWidget playButton, endlessButton, storeButton;
	private static ImageWidget pauseButton, quitButton, confirmButton,
			titleLabel, shareButton, achievementButton, rankingButton,
			helpButton;
	private static ImageWidget soundButton, effectsButton, headerLabel,
			startButton;
	/**
	 * Each toggle is drawn over its sound or effects button, and it is visible exactly when that
	 * channel is turned off.
	 */
	static ImageWidget soundToggle, effectsToggle, settingsCloseButton;
	private static ImageWidget mode0Button;

	/**
	 * Calling this again builds a fresh RootGroup and new widgets, and registers that root with
	 * WidgetDispatcher in place of the old one.
	 */
	public static final void createScreens()
	{
		// The root is registered with the dispatcher before any child is attached, so every widget
		// below ends up under the dispatched tree.
		WidgetDispatcher.setRoot(rootScene = new RootGroup());
		playButton = new ImageWidget(GameTextures.ui1Sprite07);
		modeButton = new ImageWidget(GameTextures.ui3Sprite01);
		endlessButton = new ImageWidget(GameTextures.ui1Sprite06);
		storeButton = new ImageWidget(GameTextures.ui7Sprite01);

		playButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				// Taps are ignored while the item-slot layer is open. Otherwise this opens the
				// in-run menu and pauses all five stage music players.
				if (!MainMenu.modeSelectLayer.isVisible())
				{
					SoundEffects.play(SoundEffects.clickId);

					MainMenu.showMainButtons();

					Player.stageClear = true;
					ScoreSubmitter.activity.pauseAd();
					NewGamePanel.showTop();

					ChitieMusicPlayer.pause();
					DunMusicPlayer.pause();
					CaorenMusicPlayer.pause();
					FireMusicPlayer.pause();
					SandMusicPlayer.pause();
				}
			}
		});
		modeButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				// While the settings panel is showing, this button does nothing; several buttons
				// below use the same guard.
				if (!MainMenu.settingsPanel.isVisible())
				{
					SoundEffects.play(SoundEffects.clickId);

					MainMenu.returnToGame();

					Player.stageClear = false;
					ScoreSubmitter.activity.resumeAd();
					NewGamePanel.disable();

					// Resumes the stage track that matches the player state: 1 Chitie, 2 Fire, 3
					// Dun, 4 Caoren. Any other state value resumes no stage track.
					switch (Player.getInstance().state)
					{
						case 1:
							ChitieMusicPlayer.play();
							break;

						case 2:
							FireMusicPlayer.play();
							break;

						case 3:
							DunMusicPlayer.play();
							break;

						case 4:
							CaorenMusicPlayer.play();
							break;

						default:
							break;
					}
				}
			}
		});
		endlessButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				if (!MainMenu.settingsPanel.isVisible())
				{
					SoundEffects.play(SoundEffects.clickId);

					// Coins are saved before resetMenu, because resetMenu resets the player, stage
					// and score keeper.
					ScoreBoard.saveCoins();
					MainMenu.resetMenu();
					ScoreSubmitter.activity.pauseAd();
					NewGamePanel.showBottom();

					ChitieMusicPlayer.pause();
					DunMusicPlayer.pause();
					CaorenMusicPlayer.pause();
					FireMusicPlayer.pause();
					SandMusicPlayer.pause();
				}
			}
		});

		// y is Screen.realHeight minus the sprite's scaled height, so a 480-pixel screen and an
		// 80-pixel sprite give y = 400, with x at 0.
		playButton.setPosition(0, Screen.realHeight
				- GameTextures.ui1Sprite07.getScaledHeight());
		// Positions are in design units scaled per axis; with scaleX 1.5 and scaleY 1.0,
		// modeButton lands at (418.5, 209).
		modeButton.setPosition(279 * Screen.scaleX, 209 * Screen.scaleY);
		endlessButton.setPosition(341 * Screen.scaleX, 53 * Screen.scaleY);
		storeButton.setPosition(600 * Screen.scaleX, 380 * Screen.scaleY);

		playButton.setVisible(false);
		modeButton.setVisible(false);
		endlessButton.setVisible(false);
		storeButton.setVisible(false);

		rootScene.attachChild(playButton);
		rootScene.attachChild(modeButton);
		rootScene.attachChild(endlessButton);
		rootScene.attachChild(storeButton);

		pauseButton = new ImageWidget(GameTextures.ui7Sprite02);
		resumeButton = new ImageWidget(GameTextures.ui3Sprite03);
		quitButton = new ImageWidget(GameTextures.ui3Sprite08);
		// Built with no texture, only an explicit scaled size of 68 by 65 design units.
		confirmButton = new ImageWidget(null, 68 * Screen.scaleX,
				65 * Screen.scaleY);

		pauseButton.setVisible(false);
		resumeButton.setVisible(false);
		quitButton.setVisible(false);
		confirmButton.setVisible(false);

		// Closes the pause overlay, shows the game view and ResultPanel, then resets player,
		// stage, scroller, scoreboard and score keeper for a fresh run.
		resumeButton.setTapListener(new TapListener()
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
		});
		quitButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				SoundEffects.play(SoundEffects.clickId);

				// resetMenu runs first and already resets player, stage, scroller and score
				// keeper; the scoreboard is then reset separately.
				MainMenu.resetMenu();
				MainMenu.hidePauseMenu();
				ScoreBoard.reset();
				ScoreSubmitter.activity.pauseAd();
				NewGamePanel.showBottom();
			}
		});
		confirmButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				SoundEffects.play(SoundEffects.clickId);

				// The current best score from ScoreBoard is passed to the name dialog.
				XRush.scoreManager.showNameDialog(ScoreBoard.bestScore);
			}
		});

		pauseButton.setPosition(137 * Screen.scaleX, 0);
		resumeButton.setPosition(626 * Screen.scaleX, 0);
		quitButton.setPosition(746 * Screen.scaleX, 374 * Screen.scaleY);
		confirmButton.setPosition(512 * Screen.scaleX, 65 * Screen.scaleY);

		rootScene.attachChild(pauseButton);
		rootScene.attachChild(resumeButton);
		rootScene.attachChild(quitButton);
		rootScene.attachChild(confirmButton);

		mainLayer = new ButtonGroup(Screen.realWidth, Screen.realHeight);
		titleLabel = new ImageWidget(GameTextures.ui4Sprite01);
		shareButton = new ImageWidget(GameTextures.ui3Sprite02);
		achievementButton = new ImageWidget(GameTextures.ui1Sprite01);
		rankingButton = new ImageWidget(GameTextures.ui1Sprite02);
		helpButton = new ImageWidget(GameTextures.ui1Sprite09);
		soundButton = new ImageWidget(GameTextures.ui1Sprite03);
		effectsButton = new ImageWidget(GameTextures.ui1Sprite04);
		soundToggle = new ImageWidget(GameTextures.ui1Sprite05);
		effectsToggle = new ImageWidget(GameTextures.ui1Sprite05);

		// The toggles are synced with the saved music and effects flags when the widgets are
		// built.
		soundToggle.setVisible(!MusicPlayer.musicEnabled);
		effectsToggle.setVisible(!SoundEffects.soundEnabled);

		shareButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				if (!MainMenu.settingsPanel.isVisible())
				{
					SoundEffects.play(SoundEffects.clickId);

					// Each tap installs a new listener that shows the banner for every unlocked
					// achievement, then resets the banner before the game view opens.
					Achievements.setListener(new AchievementListener()
					{
						@Override
						public final void onUnlocked(Achievement achievement)
						{
							AchievementBanner.getInstance().show(achievement);
						}
					});

					AchievementBanner.getInstance().reset();

					MainMenu.showGameScreen();

					ScoreSubmitter.activity.resumeAd();
					NewGamePanel.disable();

					// Turns effects on only if the effects toggle is hidden, which means the
					// player has not muted effects.
					if (!MainMenu.effectsToggle.isVisible())
					{
						SoundEffects.soundEnabled = true;
					}
				}
			}
		});
		achievementButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				if (!MainMenu.settingsPanel.isVisible())
				{
					SoundEffects.play(SoundEffects.clickId);

					// Requires setGame to have been called; otherwise game is null.
					Intent intent = new Intent(MainMenu.game, AchievementActivity.class);
					MainMenu.game.startActivity(intent);
				}
			}
		});
		rankingButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				if (!MainMenu.settingsPanel.isVisible())
				{
					SoundEffects.play(SoundEffects.clickId);

					XRush.scoreManager.openRankings();
				}
			}
		});
		// Has no settings-panel guard, because it is the button that opens the panel. It shows the
		// panel together with its close button.
		helpButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				SoundEffects.play(SoundEffects.clickId);

				MainMenu.settingsPanel.setVisible(true);
				MainMenu.settingsCloseButton.setVisible(true);
				ScoreSubmitter.activity.resumeAd();
			}
		});
		soundButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				if (!MainMenu.settingsPanel.isVisible())
				{
					SoundEffects.play(SoundEffects.clickId);

					// A visible toggle means music is off, so the tap unmutes and plays. Otherwise
					// it mutes and pauses, keeping the flag and the overlay in step.
					if (MainMenu.soundToggle.isVisible())
					{
						MainMenu.soundToggle.setVisible(false);
						MusicPlayer.musicEnabled = true;
						MusicPlayer.play();
					}
					else
					{
						MainMenu.soundToggle.setVisible(true);
						MusicPlayer.musicEnabled = false;
						MusicPlayer.pause();
					}
				}
			}
		});
		effectsButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				if (!MainMenu.settingsPanel.isVisible())
				{
					SoundEffects.play(SoundEffects.clickId);

					// Only the effects flag and the overlay change here; no playback is started or
					// stopped.
					if (MainMenu.effectsToggle.isVisible())
					{
						MainMenu.effectsToggle.setVisible(false);
						SoundEffects.soundEnabled = true;
					}
					else
					{
						MainMenu.effectsToggle.setVisible(true);
						SoundEffects.soundEnabled = false;
					}
				}
			}
		});

		// Children are placed relative to mainLayer, using the same scaled design units as the
		// root.
		mainLayer.addChild(titleLabel, 47 * Screen.scaleX, 315 * Screen.scaleY);
		mainLayer.addChild(shareButton, 320 * Screen.scaleX,
				122 * Screen.scaleY);
		mainLayer.addChild(achievementButton, 579 * Screen.scaleX,
				140 * Screen.scaleY);
		mainLayer.addChild(rankingButton, 579 * Screen.scaleX, 17
				* Screen.scaleY);
		mainLayer.addChild(helpButton, 23 * Screen.scaleX, 204 * Screen.scaleY);
		mainLayer.addChild(soundButton, 40 * Screen.scaleX, 23 * Screen.scaleY);
		// Placed at the same coordinates as soundButton so the toggle overlays it; effectsToggle
		// does the same over effectsButton.
		mainLayer
				.addChild(soundToggle, 40 * Screen.scaleX, 23 * Screen.scaleY);
		mainLayer.addChild(effectsButton, 40 * Screen.scaleX, 95
				* Screen.scaleY);
		mainLayer.addChild(effectsToggle, 40 * Screen.scaleX, 95
				* Screen.scaleY);

		rootScene.attachChild(mainLayer);

		settingsPanel = new ImageWidget(GameTextures.ui6Sprite01);
		settingsCloseButton = new ImageWidget(null, 95 * Screen.scaleX,
				90 * Screen.scaleY);

		settingsCloseButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				SoundEffects.play(SoundEffects.clickId);

				MainMenu.settingsPanel.setVisible(false);
				MainMenu.settingsCloseButton.setVisible(false);
			}
		});

		rootScene.addChild(settingsPanel, 0, 0);
		// The close button is a textureless hit area of 95 by 90 design units at x = 345 on the
		// panel's top edge.
		rootScene.addChild(settingsCloseButton, 345 * Screen.scaleX, 0);

		// The settings panel starts open only when ScoreBoard.isDefaultRecord is true.
		settingsPanel.setVisible(ScoreBoard.isDefaultRecord);
		settingsCloseButton.setVisible(ScoreBoard.isDefaultRecord);

		modeSelectLayer = new ButtonGroup(Screen.realWidth, Screen.realHeight);
		headerLabel = new ImageWidget(GameTextures.ui8Sprite01);
		startButton = new ImageWidget(null, 110 * Screen.scaleX,
				60 * Screen.scaleY);

		startButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				SoundEffects.play(SoundEffects.clickId);

				MainMenu.startNewGame();
			}
		});

		// Slots 1 to 3 copy this widget's width and height, so mode0Button must be created before
		// them.
		mode0Button = new ImageWidget(null, 152 * Screen.scaleX,
				171 * Screen.scaleY);

		mode0Button.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				SoundEffects.play(SoundEffects.clickId);

				// item slot 0
				if (ItemSelector.selectItem(0))
				{
					MainMenu.modeSelectLayer.setVisible(false);
					PowerGauge.visible = true;
					ScoreKeeper.gameOver = true;
					ScoreSubmitter.activity.resumeAd();
				}
			}
		});

		modeSelectButton1 = new ImageWidget(null, mode0Button.getWidth(),
				mode0Button.getHeight());

		modeSelectButton1.setTapListener(new TapListener()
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
		});

		modeSelectButton2 = new ImageWidget(null, mode0Button.getWidth(),
				mode0Button.getHeight());

		modeSelectButton2.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				SoundEffects.play(SoundEffects.clickId);

				// item slot 2
				if (ItemSelector.selectItem(2))
				{
					MainMenu.modeSelectLayer.setVisible(false);
					PowerGauge.visible = true;
					ScoreKeeper.gameOver = true;
					ScoreSubmitter.activity.resumeAd();
				}
			}
		});

		modeSelectButton3 = new ImageWidget(null, mode0Button.getWidth(),
				mode0Button.getHeight());

		modeSelectButton3.setTapListener(new TapListener()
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
		});

		rateButton = new ImageWidget(null, 123 * Screen.scaleX, 144
				* Screen.scaleY);

		rateButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				SoundEffects.play(SoundEffects.clickId);

				// Both this button and moreGamesButton call the same TapjoyStarter.start().
				TapjoyStarter.start();
			}
		});

		moreGamesButton = new ImageWidget(null, 335 * Screen.scaleX, 50
				* Screen.scaleY);

		moreGamesButton.setTapListener(new TapListener()
		{
			@Override
			public final void onTap()
			{
				SoundEffects.play(SoundEffects.clickId);

				TapjoyStarter.start();
			}
		});

		// The four slots sit in a row at y = 197, at x = 71, 262, 453 and 645 design units, about
		// 191 apart.
		modeSelectLayer.addChild(mode0Button, 71 * Screen.scaleX,
				197 * Screen.scaleY);
		modeSelectLayer.addChild(modeSelectButton1, 262 * Screen.scaleX,
				197 * Screen.scaleY);
		modeSelectLayer.addChild(modeSelectButton2, 453 * Screen.scaleX,
				197 * Screen.scaleY);
		modeSelectLayer.addChild(modeSelectButton3, 645 * Screen.scaleX,
				197 * Screen.scaleY);

		modeSelectLayer.addChild(headerLabel, 0, 0);
		modeSelectLayer.addChild(startButton, 677 * Screen.scaleX, 0);
		modeSelectLayer.addChild(rateButton, 255 * Screen.scaleX,
				34 * Screen.scaleY);
		modeSelectLayer.addChild(moreGamesButton, 383 * Screen.scaleX,
				122 * Screen.scaleY);

		rootScene.attachChild(modeSelectLayer);
		// The layer is attached and then hidden at once, so it starts closed.
		modeSelectLayer.setVisible(false);

		// When the app is purchased, both Tapjoy buttons are hidden.
		if (AppSettings.isPurchased())
		{
			rateButton.setVisible(false);
			moreGamesButton.setVisible(false);
		}
	}

	public static final void setGame(XRush game)
	{
		MainMenu.game = game;
	}

	/**
	 * Hides the play button, clears gameOver and the power gauge, and shows the four pause
	 * widgets.
	 */
	public static final void showPauseMenu()
	{
		playButton.setVisible(false);

		ScoreKeeper.gameOver = false;
		PowerGauge.visible = false;

		pauseButton.setVisible(true);
		resumeButton.setVisible(true);
		quitButton.setVisible(true);
		confirmButton.setVisible(true);
	}

	/**
	 * Changes only the four pause widgets; callers restore the play button and the flags
	 * themselves.
	 */
	public static final void hidePauseMenu()
	{
		pauseButton.setVisible(false);
		resumeButton.setVisible(false);
		quitButton.setVisible(false);
		confirmButton.setVisible(false);
	}

	/**
	 * Has the same effect as a successful item-slot tap, plus showing ResultPanel.
	 */
	public static void startNewGame()
	{
		modeSelectLayer.setVisible(false);
		PowerGauge.visible = true;

		ScoreKeeper.gameOver = true;
		ResultPanel.show();
		ScoreSubmitter.activity.resumeAd();
	}

	// Leaves the main layer and shows the running game screen
	static void showGameScreen()
	{
		playButton.setVisible(true);
		// Set here and cleared again in resetMenu.
		StageManager.gameScreenShown = true;
		ResultPanel.show();

		ScoreKeeper.gameOver = true;
		PowerGauge.visible = true;

		mainLayer.setVisible(false);
	}

	/**
	 * Resets every game object first, then shows the full title menu with the title and share
	 * button, hiding the four in-run buttons.
	 */
	public static void resetMenu()
	{
		Player.getInstance().reset();
		StageManager.reset();
		BackgroundScroller.reset();
		ScoreKeeper.restart();

		playButton.setVisible(false);
		modeButton.setVisible(false);
		endlessButton.setVisible(false);
		storeButton.setVisible(false);

		StageManager.gameScreenShown = false;
		ResultPanel.hide();
		ScoreKeeper.gameOver = false;
		PowerGauge.visible = false;

		mainLayer.setVisible(true);
		titleLabel.setVisible(true);
		shareButton.setVisible(true);

		// Resynced because the flags may have changed since the widgets were built, for example
		// when the share tap re-enables effects.
		soundToggle.setVisible(!MusicPlayer.musicEnabled);
		effectsToggle.setVisible(!SoundEffects.soundEnabled);
	}

	/**
	 * Shows mainLayer without the title and share button, together with the mode, endless and
	 * store buttons, and resets no game state.
	 */
	static void showMainButtons()
	{
		ResultPanel.hide();
		ScoreKeeper.gameOver = false;
		PowerGauge.visible = false;

		mainLayer.setVisible(true);
		titleLabel.setVisible(false);
		shareButton.setVisible(false);

		playButton.setVisible(false);
		modeButton.setVisible(true);
		endlessButton.setVisible(true);
		storeButton.setVisible(true);

		soundToggle.setVisible(!MusicPlayer.musicEnabled);
		effectsToggle.setVisible(!SoundEffects.soundEnabled);
	}

	/**
	 * Repeats the play-button tap except for its click sound, ad pause and NewGamePanel call.
	 */
	public static void startGameplay()
	{
		showMainButtons();
		Player.stageClear = true;

		ChitieMusicPlayer.pause();
		DunMusicPlayer.pause();
		CaorenMusicPlayer.pause();
		FireMusicPlayer.pause();
		SandMusicPlayer.pause();
	}

	// Hides the mode buttons and returns to the game in progress
	static void returnToGame()
	{
		// A distance of 0 means the run has not advanced, so ResultPanel is shown; any other
		// distance, such as 120, hides it.
		if (ScoreKeeper.distance == 0)
		{
			ResultPanel.show();
		}
		else
		{
			ResultPanel.hide();
		}

		// Sets the same flags as showGameScreen, but leaves StageManager.gameScreenShown
		// unchanged.
		ScoreKeeper.gameOver = true;
		PowerGauge.visible = true;

		playButton.setVisible(true);
		modeButton.setVisible(false);
		endlessButton.setVisible(false);
		storeButton.setVisible(false);
		mainLayer.setVisible(false);
	}
}
