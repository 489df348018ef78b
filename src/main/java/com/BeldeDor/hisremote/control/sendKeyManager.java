/*
 * Singleton that turns remote-control actions into command strings and sends them to the current
 * TV. The actions are button and keyboard ids, pointer moves, input-method commands and voice
 * commands. Each command goes to a handler that runs on its own background thread. The handler
 * keeps a separate queue for keys, input and voice. Its synchronized enqueue methods record the TV
 * and post a runnable that empties that queue in order through the multi-screen interface. Long
 * presses instead loop on that thread, sending one key every 100 ms until onlongclick_stop clears
 * a shared flag.
 */
package com.BeldeDor.hisremote.control;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.BeldeDor.Igrs.interfaces.HisenseIGRSMultiScreenInterface;
import com.BeldeDor.Igrs.model.HisenseIGRSDeviceInfo;
import com.BeldeDor.hisremote.remoteKey.RemoteKeyInterface;
import com.BeldeDor.hisremote.util.keyBoard.KeyBoardInterface;
import com.BeldeDor.hisremote.util.settingcontrol;
import com.BeldeDor.util.Log;
import com.beltenor.base.R;

import java.util.ArrayList;

public class sendKeyManager{

	private sendKeyControlHandler sendKeyPlayControl;
	private static sendKeyManager instance = null;
	private static Handler netResponseHandler;
	/**
	 * Shared keyboard object; onclick_keyboard_key sets its kind on every click before reading a
	 * key code from it.
	 */
	private KeyBoardInterface keyboard_instance = KeyBoardInterface.Instance();
	/**
	 * Threshold for sendMoveCmd: a move is sent only when at least one axis changes by more than
	 * this.
	 */
	private int mMouseMoveGap = 3;

	
	public static sendKeyManager getInstance() {

		// The second null check inside the lock stops two threads that both passed the first check
		// from each building an instance.
		if (instance == null) {

			synchronized (sendKeyManager.class) {

				if (instance == null) {

					instance = new sendKeyManager();

				}

			}

		}

		return instance;

	}
    public  void  unsendKeyManager(){
    	
    }
	/**
	 * 统一事件分发
	 */
	private sendKeyManager() {

		HandlerThread asyhandlerThread = new HandlerThread("handler_play_thread");
		// The thread is started before getLooper, which waits until the thread's looper exists, so
		// the handler below is bound to the background thread.
		asyhandlerThread.start();
		// The anonymous subclass empties handleMessage; all work reaches this handler as posted
		// runnables, never as messages.
		sendKeyPlayControl = new sendKeyControlHandler(asyhandlerThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
			}

		};
		// The no-argument Handler constructor binds to the looper of the thread that first calls
		// getInstance. This static handler is passed as the callback to every SendKey call. Every
		// message it receives is ignored, whatever its what value.
		netResponseHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 2000:
						break;
					
