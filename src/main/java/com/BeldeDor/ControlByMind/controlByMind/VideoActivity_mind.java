/*
 * Plays a video stream from the selected device on a SurfaceView, and sends key codes from the
 * buttons and mouse events from touches back to that device. On create, it checks for a current
 * device, starts two HandlerThreads for key and mouse senders, and waits for the surface.
 * surfaceCreated posts message 50, which runs a background prepare thread. That thread sends the
 * device id, begins play, starts a network poll and posts 51, which attaches the LibHMP player to
 * a TCP stream. Exit shows a dialog, stops playback on a worker thread and finishes on dismiss,
 * with a timeout as fallback. The shared flag Global.isrun_lunxunmind keeps the network poll
 * alive.
 */
package com.BeldeDor.ControlByMind.controlByMind;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BeldeDor.ControlByMind.controlByMind.controler.MouseControler;
import com.BeldeDor.ControlByMind.controlByMind.keycode.keycodeinfo;
import com.BeldeDor.His_MultiScreenApplication;
import com.BeldeDor.HisenseService.PsLogServiceInterface;
import com.BeldeDor.util.ComConstants;
import com.BeldeDor.util.ComUtils;
import com.BeldeDor.util.DeviceTypeVO;
import com.BeldeDor.util.Global;
import com.BeldeDor.util.Log;
import com.BeldeDor.util.interfaceProxy;
import com.zalmevik.MediaPlayer.EventManager;
import com.zalmevik.MediaPlayer.LibHMP;
import com.zalmevik.MediaPlayer.LibHMPException;
import com.beltenor.base.R;

import java.io.FileInputStream;
import java.util.List;

public class VideoActivity_mind extends Activity {
	private static final String TAG = "sx_tag";

	/**
	 * Compared with the class name of the top task's activity in checkForeground, so it must stay
	 * equal to this class's fully qualified name.
	 */
	public static final String CURRENT_ACTIVITY_CLASS_NAME = "com.BeldeDor.ControlByMind.controlByMind.VideoActivity_mind";

	private DeviceTypeVO currentDevice;
	private String m_tvName = "";
	private String playerType = "";
	private ProgressDialog pd;
	/**
	 * Static, assigned in initViews; the reconnection panel reads its dimensions and strings from
	 * it.
	 */
	private static Resources res;
	private PopupWindow mPopupWindow;
	/**
	 * Acquired in onResume and released in onPause, so it is held only while the activity is in
	 * the foreground.
	 */
	private PowerManager.WakeLock mWakeLock;
	/**
	 * Set true only by KillcontrolbymindReceiver; once set, onResume stops registering the network
	 * receiver and surfaceCreated no longer starts playback.
	 */
	private boolean iskill = false;
	/**
	 * Set when the exit timeout fires, so that surfaceDestroyed skips a second stopPlayer while
	 * the exit thread may still be inside one.
	 */
	private boolean isCloseTimeOut = false;

	/**
	 * Surface frame size recorded in startPlayer; the resize event applies it as the SurfaceView's
	 * layout size.
	 */
	private int mWindowHeight = 0;
	private int mWindowWidth = 0;
	private Handler mHandler;
	private SurfaceHolder mSurfaceHolder;
	private SurfaceView mSurface;
	private LibHMP mMediaPlayer;
	/*********************** 控制按钮控件 ***********************/
	private Button btnReConnection;
	private ImageView btnMenu;
	private ImageView btnBack;
	private ImageView btnIndex;
	private ImageView btnVoiceUp;
	private ImageView btnVoiceDown;
	private ImageView btnCloseVoice;
	private ImageView btnChannelUp;
	private ImageView btnChannelDown;
	private ImageView btnSetting;
	/**
	 * Toggle for the setting button: false sends key code 8 and flips to true, true sends 9 and
	 * flips back.
	 */
	private boolean close = false;
	/**
	 * Video size stored by setSurfaceSize and used as the surface buffer size when the resize
	 * event arrives.
	 */
	private int mVideoHeight;
	private int mVideoWidth;

	private ImageView imgDiv;
	private TextView lbState;
	private TextView lbNoConnection;
	private ProgressBar pbSearch;
	FileInputStream mFis;

