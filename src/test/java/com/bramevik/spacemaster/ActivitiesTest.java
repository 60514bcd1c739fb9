/*
 * Robolectric checks of the title screen and the enemies screen. Before each test a fresh
 * MainActivity is built through setup(), so its layout, animations and banner exist; tests then
 * click its buttons and read the intents that Robolectric's shadow records.
 */
package com.bramevik.spacemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

	private MainActivity title;

	@Before
	public void openTitle() {
		title = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void assertBanner(Activity a) {
		assertTrue(((ViewGroup) a.findViewById(R.id.pub1)).getChildAt(0) instanceof AdView);
	}

	/**
	 * Each call takes the next queued started intent, so clicks and reads must pair one to one; it
	 * gives null if the click started nothing.
	 */
	private Intent click(int id) {
		title.findViewById(id).performClick();
		return shadowOf(title).getNextStartedActivity();
	}

	@Test
	public void titleScreenSlidesItsButtonsInUnderABanner() {
		// The four title buttons must each carry a TranslateAnimation once setup() has run.
		for (int id : new int[] {R.id.button01, R.id.button2, R.id.button1, R.id.bloger})
			assertTrue(title.findViewById(id).getAnimation() instanceof TranslateAnimation);
		assertBanner(title);
	}

	@Test
	public void linksOpenTheirPages() {
		Intent facebook = click(R.id.button01);
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("http://www.facebook.com/pages/SampleStudio/100000000000000", facebook.getDataString());
		assertEquals("http://twitter.com/SampleStudio", click(R.id.button2).getDataString());
		assertEquals("http://samplestudio-blog.example/", click(R.id.bloger).getDataString());
	}

	@Test
	public void playStartsTheGameScreenForAResult() {
		title.findViewById(R.id.button1).performClick();
		ShadowActivity.IntentForResult play = shadowOf(title).getNextStartedActivityForResult();
		// Play must open the game activity main for a result, with request code 0.
		assertEquals(main.class.getName(), play.intent.getComponent().getClassName());
		assertEquals(0, play.requestCode);
	}

	@Test
	public void gameEnemisShowsItsBanner() {
		assertBanner(Robolectric.buildActivity(GameEnemis.class).setup().get());
	}
}
