/*
 * Code, name and poster URL of one topic entry in ResponseTopicContent.
 */
package com.BeldeDor.histvprogramgather.model;

public class ItemTopicContent {
    public String mCode = null;
    public String mName = null;
    public String mPosterUrl = null;
    
	public ItemTopicContent() {  
    }
}
