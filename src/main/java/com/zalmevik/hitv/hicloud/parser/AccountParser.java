/*
 * Turns XML reply bodies from the account service into result beans, with one static method per
 * kind of reply, each running its own namespace-aware XmlPullParser over the whole string. Every
 * method follows one shape: the START_TAG of the response element creates the result, a resultcode
 * element sets the reply code and attaches an ErrorInfo when that code is non-zero, and later
 * errorcode and errordesc elements fill that ErrorInfo. Replies that carry a list build it from
 * start and end tags: the container tag creates the list, each item tag creates one item, the
 * item's end tag appends it, and the container's end tag hands the list to the result. Text values
 * are trimmed through getString, while numbers go through getInt, getLong or getDouble, so a
 * malformed number escapes as an unchecked NumberFormatException. All parse state lives in each
 * call's locals, and the calls share only the constant tag names.
 */
package com.zalmevik.hitv.hicloud.parser;

import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.bean.account.AppCodeReply;
import com.zalmevik.hitv.hicloud.bean.account.BCDetail;
import com.zalmevik.hitv.hicloud.bean.account.BalanceReply;
import com.zalmevik.hitv.hicloud.bean.account.BillCycleInfo;
import com.zalmevik.hitv.hicloud.bean.account.BillDetailReply;
import com.zalmevik.hitv.hicloud.bean.account.BillListReply;
import com.zalmevik.hitv.hicloud.bean.account.BillReply;
import com.zalmevik.hitv.hicloud.bean.account.BlogInfo;
import com.zalmevik.hitv.hicloud.bean.account.BlogStatusReply;
import com.zalmevik.hitv.hicloud.bean.account.ChargeInfo;
import com.zalmevik.hitv.hicloud.bean.account.ChargeListReply;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.hitv.hicloud.bean.account.GetUriReply;
import com.zalmevik.hitv.hicloud.bean.account.OrderPasswordStatus;
import com.zalmevik.hitv.hicloud.bean.account.PhoneBindInfo;
import com.zalmevik.hitv.hicloud.bean.account.PhoneListReply;
import com.zalmevik.hitv.hicloud.bean.account.PicInfo;
import com.zalmevik.hitv.hicloud.bean.account.PicList;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Every member is static and the class declares no instance field, so the parse methods share no
 * mutable data between calls.
 */
public class AccountParser {
    /**
     * Tag names read by every parse method: response opens each reply, and resultcode, errorcode
     * and errordesc carry its status. signatureServer is read by every method except parseAppAuth
     * and parseSignon.
     */
    private static final String responseTag = "response";
    private static final String errorcodeTag = "errorcode";
    private static final String errordescTag = "errordesc";
    private static final String resultcodeTag = "resultcode";
    /**
     * Read only by parseAppAuth, which stores its trimmed text as the reply's code.
     */
    private static final String appcodeTag = "appcode";
    private static final String signatureServerTag = "signatureServer";
    
    /**
     * Returns null for null or empty content, and also when the document never opens a response
     * element. Otherwise it returns a ReplyInfo holding the reply code, an ErrorInfo when that
     * code is non-zero, and the signatureServer text. An IOException from the reader propagates to
     * the caller. A malformed document only prints its XmlPullParserException and returns whatever
     * was built before the failure.
     */
    public static ReplyInfo parseReplyInfo(String content) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        ReplyInfo result = null;
        ErrorInfo error = null;
        
