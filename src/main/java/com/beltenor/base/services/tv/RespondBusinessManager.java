/*
 * Passes media recommended to this device to one ITvPlayer. WAN IQs go to myCallbackNetFunc and
 * LAN packet extensions go to myCallbackFunc. A PlayException from the player is logged under this
 * class's tag and goes no further, so callers never learn that a hand-off failed.
 */
package com.beltenor.base.services.tv;

import android.util.Log;

import com.beltenor.base.pakects.extensions.ResourceMultiMediaPacketExtension;
import com.beltenor.base.pakects.iqs.ResourceMutltiMediaIQ;

import org.jivesoftware.smack.packet.IQ;

/** Hands media recommended to this device to the player. */
public class RespondBusinessManager {

	private final ITvPlayer player;

	public RespondBusinessManager(ITvPlayer player) {
		this.player = player;
	}

	public void respondPacketMultiMedia(IQ iq) {
		try {
			// Any other IQ subclass is dropped quietly, with no log entry.
			if (iq instanceof ResourceMutltiMediaIQ) {
				player.myCallbackNetFunc((ResourceMutltiMediaIQ) iq);
			}
		} catch (PlayException e) {
			Log.e("RespondBusinessManager", e.getMessage());
		}
	}

	public void respondPacketLanMultiMedia(ResourceMultiMediaPacketExtension ext) {
		try {
			player.myCallbackFunc(ext);
		} catch (PlayException e) {
			Log.e("RespondBusinessManager", e.getMessage());
		}
	}

}
