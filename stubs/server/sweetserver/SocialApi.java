// Part of the stand-in for the app's backend, which can't be had here (see SweetServer.java).
package sweetserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sweetserver.State.CoinRecord;
import sweetserver.State.Tag;
import sweetserver.State.User;
import sweetserver.SweetServer.ApiError;
import sweetserver.SweetServer.Call;

/** Relations (likes and matches, follows, blocks, visits, clicks), discovery lists, tags and rankings. */
final class SocialApi {

    private SocialApi() {
    }

    static void register(SweetServer s) {
        s.route("users/likes/submitLikes", false, SocialApi::submitLikes);
        s.route("users/likes/getLikesList", false, SocialApi::getLikesList);
        s.route("users/anchor/getAnchorMatchedList", false, c -> list(c, c.state.matches.from(c.user.id)));
        s.route("users/follow/doFollow", false, SocialApi::doFollow);
        s.route("users/follow/getFollowList", false, SocialApi::getFollowList);
        s.route("users/blackList/submitBlack", false, SocialApi::submitBlack);
        s.route("users/blackList/getBlackList", false, SocialApi::getBlackList);
        s.route("users/user/getVisitors", false, SocialApi::getVisitors);
        s.route("users/user/getVisitorsNum", false, SocialApi::getVisitorsNum);
        s.route("users/user/clickUser", false, SocialApi::clickUser);
        s.route("users/user/getClickUserList", false, c -> list(c, c.state.clicks.to(c.user.id)));
        s.route("users/anchor/getAnchorList", false, SocialApi::getAnchorList);
        s.route("users/anchor/getOnlineAnchorList", false, SocialApi::getOnlineAnchorList);
        s.route("users/anchor/getAnchorCardList", false, SocialApi::getAnchorCardList);
        s.route("users/backUser/getBackUsers", false, SocialApi::getBackUsers);
        s.route("users/anchor/anchorTagList", false, SocialApi::anchorTagList);
        s.route("users/anchor/getRankingList", false, SocialApi::getRankingList);
        s.route("users/anchor/updateRankingState", false, SocialApi::updateRankingState);
    }

    /** The users behind ids (kept in order), without the blocked ones, one page of them. */
    private static JsonArray list(Call c, List<Integer> ids) {
        List<User> users = new ArrayList<>();
        for (int id : ids) {
            User u = c.state.user(id);
            if (u != null && !c.state.blocked(c.user.id, id)) {
                users.add(u);
            }
        }
        return c.state.userViews(State.page(users, c.num("page", 0), c.num("rows", 0)), c.user, c.base);
    }

    private static User other(Call c, String key) throws ApiError {
        User u = c.target(key);
        if (u.id == c.user.id) {
            throw new ApiError(400, "That is you");
        }
        if (c.state.blocked(c.user.id, u.id)) {
            throw new ApiError(403, "This user is blocked");
        }
        return u;
    }

    /** A like; when the target likes back (seed flag likesBack, or an earlier like of theirs) the two match. */
    private static Object submitLikes(Call c) throws ApiError {
        User target = other(c, "likeUid");
        State st = c.state;
        st.likes.add(c.user.id, target.id);
        if (target.likesBack) {
            st.likes.add(target.id, c.user.id);
        }
        if (st.likes.has(target.id, c.user.id)) {
            st.matches.add(c.user.id, target.id);
            st.matches.add(target.id, c.user.id);
        }
        return "ok";
    }

    /** followType 0: whom I liked, 1: who liked me, 2: both ways. */
    private static Object getLikesList(Call c) {
        State st = c.state;
        int me = c.user.id;
        List<Integer> ids = switch (c.num("followType", 0)) {
            case 1 -> st.likes.to(me);
            case 2 -> st.likes.from(me).stream().filter(id -> st.likes.has(id, me)).toList();
            default -> st.likes.from(me);
        };
        return list(c, ids);
    }

