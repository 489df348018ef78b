/*
 * Bean for one programme as RootSearch lists it: code, id, name, poster URL, start, end, duration
 * and description, plus the channel it airs on and int serial, total and type fields. Times and
 * duration are stored as strings, so any parsing happens elsewhere. The three list fields start as
 * empty ArrayLists, so a fresh object returns empty lists rather than null.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class ProgramInfo {

	private String programCode;

	private String programId;

	private String programName;

	private String programPosterURL;

	private String programStarttime;

	private String programEndtime;

	private String programDuration;

	private String programDesc;

	private String channelId;

	private String channelName;

	private String channelLogoImageURL;

	/**
	 * A String here, whereas ChannelInfo keeps its SID as an int.
	 */
	private String channelSID;

	/**
	 * Defaults to 0 until set; ChannelInfo carries the same level as an int.
	 */
	private int channelLevel;

	/**
	 * serialNum and totalNum both default to 0 until set.
	 */
	private int serialNum;

	private int totalNum;

	private int programType;

	/**
	 * Starts empty, not null; getCastInfos returns this list itself, so adding to the result
	 * changes the object.
	 */
	private List<CastInfo> CastInfos = new ArrayList<CastInfo>();

	/**
	 * Same rule as the cast list: empty at first, and the getter hands out the live list.
	 */
	private List<GenreInfo> GenreInfos = new ArrayList<GenreInfo>();

	/**
	 * Plain strings, one per entry, empty until set or added to.
	 */
	private List<String> gbClasses = new ArrayList<String>();

	/**
	 * Keeps the passed reference, so later changes to that list show through, and a null argument
	 * makes getCastInfos return null.
	 */
	public void setCastInfos(List<CastInfo> CastInfos) {
		this.CastInfos = CastInfos;
	}

	public List<CastInfo> getCastInfos() {
		return CastInfos;
	}

	public void setGenreInfos(List<GenreInfo> GenreInfos) {
		this.GenreInfos = GenreInfos;
	}

	public List<GenreInfo> getGenreInfos() {
		return GenreInfos;
	}

	/**
	 * Stores the given list itself; passing null makes getgbClasses return null from then on.
	 */
	public void setgbClasses(List<String> gbClasses) {
		this.gbClasses = gbClasses;
	}

	public List<String> getgbClasses() {
		return gbClasses;
	}

	public int getprogramType() {
		return programType;
	}

	public void setprogramType(int programType) {
		this.programType = programType;
	}

	public int getserialNum() {
		return serialNum;
	}

	public void setserialNum(int serialNum) {
		this.serialNum = serialNum;
	}

	public int gettotalNum() {
		return totalNum;
	}

	public void settotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public int getchannelLevel() {
		return channelLevel;
	}

	public void setchannelLevel(int channelLevel) {
		this.channelLevel = channelLevel;
	}

	public String getprogramCode() {
		return programCode;
	}

	public void setprogramCode(String programCode) {
		this.programCode = programCode;
	}

	public String getprogramId() {
		return programId;
	}

	public void setprogramId(String programId) {
		this.programId = programId;
	}

	public String getprogramName() {
		return programName;
	}

	public void setprogramName(String programName) {
		this.programName = programName;
	}

	public String getprogramPosterURL() {
		return programPosterURL;
	}

	public void setprogramPosterURL(String programPosterURL) {
		this.programPosterURL = programPosterURL;
	}

	public String getprogramStarttime() {
		return programStarttime;
	}

	public void setprogramStarttime(String programStarttime) {
		this.programStarttime = programStarttime;
	}

	public String getprogramEndtime() {
		return programEndtime;
	}

	public void setprogramEndtime(String programEndtime) {
		this.programEndtime = programEndtime;
	}

	public String getprogramDuration() {
		return programDuration;
	}

	public void setprogramDuration(String programDuration) {
		this.programDuration = programDuration;
	}

	public String getprogramDesc() {
		return programDesc;
	}

	public void setprogramDesc(String programDesc) {
		this.programDesc = programDesc;
	}

	public String getchannelId() {
		return channelId;
	}

	public void setchannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getchannelName() {
		return channelName;
	}

	public void setchannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getchannelLogoImageURL() {
		return channelLogoImageURL;
	}

	public void setchannelLogoImageURL(String channelLogoImageURL) {
		this.channelLogoImageURL = channelLogoImageURL;
	}

	public String getchannelSID() {
		return channelSID;
	}

	public void setchannelSID(String channelSID) {
		this.channelSID = channelSID;
	}

}