	/* 鼠标控制监听类 */
	private keycodeinfo m_sendControl;
	private KillcontrolbymindReceiver killcontrolbymindreceiver;
	private MouseControler mousecontrol;
	/**
	 * Two loopers, one behind the key sender and one behind the mouse sender; both are quit in
	 * onDestroy.
	 */
	private HandlerThread aysHandlerThread;
	private HandlerThread asy_handlerThread;
	/**
	 * Lets onPause unregister m_videoreceiver only when onResume actually registered it, since
	 * onResume skips registration once iskill is set.
	 */
	private boolean isVideoReceiverRegistered = false;

	/**
	 * Screen-off broadcasts run onExit through broadcastReceiver_screen; onDestroy unregisters it.
	 */
	private void registerScreenBC() {
		// 注册屏幕广播接收者
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(broadcastReceiver_screen, filter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.BeldeDor.HDPhone.R.layout.video_activity_mind);
		Log.i(TAG, "---------------------->[onCreate]");
		Global.sendBroadcast_on();
		if (stopthread != null) {
			Log.i(TAG, "---------------------->stopthread.isAlive():"
					+ stopthread.isAlive() + stopthread.getName());
		} else {
			Log.i(TAG, "---------------------->stopthread is null");
		}

		// init runs first and may already call onExit when no device exists. The two receivers are
		// still registered afterwards on every path, because onDestroy unregisters both without
		// checking.
		init();
		registreceiver();
		registerScreenBC();
		Log.i("liulihuan", "oncreat mind");
	}

	private void init() {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The lock is only created here; onResume acquires it.
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);

		EventManager em = EventManager.getIntance();
		// eventHandler gets player events until the exit thread removes it.
		em.addHandler(eventHandler);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏显示
		interfaceProxy.initApp();
		Log.i(TAG, "---------------------->interfaceProxy.initApp()");
		currentDevice = ComUtils.getCurrentDevice();
		// initViews also creates mHandler, which the exit path below needs for its timer and
		// dismiss message.
		initViews();

		boolean hasDevice = hasCurrentDevice();

