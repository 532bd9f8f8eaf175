// Part of the stand-in for the app's backend, which can't be had here (see SweetServer.java).
package sweetserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server's state, all in memory: seeded from seed.json, then changed by the endpoints.
 * Callers hold the State's lock (SweetServer runs each request inside synchronized (state)).
 */
final class State {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern OWN_FILE = Pattern.compile("^https?://[^/]+(/(files|static)/[^/?#]+)$");

    static final class User {
        int id;
        String sysNum, imUserMark, userSign, email = "", password, passwordHash;
        String name = "", avatar = "", intro = "", profession = "", nation = "", nationFlag = "", videoUrl = "";
        String vipMark = "", createTime, lastActiveTime, thirdKey;
        List<String> photos = new ArrayList<>(), languages = new ArrayList<>(), interests = new ArrayList<>();
        int age, gender, userRole, onlineState = 1, videoPrice, audioPrice, coins, isVip, vipLevel, isNewOne = 1;
        int lotteryTimes, createType, firstLogin, cardEventType, hotPointsSeed, freeMessages;
        boolean likesBack, voiceEnabled, recommended, reviewSafe, service, rankingHidden, videoUnlocked;
        /** tag id → review count (anchorTagVos); gift id → received count (getAnchorGifts) */
        Map<Long, Integer> tags = new LinkedHashMap<>(), gifts = new LinkedHashMap<>();
        Set<String> entitlements = new LinkedHashSet<>(), doubleCoinSkus = new HashSet<>();
        Set<Integer> mjShown = new HashSet<>();
        Award pendingAward;
        JsonObject device;
    }

    static final class Tag {
        long id;
        String tag, tagColor, tagType;
    }

    static final class Video {
        int id, userId, likeNum;
        String coverImage, videoUrl, createTime, fileId;
    }

    static final class Gift {
        long id;
        String name, image, effect;
        int coins, discount, effectTime, sortNum;
    }

    static final class ChargeItem {
        long id;
        String appleGoodsId, discountAmount, dollarStr;
        int coins, discount, showState, sortNum, type, recommend;
        Integer plusCoins;
        double dollar;
    }

    static final class VipProduct {
        String sku, coinsFromSku;
        int vipLevel;
    }

    static final class Award {
        long id;
        int sortNum, surState, weight;
        String description, surName, extra, remark, effect, sku;
    }

    static final class CoinRecord {
        int userId, peerId, useWay, useType, coins;
        String giftUrl = "";
        LocalDateTime time = LocalDateTime.now();
    }

    static final class Room {
        String name;
        int callerId, calleeId, price, state; // state 0 created, 1 started, 2 closed
        int payerId, payeeId; // the payer isn't an anchor (the caller when neither or both are); price is the payee's
        int units; // billing units charged since billedFrom
        boolean voice, coinsOut; // coinsOut: the payer couldn't pay the next unit, the billing ended
        long createMillis = System.currentTimeMillis(), startMillis, billedFrom;
        List<String> gifts = new ArrayList<>();
        JsonObject end;
    }

    static final class CallRecord {
        int id, callerId, calleeId, duration, hungUpType;
        boolean voice;
        String createTime;
        Map<Integer, Integer> reviews = new HashMap<>();
    }

    /** Directed pairs a → b, newest last; a repeated touch moves the pair to the end. */
    static final class Edges {
        private final Map<Integer, LinkedHashMap<Integer, Long>> mOut = new HashMap<>();
        private final Map<Integer, LinkedHashMap<Integer, Long>> mIn = new HashMap<>();
        private long mTick;

        boolean add(int a, int b) {
            if (has(a, b)) {
                return false;
            }
            touch(a, b);
            return true;
        }

        void touch(int a, int b) {
            long t = ++mTick;
            LinkedHashMap<Integer, Long> out = mOut.computeIfAbsent(a, k -> new LinkedHashMap<>());
            out.remove(b);
            out.put(b, t);
            LinkedHashMap<Integer, Long> in = mIn.computeIfAbsent(b, k -> new LinkedHashMap<>());
            in.remove(a);
            in.put(a, t);
        }

