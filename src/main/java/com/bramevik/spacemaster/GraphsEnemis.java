/*
 * Holds the enemy, bonus and asteroid sprites and lists for the game view and runs their per-frame
 * update and draw passes. The constructor cuts every sprite out of sheet bitmaps once, and the
 * spawn methods hand those shared bitmaps to new Enemis, Bonus and Asteroid objects. Enemy waves,
 * one random bonus per wave and timed asteroids are spawned from the Update methods while the game
 * thread's mControl is set. Dead enemies and destroyed asteroids queue a SpriteAnimated into the
 * shared explosion list, which DrawEnemis plays and prunes. Enemy shots test hits against the
 * player through the game thread and against the asteroid list held here.
 */
package com.bramevik.spacemaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Iterator;

public class GraphsEnemis
{
	//****************************************************************
	//						variables
	//****************************************************************
	//Graphs
	private Bitmap mSpriteEnemis,mSpriteEnemis2,mSpriteEnemis3,mSpriteShoot,mSpriteScore,mAsteroidSprite;
	/**
	 * The first three are the floating score labels for score bonuses; the rest are the pickup
	 * icons, one per bonus type.
	 */
	public Bitmap mBonusScore100,mBonusScore200,mBonusScore300,mBonusScore1,mBonusScore2,mBonusScore3,mBonusPower,
		mBonusShield,mBonusShootP,mBonusShootW;
	/**
	 * Sixteen 75x95 explosion frames shared by every SpriteAnimated created for a kill.
	 */
	public Bitmap[] sExplosion;
	
	//Tables
	public ArrayList<SpriteAnimated> explosion;
	/**
	 * Enemies stay in this list after death until their shots are gone and their score label has
	 * finished.
	 */
	private ArrayList<Enemis> mEnemis;
	private ArrayList<Bonus> mBonusList;
	private ArrayList<Asteroid> mAsteroidList;
	
	private boolean mAllDied;
	/**
	 * True until the first update with mControl set, which starts the asteroid timer.
	 */
	private boolean FirstRunning;
	private GameView.GameThread mGameThread;
	/**
	 * Time of the last asteroid spawn, in milliseconds.
	 */
	private long mAsteroidTimer;
	
	//Constructor
	public GraphsEnemis(Context context,GameView.GameThread gameThread)
	{
		// Kept because spawn, speed and cadence values are all read from the thread's
		// mCurrentLevel.
		mGameThread=gameThread;
		
		//init variables
		initVar();
		
		/*---------------------------------------------------------------*/
		//Load graphs
		Bitmap theBitmap;
		Drawable theDrawable= context.getResources().getDrawable(R.drawable.monsters);
		// Each sheet is loaded once and then sliced into fixed-size frames with
		// Bitmap.createBitmap.
		theBitmap= GraphsSprite.loadSemiBitmap(theDrawable);
		//Monsters
		mSpriteEnemis=Bitmap.createBitmap(theBitmap, 0, 0, 48,32);
		mSpriteEnemis2=Bitmap.createBitmap(theBitmap, 48, 0, 48,32);
		mSpriteEnemis3=Bitmap.createBitmap(theBitmap, 96, 0, 48,32);
		
		theDrawable= context.getResources().getDrawable(R.drawable.shoot01);
		theBitmap= GraphsSprite.loadSemiBitmap(theDrawable);
		mSpriteShoot=theBitmap;
		
		theDrawable= context.getResources().getDrawable(R.drawable.score);
		theBitmap= GraphsSprite.loadSemiBitmap(theDrawable);
		// The score sheet holds four 80x30 labels; the first is shared by every power-up and every
		// enemy kill.
		mSpriteScore=Bitmap.createBitmap(theBitmap, 0, 0, 80,30);	
		mBonusScore100=Bitmap.createBitmap(theBitmap, 80, 0, 80,30);
		mBonusScore200=Bitmap.createBitmap(theBitmap, 160, 0, 80,30);
		mBonusScore300=Bitmap.createBitmap(theBitmap, 240, 0, 80,30);	
		
		theDrawable= context.getResources().getDrawable(R.drawable.bonus);
		theBitmap= GraphsSprite.loadSemiBitmap(theDrawable);
		// The bonus sheet holds seven 30x30 icons in the same order as the bonus type numbers 0 to
		// 6.
		mBonusScore1=Bitmap.createBitmap(theBitmap, 0, 0, 30, 30);
		mBonusScore2=Bitmap.createBitmap(theBitmap, 30, 0, 30,30);
		mBonusScore3=Bitmap.createBitmap(theBitmap, 60, 0, 30,30);
		mBonusPower=Bitmap.createBitmap(theBitmap, 90, 0, 30,30);	
		mBonusShield=Bitmap.createBitmap(theBitmap, 120, 0, 30, 30);
		mBonusShootP=Bitmap.createBitmap(theBitmap, 150, 0, 30,30);
		mBonusShootW=Bitmap.createBitmap(theBitmap, 180, 0, 30,30);
		
		theDrawable= context.getResources().getDrawable(R.drawable.asteroid);
		theBitmap= GraphsSprite.loadSemiBitmap(theDrawable);
		mAsteroidSprite=theBitmap;
		
		theDrawable= context.getResources().getDrawable(R.drawable.sprite_explode);
		theBitmap= GraphsSprite.loadSemiBitmap(theDrawable);
		sExplosion= new Bitmap[16];
		// Frame i starts at x = i*75, so frame 3 covers pixels 225 to 299 of the strip.
		for(int i=0;i<16;i++)
			sExplosion[i]= Bitmap.createBitmap(theBitmap, (i*75), 0, 75,95);	

	}
	
