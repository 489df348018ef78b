package com.beltenor.base.lan.listener;

import com.beltenor.base.pakects.extensions.ResourceMultiMediaPacketExtension;

/** Told of each media item a device recommends to this one for playing. */
public interface IgrsLanRecommendListener {

	void receiveLanRecommend(String from, ResourceMultiMediaPacketExtension ext);
}
