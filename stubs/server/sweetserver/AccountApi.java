// Part of the stand-in for the app's backend, which can't be had here (see SweetServer.java).
package sweetserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sweetserver.State.User;
import sweetserver.SweetServer.ApiError;
import sweetserver.SweetServer.Call;
import sweetserver.SweetServer.Part;

/** Accounts and sessions, common data and support (feedback, reports), uploads, and the translation service. */
final class AccountApi {

    private AccountApi() {
    }

    static void register(SweetServer s) {
        s.route("users/emailRegister", true, AccountApi::emailRegister);
        s.route("users/emailLogin", true, AccountApi::emailLogin);
        s.route("users/login", true, AccountApi::login);
        s.route("users/logout", false, AccountApi::logout);
        s.route("users/checkDevice", true, AccountApi::checkDevice);
        s.route("users/user/updateCreateType", true, AccountApi::updateCreateType);
        s.route("users/user/getUserInfo", false, AccountApi::getUserInfo);
        s.route("users/user/updateUserInfo", false, AccountApi::updateUserInfo);
        s.route("users/user/changeAnchorOnlineState", false, AccountApi::changeOnlineState);
        s.route("users/user/getMjUserV2", false, AccountApi::getMjUser);
        s.route("commons/common/getCommonDataV2", true, c -> c.state.commonData);
        s.route("commons/appVersion/getAppVersionData", true, c -> c.state.appVersion);
        s.route("commons/feedBackType/getFeedBackTypeList", true, c -> c.state.feedbackTypes);
        s.route("commons/feedBackType/submitFeedBack", false, AccountApi::submitFeedBack);
        s.route("commons/reportType/getReportTypeList", true, AccountApi::getReportTypes);
        s.route("users/report/submitReport", false, AccountApi::submitReport);
        s.route("commons/common/fileUpload", true, c -> upload(c).get(0));
        s.route("commons/common/multiUpload", true, AccountApi::upload);
    }

    /** User (the login payload): the token itself travels only in SM-AUTH-SESSION. */
    private static JsonObject loginView(User u, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("name", u.name);
        o.addProperty("avatar", State.url(base, u.avatar));
        o.addProperty("userSign", u.userSign);
        o.addProperty("imUserMark", u.imUserMark);
        o.addProperty("userRole", u.userRole);
        o.addProperty("firstLogin", u.firstLogin);
        return o;
    }

    private static Object emailRegister(Call c) throws ApiError {
        String email = c.str("email").toLowerCase();
        String password = c.str("password");
        if (!email.matches("[^@\\s]+@[^@\\s]+")) {
            throw new ApiError(400, "Please enter a valid email");
        }
        if (password.length() < 6) {
            throw new ApiError(400, "The password needs at least 6 characters");
        }
        if (c.state.userByEmail(email) != null) {
            throw new ApiError(409, "Email already registered");
        }
        User u = c.state.newUser();
        u.email = email;
        u.passwordHash = State.hash(email, password);
        applyProfile(c, u);
        c.signIn(u);
        return "ok";
    }

    private static Object emailLogin(Call c) throws ApiError {
        User u = c.state.userByEmail(c.str("email"));
        if (u == null || u.passwordHash == null || !u.passwordHash.equals(State.hash(c.str("email"), c.str("password")))) {
            throw new ApiError(400, "Incorrect email or password");
        }
        c.signIn(u);
        return loginView(u, c.base);
    }

    /** Third-party login keyed by (loginType, account id), or a guest keyed by device; creates the account on first use. */
    private static Object login(Call c) throws ApiError {
        String account = c.str("thirdAccount").isEmpty() ? c.str("identityToken") : c.str("thirdAccount");
        String device = c.str("deviceToken").isEmpty() && c.headers.has("deviceToken")
                ? c.headers.get("deviceToken").getAsString() : c.str("deviceToken");
        String key = !account.isEmpty() ? "third:" + c.str("loginType") + ":" + account
                : !device.isEmpty() ? "device:" + device : null;
        if (key == null) {
            throw new ApiError(400, "Missing account");
        }
        User u = null;
        for (User v : c.state.users.values()) {
            if (key.equals(v.thirdKey)) {
                u = v;
            }
        }
        if (u == null) {
            u = c.state.newUser();
            u.thirdKey = key;
            u.createType = c.num("createType", 3);
            u.firstLogin = 1;
        }
        c.signIn(u);
        return loginView(u, c.base);
    }

