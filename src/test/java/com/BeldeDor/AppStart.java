package com.BeldeDor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import com.zalmevik.hitv.appstore.service.aidl.PsLogService;

import standin.AppStoreStandIn;
import standin.DeviceServiceStandIn;
import standin.HttpStandIn;
import standin.TvStandIn;

/**
 * The start: does the host's part of Android for the app under Robolectric (the helper apps
 * installed, their services' binders handed to bindService, the stand-in servers and TV, the running task,
 * each activity started as Android starts it, with a back stack), launches the launcher activity,
 * then reads one command a line from stdin and prints what the screen shows:
 * show | tap ID-or-TEXT | type ID TEXT | fling left|right | back | wait MS
 * mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.BeldeDor.AppStart < steps.txt
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private final Set<Activity> stopped = new HashSet<Activity>();
	private Application app;
	private static HttpStandIn http;
	/** The app store app's log service, with the reports it got. */
	public final AppStoreStandIn appStore = new AppStoreStandIn();
	private int toasts;
	/** What the host prints: the activities it opens, then what the command shows. */
	private final StringBuilder out = new StringBuilder();

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		if (System.getProperty("standin.port") == null) // the port the stand-in's data files name
			System.setProperty("standin.port", "8090");
		Result result = new JUnitCore().run(AppStart.class);
		for (Failure f : result.getFailures())
			System.err.println(f.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		startTv();
		System.out.print(start(new File(System.getProperty("standin.devices", "stubs/data/devices.xml"))));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (line.trim().isEmpty())
				continue;
			System.out.println("> " + line);
			System.out.print(command(line.trim()));
		}
	}

	/** The host's part, then the launcher activity. devices: the device service stand-in's settings. */
	public String start(File devices) throws IOException {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		app = RuntimeEnvironment.getApplication();
		install("com.beltenor.base", 173);
		install("com.dorbeNex", 3002);
		bind("com.dorbeNex", "com.dorbeNex.IDeviceService", new DeviceServiceStandIn(devices));
		bind("com.zalmevik.hitv.appstore", PsLogService.class.getName(), appStore);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 131072, 131072); // 512 MB free of 1 GB
		if (http == null)
			http = HttpStandIn.start(Integer.getInteger("standin.port", 0));
		for (String host : new String[] { "hicloud.domain", "letv.host", "qiyi.host" })
			System.setProperty(host, "127.0.0.1:" + http.getPort());
		ownServices(true);
		try {
			launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
			settle(300, before);
		} finally {
			ownServices(false);
		}
		return drain();
	}

	/**
	 * While the app runs, a bind to one of its own services (com.beltenor.base.IProviderExporterService)
	 * creates the service, as Android does; off again between commands, for the rest of the JVM.
	 */
	private static void ownServices(boolean on) {
		if (on)
			System.setProperty("robolectric.bindRealServices", "true");
		else
			System.clearProperty("robolectric.bindRealServices");
	}

	/** The TV stand-in on this machine, beside the phone (besideTv). */
	public TvStandIn startTv() throws Exception {
		besideTv();
		return TvStandIn.start();
	}

	/** The phone beside the TV stand-in on this machine: its Wi-Fi address is 127.0.0.2, as peers tell themselves apart by host. */
	public static void besideTv() throws IOException {
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.2"));
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
				.setConnectionInfo(wifi);
	}

	/** As after an earlier run: the first-run guide seen and the TV chosen, so that the start opens its grid. */
	public static void usedBefore(String tv) {
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("Hisense_MultiScreen", Context.MODE_PRIVATE).edit().putBoolean("isusecourse_show", false).commit();
		app.getSharedPreferences("Hisense_SP", Context.MODE_PRIVATE).edit().putString("TVName", tv).commit();
	}

	private String drain() {
		String s = out.toString();
		out.setLength(0);
		return s;
	}

	private void install(String packageName, int versionCode) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	private void bind(String packageName, String action, IBinder binder) {
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(action).setPackage(packageName),
				new ComponentName(packageName, action), binder);
	}

	/** One command; returns what it prints. */
	public String command(String line) {
		ownServices(true);
		try {
			return act(line);
		} finally {
			ownServices(false);
		}
	}

	/** What the screen shows once it holds text, waiting for the app's threads to bring it (some 20 s at most). */
	public String showWhen(String text) {
		String screen = command("show");
		for (int i = 0; i < 100 && !screen.contains(text); i++) {
			command("wait 100");
			screen = command("show");
		}
		return screen;
	}

	private String act(String line) {
		if (stack.isEmpty())
			return "(the app has closed)\n";
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		String[] w = line.split(" ", 3);
		if (w[0].equals("show")) {
			for (View root : windows())
				print(root, 0);
		} else if (w[0].equals("tap")) {
			View v = find(line.substring(4));
			if (v == null)
				return "no view: " + line.substring(4) + "\n";
			tap(v);
		} else if (w[0].equals("type")) {
			View v = find(w[1]);
			if (!(v instanceof TextView))
				return "no text field: " + w[1] + "\n";
			((TextView) v).setText(w.length > 2 ? w[2] : "");
		} else if (w[0].equals("fling")) {
			fling(w[1].equals("left"));
		} else if (w[0].equals("back")) {
			back();
		} else if (w[0].equals("wait")) {
			settle(Long.parseLong(w[1]), before);
		} else {
			return "unknown command: " + line + "\n";
		}
		settle(100, before);
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		if (stack.isEmpty())
			out.append("(the app has closed)\n");
		return drain();
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Starts an activity as Android does: the one below pauses, the new one comes up, the one below stops. */
	private void launch(Intent intent) {
		ComponentName c = intent.getComponent() != null ? intent.getComponent()
				: intent.resolveActivity(app.getPackageManager());
		Class<? extends Activity> cls;
		try {
			cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
		} catch (Exception e) {
			out.append("-> outside the app: ").append(intent).append('\n');
			return;
		}
		out.append("-> ").append(cls.getSimpleName()).append('\n');
		Activity below = top();
		if (below != null && below.isResumed())
			controller(below).pause();
		task(c);
		ActivityController<? extends Activity> next = Robolectric.buildActivity(cls, intent).create();
		if (next.get().isFinishing()) { // finished in onCreate: destroyed at once, as Android does
			next.destroy();
			return;
		}
		stack.add(next);
		next.start().postCreate(null).resume().visible().windowFocusChanged(true);
		if (below != null && !below.isFinishing()) {
			controller(below).stop();
			stopped.add(below);
		}
	}

	private ActivityController<? extends Activity> controller(Activity a) {
		for (ActivityController<? extends Activity> c : stack)
			if (c.get() == a)
				return c;
		return null;
	}

	/**
	 * Lets time pass: runs the main looper, starts what was started, ends what finished; goes on
	 * while a thread started since before is at work (2 s at most), and once more after, for what
	 * it posted last.
	 */
	private void settle(long ms, Set<Thread> before) {
		long start = System.currentTimeMillis();
		boolean busy;
		do {
			busy = busy(before);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
			frame();
			for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null;)
				launch(next);
			for (int i = stack.size() - 1; i >= 0; i--) {
				ActivityController<? extends Activity> c = stack.get(i);
				Activity a = c.get();
				if (a.isFinishing()) {
					stack.remove(i);
					if (a.isResumed())
						c.pause();
					if (!stopped.remove(a))
						c.stop();
					c.destroy();
				}
			}
			Activity top = top();
			if (top != null && stopped.remove(top))
				controller(top).restart().resume().windowFocusChanged(true);
			else if (top != null && !top.isResumed())
				controller(top).resume();
		} while (System.currentTimeMillis() - start < ms || (busy || busy(before)) && System.currentTimeMillis() - start < 2000);
		if (!stack.isEmpty())
			task(top().getComponentName());
	}

	/**
	 * 10 ms of the main looper, as on Android the clock moves while it runs: the clock moves on, then
	 * the tasks due run one at a time, a bounded number, so that one which posts itself again at once
	 * (a fling, an animation) sees the clock move on in the next frame.
	 */
	private static void frame() {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		ShadowSystemClock.advanceBy(Duration.ofMillis(10));
		for (int i = 0; i < 100 && !main.isIdle(); i++)
			main.runOneTask();
	}

	private boolean busy(Set<Thread> before) {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (!before.contains(t) && !t.isDaemon()
					&& (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED))
				return true;
		return false;
	}

	/** What ActivityManager reports as the running task: its top activity. */
	private void task(ComponentName top) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = top;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/** The top activity's windows, bottom to top: its own, then its dialogs and popups. */
	private List<View> windows() {
		List<View> roots = new ArrayList<View>();
		View decor = top().getWindow().getDecorView();
		if (decor.isShown())
			roots.add(decor);
		WindowManagerGlobal g = WindowManagerGlobal.getInstance();
		for (String name : g.getViewRootNames()) {
			View root = g.getRootView(name);
			IBinder token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
			if (root != decor && token != null && (token == decor.getWindowToken()
					|| token == top().getWindow().getAttributes().token) && root.isShown())
				roots.add(root);
		}
		return roots;
	}

	private void print(View v, int depth) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		String id = name(v.getId());
		String text = v instanceof TextView ? ((TextView) v).getText().toString() : "";
		String state = "";
		if (v instanceof ImageView)
			state += drawable(((ImageView) v).getDrawable());
		state += drawable(v.getBackground());
		if (v instanceof Checkable && ((Checkable) v).isChecked())
			state += " checked";
		if (!v.isEnabled())
			state += " disabled";
		if (!(v.getParent() instanceof View))
			out.append("-- ").append(v == top().getWindow().getDecorView() ? top().getClass().getSimpleName() : "window")
					.append('\n');
		else if (id != null || !text.isEmpty() || !state.isEmpty() || v.getParent() instanceof AdapterView) {
			for (int i = 0; i < depth; i++)
				out.append("  ");
			out.append(v.getClass().getSimpleName()).append(id == null ? "" : " #" + id)
					.append(v.getParent() instanceof AdapterView ? " (item " + ((AdapterView<?>) v.getParent()).getPositionForView(v) + ")" : "")
					.append(text.isEmpty() ? "" : " \"" + text + "\"").append(state).append('\n');
			depth++;
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), depth);
	}

	private String name(int id) {
		if (id <= 0)
			return null;
		try {
			String pkg = app.getResources().getResourcePackageName(id);
			String entry = app.getResources().getResourceEntryName(id);
			return pkg.equals(app.getPackageName()) ? entry : pkg + ":" + entry;
		} catch (Exception e) {
			return null;
		}
	}

	/** The app's own drawable resource a view shows, e.g. " [check_yes]". */
	private String drawable(Drawable d) {
		int res = d == null || d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == null ? 0
				: shadowOf(d).getCreatedFromResId();
		String n = name(res);
		return n == null || n.contains(":") ? "" : " [" + n + "]";
	}

	/** The view with this id name or text in the top window, the one that takes a touch. */
	private View find(String key) {
		List<View> roots = windows();
		return roots.isEmpty() ? null : find(roots.get(roots.size() - 1), key);
	}

	private View find(View v, String key) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (key.equals(name(v.getId())) || v instanceof TextView && key.equals(((TextView) v).getText().toString()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), key);
				if (found != null)
					return found;
			}
		return null;
	}

	/** A tap goes to the nearest clickable view, or to the list or grid the view is an item of. */
	private void tap(View v) {
		for (View child = v; child != null; child = (View) child.getParent()) {
			if (child.isClickable()) {
				child.performClick();
				return;
			}
			if (child.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) child.getParent();
				int position = list.getPositionForView(child);
				list.performItemClick(child, position, list.getItemIdAtPosition(position));
				return;
			}
			if (!(child.getParent() instanceof View))
				break;
		}
		v.performClick();
	}

	/** A quick swipe across the top window: "left" moves the finger to the left. */
	private void fling(boolean left) {
		List<View> roots = windows();
		View root = roots.get(roots.size() - 1);
		float y = root.getHeight() / 2f, from = root.getWidth() * (left ? 0.8f : 0.2f), to = root.getWidth() * (left ? 0.2f : 0.8f);
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
		for (int i = 1; i < 5; i++)
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, to, y, 0));
	}

	/** The back key goes to the top window: a dialog or popup closes, an activity goes back. */
	private void back() {
		List<View> roots = windows();
		View root = roots.get(roots.size() - 1);
		if (root == top().getWindow().getDecorView()) {
			top().onBackPressed();
			return;
		}
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * The host's part of a SurfaceView, which Robolectric leaves out (registered in
	 * robolectric.properties): as Android does, the surface is created, sized as the view, once the
	 * view is laid out and shown in a window, and destroyed when the view is hidden or leaves it.
	 */
	@Implements(SurfaceView.class)
	public static class ShadowHostSurfaceView extends ShadowSurfaceView {
		private final Rect frame = new Rect();
		private boolean created;
		private final SurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Rect getSurfaceFrame() {
				return new Rect(frame);
			}

			@Override
			public void setFixedSize(int width, int height) {
				frame.set(0, 0, width, height);
			}
		};

		@Override
		@Implementation
		protected void onAttachedToWindow() {
			realView.getViewTreeObserver().addOnPreDrawListener(() -> {
				updateSurface();
				return true;
			});
		}

		@Implementation
		protected void updateSurface() {
			boolean shown = realView.isShown() && realView.getWidth() > 0;
			if (shown == created)
				return;
			created = shown;
			frame.set(0, 0, realView.getWidth(), realView.getHeight());
			for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(getFakeSurfaceHolder().getCallbacks()))
				if (shown) {
					callback.surfaceCreated(holder);
					callback.surfaceChanged(holder, getFakeSurfaceHolder().getRequestedFormat(), frame.width(), frame.height());
				} else
					callback.surfaceDestroyed(holder);
		}
	}
}
