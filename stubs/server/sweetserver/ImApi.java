// Part of the stand-in for the app's backend, which can't be had here (see SweetServer.java).
package sweetserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sweetserver.State.User;
import sweetserver.SweetServer.ApiError;
import sweetserver.SweetServer.Call;

/**
 * The IM service (what Tencent IM's cloud is to the app): log in by IM user id (imUserMark) and user
 * sig (userSign), one-to-one messages (text 1, custom 2, image 3, face 8), conversations with the
 * last message and unread counts, mark read, delete conversation, the black list, profiles, and call
 * signalling (invite with data and timeout, accept, reject, cancel, time-out). Each client polls
 * im/poll for its new messages, signals and changed conversations. IM calls carry the IM token from
 * im/login as "Authorization: Bearer". Besides the app's users there is the IM-only account
 * "administrator" (sig "sig-administrator"), the backend's system sender.
 * Signalling that is not online-only is also kept as a custom message whose data is
 * {"businessID":1, "inviteID", "inviter", "actionType" (1 invite, 2 cancel, 3 accept, 4 reject,
 * 5 timeout), "inviteeList", "data", "timeout", "groupID"}.
 */
final class ImApi {

    static final String ADMIN = "administrator";
    private static final long SESSION_IDLE_MILLIS = 60_000;

    private static final class Msg {
        long seq, time;
        String id, sender, receiver, text, data, imageUrl, faceData;
        int elemType, faceIndex;
        boolean read;
    }

    private static final class Session {
        String token, userID;
        long lastSeen = System.currentTimeMillis();
        final List<JsonObject> events = new ArrayList<>();
        final Set<String> changed = new LinkedHashSet<>(); // peers whose conversation changed
    }

    private static final class Invite {
        String id, inviter, invitee, data;
        int timeout;
        boolean onlineOnly, open = true;
        long created = System.currentTimeMillis();
    }

    private final SecureRandom mRandom = new SecureRandom();
    private final List<Msg> mMessages = new ArrayList<>();
    private final Map<String, Session> mSessions = new HashMap<>();
    private final Set<String> mKicked = new LinkedHashSet<>();
    private final Map<String, Map<String, Long>> mCleared = new HashMap<>(); // owner → peer → last hidden seq
    private final Map<String, Set<String>> mBlack = new HashMap<>();
    private final Map<String, Invite> mInvites = new LinkedHashMap<>();
    private long mSeq;

    private ImApi() {
    }

    static ImApi register(SweetServer s) {
        ImApi im = new ImApi();
        s.route("im/login", true, im::login);
        s.route("im/logout", true, im::logout);
        s.route("im/poll", true, im::poll);
        s.route("im/send", true, im::send);
        s.route("im/history", true, im::history);
        s.route("im/conversations", true, im::conversations);
        s.route("im/conversation", true, im::conversation);
        s.route("im/markRead", true, im::markRead);
        s.route("im/deleteConversation", true, im::deleteConversation);
        s.route("im/blacklist/add", true, c -> im.black(c, true));
        s.route("im/blacklist/remove", true, c -> im.black(c, false));
        s.route("im/blacklist/list", true, im::blackList);
        s.route("im/profiles", true, im::profiles);
        s.route("im/signal/invite", true, im::invite);
        s.route("im/signal/accept", true, c -> im.answer(c, 3));
        s.route("im/signal/reject", true, c -> im.answer(c, 4));
        s.route("im/signal/cancel", true, im::cancel);
        return im;
    }

    // ---- sessions ----

    private static boolean exists(State st, String id) {
        return ADMIN.equals(id) || user(st, id) != null;
    }

    private static User user(State st, String id) {
        for (User u : st.users.values()) {
            if (id.equals(u.imUserMark)) {
                return u;
            }
        }
        return null;
    }

    /** Logging in again as the same user signs the earlier session out (its next poll says "kicked"). */
    private Object login(Call c) throws ApiError {
        String id = c.str("userID");
        User u = user(c.state, id);
        String sig = ADMIN.equals(id) ? "sig-administrator" : u == null ? null : u.userSign;
        if (sig == null || !sig.equals(c.str("userSig"))) {
            throw new ApiError(70003, "Invalid userID or userSig");
        }
        for (Iterator<Session> it = mSessions.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (s.userID.equals(id)) {
                mKicked.add(s.token);
                it.remove();
            }
        }
        Session s = new Session();
        byte[] bytes = new byte[16];
        mRandom.nextBytes(bytes);
        StringBuilder sb = new StringBuilder("im");
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        s.token = sb.toString();
        s.userID = id;
        mSessions.put(s.token, s);
        JsonObject o = new JsonObject();
        o.addProperty("imToken", s.token);
        o.addProperty("userID", id);
        return o;
    }

