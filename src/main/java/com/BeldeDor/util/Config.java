/*
 * Holds three player-library settings: a download URL, a temporary unzip folder and a final
 * library folder. Fields default to empty strings rather than null, so the no-argument constructor
 * yields an empty but usable object; the three-argument constructor stores its values as given,
 * null included.
 */
package com.BeldeDor.util;

public class Config {
	
	private String playerLibsDownloadUrl = "";
	private String playerLibsTempUnZipPath = "";
	private String playerLibsPath = "";
	
	public Config() 
	{
	}
	
	public Config(String playerLibsDownloadUrl, String playerLibsTempUnZipPath, String playerLibsPath)
	{
		this.playerLibsDownloadUrl = playerLibsDownloadUrl;
		this.playerLibsTempUnZipPath = playerLibsTempUnZipPath;
		this.playerLibsPath = playerLibsPath;
	}
	
	public String getPlayerLibsDownloadUrl() {
		return playerLibsDownloadUrl;
	}

	public void setPlayerLibsDownloadUrl(String playerLibsDownloadUrl) {
		this.playerLibsDownloadUrl = playerLibsDownloadUrl;
	}

	public String getPlayerLibsTempUnZipPath() {
		return playerLibsTempUnZipPath;
	}

	public void setPlayerLibsTempUnZipPath(String playerLibsTempUnZipPath) {
		this.playerLibsTempUnZipPath = playerLibsTempUnZipPath;
	}

	public String getPlayerLibsPath() {
		return playerLibsPath;
	}

	public void setPlayerLibsPath(String playerLibsPath) {
		this.playerLibsPath = playerLibsPath;
	}
	
	
}
