/*
 * Runs the real game thread against the Launch.Screen shadow, which draws into a bitmap. The test
 * builds main, checks its fullscreen flag and banner, and hands the GameView a surface. It waits
 * for content to load, then samples two frames 100 ms apart to see the menu drawn and moving, and
 * finally destroys the surface.
 */
package com.bramevik.spacemaster;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Launch.Screen.class)
public class GameScreenTest {

	/**
	 * Counts non-black pixels, so any frame with something other than black drawn on it counts
	 * above zero.
	 */
	private static int stars(Bitmap frame) {
		int n = 0;
		for (int x = 0; x < frame.getWidth(); x++)
			for (int y = 0; y < frame.getHeight(); y++)
				if (frame.getPixel(x, y) != Color.BLACK) n++;
		return n;
	}

	@Test
	public void surfaceStartsTheThreadThatLoadsThenAnimatesTheMenu() throws Exception {
		main game = Robolectric.buildActivity(main.class).setup().get();
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(((ViewGroup) game.findViewById(R.id.pub1)).getChildAt(0) instanceof AdView);

		GameView view = (GameView) game.findViewById(R.id.game);
		GameView.GameThread thread = view.getThread();
		Launch.Screen screen = Shadow.extract(view);
		screen.created();
		// Loading runs on its own thread, so this polls up to 200 × 50 ms = 10 s before failing.
		for (int i = 0; i < 200 && !thread.mLoadedContent; i++) Thread.sleep(50);
		assertTrue(thread.mLoadedContent);
		Thread.sleep(100);
		Bitmap first = screen.frame();
		Thread.sleep(100);
		Bitmap next = screen.frame();
		assertTrue(stars(first) > 0);
		assertFalse(first.sameAs(next));

		screen.destroyed();
		// Checked right after destroyed() returns, so destroying the surface must have ended the
		// thread by then.
		assertFalse(thread.isAlive());
	}
}
