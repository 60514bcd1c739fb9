package com.bramevik.spacemaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Controls surface for drawing the game
 */

class GameView extends SurfaceView implements SurfaceHolder.Callback
{
	/** Handle to the application context, used to e.g. fetch Drawables. */
	private Context mContext;

	/** The thread that actually draws the animation */
	private GameThread thread;
	private Control control;

	/** Time of the last player touch event */
	private long mTimerTouch = System.currentTimeMillis();



	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// register our interest in hearing about changes to our surface
		SurfaceHolder holder = getHolder();
		holder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
		holder.addCallback(this);

		// create thread only; it's started in surfaceCreated()
		thread = new GameThread(holder, context, new Handler()
		{
			@Override
			public void handleMessage(Message m)
			{
			}
		});

		control = new Control(thread);

		setFocusable(true); // make sure we get key events
		// Without this, key events would stop arriving once the user has touched the screen.
		setFocusableInTouchMode(true);
	}

	public GameThread getThread()
	{
		return thread;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Input is ignored until loading finishes, because the handlers use objects that initObj
		// creates.
		if (thread.mLoadedContent) thread.onTouchEvent(event);
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		if (thread.mLoadedContent) thread.onKeyEvent(keyCode, msg);
		// Only MENU and BACK are consumed. Other keys fall through to default handling.
		return keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK;
	}

	/**
	 * Standard window-focus override. Notice focus lost so we can pause on
	 * focus lost. e.g. user switches to take a call.
	 */
	 @Override
	 public void onWindowFocusChanged(boolean hasWindowFocus) {
		 if (!hasWindowFocus && thread != null) thread.pause();
	 }

	 /**
	  *  Tell the game
	  */
	 @Override
	 public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		 thread.setSurfaceSize(width, height);
	 }

	 /**
	  * Callback function for initialising the game Surface view
	  */
	 @Override
	 public void surfaceCreated(SurfaceHolder holder) {
		 if (thread == null) {
			 thread = new GameThread(holder, mContext,
					 new Handler() {
				 @Override
				 public void handleMessage(Message m) {
				 }
			 });

			 // A thread created here starts in STATE_READY. The one built in the constructor keeps
			 // the default mode.
			 thread.setState(GameThread.STATE_READY);
		 }

		 // start the thread here so that we don't busy-wait in run()
		 // waiting for the surface to be created
		 thread.setRunning(true);
		 setFocusable(true); // make sure we get key events
		 thread.start();
	 }

	 /**
	  * Callback function for finishing the game Surface. I.e. called on game's quit
	  */
	 @Override
	 public void surfaceDestroyed(SurfaceHolder holder){
		 // The join is retried until it succeeds, so the render thread has surely stopped before
		 // the sounds are released and the reference is dropped. Clearing thread makes the next
		 // surfaceCreated build a fresh one.
		 if (thread != null){
			 boolean retry = true;
			 thread.setRunning(false);
			 while (retry) {
				 try {
					 thread.join();
					 retry = false;
				 } catch (InterruptedException e) {
				 }
			 }
			 if (thread.mSounds != null) thread.mSounds.release();
			 thread = null;
		 }

	 }


	 /**
	  * Called by the main surface thread
	  *
	  */
	 class GameThread extends Thread {

		 /*
		  * State-tracking constants
		  */
		 public static final int STATE_LOSE = 1;
		 public static final int STATE_PAUSE = 2;
		 public static final int STATE_READY = 3;
		 public static final int STATE_RUNNING = 4;
		 public static final int STATE_WIN = 5;

		 /*
		  * Public Updated Var's
		  */
		 public int mXPlayer;
		 public int mYPlayer;
		 public boolean mLoadedContent;
		 public boolean mControl;
		 public boolean mMenuDrawBestScores;
		 public boolean mMenuDrawOptions;
		 public int mCurrentLevel;
		 public int mCurrentScore;
		 public String mPlayerName;
		 public boolean GameOver;
		 public boolean EnterScore;
		 public boolean ShowScores;
		 public boolean mPause;
		 public boolean mPilote;

		 private Bitmap background;
		 public GameGlobalTime mGameTime;
		 public GameSounds mSounds;
		 public ScoreFile mScoreFile;

		 /*
		  * States-Obj
		  */
		 private boolean mRun = false;
		 private boolean mSound;

		 private SurfaceHolder mSurfaceHolder;
		 private Handler mHandler;
		 private long mLastTime;
		 private int mMode;
		 private boolean mVibration;
		 private boolean mMenuDraw;

		 /* Draw Objects */
		 public Paint mPaintText;
		 private GraphsEnemis mGraphsEnemis;
		 private GraphsPlayer mGraphsPlayer;
		 private GraphsHUD mGraphsHUD;
		 private GraphsMenu mGraphsMenu;
		 private GraphsArea mGraphsArea;

		 /**
		  * Initialising the game thread
		  *
		  * @param surfaceHolder pointer to the surface holder
		  * @param context the context
		  * @param handler handles the message
		  */
		 public GameThread(SurfaceHolder surfaceHolder, Context context, Handler handler) {
			 this.mSurfaceHolder = surfaceHolder;
			 this.mHandler = handler;
			 // GameThread has no mContext field, so this sets the outer view's mContext.
			 // surfaceCreated relies on it when it builds a replacement thread after the old one
			 // was destroyed.
			 mContext = context;

			 /* Set some variables */
			 mPaintText = new Paint();
			 mPaintText.setTextSize(18);
			 mPaintText.setColor(Color.BLACK);
			 mPaintText.setAntiAlias(true);

			 initVar();
		 }

		 /**
		  * Initialisation of the onload var's
		  */
		 private void initVar() {
			 mCurrentLevel = 0;
			 mCurrentScore = 0;
			 mLoadedContent = false;
			 mControl = false;
			 mMenuDraw = true;
			 GameOver = false;
			 EnterScore = false;
			 ShowScores = false;
			 mPilote = false;
			 mPause = false;
			 mMenuDrawBestScores = false;
			 mMenuDrawOptions = false;
			 mPlayerName = "";
		 }

		 /**
		  * Initialises Obj
		  */
		 private void initObj() {
			 /* Timer */
			 mGameTime = new GameGlobalTime();

			 /* Sounds */
			 mSounds = new GameSounds(mContext, true);

			 /* Load Files */
			 mScoreFile = new ScoreFile(mContext);

			 /* Graphs Cls */
			 mGraphsEnemis = new GraphsEnemis(mContext, this);
			 mGraphsMenu = new GraphsMenu(mContext, this);
			 mGraphsArea = new GraphsArea(this, mContext);
			 // The player takes the enemies object, so mGraphsEnemis must be created first.
			 mGraphsPlayer = new GraphsPlayer(mContext, mGraphsEnemis, this);
			 mGraphsHUD = new GraphsHUD(mContext, this);

			 // Options must be loaded before the sound setting is applied to mSounds.
			 mScoreFile.loadOptions();
			 mSounds.setSound(mScoreFile.mSound);

			 // These are copied once from the player at load time.
			 mXPlayer = mGraphsPlayer.x;
			 mYPlayer = mGraphsPlayer.y;
		 }

		 /**
		  * Loads the game objects.
		  */
		 public void doStart() {
			 // The objects are built under the surface lock, so they cannot be swapped while a
			 // frame or an update holds it.
			 synchronized (mSurfaceHolder) {
				 initObj();
			 }
		 }

		 public void setSound(boolean extra) {
			 mSound = extra;
		 }

		 public void setVibration(boolean vibrate) {
			 mVibration = vibrate;
		 }

		 /**
		  * Pauses the physics update & animation.
		  */
		 public void pause(){
			 synchronized (mSurfaceHolder) {
				 // Only a running game moves to STATE_PAUSE. The in-game pause flag is set only
				 // while a live player is under control, and any drag in progress is dropped.
				 if (mMode == STATE_RUNNING) setState(STATE_PAUSE);
				 if (mControl && !mGraphsPlayer.mDead) { mPause = true; mPilote = false; }
			 }
		 }

		 public void win(){
			 synchronized (mSurfaceHolder){
			 }
		 }

		 @Override
		 public void run() {
			 // Content is loaded on a separate thread while this loop already runs. Until
			 // mLoadedContent turns true, each frame locks and posts the canvas without drawing
			 // anything.
			 LoadThread loadT = new LoadThread(this);
			 loadT.start();
			 int UPDATE = 30;

			 long mTimerUpdate = System.currentTimeMillis();

			 while (mRun) {
				 Canvas c = null;
				 try {
					 c = mSurfaceHolder.lockCanvas(null);
					 if (mLoadedContent){
						 synchronized (mSurfaceHolder) {
							 // The game state advances at most once every UPDATE (30) ms, but the
							 // frame is redrawn on every pass. Two frames drawn 10 ms apart show
							 // the same state.
							 if(System.currentTimeMillis() >= mTimerUpdate + UPDATE){
								 updateGame();
								 mTimerUpdate = System.currentTimeMillis();
							 }
							 c.drawColor(Color.BLACK);
							 doDraw(c);
						 }
					 }
				 } finally {
					 if (c != null) {
						 mSurfaceHolder.unlockCanvasAndPost(c);
					 }
				 }
			 }
		 }

		 /**
		  * Charge les datas
		  */
		 public class LoadThread extends Thread{
			 private GameThread mGameThread;

			 public LoadThread(GameThread game){
				 this.mGameThread = game;
			 }

			 @Override
			 public void run(){
				 mGameThread.doStart();
				 // This is set only after doStart has returned, so the render loop and the touch
				 // and key handlers never reach the Graphs objects before initObj has built them.
				 mGameThread.mLoadedContent = true;
			 }
		 }

		 /**
		  * Used to signal the thread whether it should be running or not.
		  * Passing true allows the thread to run; passing false will shut it
		  * down if it's already running. Calling start() after this was most
		  * recently called with false will result in an immediate shutdown.
		  * 
		  * @param b true to run, false to shut down
		  */
		 public void setRunning(boolean b) {
			 mRun = b;
		 }

		 /**
		  * Sets the game mode.
		  *
		  * @param mode
		  */
		 public void setState(int mode) {
			 synchronized (mSurfaceHolder) {
				 // The lock is reentrant, so holding it here while the two-argument form locks
				 // again is allowed.
				 setState(mode, null);
			 }
		 }

		 public int getStateT(){
			 return this.mMode;
		 }

		 /**
		  * Sets the game mode. That is, whether we are running, paused, in the
		  * failure state, in the victory state, etc.
		  * 
		  * @param mode One of the constants defined above.
		  * @param message unused
		  */
		 public void setState(int mode, CharSequence message)
		 {
			 synchronized (mSurfaceHolder) {
				 mMode = mode;
			 }
		 }

		 /**
		  * Callback invoked when the surface dimensions change.
		  */
		 public void setSurfaceSize(int width, int height) {
			 synchronized (mSurfaceHolder) {
			 }
		 }

		 /**
		  * Resumes from a pause.
		  */
		 public void unpause() {
			 // Move the real time clock up to 100ms ahead
			 synchronized (mSurfaceHolder) {
				 mLastTime = System.currentTimeMillis() + 100;
			 }
			 setState(STATE_RUNNING);
		 }

		 /**
		  * Draws the menu or the game to the provided Canvas.
		  */
		 private void doDraw(Canvas canvas) {
			 synchronized (mSurfaceHolder) {
				 if (mMenuDraw)
					 mGraphsMenu.DrawMenu(canvas);
				 else{ //draw play'
					 // Any exception from a drawing call skips the rest of this frame silently.
					 // Draw order is back to front: the area, enemies, player, asteroids over the
					 // player, shots, bonuses, then the HUD on top.
					 try{

						 //Draw background area
						 mGraphsArea.DrawArea(canvas);

						 //Draw enemis
						 mGraphsEnemis.DrawEnemis(canvas);

						 //Draw player
						 mGraphsPlayer.DrawPlayer(canvas);

						 //Draw Asteroids
						 mGraphsEnemis.DrawAsteroids(canvas);

						 //Draw player's shoots
						 mGraphsPlayer.DrawShoots(canvas);

						 //Draw bonus
						 mGraphsEnemis.DrawBonus(canvas);

						 //Draw HUD
						 mGraphsHUD.DrawHUD(canvas);

						 if (EnterScore) canvas.drawText(mPlayerName, 75, 50, mPaintText);

					 }catch(Exception e){}
				 }
			 }
		 }

		 /**
		  * Updates the menu or the game objects.
		  */
		 private void updateGame() {
			 long now = System.currentTimeMillis();

			 // Do nothing if mLastTime is in the future.
			 // This allows the game-start to delay the start of the physics
			 // by 100ms or whatever.
			 if (mLastTime > now) return;

			 mLastTime = now;

			 synchronized (mSurfaceHolder) {

				 if (mMenuDraw) mGraphsMenu.UpdateMenu();

				 else{ // NOT mMenuDraw update game'

					 try{

						 //Mark TODO - Not mPause Play Start !
						 if (!this.mPause){

							 //Update background area
							 mGraphsArea.UpdateArea();

							 //Update shoots mPlayers
							 mGraphsPlayer.UpdateShoots();

							 //Update enemis
							 mGraphsEnemis.UpdateEnemis();

							 //Update bonus
							 mGraphsEnemis.UpdateBonus();

							 //Update asteroids
							 mGraphsEnemis.UpdateAsteroids();

							 //Update effect bonus
							 mGraphsPlayer.UpdateBonusEffect();
						 }

					 }catch (Exception e){}

					 this.getStateT();
				 }
			 }
		 }

		 public void killPlayer() {
			 this.mGraphsPlayer.killPlayer();
			 // GameOver is set and control is removed, so steering stops and the next tap goes to
			 // the dead-player prompt.
			 this.GameOver = true;
			 mSounds.playSound(GameSounds.SOUND_GAMEOVER);
			 mControl = false;
		 }

		 public void launchGame() {
			 mControl = true;
		 }

		 public void Retry() {
			 mCurrentLevel = 0;
			 mCurrentScore = 0;
			 EnterScore = false;
			 mControl = false;
			 GameOver = false;
			 mPause = false;
			 ShowScores = false;
			 mMenuDrawBestScores = false;
			 mMenuDrawOptions = false;
			 mPlayerName = "";
			 mGraphsArea.restart();
			 mGraphsPlayer.restart();
			 mGraphsEnemis.restart();
			 mGraphsHUD.restart();
			 mSounds.playSound(GameSounds.SOUND_START);
		 }

		 public boolean playerShielded() {
			 return (this.mGraphsPlayer.isShielded());
		 }

		 /**
		  * Dump game state to the provided Bundle. Typically called when the
		  * Activity is being suspended.
		  * 
		  * @return Bundle with this view's state
		  */
		 public Bundle saveState(Bundle map) {
			 synchronized (mSurfaceHolder) {
			 }
			 return map;
		 }

		 public void onTouchEvent(MotionEvent event) {
			 float mouseX = event.getX();
			 float mouseY = event.getY();

			 try{
				 synchronized (mSurfaceHolder) {

				 //Mark TODO - ON MENU
				 if (mMenuDraw){

					 switch (event.getAction()){ 
					 case MotionEvent.ACTION_DOWN:

						 // On the best-scores screen, any tap closes it.
						 if (mMenuDrawBestScores){
							 mMenuDrawBestScores = false;
						 }else if (mMenuDrawOptions) {       

							 //Sound
							 if (((mouseX > 10) && (mouseX < 130)) && ((mouseY > 30) && (mouseY < 60))){
								 // The toggle changes only the in-memory option. It is saved and
								 // applied to mSounds only when Return is tapped.
								 mScoreFile.mSound = !mScoreFile.mSound;
								 mSounds.playSound(GameSounds.SOUND_CLICK);
							 }

							 //Return
							 if (((mouseX > 340) && (mouseX < 460)) && ((mouseY > 280) && (mouseY < 310))){
								 mScoreFile.saveOptions();
								 mSounds.playSound(GameSounds.SOUND_CLICK);
								 mSounds.setSound(mScoreFile.mSound);
								 mMenuDrawOptions = false;
							 }

						 }else{

							 // Main menu entries are picked by Y alone, so a tap anywhere across
							 // the row counts.
							 if ((mouseY > 145) && (mouseY < 180)) {

								 mSounds.playSound(GameSounds.SOUND_START);
								 mMenuDraw = false;
							 }else if ((mouseY > 188) && (mouseY < 223)) {

								 mSounds.playSound(GameSounds.SOUND_CLICK);
								 mScoreFile.load();
								 mMenuDrawBestScores = true;
							 }else if ((mouseY > 230) && (mouseY < 266)) {

								 mSounds.playSound(GameSounds.SOUND_CLICK);
								 mMenuDrawOptions = true;
							 }else if ((mouseY > 275) && (mouseY < 310)) {

								 System.exit(0);
							 }
						 }                                            

						 break; 
					 case MotionEvent.ACTION_MOVE:
						 break; 
					 case MotionEvent.ACTION_UP:
						 break;
					 }


				 }else
					 //Mark TODO - Player Dead ? Set Name or Top Score ?
					 if (mGraphsPlayer.mDead && !EnterScore && !ShowScores){
						 switch (event.getAction()){ 
						 case MotionEvent.ACTION_DOWN:

							 mScoreFile.load();
							 // The score file is reloaded before checking, so the decision uses
							 // the stored table. A qualifying score goes to name entry; otherwise
							 // the score list is shown.
							 if (mScoreFile.isScorable(mCurrentScore)){
								 //Enter Score
								 EnterScore = true;
							 }else{
								 //Show Bes Scores
								 ShowScores = true;
							 }


							 break; 
						 case MotionEvent.ACTION_MOVE:
							 break; 
						 case MotionEvent.ACTION_UP:
							 break;
						 }
					 } // Do Enter Score name player
					 else //Mark TODO - Enter Player Top Score ?
						 if (EnterScore){
							 switch (event.getAction()){ 
							 case MotionEvent.ACTION_DOWN:
								 // Letters are appended only while the name is shorter than 25
								 // characters, which caps it at 25. Del and Ok are still checked
								 // at full length.
								 if (mPlayerName.length() < 25){

									 //Mark A
									 if ((mouseX > 3 && mouseX < 43 ) && (mouseY > 95 && mouseY < 145))
									 {mPlayerName += "Q";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 53 && mouseX < 93 ) && (mouseY > 95 && mouseY < 145))
									 {mPlayerName += "W";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 101 && mouseX < 141) && (mouseY > 95 && mouseY < 145))
									 {mPlayerName += "E";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 149 && mouseX < 189) && (mouseY > 95 && mouseY < 145))
									 {mPlayerName += "R";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 197 && mouseX < 237) && (mouseY > 95 && mouseY < 145))
									 {mPlayerName += "T";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 246 && mouseX < 286) && (mouseY > 95 && mouseY < 145))
									 {mPlayerName += "Y";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 295 && mouseX < 335) && (mouseY > 95 && mouseY < 145))
									 {mPlayerName += "U";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 343 && mouseX < 383) && (mouseY > 95 && mouseY < 145))
									 {mPlayerName += "I";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 392 && mouseX < 432) && (mouseY > 95 && mouseY < 145))
									 {mPlayerName += "O";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 439 && mouseX < 479) && (mouseY > 95 && mouseY < 145))
									 {mPlayerName += "P";mSounds.playSound(GameSounds.SOUND_CLICK);} 

									 //Mark B
									 else if ((mouseX > 26 && mouseX < 66 ) && (mouseY > 155 && mouseY < 205))
									 {mPlayerName += "A";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 75 && mouseX < 115 ) && (mouseY > 155 && mouseY < 205))
									 {mPlayerName += "S";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 123 && mouseX < 163) && (mouseY > 155 && mouseY < 205))
									 {mPlayerName += "D";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 172 && mouseX < 212) && (mouseY > 155 && mouseY < 205))
									 {mPlayerName += "F";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 221 && mouseX < 261) && (mouseY > 155 && mouseY < 205))
									 {mPlayerName += "G";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 269 && mouseX < 309) && (mouseY > 155 && mouseY < 205))
									 {mPlayerName += "H";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 320 && mouseX < 359) && (mouseY > 155 && mouseY < 205))
									 {mPlayerName += "J";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 368 && mouseX < 408) && (mouseY > 155 && mouseY < 205))
									 {mPlayerName += "K";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 415 && mouseX < 455) && (mouseY > 155 && mouseY < 205))
									 {mPlayerName += "L";mSounds.playSound(GameSounds.SOUND_CLICK);} 

									 //Mark C
									 else if ((mouseX > 3 && mouseX < 43 ) && (mouseY > 214 && mouseY < 264))
									 {mPlayerName += "Z";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 51 && mouseX < 91 ) && (mouseY > 214 && mouseY < 264))
									 {mPlayerName += "X";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 101 && mouseX < 141) && (mouseY > 214 && mouseY < 264))
									 {mPlayerName += "C";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 149 && mouseX < 189) && (mouseY > 214 && mouseY < 264))
									 {mPlayerName += "V";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 197 && mouseX < 237) && (mouseY > 214 && mouseY < 264))
									 {mPlayerName += "B";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 246 && mouseX < 286) && (mouseY > 214 && mouseY < 264))
									 {mPlayerName += "N";mSounds.playSound(GameSounds.SOUND_CLICK);} 
									 else if ((mouseX > 295 && mouseX < 335) && (mouseY > 214 && mouseY < 264))
									 {mPlayerName += "M";mSounds.playSound(GameSounds.SOUND_CLICK);} 
								 }

								 //Del
								 if ((mouseX > 45 && mouseX < 120 ) && (mouseY > 271 && mouseY < 298))
								 {
									 if (mPlayerName.length() > 0) {
										 mSounds.playSound(GameSounds.SOUND_CLICK);
										 mPlayerName = mPlayerName.substring(0, mPlayerName.length() - 1);
									 }
									 // Leaving the switch here means a single tap cannot both
									 // delete and confirm.
									 break;
								 } 

								 //Ok
								 if ((mouseX > 306 && mouseX < 391 ) && (mouseY > 270 && mouseY < 297))
								 {
									 mSounds.playSound(GameSounds.SOUND_CLICK);
									 // The name is stored as typed and may be empty.
									 mScoreFile.addScore(mPlayerName, mCurrentScore);
									 EnterScore = false;
									 ShowScores = true;
								 } 

								 break; 
							 case MotionEvent.ACTION_MOVE:
								 break; 
							 case MotionEvent.ACTION_UP:
								 break;
							 }
						 } // EnterScore
						 else //Mark TODO - Show Scores ?
							 if (ShowScores){
								 switch (event.getAction()){ 
								 case MotionEvent.ACTION_DOWN:
									 mSounds.playSound(GameSounds.SOUND_CLICK);
									 // Retry does not set mMenuDraw, so play restarts directly
									 // rather than on the main menu. Steering stays disabled until
									 // launchGame sets mControl.
									 this.Retry();
									 break; 
								 case MotionEvent.ACTION_MOVE:
									 break; 
								 case MotionEvent.ACTION_UP:
									 break;
								 }
							 } // ShowScores
							 else  // Acceptable Y value
								 if (mControl && !mGraphsPlayer.mDead && !mPause && (mouseY > GraphsHUD.DEADZONE_FRONT && mouseY < GraphsHUD.DEADZONE_BOTTOM)){

									 switch (event.getAction()){ 
									 case MotionEvent.ACTION_DOWN:
										 // A steering drag must begin on the ship. The touch is
										 // tested as a 60x50 box against the player at 60x40.
										 if (DATA.isCollided((int)mouseX, (int)mouseY, 60, 50, this.mXPlayer, this.mYPlayer, 60, 40)){
											 this.mPilote = true;
										 }
										 break; 
									 case MotionEvent.ACTION_MOVE:
										 // The offset places the ship relative to the finger. For
										 // example, a touch at (100, 200) moves the player to
										 // (150, 184).
										 if (mPilote) this.mGraphsPlayer.UpdatePlayer((int)mouseX + 50, (int)mouseY - 16);
										 break; 
									 case MotionEvent.ACTION_UP:
										 this.mPilote = false;
										 break;
									 } //end PILOTE
								 }
				 }
				 // This runs on the caller's thread after the lock is released and adds a 32 ms
				 // pause to every touch event, which limits how fast moves are handled.
				 Thread.sleep(32);

			 }catch (Exception e){}
		 }

		 public void onKeyEvent(int keyCode, KeyEvent msg) {
			 switch (keyCode) {
			 case KeyEvent.KEYCODE_MENU:

				 // MENU toggles the pause only during live, controlled play. Dropping mPilote
				 // means a drag cannot carry on across the pause.
				 if (mControl && !mGraphsPlayer.mDead){
					 this.mPause = !this.mPause;
					 this.mPilote = false;
				 }

				 break;
			 case KeyEvent.KEYCODE_BACK:
				 // BACK returns to the menu without resetting the game fields.
				 this.mMenuDraw = true;
				 break;
			 }
		 }

	 }

	 /**
	  * Handle motion events / touch events 
	  */
	 class Control extends Thread {
		 private GameThread mGameThread;
		 public MotionEvent event;

		 public Control(GameThread gameThread) {
			 mGameThread = gameThread;
		 }

		 @Override
		 public void run(){
			 // event must be assigned before this thread is started.
			 mGameThread.onTouchEvent(event);
		 }

	 }
}
