/*
 * Builds rows for a directory list used for sharing. Each row binds lbDirName, hidSelectedFlag and
 * hidPlusData through a ViewHolder kept in the view tag, and a "1" in hidSelectedFlag gives the
 * highlighted background with white text.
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

public class ShareListAdapter extends BaseAdapter {
	
	/**
	 * Null until setDate runs, so setDate must come before the list asks for a count.
	 */
	private List<Map<String, Object>> data;
	
	private LayoutInflater mInflater;
	private Context mContext;
	
	public ShareListAdapter(Context context) {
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
			convertView = mInflater.inflate(R.layout.share_list_item, null);

			// These com.beltenor.base.R values are used as view ids. share_list_item must give its
			// children the same ids.
			holder.itemBg = (RelativeLayout)convertView
					.findViewById(com.beltenor.base.R.string.pref_xmpp_user_summary);
			holder.lbDirName = (TextView)convertView
					.findViewById(com.beltenor.base.R.string.lan_service_disconnecting);
			holder.hidSelectedFlag = (TextView)convertView
					.findViewById(com.beltenor.base.R.string.pref_xmpp_password_title);
			holder.hidPlusData = (TextView)convertView
					.findViewById(com.beltenor.base.R.string.main_btn_message);
			
			convertView.setTag(holder);

		} else {

			// The holder was stored in the tag when this row was inflated.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.lbDirName.setText((String)data.get(position).get("lbDirName"));
		holder.hidSelectedFlag.setText((String)data.get(position).get("hidSelectedFlag"));
		holder.hidPlusData.setText((String)data.get(position).get("hidPlusData"));
		
		// Only the exact text "1" highlights the row. Otherwise the background is cleared and the
		// text turns black, which resets recycled rows.
		if("1".equals(holder.hidSelectedFlag.getText().toString())){
		    holder.itemBg.setBackgroundResource(R.drawable.list_item_selected_bg);
		    holder.lbDirName.setTextColor(Color.WHITE);
		} else {
		    holder.itemBg.setBackgroundDrawable(null);
		    holder.lbDirName.setTextColor(Color.BLACK);
		}

		return convertView;
	}
	
	/**
	 * Caches the child views of one row.
	 */
	private static final class ViewHolder {
	    
	    public RelativeLayout itemBg;
		public TextView lbDirName;
		public TextView hidSelectedFlag;
		public TextView hidPlusData;
	}
}
