/*
 * Drives the player character as a single shared sprite. Each update() picks an animation sequence
 * from the grounded flag, the power-up state and the last action, then applies vertical motion: it
 * moves the sprite until the sprite reaches half the screen height, and from there it scrolls the
 * background instead. The same call times out power-up states, ends the run when energy runs out,
 * and derives run speed and energy drain. Other code feeds it through checkPlatform, collectItem,
 * die, setState, jump and onTouch, and reset() returns it to title-screen mode. State is shared
 * through public static flags and through static fields of Achievements, ScoreKeeper and
 * BackgroundScroller.
 */
package com.solbelor.xrush.role;

import com.solbelor.glengine.sprite.AnimatedSprite;
import com.solbelor.glengine.animation.FrameAnimation;
import com.solbelor.glengine.ui.TouchEvent;
import com.solbelor.xrush.XRush;
import com.solbelor.xrush.achievement.Achievements;
import com.solbelor.xrush.layout.ScreenLayout;
import com.solbelor.xrush.effect.FlashEffectManager;
import com.solbelor.xrush.h.scroll.BackgroundScroller;
import com.solbelor.xrush.score.ScoreKeeper;
import com.solbelor.xrush.sound.ChitieMusicPlayer;
import com.solbelor.xrush.sound.CaorenMusicPlayer;
import com.solbelor.xrush.sound.DunMusicPlayer;
import com.solbelor.xrush.sound.FireMusicPlayer;
import com.solbelor.xrush.sound.SandMusicPlayer;
import com.solbelor.xrush.sound.SoundEffects;
import com.solbelor.xrush.menu.FadingIcon;
import com.solbelor.xrush.menu.MainMenu;
import com.solbelor.xrush.menu.NewGamePanel;
import com.solbelor.xrush.menu.PowerGauge;
import com.solbelor.xrush.menu.ResultPanel;
import com.solbelor.xrush.menu.ScoreBoard;
import com.solbelor.xrush.support.ScoreSubmitter;
import com.solbelor.xrush.texture.GameTextures;

public final class Player extends AnimatedSprite
{
	/**
	 * Set once the death sequence 1000 finishes; reset() clears it.
	 */
	public static boolean stageClear = false;

	/**
	 * True on the title screen. While it is set, update() plays the intro animations and skips the
	 * speed and energy logic; the first touch-down clears it and reset() sets it again.
	 */
	public static boolean inMenu = true;

	/**
	 * Grows by 40 on each grounded update in the menu; at 6000, which is 150 such updates, the
	 * finish phase begins.
	 */
	public static long introTimer = 0;

	/**
	 * Counts completed plays of finish sequence 3000; the play that ends at stage 2 restarts the
	 * intro, so it plays three times.
	 */
	public static int introStage = 0;

	public static boolean introPhase = false;

	private static Player instance = null;

	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static Player getInstance()
	{
		if (instance == null)
			instance = new Player();

		return instance;
	}

	public final static int S_NORMAL = 0;
	public final static int S_CHITIE = 1;
	public final static int S_FIRE = 2;
	public final static int S_DUN = 3;
	public final static int S_CAOREN = 4;
	public final static int S_DIE = 5;

	/**
	 * Holds one of the S_ constants above; update() and setState() switch on it.
	 */
	public int state = S_NORMAL;
	/**
	 * Grows by 40 per update while state is not S_NORMAL, and is compared against the state's time
	 * limit.
	 */
	private long stateTimer = 0;

	/**
	 * Either 10 or 11. collectItem sets 11, which selects the variant animation id of each pair;
	 * update() puts it back to 10 when a sequence whose id ends in 1 finishes.
	 */
	private int lastAction = 10;
	public boolean grounded = false;
	public boolean collided = false;
	public boolean dead = false;
	private boolean touchDown = false;

	/**
	 * Number of skill jumps made during the current press; a touch release sets it back to 0.
	 */
	private int skillCount = 0;

