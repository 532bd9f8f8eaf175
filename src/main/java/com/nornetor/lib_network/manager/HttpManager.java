/*
 * Builds Retrofit clients. init creates the shared instance that getService(Class) draws services
 * from, while the three-argument getService builds a separate Retrofit, with its own OkHttpClient,
 * on every call. Both paths go through createRetrofit. It sets 30-second connect, read and write
 * timeouts, adds the given interceptors in list order, attaches the Gson and RxJava2 factories,
 * and passes the base URL through resolveBaseUrl so the system property can redirect it.
 */
package com.nornetor.lib_network.manager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit (Gson converter, RxJava2 call adapter) over OkHttp with the interceptors it is given.
 */
public class HttpManager {

    /**
     * When this system property is set (e.g. "http://127.0.0.1:8765/"), its scheme, host and port
     * replace those of every base URL given here.
     */
    public static final String SERVER_PROPERTY = "sweet.server";

    private static final long TIMEOUT_SECONDS = 30;

    private Retrofit mRetrofit;

    private static class Singleton {
        private static HttpManager sInstance = new HttpManager();
    }

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return Singleton.sInstance;
    }

    /**
     * 初始化
     */
    public void init(String baseUrl, List<Interceptor> interceptors) {
        mRetrofit = createRetrofit(baseUrl, interceptors);
    }

    /**
     * Throws until init has run; each call creates a new service proxy from the shared Retrofit.
     */
    public <S> S getService(Class<S> service) {
        if (mRetrofit == null) {
            throw new RuntimeException("The HttpManager has not been initialized.");
        }
        return mRetrofit.create(service);
    }

    public <S> S getService(String baseUrl, List<Interceptor> interceptors, Class<S> service) {
        return createRetrofit(baseUrl, interceptors).create(service);
    }

    private Retrofit createRetrofit(String baseUrl, List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // A null list means no interceptors. The others run as application interceptors, in the
        // order given.
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return new Retrofit.Builder()
                .baseUrl(resolveBaseUrl(baseUrl))
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private HttpUrl resolveBaseUrl(String baseUrl) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, so a bad base URL fails
        // when the Retrofit is built.
        HttpUrl url = HttpUrl.get(baseUrl);
        String server = System.getProperty(SERVER_PROPERTY);
        // An unset or empty property leaves the base URL unchanged.
        if (server == null || server.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(server);
        // Only scheme, host and port are replaced, so the base URL's path stays. For example, a
        // base with path /app/ keeps /app/ but takes the property's host and port. If the property
        // names no port, HttpUrl.port() gives the scheme's default, 80 or 443.
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
