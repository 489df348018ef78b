/*
 * Shows a dialog that cannot be cancelled, in two forms: startDlg's OK button only dismisses it,
 * while closedDlg's OK button also finishes every activity tracked by ActivityManager. Both
 * methods log and swallow any exception from building or showing the dialog.
 */
package com.BeldeDor.histvprogramgather.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.BeldeDor.HDPhone.R;

public class ErrorDialog {

    /**
     * Shared by both methods and built only once. Whichever method runs first fixes the message,
     * context and OK action, and later calls of either method re-show that same dialog.
     */
    private AlertDialog mAlertDlg = null;
    
    private Context mContext = null;
    
    public void startDlg(Context context, String errorMessage) {
        try {
            AlertDialog.Builder builder = new  AlertDialog.Builder(context);
            builder.setMessage(errorMessage).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.tv_okay), new DialogInterface.OnClickListener() {
                
                public void onClick(DialogInterface dialog, int id) {
                    mAlertDlg.dismiss();
                }
            });
            
            if (null == mAlertDlg) {
                
                mAlertDlg = builder.create();
            }
            
            // A dialog already on screen is left as it is.
            if (!mAlertDlg.isShowing()) {
                
                mAlertDlg.show();
            }
        } catch (Exception e) {
            Log.e("ErrorDialog", "Unable to show error dialog: " + errorMessage, e);
        }
    }
    
    public void closedDlg(Context context, String errorMessage) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(errorMessage).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.tv_okay), new DialogInterface.OnClickListener() {
                
                public void onClick(DialogInterface dialog, int id) {
                    // clear also ends the loading dialog set on ActivityManager before it finishes
                    // the activities.
                    mAlertDlg.dismiss();
                    ActivityManager.getInstance().clear();
                }
            });
            
            if (null == mAlertDlg) {
                
                mAlertDlg = builder.create();
            }
            
            if (!mAlertDlg.isShowing()) {
                
                mAlertDlg.show();
            }
        } catch (Exception e) {
            Log.e("ErrorDialog", "Unable to show error dialog: " + errorMessage, e);
        }
        
    }
    
}
