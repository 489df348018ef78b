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
		// Never set to true, so the method returns false even after a full extraction. Only an
		// exception signals failure.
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
		
		Log.i(ComConstants.SX_TAG,zipFile.getName()+"共有文件数"+zipFile.size());
		
		Enumeration<?> emu = zipFile.entries();
		while (emu.hasMoreElements()) {
			ZipEntry entry = (ZipEntry)emu.nextElement();
			if (entry.isDirectory()) {//如果解压出来是文件夹，则直接建文件夹
				entryFile(outFileName, entry.getName()).mkdir();
				continue;	
			}
			InputStream in = zipFile.getInputStream(entry);
			// An entry that resolves outside the target throws here and stops extraction, leaving
			// earlier files in place. Parent folders are not created, so a file whose folder came
			// from no earlier directory entry fails to open.
			File outFile = entryFile(outFileName, entry.getName());//要解压的文件
			FileOutputStream fout = new FileOutputStream(outFile);
			
			byte buffer[] = new byte[1024];//字节组，用来将已被解压的字节写进文件里面
			int read;
			while ((read = in.read(buffer)) != -1) {
				fout.write(buffer, 0, read);
			}
			in.close();
			fout.close();
			Log.i(ComConstants.SX_TAG,entry.getName()+"解压成功...");
			
		} 
		zipFile.close();
		
		return status;
		
	}

	/**
	 * Joins by plain concatenation, so outFileName should end with a separator. Example: base
	 * "/data/out/" and entry "../x" give "/data/x", which does not start with base, so the method
	 * throws.
	 */
	private static File entryFile(String outFileName, String entryName) throws IOException {
		String base = new File(outFileName).getCanonicalPath();
		// The separator is added only when the caller's path ended in one, so base "/data/out/"
		// rejects a sibling such as "/data/out2/f".
		if ((outFileName.length() == 0 || outFileName.endsWith("/") || outFileName.endsWith(File.separator))
				&& !base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		File file = new File(outFileName + entryName);
		if (!file.getCanonicalPath().startsWith(base)) {
			throw new IOException(String.format("%s不在解压路径内", entryName));
		}
		return file;
	}
}