					default:
						break;
				}
			}
		};

	}
	public boolean sendMoveCmd(int delta_X, int delta_Y) {
        boolean canSend = false;
        // Masking keeps the low 16 bits, so negatives become two's complement: delta_X -5 gives
        // 0xfffb and delta_Y 10 gives 0x000a, producing "REL_fffb_000a". Larger values wrap: 70000
        // becomes 0x1170.
        int dx = delta_X & 0xffff;
        int dy = delta_Y & 0xffff;
        String cmd = "REL_" + String.format("%04x", dx) + "_" + String.format("%04x", dy);
        // Moves of at most 3 on both axes, either way, are dropped, and the method then returns
        // false.
        if(Math.abs(delta_X) > mMouseMoveGap || Math.abs(delta_Y) > mMouseMoveGap){
            sendCmd(cmd);
            canSend = true;
        }
        return canSend;
    }
    /**
     * Commands go on the key queue and are sent as type 0. A null or empty command, or no current
     * TV, means nothing is queued.
     */
    public void sendCmd(String cmd) {
        HisenseIGRSDeviceInfo mTV = settingcontrol.getcurrentTV();
        if (mTV != null && cmd != null && !cmd.isEmpty()) {
        	Log.d("liulihuan", cmd);
            sendKeyPlayControl.sendKeyCode(cmd, mTV);
        }
    }
	/**
	 * The input-method commands below use the input queue, sent as type 1 after a 30 ms delay. The
	 * voice commands use the voice queue, sent as type 2.
	 */
	public void startInput(){
        HisenseIGRSDeviceInfo mTV = settingcontrol.getcurrentTV();
        if (mTV != null) {
        	String cmd = "START_INPUT_METHOD";
            sendKeyPlayControl.sendInputValue(cmd, mTV);
        }
    }
	public void closeInput(){
        HisenseIGRSDeviceInfo mTV = settingcontrol.getcurrentTV();
        if (mTV != null) {
        	String cmd = "CLOSE_INPUT_METHOD";
            sendKeyPlayControl.sendInputValue(cmd, mTV);
        }
    }
	
	public void startBeat(){
        HisenseIGRSDeviceInfo mTV = settingcontrol.getcurrentTV();
        if (mTV != null) {
        	String cmd = "TICK_INPUT_METHOD"+"$";
            sendKeyPlayControl.sendInputValue(cmd, mTV);
        }
    }
	public void sendEdit(String value){
        // The command is built before the TV check, by plain concatenation, so a null value is
        // sent as the text "null" after the "$".
        String cmd = "SEND_EDIT_CONTENT"+"$"+value;
        HisenseIGRSDeviceInfo mTV = settingcontrol.getcurrentTV();
        if (mTV != null) {
            sendKeyPlayControl.sendInputValue(cmd, mTV);
        }

    }
	public void startVoice(){
        HisenseIGRSDeviceInfo mTV = settingcontrol.getcurrentTV();
        if (mTV != null) {
            sendKeyPlayControl.sendVoiceValue("START_VOICE_CONTROL", mTV);
        }
	}
	public void closeVoice(){
        HisenseIGRSDeviceInfo mTV = settingcontrol.getcurrentTV();
        if (mTV != null) {
            sendKeyPlayControl.sendVoiceValue("CLOSE_VOICE_CONTROL", mTV);
        }
	}
	/**
	 * The argument is a resource id matched against case labels, and the matching
	 * RemoteKeyInterface getter supplies the code. Any id not listed returns at once. A null code
	 * from a getter is dropped by sendCmd.
	 */
	public void onclick_key(int Keyposition){
		String key_Code_long = null;
		switch (Keyposition){
		// This first label uses an id from a different R class than all the others.
		case com.BeldeDor.HDPhone.R.id.Title_mute_Button:
			key_Code_long = RemoteKeyInterface.Instance().getTitle_mute_Button();
    		break;
		case R.string.pwd_match:
			key_Code_long = RemoteKeyInterface.Instance().get_Title_home_Button();
			break;
		case R.string.error_login_info:
			key_Code_long = RemoteKeyInterface.Instance().getBt_keyleft();
			break;
		case R.string.comfirm_new_pwd:
			key_Code_long = RemoteKeyInterface.Instance().getBt_menu();
			break;
		case R.string.error_user_pwd_info:
			key_Code_long = RemoteKeyInterface.Instance().getBt_keyup();
			break;
		case R.string.error_user_info:
			key_Code_long = RemoteKeyInterface.Instance().getBt_return();
			break;
		case R.string.pwd_isnull:
			key_Code_long = RemoteKeyInterface.Instance().getBt_ok();
			break;
		case R.string.pwd_successful:
			key_Code_long = RemoteKeyInterface.Instance().getBt_keyright();
			break;
		case R.string.error_wifi_pwd:
			key_Code_long = RemoteKeyInterface.Instance().getBt_keydown();
			break;
		case R.string.displayName:
			key_Code_long = RemoteKeyInterface.Instance().getBt_multimedia();
			break;
		case R.string.displayNameFailure:
			key_Code_long = RemoteKeyInterface.Instance().getBt_signalsorce();
			break;
		case R.string.displayNameLengthWrong:
			key_Code_long = RemoteKeyInterface.Instance().getBt_tvkeeper();
			break;
		case R.string.regvalidusername:
			key_Code_long = RemoteKeyInterface.Instance().getBt_key1();
			break;
		case R.string.reg_username_too_short:
			key_Code_long = RemoteKeyInterface.Instance().getBt_key4();
			break;
		case R.string.reg_username_too_long:
			key_Code_long = RemoteKeyInterface.Instance().getBt_key7();
			break;
		case R.string.reg_password_valid:
			key_Code_long = RemoteKeyInterface.Instance().getBt_scrdisplay();
			break;
		case R.string.reg_password_too_short:
			key_Code_long = RemoteKeyInterface.Instance().getBt_key2();
			break;
		case R.string.new_password_too_long:
			key_Code_long = RemoteKeyInterface.Instance().getBt_key5();
			break;
		case R.string.new_password_too_short:
			key_Code_long = RemoteKeyInterface.Instance().getBt_key8();
			break;
		case R.string.reg_confirmpwd_error:
			key_Code_long = RemoteKeyInterface.Instance().getBt_key0();
			break;
		case R.string.input_old_pwd:
			key_Code_long = RemoteKeyInterface.Instance().getBt_key3();
			break;
		case R.string.input_new_pwd:
			key_Code_long = RemoteKeyInterface.Instance().getBt_key6();
			break;
		case R.string.new_pwd_confirm:
			key_Code_long = RemoteKeyInterface.Instance().getBt_key9();
			break;
		// Two ids share the volume-up code. unbind_devices is also the id onlongclick_start
		// repeats as volume-up.
		case R.string.error_alert:
		case R.string.unbind_devices:
			key_Code_long = RemoteKeyInterface.Instance().getBt_voiceup();
			break;
		case R.string.valid_old_desc:
			key_Code_long = RemoteKeyInterface.Instance().getBt_alternate();
			break;
		case R.string.valid_new_desc:
		case R.string.devicesid_error:
			key_Code_long = RemoteKeyInterface.Instance().getBt_channelup();
			break;
		case R.string.valid_confirm_desc:
		case R.string.verifyCode_error:
			key_Code_long = RemoteKeyInterface.Instance().getBt_channeldown();
			break;
		case R.string.set_pwd_success:
			key_Code_long = RemoteKeyInterface.Instance().getBt_xing();
			break;
		case R.string.set_pwd_success_alert:
			key_Code_long = RemoteKeyInterface.Instance().getBt_jing();
			break;
		// The same pairing holds for volume-down: unbind is also the long-press id in
		// onlongclick_start.
		case R.string.oldValidError:
		case R.string.unbind:
			key_Code_long = RemoteKeyInterface.Instance().getBt_voicedown();
			break;
		case R.string.setCancell:
			key_Code_long = RemoteKeyInterface.Instance().getBt_setting();
			break;
		default:
			return;
		}
		sendCmd(key_Code_long);

	}
	/**
	 * Only the two volume ids produce a code. Any other id leaves it null, so nothing is sent.
	 * The key repeats until onlongclick_stop.
	 */
	public void  onlongclick_start(int Keyposition){
		String key_Code_long = null;
		switch (Keyposition){
			case R.string.unbind_devices:
				key_Code_long = RemoteKeyInterface.Instance().getBt_voiceup();
				break;
			case R.string.unbind:
				key_Code_long = RemoteKeyInterface.Instance().getBt_voicedown();
				break;
			default:
				break;
		}
		
		HisenseIGRSDeviceInfo mTV = settingcontrol.getcurrentTV();
		// If either is missing no loop starts, and the sending flag keeps whatever value it had.
		if (mTV != null && key_Code_long != null) {
			sendKeyPlayControl.sendlongKeyCode(key_Code_long, mTV);
		}
	}
	/**
	 * The loop checks the flag only after each 100 ms sleep, so it stops at most about one
	 * interval after this call. No TV check is needed.
	 */
	public void  onlongclick_stop(){
		
		sendKeyPlayControl.setsending(false);
		
	}

	public void onclick_keyboard_key(int Keyposition,int KEYBOARD_KIND){
		// The kind must be set first because the getters below read from the same shared keyboard
		// object.
		keyboard_instance.setKeyBoard(KEYBOARD_KIND);
		String key_Code_long = null;
		// There is no default branch: an unmatched id leaves the code null, and sendCmd then sends
		// nothing.
		switch (Keyposition){
		case R.string.alert:
			key_Code_long =keyboard_instance.getKey_1_1_Code();
			break;
		case R.string.reg_btn:
			key_Code_long = keyboard_instance.getKey_1_2_Code();
			break;
		case R.string.reging:
			key_Code_long = keyboard_instance.getKey_1_3_Code();
			break;
		case R.string.login_failure:
			key_Code_long = keyboard_instance.getKey_1_4_Code();
			break;
		case R.string.serviceNotConnectError:
			key_Code_long = keyboard_instance.getKey_1_5_Code();
			break;
		case R.string.noNetwork:
			key_Code_long = keyboard_instance.getKey_1_6_Code();
			break;
		case R.string.addFriend:
			key_Code_long = keyboard_instance.getKey_1_7_Code();
			break;
		case R.string.friend_name:
			key_Code_long= keyboard_instance.getKey_1_8_Code();
			break;
		case R.string.verif_msg:
			key_Code_long = keyboard_instance.getKey_1_9_Code();
			break;
		case R.string.nickName:
			key_Code_long = keyboard_instance.getKey_1_10_Code();
			break;
		case R.string.infoGroupName:
			key_Code_long = keyboard_instance.getKey_1_11_Code();
			break;
		case R.string.xing:
			key_Code_long = keyboard_instance.getKey_2_1_Code();
			break;
		case R.string.addFriendSuccess:
			key_Code_long = keyboard_instance.getKey_2_2_Code();
			break;
		case R.string.app_background_service_titile:
			key_Code_long = keyboard_instance.getKey_2_3_Code();
			break;
		case R.string.cancelShareSetting:
			key_Code_long = keyboard_instance.getKey_2_4_Code();
			break;
		case R.string.shareDirHasCancel:
			key_Code_long = keyboard_instance.getKey_2_5_Code();
			break;
		case R.string.about:
			key_Code_long = keyboard_instance.getKey_2_6_Code();
			break;
		case R.string.versionname:
			key_Code_long = keyboard_instance.getKey_2_7_Code();
			break;
		case R.string.notifyAddFriends:
			key_Code_long = keyboard_instance.getKey_2_8_Code();
			break;
		case R.string.notifyISAddFriends:
			key_Code_long = keyboard_instance.getKey_2_9_Code();
			break;
		case R.string.buttonOK:
			key_Code_long = keyboard_instance.getKey_2_10_Code();
			break;
		case R.string.autoWanBootStart:
			key_Code_long = keyboard_instance.getKey_3_2_Code();
			break;
		case R.string.changeAutoLanServiceInfo:
			key_Code_long = keyboard_instance.getKey_3_3_Code();
			break;
		case R.string.auto_start:
			key_Code_long = keyboard_instance.getKey_3_4_Code();
			break;
		case R.string.manual_start:
			key_Code_long = keyboard_instance.getKey_3_5_Code();
			break;
		case R.string.igrs_base_upgrate_title:
			key_Code_long = keyboard_instance.getKey_3_6_Code();
			break;
		case R.string.igrs_base_upgrate_content:
			key_Code_long = keyboard_instance.getKey_3_7_Code();
			break;
		case R.string.downIGRSAPK:
			key_Code_long = keyboard_instance.getKey_3_8_Code();
			break;
		case R.string.timeout_connect:
			key_Code_long = keyboard_instance.getKey_3_9_Code();
			break;
		case R.string.downfail:
			key_Code_long = keyboard_instance.getKey_3_10_Code();
			break;
		case R.string.input_deviceId:
			key_Code_long = keyboard_instance.getKey_4_2_Code();
			break;
		}
		sendCmd(key_Code_long);

	}
