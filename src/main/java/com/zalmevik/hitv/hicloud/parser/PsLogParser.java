/*
 * Converts XML reply strings into result beans, one static method per reply type. Each method runs
 * a namespace-aware XmlPullParser over the string, creates its bean on the START_DOCUMENT event
 * and fills it from the text-only elements whose names it knows. All five follow one pattern. A
 * null or empty input returns null, and the signature flag starts at "1" until a signatureServer
 * element replaces it. An ErrorInfo is attached once a resultcode of "1" is seen, and a document
 * the parser cannot read sets status "1" instead of throwing. No state is shared between calls, so
 * the methods can be called in any order.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.HeartbeatInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.PsRegisterInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.ReportLogInfo;
import com.zalmevik.hitv.hicloud.bean.pslog.StrategyInfo;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Holds only static methods and no fields, so each call builds its own factory, parser and bean.
 */
public class PsLogParser {

    /**
     * xml(psRegister) to bean
     */
    public static PsRegisterInfo psRegister(String xml) throws IOException {
        // A null or empty string returns null rather than a bean, so callers must check for null
        // before reading the status.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        PsRegisterInfo psRegisterInfo = null;
        ErrorInfo error = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            // With namespace processing on, getName() gives the local name without any prefix,
            // which is the form the tag comparisons below expect.
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(new StringReader(xml));
            int xmlType;

            // The first event reported is START_DOCUMENT, so the bean exists before any START_TAG
            // branch writes into it.
            for (xmlType = parser.getEventType(); xmlType != XmlPullParser.END_DOCUMENT; xmlType = parser
                    .next()) {
                switch (xmlType) {
                case XmlPullParser.START_DOCUMENT:
                    psRegisterInfo = new PsRegisterInfo();
                    // Default value of the signature flag; only a signatureServer element in the
                    // reply changes it.
                    psRegisterInfo.setSignatureVerified("1");
                    
                    break;
                case XmlPullParser.START_TAG:
                    // Tag names match without regard to case. nextText() reads an element's text
                    // and leaves the parser on its end tag. An element that holds child elements
                    // makes nextText() throw XmlPullParserException, which ends the walk through
                    // the catch below.
                    if ("resultcode"
                            .equalsIgnoreCase(parser.getName())) {
                        psRegisterInfo.setResultCode(parser.nextText());
                        psRegisterInfo
                                .setStatus("0");
                        // Status follows the result text exactly: "0" gives status "0" and no
                        // ErrorInfo, while "1" gives status "1" and a new ErrorInfo. The text is
                        // not trimmed, so " 1" also gives status "0". If no resultcode element
                        // appears, the status is never set here.
                        if (psRegisterInfo.getResultCode().equals(
                                "1")) {
                            error = new ErrorInfo();
                            psRegisterInfo.setErrorInfo(error);
                            psRegisterInfo.setStatus("1");
                        }
                    } else if ("errorCode".equalsIgnoreCase(parser
                            .getName())) {
                        // Error details are kept only after a resultcode of "1" has created the
                        // ErrorInfo. An errorCode or errordesc element that comes before it, or
                        // that appears in a success reply, is skipped without reading its text.
                        if (error != null) {
                            error.setErrorCode(parser.nextText());
                        }
                    } else if ("errordesc".equalsIgnoreCase(parser
                            .getName())) {
                        if (error != null) {
                            error.setErrorName(parser.nextText());
                        }
                    } else if ("overlayaddress"
                            .equalsIgnoreCase(parser.getName())) {
                        // Values are stored as the raw element text, with no trimming or number
                        // parsing, so a maintainer adding a numeric field must convert it at the
                        // point of use.
                        psRegisterInfo.setOverlayAddress(parser.nextText());
                    } else if ("domainid".equalsIgnoreCase(parser
                            .getName())) {
                        psRegisterInfo.setDomainId(parser.nextText());
                    } else if ("subdomainid"
                            .equalsIgnoreCase(parser.getName())) {
                        psRegisterInfo.setSubdomainId(parser.nextText());
                    } else if ("channelvalidtime".equalsIgnoreCase(parser.getName())) {
                        psRegisterInfo.setChannelValidtime(parser.nextText());
                    } else if ("reportHeartMode".equalsIgnoreCase(parser.getName())) {
                        psRegisterInfo.setReportHeartMode(parser.nextText());
                    } else if ("reportbehaviormode".equalsIgnoreCase(parser.getName())) {
                        psRegisterInfo.setReportBehaviorMode(parser.nextText());    
                    } else if ("reportstatisticsmode".equalsIgnoreCase(parser.getName())) {
                        psRegisterInfo.setReportStatisticsMode(parser.nextText());     
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        psRegisterInfo.setSignatureVerified(parser.nextText());    
                    }
                    break;

                case XmlPullParser.END_TAG:
                    break;

                }
            }
        } catch (XmlPullParserException e) {
            // On a parse error the bean is returned with status "1", holding only the fields read
            // before that point. IOException from the reader goes to the caller.
            e.printStackTrace();
            psRegisterInfo.setStatus("1");
        }
        return psRegisterInfo;
    }

    /**
     * xml(reportHeartbeat) to bean
     */
    public static HeartbeatInfo reportHeartbeat(String xml) throws IOException {
        // Follows the same flow as psRegister, for a heartbeat reply. Besides the result and error
        // fields, it keeps the subscriber id, the next heartbeat time, the standard time with its
        // microsecond and timezone parts, and three report-mode values.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        HeartbeatInfo heartbeatInfo = null;
        ErrorInfo error = null;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(new StringReader(xml));
            int xmlType;

            for (xmlType = parser.getEventType(); xmlType != XmlPullParser.END_DOCUMENT; xmlType = parser
                    .next()) {
                switch (xmlType) {
                case XmlPullParser.START_DOCUMENT:
                    heartbeatInfo = new HeartbeatInfo();
                    heartbeatInfo.setSignatureVerified("1");
                    break;

                case XmlPullParser.START_TAG:
                    if ("resultcode".equalsIgnoreCase(parser
                            .getName())) {
                        heartbeatInfo.setResultCode(parser.nextText());
                        heartbeatInfo
                                .setStatus("0");
                        // As in psRegister, only an exact "1" sets status "1". Any other result
                        // text, such as "0" or "2", sets status "0" and leaves no ErrorInfo.
                        if (heartbeatInfo.getResultCode().equals(
                                "1")) {
                            error = new ErrorInfo();
                            heartbeatInfo.setErrorInfo(error);
                            heartbeatInfo.setStatus("1");
                        }
                    } else if ("errorCode"
                            .equalsIgnoreCase(parser.getName())) {
                        if (error != null) {
                            error.setErrorCode(parser.nextText());
                        }
                    } else if ("errordesc"
                            .equalsIgnoreCase(parser.getName())) {
                        if (error != null) {
                            error.setErrorName(parser.nextText());
                        }
                    } else if ("subscriberid"
                            .equalsIgnoreCase(parser.getName())) {
                        heartbeatInfo.setSubscriberId(parser.nextText());
                    } else if ("nexthearttime"
                            .equalsIgnoreCase(parser.getName())) {
                        heartbeatInfo.setNextHeartTime(parser.nextText());
                    } else if ("standardtime"
                            .equalsIgnoreCase(parser.getName())) {
                        heartbeatInfo.setStandardTime(parser.nextText());
                    } else if ("microsecond"
                            .equalsIgnoreCase(parser.getName())) {
                        // The microsecond element is kept as a separate string; it is not combined
                        // with standardtime here.
                        heartbeatInfo.setMicroSecond(parser.nextText());
                    } else if ("timezone"
                            .equalsIgnoreCase(parser.getName())) {
                        heartbeatInfo.setTimezone(parser.nextText());
                    } else if ("reportlogmode"
                            .equalsIgnoreCase(parser.getName())) {
                        heartbeatInfo.setReportLogmode(parser.nextText());
                    } else if ("reportbehaviormode"
                            .equalsIgnoreCase(parser.getName())) {
                        heartbeatInfo.setReportBehaviorMode(parser.nextText());    
                    } else if ("reportstatisticsmode"
                            .equalsIgnoreCase(parser.getName())) {
                        heartbeatInfo.setReportStatisticsMode(parser.nextText());     
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        // Like every other field, the signature value is the element's untrimmed
                        // text.
                        heartbeatInfo.setSignatureVerified(parser.nextText());    
                    }
                    break;

                case XmlPullParser.END_TAG:
                    break;

                }
            }
        } catch (XmlPullParserException e) {
            // The partly filled HeartbeatInfo is still returned after a parse error, with status
            // "1".
            e.printStackTrace();
            // If the parse fails after START_DOCUMENT, the fields read before the failure stay in
            // the returned bean.
            heartbeatInfo.setStatus("1");
        }
        return heartbeatInfo;
    }

    /**
     * xml(reportBehavior) to bean
     */
    public static StatusInfo reportBehavior(String xml) throws IOException {
        // Unlike the other methods, this bean has no separate result code: the resultcode text
        // becomes the status itself.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        StatusInfo statusInfo = null;
        ErrorInfo error = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(new StringReader(xml));
            int xmlType;

            for (xmlType = parser.getEventType(); xmlType != XmlPullParser.END_DOCUMENT; xmlType = parser
                    .next()) {
                switch (xmlType) {
                case XmlPullParser.START_DOCUMENT:
                    statusInfo = new StatusInfo();
                    statusInfo.setSignatureVerified("1");
                    break;

                case XmlPullParser.START_TAG:
                    if ("resultcode".equalsIgnoreCase(parser
                            .getName())) {
                        // Status is the raw result text, so "2" stays "2" rather than becoming
                        // "0". Only "1" creates the ErrorInfo that the error elements fill.
                        statusInfo.setStatus(parser.nextText());
                        if (statusInfo.getStatus().equals(
                                "1")) {
                            error = new ErrorInfo();
                            statusInfo.setErrorInfo(error);
                        }
                    } else if ("errorCode"
                            .equalsIgnoreCase(parser.getName())) {
                        if (error != null) {
                            error.setErrorCode(parser.nextText());
                        }
                    } else if ("errordesc"
                            .equalsIgnoreCase(parser.getName())) {
                        if (error != null) {
                            error.setErrorName(parser.nextText());
                        }
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        statusInfo.setSignatureVerified(parser.nextText());
                    }
                    break;

                case XmlPullParser.END_TAG:
                    break;

                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            // A parse error sets status "1", the same value a failure resultcode leaves, so
            // callers cannot tell the two apart by status alone.
            statusInfo.setStatus("1");
        }
        return statusInfo;
    }

    /**
     * xml(reportTerminal) to bean
     */
    public static ReportLogInfo reportTerminal(String xml) throws IOException {
        // Reads a terminal-report reply. Besides the result, error and signature fields, it keeps
        // only the logupdate text.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }

        ReportLogInfo reportInfo = null;
        ErrorInfo error = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(new StringReader(xml));
            int xmlType;

            for (xmlType = parser.getEventType(); xmlType != XmlPullParser.END_DOCUMENT; xmlType = parser
                    .next()) {
                switch (xmlType) {
                case XmlPullParser.START_DOCUMENT:
                    reportInfo = new ReportLogInfo();
                    reportInfo.setSignatureVerified("1");
                    break;

                case XmlPullParser.START_TAG:
                    if ("resultcode".equalsIgnoreCase(parser
                            .getName())) {
                        reportInfo.setResultCode(parser.nextText());
                        reportInfo.setStatus("0");
                        // Same result mapping as psRegister: exactly "1" means failure with an
                        // ErrorInfo, and any other text means status "0".
                        if (reportInfo.getResultCode().equals(
                                "1")) {
                            error = new ErrorInfo();
                            reportInfo.setErrorInfo(error);
                            reportInfo.setStatus("1");
                        }
                    } else if ("errorCode"
                            .equalsIgnoreCase(parser.getName())) {
                        if (error != null) {
                            error.setErrorCode(parser.nextText());
                        }
                    } else if ("errordesc"
                            .equalsIgnoreCase(parser.getName())) {
                        if (error != null) {
                            error.setErrorName(parser.nextText());
                        }
                    } else if ("logupdate".equalsIgnoreCase(parser
                            .getName())) {
                        reportInfo.setLogUpdate(parser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        reportInfo.setSignatureVerified(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;

                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            // The bean keeps whatever was read before the error; status "1" marks it as
            // incomplete.
            reportInfo.setStatus("1");
        }
        return reportInfo;
    }

    /**
     * xml(getStrategy) to bean
     */
    public static StrategyInfo getStrategy(String xml) throws IOException {
        // Reads a strategy reply. The log version, general switch, duration, file size and log
        // control values are all kept as strings, untrimmed and unparsed.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        StrategyInfo strategyInfo = null;
        ErrorInfo error = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(new StringReader(xml));
            int xmlType;

            for (xmlType = parser.getEventType(); xmlType != XmlPullParser.END_DOCUMENT; xmlType = parser
                    .next()) {
                switch (xmlType) {
                case XmlPullParser.START_DOCUMENT:
                    strategyInfo = new StrategyInfo();
                    strategyInfo.setSignatureVerified("1");
                    break;
                case XmlPullParser.START_TAG:
                    if ("resultcode".equalsIgnoreCase(parser
                            .getName())) {
                        strategyInfo.setResultCode(parser.nextText());
                        strategyInfo.setStatus("0");
                        if (strategyInfo.getResultCode().equals(
                                "1")) {
                            error = new ErrorInfo();
                            strategyInfo.setErrorInfo(error);
                            strategyInfo.setStatus("1");
                        }
                    } else if ("errorCode"
                            .equalsIgnoreCase(parser.getName())) {
                        if (error != null) {
                            error.setErrorCode(parser.nextText());
                        }
                    } else if ("errordesc"
                            .equalsIgnoreCase(parser.getName())) {
                        if (error != null) {
                            error.setErrorName(parser.nextText());
                        }
                    } else if ("logversion".equalsIgnoreCase(parser
                            .getName())) {
                        strategyInfo.setLogVersion(parser.nextText());
                    } else if ("generalControl"
                            .equalsIgnoreCase(parser.getName())) {
                        // The generalControl element fills the bean's total switch field, so the
                        // element name and the setter name differ.
                        strategyInfo.setTotalSwitch(parser.nextText());
                    } else if ("duration".equalsIgnoreCase(parser
                            .getName())) {
                        strategyInfo.setDuration(parser.nextText());
                    } else if ("filesize".equalsIgnoreCase(parser
                            .getName())) {
                        strategyInfo.setFileSize(parser.nextText());
                    } else if ("logcontrol".equalsIgnoreCase(parser
                            .getName())) {
                        strategyInfo.setLogControl(parser.nextText());
                    } else if ("signatureServer".equalsIgnoreCase(parser.getName())) {
                        strategyInfo.setSignatureVerified(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            // As in the other methods, a parse error sets status "1" and returns what was read up
            // to that point.
            strategyInfo.setStatus("1");
        }
        return strategyInfo;
    }

}
