package com.beltenor.base.services.tv;

import android.content.Context;

/** A TV player that starts an app on the device. */
public abstract class AbstractTvplayer {

	protected Context context;

	public AbstractTvplayer(Context context) {
		this.context = context;
	}
}