	//Init variables
	public void initVar()
	{
		// Builds fresh, empty lists rather than clearing the old ones, so references obtained
		// earlier through the getters keep the old contents.
		mEnemis= new ArrayList<Enemis>();
		explosion = new ArrayList<SpriteAnimated>();
		mBonusList= new ArrayList<Bonus>();
		mAsteroidList= new ArrayList<Asteroid>();
		mAllDied=false;
		// Makes the next UpdateAsteroids call restart the asteroid timer.
		FirstRunning=true;
	}
	
	//Spawn a bonus
	public void spawnBonus()
	{	
		// Picks one of seven bonus types with equal odds; every case starts the bonus at
		// DATA.SPAWN_X and at a y from 30 to 269.
		switch(DATA.rnd.nextInt(7))
		{
			case 0://Score type1
				Bonus bonus0 = new Bonus(mBonusScore100);
				bonus0.xBonus=DATA.SPAWN_X;
				bonus0.yBonus= DATA.rnd.nextInt(240)+30;
				bonus0.mBonusType=0;
				bonus0.mBonus=mBonusScore1;
				mBonusList.add(bonus0);			
			break;
			
			case 1://Score type2
				Bonus bonus1 = new Bonus(mBonusScore200);
				bonus1.xBonus=DATA.SPAWN_X;
				bonus1.yBonus= DATA.rnd.nextInt(240)+30;
				bonus1.mBonusType=1;
				bonus1.mBonus=mBonusScore2;
				mBonusList.add(bonus1);		
			break;
			
			case 2://Score type3
				Bonus bonus2 = new Bonus(mBonusScore300);
				bonus2.xBonus=DATA.SPAWN_X;
				bonus2.yBonus= DATA.rnd.nextInt(240)+30;
				bonus2.mBonusType=2;
				bonus2.mBonus=mBonusScore3;
				mBonusList.add(bonus2);
				
			break;
			
			case 3://Power bonus type1
				// Power-ups get the shared score label, but Bonus never draws it because their
				// type is 3 or higher.
				Bonus bonus3 = new Bonus(mSpriteScore);
				bonus3.xBonus=DATA.SPAWN_X;
				bonus3.yBonus= DATA.rnd.nextInt(240)+30;
				bonus3.mBonusType=3;
				bonus3.mBonus=mBonusPower;
				mBonusList.add(bonus3);
			break;
			
			case 4://Shield bonus type2
				Bonus bonus4 = new Bonus(mSpriteScore);
				bonus4.xBonus=DATA.SPAWN_X;
				bonus4.yBonus= DATA.rnd.nextInt(240)+30;
				bonus4.mBonusType=4;
				bonus4.mBonus=mBonusShield;
				mBonusList.add(bonus4);
			break;
			
			case 5://Shoot Perforant bonus type3
				Bonus bonus5 = new Bonus(mSpriteScore);
				bonus5.xBonus=DATA.SPAWN_X;
				bonus5.yBonus= DATA.rnd.nextInt(240)+30;
				bonus5.mBonusType=5;
				bonus5.mBonus=mBonusShootP;
				mBonusList.add(bonus5);
			break;
			
			case 6://Shoot Wave bonus type4
				Bonus bonus6 = new Bonus(mSpriteScore);
				bonus6.xBonus=DATA.SPAWN_X;
				bonus6.yBonus= DATA.rnd.nextInt(240)+30;
				bonus6.mBonusType=6;
				bonus6.mBonus=mBonusShootW;
				mBonusList.add(bonus6);
			break;
		}	
	}
	//spawn an asteroid by a give speed
	public void SpawnAsteroid()
	{
		// The asteroid speed is fixed at spawn from the current level.
		Asteroid a = new Asteroid(mAsteroidSprite,DATA.getAsteroidSpeed(mGameThread.mCurrentLevel));
		mAsteroidList.add(a);
	}
	