    /** blackType 0 follows, 1 unfollows. */
    private static Object doFollow(Call c) throws ApiError {
        User target = other(c, "toUserId");
        if (c.num("blackType", 0) == 1) {
            c.state.follows.remove(c.user.id, target.id);
        } else {
            c.state.follows.add(c.user.id, target.id);
        }
        return "ok";
    }

    /** followType 0/1: whom I follow, 2: who follows me, 3: both ways. */
    private static Object getFollowList(Call c) {
        State st = c.state;
        int me = c.user.id;
        List<Integer> ids = switch (c.num("followType", 0)) {
            case 2 -> st.follows.to(me);
            case 3 -> st.follows.from(me).stream().filter(id -> st.follows.has(id, me)).toList();
            default -> st.follows.from(me);
        };
        return list(c, ids);
    }

    /** blackType 0 blocks, 1 unblocks; the blocker is the session's user whatever fromUserId says. */
    private static Object submitBlack(Call c) throws ApiError {
        User target = c.target("toUserId");
        if (target.id == c.user.id) {
            throw new ApiError(400, "That is you");
        }
        if (c.num("blackType", 0) == 1) {
            c.state.blocks.remove(c.user.id, target.id);
        } else {
            c.state.blocks.add(c.user.id, target.id);
        }
        return "ok";
    }

    private static Object getBlackList(Call c) {
        JsonArray a = new JsonArray();
        for (int id : State.page(c.state.blocks.from(c.user.id), c.num("page", 0), c.num("rows", 0))) {
            User u = c.state.user(id);
            JsonObject o = new JsonObject();
            o.addProperty("userId", u.id);
            o.addProperty("name", u.name);
            o.addProperty("avatar", State.url(c.base, u.avatar));
            o.addProperty("gender", u.gender);
            o.addProperty("age", u.age);
            o.addProperty("imUserMark", u.imUserMark);
            o.addProperty("nation", u.nation);
            a.add(o);
        }
        return a;
    }

    /** Who viewed me, latest first; reading the list marks the visits seen. */
    private static Object getVisitors(Call c) {
        c.state.visitsSeen.put(c.user.id, c.state.visits.now());
        return list(c, c.state.visits.to(c.user.id));
    }

    private static Object getVisitorsNum(Call c) {
        long seen = c.state.visitsSeen.getOrDefault(c.user.id, 0L);
        return (int) c.state.visits.to(c.user.id).stream().filter(id -> c.state.visits.stamp(id, c.user.id) > seen).count();
    }

    /**
     * A greeting ("beckon"); repeats are allowed and count once per greeter. The greeted user hears of each
     * (IM notice version 107 with the greeter as GreetedUserBean: the name, avatar and IM id its banner shows).
     */
    private static Object clickUser(Call c) throws ApiError {
        User to = other(c, "likeUid");
        c.state.clicks.touch(c.user.id, to.id);
        JsonObject greeter = new JsonObject();
        greeter.addProperty("name", c.user.name);
        greeter.addProperty("avatar", State.url(c.base, c.user.avatar));
        greeter.addProperty("imUserMark", c.user.imUserMark);
        c.notice(to, 107, greeter);
        return "ok";
    }

    private static int presence(User u) {
        return u.onlineState == 1 ? 0 : u.onlineState == 2 || u.onlineState == 3 ? 1 : 2;
    }

    /** Coins an anchor received (gifts and calls), plus the seed's hot points. */
    private static int hotPoints(State st, User u) {
        return u.hotPointsSeed + points(st, u, 1, LocalDateTime.MIN, LocalDateTime.MAX);
    }

