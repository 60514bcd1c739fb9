/*
 * Plays the game screen through the events a device would send: taps and drags go to the GameView,
 * key presses go to the activity. The game loop is stepped by hand, calling the private updateGame
 * and doDraw on a bitmap canvas through reflection, so no surface or loop thread runs; private
 * state is read the same way. Each test begins from a fresh main whose thread has had doStart and
 * is marked loaded. State then carries across the taps of one test, so their order is the menu
 * flow being tested.
 */
package com.bramevik.spacemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** The game screen, driven as the device drives it: touches and keys on the GameView of a started `main`. */
@RunWith(RobolectricTestRunner.class)
public class GameThreadTest {

	private main game;
	private GameView view;
	private GameView.GameThread thread;
	/**
	 * Frames are drawn into a 480x320 bitmap, the size Launch.Screen also uses, and the tap
	 * coordinates below are picked for that size.
	 */
	private final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));

	@Before
	public void load() {
		start();
	}

	/** Starts `main` and loads its GameThread as LoadThread does. */
	private void start() {
		game = Robolectric.buildActivity(main.class).setup().get();
		view = (GameView) game.findViewById(R.id.game);
		thread = view.getThread();
		thread.doStart();
		// Set by hand instead of running the loading thread, so input handling acts as though
		// content were ready.
		thread.mLoadedContent = true;
	}

	private void touch(int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	private void key(int code) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** One turn of GameThread's loop: update, then draw. */
	private void frame() throws Exception {
		// Private methods are looked up by name on each call, so a rename fails here with
		// NoSuchMethodException rather than at compile time.
		Method update = GameView.GameThread.class.getDeclaredMethod("updateGame");
		Method draw = GameView.GameThread.class.getDeclaredMethod("doDraw", Canvas.class);
		update.setAccessible(true);
		draw.setAccessible(true);
		update.invoke(thread);
		draw.invoke(thread, canvas);
	}

	private static Object field(Object o, String name) throws Exception {
		return field(o.getClass(), o, name);
	}

	/**
	 * getDeclaredField sees only fields declared on c itself, so this overload names the class
	 * when the field lives in a superclass, as with the sound pool's state.
	 */
	private static Object field(Class<?> c, Object o, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private boolean menuShown() throws Exception {
		return (Boolean) field(thread, "mMenuDraw");
	}

	private GraphsPlayer player() throws Exception {
		return (GraphsPlayer) field(thread, "mGraphsPlayer");
	}

	private GraphsEnemis enemis() throws Exception {
		return (GraphsEnemis) field(thread, "mGraphsEnemis");
	}

	private ShadowSoundPool sounds(GameSounds s) throws Exception {
		return shadowOf((SoundPool) field(s, "soundPool"));
	}

	private String file(String name) throws Exception {
		FileInputStream in = game.openFileInput(name);
		String s = new String(in.readAllBytes());
		in.close();
		return s;
	}

	/** Plays from the menu and takes the control as the HUD hands it over after the countdown. */
	private void run() {
		// launchGame is called directly, so control comes without waiting out the real-time
		// countdown.
		tap(240, 160);
		thread.launchGame();
	}

	/** Ends a run with this score and taps the game over screen. */
	private void gameOver(int score) {
		// The first tap starts a run; the second lands on the game over screen after killPlayer.
		tap(240, 160);
		thread.mCurrentScore = score;
		thread.killPlayer();
		tap(240, 160);
	}

	@Test
	public void menuShowsBestScoresAndOptionsThenPlays() throws Exception {
		assertTrue(menuShown());
		// Menu items sit at y 160 (play), 200 (best scores) and 250 (options); tapping an open
		// screen again closes it.
		tap(240, 200);
		assertTrue(thread.mMenuDrawBestScores);
		assertEquals("unamed", thread.mScoreFile.getName(4));
		frame();
		tap(240, 200);
		assertFalse(thread.mMenuDrawBestScores);

		tap(240, 250);
		assertTrue(thread.mMenuDrawOptions);
		// (70, 45) turns sound on, and (400, 295) leaves options, which writes the option file
		// read back below.
		tap(70, 45);
		assertTrue(thread.mScoreFile.mSound);
		tap(400, 295);
		assertFalse(thread.mMenuDrawOptions);
		assertEquals("sound,on", file("afts_options"));

		tap(240, 160);
		assertFalse(menuShown());
		assertTrue(sounds(thread.mSounds).wasResourcePlayed(R.raw.start));
	}

	@Test
	public void aRunCountsDownThenTheShipFliesFiresAndScores() throws Exception {
		tap(240, 160);
		frame();
		assertFalse(thread.mControl);
		// The countdown runs on wall-clock time, so frames are stepped every 100 ms for up to 6 s
		// until control is handed over.
		for (int i = 0; i < 60 && !thread.mControl; i++) {
			Thread.sleep(100);
			frame();
		}
		assertTrue(thread.mControl);
		frame();
		assertEquals(1, thread.mCurrentLevel);
		List<GraphsEnemis.Enemis> wave = enemis().getEnemisList();
		// The level already reads 1, yet the wave is sized for level 0: the frame spawns from the
		// level as it was before the increment.
		assertEquals(DATA.getNbEnemisByLevel(0), wave.size());

		// The press must land on the ship to start a drag; a later test shows that a press
		// elsewhere is ignored.
		touch(MotionEvent.ACTION_DOWN, 50, 165);
		touch(MotionEvent.ACTION_MOVE, 150, 116);
		touch(MotionEvent.ACTION_UP, 150, 116);
		assertEquals(200, thread.mXPlayer);
		assertEquals(100, thread.mYPlayer);

		GraphsEnemis.Enemis target = wave.get(0);
		// The first enemy is put ahead of the ship in its row. 450 ms of real time lets the fire
		// cadence allow a shot before the next frame, and the kill scores 50.
		target.x = 260;
		target.y = 100;
		Thread.sleep(450);
		frame();
		assertTrue(target.mDead);
		assertEquals(50, thread.mCurrentScore);
	}

	@Test
	public void menuKeyPausesAndResumesARunAndBackShowsTheMenu() throws Exception {
		run();
		view.dispatchWindowFocusChanged(false);
		assertTrue(thread.mPause);
		key(KeyEvent.KEYCODE_MENU);
		assertFalse(thread.mPause);
		// The view returns false for volume keys, leaving them to the system.
		assertFalse(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		key(KeyEvent.KEYCODE_MENU);
		assertTrue(thread.mPause);
		key(KeyEvent.KEYCODE_MENU);
		assertFalse(thread.mPause);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(menuShown());
	}

	@Test
	public void aBestScoreIsNamedOnTheKeyboardThenTheTableRetries() throws Exception {
		gameOver(150);
		assertTrue(thread.EnterScore);
		// Three taps on the on-screen keyboard type three letters. (350, 285) then confirms, shows
		// the table and saves it as name,score pairs joined by ';' in rank order.
		tap(20, 120);
		tap(95, 180);
		tap(30, 240);
		assertEquals("QSZ", thread.mPlayerName);
		tap(350, 285);
		assertTrue(thread.ShowScores);
		assertEquals("QSZ,150;unamed,0;unamed,0;unamed,0;unamed,0", file("afts_scores"));

		tap(240, 160);
		assertFalse(thread.GameOver);
	}

	@Test
	public void soundsPlayOnlyWhileTheSoundOptionIsOn() throws Exception {
		// Sound is off by default because no option file exists yet, so nothing plays.
		thread.mSounds.playSound(GameSounds.SOUND_BONUS);
		assertFalse(sounds(thread.mSounds).wasResourcePlayed(R.raw.bonus));

		FileOutputStream out = game.openFileOutput("afts_options", 0);
		out.write("sound,on".getBytes());
		out.close();
		start();
		thread.mSounds.playSound(GameSounds.SOUND_BONUS);
		assertTrue(sounds(thread.mSounds).wasResourcePlayed(R.raw.bonus));

		GameSounds off = new GameSounds(game, false);
		off.setSound(true);
		off.playSound(GameSounds.SOUND_SHIELD);
		assertTrue(sounds(off).wasResourcePlayed(R.raw.shield));

		Object pool = field(thread.mSounds, "soundPool");
		// Destroying the surface must release the pool; its player state, read through the
		// platform's PlayerBase field, is then expected to be 0.
		view.surfaceDestroyed(view.getHolder());
		assertEquals(0, field(Class.forName("android.media.PlayerBase"), pool, "mState"));
	}

	@Test
	public void theShipFollowsOnlyATouchThatStartsOnItWithinTheField() throws Exception {
		run();
		// A press at x 300 is off the ship, so the drag leaves x at its start of 30. A move to y
		// 20 is outside the field and ignored, while the next move inside it applies.
		touch(MotionEvent.ACTION_DOWN, 300, 165);
		touch(MotionEvent.ACTION_MOVE, 150, 116);
		touch(MotionEvent.ACTION_UP, 150, 116);
		assertEquals(30, thread.mXPlayer);
		touch(MotionEvent.ACTION_DOWN, 50, 165);
		touch(MotionEvent.ACTION_MOVE, 150, 20);
		assertEquals(30, thread.mXPlayer);
		touch(MotionEvent.ACTION_MOVE, 150, 116);
		assertEquals(200, thread.mXPlayer);
	}

	@Test
	public void eachWaveHoldsTheEnemiesItsLevelAsksFor() throws Exception {
		run();
		// Clearing the list makes the next frame spawn a new wave, sized by the level before the
		// increment.
		for (int level = 60; level < 160; level += 20) {
			thread.mCurrentLevel = level;
			enemis().getEnemisList().clear();
			frame();
			assertEquals(level + 1, thread.mCurrentLevel);
			assertEquals(DATA.getNbEnemisByLevel(level), enemis().getEnemisList().size());
			assertTrue(enemis().getEnemisList().get(0).x < DATA.SPAWN_X);
		}
	}

	@Test
	public void bonusesScoreOrPowerUpForFiveSeconds() throws Exception {
		run();
		GraphsPlayer p = player();
		// Bonus types 0 to 6 are each placed on the ship and taken by UpdatePlayer; together they
		// add 600 points and turn on all four timed effects.
		for (int type = 0; type < 7; type++) {
			enemis().spawnBonus();
			GraphsEnemis.Bonus b = enemis().getBonusList().get(type);
			b.mBonusType = type;
			b.xBonus = p.x;
			b.yBonus = p.y;
			p.UpdatePlayer(p.x, p.y);
		}
		assertEquals(600, thread.mCurrentScore);
		assertTrue(p.mBonusShield && p.mBonusSpeed && p.mBonusShootBoost && p.mBonusWeapon1);
		p.UpdateBonusEffect();
		assertTrue(p.mBonusShield && p.mBonusSpeed && p.mBonusShootBoost && p.mBonusWeapon1);
		// Moving each timer back 5000 ms makes the effects five seconds old, so the next update
		// clears them all.
		p.mBonusShieldTimer -= 5000;
		p.mBonusSpeedTimer -= 5000;
		p.mBonusShootBoostTimer -= 5000;
		p.mBonusWeapon1Timer -= 5000;
		p.UpdateBonusEffect();
		assertFalse(p.mBonusShield || p.mBonusSpeed || p.mBonusShootBoost || p.mBonusWeapon1);
	}

	@Test
	public void theShieldStopsAsteroidsAndShotsThatOtherwiseKill() throws Exception {
		run();
		GraphsPlayer p = player();
		GraphsEnemis e = enemis();
		// An asteroid is put on the ship and a basic enemy 58 px ahead in the same row, close
		// enough that its shot reaches the ship in one UpdateShoots.
		e.SpawnAsteroid();
		GraphsEnemis.Asteroid rock = e.getAsteroids().get(0);
		rock.x = p.x;
		rock.y = p.y;
		e.SpawnEnemy(GraphsEnemis.Type.basic, 1);
		GraphsEnemis.Enemis shooter = e.getEnemisList().get(0);
		shooter.x = p.x + 58;
		shooter.y = p.y;

		// With the shield on, the asteroid dies on contact and the enemy shot leaves the ship
		// alive; without it, the same shot kills and ends the run.
		p.mBonusShield = true;
		p.UpdatePlayer(p.x, p.y);
		assertTrue(rock.mDead);
		e.UpdateAsteroids();
		assertTrue(e.getAsteroids().isEmpty());
		shooter.CreateShoot();
		shooter.UpdateShoots();
		assertFalse(p.mDead);

		p.mBonusShield = false;
		shooter.CreateShoot();
		shooter.UpdateShoots();
		assertTrue(p.mDead);
		assertTrue(thread.GameOver);
	}

	@Test
	public void aDeadShipEndsTheRunUntilRetry() throws Exception {
		tap(240, 160);
		// The menu key does not pause during the countdown, nor after the ship has died.
		key(KeyEvent.KEYCODE_MENU);
		assertFalse(thread.mPause);
		thread.launchGame();
		frame();
		assertEquals(1, thread.mCurrentLevel);
		thread.killPlayer();
		assertFalse(thread.mControl);
		key(KeyEvent.KEYCODE_MENU);
		assertFalse(thread.mPause);
		enemis().getEnemisList().clear();
		frame();
		assertTrue(enemis().getEnemisList().isEmpty());

		// Retry must also drop an active shield, besides resetting level, score and flags.
		player().mBonusShield = true;
		thread.Retry();
		assertFalse(thread.playerShielded());
		assertEquals(0, thread.mCurrentLevel);
		assertEquals(0, thread.mCurrentScore);
		assertFalse(player().mDead);
		assertFalse(thread.GameOver);
		assertFalse(thread.mControl);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aShotEndsOnTheFirstThingItHitsAndTheOtherShotsFlyOn() throws Exception {
		run();
		GraphsPlayer p = player();
		GraphsEnemis e = enemis();
		// Two basic enemies share one spot, and the near one has 3 lives, so the first shot hits
		// it without killing it.
		e.SpawnEnemy(GraphsEnemis.Type.basic, 2);
		GraphsEnemis.Enemis strong = e.getEnemisList().get(0), behind = e.getEnemisList().get(1);
		strong.live = 3;
		strong.x = behind.x = 300;
		strong.y = behind.y = 100;
		List<GraphsPlayer.GraphsShoot> shots = (List<GraphsPlayer.GraphsShoot>) field(p, "mShoots");
		p.CreateShoot();
		p.CreateShoot();
		GraphsPlayer.GraphsShoot hit = shots.get(0), other = shots.get(1);
		hit.x = 270;
		hit.y = 100;
		// The hit shot is removed after damaging only the first enemy and marks the hit with the
		// impact sprite; the other shot still moves on to x 92 in the same update.
		p.UpdateShoots();
		assertEquals(2, strong.live);
		assertEquals(1, behind.live);
		assertSame(p.sImpact, field(e.explosion.get(0), "sprite"));
		assertFalse(shots.contains(hit));
		assertEquals(92, other.x);

		for (int i = 0; i < 3; i++) e.SpawnAsteroid();
		List<GraphsEnemis.Asteroid> rocks = e.getAsteroids();
		// The shot meeting two stacked rocks is removed, and the shot after it in the list still
		// advances to 92.
		rocks.get(0).x = rocks.get(1).x = 400;
		rocks.get(0).y = rocks.get(1).y = 200;
		other.x = 370;
		other.y = 200;
		p.CreateShoot();
		GraphsPlayer.GraphsShoot last = shots.get(shots.size() - 1);
		p.UpdateShoots();
		assertFalse(shots.contains(other));
		assertEquals(92, last.x);

		rocks.get(2).x = thread.mXPlayer;
		rocks.get(2).y = thread.mYPlayer;
		List<GraphsEnemis.Enemis.GraphsShoot> fire = (List<GraphsEnemis.Enemis.GraphsShoot>) field(strong, "mShoots");
		// Of three enemy shots, one is put near the rocks and one on the ship; the third, touching
		// nothing, still moves to x 247 in the same update.
		for (int i = 0; i < 3; i++) strong.CreateShoot();
		fire.get(0).x = 405;
		fire.get(0).y = 200;
		fire.get(1).x = thread.mXPlayer + 5;
		fire.get(1).y = thread.mYPlayer;
		GraphsEnemis.Enemis.GraphsShoot free = fire.get(2);
		strong.UpdateShoots();
		assertEquals(247, free.x);
	}

	@Test
	public void aTouchWaitsForTheFrameTheGameThreadIsOn() throws Exception {
		// Another thread holds the SurfaceHolder's monitor for 500 ms, and the tap must wait more
		// than 400 ms for it, so touch handling synchronizes on the holder.
		CountDownLatch locked = new CountDownLatch(1);
		new Thread(() -> {
			synchronized (view.getHolder()) {
				locked.countDown();
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
				}
			}
		}).start();
		locked.await();
		long start = System.nanoTime();
		tap(240, 200);
		assertTrue(System.nanoTime() - start > 400000000L);
	}

	@Test
	public void aScoreThatBeatsNoneShowsTheTable() throws Exception {
		// A score of 0 beats none of the five zero entries, so name entry is skipped.
		gameOver(0);
		assertFalse(thread.EnterScore);
		assertTrue(thread.ShowScores);
	}

	@Test
	public void nameEntryDeletesOnlyWhatIsTypedUpTo25Letters() throws Exception {
		gameOver(10);
		// (80, 285) is delete: on an empty name it removes nothing and entry stays open. 26 letter
		// taps stop at 25, and delete then removes one.
		tap(80, 285);
		assertEquals("", thread.mPlayerName);
		assertTrue(thread.EnterScore);
		for (int i = 0; i < 26; i++) tap(20, 120);
		assertEquals(25, thread.mPlayerName.length());
		tap(80, 285);
		assertEquals(24, thread.mPlayerName.length());
	}
}