	//Spawn enemy by given number place ourt of screen
	public void SpawnEnemy(Type t,int number)
	{
		//Increase the number of level
		mGameThread.mCurrentLevel++;
		//Spawn randomly a bonus
		spawnBonus();

		// Each enemy's type comes from DATA.getEnemyType for the level just incremented, so one
		// wave can mix all three kinds.
		for(int i=0;i<number;i++)
		{
			t=DATA.getEnemyType(mGameThread.mCurrentLevel);
			if(t==Type.basic)
			{
				Enemis e = new Enemis(mSpriteEnemis,mSpriteShoot,mSpriteScore,mGameThread,Type.basic);
				mEnemis.add(e);
			}
			
			else if(t==Type.speed)
			{
				Enemis e = new Enemis(mSpriteEnemis2,mSpriteShoot,mSpriteScore,mGameThread,Type.speed);
				mEnemis.add(e);
			}
			
			else if(t==Type.strong)
			{
				Enemis e = new Enemis(mSpriteEnemis3,mSpriteShoot,mSpriteScore,mGameThread,Type.strong);
				mEnemis.add(e);
			}

		}
		
		mAllDied=false;
	}
	
	public boolean getAllDied(){return mAllDied;}
	public ArrayList<Enemis> getEnemisList(){return mEnemis;}
	public ArrayList<Bonus> getBonusList(){return mBonusList;}
	
	//Update all enemis
	public void UpdateEnemis()
	{
		try
		{
			// When the list is empty and the player has control, a new wave of
			// DATA.getNbEnemisByLevel enemies is spawned and the iterator is rebuilt so the new
			// enemies update in this same pass.
			Iterator<Enemis> it = mEnemis.iterator();
			
			//Chech if the list is empty	
			if(!it.hasNext() && mGameThread.mControl)//all enemis dead spawn new squad
			{
				mAllDied=true;
				SpawnEnemy(Type.basic, DATA.getNbEnemisByLevel(mGameThread.mCurrentLevel));
				it = mEnemis.iterator();
			}
																
			while(it.hasNext())
			{
				Enemis e = it.next();
				if(e!=null)
				{
					
					// The explosion flag makes sure each dead enemy adds only one explosion
					// animation.
					if(e.mDead && !e.explosion)
					{	
						e.explosion=true;
						explosion.add(new SpriteAnimated(sExplosion,e.x, e.y, 75, 95, 16, 50));		
					}
					
					// A dead enemy is dropped only after its remaining shots have left the screen
					// or hit something and its score label is no longer shown.
					if(e.mDead && e.mShoots.isEmpty() && !e.afficheScore)
					{
						//Delete dead enemi	
						it.remove();
					}
					// Update still runs after removal so the enemy's shots and label fade keep
					// moving during this frame.
					e.Update();
				}
			}
		}
		catch(Exception e)
		{
		}
		
	}
	public void UpdateBonus()
	{
		try
		{
			// Bonuses move left until their x drops below -30, then they are removed.
			Iterator<Bonus> it = mBonusList.iterator();
			Bonus c;
			while(it.hasNext())
			{
				//update bonus
				c = it.next();
				c.Update();
				if(c.xBonus<-30)
				{
					it.remove();
				}	
			}
		
		}
		catch(Exception e)
		{
		}
	}
	
