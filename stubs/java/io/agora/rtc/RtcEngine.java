// Stand-in for Agora RTC 3.x's RtcEngine (not runnable here: native libraries): channels through the stand-in server's rtc/ routes, reported on the main thread; no camera, microphone or media.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * One engine per process, as in the SDK. joinChannel records the user in the channel on the server
 * named by the system property sweet.server (default http://127.0.0.1:8765/), then polls the channel's
 * members every 500 ms on a background thread: others joining, leaving and turning their video on or
 * off become onUserJoined, onRemoteVideoStateChanged and onUserOffline; every 2 s while joined come
 * onLocalVideoStats (while sending video) and onRemoteVideoStats for each remote user; 10 s without
 * reaching the server is onConnectionLost. The local video setting is sent with each join, so others
 * see it. All callbacks run on the main thread; destroy() stops them.
 */
public class RtcEngine {

    private static final long POLL_MS = 500;
    private static final int POLLS_PER_STATS = 4;
    private static final long LOST_MS = 10_000;
    private static RtcEngine sInstance;

    /** One joinChannel .. leaveChannel; its fields past the constructor belong to the worker thread. */
    private static final class Session {
        final String channel;
        final long calledAt = System.nanoTime();
        int uid;
        long joinedAt; // 0 until the server has the user
        long contactAt = calledAt;
        boolean lost;
        Boolean sentVideo;
        int polls;
        final Map<Integer, Boolean> remoteVideo = new HashMap<>();
        final Map<Integer, Boolean> remoteStarted = new HashMap<>();
        ScheduledFuture<?> poll;
        volatile boolean left;

        Session(String channel, int uid) {
            this.channel = channel;
            this.uid = uid;
        }

        int elapsed() {
            return (int) ((System.nanoTime() - calledAt) / 1_000_000);
        }
    }

    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final ScheduledExecutorService mWorker = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "rtc-engine");
        t.setDaemon(true);
        return t;
    });
    private volatile IRtcEngineEventHandler mHandler;
    private volatile boolean mVideoEnabled;
    private volatile boolean mLocalVideo = true;
    private Session mSession;

    private RtcEngine() {
    }

    /** The engine, created once; a later create before destroy() hands back the same one with this handler. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("RtcEngine.create needs a context and an app id");
        }
        if (sInstance == null) {
            sInstance = new RtcEngine();
        }
        sInstance.mHandler = handler;
        return sInstance;
    }

    /** Releases the engine. A channel still joined is left on the server, without callbacks, as are any still pending. */
    public static synchronized void destroy() {
        RtcEngine engine = sInstance;
        if (engine == null) {
            return;
        }
        sInstance = null;
        engine.mHandler = null;
        Session s = engine.mSession;
        engine.mSession = null;
        if (s != null) {
            s.poll.cancel(false);
            engine.mWorker.execute(() -> engine.leaveOnServer(s));
        }
        engine.mWorker.shutdown();
    }

    /** A view to render into; it draws nothing. */
    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public int enableVideo() {
        mVideoEnabled = true;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        mLocalVideo = enabled;
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    /** uid 0 lets the server pick one, reported by onJoinChannelSuccess. -2: no channel name; -17: already in a channel; -7: destroyed. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (mWorker.isShutdown()) {
            return -7;
        }
        if (channelName == null || channelName.isEmpty() || channelName.length() > 64) {
            return -2;
        }
        if (mSession != null) {
            return -17;
        }
        Session s = new Session(channelName, uid);
        mSession = s;
        report(h -> h.onConnectionStateChanged(2, 0));
        s.poll = mWorker.scheduleWithFixedDelay(() -> poll(s), 0, POLL_MS, TimeUnit.MILLISECONDS);
        return 0;
    }

    /** Leaves the server's channel, then reports onConnectionStateChanged(1, 5) and onLeaveChannel with the seconds since joining. */
    public int leaveChannel() {
        Session s = mSession;
        if (s == null) {
            return 0;
        }
        mSession = null;
        s.left = true;
        s.poll.cancel(false);
        mWorker.execute(() -> {
            leaveOnServer(s);
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = s.joinedAt == 0 ? 0 : (int) ((System.nanoTime() - s.joinedAt) / 1_000_000_000L);
            report(h -> h.onConnectionStateChanged(1, 5));
            report(h -> h.onLeaveChannel(stats));
        });
        return 0;
    }

    // ---- worker thread ----

    private void poll(Session s) {
        boolean video = mVideoEnabled && mLocalVideo;
        boolean join = s.joinedAt == 0 || !Boolean.valueOf(video).equals(s.sentVideo);
        JsonObject data = new JsonObject();
        data.addProperty("channel", s.channel);
        data.addProperty("uid", s.uid);
        data.addProperty("video", video);
        JsonObject answer = post(join ? "rtc/join" : "rtc/members", data);
        long now = System.nanoTime();
        if (answer == null) {
            if (!s.lost && now - s.contactAt > LOST_MS * 1_000_000) {
                s.lost = true;
                report(s, IRtcEngineEventHandler::onConnectionLost);
            }
            return;
        }
        s.contactAt = now;
        s.lost = false;
        if (join) {
            s.sentVideo = video;
        }
        if (s.joinedAt == 0) {
            s.joinedAt = now;
            s.uid = answer.get("uid").getAsInt();
            int uid = s.uid;
            int elapsed = s.elapsed();
            report(s, h -> h.onConnectionStateChanged(3, 1));
            report(s, h -> h.onJoinChannelSuccess(s.channel, uid, elapsed));
        }
        Map<Integer, Boolean> members = new HashMap<>();
        for (JsonElement e : answer.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            members.put(m.get("uid").getAsInt(), m.get("video").getAsBoolean());
        }
        members.remove(s.uid);
        int elapsed = s.elapsed();
        for (Map.Entry<Integer, Boolean> m : members.entrySet()) {
            int uid = m.getKey();
            boolean on = m.getValue();
            Boolean was = s.remoteVideo.put(uid, on);
            if (was == null) {
                report(s, h -> h.onUserJoined(uid, elapsed));
            }
            if (was != null && was == on) {
                continue;
            }
            if (!on) {
                report(s, h -> h.onRemoteVideoStateChanged(uid, 0, 5, elapsed));
            } else if (s.remoteStarted.put(uid, true) == null) {
                report(s, h -> h.onRemoteVideoStateChanged(uid, 1, 6, elapsed));
                report(s, h -> h.onRemoteVideoStateChanged(uid, 2, 6, elapsed));
            } else {
                report(s, h -> h.onRemoteVideoStateChanged(uid, 2, 6, elapsed));
            }
        }
        for (Integer uid : s.remoteVideo.keySet().toArray(new Integer[0])) {
            if (!members.containsKey(uid)) {
                if (s.remoteVideo.remove(uid)) {
                    report(s, h -> h.onRemoteVideoStateChanged(uid, 0, 7, elapsed));
                }
                s.remoteStarted.remove(uid);
                report(s, h -> h.onUserOffline(uid, 0));
            }
        }
        if (++s.polls % POLLS_PER_STATS == 0) {
            if (video) {
                report(s, h -> h.onLocalVideoStats(new IRtcEngineEventHandler.LocalVideoStats()));
            }
            for (int i = 0; i < members.size(); i++) {
                report(s, h -> h.onRemoteVideoStats(new IRtcEngineEventHandler.RemoteVideoStats()));
            }
        }
    }

    private void leaveOnServer(Session s) {
        if (s.joinedAt != 0) {
            JsonObject data = new JsonObject();
            data.addProperty("channel", s.channel);
            data.addProperty("uid", s.uid);
            post("rtc/leave", data);
        }
    }

    private void report(Consumer<IRtcEngineEventHandler> callback) {
        report(null, callback);
    }

    /** On the main thread, unless destroyed by then, or (for a session's report) that session was left. */
    private void report(Session s, Consumer<IRtcEngineEventHandler> callback) {
        mMain.post(() -> {
            IRtcEngineEventHandler h = mHandler;
            if (h != null && (s == null || !s.left)) {
                callback.accept(h);
            }
        });
    }

    /** POSTs {"data": data} to the server; the answer's data, or null when unreachable or refused. */
    private static JsonObject post(String path, JsonObject data) {
        try {
            String base = System.getProperty("sweet.server", "http://127.0.0.1:8765/");
            HttpURLConnection c = (HttpURLConnection) new URL(base.replaceAll("/*$", "/") + path).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            JsonObject body = new JsonObject();
            body.add("data", data);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                return answer.get("code").getAsInt() == 200 ? answer.getAsJsonObject("data") : null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
