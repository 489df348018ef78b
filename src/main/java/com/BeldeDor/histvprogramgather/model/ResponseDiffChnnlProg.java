/*
 * Detail response holding one programme detail, a list of rows and a related-info string; the
 * constructor makes all three non-null.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class ResponseDiffChnnlProg implements ResponseBase{
    public String mErrCode = null;
    public String mErrName = null;
    public ItemDiffChnnlProg mDiffChnnlProg = null;
    public List<ItemDiffChnnlList> mDiffChnnlList = null;
    public String mRelatedInfo = null;
    
	public ResponseDiffChnnlProg() {
        mDiffChnnlProg = new ItemDiffChnnlProg();
        mDiffChnnlList = new ArrayList<ItemDiffChnnlList>();
        // Starts as an empty string instead of null, so string methods can be called on a fresh
        // object.
        mRelatedInfo = new String();
 }
}