	public void UpdateAsteroids()
	{	
		// Starting the timer on the first controlled update means the first asteroid appears one
		// full cadence after play begins.
		if(mGameThread.mControl && FirstRunning)//Test if first run time
		{
			mAsteroidTimer=System.currentTimeMillis();
			FirstRunning=false;
		}
		
		// Example: with a cadence of 3000 ms and the last spawn at time T, the next asteroid
		// spawns on the first update at or after T+3000.
		if( mGameThread.mControl && (System.currentTimeMillis() >= (mAsteroidTimer +DATA.getAsteroidRespawnCadence(mGameThread.mCurrentLevel))))
		{
			SpawnAsteroid();
			mAsteroidTimer=System.currentTimeMillis();
		}
		
		try
		{
			Iterator<Asteroid> it = mAsteroidList.iterator();
			while(it.hasNext())
			{
				//update asteroid
				Asteroid a = it.next();
				
				// A destroyed asteroid adds its explosion and leaves the list in the same step, so
				// it is never drawn dead.
				if(a.mDead && !a.explosion)
				{
					a.explosion=true;
					explosion.add(new SpriteAnimated(sExplosion,a.x, a.y, 75, 95, 16, 50));	
					it.remove();
				}
				else
				{
					// Asteroids that are not dead move left and are removed once x is below -50.
					a.Update();
					//remove if out screen
					if(a.x<-50)
						it.remove();
					
				}
			}
		
		}
		catch(Exception e)
		{
		}
		
	}
	
	//Draw all enemis and consequence
	public void DrawEnemis(Canvas c)
	{
		try{
			
			//explosions dessin
			Iterator<SpriteAnimated> itE = explosion.iterator();
			// Explosions are drawn first so enemies and their score labels appear on top; finished
			// animations are removed while drawing.
			while(itE.hasNext())
			{
				SpriteAnimated ex = itE.next();
	        	if(ex.isFinish())
	        	{
	        		itE.remove();
	        	}
	        	else
	        	{
	        		ex.Draw(c);
	        	}
			}
			
			//enemis dessin
			Iterator<Enemis> it = mEnemis.iterator();
			// Each enemy draws its own body or score label and then its shots.
			Enemis e;
			
			while(it.hasNext())
			{
				//Draw enemis
				e= it.next();
				if(e!=null)
				{
					e.Draw(c);
				}
			}
		
		}
		catch(Exception ex)
		{
			
		}
	}
	
	public void DrawBonus(Canvas c)
	{	
		Iterator<Bonus> it = mBonusList.iterator();
		Bonus b;
		while(it.hasNext())
		{
			//Draw bonus
			b = it.next();
			b.Draw(c);		
		}
	}
	
	public void DrawAsteroids(Canvas c)
	{
		Iterator<Asteroid> it = mAsteroidList.iterator();	
		while(it.hasNext())
		{
			//Draw asteroids
			Asteroid a = it.next();
			a.Draw(c);	
		}
	}
	
	public void restart()
	{
		// Only the lists and flags reset; the loaded bitmaps are kept.
		initVar();
	}
	
	public enum Type
	{
		basic,
		speed,
		strong
	}
	
	public enum Direction
	{
		descend,
		monte
	}
	
	public ArrayList<Asteroid> getAsteroids(){return mAsteroidList;}
	
	public enum Phase
	{
		approche,
		attaque
	}
	
