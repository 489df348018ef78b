/*
 * Plays a live video stream from the currently selected TV on a full-screen landscape SurfaceView
 * and overlays popup panels that send remote-control keys or switch the TV input source. Creating
 * the surface posts message 50 to mHandler. A worker thread then tells interfaceProxy the device
 * and source, starts playback and network polling, and posts 51. The 51 handler closes the loading
 * dialog, shows the control panel and attaches LibHMP to a TCP stream from the TV. Exit goes
 * through onExit, whose loading dialog finishes the activity when dismissed. The flag
 * Global.isrunlunxun_tv2pad is shared between the polling thread and the lifecycle methods that
 * stop it.
 */
package com.BeldeDor.TV2Pad.TV2pad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BeldeDor.His_MultiScreenApplication;
import com.BeldeDor.HisenseService.PsLogServiceInterface;
import com.BeldeDor.TV2Pad.TV2pad.keycode.keycodeinfo;
import com.BeldeDor.TV2Pad.adapter.SourceAdapter2;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every UI callback, receiver and Handler here runs on the main thread, except the key-sending
 * looper and the threads started in onExit, prepareStartPlayer and checkPlayerState.
 */
public class VideoActivity_tv2pad extends Activity {
	private PopupWindow mPopupWindow;
	private ListView lvSource;
	private String m_tvName = "";
	private ProgressDialog pd;
	private Button btnReConnection;
	private TextView lbNoConnection, lbState;
	private ImageView imgDiv;
	private ProgressBar pbSearch;
	private static Resources res;
	private DeviceTypeVO currentDevice;
	/**
	 * Decides whether the channel buttons appear in the control panel; recomputed by
	 * setControlState from sourceName.
	 */
	private boolean isShowChannelControl = false;
	/**
	 * Input source value sent to the TV by interfaceProxy.sendAccessWay; -1 means nothing was
	 * loaded from preferences yet.
	 */
	private int m_source = -1;
	private String sourceName = "";
	private String playerType = "";
	/**
	 * Main-thread handler built in initHandler; it must exist before surfaceCreated, onExit or any
	 * timer method runs, since they all post to it.
	 */
	private Handler mHandler;
	/**
	 * Set only by closeRunnable, so that a forced close skips stopPlayer in surfaceDestroyed.
	 */
	private boolean isCloseTimeOut = false;
	/**
	 * Set by the kill broadcast; afterwards surfaceCreated no longer starts playback and onResume
	 * no longer registers the network receiver.
	 */
	private boolean iskill = false;
	/**
	 * Makes sure onPause unregisters m_videoreceiver only after onResume actually registered it.
	 */
	private boolean isVideoReceiverRegistered = false;
	/**
	 * Rows for the source list adapter, rebuilt by setDate2 each time the source panel opens.
	 */
	private ArrayList<Map<String, Object>> mDate;
	FileInputStream mFis;

	/**
	 * 视频大小
	 */
	private int mVideoHeight;
	/**
	 * Video size given to setSurfaceSize and used as the surface buffer size on the resize event.
	 */
	private int mVideoWidth;

	/**
	 * Created in init, acquired in onResume and released in onPause, so the screen stays bright
	 * only while the activity is in front.
	 */
	private PowerManager.WakeLock mWakeLock;
	private SurfaceView mSurface;
	private SurfaceHolder mSurfaceHolder;
	private LibHMP mMediaPlayer;
	// 窗口大小
	private int mWindowHeight = 0;
	/**
	 * Size of the surface frame, measured in startPlayer and applied to the SurfaceView layout on
	 * the resize event.
	 */
	private int mWindowWidth = 0;
	private static final String TAG = "sx_tag";

