/*
 * Robolectric gives a fresh application whose private files start empty in each test. loaded()
 * builds a ScoreFile and calls loadOptions then load, as a fresh start would, so a second loaded()
 * shows what the first one saved.
 */
package com.bramevik.spacemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreFileTest {

	private ScoreFile loaded() {
		Context app = RuntimeEnvironment.getApplication();
		ScoreFile f = new ScoreFile(app);
		f.loadOptions();
		f.load();
		return f;
	}

	@Test
	public void withoutFilesFiveUnnamedZeroesAndNoSound() {
		ScoreFile f = loaded();
		for (int i = 0; i < 5; i++) {
			assertEquals("unamed", f.getName(i));
			assertEquals(0, f.getScore(i));
		}
		assertFalse(f.mSound);
		// A score must beat the lowest kept one: 0 ties the five zeros and fails, while 1 passes.
		assertFalse(f.isScorable(0));
		assertTrue(f.isScorable(1));
	}

	@Test
	public void addScoreKeepsTheFiveBestInOrderAndTheySurvive() {
		ScoreFile f = loaded();
		String[] names = {"A", "B", "C", "D", "E", "F"};
		int[] scores = {30, 50, 40, 10, 20, 5};
		// No save call follows, so addScore itself must persist the table; six adds leave five,
		// dropping F's 5, sorted highest first.
		for (int i = 0; i < 6; i++) f.addScore(names[i], scores[i]);

		ScoreFile again = loaded();
		String order = "";
		for (int i = 0; i < 5; i++) order += again.getName(i) + again.getScore(i) + " ";
		assertEquals("B50 C40 A30 E20 D10 ", order);
		// The lowest kept score is now 10, so 10 fails and 11 passes.
		assertFalse(again.isScorable(10));
		assertTrue(again.isScorable(11));
	}

	@Test
	public void theSoundOptionSurvives() {
		ScoreFile f = loaded();
		f.mSound = true;
		f.saveOptions();
		assertTrue(loaded().mSound);
		f.mSound = false;
		f.saveOptions();
		assertFalse(loaded().mSound);
	}
}
