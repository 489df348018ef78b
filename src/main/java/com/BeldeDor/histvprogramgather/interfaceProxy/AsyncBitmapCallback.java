/*
 * Receives a downloaded Bitmap and shows it, stretched to fit, in the view passed at construction.
 */
package com.BeldeDor.histvprogramgather.interfaceProxy;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.BeldeDor.HDPhone.R;

public class AsyncBitmapCallback implements AsyncImageLoader.LoaderBitmapCallback{
	
	private View mView = null;
	
	public AsyncBitmapCallback(View view){
		mView = view;
	}
	
	public void setDefaultImage(){
		// ImageButton is tested first because it extends ImageView; both branches do the same
		// thing.
		if (mView instanceof ImageButton) {
			((ImageButton)mView).setImageResource(R.drawable.tv_empt);
		} else if (mView instanceof ImageView) {
			((ImageView)mView).setImageResource(R.drawable.tv_empt);
		}
		
		// Detaching the view makes any later loadImage a no-op, so a download for an earlier URL
		// cannot overwrite a reused view.
		mView = null;
	}

	@Override
	public void loadImage(Bitmap bitmap) {
		
		if (bitmap != null && mView != null) {
			if (mView instanceof ImageButton) {
				((ImageButton)mView).setImageBitmap(bitmap);
				((ImageButton)mView).setScaleType(ImageView.ScaleType.FIT_XY);
			} else if (mView instanceof ImageView) {
				((ImageView)mView).setImageBitmap(bitmap);
				((ImageView)mView).setScaleType(ImageView.ScaleType.FIT_XY);
			}
		}
	}	
}
