/*
 * On a cache hit, the loader calls the callback at once on the caller's thread. On a miss, it
 * queues a download on the pool and posts the result back through a Handler made on the caller's
 * thread. A failed download is neither cached nor reported, so a later call with the same URL
 * retries it.
 */
package com.BeldeDor.histvprogramgather.interfaceProxy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.BeldeDor.util.ComConstants;
import com.BeldeDor.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Downloads images on a pool of threads and caches them per URL behind soft references, so the
 * cached images can be reclaimed under memory pressure. The caches and the pool are static and
 * shared by all loaders.
 */
public class AsyncImageLoader {

    private final static String TAG = "AsyncImageLoader";
    
    /**
     * The maps are synchronized because pool threads write to them while the caller's thread reads
     * them.
     */
    private static Map<String, SoftReference<Drawable>> mImgCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
    private static Map<String, SoftReference<Bitmap>> mBitmapCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	private static String cacheDir = null;
	
    /**
     * With an unbounded queue, ThreadPoolExecutor never grows past its core size, so at most
     * MIN_THREAD_POOL downloads run at once and the rest wait.
     */
    private static BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(ComConstants.MIN_THREAD_POOL, ComConstants.MAX_THREAD_POOL, ComConstants.THREAD_TIMEOUT, TimeUnit.SECONDS, queue);
       
    public interface LoaderCallback {   
        void loadImage(Drawable mDrawable);   
    }  
    
    public interface LoaderBitmapCallback {   
        void loadImage(Bitmap bitmap);   
    }  
    
    public void loadDrawable(final String imageUrl, final LoaderCallback loaderCallback){   
        
        // A null or empty URL returns without calling the callback, so the view keeps whatever it
        // already shows.
        if (imageUrl == null || imageUrl.length() == 0) {
        	return;
		}
        
    	// The no-argument Handler binds to the calling thread's Looper, so the callback runs on
    	// the thread that called loadDrawable.
    	final Handler handler = new Handler(){   
            public void handleMessage(Message message) {   
                loaderCallback.loadImage((Drawable) message.obj);   
            }            
        };   
        
        // If the soft reference has been cleared, get returns null; the code then falls through to
        // a download that replaces the entry.
        if (mImgCache.containsKey(imageUrl)) {
        	SoftReference<Drawable> softReference = mImgCache.get(imageUrl);
        	Drawable drawable = softReference.get();
        	
        	Log.w(TAG, "drawable check");
        	
        	if (drawable != null) {
        		Log.w(TAG, "drawable != null");
				loaderCallback.loadImage(drawable);
				return;
			}
			
		}
        
        executor.execute(new Runnable() {
			
			@Override
			public void run() {
				Log.w(TAG, "download");
				Drawable mDrawable = loadImageFromUrl(imageUrl);
				// A null result skips both the cache and the callback.
				if(mDrawable != null){  
					mImgCache.put(imageUrl, new SoftReference<Drawable>(mDrawable));
					Message message = handler.obtainMessage(0, mDrawable);   
					handler.sendMessage(message);
				}   
			}
		});
    } 
        
	/**
	 * Opens the URL's content stream and decodes it at half size; errors are printed, not
	 * rethrown, and yield null.
	 */
	public static Drawable loadImageFromUrl(String url){   
        InputStream inputStream = null;	   
        try {   
        	URL object = new URL(url);   
            inputStream = (InputStream) object.getContent();   
        } catch (MalformedURLException e) {   
            e.printStackTrace();   
  
        } catch (IOException e) {   
            e.printStackTrace();   
        }   
        Drawable mDrawable = null;   
        try {   
            BufferedInputStream bis = new BufferedInputStream(inputStream);   
            BitmapFactory.Options opts = new BitmapFactory.Options();   
            // A sample size of 2 halves each side, so a 400x300 image decodes to 200x150 and uses
            // about a quarter of the memory.
            opts.inSampleSize = 2;
            Bitmap bitmap;
            try {
            	bitmap = BitmapFactory.decodeStream(bis, null, opts); 
            	
			} catch (OutOfMemoryError error) {
				bis.close();
				return null;
			}
            bis.close();   
            if (bitmap != null) {
                mDrawable = new BitmapDrawable(bitmap);
            }
        } catch (IOException e) {   
            e.printStackTrace();   
        }   
  
        return mDrawable;   
    }
	
	/**
	 * Works the same way as loadDrawable but has its own Bitmap cache and no check for an empty
	 * URL.
	 */
	public void loadBitmap(final String imageUrl, final LoaderBitmapCallback imageCallback){   
        
		 final Handler handler = new Handler(){   
	            public void handleMessage(Message message) {   
	                imageCallback.loadImage((Bitmap) message.obj);   
	            }            
	        }; 
	        
        // A cleared soft reference falls through to a fresh download.
        if (mBitmapCache.containsKey(imageUrl)) {
        	SoftReference<Bitmap> softReference = mBitmapCache.get(imageUrl);
        	Bitmap bitmap = softReference.get();
        	
        	Log.w(TAG, "bitmap check");
        	
        	if (bitmap != null) {
        		Log.w(TAG, "bitmap != null");
        		imageCallback.loadImage(bitmap);
				return;
			}
			
		}
        
        executor.execute(new Runnable() {
			
			@Override
			public void run() {
				Bitmap bitmap = loadImageBitmapFromUrl(imageUrl);
				if(bitmap != null){  
					mBitmapCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
					Message message = handler.obtainMessage(0, bitmap);   
					handler.sendMessage(message);
				}   
			}
		});
        
        
    } 
	
	/**
	 * Uses the same half-size decode as loadImageFromUrl but returns the Bitmap itself.
	 */
	private static Bitmap loadImageBitmapFromUrl(String imageUrl){
		InputStream inputStream = null;			   
        try {   
            URL object = new URL(imageUrl);   
            inputStream = (InputStream) object.getContent();   
        } catch (MalformedURLException e) {   
            e.printStackTrace();   
  
        } catch (IOException e) {   
            e.printStackTrace();   
        }   
        Bitmap bitmap = null;   
        try {   
            BufferedInputStream bis = new BufferedInputStream(inputStream);   
            BitmapFactory.Options opts = new BitmapFactory.Options();   
            opts.inSampleSize = 2;
            try {
            	bitmap = BitmapFactory.decodeStream(bis, null, opts); 
			} catch (OutOfMemoryError e) {
				bis.close();
				return null;
			}   
            bis.close();   
        } catch (IOException e) {   
            e.printStackTrace();   
        }
        
        return bitmap;   			
	}
}
