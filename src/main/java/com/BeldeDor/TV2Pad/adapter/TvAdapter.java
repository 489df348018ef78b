/*
 * Shows a list of TVs from a list of maps, one map per row. setDate installs the rows, or an empty
 * list for null, and triggers a redraw. getView inflates tv_list for a new view, keeps its two
 * images and name label in a ViewHolder tag for reuse, and fills them from the row map's
 * imgTvIcon, lbTvName and imgArrowIcon entries.
 */
package com.BeldeDor.TV2Pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TvAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Null until setDate runs, so setDate must be called before the list first asks for getCount.
     */
    private List<Map<String, Object>> data;

    public TvAdapter(Context context)
    {
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; rows are read only from the map list.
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
    	
    	notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null)
        {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.tv_list, null);

            holder.imgTvIcon = (ImageView) convertView.findViewById(com.beltenor.base.R.string.sm_tbtn_connection_off);
            holder.imgArrowIcon = (ImageView) convertView.findViewById(com.beltenor.base.R.string.lan_connect_monitor);
            holder.lbTvName = (TextView) convertView.findViewById(com.beltenor.base.R.string.main_btn_monitor);
            
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // imgTvIcon and imgArrowIcon must map to Integer resource ids, since a missing one fails
        // when unboxed. All three views are rewritten on every call, so a recycled view keeps
        // nothing from its last row.
        holder.imgTvIcon.setBackgroundResource((Integer) data.get(position).get("imgTvIcon"));
        holder.lbTvName.setText((String) data.get(position).get("lbTvName"));
        holder.imgArrowIcon.setBackgroundResource((Integer) data.get(position).get("imgArrowIcon"));

        return convertView;
      
    }

    private static final class ViewHolder {
        public ImageView imgTvIcon;
        public TextView lbTvName;
        public ImageView imgArrowIcon;
    }
}
