/*
 * Category list response whose constructor supplies an empty list of category rows; error code and
 * name stay null until set.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class ResponseProgCateg implements ResponseBase{
    public String mErrCode = null;
    public String mErrName = null;
    public List<ItemProgCategory> mProgCategory = null;
    
	public ResponseProgCateg() { 
        mProgCategory = new ArrayList<ItemProgCategory>();
    }
}