    /**
     * queryType 0 all, 1 online then hot, 2 newest, 3 recently active, 4 hot, 5 voice anchors, 6 recommended;
     * online anchors first unless the order says otherwise.
     */
    private static Object getAnchorList(Call c) {
        State st = c.state;
        List<User> anchors = new ArrayList<>(st.anchors(c.user));
        Comparator<User> online = Comparator.comparingInt(SocialApi::presence);
        Comparator<User> hot = Comparator.comparingInt((User u) -> hotPoints(st, u)).reversed();
        int type = c.num("queryType", 0);
        switch (type) {
            case 1 -> anchors.sort(online.thenComparing(hot));
            case 2 -> anchors.sort(Comparator.comparing((User u) -> u.createTime).reversed());
            case 3 -> anchors.sort(Comparator.comparing((User u) -> u.lastActiveTime).reversed());
            case 4 -> anchors.sort(hot);
            default -> anchors.sort(online);
        }
        if (type == 5) {
            anchors.removeIf(u -> !u.voiceEnabled || u.audioPrice <= 0);
        } else if (type == 6) {
            anchors.removeIf(u -> !u.recommended);
        }
        return st.userViews(State.page(anchors, c.num("page", 0), c.num("rows", 0)), c.user, c.base);
    }

    private static Object getOnlineAnchorList(Call c) {
        List<User> anchors = new ArrayList<>(c.state.anchors(c.user));
        anchors.removeIf(u -> u.onlineState != 1);
        return c.state.userViews(State.page(anchors, c.num("page", 0), c.num("rows", 0)), c.user, c.base);
    }

    /**
     * Swipe cards: queryType is the gender (0 male, 1 female, 2 both); anchors already liked are left out.
     * eventType 3 marks one who likes back, else the seed's card promo (1 video chat, 2 free messages).
     */
    private static Object getAnchorCardList(Call c) {
        State st = c.state;
        int gender = c.num("queryType", 2);
        List<User> cards = new ArrayList<>();
        for (User u : st.anchors(c.user)) {
            if ((gender == 2 || u.gender == gender) && !st.likes.has(c.user.id, u.id)) {
                cards.add(u);
            }
        }
        cards.sort(Comparator.comparingInt(SocialApi::presence));
        JsonArray a = new JsonArray();
        for (User u : State.page(cards, c.num("page", 0), c.num("rows", 0))) {
            JsonObject o = st.userView(u, c.user, c.base);
            o.addProperty("eventType", u.likesBack ? 3 : u.cardEventType);
            a.add(o);
        }
        return a;
    }

    /** Review mode's list: the anchors marked safe for review. */
    private static Object getBackUsers(Call c) {
        List<User> anchors = new ArrayList<>(c.state.anchors(c.user));
        anchors.removeIf(u -> !u.reviewSafe);
        return c.state.userViews(anchors, c.user, c.base);
    }

    private static Object anchorTagList(Call c) {
        JsonArray a = new JsonArray();
        for (Tag t : State.page(c.state.tags, c.num("page", 0), c.num("rows", 0))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("tag", t.tag);
            o.addProperty("tagColor", t.tagColor);
            o.addProperty("tagType", t.tagType);
            o.addProperty("num", 0);
            o.addProperty("checked", false);
            a.add(o);
        }
        return a;
    }

    /** userType 1: coins an anchor received (gifts, calls); 0: coins a user spent; within [from, to). */
    private static int points(State st, User u, int userType, LocalDateTime from, LocalDateTime to) {
        int sum = 0;
        for (CoinRecord r : st.coinRecords) {
            boolean counts = userType == 1 ? r.useType == 1 && (r.useWay == 1 || r.useWay == 2 || r.useWay == 16) : r.useType == 0;
            if (r.userId == u.id && counts && !r.time.isBefore(from) && r.time.isBefore(to)) {
                sum += r.coins;
            }
        }
        return sum;
    }

