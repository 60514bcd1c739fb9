/*
 * Holds the player ship's position, its shots, its bonus states and its own explosion sprites. It
 * resolves every collision involving the ship or its shots against the lists owned by
 * GraphsEnemis. Each tick UpdatePlayer receives a position, mirrors it into mXPlayer/mYPlayer and
 * checks contact with enemies, bonuses and asteroids. UpdateShoots fires on a timer while mControl
 * is set, then moves and tests every shot. UpdateBonusEffect ends each bonus five seconds of game
 * time after pickup. Score, sound and killPlayer go through the shared thread, and restart resets
 * all state except the loaded bitmaps.
 */
package com.bramevik.spacemaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Iterator;

public class GraphsPlayer {

	public static final int PLAYER_HEIGHT = 35;
	
	private GameView.GameThread mGameThread;
	private GraphsEnemis mEnemis;
	private Context mContext;
	
	public int x, y;
	
	private int mWidth, mHeight;
	private int playerFrame;
	private long playerFrameTimer;
	private Bitmap[] mSpritePlayer;
	public Bitmap mShield;
	private Bitmap mSpriteShootWeapon0;
	private Bitmap mSpriteShootWeapon1;
	private Bitmap mSpriteShoot;
	
	private int mCadenceShoot;
	private long mTimerShoot;
	
	private ArrayList<GraphsShoot> mShoots;
	private ArrayList<SpriteAnimated> explosion;
	
	public Bitmap[] sExplosion;
	public Bitmap[] sImpact;
	
	public boolean explosionPlayed;
	public boolean mDead;
	
	public boolean mBonusSpeed, mBonusShield, mBonusShootBoost, mBonusWeapon1;
	public long mBonusSpeedTimer, mBonusShieldTimer, mBonusShootBoostTimer, mBonusWeapon1Timer;
	
	public GraphsPlayer(Context c, GraphsEnemis e, GameView.GameThread gt){
		mEnemis = e;
		mGameThread = gt;
		mContext = c;
		// initVar must run before the crops below, because it sets mWidth and mHeight, which they
		// use; it also writes the start position into the thread.
		initVar();
		
		Bitmap sprites = GraphsSprite.loadSemiBitmap(mContext.getResources().getDrawable(R.drawable.spaceship));
		mSpritePlayer = new Bitmap[4];
		// Frames sit 48 pixels apart in the strip, matching mWidth, and each is 48x35.
		mSpritePlayer[0] = Bitmap.createBitmap(sprites, 0, 0, mWidth, mHeight);
		mSpritePlayer[1] = Bitmap.createBitmap(sprites, 48, 0, mWidth, mHeight);
		mSpritePlayer[2] = Bitmap.createBitmap(sprites, 96, 0, mWidth, mHeight);
		mSpritePlayer[3] = Bitmap.createBitmap(sprites, 144, 0, mWidth, mHeight);
		
		mSpriteShootWeapon0 = GraphsSprite.loadSemiBitmap(mContext.getResources().getDrawable(R.drawable.shoot02));
		mSpriteShootWeapon1 = GraphsSprite.loadSemiBitmap(mContext.getResources().getDrawable(R.drawable.shoot03));
		mSpriteShoot = mSpriteShootWeapon0;
		
		mShield = GraphsSprite.loadSemiBitmap(mContext.getResources().getDrawable(R.drawable.shied));
		
		Bitmap theExplosion = GraphsSprite.loadSemiBitmap(mContext.getResources().getDrawable(R.drawable.sprite_explode));
		sExplosion = new Bitmap[16];
		for(int i=0;i<16;i++){
			// Sixteen 75x95 frames, frame i starting at x = i*75, so the strip needs 1200 pixels
			// of width.
			sExplosion[i] = Bitmap.createBitmap(theExplosion, i*75, 0, 75, 95);
		}
		
		Bitmap impact = GraphsSprite.loadSemiBitmap(mContext.getResources().getDrawable(R.drawable.impact));
		sImpact = new Bitmap[5];
		for(int i=0;i<5;i++){
			sImpact[i] = Bitmap.createBitmap(impact, i*30, 0, 30, 30);
		}
	}
	
