/*
 * Base for app-store reply parsers: a subclass implements parse to fill result and, when the reply
 * reports an error, errorInfo, using the shared tag names and scratch fields. Data arrives through
 * the constructor or setData, each of which runs the decryptData hook. The expected call order is
 * preParse, then parse, then getResult, which stamps status, error info, original data and
 * signature result onto the reply.
 */
package com.zalmevik.hitv.hicloud.parser;

import com.zalmevik.hitv.hicloud.bean.appstore.AppStoreDataReply;
import com.zalmevik.hitv.hicloud.bean.global.ErrorInfo;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

/**
 * 应用市场数据解析类
 * 
 */
public abstract class AppStoreDataParser {

    protected final String rootTag = "root";
    protected final String errorCodeTag = "error_code";
    protected final String errorNameTag = "error_name";

    protected String data = "";
    protected String encode = "UTF-8";

    protected ErrorInfo errorInfo = null;
    protected AppStoreDataReply result;

    protected String temp = "";
    protected boolean endTag = false;
    protected boolean startElementFlag = false;

    /**
     * Keeps "1" unless preParse finds a non-empty signatureServer value in the data.
     */
    private String signatureVerifyResult = "1"; // 服务器端签名校验结果

    protected AppStoreDataParser() {
    }

    protected AppStoreDataParser(String data) {
        this.data = data;
        decryptData();
    }

    public void setData(String data) {
        this.data = data;
        decryptData();
    }

    public String getEncode() {
        return encode;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    /**
     * Does nothing here; a subclass can override it to turn data into plain text before parsing.
     */
    protected void decryptData() {
        return;
    }

    public void preParse() {
        String sigResult = SDKUtil.getElementValueByName(data, "signatureServer");
        if (!SDKUtil.isEmpty(sigResult)) {
            signatureVerifyResult = sigResult;
        }
    }

    public abstract void parse();

    public AppStoreDataReply getResult() {
        // Empty data always gives status "1"; otherwise the status follows whether parse recorded
        // an error.
        if (!SDKUtil.isEmpty(data)) {
            if (errorInfo != null) {
                // result is never created in this class, so parse must assign it before getResult
                // is called.
                result.setStatus("1");
                result.setErrorInfo(errorInfo);
            } else {
                result.setStatus("0");
            }
            result.setOriginalData(data);
        } else {
            result.setStatus("1");
        }
        result.setSignatureVerified(this.signatureVerifyResult);
        return result;
    }

}