    /** Ranked users with their points: all visible anchors (so the list is never empty), or users who spent. */
    private static Map<User, Integer> rank(Call c, int userType, LocalDateTime from, LocalDateTime to) {
        State st = c.state;
        List<User> candidates = new ArrayList<>();
        for (User u : st.users.values()) {
            boolean anchor = u.userRole == 1 && !u.service;
            boolean spender = u.userRole == 0 && !u.service && (!u.rankingHidden || u.id == c.user.id);
            if ((userType == 1 ? anchor : spender) && (u.id == c.user.id || !st.blocked(c.user.id, u.id))) {
                candidates.add(u);
            }
        }
        Map<User, Integer> points = new LinkedHashMap<>();
        candidates.forEach(u -> points.put(u, points(st, u, userType, from, to)));
        if (userType == 0) {
            points.values().removeIf(p -> p == 0);
        }
        Map<User, Integer> ranked = new LinkedHashMap<>();
        points.entrySet().stream()
                .sorted(Comparator.comparing((Map.Entry<User, Integer> e) -> -e.getValue())
                        .thenComparing(e -> -e.getKey().hotPointsSeed).thenComparing(e -> e.getKey().id))
                .forEach(e -> ranked.put(e.getKey(), e.getValue()));
        return ranked;
    }

    /** userType 1 "hottie" (anchors by coins received), 0 "magnate" (users by coins spent); dateType 0 day, 1 week, 2 month. */
    private static Object getRankingList(Call c) {
        int userType = c.num("userType", 1);
        int dateType = c.num("dateType", 0);
        LocalDate today = LocalDate.now();
        LocalDate start = dateType == 1 ? today.with(DayOfWeek.MONDAY) : dateType == 2 ? today.withDayOfMonth(1) : today;
        LocalDate previous = dateType == 1 ? start.minusWeeks(1) : dateType == 2 ? start.minusMonths(1) : start.minusDays(1);
        List<Map.Entry<User, Integer>> now = new ArrayList<>(rank(c, userType, start.atStartOfDay(), LocalDateTime.MAX).entrySet());
        List<User> before = new ArrayList<>(rank(c, userType, previous.atStartOfDay(), start.atStartOfDay()).keySet());
        JsonObject o = new JsonObject();
        o.addProperty("myRankingNum", "");
        o.addProperty("myRankingHotPoint", String.valueOf(points(c.state, c.user, userType, start.atStartOfDay(), LocalDateTime.MAX)));
        o.addProperty("myLastRankingNum", "");
        o.addProperty("myRankingNumRise", "");
        for (int i = 0; i < now.size(); i++) {
            if (now.get(i).getKey().id == c.user.id) {
                int last = before.indexOf(c.user) + 1;
                o.addProperty("myRankingNum", String.valueOf(i + 1));
                o.addProperty("myLastRankingNum", last == 0 ? "" : String.valueOf(last));
                o.addProperty("myRankingNumRise", String.valueOf(last == 0 ? 0 : i + 1 - last));
            }
        }
        int page = c.num("page", 0), rows = c.num("rows", 0);
        int rank = page <= 0 || rows <= 0 ? 0 : (page - 1) * rows;
        JsonArray list = new JsonArray();
        for (Map.Entry<User, Integer> e : State.page(now, page, rows)) {
            User u = e.getKey();
            int last = before.indexOf(u) + 1;
            rank++;
            JsonObject r = new JsonObject();
            r.addProperty("id", u.id);
            r.addProperty("name", u.name);
            r.addProperty("avatar", State.url(c.base, u.avatar));
            r.addProperty("gender", u.gender);
            r.addProperty("age", u.age);
            r.addProperty("nation", u.nation);
            r.addProperty("imUserMark", u.imUserMark);
            r.addProperty("sysNum", u.sysNum);
            r.addProperty("nationFlag", State.url(c.base, u.nationFlag));
            r.addProperty("rankingNum", rank);
            r.addProperty("lastRankingNum", last);
            r.addProperty("rankingHotPoint", e.getValue());
            r.addProperty("rankingNumRise", last == 0 ? 0 : rank - last);
            list.add(r);
        }
        o.add("rankingDataVos", list);
        return o;
    }

    /** reqType 1 hides me from others' magnate lists, 0 shows me again. */
    private static Object updateRankingState(Call c) {
        c.user.rankingHidden = c.num("reqType", 0) == 1;
        return "ok";
    }
}