	//****************************************************************
	//							Class Bonus
	//****************************************************************
	public class Bonus
	{	
		/**
		 * Label bitmap shown after pickup; it is only drawn for score bonuses.
		 */
		public Bitmap spriteScore;
		public Bitmap mBonus;
		/**
		 * mBonusType 0 to 2 are score bonuses and 3 to 6 are power-ups.
		 */
		public int xBonus,yBonus,mBonusType;//Type<3 : score / Type>=3 : power up
		public Paint scorePaint;
		public boolean afficheScore;
		public boolean hited;
		public int scoreAlpha;
		public long timerAfficheScore;
		public long mTimerBonus;
		
		/**
		 * afficheScore and timerAfficheScore are left for the code that handles the pickup to set.
		 */
		public Bonus(Bitmap _score)
		{
			spriteScore=_score;
			afficheScore=false;
			hited=false;
			scoreAlpha=255;
			scorePaint = new Paint();
			scorePaint.setAlpha(scoreAlpha);
			
		}
		
		public void Draw(Canvas c)
		{
			// A score bonus shows its fading label once picked up; otherwise the icon is drawn
			// until hited is set.
			if(afficheScore && mBonusType<3)
			{
				c.drawBitmap(spriteScore, xBonus, yBonus,scorePaint);
			}
			else if(!hited)
				c.drawBitmap(mBonus, xBonus, yBonus, null);
				
		}

		public void Update()
		{
			// While the label shows, alpha drops by 20 per update: from 255 it reaches 0 after 13
			// updates, since 255-13*20 = -5 is clamped.
			if(afficheScore && mBonusType<3)
			{
				scoreAlpha-=20;
				if(scoreAlpha<0)
					scoreAlpha=0;
				scorePaint.setAlpha(scoreAlpha);
				
				// The label stays for 700 ms after timerAfficheScore, after which the bonus
				// resumes moving left.
				if(System.currentTimeMillis() >= (700 +timerAfficheScore))
				{
					afficheScore=false;
				}
			}
			else
			{
				// Bonuses move 10 pixels per update, three times the speed of an enemy shot.
				xBonus-=10;
			}
		}
	}
	
	//****************************************************************
	//							Class Asteroid
	//****************************************************************
	public class Asteroid
	{
		/**
		 * Position and a fixed 43x48 hit box, used by the enemy shot collision test.
		 */
		public int x,y,width,height,speed;
		public Bitmap sprite;
		public boolean mDead,explosion;
		
		/**
		 * Spawns past the right edge at a random y from 30 to 269.
		 */
		public Asteroid(Bitmap _s,int _spd)
		{
			sprite=_s;
			//random place out screen
			x=DATA.SPAWN_X;
			y = DATA.rnd.nextInt(240)+30;
			width=43;
			height=48;
			mDead=false;
			speed=_spd;
		}
		
		public void Update()
		{
			// Moves left by the speed fixed at spawn on each update.
			x-=speed;
		}
		
		public void Draw(Canvas c)
		{
			if(!mDead)
				c.drawBitmap(sprite, x, y, null);
		}
		
	}

	//=========================Class Enemis==========================
	public class Enemis
	{
		//****************************************************************
		//						class GraphsShoot
		//****************************************************************
		public class GraphsShoot
		{
			/**
			 * A single enemy shot with a fixed 32x16 box moving left 5 pixels per update.
			 */
			public int x,y,width,height,speed;
			public Bitmap sprite;
			
			public GraphsShoot(Bitmap _s,int _x,int _y)
			{
				sprite=_s;
				width=32;
				height=16;
				x=_x;
				// Adds the shot height back, so CreateShoot's y minus height/2 lands the shot at
				// the enemy's own y: an enemy at y=100 fires at y = 100-16+16 = 100.
				y=height+ _y;
				speed=5;
			}
			
			public void update()
			{
				x-=speed;
			}
			
			public void draw(Canvas c)
			{
				c.drawBitmap(sprite, x, y, null);
			}
		}
		//****************************************************************
		//							Variables
		//****************************************************************
		//Enemis variables
		public int x, y,mVitesse,live,positionFinale;
		/**
		 * Used for the player position, shield state, sounds and kill call.
		 */
		public GameView.GameThread gameThread;
		public Bitmap sprite,mSpriteShoot,spriteScore;
		public Type type;
		public Paint mPaint,scorePaint;
		public int width,height;
		