    private Session session(Call c) throws ApiError {
        expire(c);
        Session s = mSessions.get(c.token());
        if (s == null) {
            throw new ApiError(6014, "Not logged in to IM");
        }
        s.lastSeen = System.currentTimeMillis();
        return s;
    }

    private Object logout(Call c) throws ApiError {
        mSessions.remove(session(c).token);
        return "ok";
    }

    private List<Session> online(String userID) {
        List<Session> list = new ArrayList<>();
        for (Session s : mSessions.values()) {
            if (s.userID.equals(userID)) {
                list.add(s);
            }
        }
        return list;
    }

    /** Drops idle sessions and times out unanswered invitations (checked on every IM call). */
    private void expire(Call c) throws ApiError {
        long now = System.currentTimeMillis();
        mSessions.values().removeIf(s -> now - s.lastSeen > SESSION_IDLE_MILLIS);
        for (Invite inv : mInvites.values()) {
            if (inv.open && inv.timeout > 0 && now > inv.created + inv.timeout * 1000L) {
                inv.open = false;
                JsonObject e = event("timeout", inv);
                e.add("inviteeList", State.strings(List.of(inv.invitee)));
                push(inv.inviter, e);
                push(inv.invitee, e);
                signalMessage(c, inv, 5, inv.inviter, inv.invitee, "");
            }
        }
    }

    private void push(String userID, JsonObject event) {
        online(userID).forEach(s -> s.events.add(event));
    }

    /** New events and the caller's changed conversations since the last poll; a kicked session gets "kicked" once. */
    private Object poll(Call c) throws ApiError {
        JsonObject o = new JsonObject();
        JsonArray events = new JsonArray();
        JsonArray conversations = new JsonArray();
        o.add("events", events);
        o.add("conversations", conversations);
        if (mKicked.remove(c.token())) {
            JsonObject kicked = new JsonObject();
            kicked.addProperty("type", "kicked");
            events.add(kicked);
            return o;
        }
        Session s = session(c);
        s.events.forEach(events::add);
        s.events.clear();
        for (String peer : s.changed) {
            JsonObject conv = conversationView(c, s.userID, peer);
            if (conv != null) {
                conversations.add(conv);
            }
        }
        s.changed.clear();
        return o;
    }

    // ---- messages ----

    private void changed(String owner, String peer) {
        online(owner).forEach(s -> s.changed.add(peer));
    }

    /** A new message; id is the client's msgID when it gives a new one (the SDK returns ids before sending). */
    private Msg store(String sender, String receiver, int elemType, String id) {
        Msg m = new Msg();
        m.seq = ++mSeq;
        m.id = id == null || id.isEmpty() ? "msg-" + m.seq : id;
        m.time = System.currentTimeMillis() / 1000;
        m.sender = sender;
        m.receiver = receiver;
        m.elemType = elemType;
        return m;
    }

    /** Stores (unless online-only) and delivers m to the receiver's sessions. */
    private void deliver(Call c, Msg m, boolean onlineOnly) {
        if (!onlineOnly) {
            mMessages.add(m);
            changed(m.sender, m.receiver);
            changed(m.receiver, m.sender);
        }
        JsonObject e = new JsonObject();
        e.addProperty("type", "message");
        e.add("message", view(c.state, c.base, m));
        push(m.receiver, e);
    }

    /** The app's backend tells the user something: a custom message with data from "administrator", kept and delivered as any. */
    void notice(Call c, User to, JsonObject data) {
        Msg m = store(ADMIN, to.imUserMark, 2, null);
        m.data = data.toString();
        deliver(c, m, false);
    }

