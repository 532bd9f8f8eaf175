// Part of the stand-in for the app's backend, which can't be had here (see SweetServer.java).
package sweetserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import sweetserver.State.Award;
import sweetserver.State.ChargeItem;
import sweetserver.State.CoinRecord;
import sweetserver.State.Gift;
import sweetserver.State.Room;
import sweetserver.State.User;
import sweetserver.State.Video;
import sweetserver.State.VipProduct;
import sweetserver.SweetServer.ApiError;
import sweetserver.SweetServer.Call;

/** Videos (feed, likes, unlock), gifts, coins (records, shop, Google Play purchases) and the lottery. */
final class ShopApi {

    private static final Gson GSON = new Gson();

    private ShopApi() {
    }

    static void register(SweetServer s) {
        s.route("users/anchorVideo/getVideoList", false, ShopApi::getVideoList);
        s.route("users/anchorVideo/likeVideo", false, ShopApi::likeVideo);
        s.route("users/user/unlockVideo", false, ShopApi::unlockVideo);
        s.route("commons/gift/getGiftList", true, ShopApi::getGiftList);
        s.route("users/anchor/getAnchorGifts", false, ShopApi::getAnchorGifts);
        s.route("users/user/sendGift", false, ShopApi::sendGift);
        s.route("users/wallet/getCoinsRecord", false, ShopApi::getCoinsRecord);
        s.route("commons/charge/getChargePageInfo", true, ShopApi::getChargePage);
        s.route("commons/charge/getChargePageInfoV3", true, ShopApi::getChargePage);
        s.route("users/pay/googlePay", false, ShopApi::googlePay);
        s.route("users/surprise/getLeftTimes", false, ShopApi::getLeftTimes);
        s.route("users/surprise/randomSurprise", false, ShopApi::randomSurprise);
        s.route("users/surprise/confirmSurprise", false, ShopApi::confirmSurprise);
    }

    // ---- videos ----

    /**
     * queryType 1: one anchor's videos (toUserId); otherwise the feed of all anchors, newest first.
     * The feed beyond the free pages is locked (code 500) until the user unlocks it or is VIP.
     */
    private static Object getVideoList(Call c) throws ApiError {
        State st = c.state;
        int page = c.num("page", 0);
        boolean single = c.num("queryType", 2) == 1;
        if (!single && c.user.isVip == 0 && !c.user.videoUnlocked && page > st.config("freeVideoPages", 1)) {
            throw new ApiError(500, "Unlock to watch more");
        }
        int owner = single ? c.id("toUserId") : 0;
        List<Video> list = new ArrayList<>();
        for (Video v : st.videos) {
            User u = st.user(v.userId);
            if (u != null && (single ? v.userId == owner : !st.blocked(c.user.id, v.userId))) {
                list.add(v);
            }
        }
        list.sort(Comparator.comparing((Video v) -> v.createTime).thenComparing(v -> v.id).reversed());
        JsonArray a = new JsonArray();
        for (Video v : State.page(list, page, c.num("rows", 0))) {
            User u = st.user(v.userId);
            JsonObject o = new JsonObject();
            o.addProperty("id", v.id);
            o.addProperty("userId", u.id);
            o.addProperty("avatar", State.url(c.base, u.avatar));
            o.addProperty("name", u.name);
            o.addProperty("nation", u.nation);
            o.addProperty("nationFlag", State.url(c.base, u.nationFlag));
            o.addProperty("gender", u.gender);
            o.addProperty("sysNum", u.sysNum);
            o.addProperty("imUserMark", u.imUserMark);
            o.addProperty("coverImage", State.url(c.base, v.coverImage));
            o.addProperty("videoUrl", State.url(c.base, v.videoUrl));
            o.addProperty("videoPrice", u.videoPrice);
            o.addProperty("likeNum", v.likeNum);
            o.addProperty("isLike", st.videoLikes.contains(c.user.id + ":" + v.id) ? 1 : 0);
            o.addProperty("auditState", 0);
            o.addProperty("createTime", v.createTime);
            o.addProperty("fileId", v.fileId);
            a.add(o);
        }
        return a;
    }

    private static Object likeVideo(Call c) throws ApiError {
        int id = c.id("videoId");
        Video video = c.state.videos.stream().filter(v -> v.id == id).findFirst()
                .orElseThrow(() -> new ApiError(404, "Video not found"));
        if (c.state.videoLikes.add(c.user.id + ":" + id)) {
            video.likeNum++;
        }
        return "ok";
    }

