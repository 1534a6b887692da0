/*
 * Stand-in for the app's back end (can't be had): the endpoints and in-memory state behind
 * StubServer. Every answer is computed from what earlier requests stored; nothing is canned.
 *
 * Envelope: {"code": "...", "msg": "...", "data": ...}. Codes the app's code checks:
 *   101001 success (ResponseObservable, SuccessResponseObservable)
 *   001000 token invalid or expired (GsonResponseConverter logs the user out)
 *   111101 not enough coins (GsonResponseConverter opens the coin page)
 *   100000 refused request with a message to show (wrong code, wrong password, taken seat...)
 *   101000 refused request without a toast
 * The user is known by the "token" header (and "uid") that SignInterceptor adds, or a "token"
 * form/query field. No request signature is checked.
 */
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

public final class Backend {

    public static final String OK = "101001";
    public static final String TOKEN_EXPIRED = "001000";
    public static final String NO_COINS = "111101";
    public static final String REFUSED = "100000";
    public static final String FAILED = "101000";

    /** Id of the system account that sends system messages (the app's "100001" conversation). */
    public static final int SYSTEM_USER = 100001;

    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Object lock = new Object();

    // ---- state ----
    private int nextUserId = 100100;
    private int nextId = 1;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> accounts = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Integer> imTokens = new HashMap<>();
    /** phone code by account and action type ("a" register, "c" reset, "f" bind, "g" verify...). */
    final Map<String, Code> codes = new LinkedHashMap<>();
    final List<Code> codeLog = new ArrayList<>();
    /** follower -> (followed -> time) */
    final Map<Integer, LinkedHashMap<Integer, Long>> follows = new HashMap<>();
    final List<Ship> ships = new ArrayList<>();
    /** blocker -> (blocked -> time) */
    final Map<Integer, LinkedHashMap<Integer, Long>> blocks = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> violations = new ArrayList<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    final List<Map<String, Object>> covers = new ArrayList<>();
    final List<String> roomTags = new ArrayList<>();
    final List<Map<String, Object>> rechargeOptions = new ArrayList<>();
    final List<Txn> txns = new ArrayList<>();
    final List<PointRec> points = new ArrayList<>();
    final Map<String, Call> calls = new LinkedHashMap<>();
    final List<Map<String, Object>> payOrders = new ArrayList<>();
    final Map<String, Upload> uploads = new LinkedHashMap<>();
    final Map<String, Upload> blocksInProgress = new HashMap<>();
    final Map<String, Long> uploadTokens = new HashMap<>();
    final List<Msg> mail = new ArrayList<>();
    /** RTC channels: who is in each (the RTC stand-in's participants of every process). */
    final Map<String, java.util.Set<Integer>> rtcChannels = new LinkedHashMap<>();
    final List<TaskDef> taskDefs = new ArrayList<>();

    // configuration values (what index/index reports)
    int videoPrice = 60;
    int voicePrice = 30;
    int freeCallsPerDay = 1;
    int freeCallSeconds = 60;
    int score2DiamondPercent = 10; // 100 points give 10 coins
    private String releaseVersion, releaseDesc;
    private boolean releaseForced;
    int minScore2Diamond = 100;
    final int[] checkInScores = {10, 20, 30, 40, 50, 60, 100};

    Backend(String base) {
        this.base = base;
        seed();
    }

    // =========================================================================================
    // records

    static final class User {
        int id;
        String account = "";
        String areaCode = "";
        String phone = "";
        String password = "";
        String oauthType = "";
        String token = "";
        String nickName = "";
        String sex = "-1";
        String birthday = "";
        int age;
        String userHeader = "";
        String userImgs = "";
        String userSign = "";
        String city = "";
        String country = "";
        String countryCode = "";
        double lat;
        double lng;
        boolean hasLocation;
        String showlocal = "y";
        int showNearby = 1;
        int openFriendValidate;
        /** As the app sends it: 0 turns do-not-disturb on, 1 turns it off. */
        int disturb = 1;
        String languageCode = "";
        String playerType = "0";
        String callPrice = "";
        String voicePrice = "";
        String loginType = "";
        String firstLogin = "1";
        String deviceType = "";
        String deviceNum = "";
        String macAddress = "";
        long createTime;
        long lastSeen;
        boolean destroyed;
        int userMoney;
        int userMoneyAll;
        int userScore;
        int userScoreAll;
        boolean certApplied;
        String certStatus = "";
        Map<String, String> certification = new LinkedHashMap<>();
        final List<Video> videos = new ArrayList<>();
        String callVideoId = "";
        final List<String> checkIns = new ArrayList<>(); // ISO dates
        final Set<String> claimed = new HashSet<>();       // task id, or task id + "@" + date
        long fansSeen;                                      // time the fans list was last read
        long missedSeen;                                    // time the missed-call list was last read
        int freeCallsUsedDay;
        String freeCallsDay = "";
    }

    static final class Video {
        String id;
        String url;
        long createTime;
    }

    static final class Code {
        String account;
        String actType;
        String code;
        long issued;
        long expires;
        boolean used;
    }

    static final class Ship {
        String shipId;
        int from;
        int to;
        String status; // "0" pending, "1" accepted, "2" refused
        long createTime;
    }

    static final class Room {
        String roomId;
        int ownerId;
        String roomName = "";
        String roomTag = "";
        String roomCover = "";
        String roomBackground = "";
        String status = "1";
        long createTime;
        final Integer[] seats = new Integer[9];
        final LinkedHashMap<Integer, Long> members = new LinkedHashMap<>();
        final LinkedHashMap<Integer, Long> shares = new LinkedHashMap<>();
        long giftMoney;
    }

    static final class Gift {
        int id;
        String giftName;
        int money;
        String type;
        int common;
        String thumbnailUrl;
        String url;
    }

    static final class Txn {
        String id;
        int userId;
        int userId2;
        int changeBeans;
        String type;
        String typeDesc;
        String remarks;
        long createTime;
    }

    static final class PointRec {
        String id;
        int userId;
        int userId2;
        int changeScore;
        int category; // 1 gifts, 2 calls, 3 tasks, 4 check-in, 5 exchange
        String typeDesc;
        long createTime;
    }

    static final class Call {
        String channel;
        int from;
        int to;
        String callType; // "1" voice, "2" video
        boolean free;
        int price;
        int freeTime;
        String status = "ringing"; // ringing, talking, ended, revoked
        long createTime;
        long startTime;
        long endTime;
        int seconds;
        int charged;
        int giftMoney;
        int remarkType;
        String showFace = "";
        boolean missedSeen;
    }

    static final class Upload {
        String key;
        String contentType;
        byte[] data;
        int owner;
        long createTime;
        int pulpLabel = 2;      // qiniu pulp: 0 porn, 1 sexy, 2 normal
        double pulpScore = 0.99;
        ByteArrayOutputStream building;
    }

    static final class Msg {
        long id;
        int from;
        int to;          // 0 for a channel message
        String channel;  // room or call channel, or null
        String kind;
        String payload;
        long time;
        int type = 1;    // IM conversation type: 1 private, 6 system
    }

    static final class TaskDef {
        String id;
        int type;        // 1 newcomer, 2 daily
        int kind;        // what is counted, see progress()
        int targetType;  // where the app sends the user: 2 main tab 1, else tab 0
        int target;
        int score;
        int sort;
        String remark;
        String icon;
    }

    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // =========================================================================================
    // seed data: catalogue, prices, covers, tags, tasks, recharge options

