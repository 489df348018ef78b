/*
 * Fetches images by URL on a shared thread pool and hands them back to the caller's thread through
 * a Handler, with soft-reference caches for full and reduced drawables. Each load method first
 * checks its cache under a lock and returns a hit at once. On a miss it returns null, queues a
 * download-and-decode task, and later calls the supplied callback with the image, URL and
 * position. The static helpers do the network read and subsampled decoding, and the sample-size
 * helpers work out a subsampling factor from image bounds.
 */
package com.BeldeDor.hiscloudshare.interfaceProxy;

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
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncImageLoader {
    //对Java提供的软应用技术的使用
    private int m_lastIndex = 0;
    /**
     * Full-size drawables keyed by URL; soft references let the garbage collector clear them under
     * memory pressure, and a cleared entry is treated as a miss and loaded again.
     */
    private HashMap<String, SoftReference<Drawable>> imageCache =
        new HashMap<String, SoftReference<Drawable>>();
    /**
     * Reduced drawables from loadMiniDrawable, keyed by URL alone, so whichever size was decoded
     * first for a URL is what later calls get while the entry survives.
     */
    private HashMap<String, SoftReference<Drawable>> miniImageCache =
            new HashMap<String, SoftReference<Drawable>>();

    /**
     * Because this work queue is unbounded, ThreadPoolExecutor never creates threads beyond its
     * core size; extra requests wait here instead.
     */
    private BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(ComConstants.MIN_THREAD_POOL, ComConstants.MAX_THREAD_POOL, ComConstants.THREAD_TIMEOUT,
            TimeUnit.SECONDS, queue);

    /**
     * Returns the cached drawable at once, or null after queuing a load; in the null case the
     * callback fires later on the handler's thread, and not at all if decoding yields nothing.
     */
    public Drawable loadDrawable(final String imageUrl, final int position,
            final ImageCallback imageCallback) {
        synchronized (imageCache) {
            if (imageCache.containsKey(imageUrl)) {
                //从缓存中获取
                SoftReference<Drawable> softReference = imageCache.get(imageUrl);
                // The key can still be present after its referent was collected, so a null here
                // falls through to a fresh download.
                Drawable drawable = softReference.get();
                if (drawable != null) {
                    return drawable;
                }
            }
        }

        // The no-argument Handler binds to the calling thread's Looper, so this method must be
        // called from a thread that has one, and the callback runs on that thread.
        final Handler handler = new Handler() {
            public void handleMessage(Message message) {
                imageCallback.imageLoaded((Drawable) message.obj, imageUrl, position);
            }
        };

        executor.execute(new Runnable() {
            public void run() {
                Drawable drawable = loadImageFromUrl(imageUrl);
                if (drawable != null) {
                    // Locked on the same map as the lookup because this write runs on a pool
                    // thread while callers read on theirs.
                    synchronized (imageCache) {
                        imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
                    }
                    Message message = handler.obtainMessage(0, drawable);
                    handler.sendMessage(message);
                }
            }
        });

        return null;
    }
    
    /**
     * Like loadDrawable but yields a Bitmap and neither reads nor fills a cache, so every call
     * downloads again.
     */
    public Bitmap loadBitmap(final String imageUrl, final int position,
            final ImageCallbackBitMap imageCallback) {
        final Handler handler = new Handler() {
            public void handleMessage(Message message) {
                imageCallback.imageLoaded((Bitmap) message.obj, imageUrl, position);
            }
        };

        executor.execute(new Runnable() {
            public void run() {
                Bitmap bitmap = loadImageBitmapFromUrl(imageUrl);
                if (bitmap != null) {
                    Message message = handler.obtainMessage(0, bitmap);
                    handler.sendMessage(message);
                }
            }
        });

        return null;
    }

    /**
     * Stores lastIndex first so that any earlier call made with a different lastIndex sees the
     * mismatch and gives up, leaving only the latest request to deliver.
     */
    public Drawable loadDrawableSingle(final String imageUrl, final int position,final int lastIndex,
            final ImageCallback imageCallback) {
        // 从缓存中获取
        m_lastIndex = lastIndex;
        synchronized (imageCache) {
            if (imageCache.containsKey(imageUrl)) {
                SoftReference<Drawable> softReference = imageCache.get(imageUrl);
                Drawable drawable = softReference.get();
                if(m_lastIndex != lastIndex) return null;
                if (drawable != null) {
                    return drawable;
                }
            }
        }

        final Handler handler = new Handler() {
            public void handleMessage(Message message) {
                // Checked again at delivery because a newer call may have changed m_lastIndex
                // while the download ran.
                if(m_lastIndex == lastIndex)
                    imageCallback.imageLoaded((Drawable) message.obj, imageUrl, position);
            }
        };

        if(m_lastIndex != lastIndex)
        {
            return null;
        }
        executor.execute(new Runnable() {
            public void run() {
                // Skips the download entirely if a newer request arrived before this task left the
                // queue.
                if(m_lastIndex== lastIndex)
                {
                    Drawable drawable = loadImageFromUrl(imageUrl);
                    if (drawable != null) {
                        Message message = handler.obtainMessage(0, drawable);
                        if(m_lastIndex== lastIndex)
                            handler.sendMessage(message);
                    }
                }
            }
        });

        return null;
    }

    //此方法用于要获取小图，按比例缩小
    public Drawable loadMiniDrawable(final String imageUrl, final int position,final int size, 
            final ImageCallback imageCallback) {
        // size goes straight into inSampleSize, so for example size 4 decodes a quarter of each
        // dimension.
        synchronized (miniImageCache) {
            if (miniImageCache.containsKey(imageUrl)) {
                //从缓存中获取
                SoftReference<Drawable> softReference = miniImageCache.get(imageUrl);
                Drawable drawable = softReference.get();
                if (drawable != null) {
                    return drawable;
                }
            }
        }

        final Handler handler = new Handler() {
            public void handleMessage(Message message) {
                imageCallback.imageLoaded((Drawable) message.obj, imageUrl, position);
            }
        };

        executor.execute(new Runnable() {
            public void run() {
                Drawable drawable = loadMiniImageFromUrl(imageUrl, size);
                if (drawable != null) {
                    synchronized (miniImageCache) {
                        miniImageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
                    }
                    Message message = handler.obtainMessage(0, drawable);
                    handler.sendMessage(message);
                }
            }
        });

        return null;
    }
    

    /**
     * Opens the URL's content stream and decodes it with inSampleSize 2, so a 1600x1200 source
     * becomes 800x600, a quarter of the pixels. Returns null when decoding produces no bitmap or
     * memory runs out; on OutOfMemoryError the stream is closed before returning.
     */
    public static Drawable loadImageFromUrl(final String imageUrl) {
        URL m;
        InputStream i = null;
        try {
            m = new URL(imageUrl);
            i = (InputStream) m.getContent();
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        Drawable d = null;

        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            Bitmap btp = null;
            try
            {
                btp = BitmapFactory.decodeStream(bis, null, options);
            }
            catch(OutOfMemoryError e)
            {
                bis.close();
                return null;
            }
            bis.close();
            if (btp != null)
                d = new BitmapDrawable(btp);
        } catch (IOException e) {
            e.printStackTrace();
        }
      
        return d;
    }
    
    /**
     * Same steps as loadImageFromUrl but with the caller's sample size; a size of 1 or less
     * decodes at full size.
     */
    public static Drawable loadMiniImageFromUrl(final String imageUrl,final int size) {
        URL m;
        InputStream i = null;
        try {
            m = new URL(imageUrl);
            i = (InputStream) m.getContent();
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        Drawable d = null;

        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = size;
            Bitmap btp = null;
            try
            {
                btp = BitmapFactory.decodeStream(bis, null, options);
            }
            catch(OutOfMemoryError e)
            {
                bis.close();
                Log.d("img_loader", "OutOfMemoryError");
                return null;
            }
            bis.close();
            if (btp != null)
                d = new BitmapDrawable(btp);
        } catch (IOException e) {
            e.printStackTrace();
        }
      
        return d;
    }
    
    /**
     * Bitmap counterpart of loadImageFromUrl used by loadBitmap, also at sample size 2, returning
     * the raw Bitmap instead of wrapping it in a drawable.
     */
    private static Bitmap loadImageBitmapFromUrl(final String imageUrl) {
        URL m;
        InputStream i = null;
        try {
            m = new URL(imageUrl);
            i = (InputStream) m.getContent();
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        Bitmap btp = null;

        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(i);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            try
            {
                btp = BitmapFactory.decodeStream(bis, null, options);
            }
            catch(OutOfMemoryError e)
            {
                bis.close();
                return null;
            }
            
            bis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return btp;
    }
    
   /**
    * Turns the initial estimate into the factor used: up to 8 it rounds up to a power of two (3
    * gives 4, 5 gives 8), above 8 up to a multiple of 8 (11 gives 16). It reads outWidth and
    * outHeight, so options must already hold the source dimensions.
    */
   private static int computeSampleSize(BitmapFactory.Options options, 
           int minSideLength, int maxNumOfPixels) { 
       int initialSize = computeInitialSampleSize(options, minSideLength, 
           maxNumOfPixels); 

       int roundedSize; 
       int originalWidth = options.outWidth;
       int originalHeight = options.outHeight;
       Log.i("sx_tag", "------------------>originalWidth:" + originalWidth);
       Log.i("sx_tag", "------------------>originalHeight:" + originalHeight);
       if (initialSize <= 8) { 
           roundedSize = 1; 
           while (roundedSize < initialSize) { 
               roundedSize <<= 1; 
           } 
       } else { 
           roundedSize = (initialSize + 7) / 8 * 8; 
       } 
       Log.i("sx_tag", "------------------>resize:" + roundedSize);
       return roundedSize; 
   } 

   /**
    * lowerBound is the smallest factor keeping the pixel count within maxNumOfPixels, and
    * upperBound the largest keeping the shorter scaled side at least minSideLength; -1 turns
    * either limit off. Example: 1000x800 with maxNumOfPixels 100000 and minSideLength -1 gives
    * ceil(sqrt(8)) = 3.
    */
   private static int computeInitialSampleSize(BitmapFactory.Options options, 
           int minSideLength, int maxNumOfPixels) { 
       double w = options.outWidth; 
       double h = options.outHeight; 

       int lowerBound = (maxNumOfPixels == -1) ? 1 : 
               (int)Math.ceil(Math.sqrt(w * h / maxNumOfPixels)); 
       int upperBound = (minSideLength == -1) ? 128 : 
               (int)Math.min(Math.floor(w / minSideLength), 
               Math.floor(h / minSideLength)); 

       if (upperBound < lowerBound) { 
           // return the larger one when there is no overlapping zone. 
           return lowerBound; 
       } 

       // When both limits are given and their ranges overlap, upperBound is returned, the
       // strongest reduction that still meets minSideLength.
       if ((maxNumOfPixels == -1) && (minSideLength == -1)) { 
           return 1; 
       } else if (minSideLength == -1) { 
           return lowerBound; 
       } else { 
           return upperBound; 
       } 
   }    
    
    /**
     * Receives a loaded drawable on the Handler's thread with the URL and position from the load
     * call, so the caller can match it to the view that asked.
     */
    public interface ImageCallback {
        public void imageLoaded(Drawable imageDrawable, String imageUrl, int position);
    }
    public interface ImageCallbackBitMap {
        public void imageLoaded(Bitmap btp, String imageUrl, int position);
    }
}
