/*
 * The host's part of tabs whose content is an activity (TabHost with a LocalActivityManager), as
 * Android runs it. Robolectric's own TabHost shadow keeps the tabs in a list of its own and never
 * shows a tab's content; these empty shadows take its place, so that the framework's TabHost and
 * TabSpec run. The host runs no SDK sandbox, which Robolectric's package manager can't be asked
 * about: no intent is one of its activities, so ActivityThread starts the embedded activity.
 */
package standin;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

public class ShadowTabHosts {
	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SdkSandbox {
		@Implementation
		public static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
