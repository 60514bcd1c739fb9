/*
 * Plain JUnit checks of DATA's static level tables, with no Android runtime. Fixed tables are
 * checked on both sides of each step, and random draws are sampled many times so that their ranges
 * and the set of reachable values show.
 */
package com.bramevik.spacemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.EnumSet;
import java.util.Set;

import org.junit.Test;

public class DATATest {

	@Test
	public void levelTablesChangeAtTheirBoundaries() {
		assertEquals(3, DATA.getNbEnemisByLevel(4));
		assertEquals(4, DATA.getNbEnemisByLevel(5));
		assertEquals(10, DATA.getNbEnemisByLevel(39));
		assertEquals(11, DATA.getNbEnemisByLevel(40));
		assertEquals(2, DATA.getSpeedEnemyByLevel(4));
		assertEquals(3, DATA.getSpeedEnemyByLevel(5));
		assertEquals(5, DATA.getSpeedEnemyByLevel(34));
		assertEquals(6, DATA.getSpeedEnemyByLevel(35));
		// Cadence includes a random part, so each bound is checked over 500 draws rather than one.
		for (int i = 0; i < 500; i++) {
			int first = DATA.getShootCadenceByLevel(0);
			int last = DATA.getShootCadenceByLevel(140);
			assertTrue(first >= 3000 && first < 5000);
			assertTrue(last >= 1000 && last < 1600);
		}
	}

	@Test
	public void asteroidsComeSoonerDownToTwoSecondsAndFasterUpTo13() {
		// The values fit a drop of 100 ms per level: 10000 − 79 × 100 = 2100, reaching the 2000
		// floor at level 80, which level 200 shows is held.
		assertEquals(10000, DATA.getAsteroidRespawnCadence(0));
		assertEquals(2100, DATA.getAsteroidRespawnCadence(79));
		assertEquals(2000, DATA.getAsteroidRespawnCadence(80));
		assertEquals(2000, DATA.getAsteroidRespawnCadence(200));
		assertEquals(2, DATA.getAsteroidSpeed(14));
		assertEquals(3, DATA.getAsteroidSpeed(15));
		assertEquals(13, DATA.getAsteroidSpeed(165));
		assertEquals(13, DATA.getAsteroidSpeed(500));
	}

	@Test
	public void enemyTypesWidenWithTheLevel() {
		Set<GraphsEnemis.Type> early = EnumSet.noneOf(GraphsEnemis.Type.class);
		Set<GraphsEnemis.Type> middle = EnumSet.noneOf(GraphsEnemis.Type.class);
		Set<GraphsEnemis.Type> late = EnumSet.noneOf(GraphsEnemis.Type.class);
		// With 2000 draws per level, any type a level allows is all but sure to appear, so the
		// sets show which types a level can produce, not how often.
		for (int i = 0; i < 2000; i++) {
			early.add(DATA.getEnemyType(4));
			middle.add(DATA.getEnemyType(50));
			late.add(DATA.getEnemyType(140));
		}
		assertEquals(EnumSet.of(GraphsEnemis.Type.basic), early);
		assertEquals(EnumSet.of(GraphsEnemis.Type.basic, GraphsEnemis.Type.speed), middle);
		assertEquals(EnumSet.allOf(GraphsEnemis.Type.class), late);
	}

	@Test
	public void boxesCollideWhenTheyOverlapNotWhenTheyTouch() {
		// The touching pairs share only an edge: the second box starts at 10 where the first ends,
		// and moving it to 9 gives a one-pixel overlap that counts.
		assertFalse(DATA.isCollided(0, 0, 10, 10, 10, 0, 10, 10));
		assertTrue(DATA.isCollided(0, 0, 10, 10, 9, 0, 10, 10));
		assertFalse(DATA.isCollided(0, 0, 10, 10, 0, 10, 10, 10));
		assertTrue(DATA.isCollided(0, 0, 10, 10, 0, 9, 10, 10));
	}
}