    /**
     * msgID (optional), receiver, elemType (1 text: text; 2 custom: data; 3 image: imageUrl, or imageData in base64 with
     * imageName; 8 face: faceIndex, faceData) and onlineUserOnly (not stored, only to online sessions).
     */
    private Object send(Call c) throws ApiError {
        Session s = session(c);
        String to = c.str("receiver");
        if (!exists(c.state, to)) {
            throw new ApiError(20003, "Receiver not found");
        }
        if (mBlack.getOrDefault(to, Set.of()).contains(s.userID)) {
            throw new ApiError(20007, "The receiver has blacklisted you");
        }
        if (mMessages.stream().anyMatch(m -> m.id.equals(c.str("msgID")))) {
            throw new ApiError(400, "Duplicate msgID");
        }
        Msg m = store(s.userID, to, c.num("elemType", 1), c.str("msgID"));
        charge(c, s.userID, to, m.elemType);
        switch (m.elemType) {
            case 1 -> m.text = c.str("text");
            case 2 -> m.data = c.str("data");
            case 3 -> {
                if (!c.str("imageData").isEmpty()) {
                    String name = c.str("imageName");
                    String ext = name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
                    String file = c.state.nextUploadName(ext);
                    c.state.uploads.put(file, Base64.getDecoder().decode(c.str("imageData")));
                    m.imageUrl = "/files/" + file;
                } else if (!c.str("imageUrl").isEmpty()) {
                    m.imageUrl = State.ref(c.str("imageUrl"));
                } else {
                    throw new ApiError(400, "Missing image");
                }
            }
            case 8 -> {
                m.faceIndex = c.num("faceIndex", 0);
                m.faceData = c.str("faceData");
            }
            default -> throw new ApiError(400, "Unsupported elemType");
        }
        deliver(c, m, "true".equals(c.str("onlineUserOnly")));
        return view(c.state, c.base, m);
    }

    /**
     * The app's backend as Tencent IM's before-send callback: a user who is not VIP sends an anchor
     * FREE_MESSAGE_COUNT text, image or face messages free, then spends the free messages won in the
     * lottery, then pays USER_MESSAGE_PRICE coins to the anchor for each (record useWay 9); short of
     * coins the send fails with 120004.
     */
    private void charge(Call c, String from, String to, int elemType) throws ApiError {
        User payer = user(c.state, from);
        User anchor = user(c.state, to);
        if (payer == null || anchor == null || payer.userRole == 1 || anchor.userRole != 1 || payer.isVip == 1 || elemType == 2) {
            return;
        }
        long sent = mMessages.stream().filter(m -> m.sender.equals(from) && m.receiver.equals(to) && m.elemType != 2).count();
        if (sent < c.state.commonData.get("FREE_MESSAGE_COUNT").getAsInt()) {
            return;
        }
        if (payer.freeMessages > 0) {
            payer.freeMessages--;
            return;
        }
        int price = c.state.commonData.get("USER_MESSAGE_PRICE").getAsInt();
        if (payer.coins < price) {
            throw new ApiError(120004, "Not enough coins to send a message");
        }
        c.state.transfer(payer, anchor, price, 9, "");
    }

    private static JsonObject view(State st, String base, Msg m) {
        JsonObject o = new JsonObject();
        o.addProperty("msgID", m.id);
        o.addProperty("sender", m.sender);
        o.addProperty("receiver", m.receiver);
        o.addProperty("time", m.time);
        o.addProperty("elemType", m.elemType);
        o.addProperty("read", m.read);
        if (m.text != null) {
            o.addProperty("text", m.text);
        }
        if (m.data != null) {
            o.addProperty("data", m.data);
        }
        if (m.imageUrl != null) {
            o.addProperty("imageUrl", State.url(base, m.imageUrl));
        }
        if (m.elemType == 8) {
            o.addProperty("faceIndex", m.faceIndex);
            o.addProperty("faceData", m.faceData);
        }
        JsonObject p = profile(st, base, m.sender);
        o.addProperty("nickName", p.get("nickName").getAsString());
        o.addProperty("faceUrl", p.get("faceUrl").getAsString());
        return o;
    }

    private boolean visible(Msg m, String owner, String peer) {
        boolean between = (m.sender.equals(owner) && m.receiver.equals(peer)) || (m.sender.equals(peer) && m.receiver.equals(owner));
        return between && m.seq > mCleared.getOrDefault(owner, Map.of()).getOrDefault(peer, 0L);
    }

    /** userID (the peer), count (default 20), beforeMsgID (older than that message): newest first. */
    private Object history(Call c) throws ApiError {
        Session s = session(c);
        String peer = c.str("userID");
        int count = c.num("count", 20);
        long before = Long.MAX_VALUE;
        for (Msg m : mMessages) {
            if (m.id.equals(c.str("beforeMsgID"))) {
                before = m.seq;
            }
        }
        JsonArray a = new JsonArray();
        for (int i = mMessages.size() - 1; i >= 0 && a.size() < count; i--) {
            Msg m = mMessages.get(i);
            if (m.seq < before && visible(m, s.userID, peer)) {
                a.add(view(c.state, c.base, m));
            }
        }
        return a;
    }

