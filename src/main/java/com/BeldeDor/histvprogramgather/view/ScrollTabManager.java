/*
 * Builds a view of seven date tabs over one shared program list and turns a tab index into a
 * start-of-day time in seconds. The constructor inflates the layout, adds tabs tagged "0" to "6",
 * then attaches the tab listener and the list adapter. setWidth and setOnChangeListener must both
 * run before any tab change arrives, because the listener reads mTabWidget and mChange. Tab
 * changes reach the caller as integer indexes, and the list changes only through updateData and
 * clearData.
 */
package com.BeldeDor.histvprogramgather.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestMgr;
import com.BeldeDor.histvprogramgather.model.ItemDiffChnnlList;
import com.BeldeDor.histvprogramgather.util.AppStatus;
import com.BeldeDor.histvprogramgather.util.BaseViewAdapter;
import com.BeldeDor.histvprogramgather.util.DayOfWeek;
import com.BeldeDor.histvprogramgather.util.MonthOfWeek;
import com.BeldeDor.histvprogramgather.util.UtcSwitch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class ScrollTabManager {
	
	private TabHost mTabHost = null;
	private ListView mListVw = null;
	private View mScrollTab = null;
	private TabWidget mTabWidget = null;
	private ProgramListAdapter mAdapter = null;
	private OnTabChange mChange;
	private Activity mActivity = null;

	private String mProgCode = null;
	private long mUtc = 0;
	
	public interface OnTabChange {
		
		void onTabChange(int tabId);
	}
	
	public ScrollTabManager(Activity activity, LayoutInflater inflater, 
			RequestMgr requestMgr, String progCode, long utc) {
		mActivity = activity;
		mProgCode = progCode;
		mUtc = utc;
		setupViews(inflater);
		setupTabs(activity, inflater);
		// The listener is attached only after all seven tabs exist, so the tab selection made
		// while tabs are added does not reach mChange.
		mTabHost.setOnTabChangedListener(mListener);
		mAdapter = new ProgramListAdapter(activity, requestMgr);
		mListVw.setAdapter(mAdapter);
	}
	
	/**
	 * Tags are the indexes "0" to "6", so parsing gives the tab number. The listener notifies
	 * mChange first, then clears every tab's background and highlights the chosen tab. Example:
	 * picking the third tab passes 2 and highlights child 2.
	 */
	private TabHost.OnTabChangeListener mListener = new TabHost.OnTabChangeListener() {
		
		@Override
		public void onTabChanged(String tabId) {
			mChange.onTabChange(Integer.parseInt(tabId));
			 // The bound 7 matches the tab count created in setupTabs.
			 for(int i = 0; i < 7; i++)
			    {
			      mTabWidget.getChildTabViewAt(i).setBackgroundColor(Color.TRANSPARENT);
			    }
			    mTabWidget.getChildTabViewAt(Integer.parseInt(tabId)).setBackgroundResource(R.drawable.tv_list_time_bg);
		}
	};

	private void setupViews(LayoutInflater inflater) {
		mScrollTab = inflater.inflate(R.layout.tv_list_with_scroll_tab, null);
		mTabHost = (TabHost) mScrollTab.findViewById(R.id.scrollTabhost);
		mListVw = (ListView) mScrollTab.findViewById(R.id.program_list);
		mTabHost.setup();
	}
	
	/**
	 * Tab 0 is labelled with the today string, and each later tab i uses entry i of the month and
	 * day lists, so both lists need at least seven entries. For zh/CN the label is month, month
	 * suffix, day and day suffix; other locales use UtcSwitch.enDate.
	 */
	private void setupTabs(final Activity parent, LayoutInflater inflater) {
		Date date = new Date();

			MonthOfWeek monthOfWeek = new MonthOfWeek(date);
			List<Integer> month = monthOfWeek.getmonth();
			
			DayOfWeek dayOfWeek=new DayOfWeek(date);
			List<Integer> day= dayOfWeek.getday();
		for (int i = 0; i < 7; i++) {
			View view = inflater.inflate(R.layout.tv_scroll_tab_spec, null);
			TextView txtVw = (TextView) view.findViewById(R.id.scroll_tab_spec);
			if (i == 0) {
				txtVw.setText(mActivity.getResources().getString(R.string.tv_today));
			} else if(AppStatus.getCountryName().equals("zh")&&AppStatus.getAreaName().equals("CN")){
				txtVw.setText(String.valueOf(month.get(i)) + 
						mActivity.getResources().getString(R.string.tv_month) + String.valueOf(day.get(i))
						+ mActivity.getResources().getString(R.string.tv_day));
			}else{
				txtVw.setText(UtcSwitch.enDate(month.get(i),day.get(i)));
			}
			// Each tab's content is an empty placeholder View. The visible rows are the single
			// mListVw from the same layout, shared by all days.
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec("" + i).setIndicator(view)
					.setContent(new TabHost.TabContentFactory() {
						
						@Override
						public View createTabContent(String tag) {
							return new View(parent);
						}
					});
			mTabHost.addTab(tabSpec);
		}
	}
	
	public View getScrollTab() {
		return mScrollTab;
	}

	/**
	 * This is what assigns mTabWidget for the listener, so it must run before any tab change. It
	 * gives each of the seven tab views the minimum width and highlights tab 0, the tab selected
	 * first.
	 */
	public void setWidth(int width) {
		mTabWidget = mTabHost.getTabWidget();
		for (int i = 0; i < 7; ++i) {
			mTabWidget.getChildTabViewAt(i).setMinimumWidth(width);
			
		}
		mTabWidget.getChildTabViewAt(0).setBackgroundResource(R.drawable.tv_list_time_bg);
	}

	/**
	 * Appends rows instead of replacing them, so call clearData first to show only one day's
	 * programs.
	 */
	public void updateData(List<ItemDiffChnnlList> data) {
		mAdapter.addData(data);
		mAdapter.notifyDataSetChanged(); // mark data update
	}
	
	/**
	 * Only empties the list and does not notify, so the view redraws on the next updateData.
	 */
	public void clearData() {
		mAdapter.clearData();
	}
	
	public void setOnChangeListener(OnTabChange change) {
		mChange = change;
	}
	
	/**
	 * Returns 0 for tab 0. For any other tab it takes the current Unix time in seconds, subtracts
	 * the local hour, minute and second to reach today's local midnight, and adds date whole days.
	 * Example: at 14:30:15 it removes 52215 seconds, and date 2 adds 172800, giving midnight two
	 * days ahead.
	 */
	public long switchdate(int date){//change Date to 00:00 AM the day's UTC
		long utc;
		if (date==0){
			utc=0;
		}else{
			Time strTime=new Time();
			strTime.setToNow();
			int hour=strTime.hour;
			int minute=strTime.minute;
			int second=strTime.second;
			utc=System.currentTimeMillis()/1000L-hour*3600-minute*60-second+date*24*3600;
		
		}
		return utc;
	}
	
	/**
	 * Keeps rows in mData and binds each one to a recycled row view through Holder. Rows depend on
	 * the host: inside ProgramInfo they show channel names and a play button, elsewhere program
	 * names with the button hidden.
	 */
	static class ProgramListAdapter extends BaseViewAdapter {

		Context mContext = null;
		private Holder mHolder = null;
		List<ItemDiffChnnlList> mData = null;
	
		public ProgramListAdapter(Context context, RequestMgr requestMgr) {
			super(context);
			mContext = context;
			mData = new ArrayList<ItemDiffChnnlList>();
		}

		@Override
		public int getCount() {
			return mData != null ? mData.size() : 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A row is inflated once and its child views are cached in a Holder tag; recycled rows
			// take the cached Holder back.
			if (convertView == null) {
				mHolder = new Holder();
				convertView = mInflater.inflate(R.layout.tv_program_list_inflate, null);
				mHolder.title = (TextView) convertView.findViewById(R.id.program_list_inflater_chnnl_title);
				mHolder.duration = (TextView) convertView.findViewById(R.id.program_list_inflater_duration);
				mHolder.progress = (TextView) convertView.findViewById(R.id.program_list_inflater_progress);
				mHolder.playBtn = (ImageButton) convertView.findViewById(R.id.prog_list_inflater_play_btn);
				convertView.setTag(mHolder);
			} else {
				mHolder = (Holder) convertView.getTag();
			}
			
			// Start and end are second-count strings, each formatted by UtcSwitch and joined with
			// a hyphen.
			mHolder.duration.setText(new UtcSwitch(mData.get(position).mStartTime).getdate() + 
					"-" + new UtcSwitch(mData.get(position).mEndTime).getdate());
			mHolder.progress.setText("" + mData.get(position).mSerialNum);
			
			if (mContext instanceof ProgramInfo) {
				mHolder.title.setText(mData.get(position).mChannelName != null ?
						mData.get(position).mChannelName : "");
				// Outside demo mode the button shows only while the current second lies between
				// start and end, inclusive. Example: with start 1000 and end 2000 it shows at 2000
				// and hides at 2001.
				if (AppStatus.isDemoStatus()) {
					mHolder.playBtn.setVisibility(View.INVISIBLE);
				} else if (System.currentTimeMillis() / 1000L >= Long.parseLong(mData.get(position).mStartTime)
						&& System.currentTimeMillis() / 1000L <= Long.parseLong(mData.get(position).mEndTime)) {
					mHolder.playBtn.setVisibility(View.VISIBLE);
				} else {
					mHolder.playBtn.setVisibility(View.INVISIBLE);
				}
				
				// On click, the row's channel id and the current service name map to a TV channel
				// id, which is stored in AppStatus. It then sets setPalyGetEpgVersion to true and
				// sends the SEND_EPGVERSION_BROADCAST intent; exceptions are only printed.
				mHolder.playBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						String slelectTVChannelID = AppStatus.getmDBinfo().getSelectTVChaneelID(
								mData.get(position).mChnnlId,
								AppStatus.getServiceName());
						AppStatus.setSlelectTVChannelID(slelectTVChannelID);
						try {
							Log.e("ScrollTab", "send paly comm slelectServerChannelID=" + slelectTVChannelID
									+ "getServiceName=" + AppStatus.getServiceName()
									+ "slelectTVChannelID=" + slelectTVChannelID);
							AppStatus.setPalyGetEpgVersion(true);
							Intent intent = new Intent("android.intent.action.SEND_EPGVERSION_BROADCAST");
							mContext.sendBroadcast(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} else {
				mHolder.title.setText(mData.get(position).mProgName != null ?
						mData.get(position).mProgName : "");
				mHolder.playBtn.setVisibility(View.INVISIBLE);
			}
			
			return convertView;
		}
		
		private class Holder {
			TextView title;
			TextView duration;
			TextView progress;
			ImageButton playBtn;
		}

		@Override
		protected void clearData() {
			mData.clear();
		}

		@Override
		protected void addData(List<?> data) {
			// The unchecked cast expects ItemDiffChnnlList rows; any other element type fails
			// later, when getView reads the row.
			mData.addAll((Collection<? extends ItemDiffChnnlList>) data);
		}
	}
}
