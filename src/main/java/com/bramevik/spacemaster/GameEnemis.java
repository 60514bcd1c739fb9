/*
 * Activity that shows the imain layout, builds a banner AdView, adds it to the pub1 container and
 * requests an ad in onCreate, then destroys the ad view in onDestroy.
 */
package com.bramevik.spacemaster;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class GameEnemis extends Activity {
	private AdView mAdView;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.imain);

		// Create the adView
		LinearLayout layout = (LinearLayout) findViewById(R.id.pub1);
		String publisherId = "YOUR_ADMOB_PUBLISHER_ID";
		mAdView = new AdView(this, AdSize.BANNER, publisherId);
		layout.addView(mAdView);
		mAdView.loadAd(new AdRequest());

	}

	@Override
	public void onDestroy() {
		// Frees the ad view before the activity's own teardown runs.
		mAdView.destroy();
		super.onDestroy();
	}
}
