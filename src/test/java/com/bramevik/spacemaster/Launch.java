package com.bramevik.spacemaster;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.FileOutputStream;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The start example: does the device's part and no more. It opens the title screen, presses Play,
 * starts the game screen from the intent that fires, gives its GameView a 480x320 screen, lets the
 * in-game menu run and writes one frame to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = Launch.Screen.class)
public class Launch {

	/** The device's screen: Robolectric's SurfaceView holder gives no Canvas, this one draws into a Bitmap. */
	@Implements(SurfaceView.class)
	public static class Screen extends ShadowSurfaceView {
		private final Bitmap screen = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
		private final Canvas canvas = new Canvas(screen);
		/**
		 * Fair, so frame() gets the lock between two turns of the game loop instead of the loop
		 * retaking it.
		 */
		private final ReentrantLock lock = new ReentrantLock(true);
		/** Like a device's holder, it holds the surface's lock from lockCanvas to unlockCanvasAndPost. */
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				lock.lock();
				return canvas;
			}

			@Override
			public void unlockCanvasAndPost(Canvas c) {
				// ReentrantLock throws if another thread unlocks, so each lockCanvas and
				// unlockCanvasAndPost pair must run on one thread.
				lock.unlock();
			}
		};

		@Override
		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}

		/** Gives the view its surface, as the device does once the window shows. */
		public void created() {
			// Callbacks run on the test thread, where a device would call them on the UI thread.
			for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
		}

		public void destroyed() {
			for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceDestroyed(holder);
		}

		/** One whole frame, taken between two frames of the game's loop. */
		public Bitmap frame() {
			// Copying under the lock never catches a frame half drawn.
			lock.lock();
			try {
				return screen.copy(Bitmap.Config.ARGB_8888, false);
			} finally {
				lock.unlock();
			}
		}
	}

	@Test
	public void start() throws Exception {
		MainActivity title = Robolectric.buildActivity(MainActivity.class).setup().get();
		title.findViewById(R.id.button1).performClick();
		Intent play = shadowOf(title).getNextStartedActivity();
		// Starts main from the intent Play fired, as the device would.
		main game = Robolectric.buildActivity(main.class, play).setup().get();

		GameView view = (GameView) game.findViewById(R.id.game);
		Screen screen = Shadow.extract(view);
		screen.created();
		while (!view.getThread().mLoadedContent) Thread.sleep(50);
		Thread.sleep(3000);

		// The path is relative and the target folder must already exist, or this throws
		// FileNotFoundException.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		screen.frame().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		screen.destroyed();
	}
}
