/*
 * Runs the game screen in full screen with a banner ad. It takes the GameView from the maingame
 * layout, gets its GameThread, switches sound and vibration on and puts the thread in the ready
 * state.
 */
package com.bramevik.spacemaster;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class main extends Activity {
	
	private GameView 		mGameView;
	private GameView.GameThread 		mGameThread;
	private AdView 		mAdView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // The volume keys then control the music stream, even when no sound is playing.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.maingame);
        
            
        String adUnitId = "YOUR_AD_UNIT_ID";
        
        LinearLayout layout= (LinearLayout)findViewById(R.id.pub1);
        mAdView = new AdView(this,AdSize.BANNER,adUnitId);//taille de la pub et l'ID de la pub
        
        layout.addView(mAdView); 
        mAdView.loadAd(new AdRequest());
        
        // get handles to the GameView from XML, and its GameThread
        mGameView 		= (GameView) findViewById(R.id.game);
        
        // The view comes from the inflated layout, so getThread can only run after setContentView.
        mGameThread 	= mGameView.getThread();
        
        mGameThread.setSound(true);
        mGameThread.setVibration(true);
        
        mGameThread.setState(GameView.GameThread.STATE_READY);

    }
	
	@Override
	public void onDestroy() {
		// Frees the banner ad view before the activity finishes tearing down.
		mAdView.destroy();
		super.onDestroy();
	}
	
	
}
