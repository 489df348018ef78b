/*
 * Full description of one app store application, used singly by AppDetailReply and in lists by
 * AppListReply. Its fields are sizes and counters held as longs, int codes, two boolean flags,
 * descriptive and URL strings, and two string lists. Nothing here validates or converts values.
 * Primitives read as 0 or false until set, strings read as null, and the two lists start empty.
 */
package com.zalmevik.hitv.hicloud.bean.appstore.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A long, while priceItemId below is an int; the two are stored separately and nothing links
	 * them.
	 */
	private long id;
	/**
	 * A long with no currency or scale fixed here; an unset price reads as 0, the same as an
	 * explicit 0.
	 */
	private long price;
	/**
	 * The three size fields are longs with no unit fixed in this class.
	 */
	private long packageSize;
	private long installedSize;
	private long memorySize;
	/**
	 * Counters held as longs. They hold whatever the setter was given and are not tied to any
	 * list, including the entries of AppCommentsListReply.
	 */
	private long downloadNumber;
	private long commentsNumber;
	/**
	 * An int, separate from the version string below; no code here keeps the two consistent.
	 */
	private int versionCode;
	/**
	 * These int codes are interpreted outside this class, and each reads as 0 when unset.
	 */
	private int grade;
	private int storeType;
	private int upgradeType;
	private int priceItemId;
	/**
	 * Plain booleans exposed through get-prefixed getters; false when unset.
	 */
	private boolean paymentFlag;
	private boolean passwordFlag;
	private String name;
	private String packageName;
	private String version;
	private String developer;
	private String description;
	private String releasenote;
	private String pictureUrl;
	private String downloadUrl;
	/**
	 * Kept as a String, unlike the long timestamps in AppComments, so no date parsing happens
	 * here.
	 */
	private String lastUpdateDate;
	private String engineVersion;
	private String command;
	/**
	 * A String status, not an int code like the other status-like fields in this class.
	 */
	private String orderdStatus;
	/**
	 * Both lists start empty, and the setters store the caller's list itself. The getters
	 * therefore return live lists that callers can modify.
	 */
	private List<String> screenShots = new ArrayList<String>();
	private List<String> genres = new ArrayList<String>();

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getPrice() {
		return price;
	}

	public void setPrice(long price) {
		this.price = price;
	}

	public long getPackageSize() {
		return packageSize;
	}

	public void setPackageSize(long packageSize) {
		this.packageSize = packageSize;
	}

	public long getInstalledSize() {
		return installedSize;
	}

	public void setInstalledSize(long installedSize) {
		this.installedSize = installedSize;
	}

	public long getMemorySize() {
		return memorySize;
	}

	public void setMemorySize(long memorySize) {
		this.memorySize = memorySize;
	}

	public long getDownloadNumber() {
		return downloadNumber;
	}

	public void setDownloadNumber(long downloadNumber) {
		this.downloadNumber = downloadNumber;
	}

	public long getCommentsNumber() {
		return commentsNumber;
	}

	public void setCommentsNumber(long commentsNumber) {
		this.commentsNumber = commentsNumber;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public int getStoreType() {
		return storeType;
	}

	public void setStoreType(int storeType) {
		this.storeType = storeType;
	}

	public int getUpgradeType() {
		return upgradeType;
	}

	public void setUpgradeType(int upgradeType) {
		this.upgradeType = upgradeType;
	}

	public int getPriceItemId() {
		return priceItemId;
	}

	public void setPriceItemId(int priceItemId) {
		this.priceItemId = priceItemId;
	}

	public boolean getPaymentFlag() {
		return paymentFlag;
	}

	public void setPaymentFlag(boolean paymentFlag) {
		this.paymentFlag = paymentFlag;
	}

	public boolean getPasswordFlag() {
		return passwordFlag;
	}

	public void setPasswordFlag(boolean passwordFlag) {
		this.passwordFlag = passwordFlag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDeveloper() {
		return developer;
	}

	public void setDeveloper(String developer) {
		this.developer = developer;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getReleasenote() {
		return releasenote;
	}

	public void setReleasenote(String releasenote) {
		this.releasenote = releasenote;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getEngineVersion() {
		return engineVersion;
	}

	public void setEngineVersion(String engineVersion) {
		this.engineVersion = engineVersion;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getOrderdStatus() {
		return orderdStatus;
	}

	public void setOrderdStatus(String orderdStatus) {
		this.orderdStatus = orderdStatus;
	}

	public List<String> getScreenShots() {
		return screenShots;
	}

	public void setScreenShots(List<String> screenShots) {
		this.screenShots = screenShots;
	}

	public List<String> getGenres() {
		return genres;
	}

	public void setGenres(List<String> genres) {
		this.genres = genres;
	}
}