		if (!hasDevice) {// 本地没有这个连接，发个toast，退出退出
			Log.i(TAG,">>>>>>>>>>>>>>>>>>Con't find Des devices>>>>>>>>>>>>>>>>>>>>>>>");
			// Builds a fresh mHandler on the main thread just before onExit posts the close
			// timeout and the dismiss message to it.
			initHandler();
			onExit();
		} else {
			Log.i(TAG,">>>>>>>>>>>>>>>>>>Find Des devices>>>>>>>>>>>>>>>>>>>>>>>");
			// 设置常亮
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			// The key and mouse senders are created only when a device exists, so m_sendControl
			// and mousecontrol stay null on the no-device path.
			initthread();
		}
	}

	/**
	 * Returns false after a toast when there is no device or its name is empty. The null check
	 * comes first, so getName is never called on null. Otherwise it caches the name and player
	 * type and returns true.
	 */
	private boolean hasCurrentDevice() {
		boolean hasDevice;
		if (currentDevice == null || currentDevice.getName().equals("")) {
			ComUtils.toast(VideoActivity_mind.this,
					ComUtils.getString(com.BeldeDor.HDPhone.R.string.tip_no_device_found));
			hasDevice = false;
		} else {
			Log.d(TAG, "--------onCreate23");
			m_tvName = currentDevice.getName();
			playerType = currentDevice.getPlayerType();
			Log.i(TAG, ">>>>>>>>>>>>>>current tv_name:>>>>>>>>>>>>>>>>"
					+ m_tvName);
			Log.i(TAG, ">>>>>>>>>>>>>>current playerType:>>>>>>>>>>>>>>>>"
					+ playerType);
			hasDevice = true;
		}
		return hasDevice;
	}

	private void initViews() {
		res = getResources();
		initHandler();

		btnMenu = (ImageView) findViewById(com.BeldeDor.HDPhone.R.id.btn_menu);
		btnBack = (ImageView) findViewById(com.BeldeDor.HDPhone.R.id.btn_back);
		btnIndex = (ImageView) findViewById(com.BeldeDor.HDPhone.R.id.btn_index);
		btnVoiceUp = (ImageView) findViewById(com.BeldeDor.HDPhone.R.id.btn_voice_up);
		btnVoiceDown = (ImageView) findViewById(com.BeldeDor.HDPhone.R.id.btn_voice_down);
		btnCloseVoice = (ImageView) findViewById(com.BeldeDor.HDPhone.R.id.btn_close_voice);
		btnChannelUp = (ImageView) findViewById(com.BeldeDor.HDPhone.R.id.btn_channel_up);
		btnChannelDown = (ImageView) findViewById(com.BeldeDor.HDPhone.R.id.btn_channel_down);
		btnSetting = (ImageView) findViewById(com.BeldeDor.HDPhone.R.id.btn_setting);

		btnMenu.setOnClickListener(clickListener);
		btnBack.setOnClickListener(clickListener);
		btnIndex.setOnClickListener(clickListener);
		btnVoiceDown.setOnClickListener(clickListener);
		btnVoiceUp.setOnClickListener(clickListener);
		btnCloseVoice.setOnClickListener(clickListener);
		btnChannelUp.setOnClickListener(clickListener);
		btnChannelDown.setOnClickListener(clickListener);
		btnSetting.setOnClickListener(clickListener);

		mSurface = (SurfaceView) findViewById(com.BeldeDor.HDPhone.R.id.sfv_show);
		mSurface.setOnClickListener(clickListener);
		mSurface.setOnTouchListener(onTouchListener);

		mSurfaceHolder = mSurface.getHolder();
		// Sets a 32-bit RGBX pixel format on the surface before the player draws to it.
		mSurfaceHolder.setFormat(PixelFormat.RGBX_8888);
		// The callback triggers playback once the surface exists, not here.
		mSurfaceHolder.addCallback(mSurfaceCallback);
	}

	/** 初始化消息处理函数 */
	private void initHandler() {
		// Message codes: 0 dismisses the loading dialog at the end of the exit thread. 50 comes
		// from surfaceCreated; it shows the preparing dialog and starts the prepare thread. 51
		// comes from that thread; it closes the dialog and attaches the player. The handler is
		// created on the main thread, so these UI calls run there.
		mHandler = new Handler() {

			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					closeLoading();
					break;
				case 50:// 初始化
					showLoading(com.BeldeDor.HDPhone.R.string.tip_prepare_player);
					prepareStartPlayer();
					break;
				case 51:// 播放
					closeLoading();
					startPlayer();
					break;
				}
				super.handleMessage(msg);
			}

		};
	}





	@Override
	protected void onResume() {
		super.onResume();
		// Wake locks are reference counted by default, so the isHeld check keeps repeated resumes
		// from stacking acquisitions that one release in onPause could not undo.
		if (mWakeLock != null && !mWakeLock.isHeld()) {
			mWakeLock.acquire();
		}
		Log.i(TAG, "---------------------->[onResume]");

		/** 当MultiScreen从后台跳到前台时，重新接收网络出错的广播 */
		if (!iskill) {
			if (mSurface != null) {
				mSurface.setVisibility(View.VISIBLE);
			}

			// NETDISCONNECT is the action the checkPlayerState poll thread broadcasts with error 1
			// and this process id.
			IntentFilter filter_dynamic = new IntentFilter();
			filter_dynamic.addAction("NETDISCONNECT");
			registerReceiver(m_videoreceiver, filter_dynamic);
			isVideoReceiverRegistered = true;
		}
	}

	/**
	 * 光标隐藏 需要API11以上才行
	 * 
	 */
	@Override
	protected void onStart() {
		Log.e(TAG, "onStart");
		super.onStart();
		// setSystemUiVisibility exists only from API 11, so older platforms skip it.
		if (Build.VERSION.SDK_INT >= 11) {
			if (mSurface != null) {
				mSurface.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "---------------------->[onStop]");
		if (mSurface != null) {
			mSurface.setVisibility(View.GONE);
		}
		// Clearing the flag ends the checkPlayerState poll loop at its next check, within about 2
		// seconds.
		Global.isrun_lunxunmind = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Toast.makeText(His_MultiScreenApplication.getAppContext(),
				ComUtils.getString(R.id.login_title_layout), Toast.LENGTH_SHORT)
				.show();
		Global.isrun_lunxunmind = false;
		Global.sendBroadcast_off();
		unregisterReceiver(killcontrolbymindreceiver);
		unregisterReceiver(broadcastReceiver_screen);
		// Quitting the loopers ends the key and mouse sender threads.
		if (aysHandlerThread != null) {
			aysHandlerThread.quit();
		}
		if (asy_handlerThread != null) {
			asy_handlerThread.quit();
		}
		Global.sendBroadcast_over();
		Log.i(TAG, "---------------------->[onDestroy]");
	}

	@Override
	protected void onPause() {
		Log.i(TAG, "---------------------->[onPause]");
		if (mWakeLock != null && mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		if (isVideoReceiverRegistered) {
			unregisterReceiver(m_videoreceiver);
			isVideoReceiverRegistered = false;
		}
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back does not finish directly. The activity finishes in the loading dialog's dismiss
		// listener, once the exit sequence ends.
		onExit();
	}

	/**
	 * Asks ActivityManager for at most one running task and returns true only when its top
	 * activity's class name equals CURRENT_ACTIVITY_CLASS_NAME.
	 */
	private boolean checkForeground() {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
		ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(0);
		ComponentName componentName = runningTaskInfo.topActivity;
		String className = componentName.getClassName();
		if (CURRENT_ACTIVITY_CLASS_NAME.equals(className)) {
			return true;
		}
		return false;
	}

	/**
	 * Any earlier dialog is closed first, so at most one pd shows. If showing fails, the exception
	 * is dropped and pd keeps its previous value.
	 */
	private void showLoading(int messageId) {
		closeLoading();
		try {
			pd = ProgressDialog.show(VideoActivity_mind.this, "",ComUtils.getString(messageId), false, false);
		} catch (Exception e) {
		}
	}


	/**
	 * Handles NETDISCONNECT while registered between onResume and onPause. A missing "error" extra
	 * counts as 0, a Wi-Fi problem. A value of 1 comes from the poll thread.
	 */
	private BroadcastReceiver m_videoreceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			Log.d(TAG, "--------onReceive");

			int error = intent.getIntExtra("error", 0);
			if (error == 0) {
				/** wifi未连接的错误 */
				ComUtils.checkWIFI(VideoActivity_mind.this,getString(R.id.accountLayout));
				// The reconnection panel appears only when a dialog exists and is not currently
				// showing; with pd null or visible nothing happens.
				if (pd == null || pd.isShowing()) {
				} else {
					showReConnectionPanel();
				}
			} else if (error == 1) {
				/** 网络检测线程发来的错误信息 */
				if (intent.getIntExtra("pid", 0) == android.os.Process.myPid()) {
					/* 接到广播 */
					Log.i("liulihuan", "接到广播");
					/* 到此退出系统 */
					Log.i("sx_tag","---------------------->Receive Connection ERROR ");
					AlertDialog.Builder builder = new AlertDialog.Builder(
							VideoActivity_mind.this);
					builder.setMessage(R.id.pre_icon);
					// Not cancelable, so the positive button, which runs onExit, is the only way
					// out.
					builder.setCancelable(false);
					builder.setPositiveButton(VideoActivity_mind.this
							.getString(R.id.pwd),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									onExit();
								}
							});
					AlertDialog dialog = builder.create();
					dialog.show();
				}
			}
		}
	};
	private BroadcastReceiver broadcastReceiver_screen = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i(TAG, "---------------------->Receive screen off");
			onExit();
		}
	};
	/**
	 * Worker thread of the current exit; closeRunnable checks and interrupts it, and onCreate logs
	 * its state.
	 */
	Thread stopthread;
	/**
	 * Order matters here. showLoading must assign pd before the dismiss listener is set. Whichever
	 * comes first ends the sequence and triggers finish(): message 0 at the end of stopthread, or
	 * closeRunnable's closeLoading after CLOSE_TIMEOUT.
	 */
	private void onExit() {
		Global.isrun_lunxunmind = false;
		Global.sendBroadcast_off();
		showLoading(com.BeldeDor.HDPhone.R.string.tip_waiting_for_exit);
		pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Global.sendBroadcast_off();
				 VideoActivity_mind.this.finish();
			}
		});
		stopthread = new Thread(new Runnable() {

			@Override
			public void run() {
				Log.i(TAG, "---------------------->111111interfaceProxy.destroyApp()"+ Thread.currentThread().getName());
				EventManager em = EventManager.getIntance();
				em.removeHandler(eventHandler);
				stopPlayer();
				Log.i(TAG, "---------------------->222222interfaceProxy.destroyApp()"+ Thread.currentThread().getName());
				interfaceProxy.destroyApp();
				Log.i(TAG, "-------------------->interfaceProxy.destroyApp()");
				// Cancelling the timeout before posting 0 keeps closeRunnable from firing after a
				// normal shutdown.
				closeCloseTimer();
				mHandler.sendEmptyMessage(0);
			}

		});
		stopthread.start();
		startCloseTimer();
	}
	/**
	 * Ends the whole process through System.exit(0) when run.
	 */
	private Runnable closeProgressRunnable = new Runnable() {
		public void run() {
			Log.i(TAG, "------------------------------>closeProgressRunnable RUNNABLE");
			System.exit(0);
		}
	};
	/**
	 * Exit timeout: marks isCloseTimeOut so surfaceDestroyed skips stopPlayer, interrupts the
	 * worker if alive, and dismisses the dialog, whose listener then finishes the activity.
	 */
	private Runnable closeRunnable = new Runnable() {

		@Override
		public void run() {
			isCloseTimeOut = true;
			if (stopthread.isAlive()) {
				stopthread.interrupt();
			}
			Log.i(TAG,"---------------------->stopthread.isAlive():"+ stopthread.isAlive()+ stopthread.getName());
			closeLoading();
			Log.i(TAG,"---------------------->Exit App because of delay!!!");
		}
	};
	private void startCloseTimer() {
		// postDelayed takes milliseconds, so CLOSE_TIMEOUT is read as a delay in ms.
		mHandler.postDelayed(closeRunnable, ComConstants.CLOSE_TIMEOUT);
		Log.i(TAG, "---------------------->startCloseTimer");
	}
	private void closeCloseTimer() {
		mHandler.removeCallbacks(closeRunnable);
		Log.i(TAG, "---------------------->closeCloseTimer");
	}

	
	/**
	 * Dismisses only a dialog that exists and is showing; exceptions from dismissing are ignored.
	 */
	private void closeLoading() {
		try {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 创建发鼠标的线程
	 * 
	 */

	private void initthread() {
		aysHandlerThread = new HandlerThread("handler_sendkey_thread");
		// start() must come before getLooper(), which waits until the thread's looper is ready and
		// gives nothing usable for a thread never started.
		aysHandlerThread.start();// 启动线程
		m_sendControl = new keycodeinfo(aysHandlerThread.getLooper());


		 asy_handlerThread = new
				HandlerThread("handler_sendkey_thread");
		 asy_handlerThread.start();
		 mousecontrol = new MouseControler(asy_handlerThread.getLooper());

	}

	// 屏蔽轨迹球事件
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		// Returning true consumes every trackball event, so none reach the views.
		return true;
	}

	// 响应手机屏幕触摸事件,动作分发,抬起/落下/移动等
	private void touchAction(MotionEvent event) {
		// 获取action类型
		int action = event.getAction();
		int x_yuan = (int) event.getX();
		int y_yuan = (int) event.getY();
		int x = trans_x(x_yuan);
		int y = trans_y(y_yuan);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			Log.d(TAG, "--------ACTION_DOWN" + x + " " + y);
			mousecontrol.onLeftMousePress(x, y);
			break;
		case MotionEvent.ACTION_UP:
			Log.d(TAG, "--------ACTION_UP" + x + " " + y);
			mousecontrol.onLeftMouseRelease(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			Log.d(TAG, "--------ACTION_MOVE" + x + " " + y);
			mousecontrol.onLeftMouseMove(x, y);
			break;
		default:
			break;
		}
	}



	// x,1280为电视宽度
	private int trans_x(int x) {

		WindowManager m = this.getWindowManager();
		Display d = m.getDefaultDisplay();
		int height = d.getHeight();
		int width = d.getWidth();
		Log.i("liulihuan", "高：" + height + "宽：" + width);
		return (x * 1280) / (width);

	}

	// y,752为电视高度
	private int trans_y(int y) {

		WindowManager m = this.getWindowManager();
		Display d = m.getDefaultDisplay();
		int height = d.getHeight();
		int width = d.getWidth();
		Log.i("liulihuan", "高：" + height + "宽：" + width);
		return (y * 752) / height;

	}

	// 点击事件监听器
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each button sends a fixed key code through the key sender's looper: menu 0, back 1,
			// index 2, volume up 3, mute 4, channel up 5, channel down 6, volume down 7, and
			// setting 8 or 9.
			int id = v.getId();
			switch (id) {
			case com.BeldeDor.HDPhone.R.id.btn_menu:
				m_sendControl.sendKeycode(0);
				break;
			case com.BeldeDor.HDPhone.R.id.btn_back:
				m_sendControl.sendKeycode(1);
				break;
			case com.BeldeDor.HDPhone.R.id.btn_index:
				m_sendControl.sendKeycode(2);
				break;
			case com.BeldeDor.HDPhone.R.id.btn_voice_up:
				m_sendControl.sendKeycode(3);
				break;
			case com.BeldeDor.HDPhone.R.id.btn_close_voice:
				m_sendControl.sendKeycode(4);
				break;
			case com.BeldeDor.HDPhone.R.id.btn_channel_up:
				m_sendControl.sendKeycode(5);
				break;
			case com.BeldeDor.HDPhone.R.id.btn_channel_down:
				m_sendControl.sendKeycode(6);
				break;
			case com.BeldeDor.HDPhone.R.id.btn_voice_down:
				m_sendControl.sendKeycode(7);
				break;
			case com.BeldeDor.HDPhone.R.id.btn_setting:
				if (close) {
					m_sendControl.sendKeycode(9);
					close = false;
				} else {
					m_sendControl.sendKeycode(8);
					close = true;
				}
				break;

			case R.string.pref_resource_title:
			case R.string.off_network:// 重新连接
				// Reconnect cancels the panel's auto-close, re-reads the device name and sends it
				// again. There is no break, so execution continues into the next label's log
				// before its break.
				closeTimer();
				m_tvName = ComUtils.getCurrentDevice().getName();
				interfaceProxy.sendDeviceId(m_tvName);
			case R.string.sb_txt_text:// 隐藏面板
				Log.d(TAG, "-----------closescreen");

				break;
			case R.string.sb_txt_title:// 取消重新连接
				// Cancel stops the pending auto-close and closes the panel at once.
				closeTimer();
				closePopWindow();
				break;
			}
		}
	};
	/**
	 * Surface touches become mouse events. Panel touches stop the auto-close timer on press and
	 * restart it on release, with moves ignored. Returning false lets the view's own click
	 * handling still run.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int id = v.getId();
			int action = event.getAction();
			switch (id) {
			case com.BeldeDor.HDPhone.R.id.sfv_show:
				touchAction(event);
				break;
			case R.string.setup_basics_instructions:
			case R.string.setup_btn_next:
			case R.string.sb_txt_text:
				if (action == MotionEvent.ACTION_DOWN) {
					closeTimer();
				} else if (MotionEvent.ACTION_MOVE != action) {
					/** 重新计时 */
					reStartTimer();

				}
				break;
			}
			return false;
		}
	};

	/**
	 * @描述 : 显示重新连接面板
	 **/
	private void showReConnectionPanel() {
		// 如果已经创建则先关闭
		closePopWindow();
		// 重新创建控件及相关事件
		RelativeLayout popView = (RelativeLayout) LayoutInflater.from(this).inflate(com.BeldeDor.HDPhone.R.layout.re_connection_panel, null);
		btnReConnection = (Button) popView.findViewById(R.string.off_network);
		lbNoConnection = (TextView) popView.findViewById(R.string.summary_auto_login);
		lbState = (TextView) popView.findViewById(R.string.summary_cancel_share_dir);
		imgDiv = (ImageView) popView.findViewById(R.string.welcome);
		pbSearch = (ProgressBar) popView.findViewById(R.string.summary_welcome);
		btnReConnection.setOnClickListener(clickListener);

		showReConnectionUI();
		// 面板布局
		mPopupWindow = new PopupWindow(popView,(int) res.getDimension(com.BeldeDor.HDPhone.R.dimen.devices_panel_width),(int) res.getDimension(com.BeldeDor.HDPhone.R.dimen.devices_panel_height));
		mPopupWindow.setAnimationStyle(com.BeldeDor.HDPhone.R.style.PopupAnimation);
		mPopupWindow.setFocusable(true);
		// With outside touch enabled, the popup needs a background drawable so that touches
		// outside it can dismiss it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.showAtLocation((View) findViewById(R.string.pref_port_dialogtitle),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,(int) res.getDimension(com.BeldeDor.HDPhone.R.dimen.devices_panel_offset_2_y));
	}

	private void showReConnectionUI() {
		// 按钮
		btnReConnection.setVisibility(View.VISIBLE);
		lbNoConnection.setVisibility(View.VISIBLE);
		pbSearch.setVisibility(View.GONE);
		imgDiv.setVisibility(View.GONE);
		// label
		lbState.setText(res.getString(R.id.login_title));
	}
	/**
	 * The field is nulled only after a dismiss; a panel that is not showing keeps its reference.
	 */
	private void closePopWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	/**
	 * @描述 : 超时后关闭重新连接面板
	 **/
	Runnable closePopWindowRunnable = new Runnable() {
		@Override
		public void run() {
			closePopWindow();// 关闭重新连接面板
		}
	};
	public void closeTimer() {
		mHandler.removeCallbacks(closePopWindowRunnable);
	}
	private void startTimer() {
		mHandler.postDelayed(closePopWindowRunnable, 3000);
	}
	/**
	 * Removing before re-posting keeps only one countdown pending. A release at time t closes the
	 * panel at t+3000 ms unless another touch comes first.
	 */
	private void reStartTimer() {
		closeTimer();
		startTimer();
	}
	/**
	 * 
	 * @描述 : 播放电视投过来的视频
	 **/
	private void startPlayer() {
		if (mSurfaceHolder != null) {
			String target = ComUtils.getCurrentDevice().getIp();

			try {
				mMediaPlayer = LibHMP.getInstance();
				Log.d(TAG,"-------------------------------->mMediaPlayer.getInstance()");
			} catch (LibHMPException e) {
				e.printStackTrace();
				return;
			}

			String location = new String("tcp://" + target + ":" + 60021);
			mMediaPlayer.readMedia(location, false);
			Log.d(TAG, "-------------------------------->mMediaPlayer.readMedia(location:"+ location + ", false)");
			Rect r = mSurfaceHolder.getSurfaceFrame();
			Log.e(TAG,"surfaceCreated:left," + r.left + ",right," + r.right+ ",top," + r.top + ",bottom," + r.bottom);
			// Frame size is kept for the resize event, while the display metrics below are passed
			// to attachSurface.
			mWindowHeight = r.bottom - r.top;
			mWindowWidth = r.right - r.left;
			// 自已取屏幕高宽
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int width = metric.widthPixels; // 屏幕宽度（像素）
			int height = metric.heightPixels;

			mMediaPlayer.attachSurface(mSurfaceHolder.getSurface(),VideoActivity_mind.this, width, height);
			Log.d(TAG,"-------------------------------->mMediaPlayer.attachSurface(holder.getSurface(), MainActivity.this,width, height)");

		}
	}

	/**
	 * @描述 : 视频播放前预操作 ，
	 **/
	private void prepareStartPlayer() {
		new Thread() { 
			public void run() {
				String target = ComUtils.getCurrentDevice().getIp();

				interfaceProxy.sendDeviceId(target);
				Log.i(TAG,"-------------------->interfaceProxy.sendDeviceId(target:"+ target + ")");
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				interfaceProxy.beginPlay();
				Log.i(TAG, "-------------------->interfaceProxy.beginPlay()");
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				checkPlayerState();
				mHandler.sendEmptyMessage(51);
			};
		}.start();
	}

	/**
	 * 如果网络断了，则发送网络错误广播进行处理
	 */
	private void checkPlayerState() {
		Global.isrun_lunxunmind = true;

		Log.i(TAG, "---------------------->checkPlayerState()");
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (Global.isrun_lunxunmind) {
					Log.i(TAG,"---------------------->interfaceProxy.checkNetStatus:"+ interfaceProxy.checkNetStatus());
					if (interfaceProxy.checkNetStatus()) {

						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					} else {
						Log.i(TAG, "---------------------->checkNetStatus Error");
						Global.isrun_lunxunmind = false;
						/** 发送网络错误广播 **/
						Intent it = new Intent("NETDISCONNECT");
						it.putExtra("error", 1);
						it.putExtra("pid", android.os.Process.myPid());
						His_MultiScreenApplication.getAppContext().sendBroadcast(it);
						break;
					}
				}
			}
		}).start();

	}
	/**
	 * The remote side is told to stop first. Local stop and detach happen only if startPlayer got
	 * a player instance.
	 */
	private void stopPlayer() {

		prepareStopPlayer();
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			Log.d(TAG, "-------------------------------->mMediaPlayer.stop()");
			mMediaPlayer.detachSurface();
			Log.d(TAG,"-------------------------------->mMediaPlayer.detachSurface()");
		}
	}
	/**
	 * @描述 : 停止播放前预操作
	 **/
	private void prepareStopPlayer() {
		interfaceProxy.stopPlay();
		Log.i(TAG, "-------------------->interfaceProxy.stopPlay()");
	}

	/**
	 * Hiding the SurfaceView in onStop destroys its surface, and showing it in onResume creates a
	 * new one. Each trip to the background therefore stops playback and later re-runs the 50 then
	 * 51 start sequence.
	 */
	private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
			Log.i(TAG, "---------------------->[surfaceChanged]");
		}
		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			Log.i(TAG, "---------------------->[surfaceCreated]");
			mSurfaceHolder = holder;

			if (!iskill) {
				mHandler.sendEmptyMessage(50);
			}
		}
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			Log.i(TAG, "---------------------->[surfaceDestroyed]");
			if (!isCloseTimeOut) {
				stopPlayer();
			}
		}
	};

	/**
	 * Registers KillcontrolbymindReceiver for the MultiScreen_Over_little action; onDestroy
	 * unregisters it.
	 */
	private void registreceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.MultiScreen_Over_little");
		killcontrolbymindreceiver = new KillcontrolbymindReceiver();
		registerReceiver(killcontrolbymindreceiver, filter);
		Log.i("liulihuan", "注册成功！");
	}
	/**
	 * On the kill broadcast it clears the pad-to-TV state, sends a stop log, and sets iskill so
	 * resume and surface creation no longer restart anything. It then runs the normal exit.
	 */
	private class KillcontrolbymindReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("liulihuan", "remote  receive kill_MultiScreen");
			ComUtils.setPad2tvState(false);
			PsLogServiceInterface.sendLogToServerStop();
			iskill = true;
			onExit();
		}
	}

	/**
	 * Stores the video size and raises event 1792 through EventManager. Handlers added there,
	 * including eventHandler, then apply the size on their own thread.
	 */
	public void setSurfaceSize(int width, int height) {
		Log.e(TAG,"setSurfaceSize begin");
		mVideoHeight = height;
		mVideoWidth = width;
		// 1792: MediaPlayerSurfaceResize
		EventManager.sendMessage(1792);
		Log.e(TAG,"setSurfaceSize end");
	}



	/**
	 * Reads the int "event" from the message bundle. 260, 261, 262 and 265 are only logged; any
	 * unknown code logs "Event not handled". The handler is created with the activity on the main
	 * thread, so the resize touches views on that thread.
	 */
	private Handler eventHandler = new Handler() {
		public void handleMessage(Message inputMessage) {
			switch (inputMessage.getData().getInt("event")) {
			case 260:
				Log.i(TAG, "MediaPlayerPlaying");
				break;
			case 261:
				Log.i(TAG, "MediaPlayerPaused");
				break;
			case 262:
				Log.i(TAG, "MediaPlayerStopped");
				break;
			case 265:
				Log.i(TAG, "MediaPlayerEndReached");
				break;
			case 1792:

				Log.i(TAG, "MediaPlayerSurfaceResize");
				Log.e(TAG, "EventManager.MediaPlayerSurfaceResize begin");
				// The buffer takes the video size from setSurfaceSize, while the view's layout
				// takes the frame size saved in startPlayer. Both stay 0 until those have run.
				mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
				ViewGroup.LayoutParams lp = mSurface.getLayoutParams();
				lp.width = mWindowWidth;
				lp.height = mWindowHeight;
				mSurface.setLayoutParams(lp);
				mSurface.invalidate();
				Log.e(TAG, "EventManager.MediaPlayerSurfaceResize end");
				break;
			default:
				Log.e(TAG, "Event not handled");
				break;
			}

		}
	};
}
