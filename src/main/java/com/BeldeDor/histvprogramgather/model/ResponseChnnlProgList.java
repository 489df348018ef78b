/*
 * Channel programme response pairing one programme holder with a list of rows; the constructor
 * creates both, so neither is null on a new object, while the error strings start null.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class ResponseChnnlProgList implements ResponseBase{
    public ItemChnnlProg mProgInfoData = null;
    public List<ItemDiffChnnlList> mChnnlProgListData = null;
    public String mErrCode = null;
    public String mErrName = null;
    
	public ResponseChnnlProgList() {
	     mProgInfoData = new ItemChnnlProg();
	     mChnnlProgListData = new ArrayList<ItemDiffChnnlList>();
	}
}
