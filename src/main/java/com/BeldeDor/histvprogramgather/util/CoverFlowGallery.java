/*
 * Gallery that tilts each child around the Y axis by how far its center sits from the gallery's
 * center. It fades all but the selected item and hides their poster frame and title. It also
 * scrolls on its own: a Timer task fires every 3 seconds and posts to a Handler, which sends a
 * right key press to step the selection. A touch stops the task and releasing restarts it;
 * detaching cancels the Timer, and reattaching makes a new one.
 */
package com.BeldeDor.histvprogramgather.util;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.BeldeDor.HDPhone.R;

import java.util.Timer;
import java.util.TimerTask;

public class CoverFlowGallery extends Gallery {
    private Camera mCamera = new Camera();
    
    private int mCoveflowCenter;
    
    private int mMaxRotationAngle = 30;
    
    private Timer mTimer = null;
    
    private MyTask mTask = null;
    
    private ImageView mImgVw = null;
    
    private ImageView mFrame = null;
    
    private TextView mTxtVw = null;
    
    private static final int sAutoScoll = (1<<28);

    public CoverFlowGallery(Context context) {
        super(context);
        this.setStaticTransformationsEnabled(true);
        setTimer();
    }

    public CoverFlowGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setStaticTransformationsEnabled(true);
        setTimer();
    }

    public CoverFlowGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setStaticTransformationsEnabled(true);
        setTimer();
    }
    
    private void setTimer() {
        mTimer = new Timer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The Timer is null only after a detach. A new one is made here, and scrolling resumes
        // only if a task had been started before.
        if (mTimer == null) {
            setTimer();
            if (mTask != null) {
                startAutoScroll();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDetachedFromWindow();
    }

    private int getCenterOfCoverflow() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }
    
    private int getCenterOfView(View view) {
        return view.getLeft() + view.getWidth() / 2;
    }
    
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        
        mCoveflowCenter = getCenterOfCoverflow();
        
        super.onSizeChanged(w, h, oldw, oldh);
    }
    
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        
        // These fields are reset for every child, and transformImageBitmap reads them, so it must
        // run after this lookup for the same child.
        mImgVw = (ImageView)child.findViewById(R.id.gallery_poster);
        mFrame =(ImageView)child.findViewById(R.id.gallery_frame);
        mTxtVw = (TextView) child.findViewById(R.id.gallery_title);
        final int childCenter = getCenterOfView(child);
        final int childWidth = mImgVw.getWidth();
        int rotationAngle = 0;
        
        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        
        if (childCenter == mCoveflowCenter) {
            //根据Matrix对象转换图片
            transformImageBitmap(child, t, 0);
            mImgVw.setAlpha(255);
            mTxtVw.setVisibility(0);
          } else {  
              // Example with a maximum angle of 30 and a poster width of 200: a child 100 left of
              // center gives 100 / 200 * 2 * 30 = 30, and one 150 left gives 45, which is clamped
              // to 30. One 100 right of center gives -30.
              rotationAngle = (int) (((float) (mCoveflowCenter - childCenter) / childWidth) * 2 * mMaxRotationAngle);

              if (Math.abs(rotationAngle) > mMaxRotationAngle) {
                  if (rotationAngle < 0 ) {
                      rotationAngle = -mMaxRotationAngle; 
                  } else {
                      rotationAngle =  mMaxRotationAngle;
                  }
                 
              }
              transformImageBitmap(child, t, rotationAngle);
          }
        
        return true;
    }
    
    private void transformImageBitmap(View child,Transformation t,int rotationAngle) {
        // Saving and restoring the camera around the changes keeps one child's rotation from
        // carrying into the next.
        mCamera.save();
        final Matrix imageMatrix = t.getMatrix();
        final int imageHeight = child.getHeight();
        final int imageWidth = child.getWidth();
        final int rotation = Math.abs(rotationAngle);
        
        
        if (rotation <= mMaxRotationAngle) {
            mCamera.translate(0.0f, 0.0f, rotation);
        }
        
        // Gallery reports its selected position as the horizontal scroll offset, so this picks the
        // selected child among the visible ones.
        if (child == this.getChildAt(this.computeHorizontalScrollOffset() - this.getFirstVisiblePosition())) {
            if (rotation <=30) {
                mImgVw.setAlpha(255);
                mFrame.setVisibility(View.VISIBLE);
                mTxtVw.setVisibility(View.VISIBLE);
            } else {
                mImgVw.setAlpha((255-rotationAngle)/2);
                mFrame.setVisibility(View.INVISIBLE);
                mTxtVw.setVisibility(View.INVISIBLE);
            }
          
        } else {
            
            // The signed angle is used, so alpha is 112 at 30 degrees, 127 at 0 and 142 at -30.
            mImgVw.setAlpha((255-rotationAngle)/2);
            mFrame.setVisibility(View.INVISIBLE);
            mTxtVw.setVisibility(View.INVISIBLE);
        }        
        
        //沿Y轴旋转
        mCamera.rotateY(rotationAngle);
        mCamera.getMatrix(imageMatrix);
        // Shifting to the child's center before the rotation and back after it makes the child
        // turn about its middle rather than its left edge.
        imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
        imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
        mCamera.restore();
        
    }
    
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so dragging and flinging still work; the event is then always reported
        // as handled.
        super.onTouchEvent(event);
        
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: 
        	
        	stopAutoScroll();
        	break;
            
        case MotionEvent.ACTION_UP:
        	
        case MotionEvent.ACTION_CANCEL:
        
        	startAutoScroll();
        	break;

        default:
        	
        	break;
        }
        
        return true;
    }

   
    /**
     * The Handler is created on the constructing thread, so messages from the Timer thread run the
     * key press on that thread rather than on the Timer thread.
     */
    private Handler mHandler = new Handler() {
        
        public void handleMessage(Message msg) {
            
            if (sAutoScoll == msg.what) {
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }
        }
    };
        
    public void startAutoScroll() {
    	
    	mTask = new MyTask();
    	// With no Timer, as after a detach, the task is kept but not scheduled until
    	// onAttachedToWindow starts it again. Once scheduled, it first runs after 3 seconds and
    	// then every 3 seconds.
    	if (mTimer != null) {
    	    mTimer.scheduleAtFixedRate(mTask, 3000, 3000);
    	}
    }
    
    public void stopAutoScroll() {
    	
    	if (mTask != null) {
	    	mTask.cancel();
	    	mTask = null;
    	}
    }
    private class MyTask extends TimerTask {
        
        @Override
        public void run() {
            
            if (mHandler != null) {
                
                final Message msg = mHandler.obtainMessage(sAutoScoll);
                msg.obj = computeHorizontalScrollOffset();
                msg.sendToTarget();
            }
        }
        
    }
}