	private FrameAnimation idleAnimator = new FrameAnimation(
			GameTextures.dino1Frames01, new int[]
			{ 2, 2, 2, 2, 2 });
	private FrameAnimation runAnimator = new FrameAnimation(
			GameTextures.dino2Frames08, new int[]
			{ 2, 2 });
	private FrameAnimation jumpAnimator = new FrameAnimation(
			GameTextures.dino2Frames05, new int[]
			{ 1, 1 });
	private FrameAnimation slideAnimator = new FrameAnimation(
			GameTextures.dino1Frames04, new int[]
			{ 1, 1 });
	private FrameAnimation hitAnimator = new FrameAnimation(
			GameTextures.dino2Frames04, new int[]
			{ 2, 2, 2 });
	private FrameAnimation fallAnimator = new FrameAnimation(
			GameTextures.dino2Frames02, new int[]
			{ 2, 2, 2 });
	private FrameAnimation flyAnimator = new FrameAnimation(
			GameTextures.dino2Frames06, new int[]
			{ 2, 2, 2, 2 });
	private FrameAnimation deathAnimator = new FrameAnimation(
			GameTextures.dino2Frames03, new int[]
			{ 2 });
	private FrameAnimation boostAnimator = new FrameAnimation(
			GameTextures.dino6Frames02, new int[]
			{ 3, 3, 3, 3, 3 });
	private FrameAnimation shieldAnimator = new FrameAnimation(
			GameTextures.dino3Frames03, new int[]
			{ 1, 1, 1 });
	private FrameAnimation burstAnimator = new FrameAnimation(
			GameTextures.dino3Frames05, new int[]
			{ 1, 1 });
	private FrameAnimation coinAnimator = new FrameAnimation(
			GameTextures.dino2Frames07, new int[]
			{ 5, 5 });
	private FrameAnimation spinAnimator = new FrameAnimation(
			GameTextures.dino6Frames01, new int[]
			{ 2, 2, 2, 2, 2, 2 });
	private FrameAnimation glideAnimator = new FrameAnimation(
			GameTextures.dino2Frames01, new int[]
			{ 2, 2, 2, 2 });
	private FrameAnimation climbAnimator = new FrameAnimation(
			GameTextures.dino3Frames01, new int[]
			{ 2, 2, 2 });
	private FrameAnimation dropAnimator = new FrameAnimation(
			GameTextures.dino3Frames02, new int[]
			{ 2, 2, 2 });
	private FrameAnimation ultimateAnimator = new FrameAnimation(
			GameTextures.dino1Frames03, new int[]
			{ 3, 3, 3, 1 });
	private FrameAnimation sprintAnimator = new FrameAnimation(
			GameTextures.dino1Frames02, new int[]
			{ 4, 4, 4, 4, 4 });
	private FrameAnimation landAnimator = new FrameAnimation(
			GameTextures.dino1Frames05, new int[]
			{ 2, 2, 2 });
	private FrameAnimation comboAnimator = new FrameAnimation(
			GameTextures.dino4Frames01, new int[]
			{ 4, 4, 4, 4, 4, 4, 4, 4, 4 });
	private FrameAnimation finishAnimator = new FrameAnimation(
			GameTextures.dino4Frames02, new int[]
			{ 4, 4, 4, 4, 4, 4, 4, 4, 4 });

	/**
	 * energyGain, jumpCost and skillCost are fixed at construction as 20%, 30% and 4% of
	 * maxEnergy.
	 */
	private float energy;
	private float energyDrain;
	private float energyGain;
	private float jumpCost;
	private float skillCost;
	/**
	 * energy divided by maxEnergy; the 0.3 and 0.7 thresholds pick animations and speed tiers.
	 */
	public float energyRatio;

	/**
	 * Edges of the hitbox, inset from the sprite bounds; recomputed at the end of every update().
	 */
	public float drawX;
	public float drawRight;
	public float drawBottom;
	public float drawY;

