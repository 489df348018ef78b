/*
 * Converts channel, classify, media, detail, play-list and search results into Messages for a
 * static Handler shared by all instances. Each method uses its own what code, from 0x03 to 0x08,
 * and its own Bundle keys. A call made before a handler is registered only prints a line and drops
 * the data.
 */
package com.BeldeDor.hiscloudshare.model;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;

import com.BeldeDor.Igrs.letv.LetvChannelList;
import com.BeldeDor.Igrs.letv.LetvClassifyList;
import com.BeldeDor.Igrs.letv.LetvMedia;
import com.BeldeDor.Igrs.letv.LetvMediaDetail;
import com.BeldeDor.Igrs.letv.LetvMediaPlayList;

import java.util.ArrayList;
import java.util.List;

public class LeShiManager {
	/**
	 * Static, so registering through any instance replaces the handler used by all of them.
	 */
	private static Handler m_handler = null;
	
	public void registerHandler(Handler handler) {
		System.out.println("registerHandler");
		m_handler = handler;
		if (m_handler == null)
			System.out.println("handler is null");
	}
	
	public void addChannel(List<LetvChannelList> channelLis) {
		System.out.println("addChannel");
		if(m_handler == null)
			System.out.println("handler is null");
		else
		{
			Message msg = new Message();
	        msg.what = 0x03;
	        Bundle b = new Bundle();
	        // The List is cast to ArrayList, so callers must pass an ArrayList of Parcelable
	        // elements or this cast throws ClassCastException; the other list methods cast the
	        // same way.
	        b.putParcelableArrayList("channelList", (ArrayList<? extends Parcelable>) channelLis);

	        msg.setData(b);
	        m_handler.sendMessage(msg);
	        System.out.println("send ");
		}
	}
	
	public void addClassify(List<LetvClassifyList> classifyList) {
		System.out.println("addClassify");
		if(m_handler == null)
			System.out.println("handler is null");
		else
		{
			Message msg = new Message();
	        msg.what = 0x04;
	        Bundle b = new Bundle();
	        // The receiver must read this exact key, "classifylList", to get the list back.
	        b.putParcelableArrayList("classifylList", (ArrayList<? extends Parcelable>) classifyList);

	        msg.setData(b);
	        m_handler.sendMessage(msg);
	        System.out.println("send msg");
		}
	}
	
	public void addMediaInfo(List<LetvMedia>mediaInfoList, int tag) {
		System.out.println("addMediaInfo");
		if(m_handler == null)
			System.out.println("handler is null");
		else
		{
			Message msg = new Message();
	        msg.what = 0x05;
	        Bundle b = new Bundle();
	        b.putParcelableArrayList("mediaInfolList", (ArrayList<? extends Parcelable>) mediaInfoList);
	        // tag is passed through unchanged beside the list for the receiver to interpret.
	        b.putInt("tag", tag);
	        msg.setData(b);
	        m_handler.sendMessage(msg);
	        System.out.println("send msg");
		}
	}

	public void addMediaDetail(LetvMediaDetail mediadetail_leshi) {
		System.out.println("addMediaDetail");
		if(m_handler == null)
			System.out.println("handler is null");
		else
		{
			Message msg = new Message();
	        msg.what = 0x06;
	        Bundle b = new Bundle();
	        // The detail goes in as Serializable rather than Parcelable, so the receiver reads it
	        // with getSerializable.
	        b.putSerializable("mediaDetail", mediadetail_leshi);
	        msg.setData(b);
	        m_handler.sendMessage(msg);
	        System.out.println("send msg");
		}
	}
	
	public void addMediaPlay(LetvMediaDetail mediadetail_leshi, List<LetvMediaPlayList> mediaPlayList) {
		System.out.println("addMediaPlay");
		if(m_handler == null)
			System.out.println("handler is null");
		else
		{
			Message msg = new Message();
	        msg.what = 0x07;
	        Bundle b = new Bundle();
	        // what 0x07 carries both the detail (key "mediadetail_leshi") and its play list (key
	        // "MediaPlayList") in one message.
	        b.putSerializable("mediadetail_leshi", mediadetail_leshi);
	        b.putParcelableArrayList("MediaPlayList", (ArrayList<? extends Parcelable>) mediaPlayList);
	        msg.setData(b);
	        m_handler.sendMessage(msg);
	        System.out.println("send msg");
		}
	}
	
	public void addSearchMedia(List<LetvMedia> searchMediaList,int tag) {
		 
		System.out.println("addSearchMedia");
		if(m_handler == null)
			System.out.println("handler is null");
		else
		{
			Message msg = new Message();
	        // Search results use what 0x08 and key "searchMediaList", separate from the 0x05 media
	        // list even though both carry a tag.
	        msg.what = 0x08;
	        Bundle b = new Bundle();
	        b.putParcelableArrayList("searchMediaList", (ArrayList<? extends Parcelable>) searchMediaList);
	        b.putInt("tag", tag);
	        msg.setData(b);
	        m_handler.sendMessage(msg);
	        System.out.println("send msg");
		}
	}
}