		public Phase mPhase;
		public Direction mDir;
		
		/**
		 * Once true the enemy stops moving and firing and its score label is drawn in place of its
		 * sprite.
		 */
		public boolean mDead;
		public boolean afficheScore,explosion;
		
		/**
		 * Delay in milliseconds between shots, read again from the level after each shot.
		 */
		private int mCadenceShoot;
		public int scoreAlpha;
		private long mTimerShoot;
		public long timerAfficheScore;
		
		/**
		 * Shots outlive the enemy and keep updating until each leaves the screen or hits.
		 */
		private ArrayList<GraphsShoot> mShoots;//Table
		
		//constructor
		public Enemis(Bitmap _s,Bitmap _ss,Bitmap _score,GameView.GameThread _g,Type t)
		{
			gameThread=_g;
			sprite=_s;
			spriteScore=_score;
			type=t;
			
			afficheScore=false;
			scoreAlpha=255;
			scorePaint = new Paint();
			scorePaint.setAlpha(scoreAlpha);
			
			x=DATA.SPAWN_X;//outside the right of screen
			// Starts off-screen on the right at a random y from 20 to 269.
			y=DATA.rnd.nextInt(250)+20;
			
			// Vertical speed is the level's base speed plus a random 0 to 2.
			mVitesse= DATA.rnd.nextInt(3)+DATA.getSpeedEnemyByLevel(mGameThread.mCurrentLevel);
			// Speed enemies fly off the left edge; the others stop at a random x from 200 to 439
			// and patrol from there.
			if(type==Type.speed)
				positionFinale=-50;
			else
				positionFinale= DATA.rnd.nextInt(240)+200;
			
			// Strong enemies start with three lives, the others with one.
			if(type==Type.strong)
				live=3;
			else
				live=1;
			
			mPaint= new Paint();
			mPaint.setColor(Color.WHITE);
			
			width=48;
			height=32;
			
			mPhase=Phase.approche;
			mDir = Direction.descend;
			
			mDead=false;
			explosion=false;
			
			mCadenceShoot= DATA.getShootCadenceByLevel(mGameThread.mCurrentLevel);
			mTimerShoot=System.currentTimeMillis();
			
			mSpriteShoot=_ss;
			mShoots= new ArrayList<GraphsShoot>();
		}
		
		public void Draw(Canvas c)
		{
			if(!mDead)
				c.drawBitmap(sprite, x, y, null);
			else
				c.drawBitmap(spriteScore, (x-40), y, scorePaint);
			
			DrawShoots(c);
		}
		
		//Update positions these enemis
		public void Update()
		{
			// Basic and strong enemies fly left 4 pixels per update until they reach
			// positionFinale, then switch to the attack phase and bounce vertically between y 20
			// and 270.
			if(!mDead)
			{
				//Monster types enemis
				if(type==Type.basic || type==Type.strong)
				{
					switch(mPhase)
					{
					case approche:		
						if(x>positionFinale)
						{
							x-=4;
						}
						else//change phase to attack
						{
							mPhase=Phase.attaque;
							x=positionFinale;
						}
						break;
						
					case attaque:
						
						// The direction flips once y reaches 270 or drops to 20, so y may
						// overshoot a bound by up to one step of mVitesse.
						if(y<270 && mDir==Direction.descend)
						{
							y+=mVitesse;
							if(y>=270)
								mDir=Direction.monte;
						}
						else if(y>20 && mDir==Direction.monte)
						{
							y-=mVitesse;
							if(y<=20)
								mDir=Direction.descend;
						}			
						break;	
					}
					
				}
				else if(type==Type.speed)//Falcon type enemis
				{
					if(y<270 && mDir==Direction.descend)
					{
						y+=mVitesse;
						if(y>=270)
							mDir=Direction.monte;
					}
					else if(y>20 && mDir==Direction.monte)
					{
						y-=mVitesse;
						if(y<=20)
							mDir=Direction.descend;
					}					
					
					// Speed enemies bounce vertically while flying left 5 pixels per update;
					// reaching x = -50 marks them dead, which triggers an explosion in
					// UpdateEnemis.
					if(x > positionFinale)
					x-=5;
					else
					{
						x=positionFinale;
						mDead=true;
					}
				}

			}
			else if(mDead && System.currentTimeMillis() >= (700 +timerAfficheScore))
				{
					// After 700 ms past timerAfficheScore the label ends, which lets UpdateEnemis
					// remove the enemy once its shots are gone.
					afficheScore=false;
				}
			else
			{
				// Until then the label fades by 20 alpha per update, clamped at 0.
				scoreAlpha-=20;
				if(scoreAlpha<0)
					scoreAlpha=0;
				scorePaint.setAlpha(scoreAlpha);
			}
			
			// Runs even when dead so shots already fired keep moving.
			UpdateShoots();
		}
		
