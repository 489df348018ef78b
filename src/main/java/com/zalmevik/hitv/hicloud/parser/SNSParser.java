/*
 * Turns XML responses from the social service into result beans, with one static method per
 * response type and no state kept between calls. Every method runs the same pull-parser loop.
 * START_DOCUMENT creates the result bean, START_TAG events copy element text into the current
 * bean, and END_TAG events attach finished child beans to their parent or to a list. A separate
 * check on every start tag gathers an errorPage block into an ErrorInfo, which is attached, with
 * status set to "1", when that block closes. Nested records such as pictures, blogs and comments
 * are held in local variables while their children are read, then added to a list at their closing
 * tag.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.sns.AppBlogInfo;
import com.zalmevik.hitv.hicloud.bean.sns.BlogExternInfo;
import com.zalmevik.hitv.hicloud.bean.sns.BlogInfo;
import com.zalmevik.hitv.hicloud.bean.sns.BlogList;
import com.zalmevik.hitv.hicloud.bean.sns.BlogMetaInfo;
import com.zalmevik.hitv.hicloud.bean.sns.CommentInfo;
import com.zalmevik.hitv.hicloud.bean.sns.CommentList;
import com.zalmevik.hitv.hicloud.bean.sns.DelBlogCommentResult;
import com.zalmevik.hitv.hicloud.bean.sns.DesignCommentInfo;
import com.zalmevik.hitv.hicloud.bean.sns.DesignCommentList;
import com.zalmevik.hitv.hicloud.bean.sns.ForwardBlogResult;
import com.zalmevik.hitv.hicloud.bean.sns.MediaInfo;
import com.zalmevik.hitv.hicloud.bean.sns.PictureInfo;
import com.zalmevik.hitv.hicloud.bean.sns.ProfileInfo;
import com.zalmevik.hitv.hicloud.bean.sns.ProfileList;
import com.zalmevik.hitv.hicloud.bean.sns.ProfilePicture;
import com.zalmevik.hitv.hicloud.bean.sns.ShareResultInfo;
import com.zalmevik.hitv.hicloud.bean.sns.SpecifiedBlogCount;
import com.zalmevik.hitv.hicloud.bean.sns.VideoBlogInfo;
import com.zalmevik.hitv.hicloud.bean.sns.WebPageBlogInfo;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UpdateInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 社交模块相关信息
 */
public class SNSParser {

