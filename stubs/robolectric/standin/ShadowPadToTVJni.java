/*
 * Stand-in for the native methods of com.zalmevik.android.smalltobig.PadToTV_jni (libpad2tv, the
 * screen capture and stream to the TV, which can't be had here): a Robolectric shadow that skips
 * the library load, records each call as "name(arguments)" in calls and answers 0 (done); the
 * transfer counts as playing from start until close or destroy.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import com.zalmevik.android.smalltobig.PadToTV_jni;

@Implements(value = PadToTV_jni.class, isInAndroidSdk = false)
public class ShadowPadToTVJni {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private static volatile boolean playing;

	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	public static int init() {
		calls.add("init()");
		return 0;
	}

	@Implementation
	public static int start(String ip) {
		calls.add("start(" + ip + ")");
		playing = true;
		return 0;
	}

	@Implementation
	public static int isPlaying() {
		calls.add("isPlaying()");
		return playing ? 1 : 0;
	}

	@Implementation
	public static int close() {
		calls.add("close()");
		playing = false;
		return 0;
	}

	@Implementation
	public static int destroy() {
		calls.add("destroy()");
		playing = false;
		return 0;
	}

	@Implementation
	public static int setting(int video, int width) {
		calls.add("setting(" + video + "," + width + ")");
		return 0;
	}

	@Resetter
	public static void reset() {
		calls.clear();
		playing = false;
	}
}
