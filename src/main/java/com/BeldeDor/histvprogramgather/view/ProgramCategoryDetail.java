/*
 * Fragment that lists the programs of one category in a grid headed by the category title, and
 * opens ProgramInfo for a tapped program. The category id and title are stored in the arguments
 * bundle by the constructor and read back in onCreate, which also sends the content request.
 * onCreateView builds a new adapter, sets the title and attaches the grid. xmlData appends each
 * response's items to mData, which the adapter reads for its count and cells, and resends the
 * request when the retry error code comes back.
 */
package com.BeldeDor.histvprogramgather.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.histvprogramgather.interfaceProxy.BaseViewHolder;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestHandler;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestMgr;
import com.BeldeDor.histvprogramgather.interfaceProxy.XmlDataCallback;
import com.BeldeDor.histvprogramgather.model.ItemCategoryContent;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseCategoryContent;
import com.BeldeDor.histvprogramgather.util.BaseViewAdapter;
import com.BeldeDor.histvprogramgather.util.BuildData;
import com.BeldeDor.histvprogramgather.util.ErrorDialog;
import com.BeldeDor.histvprogramgather.util.UtcSwitch;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目分类详情页面
 * 
 */
public class ProgramCategoryDetail extends Fragment implements XmlDataCallback {
	private static final String TAG = "ProgramCategoryDetail";

	private View mView = null;
	private TextView mTxtVw = null;
	private GridView mGridView = null;
	
	private CategoryAdapter mAdapter = null;
	private RequestMgr mRequestMgr = null;
	private RequestHandler mHandler = null;
	
	private List<ItemCategoryContent> mData = null;
	
	/**
	 * Defaults to 0. With no arguments the request in onCreate still goes out for id 0, because
	 * the guard there only skips negative ids.
	 */
	private int mCategId = 0;
	private String mTitle = null;

	/**无参构造
	 * 
	 */
	public ProgramCategoryDetail(){
		// Used when the system recreates the fragment: onCreate reads the id and title back from
		// the arguments that the two-argument constructor set.
		super();
	}
	
	/**有参构造
	 * @param id	分类ID
	 * @param title	分类标题
	 */
	public ProgramCategoryDetail(int id, String title) {
		// The values are also put in the fragment arguments, which outlive a recreation.
		mCategId = id;
		mTitle = title;
		Bundle args = new Bundle();
		args.putInt("id", id);
		args.putString("title", title);
		setArguments(args);
	}
	/**
	 * onCreate 初始化数据
	 * 
	 * 请求分类节目信息
	 * 
	 * RequestHandler mRequestMgr实例化及初始化
	 * 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mData = new ArrayList<ItemCategoryContent>();
		
		mRequestMgr = new RequestMgr(getActivity());
		mHandler = new RequestHandler(mRequestMgr, "relValus", this);
		
		// Arguments override the fields the constructor set, so values survive a system recreation
		// through the no-argument constructor.
		if (getArguments() != null) {
			mCategId = getArguments().getInt("id");
			mTitle = getArguments().getString("title");
		}
		
		// A negative id, for example -1, sends no request and leaves the grid empty.
		if (mCategId >= 0) {
			Log.w(TAG, mCategId + "");
			mRequestMgr.request(
					BuildData.categContent(mCategId, 0, 0, 0, 9), mHandler);
		}
	}

	/**
	 * 界面控件的初始化
	 * 
	 * 及数据填充
	 * 
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A new adapter is made for each view creation. All of them read the fragment-level mData,
		// so items received earlier reappear in a rebuilt view.
		mAdapter = new CategoryAdapter(getActivity());
		
		mView = inflater.inflate(R.layout.tv_program_category_detail, container, false);
		mTxtVw = (TextView)mView.findViewById(R.id.program_category_detail_title);
		mGridView = (GridView)mView.findViewById(R.id.program_category_detail_gridVw);
		
		// mTitle is null when the fragment has no arguments.
		mTxtVw.setText(mTitle);
		
		mGridView.setAdapter(mAdapter);
		return mView;
	}
	
	/**重写xmlData     处理回调内容
	 * 
	 */
	public void xmlData(ResponseBase xml) {
		// Casting null yields null, so this only checks that a response arrived.
		if(((ResponseCategoryContent) xml) != null){
			if (((ResponseCategoryContent) xml).mErrCode != null) {
				if (((ResponseCategoryContent) xml).mErrCode.equals(this.getResources().
						getString(R.string.tv_retry_error_code))) {
					// A retry error code resends the request for the same category id with the
					// same paging values.
					mRequestMgr.reRequest(BuildData.categContent(mCategId, 0, 0, 0, 9), mHandler);
				} else {
					ErrorDialog mDlg = new ErrorDialog();
					mDlg.startDlg(getActivity(), this.getResources().
							getString(R.string.tv_loading_error));
				}
			}
			
			// Items are appended even when an error code was present, and earlier items are never
			// cleared.
			mAdapter.addData(((ResponseCategoryContent) xml).mCategoryContent);
			mAdapter.notifyDataSetChanged();
		}
		
	}
	
