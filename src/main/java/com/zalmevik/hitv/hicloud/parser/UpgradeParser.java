/*
 * Parses two upgrade-check XML replies into beans. parseDevUpgrade builds a DevUpgradeReply with a
 * nested DevUpdateInfo and FileInfo list, and parseAppUpgrade builds a flat AppUpgradeReply. Both
 * walk the events of a namespace-aware XmlPullParser and match local tag names against the
 * constants below without regard to case. Text values pass through getString, and numeric text is
 * parsed into int or long. Objects are created on start tags and linked to their parent on end
 * tags, so child elements must come after the elements that create their holders. An
 * XmlPullParserException yields null, while a NumberFormatException from non-numeric text reaches
 * the caller.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.AppUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.DevUpdateInfo;
import com.zalmevik.hitv.hicloud.bean.upgrade.DevUpgradeReply;
import com.zalmevik.hitv.hicloud.bean.upgrade.FileInfo;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UpgradeParser {

    /**
     * Outer element read by parseAppUpgrade. The names from resultTag through fileversionTag are
     * read by parseDevUpgrade.
     */
    private static final String rootTag = "root";
    private static final String resultTag = "resultCode";
    private static final String errorcodeTag = "errorCode";
    private static final String errordescTag = "errorDesc";
    private static final String latestVersionTag = "latestVersion";
    private static final String updateflagTag = "updateFlag";
    private static final String updatetypeTag = "updateType";
    private static final String versiondescTag = "versionDesc";
    private static final String filenumTag = "fileNum";
    private static final String filelistTag = "fileList";
    private static final String fileinfoTag = "fileInfo";
    private static final String filetypeTag = "type";
    private static final String downloadurlTag = "downloadUrl";
    private static final String filechecksumTag = "checkSum";
    private static final String filenameTag = "name";
    private static final String filesizeTag = "fileSize";
    private static final String fileversionTag = "version";

    /**
     * Names read by parseAppUpgrade, apart from responseTag, which opens and closes the whole
     * parseDevUpgrade reply.
     */
    private static final String appidTag = "appId";
    private static final String appurlTag = "AppDownLoadUrl";
    private static final String apppkgnameTag = "AppPackageName";
    
    private static final String  appversionTag  = "appVersion";
    private static final String  appversioncodeTag  = "appVersionCode";
    private static final String  appsizeTag  = "appSize";
    private static final String  appupdateflagTag  = "appUpdateFlag";
    private static final String  appversiondescTag  = "appReleasenotes";
    private static final String  appinfoTag  = "AppLists";
    private static final String  apperrorcodeTag  = "error_code";
    private static final String  apperrornameTag  = "error_name";
    private static final String  responseTag  = "response";

    /**
     * xml(DevUpgrade) to bean
     */
    public static DevUpgradeReply parseDevUpgrade(String xml)
            throws IOException {
        // Returns null for a null or empty string, and also, through the catch below, for XML the
        // parser rejects.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        DevUpgradeReply reply = null;
        ErrorInfo errorInfo = null;
        DevUpdateInfo updateInfo = null;
        List<FileInfo> fileList = null;
        FileInfo fileInfo = null;
        int givenNum = 0;
        String valueStr = null;
        int value = 0;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(new StringReader(xml));
            int type;

            for (type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser
                    .next()) {
                switch (type) {
                case XmlPullParser.START_DOCUMENT:
                    break;

                case XmlPullParser.START_TAG:
                    String startTag = parser.getName();
                    // The reply object exists only from the response start tag onward. Every later
                    // branch writes into it or into objects it will own.
                    if (startTag.equalsIgnoreCase(responseTag)) {
                        reply = new DevUpgradeReply();
                    } else if (startTag.equalsIgnoreCase(resultTag)) {
                        valueStr = parser.nextText();
                        // An empty resultCode leaves the reply value as it was, and the non-zero
                        // test below reads that value.
                        if (!SDKUtil.isEmpty(valueStr)) {
                            value = Integer.parseInt(valueStr);
                            reply.setReply(value);
                        }
                        // any non-zero reply carries error details
                        if (reply.getReply() != 0) {
                            // This new ErrorInfo replaces any one made by an earlier errorCode or
                            // errorDesc element, so error fields are kept only when they follow
                            // resultCode.
                            errorInfo = new ErrorInfo();
                            reply.setError(errorInfo);
                        }
                    } else if (startTag.equalsIgnoreCase(errorcodeTag)) {
                        // Error elements create the ErrorInfo when it is missing, so a code or
                        // description is recorded even when resultCode is 0 or absent.
                        if (errorInfo == null) {
                            errorInfo = new ErrorInfo();
                            reply.setError(errorInfo);
                        }
                        errorInfo.setErrorCode(getString(parser.nextText()));
                    } else if (startTag.equalsIgnoreCase(errordescTag)) {
                        if (errorInfo == null) {
                            errorInfo = new ErrorInfo();
                            reply.setError(errorInfo);
                        }
                        errorInfo.setErrorName(getString(parser.nextText()));
                    } else if (startTag.equalsIgnoreCase(latestVersionTag)) {
                        // latestVersion creates the DevUpdateInfo. The updateFlag, updateType and
                        // versionDesc branches and the fileList end tag all write into it, so it
                        // must come first.
                        updateInfo = new DevUpdateInfo();
                        updateInfo.setVersion(getString(parser.nextText()));
                    } else if (startTag.equalsIgnoreCase(updateflagTag)) {
                        valueStr = parser.nextText();
                        if (!SDKUtil.isEmpty(valueStr)) {
                            value = Integer.parseInt(valueStr);
                            updateInfo.setUpdateFlag(value);
                        }
                    } else if (startTag.equalsIgnoreCase(updatetypeTag)) {
                        valueStr = parser.nextText();
                        if (!SDKUtil.isEmpty(valueStr)) {
                            value = Integer.parseInt(valueStr);
                            updateInfo.setUpdateType(value);
                        }
                    } else if (startTag.equalsIgnoreCase(versiondescTag)) {
                        updateInfo.setDesc(getString(parser.nextText()));
                    } else if (startTag.equalsIgnoreCase(filenumTag)) {
                        valueStr = parser.nextText();
                        if (!SDKUtil.isEmpty(valueStr)) {
                            givenNum = Integer.parseInt(valueStr);
                        }
                    } else if (startTag.equalsIgnoreCase(filelistTag)) {
                        // Each fileList start creates a new list, and each fileInfo start creates
                        // a new FileInfo. The fileInfo end tag appends that FileInfo to the
                        // current list.
                        fileList = new ArrayList<FileInfo>();
                    } else if (startTag.equalsIgnoreCase(fileinfoTag)) {
                        fileInfo = new FileInfo();
                    } else if (startTag.equalsIgnoreCase(filetypeTag)) {
                        valueStr = parser.nextText();
                        if (!SDKUtil.isEmpty(valueStr)) {
                            value = Integer.parseInt(valueStr);
                            fileInfo.setType(value);
                        }
                    } else if (startTag.equalsIgnoreCase(downloadurlTag)) {
                        fileInfo.setDowloadUrl(getString(parser.nextText()));
                    } else if (startTag.equalsIgnoreCase(filechecksumTag)) {
                        fileInfo.setCheckSum(getString(parser.nextText()));
                    } else if (startTag.equalsIgnoreCase(filenameTag)) {
                        fileInfo.setName(getString(parser.nextText()));
                    } else if (startTag.equalsIgnoreCase(filesizeTag)) {
                        // The file size is parsed as an int, so a size of 3000000000, which is
                        // above 2147483647, throws NumberFormatException.
                        valueStr = parser.nextText();
                        if (!SDKUtil.isEmpty(valueStr)) {
                            value = Integer.parseInt(valueStr);
                            fileInfo.setSize(value);
                        }
                    } else if (startTag.equalsIgnoreCase(fileversionTag)) {
                        fileInfo.setVersion(getString(parser.nextText()));
                    } else if (startTag.equalsIgnoreCase("signatureServer")) {
                        reply.setSignatureVerified(getString(parser.nextText()));
                    }
                    break;

                case XmlPullParser.END_TAG:
                    String endTag = parser.getName();
                    // End tags link the pieces upward: each fileInfo into the list, the list into
                    // the update info, and the update info into the reply when response closes.
                    if (endTag.equalsIgnoreCase(fileinfoTag)) {
                        fileList.add(fileInfo);
                    } else if (endTag.equalsIgnoreCase(filelistTag)) {
                        updateInfo.setFileList(fileList);
                    } else if (endTag.equalsIgnoreCase(responseTag)) {
                        reply.setDevUpdateInfo(updateInfo);
                    }
                    break;

                }
            }
        } catch (XmlPullParserException e) {
            // A parse error returns null, as an incomplete reply may lack its update info.
            e.printStackTrace();
            reply = null;
        }
        return reply;
    }

    /**
     * xml(AppUpgrade) to bean
     */
    public static AppUpgradeReply parseAppUpgrade(String xml)
            throws IOException {
        // Returns null for a null or empty string and for XML the parser rejects. Otherwise it
        // returns the reply built from the root element.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        AppUpgradeReply reply = null;
        ErrorInfo errorInfo = null;
        String valueStr = null;
        long longValue = 0l;
        int value = 0;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(new StringReader(xml));
            int type;
            for (type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser
                    .next()) {
                switch (type) {
                // There is no START_DOCUMENT case here; the reply is created by the root start tag
                // instead.
                case XmlPullParser.START_TAG:
                    String startTag = parser.getName();
                    if (startTag.equalsIgnoreCase(rootTag)) {
                        reply = new AppUpgradeReply();
                    } else if (startTag.equalsIgnoreCase(apperrorcodeTag)) {
                        // Either error element sets the reply to 1, and an AppLists element sets
                        // it to 0, so the last of these in document order decides the value. For
                        // example, error_code followed by AppLists leaves 0.
                        reply.setReply(1);
                        if (errorInfo == null) {
                            errorInfo = new ErrorInfo();
                            reply.setError(errorInfo);
                        }
                        errorInfo.setErrorCode(getString(parser.nextText()));
                    } else if (startTag.equalsIgnoreCase(apperrornameTag)) {
                        reply.setReply(1);
                        if (errorInfo == null) {
                            errorInfo = new ErrorInfo();
                            reply.setError(errorInfo);
                        }
                        errorInfo.setErrorName(getString(parser.nextText()));
                    } else if (startTag.equalsIgnoreCase(appinfoTag)) {
                        reply.setReply(0);
                    } else if (startTag.equalsIgnoreCase(apppkgnameTag)) {
                        reply.setPkgName(getString(parser.nextText()));
                    } else if (startTag.equalsIgnoreCase(appidTag)) {
                        valueStr = parser.nextText();
                        if (!SDKUtil.isEmpty(valueStr)) {
                            // appId is parsed as a long, while version code, size and update flag
                            // are parsed as ints. An appSize of 3000000000 therefore throws
                            // NumberFormatException even though an appId of that size would parse.
                            longValue = Long.parseLong(valueStr);
                            reply.setAppId(longValue);
                        }
                    } else if (startTag.equalsIgnoreCase(appurlTag)) {
                        reply.setDownloadUrl(getString(parser.nextText()));
                    } else if (startTag.equalsIgnoreCase(appversionTag)) {
                        reply.setVersionName(getString(parser.nextText()));
                    } else if (startTag.equalsIgnoreCase(appversioncodeTag)) {
                        valueStr = parser.nextText();
                        if (!SDKUtil.isEmpty(valueStr)) {
                            value = Integer.parseInt(valueStr);
                            reply.setVersionCode(value);
                        }
                    } else if (startTag.equalsIgnoreCase(appsizeTag)) {
                        valueStr = parser.nextText();
                        if (!SDKUtil.isEmpty(valueStr)) {
                            value = Integer.parseInt(valueStr);
                            reply.setSize(value);
                        }
                    } else if (startTag.equalsIgnoreCase(appupdateflagTag)) {
                        valueStr = parser.nextText();
                        if (!SDKUtil.isEmpty(valueStr)) {
                            value = Integer.parseInt(valueStr);
                            reply.setUpdateFlag(value);
                        }
                    } else if (startTag.equalsIgnoreCase(appversiondescTag)) {
                        reply.setDesc(getString(parser.nextText()));
                    } else if (startTag.equalsIgnoreCase("signatureServer")) {
                        reply.setSignatureVerified(getString(parser.nextText()));
                    }
                    break;

                case XmlPullParser.END_TAG:
                    break;

                }
            }
        } catch (XmlPullParserException e) {
            // A parse error returns null, as an incomplete reply may lack its update info.
            e.printStackTrace();
            reply = null;
        }
        return reply;
    }

    /**
     * Turns null into "" and trims surrounding whitespace, so " 2.1.0\n" is stored as "2.1.0".
     * Numeric fields do not pass through it, so their text reaches the parse calls untrimmed, and
     * " 5" throws NumberFormatException.
     */
    private static String getString(String str) {
        if (str == null) {
            return "";
        } else {
            return str.trim();
        }
    }

}
