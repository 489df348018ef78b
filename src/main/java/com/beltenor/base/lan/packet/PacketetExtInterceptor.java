package com.beltenor.base.lan.packet;

import com.beltenor.base.pakects.TopCommonPacketExtension;

import org.jivesoftware.smack.packet.Message;

/** Handles one kind of extension of the messages other devices send. */
public interface PacketetExtInterceptor {

	void interceptPacket(Message.Type type, String from, String packetId, TopCommonPacketExtension packetExtension);
}
