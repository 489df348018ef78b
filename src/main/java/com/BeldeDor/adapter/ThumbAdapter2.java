/*
 * Lists icon-and-title rows from string-keyed maps, with no click handling of its own. setDate
 * installs the list and asks for a redraw. getView then reuses inflated rows through a ViewHolder
 * tag and binds imgDeviceIcon, an Integer resource id, and lbTitle from each map.
 */
package com.BeldeDor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BeldeDor.HisenseLauncher;
import com.beltenor.base.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThumbAdapter2 extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private HisenseLauncher mActivity;
	
	/**
	 * The context must be the activity type cast below, or construction throws ClassCastException.
	 */
	public ThumbAdapter2(Context context){
		mInflater = LayoutInflater.from(context);
		mActivity = (HisenseLauncher) context;
	}

    /**
     * Starts null, so setDate must run before the list first asks for its count.
     */
    private List<Map<String, Object>> data;
    
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
    public void setDate(List<Map<String, Object>> list) {
        // A null list becomes an empty one, so getCount returns 0; a non-null list is kept by
        // reference.
        data = null == list ? new ArrayList<Map<String, Object>>() : list;
        notifyDataSetChanged();
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			
			convertView = mInflater.inflate(R.layout.bind_devices_dialog, null);

			holder.imgDeviceIcon  = (ImageView)convertView.findViewById(R.string.pref_host_dialogtitle);
			holder.lbTitle = (TextView)convertView.findViewById(R.string.pref_host_title);			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A missing imgDeviceIcon key or a non-Integer value fails at the cast or unboxing, and a
		// missing lbTitle fails at toString.
		holder.imgDeviceIcon.setBackgroundResource((Integer) data.get(position).get("imgDeviceIcon"));
		holder.lbTitle.setText(data.get(position).get("lbTitle").toString());
		
		return convertView;
	}
	
    private static final class ViewHolder {
    	//小图标
    	public ImageView imgDeviceIcon; 
        //标题
    	public TextView lbTitle;    	 
    }	
}
