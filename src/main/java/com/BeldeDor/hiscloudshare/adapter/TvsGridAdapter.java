/*
 * Builds grid cells for TVs. Each cell binds lbTvsName, hidSelectedFlag and hidPlusData through a
 * ViewHolder kept in the view tag, and a "1" in hidSelectedFlag switches the cell to the selected
 * background with white text.
 */
package com.BeldeDor.hiscloudshare.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TvsGridAdapter extends BaseAdapter {
	
	/**
	 * Null until setDate runs, so setDate must come before the grid asks for a count.
	 */
	private List<Map<String, Object>> data;
	
	private LayoutInflater mInflater;
	private Context mContext;
	
	public TvsGridAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
	}
	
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

	/**
	 * A null list becomes an empty one.
	 */
	public void setDate(List<Map<String, Object>> dataList) {
		if (dataList == null)
			dataList = new ArrayList<Map<String, Object>>();
		this.data = dataList;
		notifyDataSetChanged();
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.tvs_grid_item, null);

			holder.itemBg = (RelativeLayout)convertView
					.findViewById(com.beltenor.base.R.string.pref_xmpp_user_summary);
			// The name view uses R.id, while the other lookups use com.beltenor.base.R values.
			// tvs_grid_item must contain both kinds of ids.
			holder.lbTvsName = (TextView)convertView
					.findViewById(R.id.lb_tvs_name);
			holder.hidSelectedFlag = (TextView)convertView
					.findViewById(com.beltenor.base.R.string.pref_xmpp_password_title);
			holder.hidPlusData = (TextView)convertView
					.findViewById(com.beltenor.base.R.string.main_btn_message);
			
			convertView.setTag(holder);

		} else {

			// The holder was stored in the tag when this cell was inflated.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.lbTvsName.setText((String)data.get(position).get("lbTvsName"));
		holder.hidSelectedFlag.setText((String)data.get(position).get("hidSelectedFlag"));
		holder.hidPlusData.setText((String)data.get(position).get("hidPlusData"));
		
		// Only the exact text "1" counts as selected. An unselected cell gets tvs_item_bg instead
		// of no background, so it always shows a tile.
		if("1".equals(holder.hidSelectedFlag.getText().toString())){
			holder.itemBg.setBackgroundResource(R.drawable.tvs_item_selected_bg);
		    holder.lbTvsName.setTextColor(Color.WHITE);
		} else {
			holder.itemBg.setBackgroundResource(R.drawable.tvs_item_bg);
		    holder.lbTvsName.setTextColor(Color.BLACK);
		}
		

		return convertView;
	}
	
	/**
	 * Caches the child views of one grid cell.
	 */
	private static final class ViewHolder {
	    
	    public RelativeLayout itemBg;
		public TextView lbTvsName;
		public TextView hidSelectedFlag;
		public TextView hidPlusData;
	}
}
