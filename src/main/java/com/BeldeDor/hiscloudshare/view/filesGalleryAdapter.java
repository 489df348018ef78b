/*
 * Shows a list of item maps in rows of two, so row n displays entries 2n (top slot) and 2n+1
 * (bottom slot). setDatalist releases previously loaded bitmaps, copies the new list and pads an
 * odd length with a placeholder entry. getView fills each slot either from a drawable resource id
 * or from an image URL. For a URL it starts an asynchronous load, and the result is delivered
 * through viewMap or viewMap2, keyed by URL plus item index, so the bitmap reaches whichever view
 * is bound to that item when it arrives. A touch on a slot shows the loading background, opens the
 * detail page if released within 800 ms, and then redraws the image.
 */
package com.BeldeDor.hiscloudshare.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.hiscloudshare.interfaceProxy.AsyncImageLoader;
import com.BeldeDor.util.ComUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class filesGalleryAdapter extends BaseAdapter {
	/**
	 * Each map holds "ItemText" and either an "ItemImageurl" String or an "ItemImage" Integer
	 * drawable resource id; entries 2n and 2n+1 make up row n.
	 */
	private ArrayList<HashMap<String, Object>> mData;

	private LayoutInflater mInflater;

	private Context mContext;

	/**
	 * Resource id read once in the constructor from the first attribute of the PreGallery
	 * styleable, or 0 when that attribute is unset.
	 */
	int mGalleryItemBackground;

	/**
	 * Bitmaps delivered to top-slot views are kept here so setDatalist can recycle them;
	 * imageCache2 does the same for bottom slots.
	 */
	private ArrayList<Bitmap> imageCache = new ArrayList<Bitmap>();
	private ArrayList<Bitmap> imageCache2 = new ArrayList<Bitmap>();

	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	private AsyncImageLoader asyncImageLoader2 = new AsyncImageLoader();

	/**
	 * Maps the URL joined with the absolute item index to the view currently bound to it; for
	 * example, "a.jpg" at index 4 gives the key "a.jpg4", and the load callback looks up that same
	 * key.
	 */
	private HashMap<String, ImageView> viewMap = new HashMap<String, ImageView>();
	private HashMap<String, ImageView> viewMap2 = new HashMap<String, ImageView>();
	HisenseCloudShareActivityClient activityclient;
	public filesGalleryAdapter(Context c,HisenseCloudShareActivityClient activityclient) {
		mData = new ArrayList<HashMap<String, Object>>();
		mContext = c;
		this.activityclient = activityclient;

		mInflater = LayoutInflater.from(mContext);

		// The TypedArray is recycled right after the single id is read, as the API requires.
		TypedArray attr = mContext.obtainStyledAttributes(R.styleable.PreGallery);
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();

	}
	/**
	 * Appends with no padding; since getCount divides by two, an entry that makes the count odd is
	 * not shown until another entry follows it.
	 */
	public void addData(HashMap<String, Object> data) {
		mData.add(data);
	}
	/**
	 * Image references are cleared from every registered view before the bitmaps are recycled, so
	 * no view is left pointing at a recycled bitmap when it next draws.
	 */
	public void setDatalist(ArrayList<HashMap<String, Object>> mdata) {

		mData.clear();
		for(ImageView v:viewMap.values()){
			v.setImageBitmap(null);
		}
		for(ImageView v:viewMap2.values()){
			v.setImageBitmap(null);
		}
		for(Bitmap d:imageCache){
			if(d!=null){
				d.recycle();
			}
		}
		for(Bitmap d:imageCache2){
			if(d!=null){
				d.recycle();
			}
		}
		Log.d("liuqi1","3 "+System.currentTimeMillis());
		imageCache.clear();
		imageCache2.clear();
		// Both branches take a shallow clone, so the maps stay shared with the caller. With 5
		// entries, a placeholder becomes index 5, getCount gives 3, and row 2 shows entry 4 beside
		// the placeholder.
		if ( (mdata.size() % 2) == 0) {

			mData = (ArrayList<HashMap<String, Object>>) mdata.clone();
		} else {
			mData = (ArrayList<HashMap<String, Object>>) mdata.clone();

			// pad an odd-sized list with a placeholder so every row holds two items
			HashMap<String, Object> map = new HashMap<String, Object>();

			// The marker text set below is what getView checks to blank the bottom slot instead of
			// binding the placeholder like a real item.
			map.put("ItemImage", com.beltenor.base.R.drawable.dkblue);
			map.put("ItemText", "new_by_liulihuan");
			mData.add(map);
		}

	}

	public void clearData() {
		mData.clear();
	}

	public int getCount() {

		// Integer division: 6 entries give 3 rows; 7 entries give 3 rows and the seventh entry is
		// not displayed.
		return mData.size() / 2;

	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	/**
	 * The same row view is reused across positions, so every field, background and listener is set
	 * on each call rather than only when the view is first created.
	 */
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		VideoEverydayHolder holder = null;
		if (convertView == null) {
			holder = new VideoEverydayHolder();
			convertView = mInflater.inflate(R.layout.media_files_item, null);
			holder.files_up_item_img = (ImageButton) convertView
					.findViewById(com.beltenor.base.R.string.summary_friends);
			holder.files_up_item_name = (TextView) convertView
					.findViewById(com.beltenor.base.R.string.summary_bind_devices);
			holder.files_down_item_img = (ImageButton) convertView
					.findViewById(com.beltenor.base.R.string.lan);
			holder.files_down_item_name = (TextView) convertView
					.findViewById(com.beltenor.base.R.string.summary_lan);
			holder.background_down = (LinearLayout) convertView
					.findViewById(com.beltenor.base.R.string.pref_cate_local_settings);
			// The layout's original background is saved in its tag so it can be restored after the
			// placeholder branch has cleared it on this recycled view.
			holder.background_down.setTag(holder.background_down.getBackground());

			Log.i("liulihuan", "getView  creat");

			convertView.setTag(holder);
		} else {
			holder = (VideoEverydayHolder) convertView.getTag();
			Log.i("liulihuan", "getView  tag creat");
		}

		// A recycled view may still be registered under its previous item's key; dropping every
		// entry that points to it keeps a late load for the old item from painting into this row.
		viewMap.values().removeAll(Collections.singleton(holder.files_up_item_img));
		// With a URL, loading_pic stays as the background until the loaded bitmap is set as the
		// image over it; without a URL, the resource id itself becomes the background.
		if (mData.get(position * 2).get("ItemImageurl") != null) {

			viewMap.put(
					(String) mData.get(position * 2).get("ItemImageurl")
							+ (position * 2), holder.files_up_item_img);
			asyncImageLoader.loadBitmap(
					(String) mData.get(position * 2).get("ItemImageurl"),
					(position * 2), new AsyncImageLoader.ImageCallbackBitMap() {

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl, int position) {

							if (imageBitmap != null) {
								ImageView imageViewByTag = viewMap
										.get(imageUrl + position);
								if (imageViewByTag != null) {
									imageViewByTag.setImageBitmap(imageBitmap);
									imageCache.add(imageBitmap);
								}
							}

						}
					});
			holder.files_up_item_img
					.setBackgroundResource(R.drawable.loading_pic);

		} else {
			holder.files_up_item_img.setBackgroundResource((Integer) mData
					.get(position * 2).get("ItemImage"));

		}
		Log.i("liulihuan",
				"*********print********"
						+ mData.get(position * 2).get("ItemText"));
		holder.files_up_item_name.setText((String) mData
				.get(position * 2).get("ItemText"));

		final ImageButton files_up_item_img = holder.files_up_item_img;

		// Each listener captures this call's position and keeps its own press timestamps.
		files_up_item_img.setOnTouchListener(new View.OnTouchListener() {
			long time1;
			long time2;

			public boolean onTouch(View view, MotionEvent event) {

				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					ComUtils.hideSoftKeyBoard(mContext);
					time1 = System.currentTimeMillis();
					Log.i("liulihuan", "************time1:" + time1);
					files_up_item_img
							.setBackgroundResource(R.drawable.loading_pic);
					Log.i("liulihuan", "***********touch: up" + position);
					break;
				case MotionEvent.ACTION_CANCEL:
					// continues below to restore the image without opening the item
					time1 = 0;
				// Reached both by UP and by falling through from CANCEL; with time1 zeroed, time2
				// - time1 equals the current epoch milliseconds, far above 800, so the detail page
				// is not opened.
				case MotionEvent.ACTION_UP:

					time2 = System.currentTimeMillis();
					Log.i("liulihuan", "************time2:" + time2);

					// a short press opens the detail page
					if (time2 - time1 < 800) {
						Log.i("liulihuan", "可以发送了......");
						// Passes the absolute index into mData, not the row position.
						activityclient.into_media_detail(position*2);
					}
					// The press replaced the background with loading_pic, so this redraws the slot
					// from its URL or its resource id.
					if (mData.get(position* 2).get("ItemImageurl") != null) {

						viewMap.put(
								(String) mData.get(position * 2).get("ItemImageurl")
										+ (position*2), files_up_item_img);
						asyncImageLoader.loadBitmap((String) mData.get(position * 2).get(
								"ItemImageurl"), (position*2), new AsyncImageLoader.ImageCallbackBitMap() {

									@Override
									public void imageLoaded(Bitmap imageBitmap,
											String imageUrl, int position) {

										if (imageBitmap != null) {
											ImageView imageViewByTag = viewMap
													.get(imageUrl+ position);
											if (imageViewByTag != null) {
												imageViewByTag
														.setImageBitmap(imageBitmap);
												 imageCache.add(imageBitmap);
											}
										}

									}
								});
					} else {
						files_up_item_img.setBackgroundResource(
								(Integer) mData.get(position* 2).get("ItemImage"));
					}

					break;

				}
				// Returning false leaves the event unconsumed, so the button's own touch handling
				// still runs.
				return false;
			}
		});

		viewMap2.values().removeAll(Collections.singleton(holder.files_down_item_img));
		// The bottom entry's "ItemText" must be non-null, since equals is called on it; any real
		// item gets back the background saved in the tag.
		if(!mData.get(position * 2 + 1).get("ItemText").equals("new_by_liulihuan")){
			holder.background_down.setBackgroundDrawable((Drawable) holder.background_down.getTag());
			
		
		if (mData.get(position * 2 + 1).get("ItemImageurl") != null) {

			viewMap2
					.put((String) mData.get(position * 2 + 1).get("ItemImageurl")
							+ (position * 2 + 1), holder.files_down_item_img);
			asyncImageLoader2.loadBitmap(
					(String) mData.get(position * 2 + 1).get("ItemImageurl"),
					(position * 2 + 1), new AsyncImageLoader.ImageCallbackBitMap() {

						@Override
						public void imageLoaded(Bitmap imageBitmap,
								String imageUrl, int position) {

							if (imageBitmap != null) {
								ImageView imageViewByTag = viewMap2.get(imageUrl
										+ position);
								if (imageViewByTag != null) {
									imageViewByTag.setImageBitmap(imageBitmap);
									imageCache2.add(imageBitmap);
								}
							}

						}
					});
			holder.files_down_item_img
					.setBackgroundResource(R.drawable.loading_pic);

		} else {
			holder.files_down_item_img.setBackgroundResource((Integer) mData
					.get(position * 2 + 1).get("ItemImage"));
		}

		holder.files_down_item_name.setText( (String) mData
				.get(position * 2 + 1).get("ItemText"));

		final ImageButton files_down_item_img = holder.files_down_item_img;

		files_down_item_img.setOnTouchListener(new View.OnTouchListener() {
			long time3;
			long time4;

			public boolean onTouch(View view, MotionEvent event) {

				switch (event.getAction()) {

				case MotionEvent.ACTION_DOWN:
					ComUtils.hideSoftKeyBoard(mContext);
					time3 = System.currentTimeMillis();
					Log.i("liulihuan", "************time3:" + time3);
					files_down_item_img
							.setBackgroundResource(R.drawable.loading_pic);
					Log.i("liulihuan", "***********touch: down" + position);

					break;
				case MotionEvent.ACTION_CANCEL:
					// continues below to restore the image without opening the item
					time3 = 0;
				case MotionEvent.ACTION_UP:

					time4 = System.currentTimeMillis();
					Log.i("liulihuan", "************time4:" + time4);

					if (time4 - time3 < 800) {
						Log.i("liulihuan", "可以发送了......");
						activityclient.into_media_detail(position*2+1);
					}

					if (mData.get(position * 2 + 1).get("ItemImageurl") != null) {

						viewMap2
								.put((String) mData.get(position * 2 + 1).get(
										"ItemImageurl")
										+ (position * 2 + 1), files_down_item_img);
						asyncImageLoader2.loadBitmap((String) mData.get(
								position * 2 + 1).get("ItemImageurl"),
								(position * 2 + 1), new AsyncImageLoader.ImageCallbackBitMap() {

									@Override
									public void imageLoaded(Bitmap imageBitmap,
											String imageUrl, int position) {

										if (imageBitmap != null) {
											ImageView imageViewByTag = viewMap2
													.get(imageUrl + position);
											if (imageViewByTag != null) {
												imageViewByTag
														.setImageBitmap(imageBitmap);
												imageCache2.add(imageBitmap);
											}
										}

									}
								});
					} else {
						files_down_item_img.setBackgroundResource((Integer) mData
								.get(position * 2 + 1).get("ItemImage"));
					}

					break;

				}
				return false;
			}
		});

		}
		else{
			// For the placeholder, the slot is blanked and its listener removed, which also wipes
			// any state left on this recycled view by an earlier row.
			holder.files_down_item_img.setBackgroundResource(0);
			holder.files_down_item_img.setOnTouchListener(null);
			holder.background_down.setBackgroundResource(0);
			holder.files_down_item_name.setText("");
		}
		return convertView;

	}

}
