/*
 * Topic screen: reads a topic id and name from the launch intent, requests that topic's contents
 * once in onCreate, and shows them as a poster grid whose items open program details. Requests use
 * a RequestHandler built with the RequestMgr, the "relValus" key and this activity as callback,
 * and parsed replies are handled in xmlData. mData belongs to the activity and is filled directly
 * by the inner SpecialTopicAdapter. The network receiver is registered in onResume and
 * unregistered in onPause.
 */
package com.BeldeDor.histvprogramgather.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.histvprogramgather.interfaceProxy.BaseViewHolder;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestHandler;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestMgr;
import com.BeldeDor.histvprogramgather.interfaceProxy.XmlDataCallback;
import com.BeldeDor.histvprogramgather.model.ItemTopicContent;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseTopicContent;
import com.BeldeDor.histvprogramgather.util.ActivityManager;
import com.BeldeDor.histvprogramgather.util.BaseViewAdapter;
import com.BeldeDor.histvprogramgather.util.BuildData;
import com.BeldeDor.histvprogramgather.util.ErrorDialog;
import com.BeldeDor.histvprogramgather.util.NetConnectionCheck;
import com.BeldeDor.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SpecialTopic extends Activity implements XmlDataCallback {
	
	private static final String TAG = "SpecialTopic";
	
	// define views
	private LinearLayout mTitle = null;
	private TitleBar mTitleBar = null;
	private TextView mTxtVw = null;
	private GridView mGridVw = null;
	private SpecialTopicAdapter mAdapter = null;
	
	private RequestMgr mRequestMgr = null;
	private RequestHandler mHandler = null;
	private List<ItemTopicContent> mData = null;
	
	private NetConnectionCheck mNetCnnCheck = null;
	
	private long mId = 0;
	private String mName = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityManager.getInstance().put(this);
		init();
		findViews();
		setupTitle();
		initData();
		// mId stays 0 when the intent has no extras or no id key, so this check still sends a
		// request for id 0; only a negative id skips it.
		if (mId >= 0) {
			mRequestMgr.request(BuildData.topicContent(mId, 100), mHandler);
		}
	}
	
	private void init() {
		// The extra keys come from string resources, so a sender must use the same resource
		// strings for the id and name to be found.
		Bundle bundle = getIntent().
				getExtras();
		if (bundle != null) {
			mId = bundle.getLong(getResources().getString(R.string.tv_str_prog_id));
			mName = bundle.getString(getResources().
					getString(R.string.tv_str_topic_name));
			Log.w(TAG, "id:" + mId + " mName:" + mName);
		}
		mRequestMgr = new RequestMgr(this);
		// Uses the same "relValus" key that SmartSearch's handler reads from the message bundle.
		mHandler = new RequestHandler(mRequestMgr, "relValus", this);
		mData = new ArrayList<ItemTopicContent>();
		mAdapter = new SpecialTopicAdapter(this);
		mTitleBar = new TitleBar(this);
		mNetCnnCheck = new NetConnectionCheck();
	}
	
	private void findViews() {
		// The topic screen reuses the tv_other_hit layout and its view ids.
		setContentView(R.layout.tv_other_hit);
		mTitle = (LinearLayout) findViewById(R.id.other_hit_title_container);
		mGridVw = (GridView) findViewById(R.id.other_hit_gridVw);
		mTxtVw = (TextView) findViewById(R.id.other_hit_name);
	}
	
	private void setupTitle() {
		mTitleBar.setupListener();
		mTitle.addView(mTitleBar.getView());
	}
	
	private void initData() {
		// The heading is the special-topic label followed by the name, or the label alone when no
		// name was passed.
		mTxtVw.setText(getResources().getString(R.string.special_topic) + 
				(mName != null ? mName : ""));
		mGridVw.setAdapter(mAdapter);
	}
	
	@Override
	protected void onResume() {
		registerReceiver(mNetCnnCheck, mNetCnnCheck.getFilter());	
		super.onResume();	
	}
	
	@Override
	protected void onPause() {
		unregisterReceiver(mNetCnnCheck);
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		ActivityManager.getInstance().remove(this);
		super.onDestroy();
	}

	@Override
	public void xmlData(ResponseBase response) {
		ResponseTopicContent rsp = (ResponseTopicContent) response;
		if (rsp != null) {
			if (rsp.mErrCode != null) {
				if (rsp.mErrCode.equals(
						getResources().getString(R.string.tv_retry_error_code))) {
					mRequestMgr.reRequest(BuildData.topicContent(mId, 100), mHandler);
				} else {
					new ErrorDialog().startDlg(
							SpecialTopic.this,
							getResources().getString(R.string.tv_loading_error));
				}
			}
			mAdapter.addData(rsp.mTopicContentData);
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Has no list of its own; it counts and reads the activity's mData and appends to it in
	 * addData.
	 */
	public class SpecialTopicAdapter extends BaseViewAdapter {
		
		private Context mContext = null;
		private Holder mHolder = null;
		
		public SpecialTopicAdapter(Context context) {
			super(context);
			mContext = context;
		}

		@Override
		public int getCount() {
			return mData != null ? mData.size() : 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				mHolder = new Holder();
				convertView = inflate(R.layout.tv_other_hit_inflate);
				mHolder.layout = (LinearLayout) convertView.findViewById(
						R.id.other_hit_inflate_layout);
				mHolder.imgVw = (ImageView) convertView.findViewById(
						R.id.other_hit_thumbnail);
				mHolder.txtVw = (TextView) convertView.findViewById(
						R.id.other_hit_title);
				convertView.setTag(mHolder);
			} else {
				mHolder = (Holder) convertView.getTag();
			}
			
			mHolder.setImageUrl(mData.get(position).mPosterUrl);
			mHolder.txtVw.setText(mData.get(position).mName);
			mHolder.layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Opens ProgramInfo with the item code and ACTIVITY_TYPE 0, started through
					// the stored context.
					Intent intent = new Intent(mContext, ProgramInfo.class)
							.putExtra("PROG_CODE", mData.get(position).mCode)
							.putExtra("ACTIVITY_TYPE", 0);
					mContext.startActivity(intent);
				}
			});
			return convertView;
		}

		@Override
		protected void clearData() {
		}

		@Override
		protected void addData(List<?> data) {
			// The unchecked cast expects ItemTopicContent items; another element type fails when
			// getView reads the item.
			mData.addAll((Collection<? extends ItemTopicContent>) data);
		}
		
		private class Holder extends BaseViewHolder {

			LinearLayout layout;
			ImageView imgVw;
			TextView txtVw;
			
			/**
			 * Returns the thumbnail ImageView as the view BaseViewHolder works with for the poster
			 * URL given to setImageUrl.
			 */
			@Override
			protected View getView() {
				return imgVw;
			}
		}
	}
}
