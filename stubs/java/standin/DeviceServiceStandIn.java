/*
 * Stand-in for the device-list service app com.dorbeNex (a separate app that finds the TVs on the
 * LAN and can't be had here). Its getUsers() returns the <Device> list read from a settings file,
 * stubs/data/devices.xml by default. The start hands this binder to the app's bindService.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.dorbeNex.IDeviceService;

public class DeviceServiceStandIn extends IDeviceService.Stub {
	private final File settings;

	public DeviceServiceStandIn(File settings) {
		this.settings = settings;
	}

	/**
	 * Reads the settings file at each call, as the service reports the TVs it finds at that time.
	 */
	@Override
	public String getUsers() {
		try {
			return new String(Files.readAllBytes(settings.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}
}
