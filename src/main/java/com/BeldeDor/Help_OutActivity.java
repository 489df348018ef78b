/*
 * Shows one full-screen help image, chosen by the int that HelpActivity put under
 * Global.HELP_TRANS in the starting intent's extras. onCreate sets the layout first, and then
 * updataUI looks up the image view and sets its background.
 */
package com.BeldeDor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.BeldeDor.HDPhone.R;
import com.BeldeDor.util.Global;

public class Help_OutActivity extends Activity{
    
    private ImageView help_show;
    
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.help_out);
    	
    	updataUI();

    }
    
	/**
	 * Requires the starting intent to carry extras. The view lookup only works after
	 * setContentView has run.
	 */
	private void updataUI()
    {
		help_show = (ImageView)findViewById(com.beltenor.base.R.string.serviceDisSuccess);
		
		Bundle bundle = getIntent().getExtras();
		int name = bundle.getInt(Global.HELP_TRANS);
		
		// Codes with no case leave the image view's background as the layout set it.
		switch (name)
		{
		case Global.HELP_TRANS_WEL:
			help_show.setBackgroundResource(R.drawable.help_welcome_show);
			break;
		case Global.HELP_TRANS_CLOUD:
			help_show.setBackgroundResource(R.drawable.help_share_show);
			break;
		case Global.HELP_TRANS_CONTROL:
			help_show.setBackgroundResource(R.drawable.help_control_show);
			break;
		case Global.HELP_TRANS_MIND:
			help_show.setBackgroundResource(R.drawable.help_mind_show);
			break;
		case Global.HELP_TRANS_2PAD:
			help_show.setBackgroundResource(R.drawable.help_2pad_show);
			break;
		case Global.HELP_TRANS_TVSHOW:
			help_show.setBackgroundResource(R.drawable.help_tvshow_show);
			break;
		default:
			break;

		}
		
		
	}
	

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
