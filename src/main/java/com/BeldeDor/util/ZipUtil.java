package com.BeldeDor.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {

	//未实现，始终返回false
	public static boolean zipFile(String source, String desc) {
		return false;
	}

	
	/* 这里简单解压这个zip包
	 * 不是zip文件或文件不存在时抛出异常
	 * outFileName : 解压到那个路径下
	 * 
	 */
	public static boolean unZipFile(String sourceZip,String outFileName) throws Exception {
		// Set to true once every entry has been extracted. An exception signals failure.
		boolean status = false;
		File srcfile = new File(sourceZip);
		// The suffix check is case-sensitive, so "a.ZIP" is rejected.
		if (!srcfile.getName().endsWith(".zip")) {
			
			throw new Exception(String.format("%s不是zip文件",sourceZip));
		}
			
		File sourFile = new File(sourceZip);
		if(!sourFile.exists())//判断是否存在
		{
			throw new Exception("文件不存在");
		}
		
		File  destDir = new File(outFileName);//判断存放路径是否存在
		if(!destDir.exists())//
		{
			destDir.mkdirs();
		}
		
		ZipFile zipFile = new ZipFile(sourceZip);
		try {
		
		Log.i(ComConstants.SX_TAG,zipFile.getName()+"共有文件数"+zipFile.size());
		
		Enumeration<?> emu = zipFile.entries();
		while (emu.hasMoreElements()) {
			ZipEntry entry = (ZipEntry)emu.nextElement();
			if (entry.isDirectory()) {//如果解压出来是文件夹，则直接建文件夹
				entryFile(outFileName, entry.getName()).mkdirs();
				continue;	
			}
			InputStream in = zipFile.getInputStream(entry);
			FileOutputStream fout = null;
			try {
			// An entry that resolves outside the target throws here and stops extraction, leaving
			// earlier files in place. Parent folders are created as needed.
			File outFile = entryFile(outFileName, entry.getName());//要解压的文件
			File parent = outFile.getParentFile();
			if (parent != null) parent.mkdirs();
			fout = new FileOutputStream(outFile);
			
			byte buffer[] = new byte[1024];//字节组，用来将已被解压的字节写进文件里面
			int read;
			while ((read = in.read(buffer)) != -1) {
				fout.write(buffer, 0, read);
			}
			} finally {
				try { in.close(); } finally { if (fout != null) fout.close(); }
			}
			Log.i(ComConstants.SX_TAG,entry.getName()+"解压成功...");
			
		} 
		} finally {
			zipFile.close();
		}
		status = true;
		return status;
		
	}

	/**
	 * Places entryName under outFileName, with or without a trailing separator. Example: base
	 * "/data/out/" and entry "../x" give "/data/x", which does not start with base, so the method
	 * throws.
	 */
	private static File entryFile(String outFileName, String entryName) throws IOException {
		String base = new File(outFileName).getCanonicalPath();
		// The separator is always added, so base "/data/out/"
		// rejects a sibling such as "/data/out2/f".
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		File file = outFileName.length() == 0 ? new File(entryName) : new File(outFileName, entryName);
		if (!file.getCanonicalPath().startsWith(base)) {
			throw new IOException(String.format("%s不在解压路径内", entryName));
		}
		return file;
	}
}
