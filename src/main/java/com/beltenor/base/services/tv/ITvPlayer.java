package com.beltenor.base.services.tv;

import com.beltenor.base.pakects.extensions.ResourceMultiMediaPacketExtension;
import com.beltenor.base.pakects.iqs.ResourceMutltiMediaIQ;

/** A player on the TV for media recommended over the LAN (ext) or the WAN (IQ). */
public interface ITvPlayer {

	void myCallbackFunc(ResourceMultiMediaPacketExtension ext) throws PlayException;

	void myCallbackNetFunc(ResourceMutltiMediaIQ ext) throws PlayException;
}
