/*
 * Renders one row per map with an icon and a title, plus a right-side state image shown only when
 * the row's title matches one localized string. setDate replaces the list and triggers a redraw,
 * and getView reuses inflated rows through a ViewHolder tag. Tapping the visible state image asks
 * the owning activity to switch to the Integer stored under hidActivityId.
 */
package com.BeldeDor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BeldeDor.BeldeDorActivity;
import com.BeldeDor.util.ComUtils;
import com.beltenor.base.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThumbAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private BeldeDorActivity mActivity;
	
	/**
	 * The context must be a BeldeDorActivity, or the cast below throws
	 * ClassCastException.
	 */
	public ThumbAdapter(Context context){
		mInflater = LayoutInflater.from(context);
		mActivity = (BeldeDorActivity) context;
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
			
			convertView = mInflater.inflate(R.layout.bind_devices_item, null);

			holder.imgDeviceIcon  = (ImageView)convertView.findViewById(R.string.pref_host_dialogtitle);
			holder.lbTitle = (TextView)convertView.findViewById(R.string.pref_host_title);
			holder.imgDeviceState = (ImageView)convertView.findViewById(R.string.pref_host_summary);			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.imgDeviceIcon.setBackgroundResource((Integer) data.get(position).get("imgDeviceIcon"));
		holder.lbTitle.setText(data.get(position).get("lbTitle").toString());
		// The title is compared through toString, so a map without lbTitle throws here as well as
		// above.
		if(ComUtils.getString(com.BeldeDor.HDPhone.R.string.TITLE_PAD_2_TV).equals(data.get(position).get("lbTitle").toString())){
			holder.imgDeviceState.setBackgroundResource((Integer) data.get(position).get("imgDeviceState"));
			holder.imgDeviceState.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is final, so the listener reads the map at click time from whatever
					// list data holds then.
					mActivity.switchActivity((Integer) data.get(position).get("hidActivityId"));
				}
			});
			holder.imgDeviceState.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the image's space in the layout, so titles line up
			// whether or not it shows.
			holder.imgDeviceState.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
    private static final class ViewHolder {
    	//小图标
    	public ImageView imgDeviceIcon; 
        //标题
    	public TextView lbTitle;
    	//右边小图标 
    	public ImageView imgDeviceState;
    }	
}
