/*
 * Shows a grid of related channel programs for a value passed in the launching intent, and opens a
 * program detail screen when one is tapped. onCreate reads the intent extras and builds the
 * request manager, handler and adapter. It then registers the activity with two managers, inflates
 * the layout, adds a title bar and attaches the adapter. onStart sends the request, and the
 * response comes back through xmlData, which fills the shared list mRelatedData that the inner
 * adapter reads for its count and cells. A network-state receiver is registered in onResume and
 * unregistered in onPause.
 */
package com.BeldeDor.histvprogramgather.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.BeldeDor.histvprogramgather.model.ItemRelatedChnnlProg;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseRelatedChnnlProg;
import com.BeldeDor.histvprogramgather.util.ActivityManager;
import com.BeldeDor.histvprogramgather.util.BaseViewAdapter;
import com.BeldeDor.histvprogramgather.util.BuildData;
import com.BeldeDor.histvprogramgather.util.ErrorDialog;
import com.BeldeDor.histvprogramgather.util.LoopActivityManager;
import com.BeldeDor.histvprogramgather.util.NetConnectionCheck;

import java.util.ArrayList;
import java.util.List;

/**节目分类下其余热播页面
 * 
 */
public class OtherHit extends Activity implements XmlDataCallback {
	private static final String TAG = "OtherHit";
	
	private LinearLayout mTitle = null;
	private TitleBar mTitleBar = null;
	private GridView mGridVw = null;
	
	private OtherHitAdapter mAdapter = null;
	private RequestMgr mRequestMgr = null;
	private RequestHandler mHandler = null;
	
	/**
	 * Shared backing list for OtherHitAdapter; it is created in initialize before the adapter is
	 * attached to the grid, so getCount only sees null before onCreate runs.
	 */
	private List <ItemRelatedChnnlProg> mRelatedData = null;
	
	/**
	 * Lookup value read from the intent extra keyed by the tv_str_actor string resource; while it
	 * is null, onStart sends no request and the grid stays empty.
	 */
	private String mRelatedInfo = null;
	/**
	 * Stays -1 when the intent has no extras; with extras but no ACTIVITY_TYPE, getInt yields 0.
	 * It is used as the LoopActivityManager key and forwarded to ProgramInfo on click.
	 */
	private int mActivityType = -1;
	private NetConnectionCheck mNetCnnCheck = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActivityManager.getInstance().put(this);
		
		// initialize must run before the LoopActivityManager put below, because it is what sets
		// mActivityType from the intent.
		initialize();
		
		Log.w(TAG, "type" + mActivityType);
		LoopActivityManager.getInstance().put(this, mActivityType);
		
