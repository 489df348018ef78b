package com.beltenor.base.lan.listener;

/** Told of each chat text a device sends. */
public interface IgrsLanMessageListener {

	void processMessage(String serviceName, String body);
}
