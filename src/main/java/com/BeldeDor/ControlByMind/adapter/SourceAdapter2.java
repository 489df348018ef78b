/*
 * Feeds a list widget from a list of string-keyed maps, one map per row, showing a source icon, a
 * name and a selection mark. setDate swaps in the list, or an empty list when given null, and asks
 * the list to redraw. The list then calls getCount and getView, and getView binds one map's values
 * into a recycled or newly inflated row. A row whose "hidSelectedFlg" is "1" gets the highlight
 * background and radio icon, and every other row gets blank drawables. setDate must run before the
 * adapter is attached, since data starts out null.
 */
package com.BeldeDor.ControlByMind.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

/**
 * 信源列表(2代)的Adapter定义
 */
public class SourceAdapter2 extends BaseAdapter {
	// 接収的数据
    private List<Map<String, Object>> data;
    // 写在View里面里面的数据
    private static final class ViewHolder {
        public RelativeLayout listItem;
        public ImageView imgSourceIcon;
        public TextView lbSourceName;
        public ImageView imgRadioIcon;
        public TextView hidSelectedFlg;
    }
    private LayoutInflater mInflater;
    public SourceAdapter2(Context context) {
    	this.mInflater = LayoutInflater.from(context);

    }
    /**
     * 取得列表数量
     */
    public int getCount() {
        // The count is the size of the list given to setDate, so it is zero after setDate(null).
        return data.size();
    }
    /**
     * 取得列表内容
     */
    public Object getItem(int position) {
    	// Every position returns null, so callers must read row data from their own copy of the
    	// list.
    	return null;
    }
    /**
     * 取得列表ID
     */
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place and not its content.
        return position;
    }
    /**
     * 写入数据
     * @param tvList
     */
    public void setDate(List<Map<String, Object>> tvList) {
    	this.data = tvList;
    	// Swapping null for an empty list lets getCount answer zero instead of failing.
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
        // Only a fresh row is inflated and searched for its children, and the holder stored as the
        // tag spares later binds those lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.source_list2, null);
            holder.listItem = (RelativeLayout) convertView.findViewById(R.id.list_item);
            holder.imgSourceIcon = (ImageView) convertView.findViewById(R.id.img_source_icon);
            holder.lbSourceName = (TextView) convertView.findViewById(R.id.lb_source_name);
            holder.imgRadioIcon = (ImageView) convertView.findViewById(R.id.img_radio_icon);
            holder.hidSelectedFlg = (TextView) convertView.findViewById(R.id.hid_selected_flg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The map must hold an Integer drawable id under "imgSourceIcon", because a missing key
        // fails when the cast value is unboxed.
        holder.imgSourceIcon.setBackgroundResource((Integer) data.get(
        		position).get("imgSourceIcon"));
        holder.lbSourceName.setText((String) data.get(position).get("lbSourceName"));
        // 当前选中的行背景变更
        holder.hidSelectedFlg.setText((String) data.get(position).get("hidSelectedFlg"));
        // "1".equals also handles a missing flag, which falls to the unselected branch.
        if("1".equals((String) data.get(position).get("hidSelectedFlg"))) {
        	// 设置背景图片
        	holder.listItem.setBackgroundResource(R.drawable.select_tv_bg);
			// 设置列表行内图标
			holder.imgRadioIcon.setBackgroundResource(R.drawable.radio_icon);
        } else {
			// 设置背景图片
        	Drawable drawable = new BitmapDrawable();
        	// A recycled row may still carry the highlight of the row it showed before, so the
        	// unselected branch must overwrite both backgrounds.
        	holder.listItem.setBackgroundDrawable(drawable);
			// 设置列表行内图标
        	Drawable drawable2 = new BitmapDrawable();
        	holder.imgRadioIcon.setBackgroundDrawable(drawable2);
        }
        return convertView;
    }

}
