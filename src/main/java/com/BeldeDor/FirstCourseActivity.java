/*
 * Runs a swipeable six-page introduction. Horizontal flings reach onFling through onTouchEvent and
 * the gesture detector. Each fling moves the ViewFlipper one page and stores the page index in
 * flag, and show_point_as_flag then highlights the matching one of six indicator images. A
 * separate click listener handles two views: one toggles an image button between two backgrounds
 * along with the boolean ischecked. The other writes preference entries chosen by ischecked, then,
 * depending on an int extra in the starting intent, starts one of two activities and finishes this
 * one. All views are looked up in onCreate, so every handler relies on it having run first.
 */
package com.BeldeDor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.BeldeDor.util.Global;
import com.beltenor.base.R;

public class FirstCourseActivity extends Activity  implements GestureDetector.OnGestureListener {
	
	/**
	 * Six indicator images, one per page; for each value of flag from 0 to 5, exactly one of them
	 * gets the focused background.
	 */
	private ImageView point_one;
	private ImageView point_two;
	private ImageView point_three;
	private ImageView point_four;
	private ImageView point_five;
	private ImageView point_six;
	
	/**
	 * Clicking this button stores the preference choice and, for a known origin, leaves the
	 * introduction; see the click listener.
	 */
	private Button btn_nexttime; 
	/**
	 * Acts as a checkbox: each click swaps its background and the value of ischecked together.
	 */
	private ImageButton mcheckbox;
	
	private ViewFlipper mViewFlipper;
	private GestureDetector mGestureDetector;
	 /**
	  * Index of the page the ViewFlipper shows, kept between 0 and 5 by onFling.
	  */
	 private int flag = 0;
	 
	 private Dialog showdialog = null;
	 private boolean isusecourse_next = true;
	 /**
	  * Starts true, and the first click on the image button sets it to false. Its value when the
	  * other button is clicked decides which preference entries are written.
	  */
	 private boolean ischecked = true;
	 
    @SuppressWarnings("deprecation")
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

		setContentView(R.layout.statusbar);
		mViewFlipper = (ViewFlipper) this.findViewById(R.string.waiting);
		// The activity is its own listener, so flings arrive in onFling once onTouchEvent passes
		// events to this detector.
		mGestureDetector = new GestureDetector(this);
		
		btn_nexttime = (Button) findViewById(R.string.loadLanInfo);
		btn_nexttime.setOnClickListener(lisen);
		mcheckbox = (ImageButton) findViewById(R.string.lanDisConnect);
		mcheckbox.setOnClickListener(lisen);
		
