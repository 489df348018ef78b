/*
 * Hosts the hit tab. onCreate shows a HitRecommended fragment, and the static changeFragment lets
 * other code swap the shown fragment through the manager saved by the most recent onCreate.
 */
package com.BeldeDor.histvprogramgather.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class HitTab extends BaseFragmentActivity {
	
	private static FragmentManager mFragmentMgr = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFragmentMgr = getSupportFragmentManager();
		changeFragment(mFragmentMgr, new HitRecommended(), true);		
	}

	public static void changeFragment(Fragment fragment) {
		changeFragment(mFragmentMgr, fragment, false);
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}
	
}
