/*
 * Base for list adapters: builds a layout inflater from the given context and leaves loading and
 * clearing data to subclasses through addData and clearData.
 */
package com.BeldeDor.histvprogramgather.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseViewAdapter extends BaseAdapter {

    protected LayoutInflater mInflater = null;
    
    protected int mCount = 0;
    
    protected BaseViewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }
    
    /**
     * Inflates with no parent, so the layout parameters of the layout's root element are not
     * applied.
     */
    protected View inflate(int layoutId) {
        return mInflater.inflate(layoutId, null);
    }
    
    abstract protected void addData(List<?> srclist);
    
    abstract protected void clearData();
    
    public Object getItem(int position) {
        return null;
    }

    
    public long getItemId(int position) {
        return 0;
    }

}