/**
 * 
* 向网络层发送按键信息
* 
*
 */
	public class sendKeyControlHandler extends Handler {

		protected HisenseIGRSMultiScreenInterface minvoke;
		/**
		 * Stored by padinit() and read by the padinit runnable on the background thread, so they
		 * are set before that runnable is posted.
		 */
		protected Context Activitycx;
		protected Handler ui_handler;
		/**
		 * Holds the TV from the most recent enqueue on any of the three queues. drain reads it
		 * when it sends, so queued commands go to whichever TV was set last.
		 */
		protected HisenseIGRSDeviceInfo mTV;
		/**
		 * The three queues are guarded by this handler's monitor. Both the synchronized enqueue
		 * methods and drain lock on it.
		 */
		private ArrayList<String> mKeys = new ArrayList<String>();
		private ArrayList<String> mInput = new ArrayList<String>();
		private ArrayList<String> mVoice = new ArrayList<String>();
		/**
		 * Volatile because the caller's thread writes it (onlongclick_stop) while the long-press
		 * loop reads it on the handler thread.
		 */
		private volatile boolean sending = false;

		/**
		 * Without a looper argument this binds to the calling thread's looper rather than the
		 * background one.
		 */
		public sendKeyControlHandler() {

		}

		/**
		 * Passing the HandlerThread looper makes every posted runnable run on that single thread,
		 * one at a time in post order.
		 */
		public sendKeyControlHandler(Looper looper) {
			
			super(looper);
			mKeys = new ArrayList<String>();
		}

		public void handleMessage(Message msg) {
		
			switch (msg.what) {
				default:
					break;
			}
		}
		private Runnable padinit =new Runnable(){
			@Override
			public void run() {
					HisenseIGRSMultiScreenInterface.PadInit(Activitycx,ui_handler);	
			}
			
		};
		/**
		 * Each enqueue posts this same runnable again, so several runs may be queued. The first
		 * run empties the queue, and the later runs find it empty and return.
		 */
		private Runnable Startnetwork = new Runnable() {
			public void run() {
					drain(mKeys, 0);
			}
		};
		private Runnable inputRunnable = new Runnable(){

			@Override
			public void run() {
				// Because the enqueue posts this with a 30 ms delay, input commands added within
				// that window are usually all sent by the first run.
				drain(mInput, 1);
			}
			
		};
		private Runnable voiceRunnable = new Runnable(){

			@Override
			public void run() {
				drain(mVoice, 2);
				
			}
			
		};
		/**
		 * Sends the queued commands of one kind in order, each taken out under this handler's lock
		 * together with the TV to send it to.
		 */
		private void drain(ArrayList<String> queue, int type) {
			while (true) {
				String cmd;
				HisenseIGRSDeviceInfo tv;
				// Taking the command and TV together under the lock keeps them consistent with
				// concurrent enqueues.
				synchronized (this) {
					if (queue.isEmpty()) break;
					cmd = queue.remove(0);
					tv = mTV;
				}
				// The send happens outside the lock, so callers adding commands are not blocked
				// while it runs.
				HisenseIGRSMultiScreenInterface.SendKey(tv, type, cmd, netResponseHandler);
			}
		}
		/**
		 * Called through PadInitmanager; it stores both values before posting so the runnable sees
		 * them.
		 */
		public void padinit(Context Activitycx, Handler handler){
			this.Activitycx=Activitycx;
			this.ui_handler = handler;
			post(padinit);
		}
		public void setsending(boolean issending){
			
			sending = issending;
		}
		public boolean getsending(){
			return sending;
		}
		/**
		 * The flag is set before posting, so a stop that arrives before the loop begins makes it
		 * run zero times. While a loop runs it occupies the only handler thread, so queued key,
		 * input and voice drains wait until it ends.
		 */
		public void sendlongKeyCode(final String key_Code_long, final HisenseIGRSDeviceInfo mcurrentTV){
			
			sending =true;
			
			post(new Runnable() {

					public void run() {
						
						while(sending){
							HisenseIGRSMultiScreenInterface.SendKey(mcurrentTV, 0, key_Code_long, netResponseHandler);
							try {
								// At 100 ms per pass the key repeats about ten times a second,
								// less the time each send takes.
								Thread.sleep(100);
							} catch (InterruptedException e) {
								// An interrupt only prints the trace; the loop keeps going while
								// the flag stays true.
								e.printStackTrace();
							} 
						}
					}
				});
			
		}

		public synchronized void sendKeyCode(String cmd, HisenseIGRSDeviceInfo mTV) {
			this.mTV = mTV;
			mKeys.add(cmd);
			post(Startnetwork);
		}

		/**
		 * These are private, yet the outer class calls them; Java lets an enclosing class reach an
		 * inner class's private members.
		 */
		private synchronized void sendInputValue(String cmd, HisenseIGRSDeviceInfo mTV) {
			this.mTV = mTV;
			mInput.add(cmd);
			postDelayed(inputRunnable, 30);
		}
		
		private synchronized void sendVoiceValue(String cmd, HisenseIGRSDeviceInfo mTV) {
			this.mTV = mTV;
			mVoice.add(cmd);
			post(voiceRunnable);
		}
	}
	/**
	 * Hands the context and UI handler to the background handler, which runs PadInit on its own
	 * thread.
	 */
	public void PadInitmanager(Context Activitycontext,Handler ui_handler){
		sendKeyPlayControl.padinit(Activitycontext, ui_handler);
	}
	

}
