/*
 * Static helper that returns the current wall-clock milliseconds and also stores them in a shared
 * static field.
 */
package com.bramevik.spacemaster;

public class GameTime {

	private static long time;
	
	public static long getTime() {
		time = System.currentTimeMillis();
		return time;
	}
	
}
