/*
 * Related-items response: error code and name plus a list the constructor creates empty, so rows
 * can be added right away.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class ResponseRelatedChnnlProg implements ResponseBase{
    public String mErrCode = null;
    public String mErrName = null;
    public List<ItemRelatedChnnlProg> mTopicContentData = null;
    
	public ResponseRelatedChnnlProg() {
		 mTopicContentData = new ArrayList<ItemRelatedChnnlProg>();
	}
}
