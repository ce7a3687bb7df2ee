/*
 * Main game activity: setupGame builds the GL view and renderer, loads scores and settings,
 * creates the dialogs and starts the ad, analytics and banner services. The public show and pause
 * methods turn requests into numbered messages on actionHandler, whose switch touches dialogs,
 * toasts and ads on the thread that created the activity. Rank results arrive through the Handler
 * returned by getHandler. Lifecycle methods pause, resume and save music, achievements and sound
 * settings, and the back key steps through menu states before a full exit. The a and j callbacks
 * carry a count through TapjoyStarter.counter into the saved coin total.
 */
package com.solbelor.xrush;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.solbelor.ads.AdConfig;
import com.solbelor.ads.AdManager;
import com.solbelor.ads.ConfigListener;
import com.solbelor.ads.SelfAdsListener;
import com.solbelor.bannerad.AdAction;
import com.solbelor.bannerad.BannerAdManager;
import com.solbelor.gamebox.GameBoxFlags;
import com.solbelor.gamebox.HandlerProvider;
import com.solbelor.glengine.framework.activity.GLGameActivity;
import com.solbelor.glengine.framework.activity.GameRenderer;
import com.solbelor.glengine.framework.view.ReplicaGLView;
import com.solbelor.tapjoy.TapjoyStarter;
import com.solbelor.util.AppSettings;
import com.solbelor.util.MessageUtil;
import com.solbelor.util.prefs.PreferenceHelper;
import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.core.GameActivity;
import com.solbelor.xrush.dialog.NoCoinDialog;
import com.solbelor.xrush.dialog.RateDialog;
import com.solbelor.xrush.dialog.SignupDialog;
import com.solbelor.xrush.menu.MainMenu;
import com.solbelor.xrush.menu.NewGamePanel;
import com.solbelor.xrush.menu.ScoreBoard;
import com.solbelor.xrush.role.Player;
import com.solbelor.xrush.sound.CaorenMusicPlayer;
import com.solbelor.xrush.sound.ChitieMusicPlayer;
import com.solbelor.xrush.sound.DunMusicPlayer;
import com.solbelor.xrush.sound.FireMusicPlayer;
import com.solbelor.xrush.sound.MusicPlayer;
import com.solbelor.xrush.sound.SandMusicPlayer;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.support.CpuSpeed;
import com.solbelor.xrush.support.ScoreSubmitter;
import com.tapjoy.o;
import com.tapjoy.q;