        boolean remove(int a, int b) {
            boolean had = has(a, b);
            mOut.getOrDefault(a, new LinkedHashMap<>()).remove(b);
            mIn.getOrDefault(b, new LinkedHashMap<>()).remove(a);
            return had;
        }

        boolean has(int a, int b) {
            return mOut.containsKey(a) && mOut.get(a).containsKey(b);
        }

        long stamp(int a, int b) {
            return has(a, b) ? mOut.get(a).get(b) : 0;
        }

        long now() {
            return mTick;
        }

        /** b's of a, newest first */
        List<Integer> from(int a) {
            return newestFirst(mOut.get(a));
        }

        /** a's pointing at b, newest first */
        List<Integer> to(int b) {
            return newestFirst(mIn.get(b));
        }

        private static List<Integer> newestFirst(LinkedHashMap<Integer, Long> map) {
            List<Integer> list = map == null ? new ArrayList<>() : new ArrayList<>(map.keySet());
            Collections.reverse(list);
            return list;
        }
    }

    final Path dir;
    final JsonObject config, commonData, appVersion, translations;
    final JsonArray feedbackTypes, reportReasons;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Tag> tags;
    final List<Video> videos;
    final List<Gift> gifts;
    final List<ChargeItem> chargeItems;
    final List<VipProduct> vipProducts;
    final List<Award> awards;

    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Long> sessionExpiry = new HashMap<>();
    final Edges likes = new Edges(), matches = new Edges(), follows = new Edges(), blocks = new Edges();
    final Edges visits = new Edges(), clicks = new Edges();
    final Map<Integer, Long> visitsSeen = new HashMap<>();
    final Set<String> videoLikes = new HashSet<>();
    final List<CoinRecord> coinRecords = new ArrayList<>();
    final Map<String, Room> rooms = new HashMap<>();
    final Map<Integer, CallRecord> callRecords = new LinkedHashMap<>();
    final Map<String, String> orders = new HashMap<>(); // purchase token → "userId:orderId"
    final Map<String, JsonObject> devices = new HashMap<>(), attributions = new HashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>(), reports = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Random random = new Random();
    private final SecureRandom mSecureRandom = new SecureRandom();
    private int mNextUserId, mNextRecordId, mNextUpload;

    State(Path dir) throws IOException {
        this.dir = dir;
        Gson gson = new Gson();
        JsonObject seed = JsonParser.parseString(Files.readString(dir.resolve("seed.json"))).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        commonData = seed.getAsJsonObject("commonData");
        appVersion = seed.getAsJsonObject("appVersion");
        translations = seed.getAsJsonObject("translations");
        feedbackTypes = seed.getAsJsonArray("feedbackTypes");
        reportReasons = seed.getAsJsonArray("reportReasons");
        tags = gson.fromJson(seed.get("tags"), new TypeToken<List<Tag>>() {}.getType());
        videos = gson.fromJson(seed.get("videos"), new TypeToken<List<Video>>() {}.getType());
        gifts = gson.fromJson(seed.get("gifts"), new TypeToken<List<Gift>>() {}.getType());
        chargeItems = gson.fromJson(seed.get("chargeItems"), new TypeToken<List<ChargeItem>>() {}.getType());
        vipProducts = gson.fromJson(seed.get("vipProducts"), new TypeToken<List<VipProduct>>() {}.getType());
        awards = gson.fromJson(seed.get("lotteryAwards"), new TypeToken<List<Award>>() {}.getType());
        List<User> seeded = gson.fromJson(seed.get("users"), new TypeToken<List<User>>() {}.getType());
        for (User u : seeded) {
            if (u.imUserMark == null) {
                u.imUserMark = "u" + u.id;
            }
            if (u.password != null) {
                u.passwordHash = hash(u.email, u.password);
                u.password = null;
            }
            fillDefaults(u);
            users.put(u.id, u);
            mNextUserId = Math.max(mNextUserId, u.id + 1);
        }
    }

