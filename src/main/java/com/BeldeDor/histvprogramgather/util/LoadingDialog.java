/*
 * Shows a cancelable loading progress dialog and, if it is still up ten seconds later, swaps it
 * for a non-cancelable failure alert. loadingDialog shows the dialog and schedules a one-shot
 * MyTask on a Timer. The task runs on the timer thread and only posts a message to mHandler, which
 * dismisses the progress dialog through overLoading and then calls timeOut. Dismissing the
 * progress dialog by any path, overLoading included, fires the dismiss listener, which cancels the
 * task and drops the timer so the alert never appears.
 */
package com.BeldeDor.histvprogramgather.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.BeldeDor.HDPhone.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialog
{
    private Context         mContext;
    private ProgressDialog  mProgressDlg;
    private AlertDialog     mAlertDlg           = null;
    private Timer           mTimer              = null;
    private MyTask          mTask               = null;
    /**
     * Message code that MyTask sends and mHandler checks; other codes are ignored.
     */
    private final static int sTimeOutId         = 1;
    /**
     * Delay in milliseconds before the timeout fires; the task is scheduled once, not repeatedly.
     */
    private final static int sPeriod            = 10000;                  // 10s
    /**
     * Created without a looper argument, so it binds to the thread that constructs this object,
     * which must have a looper; dialog calls then run there instead of on the timer thread.
     */
    private Handler         mHandler            = new Handler()
                                                {
                                                    @Override
                                                    public void handleMessage(Message msg)
                                                    {
                                                        if (sTimeOutId == msg.what)
                                                        {
                                                            overLoading();
                                                            timeOut();
                                                        }
                                                    }
                                                };

    public LoadingDialog(Context context)
    {
        mContext = context;
        mProgressDlg = null;
        mTimer = null;
        mTask = new MyTask();
    }

    public void loadingDialog()
    {
        try
        {
            // Built on the first call and reused on later ones.
            if (mProgressDlg == null)
            {
                mProgressDlg = new ProgressDialog(mContext);
                mProgressDlg.setMessage(mContext.getResources().getString(R.string.tv_loading));
                mProgressDlg.setCancelable(true);
            }
            // Only a fresh show starts the countdown, so calling again while the dialog is visible
            // does not restart the ten seconds.
            if (mProgressDlg.isShowing() == false)
            {
                mProgressDlg.show();
                // The dismiss listener cancels and nulls the timer, and a cancelled Timer cannot
                // take new tasks, so a new one is made here.
                if (mTimer == null)
                {
                    mTimer = new Timer();
                }
                if (mTimer != null)
                {
                    // A TimerTask can be scheduled only once, so any earlier task is cancelled and
                    // a new one is created for each countdown.
                    if (mTask != null)
                    {
                        mTask.cancel();
                        mTask = null;
                    }

                    mTask = new MyTask();
                    mTimer.schedule(mTask, sPeriod);
                }
            }
            // Set on every call; the new listener replaces the old one.
            mProgressDlg.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    mTask.cancel();
                    if (mTimer != null)
                    {
                        mTimer.cancel();
                        mTimer = null;
                    }
                }

            });
        }
        catch (Exception e)
        {
        }
    }

    public void overLoading()
    {
        try
        {
            if (mProgressDlg != null && mProgressDlg.isShowing())
            {
                mProgressDlg.dismiss();
            }
        }
        catch (Exception e)
        {
        }
    }

    private void timeOut()
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage(mContext.getResources().getString(R.string.tv_loading_failure))
                    .setCancelable(false)
                    .setPositiveButton(mContext.getResources().getString(R.string.tv_okay), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int id)
                        {
                            dialog.dismiss();
                        }
                    });
            // The alert comes from the first builder only and is reused afterwards; later builders
            // are discarded.
            if (mAlertDlg == null)
            {
                mAlertDlg = builder.create();
            }
            // Skips showing if the alert from an earlier timeout is still on screen.
            if (mAlertDlg != null && !mAlertDlg.isShowing())
            {
                mAlertDlg.show();
            }
        }
        catch (Exception e)
        {
        }
    }

    private class MyTask extends TimerTask
    {
        @Override
        public void run()
        {
            if (mHandler != null)
            {
                Message msg = mHandler.obtainMessage(sTimeOutId);
                msg.sendToTarget();
            }
        }
    }
}
