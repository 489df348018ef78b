/*
 * Fragment that shows program categories as a grid of buttons; tapping one swaps in a
 * ProgramCategoryDetail for that category through ProgramTab.changeFragment. onCreate creates the
 * list, adapter and request handler and sends the category request at once, before any view
 * exists. onCreateView then inflates the layout and attaches the adapter. Responses arrive in
 * xmlData, which appends the returned categories to mData, the list the inner adapter reads.
 */
package com.BeldeDor.histvprogramgather.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestHandler;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestMgr;
import com.BeldeDor.histvprogramgather.interfaceProxy.XmlDataCallback;
import com.BeldeDor.histvprogramgather.model.ItemProgCategory;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponseProgCateg;
import com.BeldeDor.histvprogramgather.util.BaseViewAdapter;
import com.BeldeDor.histvprogramgather.util.BuildData;
import com.BeldeDor.histvprogramgather.util.ErrorDialog;

import java.util.ArrayList;
import java.util.List;

/**节目分类界面
 * 
 */
public class ProgramCategory extends Fragment implements XmlDataCallback {
	private static final String TAG = "ProgramCategory";
	private View mView = null;

	private GridView mGridVw = null;
	
	private ProgCategAdapter mAdapter = null;
	private RequestMgr mRequestMgr = null;
	private RequestHandler mHandler = null;
	
	private List<ItemProgCategory> mData = null;

	/**
	 * onCreate 初始化数据
	 * 
	 * 请求节目分类列表
	 * 
	 * RequestHandler mRequestMgr实例化及初始化
	 * 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The adapter is built here rather than in onCreateView, so a response that arrives before
		// the view exists still has an adapter to add to.
		mAdapter = new ProgCategAdapter(getActivity());
		mData = new ArrayList<ItemProgCategory>();
		
		mRequestMgr = new RequestMgr(getActivity());
		mHandler = new RequestHandler(mRequestMgr, "relValus", this);
		
		// Because the request is sent from onCreate, it goes out once per fragment instance, not
		// each time the view is recreated.
		mRequestMgr.request(BuildData.categList(0,0,0,9), mHandler);
	}

	/**
	 * 界面控件的初始化
	 * 
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.tv_program_category, container, false);
		
		findViews();
		
		return mView;
	}

	private void findViews() {
		mGridVw = (GridView) mView.findViewById(R.id.prog_categ_gridVw);
		
		mGridVw.setAdapter(mAdapter);
	}

	/**重写xmlData     处理回调内容
	 * 
	 */
	public void xmlData(ResponseBase xml) {
		// Casting null yields null, so this acts as a plain null check on the response.
		if((ResponseProgCateg) xml != null){
			if(((ResponseProgCateg) xml).mErrCode != null) {
				Log.w(TAG, "errro");
				if (((ResponseProgCateg) xml).mErrCode.equals(this.getResources().
						getString(R.string.tv_retry_error_code))) {
					// A retry error code resends the same category request.
					mRequestMgr.reRequest(BuildData.categList(0,0,0,9), mHandler);
				} else {
					ErrorDialog mDlg = new ErrorDialog();
					mDlg.startDlg(getActivity(), this.getResources().
							getString(R.string.tv_loading_error));
				}
			}
			
			// Categories are added whenever the list is non-null, even if an error code was also
			// present.
			if(((ResponseProgCateg) xml).mProgCategory != null){
				mAdapter.addData(((ResponseProgCateg) xml).mProgCategory);
				mAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**界面适配器
	 * 
	 *
	 */
	private class ProgCategAdapter extends BaseViewAdapter{
		
		/**
		 * Button of the cell being bound. The button itself is stored as the view tag, with no
		 * separate holder object.
		 */
		private Button mBtn = null;
		
		protected ProgCategAdapter(Context context) {
			super(context);
		}

		@Override
		public int getCount() {
			return mData != null ? mData.size() : 0;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if(null == convertView){
				convertView = super.inflate(R.layout.tv_program_category_inflate);
				mBtn = (Button)convertView.findViewById(R.id.prog_category_btn);
				
				convertView.setTag(mBtn);
			}else {
				mBtn = (Button)convertView.getTag();
			}
			
			mBtn.setText(mData.get(position).mCategoryName);
			
			//点击弹出详情Fragment页面
			mBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The category id and name at the bound position become the detail fragment's
					// constructor arguments.
					ProgramTab.changeFragment(new ProgramCategoryDetail(mData.get(position).mCategoryId,mData.get(position).mCategoryName));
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
			// Appends without clearing, so each response adds to whatever mData already holds.
			mData.addAll((List<ItemProgCategory>) dat);
		}
	}

}
