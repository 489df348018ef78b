/*
 * Channel list response whose constructor replaces the null field with an empty list, so callers
 * can add rows at once; error fields stay null until set.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class ResponseChnnlList implements ResponseBase{
    public List<ItemChannelList> mChnnlListData = null;
    public String mErrCode = null;
    public String mErrName = null;
    
	public ResponseChnnlList() {
	     mChnnlListData = new ArrayList<ItemChannelList>();
	}
}
