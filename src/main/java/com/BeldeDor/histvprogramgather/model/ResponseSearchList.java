/*
 * Search response whose constructor makes the result list empty rather than null; error code and
 * name start null.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class ResponseSearchList implements ResponseBase{
    public String mErrCode = null;
    public String mErrName = null;
    public List<ItemSearchResult> mSearchResult = null;
    
	public ResponseSearchList() {
        mSearchResult = new ArrayList<ItemSearchResult>();
    }
}
