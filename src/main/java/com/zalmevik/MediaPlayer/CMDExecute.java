package com.zalmevik.MediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Runs a command in a working directory and returns all it writes to standard output and,
 * merged into it, to standard error.
 */
public class CMDExecute {

	public synchronized String run(String[] cmd, String workdirectory) throws IOException {
		ProcessBuilder builder = new ProcessBuilder(cmd);
		if (workdirectory != null) {
			builder.directory(new File(workdirectory));
		}
		builder.redirectErrorStream(true);
		Process process = builder.start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = process.getInputStream();
		try {
			byte[] buffer = new byte[1024];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} finally {
			in.close();
		}
		return out.toString();
	}
}
