/*
 * Topic content response: error code and name start null, and the constructor creates an empty
 * list of topic rows.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class ResponseTopicContent implements ResponseBase{
    public String mErrCode = null;
    public String mErrName = null;
    public List<ItemTopicContent> mTopicContentData = null;
    
	public ResponseTopicContent() {
		mTopicContentData = new ArrayList<ItemTopicContent>();
	}
}