	private void initVar(){
		mDead = false;
		explosionPlayed = false;
		mBonusSpeed = mBonusShield = mBonusShootBoost = mBonusWeapon1 = false;
		mWidth = 48;
		mHeight = PLAYER_HEIGHT;
		x = 30;
		y = 150;
		
		playerFrame = 0;
		playerFrameTimer = System.currentTimeMillis();
		
		mGameThread.mXPlayer = x;
		mGameThread.mYPlayer = y;
		
		// Milliseconds between shots; the speed bonus sets it to 200 and its expiry restores 400.
		mCadenceShoot = 400;
		mShoots = new ArrayList<>();
		explosion = new ArrayList<>();
		
		mTimerShoot = System.currentTimeMillis();
	}
	
	public void UpdatePlayer(int _x, int _y){
		x = _x;
		y = _y;
		
		mGameThread.mXPlayer = x;
		mGameThread.mYPlayer = y;
		
		for(Iterator<GraphsEnemis.Enemis> itEnemis=mEnemis.getEnemisList().iterator();itEnemis.hasNext();){
			GraphsEnemis.Enemis e = itEnemis.next();
			if(e != null){
				if(!e.mDead){
					// Touching an enemy marks it dead and adds 50 points even under a shield; only
					// without a shield does the player die.
					if(DATA.isCollided(x, y, mWidth, mHeight, e.x, e.y, e.width, e.height)){
						e.mDead=true;
						mGameThread.mSounds.playSound(GameSounds.SOUND_EXPLOSION);
						if(!mBonusShield)mGameThread.killPlayer();
						mGameThread.mCurrentScore+=50;
					}
				}
			}
		}
		
		for(Iterator<GraphsEnemis.Bonus> itBonus = mEnemis.getBonusList().iterator();itBonus.hasNext();){
			GraphsEnemis.Bonus e = itBonus.next();
			if(e != null){
				if(!e.hited){
					// Bonuses are tested with a fixed 30x30 box at xBonus,yBonus.
					if(DATA.isCollided(x, y, mWidth, mHeight, e.xBonus, e.yBonus, 30, 30)){
						e.hited=true;
						mGameThread.mSounds.playSound(GameSounds.SOUND_BONUS);
						
						// Types 0, 1 and 2 only add 100, 200 or 300 points. Types 3 to 6 start
						// timed effects stamped with mGameTime. Any other value still plays the
						// sound and shows the score, but has no effect.
						switch(e.mBonusType){
							case 1:
								mGameThread.mCurrentScore+=200;
							break;
							
							case 2:
								mGameThread.mCurrentScore+=300;
							break;
							
							case 0:
								mGameThread.mCurrentScore+=100;
							break;
							
							case 3:
								mGameThread.mSounds.playSound(GameSounds.SOUND_SHIELD);
								mBonusShield = true;
								mBonusShieldTimer = mGameThread.mGameTime.getTime();
							break;
							
							case 4:
								mBonusSpeed = true;
								mCadenceShoot=200;
								mBonusSpeedTimer = mGameThread.mGameTime.getTime();
							break;
							
							case 5:
								mBonusShootBoost = true;
								mBonusShootBoostTimer = mGameThread.mGameTime.getTime();
							break;
							
							case 6:
								mBonusWeapon1 = true;
								mBonusWeapon1Timer = mGameThread.mGameTime.getTime();
							break;
						}
						e.afficheScore = true;
						e.timerAfficheScore = System.currentTimeMillis();
					}
				}
				
				// A collected bonus leaves the list only once afficheScore is false, so it stays
				// listed while that flag is set after pickup.
				if(e.hited){
					if(!e.afficheScore){
						itBonus.remove();
					}
				}
			}			
		}
		
		for(Iterator<GraphsEnemis.Asteroid> itAsteroid = mEnemis.getAsteroids().iterator();itAsteroid.hasNext();){
			GraphsEnemis.Asteroid a = itAsteroid.next();
			if(a != null){
				// Asteroids are tested even when already marked dead. Under a shield, the asteroid
				// is marked dead with no score and the player is unharmed.
				if(DATA.isCollided(x, y, mWidth, mHeight, a.x, a.y, a.width, a.height)){
					if(!mBonusShield){
						mGameThread.mSounds.playSound(GameSounds.SOUND_EXPLOSION);
						mGameThread.killPlayer();
						continue;
					}else{
						a.mDead=true;
					}
				}
			}
		}
	}
	
