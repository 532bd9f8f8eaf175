// Part of the stand-in for the app's backend, which can't be had here (see SweetServer.java).
package sweetserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sweetserver.State.CallRecord;
import sweetserver.State.Room;
import sweetserver.State.User;
import sweetserver.SweetServer.ApiError;
import sweetserver.SweetServer.Call;

/**
 * Calls: rooms (the RTC channel names), their start and end, billing by the unit with the backend's IM
 * notices to the payer, records and reviews. The payer is the party that isn't an anchor (userRole 1), the
 * caller when neither or both are; the price is the other party's for the call type.
 * The RTC media and the IM invitations are not this server's.
 */
final class CallApi {

    private CallApi() {
    }

    static void register(SweetServer s) {
        s.route("users/call/getRoomName", false, CallApi::getRoomName);
        s.route("users/call/start", false, CallApi::start);
        s.route("users/call/leaveRoom", false, CallApi::leaveRoom);
        s.route("users/call/review", false, CallApi::review);
        s.route("users/call/callList", false, CallApi::callList);
        s.route("users/call/changeAudioToVideo", false, CallApi::changeAudioToVideo);
    }

    /** callType "1" is voice, else video; the payer must afford one unit at the payee's price (503 otherwise). */
    private static Object getRoomName(Call c) throws ApiError {
        State st = c.state;
        User me = c.user;
        User to = c.target("toUserId");
        if (to.id == me.id) {
            throw new ApiError(400, "You can't call yourself");
        }
        if (st.blocked(me.id, to.id)) {
            throw new ApiError(403, "You can't call this user");
        }
        if (st.activeRoom(to.id) != null) {
            throw new ApiError(409, "The user is busy");
        }
        boolean voice = c.num("callType", 0) == 1;
        User payer = me.userRole == 1 && to.userRole != 1 ? to : me;
        User payee = payer == me ? to : me;
        int price = voice ? payee.audioPrice : payee.videoPrice;
        if (payer.coins < price) {
            throw new ApiError(503, "Insufficient coins");
        }
        Room room = new Room();
        String name = "r_" + System.currentTimeMillis() / 1000 + "_" + me.id + "_" + to.id;
        room.name = name;
        for (int n = 2; st.rooms.containsKey(room.name); n++) {
            room.name = name + "_" + n;
        }
        room.callerId = me.id;
        room.calleeId = to.id;
        room.payerId = payer.id;
        room.payeeId = payee.id;
        room.voice = voice;
        room.price = price;
        st.rooms.put(room.name, room);
        return Map.of("roomName", room.name);
    }

    private static Room room(Call c) throws ApiError {
        Room room = c.state.rooms.get(c.str("roomName"));
        if (room != null && room.callerId != c.user.id && room.calleeId != c.user.id) {
            throw new ApiError(403, "Not your call");
        }
        return room;
    }

    /** Media flows: the billing starts (see bill) and both sides are busy. Either party may send it. */
    private static Object start(Call c) throws ApiError {
        Room room = room(c);
        if (room == null || room.state == 2) {
            throw new ApiError(404, "The call has ended");
        }
        if (room.state == 0) {
            room.state = 1;
            room.startMillis = System.currentTimeMillis();
            room.billedFrom = room.startMillis;
            c.state.user(room.callerId).onlineState = 2;
            c.state.user(room.calleeId).onlineState = 2;
            long next = bill(c, room);
            if (next >= 0) {
                c.later(next, () -> bill(c, room));
            }
        }
        return "ok";
    }

    /**
     * Bills the units of a started call that are due by now: the first when it starts, then one each
     * callBillingUnitSeconds, each at the room's price from payer to payee (coin records useWay 2 video,
     * 16 voice) with the wallet notice (version 100) to the payer. When the payer's coins then cover one
     * more unit only, the payer hears that the call remains (102); when they can't cover the next, that
     * the coins are not enough (101), and the billing ends. Answers the milliseconds to the next unit, or
     * -1 when the billing has ended.
     */
    private static long bill(Call c, Room room) {
        State st = c.state;
        if (room.state != 1 || room.coinsOut) {
            return -1;
        }
        User payer = st.user(room.payerId);
        User payee = st.user(room.payeeId);
        long unit = st.config("callBillingUnitSeconds", 60) * 1000L;
        long elapsed = System.currentTimeMillis() - room.billedFrom;
        while (room.units <= elapsed / unit) {
            if (payer.coins >= room.price) {
                if (room.price > 0) {
                    st.transfer(payer, payee, room.price, room.voice ? 16 : 2, "");
                }
                room.units++;
                c.notice(payer, 100, null);
            }
            if (payer.coins < room.price) {
                room.coinsOut = true;
                c.notice(payer, 101, null);
                return -1;
            }
            if (payer.coins < 2 * room.price) {
                c.notice(payer, 102, null);
            }
        }
        return room.units * unit - elapsed;
    }