	/**
	 * Handles the NETDISCONNECT broadcast. The int extra "error" selects the case, and a missing
	 * extra counts as 0.
	 */
	private BroadcastReceiver m_videoreceiver = new BroadcastReceiver() { // wifi意外关闭是接收广播作出处理
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i(TAG, "---------------------->Receive m_videoreceiver");
			// Error 0: after the Wi-Fi check, a reconnection panel is shown, but only when a
			// loading dialog exists and is not currently showing.
			if (intent.getIntExtra("error", 0) == 0) { // 网络意外断开
				// 网络检测
				ComUtils.checkWIFI(VideoActivity_tv2pad.this, getString(R.id.accountLayout));
				if (pd != null && !pd.isShowing()) {
					showReConnectionPanel();
				}

			} else if (intent.getIntExtra("error", 0) == 1) { // 连接失败
				// Error 1 comes from checkPlayerState with this process id; broadcasts from other
				// processes are ignored. The dialog cannot be cancelled, so its button is the only
				// way out, and that button exits.
				if (intent.getIntExtra("pid", 0) == Process.myPid()) {
					Log.i(TAG, "---------------------->Receive Connection ERROR ");
					AlertDialog.Builder builder = new AlertDialog.Builder(VideoActivity_tv2pad.this);
					builder.setMessage(R.id.pre_icon);
					builder.setCancelable(false);
					builder.setPositiveButton(getString(R.id.pwd), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							onExit();
						}
					});
					AlertDialog dialog = builder.create();
					dialog.show();

				}
			} else if (intent.getIntExtra("error", 0) == 2) {// 未搜索到设备
				Toast.makeText(
						His_MultiScreenApplication.getAppContext(),
						ComUtils.getString(com.BeldeDor.HDPhone.R.string.tip_no_device_found),
						1).show();
			}
		}
	};

	/**
	 * Any screen-off event ends the session through the normal exit path.
	 */
	private BroadcastReceiver broadcastReceiver_screen = new BroadcastReceiver() { // 屏幕灭时接收广播作出处理

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i(TAG, "---------------------->Receive screen off");
			onExit();
		}

	};

	private Runnable closeProgressRunnable = new Runnable() {
		@Override
		public void run() {
			Log.i(TAG, "------------------------------>closeProgressRunnable RUNNABLE");
			System.exit(0);
		}
	};

	/**
	 * Fallback for onExit. If interfaceProxy.destroyApp has not returned within
	 * ComConstants.CLOSE_TIMEOUT, this dismisses the loading dialog anyway, and the dismiss
	 * listener then finishes the activity.
	 */
	private Runnable closeRunnable = new Runnable() {
		@Override
		public void run() {
			isCloseTimeOut = true;
			closeLoading();
			Log.i(TAG, "---------------------->Exit App because of delay!!!");
		}
	};

	private HandlerThread mHandlerThread = null;
	/**
	 * Stays null when no device was found, because initAsynHandler runs only in that branch.
	 */
	private keycodeinfo m_sendControl = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// init must run first, because it creates mHandler and may already start exiting; the two
		// receivers registered next are unregistered in onDestroy.
		super.onCreate(savedInstanceState);
		Log.i(TAG, "---------------------->[onCreate]");

		setContentView(com.BeldeDor.HDPhone.R.layout.video_activity);
		this.init();
		registreceiver();
		registerScreenBC();
		// Paired with Global.sendBroadcast_off, which is called in onExit and again in onDestroy.
		Global.sendBroadcast_on();
	}

	/**
	 * Unregistered in onDestroy; registering it twice would need a second unregister.
	 */
	private void registerScreenBC() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(broadcastReceiver_screen, filter);
	}

	/**
	 * 初始化
	 */
	private void init() {

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);

		// Registers eventHandler for player events; onExit removes it again.
		EventManager em = EventManager.getIntance();
		em.addHandler(eventHandler);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
		interfaceProxy.initApp();
		Log.i(TAG, "---------------------->interfaceProxy.initApp()");

		currentDevice = ComUtils.getCurrentDevice();

		// With no device, only mHandler is created, because onExit needs it for its loading dialog
		// and timer. The surface, its callback and the key thread are never set up, so mSurface
		// stays null.
		if (hasCurrentDevice() == false) { // 没有获取到当前选定的TV设备
			Log.i(TAG, ">>>>>>>>>>>>>>>>>>Con't find Des devices>>>>>>>>>>>>>>>>>>>>>>>");
			initHandler();
			onExit();
		} else {
			Log.i(TAG, ">>>>>>>>>>>>>>>>>>Find Des devices>>>>>>>>>>>>>>>>>>>>>>>");
			initViews();
			initAsynHandler();

			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/**
	 * 创建发送键值的线程
	 */
	private void initAsynHandler() {
		// Keys are sent on this dedicated looper thread, not the UI thread; onDestroy quits it.
		mHandlerThread = new HandlerThread("handler_sendkey_thread");
		mHandlerThread.start();
		m_sendControl = new keycodeinfo(mHandlerThread.getLooper());
	}

	private boolean hasCurrentDevice() {
		boolean result = false;
		// A null device or an empty name counts as no device. Only a valid device fills m_tvName
		// and playerType.
		if (currentDevice == null || currentDevice.getName().equals("")) {
			ComUtils.toast(this, ComUtils.getString(com.BeldeDor.HDPhone.R.string.tip_no_device_found));
		} else {
			result = true;
			m_tvName = currentDevice.getName();
			playerType = currentDevice.getPlayerType();
			Log.i(TAG, ">>>>>>>>>>>>>>current tv_name:>>>>>>>>>>>>>>>>" + m_tvName);
			Log.i(TAG, ">>>>>>>>>>>>>>current playerType:>>>>>>>>>>>>>>>>" + playerType);
		}
		return result;
	}

	private void initViews() {

		// Kept in a static field for the panel methods that read dimensions and strings.
		res = getResources();

		initHandler();

		// The last chosen source is kept in these preferences by the source list click handler.
		SharedPreferences tvInfo = getSharedPreferences("Hisense_SP", Context.MODE_PRIVATE);

		// 获取默认的输入源信息
		sourceName = tvInfo.getString("sourceName", "");
		m_source = tvInfo.getInt("sourceValue", -1);

		Log.i(TAG, ">>>>>>>>>>>>>>>>>>SharedPreferences sourceName:>>>>>>>>>>>>>>>>>>>>>>>" + sourceName);
		Log.i(TAG, ">>>>>>>>>>>>>>>>>>SharedPreferences m_source:>>>>>>>>>>>>>>>>>>>>>>>" + m_source);

		// If either saved key is missing, the first entry of the device's source list is used
		// instead. With an empty list, sourceValue stays "", Integer.valueOf throws, and m_source
		// becomes 0.
		if ((m_source == -1 || "".equals(sourceName)) && ComUtils.getCurrentDevice() != null) // 如果SharedPreferences中没有默认值
		{
			String sourceValue = "";
			List<Map<String, String>> list = ComUtils.getCurrentDevice().getSourceDesp();
			if (list.size() > 0) {
				sourceValue = list.get(0).get("sourceValue");
				sourceName = ComUtils.transformFormat(list.get(0).get("sourceName"));
			}

			try {
				m_source = Integer.valueOf(sourceValue);
			} catch (Exception e) {
				m_source = 0;
			}

			Log.i(TAG, "------------------------->defautl source value:" + m_source);
			Log.i(TAG, "------------------------->defautl source name:" + sourceName);

		}

		// Tapping the video brings up the control panel through clickListener.
		mSurface = (SurfaceView) findViewById(com.BeldeDor.HDPhone.R.id.sfv_show);
		// 添加点击事件
		mSurface.setOnClickListener(clickListener);

		mSurfaceHolder = mSurface.getHolder();
		mSurfaceHolder.setFormat(PixelFormat.RGBX_8888); // 设置渲染
		// Playback starts from this callback, not from onCreate, because the player needs a live
		// surface.
		mSurfaceHolder.addCallback(mSurfaceCallback);
	}

	/**
	 * 视频播控制回调处理
	 */
	private Handler eventHandler = new Handler() { // 事件接收处理
		// Events arrive from EventManager with their code in the bundle key "event"; codes 260–265
		// are only logged.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.getData().getInt("event")) {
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
				// Code 1792 is posted by setSurfaceSize. The buffer gets the video size while the
				// view is laid out at the window size measured in startPlayer, so the video is
				// scaled to fill the frame.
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

	private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			Log.i(TAG, "---------------------->[surfaceChanged]");

		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			Log.i(TAG, "---------------------->[surfaceCreated]");

			// Keeps the holder current, since a recreated surface may hand in a new holder.
			mSurfaceHolder = holder;

			// Each surface creation, including the one after onResume makes the view visible
			// again, restarts the whole start sequence unless the activity was killed.
			if (iskill != true) {
				mHandler.sendEmptyMessage(50);
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			Log.i(TAG, "---------------------->[surfaceDestroyed]");
			// A forced close by closeRunnable skips stopPlayer here.
			if (!isCloseTimeOut) {
				stopPlayer();
			}
		}
	};

	/**
	 * Channel controls are shown only when sourceName matches the ATV or DTV label, compared
	 * without case; any other name, including "", hides them.
	 */
	private void setControlState() {
		if (ComUtils.getString(com.BeldeDor.HDPhone.R.string.ATV_ICON_INDEX_CN).equalsIgnoreCase(sourceName) ||
				ComUtils.getString(com.BeldeDor.HDPhone.R.string.DTV_ICON_INDEX_CN).equalsIgnoreCase(sourceName)) {
			isShowChannelControl = true;
		} else {
			isShowChannelControl = false;
		}
		Log.i(TAG, "--------------------->isShowChannelControl:" + isShowChannelControl);
	}

	/**
	 * Message 0 comes from the exit thread, 50 from surfaceCreated and 51 from prepareStartPlayer
	 * once the TV side has started.
	 */
	private void initHandler() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					closeLoading();
					break;
				case 50:
					showLoading(com.BeldeDor.HDPhone.R.string.tip_prepare_player);
					// showLoading must come before the worker thread starts, so that message 51
					// later has a dialog to close.
					prepareStartPlayer();
					break;
				case 51:
					closeLoading();
					setControlState();
					showControlPanel();
					startPlayer();
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Guarded by isHeld so that repeated resumes never acquire the lock twice.
		if (mWakeLock != null && !mWakeLock.isHeld())
			mWakeLock.acquire();
		Log.i(TAG, "---------------------->[onResume]");

		// Once killed, the activity stops listening for network errors, since it is already
		// exiting.
		if (iskill == false) {
			if (mSurface != null) {
				mSurface.setVisibility(View.VISIBLE);
			}
			IntentFilter filter_dynamic = new IntentFilter();
			filter_dynamic.addAction("NETDISCONNECT");
			registerReceiver(m_videoreceiver, filter_dynamic);
			isVideoReceiverRegistered = true;
		}

	}

	@Override
	protected void onStart() {
		Log.e(TAG, "onStart");
		super.onStart();
		// 全屏
		if (Build.VERSION.SDK_INT >= 11 && mSurface != null) {
			mSurface.setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "---------------------->[onStop]");

		// Hiding the SurfaceView releases its surface, which calls surfaceDestroyed and stops
		// playback. Clearing the flag ends the polling loop in checkPlayerState.
		if (mSurface != null) {
			mSurface.setVisibility(View.GONE);
		}
		Global.isrunlunxun_tv2pad = false;// 停止网络状态轮询
	}

	@Override
	protected void onPause() {
		Log.i(TAG, "---------------------->[onPause]");

		// Releases the lock taken in onResume, with the same isHeld guard.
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
	public void onBackPressed() { // 处理事件

		// Back does not finish directly; it goes through the same exit sequence as the other exit
		// paths.
		onExit();
	}

	@Override
	protected void onDestroy() {
		// Unregisters both receivers from onCreate and stops the key thread. The polling flag and
		// off/over broadcasts are repeated in case onExit did not run.
		super.onDestroy();
		Toast.makeText(His_MultiScreenApplication.getAppContext(), ComUtils.getString
				(R.id.wifi_btn_connection),
				1).show();// Toast.LENGTH_LONG
		Global.isrunlunxun_tv2pad = false;
		Global.sendBroadcast_off();
		Global.sendBroadcast_over();
		unregisterReceiver(killTV2padreceiver);// 反注册
		unregisterReceiver(broadcastReceiver_screen);// 反注册
		if (mHandlerThread != null) {
			mHandlerThread.quit();
		}
		Log.i(TAG, "---------------------->[onDestroy]");
	}

	/**
	 * Any earlier dialog is dismissed first, so only one loading dialog shows at a time. The new
	 * one cannot be cancelled. If show throws, pd keeps its previous value.
	 */
	private void showLoading(int tipResId) {
		closeLoading();

		try {
			pd = ProgressDialog.show(this, "", ComUtils.getString(tipResId), false, false);
		} catch (Exception e) {
		}
	}

	/**
	 * The order matters. Polling and event delivery stop first; then the dialog's dismiss listener
	 * finishes the activity. destroyApp runs on a background thread, and when it returns it
	 * cancels the timer and posts message 0, which dismisses the dialog. The timer is the fallback
	 * if destroyApp does not return.
	 */
	private void onExit() {
		Global.sendBroadcast_off();
		Global.isrunlunxun_tv2pad = false;// 停止网络状态轮询
		EventManager.getIntance().removeHandler(eventHandler);

		showLoading(com.BeldeDor.HDPhone.R.string.tip_waiting_for_exit);
		// 获取关闭进度框时的信息
		pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});

		new Thread(new Runnable() {
			@Override
			public void run() {
				interfaceProxy.destroyApp();
				Log.i(TAG, "---------------------->interfaceProxy.destroyApp()");
				closeCloseTimer();
				mHandler.sendEmptyMessage(0);
			}
		}).start();

		startCloseTimer();
	}

	private void startCloseTimer() {
		// closeRunnable fires after ComConstants.CLOSE_TIMEOUT unless closeCloseTimer removes it
		// first.
		mHandler.postDelayed(closeRunnable, ComConstants.CLOSE_TIMEOUT);
		Log.i(TAG, "---------------------->startCloseTimer");
	}

	private void closeCloseTimer() {
		mHandler.removeCallbacks(closeRunnable);
		Log.i(TAG, "---------------------->closeCloseTimer");
	}

	/**
	 * Exceptions from dismiss are swallowed, so calling this with no dialog, or one already gone,
	 * does nothing.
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
	 * Tracks the power toggle: it starts false, so the first press sends key 2 and the next sends
	 * key 5.
	 */
	private boolean close = false;
	private View.OnClickListener clickListener = new View.OnClickListener() { // 监听处理
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Handles the controls of all three popup panels plus the surface itself, keyed by
			// view id; unmatched ids, such as the inner control panels, do nothing.
			switch (id) {
			case R.string.sb_txt_text:
				if (close) {
					m_sendControl.sendKeycode(5);// TV打开
					close = false;
				} else {
					m_sendControl.sendKeycode(2);// TV关闭
					close = true;
				}
				break;
			case R.string.setup_btn_next: // 节目加
				m_sendControl.sendKeycode(0);
				break;
			case R.string.setup_basics_instructions: // 节目减
				m_sendControl.sendKeycode(1);
				break;
			case R.string.setup_basics_password_hint: // 音量加
				Log.d("liuqi", "-------------voice_up_2");
				m_sendControl.sendKeycode(3);
				break;
			case R.string.setup_btn_manual: // 音量减
				m_sendControl.sendKeycode(4);
				break;
			case R.string.off_network: // 点击重连
				// Each panel action first cancels the 3-second auto-close, so the new panel is not
				// closed by the old timer.
				closeTimer();// 释放自动关闭资源
				m_tvName = currentDevice.getName();
				showSourceSelectPanel(false);
				break;
			case R.string.pref_resource_title: // 选择信号源
				closeTimer();// 释放自动关闭资源
				m_tvName = currentDevice.getName();
				showSourceSelectPanel(true);
				break;
			case R.string.sb_txt_title: // 关闭二级菜单
				closeTimer();// 释放自动关闭资源
				closePopWindow();
				break;

			// A tap on the video reopens the control panel, which restarts its auto-close timer.
			case com.BeldeDor.HDPhone.R.id.sfv_show: // 显示控制面板
				showControlPanel();
				break;
			}
		}
	};

	/**
	 * Handles the action registered in registreceiver. Setting iskill before onExit stops a later
	 * surfaceCreated or onResume from starting again.
	 */
	private class KillTV2padReceiver extends BroadcastReceiver { // 关闭视频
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
	 * Touching a key button holds the panel open. DOWN cancels the auto-close timer, MOVE is
	 * ignored, and UP or CANCEL restarts the 3-second countdown. Returning false lets the click
	 * still reach clickListener.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			int id = v.getId();
			int action = event.getAction();
			switch (id) {
			case R.string.sb_txt_text:
			case R.string.setup_btn_next:
			case R.string.setup_basics_instructions:
			case R.string.setup_basics_password_hint:
			case R.string.setup_btn_manual:
				if (action == MotionEvent.ACTION_DOWN) {
					closeTimer();
				} else if (MotionEvent.ACTION_MOVE != action) {
					reStartTimer();
				}
				break;
			}
			return false;
		}
	};

	/**
	 * Posted by startTimer to close whichever popup is current when it fires.
	 */
	Runnable closePopWindowRunnable = new Runnable() {
		@Override
		public void run() {
			closePopWindow();
		}
	};

	/**
	 * Rebuilds the full-screen control overlay. The volume panel is always visible, while the
	 * channel panel and its buttons are wired only when isShowChannelControl is set. Clicking the
	 * blank area closes the panel.
	 */
	private void showControlPanel() {
		closePopWindow(); // 关闭上一次的二级菜单
		RelativeLayout popLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.itemdevice, null);
		if (isShowChannelControl) { // 显示相关的图标
			popLayout.findViewById(R.string.setup_welcome).setVisibility(View.VISIBLE);
			popLayout.findViewById(R.string.setup_basics_address_hint).setVisibility(View.VISIBLE);
		} else {
			popLayout.findViewById(R.string.setup_welcome).setVisibility(View.GONE);
			popLayout.findViewById(R.string.setup_basics_address_hint).setVisibility(View.VISIBLE);
		}

		RelativeLayout blankPanel = (RelativeLayout) popLayout.findViewById(R.string.sb_txt_title);
		if (isShowChannelControl) {// 显示相关的图标
			LinearLayout controlInnerPanel1 = (LinearLayout) popLayout.findViewById(R.string.setup_welcome);
			LinearLayout controlInnerPanel2 = (LinearLayout) popLayout.findViewById(R.string.setup_basics_address_hint);
			ImageView closeScreen = (ImageView) popLayout.findViewById(R.string.sb_txt_text);
			ImageView channelUp = (ImageView) popLayout.findViewById(R.string.setup_btn_next); // 节目加
			ImageView channelDown = (ImageView) popLayout.findViewById(R.string.setup_basics_instructions); // 节目减
			ImageView voiceUp = (ImageView) popLayout.findViewById(R.string.setup_basics_password_hint); // 音量加
			ImageView voiceDown = (ImageView) popLayout.findViewById(R.string.setup_btn_manual); // 音量减
			ImageView imgSetting = (ImageView) popLayout.findViewById(R.string.pref_resource_title); // 信号源选择
			closeScreen.setOnClickListener(clickListener);
			channelUp.setOnClickListener(clickListener);
			channelDown.setOnClickListener(clickListener);
			imgSetting.setOnClickListener(clickListener);
			voiceUp.setOnClickListener(clickListener);
			voiceDown.setOnClickListener(clickListener);
			blankPanel.setOnClickListener(clickListener);
			controlInnerPanel1.setOnClickListener(clickListener);
			controlInnerPanel2.setOnClickListener(clickListener);
			voiceUp.setOnTouchListener(onTouchListener);
			voiceDown.setOnTouchListener(onTouchListener);
			channelUp.setOnTouchListener(onTouchListener);
			channelDown.setOnTouchListener(onTouchListener);
		} else {
			LinearLayout controlInnerPanel2 = (LinearLayout) popLayout.findViewById(R.string.setup_basics_address_hint);
			ImageView closeScreen = (ImageView) popLayout.findViewById(R.string.sb_txt_text);
			ImageView voiceUp = (ImageView) popLayout.findViewById(R.string.setup_basics_password_hint); // 音量加
			ImageView voiceDown = (ImageView) popLayout.findViewById(R.string.setup_btn_manual); // 音量减
			ImageView imgSetting = (ImageView) popLayout.findViewById(R.string.pref_resource_title); // 信号源选择
			closeScreen.setOnClickListener(clickListener);
			imgSetting.setOnClickListener(clickListener);
			voiceUp.setOnClickListener(clickListener);
			voiceDown.setOnClickListener(clickListener);
			blankPanel.setOnClickListener(clickListener);
			controlInnerPanel2.setOnClickListener(clickListener);
			voiceUp.setOnTouchListener(onTouchListener);
			voiceDown.setOnTouchListener(onTouchListener);
		}

		// Full screen and focusable, with a background drawable set so outside touches and back
		// work on a PopupWindow.
		mPopupWindow = new PopupWindow(popLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);

		// 等待根视图完成布局后再显示弹窗
		Runnable showPopWindowRunnable = new Runnable() {
			@Override
			public void run() {
				if (findViewById(R.string.pref_port_dialogtitle) != null &&
						findViewById(R.string.pref_port_dialogtitle).getHeight() > 0 &&
						findViewById(R.string.pref_port_dialogtitle).getWidth() > 0) {
					if (mPopupWindow != null) {
						mPopupWindow.showAtLocation((View) findViewById(R.string.pref_port_dialogtitle),
								Gravity.LEFT | Gravity.TOP, 0, 0);
					}
					mHandler.removeCallbacks(this);
					reStartTimer();
				} else {
					mHandler.postDelayed(this, 5);
				}
			}
		};

		mHandler.postDelayed(showPopWindowRunnable, 0);
	}

	/**
	 * Opens a centred list of the device's sources; this panel has no auto-close timer. The flag
	 * parameter is not read here.
	 */
	private void showSourceSelectPanel(boolean isValidityMask) {
		closePopWindow(); // 关闭上一次的二级菜单

		LinearLayout popLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(com.BeldeDor.HDPhone.R.layout.select_source_panel, null);

		lvSource = (ListView) popLayout.findViewById(R.string.modify_password);
		lvSource.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				closePopWindow();
				TextView indexView = (TextView) view.findViewById(com.BeldeDor.HDPhone.R.id.hid_source_index);
				TextView nameView = (TextView) view.findViewById(com.BeldeDor.HDPhone.R.id.lb_source_name);
				// A row whose index text does not parse selects source 0.
				int index = 0;
				try {
					index = Integer.valueOf(indexView.getText().toString());
				} catch (Exception e) {
				}

				m_source = index;
				sourceName = nameView.getText().toString();

				// 保存到SharedPreferences
				SharedPreferences tvInfo = getSharedPreferences("Hisense_SP", Context.MODE_PRIVATE);
				// Both keys are saved so initViews restores this choice on the next start.
				tvInfo.edit().putInt("sourceValue", m_source).commit();
				tvInfo.edit().putString("sourceName", sourceName).commit();

				Log.i(TAG, ">>>>>>>>>>>>>>>>>>select sourceName:>>>>>>>>>>>>>>>>>>>>>>>" + sourceName);
				Log.i(TAG, ">>>>>>>>>>>>>>>>>>select m_source:>>>>>>>>>>>>>>>>>>>>>>>" + m_source);
				setControlState();
				Log.i(TAG, "-------------------->interfaceProxy.sendAccessWay(m_source:" + m_source + ")");

				// The visibility is toggled off and on. If the surface is recreated,
				// surfaceCreated reruns the start sequence, now sending the new m_source.
				if (mSurface != null) {
					mSurface.setVisibility(View.GONE);
					mSurface.setVisibility(View.VISIBLE);
				}
			}
		});

		SourceAdapter2 sourceAdapter = new SourceAdapter2(popLayout.getContext());
		// setDate2 must run before setDate, since it builds the list marking the current m_source.
		setDate2();
		sourceAdapter.setDate(mDate);
		lvSource.setAdapter(sourceAdapter);

		mPopupWindow = new PopupWindow(popLayout,
				(int) res.getDimension(com.BeldeDor.HDPhone.R.dimen.source_panel_width),
				(int) res.getDimension(com.BeldeDor.HDPhone.R.dimen.source_panel_height));
		mPopupWindow.setAnimationStyle(com.BeldeDor.HDPhone.R.style.PopupAnimation);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		// The popup is anchored to the same root view as the control panel, but without the layout
		// wait.
		mPopupWindow.showAtLocation((View) findViewById(R.string.pref_port_dialogtitle), Gravity.CENTER, 0, 0);
	}

	/**
	 * Shown by m_videoreceiver on network loss. Its button reuses the click case that opens the
	 * source panel.
	 */
	private void showReConnectionPanel() {
		closePopWindow(); // 关闭上一次的二级菜单
		RelativeLayout popLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
				com.BeldeDor.HDPhone.R.layout.re_connection_panel, null);
		btnReConnection = (Button) popLayout.findViewById(R.string.off_network);
		lbNoConnection = (TextView) popLayout.findViewById(R.string.summary_auto_login);
		lbState = (TextView) popLayout.findViewById(R.string.summary_cancel_share_dir);
		imgDiv = (ImageView) popLayout.findViewById(R.string.welcome);
		pbSearch = (ProgressBar) popLayout.findViewById(R.string.summary_welcome);
		btnReConnection.setOnClickListener(clickListener);
		// The views must be found before showReConnectionUI, which reads them.
		showReConnectionUI();

		mPopupWindow = new PopupWindow(popLayout,
				(int) res.getDimension(com.BeldeDor.HDPhone.R.dimen.devices_panel_width),
				(int) res.getDimension(com.BeldeDor.HDPhone.R.dimen.devices_panel_height));
		mPopupWindow.setAnimationStyle(com.BeldeDor.HDPhone.R.style.PopupAnimation);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		// Anchored at bottom centre, raised by the devices_panel_offset_2_y dimension.
		mPopupWindow.showAtLocation((View) findViewById(R.string.pref_port_dialogtitle),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				(int) res.getDimension(com.BeldeDor.HDPhone.R.dimen.devices_panel_offset_2_y));
	}

	/**
	 * The failure state: retry button and message shown, search progress and divider hidden.
	 */
	private void showReConnectionUI() {
		btnReConnection.setVisibility(View.VISIBLE);
		lbNoConnection.setVisibility(View.VISIBLE);
		pbSearch.setVisibility(View.GONE);
		imgDiv.setVisibility(View.GONE);
		lbState.setText(res.getString(R.id.login_title));
	}

	/**
	 * The reference is cleared only when a showing popup is dismissed; a popup that is not showing
	 * keeps its reference.
	 */
	private void closePopWindow() { // 关闭二级菜单
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			try {
				mPopupWindow.dismiss();
				mPopupWindow = null;
			} catch (Exception e) {
				Log.i(TAG, "---------------------->Close PopWindow() Exception");
			}
		}
	}

	private void closeTimer() {
		mHandler.removeCallbacks(closePopWindowRunnable);
	}

	private void startTimer() {
		// 3000 ms after the last touch or panel opening, the current popup closes.
		mHandler.postDelayed(closePopWindowRunnable, 3000);
	}

	/**
	 * Cancelling first keeps at most one pending close, however often this is called.
	 */
	private void reStartTimer() {
		closeTimer();
		startTimer();
	}

	private void setDate2() {
		mDate = new ArrayList<Map<String, Object>>();
		// One row per device source; the current source's row is marked (hidSelectedFlg "1"), and
		// hidSourceIndex holds the value read back on selection.
		for (Map<String, String> source : ComUtils.getCurrentDevice().getSourceDesp()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("imgSourceIcon", ComUtils.getSourceIcon(source.get("sourceName")));
			map.put("lbSourceName", ComUtils.transformFormat(source.get("sourceName")));
			map.put("imgRadioIcon", com.BeldeDor.HDPhone.R.drawable.radio_icon);
			// Matching compares strings: m_source 3 marks the row whose sourceValue is "3", and -1
			// marks none.
			map.put("hidSelectedFlg", String.valueOf(m_source).equals(source.get("sourceValue")) ? "1" : "0");
			map.put("hidSourceIndex", source.get("sourceValue"));
			mDate.add(map);
		}
	}

	private KillTV2padReceiver killTV2padreceiver;

	/**
	 * Listens for the kill action handled by KillTV2padReceiver; the receiver is kept in a field
	 * so onDestroy can unregister it.
	 */
	private void registreceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.MultiScreen_Over_little");
		killTV2padreceiver = new KillTV2padReceiver();
		registerReceiver(killTV2padreceiver, filter);
		Log.i("liulihuan", "注册成功！");
	}

	/**
	 * 设置视频数据源大小
	 * 
	 * @param width
	 *            视频宽度
	 * @param height
	 *            视频高度
	 */
	public void setSurfaceSize(int width, int height) {
		Log.e(TAG, "setSurfaceSize begin");

		// 视频初始大小
		mVideoHeight = height;
		mVideoWidth = width;
		// The resize runs in eventHandler on the main thread, which is why the sizes are stored in
		// fields before the event is sent.
		EventManager.sendMessage(1792);
		Log.e(TAG, "setSurfaceSize end");
	}

	/**
	 * 连接TV的视频流并绑定到SurfaceView
	 */
	private void startPlayer() {
		// Needs a surface holder. If the holder is null, nothing plays, and the loading dialog is
		// already closed by message 51.
		if (mSurfaceHolder != null) {
			/* 播放地址 */
			String target = ComUtils.getCurrentDevice().getIp();

			try {
				// If the player instance cannot be obtained, the stack trace is printed and the
				// method returns without playing.
				mMediaPlayer = LibHMP.getInstance();
				Log.d(TAG, "-------------------------------->mMediaPlayer.getInstance()");

			} catch (LibHMPException e3) {
				e3.printStackTrace();
				return;
			}

			String location = new String("tcp://" + target + ":" + 60021);
			mMediaPlayer.readMedia(location, false);
			Log.d(TAG, "-------------------------------->mMediaPlayer.readMedia(location:" + location + ", false)");

			// The surface frame size becomes the window size used on resize. A frame of
			// (0,0)-(1280,720) gives 1280 by 720.
			Rect r = mSurfaceHolder.getSurfaceFrame();
			Log.e(TAG, "surfaceCreated:" + "left," + r.left + ",right," + r.right + ",top," + r.top + ",bottom,"
					+ r.bottom);
			mWindowHeight = r.bottom - r.top;
			mWindowWidth = r.right - r.left;

			DisplayMetrics metric = new DisplayMetrics();
			// The player receives the display size in pixels, not the surface frame, along with
			// this activity.
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int width = metric.widthPixels;
			int height = metric.heightPixels;

			mMediaPlayer.attachSurface(mSurfaceHolder.getSurface(), this, width, height);
			Log.d(TAG, "-------------------------------->mMediaPlayer.attachSurface(holder.getSurface(), VideoActivity_tv2pad.this,"
							+ "width, height)");
		}
	}

	/**
	 * Runs the TV-side handshake off the UI thread. It sends the device id, then the source, waits
	 * 500 ms, begins play and waits 1500 ms. Only then does it start polling and post 51, so the
	 * loading dialog shows for at least about two seconds.
	 */
	private void prepareStartPlayer() {

		new Thread() {
			@Override
			public void run() {
				String target = ComUtils.getCurrentDevice().getIp();
				interfaceProxy.sendDeviceId(target);
				Log.i(TAG, "-------------------->interfaceProxy.sendDeviceId(target:" + target + ")");

				interfaceProxy.sendAccessWay(m_source);
				Log.i(TAG, "-------------------->interfaceProxy.sendAccessWay(m_source:" + m_source + ")");

				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}

				interfaceProxy.beginPlay();
				Log.i(TAG, "-------------------->interfaceProxy.beginPlay()");

				try {
					Thread.sleep(1500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				checkPlayerState();

				mHandler.sendEmptyMessage(51);

			}
		}.start();
	}

	/**
	 * 轮询网络状态，断开时发送广播
	 */
	private void checkPlayerState() {
		Global.isrunlunxun_tv2pad = true;
		Log.i(TAG, "---------------------->checkPlayerState()");

		new Thread(new Runnable() {
			@Override
			public void run() {
				while (Global.isrunlunxun_tv2pad) {
					Log.i(TAG, "---------------------->interfaceProxy.checkNetStatus:" + interfaceProxy.checkNetStatus());
					// While the status is good, the loop checks every 2 seconds. On the first
					// failure it clears the flag and broadcasts NETDISCONNECT with error 1 and
					// this pid, which m_videoreceiver turns into the exit dialog.
					if (interfaceProxy.checkNetStatus()) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						Log.i(TAG, "---------------------->checkNetStatus Error");
						Global.isrunlunxun_tv2pad = false;
						Intent it = new Intent("NETDISCONNECT");
						it.putExtra("error", 1);
						it.putExtra("pid", Process.myPid());
						His_MultiScreenApplication.getAppContext().sendBroadcast(it);
						break;
					}
				}
			}
		}).start();
	}

	/**
	 * The TV side is told to stop first, then the local player stops and releases the surface. If
	 * no player was ever created, only the remote stop happens.
	 */
	private void stopPlayer() {
		prepareStopPlayer();
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			Log.d(TAG, "-------------------------------->mMediaPlayer.stop()");

			mMediaPlayer.detachSurface();
			Log.d(TAG, "-------------------------------->mMediaPlayer.detachSurface()");
		}
	}

	private void prepareStopPlayer() {
		interfaceProxy.stopPlay();
		Log.i(TAG, "-------------------->interfaceProxy.stopPlay()");

	}

}