	/**
	 * Platform limit recorded by checkPlatform when the sprite is not touching it; update() stops
	 * upward motion at it.
	 */
	public float targetY;
	public float runSpeed;
	/**
	 * Last limit the sprite was snapped to, so the snap happens only once for each new limit.
	 */
	private float lastTargetY;
	public float verticalSpeed;
	public int maxSpeed;

	public boolean touching;

	/**
	 * Tilt angle while falling in S_CAOREN; rises by 1 per update up to 30.
	 */
	private int holdFrames;

	/**
	 * Items collected since the last hit; it selects the maxSpeed tier.
	 */
	private int collectCount;

	/**
	 * Static, so the low-energy sound plays once each time the ratio drops below 0.3.
	 */
	private static boolean lowEnergyPlayed;

	private Player()
	{
		super();
		// Registers every animator under a numeric id; update() picks ids and replays one only
		// when the id changes.
		this.putSequence(10, idleAnimator);
		this.putSequence(20, runAnimator);
		this.putSequence(11, jumpAnimator);
		this.putSequence(21, slideAnimator);
		this.putSequence(30, hitAnimator);
		this.putSequence(31, fallAnimator);
		this.putSequence(90, flyAnimator);
		this.putSequence(100, deathAnimator);
		this.putSequence(40, boostAnimator);
		this.putSequence(41, shieldAnimator);
		this.putSequence(50, coinAnimator);
		this.putSequence(51, burstAnimator);
		this.putSequence(60, spinAnimator);
		this.putSequence(70, glideAnimator);
		this.putSequence(80, climbAnimator);
		this.putSequence(81, dropAnimator);
		this.putSequence(1000, ultimateAnimator);
		this.putSequence(110, sprintAnimator);
		this.putSequence(120, landAnimator);
		this.putSequence(2000, comboAnimator);
		this.putSequence(3000, finishAnimator);

		this.playSequence(10);

		// topMargin serves as the ground line: landing clamps y to it.
		this.setPosition(ScreenLayout.panelWidth, ScreenLayout.topMargin);

		energy = ScreenLayout.maxEnergy;
		energyDrain = ScreenLayout.energyDrain;
		// For example, a maxEnergy of 100 gives a gain of 20, a hit cost of 30 and a skill cost of
		// 4.
		energyGain = energy * 0.2f;
		jumpCost = energy * 0.3f;
		skillCost = energy * 0.04f;
		energyRatio = 1.0f;
	}

