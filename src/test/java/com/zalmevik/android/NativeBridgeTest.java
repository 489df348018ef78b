/*
 * Calls the native bridge classes with the shadow classes ShadowJniDtv and ShadowPadToTVJni, and
 * checks the exact, ordered call logs those shadows record. The expected log includes
 * setWinScreen(0,0,1280,768) just before setFullscreen(), though the test never calls setWinScreen
 * itself. Setting ShadowJniDtv.netStatus to false makes checkNetStatus report no network.
 */
package com.zalmevik.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.zalmevik.android.dhome.interfaceProxy;
import com.zalmevik.android.smalltobig.TransferScreen;

import standin.ShadowJniDtv;
import standin.ShadowPadToTVJni;

@RunWith(RobolectricTestRunner.class)
public class NativeBridgeTest {

	@Test
	public void bridgeCallsReachTheNativeStandIns() {
		assertTrue(interfaceProxy.initApp());
		assertTrue(interfaceProxy.isInit());
		interfaceProxy.sendDeviceId("127.0.0.1");
		interfaceProxy.sendAccessWay(2);
		com.BeldeDor.util.interfaceProxy.setFullscreen();
		// Set before the check, so checkNetStatus must pass the shadow's value through as false.
		ShadowJniDtv.netStatus = false;
		assertFalse(interfaceProxy.checkNetStatus());
		assertTrue(interfaceProxy.destroyApp());
		assertFalse(interfaceProxy.isInit());
		assertEquals(Arrays.asList("initApp()", "sendDeviceId(127.0.0.1)", "sendAccessWay(2)",
				"setWinScreen(0,0,1280,768)", "setFullscreen()", "checkNetStatus()", "destroyApp()"),
				ShadowJniDtv.calls);

		TransferScreen screen = new TransferScreen();
		screen.init();
		assertFalse(screen.isPlaying());
		screen.start("127.0.0.1");
		screen.setting(1, 2000);
		assertTrue(screen.isPlaying());
		screen.close();
		assertFalse(screen.isPlaying());
		assertEquals(Arrays.asList("init()", "isPlaying()", "start(127.0.0.1)", "setting(1,2000)", "isPlaying()",
				"close()", "isPlaying()"), ShadowPadToTVJni.calls);
	}
}
