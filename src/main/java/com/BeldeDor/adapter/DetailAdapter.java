/*
 * Fills a list of rows from a list of string-keyed maps, each row showing a title, a description,
 * an icon and a right-side state image. setDate swaps in the list and asks the list view to
 * redraw. getView then reads the map at each position by fixed keys, reusing inflated rows through
 * a ViewHolder kept as the view tag. Only a row whose title equals one localized string gets a
 * clickable state image, which asks the owning activity to switch to the id stored in that map.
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

public class DetailAdapter extends BaseAdapter{
	
	private LayoutInflater mInflater;
	private BeldeDorActivity mActivity;
	
	/**
	 * The context must be a BeldeDorActivity, or the cast below throws
	 * ClassCastException.
	 */
	public DetailAdapter(Context context){
		mInflater = LayoutInflater.from(context);
		mActivity = (BeldeDorActivity) context;
	}

    /**
     * Starts null, so setDate must run before the list first asks for its count; each map must
     * hold every key getView reads.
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
		// The position doubles as the id, so an id names a slot rather than a particular map
		// across setDate calls.
		return position;
	}
	
    public void setDate(List<Map<String, Object>> list) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing; a non-null
        // list is kept by reference, not copied.
        data = null == list ? new ArrayList<Map<String, Object>>() : list;
        notifyDataSetChanged();
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are looked up only when a row is first inflated; a recycled row brings its
		// holder back through the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.checkbox_preference_item, null);
			
			holder.imgDeviceIcon = (ImageView)convertView.findViewById(R.string.pref_host_dialogtitle);
			holder.imgDeviceState = (ImageView)convertView.findViewById(R.string.pref_host_summary);			
			holder.lbTitle = (TextView)convertView.findViewById(R.string.pref_host_title);
			holder.lbDesc = (TextView)convertView.findViewById(R.string.pref_service_title);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Title and description go through toString, so any object works, but a missing key throws
		// NullPointerException; imgDeviceIcon must be an Integer resource id.
		holder.lbTitle.setText(data.get(position).get("lbTitle").toString());
		holder.lbDesc.setText(data.get(position).get("lbDesc").toString());
		holder.imgDeviceIcon.setBackgroundResource((Integer) data.get(position).get("imgDeviceIcon"));
		// Rows are recycled, so each branch sets the state image and its listener again; a reused
		// row must not keep the click handler of a matching title.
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
		}else{
			holder.imgDeviceState.setBackgroundResource(R.drawable.auto_login);
			holder.imgDeviceState.setOnClickListener(null);
			holder.imgDeviceState.setClickable(false);
		}
		return convertView;
	}
	
    private static final class ViewHolder {
    	//小图标
    	public ImageView imgDeviceIcon; 
    	//右边小图标
    	public ImageView imgDeviceState;
        //标题
    	public TextView lbTitle;
    	//描述内容
        public TextView lbDesc;
    }

}
