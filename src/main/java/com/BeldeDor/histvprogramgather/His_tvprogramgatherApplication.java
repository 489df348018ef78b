/*
 * Keeps the application context in a static field once the process starts, so any class can reach
 * it, and exposes a fixed version string.
 */
package com.BeldeDor.histvprogramgather;

import android.app.Application;
import android.content.Context;

public class His_tvprogramgatherApplication extends Application
{

  private static Context context;

  // 配置项
  private static String version = "0.0.1.1";

  @Override
  public void onCreate()
  {
    context = getApplicationContext();
  }

  /**
   * 提供整个应用的上下文
   */
  public static Context getAppContext()
  {
    // Returns null until onCreate has run.
    return context;
  }

  /** 提供整个应用的版本号 */
  public static String getVersion()
  {
    return version;
  }
}
