/*
 * Declares the social calls: deleting, reposting, forwarding, searching, listing and collecting
 * blog posts, marking views, profile pictures and settings, comments, and sharing video links,
 * pictures, apps and web pages. Each call takes one HashMap of request parameters and returns its
 * own reply type. getService returns what HiCloudSNSServiceImpl.getInstance builds for the
 * HiSDKInfo. This class does not override init, so, unlike the account service, it fills no
 * defaults into the HiSDKInfo.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.sns.BlogList;
import com.zalmevik.hitv.hicloud.bean.sns.CommentList;
import com.zalmevik.hitv.hicloud.bean.sns.DelBlogCommentResult;
import com.zalmevik.hitv.hicloud.bean.sns.DesignCommentList;
import com.zalmevik.hitv.hicloud.bean.sns.ForwardBlogResult;
import com.zalmevik.hitv.hicloud.bean.sns.ProfileInfo;
import com.zalmevik.hitv.hicloud.bean.sns.ProfileList;
import com.zalmevik.hitv.hicloud.bean.sns.ShareResultInfo;
import com.zalmevik.hitv.hicloud.bean.sns.SpecifiedBlogCount;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UpdateInfo;
import com.zalmevik.hitv.hicloud.service.impl.HiCloudSNSServiceImpl;

import java.util.HashMap;

public abstract class HiCloudSNSService extends HiCloudService {

	protected HiCloudSNSService(HiSDKInfo hiSDKInfo) {
		super(hiSDKInfo);
	}

	public static HiCloudSNSService getService(HiSDKInfo hiSDKInfo) {
		return HiCloudSNSServiceImpl.getInstance(hiSDKInfo);
	}

	/**
	 * Status-only results reuse the storage package's StatusInfo, and collectBlog reuses its
	 * UpdateInfo.
	 */
	public abstract StatusInfo deleteBlog(HashMap<String, String> param);

	public abstract StatusInfo repostBlog(HashMap<String, String> param);

	/**
	 * getHotBlogList, searchBlogList, getBlogList and getCollectionBlogList all return BlogList,
	 * so code that reads the result can treat them alike.
	 */
	public abstract BlogList getHotBlogList(HashMap<String, String> param);

	public abstract SpecifiedBlogCount getSpecifiedBlogCount(HashMap<String, String> param);

	public abstract BlogList searchBlogList(HashMap<String, String> param);

	public abstract BlogList getBlogList(HashMap<String, String> param);

	public abstract StatusInfo markBlogViewTimes(HashMap<String, String> param);

	public abstract UpdateInfo collectBlog(HashMap<String, String> param);

	public abstract StatusInfo cancelBlog(HashMap<String, String> param);

	public abstract StatusInfo batchCancelBlog(HashMap<String, String> param);

	public abstract BlogList getCollectionBlogList(HashMap<String, String> param);

	public abstract ProfileList getUserProfilePictureList(HashMap<String, String> param);

	public abstract StatusInfo saveUserProfilePicture(HashMap<String, String> param);

	public abstract ProfileInfo getUserProfileConf(HashMap<String, String> param);

	public abstract CommentList getCommentList(HashMap<String, String> param);

	public abstract ShareResultInfo ShareVideoLink(HashMap<String, String> param);

	public abstract ShareResultInfo SharePic(HashMap<String, String> param);

	public abstract ShareResultInfo ShareApp(HashMap<String, String> param);

	public abstract ShareResultInfo ShareWeb(HashMap<String, String> param);

	public abstract ForwardBlogResult ForwardBlog(HashMap<String, String> param);

	public abstract DesignCommentList getDesignCommentList(HashMap<String, String> param);

	public abstract DelBlogCommentResult delBlogComment(HashMap<String, String> param);
}
