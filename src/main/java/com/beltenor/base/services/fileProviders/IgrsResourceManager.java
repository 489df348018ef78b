package com.beltenor.base.services.fileProviders;

import android.net.Uri;
import android.os.Environment;

import com.beltenor.base.android.util.IgrsType;
import com.beltenor.base.android.util.ResourceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This device's shared media: the pictures, music and videos under the shared directory, each
 * with the URL the sharing server serves it at. The type of a file is told by its suffix.
 */
public class IgrsResourceManager {

	private static final IgrsResourceManager instance = new IgrsResourceManager();

	private static final List<String> PIC = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp");

	private static final List<String> MUSIC = Arrays.asList("mp3", "wav", "aac", "m4a", "ogg", "flac", "wma", "amr");

	private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "ts", "rmvb");

	private volatile String sharingDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();

	private volatile String sharingAddress = "";

	public static IgrsResourceManager getInstance() {
		return instance;
	}

	public void setSharingDirectory(String sharingDirectory) {
		this.sharingDirectory = sharingDirectory;
	}

	public String getSharingDirectory() {
		return sharingDirectory;
	}

	/** Where the sharing server listens, such as http://host:port. */
	public void setSharingAddress(String sharingAddress) {
		this.sharingAddress = sharingAddress;
	}

	public String getSharingAddress() {
		return sharingAddress;
	}

	/** All shared media. */
	public List<ResourceInfo> getSharedFilesByMediaStore() {
		return getLocalResourceList(IgrsType.FileType.unknown, 0, 0, null, null);
	}

	/**
	 * The shared media of the type (unknown: of every type) whose suffix is in suffixFilter (empty
	 * or null: any), sorted by path, from start on, at most count of them (0: all).
	 */
	public List<ResourceInfo> getLocalResourceList(IgrsType.FileType fileType, int start, int count, List<String> suffixFilter, String sql) {
		List<ResourceInfo> all = new ArrayList<ResourceInfo>();
		File root = new File(sharingDirectory);
		collect(root, root, fileType, suffixFilter, all);
		List<ResourceInfo> page = new ArrayList<ResourceInfo>();
		for (int i = Math.max(start, 0); i < all.size() && (count <= 0 || page.size() < count); i++) {
			page.add(all.get(i));
		}
		return page;
	}

	private void collect(File root, File dir, IgrsType.FileType fileType, List<String> suffixFilter, List<ResourceInfo> list) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files);
		for (File file : files) {
			if (file.isDirectory()) {
				collect(root, file, fileType, suffixFilter, list);
				continue;
			}
			String name = file.getName();
			String suffix = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.') + 1).toLowerCase();
			IgrsType.FileType type = typeOf(suffix);
			if (type == IgrsType.FileType.unknown || (fileType != IgrsType.FileType.unknown && fileType != type)
					|| (suffixFilter != null && !suffixFilter.isEmpty() && !suffixFilter.contains(suffix))) {
				continue;
			}
			String path = file.getAbsolutePath();
			ResourceInfo info = new ResourceInfo();
			info.setName(name);
			info.setPath(path);
			info.setSize(file.length());
			info.setFileType(type);
			info.setUrl(sharingAddress + Uri.encode(path.substring(root.getAbsolutePath().length()), "/"));
			list.add(info);
		}
	}

	private static IgrsType.FileType typeOf(String suffix) {
		if (PIC.contains(suffix)) {
			return IgrsType.FileType.pic;
		} else if (MUSIC.contains(suffix)) {
			return IgrsType.FileType.music;
		} else if (VIDEO.contains(suffix)) {
			return IgrsType.FileType.video;
		}
		return IgrsType.FileType.unknown;
	}
}
