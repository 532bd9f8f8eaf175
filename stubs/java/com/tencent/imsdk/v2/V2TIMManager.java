// Stand-in for Tencent IM SDK's V2TIMManager: the SDK's entry point, here a client of the stand-in IM service (stubs/server, im/*) over HTTP.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Requests run in order on one background thread; while logged in it also polls im/poll every
 * 500 ms for new messages, signals and changed conversations. Callbacks and listeners run on the
 * main thread. The service's address is the system property "sweet.server" (as the app's
 * HttpManager uses it), http://127.0.0.1:8765/ when unset.
 */
public class V2TIMManager {
    static final int ERR_NETWORK = 9520;

    private static final V2TIMManager sInstance = new V2TIMManager();
    private static Handler sMain;

    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "V2TIM");
        t.setDaemon(true);
        return t;
    });
    private V2TIMSDKListener mSdkListener;
    private volatile String mUserID, mToken;
    private ScheduledFuture<?> mPoll;
    private boolean mConnected;

    /** The service's answer when its code is not 200 (the SDK's error codes: 6014 not logged in, 20007 blacklisted, ...). */
    static final class ImError extends Exception {
        final int code;

        ImError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Parser<T> {
        T parse(JsonElement data) throws IOException;
    }

    interface Params {
        JsonObject get() throws IOException;
    }

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return sInstance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMSignalingManager getSignalingManager() {
        return V2TIMSignalingManager.INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    /**
     * The context, app ID and config are ignored and true is always returned, whereas the real SDK
     * initializes with them and can return false when initialization fails; only the listener is
     * kept here.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        mSdkListener = listener;
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        JsonObject p = new JsonObject();
        p.addProperty("userID", userID);
        p.addProperty("userSig", userSig);
        call("im/login", p, data -> {
            synchronized (this) {
                stopPolling();
                mUserID = userID;
                mToken = data.getAsJsonObject().get("imToken").getAsString();
                mConnected = true;
                mPoll = mExecutor.scheduleWithFixedDelay(this::poll, 500, 500, TimeUnit.MILLISECONDS);
            }
            onMain(() -> {
                if (mSdkListener != null) {
                    mSdkListener.onConnectSuccess();
                }
            });
            return null;
        }, done(callback));
    }

    public void logout(V2TIMCallback callback) {
        call("im/logout", new JsonObject(), data -> null, done(callback));
        // Signed out on the SDK's thread right after that request, so a login queued later is never undone.
        mExecutor.execute(this::signedOut);
    }

    public String getLoginUser() {
        return mUserID;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        JsonObject p = new JsonObject();
        p.add("userIDList", new Gson().toJsonTree(userIDList));
        call("im/profiles", p, data -> {
            List<V2TIMUserFullInfo> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                // Only the custom info map is filled from the service's answer, unlike the real
                // SDK, whose profiles also carry fields such as the nickname and face URL, which
                // stay unset in this stub.
                V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                for (Map.Entry<String, JsonElement> f : o.getAsJsonObject("customInfo").entrySet()) {
                    info.mCustomInfo.put(f.getKey(), f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                }
                list.add(info);
            }
            return list;
        }, callback);
    }

    // ---- transport ----

    private synchronized void stopPolling() {
        if (mPoll != null) {
            mPoll.cancel(false);
            mPoll = null;
        }
    }

    private void signedOut() {
        stopPolling();
        mUserID = null;
        mToken = null;
    }

    static void onMain(Runnable r) {
        synchronized (V2TIMManager.class) {
            if (sMain == null) {
                sMain = new Handler(Looper.getMainLooper());
            }
        }
        sMain.post(r);
    }

    static V2TIMValueCallback<Object> done(V2TIMCallback callback) {
        return callback == null ? null : new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        };
    }

    /** Runs the request in order on the SDK's thread; the parsed answer or the error goes to the callback on the main thread. */
    <T> void call(String path, JsonObject params, Parser<T> parser, V2TIMValueCallback<? super T> callback) {
        call(path, () -> params, parser, callback);
    }

    <T> void call(String path, Params params, Parser<T> parser, V2TIMValueCallback<? super T> callback) {
        mExecutor.execute(() -> {
            try {
                T value = parser.parse(post(path, params.get()));
                onMain(() -> {
                    if (callback != null) {
                        callback.onSuccess(value);
                    }
                });
            } catch (ImError e) {
                onMain(() -> {
                    if (callback != null) {
                        callback.onError(e.code, e.getMessage());
                    }
                });
            } catch (IOException | RuntimeException e) {
                onMain(() -> {
                    if (callback != null) {
                        callback.onError(ERR_NETWORK, "IM service: " + e);
                    }
                });
            }
        });
    }

    private JsonElement post(String path, JsonObject params) throws IOException, ImError {
        String server = System.getProperty("sweet.server", "http://127.0.0.1:8765/");
        HttpURLConnection conn = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + "/" + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setConnectTimeout(10_000);
        conn.setReadTimeout(30_000);
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        if (mToken != null) {
            conn.setRequestProperty("Authorization", "Bearer " + mToken);
        }
        JsonObject body = new JsonObject();
        body.add("data", params);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer;
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            conn.disconnect();
        }
        int code = answer.get("code").getAsInt();
        if (code != 200) {
            throw new ImError(code, answer.get("msg").getAsString());
        }
        return answer.get("data");
    }

    /** One poll (on the SDK's thread): messages, then signals, then changed conversations, in one main-thread turn. */
    private void poll() {
        String me = mUserID;
        if (me == null) {
            return;
        }
        JsonObject answer;
        try {
            answer = post("im/poll", new JsonObject()).getAsJsonObject();
        } catch (IOException | ImError e) {
            int code = e instanceof ImError ? ((ImError) e).code : ERR_NETWORK;
            if (mConnected) {
                mConnected = false;
                onMain(() -> {
                    if (mSdkListener != null) {
                        mSdkListener.onConnectFailed(code, e.getMessage());
                    }
                });
            }
            return;
        }
        boolean reconnected = !mConnected;
        mConnected = true;
        List<Runnable> work = new ArrayList<>();
        for (JsonElement e : answer.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject();
            String type = ev.get("type").getAsString();
            if (type.equals("kicked")) {
                signedOut();
                work.add(() -> {
                    if (mSdkListener != null) {
                        mSdkListener.onKickedOffline();
                    }
                });
            } else if (type.equals("message")) {
                V2TIMMessage msg = V2TIMMessage.fromJson(ev.getAsJsonObject("message"), me);
                work.add(() -> V2TIMMessageManager.INSTANCE.received(msg));
            } else {
                work.add(() -> V2TIMSignalingManager.INSTANCE.received(type, ev));
            }
        }
        List<V2TIMConversation> changed = new ArrayList<>();
        JsonArray conversations = answer.getAsJsonArray("conversations");
        conversations.forEach(c -> changed.add(V2TIMConversation.fromJson(c.getAsJsonObject(), me)));
        if (!changed.isEmpty()) {
            work.add(() -> V2TIMConversationManager.INSTANCE.changed(changed));
        }
        if (reconnected) {
            work.add(0, () -> {
                if (mSdkListener != null) {
                    mSdkListener.onConnectSuccess();
                }
            });
        }
        if (!work.isEmpty()) {
            onMain(() -> work.forEach(Runnable::run));
        }
    }
}
