/*
 * An activity that only runs the base onCreate and sets no content view; FirstCourseActivity
 * starts it for the Global.Launcher origin.
 */
package com.BeldeDor;

import android.app.Activity;
import android.os.Bundle;

public class HisenseLauncher extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
	}
}