    private static Object logout(Call c) {
        c.state.sessions.remove(c.token());
        c.user.onlineState = 0;
        return "ok";
    }

    private static Object checkDevice(Call c) {
        String device = c.headers.has("deviceToken") ? c.headers.get("deviceToken").getAsString() : "";
        c.state.devices.put(device, c.headers);
        if (c.user != null) {
            c.user.device = c.headers;
        }
        return "ok";
    }

    /** AppsFlyer attribution, kept on the user when signed in, else by AppsFlyer id. */
    private static Object updateCreateType(Call c) {
        String key = c.user != null ? "user:" + c.user.id : "af:" + c.str("appsflyerId");
        c.state.attributions.put(key, c.params);
        return "ok";
    }

    /** Self with neither id; otherUserId by id; imUserMark by IM id (or a numeric id). Viewing another user records a visit. */
    private static Object getUserInfo(Call c) throws ApiError {
        String other = c.str("otherUserId");
        String mark = c.str("imUserMark");
        User u = !other.isEmpty() ? c.target("otherUserId") : !mark.isEmpty() ? c.state.userByMark(mark) : c.user;
        if (u == null) {
            throw new ApiError(404, "User not found");
        }
        if (c.num("queryType", 1) == 1 && !other.isEmpty() && u.id != c.user.id) {
            c.state.visits.touch(c.user.id, u.id);
        }
        return c.state.userView(u, c.user, c.base);
    }

    private static Object updateUserInfo(Call c) {
        applyProfile(c, c.user);
        if (!c.user.name.isEmpty()) {
            c.user.firstLogin = 0;
        }
        return "ok";
    }

    /** Sets exactly the profile keys present; photos is a comma list with the avatar first. */
    private static void applyProfile(Call c, User u) {
        if (c.params.has("name")) {
            u.name = c.str("name");
        }
        if (c.params.has("age")) {
            u.age = c.num("age", u.age);
        }
        if (c.params.has("gender")) {
            u.gender = c.num("gender", u.gender);
        }
        if (c.params.has("intro")) {
            u.intro = c.str("intro");
        }
        if (c.params.has("profession")) {
            u.profession = c.str("profession");
        }
        if (c.params.has("avatar")) {
            u.avatar = State.ref(c.str("avatar"));
        }
        if (c.params.has("photos")) {
            u.photos = new ArrayList<>();
            for (String p : c.str("photos").split(",")) {
                if (!p.isBlank()) {
                    u.photos.add(State.ref(p));
                }
            }
        }
        if (!u.avatar.isEmpty()) {
            u.photos.remove(u.avatar);
            u.photos.add(0, u.avatar);
        }
        if (c.list("languages") != null) {
            u.languages = c.list("languages");
        }
        if (c.list("interests") != null) {
            u.interests = c.list("interests");
        }
    }

    private static Object changeOnlineState(Call c) {
        c.user.onlineState = c.num("onlineState", c.user.onlineState);
        return "ok";
    }

    /** A pre-recorded caller (userRole 2), preferring one this user has not been shown yet. */
    private static Object getMjUser(Call c) throws ApiError {
        List<User> mj = new ArrayList<>();
        for (User u : c.state.users.values()) {
            if (u.userRole == 2) {
                mj.add(u);
            }
        }
        if (mj.isEmpty()) {
            throw new ApiError(404, "No caller available");
        }
        if (c.user.mjShown.containsAll(mj.stream().map(u -> u.id).toList())) {
            c.user.mjShown.clear();
        }
        User pick = mj.stream().filter(u -> !c.user.mjShown.contains(u.id)).findFirst().orElse(mj.get(0));
        c.user.mjShown.add(pick.id);
        return c.state.userView(pick, c.user, c.base);
    }

