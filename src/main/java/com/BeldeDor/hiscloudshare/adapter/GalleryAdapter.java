/*
 * Supplies gallery thumbnails for file entries. A picture loads through AsyncImageLoader with a
 * downscale factor taken from its file size, while music and video get fixed icons. viewMap links
 * each url-plus-position key to the view now showing that item, so a late load callback only
 * updates a view still bound to it. Drawables shown at the selected index are also kept as soft
 * references in imageCache.
 */
package com.BeldeDor.hiscloudshare.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.hiscloudshare.interfaceProxy.AsyncImageLoader;
import com.BeldeDor.util.ComUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryAdapter extends BaseAdapter {
	
	/**
	 * Rows read the keys hidFileType, hidFileUrl and hidFileSize. The list is null until setDate
	 * runs.
	 */
	private List<Map<String, Object>> data;
	
	/**
	 * -1 means nothing is selected. setSelected ignores any index outside the data range.
	 */
	private int selectedIndex = -1;
	private Resources res;
	private Context mContext;
	
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
	/**
	 * Key is the URL with the position appended, so the same URL at position 3 is stored under URL
	 * + "3".
	 */
	private HashMap<String, ImageView> viewMap = new HashMap<String, ImageView>();
	private List<SoftReference<Drawable>> imageCache = new ArrayList<SoftReference<Drawable>>();
	
	/**
	 * 79800: the largest size, in the units of hidFileSize, a picture may have before the loader
	 * is asked to shrink it.
	 */
	private long maxSize = 4 * 19950;
	
	public GalleryAdapter(Context context) {
		this.mContext = context;
		this.res = mContext.getResources();
	}
	
	public void clear() {
		viewMap.clear();
		imageCache.clear();
		asyncImageLoader = null;
		if(data != null) {
			data.clear();
		}
	}
	
	public void setDate(List<Map<String, Object>> dataList) {
		if (dataList == null)
			dataList = new ArrayList<Map<String, Object>>();
		this.data = dataList;
		notifyDataSetChanged();
	}
	
	public void setSelected(int index) {
		if(index < 0 || data==null || index > data.size()-1 ) {
		    return;
		}
		selectedIndex = index;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// Throws if setDate has not been called yet, because data starts out null.
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	// smallest divisor that brings the file size down to maxSize
	private int resize(long length) {
		
		Log.i("sx_tag", "---------------->pic size:"+length);
		Log.i("sx_tag", "bei shu:"+(length/maxSize));
		
		// Example: length 200000 gives 200000/2 = 100000, which is over 79800, then 200000/3 =
		// 66666, so the result is 3. A length of 0 or less returns 1.
		int resize = 1;
		if(length < 1) {
		    return resize;
		}
		while(length / resize > maxSize) {
		    resize += 1;
		}
		Log.i("sx_tag", "---------------->resize:"+resize);
		
		return resize;
	}
	
	public View getView(final int position, View convertView, ViewGroup parent){
	    if(convertView == null) {
            convertView = new ImageView(mContext);
        }
		ImageView imageView = (ImageView)convertView;
		// Removes the recycled view from every key it was bound to, so a callback for its earlier
		// item can no longer reach it.
		viewMap.values().removeAll(Collections.singleton(imageView));
		// A position past the end of the data returns a new bare ImageView, which gets no image or
		// styling.
		if(data != null && data.size() <= position) {
		    Log.i("sx_tag", "***********count***^***position***********"+getCount()+"***^***"+position);
		    convertView = new ImageView(mContext);
		} else {
		    
		    if("pic".equals((String)data.get(position).get("hidFileType"))) {
		        Bitmap bit = imageView.getDrawingCache();
        	    if(bit != null) {
        	        bit.recycle();
        	    }
        	    String imageUrl = (String)data.get(position).get("hidFileUrl");
    
        		if(!ComUtils.checkEmpty(imageUrl)) {	    		
        		    viewMap.put((String)data.get(position).get("hidFileUrl")+position, imageView);
        
        		    // hidFileSize must be a decimal string, because Long.parseLong throws
        		    // NumberFormatException on null or non-numeric text.
        		    long size = Long.parseLong((String)data.get(position).get("hidFileSize"));
        		    int type = resize(size);
        		    // A non-null result is used at once. A null result shows the default picture
        		    // until imageLoaded delivers the drawable.
        		    Drawable cachedImage = asyncImageLoader.loadMiniDrawable(imageUrl, position, type, new AsyncImageLoader.ImageCallback() {
        			    public void imageLoaded(Drawable imageDrawable, String imageUrl, int position) {
        			        if (imageDrawable!=null) {
        			            // Finds no view if this one has since been rebound to another
        			            // item, and then the drawable is dropped.
        			            ImageView imageViewByTag = (ImageView) viewMap.get(imageUrl+position);
        				        if (imageViewByTag != null) {
        				            imageViewByTag.setImageDrawable(imageDrawable);
        				            if(position == selectedIndex) {
        				                imageCache.add(new SoftReference<Drawable>(imageDrawable));
        				            }
        				        }	
        			        }
        			    }
        		    	});
        		    if (cachedImage == null) {
        		    	imageView.setImageResource(R.drawable.pic_default_2);
        		    } else {
        		    	imageView.setImageDrawable(cachedImage);
        		    	
        		    	if(position == selectedIndex) {
        		    	    imageCache.add(new SoftReference<Drawable>(cachedImage));
        		    	}
        		    }
        		} else {
        	    	imageView.setImageResource(R.drawable.pic_default_2);
        	    }
            } else if("music".equals((String)data.get(position).get("hidFileType"))) {
            	imageView.setImageResource(R.drawable.music_default_2);
            } else if("video".equals((String)data.get(position).get("hidFileType"))) {
                imageView.setImageResource(R.drawable.video_default_2);
            }
		    
    	    imageView.setPadding((int)res.getDimension(R.dimen.pic_padding_left)
    	    		, (int)res.getDimension(R.dimen.pic_padding_top)
    	    		, (int)res.getDimension(R.dimen.pic_padding_right)
    	    		, (int)res.getDimension(R.dimen.pic_padding_bottom));
    	    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    	    imageView.setLayoutParams(new Gallery.LayoutParams((int)res.getDimension(R.dimen.pic_thum_width),(int)res.getDimension(R.dimen.pic_thum_height)));
    	    // Both branches set a background so that a recycled view does not keep the highlight
    	    // of an earlier selection.
    	    if(position == selectedIndex) {
    	        imageView.setBackgroundResource(R.drawable.gallery_item_selected_bg);
    	    } else {
    	        imageView.setBackgroundDrawable(null);
    	    }
        }
    	
		return convertView;
	}
}