    // ---- conversations ----

    private JsonObject conversationView(Call c, String owner, String peer) {
        Msg last = null;
        int unread = 0;
        for (Msg m : mMessages) {
            if (visible(m, owner, peer)) {
                last = m;
                if (m.receiver.equals(owner) && !m.read) {
                    unread++;
                }
            }
        }
        if (last == null) {
            return null;
        }
        JsonObject o = emptyConversation(c, peer);
        o.addProperty("unreadCount", unread);
        o.add("lastMessage", view(c.state, c.base, last));
        return o;
    }

    private static JsonObject emptyConversation(Call c, String peer) {
        JsonObject p = profile(c.state, c.base, peer);
        JsonObject o = new JsonObject();
        o.addProperty("conversationID", "c2c_" + peer);
        o.addProperty("type", 1);
        o.addProperty("userID", peer);
        o.addProperty("showName", p.get("nickName").getAsString());
        o.addProperty("faceUrl", p.get("faceUrl").getAsString());
        o.addProperty("unreadCount", 0);
        return o;
    }

    /** The caller's conversations, the one with the newest message first. */
    private Object conversations(Call c) throws ApiError {
        Session s = session(c);
        Set<String> peers = new LinkedHashSet<>();
        for (int i = mMessages.size() - 1; i >= 0; i--) {
            Msg m = mMessages.get(i);
            String peer = m.sender.equals(s.userID) ? m.receiver : m.receiver.equals(s.userID) ? m.sender : null;
            if (peer != null && visible(m, s.userID, peer)) {
                peers.add(peer);
            }
        }
        JsonArray a = new JsonArray();
        peers.forEach(p -> a.add(conversationView(c, s.userID, p)));
        return a;
    }

    private static String peerOf(Call c) {
        String id = c.str("conversationID").isEmpty() ? c.str("userID") : c.str("conversationID");
        return id.startsWith("c2c_") ? id.substring(4) : id;
    }

    /** conversationID ("c2c_" + user id): one conversation; one without messages has unreadCount 0 and no lastMessage. */
    private Object conversation(Call c) throws ApiError {
        Session s = session(c);
        String peer = peerOf(c);
        JsonObject o = conversationView(c, s.userID, peer);
        return o != null ? o : emptyConversation(c, peer);
    }

    /** userID: everything that user sent the caller is read. */
    private Object markRead(Call c) throws ApiError {
        Session s = session(c);
        String peer = c.str("userID");
        for (Msg m : mMessages) {
            if (!m.read && m.sender.equals(peer) && m.receiver.equals(s.userID)) {
                m.read = true;
            }
        }
        changed(s.userID, peer);
        changed(peer, s.userID);
        return "ok";
    }

    /** conversationID (or userID): hides the conversation and its messages for the caller until a new message comes. */
    private Object deleteConversation(Call c) throws ApiError {
        Session s = session(c);
        mCleared.computeIfAbsent(s.userID, k -> new HashMap<>()).put(peerOf(c), mSeq);
        return "ok";
    }

    // ---- black list and profiles ----

