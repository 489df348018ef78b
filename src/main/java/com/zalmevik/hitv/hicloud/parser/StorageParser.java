/*
 * Turns the XML replies of the cloud storage service into result beans, with one static method per
 * reply and no fields or state shared between calls. Every method runs the same pull loop over its
 * string. Null or empty input returns null. The start-document event creates the result with
 * status "0" and signature flag "1". Start tags either open a nested bean or copy an element's
 * text into the current one, and end tags attach finished beans to their parent or list. A closing
 * errorPage attaches the collected ErrorInfo and sets status "1", and an XmlPullParserException is
 * logged and also leaves status "1" on whatever was filled so far.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.storage.AlarmInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DirInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DiskUsageInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DownUrlInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileBaseInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileCountInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileCountInfos;
import com.zalmevik.hitv.hicloud.bean.storage.FileDetailInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileExternInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileList;
import com.zalmevik.hitv.hicloud.bean.storage.FileMediaInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FolderBaseInfo;
import com.zalmevik.hitv.hicloud.bean.storage.MemoryInfo;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UpdateInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UploadMetaInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UploaderInfo;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 功能：云存储模块解析类，解析云存储接口的返回信息<br>
 */
public class StorageParser {
    /**
     * 获取网盘使用空间返回信息解析
     * 
     * @param str
     *            待解析的Xml字符串
     * @return 网盘使用空间返回信息解析实体
     * @throws IOException
     *             IO异常
     */
    public static DiskUsageInfo getDiskUsageInfo(String str) throws IOException {
        // TextUtils.isEmpty treats both null and "" as empty, so either gives a null result rather
        // than an object carrying status "1"; callers must test for null before reading the
        // status.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        DiskUsageInfo usageInfo = null;
        ErrorInfo errorInfo = null;
        MemoryInfo memoryInfo = null;
        // One list serves the whole document. Each closing memInfo appends to it, and each closing
        // memInfos hands this same list to the result. Two memInfos blocks with one memInfo each
        // therefore end with a single list of two entries, set twice. If no memInfos element ever
        // closes, the result never receives a list at all.
        List<MemoryInfo> list = new ArrayList<MemoryInfo>();
        XmlPullParserFactory pullParserFactory = null;
        XmlPullParser parser = null;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            // With namespace processing on, getName reports the local name without any prefix, so
            // a prefixed element such as x:memTotal still matches the plain names compared below.
            pullParserFactory.setNamespaceAware(true);
            parser = pullParserFactory.newPullParser();

            // After setInput the first event reported is START_DOCUMENT, which is why the result
            // object exists before any start tag is handled and the setters below can rely on it.
            parser.setInput(new StringReader(str));

            // One event is pulled per step until END_DOCUMENT. Elements read with nextText are
            // consumed up to their own end tag, so their END_TAG never reaches the switch. Only
            // container elements such as errorPage, memInfo and memInfos are seen closing.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT: {
                    // These are the defaults. Status "0" means no errorPage has closed and no
                    // parse error came. Signature verification counts as "1" unless a
                    // signatureServer element supplies its own text, which replaces it as is.
                    usageInfo = new DiskUsageInfo();
                    usageInfo.setStatus("0");
                    usageInfo.setSignatureVerified("1");
                    break;
                }
                case XmlPullParser.START_TAG: {
                    // Error elements have a chain of their own, separate from the payload chain
                    // below. errorCode and errorName fill the ErrorInfo made by the latest
                    // errorPage start tag, so they are expected inside errorPage. Matching ignores
                    // case, so ERRORPAGE also counts.
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        errorInfo = new ErrorInfo();
                    } else if ("errorCode".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorCode(parser.nextText());
                    } else if ("errorName".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorName(parser.nextText());
                    }

