/* Stand-in for the old AdMob banner SDK (an ad service, not rebuilt): the banner size the code asks for. */
package com.google.ads;

public class AdSize {

	/**
	 * Holds no width or height, unlike the SDK's BANNER of 320x50.
	 */
	public static final AdSize BANNER = new AdSize();
}
