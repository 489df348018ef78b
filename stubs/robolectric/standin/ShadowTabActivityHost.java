/*
 * The host's part of a TabActivity, as Android runs it: Robolectric's own TabActivity shadow hands out
 * a TabHost of its own, apart from the one in the activity's layout, so tabs added to it never show.
 * This empty shadow takes its place, so that the framework's TabActivity runs: getTabHost is the
 * layout's tabhost, set up with the activity's LocalActivityManager (see ShadowTabHosts).
 */
package standin;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

@Implements(TabActivity.class)
public class ShadowTabActivityHost extends ShadowActivityGroup {
}
