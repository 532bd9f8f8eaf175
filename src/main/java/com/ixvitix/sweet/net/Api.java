/*
 * Holds string constants for server hosts and static web pages used by the networking layer;
 * BASE_URL and URL_PRO hold the same host, while URL_TEST points to a separate one.
 */
package com.ixvitix.sweet.net;

public class Api {
    public static final String BASE_URL = "http://api.app.example/";
    public static final String URL_TEST = "http://api.test.app.example/";

    public static final String URL_PRO = "http://api.app.example/";

    public static final String URL_PRIVACY_POLICY = "https://static.example/privacy.html";
    public static final String URL_TERMS_OF_USE = "https://static.example/terms.html";
    public static final String URL_FIRIM = "http://download.example/app";
    public static final String URL_SPECIAL_PURCHASE = "http://media.example/androidSpecialItem.mp4";

    public static final String URL_BAIDU_TRANSLATE = "http://api.fanyi.baidu.com/";
}
