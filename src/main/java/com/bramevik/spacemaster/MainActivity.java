/*
 * Shows the landscape start menu without a title bar. It slides four buttons into place with
 * translate animations and puts a banner ad into the pub1 container. Three buttons open web pages
 * through ACTION_VIEW intents, and the fourth starts the game activity main. The ad view is
 * created in onCreate and released in onDestroy.
 */
package com.bramevik.spacemaster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends Activity {
	
	Button mn;
	Button fb;
	Button blog;
	Button twit;
	Button _scorloop;
	Context mContext;
	AdView mAdView;
	
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // requestWindowFeature has to run before setContentView, otherwise the framework throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    setContentView(R.layout.main);
	    
	    fb	= (Button)findViewById(R.id.button01);
	    twit= (Button)findViewById(R.id.button2);
	    mn 	= (Button)findViewById(R.id.button1);
    	blog= (Button)findViewById(R.id.bloger);
    	
        // The button starts 320 px to the right of its layout position and slides back. It waits
        // 320 ms and runs for 500 ms, so it lands at 820 ms, and fillAfter keeps it at the end
        // position.
        Animation anim1 =new TranslateAnimation(320.0f,0.0f,0.0f,0.0f); 
        anim1.setStartOffset(320);
        anim1.setFillAfter(true);
        anim1.setDuration(500); 

        blog.startAnimation(anim1);

        // This button starts 100 px to the left and begins later, at 480 ms, for a 1000 ms slide.
        Animation anim11 =new TranslateAnimation(-100.0f,0.0f,0.0f,0.0f); 
        anim11.setStartOffset(480);
        anim11.setFillAfter(true);
        anim11.setDuration(1000); 

        twit.startAnimation(anim11);
        
        Animation anim2 =new TranslateAnimation(320.0f,0.0f,0.0f,0.0f); 
        anim2.setStartOffset(320);
        anim2.setFillAfter(true);
        anim2.setDuration(500); 

        fb.startAnimation(anim2);

        // This is a vertical move: the button rises from 480 px below its place.
        Animation anim3 =new TranslateAnimation(0.0f,0.0f,480.0f,0.0f); 
        anim3.setStartOffset(320);
        anim3.setFillAfter(true);
        anim3.setDuration(1000); 

        mn.startAnimation(anim3);

        
	    
        String adUnitId = "YOUR_AD_UNIT_ID";
        
        LinearLayout layout= (LinearLayout)findViewById(R.id.pub1);

        // The ad view is built in code rather than in the layout, then added to the pub1 container
        // before the request is sent.
        mAdView = new AdView(this,AdSize.BANNER,adUnitId);//taille de la pub et l'ID de la pub
        layout.addView(mAdView); 
        mAdView.loadAd(new AdRequest());
        
        fb.setOnClickListener(
	        new View.OnClickListener() {
				
	        public void onClick(View v) {
				String 		url 		= "http://www.facebook.com/pages/SampleStudio/100000000000000";
				Intent 		i 			= new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				}
			}
        );
        
        blog.setOnClickListener(
		        new View.OnClickListener() {
					
	        public void onClick(View v) {
	        	String 		url 		= "http://samplestudio-blog.example/";
				Intent 		i 			= new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				}
			}
        );
        
        twit.setOnClickListener(
		        new View.OnClickListener() {
					
	        public void onClick(View v) {
				String 		url 		= "http://twitter.com/SampleStudio";
				
				Intent 		i 			= new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				}
			}
        );

        // Starts the game screen with request code 0.
        mn.setOnClickListener(
		        new View.OnClickListener() {
					
	        public void onClick(View v) {

				Intent intent = new Intent(MainActivity.this, main.class); 
	    		startActivityForResult(intent, 0);
	        
				}
			}
        );
        
	}

	@Override
	public void onDestroy() {
		// The ad view is destroyed before super.onDestroy().
		mAdView.destroy();
		super.onDestroy();
	}

}