	@Override
	public final void update()
	{
		// Advances the animation first, so the isFinished checks below see the current frame.
		super.update();

		// y grows upward here, since gravity is subtracted from verticalSpeed; any height above
		// the ground with no platform contact counts as airborne.
		if (!dead && getY() > ScreenLayout.topMargin && !collided)
		{
			grounded = false;
		}

		if (grounded)
		{
			// Sky height is reset while the sprite stands on the ground.
			Achievements.skyHeight = 0;

			int animId;

			if (inMenu)
			{
				// title screen: loop the combo animation, then play the finish animation three times
				if (introTimer >= 6000)
				{
					// Example: after 150 grounded updates the finish sequence plays. Each finished
					// play advances introStage, and the play that ends at stage 2 resets the timer
					// and phase, so the combo loop returns.
					introPhase = true;

					if (getSequence() == 3000)
					{
						if (isFinished())
						{
							if (introStage == 2)
							{
								introStage = 0;
								introTimer = 0;
								introPhase = false;
							}
							else
								introStage++;
						}
					}
				}
				else
				{
					introTimer += 40;
				}

				if (!introPhase)
				{
					animId = 2000;
				}
				else
				{
					animId = 3000;
				}
			}
			else
			{
				// In play, the grounded animation comes from the state, with lastAction choosing
				// between the base id and its variant.
				switch (state)
				{
					case S_NORMAL:
					{
						if (lastAction == 10)
						{
							// Below 30% energy the grounded animation becomes 110; otherwise it is
							// 10.
							if (energyRatio < 0.3)
							{
								if (lastAction == 10)
									animId = 110;
								else
									animId = 0;
							}
							else if (energyRatio < 0.7)
							{
								animId = 10;
							}
							else
							{
								animId = 10;
							}
						}
						else
							animId = 11;
					}
					break;
					case S_CHITIE:
					{
						if (lastAction == 10)
							animId = 40;
						else
							animId = 41;
					}
					break;
					case S_FIRE:
					{
						animId = 60;
					}
					break;
					case S_DUN:
					{
						if (lastAction == 10)
							animId = 30;
						else
							animId = 31;
					}
					break;
					case S_CAOREN:
					{
						if (lastAction == 10)
							animId = 80;
						else
							animId = 81;
					}
					break;
					case S_DIE:
					{
						animId = 100;
					}
					break;
					default:
					{
						animId = 0;
					}
				}

				// Death overrides every state with sequence 1000, whose completion ends the run
				// further down.
				if (dead)
				{
					animId = 1000;
				}
			}

			// Restarting only on a change keeps a looping sequence from starting over on every
			// tick.
			if (this.getSequence() != animId)
			{
				this.playSequence(animId);
			}
		}
		else
		{
			int animId;

			switch (state)
			{
				case S_NORMAL:
				{
					if (lastAction == 10)
					{
						if (energyRatio < 0.3)
						{
							if (lastAction == 10)
								animId = 120;
							else
								animId = 0;
						}
						else
						{
							animId = 20;
						}
					}
					else
						animId = 21;
				}
				break;
				case S_CHITIE:
				{
					if (lastAction == 10)
						animId = 50;
					else
						animId = 51;
				}
				break;
				case S_FIRE:
				{
					animId = 70;
				}
				break;
				case S_DUN:
				{
					if (lastAction == 10)
						animId = 90;
					else
						animId = 31;
				}
				break;
				case S_CAOREN:
				{
					if (lastAction == 10)
						animId = 80;
					else
						animId = 81;
				}
				break;
				case S_DIE:
				{
					animId = 100;
				}
				break;
				default:
				{
					animId = 0;
				}
			}

			if (this.getSequence() != animId)
			{
				this.playSequence(animId);
			}

			// Camera rule: once the sprite reaches halfHeight it is pinned there, and vertical
			// motion is passed to BackgroundScroller.scroll instead.
			if (this.getY() >= ScreenLayout.halfHeight)
			{
				this.setPosition(this.getX(), ScreenLayout.halfHeight);

				// Rising stops when the scroll offset reaches gameHeight, or, for any other
				// target, when the next step would carry the bottom past targetY.
				if (targetY == ScreenLayout.gameHeight)
				{
					if (BackgroundScroller.scrollOffset >= targetY
							&& verticalSpeed > 0)
					{
						verticalSpeed = 0;
					}
				}
				else if (this.getBottom() + verticalSpeed > targetY
						&& verticalSpeed > 0)
				{
					verticalSpeed = 0;
				}

				BackgroundScroller.scroll(verticalSpeed);

				// Gravity is subtracted every tick, and maxFallSpeed acts as a floor on
				// verticalSpeed.
				verticalSpeed -= (float) ScreenLayout.gravity;

				if (verticalSpeed < ScreenLayout.maxFallSpeed)
				{
					verticalSpeed = ScreenLayout.maxFallSpeed;
				}
			}

			// With the background scrolled fully down, the sprite itself moves; reaching topMargin
			// clamps it, stops downward speed and marks it grounded.
			if (BackgroundScroller.scrollOffset <= 0)
			{
				if (this.getBottom() + verticalSpeed > targetY
						&& verticalSpeed > 0 && !touching)
				{
					verticalSpeed = 0;
				}

				if (this.getY() <= ScreenLayout.topMargin)
				{
					this.setPosition(this.getX(), ScreenLayout.topMargin);

					if (verticalSpeed < 0)
					{
						verticalSpeed = 0;
					}

					grounded = true;
				}

				this.translate(0, verticalSpeed);

				verticalSpeed -= (float) ScreenLayout.gravity;

				if (verticalSpeed < ScreenLayout.maxFallSpeed)
				{
					verticalSpeed = ScreenLayout.maxFallSpeed;
				}
			}
		}

		// Ids ending in 1 are the collect variants; when one finishes, the base animations resume.
		if ((getSequence() % 10) == 1)
		{
			if (isFinished())
				lastAction = 10;
		}

		// End of run: the finished death animation shows the pause menu, saves the result, submits
		// the best score and shows the new-game panel.
		if (getSequence() == 1000)
		{
			if (isFinished())
			{
				stageClear = true;
				MainMenu.showPauseMenu();
				ScoreBoard.saveResult();
				XRush.scoreManager.submitScore(ScoreSubmitter.activity, ScoreBoard.playerName, ScoreBoard.bestScore, false);
				NewGamePanel.showCenter();
			}
		}

		if (state != S_NORMAL)
			stateTimer += 40;

		// S_DIE lasts 800 (20 updates) and every other power-up 6000 (150 updates); on expiry that
		// state's music is paused and the state returns to S_NORMAL.
		long limit = state == S_DIE ? 800 : 6000;

		if (state != S_NORMAL && stateTimer >= limit)
		{
			if (this.state == S_CHITIE)
				ChitieMusicPlayer.pause();
			else if (this.state == S_DUN)
				DunMusicPlayer.pause();
			else if (this.state == S_FIRE)
				FireMusicPlayer.pause();
			else if (this.state == S_CAOREN)
				CaorenMusicPlayer.pause();

			state = S_NORMAL;
		}

		// While the press is held, other states get the second skill jump only once vertical speed
		// falls to 3 or less. S_CAOREN instead applies skillLiftSpeed each update while skillCount
		// is 1 to 9, which gives nine boosts.
		if (touchDown)
		{
			if (this.state != S_CAOREN)
			{
				if (skillCount == 1 && verticalSpeed <= 3)
					trySkill();
			}
			else if (skillCount > 0 && skillCount < 10)
			{
				grounded = false;
				verticalSpeed = ScreenLayout.skillLiftSpeed;
				skillCount++;
			}
		}

		// S_CAOREN tilt: -30 while rising and 0 when level; when falling the angle grows by 1 per
		// update up to 30.
		if (this.state == S_CAOREN && (!grounded || collided))
		{
			if (verticalSpeed > 0)
			{
				this.setRotation(-30);
			}
			else if (verticalSpeed == 0)
			{
				this.setRotation(0);
				holdFrames = 0;
			}
			else
			{
				if (holdFrames + 1 < 30)
				{
					holdFrames++;
				}
				else
				{
					holdFrames = 30;
				}

				this.setRotation(holdFrames);
			}
		}
		else
		{
			this.setRotation(0);
		}

		if (!dead && state != S_DIE)
		{
			// With energy at zero the run ends only once the sprite is grounded, so an airborne
			// player lands first. All music stops and the coin count is stored as the score.
			if (energy <= 0)
			{
				energy = 0;

				if (grounded)
				{
					runSpeed = 0;
					dead = true;

					SoundEffects.play(SoundEffects.dieId);

					SandMusicPlayer.pause();
					ChitieMusicPlayer.pause();
					DunMusicPlayer.pause();
					CaorenMusicPlayer.pause();
					FireMusicPlayer.pause();

					state = S_NORMAL;

					Achievements.score = ScoreKeeper.coins;
				}
			}
		}

		if (!dead && !inMenu)
		{
			// Tiers are checked from the highest threshold down, so the first match wins; below
			// pointsNone, maxSpeed keeps its old value. Any change starts the icon and plays the
			// speed-up sound.
			float old = maxSpeed;

			if (collectCount >= ScreenLayout.pointsHuge)
				maxSpeed = ScreenLayout.hugeSpeed;
			else if (collectCount >= ScreenLayout.pointsBig)
				maxSpeed = ScreenLayout.bigSpeed;
			else if (collectCount >= ScreenLayout.pointsLarge)
				maxSpeed = ScreenLayout.largeSpeed;
			else if (collectCount >= ScreenLayout.pointsMedium)
				maxSpeed = ScreenLayout.normalSpeed;
			else if (collectCount >= ScreenLayout.pointsSmall)
				maxSpeed = ScreenLayout.mediumSpeed;
			else if (collectCount >= ScreenLayout.pointsNone)
				maxSpeed = ScreenLayout.smallSpeed;

			if (maxSpeed != old)
			{
				FadingIcon.start();

				SoundEffects.play(SoundEffects.speedupId);
			}

			// S_FIRE and S_CAOREN have no drain and a fixed speed; S_DUN has no drain while energy
			// is under 90.
			switch (this.state)
			{
				case S_NORMAL:
				{
					energyDrain = ScreenLayout.energyDrain;
					runSpeed = maxSpeed;
				}
				break;
				case S_CHITIE:
				{
					energyDrain = ScreenLayout.energyDrain;
					runSpeed = maxSpeed;
				}
				break;
				case S_FIRE:
				{
					energyDrain = 0;
					runSpeed = ScreenLayout.fireSpeed;
				}
				break;
				case S_DUN:
				{
					if (energy < 90.0f)
						energyDrain = 0;
					else
						energyDrain = ScreenLayout.energyDrain;

					runSpeed = maxSpeed;
				}
				break;
				case S_CAOREN:
				{
					energyDrain = 0;
					runSpeed = ScreenLayout.caorenSpeed;
				}
				break;
				case S_DIE:
				{
					energyDrain = ScreenLayout.energyDrain;
					runSpeed = maxSpeed;
				}
				break;
			}

			// Not clamped here; the energy <= 0 check on the next update clamps it.
			energy -= energyDrain;

			energyRatio = energy / ScreenLayout.maxEnergy;

			// Speed tiers: below 0.3 the speed is halved by a shift, so a maxSpeed of 15 gives 7;
			// below 0.7 it is 70%; otherwise it is full. Fire and S_CAOREN keep their fixed
			// speeds.
			if (this.state != S_FIRE && this.state != S_CAOREN)
			{
				if (energyRatio < 0.3)
				{
					if (!lowEnergyPlayed)
					{
						lowEnergyPlayed = true;

						SoundEffects.play(SoundEffects.dieSoonId);
					}

					runSpeed = maxSpeed >> 1;
				}
				else if (energyRatio < 0.7)
				{
					lowEnergyPlayed = false;

					runSpeed = maxSpeed * 0.7f;
				}
				else
				{
					lowEnergyPlayed = false;

					runSpeed = maxSpeed;
				}
			}
		}

		// The offsets are half the difference between the sprite size and the hitbox size, which
		// centres the hitbox.
		float offsetX = (getWidth() - ScreenLayout.hitBoxWidth) / 2;

		float offsetY = (getHeight() - ScreenLayout.hitBoxHeight) / 2;

		drawX = getX() + offsetX;
		drawRight = getRight() - offsetX;
		drawY = getBottom() - offsetY;
		drawBottom = getY() + offsetY;
	}

