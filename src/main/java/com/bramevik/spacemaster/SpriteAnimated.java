package com.bramevik.spacemaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class SpriteAnimated {

    private int 	x;
	private int 	y;
	private int 	height;
	private int 	weight;
	
	private int 	cFrame;
	private int 	mFrame;
	
	private int 	fps;
	
	private long 	mTime;
	private long 	cTime;
	
	private boolean finished;
	
	private Bitmap 	sprite[];
	
	public SpriteAnimated(Bitmap sprite[],int x_,int y_,int h_,int w_,int maxFrame,int fps_) {
		this.sprite=sprite;
		x=x_;
		y=y_;
		height=h_;
		weight=w_;
		mFrame=maxFrame;
		cFrame=0;
		fps=fps_;
		mTime=1000/fps;
		cTime=0;
		finished=false;
	}

	public void Draw(Canvas c) {

		if (GameTime.getTime() > cTime+mTime ){
			
			if (cFrame<mFrame){
				cFrame++;
			}
			if (cFrame==mFrame) finished=true;
			cTime=GameTime.getTime();
		}

		if (!finished)
	   		c.drawBitmap(sprite[cFrame], x-height/2+8, y-weight/2+12, null);
		
	}

	public boolean isFinish(){
		return finished;
	}
	
	
	
}