    /**
     * Ends the call (idempotent: a second leave gets the same answer). A started call has been billed by
     * the unit while it ran (see bill): the units due by now are billed and no more. It leaves one record
     * for both sides. An unknown room (the app sends "MJ" for pre-recorded calls) answers zeros.
     */
    private static Object leaveRoom(Call c) throws ApiError {
        State st = c.state;
        Room room = room(c);
        if (room == null) {
            return endBean(0, false, 0, "");
        }
        if (room.end != null) {
            return room.end;
        }
        User caller = st.user(room.callerId);
        User callee = st.user(room.calleeId);
        int duration = room.state == 1 ? (int) ((System.currentTimeMillis() - room.startMillis) / 1000) : 0;
        if (room.state == 1) {
            bill(c, room);
            caller.onlineState = 1;
            callee.onlineState = 1;
        }
        CallRecord record = st.newCallRecord();
        record.callerId = caller.id;
        record.calleeId = callee.id;
        record.voice = room.voice;
        record.duration = duration;
        record.hungUpType = c.num("callHungUpType", 0);
        room.state = 2;
        room.end = endBean(duration, room.voice, record.id, String.join(";", room.gifts));
        return room.end;
    }

    /**
     * A voice room becomes a video room (either party may ask): the voice units due by now are billed,
     * and from the next unit on the time runs at the payee's video price, which the payer must afford
     * for a unit (503 otherwise).
     */
    private static Object changeAudioToVideo(Call c) throws ApiError {
        State st = c.state;
        Room room = room(c);
        if (room == null || room.state == 2) {
            throw new ApiError(404, "The call has ended");
        }
        if (!room.voice) {
            throw new ApiError(400, "The call is already a video call");
        }
        User payer = st.user(room.payerId);
        User payee = st.user(room.payeeId);
        bill(c, room);
        if (payer.coins < payee.videoPrice) {
            throw new ApiError(503, "Insufficient coins");
        }
        if (room.state == 1) {
            room.startMillis = System.currentTimeMillis();
        }
        room.voice = false;
        room.price = payee.videoPrice;
        return "ok";
    }

    private static JsonObject endBean(int duration, boolean voice, int recordId, String gifts) {
        JsonObject o = new JsonObject();
        o.addProperty("videoDuration", voice ? 0 : duration);
        o.addProperty("audioDuration", voice ? duration : 0);
        o.addProperty("gift", gifts);
        o.addProperty("recordId", recordId);
        o.addProperty("video", "");
        o.addProperty("audio", "");
        return o;
    }

    /** type is the rating (0 nice, 1 poor, 2 none); tagId a comma list of tags that count on the other party. */
    private static Object review(Call c) throws ApiError {
        CallRecord record = c.state.callRecords.get(c.num("callListId", 0));
        if (record == null || (record.callerId != c.user.id && record.calleeId != c.user.id)) {
            throw new ApiError(404, "Call not found");
        }
        if (record.reviews.containsKey(c.user.id)) {
            throw new ApiError(409, "Already reviewed");
        }
        record.reviews.put(c.user.id, c.num("type", 2));
        User peer = c.state.user(record.callerId == c.user.id ? record.calleeId : record.callerId);
        for (String tag : c.str("tagId").split(",")) {
            long id = tag.trim().matches("\\d{1,9}") ? Long.parseLong(tag.trim()) : -1;
            if (c.state.tags.stream().anyMatch(t -> t.id == id)) {
                peer.tags.merge(id, 1, Integer::sum);
            }
        }
        return "ok";
    }

    /** The caller's call history, newest first; id is the other party's user id, inOutType 1 incoming, 2 outgoing. */
    private static Object callList(Call c) {
        List<CallRecord> mine = new ArrayList<>();
        for (CallRecord r : c.state.callRecords.values()) {
            if (r.callerId == c.user.id || r.calleeId == c.user.id) {
                mine.add(0, r);
            }
        }
        JsonArray a = new JsonArray();
        for (CallRecord r : State.page(mine, c.num("page", 0), c.num("rows", 0))) {
            boolean outgoing = r.callerId == c.user.id;
            User peer = c.state.user(outgoing ? r.calleeId : r.callerId);
            JsonObject o = new JsonObject();
            o.addProperty("id", peer.id);
            o.addProperty("recordId", r.id);
            o.addProperty("hungUpType", r.hungUpType);
            o.addProperty("inOutType", outgoing ? 2 : 1);
            o.addProperty("createTime", r.createTime);
            o.addProperty("isReview", r.reviews.containsKey(c.user.id) ? 1 : 0);
            o.addProperty("reviewType", r.reviews.getOrDefault(c.user.id, 2));
            o.addProperty("name", peer.name);
            o.addProperty("imUserMark", peer.imUserMark);
            o.addProperty("avatar", State.url(c.base, peer.avatar));
            o.addProperty("videoTimes", r.duration);
            o.addProperty("age", peer.age);
            o.addProperty("gender", peer.gender);
            o.addProperty("onlineState", peer.onlineState);
            o.addProperty("source", 0);
            o.addProperty("hour", r.duration / 3600);
            o.addProperty("min", r.duration / 60 % 60);
            o.addProperty("sec", r.duration % 60);
            a.add(o);
        }
        return a;
    }
}
