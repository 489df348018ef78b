/*
 * Forwards Qiyi result lists to one registered Android Handler as Messages. registerHandler stores
 * the handler in a static field, so every QiYiManager instance posts to whichever handler was
 * registered last. Each add method first checks for that handler, then builds a Message. Its what
 * is a msgType Qiyi code, and its Bundle holds the list's data under a key spelled like that code,
 * plus extra strings or an int tag for some lists. A call made while no handler is set only prints
 * a line, and its list is dropped.
 */
package com.BeldeDor.hiscloudshare.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import com.BeldeDor.Igrs.qiyi.QiyiChannelList;
import com.BeldeDor.Igrs.qiyi.QiyiClassifySearch;
import com.BeldeDor.Igrs.qiyi.QiyiNormalSearch;
import com.BeldeDor.Igrs.qiyi.QiyiPlayList;
import com.BeldeDor.Igrs.qiyi.QiyiRecommendList;

import java.util.ArrayList;

public class QiYiManager
{
    /**
     * Static, so all instances share it; it is null until registerHandler gets a non-null handler,
     * and registering null later turns every add method into a no-op.
     */
    private static Handler m_handler = null;
    
    public void registerHandler(Handler handler)
    {
        System.out.println("registerHandler");
        m_handler = handler;
        if(m_handler == null)
        {
        	System.out.println("handler is null");
        }
    }
    
    public void addChannel(QiyiChannelList arglist)
    {
    	System.out.println("addChannel");
        if(m_handler == null)
        {
        	System.out.println("handler is null");
        	return;
        }         
        
        Message msg = new Message();
        msg.what = msgType.QiyiChannelList;
        
    	Bundle data = new Bundle();
    	// Only the ArrayList part of this cast is checked at runtime; the element type is
    	// unchecked, and a null arglist throws NullPointerException here.
    	data.putParcelableArrayList("QiyiChannelList", (ArrayList<? extends Parcelable>) arglist.data);
    	msg.setData(data);
        // sendMessage only queues the message, so the handler processes it later on its own looper
        // thread, not inside this call.
        m_handler.sendMessage(msg);
        System.out.println("send ");
    }
    
    public void addMediaInfo(QiyiClassifySearch arglist, int tag)
    {   
    	System.out.println("addMediaInfo_qiyi");
        if(m_handler == null)
        {
        	System.out.println("handler is null");
        	return;
        } 
          
        Message msg = new Message();
        msg.what = msgType.QiyiMediaList;
        	        
        Bundle data = new Bundle();
        data.putParcelableArrayList("QiyiMediaList", (ArrayList<? extends Parcelable>) arglist.data);
        // The tag is passed through unchanged, and the receiver reads it back with getInt("tag").
        data.putInt("tag", tag);
    	msg.setData(data);
    	
        m_handler.sendMessage(msg);
    }
    
    public void addAlbumMedia(QiyiPlayList arglist, String desc, String score)
    {   
    	System.out.println("addAlbumMedia_qiyi");
        if(m_handler == null)
        {
        	System.out.println("handler is null");
        	return;
        } 
          
        Message msg = new Message();
        msg.what = msgType.QiyiAlbumMediaList;
 
        Bundle data = new Bundle();
        // desc and score may be null, since Bundle.putString accepts null values.
        data.putString("desc", desc);
        data.putString("score", score);
        data.putParcelableArrayList("QiyiAlbumMediaList", (ArrayList<? extends Parcelable>) arglist.data);   	
	msg.setData(data);
	
        m_handler.sendMessage(msg);
    }
    
    public void addRecomMedia(QiyiRecommendList arglist)
    {
    	System.out.println("addRecomMedia_qiyi");
        if(m_handler == null)
        {
        	System.out.println("handler is null");
        	return;
        } 
      
        Message msg = new Message();
        msg.what = msgType.QiyiRecomList;
                
        Bundle data = new Bundle();
    	data.putParcelableArrayList("QiyiRecomList", (ArrayList<? extends Parcelable>) arglist.data);	
    	msg.setData(data);
    	
        m_handler.sendMessage(msg);
    }
    
    public void addSearchMedia(QiyiNormalSearch arglist, int tag)
    {   
    	System.out.println("addSearchMedia_qiyi");
        if(m_handler == null)
        {
        	System.out.println("handler is null");
        	return;
        } 
          
        Message msg = new Message();
        // The key matches the code name QiyigeneralSearch (value 13), and the receiver must read
        // the list under that same key.
        msg.what = msgType.QiyigeneralSearch;
        	        
        Bundle data = new Bundle();
        data.putParcelableArrayList("QiyigeneralSearch", (ArrayList<? extends Parcelable>) arglist.data);
        data.putInt("tag", tag);
    	msg.setData(data);
    	
        m_handler.sendMessage(msg);
    }
}
