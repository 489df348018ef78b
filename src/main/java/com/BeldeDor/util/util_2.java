/*
 * Android helpers: a cancelable two-button dialog whose buttons send broadcasts, and a text filter
 * that strips one character from every line except at its first position. The int overload of
 * showDialog resolves its title and message resources, then delegates to the String overload, and
 * both buttons go through sendKillBroadcast.
 */
package com.BeldeDor.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;

import com.BeldeDor.His_MultiScreenApplication;
import com.beltenor.base.R;

public class util_2 {

	public static  void closeOtherMultiScreen(Context mcontext){
	}
	
	/**
	 * Treats action as a string resource id, resolves it through the application context rather
	 * than the dialog's context, and broadcasts an intent whose action is that string.
	 */
	private static void sendKillBroadcast(int action) {
		Intent it = new Intent(His_MultiScreenApplication.getAppContext().getString(action));
		His_MultiScreenApplication.getAppContext().sendBroadcast(it);
	}

	public static void showDialog(Context context , String title ,String msg , final int action) {
		Resources res = context.getResources();
		//new dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		//set title
		builder.setTitle(title);
		//set msg
		builder.setMessage(msg);
		//Setting can be cancelled by back key
		builder.setCancelable(true);
		//set button.
		builder.setPositiveButton(res.getString(R.id.pwd),new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendKillBroadcast(action);
			}
		});
		builder.setNegativeButton(res.getString(R.id.descLabel),  new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (dialog!=null) {
					sendKillBroadcast(R.id.tv_NickName);
				}
			}
		});
		//show
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public static void showDialog(Context context , int title , int msg, int action) {
		
		Resources res = context.getResources();

		showDialog(context,res.getString(title),res.getString(msg),action);
	}
	
	/**
	 * Splits on newline and scans each line right to left, so a deletion never shifts indices
	 * still to be visited; index 0 is never checked. With 'X', "aXbX\nXcX" gives "ab\nXc\n". Every
	 * line gets a newline appended, and split drops trailing empty strings, so "a\n\n" becomes
	 * "a\n".
	 */
	public static  String  removeRightChar( String   text,char   aimChar)
	  {
	    String[]  mstrs=text.split("\n");
	    StringBuilder newstr=new StringBuilder();   
	   // remove every aimChar after the first position of each line
	    for(int  j=0;j<mstrs.length;j++ )	   
	    {
	    for(int  i=mstrs[j].length()-1;i>0;i--)
	    {
	     if(mstrs[j].charAt(i)==aimChar){
	     mstrs[j]=mstrs[j].substring(0,i)+mstrs[j].substring(i+1, mstrs[j].length());;
	   }
	  }
	     newstr.append(mstrs[j]).append("\n");
	   }
	
	     return  newstr.toString();
	  }
}
