/*
 * Shows a device list from string-keyed maps, one row per map, with a name, a radio image marking
 * the current device and a highlighted background for the selected one. setDate installs the list
 * and triggers a redraw. getView reuses rows through a ViewHolder tag, writes the flag strings
 * into hidden text views, then reads them back to choose images and colors. A flag counts as set
 * only when it equals the string "1".
 */
package com.BeldeDor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BeldeDor.util.ComUtils;
import com.beltenor.base.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DevicesAdapter extends BaseAdapter {
	   
	private LayoutInflater mInflater;
	private Context        mContext;
	
	public DevicesAdapter(Context context){
		mInflater = LayoutInflater.from(context);
		mContext  = context;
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
			convertView = mInflater.inflate(R.layout.downigrsapk, null);
			holder.itemBg             = (RelativeLayout)convertView.findViewById(R.string.pref_xmpp_user_summary);//列表每一项的背景
			holder.lbDevicesName      = (TextView)      convertView.findViewById(R.string.pref_xmpp_password_dialogtitle);//设备名称
			holder.hidSelectedFlag    = (TextView)      convertView.findViewById(R.string.pref_xmpp_password_title);//是否选中
			holder.hidCurrentFlag     = (TextView)      convertView.findViewById(R.string.pref_xmpp_password_summary);
			holder.imgSettingRadio    = (ImageView)     convertView.findViewById(R.string.main_btn_cancell);//是否为当前设备
			holder.hidPlusData        = (TextView)      convertView.findViewById(R.string.main_btn_message);//备用数据
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The flags and spare data are cast to String rather than converted, so each map must
		// store them as strings; the name passes through ComUtils.transShowName before display.
		holder.lbDevicesName.setText(ComUtils.transShowName((String)data.get(position).get("lbDevicesName")));
		holder.hidSelectedFlag.setText((String)data.get(position).get("hidSelectedFlag"));
		holder.hidCurrentFlag.setText((String)data.get(position).get("hidCurrentFlag"));
		holder.hidPlusData.setText((String)data.get(position).get("hidPlusData"));

		// The flag is read back from the text view just set, so the check sees the map value; "1"
		// picks the selected radio icon, while "0", "true" or any other value picks the plain one.
		if("1".equals(holder.hidCurrentFlag.getText().toString())){
			holder.imgSettingRadio.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.radio_selected_icon);
		} else {
			holder.imgSettingRadio.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.radio_icon);
		}
		
		// Each branch sets both the background and the text color, because a recycled row would
		// otherwise keep the white text and highlight of a previously selected item.
		if("1".equals(holder.hidSelectedFlag.getText().toString())){
			holder.itemBg.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.list_item_selected_bg);
			holder.lbDevicesName.setTextColor(Color.WHITE);
		} else {
			holder.itemBg.setBackgroundDrawable(null);
			holder.lbDevicesName.setTextColor(Color.BLACK);
		}
		
		return convertView;
	}
	
    private static final class ViewHolder {
    	//列表每一项的背景
    	public RelativeLayout itemBg;  
    	//设备名称
    	public TextView lbDevicesName;  
    	//是否选中
        public TextView hidSelectedFlag;  
        //是否为当前设备
        public TextView hidCurrentFlag;
        //备用数据
        public TextView hidPlusData; 
        //单选按钮
        public ImageView imgSettingRadio;     
    }

}