	/**
	 * limit is the platform height. Being above it now, or before this tick's motion (getY() -
	 * verticalSpeed), counts as standing on it; downward motion stops and the sprite is grounded.
	 */
	public final void checkPlatform(float limit, boolean isTouching, boolean isForced)
	{
		if (!dead)
		{
			this.touching = isTouching;

			if (getY() > limit || getY() - verticalSpeed > limit)
			{
				collided = true;

				if (verticalSpeed < 0)
				{
					verticalSpeed = 0;
					grounded = true;
				}
			}
			else
			{
				// Within one sprite height below the limit, contact applies if the sprite was
				// already in contact or isForced is set. It then climbs by runSpeed times 0.578
				// per call when touching; otherwise it snaps to the limit once per new limit.
				boolean condA = limit - getY() < getHeight()
						&& (collided || grounded);
				boolean condB = limit - getY() < getHeight() && isForced;

				if (condA || condB)
				{
					collided = true;

					if (verticalSpeed < 0)
					{
						verticalSpeed = 0;
						grounded = true;
					}

					if (isTouching)
					{
						float tempV = runSpeed * 0.578f;

						if (getY() >= ScreenLayout.halfHeight)
						{
							BackgroundScroller.scroll(tempV);
						}
						else
						{
							this.translate(0, tempV);
						}
					}
					else if (lastTargetY != limit)
					{
						lastTargetY = limit;

						if (getY() >= ScreenLayout.halfHeight)
						{
							BackgroundScroller.scroll(limit - getY());
						}
						else
						{
							this.setPosition(getX(), limit);
						}
					}
				}
				else
				{
					// Farther below, the limit becomes the rising stop that update() uses.
					targetY = limit;
				}

				// Level when the platform matches targetY, tilted -20 otherwise.
				if (touching)
				{
					if (targetY == limit)
						Player.getInstance().setRotation(0);
					else
						Player.getInstance().setRotation(-20);
				}
			}
		}
	}

