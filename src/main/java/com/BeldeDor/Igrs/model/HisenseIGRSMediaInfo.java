package com.BeldeDor.Igrs.model;

import com.beltenor.base.android.util.IgrsType;
import com.beltenor.base.android.util.ResourceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared media file of a device: url is where a TV fetches it (it is pushed as the gid), path
 * where it lies on its device, size its length in bytes.
 */
public class HisenseIGRSMediaInfo {

	public String name = null;
	public String url = null;
	public String path = null;
	public long size = 0;
	public IgrsType.FileType mediaType = IgrsType.FileType.unknown;

	/** An empty list for a null one. */
	public static ArrayList<HisenseIGRSMediaInfo> toHisenseIGRSMediaInfo(List<ResourceInfo> resources) {
		ArrayList<HisenseIGRSMediaInfo> medias = new ArrayList<HisenseIGRSMediaInfo>();
		if (resources != null) {
			for (ResourceInfo resource : resources) {
				HisenseIGRSMediaInfo media = new HisenseIGRSMediaInfo();
				media.name = resource.getName();
				media.url = resource.getUrl();
				media.path = resource.getPath();
				media.size = resource.getSize();
				media.mediaType = resource.getFileType();
				medias.add(media);
			}
		}
		return medias;
	}
}
