/* Stand-in for the old AdMob banner SDK (an ad service, not rebuilt): a View that shows nothing, takes no room and calls no network, so destroy() has nothing to release. */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		// Hidden at once, and loadAd does nothing, unlike the SDK's view, which fetches and shows
		// a banner.
		setVisibility(GONE);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
