/*
 * Shows promoted programs as a looping cover-flow gallery of channel programs plus up to four
 * topic tiles, each opening a detail screen when tapped. onCreate builds the request objects and
 * sends the promotion request, and onCreateView binds the views and the gallery. The reply arrives
 * in xmlData, which fills the shared mGalleryData list and the tiles. The inner adapter reads and
 * writes that same list, and both the adapter and the gallery click handler map a position onto it
 * modulo its size. Auto-scroll runs only between onResume and onPause.
 */
package com.BeldeDor.histvprogramgather.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.histvprogramgather.interfaceProxy.AsyncImageCallback;
import com.BeldeDor.histvprogramgather.interfaceProxy.AsyncImageLoader;
import com.BeldeDor.histvprogramgather.interfaceProxy.BaseViewHolder;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestHandler;
import com.BeldeDor.histvprogramgather.interfaceProxy.RequestMgr;
import com.BeldeDor.histvprogramgather.interfaceProxy.XmlDataCallback;
import com.BeldeDor.histvprogramgather.model.ItemPromotion;
import com.BeldeDor.histvprogramgather.model.ResponseBase;
import com.BeldeDor.histvprogramgather.model.ResponsePromotion;
import com.BeldeDor.histvprogramgather.util.BaseViewAdapter;
import com.BeldeDor.histvprogramgather.util.BuildData;
import com.BeldeDor.histvprogramgather.util.CoverFlowGallery;
import com.BeldeDor.histvprogramgather.util.ErrorDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HitRecommended extends Fragment implements XmlDataCallback {
	
	private static final String TAG = "HitRecommended";
	
	/**
	 * These four parallel id arrays are indexed by the same slot number 0 to 3, so slot i's
	 * region, image button and title all come from index i.
	 */
	private static final int[] mTopicLayout = {R.id.hit_rgn_00, R.id.hit_rgn_01, R.id.hit_rgn_10, R.id.hit_rgn_11};	
	private static final int[] mHitBtnIds = {R.id.hit_img_00, R.id.hit_img_01, R.id.hit_img_10, R.id.hit_img_11};
	private static final int[] mHitTitleIds = {R.id.hit_title_00, R.id.hit_title_01, R.id.hit_title_10, R.id.hit_title_11};
	private static final int[] mShadows = {R.id.relative_left_shadow, R.id.relative_right_shadow};
	
	private View mView = null;

	private CoverFlowGallery mCoverFlow = null;
	
	private HitGalleryAdapter mAdapter = null;

	private RelativeLayout[] mTopicRgns = null;
	
	private ImageButton[] mHitBtn = null;
	private TextView[] mHitTitle = null;
	private ImageView[] mShadow = null;
	
	private static final int mAnimDuration = 1000;
	private static final int mGalleryInitItem = 2; //the initial item in the center of coverflow	
	
	private static final int mImageCount = 4;
	/**
	 * Static, so titles written by xmlData are shared by all instances of this fragment; slot i
	 * holds topic i's name.
	 */
	private static final String[] mTitles = new String[mImageCount];
	
	private RequestMgr mRequestMgr = null;
	private RequestHandler mHandler = null;
	
	/**
	 * Keyed by topic button, so the click handler can look the topic name up from the clicked
	 * view.
	 */
	private Map<View, String> mNameMap = null;
	
	private List<ItemPromotion> mGalleryData = null;
		
	private List<ItemPromotion> mImageData = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		init();
		// The request goes out before any view exists, but xmlData uses mCoverFlow and the tile
		// views that are only set in onCreateView, so the reply must be handled after that.
		mRequestMgr.request(BuildData.promotion(), mHandler);
	}
	
	private void init() {
		mRequestMgr = new RequestMgr(getActivity());
		mHandler = new RequestHandler(mRequestMgr, "relValus", this);
		mGalleryData = new ArrayList<ItemPromotion>();
		mImageData = new ArrayList<ItemPromotion>();
		mNameMap = new HashMap<View, String>();
		mTopicRgns = new RelativeLayout[mImageCount];
		mHitBtn = new ImageButton[mImageCount];
		mHitTitle = new TextView[mImageCount];
		mShadow = new ImageView[2];
		mAdapter = new HitGalleryAdapter(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		mView = inflater.inflate(R.layout.tv_hit_recommended, container, false);
		
		findViews();
		initCoverFlow();
		setupListener();
		
		return mView;
	}
	
	private void findViews() {
		mCoverFlow = (CoverFlowGallery)mView.findViewById(R.id.grally);
		for (int i = 0; i < mHitBtn.length; i++) {			
			mTopicRgns[i] = (RelativeLayout)mView.findViewById(mTopicLayout[i]);
			mHitBtn[i] = (ImageButton)mView.findViewById(mHitBtnIds[i]);
			mHitTitle[i] = (TextView)mView.findViewById(mHitTitleIds[i]);	
		} 
		mShadow[0] = (ImageView)mView.findViewById(mShadows[0]);
		mShadow[1] = (ImageView)mView.findViewById(mShadows[1]);
	}
	
	private void initCoverFlow() {  
		mCoverFlow.setAdapter(mAdapter);  
        // Index 2 leaves two items to the left of the centre; the adapter is still empty here, so
        // xmlData sets the selection again after loading.
        mCoverFlow.setSelection(mGalleryInitItem, true);  
        mCoverFlow.setAnimationDuration(mAnimDuration);
	}
		
	private void setupListener(){
		mCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Intent intent = new Intent();
				// The adapter reports Integer.MAX_VALUE items, so position is reduced modulo the
				// real size: with 5 programs, position 12 opens program 12 % 5 = 2.
				intent.putExtra(getResources().getString(R.string.tv_str_prog_code), mGalleryData.get(position % mGalleryData.size()).programCode)
				.putExtra(getResources().getString(R.string.tv_str_utc), 0)
				.setClass(getActivity(), ProgramInfo.class);
				startActivity(intent);				
			}			
		});
				
		for (int i = 0; i < mHitBtn.length; i++) {		
			mHitBtn[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// The tag holds the Long program id and mNameMap the topic name, both stored
					// per button in xmlData.
					intent.putExtra(getResources().getString(R.string.tv_str_prog_id), (Long)v.getTag())
					.putExtra(getResources().getString(R.string.tv_str_topic_name), mNameMap.get(v))
					.setClass(getActivity(), SpecialTopic.class);
					startActivity(intent);
				}
			});				
		}		
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onResume() {
		mCoverFlow.startAutoScroll();
		super.onResume();
	}
	
	@Override
	public void onPause() {
		mCoverFlow.stopAutoScroll();
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void xmlData(ResponseBase obj) {
		
		ResponsePromotion result = (ResponsePromotion)obj;
		// A null reply only makes the still-empty gallery visible.
		if (result == null) {
			Log.w(TAG, "obj is null");
			mCoverFlow.setVisibility(View.VISIBLE);
		} else {
			// A code equal to the retry resource sends the promotion request again and any other
			// code shows an error dialog, but neither stops processing: the code below still reads
			// the reply's lists.
			if (result.mErrCode != null ) {
				Log.w(TAG, "err code:" + result.mErrCode);
				if (result.mErrCode.equals(getResources().getString(R.string.tv_retry_error_code))) {
					Log.w(TAG, "100026");
					mRequestMgr.reRequest(BuildData.promotion(), mHandler);
				} else {
					new ErrorDialog().startDlg(getActivity(), getResources().getString(R.string.tv_loading_error));
				}
			}
			// The gallery and tiles are built only from the first reply that finds the list empty;
			// later replies just append programs to the gallery list and leave the tiles as they
			// are.
			if (mGalleryData == null || mGalleryData.isEmpty()) {
				if (result.mChnnlProg.isEmpty()) {
					Log.w(TAG, "data is null");
				} else {
					mAdapter.addData(result.mChnnlProg);
								
					mAdapter.notifyDataSetChanged();
					mCoverFlow.setSelection(mGalleryInitItem, true);
					mCoverFlow.setVisibility(View.VISIBLE);
					
					if (result.mTopicContent != null) {
						mImageData = result.mTopicContent;
						int i = 0;
						// At most four tiles are filled and extra topics are ignored.
						// Long.parseLong throws NumberFormatException if a programId is not a
						// decimal number. Each poster is fetched by its own AsyncImageLoader into
						// the matching button.
						for (i = 0; i < mImageCount && i < mImageData.size(); i++) {
							mHitBtn[i].setTag(Long.parseLong(mImageData.get(i).programId));
							mHitTitle[i].setText(mImageData.get(i).programName);
							mNameMap.put(mHitBtn[i], mImageData.get(i).programName);
							mTitles[i] = mImageData.get(i).programName;																			
							new AsyncImageLoader()
									.loadDrawable(mImageData.get(i).programPosterURL, new AsyncImageCallback(mHitBtn[i]));																				
						}
						
						// Unused tiles are made INVISIBLE, not GONE, so they keep their space:
						// with 3 topics, regions 0 to 2 show and region 3 is hidden.
						if (mImageData.size() < mImageCount) {
							for (i = 0; i < mImageData.size(); i++) {
								mTopicRgns[i].setVisibility(View.VISIBLE);
							}
							
							for (i = mImageData.size(); i < mImageCount; i++) {
								mTopicRgns[i].setVisibility(View.INVISIBLE);
							}
						} else {
							for (i = 0; i < mImageCount; i++) {
								mTopicRgns[i].setVisibility(View.VISIBLE);
							}						
						}
						
						// Shadows follow the topic count: none for 0, only the left one for 1,
						// both for 2 or more.
						switch(mImageData.size()){
						case 0:
							mShadow[0].setVisibility(View.INVISIBLE);
							mShadow[1].setVisibility(View.INVISIBLE);
							break;
						case 1:
							mShadow[0].setVisibility(View.VISIBLE);
							mShadow[1].setVisibility(View.INVISIBLE);							
							break;
						default:
							mShadow[0].setVisibility(View.VISIBLE);
							mShadow[1].setVisibility(View.VISIBLE);
							break;						
						}	
						
					}								
					
				}
			} else {
				mAdapter.addData(result.mChnnlProg);
			}
		}
	}
	
	/**
	 * Works on the fragment's own mGalleryData, so addData changes what the click listener and
	 * getCount see. It reports Integer.MAX_VALUE items whenever data exist, so the gallery can
	 * scroll without end.
	 */
	private class HitGalleryAdapter extends BaseViewAdapter {		

		private Holder mHolder = null;
		
		public HitGalleryAdapter(Context c) {
			super(c);
		}
		
		@Override
		public int getCount() {
			return (mGalleryData != null && !mGalleryData.isEmpty()) ? Integer.MAX_VALUE : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			int nCount = mGalleryData.size();
						
			// A new view is inflated once, and its children are cached in a Holder stored as its
			// tag; recycled views reuse that Holder instead of looking the children up again.
			if (convertView == null) {
				convertView = inflate(R.layout.tv_gallery_inflate);
				mHolder = new Holder();
				mHolder.image = (ImageView) convertView.findViewById(R.id.gallery_poster);				
				mHolder.title = (TextView)convertView.findViewById(R.id.gallery_title);
				convertView.setTag(mHolder);
			} else {
				mHolder = (Holder) convertView.getTag();
			}
			
			Log.w(TAG, "" + mCoverFlow.getSelectedItemPosition());
			
			// Position wraps onto the real list: with 4 programs, position 10 shows program 10 % 4
			// = 2.
			mHolder.title.setText(mGalleryData.get(position % nCount).programName);
			mHolder.setImageUrl(mGalleryData.get(position % nCount).programPosterURL);
			((BitmapDrawable) mHolder.image.getDrawable()).setAntiAlias(true);
						
			return convertView;
		}

		@Override
		protected void clearData() {
			mGalleryData.clear();
		}

		@Override
		protected void addData(List<?> data) {
			mGalleryData.addAll((List<ItemPromotion>) data);			
		}
		
	    private class Holder extends BaseViewHolder {
	        ImageView image;
	        TextView title;

	        @Override
	        protected View getView() {
	            return image;
	        }
	    }
	}
}