	/**
	 * Removes a further 1 energy per call while alive, on top of the drain in update().
	 */
	public final void updateFrame()
	{
		if (!dead)
		{
			energy -= 1.0f;
		}
	}

	/**
	 * Returns true only when the item counted, which is never during S_DIE or after death. Energy
	 * is capped at maxEnergy, and lastAction 11 selects the variant animations.
	 */
	public final boolean collectItem()
	{
		boolean ret = false;

		if (state != S_DIE && !dead)
		{
			lastAction = 11;

			energy += energyGain;
			collectCount++;

			ScoreKeeper.coins++;

			if (energy >= ScreenLayout.maxEnergy)
				energy = ScreenLayout.maxEnergy;

			FlashEffectManager.spawn();
			SoundEffects.playFootstep();

			Achievements.comboCount++;
			Achievements.coins++;

			ret = true;
		}

		return ret;
	}

	/**
	 * Needs energy strictly above skillCost. The launch happens before the cost step, so S_FIRE,
	 * S_CAOREN, and S_DUN under 90 energy jump free, without the gauge flash or sound.
	 */
	private void useSkill()
	{
		if (energy - skillCost <= 0)
		{
		}
		else
		{
			grounded = false;
			verticalSpeed = ScreenLayout.skillJumpSpeed;
			skillCount++;

			if (state == S_FIRE || (state == S_CAOREN)
					|| (state == S_DUN && energy < 90.0f))
				return;

			energy -= skillCost;

			PowerGauge.flash();

			SoundEffects.play(SoundEffects.jumpId);
		}
	}

