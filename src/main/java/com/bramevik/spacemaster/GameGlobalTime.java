/*
 * Instance helper that returns the current wall-clock milliseconds and keeps the last reading in
 * mTime.
 */
package com.bramevik.spacemaster;

public class GameGlobalTime {

	private long mTime;

	public long getTime() {
		mTime = System.currentTimeMillis();
		return mTime;
	}
}
