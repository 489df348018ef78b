/*
 * Response holder with error code and name plus a list of category content rows, created empty at
 * field initialisation so it is not null on a fresh object.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class ResponseCategoryContent implements ResponseBase{
    public String mErrCode = null;
    public String mErrName = null;
    public List<ItemCategoryContent> mCategoryContent = new ArrayList<ItemCategoryContent>();
    
	public ResponseCategoryContent() {
   
    }
}