	/**
	 * 解析个人形象配置
	 * 
	 * @throws IOException
	 */
	public static ProfileInfo getUserProfileConf(String getProfile)
			throws IOException {
		// Every parser in this class follows the same result contract. It returns null only for
		// empty input. Otherwise it returns the object built at START_DOCUMENT, with status "0"
		// and signatureVerified "1" unless the XML changes them. A malformed document is logged,
		// and whatever was filled in before the failure is returned with status "1". An
		// IOException from reading goes to the caller.
		ProfileInfo profileInfo = null;
		ErrorInfo error = null;
		if (TextUtils.isEmpty(getProfile))
			return profileInfo;
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			// With namespace awareness on, getName returns only the local part of a name, so a
			// prefixed element such as p:nickName still matches the plain names below. All
			// matching is case-insensitive, so NICKNAME matches as well.
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(getProfile));
			// Before the first next(), the parser reports START_DOCUMENT, so the result object
			// exists before any call that can raise a parse error. This is why the catch block can
			// set status on it.
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					profileInfo = new ProfileInfo();
					// "0" means no error was reported. Only the errorPage end tag or a parse
					// error changes it to "1".
					profileInfo.setStatus("0");
					profileInfo.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					// The error checks form an if chain of their own, so every tag, error-related
					// or not, still reaches the field checks below. No name appears in both
					// chains.
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						error = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						// errorCode and errorName write into the ErrorInfo created by the most
						// recent errorPage start tag, so the parser expects them inside an
						// errorPage element.
						error.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						error.setErrorName(xpp.nextText());
					}
					if ("profileId".equalsIgnoreCase(xpp.getName())) {
						// nextText returns the element's text and leaves the parser on that
						// element's end tag. The next() at the bottom of the loop moves past it,
						// so end tags of leaf elements never reach the END_TAG case. An element
						// that contains child elements cannot be read this way, because nextText
						// raises a parse error for it.
						profileInfo.setProfileId(xpp.nextText());
					} else if ("nickName".equalsIgnoreCase(xpp.getName())) {
						profileInfo.setNickName(xpp.nextText());
					} else if ("picUrl".equalsIgnoreCase(xpp.getName())) {
						profileInfo.setPicUrl(xpp.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						// The server's signatureServer text replaces the default "1" as it stands;
						// its value is not checked.
						profileInfo.setSignatureVerified(xpp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						// The error is attached only when errorPage closes, after its code and
						// name have been read. An errorPage that never closes leaves status at
						// "0" unless the document fails to parse.
						profileInfo.setErrorInfo(error);
						profileInfo.setStatus("1");
					}
					break;

				default:
					break;
				}
				// Advancing here, after the switch, means each event is handled exactly once. This
				// includes the leaf end tags that nextText has already consumed.
				eventType = xpp.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			profileInfo.setStatus("1");
		}
		return profileInfo;
	}
	
	/**
	 * 解析个人所有形象图片列表
	 * 
	 * @throws IOException
	 */
	public static ProfileList getUserProfilePictureList(String getProfilePicList)
			throws IOException {
		ProfileList profileList = null;
		ErrorInfo error = null;
		ProfilePicture profilePicture = null;
		// One list collects every profilePic in the document. It is attached to the result only
		// when profilePics closes.
		List<ProfilePicture> pictures = new ArrayList<ProfilePicture>();
		PictureInfo pictureInfo = null;
		// Holds the picture infos of the current profilePic only. After being attached at the
		// picInfos end tag, it is replaced with a new list so the next picture starts empty.
		List<PictureInfo> picInfos = new ArrayList<PictureInfo>();
		if (TextUtils.isEmpty(getProfilePicList))
			return profileList;
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(getProfilePicList));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					profileList = new ProfileList();
					profileList.setStatus("0");
					profileList.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						error = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						error.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						error.setErrorName(xpp.nextText());
					}
					if ("profilePicCount".equalsIgnoreCase(xpp.getName())) {
						try {
							// The catch covers both nextText and parseInt. Non-numeric text, or an
							// XML or IO error while reading this element, is logged, the count
							// keeps its previous value, and parsing goes on.
							profileList.setProfilePicCount(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}	
					} else if ("profilePic".equalsIgnoreCase(xpp.getName())) {
						// Each profilePic start creates a new ProfilePicture, and the child tags
						// below write into this latest one until the next profilePic starts.
						profilePicture = new ProfilePicture();
					} else if ("profilePicId".equalsIgnoreCase(xpp.getName())) {
						try {
							// A non-numeric id is logged and skipped, so the picture keeps
							// whatever default its bean gives that field.
							profilePicture.setProfilePicId(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}	
					} else if ("profileSeq".equalsIgnoreCase(xpp.getName())) {
						try {
							profilePicture.setProfileSeq(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}	
					} else if ("picUrl".equalsIgnoreCase(xpp.getName())) {
						// pictureInfo is non-null only between a picInfo start tag and its end
						// tag, which decides where picUrl goes. For example,
						// <profilePic><picUrl>a</picUrl><picInfos><picInfo><picUrl>b</picUrl></picInfo></picInfos></profilePic>
						// gives the picture picUrl "a" and one PictureInfo with picUrl "b".
						if (pictureInfo != null) {
							pictureInfo.setPicUrl(xpp.nextText());
						} else {
							profilePicture.setPicUrl(xpp.nextText());
						}
					} else if ("picSeq".equalsIgnoreCase(xpp.getName())) {
						// picSeq is routed by the same rule as picUrl: inside a picInfo it goes to
						// the PictureInfo, otherwise to the ProfilePicture.
						if (pictureInfo != null) {
							pictureInfo.setPicSeq(xpp.nextText());
						} else {
							profilePicture.setPicSeq(xpp.nextText());
						}
					} else if ("profileName".equalsIgnoreCase(xpp.getName())) {
						profilePicture.setProfileName(xpp.nextText());
					} else if ("defaultFlag".equalsIgnoreCase(xpp.getName())) {
						try {
							profilePicture.setDefaultFlag(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}		
					} else if ("picInfo".equalsIgnoreCase(xpp.getName())) {
						// Creating pictureInfo switches the routing of picUrl and picSeq above
						// until the matching picInfo end tag.
						pictureInfo = new PictureInfo();
					} else if ("picSeq".equalsIgnoreCase(xpp.getName())) {
						pictureInfo.setPicSeq(xpp.nextText());
					} else if ("picUrl".equalsIgnoreCase(xpp.getName())) {
						pictureInfo.setPicUrl(xpp.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						profileList.setSignatureVerified(xpp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						profileList.setErrorInfo(error);
						profileList.setStatus("1");
					} else if ("picInfo".equalsIgnoreCase(xpp.getName())) {
						// Resetting to null sends any later picUrl or picSeq back to the enclosing
						// ProfilePicture. Without it, such a value would overwrite the last
						// PictureInfo already added to the list.
						picInfos.add(pictureInfo);
						pictureInfo = null;
					} else if ("picInfos".equalsIgnoreCase(xpp.getName())) {
						// The picture receives the list itself. A new list is then made so that
						// later pictures do not add to this one.
						profilePicture.setPictureInfos(picInfos);
						picInfos = new ArrayList<PictureInfo>();
					} else if ("profilePic".equalsIgnoreCase(xpp.getName())) {
						// The same ProfilePicture instance is added here; a later profilePic start
						// creates a new one instead of reusing it.
						pictures.add(profilePicture);
					} else if ("profilePics".equalsIgnoreCase(xpp.getName())) {
						// If profilePics never closes, the result carries no picture list even
						// when profilePic elements were parsed.
						profileList.setProfilePictures(pictures);
					} 
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// Pictures read before the failure appear in the result only if profilePics had
			// already closed, since the list is attached only at that end tag.
			profileList.setStatus("1");
		}
		return profileList;
	}

	/**
	 * 解析收藏或取消收藏的结果
	 * 
	 * @throws IOException
	 */
	public static UpdateInfo collectBlog(String collectBlog) throws IOException {
		// A status element replaces the default "0" with the server's text. The errorPage end tag
		// forces "1", and whichever of the two comes last decides the value; a parse error gives
		// "1".
		UpdateInfo updateInfo = null;
		ErrorInfo error = null;
		if (TextUtils.isEmpty(collectBlog))
			return updateInfo;
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(collectBlog));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					updateInfo = new UpdateInfo();
					updateInfo.setStatus("0");
					updateInfo.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						error = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						error.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						error.setErrorName(xpp.nextText());
					}
					if ("status".equalsIgnoreCase(xpp.getName())) {
						// The status text is stored exactly as sent, so the result can hold values
						// other than "0" or "1".
						updateInfo.setStatus(xpp.nextText());
					} else if ("favId".equalsIgnoreCase(xpp.getName())) {
						// The server's favId is stored through the generic id setter.
						updateInfo.setId(xpp.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						updateInfo.setSignatureVerified(xpp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						updateInfo.setErrorInfo(error);
						updateInfo.setStatus("1");
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			updateInfo.setStatus("1");
		}
		return updateInfo;
	}

	/**
	 * 查询新微博数量
	 * 
	 * @throws IOException
	 */
	public static SpecifiedBlogCount getSpecifiedBlogCount(String blogCount)
			throws IOException {
		SpecifiedBlogCount count = null;
		ErrorInfo error = null;
		if (TextUtils.isEmpty(blogCount))
			return count;
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(blogCount));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					count = new SpecifiedBlogCount();
					count.setStatus("0");
					count.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						error = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						error.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						error.setErrorName(xpp.nextText());
					}
					if ("count".equalsIgnoreCase(xpp.getName())) {
						try {
							// The count comes from the element text. Non-numeric text, or a read
							// error inside this try, is logged and leaves the count at its
							// previous value.
							count.setCount(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("sinceId".equalsIgnoreCase(xpp.getName())) {
						// sinceId is kept as text, not parsed.
						count.setSinceId(xpp.nextText());
					} else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						count.setSignatureVerified(xpp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						count.setErrorInfo(error);
						count.setStatus("1");
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			count.setStatus("1");
		}
		return count;
	}

	/**
	 * 拉取博客相关信息
	 * 
	 * @throws IOException
	 */
	public static BlogList getBlogList(String getBlogList) throws IOException {
		BlogList blogList = null;
		ErrorInfo error = null;
		// Each holder points to the most recent element of its kind and is not cleared afterwards.
		// A part is attached to the current blogInfo only at that part's own end tag, so a blog
		// without, say, videoBlogInfo gets no video info.
		BlogInfo blogInfo = null;
		BlogMetaInfo blogMetaInfo = null;
		BlogExternInfo blogExternInfo = null;
		MediaInfo mediaInfo = null;
		VideoBlogInfo videoBlogInfo = null;
		AppBlogInfo appBlogInfo = null;
		WebPageBlogInfo webPageBlogInfo = null;
		// Shared by the whole document and attached to the result only when blogInfos closes.
		List<BlogInfo> infos = new ArrayList<BlogInfo>();
		// A new media list is created at each mediaInfos start tag, so each blog gets its own
		// list.
		List<MediaInfo> mediaInfos = null;
		if (TextUtils.isEmpty(getBlogList))
			return blogList;
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(getBlogList));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					blogList = new BlogList();
					blogList.setStatus("0");
					blogList.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						error = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						error.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						error.setErrorName(xpp.nextText());
					}
					// blogCount is the server's figure and is not compared with the number of
					// blogInfo elements actually collected.
					if ("blogCount".equalsIgnoreCase(xpp.getName())) {
						try{
							blogList.setBlogCount(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if ("blogInfo".equalsIgnoreCase(xpp.getName())) {
						// Each blogInfo start creates a new blog; its metadata, extension, media,
						// video, app and web-page parts are attached to it as each part closes.
						blogInfo = new BlogInfo();
					}else if ("blogMetaInfo".equalsIgnoreCase(xpp.getName())) {
						// A new BlogMetaInfo for each blog. With two blogInfo elements, each
						// holding its own blogMetaInfo, infos ends with two blogs whose metadata
						// are separate objects.
						blogMetaInfo = new BlogMetaInfo();
					}else if ("objectId".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setObjectId(xpp.nextText());
					}else if ("blogIndex".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogIndex(xpp.nextText());
					}else if ("blogContent".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogContent(xpp.nextText());
					}else if ("blogTitle".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogTitle(xpp.nextText());
					}else if ("blogType".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogType(xpp.nextText());
					}else if ("blogDesc".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogDesc(xpp.nextText());
					}else if ("blogCreatTime".equalsIgnoreCase(xpp.getName())) {
						// The element must be named blogCreatTime, in any letter case, to fill the
						// creation time; blogCreateTime does not match.
						blogMetaInfo.setBlogCreateTime(xpp.nextText());
					}else if ("blogCreater".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogCreater(xpp.nextText());
					}else if ("blogCreaterUrl".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogCreaterUrl(xpp.nextText());
					}else if ("blogPicUrl".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setBlogPicUrl(xpp.nextText());
					}else if ("ownFlag".equalsIgnoreCase(xpp.getName())) {
						try {
							// ownFlag is parsed as an int. Bad text is logged and the flag keeps
							// its previous value.
							blogMetaInfo.setOwnFlag(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if ("viewTimes".equalsIgnoreCase(xpp.getName())) {
						// viewTimes and commentTimes are kept as text, not parsed as numbers.
						blogMetaInfo.setViewTimes(xpp.nextText());
					}else if ("commentTimes".equalsIgnoreCase(xpp.getName())) {
						blogMetaInfo.setCommentTimes(xpp.nextText());
					}else if ("blogExternInfo".equalsIgnoreCase(xpp.getName())) {
						blogExternInfo = new BlogExternInfo();
					}else if ("collectionFlag".equalsIgnoreCase(xpp.getName())) {
						try {
							blogExternInfo.setCollectionFlag(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if ("comeFrom".equalsIgnoreCase(xpp.getName())) {
						blogExternInfo.setComeFrom(xpp.nextText());
					}else if ("mediaInfos".equalsIgnoreCase(xpp.getName())) {
						// Creating the list at the wrapper start, not at each mediaInfo, lets the
						// mediaInfo end tag append to it.
						mediaInfos = new ArrayList<MediaInfo>();
					}else if ("mediaInfo".equalsIgnoreCase(xpp.getName())) {
						mediaInfo = new MediaInfo();
					}else if ("mediaId".equalsIgnoreCase(xpp.getName())) {
						mediaInfo.setMediaId(xpp.nextText());
					}else if ("mediaUrl".equalsIgnoreCase(xpp.getName())) {
						mediaInfo.setMediaUrl(xpp.nextText());
					}else if ("mediaType".equalsIgnoreCase(xpp.getName())) {
						try {
							// mediaType is parsed as an int, and failures are logged and skipped
							// like the other numeric fields.
							mediaInfo.setMediaType(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if ("videoBlogInfo".equalsIgnoreCase(xpp.getName())) {
						videoBlogInfo = new VideoBlogInfo();
					}else if ("thirdPartyVideoType".equalsIgnoreCase(xpp.getName())) {
						try {
							// The third-party video type is parsed as an int; its text is not
							// otherwise checked.
							videoBlogInfo.setThirdPartyVideoType(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if ("thirdVideoExtvalue".equalsIgnoreCase(xpp.getName())) {
						videoBlogInfo.setThirdVideoExtvalue(xpp.nextText());
					}else if ("videoName".equalsIgnoreCase(xpp.getName())) {
						videoBlogInfo.setVideoName(xpp.nextText());
					}else if ("appBlogInfo".equalsIgnoreCase(xpp.getName())) {
						appBlogInfo = new AppBlogInfo();
					}else if ("appFlag".equalsIgnoreCase(xpp.getName())) {
						try {
							appBlogInfo.setAppFlag(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if ("appName".equalsIgnoreCase(xpp.getName())) {
						appBlogInfo.setAppName(xpp.nextText());
					}else if ("appUrl".equalsIgnoreCase(xpp.getName())) {
						appBlogInfo.setAppUrl(xpp.nextText());
					}else if ("appId".equalsIgnoreCase(xpp.getName())) {
						appBlogInfo.setAppId(xpp.nextText());
					}else if ("webPageBlogInfo".equalsIgnoreCase(xpp.getName())) {
						webPageBlogInfo = new WebPageBlogInfo();
					}else if ("webUrl".equalsIgnoreCase(xpp.getName())) {
						webPageBlogInfo.setWebUrl(xpp.nextText());
					}else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						// As in the other methods, the signature flag is taken from the server
						// text without checking it.
						blogList.setSignatureVerified(xpp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						blogList.setErrorInfo(error);
						blogList.setStatus("1");
					}else if ("blogMetaInfo".equalsIgnoreCase(xpp.getName())) {
						// Attaching at the end tag means every child field has already been read.
						// The bean holds the same object, so no later change happens because
						// blogMetaInfo is replaced at the next blog.
						blogInfo.setBlogMetaInfo(blogMetaInfo);
					}else if ("blogExternInfo".equalsIgnoreCase(xpp.getName())) {
						blogInfo.setBlogExternInfo(blogExternInfo);
					}else if ("mediaInfo".equalsIgnoreCase(xpp.getName())) {
						// Each finished mediaInfo is appended to the list created at the enclosing
						// mediaInfos start tag.
						mediaInfos.add(mediaInfo);
					}else if ("mediaInfos".equalsIgnoreCase(xpp.getName())) {
						blogInfo.setMediaInfos(mediaInfos);
					}else if ("videoBlogInfo".equalsIgnoreCase(xpp.getName())) {
						blogInfo.setVideoBlogInfo(videoBlogInfo);
					}else if ("appBlogInfo".equalsIgnoreCase(xpp.getName())) {
						blogInfo.setAppBlogInfo(appBlogInfo);
					}else if ("webPageBlogInfo".equalsIgnoreCase(xpp.getName())) {
						blogInfo.setWebPageBlogInfo(webPageBlogInfo);
					}else if ("blogInfo".equalsIgnoreCase(xpp.getName())) {
						// The blog is added to the shared list once all its parts have closed and
						// been attached.
						infos.add(blogInfo);
						
					}else if ("blogInfos".equalsIgnoreCase(xpp.getName())) {
						// Blogs appear in the result only from this point on; the list object is
						// the same one later blogs would be added to.
						blogList.setBlogInfos(infos);
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// Blogs read before the failure are in infos but appear in the result only if
			// blogInfos had already closed.
			blogList.setStatus("1");
		}
		return blogList;
	}

	/**
	 * 解析Hicloud返回状态信息
	 * 
	 * @param statusLogin
	 */
	public static StatusInfo getStatusInfo(String statusLogin) throws IOException {
		// A status element replaces the default "0" with the server's text. An errorPage end tag
		// forces "1", and whichever comes last wins; a parse error gives "1".
		StatusInfo status = null;
		ErrorInfo error = null;
		if (TextUtils.isEmpty(statusLogin))
			return status;
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(statusLogin));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					status = new StatusInfo();
					status.setStatus("0");
					status.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						error = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						error.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						error.setErrorName(xpp.nextText());
					}
					if ("status".equalsIgnoreCase(xpp.getName())) {
						// The status text is copied as sent, so values other than "0" and "1" pass
						// through.
						status.setStatus(xpp.nextText());
					}else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						status.setSignatureVerified(xpp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						status.setErrorInfo(error);
						status.setStatus("1");
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			status.setStatus("1");
		}
		return status;
	}


	/**
	 * 解析分享结果
	 * 
	 * @param xmlStr
	 */
	public static ShareResultInfo parserShareResult(String xmlStr) throws IOException {
		ShareResultInfo share = null;
		ErrorInfo error = null;
		if (TextUtils.isEmpty(xmlStr))
			return null;
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(xmlStr));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					share = new ShareResultInfo();
					share.setStatus("0");
					share.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						error = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						error.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						error.setErrorName(xpp.nextText());
					}
					if ("status".equalsIgnoreCase(xpp.getName())) {
						try {
							// The status element is parsed as an int into result. The status field
							// is left to errorPage and parse-error handling. Non-numeric text is
							// logged and result keeps its previous value.
							share.setResult(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if ("objectId".equalsIgnoreCase(xpp.getName())) {
						// The objectId element is stored as the blog id of the share result.
						share.setBlogId(xpp.nextText());
					}else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						share.setSignatureVerified(xpp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						share.setErrorInfo(error);
						share.setStatus("1");
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			share.setStatus("1");
		}
		return share;
	}

	/**
	 * 转发信息解析
	 * 
	 * @param xmlStr
	 */
	public static ForwardBlogResult parserForwardBlogResult(String xmlStr) throws IOException {
		// The status element goes into result as an int. Status "0"/"1" only reflects whether an
		// errorPage was seen or the document failed to parse.
		ForwardBlogResult share = null;
		ErrorInfo error = null;
		if (TextUtils.isEmpty(xmlStr))
			return null;
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(xmlStr));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					share = new ForwardBlogResult();
					share.setStatus("0");
					share.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						error = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						error.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						error.setErrorName(xpp.nextText());
					}
					if ("status".equalsIgnoreCase(xpp.getName())) {
						try {
							// Bad or unreadable text here is logged inside this try and does not
							// change the "0"/"1" status.
							share.setResult(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						share.setSignatureVerified(xpp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						share.setErrorInfo(error);
						share.setStatus("1");
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// A result already taken from the status element stays set when a later part of the
			// document fails to parse.
			share.setStatus("1");
		}
		return share;
	}
	
	/**
	 *删除博客评论结果返回
	 * 
	 * @param xmlStr
	 */
	public static DelBlogCommentResult parserDelBlogCommentResult(String xmlStr) throws IOException {
		DelBlogCommentResult share = null;
		ErrorInfo error = null;
		if (TextUtils.isEmpty(xmlStr))
			return null;
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(xmlStr));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					share = new DelBlogCommentResult();
					share.setStatus("0");
					share.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						error = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						error.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						error.setErrorName(xpp.nextText());
					}
					if ("status".equalsIgnoreCase(xpp.getName())) {
						try {
							// The status element becomes an int result. A non-numeric value is
							// logged, and result keeps its previous value while status stays "0".
							share.setResult(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						share.setSignatureVerified(xpp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						share.setErrorInfo(error);
						share.setStatus("1");
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// The parse error sets status "1" but leaves any result already read unchanged.
			share.setStatus("1");
		}
		return share;
	}
	
	/**
	 * 拉取博客评论列表
	 * 
	 * @param xmlStr
	 */
	public static CommentList parserCommentList(String xmlStr) throws IOException {
		CommentList list = null;
		ErrorInfo error = null;
		CommentInfo info = null;
		// Shared list of every commentDefault in the document, attached when commentDefaults
		// closes.
		List<CommentInfo> infos = new ArrayList<CommentInfo>();
		if (TextUtils.isEmpty(xmlStr))
			return null;
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(xmlStr));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					list = new CommentList();
					list.setStatus("0");
					list.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						error = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						error.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						error.setErrorName(xpp.nextText());
					}
					if ("commentDefault".equalsIgnoreCase(xpp.getName())) {
						// A new CommentInfo for each commentDefault. The content, commentSeq and
						// commentType tags write into the latest one.
						info = new CommentInfo();
					}else if ("content".equalsIgnoreCase(xpp.getName())) {
						info.setContent(xpp.nextText());
					}else if ("commentSeq".equalsIgnoreCase(xpp.getName())) {
						try{
							// commentSeq is parsed as an int and stored as the comment's order.
							// Non-numeric text is logged and skipped.
							info.setOrder(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if ("commentType".equalsIgnoreCase(xpp.getName())) {
						// commentType is kept as text.
						info.setType(xpp.nextText());
					}else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						list.setSignatureVerified(xpp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						list.setErrorInfo(error);
						list.setStatus("1");
					}else if ("commentDefault".equalsIgnoreCase(xpp.getName())) {
						// The finished comment is added to the list when its element closes, after
						// all its fields are read.
						infos.add(info);
					}else if ("commentDefaults".equalsIgnoreCase(xpp.getName())) {
						// Without a closing commentDefaults, the comments are parsed but never
						// attached to the result.
						list.setCommentList(infos);
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// Comments read before the failure are attached only if commentDefaults had already
			// closed.
			list.setStatus("1");
		}
		return list;
	}
	
	
	/**
	 * 拉取博客评论展示列表
	 * 
	 * @param xmlStr
	 */
	public static DesignCommentList parserDesignCommentList(String xmlStr) throws IOException {
		DesignCommentList list = null;
		ErrorInfo error = null;
		DesignCommentInfo info = null;
		// Collects every commentShow in the document and is attached once, when commentShows
		// closes.
		List<DesignCommentInfo> infos = new ArrayList<DesignCommentInfo>();
		if (TextUtils.isEmpty(xmlStr))
			return null;
		XmlPullParserFactory factory;
		try {
			factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();

			xpp.setInput(new StringReader(xmlStr));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					list = new DesignCommentList();
					list.setStatus("0");
					list.setSignatureVerified("1");
					break;
				case XmlPullParser.START_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						error = new ErrorInfo();
					} else if ("errorCode".equalsIgnoreCase(xpp.getName())) {
						error.setErrorCode(xpp.nextText());
					} else if ("errorName".equalsIgnoreCase(xpp.getName())) {
						error.setErrorName(xpp.nextText());
					}
					if ("commentsCount".equalsIgnoreCase(xpp.getName())) {
						// commentsCount is kept as text, not parsed, and is not compared with the
						// number of commentShow elements.
						list.setCommentCnt(xpp.nextText());
					}else if ("commentShow".equalsIgnoreCase(xpp.getName())) {
						// A new DesignCommentInfo for each commentShow. The child tags below fill
						// the latest one.
						info = new DesignCommentInfo();
					}else if ("commentId".equalsIgnoreCase(xpp.getName())) {
						info.setCommentId(xpp.nextText());
					}else if ("content".equalsIgnoreCase(xpp.getName())) {
						info.setContent(xpp.nextText());
					}else if ("userName".equalsIgnoreCase(xpp.getName())) {
						info.setUserName(xpp.nextText());
					}else if ("userProfilePic".equalsIgnoreCase(xpp.getName())) {
						info.setUserProfilePic(xpp.nextText());
					}else if ("creatDate".equalsIgnoreCase(xpp.getName())) {
						// The element named creatDate fills the comment's create time.
						info.setCreateTime(xpp.nextText());
					}else if ("commentResource".equalsIgnoreCase(xpp.getName())) {
						info.setCommentResource(xpp.nextText());
					}else if ("commentByme".equalsIgnoreCase(xpp.getName())) {
						try{
							// commentByme is parsed as an int. Bad text is logged and the field
							// keeps its previous value.
							info.setCommentByme(Integer.parseInt(xpp.nextText()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if ("signatureServer".equalsIgnoreCase(xpp.getName())) {
						list.setSignatureVerified(xpp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("errorPage".equalsIgnoreCase(xpp.getName())) {
						list.setErrorInfo(error);
						list.setStatus("1");
					}else if ("commentShow".equalsIgnoreCase(xpp.getName())) {
						// The comment is added at its end tag, so every field inside commentShow
						// has already been read.
						infos.add(info);
					}else if ("commentShows".equalsIgnoreCase(xpp.getName())) {
						// The list becomes visible in the result only here; if commentShows never
						// closes, the result has no comments.
						list.setCommentList(infos);
					}
					break;

				default:
					break;
				}
				eventType = xpp.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// Comments read before the failure are attached only if commentShows had already
			// closed; other fields keep the values already read.
			list.setStatus("1");
		}
		return list;
	}
}
