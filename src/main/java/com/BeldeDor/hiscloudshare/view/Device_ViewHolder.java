/*
 * Holds one grid cell's image and label views, so adapters skip repeated findViewById lookups.
 */
package com.BeldeDor.hiscloudshare.view;

import android.widget.ImageView;
import android.widget.TextView;

public class Device_ViewHolder {
	ImageView DeviceImageItem;
	TextView DeviceTextitem;
}
