/*
 * Static difficulty tables and helpers keyed by the level number: enemy count, enemy speed, a
 * randomized shot interval, a weighted enemy type pick, asteroid respawn interval and asteroid
 * speed, plus a box overlap test. The two random methods draw from one shared Random seeded from
 * the clock. Most tables step in bands of 5 or 10 levels, so results stay constant inside a band,
 * while the asteroid helpers change linearly and are clamped.
 */
package com.bramevik.spacemaster;

import java.util.Random;

public class DATA {

	/**
	 * Shared by getShootCadenceByLevel and getEnemyType; seeding from the current time gives a
	 * different sequence on each run.
	 */
	public static final Random rnd = new Random(System.currentTimeMillis());
	
	public static final int SPAWN_X = 530;

	// Touch time for each enemies
	public static final int TIMER_TOUCHTIME = 20;
	
	/**
	 * Compares centers: the boxes overlap when the center distance on each axis is below the sum
	 * of the half sizes, with odd sizes truncated by integer halving. Example: A at x 0 width 10
	 * (center 5) and B at x 8 width 10 (center 13) give a distance of 8, which is below 10, so the
	 * x axis overlaps. With B at x 10 the distance is exactly 10, so boxes that only share an edge
	 * do not collide.
	 */
	public static boolean isCollided(final int Ax, final int Ay,
			final int Awidth, final int Aheight, final int Bx, final int By,
			final int Bwidth, final int Bheight) {

		// AABB to detect XY axis collision.
		if (Math.abs(((Ax + Awidth / 2)) - ((Bx + Bwidth / 2))) < ((Awidth / 2) + (Bwidth / 2))
				&& Math.abs(((Ay + Aheight / 2)) - ((By + Bheight / 2))) < ((Aheight / 2) + (Bheight / 2)))
			return true;

		return false;
	};
	
	/**
	 * Adds one enemy every 5 levels, from 3 below level 5 up to 11 from level 40 on; negative
	 * levels fall into the first band.
	 */
	public static int getNbEnemisByLevel(int level) {
		int nbEnemis;
		
		if (level < 5) {
			nbEnemis = 3;
		} else if (level < 10) {
			nbEnemis = 4;
		} else if (level < 15) {
			nbEnemis = 5;
		} else if (level < 20) {
			nbEnemis = 6;
		} else if (level < 25) {
			nbEnemis = 7;
		} else if (level < 30) {
			nbEnemis = 8;
		} else if (level < 35) {
			nbEnemis = 9;
		} else if (level < 40) {
			nbEnemis = 10;
		} else {
			nbEnemis = 11;
		}
		
		return nbEnemis;
	}
	
	/**
	 * Starts at 2 below level 5, then rises by one every 10 levels and reaches its cap of 6 at
	 * level 35.
	 */
	public static int getSpeedEnemyByLevel(int level) {
		int nbSpeed;
		
		if (level < 5) {
			nbSpeed = 2;
		} else if (level < 15) {
			nbSpeed = 3;
		} else if (level < 25) {
			nbSpeed = 4;
		} else if (level < 35) {
			nbSpeed = 5;
		} else {
			nbSpeed = 6;
		}
		
		return nbSpeed;
	}
	
	/**
	 * Returns a base plus a random offset in [0, bound). The base drops by 100 every 5 levels,
	 * from 3000 down to 1000 at level 100, and after that the bound shrinks. Example: level 12
	 * gives 2800 plus 0..1999, so 2800..4799; level 140 or more gives 1000..1599. Levels 110 to
	 * 119 share the same range.
	 */
	public static int getShootCadenceByLevel(int level) {
		int cadence;
		
		if (level < 5) {
			cadence = 3000 + rnd.nextInt(2000);
		} else if (level < 10) {
			cadence = 2900 + rnd.nextInt(2000);
		} else if (level < 15) {
			cadence = 2800 + rnd.nextInt(2000);
		} else if (level < 20) {
			cadence = 2700 + rnd.nextInt(2000);
		} else if (level < 25) {
			cadence = 2600 + rnd.nextInt(2000);
		} else if (level < 30) {
			cadence = 2500 + rnd.nextInt(2000);
		} else if (level < 35) {
			cadence = 2400 + rnd.nextInt(2000);
		} else if (level < 40) {
			cadence = 2300 + rnd.nextInt(2000);
		} else if (level < 45) {
			cadence = 2200 + rnd.nextInt(2000);
		} else if (level < 50) {
			cadence = 2100 + rnd.nextInt(2000);
		} else if (level < 55) {
			cadence = 2000 + rnd.nextInt(2000);
		} else if (level < 60) {
			cadence = 1900 + rnd.nextInt(2000);
		} else if (level < 65) {
			cadence = 1800 + rnd.nextInt(2000);
		} else if (level < 70) {
			cadence = 1700 + rnd.nextInt(2000);
		} else if (level < 75) {
			cadence = 1600 + rnd.nextInt(2000);
		} else if (level < 80) {
			cadence = 1500 + rnd.nextInt(2000);
		} else if (level < 85) {
			cadence = 1400 + rnd.nextInt(2000);
		} else if (level < 90) {
			cadence = 1300 + rnd.nextInt(2000);
		} else if (level < 95) {
			cadence = 1200 + rnd.nextInt(2000);
		} else if (level < 100) {
			cadence = 1100 + rnd.nextInt(2000);
		} else if (level < 105) {
			cadence = 1000 + rnd.nextInt(2000);
		} else if (level < 110) {
			cadence = 1000 + rnd.nextInt(1800);
		} else if (level < 115) {
			cadence = 1000 + rnd.nextInt(1600);
		} else if (level < 120) {
			cadence = 1000 + rnd.nextInt(1600);
		} else if (level < 125) {
			cadence = 1000 + rnd.nextInt(1400);
		} else if (level < 130) {
			cadence = 1000 + rnd.nextInt(1200);
		} else if (level < 135) {
			cadence = 1000 + rnd.nextInt(1000);
		} else if (level < 140) {
			cadence = 1000 + rnd.nextInt(800);
		} else {
			cadence = 1000 + rnd.nextInt(600);
		}
		
		return cadence;
	}
	
