/*
 * Wraps TVDataBaseAdapter with per-TV operations: reading and replacing the stored version string,
 * storing channel rows, mapping a server channel id to the TV's own channel id, and listing a TV's
 * channels. The constructor opens the database, so every method can be called right away, and
 * closeDB should be the last call. Each query method closes its cursor before returning a plain
 * String or list, so callers never hold database cursors.
 */
package com.BeldeDor.histvprogramgather.db;

import android.content.Context;
import android.database.Cursor;

import com.BeldeDor.histvprogramgather.model.DBTableChannelInfo;
import com.BeldeDor.histvprogramgather.model.TVEPGInfo;

import java.util.ArrayList;

public class DBinterface {
	 TVDataBaseAdapter mTVDataBaseAdapter;
	 	/**
	 	 * Row count of the most recent version lookup.
	 	 */
	 	int mCount;
	public DBinterface(Context context){
	      mTVDataBaseAdapter = new TVDataBaseAdapter(context);
	      mTVDataBaseAdapter.open();
	}
    public void closeDB(){
    	mTVDataBaseAdapter.close();
    }
    
    public String getDBVersioninfo(String tvName){
        String tempString=null;
    	Cursor mCursor=mTVDataBaseAdapter.fetchVersionData(tvName);   
    	mCount=mCursor.getCount();
        // Returns null when no version row exists for the TV; if several rows match, only the
        // first one is read.
        if (mCursor != null && mCursor.getCount()!=0) {
			 mCursor.moveToFirst();
			 tempString= mCursor.getString(mCursor.getColumnIndex(TVDataBaseAdapter.TV_VERSION));
		}
		mCursor.close();
     return tempString;	
    }
      
    public void delDBVersioninfo(String tvName){
    	mTVDataBaseAdapter.deleteVersionData(tvName);
    }
    
    public void addDBVersioninfo(String tvName,String versionValue){
    	 mTVDataBaseAdapter.insertVersionData(tvName, versionValue);
    }
    
    public String getSelectTVChaneelID(String ServerchannelID,String tvName){
        String tempString=null;
    	Cursor mCursor=mTVDataBaseAdapter.fetchOneChannelId(tvName, ServerchannelID);
        // The cursor holds only rows matching both the server channel id and the TV name, so null
        // means that TV has no mapping for this server channel.
        mCursor.moveToFirst();     
        if (!mCursor.isAfterLast()) {	
			 tempString= mCursor.getString(mCursor.getColumnIndex(TVDataBaseAdapter.TV_CHANNEL_ID));
		}
		mCursor.close();
     return tempString;	   
    }
    
    public void delDBChannelList(String tvName){       
        mTVDataBaseAdapter.deleteEPGListData(tvName);          
     }
    
    public void addDBEPGinfo(String tvName,ArrayList<DBTableChannelInfo> newChannelInfo){
      
    	mTVDataBaseAdapter.insertEpglistData(tvName, newChannelInfo);
    	
    } 
    
    /**
     * Builds one TVEPGInfo per row with only the channel id and name filled in; a TV with no
     * stored rows gives an empty list rather than null.
     */
    public ArrayList<TVEPGInfo> getDBChannelList(String tvname){
    	ArrayList<TVEPGInfo> tvEpgInfo=new ArrayList<TVEPGInfo>();
    	TVEPGInfo tempInfo;
    	Cursor mCursor=mTVDataBaseAdapter.fetchTVEPGInfo(tvname);
    	mCursor.moveToFirst();
		while(!mCursor.isAfterLast()){		
			tempInfo=new TVEPGInfo();
			tempInfo.channelId=mCursor.getString(mCursor.getColumnIndex(TVDataBaseAdapter.TV_CHANNEL_ID));
			tempInfo.channelName=mCursor.getString(mCursor.getColumnIndex(TVDataBaseAdapter.TV_CHANNEL_NAME));
			tvEpgInfo.add(tempInfo);
			mCursor.moveToNext();
		}
		mCursor.close();
		return tvEpgInfo;
	
    }
    
}
