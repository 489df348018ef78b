/*
 * Shows a help menu of seven image buttons that share one click listener. Six of the button ids
 * each open Help_OutActivity with a different Global.HELP_TRANS code in the intent extras, and
 * that activity uses the code to pick the image to show. The button looked up with
 * R.string.scan_loacal_file has no case in the listener, so clicking it does nothing. The
 * lifecycle overrides only call through to Activity.
 */
package com.BeldeDor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import com.BeldeDor.util.Global;
import com.beltenor.base.R;

public class HelpActivity extends Activity{
	
    private ImageButton help_welcome;
    private ImageButton help_control;
    private ImageButton help_2pad;
    private ImageButton help_2tv;
    private ImageButton help_mind;
    private ImageButton help_share;
    private ImageButton help_tvshow;
    
    private GestureDetector mGestureDetector;
    private ViewFlipper mViewFlipper;
    private int flag = 0;
    private Dialog showdialog = null;
    private boolean isusecourse_next = true;
    
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    		setContentView(com.BeldeDor.HDPhone.R.layout.help);
    	
		// The views are found by these R.string ids, and the listener's switch matches on the same
		// ids, so the two lists must stay in step.
		help_welcome = (ImageButton) findViewById(R.string.not_find_SD);
		help_control = (ImageButton) findViewById(R.string.lan_play_video_audio);
		help_2pad = (ImageButton) findViewById(R.string.wan_not_play);
		help_2tv = (ImageButton) findViewById(R.string.scan_loacal_file);
		help_mind = (ImageButton) findViewById(R.string.serviceStartFail);
		help_share = (ImageButton) findViewById(R.string.serviceConnecting);
		help_tvshow = (ImageButton) findViewById(R.string.serviceStartSuccess);

		help_welcome.setOnClickListener(clickListener);
		help_control.setOnClickListener(clickListener);
		help_2pad.setOnClickListener(clickListener);
		help_2tv.setOnClickListener(clickListener);
		help_mind.setOnClickListener(clickListener);
		help_share.setOnClickListener(clickListener);
		help_tvshow.setOnClickListener(clickListener);
    }
    

    
    /**
     * Each case builds a fresh intent and bundle carrying one int under Global.HELP_TRANS. This
     * activity is not finished, so pressing Back on the help page returns here.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			
			switch(id)
			{
			// The first button sends the WEL code, which Help_OutActivity maps to the welcome
			// image.
			case R.string.not_find_SD:
				Intent mintent = new Intent(HelpActivity.this, Help_OutActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt(Global.HELP_TRANS, Global.HELP_TRANS_WEL);
				mintent.putExtras(bundle);
				HelpActivity.this.startActivity(mintent);
				break;
			case R.string.lan_play_video_audio:
				Intent mintent2 = new Intent(HelpActivity.this, Help_OutActivity.class);
				Bundle bundle2 = new Bundle();
				bundle2.putInt(Global.HELP_TRANS, Global.HELP_TRANS_CONTROL);
				mintent2.putExtras(bundle2);
				HelpActivity.this.startActivity(mintent2);
				break;
			case R.string.wan_not_play:
				Intent mintent3 = new Intent(HelpActivity.this, Help_OutActivity.class);
				Bundle bundle3 = new Bundle();
				bundle3.putInt(Global.HELP_TRANS, Global.HELP_TRANS_2PAD);
				mintent3.putExtras(bundle3);
				HelpActivity.this.startActivity(mintent3);
				break;
			case R.string.serviceStartFail:
				Intent mintent5 = new Intent(HelpActivity.this, Help_OutActivity.class);
				Bundle bundle5 = new Bundle();
				bundle5.putInt(Global.HELP_TRANS, Global.HELP_TRANS_MIND);
				mintent5.putExtras(bundle5);
				HelpActivity.this.startActivity(mintent5);
				break;
			// This button sends the CLOUD code, which Help_OutActivity maps to the share image
			// rather than to an image of its own.
			case R.string.serviceConnecting: 
				Intent mintent6 = new Intent(HelpActivity.this, Help_OutActivity.class);
				Bundle bundle6 = new Bundle();
				bundle6.putInt(Global.HELP_TRANS, Global.HELP_TRANS_CLOUD);
				mintent6.putExtras(bundle6);
				HelpActivity.this.startActivity(mintent6);
				break;
			case R.string.serviceStartSuccess:
				Intent mintent7 = new Intent(HelpActivity.this, Help_OutActivity.class);
				Bundle bundle7 = new Bundle();
				bundle7.putInt(Global.HELP_TRANS, Global.HELP_TRANS_TVSHOW);
				mintent7.putExtras(bundle7);
				HelpActivity.this.startActivity(mintent7);
				break;

			}
		}   	
    };
	/**
	 * These overrides only call the Activity versions and add no behaviour.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}
    protected  void onStop() {
    	super.onStop();
    }
    
    protected  void onDestroy() {
    	super.onDestroy();
    }

}