    /** Unlocks the whole feed for videoUnlockPrice coins (its anchorId is the caller's own id; not needed). */
    private static Object unlockVideo(Call c) throws ApiError {
        User me = c.user;
        if (me.isVip == 1 || me.videoUnlocked) {
            return "ok";
        }
        int price = c.state.config("videoUnlockPrice", 100);
        if (me.coins < price) {
            throw new ApiError(503, "Insufficient coins");
        }
        me.coins -= price;
        c.state.record(me, null, 12, 0, price, "");
        me.videoUnlocked = true;
        return "ok";
    }

    // ---- gifts ----

    private static JsonObject giftView(Gift g, int num, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", g.id);
        o.addProperty("name", g.name);
        o.addProperty("image", State.url(base, g.image));
        o.addProperty("effect", State.url(base, g.effect));
        o.addProperty("coins", String.valueOf(g.coins));
        o.addProperty("discount", g.discount);
        o.addProperty("effectTime", g.effectTime);
        o.addProperty("checked", false);
        o.addProperty("num", num);
        return o;
    }

    private static List<Gift> gifts(State st) {
        List<Gift> list = new ArrayList<>(st.gifts);
        list.sort(Comparator.comparingInt(g -> g.sortNum));
        return list;
    }

    private static Object getGiftList(Call c) {
        JsonArray a = new JsonArray();
        State.page(gifts(c.state), c.num("page", 0), c.num("rows", 0)).forEach(g -> a.add(giftView(g, 0, c.base)));
        return a;
    }

    /** The gifts a user has received, with counts. */
    private static Object getAnchorGifts(Call c) throws ApiError {
        User u = c.target("anchorUserId");
        JsonArray a = new JsonArray();
        for (Gift g : gifts(c.state)) {
            if (u.gifts.getOrDefault(g.id, 0) > 0) {
                a.add(giftView(g, u.gifts.get(g.id), c.base));
            }
        }
        return a;
    }

    /** giftNum × the gift's coins move from sender to receiver (503 when the balance is short); logged on the call's room if given. */
    private static Object sendGift(Call c) throws ApiError {
        State st = c.state;
        long giftId = c.id("giftId");
        Gift gift = st.gifts.stream().filter(g -> g.id == giftId).findFirst()
                .orElseThrow(() -> new ApiError(404, "Gift not found"));
        User to = c.target("toUserId");
        if (to.id == c.user.id) {
            throw new ApiError(400, "You can't send a gift to yourself");
        }
        if (st.blocked(c.user.id, to.id)) {
            throw new ApiError(403, "This user is blocked");
        }
        int num = Math.max(1, c.num("giftNum", 1));
        int cost = gift.coins * num;
        if (c.user.coins < cost) {
            throw new ApiError(503, "Insufficient coins");
        }
        st.transfer(c.user, to, cost, 1, gift.image);
        to.gifts.merge(gift.id, num, Integer::sum);
        Room room = st.rooms.get(c.str("roomName"));
        if (room != null) {
            room.gifts.add(gift.id + "@" + num + "@" + cost);
        }
        return "ok";
    }

    // ---- coins ----

    private static Object getCoinsRecord(Call c) {
        List<CoinRecord> mine = new ArrayList<>();
        for (CoinRecord r : c.state.coinRecords) {
            if (r.userId == c.user.id) {
                mine.add(0, r);
            }
        }
        JsonArray a = new JsonArray();
        for (CoinRecord r : State.page(mine, c.num("page", 0), c.num("rows", 0))) {
            User peer = c.state.user(r.peerId);
            JsonObject o = new JsonObject();
            o.addProperty("userAvatar", peer == null ? "" : State.url(c.base, peer.avatar));
            o.addProperty("userName", peer == null ? "" : peer.name);
            o.addProperty("useWay", r.useWay);
            o.addProperty("useType", r.useType);
            o.addProperty("coins", String.valueOf(r.coins));
            o.addProperty("createTime", r.time.format(State.TIME));
            o.addProperty("giftUrl", State.url(c.base, r.giftUrl));
            a.add(o);
        }
        return a;
    }

    /** The coin packs (type 0) and the newcomer offer (type 1) by sortNum; isNewOne is the caller's (0 when anonymous). */
    private static Object getChargePage(Call c) {
        JsonArray newcomer = new JsonArray();
        JsonArray normal = new JsonArray();
        List<ChargeItem> items = new ArrayList<>(c.state.chargeItems);
        items.sort(Comparator.comparingInt(i -> i.sortNum));
        for (ChargeItem item : items) {
            (item.type == 1 ? newcomer : normal).add(GSON.toJsonTree(item));
        }
        JsonObject lists = new JsonObject();
        lists.add("newcomerList", newcomer);
        lists.add("normalList", normal);
        JsonObject o = new JsonObject();
        o.addProperty("isNewOne", c.user == null ? 0 : c.user.isNewOne);
        o.add("chargePageListVo", lists);
        return o;
    }

