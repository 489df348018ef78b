/*
 * Base activity with a single fragment container whose content changeFragment swaps.
 */
package com.BeldeDor.histvprogramgather.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.BeldeDor.HDPhone.R;

abstract public class BaseFragmentActivity extends FragmentActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_fragment_activity);
    }

    protected static void changeFragment(FragmentManager fragmentMgr, Fragment fragment, boolean bInit)
    {
        final FragmentTransaction transaction = fragmentMgr.beginTransaction();
        transaction.replace(R.id.simple_fragment_activity, fragment);
        // The first fragment stays off the back stack, so Back leaves the activity instead of
        // popping to an empty container. Later swaps are pushed, so Back returns to the previous
        // fragment.
        if (!bInit)
        {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