    /** userIDList: added to (or removed from) the caller's black list; blacklisted users can't message or invite the caller. */
    private Object black(Call c, boolean add) throws ApiError {
        Session s = session(c);
        Set<String> set = mBlack.computeIfAbsent(s.userID, k -> new LinkedHashSet<>());
        List<String> ids = c.list("userIDList");
        JsonArray a = new JsonArray();
        for (String id : ids == null ? List.<String>of() : ids) {
            boolean known = exists(c.state, id);
            if (known) {
                if (add) {
                    set.add(id);
                } else {
                    set.remove(id);
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("userID", id);
            r.addProperty("resultCode", known ? 0 : 30001);
            r.addProperty("resultInfo", known ? "" : "No such user");
            a.add(r);
        }
        return a;
    }

    private Object blackList(Call c) throws ApiError {
        Session s = session(c);
        JsonArray a = new JsonArray();
        mBlack.getOrDefault(s.userID, Set.of()).forEach(id -> a.add(profile(c.state, c.base, id)));
        return a;
    }

    /** nickName and faceUrl from the app's user; customInfo "online" is "1" while the user is online or busy. */
    private static JsonObject profile(State st, String base, String id) {
        User u = user(st, id);
        JsonObject o = new JsonObject();
        o.addProperty("userID", id);
        o.addProperty("nickName", u != null ? u.name : ADMIN.equals(id) ? "Administrator" : id);
        o.addProperty("faceUrl", u != null ? State.url(base, u.avatar) : "");
        JsonObject custom = new JsonObject();
        custom.addProperty("online", u != null && u.onlineState > 0 ? "1" : "0");
        o.add("customInfo", custom);
        return o;
    }

    /** userIDList: the profiles of those that exist. */
    private Object profiles(Call c) throws ApiError {
        session(c);
        List<String> ids = c.list("userIDList");
        JsonArray a = new JsonArray();
        for (String id : ids == null ? List.<String>of() : ids) {
            if (exists(c.state, id)) {
                a.add(profile(c.state, c.base, id));
            }
        }
        return a;
    }

    // ---- signalling ----

    private static JsonObject event(String type, Invite inv) {
        JsonObject e = new JsonObject();
        e.addProperty("type", type);
        e.addProperty("inviteID", inv.id);
        return e;
    }

    private void signalMessage(Call c, Invite inv, int actionType, String from, String to, String data) throws ApiError {
        if (inv.onlineOnly) {
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("businessID", 1);
        o.addProperty("inviteID", inv.id);
        o.addProperty("inviter", inv.inviter);
        o.addProperty("actionType", actionType);
        o.add("inviteeList", State.strings(List.of(inv.invitee)));
        o.addProperty("data", data);
        o.addProperty("timeout", inv.timeout);
        o.addProperty("groupID", "");
        Msg m = store(from, to, 2, null);
        m.data = o.toString();
        deliver(c, m, false);
    }

    /** inviteID (optional, the client's), invitee, data, timeout (seconds; 0 never times out), onlineUserOnly → inviteID. */
    private Object invite(Call c) throws ApiError {
        Session s = session(c);
        String to = c.str("invitee");
        if (!exists(c.state, to)) {
            throw new ApiError(20003, "Invitee not found");
        }
        if (mBlack.getOrDefault(to, Set.of()).contains(s.userID)) {
            throw new ApiError(20007, "The invitee has blacklisted you");
        }
        Invite inv = new Invite();
        inv.id = c.str("inviteID").isEmpty() ? "inv-" + (++mSeq) : c.str("inviteID");
        if (mInvites.containsKey(inv.id)) {
            throw new ApiError(400, "Duplicate inviteID");
        }
        inv.inviter = s.userID;
        inv.invitee = to;
        inv.data = c.str("data");
        inv.timeout = c.num("timeout", 0);
        inv.onlineOnly = "true".equals(c.str("onlineUserOnly"));
        mInvites.put(inv.id, inv);
        JsonObject e = event("invite", inv);
        e.addProperty("inviter", inv.inviter);
        e.addProperty("groupID", "");
        e.add("inviteeList", State.strings(List.of(to)));
        e.addProperty("data", inv.data);
        signalMessage(c, inv, 1, inv.inviter, to, inv.data);
        push(to, e);
        JsonObject o = new JsonObject();
        o.addProperty("inviteID", inv.id);
        return o;
    }

    private Invite open(Call c) throws ApiError {
        Invite inv = mInvites.get(c.str("inviteID"));
        if (inv == null || !inv.open) {
            throw new ApiError(8010, "No such open invitation");
        }
        return inv;
    }

    /** inviteID, data: the invitee accepts (3) or rejects (4); the inviter hears of it. */
    private Object answer(Call c, int actionType) throws ApiError {
        Session s = session(c);
        Invite inv = open(c);
        if (!inv.invitee.equals(s.userID)) {
            throw new ApiError(8011, "Not invited");
        }
        inv.open = false;
        JsonObject e = event(actionType == 3 ? "accepted" : "rejected", inv);
        e.addProperty("invitee", s.userID);
        e.addProperty("data", c.str("data"));
        signalMessage(c, inv, actionType, inv.invitee, inv.inviter, c.str("data"));
        push(inv.inviter, e);
        return "ok";
    }

    /** inviteID, data: the inviter withdraws; the invitee hears of it. */
    private Object cancel(Call c) throws ApiError {
        Session s = session(c);
        Invite inv = open(c);
        if (!inv.inviter.equals(s.userID)) {
            throw new ApiError(8011, "Not the inviter");
        }
        inv.open = false;
        JsonObject e = event("cancelled", inv);
        e.addProperty("inviter", s.userID);
        e.addProperty("data", c.str("data"));
        signalMessage(c, inv, 2, inv.inviter, inv.invitee, c.str("data"));
        push(inv.invitee, e);
        return "ok";
    }
}
