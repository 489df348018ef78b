/*
 * Backs a list of selectable sources from a list of maps, one map per row. setDate installs the
 * row data, or an empty list for null, and tells the list to redraw. getView inflates source_list2
 * only when no recycled view is given, caches its child views in a ViewHolder tag, and fills the
 * icon, name and two hidden text fields from the row map. A row whose hidSelectedFlg is "1" gets
 * the selected background and radio icon, and any other value clears both.
 */
package com.BeldeDor.TV2Pad.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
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

public class SourceAdapter2 extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Null until setDate runs, so setDate must come before the list first calls getCount.
     */
    private List<Map<String, Object>> data;

    public SourceAdapter2(Context context)
    {
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so row data can be reached only through the list given
        // to setDate.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    public void setDate(List<Map<String, Object>> mapList){
    	
    	if (mapList == null) 
    		this.data = new ArrayList<Map<String, Object>>();
    	else
    		this.data = mapList;
    	
    	// mapList is stored by reference, so later changes to it are drawn only after another
    	// notifyDataSetChanged.
    	notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.source_list2, null);

            holder.listItem = (RelativeLayout)convertView.findViewById(R.id.list_item);
            holder.imgSourceIcon = (ImageView) convertView.findViewById(R.id.img_source_icon);
            holder.lbSourceName = (TextView) convertView.findViewById(R.id.lb_source_name);
            holder.imgRadioIcon = (ImageView) convertView.findViewById(R.id.img_radio_icon);
            holder.hidSelectedFlg = (TextView) convertView.findViewById(R.id.hid_selected_flg);
            holder.hidSourceIndex = (TextView)convertView.findViewById(R.id.hid_source_index);

            convertView.setTag(holder);
        }
        else
        {
            // A recycled view already carries its ViewHolder, so no findViewById lookups repeat
            // here.
            holder = (ViewHolder) convertView.getTag();
        }
        
        // Each map needs an Integer resource id under imgSourceIcon and Strings under the other
        // keys; a missing imgSourceIcon makes the unboxing to int throw.
        holder.imgSourceIcon.setBackgroundResource((Integer) data.get(position).get("imgSourceIcon"));
        holder.lbSourceName.setText((String) data.get(position).get("lbSourceName"));
        holder.hidSelectedFlg.setText((String) data.get(position).get("hidSelectedFlg"));
        holder.hidSourceIndex.setText((String)data.get(position).get("hidSourceIndex"));
        
        // Both branches are needed because views are recycled; without the else, a row holding "0"
        // reused from a "1" row would keep the highlight. A null flag counts as unselected.
        if ("1".equals((String) data.get(position).get("hidSelectedFlg"))) {
        	holder.listItem.setBackgroundResource(R.drawable.select_tv_bg);
        	holder.imgRadioIcon.setBackgroundResource(R.drawable.radio_icon);
        } else {
        	holder.listItem.setBackgroundDrawable(new BitmapDrawable());
        	holder.imgRadioIcon.setBackgroundDrawable(new BitmapDrawable());
        }

        return convertView;
      
    }

    private static final class ViewHolder {
        public RelativeLayout listItem;
        public ImageView imgSourceIcon;
        public TextView lbSourceName;
        public ImageView imgRadioIcon;
        public TextView hidSelectedFlg;
        public TextView hidSourceIndex; 
    }
}
