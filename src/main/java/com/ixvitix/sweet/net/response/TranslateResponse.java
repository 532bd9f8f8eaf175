/*
 * Gson model of a translation reply: the source and target languages, a list of source/translated
 * text pairs, and an error code that stays 0 when absent.
 */
package com.ixvitix.sweet.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TranslateResponse {
    public String from;
    public String to;

    @SerializedName("trans_result")
    public List<TransResultBean> transResult;

    @SerializedName("error_code")
    public int errorCode;

    public static class TransResultBean {
        public String src;
        public String dst;
    }
}
