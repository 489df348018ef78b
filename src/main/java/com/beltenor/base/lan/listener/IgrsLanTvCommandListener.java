package com.beltenor.base.lan.listener;

import com.beltenor.base.pakects.TopCommonPacketExtension;
import com.beltenor.base.pakects.extensions.TvCommandPacketExtension;

/** Told of each command a device sends to this one, and of each answer to a request. */
public interface IgrsLanTvCommandListener {

	void receiveTerminalControl(String from, String packetId, TvCommandPacketExtension ext);

	void replyForAnswer(String from, String packetId, TopCommonPacketExtension ext);
}
