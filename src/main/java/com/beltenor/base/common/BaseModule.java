package com.beltenor.base.common;

import com.beltenor.base.ProviderRemoteService;

/**
 * One part of the base service: ProviderRemoteService initializes every module, then starts it,
 * and destroys it when the service ends.
 */
public class BaseModule {

	private final String moduleName;

	protected ProviderRemoteService server;

	public BaseModule(String moduleName) {
		this.moduleName = moduleName;
	}

	public void initialize(ProviderRemoteService server) {
		this.server = server;
	}

	public void start() throws IllegalStateException {
	}

	public void destroy() {
	}

	public boolean isCheckRunning() {
		return server != null;
	}

	public void reStart() {
		destroy();
		start();
	}

	public String getModuleName() {
		return moduleName;
	}
}