    int config(String key, int def) {
        return config.has(key) ? config.get(key).getAsInt() : def;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- users and sessions ----

    private void fillDefaults(User u) {
        if (u.sysNum == null) {
            u.sysNum = String.valueOf(10000000 + u.id);
        }
        if (u.userSign == null) {
            u.userSign = "sig-" + u.imUserMark;
        }
        if (u.createTime == null) {
            u.createTime = now();
        }
        if (u.lastActiveTime == null) {
            u.lastActiveTime = u.createTime;
        }
    }

    User newUser() {
        User u = new User();
        u.id = mNextUserId++;
        u.imUserMark = "u" + u.id;
        u.coins = Integer.parseInt(commonData.get("NEW_USER_COINS").getAsString());
        u.lotteryTimes = config("newUserLotteryTimes", 0);
        fillDefaults(u);
        users.put(u.id, u);
        return u;
    }

    User user(int id) {
        return users.get(id);
    }

    /** By IM mark, then by id or display number when the mark is numeric (the app looks up the MJ caller by "10000"). */
    User userByMark(String mark) {
        for (User u : users.values()) {
            if (mark.equals(u.imUserMark)) {
                return u;
            }
        }
        if (mark.matches("\\d{1,9}")) {
            User u = users.get(Integer.parseInt(mark));
            if (u != null) {
                return u;
            }
            for (User v : users.values()) {
                if (mark.equals(v.sysNum)) {
                    return v;
                }
            }
        }
        return null;
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (!u.email.isEmpty() && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    static String hash(String email, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(("sweet:" + email.trim().toLowerCase() + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String issueToken(User u) {
        byte[] bytes = new byte[24];
        mSecureRandom.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        String token = sb.toString();
        sessions.put(token, u.id);
        sessionExpiry.put(token, System.currentTimeMillis() + config("tokenTtlDays", 30) * 86_400_000L);
        return token;
    }

    User userByToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        if (id == null) {
            return null;
        }
        if (sessionExpiry.get(token) < System.currentTimeMillis()) {
            sessions.remove(token);
            return null;
        }
        return users.get(id);
    }

    boolean blocked(int a, int b) {
        return blocks.has(a, b) || blocks.has(b, a);
    }

    /** Anchors the viewer may see: role 1, not the viewer, not blocked either way. */
    List<User> anchors(User viewer) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.userRole == 1 && !u.service && (viewer == null || (u.id != viewer.id && !blocked(viewer.id, u.id)))) {
                list.add(u);
            }
        }
        return list;
    }

    // ---- money ----

    CoinRecord record(User user, User peer, int useWay, int useType, int coins, String giftUrl) {
        CoinRecord r = new CoinRecord();
        r.userId = user.id;
        r.peerId = peer == null ? 0 : peer.id;
        r.useWay = useWay;
        r.useType = useType;
        r.coins = coins;
        r.giftUrl = giftUrl == null ? "" : giftUrl;
        coinRecords.add(r);
        return r;
    }

    /** Moves coins from payer to payee, with a record on each side (useType 0 spent, 1 received). */
    void transfer(User payer, User payee, int coins, int useWay, String giftUrl) {
        payer.coins -= coins;
        payee.coins += coins;
        record(payer, payee, useWay, 0, coins, giftUrl);
        record(payee, payer, useWay, 1, coins, giftUrl);
    }

    // ---- calls ----

    /** A room that still holds the user: started and not closed, or created in the last 90 s (still ringing). */
    Room activeRoom(int userId) {
        long ringing = System.currentTimeMillis() - 90_000;
        for (Room r : rooms.values()) {
            if ((r.callerId == userId || r.calleeId == userId)
                    && (r.state == 1 || (r.state == 0 && r.createMillis > ringing))) {
                return r;
            }
        }
        return null;
    }

    CallRecord newCallRecord() {
        CallRecord r = new CallRecord();
        r.id = ++mNextRecordId;
        r.createTime = now();
        callRecords.put(r.id, r);
        return r;
    }

    int callTimes(User a, User b) {
        int n = 0;
        for (CallRecord r : callRecords.values()) {
            if (r.duration > 0 && ((r.callerId == a.id && r.calleeId == b.id) || (r.callerId == b.id && r.calleeId == a.id))) {
                n++;
            }
        }
        return n;
    }

    String nextUploadName(String ext) {
        return "up" + (++mNextUpload) + ext;
    }

    // ---- views ----

    /** An absolute URL for a stored reference: seed file names live under /static/, uploads under /files/. */
    static String url(String base, String ref) {
        if (ref == null || ref.isEmpty() || ref.startsWith("http://") || ref.startsWith("https://")) {
            return ref == null ? "" : ref;
        }
        return base + (ref.startsWith("/") ? ref : "/static/" + ref);
    }

    /** The stored form of a URL the app sends back: this server's own files lose their host. */
    static String ref(String url) {
        Matcher m = OWN_FILE.matcher(url.trim());
        return m.matches() ? m.group(1) : url.trim();
    }

    static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    /** UserDetailsBean as the viewer sees it; coins, email and IM signature only for the viewer's own account. */
    JsonObject userView(User u, User viewer, String base) {
        boolean self = viewer != null && viewer.id == u.id;
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("sysNum", u.sysNum);
        o.addProperty("imUserMark", u.imUserMark);
        o.addProperty("userSign", self ? u.userSign : "");
        o.addProperty("userRole", u.userRole);
        o.addProperty("name", u.name);
        o.addProperty("avatar", url(base, u.avatar));
        o.addProperty("fullAvatar", url(base, u.avatar));
        JsonArray photos = new JsonArray();
        u.photos.forEach(p -> photos.add(url(base, p)));
        o.add("photos", photos);
        o.addProperty("age", u.age);
        o.addProperty("gender", u.gender);
        o.addProperty("lookingGender", 0);
        o.addProperty("nation", u.nation);
        o.addProperty("nationFlag", url(base, u.nationFlag));
        o.addProperty("intro", u.intro);
        o.addProperty("profession", u.profession);
        o.add("languages", strings(u.languages));
        o.add("interests", strings(u.interests));
        o.add("greeting", new JsonArray());
        o.addProperty("onlineState", u.onlineState);
        o.addProperty("videoPrice", u.videoPrice);
        o.addProperty("audioPrice", u.audioPrice);
        o.addProperty("videoRate", 0);
        o.addProperty("audioRate", 0);
        o.addProperty("giftRate", 0);
        JsonArray tagVos = new JsonArray();
        for (Tag t : tags) {
            if (u.tags.containsKey(t.id)) {
                JsonObject v = new JsonObject();
                v.addProperty("id", t.id);
                v.addProperty("num", u.tags.get(t.id));
                v.addProperty("tag", t.tag);
                v.addProperty("tagColor", t.tagColor);
                v.addProperty("tagType", Integer.parseInt(t.tagType));
                tagVos.add(v);
            }
        }
        o.add("anchorTagVos", tagVos);
        o.addProperty("callTimes", viewer == null || self ? 0 : callTimes(viewer, u));
        o.addProperty("following", viewer != null && follows.has(viewer.id, u.id) ? 1 : 0);
        o.addProperty("isLike", viewer != null && likes.has(viewer.id, u.id) ? 1 : 0);
        o.addProperty("eventType", 0);
        o.addProperty("videoUrl", url(base, u.videoUrl));
        o.addProperty("coins", self ? u.coins : 0);
        o.addProperty("isVip", u.isVip);
        o.addProperty("vipMark", u.vipMark);
        o.addProperty("isNewOne", self ? u.isNewOne : 0);
        o.addProperty("visitors", visits.to(u.id).size());
        o.addProperty("followings", follows.from(u.id).size());
        o.addProperty("followers", follows.to(u.id).size());
        o.addProperty("clickedUserNum", clicks.to(u.id).size());
        o.addProperty("likes", likes.to(u.id).size());
        o.addProperty("email", self ? u.email : "");
        o.addProperty("createType", u.createType);
        o.addProperty("remark", "");
        o.addProperty("userState", 0);
        return o;
    }

    JsonArray userViews(List<User> list, User viewer, String base) {
        JsonArray a = new JsonArray();
        list.forEach(u -> a.add(userView(u, viewer, base)));
        return a;
    }

    /** page is 1-based; page or rows ≤ 0 (or missing) means everything. */
    static <T> List<T> page(List<T> all, int page, int rows) {
        if (page <= 0 || rows <= 0) {
            return all;
        }
        int from = (page - 1) * rows;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + rows));
    }
}
