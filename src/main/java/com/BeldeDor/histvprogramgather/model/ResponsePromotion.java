/*
 * Promotion response with two separate lists of the same row type, mChnnlProg and mTopicContent,
 * both created empty by the constructor.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class ResponsePromotion implements ResponseBase{
    public String mErrCode = null;
    public String mErrName = null;
    public List<ItemPromotion> mChnnlProg = null;
    public List<ItemPromotion> mTopicContent = null;
    
	public ResponsePromotion() {   
		 mChnnlProg = new ArrayList<ItemPromotion>();
		 mTopicContent = new ArrayList<ItemPromotion>();
	}
}
