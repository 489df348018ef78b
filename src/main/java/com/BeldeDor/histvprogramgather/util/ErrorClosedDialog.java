/*
 * Shows a dialog that cannot be cancelled, whose OK button dismisses it and finishes every
 * activity tracked by ActivityManager. Any exception while building or showing it is logged and
 * swallowed.
 */
package com.BeldeDor.histvprogramgather.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.BeldeDor.HDPhone.R;

public class ErrorClosedDialog {

    private AlertDialog mAlertDlg = null;
    
    private Context mContext = null;
    
    public void closedDlg(Context context, String errorMessage) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(errorMessage).setCancelable(false).setPositiveButton(context.getResources().getString(R.string.tv_okay), new DialogInterface.OnClickListener() {
                
                public void onClick(DialogInterface dialog, int id) {
                    mAlertDlg.dismiss();
                    ActivityManager.getInstance().clear();
                }
            });
            
            // Only the first call builds the dialog. Later calls re-show that same dialog, so its
            // message and context stay those of the first call.
            if (null == mAlertDlg) {
                
                mAlertDlg = builder.create();
            }
            
            if (!mAlertDlg.isShowing()) {
                
                mAlertDlg.show();
            }
        } catch (Exception e) {
            Log.e("ErrorClosedDialog", "Unable to show error dialog: " + errorMessage, e);
        }
        
    }
    
}
