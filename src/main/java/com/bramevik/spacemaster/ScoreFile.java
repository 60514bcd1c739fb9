/*
 * Keeps a five-entry high-score table and a sound flag, each stored as text in its own app-private
 * file. Scores are written as "name,score" entries joined by ";", and options as "sound,on" or
 * "sound,off". load and loadOptions read the files and fill mScoreList and mSound through decode
 * and decodeOptions. addScore inserts a score by rank and saves at once. The list starts empty, so
 * load must run before isScorable, addScore, getScore or getName are useful.
 */
package com.bramevik.spacemaster;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class ScoreFile {

	public class Score{
		public String pseudo;
		public int score;
		
		public Score(){
			pseudo="unamed";
			score=0;			
		}
	};
	
	public ArrayList<Score> 	mScoreList;
	
	public Context 	mContext;
	
	public boolean 	mSound;
	
	public ScoreFile(Context context){
		
		mScoreList	=	new ArrayList<ScoreFile.Score>();
		mContext	=	context;
		mSound		=	false;
	}
	
	public void loadOptions() {

		String fileContent="";
		
		try {
	          FileInputStream fis = mContext.openFileInput( "afts_options" );
	          
	          int c;
	          // Each byte read becomes one char, so the text is decoded one byte per character.
	          while( ( c = fis.read() ) != -1) {
	               fileContent+=(char)c;
	          }
	          
	          fis.close();
	          
		} catch (FileNotFoundException fe){
			
			// If no options file exists yet, sound defaults to off.
			fileContent="sound,off";
			
		} catch (IOException io) {
			
		}
		
		// If reading fails before anything arrives, decoding is skipped and the current values
		// stay.
		if (!fileContent.equals(""))
			decodeOptions(fileContent);
	}
	
	public void decodeOptions(String content){
		
		String 	entries[];
		
		entries=content.split(";");
		
		// This also clears the score table, so loadOptions has to run before load.
		mScoreList.clear();
		
		// Only the first entry is read, and any value other than "on" turns sound off.
		for (int i=0; i<1; ++i){
			String 	data[]=entries[i].split(",");
			if (data[0].equals("sound")){
				if (data[1].equals("on"))
					mSound=true;
				else
					mSound=false;
			}
		}
	}
	
	public void saveOptions(){
		String fileString="sound,";
		
		if (mSound)
			fileString+="on";
		else
			fileString+="off";
		
		try {
		     FileOutputStream fos = mContext.openFileOutput( "afts_options", Context.MODE_PRIVATE );
		     
		     fos.write( fileString.getBytes() );
		     fos.close();
		     
		} catch (FileNotFoundException fe) {
		} catch (IOException io) {
		}
	}
	
	public void load(){
		
		String fileContent="";
		
		try {
	          FileInputStream fis = mContext.openFileInput( "afts_scores" );
	          
	          int c;
	          while( ( c = fis.read() ) != -1) {
	               fileContent+=(char)c;
	          }
	          
	          fis.close();
	          
		} catch (FileNotFoundException fe){
			
			// A missing scores file gives five placeholder entries with score 0.
			fileContent="unamed,0;unamed,0;unamed,0;unamed,0;unamed,0";
			
		} catch (IOException io) {
			
		}
		if (!fileContent.equals(""))
			decode(fileContent);
	}

	public void decode(String content){
		
	String 	entries[];
	
	entries=content.split(";");
	
	mScoreList.clear();
	
	// decode needs at least five ";" entries, or the array index throws; any further entries are
	// ignored. A score that is not a number makes Integer.valueOf throw NumberFormatException.
	for (int i=0; i<5; ++i){
		String 	data[]=entries[i].split(",");
		Score 	s=new Score();
		
		if (data[0]!=null)
			s.pseudo=data[0];
		if (data[1]!=null)
			s.score=Integer.valueOf(data[1]);
		mScoreList.add(s);
	}
	
	}
	
	public void save() {
		String fileString="";
		
		Score 	s;
		Iterator<Score> itS=mScoreList.iterator();
		int count=0;
		
		while (itS.hasNext() && count<5) {
			s=itS.next();
			
			fileString+=s.pseudo;
			fileString+=",";
			fileString+=s.score;
			
			// The separator goes only between entries; for example, a/10 and b/5 give "a,10;b,5".
			if (itS.hasNext())
				fileString+=";";
			
			++count;
			
		}
		
		try {
		     FileOutputStream fos = mContext.openFileOutput( "afts_scores", Context.MODE_PRIVATE );
		     
		     fos.write( fileString.getBytes() );
		     fos.close();
		     
		} catch (FileNotFoundException fe) {
		} catch (IOException io) {
		}
	}

	/**
	 * A new score must beat an entry strictly, so a tie does not qualify. An empty list returns
	 * false.
	 */
	public boolean isScorable(int playerScore){
		
		Score 	s;
		Iterator<Score> itS=mScoreList.iterator();
		
		while (itS.hasNext()) {
			s=itS.next();
			if (s.score < playerScore)
				return true;
		}
		
		return false;
	}
	
	public void addScore(String pseudo, int playerScore){
		Score sA=new Score();
		
		sA.score=playerScore;
		sA.pseudo=new String(pseudo);
		
		int 	pos=0;
		
		Score 	s;
		Iterator<Score> itS=mScoreList.iterator();
		
		// pos is the index of the first lower score, so equal scores stay ahead of the new one.
		// Example: for 50,40,30,20,10, a new 35 gets pos 2, and after the last entry is removed
		// the table reads 50,40,35,30,20.
		while (itS.hasNext()) {
			s=itS.next();
			if (s.score < playerScore)
				break;
			++pos;
		}
		
		mScoreList.add(pos,sA);
		// Dropping the last entry keeps the table at its earlier size.
		mScoreList.remove(mScoreList.size()-1);
		
		save();
		
	}
	
	/**
	 * An index outside the list throws IndexOutOfBoundsException.
	 */
	public int getScore(int pos){
		Score 	s=mScoreList.get(pos);
		return s.score;
	}
	
	public String getName(int pos){
		Score 	s=mScoreList.get(pos);		
		return new String(s.pseudo);
	}
	
	
}
