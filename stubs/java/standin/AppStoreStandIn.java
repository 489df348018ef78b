/*
 * Stand-in for the app store app's log service (com.zalmevik.hitv.appstore, a separate app that
 * sends the terminal's usage to the log server and can't be had here): a PsLogService that records
 * each report as "package behavior count time extra" in reports. The start hands this binder to the
 * app's bindService.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.zalmevik.hitv.appstore.service.aidl.PsLogService;

public class AppStoreStandIn extends PsLogService.Stub {
	public final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

	@Override
	public void reportTerminalBehavior(String packageName, int behavior, int count, long time, int extra) {
		reports.add(packageName + " " + behavior + " " + count + " " + time + " " + extra);
	}
}
