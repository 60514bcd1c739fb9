/*
 * Draws and advances a level backdrop that scrolls left, fades to black and swaps to the next
 * image, plus a field of white star points drawn over it. The owner calls UpdateArea each frame
 * and then DrawArea: stars move every frame, while the backdrop moves one step only once the game
 * thread's clock has gained at least 200 since the last step. The scroll offset, backdrop index
 * and fade alpha are fields shared by both calls, and restart resets them to the first backdrop
 * with a fresh timer.
 */
package com.bramevik.spacemaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class GraphsArea 
{	
	public static final int NB_STARS = 10;
	
	//references
	private GameView.GameThread mGameThread; 
	private Context mContext;
	
	//variables
	private int 
	mXBack,
	mCurrentBack,
	mFondue,
	mFondueEffet;
	/**
	 * Game-clock reading of the last backdrop step; mFondue holds the black overlay's alpha (0 to
	 * 255) and mFondueEffet is 1 while the overlay fades back out after a switch.
	 */
	private long mTimerLevel;
	
	//classes
	private Paint mPaintFondue;
	private Bitmap[] mBackground;
	private Star[] mStars;
	
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
public GraphsArea(GameView.GameThread _GameThread, Context c)
{
	//init references
	mGameThread = _GameThread;
	// initVar reads the clock through mGameThread, so this reference must be set before it runs.
	mContext = c;
	
	//init variables
	initVar();
	// Only indices 0 to 6 get bitmaps below, and UpdateArea stops advancing at index 6.
	mBackground = new Bitmap[8];
	mStars = new Star[NB_STARS];
	
	//init star
	for(int i=0;i<NB_STARS;i++)
	{
		mStars[i] = new Star();
	}
	
	//load background
	mBackground[0] = GraphsSprite.loadFastBitmap(this.mContext.getResources().getDrawable(R.drawable.level1background));
	mBackground[1] = GraphsSprite.loadFastBitmap(this.mContext.getResources().getDrawable(R.drawable.level2background));
	mBackground[2] = GraphsSprite.loadFastBitmap(this.mContext.getResources().getDrawable(R.drawable.level3background));
	mBackground[3] = GraphsSprite.loadFastBitmap(this.mContext.getResources().getDrawable(R.drawable.level4background));
	mBackground[4] = GraphsSprite.loadFastBitmap(this.mContext.getResources().getDrawable(R.drawable.level5background));
	mBackground[5] = GraphsSprite.loadFastBitmap(this.mContext.getResources().getDrawable(R.drawable.level6background));
	mBackground[6] = GraphsSprite.loadFastBitmap(this.mContext.getResources().getDrawable(R.drawable.level7background));
}
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//----- Init Variables and stuffs
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
private void initVar()
{
	//init variables
	mXBack = 0;
	mCurrentBack = 0;
	mFondue = 0;
	mFondueEffet = 0;
	
	//init class
	mPaintFondue = new Paint();
	mPaintFondue.setColor(Color.BLACK);
	
	//init timer
	mTimerLevel = this.mGameThread.mGameTime.getTime();
}
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//----- Update in every frame
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
public void UpdateArea()
{
	//move stars
	for(int i=0;i<NB_STARS;i++)
	{
		mStars[i].Update();
	}
	
	// Steps are clock-gated, not frame-gated, so the scroll and fade speed do not follow the frame
	// rate.
	if(this.mGameThread.mGameTime.getTime() >= mTimerLevel + 200)
	{
		if(mCurrentBack < 7)
		{
			//room moving
			if(mCurrentBack < 6)
			{
				// Backdrops 0 to 5 scroll one pixel per step; backdrop 6 stays at offset 0 and
				// never starts a fade.
				mXBack -=1;
				
				//if room change, start fondu
				if(mXBack < -400)
				{
					// Worked example: fading starts at offset -401 and gains 5 per step, so it
					// reaches 255 after 51 steps at offset -451, well before the -480 cutoff.
					if(mFondue < 255)
					{
						mFondue += 5;
					}
				}
			}
			
			//switch to next background
			if(mXBack < -480 || mFondue > 254)
			{
				// Switching resets the offset and sets the fade-out flag; the same step then drops
				// alpha 255 to 250, and 50 more steps bring it to 0.
				mXBack = 0;
				mCurrentBack++;
				mFondueEffet = 1;
			}
			
			//fondu depart
			if(mFondueEffet == 1 && mFondue > 0)
			{
				//fade out the black
				mFondue -= 5;
			}
			else if(mFondueEffet == 1 && mFondue < 1)
			{
				// The flag clears one step after alpha reaches 0.
				mFondueEffet = 0;
			}
		}
		
		
		//update new timer level
		mTimerLevel = this.mGameThread.mGameTime.getTime();
		
		//apply fade alpha
		mPaintFondue.setAlpha(mFondue);
	}
}		
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//----- Draw in every frame
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
public void DrawArea(Canvas canvas)
{
	//draw room
	canvas.drawBitmap(mBackground[mCurrentBack], mXBack, 0, null);
	
	//fondu
	canvas.drawPaint(mPaintFondue);
	
	//draw stars
	for(int i=0;i<NB_STARS;i++)
	{
		// Stars are drawn after the black overlay, so the fade never dims them.
		mStars[i].Draw(canvas);
	}	
}
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//----- CLASS
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
public class Star
{
	/**
	 * Speed is pixels moved left per frame; x and y are the point's screen position.
	 */
	public int speed,x,y;
	public Paint p;
	
	public Star()
	{
		// Speed falls in 5 to 14, x in 0 to 479 and y in 0 to 319.
		speed = DATA.rnd.nextInt(10)+5;
		x = DATA.rnd.nextInt(480);
		y = DATA.rnd.nextInt(320);
		p = new Paint();
		p.setColor(Color.WHITE);
	}
	
	public void Draw(Canvas canvas)
	{
		canvas.drawPoint(x, y, p);
	}
	
	public void Update()
	{
		x-=speed;
		
		// Once past the left edge, a star respawns at DATA.SPAWN_X plus 0 to 99 with a new row and
		// speed.
		if(x < 0)
		{
			x = DATA.SPAWN_X + DATA.rnd.nextInt(100);
			y = DATA.rnd.nextInt(320);
			speed = DATA.rnd.nextInt(10)+5;
		}
	}
}

//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
//----- Restart game
//-------------------------------------------------------------------------------------------------------------------------------------------------------------------------------
public void restart()
{
	//reinit vars
	initVar();
}

}
