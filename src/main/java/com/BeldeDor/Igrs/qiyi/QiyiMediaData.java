package com.BeldeDor.Igrs.qiyi;

import java.io.Serializable;

/**
 * Shared by every result list. albumDesc and score are protected and reached only through the
 * abstract getters, so a subclass can fill them on demand.
 */
public abstract class QiyiMediaData implements Serializable {
	public String albumName = null;
	public String albumFocus = null;
	public String albumPic = null;
	public String albumDirector = null;
	public int albumId = 0;
	protected String albumDesc = null;
	protected String score = null;
	public String playLength = null;
	public String playCount = null;
	public int issueTime = 0;
	public String source = null;
	public String streamVer = null;
	public String actors = null;
	public String category = null;
	public String cateTags = null;
	public String tvId = null;
	public String vid = null;
	public int categoryId = 0;
	public int tvSets = 0;
	public String albumSD = null;
	public String purchaseType = null;
	public String isPurchase = null;
	public String albumAlias = null;
	public String tags = null;
	
	public abstract String getAlbumDesc();
	public abstract String getScore();
}
