/*
 * Caps two groups of activities, topic and search, at two entries each. Adding a third to a full
 * group finishes every activity in it and empties it before the newcomer is added. The groups are
 * static, so all callers share them, and remove finishes an activity as it takes it out of its
 * group.
 */
package com.BeldeDor.histvprogramgather.util;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.util.Vector;

public class LoopActivityManager extends Application
{
    private final static String sTag        = "LoopActivityManager";
    private static LoopActivityManager mInstance;
    private static Vector<Activity> mTopicGrp   = new Vector<Activity>(2);
    private static Vector<Activity> mSearchGrp  = new Vector<Activity>(2);
    /**
     * Group capacity. Example: put A, then B, then C, and A and B are finished while the group
     * becomes [C].
     */
    private final static int        mSize       = 2;

    private LoopActivityManager()
    {
    }

    public static class MgrType
    {
        public final static int TopicSpecial    = 0;
        public final static int Search          = 1;
    }

    /**
     * Creates the single instance on the first call.
     */
    public static LoopActivityManager getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new LoopActivityManager();
        }

        return mInstance;
    }

    public void put(Activity activity, int type)
    {
        switch(type) 
        {
        case MgrType.TopicSpecial:
        {
            if (mTopicGrp.size() == mSize) 
            {
                for (Activity act : mTopicGrp) 
                {
                    act.finish();
                }

                mTopicGrp.clear();
            }

            mTopicGrp.add(mTopicGrp.size(), activity);
        }
        break;
        case MgrType.Search:
        {
            Log.w(sTag, "type:"+type);
            if (mSearchGrp.size() >= mSize)
            {
                for (Activity act : mSearchGrp)
                {
                    act.finish();
                }
                
                mSearchGrp.clear();
            }
            Log.w(sTag, "size:"+mSearchGrp.size());
            mSearchGrp.add(mSearchGrp.size(), activity);
        }
        break;
        // Type codes other than the two in MgrType are ignored.
        default:
            break;
        }
    }

    public void remove(Activity activity, int type)
    {
        switch(type) 
        {
        case MgrType.TopicSpecial:
        {
            // When the group is empty nothing happens, not even finish; otherwise the activity is
            // finished even if it was not in the group.
            if (!mTopicGrp.isEmpty()) 
            {
                mTopicGrp.remove(activity);
                activity.finish();
            }
        }
        break;
        case MgrType.Search:
        {
            if (!mSearchGrp.isEmpty()) 
            {
                mSearchGrp.remove(activity);
                activity.finish();
            }
        }
        break;
        default:
            break;
        }
    }
}
