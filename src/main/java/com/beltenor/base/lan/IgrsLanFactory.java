package com.beltenor.base.lan;

/** Makes the LAN link of this device. */
public class IgrsLanFactory {

	public static IgrsLanAdatper createIgrsLan() {
		return new IgrsLanImpl();
	}
}
