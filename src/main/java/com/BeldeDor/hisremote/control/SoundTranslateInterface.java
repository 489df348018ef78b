/*
 * Streams recorded PCM audio to a remote address through a RecordClient, with every client call
 * run on one background HandlerThread. The static initializer starts that thread and registers a
 * listener with RecorderInferface. Start opens and starts the client and begins recording only
 * when startClient returns 0. Each recorded buffer is then queued through Send, and Close shuts
 * the client and stops recording. Because all of these tasks go through one handler, they run in
 * the order they were posted.
 */
package com.BeldeDor.hisremote.control;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.BeldeDor.hisremote.pcmRecorder.PcmRecorder;
import com.BeldeDor.hisremote.pcmRecorder.RecorderInferface;
import com.BeldeDor.hisremote.pcmRecorder.SpeechError;
import com.zalmevik.voice.RecordClient;

public class SoundTranslateInterface {
	private  static RecordClient proxy = new RecordClient();
	private static PcmRecordListenerForTrans m_listener;
	
	private static HandlerThread m_transThread = new HandlerThread("SoundTranslate");
	private static Handler m_transHandler;
	static {
		// The thread must be started before getLooper, which waits until the thread's looper
		// exists.
		m_transThread.start();
		m_transHandler = new Handler(m_transThread.getLooper());
		
		m_listener = new PcmRecordListenerForTrans();
		RecorderInferface.init(m_listener);
	}
	
	static class PcmRecordListenerForTrans implements
		PcmRecorder.PcmRecordListener {

		@Override
		public void onRecoedBuffer(byte[] dataBuffer, int length) {
			Log.i("liulihuan", "send   :");
			Send(dataBuffer, length);
		}

		@Override
		public void onError(SpeechError error) {

		}
	}
	
	private SoundTranslateInterface(){
		
	}
	
	/**
	 * Returns 0 as soon as the task is queued, before any connection is attempted; the real
	 * outcome only reaches the log.
	 */
	public static int Start(final String destIP,final int port) {

		
		Runnable task = new Runnable()
		{
			public void run() {
				try
				{
					int ret;
					proxy.openClient(destIP, port);
					ret = proxy.startClient();
					Log.i("liulihuan", "===============>dayin  ret:" + ret);
					Log.d("liuqi","Runnable");
					// Recording starts only after a zero result, so a failed start produces no
					// audio and no send tasks.
					if(ret == 0){
						try
						{
							// 开启录音机
							RecorderInferface.startRecord();
						}
						catch (Exception e)
						{
							Log.i("liulihuan", String.valueOf(e.getMessage()));
						}
						
						
					}
				}
				catch(Exception e)
				{
					Log.i("liulihuan", String.valueOf(e.getMessage()));
				}
			}
		};
		m_transHandler.post(task);
		
		return 0;
	}
	
	/**
	 * Queued behind any pending send tasks, so those run before the client is closed.
	 */
	public static void Close() 
	{

		Runnable task = new Runnable()
		{
			public void run() {
				try
				{
					proxy.closeClient();
					// 关闭录音机
					RecorderInferface.stopRecord();
				}
				catch(Exception e)
				{
					Log.i("liulihuan", String.valueOf(e.getMessage()));
				}
			}
		};
		m_transHandler.post(task);
	}
	
	public static void Send(final byte[] data, final int length) 
	{

		Runnable task = new Runnable()
		{
			public void run() {
				try
				{
					// Exceptions are caught and logged so that one failed send does not end the
					// shared handler thread.
					int ret = proxy.send(data, length);
					Log.i("liulihuan", "send ret:" + ret);
				}
				catch(Exception e)
				{
					Log.i("liulihuan", String.valueOf(e.getMessage()));
				}
			}
		};
		m_transHandler.post(task);
	}
}
