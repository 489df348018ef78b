/*
 * One category row: an int id, 0 until set, and a name.
 */
package com.BeldeDor.histvprogramgather.model;

public class ItemProgCategory {
    public int mCategoryId = 0;
    public String mCategoryName = null;
    
	public ItemProgCategory() {   
    }
	
}
