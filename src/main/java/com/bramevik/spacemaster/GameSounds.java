/*
 * Loads a fixed set of sound clips into a SoundPool, keyed by the SOUND_ constants, and plays them
 * at the current music stream volume. Clips load only while sound is enabled, either in the
 * constructor or later through setSound. playSound does nothing while sound is disabled, and
 * release frees the pool.
 */
package com.bramevik.spacemaster;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class GameSounds {

	public static final int SOUND_EXPLOSION = 1;
	public static final int SOUND_BONUS = 2;
	public static final int SOUND_GAMEOVER = 3;
	public static final int SOUND_CLICK = 4;
	public static final int SOUND_SHOOT = 5;
	public static final int SOUND_SHOOT2 = 6;
	public static final int SOUND_START = 7;
	public static final int SOUND_SHIELD = 8;
	public static final int SOUND_SHOOT3 = 9;
	
	// SOUNDS
	private SoundPool soundPool;
	/**
	 * Maps each SOUND_ constant to the sample id returned by SoundPool.load; playing a key that is
	 * not in this map unboxes null and throws.
	 */
	private HashMap<Integer, Integer> soundPoolMap;
	
	private boolean mSound;
	
	private Context m_context;
	
	public GameSounds(Context _context, boolean _sound) {
		m_context = _context;
		mSound = _sound;
		initSounds();
	}
	
	private void initSounds() { 
		if (mSound) {
			// Allows up to 6 sounds to play at once on the music stream.
			soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
			soundPoolMap = new HashMap<Integer, Integer>(); 
			soundPoolMap.put(SOUND_EXPLOSION, soundPool.load(m_context, R.raw.boom, 1));
			soundPoolMap.put(SOUND_BONUS, soundPool.load(m_context, R.raw.bonus, 1));
			soundPoolMap.put(SOUND_GAMEOVER, soundPool.load(m_context, R.raw.gameover, 1));
			soundPoolMap.put(SOUND_CLICK, soundPool.load(m_context, R.raw.click, 1));
			soundPoolMap.put(SOUND_SHOOT, soundPool.load(m_context, R.raw.shoot, 1));
			soundPoolMap.put(SOUND_SHOOT2, soundPool.load(m_context, R.raw.shoot2, 1));
			soundPoolMap.put(SOUND_START, soundPool.load(m_context, R.raw.start, 1));
			soundPoolMap.put(SOUND_SHIELD, soundPool.load(m_context, R.raw.shield, 1));
			soundPoolMap.put(SOUND_SHOOT3, soundPool.load(m_context, R.raw.shoot3, 1));
		} 
	} 
	
	public void setSound(boolean s) {
		mSound = s;
		// Loads clips only on the first enable; turning sound off later keeps the loaded pool in
		// memory.
		if (soundPool == null) initSounds();
	}
	
	public void playSound(int sound) { 
		if (mSound) {
			AudioManager mgr = (AudioManager) m_context.getSystemService(Context.AUDIO_SERVICE); 
			int streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Plays with priority 1, no looping and normal rate.
			soundPool.play(soundPoolMap.get(sound), streamVolume, streamVolume, 1, 0, 1f);
		}
	}
	
	public void release() {
		// The pool stays null if sound was never enabled, hence the check.
		if (soundPool != null) soundPool.release();
	}
	
	
}
