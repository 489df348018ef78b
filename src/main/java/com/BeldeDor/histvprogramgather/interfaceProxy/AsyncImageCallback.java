/*
 * Receives a downloaded Drawable and shows it, stretched to fit, in the view passed at
 * construction.
 */
package com.BeldeDor.histvprogramgather.interfaceProxy;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.BeldeDor.HDPhone.R;

public class AsyncImageCallback implements AsyncImageLoader.LoaderCallback{
	
	private View mView = null;
	
	public AsyncImageCallback(View view){
		mView = view;
	}
	
	public void setDefaultImage(){
		// ImageButton is tested first because it extends ImageView; both branches set the same
		// placeholder.
		if (mView instanceof ImageButton) {
			((ImageButton)mView).setImageResource(R.drawable.tv_empt);
		} else if (mView instanceof ImageView) {
			((ImageView)mView).setImageResource(R.drawable.tv_empt);
		}
		
		// After this, loadImage does nothing, so a late result for the previous request is dropped
		// instead of being drawn.
		mView = null;
	}

	@Override
	public void loadImage(Drawable mDrawable) {
		if (mDrawable != null && mView != null) {
			if (mView instanceof ImageButton) {
				((ImageButton)mView).setImageDrawable(mDrawable);
				((ImageButton)mView).setScaleType(ImageView.ScaleType.FIT_XY);
			} else if (mView instanceof ImageView) {
				((ImageView)mView).setImageDrawable(mDrawable);
				((ImageView)mView).setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}
	}	
}