		// findViews must precede setupTitle, which adds the title bar into the mTitle container
		// found here.
		findViews();
		setupTitle();
		initData();
	}
	
	/**初始化
	 * 
	 */
	private void initialize(){
		Bundle bundle = getIntent().getExtras();
    	if (bundle != null) {
    		mRelatedInfo = bundle.getString(getResources().getString(R.string.tv_str_actor));
    		Log.w(TAG, "mRelatedInfo:" + mRelatedInfo);
    		mActivityType = bundle.getInt("ACTIVITY_TYPE");
		}
    	
		mRequestMgr = new RequestMgr(OtherHit.this);
		// Responses for requests sent with this handler come back to this activity's xmlData.
		mHandler = new RequestHandler(mRequestMgr, "relValus", OtherHit.this);
		
		mRelatedData = new ArrayList<ItemRelatedChnnlProg>();
		
		mNetCnnCheck = new NetConnectionCheck();
		
		mAdapter = new OtherHitAdapter(OtherHit.this);
	}
	
	/**界面初始化
	 * 
	 */
	private void findViews(){
		setContentView(R.layout.tv_other_hit);
		
		mTitle = (LinearLayout)findViewById(R.id.other_hit_title_container);
		mGridVw = (GridView)findViewById(R.id.other_hit_gridVw);
	}
	
	/**顶部标题
	 * 
	 */
	private void setupTitle(){
		mTitleBar = new TitleBar(OtherHit.this);
		mTitleBar.setupListener();
		mTitle.addView(mTitleBar.getView());
	}
	
	/**数据填充
	 * 
	 */
	private void initData(){
		mGridVw.setAdapter(mAdapter);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if(mRelatedInfo != null){
			// Runs on every start, not just the first; each response replaces the contents of
			// mRelatedData.
			mRequestMgr.request(BuildData.relatedChnnlProg(mRelatedInfo, 0, 100, 100), mHandler);
		}
	}
	
	@Override
	protected void onResume() {
		// Registering here and unregistering in onPause keeps the receiver registration balanced
		// across every resume and pause.
		OtherHit.this.registerReceiver(mNetCnnCheck, mNetCnnCheck.getFilter());
		super.onResume();
	}
	@Override
	protected void onPause() {
		OtherHit.this.unregisterReceiver(mNetCnnCheck);
		super.onPause();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		// Removal uses the same type value as the put in onCreate.
		LoopActivityManager.getInstance().remove(this,mActivityType);
		ActivityManager.getInstance().remove(this);
		super.onDestroy();
	}
	
	/******************重写回调接口******************/
	public void xmlData(ResponseBase xml) {
		if (null == xml) {
			Log.w(TAG, "obj is null");
			return;
		}
		// The cast assumes the handler delivers a ResponseRelatedChnnlProg. The error code is only
		// examined when the content list is non-null.
		if (((ResponseRelatedChnnlProg) xml).mTopicContentData != null) {
			if(((ResponseRelatedChnnlProg) xml).mErrCode != null){
				if(((ResponseRelatedChnnlProg) xml).mErrCode.equals(this.getResources().
    									getString(R.string.tv_retry_error_code))){
					// The retry resends the same request parameters (0, 100, 100). Execution still
					// falls through to replace the list below.
					mRequestMgr.reRequest(BuildData.relatedChnnlProg(mRelatedInfo, 0, 100, 100), mHandler);
				}else{
					ErrorDialog mDlg = new ErrorDialog();
					mDlg.startDlg(OtherHit.this, 
		    					this.getResources().getString(R.string.tv_loading_error));
				}
			}
			// Clearing before adding makes each response replace the list rather than extend it.
			// For example, two onStart calls that each return 10 items leave 10 items, not 20.
			mRelatedData.clear();
			mAdapter.addData(((ResponseRelatedChnnlProg) xml).mTopicContentData);
			mAdapter.notifyDataSetChanged();
		}
	}

	/**界面适配器
	 * 
	 *
	 */
	public class OtherHitAdapter extends BaseViewAdapter{
		
		private Context mContext = null;
		private Holder mHolder = null;
		
		public OtherHitAdapter(Context context) {
			super(context);
			mContext = context;
		}

		@Override
		public int getCount() {
			// Reads the outer activity's list, so the count follows whatever xmlData last stored.
			return mRelatedData != null ? mRelatedData.size() : 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(null == convertView){
				// A holder is created only for a freshly inflated cell. Recycled cells reuse the
				// holder kept in their tag, so the findViewById lookups happen once per cell.
				mHolder = new Holder();
				
				convertView = inflate(R.layout.tv_other_hit_inflate);
				mHolder.layout = (LinearLayout)convertView.findViewById(R.id.other_hit_inflate_layout);
				mHolder.imgVw = (ImageView)convertView.findViewById(R.id.other_hit_thumbnail);
				mHolder.txtVw = (TextView)convertView.findViewById(R.id.other_hit_title);
				
				convertView.setTag(mHolder);
			}else{
				mHolder = (Holder)convertView.getTag();
			}
			// The poster URL goes through BaseViewHolder.setImageUrl, and Holder.getView supplies
			// imgVw as the view it works with.
			mHolder.setImageUrl(mRelatedData.get(position).mPosterUrl);
			mHolder.txtVw.setText(mRelatedData.get(position).mName);
			
			//点击跳转至节目详情界面
			mHolder.layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The row is chosen by the position captured when this cell was bound. Because
					// the listener is replaced on each bind, a recycled cell always opens its
					// current row.
					Intent intent = new Intent(mContext, ProgramInfo.class).putExtra("PROG_CODE", 
								mRelatedData.get(position).mCode).putExtra("ACTIVITY_TYPE", mActivityType);
					mContext.startActivity(intent);
		    	}
	    	});
			
			return convertView;
		}

		@Override
		protected void clearData() {
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected void addData(List<?> dat) {
			// Appends only; xmlData clears mRelatedData before calling this.
			mRelatedData.addAll((List<ItemRelatedChnnlProg>) dat);
		}
		/**界面容器
		 * 
		 *
		 */
		private class Holder extends BaseViewHolder{
			LinearLayout layout;
			ImageView imgVw;
			TextView txtVw;
			
			@Override
			protected View getView() {
				// Exposes the thumbnail ImageView to BaseViewHolder.
				return imgVw;
			}
		}
	}
}
