/*
 * Holds one programme's name, channel, poster URL and start and end times, all as strings.
 */
package com.BeldeDor.histvprogramgather.model;

public class ItemChnnlProg {
     public String mProgName = null;
     public String mChnnlName = null;
     public String mPosterUrl = null;
     public String mStartTime = null;	
     public String mEndTime = null;
     

     
     public ItemChnnlProg() {
        
     }
}
