/*
 * Forwards d, v, e, i and w to android.util.Log and returns its result. When m_isOutPut is false
 * each method returns 0 and writes nothing; it starts true.
 */
package com.BeldeDor.util;

public class Log {
	
	private static boolean m_isOutPut = true;
	public static int  d(String tag, String msg) {
		if (!m_isOutPut) {
			return 0;
		}
		return android.util.Log.d(tag, msg);
	}
	public static int  v(String tag, String msg) {
		if (!m_isOutPut) {
			return 0;
		}
		return android.util.Log.v(tag, msg);
	}
	public static int e(String tag, String msg)
	{
		if (!m_isOutPut) {
			
			return 0;
		}
		
		return android.util.Log.e(tag, msg);
	}
	public static int i(String tag, String msg)
	{
		if (!m_isOutPut) {
			return 0;
		}
		return android.util.Log.i(tag, msg);
	}
	public static int w(String tag, String msg)
	{
		if(!m_isOutPut)
		{
			return 0;
		}
		return android.util.Log.w(tag, msg);
	}
}
