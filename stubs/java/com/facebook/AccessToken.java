// Stand-in for the Facebook SDK com.facebook.AccessToken (the token and user id the login hands back).
package com.facebook;

public class AccessToken {

    private final String mToken;
    private final String mUserId;

    public AccessToken(String token, String userId) {
        mToken = token;
        mUserId = userId;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUserId;
    }
}
