package com.beltenor.base.protocol;

import android.os.Message;

import com.beltenor.base.parcelable.IgrsBaseQuery;

/** Handles one kind of query an app sends the service; msg carries where results go. */
public interface PacketIQInterceptor {

	void interceptPacket(IgrsBaseQuery iq, Message msg);
}