	/**
	 * Each bonus lasts 5000 ms of mGameTime from its stamp: picked up at 12000, it ends on the
	 * first call at or after 17000. A second pickup of the same type restamps the timer and
	 * extends it.
	 */
	public void UpdateBonusEffect(){
		if(mBonusSpeed){
			if(mGameThread.mGameTime.getTime() >= (mBonusSpeedTimer + 5000L)){
				mCadenceShoot = 400;
				mBonusSpeed = false;
			}
		}
		
		if(mBonusShield){
			if(mGameThread.mGameTime.getTime() >= (mBonusShieldTimer + 5000L)){
				mBonusShield = false;
			}
		}
		
		if(mBonusShootBoost){
			if(mGameThread.mGameTime.getTime() >= (mBonusShootBoostTimer + 5000L)){
				mBonusShootBoost = false;
			}
		}
		
		if(mBonusWeapon1){
			if(mGameThread.mGameTime.getTime() >= (mBonusWeapon1Timer + 5000L)){
				mBonusWeapon1 = false;
			}
		}
	}
	
	public void DrawPlayer(Canvas c){
		if(!mDead){
			// The ship animation steps one frame per 100 ms of wall-clock time and wraps from 3 to
			// 0, whatever the draw rate.
			if(System.currentTimeMillis()>=playerFrameTimer+100){
				playerFrame++;
				if(playerFrame>3)playerFrame=0;
				
				playerFrameTimer = System.currentTimeMillis();
			}
			
			c.drawBitmap(mSpritePlayer[playerFrame], x, y, null);
			
			// The shield bitmap is drawn 5 pixels up and left of the ship.
			if(mBonusShield)c.drawBitmap(mShield, x-5, y-5, null);
		}
		
		// Explosions keep drawing after death; each one is removed on the first frame it reports
		// finished.
		for(Iterator<SpriteAnimated> itE = explosion.iterator(); itE.hasNext();){
			SpriteAnimated e = itE.next();
			if(e.isFinish()){
				itE.remove();
				continue;
			}else{
				e.Draw(c);
			}
		}
	}
	
	public void UpdateShoots(){
		if(mGameThread.mControl && !mDead){
			// Fires at most once per mCadenceShoot ms: about 2.5 shots a second normally, or 5
			// with the speed bonus.
			if(System.currentTimeMillis() >= mTimerShoot+mCadenceShoot){
				mTimerShoot = System.currentTimeMillis();
				CreateShoot();
			}
		}
		
		try{
			shoots: for(Iterator<GraphsShoot> it = mShoots.iterator(); it.hasNext();){
				GraphsShoot gs = it.next();
				gs.update();
				
				// Shots move 30 pixels per update and are dropped once their left edge reaches
				// 530.
				if(gs.x >= 530){
					it.remove();
					continue;
				}else{
					
					for(Iterator<GraphsEnemis.Enemis> itEnemis=mEnemis.getEnemisList().iterator();itEnemis.hasNext();){
						GraphsEnemis.Enemis e = itEnemis.next();
						if(e != null){
							if(!e.mDead){
								if(DATA.isCollided(gs.x, gs.y, gs.width, gs.height, e.x, e.y, e.width, e.height)){
									//Une vie en moins
									e.live--;
									// A normal shot is removed on its first enemy hit, and the
									// labelled continue moves to the next shot. An ultimateShoot
									// keeps going and can hit every enemy and asteroid it overlaps
									// in the same update.
									if(!gs.ultimateShoot)it.remove();
									//Test s'il reste des vies
									if(e.live<1){
										//Plus de vie : on explose
										e.mDead=true;
										mGameThread.mSounds.playSound(GameSounds.SOUND_EXPLOSION);
										e.afficheScore = true;
										e.timerAfficheScore = System.currentTimeMillis();
										mGameThread.mCurrentScore+=50;
									}else{
										//Sinon animation d'impact
										mEnemis.explosion.add(new SpriteAnimated(sImpact, e.x, e.y, 30, 30, 5, 50));
									}
									if(!gs.ultimateShoot)continue shoots;
								}
							}
						}
					}
					
					for(Iterator<GraphsEnemis.Asteroid> itAsteroid = mEnemis.getAsteroids().iterator();itAsteroid.hasNext();){
						GraphsEnemis.Asteroid a = itAsteroid.next();
						if(a != null){
							if(DATA.isCollided(gs.x, gs.y, gs.width, gs.height, a.x, a.y, a.width, a.height)){
								// A normal shot that hits an asteroid is destroyed with an impact
								// on this class's list, and the asteroid is left as it is; only an
								// ultimateShoot marks asteroids dead.
								if(!gs.ultimateShoot){
									explosion.add(new SpriteAnimated(sImpact, gs.x, gs.y, 30, 30, 5, 50));
									mGameThread.mSounds.playSound(GameSounds.SOUND_SHOOT2);
									it.remove();
									continue shoots;
								}else{
									a.mDead=true;
								}
							}
						}
					}					
				}
			}
		}catch(Exception e){}
	}
	