		// No indicator is set here; they keep the layout's backgrounds until the first page
		// change.
		point_one = (ImageView)findViewById(R.string.set_pwd);
		point_two = (ImageView)findViewById(R.string.set_share_dir);
		point_three = (ImageView)findViewById(R.string.set_share_fail);
		point_four = (ImageView)findViewById(R.string.not_set_share_dir);
		point_five = (ImageView)findViewById(R.string.set_share_successful);
		point_six = (ImageView)findViewById(R.string.share_dir);
		
    }
	
	/**
	 * Compares only the x positions of the start and end events and ignores the velocities.
	 * Returns true only when the page actually changes.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The finger moved left, so advance. At flag 5 (the last of six pages) the swipe is
		// refused and false returned, so showNext never wraps around to the first page.
		if (e1.getX() > e2.getX()) {// 后翻
			if(flag < 5)
			{
				// The animations are set before showNext so that this transition uses the
				// left-push pair; the backward branch sets the right-push pair the same way.
				mViewFlipper.setInAnimation(getApplicationContext(),
						com.BeldeDor.HDPhone.R.anim.push_left_in);
				mViewFlipper.setOutAnimation(getApplicationContext(),
						com.BeldeDor.HDPhone.R.anim.push_left_out);
				mViewFlipper.showNext();
				// Example: on page 2 a left swipe makes flag 3, and show_four then highlights the
				// fourth image.
				flag ++;
				show_point_as_flag(flag);
			}
			else
				return false;
		} else if (e1.getX() < e2.getX()) {// 前翻
			// The finger moved right, so go back; this is refused at page 0.
			if(flag > 0)
			{
				mViewFlipper.setInAnimation(getApplicationContext(),
						com.BeldeDor.HDPhone.R.anim.push_right_in);
				mViewFlipper.setOutAnimation(getApplicationContext(),
						com.BeldeDor.HDPhone.R.anim.push_right_out);
				mViewFlipper.showPrevious();
				flag --;
				show_point_as_flag(flag);
			}
			else
				return false;
		}
		else
			return false;
		return true;

	}
	/**
	 * Passes every touch that reaches the activity to the detector, which calls back into the
	 * OnGestureListener methods below.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}
	/**
	 * The remaining listener callbacks do nothing; only flings are acted on.
	 */
	public boolean onDown(MotionEvent e) {
		return false;
	}
	public void onLongPress(MotionEvent e) {
		
	}
	
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	
	public void onShowPress(MotionEvent e) {
		
	}
	
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Maps a page index to the matching show_* method; values outside 0 to 5 leave the indicators
	 * unchanged. The parameter shadows the field of the same name.
	 */
	private void show_point_as_flag(int flag)
	{
		switch (flag){
		case 0:
			this.show_one();
			break;
		case 1:
			this.show_two();
			break;
		case 2:
			this.show_three();
			break;
		case 3:
			this.show_four();
			break;
		case 4:
			this.show_five();
			break;
		case 5:
			this.show_six();
			break;
		}
	}
	//逻辑控制
	private View.OnClickListener lisen = new View.OnClickListener() 
	{
		
		@Override
		public void onClick(View v) 
		{ 
			// Views are told apart by id, and these ids are the same R.string values used to find
			// the views in onCreate.
			switch (v.getId()) 
			{
			case R.string.loadLanInfo:
				// While ischecked is true (the starting state), isusecourse_show is stored as
				// false. Once the image button has been toggled off, that entry is removed and
				// isuseintomain is stored as true instead.
				if(ischecked)
				{
					isusecourse_next = false;
					
					 SharedPreferences courseinfo = getSharedPreferences("Hisense_MultiScreen", Context.MODE_PRIVATE);
					 courseinfo.edit().clear();
					 courseinfo.edit().putBoolean("isusecourse_show", false).commit();
				}	
				else{
					isusecourse_next = true;
					SharedPreferences courseinfo = getSharedPreferences("Hisense_MultiScreen", Context.MODE_PRIVATE);
					 courseinfo.edit().remove("isusecourse_show").commit();
					 courseinfo.edit().putBoolean("isuseintomain", true).commit();
				 }
				// Without extras nothing is started and this activity stays open. The local flag
				// read here is the caller's origin code, not the page index field.
				if(null != FirstCourseActivity.this.getIntent().getExtras())
				{
					int flag = FirstCourseActivity.this.getIntent().getExtras().getInt(Global.FORMWHERE);
		            // For both known origins the target is started and this activity finished, so
		            // Back does not return to it. Any other code leaves the activity in place.
		            if(flag == Global.Launcher)
					{
		            	Intent intent = new Intent(FirstCourseActivity.this,HisenseLauncher.class);
	            	  	FirstCourseActivity.this.startActivity(intent);
	            	  	FirstCourseActivity.this.finish();
					}
		            else if(flag == Global.Select)
					{
		            	Intent intent = new Intent(FirstCourseActivity.this,BeldeDorSelectActivity.class);
	            	  	FirstCourseActivity.this.startActivity(intent);
	            	  	FirstCourseActivity.this.finish();
					}
				}	
				break;
			case R.string.lanDisConnect:	
				// Example: the first click shows dkblue and clears ischecked, and the second click
				// shows dimgray and sets it again.
				if(ischecked)
				{
					mcheckbox.setBackgroundResource(R.drawable.dkblue);
					ischecked = false;
				}	
				else
				{
					mcheckbox.setBackgroundResource(R.drawable.dimgray);
					ischecked = true;
				}
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * Each show_* method sets the focused drawable on one indicator and the unfocused one on the
	 * other five, so the result never depends on the earlier state.
	 */
	private void show_one()
	{
		point_one.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_forcus);
		point_two.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_three.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_four.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_five.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_six.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
	}
	
	private void show_two()
	{
		point_one.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_two.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_forcus);
		point_three.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_four.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_five.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_six.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
	}
	
	private void show_three()
	{
		point_one.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_two.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_three.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_forcus);
		point_four.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_five.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_six.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
	}
	private void show_four()
	{
		point_one.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_two.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_three.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_four.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_forcus);
		point_five.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_six.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
	}
	
	private void show_five()
	{
		point_one.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_two.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_three.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_four.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_five.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_forcus);
		point_six.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
	}
	
	private void show_six()
	{
		point_one.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_two.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_three.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_four.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_five.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_unforcus);
		point_six.setBackgroundResource(com.BeldeDor.HDPhone.R.drawable.course_point_forcus);
	}
	
	
}
