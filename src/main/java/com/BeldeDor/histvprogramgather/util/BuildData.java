/*
 * Builds request parameter maps for the program-guide queries. Each method returns a new HashMap
 * of string keys and values whose REQUEST entry holds a code from 0 to 8 naming the kind of query,
 * plus that query's paging and filter values. Numbers become text by joining with an empty string,
 * so 20 becomes "20".
 */
package com.BeldeDor.histvprogramgather.util;

import java.util.HashMap;
import java.util.Map;

public class BuildData {

    /**
     * Takes no arguments and uses fixed values: offset and expected_count of 0, and maxnum of 300.
     */
    public static Map<String, String> promotion() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("REQUEST", "0");
        map.put("offset", "0");
        map.put("expected_count", "0");
        map.put("maxnum", "300");
        return map;
    }

    /**
     * 
     * @param topicId
     *            话题ID
     * @param expedtedCount
     *            每次查询的返回总条数
     */
    public static Map<String, String> topicContent(long topicId,int expedtedCount) {
        // A long topic ID keeps its full value as text; for example, 9000000000 becomes
        // "9000000000".
        Map<String, String> map = new HashMap<String, String>();
        map.put("REQUEST", "1");
        map.put("topicid", topicId+"");
        map.put("expected_count",expedtedCount+"");
        return map;
    }

    /**
     * 
     * @param programcode
     *            节目code
     * @param starttime
     *            节目开始时间
     */
    public static Map<String, String> diffChnnlProg(String programcode,long starttime,int offset,int expedtedCount) {
        // programcode is stored as given, so a null code stays a null value, while starttime is
        // written as decimal text.
        Map<String, String> map = new HashMap<String, String>();
        map.put("REQUEST", "2");
        map.put("programcode", programcode);
        map.put("starttime", starttime+"");
        map.put("offset",offset+"");
        map.put("expected_count",expedtedCount+"");
        return map;
    }

    /**
     * 
     * @param relatedInfo
     *            扩展信息
     * @param offset
     *            本次所查记录在整个记录集中的起始位置
     * @param expedtedCount
     *            每次查询的返回总条数
     * @param maxNum
     *            最大返回几条
     */
    public static Map<String, String> relatedChnnlProg(String relatedInfo,int offset,int expedtedCount,int maxNum) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("REQUEST", "3");
        map.put("relatedinfo", relatedInfo);
        map.put("offset", offset+"");
        map.put("expected_count",expedtedCount+"");
        map.put("maxnum", maxNum+"");
        return map;
    }

    /**
     * 
     * @param category_id
     *            分类ID
     * @param offset
     *            本次所查记录在整个记录集中的起始位置
     * @param expedtedCount
     *            每次查询的返回总条数
     * @param tagtype
     *            表示返回信息中言论标签扩展字段信息
     * @param categorytype
     *            多分类标识
     */
    public static Map<String, String> categContent(int category_id,int offset,int expedtedCount,int tagtype,int categorytype) {
        // Uses the same offset, expected_count, tagtype and categorytype keys as categList, but
        // adds category_id and sends REQUEST 4 instead of 8.
        Map<String, String> map = new HashMap<String, String>();
        map.put("REQUEST", "4");
        map.put("category_id", category_id+"");
        map.put("offset", offset+"");
        map.put("expected_count",expedtedCount+"");
        map.put("tagtype",tagtype+"");
        map.put("categorytype",categorytype+"");
        return map;
    }

    /**
     * Carries only REQUEST 5, with no paging values.
     */
    public static Map<String, String> chnnlList() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("REQUEST", "5");
        return map;
    }

    /**
     * 
     * @param channelid
     *            频道ID
     * @param starttime
     *            请求开始时间
     * @param offset
     *            本次所查记录在整个记录集中的起始位置
     * @param expectedCount
     *            每次查询的返回总条数
     */
    public static Map<String, String> chnnlProg(String channelid,long starttime,int offset,int expectedCount) {
        // Example: chnnlProg("12", 0, 20, 10) gives REQUEST 6, channelid 12, starttime 0, offset
        // 20 and expected_count 10.
        Map<String, String> map = new HashMap<String, String>();
        map.put("REQUEST", "6");
        map.put("channelid", channelid);
        map.put("starttime", starttime+"");
        map.put("offset", offset+"");
        map.put("expected_count", expectedCount+"");
        return map;
    }

    public static Map<String, String> search(String keyWord,int offset,int expectedCount) {
        // searchmode is always 1. The keyword is joined with an empty string, so a null keyword is
        // sent as the text "null" rather than as a null value.
        Map<String, String> map = new HashMap<String, String>();
        map.put("REQUEST", "7");
        map.put("keyword", keyWord+"");
        map.put("searchmode", "1");
        map.put("offset", offset+"");
        map.put("expected_count", expectedCount+"");
        return map;
    }

    /**
     * 
     * @param offset
     *            本次所查记录在整个记录集中的起始位置
     * @param expedtedCount
     *            每次查询的返回总条数
     * @param tagType
     *            表示返回信息中言论标签扩展字段信息
     * @param categType
     *            多分类标识
     */
    public static Map<String, String> categList(int offset,int expedtedCount,int tagType,int  categType) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("REQUEST", "8");
        map.put("offset", offset+"");
        map.put("expected_count",expedtedCount+"");
        map.put("tagtype",tagType+"");
        map.put("categorytype",categType+"");
        return map;
    }

}
