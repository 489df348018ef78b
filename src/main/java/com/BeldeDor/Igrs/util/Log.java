package com.BeldeDor.Igrs.util;

/**
 * Wrapper over android.util.Log that drops every message while m_isOutPut is false.
 */
public class Log {

	/**
	 * 是否状态日志
	 */
	private static boolean m_isOutPut = true;

	
	/**
	 * 调试
	 * 
	 * @param log
	 * @return
	 */
	public static int d(String TAG,String log){
		// When output is off this returns 0; otherwise the platform call's result is passed
		// through.
		if (!m_isOutPut)
			return 0;
		else
			return android.util.Log .d(TAG,log);
	}
	
	
	/**
	 * 详细
	 * 
	 * @param log
	 * @return
	 */
	public static int v(String TAG,String log) {
		if (!m_isOutPut)
			return 0;
		else
			return android.util.Log.v(TAG,log);
	}

	/**
	 * 错误
	 * 
	 * @param log
	 * @return
	 */
	public static int e(String TAG,String log) {
		if (!m_isOutPut)
			return 0;
		else
			return android.util.Log.e(TAG,log);
	}

	/**
	 * 信息
	 * 
	 * @param log
	 * @return
	 */
	public static int i(String TAG,String log) {
		if (!m_isOutPut)
			return 0;
		else
			return android.util.Log.i(TAG,log);
	}

	/**
	 * 警告
	 * 
	 * @param log
	 * @return
	 */
	public static int w(String TAG,String log) {
		if (!m_isOutPut)
			return 0;
		else
			return android.util.Log.w(TAG,log);
	}

}
