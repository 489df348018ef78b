/*
 * Wraps the native LibHMP player in a MediaPlayer-style API bound to an Android SurfaceView.
 * prepare, prepareAsync and setSurfaceSize don't act directly; they post an event code through
 * EventManager, and the registered handler then fires the prepared listener or resizes the
 * surface. Surface callbacks attach and detach the native surface, and stop tears down the native
 * player and unregisters the handler. setDisplay or setSurfaceView must be called before
 * setSurfaceSize and stop, since both use the holder.
 */
package com.zalmevik.MediaPlayer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class HiMediaPlayer implements SurfaceHolder.Callback {
	// event codes delivered through EventManager
	private static final int MediaPlayerPlaying = 260;
	private static final int MediaPlayerPaused = 261;
	private static final int MediaPlayerStopped = 262;
	private static final int MediaPlayerEndReached = 265;
	private static final int VIDEOPLAYERSURFACESIZE = 1792;
	private static final int MediaPlayerPrepared = 1795;

	private LibHMP mLibHMP;
	public static final String TAG = "HMP/HiMediaPlayer";   
    Context mContext;   
  
    SurfaceHolder mSurfaceHolder = null;   
  
    private int mVideoWidth;   
  
    private int mVideoHeight; 
    
    private int mWindowWidth;
    
    private int mWindowHeight;
    
    private String location;
    
    private SurfaceView mSurface;

	private MediaPlayer.OnPreparedListener mOnPreparedListener;
       
    								
    public HiMediaPlayer() {   

    	try {
			// IOMX is switched on before the instance is fetched. If getInstance throws, so does
			// this constructor.
			LibHMP.useIOMX(true);
			mLibHMP = LibHMP.getInstance();
		} catch (LibHMPException e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		} 
         
        // eventHandler is a field initializer, which runs before this body, so it is already set
        // when registered here.
        EventManager em = EventManager.getIntance();
        em.addHandler(eventHandler);
       
    }   
    
    /**
     * Handler() binds to the Looper of the thread constructing this object, so events are handled
     * on that thread and construction needs a thread that has a Looper.
     */
    private Handler eventHandler = new Handler() {
    	@Override 
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // The event code is read from the message's data bundle under the "event" key, not
            // from msg.what.
            switch(data.getInt("event")) {
				case MediaPlayerPlaying:
					Log.i(TAG, "MediaPlayerPlaying");
					break;
				case MediaPlayerPaused:
					Log.i(TAG, "MediaPlayerPaused");
					break;
				case MediaPlayerStopped:
					Log.i(TAG, "MediaPlayerStopped");
					break;
				case MediaPlayerEndReached:
					Log.i(TAG, "MediaPlayerEndReached");
					break;
				case VIDEOPLAYERSURFACESIZE:
					Log.e(TAG, "EventManager.VIDEOPLAYERSURFACESIZE begin");
					// The buffer takes the video size from setSurfaceSize while the view's layout
					// takes the window size from surfaceCreated, for example 720x576 video in a
					// 1280x720 window.
					mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
				
					if (mSurface != null) {
						ViewGroup.LayoutParams lp = mSurface.getLayoutParams();
						lp.width = mWindowWidth;
						lp.height = mWindowHeight;
						mSurface.setLayoutParams(lp);
						mSurface.invalidate();
					}
					
					Log.e(TAG, "EventManager.VIDEOPLAYERSURFACESIZE end");
					break;
				case MediaPlayerPrepared:
					if (mOnPreparedListener != null) {
						 // The listener receives null instead of a MediaPlayer.
						 mOnPreparedListener.onPrepared(null);
					 }
					break;
				default:
                    Log.e(TAG, "Event not handled");
                    break;   
            }
        }; 
    };
			
	public void prepare() {
		EventManager em = EventManager.getIntance();
		em.sendMessage(MediaPlayerPrepared);
	}

	public void prepareAsync() {
		EventManager em = EventManager.getIntance();
		em.sendMessage(MediaPlayerPrepared);

	}

	public void setDisplay(SurfaceHolder sh) {   
        mSurfaceHolder = sh;
        
        mSurfaceHolder.setFormat(PixelFormat.RGBX_8888);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
       
        mSurfaceHolder.addCallback(this);   
    }  

    public void setSurfaceView(SurfaceView sf) {   
        mSurface = sf;  
        mSurfaceHolder = mSurface.getHolder();
        this.setDisplay(mSurfaceHolder);
    }  

    public boolean isPlaying() {
    	return mLibHMP.isPlaying();
	}
		
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Each size change passes the current surface, this object and the new dimensions to the
		// native player.
		mLibHMP.attachSurface(holder.getSurface(), this, width, height);
	}   
    
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    	Rect r = holder.getSurfaceFrame();
	    Log.e(TAG, "surfaceCreated:left," + r.left + ",right," + r.right + ",top," + r.top + ",bottom," + r.bottom);
		
		// A frame of (0,0)-(1280,720) gives width 1280 and height 720.
		mWindowHeight = r.bottom - r.top;
		mWindowWidth = r.right - r.left;
		
    }   
  
    @Override   
    public void surfaceDestroyed(SurfaceHolder holder) {   
    	Log.e(TAG, "surfaceDestroyed ");
    	mLibHMP.detachSurface();
    }

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		this.mOnPreparedListener = listener;
	} 
    
    public void setDataSource(String path) {
    	location = path;
    }

	public void pause() {
    	if (mLibHMP.isPlaying()) {
    		mLibHMP.pause();
		}
	}

	/**
	 * Destroys the native player and unregisters the handler, so later events for this object are
	 * no longer handled.
	 */
	public void stop() {
		if (mLibHMP != null && mLibHMP.isPlaying()) {
			mLibHMP.pause();
		}
    	if (mLibHMP != null) {
			mLibHMP.stop();
			mLibHMP.destroy();
		}
		EventManager em = EventManager.getIntance();
		em.removeHandler(eventHandler);
		mSurfaceHolder.removeCallback(this);
	}

	public void start() {
		int readMode = 0;
		// readMode is fixed at 0, so readMedia always gets false.
		mLibHMP.readMedia(location, (readMode == 1) );
	}
	
	public void reset() {
		
	}

	public void release() {
		
	}

	public void setSurfaceSize(int width, int height) {
		mVideoHeight = height;
		mVideoWidth = width;
		EventManager em = EventManager.getIntance();
		em.sendMessage(VIDEOPLAYERSURFACESIZE);

	}
}
