/*
 * Holds one TV's name, IP, type strings, input-source descriptions and feature flags. Fields are
 * filled one by one through setters, or all at once from another instance through setValue. The
 * flags start false and the type strings null, while name and ip start as empty strings and
 * sourceDesp as an empty list.
 */
package com.BeldeDor.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One TV as the device service reports it (see ComUtils.getDeviceListFromServer). A new instance
 * is the "no TV" of demo mode: empty name and IP, no sources, no features.
 */
public class DeviceTypeVO {
	/**
	 * Starts empty, not null, so getName and getIp on a fresh instance return an empty string.
	 */
	private String name = "";
	private String ip = "";
	/**
	 * type, screenSupport, irSupported and igrsDevice have setters but no getters here, so within
	 * this class they are only written and copied by setValue.
	 */
	private String type;
	private String playerType;
	private String appType;
	private String pad2tvtype;
	private String screenSupport;
	private String irSupported;
	/**
	 * Each map describes one input source of the TV; starting with an empty list means
	 * getSourceDesp returns an empty list, not null, for a new instance.
	 */
	private List<Map<String, String>> sourceDesp = new ArrayList<Map<String, String>>();
	/**
	 * Each feature flag defaults to false, so a TV reports a feature only after its setter is
	 * called with true.
	 */
	private boolean tv2PadSupport;
	private boolean mindSupport;
	private boolean pad2TvSupport;
	private boolean igrsDevice;
	private boolean remoteControlEnchancementSupport;
	private boolean newInputMethodSupport;
	private boolean tvConvergenceSupport;
	private boolean voiceControlSupport;
	private boolean smartControlSupport;
	private boolean aiwiControlSupport;

	/**
	 * Copies every field of o into this instance.
	 */
	public void setValue(DeviceTypeVO o) {
		// o must not be null, since its fields are read directly.
		name = o.name;
		ip = o.ip;
		type = o.type;
		playerType = o.playerType;
		appType = o.appType;
		pad2tvtype = o.pad2tvtype;
		screenSupport = o.screenSupport;
		irSupported = o.irSupported;
		// Copies the reference, not the list: afterwards both instances share one list, so adding
		// a source through either changes both.
		sourceDesp = o.sourceDesp;
		tv2PadSupport = o.tv2PadSupport;
		mindSupport = o.mindSupport;
		pad2TvSupport = o.pad2TvSupport;
		igrsDevice = o.igrsDevice;
		remoteControlEnchancementSupport = o.remoteControlEnchancementSupport;
		newInputMethodSupport = o.newInputMethodSupport;
		tvConvergenceSupport = o.tvConvergenceSupport;
		voiceControlSupport = o.voiceControlSupport;
		smartControlSupport = o.smartControlSupport;
		aiwiControlSupport = o.aiwiControlSupport;
	}

	public String getName() {
		return name;
	}

	/**
	 * setName and setIp store null as given, replacing the empty defaults.
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPlayerType() {
		return playerType;
	}

	public void setPlayerType(String playerType) {
		this.playerType = playerType;
	}

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getPad2tvtype() {
		return pad2tvtype;
	}

	public void setPad2tvtype(String pad2tvtype) {
		this.pad2tvtype = pad2tvtype;
	}

	public void setScreenSupport(String screenSupport) {
		this.screenSupport = screenSupport;
	}

	public void setIrSupported(String irSupported) {
		this.irSupported = irSupported;
	}

	/**
	 * Returns the stored list itself, so a caller's edits change this instance and any instance
	 * that shares the list through setValue.
	 */
	public List<Map<String, String>> getSourceDesp() {
		return sourceDesp;
	}

	/**
	 * Stores the caller's list as is; passing null makes getSourceDesp return null.
	 */
	public void setSourceDesp(List<Map<String, String>> sourceDesp) {
		this.sourceDesp = sourceDesp;
	}

	public boolean isTv2PadSupport() {
		return tv2PadSupport;
	}

	public void setTv2PadSupport(boolean tv2PadSupport) {
		this.tv2PadSupport = tv2PadSupport;
	}

	public boolean isMindSupport() {
		return mindSupport;
	}

	public void setMindSupport(boolean mindSupport) {
		this.mindSupport = mindSupport;
	}

	public boolean isPad2TvSupport() {
		return pad2TvSupport;
	}

	public void setPad2TvSupport(boolean pad2TvSupport) {
		this.pad2TvSupport = pad2TvSupport;
	}

	public void setIgrsDevice(boolean igrsDevice) {
		this.igrsDevice = igrsDevice;
	}

	public boolean isRemoteControlEnchancementSupport() {
		return remoteControlEnchancementSupport;
	}

	public void setRemoteControlEnchancementSupport(boolean remoteControlEnchancementSupport) {
		this.remoteControlEnchancementSupport = remoteControlEnchancementSupport;
	}

	public boolean isNewInputMethodSupport() {
		return newInputMethodSupport;
	}

	public void setNewInputMethodSupport(boolean newInputMethodSupport) {
		this.newInputMethodSupport = newInputMethodSupport;
	}

	public boolean isTvConvergenceSupport() {
		return tvConvergenceSupport;
	}

	public void setTvConvergenceSupport(boolean tvConvergenceSupport) {
		this.tvConvergenceSupport = tvConvergenceSupport;
	}

	public boolean isVoiceControlSupport() {
		return voiceControlSupport;
	}

	public void setVoiceControlSupport(boolean voiceControlSupport) {
		this.voiceControlSupport = voiceControlSupport;
	}

	public boolean isSmartControlSupport() {
		return smartControlSupport;
	}

	public void setSmartControlSupport(boolean smartControlSupport) {
		this.smartControlSupport = smartControlSupport;
	}

	public boolean isAiwiControlSupport() {
		return aiwiControlSupport;
	}

	public void setAiwiControlSupport(boolean aiwiControlSupport) {
		this.aiwiControlSupport = aiwiControlSupport;
	}
}
