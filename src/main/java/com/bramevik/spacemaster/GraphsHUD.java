/*
 * Loads the heads-up images once, cutting sub-images out of the hud and digit strips, and then
 * each frame draws one of four screens. The screen is chosen from flags read off the shared game
 * thread: the name-entry keyboard, the best-scores table, the game-over picture, or the in-play
 * bar with level, score, pause marker and a start countdown. While playing, the countdown sprite
 * is drawn until it reports finished. From then on every frame calls launchGame on the thread.
 * restart rebuilds the countdown and the background paint so that a new game shows the countdown
 * again.
 */
package com.bramevik.spacemaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;

public class GraphsHUD {

	public static final int DEADZONE_FRONT = 35;
	public static final int DEADZONE_BOTTOM = 305;
	
	private Context mContext;
	private GameView.GameThread mGameThread;
	private Paint mPaintBackground;
	
	public Bitmap mKeyboardLayout;
	private Bitmap mHUDBitmapLevel, mHUDBitmapScore, mPause;
	private Bitmap mGameOverDisplay;
	private Bitmap mScoreView;
	private Paint mPaintHUD;
	private Paint mPaintScores;
	
	public Bitmap[] mChiffres;
	public SpriteAnimated mCompteur;
	
	public GraphsHUD(Context c, GameView.GameThread gt){
		mContext = c;
		mGameThread = gt;
		
		mGameOverDisplay = GraphsSprite.loadSemiBitmap(mContext.getResources().getDrawable(R.drawable.gameover));
		
		Bitmap spritesHUD = GraphsSprite.loadSemiBitmap(mContext.getResources().getDrawable(R.drawable.hud));
		// The hud strip holds two 80x20 labels side by side: level at x 0 to 79 and score at x 80
		// to 159.
		mHUDBitmapLevel = Bitmap.createBitmap(spritesHUD, 0, 0, 80, 20);
		mHUDBitmapScore = Bitmap.createBitmap(spritesHUD, 80, 0, 80, 20);
		
		mPause = GraphsSprite.loadSemiBitmap(mContext.getResources().getDrawable(R.drawable.pause));
		
		mKeyboardLayout = GraphsSprite.loadSemiBitmap(mContext.getResources().getDrawable(R.drawable.keyboardlayout));
		mScoreView = GraphsSprite.loadSemiBitmap(mContext.getResources().getDrawable(R.drawable.scoresview));
		
		mPaintHUD = new Paint();
		mPaintHUD.setColor(Color.WHITE);
		mPaintHUD.setTextSize(14);
		mPaintHUD.setAntiAlias(true);
		
		mPaintScores = new Paint();
		mPaintScores.setColor(Color.BLACK);
		mPaintScores.setTextSize(20);
		mPaintScores.setAntiAlias(true);
		mPaintScores.setTextAlign(Align.CENTER);
		
		// Three 30x30 frames are cut left to right, frame i starting at x = i*30, so frame 2 spans
		// x 60 to 89; a strip narrower than 90 pixels makes createBitmap throw.
		Bitmap chiffres = GraphsSprite.loadSemiBitmap(mContext.getResources().getDrawable(R.drawable.chiffres));
		mChiffres = new Bitmap[3];
		
		for(int i=0;i<3;i++){
			mChiffres[i] = Bitmap.createBitmap(chiffres, i*30, 0, 30, 30);
		}
		
		initVar();
	}

	/**
	 * Runs from the constructor only after mChiffres is filled, since the countdown is built from
	 * it, and again from restart to give each game a new countdown object.
	 */
	private void initVar(){
		mPaintBackground = new Paint();
		mPaintBackground.setColor(Color.BLACK);
		mPaintBackground.setAlpha(100);
		mPaintBackground.setAntiAlias(false);
		
		mCompteur = new SpriteAnimated(mChiffres, 240, 160, 30, 30, 3, 1);
	}
	
	public void DrawHUD(Canvas c){
		mPaintHUD.setStyle(Style.FILL);
		
		// Game-over flags are checked in order: EnterScore wins over ShowScores, and the plain
		// game-over image shows only when both are false.
		if(mGameThread.GameOver){
			if(mGameThread.EnterScore){
                c.drawBitmap(mKeyboardLayout, 0, 0, null);
			}else if(mGameThread.ShowScores){
				c.drawBitmap(mScoreView, 0, 0, null);
				// The paint is centre-aligned, so each x is the middle of its string: names
				// centred at 140 and scores at 350, five rows 30 pixels apart from 114 to 234.
				c.drawText("Your score : " + mGameThread.mCurrentScore, 240, 264, mPaintScores);
				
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
			}else{
				// Centred on 240,160 by subtracting half the bitmap size; a 200x100 image would be
				// drawn at 140,110.
				c.drawBitmap(mGameOverDisplay, 240-mGameOverDisplay.getWidth()/2, 160-mGameOverDisplay.getHeight()/2, null);
			}
		}else{
            // Once isFinish turns true, launchGame is called on every later frame of this branch,
            // not just once.
            if(!mCompteur.isFinish()){
				mCompteur.Draw(c);
            }else{
            	mGameThread.launchGame();
			}
			
			c.drawBitmap(mHUDBitmapLevel, 10, 10, null);
			// mPaintHUD is left-aligned, so each number starts just right of its label: the level
			// label spans x 10 to 90 with text at 95, and the score label spans 120 to 200 with
			// text at 205. Baseline 25 sits near the bottom of the 20-pixel rows that start at y
			// 10.
			c.drawText(""+mGameThread.mCurrentLevel, 95, 25, mPaintHUD);
			c.drawBitmap(mHUDBitmapScore, 120, 10, null);
			c.drawText(""+mGameThread.mCurrentScore, 205, 25, mPaintHUD);

			if(mGameThread.mPause)c.drawBitmap(mPause, 195, 155, null);
		}
	}
	
	public void restart(){
		initVar();
	}
}
