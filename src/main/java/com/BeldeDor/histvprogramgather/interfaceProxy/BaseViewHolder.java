/*
 * Holds a row's image URL and starts a download into the view from getView when the URL changes.
 * All holders share one static loader.
 */
package com.BeldeDor.histvprogramgather.interfaceProxy;

import android.view.View;

public abstract class BaseViewHolder {

	private String mImgUrl = null;
	private AsyncBitmapCallback mCallback = null;
	private static final AsyncImageLoader sImageLoader = new AsyncImageLoader();

	public void setImageUrl(String img) {
		// Nothing is reloaded when the same URL is set again; a null URL always passes this test.
		if (img == null || !img.equals(mImgUrl)) {
			if (mCallback != null) {
				// Resets the view to the placeholder and detaches the old callback, so the
				// previous URL's download can no longer draw into it.
				mCallback.setDefaultImage();

			}

			mImgUrl = img;
			mCallback = new AsyncBitmapCallback(getView());
			sImageLoader.loadBitmap(img, mCallback);
		}
	}

	protected abstract View getView();
}
