package com.BeldeDor.histvprogramgather.util;

import android.content.Intent;

/**
 * One tab: its title (the tab id) and the Intent of the activity it shows.
 */
public class TabItem {

	private String mTitle;

	private Intent mIntent;

	public TabItem(String title, Intent intent) {
		mTitle = title;
		mIntent = intent;
	}

	public String getTitle() {
		return mTitle;
	}

	public Intent getIntent() {
		return mIntent;
	}
}
