/*
 * Stand-in for the native methods of com.zalmevik.android.dhome.jni_dtv (libclientdata and
 * libdtv-jni, the TV's control channel, which can't be had here): a Robolectric shadow that records
 * each call as "name(arguments)" in calls and answers as a reachable TV does. netStatus is what
 * checkNetStatus answers (set it false for a lost connection).
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import com.zalmevik.android.dhome.jni_dtv;

@Implements(value = jni_dtv.class, isInAndroidSdk = false)
public class ShadowJniDtv {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	public static volatile boolean netStatus = true;

	@Implementation
	public static boolean initApp() {
		calls.add("initApp()");
		return true;
	}

	@Implementation
	public static boolean destroyApp() {
		calls.add("destroyApp()");
		return true;
	}

	@Implementation
	public static boolean beginPlay() {
		calls.add("beginPlay()");
		return true;
	}

	@Implementation
	public static boolean stopPlay() {
		calls.add("stopPlay()");
		return true;
	}

	@Implementation
	public static boolean checkNetStatus() {
		calls.add("checkNetStatus()");
		return netStatus;
	}

	@Implementation
	public static void sendDeviceId(String devid) {
		calls.add("sendDeviceId(" + devid + ")");
	}

	@Implementation
	public static void sendAccessWay(int chosen) {
		calls.add("sendAccessWay(" + chosen + ")");
	}

	@Implementation
	public static void sendDirKeyTOTV(String keycode) {
		calls.add("sendDirKeyTOTV(" + keycode + ")");
	}

	@Implementation
	public static void setFullscreen() {
		calls.add("setFullscreen()");
	}

	@Implementation
	public static void setWinScreen(int left, int top, int width, int height) {
		calls.add("setWinScreen(" + left + "," + top + "," + width + "," + height + ")");
	}

	@Resetter
	public static void reset() {
		calls.clear();
		netStatus = true;
	}
}
