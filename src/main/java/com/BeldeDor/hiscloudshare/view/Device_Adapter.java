/*
 * Adapter that shows a list of map entries as grid cells, each an icon plus a text label. Each map
 * gives its label under ItemText and a Boolean under ispressed. getView picks the icon by
 * position: slot 0, slot 1 and the later slots each have their own pressed and unpressed images.
 * The list is held by reference, so a caller that changes it must call notifyDataSetChanged
 * itself.
 */
package com.BeldeDor.hiscloudshare.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltenor.base.R;

import java.util.ArrayList;
import java.util.HashMap;

//与gridView建立关系的对象
public class Device_Adapter extends BaseAdapter {

	/**
	 * Starts empty, but setData and emptyData replace this reference rather than filling it.
	 */
	ArrayList<HashMap<String, Object>> device_addData = new ArrayList<HashMap<String, Object>>();
	Context mContext;// 依靠对象传递方式所需
	/**
	 * Reassigned on every getView call, so outside code reading it sees the holder of the most
	 * recently bound cell.
	 */
	public Device_ViewHolder holder;// 定义内容
	LayoutInflater mInflater;

	public Device_Adapter(Context c) {// 参数意义：内容和容器,初始化函数
		mContext = c;
		mInflater = LayoutInflater.from(mContext);// 初始化布局连接对像
	}
	
	/**
	 * 将list中 数据设置进数据集
	 * */
	public void setData(ArrayList<HashMap<String, Object>> mData) {
		if (device_addData != mData) {
			device_addData.clear();
		}
		// Clears the old list unless it is the same one, then adopts the caller's list itself rather than a copy, so later
		// changes on either side are shared.
		device_addData = mData;
	}
	
	/**
	 * 比较数据集中一条（结果未使用）
	 * */
	public void setcurrentDataItem(int pos, HashMap<String, Object> map) {
		device_addData.get(pos).equals(map);
	}
	
	public ArrayList<HashMap<String, Object>> getData() {
		return device_addData;
	}

	public void addData(HashMap<String, Object> map) {
		device_addData.add(map);
	}
	
	public void clearData(){
		device_addData.clear();
	}
	public void emptyData(){
		// Drops the reference only, so a caller that still holds the list keeps its entries.
		device_addData = null;
	}

	// 必须要有的四个默认
	public int getCount() {
		// Counts the list held by reference, so entries the caller adds to that same list are
		// counted here too.
		return device_addData.size();
	}

	public Object getItem(int position) {
		// Returns the position itself, not the map; callers fetch the entry through
		// getData().get(position).
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View contentView, ViewGroup parent) {
		// contentView is null when there is no recycled cell to reuse, and only then is the layout
		// inflated and the holder built.
		if (contentView == null) {
			holder = new Device_ViewHolder();

			// 布局
			contentView = mInflater.inflate(R.layout.password, null);// 动态布局转换为view,null为不需要父控件
			holder.DeviceImageItem = (ImageView) contentView.findViewById(R.string.register);
			holder.DeviceTextitem = (TextView) contentView.findViewById(R.string.inavailable_name);
		} else {
			holder = (Device_ViewHolder) contentView.getTag();
		}
 
		// Each entry needs a non-null ItemText value, and ispressed must hold a Boolean; a missing
		// key makes toString or the cast and unboxing below throw NullPointerException.
		holder.DeviceTextitem.setText(device_addData.get(position).get("ItemText").toString());
		//需判断当前按键状态，注意多选的情况，注意返回时
		if(((Boolean)(device_addData.get(position).get("ispressed"))) == true){
		
			// The icon depends on the position, not on the entry: positions 0 and 1 have their own
			// images, and position 2 and above share the pad image, while ispressed only picks
			// pressed or unpressed.
			if(position == 0){
				holder.DeviceImageItem.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.qiyi_pressed);
			}
			//leshi
			else if(position == 1){
				holder.DeviceImageItem.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.leshi_pressed);
			}
			else{
				holder.DeviceImageItem.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.pad_pressed);
			}
			
		}
		else{
			if(position == 0){
				holder.DeviceImageItem.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.qiyi_unpress);
			}
			//leshi
			else if(position == 1){
				holder.DeviceImageItem.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.leshi_unpress);
			}
			else{
				holder.DeviceImageItem.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.pad_unpress);
			}
		}
		

		// The tag is set after binding, so a recycled cell gives this holder back through getTag.
		contentView.setTag(holder);

		return contentView;
	}
}
