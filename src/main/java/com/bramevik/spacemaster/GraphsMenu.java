/*
 * Draws the menu screens over a field of drifting star points: the best-scores table, the sound
 * option page, or the title image. The screen is picked from flags on the shared game thread, with
 * best scores taking precedence over options. UpdateMenu moves every star left each tick. DrawMenu
 * paints the screen's image first and the stars last, so the points appear on top.
 */
package com.bramevik.spacemaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

public class GraphsMenu {

	public static final int NB_STARS = 50;
	private Context mContext;
	private GameView.GameThread mGameThread;
	
	private Bitmap mMenuBackground;
	private Bitmap mOptBack;
	private Bitmap mOptSoundOn;
    private Bitmap mOptSoundOff;
    private Bitmap mTitle;
	
	private Paint mPaintScores;
	private Star[] mStars;
	
	public GraphsMenu(Context c, GameView.GameThread gt){
		mContext = c;
		mGameThread = gt;
		
		mStars = new Star[NB_STARS];
		for(int i=0;i<NB_STARS;i++){
			mStars[i] = new Star();
		}
		
		mPaintScores = new Paint();
		mPaintScores.setColor(Color.WHITE);
		mPaintScores.setTextSize(20);
		mPaintScores.setAntiAlias(true);
		mPaintScores.setTextAlign(Align.CENTER);
		
		mMenuBackground = GraphsSprite.loadFastBitmap(mContext.getResources().getDrawable(R.drawable.menuback));
		
		Bitmap optSound = GraphsSprite.loadFastBitmap(mContext.getResources().getDrawable(R.drawable.optsound));
		// The optsound strip holds the sound-off label in its left 120x30 and the sound-on label
		// in its right 120x30.
		mOptSoundOff = Bitmap.createBitmap(optSound, 0, 0, 120, 30);
		mOptSoundOn = Bitmap.createBitmap(optSound, 120, 0, 120, 30);
		
		mOptBack  = GraphsSprite.loadSemiBitmap(mContext.getResources().getDrawable(R.drawable.back));
		
		mTitle = GraphsSprite.loadFastBitmap(mContext.getResources().getDrawable(R.drawable.title));
	}
	
	public void UpdateMenu(){
		for(int i=0;i<NB_STARS;i++){
			mStars[i].Update();
		}
	}
	
	public void DrawMenu(Canvas c){
		// Each branch paints a full image at 0,0 before its text and before the stars.
		if(mGameThread.mMenuDrawBestScores){
			c.drawBitmap(mMenuBackground, 0, 0, null);
			
			// Centre-aligned text puts names at x 140 and scores at x 350, five rows 30 pixels
			// apart.
			c.drawText("" + mGameThread.mScoreFile.getName(0), 140, 114, mPaintScores);
			c.drawText("" + mGameThread.mScoreFile.getName(1), 140, 144, mPaintScores);
			c.drawText("" + mGameThread.mScoreFile.getName(2), 140, 174, mPaintScores);
			c.drawText("" + mGameThread.mScoreFile.getName(3), 140, 204, mPaintScores);
			c.drawText("" + mGameThread.mScoreFile.getName(4), 140, 234, mPaintScores);
			
			c.drawText("" + mGameThread.mScoreFile.getScore(0), 350, 114, mPaintScores);
			c.drawText("" + mGameThread.mScoreFile.getScore(1), 350, 144, mPaintScores);
			c.drawText("" + mGameThread.mScoreFile.getScore(2), 350, 174, mPaintScores);
			c.drawText("" + mGameThread.mScoreFile.getScore(3), 350, 204, mPaintScores);
			c.drawText("" + mGameThread.mScoreFile.getScore(4), 350, 234, mPaintScores);
		}else if(mGameThread.mMenuDrawOptions){
			c.drawBitmap(mMenuBackground, 0, 0, null);
			// The sound setting is read from the score file object, so the option page always
			// reflects its stored flag.
			if(mGameThread.mScoreFile.mSound){
				c.drawBitmap(mOptSoundOn, 10, 30, null);
			}else{
				c.drawBitmap(mOptSoundOff, 10, 30, null);
			}
			c.drawBitmap(mOptBack, 340, 280, null);
		}else{
			c.drawBitmap(mTitle, 0, 0, null);
		}
		
		for(int i=0;i<NB_STARS;i++){
			mStars[i].Draw(c);
		}
	}
	
	/**
	 * A single white pixel that moves right to left across a 480x320 field.
	 */
	public class Star{
		public int x, y, speed;
		public Paint p;
		
		public Star(){
			// nextInt(4) yields 0 to 3, so the starting speed is 5 to 8 pixels per update, and the
			// start point falls anywhere in 0..479 by 0..319.
			speed = DATA.rnd.nextInt(4)+5;
			x = DATA.rnd.nextInt(480);
			y = DATA.rnd.nextInt(320);
			p = new Paint();
			p.setColor(Color.WHITE);
		}
		
		public void Draw(Canvas c){
			c.drawPoint(x, y, p);
		}
		
		public void Update(){
			x-=speed;
			// Past the left edge, a star reappears at x 470 to 569, partly beyond the right side,
			// keeping its y but slowing to 1 to 4. For example, draws of 50 and 2 give x 520 and
			// speed 3, taking 14 updates to come back below 480.
			if(x<0){
				x=DATA.rnd.nextInt(100)+470;
				speed = DATA.rnd.nextInt(4)+1;
			}
		}
	}

}
