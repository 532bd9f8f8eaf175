/*
 * Measures download speed by fetching a URL with a shared OkHttp client and timing how long the
 * first 2 MiB or so of the body takes to read. checkNetSpeed first checks connectivity through
 * NetWorkUtils and then enqueues the request. Results reach the NetSpeedCallback on OkHttp's
 * background thread, not the caller's thread. A call ends in onNetSpeedFinish with seconds, bytes
 * read and KB/s, or in onNetSpeedError with one of the ERROR_CODE constants.
 */
package com.ixvitix.sweet.utils;

import com.ixvitix.sweet.app.SweetApplication;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网速检测
 */
public class NetSpeedUtils {

    public static final long DEFAULT_CONNECT_TIMEOUT_MILLIS = 20 * 1000;//连接超时
    public static final long DEFAULT_WRITE_TIMEOUT_MILLIS = 20 * 1000;
    public static final long DEFAULT_READ_TIMEOUT_MILLIS = 20 * 1000;//读取超时
    /**
     * Read cap of 2 * 1024 * 1024 = 2,097,152 bytes, which is also the capacity of the
     * per-response buffer.
     */
    public static final int sBodySize = 2 * 1024 * 1024;

    /**
     * 1000 is reported synchronously, before any request; 1001 when the request itself fails; 1002
     * when reading the body throws.
     */
    public static final int ERROR_CODE_NETWORK_DISABLE = 1000;
    public static final int ERROR_CODE_REQUEST_FAILED = 1001;
    public static final int ERROR_CODE_DOWNLOAD_ERROR = 1002;

    private static OkHttpClient sOkHttpClient = null;

    /**
     * Built lazily on first use with 20-second connect, write and read timeouts, then reused for
     * every measurement.
     */
    private static OkHttpClient getOkhttp() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(DEFAULT_CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .build();
        }
        return sOkHttpClient;
    }

    public interface NetSpeedCallback {
        void onNetSpeedError(int code, String message);

        void onNetSpeedFinish(float time, long size, float rate);
    }

    public static void checkNetSpeed(String url, NetSpeedCallback callback) {
        boolean networkAvailable = NetWorkUtils.isNetworkEnable(SweetApplication.getApp());
        if (!networkAvailable) {
            callback.onNetSpeedError(ERROR_CODE_NETWORK_DISABLE, "network disable");
            return;
        }
        // 4.创建Request
        final Request request = new Request.Builder()
                .url(url)
                .get()//默认就是GET请求，可以不写
                .build();
        // 5.创建Call
        Call call = getOkhttp().newCall(request);
        // 6. 入队列
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onNetSpeedError(ERROR_CODE_REQUEST_FAILED, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final ByteBuffer bodyByteBuffer = ByteBuffer.allocate(sBodySize);
                InputStream inputStream = null;
                byte[] buff = new byte[1024];
                int len = 0;
                long readLen = 0;
                // Timing starts once the response headers have arrived, so connection setup is not
                // part of the measured time.
                long startTime = System.currentTimeMillis();
                try {
                    ResponseBody body = response.body();
                    // A null body throws here, and the catch below reports it as
                    // ERROR_CODE_DOWNLOAD_ERROR.
                    Objects.requireNonNull(body);
                    long download_length = body.contentLength();
                    inputStream = response.body().byteStream();
                    while ((len = inputStream.read(buff)) != -1) {
                        // The cap is checked before the new chunk is added, so the loop stops on
                        // the read after readLen passes 2,097,152 and does not count that chunk.
                        // readLen can therefore end up to 1024 bytes past the cap, while shorter
                        // bodies are read to the end.
                        if (readLen > sBodySize){
                            // 读取2M数据退出，计算网速
                            break;
                        }
                        readLen += len;
                        if (bodyByteBuffer != null) {
                            if (bodyByteBuffer.remaining() > 0) {
                                // Copies only what still fits, so the buffer never overflows; once
                                // it holds sBodySize bytes, later chunks are counted but not
                                // stored.
                                int remainingLen = bodyByteBuffer.remaining() < len ? bodyByteBuffer.remaining() : len;
                                bodyByteBuffer.put(buff, 0, remainingLen);
                            }
                        }
                    }
                    long endTime = System.currentTimeMillis();
                    float downloadTime = (endTime - startTime) / 1000F;
                    // KB/s from bytes and seconds: 2,098,176 bytes in 4.0 s gives 2049 / 4 =
                    // 512.25. This is float division, so zero elapsed time gives Infinity instead
                    // of an exception.
                    float rate = readLen / 1024F / downloadTime;
                    callback.onNetSpeedFinish(downloadTime, readLen, rate);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onNetSpeedError(ERROR_CODE_DOWNLOAD_ERROR, e.getMessage());
                } finally {
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (bodyByteBuffer != null) {
                            bodyByteBuffer.clear();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
