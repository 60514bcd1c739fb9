/*
 * Plays a one-shot frame animation. Each Draw moves one frame forward once 1000/fps ms of GameTime
 * have passed, and drawing stops after the last frame.
 */
package com.bramevik.spacemaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class SpriteAnimated {

    private int 	x;
	private int 	y;
	private int 	width;
	private int 	height;
	
	private int 	cFrame;
	private int 	mFrame;
	
	private int 	fps;
	
	private long 	mTime;
	private long 	cTime;
	
	private boolean finished;
	
	private Bitmap 	sprite[];
	
	public SpriteAnimated(Bitmap sprite[],int x_,int y_,int w_,int h_,int maxFrame,int fps_) {
		this.sprite=sprite;
		x=x_;
		y=y_;
		width=w_;
		height=h_;
		mFrame=maxFrame;
		cFrame=0;
		fps=fps_;
		// For example, fps 20 gives 50 ms per frame, and fps 0 divides by zero.
		mTime=1000/fps;
		cTime=0;
		finished=false;
	}

	public void Draw(Canvas c) {

		if (GameTime.getTime() > cTime+mTime ){
			
			if (cFrame<mFrame){
				cFrame++;
			}
			// The last frame drawn is index mFrame-1, so the sprite array needs at least mFrame
			// bitmaps.
			if (cFrame==mFrame) finished=true;
			cTime=GameTime.getTime();
		}

		if (!finished)
	   		c.drawBitmap(sprite[cFrame], x-width/2+8, y-height/2+12, null);
		
	}

	public boolean isFinish(){
		return finished;
	}
	
	
	
}
