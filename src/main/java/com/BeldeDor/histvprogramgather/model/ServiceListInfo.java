/*
 * Plain data holder for a service-list reply: an error code and error name plus fourteen string
 * fields, one per service named in the field comments. Every field is a String that starts null.
 * Each accessor reads or writes its field directly, with no parsing, checks or defaults, so
 * whoever fills the object decides what each string holds.
 */
package com.BeldeDor.histvprogramgather.model;

public class ServiceListInfo {

	/**
	 * The accessors for the error pair are named geterror_code, seterror_code, geterror_name and
	 * seterror_name. They follow the field spelling rather than camel case, so callers must use
	 * those exact names.
	 */
	private String  error_code;                    //错误码
	
	private String  error_name;                    //错误名称
	
	/**
	 * The setters for the service fields assign without this. because each field name starts with
	 * a capital letter and so differs from its lowercase parameter.
	 */
	private String  ReportChannelInfo;         // 上报频道信息
	
	private String  GetChannelListInfo;        // 获取频道列表
	
	private String  GetCategoryList;           // 获取分类列表
	
	private String  GetProgramList;            // 获取节目
	
	private String  GetProgDetailInfo;         // 获取节目详情
	
	private String  GetAllThirdChannelInfo;    // 获取第三方频道信息
	
	private String  SearchList;                // 搜索
	
	private String  CategoryContentList;       // 分类下通用调用接口
	
	private String  PromotionList;             // 精选
	
	private String  TopicContentList;          // 话题
	
	private String  DiffChannelProgList;       // 获取可替换频道
	
	private String  RelatedChannelProgList;    // 获取相关频道
	
	private String  ChannelProgList;           // 获取全量频道单集信息
	
	private String  ChannelPreviewProgList;    // 获取频道预览信息

	public String geterror_code() {
		return error_code;
	}

	/**
	 * The parameter has the same name as the field and shadows it, so this. is what makes the
	 * assignment reach the field rather than the parameter.
	 */
	public void seterror_code(String error_code) {
		this.error_code = error_code;
	}

	public String getReportChannelInfo() {
		return ReportChannelInfo;
	}

	public void setReportChannelInfo(String reportChannelInfo) {
		ReportChannelInfo = reportChannelInfo;
	}

	public String getGetChannelListInfo() {
		return GetChannelListInfo;
	}

	public void setGetChannelListInfo(String getChannelListInfo) {
		GetChannelListInfo = getChannelListInfo;
	}

	public String getGetCategoryList() {
		return GetCategoryList;
	}

	public void setGetCategoryList(String getCategoryList) {
		GetCategoryList = getCategoryList;
	}

	public String getGetProgramList() {
		return GetProgramList;
	}

	public void setGetProgramList(String getProgramList) {
		GetProgramList = getProgramList;
	}

	public String getGetProgDetailInfo() {
		return GetProgDetailInfo;
	}

	public void setGetProgDetailInfo(String getProgDetailInfo) {
		GetProgDetailInfo = getProgDetailInfo;
	}

	public String getGetAllThirdChannelInfo() {
		return GetAllThirdChannelInfo;
	}

	public void setGetAllThirdChannelInfo(String getAllThirdChannelInfo) {
		GetAllThirdChannelInfo = getAllThirdChannelInfo;
	}

	public String getSearchList() {
		return SearchList;
	}

	public void setSearchList(String searchList) {
		SearchList = searchList;
	}

	public String getCategoryContentList() {
		return CategoryContentList;
	}

	public void setCategoryContentList(String categoryContentList) {
		CategoryContentList = categoryContentList;
	}

	public String getPromotionList() {
		return PromotionList;
	}

	public void setPromotionList(String promotionList) {
		PromotionList = promotionList;
	}

	public String getTopicContentList() {
		return TopicContentList;
	}

	public void setTopicContentList(String topicContentList) {
		TopicContentList = topicContentList;
	}

	public String getDiffChannelProgList() {
		return DiffChannelProgList;
	}

	public void setDiffChannelProgList(String diffChannelProgList) {
		DiffChannelProgList = diffChannelProgList;
	}

	public String getRelatedChannelProgList() {
		return RelatedChannelProgList;
	}

	public void setRelatedChannelProgList(String relatedChannelProgList) {
		RelatedChannelProgList = relatedChannelProgList;
	}

	public String getChannelProgList() {
		return ChannelProgList;
	}

	public void setChannelProgList(String channelProgList) {
		ChannelProgList = channelProgList;
	}

	public String getChannelPreviewProgList() {
		return ChannelPreviewProgList;
	}

	public void setChannelPreviewProgList(String channelPreviewProgList) {
		ChannelPreviewProgList = channelPreviewProgList;
	}

	public String geterror_name() {
		return error_name;
	}

	/**
	 * Unlike seterror_code, the parameter here is named errorName, so the field is reached without
	 * this.
	 */
	public void seterror_name(String errorName) {
		error_name = errorName;
	}
}
