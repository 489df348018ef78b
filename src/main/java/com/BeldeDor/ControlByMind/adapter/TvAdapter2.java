/*
 * Shows a TV list in which each row holds an index, a name, a "plus" text and a selection flag,
 * all read as Strings from one map per row. setDate installs the list, or an empty one for null,
 * and calls notifyDataSetChanged so the list asks for rows again. getView inflates tv_list2 only
 * for new row views and caches their children in a holder kept as the view tag. The row whose
 * "hidSelectedFlg" equals "1" gets the select_tv_bg background, and any other row gets an empty
 * drawable.
 */
package com.BeldeDor.ControlByMind.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

/**
 * 电视列表(2代)的Adapter定义
 */
public class TvAdapter2 extends BaseAdapter {
	// 接収的数据
    private List<Map<String, Object>> data;
    // 写在View里面里面的数据
    private static final class ViewHolder {
        public RelativeLayout listItem;
        public TextView lbTvIndex;
        public TextView lbTvName;
        public TextView hidSelectedFlg;
        public TextView lbTvPlus;
    }
    private LayoutInflater mInflater;
    public TvAdapter2(Context context) {
    	this.mInflater = LayoutInflater.from(context);

    }
    /**
     * 取得列表数量
     */
    public int getCount() {
        // The size comes from the list set by setDate, so setDate must be called before the list
        // is shown.
        return data.size();
    }
    /**
     * 取得列表内容
     */
    public Object getItem(int position) {
    	// No row object is exposed, and getItem always answers null.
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
    	if(null == tvList) {
    		// An empty list keeps getCount and getView working after setDate(null).
    		this.data = new ArrayList<Map<String, Object>>();
    	}
        notifyDataSetChanged();
    }
    /**
     * 取得视图
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A passed-in convertView already has its holder in the tag, so inflating and the
        // findViewById calls happen once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.tv_list2, null);
            holder.lbTvIndex = (TextView) convertView.findViewById(R.id.lb_tv_index);
            holder.lbTvName = (TextView) convertView.findViewById(com.beltenor.base.R.string.main_btn_monitor);
            holder.lbTvPlus = (TextView) convertView.findViewById(R.id.lb_tv_plus);
            holder.hidSelectedFlg = (TextView) convertView.findViewById(R.id.hid_selected_flg);
            holder.listItem = (RelativeLayout) convertView.findViewById(R.id.list_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The index is cast to String, so a map holding a number here throws ClassCastException.
        holder.lbTvIndex.setText((String) data.get(
        		position).get("lbTvIndex"));
        holder.lbTvName.setText((String) data.get(position).get("lbTvName"));
        holder.lbTvPlus.setText((String) data.get(position).get("lbTvPlus"));
        // 当前选中的行背景变更
        holder.hidSelectedFlg.setText((String) data.get(position).get("hidSelectedFlg"));
        // A missing or non-"1" flag counts as unselected.
        if("1".equals((String) data.get(position).get("hidSelectedFlg"))) {
        	// 设置背景图片
        	holder.listItem.setBackgroundResource(R.drawable.select_tv_bg);
        } else {
			// 设置背景图片
        	Drawable drawable = new BitmapDrawable();
        	// The background is reset because a reused view may still show the highlight of a
        	// previously selected row.
        	holder.listItem.setBackgroundDrawable(drawable);
        }
        return convertView;
    }

}