		//Update shoots,collisions,..
		public void UpdateShoots()
		{
			// Living enemies fire when the cadence has elapsed since the last shot; the timer
			// resets before firing.
			if(!mDead && System.currentTimeMillis() >= (mTimerShoot+mCadenceShoot))
			{
				mTimerShoot= System.currentTimeMillis();
				mCadenceShoot= DATA.getShootCadenceByLevel(mGameThread.mCurrentLevel);
				CreateShoot();
			}
					
			//Update and test collision
			try
			{
				Iterator<GraphsShoot> it = mShoots.iterator();
				GraphsShoot gs;
				while(it.hasNext())
				{
					//update shoot
					gs = it.next();
					// Each shot moves first, then it is removed if past x = -20, otherwise it is
					// tested against the player's 48x32 box and then against every asteroid.
					gs.update();
					
					//Remove shoot if out screen
					if(gs.x <= -20)
					{
						it.remove();
						continue;
					}
					else if(DATA.isCollided( gs.x,
							gs.y,
							gs.width,
							gs.height,
							mGameThread.mXPlayer, 
							mGameThread.mYPlayer,
							48, 
							32) 
							)
					{
						//remove shoot
						it.remove();
						//Is player shield
						if(!mGameThread.playerShielded())
						{
							// An unshielded player is killed; a shielded one only triggers the
							// ricochet sound.
							mGameThread.mSounds.playSound(GameSounds.SOUND_EXPLOSION);//sound explosion
							mGameThread.killPlayer();
						}
						else
						{
							mGameThread.mSounds.playSound(GameSounds.SOUND_SHOOT2);
						}
						continue;
					}
					
					//Test collision enemis shoots with asteroids
					Iterator<Asteroid> itAsteroid = mAsteroidList.iterator();
					// A shot that hits an asteroid is removed and the asteroid is left unchanged;
					// break stops the asteroid scan since the shot is gone.
					while(itAsteroid.hasNext())
					{
						Asteroid a = itAsteroid.next();
						if(a!=null)
						{
							if(DATA.isCollided(gs.x,gs.y,gs.width,gs.height,
								a.x,a.y,a.width,a.height))
								{
									mGameThread.mSounds.playSound(GameSounds.SOUND_SHOOT2);
									it.remove();
									break;
								}
						}
					}
				}
							
			}
			catch(Exception e)
			{
			}
		}
		
		//Create shoot
		public void CreateShoot()
		{
				// Spawns the shot one sprite width to the left of the enemy's x, e.g. an enemy at
				// x=300 fires from x=252.
				GraphsShoot gs = new GraphsShoot( mSpriteShoot,x-width,y-(height/2));		
				mShoots.add(gs);
				mGameThread.mSounds.playSound(GameSounds.SOUND_SHOOT);//sound shoot
		}
		
		public void DrawShoots(Canvas c)
		{
				try
				{
					Iterator<GraphsShoot> it = mShoots.iterator();
					
					while(it.hasNext())
					{
						GraphsShoot gs = it.next();
						// Shots are drawn whether or not the enemy is dead.
						if(gs!=null)
							gs.draw(c);
					}
				}
				catch(Exception e)
				{
				}
		}

	}
	
}
