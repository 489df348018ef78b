/*
 * Forwards a media item's gid to a separate player component through one implicit intent action,
 * either as an activity or as a service. Both methods build the same intent with the gid under the
 * "videoinfo" extra, check that something on the device resolves it, and otherwise return silently
 * without throwing.
 */
package com.beltenor.base.services.tv.player;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.beltenor.base.pakects.extensions.ResourceMultiMediaPacketExtension;
import com.beltenor.base.pakects.iqs.ResourceMutltiMediaIQ;
import com.beltenor.base.services.tv.AbstractTvplayer;
import com.beltenor.base.services.tv.ITvPlayer;
import com.beltenor.base.services.tv.PlayException;

public class BestVPlayer extends AbstractTvplayer implements ITvPlayer{


	public BestVPlayer(Context context) {
		super(context);
	}

	@Override
	public void myCallbackFunc(ResourceMultiMediaPacketExtension ext)
			throws PlayException {
		Intent intent = new Intent("com.beltenor.base.bestTV.player");
		intent.setFlags(0x20000000);
		intent.addFlags(0x10000000);
		intent.addFlags(0x00080000);
		intent.putExtra("videoinfo", ext.getGid());
		Log.i("BestVPlayer", ext.getGid());

		PackageManager pm = context.getPackageManager();
		// Resolving first avoids the ActivityNotFoundException that startActivity throws when no
		// installed activity handles the action.
		ResolveInfo resolve = pm.resolveActivity(intent,PackageManager.GET_INTENT_FILTERS);
		
		if (resolve!=null) {
			context.startActivity(intent);
			Log.i("BestVPlayer",
					"start activtity:" + intent.getStringExtra("videoinfo"));
		}
		
	}

	@Override
	public void myCallbackNetFunc(ResourceMutltiMediaIQ ext) throws PlayException {
		Intent intent = new Intent("com.beltenor.base.bestTV.player");
		intent.setFlags(0x20000000);
		intent.addFlags(0x10000000);
		intent.addFlags(0x00080000);
		intent.putExtra("videoinfo", ext.getGid());

		PackageManager pm = context.getPackageManager();
		// Here the same intent is matched against services and started with startService, so only
		// a component declared as a service is reached.
		ResolveInfo resolve = pm.resolveService(intent,PackageManager.GET_INTENT_FILTERS);
		
		if (resolve!=null) {
			context.startService(intent);
		}
	}


}
