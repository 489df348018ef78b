/*
 * A TabHost that can be inflated from XML, since its constructor takes an AttributeSet. It loads
 * four slide animations from resources when built and keeps its own count of tabs added through
 * addTab.
 */
package com.BeldeDor.hisremote.view;

import android.app.LocalActivityManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import com.BeldeDor.HDPhone.R;

public class RemoteTabHost extends TabHost {

	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	
	private int mTabCount;
	
	@SuppressWarnings("deprecation")
	public RemoteTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		
        slideLeftIn = AnimationUtils.loadAnimation(context, R.xml.slide_left_in);
        slideLeftOut = AnimationUtils.loadAnimation(context, R.xml.slide_left_out);
        slideRightIn = AnimationUtils.loadAnimation(context, R.xml.slide_right_in);
        slideRightOut = AnimationUtils.loadAnimation(context, R.xml.slide_right_out);
	}

	@Override
	public void setup(LocalActivityManager activityGroup) {
		super.setup(activityGroup);
	}
	@Override
	public void setup() {
		super.setup();
	}
	
	public int getTabCount() {
		return mTabCount;
	}
	
	@Override
	public void addTab(TabSpec tabSpec) {
		// Counted before the tab is added. Nothing here lowers mTabCount, so getTabCount reports
		// how many times addTab was called on this instance.
		mTabCount++;
		super.addTab(tabSpec);
	}
	
	@Override
	public void setCurrentTab(int index) {
		super.setCurrentTab(index);
	}
	
}
