/*
 * Shows a numbered, selectable TV list from a list of maps. setDate installs the rows, or an empty
 * list for null, and redraws. getView inflates tv_list2 only for a new view and holds its labels
 * and row layout in a ViewHolder tag. It then writes the index, name, plus text and hidden
 * selection flag from the map, and picks the row background from that flag.
 */
package com.BeldeDor.TV2Pad.adapter;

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
import java.util.List;
import java.util.Map;

public class TvAdapter2 extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Null until setDate runs, so setDate must come before the list first calls getCount.
     */
    private List<Map<String, Object>> data;

    public TvAdapter2(Context context)
    {
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; callers read rows from the list passed to setDate.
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
    	
    	// The list is kept by reference, so edits to it are drawn only after notifyDataSetChanged
    	// is called again.
    	notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.tv_list2, null);

            holder.lbTvIndex = (TextView) convertView.findViewById(R.id.lb_tv_index);
            holder.lbTvName = (TextView) convertView.findViewById(com.beltenor.base.R.string.main_btn_monitor);
            holder.lbTvPlus = (TextView) convertView.findViewById(R.id.lb_tv_plus);
            holder.hidSelectedFlg = (TextView) convertView.findViewById(R.id.hid_selected_flg);
            holder.listItem = (RelativeLayout)convertView.findViewById(R.id.list_item);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // All four values are cast to String, so a map entry of another type throws
        // ClassCastException here.
        holder.lbTvIndex.setText((String) data.get(position).get("lbTvIndex"));
        holder.lbTvName.setText((String) data.get(position).get("lbTvName"));
        holder.lbTvPlus.setText((String) data.get(position).get("lbTvPlus"));
        holder.hidSelectedFlg.setText((String) data.get(position).get("hidSelectedFlg"));
        
        // Flag "1" marks the selected row. Putting the literal first makes a null flag count as
        // unselected, so null and "0" both clear the background.
        if ("1".equals((String) data.get(position).get("hidSelectedFlg"))) {
        	holder.listItem.setBackgroundResource(R.drawable.select_tv_bg);
        } else {
        	// Clearing is required for recycled views; otherwise a view last used for the selected
        	// row would stay highlighted in its new position.
        	holder.listItem.setBackgroundDrawable(new BitmapDrawable());
        }

        return convertView;
      
    }

    private static final class ViewHolder {
        public TextView lbTvIndex;
        public TextView lbTvName;
        public TextView lbTvPlus;
        public TextView hidSelectedFlg;
        public RelativeLayout listItem;
    }
}
