/*
 * Keeps one static recording session behind start and stop calls. init stores the listener,
 * startRecord builds and starts a new PcmRecorder at 16000 Hz and 150 ms, and stopRecord stops it.
 * mState is 1 while recording and -1 otherwise, so a repeated start or stop is ignored.
 */
package com.BeldeDor.hisremote.pcmRecorder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class RecorderInferface {
	private static final int mSampleRate = 16000;
	private static final int recordInterval = 150;
	private static PcmRecorder mRecorder =null;
	private static SoftReference<PcmRecorder> mRecorderRef = null;
	private static java.util.ArrayList<SoftReference<PcmRecorder>> mRecorderRefs = new ArrayList<SoftReference<PcmRecorder>>();
	private static int mState =-1;
	private static PcmRecorder.PcmRecordListener m_listener = null;
	public static void init(PcmRecorder.PcmRecordListener listener){
		m_listener = listener;
	}
	public static void startRecord(){
		if(mState != 1&& m_listener!=null){
			try{
				mState = 1;
				mRecorder = new PcmRecorder(mSampleRate,recordInterval);
				mRecorderRefs.add(new SoftReference(mRecorder));
				mRecorder.startRecording(m_listener);
			}catch (SpeechError e) {
				e.printStackTrace();
			}
		}
	}
	public static void stopRecord(){
		if(mState != -1){
			mState = -1;
			mRecorder.stopRecord();
		}
	}
}
