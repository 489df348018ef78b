/*
 * Supplies the rows of the TV picker from a list of maps, one map per TV. setDate swaps in a whole
 * new list and asks the list view to redraw, and getView fills each recycled row from its map.
 */
package com.BeldeDor.hisremote.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * Rows of the TV picker: each TV's number ("index") and name ("tv_name"); the row whose "ispress"
 * is true is the current TV and gets the selected background.
 */
public class Tv_Adapter extends BaseAdapter {
	private ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	private LayoutInflater mInflater;

	public Tv_Adapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to it show only after another
	 * notifyDataSetChanged; tvList must not be null, since getCount calls size on it.
	 */
	public void setDate(ArrayList<Map<String, Object>> tvList) {
		this.data = tvList;
		notifyDataSetChanged();
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated once and then reused, so every view the code changes must be set on
		// both branches below.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.tv_list2_remote, null);
		}
		// String.valueOf shows the index whether it is stored as a number or a string; a missing
		// index shows as the text null.
		Map<String, Object> row = data.get(position);
		((TextView) convertView.findViewById(R.id.lb_tv_index)).setText(String.valueOf(row.get("index")));
		((TextView) convertView.findViewById(R.id.lb_tv_name)).setText((String) row.get("tv_name"));
		RelativeLayout listItem = (RelativeLayout) convertView.findViewById(R.id.list_item);
		// Boolean.TRUE.equals treats a missing or non-Boolean ispress as not selected; the else
		// branch clears the background so a reused row does not keep the selected look.
		if (Boolean.TRUE.equals(row.get("ispress"))) {
			listItem.setBackgroundResource(R.drawable.select_tv_bg);
		} else {
			listItem.setBackgroundDrawable(new BitmapDrawable());
		}
		return convertView;
	}
}
