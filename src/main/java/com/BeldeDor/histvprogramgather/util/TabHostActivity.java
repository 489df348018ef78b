/*
 * Base tab activity that inflates the tab host layout, lets subclasses supply the tab count, tags
 * and content intents, and adds a title bar. onCreate runs findViews, then the prepare hook, then
 * setupTitle. Subclasses call initTabSpec from prepare or later, once mTabHost is set. The host
 * and widget sit in static fields, so the static helpers reach the tabs of the most recently
 * created instance.
 */
package com.BeldeDor.histvprogramgather.util;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.histvprogramgather.view.TitleBar;

public abstract class TabHostActivity extends TabActivity {
	private static TabHost mTabHost = null;
	private static TabWidget mTabWidget = null;
	private LinearLayout mTitle = null;
	private TitleBar mTitleBar = null;
	/**
	 * Indicator layouts by tab position; together with mTabNames they allow at most three tabs.
	 */
	private final int[] mTabSpecs = { R.layout.tv_tab_hit_spec,
			R.layout.tv_tab_program_spec, R.layout.tv_tab_channel_spec };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		findViews();

		prepare();

		setupTitle();
	}

	private void findViews() {
		setContentView(R.layout.tv_tab_host);
		mTabHost = getTabHost();
		mTabWidget = getTabWidget();
		mTitle = (LinearLayout) findViewById(R.id.main_title_container);
	}

	private void setupTitle() {
		mTitleBar = new TitleBar(this);
		mTitleBar.setupListener();
		mTitle.addView(mTitleBar.getView());
	}

	/**
	 * A getTabItemCount above three runs past mTabSpecs and mTabNames and throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected void initTabSpec() {
		int count = getTabItemCount();
		LayoutInflater inflater = LayoutInflater.from(this);
		String mTabNames[] = new String[] {
				getResources().getString(R.string.tv_promotion),
				getResources().getString(R.string.tv_program),
				getResources().getString(R.string.tv_channel) };
		for (int i = 0; i < count; ++i) {
			View view = inflater.inflate(mTabSpecs[i], null);
			((TextView) view.findViewById(R.id.tab_name))
					.setText(mTabNames[i]);

			// Each tab takes the subclass's tag and intent for index i and uses the inflated view
			// as its indicator.
			mTabHost.addTab(mTabHost.newTabSpec(getTabItemId(i))
					.setIndicator(view).setContent(getTabItemIntent(i)));
		}
	}

	protected void prepare() {
	}

	protected int getTabCount() {
		return mTabHost.getTabWidget().getTabCount();
	}

	protected static void setCurrentTab(int index){
        mTabHost.setCurrentTab(index);
    }

    protected static int getCurrentTab(){
        return mTabHost.getCurrentTab();
    }

	protected void focusCurrentTab(int index) {
		mTabWidget.focusCurrentTab(index);
	}

	/**
	 * Returns null before any instance has found its views.
	 */
	protected static View getChildView(int index) {
        return (mTabWidget == null) ? null : mTabWidget.getChildAt(index);
    }
    
	protected abstract int getTabItemCount();

	protected abstract String getTabItemId(int index);

	protected abstract Intent getTabItemIntent(int index);
}
