/*
 * Adapter for a list of category entries, each a map with a label under ItemButton and three
 * Booleans. ispressed shows a marker image, isnext shows a second image, and isbackground lights
 * the row and copies the label into a second text view. setData keeps the caller's list itself, so
 * both sides share one list. Every flag is applied again on each bind, so a recycled cell never
 * keeps another entry's state.
 */
package com.BeldeDor.hiscloudshare.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltenor.base.R;

import java.util.ArrayList;
import java.util.HashMap;

//与gridView建立关系的对象
public class KindAdapter extends BaseAdapter {

	/**
	 * Initial empty list, which setData replaces as a whole.
	 */
	ArrayList<HashMap<String, Object>> file_kind_addData = new ArrayList<HashMap<String, Object>>();
	Context mContext;// 依靠对象传递方式所需
	LayoutInflater mInflater;// 这两个一定要有

	public KindAdapter(Context c) {// 参数意义：内容和容器,初始化函数
		mContext = c;
		mInflater = LayoutInflater.from(mContext);// 初始化布局连接对像
	}

	public void setData(ArrayList<HashMap<String, Object>> mData) {
		// No copy is made, so edits through either reference are seen by both, and clearData
		// empties the caller's list too.
		file_kind_addData = mData;
	}

	public void addData(HashMap<String, Object> map) {
		file_kind_addData.add(map);
	}
	public ArrayList<HashMap<String, Object>> getData() {
		return file_kind_addData;
	}
	public void clearData(){
		file_kind_addData.clear();
	}
	public void emptyData() {
		file_kind_addData = null;
	}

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

	public View getView(int position, View contentView, ViewGroup parent) {

		Kind_ViewHolder holder;
		// The five child views are looked up only for a fresh cell, because a recycled cell brings
		// its holder in its tag.
		if (contentView == null) {
			holder = new Kind_ViewHolder();
			contentView = mInflater.inflate(R.layout.servicemonitor, null);// 动态布局转换为view,null为不需要父控件

			holder.file_kind_bac = (RelativeLayout) contentView
					.findViewById(R.string.error_wifi_avaiable);
			holder.text_kind_item_copy = (TextView) contentView
					.findViewById(R.string.error_Connecting_avaiable);
			holder.text_kind_item = (TextView) contentView
					.findViewById(R.string.error_wifi_unavaiable);
			holder.text_kind_full = (ImageView) contentView
					.findViewById(R.string.update_password_error);
			holder.text_kind_press = (ImageView) contentView
					.findViewById(R.string.error_gprs_pwd);
		} else {
			holder = (Kind_ViewHolder) contentView.getTag();
		}
		holder.text_kind_item.setText(file_kind_addData.get(position).get(
				"ItemButton").toString());

		// Each Boolean key must be present, because casting and unboxing a missing value throws
		// NullPointerException.
		if (((Boolean) file_kind_addData.get(position).get("ispressed")) == true) {
			holder.text_kind_press.setVisibility(ImageView.VISIBLE);

		} else {
			// INVISIBLE keeps the marker's space so the label does not shift, while isnext below
			// uses GONE, which removes the space.
			holder.text_kind_press.setVisibility(ImageView.INVISIBLE);
		}
		if (((Boolean) file_kind_addData.get(position).get("isnext")) == true) {
			holder.text_kind_full.setVisibility(ImageView.VISIBLE);
		} else {
			holder.text_kind_full.setVisibility(ImageView.GONE);
		}
		
		if (((Boolean) file_kind_addData.get(position).get("isbackground")) == true) {
			holder.file_kind_bac.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.light_background);
			holder.text_kind_item_copy.setText(file_kind_addData.get(position).get(
					"ItemButton").toString());
		} else {
			// Resource id 0 removes the background, undoing a highlight that a recycled cell may
			// still carry.
			holder.file_kind_bac.setBackgroundResource(0);
			holder.text_kind_item_copy.setText("");
		}
		contentView.setTag(holder);

		return contentView;
	}

}
