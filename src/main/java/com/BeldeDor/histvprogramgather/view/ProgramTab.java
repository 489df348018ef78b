/*
 * Hosts the program fragments. onCreate stores the support fragment manager in a static field and
 * shows ProgramCategory. Other classes call the static changeFragment to swap the shown fragment
 * through that stored manager, so it needs an instance to have been created first.
 */
package com.BeldeDor.histvprogramgather.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 节目标签目录
 */
public class ProgramTab extends BaseFragmentActivity
{
	private static FragmentManager mFragmentMgr = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mFragmentMgr = getSupportFragmentManager();
		changeFragment(mFragmentMgr, new ProgramCategory(), true);
	}

	public static void changeFragment(Fragment fragment)
	{
		changeFragment(mFragmentMgr, fragment, false);
	}
}
