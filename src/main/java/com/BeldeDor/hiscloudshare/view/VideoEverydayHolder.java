/*
 * Package-private holder for a cell with two image buttons, each with a name label, plus a
 * background layout; it has no behaviour of its own.
 */
package com.BeldeDor.hiscloudshare.view;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

class VideoEverydayHolder {
	public LinearLayout background_down;

	public ImageButton files_up_item_img;
	public TextView files_up_item_name;

	public ImageButton files_down_item_img;
	public TextView files_down_item_name;
}
