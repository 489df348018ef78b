package com.beltenor.base.lan.listener;

import com.beltenor.base.android.util.ResourceInfo;

import java.util.List;

/** Given the media list a device answered with (empty when it did not answer in time). */
public interface IgrsLanResourceListener {

	void processResource(List<ResourceInfo> resources);
}
