package com.beltenor.base;

/** Told when the IGRS base service is bound and when the binding is lost. */
public interface IgrsBaseConnectListener {

	void onServiceConnected();

	void onServiceDisconnected();
}