	/**
	 * The draw range widens by one every 5 levels. Below level 5 the draw is 0..9, so the result
	 * is always basic. Speed first becomes possible at level 5, with 1 chance in 11, and strong
	 * first at level 55. At level 140 or more the odds are 10/38 basic, 10/38 speed and 18/38
	 * strong.
	 */
	public static GraphsEnemis.Type getEnemyType(int level) {
		int typeoftype;
		
		if (level < 5) {
			typeoftype = rnd.nextInt(10);
		} else if (level < 10) {
			typeoftype = rnd.nextInt(11);
		} else if (level < 15) {
			typeoftype = rnd.nextInt(12);
		} else if (level < 20) {
			typeoftype = rnd.nextInt(13);
		} else if (level < 25) {
			typeoftype = rnd.nextInt(14);
		} else if (level < 30) {
			typeoftype = rnd.nextInt(15);
		} else if (level < 35) {
			typeoftype = rnd.nextInt(16);
		} else if (level < 40) {
			typeoftype = rnd.nextInt(17);
		} else if (level < 45) {
			typeoftype = rnd.nextInt(18);
		} else if (level < 50) {
			typeoftype = rnd.nextInt(19);
		} else if (level < 55) {
			typeoftype = rnd.nextInt(20);
		} else if (level < 60) {
			typeoftype = rnd.nextInt(21);
		} else if (level < 65) {
			typeoftype = rnd.nextInt(22);
		} else if (level < 70) {
			typeoftype = rnd.nextInt(23);
		} else if (level < 75) {
			typeoftype = rnd.nextInt(24);
		} else if (level < 80) {
			typeoftype = rnd.nextInt(25);
		} else if (level < 85) {
			typeoftype = rnd.nextInt(26);
		} else if (level < 90) {
			typeoftype = rnd.nextInt(27);
		} else if (level < 95) {
			typeoftype = rnd.nextInt(28);
		} else if (level < 100) {
			typeoftype = rnd.nextInt(29);
		} else if (level < 105) {
			typeoftype = rnd.nextInt(30);
		} else if (level < 110) {
			typeoftype = rnd.nextInt(31);
		} else if (level < 115) {
			typeoftype = rnd.nextInt(32);
		} else if (level < 120) {
			typeoftype = rnd.nextInt(33);
		} else if (level < 125) {
			typeoftype = rnd.nextInt(34);
		} else if (level < 130) {
			typeoftype = rnd.nextInt(35);
		} else if (level < 135) {
			typeoftype = rnd.nextInt(36);
		} else if (level < 140) {
			typeoftype = rnd.nextInt(37);
		} else {
			typeoftype = rnd.nextInt(38);
		}
		
		// Values 0-9 map to basic, 10-19 to speed, and 20 or more to strong.
		return typeoftype < 10 ? GraphsEnemis.Type.basic : typeoftype < 20 ? GraphsEnemis.Type.speed : GraphsEnemis.Type.strong;
	}
	
	public static long getAsteroidRespawnCadence(int level) {
		// Drops by 100 per level. Example: level 30 gives 10000 - 3000 = 7000; the floor of 2000
		// applies from level 80 on.
		long rspCadence = 10000 - level * 100;
		
		if (rspCadence < 2000) {
			rspCadence = 2000;
		}
		
		return rspCadence;
	}
	
	public static int getAsteroidSpeed(int level) {
		// Integer division raises the speed once every 15 levels: level 14 gives 2 and level 15
		// gives 3. The cap of 13 is reached at level 165.
		int speedAst = 2 + level / 15;
		if (speedAst > 13) speedAst = 13;
		return speedAst;
	}
	
	
}
