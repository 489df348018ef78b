/*
 * Groups the parts of one blog entry: a meta record, an extern record, optional app, video and
 * web-page records, and a list of MediaInfo items. The nested records start as null and must be
 * set by whoever fills the object. Only the media list starts non-null, as an empty ArrayList.
 */
package com.zalmevik.hitv.hicloud.bean.sns;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlogInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private BlogMetaInfo blogMetaInfo;
	private BlogExternInfo blogExternInfo;
	private AppBlogInfo appBlogInfo;
	private VideoBlogInfo videoBlogInfo;
	private WebPageBlogInfo webPageBlogInfo;
	/**
	 * The getter hands out this live list and the setter keeps the caller's reference without
	 * copying, so changes on either side show up in the bean. Passing null to the setter makes
	 * getMediaInfos return null.
	 */
	private List<MediaInfo> mediaInfos = new ArrayList<MediaInfo>();

	public BlogMetaInfo getBlogMetaInfo() {
		return blogMetaInfo;
	}

	public void setBlogMetaInfo(BlogMetaInfo blogMetaInfo) {
		this.blogMetaInfo = blogMetaInfo;
	}

	public BlogExternInfo getBlogExternInfo() {
		return blogExternInfo;
	}

	public void setBlogExternInfo(BlogExternInfo blogExternInfo) {
		this.blogExternInfo = blogExternInfo;
	}

	public AppBlogInfo getAppBlogInfo() {
		return appBlogInfo;
	}

	public void setAppBlogInfo(AppBlogInfo appBlogInfo) {
		this.appBlogInfo = appBlogInfo;
	}

	public VideoBlogInfo getVideoBlogInfo() {
		return videoBlogInfo;
	}

	public void setVideoBlogInfo(VideoBlogInfo videoBlogInfo) {
		this.videoBlogInfo = videoBlogInfo;
	}

	public WebPageBlogInfo getWebPageBlogInfo() {
		return webPageBlogInfo;
	}

	public void setWebPageBlogInfo(WebPageBlogInfo webPageBlogInfo) {
		this.webPageBlogInfo = webPageBlogInfo;
	}

	public List<MediaInfo> getMediaInfos() {
		return mediaInfos;
	}

	public void setMediaInfos(List<MediaInfo> mediaInfos) {
		this.mediaInfos = mediaInfos;
	}
}