    private void seed() {
        Object[][] giftRows = {
                {"Rose", 1, "1", 1}, {"Heart", 5, "1", 1}, {"Coffee", 10, "1", 1}, {"Teddy", 30, "1", 1},
                {"Ring", 99, "1", 0}, {"Car", 299, "1", 0}, {"Castle", 999, "1", 0}, {"Clock", 20, "2", 1}};
        int gid = 1;
        for (Object[] g : giftRows) {
            Gift gift = new Gift();
            gift.id = gid++;
            gift.giftName = (String) g[0];
            gift.money = (Integer) g[1];
            gift.type = (String) g[2];
            gift.common = (Integer) g[3];
            gift.thumbnailUrl = storeImage("gift/" + gift.id + ".png", gift.id * 40);
            gift.url = gift.thumbnailUrl;
            gifts.put(gift.id, gift);
        }
        for (int i = 1; i <= 4; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("createTime", System.currentTimeMillis());
            c.put("id", i);
            c.put("type", i % 2);
            c.put("url", storeImage("cover/" + i + ".png", 200 + i * 30));
            covers.add(c);
        }
        for (int category = 1; category <= 5; category++) storeImage("report/" + category + ".png", 300 + category * 12);
        roomTags.add("Chat");
        roomTags.add("Music");
        roomTags.add("Friends");
        roomTags.add("Games");
        Object[][] recharge = {{"r1", "0.99", 60, 0, ""}, {"r2", "4.99", 330, 10, "HOT"},
                {"r3", "9.99", 700, 15, ""}, {"r4", "19.99", 1500, 20, "BEST"}};
        for (Object[] r : recharge) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r[0]);
            m.put("payMoney", r[1]);
            m.put("getBeans", String.valueOf(r[2]));
            m.put("beansOff", r[3]);
            m.put("beansBase", String.valueOf(r[2]));
            m.put("payDesc", r[2] + " coins");
            m.put("leftTag", r[4]);
            m.put("rightTag", r[3].equals(0) ? "-2" : String.valueOf(r[3]));
            m.put("repeat", "1");
            rechargeOptions.add(m);
        }
        // ids and targetType as the task screen reads them: "D01" opens the sign-in dialog;
        // targetType 2 sends the user to main tab 1, any other to tab 0.
        addTask("N01", 1, 1, 0, 1, 20, "Complete your profile");
        addTask("N02", 1, 2, 0, 1, 20, "Bind your phone number");
        addTask("N03", 1, 3, 0, 1, 20, "Upload a photo");
        addTask("N04", 1, 4, 0, 1, 30, "Add a video");
        addTask("D01", 2, 5, 0, 1, 10, "Check in today");
        addTask("D02", 2, 6, 2, 1, 10, "Send a gift");
        addTask("D03", 2, 7, 1, 1, 20, "Finish a call");
        addTask("D04", 2, 8, 1, 3, 10, "Follow 3 people");
    }

    private void addTask(String id, int type, int kind, int targetType, int target, int score, String remark) {
        TaskDef t = new TaskDef();
        t.id = id;
        t.type = type;
        t.kind = kind;
        t.targetType = targetType;
        t.target = target;
        t.score = score;
        t.sort = taskDefs.size() + 1;
        t.remark = remark;
        t.icon = storeImage("task/" + id + ".png", 100 + taskDefs.size() * 20);
        taskDefs.add(t);
    }

    /** Stores a small solid PNG under key and returns its URL. */
    private String storeImage(String key, int hue) {
        Upload u = new Upload();
        u.key = key;
        u.contentType = "image/png";
        u.data = png(hue);
        u.createTime = System.currentTimeMillis();
        uploads.put(key, u);
        return fileUrl(key);
    }

    private static byte[] png(int hue) {
        try {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((hue % 360) / 360f, 0.6f, 0.9f);
            for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    String fileUrl(String key) {
        return base + "files/" + key;
    }

    // =========================================================================================
    // dispatch

    StubServer.Resp dispatch(StubServer.Req req) {
        String path = req.path;
        synchronized (lock) {
            try {
                if (path.startsWith("/app/index/about/")) {
                    return aboutPage(StubServer.decode(path.substring("/app/index/about/".length())));
                }
                if (path.startsWith("/app/")) {
                    return StubServer.Resp.json(api(path.substring(5), req));
                }
                if (path.startsWith("/files/")) {
                    return file(StubServer.decode(path.substring(7)), req);
                }
                if (path.equals("/") || path.startsWith("/mkblk/") || path.startsWith("/bput/") || path.startsWith("/mkfile/")) {
                    if ("GET".equals(req.method) && path.equals("/")) {
                        return StubServer.Resp.text(200, "text/plain; charset=utf-8", "stub server\n");
                    }
                    return qiniu(path, req);
                }
                if (path.startsWith("/im/")) {
                    return StubServer.Resp.json(im(path.substring(4), req));
                }
                if (path.startsWith("/debug/")) {
                    return StubServer.Resp.json(debug(path.substring(7), req));
                }
                if (path.startsWith("/rtc/")) {
                    return StubServer.Resp.json(rtc(path.substring(5), req));
                }
                return StubServer.Resp.json(404, envelope(REFUSED, "no such path: " + path, null));
            } catch (ApiError e) {
                return StubServer.Resp.json(envelope(e.code, e.getMessage(), null));
            }
        }
    }

    static Map<String, Object> envelope(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return envelope(OK, "success", data);
    }

    static ApiError refused(String msg) {
        return new ApiError(REFUSED, msg);
    }

    private Object api(String p, StubServer.Req r) {
        switch (p) {
            // ---- login ----
            case "login/code": return sendCode(r);
            case "login/session": return session(r);
            case "login/bindTel": return bindTel(r);
            case "login/password": return changePassword(r);
            case "login/checkPassword": return checkPassword(r);
            case "login/loginOut": return logout(r);
            case "login/destroyAccount": return destroy(r);
            // ---- configuration, moderation ----
            case "index/index": return ok(configuration(r));
            case "index/ossAuth": return ossAuth(r);
            case "index/feedback": return feedback(r);
            case "index/report": return report(r);
            case "index/addViolation": return violation(r);
            case "index/queryDiscoverTabInfo": return ok(tabs());
            case "index/indexDiscoverData": return discover(r);
            // ---- user ----
            case "user/getUserProfile": return profile(r);
            case "user/getUserData": return userData(r);
            case "user/editUserProfile": return editProfile(r);
            case "user/fullUserProfile": return fullProfile(r);
            case "user/nickName": return nickName(r);
            case "user/setting": return settings(r);
            case "user/updatePush": return updatePush(r);
            case "user/updateLocale": return updateLocale(r);
            case "user/count": return count(r);
            case "user/queryCertificationApply": return certification(r);
            case "user/addCertificationApply": return applyCertification(r);
            case "user/languageCode": return setLanguage(r);
            case "user/getLanguageCode": return getLanguage(r);
            case "user/wallet": return ok(pointInfo(me(r)));
            case "user/score2Diamond": return score2Diamond(r);
            case "user/scoreConsumeList": return scoreList(r);
            case "user/existsInAward": return ok(inAward(me(r)));
            case "user/checkInAward": return checkIn(r);
            // ---- follow, friends, blocks ----
            case "follow/follow": return follow(r);
            case "follow/fansRecord": return fans(r);
            case "follow/followRecord": return following(r);
            case "friends/queryMyfriends": return friends(r);
            case "friends/getFriendRequestList": return friendRequests(r);
            case "friends/addFriendRequest": return addFriend(r);
            case "friends/addFriendReqsponse": return respondFriend(r);
            case "rongCloud/blackUser": return blackList(r);
            case "rongCloud/updateBlackUser": return updateBlack(r);
            case "rongCloud/getToken": return imToken(r, "rong");
            case "rongCloud/getRtm": return imToken(r, "rtm");
            // ---- rooms ----
            case "voice/queryRoomTags": return ok(new ArrayList<>(roomTags));
            case "voice/queryRoomList": return roomList(r);
            case "voice/creatVoiceRoom": return createRoom(r);
            case "voice/joinRoom": return joinRoom(r);
            case "voice/leaveRoom": return leaveRoom(r);
            case "voice/joinSeat": return joinSeat(r);
            case "voice/leaveSeat": return leaveSeat(r);
            case "voice/setRoomStatus": return roomStatus(r);
            case "voice/getRoomAudiences": return audiences(r);
            case "voice/queryBackgroundCoverImg": return coverCollection(r);
            case "voice/shareRoomToUser": return shareRoom(r);
            case "voice/queryShareUserByRoom": return shareCandidates(r);
            // ---- gifts ----
            case "gift/gift": return giftList(r);
            case "gift/present": return present(r);
            // ---- calls ----
            case "call/create": return createCall(r);
            case "call/createFreeCall": return createFreeCall(r);
            case "call/getFreeCallNumber": return freeCallNumber(r);
            case "call/ring": return ring(r);
            case "call/join": return joinCall(r);
            case "call/refreshToken": return refreshCall(r);
            case "call/exit": return exitCall(r);
            case "call/revoke": return revokeCall(r);
            case "call/recordList": return callRecords(r);
            // ---- videos ----
            case "video/profile": return videos(r);
            case "video/asCallVideo": return asCallVideo(r);
            case "video/delete": return deleteVideo(r);
            // ---- translation ----
            case "translate/translateText": return translateText(r);
            case "translate/translateAudio": return translateAudio(r);
            // ---- points, tasks, orders ----
            case "order/report": return pointsReport(r);
            case "task/getTaskList": return taskList(r);
            case "task/getTaskScore": return claimTask(r);
            case "order/bean": return rechargeOptions(r);
            case "order/transactionRecord": return transactions(r);
            case "google/payVerify": return payVerify(r);
            default:
                return envelope(REFUSED, "unknown endpoint: " + p, null);
        }
    }

    /** The about pages (ServerConfig.buildAboutUrl) are HTML shown in the app's WebActivity. */
    StubServer.Resp aboutPage(String type) {
        String title;
        switch (type) {
            case "terms": title = "Terms of Service"; break;
            case "privacy": title = "Privacy Policy"; break;
            case "community": title = "Community Guidelines"; break;
            case "safety": title = "Safety Center"; break;
            default: title = "About";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + title + " of this service.</p></body></html>";
        return StubServer.Resp.text(200, "text/html; charset=utf-8", html);
    }

    // =========================================================================================
    // sessions

    private long now() {
        return System.currentTimeMillis();
    }

    private String today() {
        return LocalDate.now(ZoneOffset.UTC).toString();
    }

    private String newToken() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    /** The signed-in user, or null. */
    User session(StubServer.Req r, boolean required) {
        String token = r.header("token");
        if (token == null || token.isEmpty()) token = r.get("token");
        if (token == null || token.isEmpty()) {
            String auth = r.header("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) token = auth.substring(7).trim();
        }
        User u = null;
        if (token != null && !token.isEmpty()) {
            Integer id = tokens.get(token);
            if (id != null) u = users.get(id);
            String uid = r.header("uid");
            if (u != null && uid != null && !uid.isEmpty() && !uid.equals(String.valueOf(u.id))) u = null;
        }
        if (u != null && u.destroyed) u = null;
        if (u == null && required) {
            throw new ApiError(TOKEN_EXPIRED, "Login expired, please log in again");
        }
        if (u != null) u.lastSeen = now();
        return u;
    }

    User me(StubServer.Req r) {
        return session(r, true);
    }

    User user(String id) {
        if (id == null) return null;
        try {
            User u = users.get(Integer.parseInt(id.trim()));
            return u == null || u.destroyed ? null : u;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    User userOrFail(String id) {
        User u = user(id);
        if (u == null) throw refused("User not found");
        return u;
    }

    private String require(StubServer.Req r, String name) {
        String v = r.get(name);
        if (v == null || v.trim().isEmpty()) throw refused("Missing " + name);
        return v.trim();
    }

    // =========================================================================================
    // login

    private Object sendCode(StubServer.Req r) {
        String account = normalizeAccount(require(r, "account"));
        String actType = r.get("actType", "a");
        Integer owner = accounts.get(account);
        if ("a".equals(actType) && owner != null) throw refused("This phone number is already registered");
        if ("c".equals(actType) && owner == null) throw refused("This phone number is not registered");
        if ("f".equals(actType) && owner != null) {
            User current = session(r, false);
            if (current == null || current.id != owner) throw refused("This phone number is already bound to another account");
        }
        if ("g".equals(actType)) {
            User current = me(r);
            if (!account.equals(current.account)) throw refused("This is not your phone number");
        }
        Code c = new Code();
        c.account = account;
        c.actType = actType;
        c.code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        c.issued = now();
        c.expires = c.issued + 10 * 60 * 1000L;
        codes.put(account + "|" + actType, c);
        codeLog.add(c);
        System.out.println("StubServer: code " + c.code + " for " + account + " (actType " + actType + ")");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("account", account);
        d.put("expireSeconds", 600);
        return ok(d);
    }

    /** The app sends area code, "+", number: "1+5551234". */
    static String normalizeAccount(String account) {
        return account.trim();
    }

    private void useCode(String account, String actType, String code) {
        Code c = codes.get(account + "|" + actType);
        if (c == null || c.used || now() > c.expires || !c.code.equals(code == null ? "" : code.trim())) {
            throw refused("Wrong verification code");
        }
        c.used = true;
    }

    private Object session(StubServer.Req r) {
        String actType = r.get("actType", "b");
        String account = normalizeAccount(r.get("account", ""));
        User u;
        switch (actType) {
            case "a": { // register
                if (account.isEmpty()) throw refused("Missing account");
                if (accounts.containsKey(account)) throw refused("This phone number is already registered");
                String password = require(r, "password");
                if (password.length() < 6) throw refused("The password must have at least 6 characters");
                useCode(account, "a", r.get("code"));
                u = newUser(account, "tel");
                u.password = password;
                break;
            }
            case "b": { // password login
                Integer id = accounts.get(account);
                u = id == null ? null : users.get(id);
                if (u == null || u.destroyed || u.password.isEmpty() || !u.password.equals(r.get("password", ""))) {
                    throw refused("Wrong account or password");
                }
                u.firstLogin = "0";
                break;
            }
            case "c": { // reset password
                Integer id = accounts.get(account);
                u = id == null ? null : users.get(id);
                if (u == null || u.destroyed) throw refused("This phone number is not registered");
                String password = require(r, "newPassword");
                if (password.length() < 6) throw refused("The password must have at least 6 characters");
                useCode(account, "c", r.get("code"));
                u.password = password;
                u.firstLogin = "0";
                break;
            }
            case "d": { // third-party sign-in: account is the provider's user id
                if (account.isEmpty()) throw refused("Missing account");
                String type = r.get("type", "oauth");
                String key = type + ":" + account;
                Integer id = accounts.get(key);
                u = id == null ? null : users.get(id);
                if (u == null || u.destroyed) {
                    u = newUser(key, type);
                    u.oauthType = type;
                    u.nickName = r.get("nickName", "");
                    u.userHeader = r.get("userHeader", "");
                } else {
                    u.firstLogin = "0";
                }
                break;
            }
            default:
                throw refused("Unknown actType " + actType);
        }
        if (r.get("macAddress") != null) u.macAddress = r.get("macAddress");
        // Each sign-in opens a session of its own; earlier sessions stay valid until logout.
        u.token = newToken();
        tokens.put(u.token, u.id);
        u.lastSeen = now();
        return ok(userJson(u, u));
    }

    private User newUser(String account, String loginType) {
        User u = new User();
        u.id = nextUserId++;
        u.account = account;
        int plus = account.indexOf('+');
        if ("tel".equals(loginType) && plus >= 0) {
            u.areaCode = account.substring(0, plus);
            u.phone = account.substring(plus + 1);
        }
        u.loginType = loginType;
        u.createTime = now();
        users.put(u.id, u);
        accounts.put(account, u.id);
        return u;
    }

    private Object bindTel(StubServer.Req r) {
        String account = normalizeAccount(require(r, "userTel"));
        String actType = r.get("actType", "f");
        useCode(account, actType, r.get("authCode"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userTel", account);
        if ("f".equals(actType)) {
            User u = me(r);
            Integer owner = accounts.get(account);
            if (owner != null && owner != u.id) throw refused("This phone number is already bound to another account");
            if (!u.account.isEmpty() && u.account.contains("+")) accounts.remove(u.account);
            u.account = account;
            int plus = account.indexOf('+');
            u.areaCode = plus >= 0 ? account.substring(0, plus) : "";
            u.phone = plus >= 0 ? account.substring(plus + 1) : account;
            accounts.put(account, u.id);
            d.put("bound", true);
        } else {
            d.put("verified", true);
        }
        return ok(d);
    }

    private Object changePassword(StubServer.Req r) {
        User u = me(r);
        String newPassword = require(r, "newPassword");
        if (!u.password.isEmpty() && !u.password.equals(r.get("password", ""))) throw refused("Wrong password");
        if (newPassword.length() < 6) throw refused("The password must have at least 6 characters");
        u.password = newPassword;
        return ok(true);
    }

    private Object checkPassword(StubServer.Req r) {
        User u = me(r);
        if (u.password.isEmpty() || !u.password.equals(r.get("password", ""))) throw refused("Wrong password");
        return ok(true);
    }

    private Object logout(StubServer.Req r) {
        User u = session(r, false);
        if (u != null) {
            String presented = r.header("token") != null ? r.header("token") : r.get("token");
            tokens.remove(presented);
            if (!tokens.containsValue(u.id)) {
                u.token = "";
                imTokens.values().removeIf(id -> id == u.id);
            } else if (u.token.equals(presented)) {
                for (Map.Entry<String, Integer> e : tokens.entrySet()) if (e.getValue() == u.id) u.token = e.getKey();
            }
        }
        return ok(true);
    }

    private Object destroy(StubServer.Req r) {
        User u = me(r);
        tokens.values().removeIf(id -> id == u.id);
        u.token = "";
        u.destroyed = true;
        accounts.values().removeIf(id -> id == u.id);
        imTokens.values().removeIf(id -> id == u.id);
        for (Room room : rooms.values()) removeFromRoom(room, u.id);
        return ok(true);
    }

    private Object imToken(StubServer.Req r, String kind) {
        User u = me(r);
        String t = kind + "_" + u.id + "_" + newToken();
        imTokens.put(t, u.id);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("token", t);
        return ok(d);
    }

    // =========================================================================================
    // users

    String onlineStatus(User u) {
        if (u.disturb == 0) return "0";
        for (Call c : calls.values()) {
            if ("talking".equals(c.status) && (c.from == u.id || c.to == u.id)) return "50";
        }
        if (u.token.isEmpty()) return "10";
        long idle = now() - u.lastSeen;
        if (idle < 2 * 60 * 1000L) return "100";
        if (idle < 30 * 60 * 1000L) return "90";
        return "10";
    }

    boolean isFollowing(int a, int b) {
        LinkedHashMap<Integer, Long> m = follows.get(a);
        return m != null && m.containsKey(b);
    }

    List<Integer> fansOf(int id) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, LinkedHashMap<Integer, Long>> e : follows.entrySet()) {
            if (e.getValue().containsKey(id) && user(String.valueOf(e.getKey())) != null) out.add(e.getKey());
        }
        return out;
    }

    List<Integer> followingOf(int id) {
        List<Integer> out = new ArrayList<>();
        LinkedHashMap<Integer, Long> m = follows.get(id);
        if (m != null) for (Integer k : m.keySet()) if (user(String.valueOf(k)) != null) out.add(k);
        return out;
    }

    Ship shipBetween(int a, int b) {
        Ship found = null;
        for (Ship s : ships) {
            if ((s.from == a && s.to == b) || (s.from == b && s.to == a)) {
                if (found == null || "1".equals(s.status) || s.createTime >= found.createTime && !"1".equals(found.status)) found = s;
            }
        }
        return found;
    }

    boolean areFriends(int a, int b) {
        Ship s = shipBetween(a, b);
        return s != null && "1".equals(s.status);
    }

    List<Integer> friendsOf(int id) {
        List<Integer> out = new ArrayList<>();
        for (Ship s : ships) {
            if (!"1".equals(s.status)) continue;
            int other = s.from == id ? s.to : s.to == id ? s.from : -1;
            if (other > 0 && user(String.valueOf(other)) != null && !out.contains(other)) out.add(other);
        }
        return out;
    }

    boolean blocked(int blocker, int blockedId) {
        LinkedHashMap<Integer, Long> m = blocks.get(blocker);
        return m != null && m.containsKey(blockedId);
    }

    boolean blockedEitherWay(int a, int b) {
        return blocked(a, b) || blocked(b, a);
    }

    Room roomOf(int ownerId) {
        for (Room room : rooms.values()) if (room.ownerId == ownerId) return room;
        return null;
    }

    Room roomJoined(int userId) {
        for (Room room : rooms.values()) if (room.members.containsKey(userId) && "1".equals(room.status)) return room;
        return null;
    }

    Map<String, Object> location(User u) {
        if (!u.hasLocation) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lat", u.lat);
        m.put("lon", u.lng);
        return m;
    }

    /** The User bean as the app parses it; private fields only for the user themself. */
    Map<String, Object> userJson(User u, User viewer) {
        boolean self = viewer != null && viewer.id == u.id;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("nickName", u.nickName);
        m.put("age", u.age);
        m.put("sex", u.sex);
        m.put("playerType", u.playerType);
        m.put("birthday", u.birthday);
        m.put("city", u.city);
        m.put("country", u.country);
        m.put("countryCode", u.countryCode);
        m.put("userHeader", u.userHeader);
        m.put("userImgs", u.userImgs);
        m.put("userSign", u.userSign);
        m.put("status", onlineStatus(u));
        m.put("vip", "0");
        m.put("follow", viewer != null && !self && isFollowing(viewer.id, u.id));
        int fans = fansOf(u.id).size();
        int focus = followingOf(u.id).size();
        int friends = friendsOf(u.id).size();
        m.put("fans_num", fans);
        m.put("newFans_num", self ? newFans(u) : 0);
        m.put("friend_num", friends);
        m.put("follow_num", focus);
        m.put("fansNum", fans);
        m.put("focusNum", focus);
        m.put("showLocal", u.showlocal);
        m.put("showlocal", u.showlocal);
        m.put("lat", u.hasLocation ? u.lat : 0.0);
        m.put("lng", u.hasLocation ? u.lng : 0.0);
        m.put("location", location(u));
        m.put("showNearby", u.showNearby);
        List<Object> vids = new ArrayList<>();
        for (Video v : u.videos) vids.add(videoJson(u, v, viewer));
        m.put("videos", vids);
        m.put("voicePrice", u.voicePrice.isEmpty() ? String.valueOf(voicePrice) : u.voicePrice);
        m.put("callPrice", u.callPrice.isEmpty() ? String.valueOf(videoPrice) : u.callPrice);
        m.put("voiceStatus", "1");
        m.put("callStatus", "1");
        m.put("createTime", u.createTime);
        m.put("isFriend", viewer != null && !self && areFriends(viewer.id, u.id) ? "1" : "0");
        Room joined = roomJoined(u.id);
        if (joined != null) {
            Map<String, Object> jr = new LinkedHashMap<>();
            jr.put("roomId", joined.roomId);
            jr.put("roomCover", joined.roomCover);
            m.put("joinedRoom", jr);
        } else {
            m.put("joinedRoom", null);
        }
        m.put("openFriendValidate", u.openFriendValidate);
        m.put("languageCode", u.languageCode);
        m.put("openPlanetModelStatus", false);
        Room own = roomOf(u.id);
        m.put("myRoomStatus", own == null ? "" : own.status);
        m.put("myRoomId", own == null ? "" : own.roomId);
        if (self) {
            m.put("token", u.token);
            m.put("userMoney", u.userMoney);
            m.put("userMoneyAll", u.userMoneyAll);
            m.put("firstLogin", u.firstLogin);
            m.put("loginType", u.loginType);
            m.put("userTel", u.account.contains("+") ? u.account : "");
            m.put("register", u.firstLogin);
            m.put("validTime", 0L);
            m.put("weekVipExpireTime", "");
            m.put("matchAutoConfirm", false);
            m.put("cps", "");
        }
        return m;
    }

    /** The database UserInfo bean (user/getUserData GET and the suspend getUserProfile). */
    Map<String, Object> userInfoJson(User u, User viewer) {
        Map<String, Object> full = userJson(u, viewer);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("age", String.valueOf(u.age));
        m.put("birthday", u.birthday);
        m.put("callPrice", full.get("callPrice"));
        m.put("callStatus", full.get("callStatus"));
        m.put("city", u.city);
        m.put("countryCode", u.countryCode);
        m.put("fansNum", full.get("fansNum"));
        m.put("friend", full.get("isFriend"));
        m.put("follow", full.get("follow"));
        m.put("languageCode", u.languageCode);
        m.put("location", location(u));
        m.put("nickName", u.nickName);
        m.put("openFriendValidate", u.openFriendValidate);
        m.put("playerType", u.playerType);
        m.put("rate", 0.0);
        m.put("sex", u.sex);
        m.put("showlocal", u.showlocal);
        m.put("status", full.get("status"));
        m.put("userHeader", u.userHeader);
        m.put("userImgs", u.userImgs);
        m.put("userSign", u.userSign);
        m.put("vip", "0");
        m.put("voicePrice", full.get("voicePrice"));
        m.put("voiceStatus", full.get("voiceStatus"));
        return m;
    }

    private int newFans(User u) {
        int n = 0;
        for (Map.Entry<Integer, LinkedHashMap<Integer, Long>> e : follows.entrySet()) {
            Long t = e.getValue().get(u.id);
            if (t != null && t > u.fansSeen && user(String.valueOf(e.getKey())) != null) n++;
        }
        return n;
    }

    private Object profile(StubServer.Req r) {
        User viewer = me(r);
        String id = r.get("userId", String.valueOf(viewer.id));
        User u = userOrFail(id);
        return ok(r.get("asUserInfo") != null ? userInfoJson(u, viewer) : userJson(u, viewer));
    }

    private Object userData(StubServer.Req r) {
        User viewer = me(r);
        if ("GET".equals(r.method) && r.get("userId") == null) return ok(userInfoJson(viewer, viewer));
        User u = userOrFail(r.get("userId", String.valueOf(viewer.id)));
        return ok(userJson(u, viewer));
    }

    private void applyProfileFields(User u, StubServer.Req r) {
        if (r.get("nickName") != null) {
            String n = r.get("nickName").trim();
            if (n.isEmpty()) throw refused("Nickname can't be empty");
            u.nickName = n;
        }
        if (r.get("userHeader") != null) u.userHeader = r.get("userHeader").trim();
        if (r.get("userSign") != null) u.userSign = r.get("userSign");
        if (r.get("sex") != null) u.sex = r.get("sex").trim();
        if (r.get("age") != null && !r.get("age").trim().isEmpty()) u.age = r.getInt("age", u.age);
        if (r.get("birthday") != null) {
            u.birthday = r.get("birthday").trim();
            int fromBirthday = ageFrom(u.birthday);
            if (fromBirthday >= 0) u.age = fromBirthday;
        }
        if (r.get("userImgs") != null) u.userImgs = r.get("userImgs");
        // The editor joins the clips added since the last save with ",".
        for (String url : r.get("addVideo", "").split(",")) {
            url = url.trim();
            if (url.isEmpty()) continue;
            boolean known = false;
            for (Video v : u.videos) if (v.url.equals(url)) known = true;
            if (!known) {
                Video v = new Video();
                v.id = newId();
                v.url = url;
                v.createTime = now();
                u.videos.add(v);
            }
        }
    }

    static int ageFrom(String birthday) {
        try {
            LocalDate b = birthday.contains(",") // the app's "July,14,1985"
                    ? LocalDate.parse(birthday, java.time.format.DateTimeFormatter.ofPattern("MMMM,d,yyyy", Locale.ENGLISH))
                    : LocalDate.parse(birthday.length() > 10 ? birthday.substring(0, 10) : birthday);
            return java.time.Period.between(b, LocalDate.now(ZoneOffset.UTC)).getYears();
        } catch (Exception e) {
            return -1;
        }
    }

    private Object editProfile(StubServer.Req r) {
        User u = me(r);
        applyProfileFields(u, r);
        return ok(userJson(u, u));
    }

    private Object fullProfile(StubServer.Req r) {
        User u = me(r);
        require(r, "nickName");
        applyProfileFields(u, r);
        u.firstLogin = "0";
        return ok(userJson(u, u));
    }

    private Object nickName(StubServer.Req r) {
        User u = me(r);
        u.nickName = require(r, "nickName");
        return ok(userJson(u, u));
    }

    private Object settings(StubServer.Req r) {
        User u = me(r);
        if (r.get("openFriendValidate") != null) u.openFriendValidate = r.getInt("openFriendValidate", u.openFriendValidate);
        if (r.get("disturb") != null) u.disturb = r.getInt("disturb", u.disturb);
        if (r.get("showlocal") != null) u.showlocal = r.get("showlocal");
        if (r.get("showNearby") != null) u.showNearby = r.getInt("showNearby", u.showNearby);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("openFriendValidate", u.openFriendValidate);
        d.put("disturb", u.disturb);
        d.put("showlocal", u.showlocal);
        d.put("showNearby", u.showNearby);
        return ok(d);
    }

    private Object updatePush(StubServer.Req r) {
        User u = me(r);
        if (r.get("type") != null) u.deviceType = r.get("type");
        if (r.get("deviceNum") != null) u.deviceNum = r.get("deviceNum");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("type", u.deviceType);
        d.put("deviceNum", u.deviceNum);
        return ok(d);
    }

    private Object updateLocale(StubServer.Req r) {
        User u = me(r);
        if (r.get("country") != null) u.country = r.get("country");
        if (r.get("countryCode") != null) u.countryCode = r.get("countryCode");
        if (r.get("city") != null) u.city = r.get("city");
        if (r.get("lat") != null && r.get("lng") != null) {
            u.lat = r.getDouble("lat", 0);
            u.lng = r.getDouble("lng", 0);
            u.hasLocation = true;
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("country", u.country);
        d.put("countryCode", u.countryCode);
        d.put("city", u.city);
        d.put("location", location(u));
        return ok(d);
    }

    private Object count(StubServer.Req r) {
        User u = me(r);
        Map<String, Object> d = new LinkedHashMap<>();
        int missed = 0;
        for (Call c : calls.values()) if (c.to == u.id && isMissed(c) && c.createTime > u.missedSeen) missed++;
        int requests = 0;
        for (Ship s : ships) if (s.to == u.id && "0".equals(s.status)) requests++;
        d.put("missCallNum", missed);
        d.put("addFriendRequests", requests);
        d.put("fans", fansOf(u.id).size());
        d.put("newFans", newFans(u));
        d.put("friend", friendsOf(u.id).size());
        d.put("follow", followingOf(u.id).size());
        return ok(d);
    }

    private Object certification(StubServer.Req r) {
        User u = me(r);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("hasApply", u.certApplied);
        d.put("status", u.certStatus);
        return ok(d);
    }

    private Object applyCertification(StubServer.Req r) {
        User u = me(r);
        if (u.certApplied && "0".equals(u.certStatus)) throw refused("Your application is being reviewed");
        u.certApplied = true;
        u.certStatus = "0"; // pending review
        u.certification = new LinkedHashMap<>(r.params);
        u.certification.remove("token");
        return certification(r);
    }

    private Object setLanguage(StubServer.Req r) {
        User u = me(r);
        u.languageCode = r.get("languageCode", u.languageCode);
        return ok(translateJson(u.languageCode, "", ""));
    }

    private Object getLanguage(StubServer.Req r) {
        me(r);
        User u = userOrFail(r.get("userId"));
        return ok(translateJson(u.languageCode, "", ""));
    }

    static Map<String, Object> translateJson(String languageCode, String translated, String source) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("languageCode", languageCode);
        d.put("translatedText", translated);
        d.put("sourceText", source);
        return d;
    }

    // =========================================================================================
    // configuration, uploads, moderation

    private Map<String, Object> configuration(StubServer.Req r) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("validateCallSwitch", "0");
        c.put("violationCallSwitch", "0");
        c.put("validateCallFrequency", "0");
        c.put("videoPrice", videoPrice);
        c.put("voicePrice", voicePrice);
        c.put("update", release(r.header("version")));
        List<String> planet = new ArrayList<>();
        for (Map<String, Object> cover : covers) planet.add((String) cover.get("url"));
        c.put("planetImgUrl", planet);
        Gift timeGift = null;
        for (Gift g : gifts.values()) if ("2".equals(g.type)) timeGift = g;
        if (timeGift != null) {
            Map<String, Object> tg = new LinkedHashMap<>();
            tg.put("type", timeGift.type);
            tg.put("toPayerMoney", String.valueOf(timeGift.money));
            tg.put("toUserMoney", String.valueOf(timeGift.money));
            tg.put("thumbnailUrl", timeGift.thumbnailUrl);
            tg.put("addTime", "60");
            tg.put("giftName", timeGift.giftName);
            tg.put("id", timeGift.id);
            tg.put("url", timeGift.url);
            tg.put("common", timeGift.common);
            c.put("timeGift", tg);
        }
        Map<String, Object> first = rechargeOptions.get(0);
        Map<String, Object> stim = new LinkedHashMap<>();
        stim.put("payMoney", first.get("payMoney"));
        stim.put("getBeans", first.get("getBeans"));
        stim.put("payDesc", first.get("payDesc"));
        c.put("stimulateCall", stim);
        Map<String, Object> mon = new LinkedHashMap<>();
        mon.put("screenTime", "10");
        c.put("callMonitor", mon);
        c.put("appFirstStartContent", "");
        c.put("matchNumSetNoClick", 5);
        return c;
    }

    /**
     * The latest release (set through /debug/release) against the version the app sends in its
     * "version" header: status "1" offers it, "2" forces it, "0" when the app is not older.
     */
    private Map<String, Object> release(String appVersion) {
        if (releaseVersion == null) return null;
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("version", releaseVersion);
        u.put("status", newer(releaseVersion, appVersion == null ? "0" : appVersion) ? (releaseForced ? "2" : "1") : "0");
        u.put("appDesc", releaseDesc);
        u.put("downloadHref", base + "files/release.apk");
        return u;
    }

    private static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? leadingNumber(x[i]) : 0;
            int q = i < y.length ? leadingNumber(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    private static int leadingNumber(String part) {
        String digits = part.trim().replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** An upload token in the storage's own form: access key, signature, Base64 policy. */
    private Object ossAuth(StubServer.Req r) {
        User u = me(r);
        String bucket = r.get("bucket", "a");
        long deadline = now() / 1000 + 3600;
        String policy = "{\"scope\":\"stub-" + bucket + "\",\"deadline\":" + deadline + ",\"uid\":" + u.id + "}";
        String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        // In a Qiniu upload token the middle part is the HMAC-SHA1 signature of the encoded policy
        // under the account's secret key. Here it is random bytes, and a token counts as valid
        // only through its entry in uploadTokens, not through any signature.
        String token = "stub:" + newToken() + ":" + encoded;
        uploadTokens.put(token, deadline * 1000);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("url", base + "files/");
        d.put("token", token);
        return ok(d);
    }

    private Object feedback(StubServer.Req r) {
        User u = me(r);
        String content = r.get("content", "").trim();
        if (content.isEmpty()) throw refused("Please describe the problem");
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", newId());
        f.put("userId", u.id);
        f.put("content", content);
        f.put("imgs", r.get("imgs", ""));
        f.put("contact", r.get("contact", ""));
        f.put("createTime", now());
        feedback.add(f);
        return ok(f);
    }

    private Object report(StubServer.Req r) {
        User u = me(r);
        User target = userOrFail(r.get("userId"));
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", newId());
        f.put("userId", u.id);
        f.put("reportedUserId", target.id);
        f.put("type", r.get("type", ""));
        f.put("detail", r.get("detail", ""));
        f.put("imgs", r.get("imgs", ""));
        f.put("reportFrom", r.get("reportFrom", ""));
        f.put("createTime", now());
        reports.add(f);
        return ok(f);
    }

    private Object violation(StubServer.Req r) {
        User u = me(r);
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", newId());
        f.put("userId", u.id);
        f.put("violationUserId", r.get("violationUserId", ""));
        f.put("imgUrls", r.get("imgUrls", ""));
        f.put("callId", r.get("callId"));
        f.put("createTime", now());
        violations.add(f);
        return ok(f);
    }

    // =========================================================================================
    // discover

    private List<Object> tabs() {
        List<Object> out = new ArrayList<>();
        String[][] t = {{"110", "New"}, {"111", "Nearby"}, {"112", "Online"}, {"113", "Popular"}};
        for (String[] row : t) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("tabId", Integer.parseInt(row[0]));
            m.put("tabName", row[1]);
            out.add(m);
        }
        return out;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private Object discover(StubServer.Req r) {
        User viewer = me(r);
        int tab = r.getInt("tabId", 110);
        String sex = r.get("sex");
        double lat = r.getDouble("lat", viewer.hasLocation ? viewer.lat : Double.NaN);
        double lng = r.getDouble("lng", viewer.hasLocation ? viewer.lng : Double.NaN);
        if (r.get("lat") != null && r.get("lng") != null) {
            viewer.lat = lat;
            viewer.lng = lng;
            viewer.hasLocation = true;
        }
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.destroyed || u.id == viewer.id || u.nickName.isEmpty()) continue;
            if (blockedEitherWay(viewer.id, u.id)) continue;
            if (sex != null && !sex.isEmpty() && !sex.equals(u.sex)) continue;
            if (tab == 111 && (u.showNearby == 0 || !u.hasLocation)) continue;
            if (tab == 112 && !("100".equals(onlineStatus(u)) || "90".equals(onlineStatus(u)))) continue;
            list.add(u);
        }
        final double fLat = lat;
        final double fLng = lng;
        if (tab == 111 && !Double.isNaN(fLat) && !Double.isNaN(fLng)) {
            list.sort(Comparator.comparingDouble(u -> distanceKm(fLat, fLng, u.lat, u.lng)));
        } else if (tab == 113) {
            list.sort(Comparator.comparingInt((User u) -> fansOf(u.id).size()).reversed());
        } else if (tab == 112) {
            list.sort(Comparator.comparingLong((User u) -> u.lastSeen).reversed());
        } else {
            list.sort(Comparator.comparingLong((User u) -> u.createTime).reversed());
        }
        List<Object> out = new ArrayList<>();
        for (User u : page(list, r)) out.add(nearJson(u, viewer));
        return ok(out);
    }

    Map<String, Object> nearJson(User u, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", String.valueOf(u.id));
        m.put("status", onlineStatus(u));
        m.put("nick", u.nickName);
        m.put("headerUrl", u.userHeader);
        m.put("userType", u.playerType);
        m.put("city", u.city);
        m.put("countryCode", u.countryCode);
        m.put("country", u.country);
        m.put("showLocal", u.showlocal);
        m.put("sex", u.sex);
        m.put("video", callVideoUrl(u));
        m.put("age", String.valueOf(u.age));
        m.put("languageCode", u.languageCode);
        m.put("signContent", u.userSign);
        m.put("location", location(u));
        m.put("follow", isFollowing(viewer.id, u.id));
        return m;
    }

    String callVideoUrl(User u) {
        for (Video v : u.videos) if (v.id.equals(u.callVideoId)) return v.url;
        return u.videos.isEmpty() ? "" : u.videos.get(0).url;
    }

    static <T> List<T> page(List<T> all, StubServer.Req r) {
        int pageNum = Math.max(1, r.getInt("pageNum", 1));
        int limit = r.getInt("limitNum", 20);
        if (limit <= 0) limit = 20;
        int from = (pageNum - 1) * limit;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    // =========================================================================================
    // follow, friends, blocks

    private Object follow(StubServer.Req r) {
        User u = me(r);
        User target = userOrFail(r.get("userId"));
        if (target.id == u.id) throw refused("You can't follow yourself");
        boolean want = !"false".equalsIgnoreCase(r.get("follow", "true")) && !"0".equals(r.get("follow"));
        if (want) {
            if (blockedEitherWay(u.id, target.id)) throw refused("You can't follow this user");
            follows.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).putIfAbsent(target.id, now());
        } else {
            LinkedHashMap<Integer, Long> m = follows.get(u.id);
            if (m != null) m.remove(target.id);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("fansNum", fansOf(target.id).size());
        d.put("userId", String.valueOf(target.id));
        d.put("follow", isFollowing(u.id, target.id));
        return ok(d);
    }

    Map<String, Object> followUserJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userSign", u.userSign);
        m.put("userId", u.id);
        m.put("nickName", u.nickName);
        m.put("userHeader", u.userHeader);
        return m;
    }

    private Object fans(StubServer.Req r) {
        User u = me(r);
        List<Integer> ids = fansOf(u.id);
        ids.sort(Comparator.comparingLong((Integer id) -> follows.get(id).get(u.id)).reversed());
        List<Object> out = new ArrayList<>();
        for (Integer id : page(ids, r)) out.add(followUserJson(users.get(id)));
        u.fansSeen = now();
        return ok(out);
    }

    private Object following(StubServer.Req r) {
        User u = me(r);
        List<Integer> ids = followingOf(u.id);
        java.util.Collections.reverse(ids);
        List<Object> out = new ArrayList<>();
        for (Integer id : page(ids, r)) out.add(followUserJson(users.get(id)));
        return ok(out);
    }

    Map<String, Object> friendJson(User other, Ship s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("createTime", s.createTime);
        m.put("location", location(other));
        m.put("userId", other.id);
        m.put("shipId", s.shipId);
        m.put("status", s.status);
        m.put("nickName", other.nickName);
        m.put("userHeader", other.userHeader);
        m.put("userSign", other.userSign);
        m.put("sex", other.sex);
        m.put("age", String.valueOf(other.age));
        m.put("city", other.city);
        m.put("showLocal", other.showlocal);
        return m;
    }

    private Object friends(StubServer.Req r) {
        User u = me(r);
        List<Object> all = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        for (int i = ships.size() - 1; i >= 0; i--) {
            Ship s = ships.get(i);
            if (!"1".equals(s.status)) continue;
            int other = s.from == u.id ? s.to : s.to == u.id ? s.from : -1;
            User o = other > 0 ? user(String.valueOf(other)) : null;
            if (o != null && seen.add(other)) all.add(friendJson(o, s));
        }
        return ok(page(all, r));
    }

    private Object friendRequests(StubServer.Req r) {
        User u = me(r);
        List<Object> all = new ArrayList<>();
        for (int i = ships.size() - 1; i >= 0; i--) {
            Ship s = ships.get(i);
            if (s.to != u.id) continue;
            User o = user(String.valueOf(s.from));
            if (o != null && !blocked(u.id, o.id)) all.add(friendJson(o, s));
        }
        return ok(page(all, r));
    }

    private Object addFriend(StubServer.Req r) {
        User u = me(r);
        User target = userOrFail(r.get("userId"));
        if (target.id == u.id) throw refused("You can't add yourself");
        if (blockedEitherWay(u.id, target.id)) throw refused("You can't add this user");
        Ship existing = shipBetween(u.id, target.id);
        if (existing != null && "1".equals(existing.status)) return ok("1");
        // The other side asked first: this completes the friendship.
        if (existing != null && "0".equals(existing.status) && existing.from == target.id) {
            existing.status = "1";
            notifyFriend(target.id, u.id, "1");
            return ok("1");
        }
        Ship s = existing != null && existing.from == u.id && "0".equals(existing.status) ? existing : new Ship();
        if (s != existing) {
            s.shipId = newId();
            s.from = u.id;
            s.to = target.id;
            ships.add(s);
        }
        s.createTime = now();
        s.status = target.openFriendValidate == 1 ? "0" : "1";
        notifyFriend(target.id, u.id, s.status);
        return ok(s.status);
    }

    private void notifyFriend(int to, int from, String status) {
        JsonObject p = new JsonObject();
        p.addProperty("messageType", "friendsStatus");
        p.addProperty("friend", status);
        p.addProperty("userId", String.valueOf(from));
        post(SYSTEM_USER, to, null, "friendsStatus", p.toString());
    }

    private Object respondFriend(StubServer.Req r) {
        User u = me(r);
        String shipId = require(r, "shipId");
        String status = require(r, "status");
        if (!"1".equals(status) && !"2".equals(status)) throw refused("Unknown status " + status);
        Ship s = null;
        for (Ship x : ships) if (x.shipId.equals(shipId)) s = x;
        if (s == null || s.to != u.id) throw refused("Friend request not found");
        if (!"0".equals(s.status)) throw refused("This request has been handled");
        s.status = status;
        notifyFriend(s.from, u.id, status);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("shipId", s.shipId);
        d.put("status", s.status);
        return ok(d);
    }

    private Object blackList(StubServer.Req r) {
        User u = me(r);
        List<Object> all = new ArrayList<>();
        LinkedHashMap<Integer, Long> m = blocks.get(u.id);
        if (m != null) {
            List<Map.Entry<Integer, Long>> entries = new ArrayList<>(m.entrySet());
            java.util.Collections.reverse(entries);
            for (Map.Entry<Integer, Long> e : entries) {
                User o = user(String.valueOf(e.getKey()));
                if (o == null) continue;
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("createTime", e.getValue());
                b.put("userId", o.id);
                b.put("userSign", o.userSign);
                b.put("nickName", o.nickName);
                b.put("userHeader", o.userHeader);
                all.add(b);
            }
        }
        return ok(page(all, r));
    }

    private Object updateBlack(StubServer.Req r) {
        User u = me(r);
        String type = r.get("type", "1");
        List<String> done = new ArrayList<>();
        for (String id : require(r, "userIds").split(",")) {
            User o = user(id);
            if (o == null || o.id == u.id) continue;
            if ("1".equals(type)) {
                blocks.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).putIfAbsent(o.id, now());
                LinkedHashMap<Integer, Long> f = follows.get(u.id);
                if (f != null) f.remove(o.id);
                f = follows.get(o.id);
                if (f != null) f.remove(u.id);
            } else {
                LinkedHashMap<Integer, Long> m = blocks.get(u.id);
                if (m != null) m.remove(o.id);
            }
            done.add(String.valueOf(o.id));
        }
        if (done.isEmpty()) throw refused("User not found");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userIds", String.join(",", done));
        d.put("type", type);
        return ok(d);
    }

    // =========================================================================================
    // rooms

    private Room roomOrFail(String roomId) {
        Room room = roomId == null ? null : rooms.get(roomId.trim());
        if (room == null) throw refused("Room not found");
        return room;
    }

    Map<String, Object> roomJson(Room room, User viewer) {
        User owner = users.get(room.ownerId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hot", (long) room.members.size());
        m.put("roomId", room.roomId);
        m.put("userId", room.ownerId);
        m.put("nickName", owner == null ? "" : owner.nickName);
        m.put("roomName", room.roomName);
        m.put("roomTag", room.roomTag);
        m.put("roomCover", room.roomCover);
        m.put("roomBackground", room.roomBackground);
        m.put("token", viewer == null ? "" : "rtc_" + room.roomId + "_" + viewer.id);
        m.put("status", room.status);
        m.put("userMoney", viewer == null ? 0 : viewer.userMoney);
        return m;
    }

    private Object roomList(StubServer.Req r) {
        User u = me(r);
        String tag = r.get("roomTag", "");
        List<Room> list = new ArrayList<>();
        for (Room room : rooms.values()) {
            if (!"1".equals(room.status)) continue;
            if (!tag.isEmpty() && !"0".equals(tag) && !"all".equalsIgnoreCase(tag) && !tag.equals(room.roomTag)) continue;
            if (blockedEitherWay(u.id, room.ownerId)) continue;
            list.add(room);
        }
        list.sort(Comparator.comparingInt((Room x) -> x.members.size()).reversed()
                .thenComparing(Comparator.comparingLong((Room x) -> x.createTime).reversed()));
        List<Object> out = new ArrayList<>();
        for (Room room : page(list, r)) out.add(roomJson(room, u));
        return ok(out);
    }

    private Object createRoom(StubServer.Req r) {
        User u = me(r);
        String name = require(r, "roomName");
        Room room = roomOf(u.id);
        if (room == null) {
            room = new Room();
            room.roomId = String.valueOf(10000 + rooms.size() + 1);
            room.ownerId = u.id;
            room.createTime = now();
            rooms.put(room.roomId, room);
        }
        room.roomName = name;
        room.roomCover = r.get("roomCover", room.roomCover);
        room.roomBackground = r.get("roomBackground", room.roomBackground);
        room.roomTag = r.get("roomTag", room.roomTag);
        room.status = "1";
        for (Room other : rooms.values()) if (other != room) removeFromRoom(other, u.id);
        room.members.putIfAbsent(u.id, now());
        sitDown(room, u.id, 0);
        return ok(roomJson(room, u));
    }

    private void sitDown(Room room, int userId, int seat) {
        for (int i = 0; i < room.seats.length; i++) if (room.seats[i] != null && room.seats[i] == userId) room.seats[i] = null;
        room.seats[seat] = userId;
    }

    private void removeFromRoom(Room room, int userId) {
        room.members.remove(userId);
        for (int i = 0; i < room.seats.length; i++) if (room.seats[i] != null && room.seats[i] == userId) room.seats[i] = null;
    }

    private Object joinRoom(StubServer.Req r) {
        User u = me(r);
        Room room = roomOrFail(r.get("roomId"));
        if (!"1".equals(room.status) && room.ownerId != u.id) throw refused("This room is closed");
        if (blocked(room.ownerId, u.id)) throw refused("You can't enter this room");
        for (Room other : rooms.values()) if (other != room) removeFromRoom(other, u.id);
        room.members.putIfAbsent(u.id, now());
        if (room.ownerId == u.id) {
            room.status = "1";
            sitDown(room, u.id, 0);
        }
        post(u.id, 0, "room:" + room.roomId, "memberJoined", "{\"userId\":\"" + u.id + "\"}");
        return ok(roomJson(room, u));
    }

    private Object leaveRoom(StubServer.Req r) {
        User u = me(r);
        Room room = roomOrFail(r.get("roomId"));
        removeFromRoom(room, u.id);
        post(u.id, 0, "room:" + room.roomId, "memberLeft", "{\"userId\":\"" + u.id + "\"}");
        return ok(roomJson(room, u));
    }

    private Object joinSeat(StubServer.Req r) {
        User u = me(r);
        Room room = roomOrFail(r.get("roomId"));
        int seat = r.getInt("seatId", -1);
        if (seat < 0 || seat >= room.seats.length) throw refused("No such seat");
        if (seat == 0 && room.ownerId != u.id) throw refused("This seat is the host's");
        if (!room.members.containsKey(u.id)) throw refused("Join the room first");
        if (room.seats[seat] != null && room.seats[seat] != u.id) throw refused("This seat is taken");
        sitDown(room, u.id, seat);
        post(u.id, 0, "room:" + room.roomId, "seatChanged", "{\"userId\":\"" + u.id + "\",\"seatId\":" + seat + "}");
        return ok(roomJson(room, u));
    }

    private Object leaveSeat(StubServer.Req r) {
        User u = me(r);
        Room room = roomOrFail(r.get("roomId"));
        int seat = r.getInt("seatId", -1);
        if (seat < 0 || seat >= room.seats.length) throw refused("No such seat");
        Integer sitting = room.seats[seat];
        if (sitting == null) throw refused("This seat is empty");
        if (sitting != u.id && room.ownerId != u.id) throw refused("Only the host can move others");
        room.seats[seat] = null;
        post(u.id, 0, "room:" + room.roomId, "seatChanged", "{\"userId\":\"" + sitting + "\",\"seatId\":-1}");
        return ok(roomJson(room, u));
    }

    private Object roomStatus(StubServer.Req r) {
        User u = me(r);
        Room room = r.get("roomId") == null ? roomOf(u.id) : roomOrFail(r.get("roomId"));
        if (room == null) throw refused("Room not found");
        if (room.ownerId != u.id) throw refused("Only the host can do this");
        String status = r.get("status", room.status);
        if (!"0".equals(status) && !"1".equals(status)) throw refused("Unknown status " + status);
        room.status = status;
        if ("0".equals(status)) {
            room.members.clear();
            java.util.Arrays.fill(room.seats, null);
        } else {
            room.members.putIfAbsent(u.id, now());
            sitDown(room, u.id, 0);
        }
        post(u.id, 0, "room:" + room.roomId, "roomStatus", "{\"status\":\"" + status + "\"}");
        return ok(roomJson(room, u));
    }

    Map<String, Object> roomUserJson(Room room, User o, Integer seat) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("status", seat == null ? "" : String.valueOf(seat));
        m.put("nickName", o.nickName);
        m.put("userHeader", o.userHeader);
        m.put("playerType", o.playerType);
        m.put("countryCode", o.countryCode);
        m.put("audiencesTime", room.members.getOrDefault(o.id, 0L));
        m.put("country", o.country);
        m.put("sex", o.sex);
        m.put("languageCode", o.languageCode);
        m.put("userSign", o.userSign);
        m.put("age", o.age);
        m.put("audiencesType", o.id == room.ownerId ? 1 : 0);
        m.put("city", o.city);
        m.put("lat", o.hasLocation ? o.lat : 0.0);
        m.put("lon", o.hasLocation ? o.lng : 0.0);
        m.put("showLocal", o.showlocal);
        return m;
    }

    private Object audiences(StubServer.Req r) {
        me(r);
        Room room = roomOrFail(r.get("roomId"));
        List<Object> on = new ArrayList<>();
        for (int i = 0; i < room.seats.length; i++) {
            if (room.seats[i] != null && users.get(room.seats[i]) != null) on.add(roomUserJson(room, users.get(room.seats[i]), i));
        }
        List<Object> off = new ArrayList<>();
        for (Integer id : room.members.keySet()) {
            boolean seated = false;
            for (Integer s : room.seats) if (s != null && s.equals(id)) seated = true;
            if (!seated && users.get(id) != null) off.add(roomUserJson(room, users.get(id), null));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("onSeat", on);
        d.put("offSeat", page(off, r));
        return ok(d);
    }

    private Object coverCollection(StubServer.Req r) {
        me(r);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("backgroundImgs", page(covers, r));
        d.put("roomTags", new ArrayList<>(roomTags));
        return ok(d);
    }

    private Object shareRoom(StubServer.Req r) {
        User u = me(r);
        Room room = roomOrFail(r.get("roomId"));
        User target = userOrFail(r.get("userId"));
        if (blockedEitherWay(u.id, target.id)) throw refused("You can't share with this user");
        room.shares.put(target.id, now());
        post(u.id, target.id, null, "roomShare", "{\"roomId\":\"" + room.roomId + "\",\"userId\":\"" + u.id + "\"}");
        User owner = users.get(room.ownerId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("createTime", room.shares.get(target.id));
        m.put("hot", (long) room.members.size());
        m.put("id", target.id);
        m.put("roomId", room.roomId);
        m.put("userId", room.ownerId);
        m.put("nickName", owner == null ? "" : owner.nickName);
        m.put("roomName", room.roomName);
        m.put("roomCover", room.roomCover);
        m.put("roomBackground", room.roomBackground);
        m.put("status", room.status);
        return ok(m);
    }

    private Object shareCandidates(StubServer.Req r) {
        User u = me(r);
        Room room = roomOrFail(r.get("roomId"));
        int dataType = r.getInt("dataType", 0);
        LinkedHashSet<Integer> ids = new LinkedHashSet<>();
        if (dataType == 1) ids.addAll(fansOf(u.id));
        else if (dataType == 2) ids.addAll(followingOf(u.id));
        else {
            ids.addAll(friendsOf(u.id));
            if (dataType != 0) ids.addAll(followingOf(u.id));
        }
        List<Object> out = new ArrayList<>();
        for (Integer id : ids) {
            User o = users.get(id);
            if (o == null || o.destroyed || blockedEitherWay(u.id, id)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userId", o.id);
            m.put("nick", o.nickName);
            m.put("headerUrl", o.userHeader);
            m.put("userType", o.playerType);
            m.put("city", o.city);
            m.put("status", Integer.parseInt(onlineStatus(o)));
            m.put("location", location(o));
            m.put("countryCode", o.countryCode);
            m.put("country", o.country);
            m.put("showLocal", o.showlocal);
            m.put("roomShareStatus", room.shares.containsKey(o.id));
            m.put("sex", o.sex);
            m.put("age", String.valueOf(o.age));
            m.put("languageCode", o.languageCode);
            m.put("signContent", o.userSign);
            out.add(m);
        }
        return ok(page(out, r));
    }

    // =========================================================================================
    // gifts, coins, points

    Map<String, Object> giftJson(Gift g, int num) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("giftName", g.giftName);
        m.put("id", g.id);
        m.put("money", g.money);
        m.put("num", num);
        m.put("thumbnailUrl", g.thumbnailUrl);
        m.put("type", g.type);
        m.put("url", g.url);
        m.put("common", g.common);
        return m;
    }

    private Object giftList(StubServer.Req r) {
        me(r);
        String type = r.get("type");
        List<Object> out = new ArrayList<>();
        for (Gift g : gifts.values()) {
            if (type != null && !type.isEmpty() && !type.equals(g.type)) continue;
            if (type == null && !"1".equals(g.type)) continue;
            out.add(giftJson(g, 0));
        }
        return ok(out);
    }

    void coins(User u, int change, int other, String type, String desc) {
        u.userMoney += change;
        if (change > 0) u.userMoneyAll += change;
        Txn t = new Txn();
        t.id = newId();
        t.userId = u.id;
        t.userId2 = other;
        t.changeBeans = change;
        t.type = type;
        t.typeDesc = desc;
        t.remarks = desc;
        t.createTime = now();
        txns.add(t);
    }

    void score(User u, int change, int other, int category, String desc) {
        u.userScore += change;
        if (change > 0) u.userScoreAll += change;
        PointRec p = new PointRec();
        p.id = newId();
        p.userId = u.id;
        p.userId2 = other;
        p.changeScore = change;
        p.category = category;
        p.typeDesc = desc;
        p.createTime = now();
        points.add(p);
    }

    private int minGiftPrice() {
        int min = Integer.MAX_VALUE;
        for (Gift g : gifts.values()) min = Math.min(min, g.money);
        return min == Integer.MAX_VALUE ? 0 : min;
    }

    private Object present(StubServer.Req r) {
        User u = me(r);
        Gift g = gifts.get(r.getInt("giftId", -1));
        if (g == null) throw refused("Gift not found");
        int num = Math.max(1, r.getInt("presentNum", 1));
        String type = r.get("type", "");
        String channel = r.get("channelName");
        List<User> to = new ArrayList<>();
        String ids = r.get("userIds");
        if ((ids == null || ids.isEmpty()) && channel != null && calls.containsKey(channel)) {
            Call c = calls.get(channel);
            ids = String.valueOf(c.from == u.id ? c.to : c.from);
        }
        if (ids == null || ids.isEmpty()) throw refused("Choose who gets the gift");
        for (String id : ids.split(",")) {
            User o = user(id);
            if (o != null && o.id != u.id && !to.contains(o)) to.add(o);
        }
        if (to.isEmpty()) throw refused("User not found");
        int cost = g.money * num * to.size();
        if (u.userMoney < cost) {
            throw new ApiError(NO_COINS, "Not enough coins, please recharge");
        }
        coins(u, -cost, to.size() == 1 ? to.get(0).id : 0, "gift", "Sent " + num + " x " + g.giftName);
        for (User o : to) {
            score(o, g.money * num, u.id, 1, "Received " + num + " x " + g.giftName);
            post(u.id, o.id, channel, "gift", "{\"giftId\":" + g.id + ",\"presentNum\":" + num + ",\"type\":\"" + type + "\"}");
        }
        if (channel != null) {
            Call c = calls.get(channel);
            if (c != null) c.giftMoney += cost;
            Room room = rooms.get(channel);
            if (room != null) room.giftMoney += cost;
        }
        u.claimed.add("gift@" + today());
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("time", (int) (now() / 1000));
        d.put("userMoney", u.userMoney);
        Call c = channel == null ? null : calls.get(channel);
        d.put("token", c != null ? "rtc_" + c.channel + "_" + u.id : "");
        d.put("gift", giftJson(g, num));
        d.put("balanceEnough", u.userMoney >= minGiftPrice() ? "1" : "0");
        return ok(d);
    }

    Map<String, Object> walletJson(User u) {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("id", u.id);
        w.put("userMoney", u.userMoney);
        w.put("userMoneyAll", u.userMoneyAll);
        w.put("userScore", u.userScore);
        w.put("userScoreAll", u.userScoreAll);
        return w;
    }

    Map<String, Object> pointInfo(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("score2DiamondRatio", String.valueOf(score2DiamondPercent / 100.0));
        m.put("score2DiamondRemark", "100 points = " + score2DiamondPercent + " coins");
        m.put("minScore2Diamond", minScore2Diamond);
        m.put("maxScore2Diamond", u.userScore);
        m.put("maxGetDiamond", u.userScore * score2DiamondPercent / 100);
        m.put("wallet", walletJson(u));
        return m;
    }

    private Object score2Diamond(StubServer.Req r) {
        User u = me(r);
        int s = r.getInt("score", 0);
        if (s < minScore2Diamond) throw refused("Exchange at least " + minScore2Diamond + " points");
        if (s > u.userScore) throw refused("Not enough points");
        int got = s * score2DiamondPercent / 100;
        score(u, -s, 0, 5, "Exchanged for " + got + " coins");
        coins(u, got, 0, "exchange", "Exchanged " + s + " points");
        return ok(pointInfo(u));
    }

    private Object scoreList(StubServer.Req r) {
        User u = me(r);
        List<Object> out = new ArrayList<>();
        for (int i = points.size() - 1; i >= 0; i--) {
            PointRec p = points.get(i);
            if (p.userId != u.id) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("typeDesc", p.typeDesc);
            m.put("createTime", p.createTime);
            m.put("userId", p.userId);
            m.put("userId2", p.userId2);
            m.put("changeScore", p.changeScore);
            out.add(m);
        }
        return ok(page(out, r));
    }

    private Object pointsReport(StubServer.Req r) {
        User u = me(r);
        long dayStart = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        long weekStart = dayStart - 6 * 24 * 3600 * 1000L;
        String[] names = {"", "Gifts", "Calls", "Tasks", "Check-in", "Exchange"};
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("today", reportRows(u, dayStart, names));
        d.put("week", reportRows(u, weekStart, names));
        return ok(d);
    }

    private List<Object> reportRows(User u, long since, String[] names) {
        TreeMap<Integer, Integer> sums = new TreeMap<>();
        for (PointRec p : points) {
            if (p.userId == u.id && p.createTime >= since && p.changeScore > 0) sums.merge(p.category, p.changeScore, Integer::sum);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : sums.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("message", names[e.getKey()]);
            m.put("num", e.getValue());
            m.put("type", e.getKey());
            m.put("img", String.valueOf(e.getKey()));
            out.add(m);
        }
        return out;
    }

    // ---- check-in and tasks ----

    private int consecutiveDays(User u) {
        int n = 0;
        LocalDate d = LocalDate.now(ZoneOffset.UTC);
        if (!u.checkIns.contains(d.toString())) d = d.minusDays(1);
        while (u.checkIns.contains(d.toString())) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    Map<String, Object> inAward(User u) {
        boolean done = u.checkIns.contains(today());
        int streak = consecutiveDays(u);
        int index = done ? (streak - 1) % checkInScores.length : streak % checkInScores.length;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("exists", done);
        m.put("score", checkInScores[Math.max(0, index)]);
        m.put("signDayNum", streak == 0 ? 0 : ((streak - 1) % checkInScores.length) + 1);
        List<Integer> s = new ArrayList<>();
        for (int v : checkInScores) s.add(v);
        m.put("scores", s);
        return m;
    }

    private Object checkIn(StubServer.Req r) {
        User u = me(r);
        if (u.checkIns.contains(today())) throw refused("You have already checked in today");
        int index = consecutiveDays(u) % checkInScores.length;
        u.checkIns.add(today());
        score(u, checkInScores[index], 0, 4, "Daily check-in");
        return ok(inAward(u));
    }

    private int progress(User u, TaskDef t) {
        String day = today();
        long dayStart = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
        switch (t.kind) {
            case 1: return !u.nickName.isEmpty() && !u.userHeader.isEmpty() && !"-1".equals(u.sex) ? 1 : 0;
            case 2: return u.account.contains("+") ? 1 : 0;
            case 3: return u.userImgs.trim().isEmpty() ? 0 : 1;
            case 4: return u.videos.isEmpty() ? 0 : 1;
            case 5: return u.checkIns.contains(day) ? 1 : 0;
            case 6: return u.claimed.contains("gift@" + day) ? 1 : 0;
            case 7: {
                int n = 0;
                for (Call c : calls.values()) if ((c.from == u.id || c.to == u.id) && c.seconds > 0 && c.endTime >= dayStart) n++;
                return n;
            }
            case 8: {
                int n = 0;
                LinkedHashMap<Integer, Long> m = follows.get(u.id);
                if (m != null) for (Long time : m.values()) if (time >= dayStart) n++;
                return n;
            }
            default: return 0;
        }
    }

    private String claimKey(TaskDef t) {
        return t.type == 2 ? t.id + "@" + today() : t.id;
    }

    private Map<String, Object> taskJson(User u, TaskDef t) {
        int n = Math.min(progress(u, t), t.target);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("score", t.score);
        m.put("type", t.type);
        m.put("targetType", t.targetType);
        m.put("denominator", t.target);
        m.put("numerator", n);
        // 1 under way, 2 done and its points waiting (the app then calls task/getTaskScore), 3 claimed
        m.put("status", u.claimed.contains(claimKey(t)) ? 3 : n >= t.target ? 2 : 1);
        m.put("icon", t.icon);
        m.put("sort", t.sort);
        m.put("remark", t.remark);
        m.put("showProgress", t.target > 1);
        return m;
    }

    private Object taskList(StubServer.Req r) {
        User u = me(r);
        if (r.get("languageCode") != null && u.languageCode.isEmpty()) u.languageCode = r.get("languageCode");
        List<Object> newcomer = new ArrayList<>();
        List<Object> daily = new ArrayList<>();
        for (TaskDef t : taskDefs) (t.type == 1 ? newcomer : daily).add(taskJson(u, t));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("newComerTask", newcomer);
        d.put("dailyTask", daily);
        return ok(d);
    }

    private Object claimTask(StubServer.Req r) {
        User u = me(r);
        String id = require(r, "taskId");
        TaskDef t = null;
        for (TaskDef x : taskDefs) if (x.id.equals(id)) t = x;
        if (t == null) throw refused("Task not found");
        if (u.claimed.contains(claimKey(t))) throw refused("Reward already claimed");
        if (progress(u, t) < t.target) throw refused("Task not finished yet");
        u.claimed.add(claimKey(t));
        score(u, t.score, 0, 3, t.remark);
        return ok(taskJson(u, t));
    }

    // ---- orders ----

    private Object rechargeOptions(StubServer.Req r) {
        User u = me(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : rechargeOptions) {
            Map<String, Object> m = new LinkedHashMap<>(o);
            m.put("userMoney", u.userMoney);
            out.add(m);
        }
        return ok(out);
    }

    private Object transactions(StubServer.Req r) {
        User u = me(r);
        String type = r.get("type", "a");
        List<Object> out = new ArrayList<>();
        for (int i = txns.size() - 1; i >= 0; i--) {
            Txn t = txns.get(i);
            if (t.userId != u.id) continue;
            if ("b".equals(type) && t.changeBeans < 0) continue;
            if ("c".equals(type) && t.changeBeans > 0) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", t.id);
            m.put("changeBeans", t.changeBeans);
            m.put("userId", t.userId);
            m.put("userId2", t.userId2);
            m.put("type", t.type);
            m.put("typeDesc", t.typeDesc);
            m.put("remarks", t.remarks);
            m.put("createTime", t.createTime);
            out.add(m);
        }
        return ok(page(out, r));
    }

    /**
     * A store purchase sent for crediting. The store's signature can't be checked here, so the
     * order is verified from what was sent: the signed purchase (signedData, the store's JSON) must
     * be of this app (its packageName the one sent), purchased (purchaseState 0), with an order id
     * and token, and for one of the offers (productId = the offer's payDesc). Each store order
     * credits its offer's coins once; sent again it answers repeat "y" and credits nothing.
     */
    private Object payVerify(StubServer.Req r) {
        User u = me(r);
        JsonObject o;
        try {
            JsonElement el = JsonParser.parseString(r.get("signedData", ""));
            o = el.isJsonObject() ? el.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            o = null;
        }
        String orderId = o == null || !o.has("orderId") ? "" : o.get("orderId").getAsString();
        String token = o == null || !o.has("purchaseToken") ? "" : o.get("purchaseToken").getAsString();
        String productId = o == null || !o.has("productId") ? "" : o.get("productId").getAsString();
        Map<String, Object> offer = null;
        for (Map<String, Object> m : rechargeOptions) if (m.get("payDesc").equals(productId)) offer = m;
        if (offer == null || orderId.isEmpty() || token.isEmpty()
                || !r.get("packageName", "").equals(o.has("packageName") ? o.get("packageName").getAsString() : null)
                || !o.has("purchaseState") || o.get("purchaseState").getAsInt() != 0) {
            throw refused("Payment could not be verified");
        }
        Map<String, Object> out = new LinkedHashMap<>(offer);
        for (Map<String, Object> done : payOrders) {
            if (orderId.equals(done.get("orderId"))) {
                out.put("userMoney", u.userMoney);
                out.put("repeat", "y");
                return ok(out);
            }
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", newId());
        order.put("userId", u.id);
        order.put("packageName", r.get("packageName", ""));
        order.put("signedData", r.get("signedData", ""));
        order.put("orderId", orderId);
        order.put("productId", productId);
        order.put("status", "paid");
        order.put("createTime", now());
        payOrders.add(order);
        coins(u, Integer.parseInt((String) offer.get("getBeans")), 0, "recharge", "Recharge " + productId);
        out.put("userMoney", u.userMoney);
        out.put("repeat", "n");
        return ok(out);
    }

    // =========================================================================================
    // calls

    private int priceFor(User callee, String callType) {
        String own = "1".equals(callType) ? callee.voicePrice : callee.callPrice;
        try {
            if (own != null && !own.isEmpty()) return Integer.parseInt(own);
        } catch (NumberFormatException ignored) {
            // fall back to the configured price
        }
        return "1".equals(callType) ? voicePrice : videoPrice;
    }

    private Call callOrFail(String channel, User u) {
        Call c = channel == null ? null : calls.get(channel.trim());
        if (c == null || (c.from != u.id && c.to != u.id)) throw refused("Call not found");
        return c;
    }

    boolean busy(int userId) {
        for (Call c : calls.values()) {
            if (("talking".equals(c.status) || "ringing".equals(c.status)) && (c.from == userId || c.to == userId)) return true;
        }
        return false;
    }

    Map<String, Object> callerJson(User other, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("city", other.city);
        m.put("countryCode", other.countryCode);
        m.put("follow", isFollowing(viewer.id, other.id));
        m.put("friend", areFriends(viewer.id, other.id) ? "1" : "0");
        m.put("nickName", other.nickName);
        m.put("playerType", other.playerType);
        m.put("userHeader", other.userHeader);
        m.put("languageCode", other.languageCode);
        m.put("sex", other.sex);
        m.put("age", String.valueOf(other.age));
        m.put("userId", other.id);
        String video = callVideoUrl(other);
        m.put("callBackground", video.isEmpty() ? other.userHeader : video);
        m.put("callBackgroundType", video.isEmpty() ? 0 : 1);
        return m;
    }

    /**
     * Seconds the call may last from its start: the minutes already paid and those the payer's
     * balance still covers at the call's price (free calls: the free time).
     */
    private int affordableSeconds(Call c) {
        if (c.free || c.price <= 0) return c.freeTime;
        User payer = users.get(c.from);
        return (c.charged / c.price + payer.userMoney / c.price) * 60;
    }

    /**
     * The call's RTC token for the user, valid (the "_exp" part, epoch millis) until the paid time
     * runs out: a minute from its creation while it rings, then to the end of the minutes paid
     * (free calls: the free time). The RTC stand-in asks for a new one (call/refreshToken, which
     * pays the next minute) when it expires; a call without a price keeps its token.
     */
    private String callRtcToken(Call c, User u) {
        String token = "rtc_" + c.channel + "_" + u.id;
        if (c.startTime == 0) return token + "_exp" + (c.createTime + 60_000L);
        if (c.free) return token + "_exp" + (c.startTime + c.freeTime * 1000L);
        if (c.price <= 0) return token;
        return token + "_exp" + (c.startTime + c.charged / c.price * 60_000L);
    }

    Map<String, Object> createCallJson(Call c, User viewer) {
        User other = users.get(c.from == viewer.id ? c.to : c.from);
        User payer = users.get(c.from);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("callFrom", String.valueOf(c.from));
        m.put("callType", c.callType);
        m.put("caller", callerJson(other, viewer));
        m.put("channelName", c.channel);
        m.put("time", affordableSeconds(c));
        m.put("token", callRtcToken(c, viewer));
        m.put("userMoney", viewer.userMoney);
        m.put("waitTime", 30);
        m.put("balanceEnough", c.free || payer.userMoney >= c.price ? "1" : "0");
        m.put("price", String.valueOf(c.price));
        m.put("mainCall", c.from == viewer.id ? 1 : 0);
        m.put("freeTime", c.freeTime);
        m.put("freeScore", 0);
        m.put("alertTime", 60);
        return m;
    }

    private Call newCall(User from, User to, String callType, boolean free) {
        Call c = new Call();
        c.channel = "call_" + newId() + "_" + from.id + "_" + to.id;
        c.from = from.id;
        c.to = to.id;
        c.callType = callType;
        c.free = free;
        c.price = free ? 0 : priceFor(to, callType);
        c.freeTime = free ? freeCallSeconds : 0;
        c.createTime = now();
        calls.put(c.channel, c);
        post(from.id, to.id, c.channel, "callInvite",
                "{\"channel\":\"" + c.channel + "\",\"callType\":\"" + callType + "\",\"userId\":\"" + from.id + "\"}");
        return c;
    }

    private Object createCall(StubServer.Req r) {
        User u = me(r);
        User to = userOrFail(r.get("beCall"));
        if (to.id == u.id) throw refused("You can't call yourself");
        if (blockedEitherWay(u.id, to.id)) throw refused("You can't call this user");
        String callType = r.get("callType", "2");
        if (to.disturb == 0) throw refused("This user does not want to be disturbed");
        if (busy(to.id)) throw refused("This user is busy");
        int price = priceFor(to, callType);
        if (u.userMoney < price) throw new ApiError(NO_COINS, "Not enough coins, please recharge");
        Call c = newCall(u, to, callType, false);
        return ok(createCallJson(c, u));
    }

    private void rollFreeCallDay(User u) {
        if (!today().equals(u.freeCallsDay)) {
            u.freeCallsDay = today();
            u.freeCallsUsedDay = 0;
        }
    }

    private Object createFreeCall(StubServer.Req r) {
        User u = me(r);
        rollFreeCallDay(u);
        if (u.freeCallsUsedDay >= freeCallsPerDay) throw refused("No free calls left today");
        User match = null;
        for (User o : users.values()) {
            if (o.destroyed || o.id == u.id || o.nickName.isEmpty() || o.token.isEmpty()) continue;
            if (blockedEitherWay(u.id, o.id) || o.disturb == 0 || busy(o.id)) continue;
            if (match == null || (!o.sex.equals(u.sex) && match.sex.equals(u.sex))
                    || (o.sex.equals(u.sex) == match.sex.equals(u.sex) && o.lastSeen > match.lastSeen)) match = o;
        }
        if (match == null) throw refused("Nobody is available right now, try again later");
        u.freeCallsUsedDay++;
        Call c = newCall(u, match, "2", true);
        return ok(createCallJson(c, u));
    }

    private Object freeCallNumber(StubServer.Req r) {
        User u = me(r);
        rollFreeCallDay(u);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("freeCallNum", Math.max(0, freeCallsPerDay - u.freeCallsUsedDay));
        d.put("freeCallTime", freeCallSeconds);
        d.put("rechargeAlert", u.userMoney < videoPrice ? 1 : 0);
        return ok(d);
    }

    private Object ring(StubServer.Req r) {
        User u = me(r);
        Call c = callOrFail(r.get("channel"), u);
        if (!"ringing".equals(c.status) && !"talking".equals(c.status)) throw refused("The call has ended");
        return ok(createCallJson(c, u));
    }

    private void charge(Call c, int amount) {
        if (c.free || amount <= 0) return;
        User payer = users.get(c.from);
        User payee = users.get(c.to);
        int paid = Math.min(amount, payer.userMoney);
        if (paid <= 0) return;
        coins(payer, -paid, c.to, "call", ("1".equals(c.callType) ? "Voice" : "Video") + " call");
        if (payee != null) score(payee, paid, c.from, 2, ("1".equals(c.callType) ? "Voice" : "Video") + " call income");
        c.charged += paid;
    }

    private Map<String, Object> joinJson(Call c, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("callFrom", String.valueOf(c.from));
        m.put("callType", c.callType);
        m.put("channelName", c.channel);
        m.put("time", affordableSeconds(c));
        m.put("token", callRtcToken(c, u));
        m.put("userMoney", u.userMoney);
        return m;
    }

    private Object joinCall(StubServer.Req r) {
        User u = me(r);
        Call c = callOrFail(r.get("channel"), u);
        if ("talking".equals(c.status)) return ok(joinJson(c, u));
        if (!"ringing".equals(c.status)) throw refused("The call has ended");
        if (c.to != u.id) throw refused("Only the called user can answer");
        User payer = users.get(c.from);
        if (!c.free && payer.userMoney < c.price) {
            c.status = "ended";
            c.endTime = now();
            throw refused("The caller does not have enough coins");
        }
        c.status = "talking";
        c.startTime = now();
        charge(c, c.price); // the first minute is paid when the call connects
        post(u.id, c.from, c.channel, "callAccepted", "{\"channel\":\"" + c.channel + "\"}");
        return ok(joinJson(c, u));
    }

    private Object refreshCall(StubServer.Req r) {
        User u = me(r);
        Call c = callOrFail(r.get("channel"), u);
        if (!"talking".equals(c.status)) throw refused("The call has ended");
        // Each minute begun is paid when it begins.
        long elapsed = (now() - c.startTime) / 1000;
        int minutes = (int) (elapsed / 60) + 1;
        int due = minutes * c.price - c.charged;
        if (due > 0) {
            if (users.get(c.from).userMoney < due) throw new ApiError(NO_COINS, "Not enough coins, please recharge");
            charge(c, due);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("time", affordableSeconds(c));
        d.put("token", callRtcToken(c, u));
        d.put("userMoney", u.userMoney);
        return ok(d);
    }

    private Map<String, Object> billJson(Call c, User viewer) {
        User other = users.get(c.from == viewer.id ? c.to : c.from);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("callMoney", c.charged);
        m.put("callType", Integer.parseInt("1".equals(c.callType) ? "1" : "2"));
        m.put("endTime", c.endTime);
        m.put("giftMoney", c.giftMoney);
        m.put("id", c.channel);
        m.put("nickName", other == null ? "" : other.nickName);
        m.put("startTime", c.startTime);
        m.put("status", callStatus(c));
        m.put("userHeader", other == null ? "" : other.userHeader);
        m.put("userId", other == null ? 0 : other.id);
        return m;
    }

    /** "1" connected, "0" missed (never answered), "2" cancelled by the caller. */
    String callStatus(Call c) {
        if (c.startTime > 0) return "1";
        if ("revoked".equals(c.status)) return "2";
        return "0";
    }

    boolean isMissed(Call c) {
        return c.startTime == 0 && !"ringing".equals(c.status);
    }

    private Object exitCall(StubServer.Req r) {
        User u = me(r);
        Call c = callOrFail(r.get("channel"), u);
        if ("talking".equals(c.status) || "ringing".equals(c.status)) {
            c.showFace = r.get("showFace", "");
            c.remarkType = r.getInt("remarkType", 0);
            if ("talking".equals(c.status)) {
                int seconds = Math.max(0, r.getInt("callSeconds", (int) ((now() - c.startTime) / 1000)));
                c.seconds = seconds;
                int minutes = Math.max(1, (seconds + 59) / 60);
                if (c.free) {
                    minutes = 0;
                }
                charge(c, minutes * c.price - c.charged);
            }
            c.status = "ended";
            c.endTime = now();
            post(u.id, c.from == u.id ? c.to : c.from, c.channel, "callEnded", "{\"channel\":\"" + c.channel + "\"}");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("callRecord", billJson(c, u));
        d.put("userMoney", u.userMoney);
        d.put("alertInvalid", false);
        return ok(d);
    }

    private Object revokeCall(StubServer.Req r) {
        User u = me(r);
        Call c = callOrFail(r.get("channel"), u);
        if ("ringing".equals(c.status)) {
            c.status = c.from == u.id ? "revoked" : "refused";
            c.remarkType = r.getInt("remarkType", 0);
            c.endTime = now();
            post(u.id, c.from == u.id ? c.to : c.from, c.channel, "callEnded", "{\"channel\":\"" + c.channel + "\"}");
        }
        return ok(billJson(c, u));
    }

    private Object callRecords(StubServer.Req r) {
        User u = me(r);
        boolean missed = "true".equalsIgnoreCase(r.get("missed", "false")) || "1".equals(r.get("missed"));
        List<Call> list = new ArrayList<>();
        for (Call c : calls.values()) {
            if (c.from != u.id && c.to != u.id) continue;
            if ("ringing".equals(c.status) || "talking".equals(c.status)) continue;
            if (missed && !(c.to == u.id && isMissed(c))) continue;
            list.add(c);
        }
        list.sort(Comparator.comparingLong((Call c) -> c.createTime).reversed());
        if (missed) u.missedSeen = now();
        List<Object> out = new ArrayList<>();
        for (Call c : page(list, r)) {
            User other = users.get(c.from == u.id ? c.to : c.from);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.channel);
            m.put("nickName", other == null ? "" : other.nickName);
            m.put("userHeader", other == null ? "" : other.userHeader);
            m.put("callMoney", c.charged);
            m.put("startTime", c.startTime > 0 ? c.startTime : c.createTime);
            m.put("endTime", c.endTime);
            m.put("status", callStatus(c));
            m.put("userId", other == null ? 0 : other.id);
            m.put("callType", "1".equals(c.callType) ? 1 : 2);
            m.put("giftMoney", c.giftMoney);
            out.add(m);
        }
        return ok(out);
    }

    // =========================================================================================
    // videos, translation

    Map<String, Object> videoJson(User owner, Video v, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("videoId", v.id);
        m.put("url", v.url);
        m.put("userId", String.valueOf(owner.id));
        m.put("userHeader", owner.userHeader);
        m.put("city", owner.city);
        m.put("country", owner.country);
        m.put("countryCode", owner.countryCode);
        m.put("showLocal", owner.showlocal);
        m.put("follow", viewer != null && viewer.id != owner.id && isFollowing(viewer.id, owner.id));
        m.put("status", v.id.equals(owner.callVideoId) ? "1" : "0");
        m.put("playerType", owner.playerType);
        m.put("nickName", owner.nickName);
        return m;
    }

    private Object videos(StubServer.Req r) {
        User viewer = me(r);
        User u = userOrFail(r.get("userId", String.valueOf(viewer.id)));
        List<Object> out = new ArrayList<>();
        for (int i = u.videos.size() - 1; i >= 0; i--) out.add(videoJson(u, u.videos.get(i), viewer));
        return ok(page(out, r));
    }

    private Video videoOrFail(User u, String id) {
        for (Video v : u.videos) if (v.id.equals(id)) return v;
        throw refused("Video not found");
    }

    private Object asCallVideo(StubServer.Req r) {
        User u = me(r);
        Video v = videoOrFail(u, require(r, "id"));
        u.callVideoId = v.id;
        return ok(videoJson(u, v, u));
    }

    private Object deleteVideo(StubServer.Req r) {
        User u = me(r);
        Video v = videoOrFail(u, require(r, "id"));
        u.videos.remove(v);
        if (v.id.equals(u.callVideoId)) u.callVideoId = "";
        return ok(videoJson(u, v, u));
    }

    /**
     * No translation engine stands behind this: text already in the target language comes back
     * as it is; for any other pair the text comes back marked with the target language
     * ("[es] Hello"), so the app's translated text is the sent text, marked. No target or no
     * text gives an empty translation, which the app shows as "translation failed".
     */
    private Object translateText(StubServer.Req r) {
        me(r);
        String text = r.get("text", "");
        String target = r.get("target", "");
        String source = r.get("source", "");
        boolean same = !target.isEmpty() && primary(target).equals(primary(source));
        String translated = target.isEmpty() || text.trim().isEmpty() ? "" : same ? text : "[" + primary(target) + "] " + text;
        return ok(translateJson(target, translated, text));
    }

    private static String primary(String tag) {
        String t = tag.toLowerCase(Locale.ROOT).replace('_', '-');
        int i = t.indexOf('-');
        return i < 0 ? t : t.substring(0, i);
    }

    private Object translateAudio(StubServer.Req r) {
        me(r);
        StubServer.Part f = r.files.get("file");
        if (f == null || f.data.length == 0) throw refused("No audio received");
        // no speech recognition here: the audio is received and an empty translation returned
        return ok(translateJson(r.get("target", ""), "", ""));
    }

    // =========================================================================================
    // storage host (Qiniu-style form and block uploads) and files

    private boolean tokenValid(String token) {
        Long deadline = token == null ? null : uploadTokens.get(token);
        return deadline != null && deadline > now();
    }

    private int tokenOwner(String token) {
        try {
            String policy = new String(Base64.getUrlDecoder().decode(token.substring(token.lastIndexOf(':') + 1)), StandardCharsets.UTF_8);
            return JsonParser.parseString(policy).getAsJsonObject().get("uid").getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private StubServer.Resp qiniuError(int status, String error) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", error);
        StubServer.Resp resp = StubServer.Resp.json(status, m);
        resp.headers.put("X-Reqid", newToken());
        return resp;
    }

    private StubServer.Resp qiniuOk(Map<String, Object> body) {
        StubServer.Resp resp = StubServer.Resp.json(body);
        resp.headers.put("X-Reqid", newToken());
        return resp;
    }

    /**
     * Qiniu's own hash (its etag) is not this plain digest. It puts a leading byte before the
     * SHA-1 and, for files over 4 MB, hashes the SHA-1s of the 4 MB blocks. This stub gives the
     * unpadded URL-safe Base64 SHA-1 of the whole data, so keys and hashes made from it differ
     * from Qiniu's.
     */
    private static String hash(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(data);
            return Base64.getUrlEncoder().withoutPadding().encodeToString(d);
        } catch (Exception e) {
            return "";
        }
    }

    private StubServer.Resp qiniu(String path, StubServer.Req r) {
        String token = r.get("token");
        String auth = r.header("Authorization");
        if (token == null && auth != null && auth.startsWith("UpToken ")) token = auth.substring(8).trim();
        // Qiniu verifies the token's signature and reads the deadline from its policy. This stub
        // only looks the token up among those ossAuth issued and compares the deadline stored with
        // it.
        if (!tokenValid(token)) return qiniuError(401, "expired token");
        if (path.equals("/")) {
            StubServer.Part f = r.files.get("file");
            if (f == null) return qiniuError(400, "file is missing");
            String key = r.get("key");
            if (key == null || key.isEmpty()) key = hash(f.data);
            Upload u = new Upload();
            u.key = key;
            u.contentType = guessType(key, f.contentType);
            u.data = f.data;
            u.owner = tokenOwner(token);
            u.createTime = now();
            uploads.put(key, u);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", key);
            m.put("hash", hash(f.data));
            return qiniuOk(m);
        }
        String[] seg = path.substring(1).split("/");
        // Qiniu's mkblk carries the block's size as the path segment after mkblk. This stub
        // ignores that segment and takes whatever body came as the block's first chunk.
        if ("mkblk".equals(seg[0])) {
            Upload block = new Upload();
            block.building = new ByteArrayOutputStream();
            block.building.write(r.body, 0, r.body.length);
            String ctx = "ctx" + newToken();
            blocksInProgress.put(ctx, block);
            return qiniuOk(blockAnswer(ctx, r.body, block.building.size()));
        }
        // Qiniu's bput path also carries the offset of the next chunk after the ctx. This stub
        // ignores that offset and appends the body to the block as it arrives.
        if ("bput".equals(seg[0]) && seg.length >= 3) {
            Upload block = blocksInProgress.remove(seg[1]);
            if (block == null) return qiniuError(701, "context expired");
            block.building.write(r.body, 0, r.body.length);
            String ctx = "ctx" + newToken();
            blocksInProgress.put(ctx, block);
            return qiniuOk(blockAnswer(ctx, r.body, block.building.size()));
        }
        // Qiniu's mkfile path starts with the file size and may carry mimeType and x: variables
        // after the key. This stub reads only the key pair, checks no size, and takes the stored
        // type from the key alone.
        if ("mkfile".equals(seg[0]) && seg.length >= 2) {
            String key = null;
            for (int i = 2; i + 1 < seg.length; i += 2) {
                if ("key".equals(seg[i])) key = new String(Base64.getUrlDecoder().decode(seg[i + 1]), StandardCharsets.UTF_8);
            }
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (String ctx : new String(r.body, StandardCharsets.UTF_8).split(",")) {
                Upload block = blocksInProgress.remove(ctx.trim());
                if (block == null) return qiniuError(701, "context expired");
                byte[] b = block.building.toByteArray();
                all.write(b, 0, b.length);
            }
            byte[] data = all.toByteArray();
            if (key == null) key = hash(data);
            Upload u = new Upload();
            u.key = key;
            u.contentType = guessType(key, null);
            u.data = data;
            u.owner = tokenOwner(token);
            u.createTime = now();
            uploads.put(key, u);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("key", key);
            m.put("hash", hash(data));
            return qiniuOk(m);
        }
        return qiniuError(404, "no such path");
    }

    private Map<String, Object> blockAnswer(String ctx, byte[] chunk, int offset) {
        CRC32 crc = new CRC32();
        crc.update(chunk, 0, chunk.length);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ctx", ctx);
        m.put("checksum", hash(chunk));
        m.put("crc32", crc.getValue());
        m.put("offset", offset);
        m.put("host", base.substring(0, base.length() - 1));
        m.put("expired_at", now() / 1000 + 3600);
        return m;
    }

    private static String guessType(String key, String sent) {
        if (sent != null && !sent.isEmpty() && !sent.startsWith("application/octet-stream")) return sent;
        if (key.startsWith("img/")) return "image/jpeg";
        if (key.startsWith("video/")) return "video/mp4";
        if (key.startsWith("pub/")) return "audio/aac";
        return "application/octet-stream";
    }

    /** How the image check judges each user's uploads (debug/flagUploadsBy): user -> {label, score}. */
    final Map<Integer, Object[]> pulpOfOwner = new HashMap<>();

    private StubServer.Resp file(String key, StubServer.Req r) {
        Upload u = uploads.get(key);
        if (u == null) return StubServer.Resp.text(404, "text/plain", "not found");
        if (r.query != null && (r.query.equals("qpulp") || r.query.startsWith("qpulp"))) {
            // The image check in the app's envelope (ModerationApi reads ApiResponse<PornResult>:
            // success code, message, result); label and score also stand at the top for the reader
            // that takes the answer as a bare PornResult (ApiService.getByUrl).
            Object[] judged = pulpOfOwner.getOrDefault(u.owner, new Object[]{u.pulpLabel, u.pulpScore});
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("label", judged[0]);
            res.put("score", judged[1]);
            res.put("review", false);
            Map<String, Object> m = new LinkedHashMap<>();
            // Qiniu's own image check answers code 0 with its message and result. The success code
            // here is the app's, not Qiniu's.
            m.put("code", OK);
            m.put("message", "pulp success");
            m.put("result", res);
            m.put("label", judged[0]);
            m.put("score", judged[1]);
            return StubServer.Resp.json(m);
        }
        return StubServer.Resp.bytes(u.contentType, u.data);
    }

    // =========================================================================================
    // message relay for the IM and live-room stand-ins (/im/...)

    void post(int from, int to, String channel, String kind, String payload) {
        Msg m = new Msg();
        m.id = nextId++;
        m.from = from;
        m.to = to;
        m.channel = channel;
        m.kind = kind;
        m.payload = payload;
        m.time = now();
        mail.add(m);
    }

    /** The user of an IM token (from rongCloud/getToken or getRtm) or an API token. */
    private User imUser(StubServer.Req r) {
        String t = r.get("imToken");
        if (t == null) t = r.header("imToken");
        if (t != null && imTokens.containsKey(t)) {
            User u = users.get(imTokens.get(t));
            if (u != null && !u.destroyed) {
                u.lastSeen = now();
                return u;
            }
        }
        return me(r);
    }

    Map<String, Object> msgJson(Msg m) {
        Map<String, Object> j = new LinkedHashMap<>();
        j.put("id", m.id);
        j.put("from", String.valueOf(m.from));
        j.put("to", m.to == 0 ? null : String.valueOf(m.to));
        j.put("channel", m.channel);
        j.put("kind", m.kind);
        j.put("payload", m.payload);
        j.put("time", m.time);
        j.put("type", m.type);
        return j;
    }

    /** Live-room channel attributes (the RTM stand-in's seats): channel -> key -> {value, by user, time}. */
    final Map<String, LinkedHashMap<String, Object[]>> channelAttrs = new HashMap<>();
    /** Counts the changes members were told of, per channel (members poll it). */
    final Map<String, Integer> channelAttrVersions = new HashMap<>();

    private Map<String, Object> channelAttrsJson(String channel) {
        List<Object> list = new ArrayList<>();
        LinkedHashMap<String, Object[]> attrs = channelAttrs.get(channel);
        if (attrs != null) {
            for (Map.Entry<String, Object[]> e : attrs.entrySet()) {
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("key", e.getKey());
                a.put("value", e.getValue()[0]);
                a.put("by", e.getValue()[1]);
                a.put("time", e.getValue()[2]);
                list.add(a);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("version", channelAttrVersions.getOrDefault(channel, 0));
        d.put("attributes", list);
        return d;
    }

    private Object im(String p, StubServer.Req r) {
        User u = imUser(r);
        switch (p) {
            case "attrs": {
                return ok(channelAttrsJson(r.get("channel", "")));
            }
            case "setAttrs": {
                // put: a JSON object key -> value; remove: a JSON array of keys; clear and notify: "1".
                String channel = r.get("channel", "");
                if (channel.isEmpty()) throw refused("Missing channel");
                LinkedHashMap<String, Object[]> attrs = channelAttrs.computeIfAbsent(channel, k -> new LinkedHashMap<>());
                if ("1".equals(r.get("clear", "0"))) attrs.clear();
                String remove = r.get("remove", "");
                if (!remove.isEmpty()) {
                    for (JsonElement key : JsonParser.parseString(remove).getAsJsonArray()) attrs.remove(key.getAsString());
                }
                String put = r.get("put", "");
                if (!put.isEmpty()) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(put).getAsJsonObject().entrySet()) {
                        attrs.put(e.getKey(), new Object[]{e.getValue().getAsString(), String.valueOf(u.id), now()});
                    }
                }
                if ("1".equals(r.get("notify", "0"))) channelAttrVersions.merge(channel, 1, Integer::sum);
                return ok(channelAttrsJson(channel));
            }
            case "whoami": {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("userId", String.valueOf(u.id));
                d.put("nickName", u.nickName);
                d.put("userHeader", u.userHeader);
                return ok(d);
            }
            case "send": {
                String to = r.get("to");
                String channel = r.get("channel");
                if ((to == null || to.isEmpty()) && (channel == null || channel.isEmpty())) throw refused("Missing to or channel");
                int toId = 0;
                if (to != null && !to.isEmpty()) {
                    User target = userOrFail(to);
                    if (blocked(target.id, u.id)) throw new ApiError(FAILED, "You have been blocked by this user");
                    toId = target.id;
                }
                if (channel != null && channel.startsWith("room:") && toId == 0) {
                    Room room = roomOrFail(channel.substring(5));
                    if (!room.members.containsKey(u.id)) throw refused("Join the room first");
                }
                post(u.id, toId, channel == null || channel.isEmpty() ? null : channel, r.get("kind", "text"), r.get("payload", ""));
                return ok(msgJson(mail.get(mail.size() - 1)));
            }
            case "upload": {
                // A message's media (image, voice clip): the raw bytes, kept like any upload.
                if (r.body.length == 0) throw refused("Nothing to upload");
                String name = r.get("name", "media");
                Upload up = new Upload();
                up.key = "im/" + hash(r.body) + name.substring(Math.max(0, name.lastIndexOf('.')));
                up.contentType = guessType(up.key, r.contentType);
                up.data = r.body;
                up.owner = u.id;
                up.createTime = now();
                uploads.put(up.key, up);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("url", fileUrl(up.key));
                return ok(d);
            }
            case "blocked": {
                // Whether the signed-in user has this user on their blacklist (rongCloud/updateBlackUser).
                return ok(blocked(u.id, userOrFail(require(r, "userId")).id));
            }
            case "block": {
                User o = userOrFail(require(r, "userId"));
                if ("1".equals(r.get("type", "1"))) {
                    if (o.id != u.id) blocks.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).putIfAbsent(o.id, now());
                } else {
                    LinkedHashMap<Integer, Long> m = blocks.get(u.id);
                    if (m != null) m.remove(o.id);
                }
                return ok(blocked(u.id, o.id));
            }
            case "poll": {
                long since = (long) r.getDouble("since", 0);
                String channel = r.get("channel");
                List<Object> out = new ArrayList<>();
                for (Msg m : mail) {
                    if (m.id <= since) continue;
                    if (channel != null && !channel.isEmpty()) {
                        if (channel.equals(m.channel) && m.to == 0) out.add(msgJson(m));
                    } else if (m.to == u.id || (m.from == u.id && m.to != 0)) {
                        out.add(msgJson(m));
                    }
                }
                return ok(out);
            }
            default:
                return envelope(REFUSED, "unknown path: /im/" + p, null);
        }
    }

    // =========================================================================================
    // RTC channel presence for the RTC stand-in (/rtc/...): a participant joining or leaving a
    // channel reaches the participants of other processes, as the RTC service's servers tell them.

    private Object rtc(String p, StubServer.Req r) {
        String channel = require(r, "channel");
        int uid = r.getInt("uid", 0);
        java.util.Set<Integer> members = rtcChannels.computeIfAbsent(channel, k -> new java.util.LinkedHashSet<>());
        switch (p) {
            case "join":
                if (uid == 0) throw refused("Missing uid");
                members.add(uid);
                break;
            case "leave":
                members.remove(uid);
                break;
            case "members":
                break;
            default:
                return envelope(REFUSED, "unknown path: /rtc/" + p, null);
        }
        return ok(new ArrayList<>(members));
    }

    // =========================================================================================
    // debug: what a test may read or set that the app never sees (/debug/...)

    private Object debug(String p, StubServer.Req r) {
        switch (p) {
            case "codes": {
                String account = r.get("account") == null ? null : normalizeAccount(r.get("account"));
                List<Object> out = new ArrayList<>();
                for (Code c : codeLog) {
                    if (account != null && !account.equals(c.account)) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("account", c.account);
                    m.put("actType", c.actType);
                    m.put("code", c.code);
                    m.put("used", c.used);
                    m.put("issued", c.issued);
                    out.add(m);
                }
                return ok(out);
            }
            case "users": {
                List<Object> out = new ArrayList<>();
                for (User u : users.values()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", u.id);
                    m.put("account", u.account);
                    m.put("nickName", u.nickName);
                    m.put("destroyed", u.destroyed);
                    m.put("wallet", walletJson(u));
                    out.add(m);
                }
                return ok(out);
            }
            case "grant": {
                User u = userOrFail(r.get("userId"));
                int c = r.getInt("coins", 0);
                int s = r.getInt("points", 0);
                if (c != 0) coins(u, c, 0, "grant", "Granted by a test");
                if (s != 0) score(u, s, 0, 3, "Granted by a test");
                return ok(walletJson(u));
            }
            case "certify": {
                User u = userOrFail(r.get("userId"));
                if (!u.certApplied) throw refused("No application");
                u.certStatus = r.get("status", "1");
                if ("1".equals(u.certStatus)) u.playerType = "1";
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("hasApply", u.certApplied);
                d.put("status", u.certStatus);
                return ok(d);
            }
            case "flagUploadsBy": {
                // Every upload of this user is judged so by the image check (label 0: violation).
                pulpOfOwner.put(Integer.parseInt(r.get("userId", "0")), new Object[]{r.getInt("label", 0), r.getDouble("score", 0.95)});
                return ok(null);
            }
            case "flagUpload": {
                Upload u = uploads.get(r.get("key", ""));
                if (u == null) throw refused("No such upload");
                u.pulpLabel = r.getInt("label", 0);
                u.pulpScore = r.getDouble("score", 0.95);
                return ok(u.key);
            }
            case "release": {
                releaseVersion = r.get("version");
                releaseDesc = r.get("desc", "");
                releaseForced = "1".equals(r.get("force", "0"));
                return ok(release(r.get("appVersion", "0")));
            }
            case "systemMessage": {
                // A notice from the system account into a user's system conversation, as the back end sends them.
                User to = userOrFail(require(r, "to"));
                post(SYSTEM_USER, to.id, null, r.get("kind", "RC:TxtMsg"), require(r, "payload"));
                Msg m = mail.get(mail.size() - 1);
                m.type = 6;
                return ok(msgJson(m));
            }
            case "state": {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("users", users.size());
                d.put("rooms", rooms.size());
                d.put("calls", calls.size());
                d.put("uploads", uploads.size());
                d.put("reports", new ArrayList<>(reports));
                d.put("feedback", new ArrayList<>(feedback));
                d.put("violations", new ArrayList<>(violations));
                d.put("orders", new ArrayList<>(payOrders));
                return ok(d);
            }
            default:
                return envelope(REFUSED, "unknown path: /debug/" + p, null);
        }
    }

    /** Latest unused code issued for account (any action type), or null: for code among the tests. */
    public String lastCode(String account) {
        synchronized (lock) {
            String a = normalizeAccount(account);
            for (int i = codeLog.size() - 1; i >= 0; i--) {
                Code c = codeLog.get(i);
                if (c.account.equals(a) && !c.used) return c.code;
            }
            return null;
        }
    }
}
