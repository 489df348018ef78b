/*
 * Hosts the channel tab: on creation it shows ChannelList as the root fragment and keeps its
 * fragment manager in a static field for later swaps.
 */
package com.BeldeDor.histvprogramgather.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class ChannelTab extends BaseFragmentActivity
{
    private static FragmentManager mFragmentMgr = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mFragmentMgr = this.getSupportFragmentManager();
        changeFragment(mFragmentMgr, new ChannelList(), true);
    }

    /**
     * Usable only after onCreate has set mFragmentMgr; the new fragment goes on the back stack.
     */
    public static void changeFragment(Fragment fragment)
    {
        changeFragment(mFragmentMgr, fragment, false);
    }
}
