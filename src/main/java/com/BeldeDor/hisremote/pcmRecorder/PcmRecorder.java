/*
 * Captures 16-bit PCM from the microphone on its own thread and hands it to a listener one frame
 * at a time. startRecording stores the listener and starts the thread. run builds the AudioRecord
 * through initRecord, retrying once, and then reads one frame per pass into a shared buffer until
 * stopRecord sets the exit flag. Exceptions inside the thread are reported through onError, and
 * the thread itself releases the recorder at the end.
 */
package com.BeldeDor.hisremote.pcmRecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class PcmRecorder extends Thread  {
	
	private static final 	String	TAG 					= "PcmRecordDemo";
	private static final 	short	DEFAULT_CHANNELS		= 1;		// 单通道
	private final 			short	DEFAULT_BIT_SAMPLES		= 16;
	private static final 	int 	RECORD_BUFFER_TIMES_FOR_FRAME	= 4;	// 缓冲区包含的帧数
	private				 	int	    mRate 					= 16000;	
	
	private					int		mInterval				= 150;		// msec
	
	private					byte[] 			mDataBuffer	= null;			// 缓冲区
	private					AudioRecord		mRecorder	= null;
	private					PcmRecordListener mOutListener = null;  	// 录音的回调接口变量
	/**
	 * Volatile so that the read loop in run sees a stopRecord call made from another thread;
	 * initRecord resets it to false.
	 */
	private					volatile boolean 		exit = false;   			// 线程退出变量	
	/**
	 * 
	 * @param sampleRate 采样率
	 * @param interval 间隔，单位msec
	 */
	public PcmRecorder(int sampleRate, int interval){
		mRate 		= sampleRate;		// sample rate 
		mInterval	= interval;			// interval msec
	}
	

	/**
	 * 初始化录音
	 * @param channels	录音通道
	 * @param sampleRate	采样率
	 * @param interval	间隔，单位msec
	 * @throws SpeechError
	 */
	public void initRecord(short channels, int sampleRate, int interval) throws SpeechError{

		if(null != mRecorder)
			release();
		exit = false;
		Log.i("VoiceInterface","start ->>>initRecord");
		short bitSamples = DEFAULT_BIT_SAMPLES; // 16bit 16000
		// Samples per frame. With 16000 Hz and 150 ms this is 2400, so bufferSize is 2400 * 4 * 16
		// * 1 / 8 = 19200 bytes, which is four frames of mono audio.
		int framePeriod = sampleRate * interval / 1000;
		int bufferSize = framePeriod * RECORD_BUFFER_TIMES_FOR_FRAME * bitSamples * channels / 8;
		int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		int channelConfig;
		int minSize;
		if( 1 == channels )
			channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
		else
			channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;			
		
		// Get the minimum buffer size required for the successful creation of an AudioRecord object
		minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
		// AudioRecord creation needs at least getMinBufferSize bytes, so the platform minimum wins
		// when it is larger.
		if(bufferSize<minSize) bufferSize=minSize;
			
		// 录音固定使用16000采样率
		mRecorder = new  AudioRecord	(MediaRecorder.AudioSource.MIC,
								16000,
								channelConfig,
								audioFormat,
								bufferSize);
		
		
		
		// One frame per read: 2400 samples * 1 channel * 2 bytes = 4800 bytes.
		mDataBuffer = new	byte[framePeriod * channels * bitSamples / 8];
		
		LogD("\nSampleRate:"	+ sampleRate		+ 
			 "\nChannel:"		+ channelConfig	+
			 "\nFormat:"		+ audioFormat		+
			 "\nFramePeriod:"	+ framePeriod		+
			 "\nBufferSize:"	+ bufferSize		+
			 "\nMinBufferSize:"+ minSize	+
			 "\nActualBufferSize:"+ mDataBuffer.length + "\n");

		if(mRecorder.getState() != AudioRecord.STATE_INITIALIZED)
		{
			LogD("create AudioRecord error");
			// mRecorder stays assigned after this throw, so the release at the end of run still
			// frees it.
			throw new SpeechError(9, 30000);
		}
	}
	
	// 读录音数据
	private int readRecordData() throws SpeechError
	{
		int realLen = 0;
		if(null != mRecorder&& null != mOutListener)
		{
			Log.i("VoiceInterface","read mDataBuffer from mRecorder ");
			realLen = mRecorder.read(mDataBuffer, 0, mDataBuffer.length);
			// A local copy keeps stopRecord from nulling the field between the check and the call.
			// The buffer is reused by the next read, so the listener must use or copy the first
			// realLen bytes before it returns.
			PcmRecordListener listener = mOutListener;
			if(realLen > 0 && null != listener)
			{
				LogD("Record read data = "+ mDataBuffer.length + " real=" + realLen);
				listener.onRecoedBuffer(mDataBuffer,realLen);
			}		
		}
		return realLen;
	}
	
	/**
	 * 停止录音
	 */
	public void stopRecord()
	{
		// The loop in run ends after its current pass, and that thread then releases the recorder.
		// Clearing the listener also suppresses later callbacks and error reports.
		exit=true;
		mOutListener =null;
		
	}
	
	/**
	 * 开始录音
	 * @param listener
	 * @throws SpeechError
	 */
	public void	startRecording(PcmRecordListener listener) throws SpeechError
	{
		Log.i("VoiceInterface","runing thread   start");
		mOutListener =	listener;
		setPriority(MAX_PRIORITY);
		// A Thread can be started only once, so each recording session needs a new PcmRecorder.
		start();	// start recording
	}
	
	public	void	run()
	{
		try {
			Log.i("VoiceInterface","runing thread   run");
			try {
				initRecord(DEFAULT_CHANNELS, mRate, mInterval);
			}catch(Exception e){
				// 失败后稍等再重试一次
				this.sleep(200);
				// This is the second and last attempt; if it throws as well, the outer catch
				// reports the error.
				initRecord(DEFAULT_CHANNELS, mRate, mInterval);
			}
			if(mRecorder.getState() == AudioRecord.RECORDSTATE_RECORDING)   
				{
					throw new SpeechError(9, 30000);
				}
			if(!exit)
				mRecorder.startRecording();
			while(!exit)
			{
				readRecordData();
				Log.i("VoiceInterface","runing thread ->>>readRecordData");
				this.sleep(50);
			}
		}
		catch(Exception e){
			e.printStackTrace();
			PcmRecordListener listener = mOutListener;
			if(null != listener)
			{
				listener.onError(new SpeechError(9, 30000));
			}
		}
		release();	
		Log.i("VoiceInterface","stop thread ->>>readRecordData");
	}
	

	
	@Override
	protected void finalize() throws Throwable {
		release();
		super.finalize();
	}
	private void release()
	{
		if(null != mRecorder)
		{
			LogD("release record begin");
			mRecorder.release();
			mRecorder = null;
			LogD("release record over");
		}
	}
	
	public static void LogD(String str)
	{
		Log.d(TAG,str);
	}
	

	/**
	 * 录音结果的回调接口
	 *
	 * 说明：
	 * public void onError(SpeechError error) 录音发送错误
	 * public void onRecoedBuffer(byte[] buffer, int size) 录音，返回缓冲区数据
	 */
	public interface PcmRecordListener
	{
		public void onError(SpeechError error);
		public void onRecoedBuffer(byte[] buffer, int size);
	}

	
}
