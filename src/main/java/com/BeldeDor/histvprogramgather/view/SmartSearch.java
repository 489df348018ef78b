/*
 * Keyword search screen: a button sends a search for the typed text, and the results fill a grid
 * of posters and titles that open program details when tapped. The request goes through RequestMgr
 * with mHandler, whose handler gives the "relValus" string to parserMgr with this activity as the
 * XmlDataCallback, and the parsed reply lands in xmlData. mData belongs to the activity and is
 * read and changed directly by the inner SearchAdapter. A network receiver is registered in
 * onResume and unregistered in onPause, and ActivityManager tracks the activity from onCreate to
 * onDestroy.
 */
package com.BeldeDor.histvprogramgather.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.histvprogramgather.interfaceProxy.BaseViewHolder;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestMgr;
import com.BeldeDor.histvprogramgather.interfaceProxy.XmlDataCallback;
import com.BeldeDor.histvprogramgather.model.ItemSearchResult;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseSearchList;
import com.BeldeDor.histvprogramgather.util.ActivityManager;
import com.BeldeDor.histvprogramgather.util.BaseViewAdapter;
import com.BeldeDor.histvprogramgather.util.BuildData;
import com.BeldeDor.histvprogramgather.util.ErrorDialog;
import com.BeldeDor.histvprogramgather.util.NetConnectionCheck;
import com.BeldeDor.util.ComUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SmartSearch extends Activity implements XmlDataCallback {


	private Context mContext;
	// define views
	private LinearLayout mTitle = null;
	private TitleBar mTitleBar = null;
	private ImageButton mSearchBtn = null;
	private EditText mSearchBox = null;
	private GridView mGridVw = null;
	private SearchAdapter mAdapter = null;
	
	private RequestMgr mRequestMgr = null;
	private List<ItemSearchResult> mData = null;
	
	private NetConnectionCheck mNetCnnCheck = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext=this;
		ActivityManager.getInstance().put(this);
		init();
		findViews();
		setupTitle();
		initData();
		setupListener();
	}
	
	private void init() {
		mRequestMgr = new RequestMgr(this);
		mData = new ArrayList<ItemSearchResult>();
	}
	
	private void findViews() {
		setContentView(R.layout.tv_smart_search);
		mTitle = (LinearLayout) findViewById(R.id.smart_search_title_container);
		mGridVw = (GridView) findViewById(R.id.smart_search_gridVw);
		mSearchBtn = (ImageButton) findViewById(R.id.search_btn);
		mSearchBox = (EditText) findViewById(R.id.search_box);
	}
	
	private void setupTitle() {
		mTitleBar = new TitleBar(this);
		mTitle.addView(mTitleBar.getView());
	}
	
	private void initData() {
	
		mAdapter = new SearchAdapter(this);
		
		mGridVw.setAdapter(mAdapter);
		mNetCnnCheck = new NetConnectionCheck();
	}
	
	private void setupListener() {
		mSearchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing old results before the new request keeps results of different searches
				// apart; the grid redraws only when the response arrives.
				mAdapter.clearData();
				ComUtils.hideSoftKeyBoard(mContext);
				mRequestMgr.request(BuildData.search(mSearchBox.getText().toString(), 0, 100), mHandler);
			}
		});
	}

	@Override
	protected void onResume() {
		// Paired with the unregister in onPause, so the receiver is registered only while the
		// screen is in the foreground.
		registerReceiver(mNetCnnCheck, mNetCnnCheck.getFilter());
	
		
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		unregisterReceiver(mNetCnnCheck);
		super.onPause();
	}
	
	
	@Override
	protected void onDestroy() {
		ActivityManager.getInstance().remove(this);
		super.onDestroy();
	}

	@Override
	public void xmlData(ResponseBase response) {
		ResponseSearchList response2 = (ResponseSearchList) response;
		if (response2 != null) {
			
			
			if (response2.mErrCode != null) {
				if (response2.mErrCode.equals(getResources().
						getString(R.string.tv_retry_error_code))) {
					mRequestMgr.reRequest(BuildData.search(mSearchBox.getText().toString(), 0, 100), mHandler);
				} else {
					new ErrorDialog().startDlg(SmartSearch.this,
							getResources().getString(R.string.tv_loading_error));
				}
			}
			if (response2.mSearchResult != null) {
				mAdapter.addData(response2.mSearchResult);
				mAdapter.notifyDataSetChanged(); 
			}	
	
		}
		
		
	}
	
	/**
	 * Created during field initialization with no looper argument, so it runs on the activity's
	 * creating thread, where parserMgr and the xmlData call that follows can touch views.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			
			mRequestMgr.parserMgr(msg.getData().getString("relValus"), SmartSearch.this);
		}
	};
	
	/**
	 * Has no list of its own; it counts, reads and changes the activity's mData.
	 */
	private class SearchAdapter extends BaseViewAdapter {
	
		private Context mContext = null;
		private Holder mHolder = null;
	
		protected SearchAdapter(Context context) {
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
				convertView = inflate(R.layout.tv_smart_search_result_inflate);
				mHolder.layout = (LinearLayout) convertView.findViewById(R.id.smart_search_result_inflate_layout);
				mHolder.imgVw = (ImageView) convertView.findViewById(R.id.search_result_img);
				mHolder.txtVw = (TextView) convertView.findViewById(R.id.search_result_title);
				convertView.setTag(mHolder);
			} else {
				mHolder = (Holder) convertView.getTag();
			}
			
			// setImageUrl receives the poster URL, and Holder.getView returns imgVw as the view
			// BaseViewHolder works with.
			mHolder.setImageUrl(mData.get(position).mPosterUrl);
			mHolder.txtVw.setText(mData.get(position).mProgName);
			mHolder.layout.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
				
						Intent intent = new Intent();
						// Opens ProgramInfo with the program code and ACTIVITY_TYPE 1;
						// SpecialTopic opens the same screen with 0.
						intent.setClass(mContext, ProgramInfo.class)
								.putExtra("PROG_CODE", mData.get(position).mProgCode)
								.putExtra("ACTIVITY_TYPE", 1);
						startActivity(intent);
				}});
			return convertView;
		}

		@Override
		protected void clearData() {
			
			mData.clear();
		}

		@Override
		protected void addData(List<?> data) {
			// The unchecked cast expects ItemSearchResult items; another element type fails when
			// getView reads the item.
			mData.addAll((Collection<? extends ItemSearchResult>) data);
		
		}
		
		private class Holder extends BaseViewHolder {
	
			LinearLayout layout;
			ImageView imgVw;
			TextView txtVw;
			
			@Override
			protected View getView() {
				return imgVw;
			}		
		}		
	}
}