	/**
	 * Returns false only once dead; otherwise it launches at jumpSpeed.
	 */
	public final boolean jump()
	{
		boolean ret = false;

		if (!dead)
		{
			grounded = false;
			verticalSpeed = ScreenLayout.jumpSpeed;

			SoundEffects.play(SoundEffects.tantiaoId);

			ret = true;
		}

		return ret;
	}

	/**
	 * Ignored when dead, already in S_DIE, in S_DUN, or with no energy left. A hit bounces the
	 * sprite, enters S_DIE, drops the speed tier through collectCount and costs jumpCost, clamped
	 * at 0.
	 */
	public final void die()
	{
		if (!dead && state != S_DIE && state != S_DUN && energy > 0)
		{
			grounded = false;
			verticalSpeed = ScreenLayout.hurtBounceSpeed;

			setState(S_DIE);

			collectCount = 0;
			energy -= jumpCost;

			if (energy <= 0)
			{
				energy = 0;
			}

			ChitieMusicPlayer.pause();
			DunMusicPlayer.pause();
			CaorenMusicPlayer.pause();
			FireMusicPlayer.pause();

			SoundEffects.play(SoundEffects.injuredId);

			Achievements.comboCount = 0;
			Achievements.masoCount++;
		}
	}

	/**
	 * Returns false and changes nothing once dead. Each call restarts the state timer; S_FIRE also
	 * refills energy, and each power-up state plays only its own music.
	 */
	public final boolean setState(int newState)
	{
		boolean ret = false;

		if (!dead)
		{
			stateTimer = 0;

			this.state = newState;

			switch (this.state)
			{
				case S_CHITIE:
				{
					ChitieMusicPlayer.play();
					DunMusicPlayer.pause();
					FireMusicPlayer.pause();
					CaorenMusicPlayer.pause();
				}
				break;
				case S_FIRE:
				{
					energy = ScreenLayout.maxEnergy;

					ChitieMusicPlayer.pause();
					DunMusicPlayer.pause();
					CaorenMusicPlayer.pause();
					FireMusicPlayer.play();
				}
				break;
				case S_DUN:
				{
					ChitieMusicPlayer.pause();
					FireMusicPlayer.pause();
					CaorenMusicPlayer.pause();
					DunMusicPlayer.play();
				}
				break;
				case S_CAOREN:
				{
					ChitieMusicPlayer.pause();
					DunMusicPlayer.pause();
					FireMusicPlayer.pause();
					CaorenMusicPlayer.play();
				}
				break;
				case S_DIE:
				{
				}
				break;
			}

			ret = true;
		}

		return ret;
	}

