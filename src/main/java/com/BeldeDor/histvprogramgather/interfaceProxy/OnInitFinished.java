/*
 * init calls onFinished when a request whose TYPE is not "init" has fetched the service list.
 */
package com.BeldeDor.histvprogramgather.interfaceProxy;

public interface OnInitFinished {
	void onFinished();
}