	public void killPlayer(){
		// The mDead guard adds the explosion once per life; initVar clears mDead on restart.
		if(!mDead){
			mDead=true;
			explosionPlayed=true;
			explosion.add(new SpriteAnimated(sExplosion, x, y, 75, 95, 16, 50));
		}
	}
	
	/**
	 * Weapon1 switches to the alternate sprite and passes ultimate=true to each shot.
	 */
	public void CreateShoot(){
		if(mBonusWeapon1){
			mSpriteShoot = mSpriteShootWeapon1;
            mGameThread.mSounds.playSound(GameSounds.SOUND_SHOOT3);
		}else{
			mSpriteShoot = mSpriteShootWeapon0;
		}
		
		// Boost adds two shots 15 pixels above and below the centre line: at y 150 with height 35,
		// the centres are 152, 167 and 182.
		if(mBonusShootBoost){
			mShoots.add(new GraphsShoot(mSpriteShoot, x+mWidth, (y+(mHeight/2))-15, mBonusWeapon1));
			mShoots.add(new GraphsShoot(mSpriteShoot, x+mWidth, (y+(mHeight/2))+15, mBonusWeapon1));
		}
		
		GraphsShoot gs = new GraphsShoot(mSpriteShoot, x+mWidth, y+(mHeight/2), mBonusWeapon1);
		mShoots.add(gs);
	}
	
	public void DrawShoots(Canvas c){
		try{
			for(Iterator<GraphsShoot> it = mShoots.iterator(); it.hasNext();){
				GraphsShoot gs = it.next();
				if(gs != null)gs.draw(c);
			}
		}catch(Exception e){}
	}
	
	public class GraphsShoot{
		public int x, y, speed, width, height;
		public Bitmap sprite;
		public boolean ultimateShoot;
		
		public GraphsShoot(Bitmap _s, int _x, int _y, boolean ultimate){
			sprite=_s;
			width = 32;
			height = 16;
			// Takes a centre point and stores the top-left of the 32x16 box, so centre 78,167
			// gives x 62, y 159.
			x = _x-(width/2);
			y = _y-(height/2);
			ultimateShoot = ultimate;
			speed = 30;
		}
		
		public void update(){
	    	x+=speed;
	    }
		
	    public void draw(Canvas canvas) {
	    	canvas.drawBitmap(sprite, x, y, null);
	    }
	}

	/**
	 * Lets other code check the shield, for example to skip damage, without touching the public
	 * flag.
	 */
	public boolean isShielded(){
		return mBonusShield;
	}
	
	public void restart(){
		initVar();
	}
}
