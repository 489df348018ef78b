/*
 * Shows one row per TV from string-keyed maps: a TV icon, a display name and an arrow image.
 * setDate installs the list and asks for a redraw. After that, getView reuses inflated rows
 * through a ViewHolder tag and binds the three values from each map.
 */
package com.BeldeDor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BeldeDor.util.ComUtils;
import com.beltenor.base.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TvAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	public TvAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = mInflater.inflate(R.layout.interview, null);
			holder.imgTvIcon    = (ImageView) convertView.findViewById(R.string.sm_tbtn_connection_off);
			holder.imgArrowIcon = (ImageView) convertView.findViewById(R.string.lan_connect_monitor);
			holder.lbTvName     = (TextView)  convertView.findViewById(R.string.main_btn_monitor);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both images take an Integer drawable id from each map, so the arrow can differ per row;
		// lbTvName is cast to String and passed through ComUtils.transShowName.
		holder.imgTvIcon.setBackgroundResource((Integer) data.get(position).get("imgTvIcon"));
		holder.lbTvName.setText(ComUtils.transShowName((String) data.get(position).get("lbTvName")));
		holder.imgArrowIcon.setBackgroundResource((Integer) data.get(position).get("imgArrowIcon"));
		
		return convertView;
	}

    /**
     * Holds the three child views looked up once per inflated row, so rebinding a recycled row
     * skips the lookups.
     */
    private static final class ViewHolder {
    	public ImageView imgTvIcon; 
    	public ImageView imgArrowIcon; 
    	public TextView  lbTvName; 
    }

}
