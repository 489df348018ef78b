/*
 * Builds rows for a device settings list. Each row binds a name and three flag strings from its
 * map, using a ViewHolder kept in the view tag. A "1" in hidCurrentFlag shows the selected radio
 * icon, and a "1" in hidSelectedFlag gives the highlighted background with white text.
 */
package com.BeldeDor.hiscloudshare.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettingListAdapter extends BaseAdapter {
	
	/**
	 * Null until setDate runs, so getCount and getView need setDate first.
	 */
	private List<Map<String, Object>> data;
	
	private LayoutInflater mInflater;
	private Context mContext;
	
	public SettingListAdapter(Context context) {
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
	 * A null list becomes an empty one, so the adapter shows no rows instead of failing.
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
			convertView = mInflater.inflate(R.layout.setting_list_item, null);

			// findViewById is given these com.beltenor.base.R values. The child ids in
			// setting_list_item must equal them, or the holder fields stay null.
			holder.itemBg = (RelativeLayout)convertView
					.findViewById(com.beltenor.base.R.string.pref_xmpp_user_summary);
			holder.lbDevicesName = (TextView)convertView
					.findViewById(com.beltenor.base.R.string.pref_xmpp_password_dialogtitle);
			holder.hidSelectedFlag = (TextView)convertView
	                .findViewById(com.beltenor.base.R.string.pref_xmpp_password_title);
			holder.hidCurrentFlag = (TextView)convertView
			        .findViewById(com.beltenor.base.R.string.pref_xmpp_password_summary);
			holder.imgSettingRadio = (ImageView)convertView
	                .findViewById(com.beltenor.base.R.string.main_btn_cancell);
			holder.hidPlusData = (TextView)convertView 
	                .findViewById(com.beltenor.base.R.string.main_btn_message);
			
			convertView.setTag(holder);
			
		} else {

			// The holder is stored only when a row is inflated, so every recycled row already
			// carries one.
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Values are cast to String, so each map value must be a String or null.
		holder.lbDevicesName.setText((String)data.get(position).get("lbDevicesName"));
		holder.hidSelectedFlag.setText((String)data.get(position).get("hidSelectedFlag"));
		holder.hidCurrentFlag.setText((String)data.get(position).get("hidCurrentFlag"));
		holder.hidPlusData.setText((String)data.get(position).get("hidPlusData"));
		
		// The flag is read back from the TextView, and only the exact text "1" counts as the
		// current device.
		if("1".equals(holder.hidCurrentFlag.getText().toString())) {
		    holder.imgSettingRadio.setBackgroundResource(R.drawable.radio_selected_icon);
		} else {
		    holder.imgSettingRadio.setBackgroundResource(R.drawable.radio_icon);
		}
		
		// Both branches set the background and the text colour, so a recycled row does not keep an
		// earlier highlight.
		if("1".equals(holder.hidSelectedFlag.getText().toString())){
		    holder.itemBg.setBackgroundResource(R.drawable.list_item_selected_bg);
		    holder.lbDevicesName.setTextColor(Color.WHITE);
		} else {
		    holder.itemBg.setBackgroundDrawable(null);
		    holder.lbDevicesName.setTextColor(Color.BLACK);
		}

		return convertView;
	}
	
	/**
	 * Caches a row's child views so that lookups happen only once, when the row is inflated.
	 */
	private static final class ViewHolder {
	    
	    public RelativeLayout itemBg;
		public TextView lbDevicesName;
		public TextView hidSelectedFlag;
		public TextView hidCurrentFlag;
		public ImageView imgSettingRadio;
		public TextView hidPlusData;
	}
}
