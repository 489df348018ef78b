/*
 * Adapter for a second-level list of category entries, where tapping a row selects it alone.
 * setData takes a shallow clone of the caller's list. Adding or removing rows is then private to
 * the adapter, but the maps are shared, so ispressed changes made here show in the caller's maps.
 * Each label's click listener marks its own position pressed and clears the flag on all other
 * rows. It then refreshes the views and passes the chosen position to the client activity.
 */
package com.BeldeDor.hiscloudshare.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.BeldeDor.util.Log;
import com.beltenor.base.R;

import java.util.ArrayList;
import java.util.HashMap;

//与gridView建立关系的对象
public class Kind_second_Adapter extends BaseAdapter {
	ArrayList<HashMap<String, Object>> file_kind_addData = new ArrayList<HashMap<String, Object>>();
	Context mContext;// 依靠对象传递方式所需
	LayoutInflater mInflater;// 这两个一定要有

	public Kind_second_Adapter(Context c,
			HisenseCloudShareActivityClient activity_client) {// 参数意义：内容和容器,初始化函数
		this.activityclient = activity_client;
		mContext = c;
		mInflater = LayoutInflater.from(mContext);// 初始化布局连接对像
	}

	public void setData(ArrayList<HashMap<String, Object>> mData) {
		// clone copies the list but not its maps, and the cast is unchecked; a null mData throws
		// here.
		file_kind_addData = (ArrayList<HashMap<String, Object>>) mData.clone();
	}

	public void addData(HashMap<String, Object> map) {
		file_kind_addData.add(map);
	}

	public ArrayList<HashMap<String, Object>> getData() {
		return file_kind_addData;
	}

	public void clearData() {
		file_kind_addData.clear();
	}

	public void emptyData() {
		file_kind_addData = null;
	}

	/**
	 * Set once in the constructor and called by the click handler after every selection.
	 */
	HisenseCloudShareActivityClient activityclient;

	// 必须要有的四个默认
	public int getCount() {
		return file_kind_addData.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View contentView, ViewGroup parent) {
		Kind_ViewHolder holder;
		if (contentView == null) {
			holder = new Kind_ViewHolder();
			contentView = mInflater.inflate(R.layout.setup, null);// 动态布局转换为view,null为不需要父控件
			holder.text_kind_item = (TextView) contentView
					.findViewById(R.string.register_fail);
		} else {
			holder = (Kind_ViewHolder) contentView.getTag();
		}
		// Each entry needs non-null ItemButton and ispressed values, or toString or the Boolean
		// unboxing throws NullPointerException.
		holder.text_kind_item.setText(file_kind_addData.get(position).get(
				"ItemButton").toString());

		if (((Boolean) file_kind_addData.get(position).get("ispressed")) == true) {
			holder.text_kind_item.setBackgroundColor(Color.argb(55, 0, 255, 0));
			holder.text_kind_item.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.erji_pressed);
			// 透明度范围【0-255】越大越不透明， 绿光越绿
		} else {
			// Colour 0 is fully transparent, which clears a highlight left on a recycled cell.
			holder.text_kind_item.setBackgroundColor(0);
		}
		// A new listener is attached on every bind, and because position is final each listener
		// keeps the row it was bound for.
		holder.text_kind_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("log", "===================>position:" + position);
				Log.d("tester1", "9 " + System.currentTimeMillis());
				// With 4 rows and a tap on row 2, rows 0, 1 and 3 get false and row 2 gets true,
				// so exactly one row stays pressed.
				for (int j = 0; j < getCount(); j++) {
					if (j == position) {
						file_kind_addData.get(position).put("ispressed", true);
					} else {
						file_kind_addData.get(j).put("ispressed", false);
					}
				}

				// The refresh is requested before the activity is told, so the new highlight is
				// already pending when close_pup_second_menu runs.
				notifyDataSetChanged();
				activityclient.close_pup_second_menu(position);
				Log.d("tester1", "0 " + System.currentTimeMillis());
			}
		});
		contentView.setTag(holder);
		return contentView;
	}
}
