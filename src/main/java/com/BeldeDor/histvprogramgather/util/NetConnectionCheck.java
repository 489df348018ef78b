package com.BeldeDor.histvprogramgather.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.hiscloudshare.view.Global_view;

/**
 * Registered by each screen while it is shown: when the network goes, the network-error dialog
 * comes up, and its OK closes all the programme-guide screens.
 */
public class NetConnectionCheck extends BroadcastReceiver {

	private ErrorClosedDialog mErrorDlg = new ErrorClosedDialog();

	public IntentFilter getFilter() {
		return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The sticky broadcast handed over at registration tells the state, not a change.
		if (isInitialStickyBroadcast()) {
			return;
		}
		if (!Global_view.checkNetWorkStatus(context)) {
			mErrorDlg.closedDlg(context, context.getString(R.string.tv_network_error));
		}
	}
}