        try {
            // A new factory and parser are made on every call and none is cached, so concurrent
            // calls never share parser state.
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            // The content is already a decoded Java string, so a StringReader feeds it directly
            // and no byte encoding is involved.
            parser.setInput(new StringReader(content));
            // The first event is START_DOCUMENT. The loop handles exactly one event per pass and
            // advances with next() at the bottom, stopping at END_DOCUMENT.
            int type = parser.getEventType();
            
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        // The result exists only once this element has opened. The branches below
                        // write into result without a null check, so the response element must
                        // come before every field element.
                        if (tag.equalsIgnoreCase(responseTag)) {
                            result = new ReplyInfo();
                        } else if (tag.equalsIgnoreCase(resultcodeTag)) {
                            // nextText returns the element's text and leaves the parser on that
                            // element's END_TAG. The next() at the bottom of the loop then steps
                            // past it, so the END_TAG case never sees elements that were read this
                            // way.
                            String t = parser.nextText();
                            // An empty resultcode leaves the reply code at its default and creates
                            // no ErrorInfo. This break leaves only the switch, not the while loop,
                            // so parsing continues with the next event.
                            if (SDKUtil.isEmpty(t)) {
                                break;
                            }
                            result.setReply(getInt(t));
                            // A non-zero code such as "1001" creates the ErrorInfo and attaches it
                            // before errorcode and errordesc arrive. A code of "0" attaches none.
                            // The two error branches below write into error directly, so they
                            // expect an earlier non-zero resultcode.
                            if (result.getReply() != 0) {
                                error = new ErrorInfo();
                                result.setError(error);
                            }
                        } else if (tag.equalsIgnoreCase(errorcodeTag)) {
                            // getString trims the text, so " E01 " becomes "E01", and text of null
                            // becomes "".
                            error.setErrorCode(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(errordescTag)) {
                            error.setErrorName(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(signatureServerTag)) {
                            // The signatureServer value is stored as trimmed text and is not
                            // interpreted here.
                            result.setSignatureVerified(getString(parser.nextText()));
                        }
                        break;
                    }
                    // A flat reply has no container element to close, so end tags are skipped.
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Same flow as parseReplyInfo, except that it stores the appcode element as the reply's code
     * and never reads signatureServer. It returns null for empty content or when no response
     * element is present.
     */
    public static AppCodeReply parseAppAuth(String content) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        AppCodeReply result = null;
        ErrorInfo error = null;
        
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(content));
            int type = parser.getEventType();
            
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(responseTag)) {
                            result = new AppCodeReply();
                        } else if (tag.equalsIgnoreCase(resultcodeTag)) {
                            String t = parser.nextText();
                            if (SDKUtil.isEmpty(t)) {
                                break;
                            }
                            // Parsed with Integer.parseInt. Non-numeric text such as "ok" throws
                            // NumberFormatException, which is not caught here and reaches the
                            // caller.
                            result.setReply(getInt(t));
                            if (result.getReply() != 0) {
                                error = new ErrorInfo();
                                result.setError(error);
                            }
                        } else if (tag.equalsIgnoreCase(errorcodeTag)) {
                            error.setErrorCode(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(errordescTag)) {
                            error.setErrorName(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(appcodeTag)) {
                            // The code is kept as trimmed text, so a numeric-looking code keeps
                            // any leading zeros.
                            result.setCode(getString(parser.nextText()));
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * These constants are private static like the rest, so any method can use them.
     * subscriberidTag is also matched inside each recharge entry of parseGetChargeList.
     */
    private static final String subscriberidTag = "subscriberid";
    private static final String tokenTag = "token";
    private static final String tokencreatetimeTag = "tokencreatetime";
    private static final String tokenexpiredtimeTag = "tokenexpiredtime";
    /**
     * Builds a SignonReplyInfo holding the reply status, subscriber id, token, and token create
     * and expire values. It returns null for empty content or when no response element appears.
     * Numeric fields are set only when their text is non-empty, so missing or empty values keep
     * the bean's defaults.
     */
    public static SignonReplyInfo parseSignon(String content) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        SignonReplyInfo result = null;
        ErrorInfo error = null;
        
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(content));
            int type = parser.getEventType();
            
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(responseTag)) {
                            result = new SignonReplyInfo();
                        } else {
                            // A single text holder shared by the numeric branches. Each of them
                            // checks its text for emptiness before converting it.
                            String t;
                            if (tag.equalsIgnoreCase(resultcodeTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    // An empty resultcode leaves the reply code at its default and
                                    // creates no ErrorInfo. The break ends only this event's
                                    // handling.
                                    break;
                                }
                                result.setReply(getInt(t));
                                if (result.getReply() != 0) {
                                    error = new ErrorInfo();
                                    result.setError(error);
                                }
                            } else if (tag.equalsIgnoreCase(errorcodeTag)) {
                                error.setErrorCode(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(errordescTag)) {
                                error.setErrorName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(subscriberidTag)) {
                                t = parser.nextText();
                                // An empty subscriberid leaves the id at its default. A non-empty
                                // value must fit in an int: "12345" gives 12345, while
                                // "3000000000" throws NumberFormatException.
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                result.setSubscriberId(getInt(t));
                            } else if (tag.equalsIgnoreCase(tokenTag)) {
                                // The token is stored trimmed. An element with no text yields "",
                                // so the token is never left null after the element appears.
                                result.setToken(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(tokencreatetimeTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // The create time is parsed as a long, so values such as large
                                // epoch-millisecond counts fit.
                                result.setTokenCreateTime(getLong(t));
                            } else if (tag.equalsIgnoreCase(tokenexpiredtimeTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // The expire value goes through getInt, so unlike the create time
                                // it must fit in an int; a value above 2147483647 throws
                                // NumberFormatException.
                                result.setTokenExpireTime(getInt(t));
                            }
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Element names for the picture list: piclist wraps the list, picinfo wraps each entry, and
     * picurl and picid are the entry's fields.
     */
    private static final String piclistTag = "piclist";
    private static final String picinfoTag = "picinfo";
    private static final String picurlTag = "picurl";
    private static final String picidTag = "picid";
    /**
     * Builds a PicList whose entries come from the picinfo elements under piclist, in document
     * order, along with the reply status and signature text. It returns null for empty content or
     * when no response element opens.
     */
    public static PicList parseGetCustomerPicList(String content) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        PicList result = null;
        ErrorInfo error = null;
        // The list and the current item being built. They live across loop passes because an
        // item's fields and its end tag arrive in separate events.
        List<PicInfo> picInfoList = null;
        PicInfo picInfo = null;
        
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(content));
            int type = parser.getEventType();
            
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(responseTag)) {
                            result = new PicList();
                        } else if (tag.equalsIgnoreCase(resultcodeTag)) {
                            String t = parser.nextText();
                            if (SDKUtil.isEmpty(t)) {
                                break;
                            }
                            result.setReply(getInt(t));
                            if (result.getReply() != 0) {
                                error = new ErrorInfo();
                                result.setError(error);
                            }
                        } else if (tag.equalsIgnoreCase(errorcodeTag)) {
                            error.setErrorCode(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(errordescTag)) {
                            error.setErrorName(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(piclistTag)) {
                            // The list is created when piclist opens. Entries can only be appended
                            // after this point, since the END_TAG branch adds to this reference
                            // without a null check.
                            picInfoList = new ArrayList<PicInfo>();
                        } else if (tag.equalsIgnoreCase(picinfoTag)) {
                            // Each picinfo start replaces the current item with a fresh PicInfo,
                            // so fields from the previous entry never carry over.
                            picInfo = new PicInfo();
                        } else if (tag.equalsIgnoreCase(picurlTag)) {
                            // picurl and picid are written onto the current item, so they must
                            // appear inside a picinfo element.
                            picInfo.setPicUrl(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(picidTag)) {
                            picInfo.setPicId(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(signatureServerTag)) {
                            result.setSignatureVerified(getString(parser.nextText()));
                        }
                        break;
                    }
                    // Container elements are not consumed by nextText, so their end tags reach
                    // this case. These end tags are what close an item and finish the list.
                    case XmlPullParser.END_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(picinfoTag)) {
                            // Two picinfo elements, for example, give a list of two entries in the
                            // order they appeared.
                            picInfoList.add(picInfo);
                        } else if (tag.equalsIgnoreCase(piclistTag)) {
                            // The list is attached only when piclist closes. A document without a
                            // closed piclist leaves this method never setting a list on the
                            // result.
                            result.setPicInfoList(picInfoList);
                        }
                        break;
                    }
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Element names for the customer profile. Each maps to one CustomerInfo field, and sex,
     * idtype, birthday and isusesubpin are converted to numbers or a flag.
     */
    private static final String loginnameTag = "loginname";
    private static final String nameTag = "name";
    private static final String sexTag = "sex";
    private static final String emailTag = "email";
    private static final String addressTag = "address";
    private static final String zipcodeTag = "zipcode";
    private static final String idtypeTag = "idtype";
    private static final String idnumberTag = "idnumber";
    private static final String phoneTag = "phone";
    private static final String mobilephoneTag = "mobilephone";
    private static final String birthdayTag = "birthday";
    private static final String customerpicurlTag = "customerpicurl";
    private static final String customerpicidTag = "customerpicid";
    private static final String nicknameTag = "nickname";
    private static final String isusesubpinTag = "isusesubpin";
    /**
     * Fills a CustomerInfo from a flat reply: string fields are trimmed copies of their element
     * text, and numeric fields are set only when their text is non-empty. It returns null for
     * empty content or when no response element opens.
     */
    public static CustomerInfo parseGetCustomerInfo(String content) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        CustomerInfo result = null;
        ErrorInfo error = null;
        
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(content));
            int type = parser.getEventType();
            
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(responseTag)) {
                            result = new CustomerInfo();
                        } else {
                            String t;
                            if (tag.equalsIgnoreCase(resultcodeTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                result.setReply(getInt(t));
                                if (result.getReply() != 0) {
                                    error = new ErrorInfo();
                                    result.setError(error);
                                }
                            } else if (tag.equalsIgnoreCase(errorcodeTag)) {
                                error.setErrorCode(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(errordescTag)) {
                                error.setErrorName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(loginnameTag)) {
                                result.setLoginName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(nameTag)) {
                                // This branch matches only an element named name, compared without
                                // case. It does not also match loginname or nickname, because
                                // equalsIgnoreCase compares whole names.
                                result.setName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(sexTag)) {
                                // The sex value is converted with getInt and stored as the gender
                                // code. An empty value leaves the default gender.
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                result.setGender(getInt(t));
                            } else if (tag.equalsIgnoreCase(emailTag)) {
                                result.setEmail(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(addressTag)) {
                                result.setAddress(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(zipcodeTag)) {
                                result.setZipCode(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(idtypeTag)) {
                                // The id type is kept as a raw integer code; no mapping to a named
                                // type happens here.
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                result.setIdType(getInt(t));
                            } else if (tag.equalsIgnoreCase(idnumberTag)) {
                                result.setIdNumber(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(phoneTag)) {
                                // phone and mobilephone are separate elements and fill separate
                                // fields.
                                result.setPhoneNumber(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(mobilephoneTag)) {
                                result.setMobilePhone(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(birthdayTag)) {
                                // The birthday must be a plain integer that fits in a long. A
                                // formatted date such as "1990-01-01" throws
                                // NumberFormatException.
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                result.setBirth(getLong(t));
                            } else if (tag.equalsIgnoreCase(customerpicurlTag)) {
                                result.setPicUrl(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(customerpicidTag)) {
                                result.setPicId(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(nicknameTag)) {
                                result.setNickName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(isusesubpinTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // The flag is inverted from the number: "0" sets needOrderPassword
                                // to true, and "1" or any other integer sets it to false.
                                result.setNeedOrderPassword(getInt(t) == 0);
                            } else if (tag.equalsIgnoreCase(signatureServerTag)) {
                                result.setSignatureVerified(getString(parser.nextText()));
                            }
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * The card-deposit reply carries its order id in this element.
     */
    private static final String orderidTag = "orderid";
    /**
     * Builds a BillReply whose bill id comes from the orderid element, along with the reply status
     * and signature text. It returns null for empty content or when no response element opens.
     */
    public static BillReply parseCardDeposit(String content) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        BillReply result = null;
        ErrorInfo error = null;
        
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(content));
            int type = parser.getEventType();
            
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(responseTag)) {
                            result = new BillReply();
                        } else if (tag.equalsIgnoreCase(resultcodeTag)) {
                            String t = parser.nextText();
                            if (SDKUtil.isEmpty(t)) {
                                break;
                            }
                            result.setReply(getInt(t));
                            if (result.getReply() != 0) {
                                error = new ErrorInfo();
                                result.setError(error);
                            }
                        } else if (tag.equalsIgnoreCase(errorcodeTag)) {
                            error.setErrorCode(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(errordescTag)) {
                            error.setErrorName(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(orderidTag)) {
                            // The order id is stored as trimmed text rather than a number, so an
                            // id of any length or with leading zeros is kept as sent.
                            result.setBillId(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(signatureServerTag)) {
                            result.setSignatureVerified(getString(parser.nextText()));
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Element names for the recharge history: num gives the expected count, rechargelist wraps the
     * list, recharge wraps each entry, and the rest are entry fields.
     */
    private static final String numTag = "num";
    private static final String rechargelistTag = "rechargelist";
    private static final String rechargeTag = "recharge";
    private static final String transseqTag = "transseq";
    private static final String servicenumberTag = "servicenumber";
    private static final String macTag = "mac";
    private static final String dateTag = "date";
    private static final String amountTag = "amount";
    private static final String typeTag = "type";
    private static final String statusTag = "status";
    private static final String errorcodeTag2 = "errorCode";
    private static final String opTypeTag = "opType";
    /**
     * Builds a ChargeListReply whose entries come from recharge elements under rechargelist, in
     * document order. Numeric entry fields are converted only when their text is non-empty. It
     * returns null for empty content or when no response element opens.
     */
    public static ChargeListReply parseGetChargeList(String content) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        ChargeListReply result = null;
        ErrorInfo error = null;
        List<ChargeInfo> chargeInfoList = null;
        ChargeInfo chargeInfo = null;
        // Holds the num value and serves only as the initial capacity of the list. It stays 0 when
        // num is absent or empty.
        int size = 0;
        
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(content));
            int type = parser.getEventType();
            
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(responseTag)) {
                            result = new ChargeListReply();
                        } else {
                            String t;
                            if (tag.equalsIgnoreCase(resultcodeTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                result.setReply(getInt(t));
                                if (result.getReply() != 0) {
                                    error = new ErrorInfo();
                                    result.setError(error);
                                }
                            } else if (tag.equalsIgnoreCase(errorcodeTag)) {
                                // In this method the errorcode branch first checks for an
                                // ErrorInfo and skips the element while none exists, which happens
                                // when resultcode was zero, empty or absent. The skipped element's
                                // text is passed over by later next() calls, and its end tag falls
                                // through the END_TAG case unmatched.
                                if (error == null) {
                                    break;
                                }
                                error.setErrorCode(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(errordescTag)) {
                                error.setErrorName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(numTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // For example, "3" sets size to 3. Only a num that comes before
                                // rechargelist affects the capacity. A negative value makes the
                                // ArrayList constructor below throw IllegalArgumentException.
                                size = getInt(t);
                            } else if (tag.equalsIgnoreCase(rechargelistTag)) {
                                // The capacity is only a sizing hint, so the list still accepts
                                // more or fewer entries than num announced.
                                chargeInfoList = new ArrayList<ChargeInfo>(size);
                            } else if (tag.equalsIgnoreCase(rechargeTag)) {
                                // Each recharge start begins a fresh ChargeInfo, so the fields of
                                // one entry never mix with the next.
                                chargeInfo = new ChargeInfo();
                            } else if (tag.equalsIgnoreCase(transseqTag)) {
                                // The transaction sequence is kept as trimmed text, not as a
                                // number.
                                chargeInfo.setTransSeq(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(subscriberidTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // The subscriber id on each entry must fit in an int, the same as
                                // in parseSignon.
                                chargeInfo.setSubscriberId(getInt(t));
                            } else if (tag.equalsIgnoreCase(servicenumberTag)) {
                                chargeInfo.setServiceNumber(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(macTag)) {
                                chargeInfo.setMac(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(dateTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // The date is stored as a long; it must be a plain integer, not
                                // formatted text.
                                chargeInfo.setChargeTime(getLong(t));
                            } else if (tag.equalsIgnoreCase(amountTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // The amount is parsed as a double, so "12.50" gives 12.5.
                                chargeInfo.setAmount(getDouble(t));
                            } else if (tag.equalsIgnoreCase(typeTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // type, status and opType are stored as raw integer codes with no
                                // mapping here.
                                chargeInfo.setType(getInt(t));
                            } else if (tag.equalsIgnoreCase(statusTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                chargeInfo.setStatus(getInt(t));
                            } else if (tag.equalsIgnoreCase(errorcodeTag2)) {
                                chargeInfo.setErrorcode(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(opTypeTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                chargeInfo.setOpType(getInt(t));
                            } else if (tag.equalsIgnoreCase(signatureServerTag)) {
                                result.setSignatureVerified(getString(parser.nextText()));
                            }
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(rechargeTag)) {
                            // The entry is appended only when its recharge element closes, after
                            // all of its fields have been read.
                            chargeInfoList.add(chargeInfo);
                        } else if (tag.equalsIgnoreCase(rechargelistTag)) {
                            // The list is attached when rechargelist closes. The reply gets no
                            // list from this method if that end tag never arrives.
                            result.setChargeList(chargeInfoList);
                        }
                        break;
                    }
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Element carrying the account balance.
     */
    private static final String balanceTag = "balance";
    /**
     * Builds a BalanceReply holding the balance as a double, the reply status and the signature
     * text. It returns null for empty content or when no response element opens.
     */
    public static BalanceReply parseGetBalance(String content) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        BalanceReply result = null;
        ErrorInfo error = null;
        
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(content));
            int type = parser.getEventType();
            
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(responseTag)) {
                            result = new BalanceReply();
                        } else {
                            String t;
                            if (tag.equalsIgnoreCase(resultcodeTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                result.setReply(getInt(t));
                                if (result.getReply() != 0) {
                                    error = new ErrorInfo();
                                    result.setError(error);
                                }
                            } else if (tag.equalsIgnoreCase(errorcodeTag)) {
                                error.setErrorCode(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(errordescTag)) {
                                error.setErrorName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(balanceTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // getDouble accepts decimal text such as "100.25". An empty
                                // balance element leaves the bean's default value.
                                result.setBalance(getDouble(t));
                            } else if (tag.equalsIgnoreCase(signatureServerTag)) {
                                result.setSignatureVerified(getString(parser.nextText()));
                            }
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Element carrying the order-password state.
     */
    private static final String isValidTag = "isValid";
    /**
     * Builds an OrderPasswordStatus from a flat reply: the isValid element becomes the status
     * code, next to the usual reply status and signature text. It returns null for empty content
     * or when no response element opens.
     */
    public static OrderPasswordStatus parseOrderPasswordStatus(String content) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        OrderPasswordStatus result = null;
        ErrorInfo error = null;
        
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(content));
            int type = parser.getEventType();
            
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(responseTag)) {
                            result = new OrderPasswordStatus();
                        } else {
                            String t;
                            if (tag.equalsIgnoreCase(resultcodeTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                result.setReply(getInt(t));
                                if (result.getReply() != 0) {
                                    error = new ErrorInfo();
                                    result.setError(error);
                                }
                            } else if (tag.equalsIgnoreCase(errorcodeTag)) {
                                error.setErrorCode(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(errordescTag)) {
                                error.setErrorName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(isValidTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // The integer is stored unchanged as the status; what each value
                                // means is left to the caller.
                                result.setStatus(getInt(t));
                            } else if (tag.equalsIgnoreCase(signatureServerTag)) {
                                result.setSignatureVerified(getString(parser.nextText()));
                            }
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Element names for bill cycles: billList wraps the list and billSimpleInfo wraps each cycle.
     * The short names are cycle fields, converted to long or double below.
     */
    private static final String billListTag = "billList";
    private static final String bccTag = "bcc";
    private static final String bcsdTag = "bcsd";
    private static final String bcedTag = "bced";
    private static final String arTag = "ar";
    private static final String adTag = "ad";
    private static final String awoTag = "awo";
    private static final String lwoTag = "lwo";
    private static final String ddTag = "dd";
    private static final String billSimpleInfoTag = "billSimpleInfo";
    /**
     * Builds a BillListReply whose cycles come from billSimpleInfo elements under billList, in
     * document order. Numeric cycle fields are set only when their text is non-empty. It returns
     * null for empty content or when no response element opens.
     */
    public static BillListReply parseGetBillListReply(String content) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        BillListReply result = null;
        ErrorInfo error = null;
        List<BillCycleInfo> billList = null;
        BillCycleInfo billCycleInfo = null;
        int size = 0;
        
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(content));
            int type = parser.getEventType();
            
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(responseTag)) {
                            result = new BillListReply();
                        } else {
                            String t;
                            if (tag.equalsIgnoreCase(resultcodeTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                result.setReply(getInt(t));
                                if (result.getReply() != 0) {
                                    error = new ErrorInfo();
                                    result.setError(error);
                                }
                            } else if (tag.equalsIgnoreCase(errorcodeTag)) {
                                error.setErrorCode(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(errordescTag)) {
                                error.setErrorName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(numTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // The shared num element sets the capacity hint for the cycle
                                // list. It must come before billList to have any effect.
                                size = getInt(t);
                            } else if (tag.equalsIgnoreCase(billListTag)) {
                                // Created when billList opens. Later billSimpleInfo end tags
                                // append to this list without a null check.
                                billList = new ArrayList<BillCycleInfo>(size);
                            } else if (tag.equalsIgnoreCase(billSimpleInfoTag)) {
                                // A fresh BillCycleInfo for each cycle, which the cycle-field
                                // branches below write into.
                                billCycleInfo = new BillCycleInfo();
                            } else if (tag.equalsIgnoreCase(bccTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // bcc, bcsd and bced are each parsed with getLong into the cycle
                                // code, start date and end date.
                                billCycleInfo.setBcCode(getLong(t));
                            } else if (tag.equalsIgnoreCase(bcsdTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                billCycleInfo.setBcStartDate(getLong(t));
                            } else if (tag.equalsIgnoreCase(bcedTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                billCycleInfo.setBcEndDate(getLong(t));
                            } else if (tag.equalsIgnoreCase(arTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // ar, ad, awo and lwo are parsed as doubles. For example, "99.9"
                                // gives 99.9, and an empty element leaves that field at its
                                // default.
                                billCycleInfo.setAr(getDouble(t));
                            } else if (tag.equalsIgnoreCase(adTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                billCycleInfo.setAd(getDouble(t));
                            } else if (tag.equalsIgnoreCase(awoTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                billCycleInfo.setAwo(getDouble(t));
                            } else if (tag.equalsIgnoreCase(lwoTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                billCycleInfo.setLwo(getDouble(t));
                            } else if (tag.equalsIgnoreCase(ddTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // dd is parsed as a long like the other date-style fields.
                                billCycleInfo.setDd(getLong(t));
                            } else if (tag.equalsIgnoreCase(signatureServerTag)) {
                                result.setSignatureVerified(getString(parser.nextText()));
                            }
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(billSimpleInfoTag)) {
                            // A cycle joins the list only at its end tag, once all its fields have
                            // been read.
                            billList.add(billCycleInfo);
                        } else if (tag.equalsIgnoreCase(billListTag)) {
                            // The list is attached when billList closes.
                            result.setBillList(billList);
                        }
                        break;
                    }
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Element names for bill details. Tag matching ignores case, so subscriberId and serviceNumber
     * match the same elements as the lower-case names used elsewhere. macTag2, nameTag2 and
     * typeTag2 have the same text as macTag, nameTag and typeTag.
     */
    private static final String billDetailSubscriptionInfoTag = "billDetailSubscriptionInfo";
    private static final String billDetailListTag = "billDetailList";
    private static final String subscriberIdTag = "subscriberId";
    private static final String serviceNumberTag = "serviceNumber";
    private static final String macTag2 = "mac";
    private static final String deviceCodeTag = "deviceCode";
    private static final String idTag = "id";
    private static final String nameTag2 = "name";
    private static final String typeTag2 = "type";
    private static final String priceTag = "price";
    private static final String pdTag = "pd";
    /**
     * Builds a BillDetailReply whose entries come from billDetailSubscriptionInfo elements under
     * billDetailList, in document order. It returns null for empty content or when no response
     * element opens.
     */
    public static BillDetailReply parseGetBillDetailReply(String content) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        BillDetailReply result = null;
        ErrorInfo error = null;
        List<BCDetail> detailList = null;
        BCDetail bcDetail = null;
        int size = 0;
        
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(content));
            int type = parser.getEventType();
            
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(responseTag)) {
                            result = new BillDetailReply();
                        } else {
                            String t;
                            if (tag.equalsIgnoreCase(resultcodeTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                result.setReply(getInt(t));
                                if (result.getReply() != 0) {
                                    error = new ErrorInfo();
                                    result.setError(error);
                                }
                            } else if (tag.equalsIgnoreCase(errorcodeTag)) {
                                error.setErrorCode(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(errordescTag)) {
                                error.setErrorName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(numTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // Capacity hint for the detail list, read from num when that
                                // element comes before the list.
                                size = getInt(t);
                            } else if (tag.equalsIgnoreCase(billDetailListTag)) {
                                // The detail list is created when its container opens and is
                                // filled at each entry's end tag.
                                detailList = new ArrayList<BCDetail>(size);
                            } else if (tag.equalsIgnoreCase(billDetailSubscriptionInfoTag)) {
                                // Each subscription entry starts a fresh BCDetail.
                                bcDetail = new BCDetail();
                            } else if (tag.equalsIgnoreCase(subscriberIdTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // The subscriber id must fit in an int; an empty element leaves
                                // the default.
                                bcDetail.setSubscriberId(getInt(t));
                            } else if (tag.equalsIgnoreCase(serviceNumberTag)) {
                                bcDetail.setServiceNumber(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(macTag2)) {
                                bcDetail.setMac(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(deviceCodeTag)) {
                                bcDetail.setDeviceCode(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(idTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // The id element is parsed as a long and stored as the object id.
                                bcDetail.setObjectId(getLong(t));
                            } else if (tag.equalsIgnoreCase(nameTag2)) {
                                bcDetail.setObjectName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(typeTag2)) {
                                // Here type is kept as trimmed text for the order type, whereas
                                // parseGetChargeList converts its type element to an int.
                                bcDetail.setOrderType(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(priceTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // The price is parsed as a double, so "6.00" gives 6.0.
                                bcDetail.setPrice(getDouble(t));
                            } else if (tag.equalsIgnoreCase(pdTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // pd is parsed as a long and stored as the order date.
                                bcDetail.setOrderDate(getLong(t));
                            } else if (tag.equalsIgnoreCase(signatureServerTag)) {
                                result.setSignatureVerified(getString(parser.nextText()));
                            }
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(billDetailSubscriptionInfoTag)) {
                            // The entry is appended when billDetailSubscriptionInfo closes.
                            detailList.add(bcDetail);
                        } else if (tag.equalsIgnoreCase(billDetailListTag)) {
                            // The list is attached when billDetailList closes.
                            result.setDetail(detailList);
                        }
                        break;
                    }
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Element names for the blog bindings: mbloglist wraps the list, mblognum gives its count,
     * mblog wraps each entry, and the remaining names are entry fields.
     */
    private static final String mbloglistTag = "mbloglist";
    private static final String mblognumTag = "mblognum";
    private static final String mblogTag = "mblog";
    private static final String mblogidTag = "mblogid";
    private static final String mblognameTag = "mblogname";
    private static final String mblogiconTag = "mblogicon";
    private static final String mblogseqTag = "mblogseq";
    private static final String isbindTag = "isbind";
    private static final String uploadFileMaxSizeTag = "uploadFileMaxSize";
    /**
     * Builds a BlogStatusReply whose entries come from mblog elements under mbloglist, in document
     * order. It returns null for empty content or when no response element opens.
     */
    public static BlogStatusReply parseGetBlogStatusReply(String content) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        BlogStatusReply result = null;
        ErrorInfo error = null;
        List<BlogInfo> blogList = null;
        BlogInfo blogInfo = null;
        int size = 0;
        
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(content));
            int type = parser.getEventType();
            
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(responseTag)) {
                            result = new BlogStatusReply();
                        } else {
                            String t;
                            if (tag.equalsIgnoreCase(resultcodeTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                result.setReply(getInt(t));
                                if (result.getReply() != 0) {
                                    error = new ErrorInfo();
                                    result.setError(error);
                                }
                            } else if (tag.equalsIgnoreCase(errorcodeTag)) {
                                error.setErrorCode(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(errordescTag)) {
                                error.setErrorName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(mbloglistTag)) {
                                // The capacity uses whatever size was read before this tag. It is
                                // 0 when mblognum has not appeared yet, which only affects the
                                // initial sizing.
                                blogList = new ArrayList<BlogInfo>(size);
                            } else if (tag.equalsIgnoreCase(mblognumTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // The count is stored for the capacity hint; nothing checks it
                                // against the number of entries actually read.
                                size = getInt(t);
                            } else if (tag.equalsIgnoreCase(mblogTag)) {
                                // A fresh BlogInfo begins at each mblog start.
                                blogInfo = new BlogInfo();
                            } else if (tag.equalsIgnoreCase(mblogidTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // mblogid and mblogseq are converted with getInt, so "7" gives 7
                                // and non-numeric text throws NumberFormatException.
                                blogInfo.setBlogId(getInt(t));
                            } else if (tag.equalsIgnoreCase(mblognameTag)) {
                                blogInfo.setBlogName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(mblogiconTag)) {
                                blogInfo.setBlogIcon(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(mblogseqTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                blogInfo.setBlogSeq(getInt(t));
                            } else if (tag.equalsIgnoreCase(isbindTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // isbind is stored as a raw integer status.
                                blogInfo.setStatus(getInt(t));
                            } else if (tag.equalsIgnoreCase(uploadFileMaxSizeTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // The upload limit is stored with getInt, so a value above
                                // 2147483647 throws NumberFormatException.
                                blogInfo.setFileLimit(getInt(t));
                            } else if (tag.equalsIgnoreCase(signatureServerTag)) {
                                result.setSignatureVerified(getString(parser.nextText()));
                            }
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(mblogTag)) {
                            // The entry is appended at its closing mblog tag.
                            blogList.add(blogInfo);
                        } else if (tag.equalsIgnoreCase(mbloglistTag)) {
                            // The list is attached when mbloglist closes.
                            result.setBlogList(blogList);
                        }
                        break;
                    }
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Element names for the URI reply: the URI itself and a request token and secret.
     */
    private static final String uriTag = "uri";
    private static final String requesttokenTag = "requesttoken";
    private static final String requestsecretTag = "requestsecret";
    /**
     * Builds a GetUriReply from a flat reply, storing the URI, request token and request secret as
     * trimmed strings next to the reply status and signature text. It returns null for empty
     * content or when no response element opens.
     */
    public static GetUriReply parseGetUriReply(String content) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        GetUriReply result = null;
        ErrorInfo error = null;
        
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(content));
            int type = parser.getEventType();
            
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(responseTag)) {
                            result = new GetUriReply();
                        } else if (tag.equalsIgnoreCase(resultcodeTag)) {
                            String t = parser.nextText();
                            if (SDKUtil.isEmpty(t)) {
                                break;
                            }
                            result.setReply(getInt(t));
                            if (result.getReply() != 0) {
                                error = new ErrorInfo();
                                result.setError(error);
                            }
                        } else if (tag.equalsIgnoreCase(errorcodeTag)) {
                            error.setErrorCode(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(errordescTag)) {
                            error.setErrorName(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(uriTag)) {
                            // A URI element with no text is stored as "" rather than null.
                            result.setUri(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(requesttokenTag)) {
                            result.setReqToken(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(requestsecretTag)) {
                            result.setReqSecret(getString(parser.nextText()));
                        } else if (tag.equalsIgnoreCase(signatureServerTag)) {
                            result.setSignatureVerified(getString(parser.nextText()));
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG:
                        break;
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Element names for bound phones. phoneTag2 and nicknameTag2 have the same text as phoneTag
     * and nicknameTag.
     */
    private static final String phonenumTag = "phonenum";
    private static final String phonelistTag = "phonelist";
    private static final String phoneinfoTag = "phoneinfo";
    private static final String phoneTag2 = "phone";
    private static final String nicknameTag2 = "nickname";
    /**
     * Builds a PhoneListReply whose entries come from phoneinfo elements under phonelist, in
     * document order. It returns null for empty content or when no response element opens.
     */
    public static PhoneListReply parseGPhoneListReply(String content) throws IOException {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        
        PhoneListReply result = null;
        ErrorInfo error = null;
        List<PhoneBindInfo> phoneList = null;
        PhoneBindInfo phoneInfo = null;
        int size = 0;
        
        try {
            XmlPullParserFactory pullFactory = XmlPullParserFactory.newInstance();
            pullFactory.setNamespaceAware(true);
            XmlPullParser parser = pullFactory.newPullParser();
            parser.setInput(new StringReader(content));
            int type = parser.getEventType();
            
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(responseTag)) {
                            result = new PhoneListReply();
                        } else {
                            String t;
                            if (tag.equalsIgnoreCase(resultcodeTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                result.setReply(getInt(t));
                                if (result.getReply() != 0) {
                                    error = new ErrorInfo();
                                    result.setError(error);
                                }
                            } else if (tag.equalsIgnoreCase(errorcodeTag)) {
                                error.setErrorCode(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(errordescTag)) {
                                error.setErrorName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(phonenumTag)) {
                                t = parser.nextText();
                                if (SDKUtil.isEmpty(t)) {
                                    break;
                                }
                                // phonenum supplies the capacity hint for the phone list when it
                                // comes before phonelist.
                                size = getInt(t);
                            } else if (tag.equalsIgnoreCase(phonelistTag)) {
                                // The list is created at phonelist and appended to at each
                                // phoneinfo end tag.
                                phoneList = new ArrayList<PhoneBindInfo>(size);
                            } else if (tag.equalsIgnoreCase(phoneinfoTag)) {
                                // A fresh PhoneBindInfo begins for each phoneinfo, and the phone
                                // and nickname branches write into it.
                                phoneInfo = new PhoneBindInfo();
                            } else if (tag.equalsIgnoreCase(phoneTag2)) {
                                // The phone number is stored as trimmed text, so any formatting
                                // characters or leading zeros are kept.
                                phoneInfo.setNumber(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(nicknameTag2)) {
                                phoneInfo.setNickName(getString(parser.nextText()));
                            } else if (tag.equalsIgnoreCase(signatureServerTag)) {
                                result.setSignatureVerified(getString(parser.nextText()));
                            }
                        }
                        break;
                    }
                    case XmlPullParser.END_TAG: {
                        String tag = parser.getName();
                        if (tag.equalsIgnoreCase(phoneinfoTag)) {
                            // Each entry is appended at its closing phoneinfo tag.
                            phoneList.add(phoneInfo);
                        } else if (tag.equalsIgnoreCase(phonelistTag)) {
                            // The finished list is attached when phonelist closes.
                            result.setPhoneList(phoneList);
                        }
                        break;
                    }
                }
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * Returns "" for null and otherwise a trimmed copy, so "  abc " gives "abc". Only text fields
     * go through here; numeric text reaches the converters untrimmed.
     */
    private static String getString(String text) {
        return text == null ? "" : text.trim();
    }
    
    /**
     * Uses Integer.parseInt, which does not trim: "7" gives 7, but " 7" or "7.0" throws
     * NumberFormatException. Every caller first skips text that SDKUtil.isEmpty flags.
     */
    private static int getInt(String text) {
        return Integer.parseInt(text);
    }
    
    /**
     * Uses Long.parseLong, so the text must be a plain integer up to 9223372036854775807. "1.5"
     * throws NumberFormatException.
     */
    private static long getLong(String text) {
        return Long.parseLong(text);
    }
    
    /**
     * Uses Double.parseDouble, which unlike getInt and getLong tolerates surrounding whitespace
     * and accepts forms such as "1e3", which gives 1000.0.
     */
    private static double getDouble(String text) {
        return Double.parseDouble(text);
    }
}
