/*
 * Saves the application context in a static field when the application is created, so
 * getAppContext can return it from anywhere; getVersion returns a fixed string.
 */
package com.BeldeDor;

import android.app.Application;
import android.content.Context;

public class His_MultiScreenApplication extends Application {

	private static Context context;
	private static String version = "0.0.0.0";
	public void onCreate() {
		context = getApplicationContext();
	}
	/**
	 * Returns null if called before onCreate has run.
	 */
	public static Context getAppContext() {
		return context;
	}
	
	public static String getVersion() {
		return version;
	}
	
}
