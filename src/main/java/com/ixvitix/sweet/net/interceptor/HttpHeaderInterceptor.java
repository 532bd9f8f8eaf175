/*
 * Adds the stored token as an Authorization header to each outgoing OkHttp request whose URL
 * matches none of the exempt paths. It then reads the SM-AUTH-SESSION response header and stores
 * its value, prefixed with "Bearer ", under the same MMKV key the next request reads from. The
 * token therefore rotates from each response into later requests.
 */
package com.ixvitix.sweet.net.interceptor;

import android.text.TextUtils;

import com.nornetor.lib_mmkv.manager.MMKVManager;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器
 */
public class HttpHeaderInterceptor implements Interceptor {
    /**
     * URL fragments that are sent without a token. They are matched by substring, so any URL
     * containing one of them is exempt, including one with extra path or query text.
     */
    private String[] noToken = {
            "users/verifyEmail",
            "users/sendVerificationCode",
            "users/verifyCode",
            "users/emailRegister",
            "users/emailLogin",
            "users/refreshToken",
            "users/forgetPassword",
            "commons/common/fileUpload",
            "commons/common/multiUpload",
    };

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response;
        if (checkUrlNeedToken(request.url().toString())) {
            Request.Builder build = request.newBuilder().addHeader("Authorization", getToken());
            response = chain.proceed(build.build());
        } else {
            response = chain.proceed(request);
        }

        // Checked on every response, exempt or not; a missing or empty header leaves the stored
        // token unchanged.
        String smAuthSession = response.header("SM-AUTH-SESSION");
        saveToken(smAuthSession);

        return response.newBuilder().build();
    }

    private boolean checkUrlNeedToken(String url) {
        List<String> strings = Arrays.asList(noToken);
        for (String s : strings) {
            if (url.contains(s)) {
                return false;
            }
        }
        return true;
    }

    private String getToken() {
        String token = MMKVManager.getInstance().getString("user_token");
        return TextUtils.isEmpty(token) ? "" : token;
    }

    private void saveToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            MMKVManager.getInstance().putString("user_token", "Bearer " + token);
        }
    }
}
