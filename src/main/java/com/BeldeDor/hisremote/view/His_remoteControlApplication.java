/*
 * Keeps the application context in a static field when the application is created, so code without
 * its own Context can get it through getAppContext.
 */
package com.BeldeDor.hisremote.view;

import android.app.Application;
import android.content.Context;

public class His_remoteControlApplication extends Application{
    private static Context context;
    private static String version="0.0.0.0";
    public void onCreate() {
        context=getApplicationContext();
    }  
    public static Context getAppContext() {
        return context;    
    }
    public static String getVersion() {
        return  version;    
    }
}
