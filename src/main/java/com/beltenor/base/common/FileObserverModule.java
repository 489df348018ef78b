/*
 * Module that, once started, watches the shared directory for files that finish writing, are
 * deleted or are moved in. For each such file it broadcasts a media-scanner request through the
 * service, and destroy ends the watch.
 */
package com.beltenor.base.common;

import android.content.Intent;
import android.net.Uri;
import android.os.FileObserver;

import com.beltenor.base.services.fileProviders.IgrsResourceManager;

import java.io.File;

/** Watches the shared directory and has the media scanner look again at each file that changes. */
public class FileObserverModule extends BaseModule {

	private FileObserver observer;

	public FileObserverModule(String moduleName) {
		super(moduleName);
	}

	@Override
	public void start() throws IllegalStateException {
		// The directory is read once here, so a changed sharing directory is only watched after a
		// restart.
		final String directory = IgrsResourceManager.getInstance().getSharingDirectory();
		observer = new FileObserver(new File(directory), FileObserver.CLOSE_WRITE | FileObserver.DELETE | FileObserver.MOVED_TO) {
			@Override
			public void onEvent(int event, String path) {
				// The path is relative to the watched directory and can be null, in which case
				// there is no file to rescan.
				if (path != null) {
					server.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(directory, path))));
				}
			}
		};
		observer.startWatching();
	}

	@Override
	public void destroy() {
		if (observer != null) {
			observer.stopWatching();
			observer = null;
		}
	}
}
