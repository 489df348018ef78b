/*
 * Process-wide singleton that tracks open activities on a stack and holds one loading dialog and
 * one context in static fields. getInstance creates both the instance and the stack on its first
 * call. put, remove, clear and getTopActivity therefore work only through an instance obtained
 * from it, and clear shuts all tracked activities down together.
 */
package com.BeldeDor.histvprogramgather.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Stack;

public class ActivityManager extends Application {

    private static ActivityManager mInstance = null;

    private static Stack<Activity> mStack = null;

    private static LoadingDialog mDialog = null;

    private static Context mContext = null;

    private ActivityManager() {

    }

    public static ActivityManager getInstance() {
        if (null == mInstance) {
            mInstance = new ActivityManager();
            mStack = new Stack<Activity>();
        }

        return mInstance;
    }

    public void setApplicationContext(Context context) {
        mContext = context;
    }

    /**
     * Returns the context passed to setApplicationContext, or null before that call, in place of
     * Application's own context.
     */
    @Override
    public Context getApplicationContext() {
        return mContext;
    }

    public void setLoadingDialog(LoadingDialog dialog) {
        mDialog = dialog;
    }

    public void clearLoadingDialog() {
        mDialog = null;
    }

    public LoadingDialog getLoadingDialog() {
        return mDialog;
    }

    /**
     * Duplicates are kept, and remove takes out only the first matching entry.
     */
    public void put(Activity element) {
        mStack.add(element);
    }

    public void remove(Activity element) {
        if (false == mStack.empty()) {
            mStack.remove(element);
        }
    }

    /**
     * Ends the loading dialog when one is set; clearLoadingDialog leaves null here. It finishes
     * every tracked activity, then empties the stack.
     */
    public void clear() {
        if (null != mDialog) {
            mDialog.overLoading();
        }
        for (Activity a : mStack) {
            a.finish();
        }
        mStack.clear();
    }

    /**
     * The last activity added is the top; an empty stack logs a line and yields null.
     */
    public Activity getTopActivity() {
        if (true == mStack.empty()) {
            Log.i("liutm", "null");
        }
        return (false == mStack.empty()) ? mStack.lastElement() : null;
    }

}
