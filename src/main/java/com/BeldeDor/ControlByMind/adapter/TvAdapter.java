/*
 * Binds a list of string-keyed maps to TV rows, each showing an icon, a name and an arrow icon.
 * setDate replaces the list, using an empty list when given null, and triggers a redraw. getView
 * inflates tv_list only when no recycled row is passed and keeps the found children in a holder
 * set as the row's tag. Each map needs Integer drawable ids under "imgTvIcon" and "imgArrowIcon"
 * and a String under "lbTvName".
 */
package com.BeldeDor.ControlByMind.adapter;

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

/**
 * 电视列表的Adapter定义
 */
public class TvAdapter extends BaseAdapter {
	// 接収的数据
    private List<Map<String, Object>> data;
    // 写在View里面里面的数据
    private static final class ViewHolder {
        public ImageView imgTvIcon;
        public TextView lbTvName;
        public ImageView imgArrowIcon;
    }
    private LayoutInflater mInflater;
    public TvAdapter(Context context) {
    	this.mInflater = LayoutInflater.from(context);

    }
    /**
     * 取得列表数量
     */
    public int getCount() {
        // This call fails if setDate has not run yet, because data starts out null.
        return data.size();
    }
    /**
     * 取得列表内容
     */
    public Object getItem(int position) {
    	// getItem gives null for every row, so data must be read from the caller's list.
    	return null;
    }
    /**
     * 取得列表ID
     */
    public long getItemId(int position) {
        return position;
    }
    /**
     * 写入数据
     * @param tvList
     */
    public void setDate(List<Map<String, Object>> tvList) {
    	this.data = tvList;
    	// Null becomes an empty list, so the list shows zero rows.
    	if(null == tvList) {
    		this.data = new ArrayList<Map<String, Object>>();
    	}
        notifyDataSetChanged();
    }
    /**
     * 取得视图
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tv_list, null);
            holder.imgTvIcon = (ImageView) convertView.findViewById(com.beltenor.base.R.string.sm_tbtn_connection_off);
            holder.imgArrowIcon = (ImageView) convertView.findViewById(com.beltenor.base.R.string.lan_connect_monitor);
            holder.lbTvName = (TextView) convertView.findViewById(com.beltenor.base.R.string.main_btn_monitor);
            // The holder travels with the view, so a recycled row reuses these references.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // All three children are overwritten on every bind, so nothing from a row's earlier use
        // stays visible.
        holder.imgTvIcon.setBackgroundResource((Integer) data.get(
        		position).get("imgTvIcon"));
        holder.lbTvName.setText((String) data.get(position).get("lbTvName"));
        holder.imgArrowIcon.setBackgroundResource((Integer) data.get(
        		position).get("imgArrowIcon"));
        return convertView;
    }

}