    private static Object submitFeedBack(Call c) throws ApiError {
        List<String> images = c.list("images");
        if (c.str("reason").isEmpty() && (images == null || images.isEmpty())) {
            throw new ApiError(400, "Please describe the problem");
        }
        JsonObject f = new JsonObject();
        f.addProperty("userId", c.user.id);
        f.addProperty("type", c.num("type", 0));
        f.addProperty("reason", c.str("reason"));
        f.add("images", State.strings(images == null ? List.of() : images));
        f.addProperty("createTime", State.now());
        c.state.feedbacks.add(f);
        return "ok";
    }

    private static Object getReportTypes(Call c) {
        List<JsonElement> list = new ArrayList<>();
        c.state.reportReasons.forEach(list::add);
        list.sort((a, b) -> a.getAsJsonObject().get("sortNum").getAsInt() - b.getAsJsonObject().get("sortNum").getAsInt());
        JsonArray a = new JsonArray();
        State.page(list, c.num("page", 0), c.num("rows", 0)).forEach(a::add);
        return a;
    }

    private static Object submitReport(Call c) throws ApiError {
        User target = c.target("toUserId");
        JsonObject r = new JsonObject();
        r.addProperty("fromUserId", c.user.id);
        r.addProperty("toUserId", target.id);
        r.addProperty("reason", c.str("reason"));
        r.addProperty("createTime", State.now());
        c.state.reports.add(r);
        return "ok";
    }

    /** Every part named "file", in order; kept in memory and served back under /files/. */
    private static List<JsonObject> upload(Call c) throws ApiError {
        List<JsonObject> result = new ArrayList<>();
        for (Part p : c.parts) {
            if (!p.name.equals("file")) {
                continue;
            }
            Matcher ext = Pattern.compile("(\\.[A-Za-z0-9]{1,5})$").matcher(p.filename);
            String name = c.state.nextUploadName(ext.find() ? ext.group(1).toLowerCase() : ".jpg");
            c.state.uploads.put(name, p.bytes);
            JsonObject o = new JsonObject();
            o.addProperty("accessPath", c.base + "/files/" + name);
            o.addProperty("fileName", p.filename);
            o.addProperty("savePath", "/files/" + name);
            o.addProperty("size", p.bytes.length);
            result.add(o);
        }
        if (result.isEmpty()) {
            throw new ApiError(400, "No file");
        }
        return result;
    }

    /**
     * GET api/trans/vip/translate: checks sign = MD5(appid + q + salt + key), then translates with the seed's
     * dictionary for "to" (whole phrase first, else word by word; unknown words stay as they are).
     */
    static JsonObject translate(State st, Map<String, String> q) {
        JsonObject o = new JsonObject();
        String text = q.getOrDefault("q", "");
        String appId = st.config.get("translateAppId").getAsString();
        String expected = md5(appId + text + q.getOrDefault("salt", "") + st.config.get("translateKey").getAsString());
        if (text.isEmpty() || !appId.equals(q.get("appid")) || !expected.equalsIgnoreCase(q.getOrDefault("sign", ""))) {
            o.addProperty("error_code", text.isEmpty() ? "54000" : "54001");
            o.addProperty("error_msg", text.isEmpty() ? "Missing q" : "Invalid Sign");
            return o;
        }
        // Unlike the real translation service, which machine-translates and reports the source
        // language it was given or detected, this stub looks the text up in the seed dictionary
        // for "to", returns the text unchanged when "to" has no dictionary, and always reports
        // "en" as the source without reading the request's "from".
        String to = q.getOrDefault("to", "en");
        JsonObject dict = st.translations.has(to) ? st.translations.getAsJsonObject(to) : new JsonObject();
        String phrase = text.trim().toLowerCase().replaceAll("[\\p{Punct}]+$", "");
        String dst;
        if (dict.has(phrase)) {
            dst = dict.get(phrase).getAsString();
        } else {
            Matcher m = Pattern.compile("\\p{L}+").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String word = m.group().toLowerCase();
                m.appendReplacement(sb, Matcher.quoteReplacement(dict.has(word) ? dict.get(word).getAsString() : m.group()));
            }
            m.appendTail(sb);
            dst = sb.toString();
        }
        o.addProperty("from", "en");
        o.addProperty("to", to);
        JsonObject pair = new JsonObject();
        pair.addProperty("src", text);
        pair.addProperty("dst", dst);
        JsonArray result = new JsonArray();
        result.add(pair);
        o.add("trans_result", result);
        return o;
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
