/*
 * Holds the two images, two labels and background layout of one category cell; Kind_second_Adapter
 * fills only text_kind_item.
 */
package com.BeldeDor.hiscloudshare.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Kind_ViewHolder {
	ImageView text_kind_full;
	ImageView text_kind_press;
	TextView text_kind_item;
	TextView text_kind_item_copy;
	RelativeLayout file_kind_bac;
}
