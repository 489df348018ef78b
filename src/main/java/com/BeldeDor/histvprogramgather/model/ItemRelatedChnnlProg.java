/*
 * Code, name and poster URL of one related item, all null until set.
 */
package com.BeldeDor.histvprogramgather.model;

public class ItemRelatedChnnlProg {
    public String mCode = null;
    public String mName = null;
    public String mPosterUrl = null;
     
	public ItemRelatedChnnlProg() {   
    }
}