public class XRush extends GLGameActivity implements HandlerProvider,
		o, q {
	AdManager adHelper;

	public static ScoreSubmitter scoreManager;

	public static RateDialog rateDialog;
	public static NoCoinDialog noCoinDialog;

	public static SignupDialog signupDialog;

	/**
	 * Receives rank results: code 999 carries the rank as an Integer in obj, which is stored and
	 * saved in ScoreBoard and then shown in a toast, while code 998 shows the submit-failed
	 * message. Nothing is handled while GameBoxFlags.enabled is set.
	 */
	private Handler rankHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			if (GameBoxFlags.enabled) {
				return;
			}
			if (message.what == 999) {
				int rank = (Integer) message.obj;
				ScoreBoard.rank = rank;
				ScoreBoard.saveRank();
				String str = getText(R.string.your_rank).toString() + rank;
				try {
					Toast.makeText(XRush.this, str, Toast.LENGTH_SHORT).show();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			} else if (message.what == 998) {
				MessageUtil.show(XRush.this, R.string.submit_failed);
			}
		}
	};

	@Override
	public final void setupGame() {
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.game_view);
		glView = (ReplicaGLView) findViewById(R.id.game_view);
		game = new GameActivity();
		glView.setRenderer(new GameRenderer(this, game));
		glView.setKeepScreenOn(true);

		// Scores load and AppSettings is initialised before the ad checks below, which read
		// AppSettings.
		ScoreBoard.load(this);
		
		AppSettings.init(this);
		scoreManager = new ScoreSubmitter(this);

		/* Init the tip dialogs. */
		rateDialog = new RateDialog(this);
		noCoinDialog = new NoCoinDialog(this);
		signupDialog = new SignupDialog(this);
		MainMenu.setGame(this);
		
		BannerAdManager.initForActivity(this);
		CpuSpeed.detectCpuSpeed();
		if (!AppSettings.isAdEnabled()) {
			AdConfig.disableAds();
		} else {
			AdConfig.setupConfig(this, "YOUR_AD_PUBLISHER_ID", getPackageName(),
						new ConfigListener() {
							@Override
							public void onLoaded() {
								// adHelper is assigned only after setupConfig returns, so the
								// listener checks for null before showing ads.
								if (adHelper != null) adHelper.showAds();
							}
						});
			adHelper = new AdManager(this);
	        AdConfig.addListener(adHelper);
			AdConfig.loadConfig();
		}
		
		/* init tapjoy */
		try {
			// Any exception from this setup is logged, so the rest of setupGame, including the
			// banner request, still runs.
			AdConfig.initAnalytics(this.getApplicationContext(), "YOUR_ANALYTICS_ID",
					"YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY", "YOUR_FLURRY_API_KEY");
			com.tapjoy.b.a();
			com.tapjoy.b.a(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (!AppSettings.isAdFree()) {
			// Code 7 initialises BannerAdManager through actionHandler unless the app is ad-free.
			actionHandler.sendEmptyMessage(7);
		}
	}

	/**
	 * Requests an interstitial, and once its listener reports it loaded, asks for a banner through
	 * showBanner, which still checks the ad-free setting.
	 */
	public final void initAdSdk() {
		AdConfig.showInterstitial(this, "YOUR_APP_ID",
				"YOUR_APP_SIGNATURE", new SelfAdsListener() {
					@Override
					public void onLoaded() {
						showBanner();
					}
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses every music player, then saves achievements and the sound and music settings.
		MusicPlayer.pause();
		ChitieMusicPlayer.pause();
		DunMusicPlayer.pause();
		CaorenMusicPlayer.pause();
		FireMusicPlayer.pause();
		SandMusicPlayer.pause();
		
		Achievements.save(this);
		
		SoundEffects.saveSoundSetting(this);
		MusicPlayer.saveMusicSetting(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		AdConfig.onStart(this);
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    AdConfig.endSession(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only MusicPlayer is restarted, and only when music is enabled; the other players paused
		// in onPause stay paused.
		if (MusicPlayer.musicEnabled)
			MusicPlayer.play();
	}


	/**
	 * Codes: 1 shows and 2 hides ads through adHelper when it exists, 3 shows the rate dialog, 4
	 * toasts the count in arg1, 5 shows the no-coin dialog, 6 the signup dialog, 7 initialises
	 * banners and 8 shows one.
	 */
	protected Handler actionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 8:
				BannerAdManager.show(XRush.this);
				break;
			case 3:
				rateDialog.show();
				break;
			case 4:
				String before = getString(R.string.tapjoy_toast_before);
				String after = getString(R.string.tapjoy_toast_after);
				String str = before + " " + msg.arg1 + " " + after;
				try {
					Toast.makeText(XRush.this, str, Toast.LENGTH_LONG).show();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
				break;
			case 5:
				noCoinDialog.show();
				break;
			case 6:
				signupDialog.show();
				break;
			case 7:
				BannerAdManager.init(getApplicationContext(), false);
				break;
			case 2:
				if (adHelper != null) adHelper.hideAds();
				break;
			case 1:
				if (adHelper != null) adHelper.showAds();
				break;
			}
		}
	};

	@Override
	public final Handler getHandler() {
		return rankHandler;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Each back press undoes one state: mode selection starts a new game, and a visible resume
		// button returns to the menu with the board reset. With the main layer hidden and the
		// stage not clear, gameplay starts and ads pause; otherwise the app exits.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (MainMenu.modeSelectLayer != null
					&& MainMenu.modeSelectLayer.isVisible()) {
				MainMenu.startNewGame();
			} else if (MainMenu.resumeButton != null
					&& MainMenu.resumeButton.isVisible()) {
				MainMenu.resetMenu();
				MainMenu.hidePauseMenu();
				ScoreBoard.reset();
				NewGamePanel.showBottom();
			} else if (!Player.stageClear && MainMenu.mainLayer != null
					&& !MainMenu.mainLayer.isVisible()) {
				MainMenu.startGameplay();
				pauseAd();
				NewGamePanel.showTop();
			} else {
				// The exit action ends the analytics session, saves coins, achievements and
				// settings, stops every music player and then ends the process with
				// System.exit(0).
				BannerAdManager.exitWithCallback(new AdAction() {
					@Override
					public void execute() {
						com.flurry.android.FlurryAgent.onEndSession(XRush.this);
						
						ScoreBoard.saveCoins();
						Achievements.save(XRush.this);
						SoundEffects.saveSoundSetting(XRush.this);
						MusicPlayer.saveMusicSetting(XRush.this);
						MusicPlayer.stop();
						DunMusicPlayer.stop();
						SandMusicPlayer.stop();
						FireMusicPlayer.stop();
						CaorenMusicPlayer.stop();
						ChitieMusicPlayer.stop();
						System.exit(0);
					}
				});
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU
				|| keyCode == KeyEvent.KEYCODE_SEARCH) {
			// Menu and search presses are consumed so they never reach the default key handling.
			return true;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	// 广告展示...
	public final void showBanner() {
		if (!AppSettings.isAdFree()) {
			actionHandler.sendEmptyMessage(8);
		}
	}

	/**
	 * Despite its name this posts code 3, which shows the rate dialog, and only when ads are on
	 * and popups are not disabled. showStorePanel and showOfferPanel likewise post 5 for the
	 * no-coin dialog and 6 for the signup dialog.
	 */
	public final void showInterstitial() {
		if (!AppSettings.isAdFree() && !AppSettings.isPopupDisabled()) {
			actionHandler.sendEmptyMessage(3);
		}
	}

	public final void showStorePanel() {
		if (!AppSettings.isAdFree() && !AppSettings.isPopupDisabled()) {
			actionHandler.sendEmptyMessage(5);
		}
	}

	public final void showOfferPanel() {
		if (!AppSettings.isAdFree()) {
			actionHandler.sendEmptyMessage(6);
		}
	}

	public final void resumeAd() {
		if (AppSettings.isAdEnabled()) {
			actionHandler.sendEmptyMessage(1);
		}
	}

	public final void pauseAd() {
		// refreshDefaultFlag is evaluated only when ads are enabled, and a true result leaves the
		// ads showing.
		if (AppSettings.isAdEnabled() && !ScoreBoard.refreshDefaultFlag()) {
			actionHandler.sendEmptyMessage(2);
		}
	}

	@Override
	public void a(int count) {
		// Counts of zero or less are ignored; a positive count is kept in TapjoyStarter.counter
		// for j to credit.
		if (count > 0) {
			TapjoyStarter.counter = count;
			com.tapjoy.b.a();
			com.tapjoy.b.a(count, this);
		}
	}

	@Override
	public void j() {
		// The counter is added to coins and saved, then copied into arg1 before being reset to
		// zero, so the code 4 toast shows the amount just credited and a repeat call adds nothing.
		ScoreBoard.coins += TapjoyStarter.counter;
		PreferenceHelper.setEncodedInt(this, "coin",
				ScoreBoard.coins);

		Message m = new Message();
		m.what = 4;
		m.arg1 = TapjoyStarter.counter;
		TapjoyStarter.counter = 0;

		actionHandler.sendMessage(m);
	}
}
