// Part of the stand-in for the app's backend, which can't be had here (see SweetServer.java).
package sweetserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import sweetserver.SweetServer.ApiError;
import sweetserver.SweetServer.Call;

/**
 * RTC channels, the part of Agora's service the RTC stand-in (io.agora.rtc.RtcEngine) needs: who is in
 * which channel and whether they send video, kept in memory. Open routes, as Agora's are not the app's
 * backend; another party joins as any uid. Members are listed as {"uid", "video"} in joining order.
 */
final class RtcApi {

    private final Map<String, Map<Integer, Boolean>> mChannels = new HashMap<>();
    private final Random mRandom = new Random();

    private RtcApi() {
    }

    static void register(SweetServer s) {
        RtcApi api = new RtcApi();
        s.route("rtc/join", true, api::join);
        s.route("rtc/leave", true, api::leave);
        s.route("rtc/members", true, api::members);
    }

    /** channel, uid (0: the server picks a free one), video (default true). Joining again updates video. */
    private synchronized Object join(Call c) throws ApiError {
        Map<Integer, Boolean> members = mChannels.computeIfAbsent(channel(c), k -> new LinkedHashMap<>());
        int uid = c.id("uid");
        while (uid == 0) {
            uid = 1 + mRandom.nextInt(Integer.MAX_VALUE - 1);
            uid = members.containsKey(uid) ? 0 : uid;
        }
        members.put(uid, !c.str("video").matches("(?i)false|0"));
        JsonObject o = list(members);
        o.addProperty("uid", uid);
        return o;
    }

    private synchronized Object leave(Call c) throws ApiError {
        String channel = channel(c);
        Map<Integer, Boolean> members = mChannels.getOrDefault(channel, new LinkedHashMap<>());
        members.remove(c.id("uid"));
        if (members.isEmpty()) {
            mChannels.remove(channel);
        }
        return list(members);
    }

    private synchronized Object members(Call c) throws ApiError {
        return list(mChannels.getOrDefault(channel(c), new LinkedHashMap<>()));
    }

    private static String channel(Call c) throws ApiError {
        String channel = c.str("channel");
        if (channel.isEmpty()) {
            throw new ApiError(400, "Missing channel");
        }
        return channel;
    }

    private static JsonObject list(Map<Integer, Boolean> members) {
        JsonArray a = new JsonArray();
        members.forEach((uid, video) -> {
            JsonObject m = new JsonObject();
            m.addProperty("uid", uid);
            m.addProperty("video", video);
            a.add(m);
        });
        JsonObject o = new JsonObject();
        o.add("members", a);
        return o;
    }
}