    private static ChargeItem chargeItem(State st, String sku) {
        return st.chargeItems.stream().filter(i -> i.appleGoodsId.equalsIgnoreCase(sku)).findFirst().orElse(null);
    }

    /**
     * A consumed Google Play purchase (signatures can't be checked here, so they are trusted), credited once per
     * purchase token: a club SKU makes the user VIP and credits its coin pack; a coin pack credits coins + plusCoins,
     * doubled by a lottery entitlement for that SKU. Any purchase ends the new-user offer and adds a lottery chance;
     * the buyer hears of it (IM notice version 105).
     */
    private static Object googlePay(Call c) throws ApiError {
        State st = c.state;
        User me = c.user;
        String token = c.str("token");
        String sku = c.str("chargeId");
        if (token.isEmpty()) {
            throw new ApiError(400, "Missing purchase token");
        }
        String done = st.orders.get(token);
        if (done != null) {
            if (!done.startsWith(me.id + ":")) {
                throw new ApiError(409, "This purchase belongs to another account");
            }
            return done.substring(done.indexOf(':') + 1);
        }
        VipProduct vip = st.vipProducts.stream().filter(p -> p.sku.equalsIgnoreCase(sku)).findFirst().orElse(null);
        ChargeItem item = chargeItem(st, vip != null ? vip.coinsFromSku : sku);
        if (item == null) {
            throw new ApiError(404, "Unknown product");
        }
        int coins = item.coins + (item.plusCoins == null ? 0 : item.plusCoins);
        if (vip != null) {
            me.isVip = 1;
            me.vipMark = vip.sku;
            me.vipLevel = Math.max(me.vipLevel, vip.vipLevel);
        } else if (me.doubleCoinSkus.remove(item.appleGoodsId)) {
            coins *= 2;
        }
        me.coins += coins;
        st.record(me, null, 0, 1, coins, "");
        me.isNewOne = 0;
        me.lotteryTimes += st.config("lotteryTimesPerPurchase", 0);
        String orderId = "GPA." + me.id + "." + (st.orders.size() + 1);
        st.orders.put(token, me.id + ":" + orderId);
        c.notice(me, 105, null);
        return orderId;
    }

    // ---- lottery ----

    private static JsonObject awardView(Award a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("sortNum", a.sortNum);
        o.addProperty("description", a.description);
        o.addProperty("surName", a.surName);
        o.addProperty("extra", a.extra);
        o.addProperty("remark", a.remark);
        o.addProperty("surState", a.surState);
        return o;
    }

    private static Object getLeftTimes(Call c) {
        return Map.of("userId", c.user.id, "userTime", c.user.lotteryTimes);
    }

    /** Uses a chance (503 when none is left) and draws one of the nine awards by weight; it waits for confirmSurprise. */
    private static Object randomSurprise(Call c) throws ApiError {
        User me = c.user;
        if (me.lotteryTimes <= 0) {
            throw new ApiError(503, "No chances left");
        }
        me.lotteryTimes--;
        int total = c.state.awards.stream().mapToInt(a -> a.weight).sum();
        int roll = c.state.random.nextInt(Math.max(1, total));
        Award drawn = c.state.awards.get(0);
        for (Award a : c.state.awards) {
            roll -= a.weight;
            if (roll < 0) {
                drawn = a;
                break;
            }
        }
        me.pendingAward = "none".equals(drawn.effect) ? null : drawn;
        return awardView(drawn);
    }

    /** Claims the pending award: coins, free messages, a double-coins purchase, or a recorded prize. */
    private static Object confirmSurprise(Call c) throws ApiError {
        User me = c.user;
        Award a = me.pendingAward;
        if (a == null || a.id != c.num("id", -1)) {
            throw new ApiError(404, "No prize to claim");
        }
        int amount = a.extra.matches("\\d{1,6}") ? Integer.parseInt(a.extra) : 0;
        switch (a.effect) {
            case "coins" -> {
                me.coins += amount;
                c.state.record(me, null, 13, 1, amount, "");
            }
            case "freeMessages" -> me.freeMessages += amount;
            case "doubleCoins" -> me.doubleCoinSkus.add(a.sku);
            default -> me.entitlements.add(a.description);
        }
        me.pendingAward = null;
        return awardView(a);
    }
}
