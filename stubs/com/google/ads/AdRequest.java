/* Stand-in for the old AdMob banner SDK (an ad service, not rebuilt): an ad request that asks for nothing. */
package com.google.ads;

public class AdRequest {
}
