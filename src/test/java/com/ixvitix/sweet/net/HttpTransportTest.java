/*
 * Checks the app's HTTP stack against a local com.sun HttpServer that setUp starts on a free port.
 * The server property points HttpManager at it, and HttpHeaderInterceptor is wired in. The handler
 * logs each non-IM request as its path plus the Authorization header. It answers with whatever
 * status and body the test last set, and adds a session header to any emailLogin. tearDown clears
 * the property and stops the server so neither carries into later tests.
 */
package com.ixvitix.sweet.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixvitix.sweet.bean.User;
import com.ixvitix.sweet.net.interceptor.HttpHeaderInterceptor;
import com.ixvitix.sweet.net.request.BaseRequestData;
import com.nornetor.lib_mmkv.manager.MMKVManager;
import com.nornetor.lib_network.exception.HttpManagerException;
import com.nornetor.lib_network.manager.HttpManager;
import com.nornetor.lib_network.observer.BaseObserver;
import com.nornetor.lib_network.response.BaseResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.Interceptor;

/**
 * The app's transport: HttpManager pointed at a local server by the sweet.server setting, the
 * session token kept by HttpHeaderInterceptor, and BaseObserver's mapping of failures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpTransportTest {

    private HttpServer mServer;
    /**
     * Synchronized because the handler appends on the server's thread while the test reads on its
     * own; an entry reads "null" where no Authorization header came.
     */
    private final List<String> mRequests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Status and body of every answer; the failure test changes them between calls, so each call
     * gets the last values set.
     */
    private int mStatus = 200;
    private String mBody = "{\"code\":200,\"msg\":\"ok\",\"data\":{}}";

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back into the property below.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            // The IM stand-in of an app that an earlier test signed in may still poll whatever server is set.
            if (!exchange.getRequestURI().getPath().startsWith("/im/")) {
                mRequests.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            }
            // Only login answers carry SM-AUTH-SESSION, so the test can see the interceptor pick
            // the token up and send it on later calls.
            if (exchange.getRequestURI().getPath().endsWith("emailLogin")) {
                exchange.getResponseHeaders().add("SM-AUTH-SESSION", "abc123");
            }
            byte[] bytes = mBody.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(mStatus, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        mServer.start();
        System.setProperty(HttpManager.SERVER_PROPERTY, "http://127.0.0.1:" + mServer.getAddress().getPort() + "/");
        MMKVManager.getInstance().init(RuntimeEnvironment.getApplication());
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new HttpHeaderInterceptor());
        // This base URL is not the local server, yet the test expects every request to arrive
        // locally, so the property set above takes precedence over it.
        HttpManager.getInstance().init("https://api.voicechat.example/", interceptors);
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpManager.SERVER_PROPERTY);
        mServer.stop(0);
    }

    private static BaseRequestData<Map<String, String>> request() {
        return new BaseRequestData<>(new HashMap<>(), new HashMap<>());
    }

    @Test
    public void signInReachesTheSettingsServerAndItsSessionTokenIsSentAfterwards() {
        ApiService api = HttpManager.getInstance().getService(ApiService.class);

        BaseResponse<User> login = api.emailLogin(request()).blockingFirst();
        api.getCommonData(request()).blockingFirst();
        // A service with its own base URL and no interceptors: its expected log line has the local
        // path but no token, so the redirect applies while the session header does not.
        HttpManager.getInstance().getService("http://api.fanyi.baidu.com/", null, ApiTranslate.class)
                .translate("hi", "auto", "en", "id", "1", "s").blockingFirst();

        assertTrue(login.isSuccess());
        assertEquals("/users/emailLogin null", mRequests.get(0));
        assertEquals("Bearer abc123", MMKVManager.getInstance().getString("user_token"));
        assertEquals("/commons/common/getCommonDataV2 Bearer abc123", mRequests.get(1));
        assertEquals("/api/trans/vip/translate null", mRequests.get(2));
    }

    @Test
    public void failuresMapToCodesAndOnlyUnknownOnesShowAnError() {
        ApiService api = HttpManager.getInstance().getService(ApiService.class);
        RecordingObserver observer = new RecordingObserver();

        // One observer serves all four cases, each overwriting mResult; reading it right after
        // subscribe counts on the call finishing before subscribe returns.
        mStatus = 401;
        api.getCommonData(request()).subscribe(observer);
        assertEquals("401 false", observer.mResult);

        mStatus = 200;
        // A 200 whose code is not a number is expected to map to -1 without an error shown.
        mBody = "{\"code\":\"abc\"}";
        api.getCommonData(request()).subscribe(observer);
        assertEquals("-1 false", observer.mResult);

        // An exception that is neither an HTTP nor a parsing failure maps to -1 and is the only
        // case here that shows an error.
        Observable.<BaseResponse<String>>error(new IllegalStateException("boom")).subscribe(observer);
        assertEquals("-1 true", observer.mResult);

        // A business code other than 200 still arrives through onSuccess, with isSuccess false and
        // no data.
        mBody = "{\"code\":503,\"msg\":\"coins\"}";
        api.getCommonData(request()).subscribe(observer);
        assertEquals("success false 503 coins", observer.mResult);
        assertNull(observer.mData);
    }

    /**
     * Flattens each outcome into one string so a case is checked by one assertEquals, e.g. "401
     * false" for code 401 with showError false.
     */
    private static class RecordingObserver extends BaseObserver {
        String mResult;
        Object mData;

        @Override
        public void onSuccess(BaseResponse value) {
            mResult = "success " + value.isSuccess() + " " + value.getCode() + " " + value.getMsg();
            mData = value.getData();
        }

        @Override
        public void onFailure(HttpManagerException e, boolean showError) {
            mResult = e.getCode() + " " + showError;
            assertFalse(e.getMessage().isEmpty());
        }
    }
}