	/**界面适配器
	 * 
	 *
	 */
	private class CategoryAdapter extends BaseViewAdapter{
		
		private Holder mHolder = null;
		
		public CategoryAdapter(Context context) {
			super(context);
		}

		@Override
		public int getCount() {
			return mData != null ? mData.size() : 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (null == convertView) {
				
				mHolder = new Holder();

				convertView = inflate(R.layout.tv_program_category_detail_inflate);
				
				mHolder.layout = (RelativeLayout)convertView.findViewById(R.id.program_category_detail_inflate);
				mHolder.imgVw = (ImageView)convertView.findViewById(R.id.program_category_detail_inflate_imgVw);
				mHolder.chnnlNm = (TextView)convertView.findViewById(R.id.program_category_detail_inflate_channel);
				mHolder.progNm = (TextView)convertView.findViewById(R.id.program_category_detail_inflate_program);
				mHolder.duration = (TextView)convertView.findViewById(R.id.program_category_detail_inflate_duration);
				
				convertView.setTag(mHolder);
				
			}else {
				mHolder = (Holder) convertView.getTag();
			}
			
			// Each field is read from the same item, fetched once per bind.
			ItemCategoryContent tmp = mData.get(position);
			mHolder.setImageUrl(tmp.mPosterUrl);
			mHolder.chnnlNm.setText(tmp.mChnnlName);
			mHolder.progNm.setText(tmp.mProgName);
			// Start and end times are each converted through UtcSwitch.getdate and joined as
			// "start-end".
			mHolder.duration.setText(new StringBuilder().
					append(new UtcSwitch(tmp.mStartTime).getdate()).append("-")
					.append(new UtcSwitch(tmp.mEndTime).getdate()).toString());
			
			mHolder.layout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The program code and UTC extras use keys taken from string resources. The
					// UTC value and ACTIVITY_TYPE are both fixed at 0 here, unlike OtherHit, which
					// forwards its own type.
					startActivity(new Intent(getActivity(), ProgramInfo.class).putExtra(getResources()
							.getString(R.string.tv_str_prog_code), 
						mData.get(position).mProgCode).putExtra(getResources().getString(R.string.tv_str_utc), 
							0).putExtra("ACTIVITY_TYPE", 0));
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
			// Appends without clearing, so repeated responses accumulate in mData.
			mData.addAll((List<ItemCategoryContent>) dat);
		}
		/**界面容器
		 * 
		 *
		 */
		private class Holder extends BaseViewHolder{
			
			RelativeLayout layout;
			ImageView imgVw;
			TextView chnnlNm;
			TextView progNm;
			TextView duration;

			@Override
			protected View getView() {
				// Exposes the poster ImageView to BaseViewHolder.
				return imgVw;
			}
		}
	}
	
}