                    if ("memTotal".equalsIgnoreCase(parser.getName())) {
                        // An empty or non-numeric memTotal, memUsed, memFree or typeUsed is
                        // logged and skipped, like the integer fields in the other parsers.
                        try {
                            // The catch also covers exceptions thrown by nextText itself, so a
                            // failure while reading this element is logged here and does not reach
                            // the outer XmlPullParserException handler that sets status "1".
                            usageInfo.setMemTotal(Long.parseLong(parser.nextText()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("memUsed".equalsIgnoreCase(parser.getName())) {
                        try {
                            usageInfo.setMemUsed(Long.parseLong(parser.nextText()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("memFree".equalsIgnoreCase(parser.getName())) {
                        try {
                            usageInfo.setMemFree(Long.parseLong(parser.nextText()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("memInfo".equalsIgnoreCase(parser.getName())) {
                        // Each memInfo start tag replaces the current MemoryInfo, so fileType and
                        // typeUsed are written to the most recent one. The object enters the list
                        // only when its memInfo end tag arrives.
                        memoryInfo = new MemoryInfo();
                    } else if ("fileType".equalsIgnoreCase(parser.getName())) {
                        // In this reply fileType is kept as text, whereas getFileDetail and
                        // getSharedFileCounts parse their fileType as an int.
                        memoryInfo.setFileType(parser.nextText());
                    } else if ("typeUsed".equalsIgnoreCase(parser.getName())) {
                        try {
                            // typeUsed is a long like the totals; for example "1048576" becomes
                            // 1048576, while an empty value leaves the field as it was and the
                            // entry is still added at its end tag.
                            memoryInfo.setTypeUsed(Long.parseLong(parser.nextText()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        usageInfo.setSignatureVerified(parser.nextText());
                    }

                    break;
                }
                case XmlPullParser.END_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        // Status becomes "1" when the errorPage element closes or on a parse
                        // error; until then it keeps the "0" set at document start. The ErrorInfo
                        // attached is the one created at the errorPage start tag, holding whatever
                        // errorCode and errorName were read inside it.
                        usageInfo.setErrorInfo(errorInfo);
                        usageInfo.setStatus("1");
                    }

                    if ("memInfo".equalsIgnoreCase(parser.getName())) {
                        // The MemoryInfo added is the one created at the matching start tag. A
                        // later memInfo start creates a new object, so earlier list entries are
                        // not overwritten by later values.
                        list.add(memoryInfo);
                    }

                    if ("memInfos".equalsIgnoreCase(parser.getName())) {
                        // The list is handed over only here. A document whose memInfo elements are
                        // not wrapped in memInfos leaves the result without memory entries, even
                        // though they were collected.
                        usageInfo.setMemoryInfos(list);
                    }
                    break;
                }
                default:
                    break;
                }
            }
            // Normal exit after END_DOCUMENT. The object reflects every element read, with status
            // "0" unless an errorPage closed.
            return usageInfo;
        } catch (XmlPullParserException xmlPullParserException) {
            // Only XmlPullParserException is caught here. An IOException from next or nextText
            // outside the inner catches reaches the caller, as the throws clause declares.
            xmlPullParserException.printStackTrace();
            // Marks the partial result as failed. Fields already set stay as they were, and an
            // ErrorInfo is present only if errorPage had already closed before the error.
            usageInfo.setStatus("1");
        }

        return usageInfo;
    }

    /**
     * 获取目录属性
     * 
     * @param str
     *            待解析的Xml字符串
     * @return 获取目录属性实体
     * @throws IOException
     *             IO异常
     */
    public static DirInfo getDirDetail(String str) throws IOException {
        // Same contract as getDiskUsageInfo: null or empty input gives null, otherwise a DirInfo
        // comes back, with status "1" after a parse error.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        DirInfo info = null;
        ErrorInfo errorInfo = null;

        XmlPullParserFactory pullParserFactory = null;
        XmlPullParser parser = null;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader(str));

            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT: {
                    // The DirInfo starts with status "0" and signature flag "1". The count is only
                    // set if a count element is present, and no other payload element is read.
                    info = new DirInfo();
                    info.setStatus("0");
                    info.setSignatureVerified("1");
                    break;
                }
                case XmlPullParser.START_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        errorInfo = new ErrorInfo();
                    } else if ("errorCode".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorCode(parser.nextText());
                    } else if ("errorName".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorName(parser.nextText());
                    }
                    // count is parsed as an int. Text such as "12" sets 12, while "" or "12.5"
                    // throws NumberFormatException, which is logged and leaves the count
                    // unchanged.
                    if ("count".equalsIgnoreCase(parser.getName())) {
                        try {
                            info.setCount(Integer.parseInt(parser.nextText()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        // The server's signatureServer text overwrites the "1" default verbatim.
                        // Nothing checks that it is "0" or "1".
                        info.setSignatureVerified(parser.nextText());
                    }

                    break;
                }
                case XmlPullParser.END_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        // This reply has no status element, so the closing errorPage is the only
                        // way status turns "1" during a parse that otherwise succeeds.
                        info.setErrorInfo(errorInfo);
                        info.setStatus("1");
                    }

                    break;
                }
                default:
                    break;
                }
            }
        } catch (XmlPullParserException xmlPullParserException) {
            xmlPullParserException.printStackTrace();
            info.setStatus("1");
        }

        // Reached both after a full parse and after an XmlPullParserException. In the second case
        // the fields read before the error are kept, status is "1", and no exception reaches the
        // caller.
        return info;
    }

    /**
     * 新建空目录
     * 
     * @param str
     *            待解析的Xml字符串
     * @return 新建空目录返回信息的实体
     * @throws IOException
     *             IO异常
     */
    public static UpdateInfo makeDir(String str) throws IOException {
        // Parses the reply to creating an empty folder. The result reports status and, through
        // catId, the id of the new folder.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        UpdateInfo info = null;
        ErrorInfo errorInfo = null;

        XmlPullParserFactory pullParserFactory = null;
        XmlPullParser parser = null;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader(str));

            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT: {
                    // UpdateInfo is the same result type copyFile fills. Here the id comes from
                    // catId, there from objectId.
                    info = new UpdateInfo();
                    info.setStatus("0");
                    info.setSignatureVerified("1");
                    break;
                }
                case XmlPullParser.START_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        errorInfo = new ErrorInfo();
                    } else if ("errorCode".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorCode(parser.nextText());
                    } else if ("errorName".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorName(parser.nextText());
                    }

                    // A status element replaces the "0" default with the server's text. Between
                    // this value and the "1" written when errorPage closes, whichever comes later
                    // in the document wins; a parse error gives "1".
                    if ("status".equalsIgnoreCase(parser.getName())) {
                        info.setStatus(parser.nextText());
                    } else if ("catId".equalsIgnoreCase(parser.getName())) {
                        // catId text is stored unparsed as the id. A reply without catId leaves
                        // the id unset, while the status still says whether the call succeeded.
                        info.setId(parser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        info.setSignatureVerified(parser.nextText());
                    }

                    break;
                }
                case XmlPullParser.END_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        info.setErrorInfo(errorInfo);
                        // Example: with status "0" and then a closed errorPage, this sets "1". If
                        // errorPage comes first and status "0" follows it, the final status is
                        // "0".
                        info.setStatus("1");
                    }

                    break;
                }
                default:
                    break;
                }
            }
            // Normal exit after END_DOCUMENT. The return after the catch covers the error path.
            return info;
        } catch (XmlPullParserException xmlPullParserException) {
            xmlPullParserException.printStackTrace();
            info.setStatus("1");
        }

        return info;
    }

    /**
     * 获取文件属性
     * 
     * @param str
     *            待解析的Xml字符串
     * @return 获取文件属性返回信息实体
     * @throws IOException
     *             IO异常
     */
    public static FileDetailInfo getFileDetail(String str) throws IOException {
        // Parses file attributes. Most values are kept as text, and only fileType is converted to
        // an int.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        FileDetailInfo fileDetailInfo = null;
        ErrorInfo errorInfo = null;

        XmlPullParserFactory pullParserFactory = null;
        XmlPullParser parser = null;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader(str));

            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT: {
                    fileDetailInfo = new FileDetailInfo();
                    fileDetailInfo.setStatus("0");
                    fileDetailInfo.setSignatureVerified("1");
                    break;
                }
                case XmlPullParser.START_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        errorInfo = new ErrorInfo();
                    } else if ("errorCode".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorCode(parser.nextText());
                    } else if ("errorName".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorName(parser.nextText());
                    }

                    if ("fileLocation".equalsIgnoreCase(parser.getName())) {
                        fileDetailInfo.setFileLocation(parser.nextText());
                    } else if ("fileSize".equalsIgnoreCase(parser.getName())) {
                        // fileSize stays a string, so sizes beyond the int or long range pass
                        // through unchanged, with no conversion that could fail.
                        fileDetailInfo.setFileSize(parser.nextText());
                    } else if ("fileType".equalsIgnoreCase(parser.getName())) {
                        try {
                            // A non-numeric fileType is logged and ignored, and the remaining
                            // elements are still read.
                            fileDetailInfo.setFileType(Integer.parseInt(parser.nextText()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("updateTime".equalsIgnoreCase(parser.getName())) {
                        fileDetailInfo.setUpdateTime(parser.nextText());
                    } else if ("creatTime".equalsIgnoreCase(parser.getName())) {
                        // The element matched here is spelled creatTime, and its text is stored as
                        // the create time. An element named createTime would not match and would
                        // be skipped.
                        fileDetailInfo.setCreateTime(parser.nextText());
                    } else if ("uploaderTime".equalsIgnoreCase(parser.getName())) {
                        fileDetailInfo.setUploaderTime(parser.nextText());
                    } else if ("uploadMethod".equalsIgnoreCase(parser.getName())) {
                        fileDetailInfo.setUploadMethod(parser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        // As elsewhere, the server text replaces the default signature flag
                        // without any check of its value.
                        fileDetailInfo.setSignatureVerified(parser.nextText());
                    }

                    break;
                }
                case XmlPullParser.END_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        // The ErrorInfo given here holds only the errorCode and errorName read
                        // inside this errorPage block.
                        fileDetailInfo.setErrorInfo(errorInfo);
                        fileDetailInfo.setStatus("1");
                    }

                    break;
                }
                default:
                    break;
                }
            }
        } catch (XmlPullParserException xmlPullParserException) {
            xmlPullParserException.printStackTrace();
            fileDetailInfo.setStatus("1");
        }

        // Returned after the loop or after a parse error. A partly filled object, with status "1",
        // is possible, as in the other methods.
        return fileDetailInfo;
    }

    /**
     * 复制文件返回信息解析
     * 
     * @param str
     *            待解析的Xml字符串
     * @return 复制文件返回信息实体
     * @throws IOException
     *             IO异常
     */
    public static UpdateInfo copyFile(String str) throws IOException {
        // Parses the copy reply into an UpdateInfo. The new object's id comes from objectId, and a
        // status element may override the "0" default.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        UpdateInfo info = null;
        ErrorInfo errorInfo = null;

        XmlPullParserFactory pullParserFactory = null;
        XmlPullParser parser = null;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader(str));

            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT: {
                    info = new UpdateInfo();
                    info.setStatus("0");
                    info.setSignatureVerified("1");
                    break;
                }
                case XmlPullParser.START_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        errorInfo = new ErrorInfo();
                    } else if ("errorCode".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorCode(parser.nextText());
                    } else if ("errorName".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorName(parser.nextText());
                    }

                    if ("status".equalsIgnoreCase(parser.getName())) {
                        // Example: status "0" leaves status "0", and a later closing errorPage
                        // still turns it into "1". Any other text, such as "2", is stored as
                        // given.
                        info.setStatus(parser.nextText());
                    } else if ("objectId".equalsIgnoreCase(parser.getName())) {
                        // objectId text is stored unparsed as the id. If the element repeats, the
                        // last value wins.
                        info.setId(parser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        info.setSignatureVerified(parser.nextText());
                    }

                    break;
                }
                case XmlPullParser.END_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        info.setErrorInfo(errorInfo);
                        info.setStatus("1");
                    }

                    break;
                }
                default:
                    break;
                }
            }
            // Normal exit. Like makeDir, the result may carry a server status together with an
            // ErrorInfo.
            return info;
        } catch (XmlPullParserException xmlPullParserException) {
            xmlPullParserException.printStackTrace();
            info.setStatus("1");
        }

        return info;
    }

    /**
     * 获取共享文件分类数量
     * 
     * @param str
     *            待解析的Xml字符串
     * @return 获取共享文件分类数量返回信息实体
     * @throws IOException
     *             IO异常
     */
    public static FileCountInfos getSharedFileCounts(String str) throws IOException {
        // Builds a container whose list holds one FileCountInfo per fileCountInfo element. Each
        // entry gets a type and a count.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        FileCountInfos countInfos = null;
        ErrorInfo errorInfo = null;
        FileCountInfo countInfo = null;

        // Filled as each fileCountInfo closes, and attached to the container only when
        // fileCountInfos closes. Without that wrapper element the container gets no list.
        List<FileCountInfo> countInfoList = new ArrayList<FileCountInfo>();

        XmlPullParserFactory pullParserFactory = null;
        XmlPullParser parser = null;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader(str));

            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT: {
                    countInfos = new FileCountInfos();
                    countInfos.setStatus("0");
                    countInfos.setSignatureVerified("1");
                    break;
                }
                case XmlPullParser.START_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        errorInfo = new ErrorInfo();
                    } else if ("errorCode".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorCode(parser.nextText());
                    } else if ("errorName".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorName(parser.nextText());
                    }

                    if ("fileCountInfo".equalsIgnoreCase(parser.getName())) {
                        // A new entry is created at each fileCountInfo start. The fileType and
                        // fileCount that follow fill that entry, so they must appear inside it.
                        countInfo = new FileCountInfo();
                    } else if ("fileType".equalsIgnoreCase(parser.getName())) {
                        try {
                            // Both fields are parsed as int. For example, fileType "2" with
                            // fileCount "35" gives 2 and 35. A bad value leaves that one field
                            // unset, and the entry is still added when it closes.
                            countInfo.setFileType(Integer.parseInt(parser.nextText()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("fileCount".equalsIgnoreCase(parser.getName())) {
                        try {
                            countInfo.setFileCount(Integer.parseInt(parser.nextText()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        // The signature flag goes on the container, not on the individual entries.
                        countInfos.setSignatureVerified(parser.nextText());
                    }

                    break;
                }
                case XmlPullParser.END_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        countInfos.setErrorInfo(errorInfo);
                        // Error state lives on the container, and the per-type entries carry no
                        // ErrorInfo of their own.
                        countInfos.setStatus("1");
                    }

                    if ("fileCountInfo".equalsIgnoreCase(parser.getName())) {
                        // Adds the entry created at the matching start tag, so later entries never
                        // overwrite earlier ones.
                        countInfoList.add(countInfo);
                    }

                    if ("fileCountInfos".equalsIgnoreCase(parser.getName())) {
                        countInfos.setFileCountInfos(countInfoList);
                    }
                    break;
                }
                default:
                    break;
                }
            }
            return countInfos;
        } catch (XmlPullParserException xmlPullParserException) {
            xmlPullParserException.printStackTrace();
            countInfos.setStatus("1");
        }

        return countInfos;
    }

    /**
     * 获取某类型文件个数
     * 
     * @param str
     *            待解析的Xml字符串
     * @return 获取某类型文件个数返回信息
     * @throws IOException
     *             IO异常
     */
    public static FileCountInfo getFileCount(String str) throws IOException {
        // Parses a single count reply into one FileCountInfo that carries status, signature and
        // error fields itself, unlike the list entries built by getSharedFileCounts.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        FileCountInfo countInfo = null;
        ErrorInfo errorInfo = null;

        XmlPullParserFactory pullParserFactory = null;
        XmlPullParser parser = null;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader(str));

            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT: {
                    countInfo = new FileCountInfo();
                    countInfo.setStatus("0");
                    countInfo.setSignatureVerified("1");
                    break;
                }
                case XmlPullParser.START_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        errorInfo = new ErrorInfo();
                    } else if ("errorCode".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorCode(parser.nextText());
                    } else if ("errorName".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorName(parser.nextText());
                    }

                    if ("fileCount".equalsIgnoreCase(parser.getName())) {
                        try {
                            // For example, "120" gives 120. A count above Integer.MAX_VALUE, such
                            // as "3000000000", fails to parse and is only logged, so the count
                            // stays unset.
                            countInfo.setFileCount(Integer.parseInt(parser.nextText()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        countInfo.setSignatureVerified(parser.nextText());
                    }

                    break;
                }
                case XmlPullParser.END_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        // The closing errorPage attaches its ErrorInfo and sets status "1", since
                        // this reply has no status element of its own.
                        countInfo.setErrorInfo(errorInfo);
                        countInfo.setStatus("1");
                    }

                    break;
                }
                default:
                    break;
                }
            }
            return countInfo;
        } catch (XmlPullParserException xmlPullParserException) {
            xmlPullParserException.printStackTrace();
            countInfo.setStatus("1");
        }

        return countInfo;
    }

    /**
     * 获取有效下载Url地址
     * 
     * @param str
     *            待解析的string字符串
     * @return 获取有效下载Url地址返回信息解析实体
     * @throws IOException
     *             IO异常
     */
    public static DownUrlInfo obtainEffectiveUrl(String str) throws IOException {
        // Extracts the download address from fileDownloadUrl. The text is stored exactly as
        // returned, with no check of its form.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        DownUrlInfo url = null;
        ErrorInfo errorInfo = null;

        XmlPullParserFactory pullParserFactory = null;
        XmlPullParser parser = null;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader(str));

            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT: {
                    url = new DownUrlInfo();
                    url.setStatus("0");
                    url.setSignatureVerified("1");
                    break;
                }
                case XmlPullParser.START_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        errorInfo = new ErrorInfo();
                    } else if ("errorCode".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorCode(parser.nextText());
                    } else if ("errorName".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorName(parser.nextText());
                    }

                    if ("fileDownloadUrl".equalsIgnoreCase(parser.getName())) {
                        // If fileDownloadUrl appears more than once, the last occurrence wins. If
                        // it is missing, the result keeps no URL while status may still be "0".
                        url.setFileUrl(parser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        url.setSignatureVerified(parser.nextText());
                    }

                    break;
                }
                case XmlPullParser.END_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        url.setErrorInfo(errorInfo);
                        url.setStatus("1");
                    }

                    break;
                }
                default:
                    break;
                }
            }
            // A caller should check status and the URL together: an empty reply body with a valid
            // root gives status "0" and no URL.
            return url;
        } catch (XmlPullParserException xmlPullParserException) {
            xmlPullParserException.printStackTrace();
            url.setStatus("1");
        }

        return url;
    }

    /**
     * 获取指定路径下所有文件信息
     * 
     * @param str
     *            待解析的string字符串
     * @return 获取指定路径下所有文件信息返回信息解析实体
     * @throws IOException
     *             IO异常
     */
    public static FileList getFileList(String str) throws IOException {
        // Builds a FileList from a tree of objectInfo entries. Each entry may hold a file base
        // block, a folder base block, media entries and extra info.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        FileList fileList = null;
        ErrorInfo errorInfo = null;

        // Collects every closed objectInfo. The list becomes visible on the FileList only once
        // objectInfos closes.
        List<FileInfo> fileInfos = new ArrayList<FileInfo>();
        // These hold the element currently open at each nesting level. Each is replaced at its
        // start tag and attached to its parent at its end tag, so a value read after a new start
        // tag never lands in the previous object.
        FileInfo fileInfo = null;
        FileBaseInfo fileBaseInfo = null;
        FolderBaseInfo folderBaseInfo = null;
        FileExternInfo fileExternInfo = null;
        FileMediaInfo fileMediaInfo = null;
        List<FileMediaInfo> mediaInfos = null;

        XmlPullParserFactory pullParserFactory = null;
        XmlPullParser parser = null;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader(str));

            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT: {
                    fileList = new FileList();
                    fileList.setStatus("0");
                    fileList.setSignatureVerified("1");
                    break;
                }
                case XmlPullParser.START_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        errorInfo = new ErrorInfo();
                    } else if ("errorCode".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorCode(parser.nextText());
                    } else if ("errorName".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorName(parser.nextText());
                    }
                    if ("objectCount".equalsIgnoreCase(parser.getName())) {
                        try {
                            // objectCount is the count the server states. It is not compared with
                            // the number of objectInfo entries actually parsed, and a bad value is
                            // only logged.
                            fileList.setFileCount(Integer.parseInt(parser.nextText()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if ("objectInfo".equalsIgnoreCase(parser.getName())) {
                        // A fresh FileInfo is made for each objectInfo. objectType, objectMetaId,
                        // objectId and catId after it go to this object, and catId is stored as
                        // its folder id.
                        fileInfo = new FileInfo();
                    } else if ("objectType".equalsIgnoreCase(parser.getName())) {
                        fileInfo.setObjectType(parser.nextText());
                    } else if ("objectMetaId".equalsIgnoreCase(parser.getName())) {
                        fileInfo.setObjectMetaId(parser.nextText());
                    } else if ("objectId".equalsIgnoreCase(parser.getName())) {
                        fileInfo.setObjectId(parser.nextText());
                    } else if ("catId".equalsIgnoreCase(parser.getName())) {
                        fileInfo.setFolderId(parser.nextText());
                    } else if ("fileBaseInfo".equalsIgnoreCase(parser.getName())) {
                        // fileMeta, fileType and filePicUrl are written to this FileBaseInfo, so
                        // they must sit inside fileBaseInfo. In this reply fileType stays a
                        // string.
                        fileBaseInfo = new FileBaseInfo();
                    } else if ("fileMeta".equalsIgnoreCase(parser.getName())) {
                        fileBaseInfo.setFielMeta((parser.nextText()));
                    } else if ("fileType".equalsIgnoreCase(parser.getName())) {
                        fileBaseInfo.setFileType(parser.nextText());
                    } else if ("filePicUrl".equalsIgnoreCase(parser.getName())) {
                        fileBaseInfo.setFilePicUrl(parser.nextText());
                    } else if ("catBaseInfo".equalsIgnoreCase(parser.getName())) {
                        // Folder entries use catBaseInfo with catMeta, catType and catPicUrl,
                        // mirrored into FolderBaseInfo. One FileInfo receives both blocks if both
                        // appear in its objectInfo.
                        folderBaseInfo = new FolderBaseInfo();
                    } else if ("catMeta".equalsIgnoreCase(parser.getName())) {
                        folderBaseInfo.setFolderMeta((parser.nextText()));
                    } else if ("catType".equalsIgnoreCase(parser.getName())) {
                        folderBaseInfo.setFolderType(parser.nextText());
                    } else if ("catPicUrl".equalsIgnoreCase(parser.getName())) {
                        folderBaseInfo.setFolderPicUrl(parser.nextText());
                    } else if ("mediaInfos".equalsIgnoreCase(parser.getName())) {
                        // A new list is made for each mediaInfos block, so the media entries of
                        // one objectInfo never mix with those of another.
                        mediaInfos = new ArrayList<FileMediaInfo>();
                    } else if ("mediaInfo".equalsIgnoreCase(parser.getName())) {
                        // Each mediaInfo gets its own object. mediaUrl and mediaType that follow
                        // fill it, and it joins the list when mediaInfo closes.
                        fileMediaInfo = new FileMediaInfo();
                    } else if ("mediaUrl".equalsIgnoreCase(parser.getName())) {
                        fileMediaInfo.setMediaUrl(parser.nextText());
                    } else if ("mediaType".equalsIgnoreCase(parser.getName())) {
                        fileMediaInfo.setMediaType(parser.nextText());
                    } else if ("fileExternInfo".equalsIgnoreCase(parser.getName())) {
                        // shareFlag is the only field read into FileExternInfo, and its text is
                        // kept as given.
                        fileExternInfo = new FileExternInfo();
                    } else if ("shareFlag".equalsIgnoreCase(parser.getName())) {
                        fileExternInfo.setShareFlag(parser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        fileList.setSignatureVerified(parser.nextText());
                    }
                    break;
                }
                case XmlPullParser.END_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        fileList.setErrorInfo(errorInfo);
                        fileList.setStatus("1");
                    }

                    if ("fileBaseInfo".equalsIgnoreCase(parser.getName())) {
                        // Attaches to whichever FileInfo is current when fileBaseInfo closes. That
                        // is the enclosing objectInfo when the blocks are nested inside it.
                        fileInfo.setFileBaseInfo(fileBaseInfo);
                    }

                    if ("catBaseInfo".equalsIgnoreCase(parser.getName())) {
                        fileInfo.setFolderBaseInfo(folderBaseInfo);
                    }

                    if ("mediaInfo".equalsIgnoreCase(parser.getName())) {
                        // Appends to the list opened by the surrounding mediaInfos, so a mediaInfo
                        // must be nested inside mediaInfos.
                        mediaInfos.add(fileMediaInfo);
                    }

                    if ("mediaInfos".equalsIgnoreCase(parser.getName())) {
                        // The FileInfo receives its media list only when mediaInfos closes, after
                        // all of its mediaInfo children have been added.
                        fileInfo.setMediaInfos(mediaInfos);
                    }

                    if ("fileExternInfo".equalsIgnoreCase(parser.getName())) {
                        fileInfo.setFileExternInfo(fileExternInfo);
                    }

                    if ("objectInfo".equalsIgnoreCase(parser.getName())) {
                        // In document order this runs after the child blocks of the same
                        // objectInfo were attached by the checks above, so the entry is complete
                        // when added.
                        fileInfos.add(fileInfo);
                    }

                    if ("objectInfos".equalsIgnoreCase(parser.getName())) {
                        // Only a closing objectInfos publishes the entries. Without it the
                        // FileList has a count but no file list.
                        fileList.setFileInfos(fileInfos);
                    }
                    break;
                }
                default:
                    break;
                }
            }
            // Normal exit with every object closed so far.
            return fileList;
        } catch (XmlPullParserException xmlPullParserException) {
            xmlPullParserException.printStackTrace();
            // Objects still open when the error occurred are not in the list, since they are added
            // only at their end tags.
            fileList.setStatus("1");
        }

        return fileList;
    }

    /**
     * 状态返回信息解析
     * 
     * @param str
     *            待解析的Xml字符串
     * @return 状态返回信息实体
     * @throws IOException
     *             IO异常
     */
    public static StatusInfo getStatusInfo(String str) throws IOException {
        // Parses a plain status reply. The status is "0" by default, the server's status text if
        // present, and "1" after errorPage closes or after a parse error.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        StatusInfo statusInfo = null;
        ErrorInfo errorInfo = null;

        XmlPullParserFactory pullParserFactory = null;
        XmlPullParser parser = null;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader(str));

            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT: {
                    statusInfo = new StatusInfo();
                    statusInfo.setStatus("0");
                    statusInfo.setSignatureVerified("1");
                    break;
                }
                case XmlPullParser.START_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        errorInfo = new ErrorInfo();
                    } else if ("errorCode".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorCode(parser.nextText());
                    } else if ("errorName".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorName(parser.nextText());
                    }

                    if ("status".equalsIgnoreCase(parser.getName())) {
                        // Any text is accepted; for example, status "2" is stored as "2". A later
                        // closing errorPage still overwrites it with "1".
                        statusInfo.setStatus(parser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        statusInfo.setSignatureVerified(parser.nextText());
                    }

                    break;
                }
                case XmlPullParser.END_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        // Here the ErrorInfo and the forced "1" arrive together, so a caller can
                        // tell a server error from a plain non-zero status by whether ErrorInfo is
                        // set.
                        statusInfo.setErrorInfo(errorInfo);
                        statusInfo.setStatus("1");
                    }
                    break;
                }
                default:
                    break;
                }
            }
            return statusInfo;
        } catch (XmlPullParserException xmlPullParserException) {
            xmlPullParserException.printStackTrace();
            statusInfo.setStatus("1");
        }

        return statusInfo;
    }

    /**
     * 上传文件元信息返回信息解析
     * 
     * @param str
     *            待解析的Xml字符串
     * @return 上传文件元信息返回实体
     * @throws IOException
     *             IO异常
     */
    public static UploadMetaInfo saveUploadMetaInfo(String str) throws IOException {
        // Parses the reply to saving upload metadata: status, the new objectId, and an optional
        // alarm message with its id.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        UploadMetaInfo info = null;
        ErrorInfo errorInfo = null;
        AlarmInfo alarmInfo = null;
        XmlPullParserFactory pullParserFactory = null;
        XmlPullParser parser = null;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader(str));

            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT: {
                    info = new UploadMetaInfo();
                    info.setStatus("0");
                    info.setSignatureVerified("1");
                    // AlarmInfo is created once per document, not at the alarmInfo start tag, so
                    // alarmMsg and alarmId fill the same object wherever they appear. It is
                    // attached only when an alarmInfo element closes; otherwise the result has no
                    // alarm.
                    alarmInfo = new AlarmInfo();
                    break;
                }
                case XmlPullParser.START_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        errorInfo = new ErrorInfo();
                    } else if ("errorCode".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorCode(parser.nextText());
                    } else if ("errorName".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorName(parser.nextText());
                    }
                    // As in makeDir, a status element and a later closing errorPage both write the
                    // status, the last one in the document wins, and a parse error gives "1".
                    if ("status".equalsIgnoreCase(parser.getName())) {
                        info.setStatus(parser.nextText());
                    } else if ("objectId".equalsIgnoreCase(parser.getName())) {
                        // objectId is stored as text and identifies the saved upload.
                        info.setObjectId(parser.nextText());
                    } else if ("alarmMsg".equalsIgnoreCase(parser.getName())) {
                        alarmInfo.setAlarmMsg(parser.nextText());
                    } else if ("alarmId".equalsIgnoreCase(parser.getName())) {
                        // If several alarm blocks appear, their values overwrite each other in the
                        // one AlarmInfo, and the last alarmMsg and alarmId win.
                        alarmInfo.setAlarmId(parser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        info.setSignatureVerified(parser.nextText());
                    }
                    break;
                }
                case XmlPullParser.END_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        info.setErrorInfo(errorInfo);
                        info.setStatus("1");
                    } else if ("alarmInfo".equalsIgnoreCase(parser.getName())) {
                        // Matched with else-if because a name cannot be both errorPage and
                        // alarmInfo. Each closing alarmInfo sets the same object again.
                        info.setAlarmInfo(alarmInfo);
                    }
                    break;
                }
                default:
                    break;
                }
            }
            // Normal exit. The result may carry an alarm alongside status "0".
            return info;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            info.setStatus("1");
        }
        return info;
    }

    /**
     * 功能：获得上传服务地址的IP和端口号<br>
     * 
     * @param str
     *            待解析的Xml字符串
     * @return 上传服务的IP和端口信息
     * @throws IOException
     *             IO异常
     */
    public static UploaderInfo getUploaderInfo(String str) throws IOException {
        // Reads the upload server address from uploaderIP and uploaderPort, both kept as text.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        UploaderInfo info = null;
        ErrorInfo errorInfo = null;
        XmlPullParserFactory pullParserFactory = null;
        XmlPullParser parser = null;
        try {
            pullParserFactory = XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            parser = pullParserFactory.newPullParser();

            parser.setInput(new StringReader(str));

            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                switch (event) {
                case XmlPullParser.START_DOCUMENT: {
                    // The UploaderInfo starts with status "0" and signature flag "1". Address
                    // fields stay unset until their elements are read.
                    info = new UploaderInfo();
                    info.setStatus("0");
                    info.setSignatureVerified("1");
                    break;
                }
                case XmlPullParser.START_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        errorInfo = new ErrorInfo();
                    } else if ("errorCode".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorCode(parser.nextText());
                    } else if ("errorName".equalsIgnoreCase(parser.getName())) {
                        errorInfo.setErrorName(parser.nextText());
                    }
                    if ("uploaderIP".equalsIgnoreCase(parser.getName())) {
                        info.setUploaderIP(parser.nextText());
                    } else if ("uploaderPort".equalsIgnoreCase(parser.getName())) {
                        // The port is kept as text, so "8080" stays the string "8080". No
                        // conversion or range check happens here.
                        info.setUploaderPort(parser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        info.setSignatureVerified(parser.nextText());
                    }
                    break;
                }
                case XmlPullParser.END_TAG: {
                    if ("errorPage".equalsIgnoreCase(parser.getName())) {
                        info.setErrorInfo(errorInfo);
                        // A closed errorPage marks the reply failed even if an IP and port were
                        // already read into the object.
                        info.setStatus("1");
                    }
                    break;
                }
                default:
                    break;
                }
            }
            // Same return rules as the other parsers: a full parse or a parse error (status "1")
            // both return the object, and only empty input gives null.
            return info;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            // Same error path as every method above: the partly filled object is kept and marked
            // with status "1".
            info.setStatus("1");
        }
        return info;
    }
}