	/**
	 * Caps skill jumps per press: fewer than 5 in S_CAOREN, fewer than 2 otherwise.
	 */
	private void trySkill()
	{
		if (this.state == S_CAOREN)
		{
			if (skillCount >= 5)
			{
			}
			else
			{
				useSkill();
			}
		}
		else
		{
			if (skillCount >= 2)
			{
			}
			else
			{
				useSkill();
			}
		}
	}

	/**
	 * Action 0 is a press and action 1 a release. The first press leaves the menu at smallSpeed
	 * and also fires a skill jump; a release clears the press and the skill count.
	 */
	public final void onTouch(TouchEvent event)
	{
		switch (event.getAction())
		{
			case 0:
			{
				if (inMenu)
				{
					maxSpeed = ScreenLayout.smallSpeed;
					runSpeed = maxSpeed;

					inMenu = false;
					introPhase = false;
					introTimer = 0;
					introStage = 0;

					ResultPanel.hide();
				}

				touchDown = true;
				trySkill();
			}
			break;
			case 1:
			{
				touchDown = false;
				skillCount = 0;
			}
			break;
		}
	}

	/**
	 * Starts a fresh run in menu mode, grounded at topMargin. x and verticalSpeed are left as they
	 * are, and maxSpeed stays 0 until the next press sets smallSpeed.
	 */
	public final void reset()
	{
		state = S_NORMAL;
		stateTimer = 0;
		lastAction = 10;
		grounded = true;
		collided = false;
		dead = false;

		this.setPosition(this.getX(), ScreenLayout.topMargin);

		collectCount = 0;
		maxSpeed = 0;
		runSpeed = 0;
		energy = ScreenLayout.maxEnergy;
		energyDrain = ScreenLayout.energyDrain;
		energyRatio = 1.0f;

		stageClear = false;
		inMenu = true;

		Achievements.comboCount = 0;
		Achievements.masoCount = 0;
		Achievements.serialKills = 0;
		Achievements.bonusCount = 0;
	}
}
