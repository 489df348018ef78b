/*
 * Builds request URLs for a social-networking HTTP API and wraps each of its endpoints in one
 * method. Each public method picks an endpoint path and sends the caller's map by one of two
 * routes: as GET, with the pairs encoded into the query string, or as POST, where the map goes to
 * HttpHandler and the URL carries only the default parameters. The response text then goes to an
 * SNSParser method that builds the result bean. The shared state is the HiSDKInfo held by the
 * superclass, whose prefix init sets to "api". Any exception thrown while parsing is printed and
 * the method returns null, so callers must check for null.
 */
package com.zalmevik.hitv.hicloud.service.impl;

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
import com.zalmevik.hitv.hicloud.http.HttpHandler;
import com.zalmevik.hitv.hicloud.parser.SNSParser;
import com.zalmevik.hitv.hicloud.service.HiCloudSNSService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HiCloudSNSServiceImpl extends HiCloudSNSService {
    /**
     * Holds the single shared instance; volatile makes a thread that sees it non-null also see it
     * fully constructed, which the unlocked first check in getInstance relies on.
     */
    private static volatile HiCloudSNSService hiCloudSNSService;
    
    /**
     * Protected so that callers obtain the instance through getInstance.
     */
    protected HiCloudSNSServiceImpl(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }
    @Override
    protected void init() {
        // The superclass init runs first, so the prefix set here replaces any prefix it chose; the
        // prefix becomes the path segment between the domain and the endpoint name.
        super.init();
        getHiSDKInfo().setPrefix("api");
    }
    @Override
    protected String assembleUrl(String apiName) {
        HiSDKInfo hiSDKInfo = getHiSDKInfo();
        StringBuilder defParamsBuilder = new StringBuilder();
        defParamsBuilder.append("language_id").append("=")
                .append(hiSDKInfo.getLanguageId()).append("&")
                .append("appPakageName").append("=").append(hiSDKInfo.getPackageName()).append("&")
                .append("oauthToken").append("=").append(hiSDKInfo.getToken()).append("&")
                .append("format").append("=");
        // Format "0" selects xml and any other value selects json; a null format throws
        // NullPointerException here. These default values are appended as they are, without URL
        // encoding.
        if (hiSDKInfo.getFormat().equals("0")) {
            defParamsBuilder.append("xml");
        } else {
            defParamsBuilder.append("json");
        }
        StringBuilder urlSBBuilder = new StringBuilder();
        urlSBBuilder.append("http://").append(hiSDKInfo.getDomainName()).append("/")
                .append(hiSDKInfo.getPrefix()).append("/").append(apiName).append("?")
                .append(defParamsBuilder);
        return urlSBBuilder.toString();
    }
    @Override
    protected String assembleUrl(String apiName, Map<String, String> params) {
        HiSDKInfo hiSDKInfo = getHiSDKInfo();
        StringBuilder defParamsBuilder = new StringBuilder();
        defParamsBuilder.append("language_id").append("=")
                .append(hiSDKInfo.getLanguageId()).append("&")
                .append("appPakageName").append("=").append(hiSDKInfo.getPackageName()).append("&")
                .append("oauthToken").append("=").append(hiSDKInfo.getToken()).append("&")
                .append("format").append("=");
        if (hiSDKInfo.getFormat().equals("0")) {
            defParamsBuilder.append("xml");
        } else {
            defParamsBuilder.append("json");
        }
        StringBuilder urlSBBuilder = new StringBuilder();
        urlSBBuilder.append("http://").append(hiSDKInfo.getDomainName()).append("/")
                .append(hiSDKInfo.getPrefix()).append("/").append(apiName).append("?");
        if (params != null) {
            // HashMap iteration order is unspecified, so the order of caller pairs in the URL can
            // vary. Only values are encoded; keys are appended as given.
            for (String key : params.keySet()) {
                String value = null;
                try {
                    // UTF-8 is a charset every Java platform must support, so the catch should not
                    // run; if it did, value stays null and the text "null" would be appended.
                    value = URLEncoder.encode(params.get(key), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                urlSBBuilder.append(key).append("=").append(value).append("&");
            }
        }
        urlSBBuilder.append(defParamsBuilder);
        return urlSBBuilder.toString();
    }
    /**
     * Double-checked locking creates the instance from the first HiSDKInfo; each later call that
     * finds it already set passes its HiSDKInfo to refresh instead. A thread that enters the lock
     * after another thread created the instance returns it without applying its own HiSDKInfo.
     */
    public static HiCloudSNSService getInstance(HiSDKInfo hiSDKInfo) {
        if (hiCloudSNSService == null) {
            synchronized (HiCloudSNSServiceImpl.class) {
                if (hiCloudSNSService == null) {
                    hiCloudSNSService = new HiCloudSNSServiceImpl(hiSDKInfo);
                }
            }
        } else {
            hiCloudSNSService.refresh(hiSDKInfo);
        }
        return hiCloudSNSService;
    }
    @Override
    public StatusInfo deleteBlog(HashMap<String, String> param) {
        StatusInfo status = null;
        String apiName = "weibo/del";
        String response = HttpHandler.httpPostString(assembleUrl(apiName), null, param);
        
        try {
            status = SNSParser.getStatusInfo(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return status;
    }
    @Override
    public StatusInfo repostBlog(HashMap<String, String> param) {
        StatusInfo status = null;
        String apiName = "weibo/repost";
        String response = HttpHandler.httpPostString(assembleUrl(apiName), null, param);
        
        try {
            status = SNSParser.getStatusInfo(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return status;
    }
    @Override
    public BlogList getHotBlogList(HashMap<String, String> param) {
        BlogList blogList = null;
        String apiName = "weibo/hot";
        String responseString = HttpHandler.httpGetString(assembleUrl(apiName, param), null);
        try {
            blogList = SNSParser.getBlogList(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blogList;
    }
    @Override
    public SpecifiedBlogCount getSpecifiedBlogCount(HashMap<String, String> param) {
        SpecifiedBlogCount specifiedBlogCount = null;
        String apiName = "weibo/tmline_count";
        String responseString = HttpHandler.httpGetString(assembleUrl(apiName, param), null);
        try {
            specifiedBlogCount = SNSParser.getSpecifiedBlogCount(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return specifiedBlogCount;
    }
    @Override
    public BlogList searchBlogList(HashMap<String, String> param) {
        BlogList blogList = null;
        String apiName = "weibo/so";
        String responseString = HttpHandler.httpPostString(assembleUrl(apiName), null, param);
        try {
            blogList = SNSParser.getBlogList(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blogList;
    }
    @Override
    public BlogList getBlogList(HashMap<String,String> param) {
        BlogList blogList = null;
        String apiName = "weibo/list";
        String responseString = HttpHandler.httpGetString(assembleUrl(apiName, param), null);
        try {
            blogList = SNSParser.getBlogList(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blogList;
    }
    @Override
    public StatusInfo markBlogViewTimes(HashMap<String, String> param) {
        StatusInfo status = null;
        String apiName = "weibo/mark";
        String response = HttpHandler.httpPostString(assembleUrl(apiName), null, param);
        
        try {
            status = SNSParser.getStatusInfo(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return status;
    }
    @Override
    public UpdateInfo collectBlog(HashMap<String,String> param) {
        UpdateInfo updateInfo = null;
        String apiName = "fav/add";
        String response = HttpHandler.httpPostString(assembleUrl(apiName), null, param);
        
        try {
            updateInfo = SNSParser.collectBlog(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return updateInfo;
    }
    @Override
    public StatusInfo cancelBlog(HashMap<String,String> param) {
        StatusInfo status = null;
        String apiName = "fav/del";
        String response = HttpHandler.httpPostString(assembleUrl(apiName), null, param);
        
        try {
            status = SNSParser.getStatusInfo(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return status;
    }
    @Override
    public StatusInfo batchCancelBlog(HashMap<String,String> param) {
        StatusInfo status = null;
        String apiName = "fav/del_batch";
        String response = HttpHandler.httpPostString(assembleUrl(apiName), null, param);
        
        try {
            status = SNSParser.getStatusInfo(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return status;
    }
    @Override
    public BlogList getCollectionBlogList(HashMap<String,String> param) {
        BlogList blogList = null;
        String apiName = "fav/list";
        String responseString = HttpHandler.httpGetString(assembleUrl(apiName, param), null);
        try {
            blogList = SNSParser.getBlogList(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return blogList;
    }
    @Override
    public ProfileList getUserProfilePictureList(HashMap<String,String> param) {
        ProfileList profileList = null;
        String apiName = "user/pro_pics";
        String responseString = HttpHandler.httpGetString(assembleUrl(apiName, param), null);
        try {
            profileList = SNSParser.getUserProfilePictureList(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return profileList;
    }
    @Override
    public StatusInfo saveUserProfilePicture(HashMap<String,String> param) {
        StatusInfo status = null;
        String apiName = "user/pro_save";
        String response = HttpHandler.httpPostString(assembleUrl(apiName), null, param);
        
        try {
            status = SNSParser.getStatusInfo(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return status;
    }
    @Override
    public ProfileInfo getUserProfileConf(HashMap<String,String> param) {
        ProfileInfo profileInfo = null;
        String apiName = "user/pro_conf";
        String responseString = HttpHandler.httpGetString(assembleUrl(apiName, param), null);
        try {
            profileInfo = SNSParser.getUserProfileConf(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return profileInfo;
    }
    @Override
    public CommentList getCommentList(HashMap<String,String> param) {
        CommentList commentList = null;
        String apiName = "comment/default";
        String responseString = HttpHandler.httpGetString(assembleUrl(apiName, param), null);
        try {
            commentList = SNSParser.parserCommentList(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentList;
    }
    @Override
    public ShareResultInfo ShareVideoLink(HashMap<String,String> param){
        ShareResultInfo shareInfo = null;
        String apiName = "share/video";
        String responseString = HttpHandler.httpPostString(assembleUrl(apiName), null, param);
        try {
            shareInfo = SNSParser.parserShareResult(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareInfo;
    }
    
    @Override
    public ShareResultInfo SharePic(HashMap<String,String> param){
        ShareResultInfo shareInfo = null;
        String apiName = "share/pic";
        String responseString = HttpHandler.httpPostString(assembleUrl(apiName), null, param);
        try {
            shareInfo = SNSParser.parserShareResult(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareInfo;
    }
    
    @Override
    public ShareResultInfo ShareApp(HashMap<String,String> param){
        ShareResultInfo shareInfo = null;
        String apiName = "share/app";
        String responseString = HttpHandler.httpPostString(assembleUrl(apiName), null, param);
        try {
            shareInfo = SNSParser.parserShareResult(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareInfo;
    }
    
    @Override
    public ShareResultInfo ShareWeb(HashMap<String,String> param){
        ShareResultInfo shareInfo = null;
        String apiName = "share/web";
        String responseString = HttpHandler.httpPostString(assembleUrl(apiName), null, param);
        try {
            shareInfo = SNSParser.parserShareResult(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareInfo;
    }
    
    @Override
    public ForwardBlogResult ForwardBlog(HashMap<String,String> param){
        ForwardBlogResult forwardInfo = null;
        String apiName = "weibo/repost";
        String responseString = HttpHandler.httpPostString(assembleUrl(apiName), null, param);
        try {
            forwardInfo = SNSParser.parserForwardBlogResult(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return forwardInfo;
    }
    
    @Override
    public DesignCommentList getDesignCommentList(HashMap<String,String> param){
        DesignCommentList commentList = null;
        String apiName = "comment/show";
        String responseString = HttpHandler.httpGetString(assembleUrl(apiName, param), null);
        try {
            commentList = SNSParser.parserDesignCommentList(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentList;
    }
    
    @Override
    public DelBlogCommentResult delBlogComment(HashMap<String,String> param){
        DelBlogCommentResult delInfo = null;
        String apiName = "comment/del";
        String responseString = HttpHandler.httpPostString(assembleUrl(apiName), null, param);
        try {
            delInfo = SNSParser.parserDelBlogCommentResult(responseString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return delInfo;
    }
}
