// Part of the small working replacement for the app's backend (see Main): the state both the HTTP
// API and the socket server work on. Kept in memory; with the system property stubserver.data set
// to a file path it is loaded from and saved to that JSON file (uploaded files go to "<path>.files").
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Accounts, sessions, relations, coins, orders, notices and uploads. All public methods are
 * synchronized on the store. Coins are whole numbers: account type 1 holds the coins a user can
 * spend (from watched ads and paid orders here), type 3 the earnings from calls
 * and gifts. Only a paid order grants coins or VIP (grant): a checked Google Play receipt
 * (checkReceipt) or a payment provider's confirmation, which only a test's call makes.
 */
public final class Store {
    /**
     * The key the app signs with before it has a session secret.
     */
    public static final String DEFAULT_SECRET = "lorbetor-local-secret";

    public static final int ERR_PARAM = 9000;
    public static final int ERR_PASSWORD = 9001;
    public static final int ERR_NOT_FOUND = 9003;
    public static final int ERR_STATE = 9004;
    public static final int ERR_SESSION = 20;

    /** An answer with a non-zero code. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Account {
        long uid;
        int ucode;
        String nickName = "";
        String avatarUrl = "";
        long avatarId;
        int gender;
        String birthday = "";
        String signature = "";
        String regionCode = "US";
        boolean anchor;
        int chatPrice;
        long voiceId;
        String voiceUrl;
        int voiceDuration;
        int noDisturb;
        String deviceId;
        String account;
        String password;
        String platformUser;
        long coins;
        long earnings;
        long created;
        boolean online;
        boolean onCall;
        /** VIP until then (epoch ms); 0 never VIP. */
        long vipExpire;
        List<String> photos = new ArrayList<>();
    }

    static final class StoredFile {
        long id;
        long uid;
        String name;
        String contentType;
        long size;
        /** The token it came with: image_token, video_token or voice_token. */
        String kind;
    }

    static final class Order {
        long id;
        long uid;
        int optionId;
        int payMode;
        String extra;
        int status;
        long created;
    }

    static final class Coupon {
        long id;
        int type;
        int status;
        int diamond_amount;
    }

    static final class Notice {
        long notify_id;
        long local_id;
        long uid;
        int type;
        String text_content;
        String json_content;
        String img_original_url;
        int img_width;
        int img_height;
        String cover_url;
        String play_url;
        String voice_url;
        int voice_duration;
        long create_time;
        boolean read;
    }

    static final class Gift {
        long gift_id;
        int total_count;
        String icon;
        String name;
    }

    static final class Rating {
        long callId;
        long from;
        long to;
        int score;
    }

    static final class State {
        long nextUid = 100001;
        long nextId = 1;
        Map<Long, Account> users = new LinkedHashMap<>();
        Map<String, Long> sessions = new HashMap<>();
        Map<String, String> secrets = new HashMap<>();
        Map<Long, Set<Long>> follows = new HashMap<>();
        Map<Long, Set<Long>> blocks = new HashMap<>();
        List<Map<String, Object>> reports = new ArrayList<>();
        Map<Long, LinkedHashMap<Long, Long>> visitors = new HashMap<>();
        Map<Long, StoredFile> files = new HashMap<>();
        Map<String, Long> uploadTokens = new HashMap<>();
        Map<String, String> uploadKinds = new HashMap<>();
        Map<Long, List<Map<String, Object>>> trans = new HashMap<>();
        Map<Long, Order> orders = new LinkedHashMap<>();
        List<Map<String, Object>> receipts = new ArrayList<>();
        Map<Long, List<Coupon>> coupons = new HashMap<>();
        Map<String, Integer> adClaims = new HashMap<>();
        Map<String, String> adTokens = new HashMap<>();
        Map<Long, List<Notice>> notices = new HashMap<>();
        Map<Long, Map<Long, Gift>> gifts = new HashMap<>();
        List<Rating> ratings = new ArrayList<>();
        List<Map<String, Object>> appRatings = new ArrayList<>();
    }

    /** Regions: code, name, flag colour, vip only. */
    static final String[][] REGIONS = {
            {"US", "United States", "1e88e5", "0"},
            {"PH", "Philippines", "fdd835", "0"},
            {"IN", "India", "fb8c00", "0"},
            {"BR", "Brazil", "43a047", "1"},
    };

    private final Gson gson = new GsonBuilder().create();
    /** When each user asked for the match avatars last, and the time before; not saved. */
    private final Map<Long, long[]> avatarAsks = new HashMap<>();
    private final File dataFile;
    private final File filesDir;
    private State state;
    private String baseUrl = "http://127.0.0.1/";

    /**
     * dataFile may be null: then everything stays in memory and uploads go to a temporary folder.
     */
    public Store(File dataFile) throws IOException {
        this.dataFile = dataFile;
        if (dataFile != null && dataFile.isFile()) {
            try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
                state = gson.fromJson(reader, State.class);
            }
        }
        if (state == null) {
            state = new State();
            seed();
        } else {
            // Nobody is connected yet after a restart.
            for (Account a : state.users.values()) {
                a.online = a.anchor;
                a.onCall = false;
            }
        }
        filesDir = dataFile != null ? new File(dataFile.getPath() + ".files")
                : Files.createTempDirectory("stubserver-files").toFile();
        filesDir.mkdirs();
    }

    /** Root URL that file and image addresses are built on, ending in "/". */
    public synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public synchronized String baseUrl() {
        return baseUrl;
    }

    // ---- sessions and users (for the socket server too)

    /** The user a session belongs to, or null. */
    public synchronized Long uidForSession(String session) {
        return session == null ? null : state.sessions.get(session);
    }

    /** The secret handed out with a session, or null. */
    public synchronized String secretForSession(String session) {
        return session == null ? null : state.secrets.get(session);
    }

    public synchronized boolean userExists(long uid) {
        return state.users.containsKey(uid);
    }

    public synchronized String nickName(long uid) {
        Account a = state.users.get(uid);
        return a == null ? "" : a.nickName;
    }

    /** Absolute avatar URL, "" without one. */
    public synchronized String avatarUrl(long uid) {
        Account a = state.users.get(uid);
        return a == null ? "" : url(a.avatarUrl);
    }

    public synchronized boolean isAnchor(long uid) {
        Account a = state.users.get(uid);
        return a != null && a.anchor;
    }

    public synchronized List<Long> anchorUids() {
        List<Long> list = new ArrayList<>();
        for (Account a : state.users.values()) {
            if (a.anchor) list.add(a.uid);
        }
        return list;
    }

    /** Coins per minute a call to uid costs (0 for a user who is no anchor). */
    public synchronized int chatPrice(long uid) {
        Account a = state.users.get(uid);
        return a == null ? 0 : a.chatPrice;
    }

    public synchronized boolean isNoDisturb(long uid) {
        Account a = state.users.get(uid);
        return a != null && a.noDisturb == 1;
    }

    /** True when either of the two has blocked the other. */
    public synchronized boolean isBlocked(long a, long b) {
        return set(state.blocks, a).contains(b) || set(state.blocks, b).contains(a);
    }

    public synchronized boolean isOnline(long uid) {
        Account a = state.users.get(uid);
        return a != null && a.online;
    }

    public synchronized boolean isOnCall(long uid) {
        Account a = state.users.get(uid);
        return a != null && a.onCall;
    }

    /** Seed anchors start online; users are online while their socket is connected. */
    public synchronized void setOnline(long uid, boolean online) {
        Account a = state.users.get(uid);
        if (a != null) a.online = online;
    }

    /** How far apart, and how long ago, a user's last two asks for match avatars count as waiting. */
    static final long MATCH_ASK_MS = 10_000;

    synchronized void askedForAvatars(long uid) {
        long[] asks = avatarAsks.computeIfAbsent(uid, k -> new long[2]);
        asks[0] = asks[1];
        asks[1] = System.currentTimeMillis();
    }

    /**
     * The users waiting to be matched. The match screen asks for the avatars around it every few
     * seconds while it waits, the matching entry once as it shows: a user waits while its last two
     * asks, and the last and now, lie within MATCH_ASK_MS.
     */
    public synchronized List<Long> matchingUids() {
        long now = System.currentTimeMillis();
        List<Long> list = new ArrayList<>();
        avatarAsks.forEach((uid, asks) -> {
            if (now - asks[1] <= MATCH_ASK_MS && asks[1] - asks[0] <= MATCH_ASK_MS) list.add(uid);
        });
        return list;
    }

    /** uid was matched: it waits again once its screen has asked twice more. */
    public synchronized void matched(long uid) {
        avatarAsks.remove(uid);
    }

    public synchronized void setOnCall(long uid, boolean onCall) {
        Account a = state.users.get(uid);
        if (a != null) a.onCall = onCall;
    }

    /** The user as the app's User / CommonUser JSON, seen by viewer (0: nobody). */
    public synchronized Map<String, Object> userJson(long uid, long viewer) {
        Account a = state.users.get(uid);
        return a == null ? null : user(a, viewer);
    }

    // ---- coins

    /** Spendable coins (account type 1). */
    public synchronized long coins(long uid) {
        Account a = state.users.get(uid);
        return a == null ? 0 : a.coins;
    }

    /** Takes amount coins if the user has them all; false (and nothing taken) otherwise. */
    public synchronized boolean spendCoins(long uid, long amount) {
        Account a = state.users.get(uid);
        if (a == null || amount < 0 || a.coins < amount) return false;
        a.coins -= amount;
        addTrans(uid, 1, "Coins spent", -amount);
        changed();
        return true;
    }

    /** Call income only: credits the earnings account (type 3), never spendable coins. */
    public synchronized void addCoins(long uid, long amount) {
        Account a = state.users.get(uid);
        if (a == null || amount <= 0) return;
        a.earnings += amount;
        addTrans(uid, 3, "Income", amount);
        changed();
    }

    /**
     * For tests only: gives an account spendable coins. No request reaches it, so coins still
     * come from paid orders and watched ads alone.
     */
    public synchronized void setCoinsForTest(long uid, long coins) {
        Account a = state.users.get(uid);
        if (a == null) return;
        a.coins = coins;
        changed();
    }

    /**
     * For tests only: a payment provider's confirmation; the order is paid and grants what it
     * sells (once). No request reaches it.
     */
    public synchronized void markOrderPaidForTest(long orderId) {
        Order o = state.orders.get(orderId);
        if (o != null) grant(o);
    }

    /**
     * For tests only: a login (session, secret, user) for an existing account, so that a test's
     * own socket client can play it; a seed anchor has no other way in. Null for an unknown uid.
     * No request reaches it.
     */
    public synchronized Map<String, Object> loginForTest(long uid) {
        Account a = state.users.get(uid);
        return a == null ? null : login(a);
    }

    public synchronized long earnings(long uid) {
        Account a = state.users.get(uid);
        return a == null ? 0 : a.earnings;
    }

    // ---- calls

    /**
     * Gifts that can be sent: id, name, price in coins, icon colour, animation type (0 none, 1
     * middle, 2 big); an animated gift's animation is served under anim/.
     */
    static final Object[][] GIFTS = {
            {1, "Rose", 10, "e91e63", 0},
            {2, "Heart", 30, "f44336", 0},
            {3, "Kiss", 60, "ff4081", 0},
            {4, "Crown", 199, "ffc107", 1},
            {5, "Sports car", 999, "3f51b5", 2},
    };

    /** The gift catalogue, each as the app's Gift JSON. */
    public synchronized List<Map<String, Object>> giftCatalogue() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] g : GIFTS) list.add(giftJson((Integer) g[0]));
        return list;
    }

    /** One gift as the app's Gift JSON (id, name, icon, price, value, animation_type ...), or null. */
    public synchronized Map<String, Object> giftJson(long giftId) {
        for (Object[] g : GIFTS) {
            if ((Integer) g[0] == giftId) {
                return obj("id", giftId, "name", g[1], "icon", url("img/" + g[3] + ".png"), "price", g[2], "value", g[2],
                        "animation_type", g[4], "animation_url", (Integer) g[4] == 0 ? "" : url("anim/" + giftId
                                + ".svga"), "min_duration", 3000L, "max_duration", 5000L);
            }
        }
        return null;
    }

    /** Counts a gift uid received; it shows on uid's profile and gift list. */
    public synchronized void addGiftReceived(long uid, long giftId, String name, String icon, int count) {
        Gift g = state.gifts.computeIfAbsent(uid, k -> new LinkedHashMap<>()).computeIfAbsent(giftId, k -> new Gift());
        g.gift_id = giftId;
        g.name = name;
        g.icon = icon;
        g.total_count += count;
        changed();
    }

    /** A call's rating (1..5) from one side about the other; the average shows on profiles. */
    public synchronized void addCallRating(long callId, long fromUid, long toUid, int score) {
        Rating r = new Rating();
        r.callId = callId;
        r.from = fromUid;
        r.to = toUid;
        r.score = score;
        state.ratings.add(r);
        changed();
    }

    public synchronized List<Integer> callRatings(long toUid) {
        List<Integer> list = new ArrayList<>();
        for (Rating r : state.ratings) {
            if (r.to == toUid) list.add(r.score);
        }
        return list;
    }

    // ---- files, notices, ids

    /** Absolute URL of an uploaded file, or null. */
    public synchronized String fileUrl(long fileId) {
        return state.files.containsKey(fileId) ? url("files/" + fileId) : null;
    }

    /** A new id, unique across everything this store hands out. */
    public synchronized long nextId() {
        long id = state.nextId++;
        changed();
        return id;
    }

    /** Adds a system notice (text) to uid's notices and answers its id. */
    public synchronized long addNotice(long uid, String text) {
        Notice n = new Notice();
        n.notify_id = state.nextId++;
        n.uid = 0;
        n.type = 1;
        n.text_content = text;
        n.create_time = System.currentTimeMillis();
        notices(uid).add(n);
        changed();
        return n.notify_id;
    }

    // ================= below: used by the HTTP API

    synchronized long requireUid(String session) {
        Long uid = uidForSession(session);
        if (uid == null || !state.users.containsKey(uid)) {
            throw new ApiError(ERR_SESSION, "Your session has expired, please log in again");
        }
        return uid;
    }

    synchronized Map<String, Object> loginByDevice(String deviceId) {
        if (empty(deviceId)) throw new ApiError(ERR_PARAM, "Device id is empty");
        Account found = null;
        for (Account a : state.users.values()) {
            if (deviceId.equals(a.deviceId)) found = a;
        }
        if (found == null) {
            found = newAccount();
            found.deviceId = deviceId;
        }
        return login(found);
    }

    synchronized Map<String, Object> loginByAccount(String account, String password) {
        String name = account == null ? "" : account.trim();
        if (name.startsWith("+")) name = name.substring(1).trim();
        if (name.isEmpty()) throw new ApiError(ERR_PARAM, "Account must not be empty");
        if (password == null || password.trim().isEmpty()) throw new ApiError(ERR_PARAM, "Password must not be empty");
        for (Account a : state.users.values()) {
            if (name.equals(a.account)) {
                if (!password.equals(a.password)) throw new ApiError(ERR_PASSWORD, "Wrong account or password");
                return login(a);
            }
        }
        Account a = newAccount();
        a.account = name;
        a.password = password;
        return login(a);
    }

    /** platform 6 Facebook, 5 Google: a non-empty token is that platform's user id. */
    synchronized Map<String, Object> loginByPlatform(int platform, String token) {
        if (platform != 5 && platform != 6) throw new ApiError(ERR_PARAM, "Unknown login platform");
        if (empty(token)) throw new ApiError(ERR_PARAM, "Sign-in token is empty");
        String key = platform + ":" + token;
        for (Account a : state.users.values()) {
            if (key.equals(a.platformUser)) return login(a);
        }
        Account a = newAccount();
        a.platformUser = key;
        return login(a);
    }

    synchronized Map<String, Object> fillProfile(long uid, String nickName, int gender, String birthday, long avatarId) {
        if (empty(nickName)) throw new ApiError(ERR_PARAM, "Nickname must not be empty");
        if (gender != 1 && gender != 2) throw new ApiError(ERR_PARAM, "Please choose a gender");
        Account a = state.users.get(uid);
        a.nickName = nickName.trim();
        a.gender = gender;
        a.birthday = birthday == null ? "" : birthday;
        if (avatarId > 0) {
            if (!state.files.containsKey(avatarId)) throw new ApiError(ERR_NOT_FOUND, "Avatar not found");
            a.avatarId = avatarId;
            a.avatarUrl = "files/" + avatarId;
        }
        changed();
        return obj("user", user(a, uid));
    }

    synchronized Map<String, Object> userInfo(long uid, long viewer) {
        return obj("user", user(find(uid), viewer));
    }

    synchronized Map<String, Object> updateNickname(long uid, String nickName) {
        if (empty(nickName)) throw new ApiError(ERR_PARAM, "Nickname must not be empty");
        Account a = state.users.get(uid);
        a.nickName = nickName.trim();
        changed();
        return obj("user", user(a, uid));
    }

    synchronized Map<String, Object> updateSignature(long uid, String signature) {
        Account a = state.users.get(uid);
        a.signature = signature == null ? "" : signature.trim();
        changed();
        return obj("user", user(a, uid));
    }

    synchronized Map<String, Object> updateVoice(long uid, long voiceId) {
        StoredFile f = state.files.get(voiceId);
        if (f == null) throw new ApiError(ERR_NOT_FOUND, "Voice file not found");
        Account a = state.users.get(uid);
        a.voiceId = voiceId;
        a.voiceUrl = "files/" + voiceId;
        changed();
        return obj("user", user(a, uid));
    }

    synchronized Map<String, Object> updateAvatar(long uid, long avatarId) {
        if (!state.files.containsKey(avatarId)) throw new ApiError(ERR_NOT_FOUND, "Avatar not found");
        Account a = state.users.get(uid);
        a.avatarId = avatarId;
        a.avatarUrl = "files/" + avatarId;
        changed();
        return obj("user", user(a, uid));
    }

    synchronized Map<String, Object> updateGender(long uid, int gender) {
        if (gender != 1 && gender != 2) throw new ApiError(ERR_PARAM, "Please choose a gender");
        Account a = state.users.get(uid);
        a.gender = gender;
        changed();
        return obj("user", user(a, uid));
    }

    /** The whole photo wall, uploaded file ids in display order ("" empties it). */
    synchronized Map<String, Object> updateMedias(long uid, String mediaIds) {
        List<String> photos = new ArrayList<>();
        for (String id : (mediaIds == null ? "" : mediaIds).split(",")) {
            if (id.trim().isEmpty()) continue;
            long fileId;
            try {
                fileId = Long.parseLong(id.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(ERR_PARAM, "media_ids is not a list of numbers");
            }
            requireFile(fileId);
            photos.add("files/" + fileId);
        }
        Account a = state.users.get(uid);
        a.photos = photos;
        changed();
        return obj("user", user(a, uid));
    }

    synchronized Map<String, Object> setDisturb(long uid, int noDisturb) {
        if (noDisturb != 0 && noDisturb != 1) throw new ApiError(ERR_PARAM, "no_disturb must be 0 or 1");
        state.users.get(uid).noDisturb = noDisturb;
        changed();
        return obj("no_disturb", noDisturb);
    }

    synchronized void rateApp(long uid, float score) {
        state.appRatings.add(obj("uid", uid, "score", score, "time", System.currentTimeMillis()));
        changed();
    }

    synchronized Map<String, Object> discoverDetail(long uid, long viewer) {
        Account a = find(uid);
        if (uid != viewer) {
            LinkedHashMap<Long, Long> v = state.visitors.computeIfAbsent(uid, k -> new LinkedHashMap<>());
            v.remove(viewer);
            v.put(viewer, System.currentTimeMillis());
            changed();
        }
        return obj("discover_detail", obj("user", user(a, viewer), "pic_video_list", media(a)));
    }

    /** Anchors of a region (all of them for an empty or unknown code), blocked ones left out. */
    synchronized List<Map<String, Object>> discover(String regionCode, long viewer) {
        boolean known = false;
        for (String[] r : REGIONS) known |= r[0].equals(regionCode);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : state.users.values()) {
            if (a.anchor && (!known || a.regionCode.equals(regionCode)) && !isBlocked(viewer, a.uid)) {
                list.add(user(a, viewer));
            }
        }
        return list;
    }

    /** Collection id n holds the anchors of the n-th region. */
    synchronized List<Map<String, Object>> collection(long collectId, long viewer) {
        if (collectId < 1 || collectId > REGIONS.length) throw new ApiError(ERR_NOT_FOUND, "Collection not found");
        return discover(REGIONS[(int) collectId - 1][0], viewer);
    }

    synchronized List<Map<String, Object>> liked(long viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long uid : set(state.follows, viewer)) {
            Account a = state.users.get(uid);
            if (a != null) list.add(user(a, viewer));
        }
        return list;
    }

    /** Newest visitor first. */
    synchronized List<Map<String, Object>> visitors(long uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long v : state.visitors.getOrDefault(uid, new LinkedHashMap<>()).keySet()) {
            Account a = state.users.get(v);
            if (a != null) list.add(0, obj("user", user(a, uid)));
        }
        return list;
    }

    synchronized List<Map<String, Object>> gifts(long uid) {
        find(uid);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Gift g : state.gifts.getOrDefault(uid, new LinkedHashMap<>()).values()) {
            list.add(obj("icon", g.icon, "total_count", g.total_count));
        }
        return list;
    }

    synchronized List<Map<String, Object>> randomAvatars(long viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account a : state.users.values()) {
            if (a.anchor && !isBlocked(viewer, a.uid)) {
                list.add(obj("uid", a.uid, "name", a.nickName, "avatar", url(a.avatarUrl)));
            }
        }
        java.util.Collections.shuffle(list);
        return list;
    }

    /** Follows uid; answers the new follow value (1 followed, 3 both ways). */
    synchronized Map<String, Object> follow(long viewer, long uid, boolean follow) {
        find(uid);
        if (uid == viewer) throw new ApiError(ERR_PARAM, "You cannot follow yourself");
        if (follow && isBlocked(viewer, uid)) throw new ApiError(ERR_STATE, "This user is blocked");
        if (follow) set(state.follows, viewer).add(uid);
        else set(state.follows, viewer).remove(uid);
        changed();
        return obj("follow", followValue(viewer, uid));
    }

    /** Blocking also ends the follows both ways. */
    synchronized Map<String, Object> block(long viewer, long uid, boolean block) {
        find(uid);
        if (uid == viewer) throw new ApiError(ERR_PARAM, "You cannot block yourself");
        if (block) {
            set(state.blocks, viewer).add(uid);
            set(state.follows, viewer).remove(uid);
            set(state.follows, uid).remove(viewer);
        } else {
            set(state.blocks, viewer).remove(uid);
        }
        changed();
        return obj("black", block ? 1 : 0);
    }

    /** The users viewer has blocked, newest first. */
    synchronized List<Map<String, Object>> blocks(long viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long uid : set(state.blocks, viewer)) {
            Account a = state.users.get(uid);
            if (a != null) list.add(0, user(a, viewer));
        }
        return list;
    }

    synchronized void report(long viewer, long uid, int type, String reason) {
        find(uid);
        state.reports.add(obj("from", viewer, "uid", uid, "type", type, "reason", reason == null ? "" : reason,
                "time", System.currentTimeMillis()));
        changed();
    }

    /** Reports made so far, oldest first. */
    public synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(state.reports);
    }

    synchronized List<Map<String, Object>> regions() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] r : REGIONS) {
            list.add(obj("region_code", r[0], "name", r[1], "icon", url("img/" + r[2] + ".png"), "desc", "",
                    "vip_only", Integer.parseInt(r[3])));
        }
        return list;
    }

    synchronized Map<String, Object> accounts(long uid) {
        Account a = state.users.get(uid);
        return obj("accounts", List.of(obj("uid", uid, "type", 1, "amount", (float) a.coins),
                obj("uid", uid, "type", 3, "amount", (float) a.earnings)));
    }

    synchronized Map<String, Object> account(long uid, int type) {
        Account a = state.users.get(uid);
        if (type != 1 && type != 3) throw new ApiError(ERR_NOT_FOUND, "No such account");
        return obj("account", obj("uid", uid, "type", type, "amount", (float) (type == 1 ? a.coins : a.earnings)));
    }

    /** The records of one account (type 1 coins, 3 earnings), newest first. */
    synchronized List<Map<String, Object>> accountTrans(long uid, int type) {
        if (type != 1 && type != 3) throw new ApiError(ERR_NOT_FOUND, "No such account");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : state.trans.getOrDefault(uid, new ArrayList<>())) {
            if (((Number) t.get("type")).intValue() == type) list.add(0, t);
        }
        return list;
    }

    private void addTrans(long uid, int type, String info, long amount) {
        state.trans.computeIfAbsent(uid, k -> new ArrayList<>()).add(obj("type", type, "info", info,
                "amount", (float) amount, "create_time", System.currentTimeMillis(),
                "extend", obj("gift_icon", "", "duration", 0)));
    }

    /** Only coupons of the type asked for (0: all). */
    synchronized Map<String, Object> coupons(long uid, int type) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : state.coupons.getOrDefault(uid, new ArrayList<>())) {
            if (type == 0 || c.type == type) list.add(c);
        }
        return obj("coupons", list);
    }

    /** Gives uid a coupon (for tests and seeding); status 0 until claimed. */
    public synchronized long addCoupon(long uid, int type, int diamondAmount) {
        Coupon c = new Coupon();
        c.id = state.nextId++;
        c.type = type;
        c.diamond_amount = diamondAmount;
        state.coupons.computeIfAbsent(uid, k -> new ArrayList<>()).add(c);
        changed();
        return c.id;
    }

    synchronized Map<String, Object> claimCoupon(long uid, long couponId) {
        for (Coupon c : state.coupons.getOrDefault(uid, new ArrayList<>())) {
            if (c.id == couponId) {
                if (c.status != 0) throw new ApiError(ERR_STATE, "This card was already claimed");
                c.status = 1;
                changed();
                return coupons(uid, 0);
            }
        }
        throw new ApiError(ERR_NOT_FOUND, "Coupon not found");
    }

    static final int ADS_PER_DAY = 5;
    static final int AD_REWARD_COINS = 10;

    /** The day's ad state; a fresh token is handed out for each reward still open. */
    synchronized Map<String, Object> adInfo(long uid, String date) {
        if (empty(date)) throw new ApiError(ERR_PARAM, "Date is empty");
        String key = uid + "|" + date;
        int remain = ADS_PER_DAY - state.adClaims.getOrDefault(key, 0);
        String token = null;
        if (remain > 0) {
            token = UUID.randomUUID().toString();
            state.adTokens.put(key, token);
            changed();
        }
        return obj("see_ad", obj("reward_coins", AD_REWARD_COINS, "remain_times", remain, "token", token));
    }

    /** Counts one watched ad against the day's allowance and credits its reward coins. */
    synchronized Map<String, Object> claimAd(long uid, String date, String token) {
        if (empty(date) || empty(token)) throw new ApiError(ERR_PARAM, "Date or token is empty");
        String key = uid + "|" + date;
        if (!token.equals(state.adTokens.get(key))) throw new ApiError(ERR_STATE, "This reward was already claimed");
        int claimed = state.adClaims.getOrDefault(key, 0);
        if (claimed >= ADS_PER_DAY) throw new ApiError(ERR_STATE, "No rewards left today");
        state.adClaims.put(key, claimed + 1);
        state.adTokens.remove(key);
        state.users.get(uid).coins += AD_REWARD_COINS;
        addTrans(uid, 1, "Ad reward", AD_REWARD_COINS);
        changed();
        return obj("see_ad", obj("reward_coins", AD_REWARD_COINS, "remain_times", ADS_PER_DAY - claimed - 1));
    }

    // ---- payment: options are fixed; orders are created, and paid by a checked Google Play receipt
    // or a payment provider's confirmation

    /** id, name, coins or months, price, group, account type (2 coins, 9 VIP), discount, best. */
    static final Object[][] OPTIONS = {
            {1, "60 Coins", 60, 0.99f, "", 2, 0f, false},
            {2, "150 Coins", 150, 1.99f, "", 2, 0f, false},
            {3, "300 Coins", 300, 3.99f, "", 2, 0f, false},
            {4, "600 Coins", 600, 7.99f, "", 2, 0f, true},
            {5, "1500 Coins", 1500, 18.99f, "", 2, 0f, false},
            {6, "3000 Coins", 3000, 36.99f, "", 2, 0f, false},
            {7, "120 Coins", 120, 0.99f, "1", 2, 0.5f, true},
            {11, "1 month", 1, 9.99f, "", 9, 0f, false},
            {12, "3 months", 3, 24.99f, "", 9, 0.83f, true},
            {13, "12 months", 12, 79.99f, "", 9, 0.67f, false},
    };

    static Map<String, Object> option(Object[] o) {
        int id = (Integer) o[0];
        String name = (String) o[1];
        float price = (Float) o[3];
        float rate = (Float) o[6];
        boolean vip = (Integer) o[5] == 9;
        return obj("id", id, "name", name, "value", (float) (Integer) o[2], "price", price, "discount_rate", rate,
                "original_price", 0f, "extra_value", 0f, "account_type", o[5], "currency", "USD",
                "give_vip", "", "group_id", o[4], "name_amount", name.split(" ")[0],
                "name_title", vip ? name.split(" ")[1] : "", "google_prod_id", (vip ? "vip_" : "coins_") + id,
                "info", (Boolean) o[7] ? "{\"best_discount\":true}" : "");
    }

    synchronized Map<String, Object> payOptions() {
        List<Map<String, Object>> coins = new ArrayList<>(), popup = new ArrayList<>(), vip = new ArrayList<>();
        for (Object[] o : OPTIONS) {
            if ((Integer) o[5] == 9) vip.add(option(o));
            else {
                popup.add(option(o));
                if (!"1".equals(o[4])) coins.add(option(o));
            }
        }
        return obj("popup", popup, "common", coins, "vip", vip);
    }

    synchronized List<Map<String, Object>> coinOptions() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] o : OPTIONS) {
            if ((Integer) o[5] == 2 && !"1".equals(o[4])) list.add(option(o));
        }
        return list;
    }

    static Object[] findOption(int id) {
        for (Object[] o : OPTIONS) {
            if ((Integer) o[0] == id) return o;
        }
        throw new ApiError(ERR_NOT_FOUND, "This option is no longer offered");
    }

    static final int PAY_GOOGLE = 4;
    static final int PAY_CARD = 2;

    synchronized Map<String, Object> payDetail(int optionId) {
        Object[] o = findOption(optionId);
        Map<String, Object> op = option(o);
        List<Map<String, Object>> prices = List.of(
                obj("pay_mode", PAY_GOOGLE, "source_mode", 0, "name", "Google Play", "icon", url("img/34a853.png"),
                        "currency", "USD", "price", o[3]),
                obj("pay_mode", PAY_CARD, "source_mode", 0, "name", "Card", "icon", url("img/5c6bc0.png"),
                        "currency", "USD", "price", o[3]));
        return obj("option", obj("id", optionId, "name", op.get("name"), "account_type", o[5],
                "google_prod_id", op.get("google_prod_id"), "pay_mode_prices", prices));
    }

    synchronized Map<String, Object> createOrder(long uid, int payMode, int optionId, String extra) {
        Object[] o = findOption(optionId);
        if (payMode != PAY_GOOGLE && payMode != PAY_CARD) throw new ApiError(ERR_PARAM, "Unknown pay mode");
        Order order = new Order();
        order.id = state.nextId++;
        order.uid = uid;
        order.optionId = optionId;
        order.payMode = payMode;
        order.extra = extra;
        order.created = System.currentTimeMillis();
        state.orders.put(order.id, order);
        changed();
        return obj("order", obj("order_id", String.valueOf(order.id), "google_prod_id", option(o).get("google_prod_id"),
                "check_page_url", payMode == PAY_GOOGLE ? "" : url("pages/charge?order_id=" + order.id),
                "jump_type", "1"));
    }

    /** Each of the caller's orders asked about, with its status as the result (1 paid). */
    synchronized Map<String, Object> checkOrders(long uid, List<Long> orderIds) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Long id : orderIds) {
            Order order = id == null ? null : state.orders.get(id);
            if (order == null || order.uid != uid) continue;
            list.add(obj("result", order.status, "order", orderInfo(order)));
        }
        return obj("orders", list);
    }

    synchronized boolean hasPaidOrder(long uid) {
        for (Order o : state.orders.values()) {
            if (o.uid == uid && o.status == 1) return true;
        }
        return false;
    }

    private static Map<String, Object> orderInfo(Order order) {
        Object[] o = findOption(order.optionId);
        return obj("id", order.id, "account_type", o[5], "base_total_price", (double) (Float) o[3],
                "base_currency", "USD");
    }

    /** A store receipt is kept; only checkReceipt verifies one. */
    synchronized Map<String, Object> receipt(long uid, int payMode, String googleId, String receipt) {
        if (empty(receipt)) throw new ApiError(ERR_PARAM, "Receipt is empty");
        state.receipts.add(obj("uid", uid, "pay_mode", payMode, "google_id", googleId == null ? "" : googleId,
                "receipt", receipt, "time", System.currentTimeMillis()));
        changed();
        return obj("result", "0");
    }

    /**
     * A Google Play receipt, kept and checked against the order it names (orderId): the caller's
     * Google order, for the receipt's product, with that order's id as its profile id. The order
     * grants what it sells once and counts as paid (result "1") from then on.
     */
    synchronized Map<String, Object> checkReceipt(long uid, int payMode, long orderId, String receipt) {
        receipt(uid, payMode, String.valueOf(orderId), receipt);
        Order order = state.orders.get(orderId);
        if (order == null || order.uid != uid || order.payMode != PAY_GOOGLE) return obj("result", "0");
        Object[] o = findOption(order.optionId);
        Map<?, ?> r = gson.fromJson(receipt, Map.class);
        if (r == null || !option(o).get("google_prod_id").equals(r.get("productId"))
                || !String.valueOf(orderId).equals(r.get("obfuscatedProfileId"))) {
            return obj("result", "0");
        }
        grant(order);
        return obj("result", "1", "order", gson.toJson(orderInfo(order)));
    }

    /** An unpaid order becomes paid: its coins (account type 2) or its months of VIP (type 9). */
    private void grant(Order order) {
        if (order.status != 0) return;
        Object[] o = findOption(order.optionId);
        Account a = state.users.get(order.uid);
        order.status = 1;
        if ((Integer) o[5] == 9) {
            long from = Math.max(a.vipExpire, System.currentTimeMillis());
            a.vipExpire = Instant.ofEpochMilli(from).atZone(ZoneOffset.UTC).plusMonths((Integer) o[2]).toInstant().toEpochMilli();
        } else {
            a.coins += (Integer) o[2];
            addTrans(a.uid, 1, "Coins bought", (Integer) o[2]);
        }
        changed();
    }

    synchronized Map<String, Object> order(long orderId) {
        Order o = state.orders.get(orderId);
        return o == null ? null : obj("id", o.id, "uid", o.uid, "option_id", o.optionId, "pay_mode", o.payMode,
                "status", o.status);
    }

    /** The first-charge offer, shown while the user has no paid order (here: always). */
    synchronized Map<String, Object> activities() {
        return obj("activities", List.of(obj("first_charge", obj(
                "text_img_info", obj("id", 0, "img_url", url("img/ff7043.png"), "width", 300, "height", 120),
                "option", option(findOption(7))))));
    }

    // ---- uploads

    synchronized Map<String, Object> uploadTokens(long uid) {
        Map<String, Object> tokens = new LinkedHashMap<>();
        for (String kind : new String[]{"image_token", "video_token", "voice_token"}) {
            String token = UUID.randomUUID().toString();
            state.uploadTokens.put(token, uid);
            // The app keeps tokens Base64-encoded and uploads with that form: accept it too.
            String encoded = Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8));
            state.uploadTokens.put(encoded, uid);
            state.uploadKinds.put(token, kind);
            state.uploadKinds.put(encoded, kind);
            tokens.put(kind, token);
        }
        tokens.put("expire_time", System.currentTimeMillis() + 3600_000L);
        changed();
        return tokens;
    }

    synchronized Map<String, Object> storeUpload(String token, String name, String contentType, byte[] body) throws IOException {
        Long uid = token == null ? null : state.uploadTokens.get(token);
        if (uid == null) throw new ApiError(403, "invalid upload token");
        StoredFile f = new StoredFile();
        f.id = state.nextId++;
        f.uid = uid;
        f.name = empty(name) ? "file" : name;
        f.contentType = empty(contentType) ? "application/octet-stream" : contentType;
        f.size = body.length;
        f.kind = state.uploadKinds.get(token);
        Files.write(new File(filesDir, String.valueOf(f.id)).toPath(), body);
        state.files.put(f.id, f);
        changed();
        return obj("data", obj("img", obj("id", f.id, "url", url("files/" + f.id))));
    }

    /** {content type, bytes} of a stored file, or null. */
    synchronized Object[] readFile(long id) throws IOException {
        StoredFile f = state.files.get(id);
        if (f == null) return null;
        return new Object[]{f.contentType, Files.readAllBytes(new File(filesDir, String.valueOf(id)).toPath())};
    }

    // ---- system notices and the help chat

    synchronized Map<String, Object> latestNotice(long uid) {
        List<Notice> list = notices(uid);
        int unread = 0;
        for (Notice n : list) {
            if (n.uid == 0 && !n.read) unread++;
        }
        Notice last = list.isEmpty() ? null : list.get(list.size() - 1);
        return obj("title", last == null ? "" : describe(last), "update_time", last == null ? 0 : last.create_time,
                "unread_count", unread);
    }

    /** Page 1 is the newest size notices; each page is in time order. */
    synchronized Map<String, Object> noticePage(long uid, int page, int size) {
        List<Notice> list = notices(uid);
        int end = Math.max(0, list.size() - (page - 1) * size);
        int start = Math.max(0, end - size);
        return records(list.subList(start, end), page, start > 0, list.size());
    }

    /** has_more: whether more than a first page (20) lies up to afterId, i.e. older ones to page to. */
    synchronized Map<String, Object> noticesAfter(long uid, long afterId) {
        List<Notice> after = new ArrayList<>();
        for (Notice n : notices(uid)) {
            if (n.notify_id > afterId) after.add(n);
        }
        int upTo = notices(uid).size() - after.size();
        return records(after, 1, upTo > 20, notices(uid).size());
    }

    synchronized Map<String, Object> noticesBefore(long uid, long beforeId, int size) {
        List<Notice> before = new ArrayList<>();
        for (Notice n : notices(uid)) {
            if (n.notify_id < beforeId) before.add(n);
        }
        int start = Math.max(0, before.size() - size);
        return records(before.subList(start, before.size()), 1, start > 0, notices(uid).size());
    }

    /** Stores a message the user sent to the help chat and answers it under "sys_notify". */
    synchronized Map<String, Object> sendNotice(long uid, Map<String, String> p) {
        int type = intParam(p, "type", -1);
        Notice n = new Notice();
        n.uid = uid;
        n.type = type;
        n.local_id = longParam(p, "local_id", 0);
        n.read = true;
        switch (type) {
            case 1:
                if (empty(p.get("text_content"))) throw new ApiError(ERR_PARAM, "Message is empty");
                n.text_content = p.get("text_content");
                break;
            case 2:
            case 9:
                n.img_original_url = requireFile(longParam(p, "img_id", 0));
                break;
            case 0:
                n.play_url = requireFile(longParam(p, "video_id", 0));
                break;
            case 5:
                n.voice_url = requireFile(longParam(p, "voice_id", 0));
                break;
            case 10:
                n.json_content = gson.toJson(obj("name", p.get("name"), "address", p.get("address"),
                        "latitude", Double.parseDouble(p.getOrDefault("latitude", "0")),
                        "longitude", Double.parseDouble(p.getOrDefault("longitude", "0"))));
                break;
            default:
                throw new ApiError(ERR_PARAM, "Unknown message type");
        }
        n.notify_id = state.nextId++;
        n.create_time = System.currentTimeMillis();
        notices(uid).add(n);
        changed();
        return obj("sys_notify", notice(n));
    }

    synchronized void readNotice(long uid, long notifyId) {
        for (Notice n : notices(uid)) {
            if (n.notify_id == notifyId) {
                n.read = true;
                changed();
                return;
            }
        }
        throw new ApiError(ERR_NOT_FOUND, "Message not found");
    }

    // ---- helpers

    private String requireFile(long id) {
        if (!state.files.containsKey(id)) throw new ApiError(ERR_NOT_FOUND, "File not found");
        return url("files/" + id);
    }

    private Map<String, Object> records(List<Notice> list, int page, boolean hasMore, long total) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Notice n : list) records.add(notice(n));
        return obj("page", page, "has_more", hasMore, "total", total, "records", records);
    }

    private Map<String, Object> notice(Notice n) {
        return obj("notify_id", n.notify_id, "local_id", n.local_id, "uid", n.uid, "type", n.type,
                "text_content", n.text_content, "json_content", n.json_content, "img_original_url", n.img_original_url,
                "img_width", n.img_width, "img_height", n.img_height, "cover_url", n.cover_url, "play_url", n.play_url,
                "voice_url", n.voice_url, "voice_duration", n.voice_duration, "create_time", n.create_time);
    }

    private static String describe(Notice n) {
        switch (n.type) {
            case 1: return n.text_content;
            case 2: case 9: return "[Image]";
            case 0: return "[Video]";
            case 5: return "[Voice]";
            default: return "[Message]";
        }
    }

    private List<Notice> notices(long uid) {
        return state.notices.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private Account find(long uid) {
        Account a = state.users.get(uid);
        if (a == null) throw new ApiError(ERR_NOT_FOUND, "User not found");
        return a;
    }

    private Account newAccount() {
        Account a = new Account();
        a.uid = state.nextUid++;
        a.ucode = (int) (a.uid + 800000);
        a.nickName = "User" + a.ucode;
        a.created = System.currentTimeMillis();
        state.users.put(a.uid, a);
        Notice welcome = new Notice();
        welcome.notify_id = state.nextId++;
        welcome.type = 1;
        welcome.text_content = "Welcome! Write here if you need help.";
        welcome.create_time = a.created;
        notices(a.uid).add(welcome);
        return a;
    }

    private Map<String, Object> login(Account a) {
        String session = UUID.randomUUID().toString().replace("-", "");
        String secret = UUID.randomUUID().toString().replace("-", "");
        state.sessions.put(session, a.uid);
        state.secrets.put(session, secret);
        changed();
        return obj("session", session, "secret", secret, "need_bind", 0, "user", user(a, a.uid));
    }

    private int followValue(long viewer, long uid) {
        return (set(state.follows, viewer).contains(uid) ? 1 : 0) | (set(state.follows, uid).contains(viewer) ? 2 : 0);
    }

    private int followers(long uid) {
        int n = 0;
        for (Set<Long> s : state.follows.values()) {
            if (s.contains(uid)) n++;
        }
        return n;
    }

    private List<Map<String, Object>> media(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < a.photos.size(); i++) {
            // The last of several photos is for VIP viewers only.
            int vip = a.photos.size() > 1 && i == a.photos.size() - 1 ? 1 : 0;
            // An uploaded one keeps its file id, so the app can send the wall back.
            String path = a.photos.get(i);
            StoredFile f = path.startsWith("files/") ? state.files.get(Long.parseLong(path.substring(6))) : null;
            long id = f != null ? f.id : a.uid * 10 + i;
            if (f != null && "video_token".equals(f.kind)) {
                list.add(obj("id", id, "type", 2, "status", 1, "vip", vip, "video", obj("id", id,
                        "cover_url", url("img/607d8b.png"), "video_url", url(path), "duration", 0, "width", 0, "height", 0)));
                continue;
            }
            list.add(obj("id", id, "type", 1, "status", 1, "vip", vip,
                    "image", obj("id", id, "img_url", url(path), "width", 480, "height", 640)));
        }
        return list;
    }

    private Map<String, Object> user(Account a, long viewer) {
        String[] region = REGIONS[0];
        for (String[] r : REGIONS) if (r[0].equals(a.regionCode)) region = r;
        int follow = viewer == a.uid ? 0 : followValue(viewer, a.uid);
        int black = set(state.blocks, viewer).contains(a.uid) ? 1 : 0;
        int relation = (viewer == a.uid ? 1 : 0) | ((follow & 1) != 0 ? 2 : 0) | ((follow & 2) != 0 ? 4 : 0) | (black != 0 ? 8 : 0);
        int age = age(a.birthday);
        List<Integer> ratings = callRatings(a.uid);
        double rating = ratings.isEmpty() ? 5.0 : ratings.stream().mapToInt(Integer::intValue).average().orElse(5.0);
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (Gift g : state.gifts.getOrDefault(a.uid, new LinkedHashMap<>()).values()) {
            gifts.add(obj("gift_id", g.gift_id, "total_count", g.total_count, "icon", g.icon, "name", g.name));
        }
        Map<String, Object> profile = obj("age", age, "age_section", age == 0 ? "" : (age / 5 * 5) + "-" + (age / 5 * 5 + 4),
                "area", region[1], "region_code", a.regionCode,
                "country_region", obj("icon", url("img/" + region[2] + ".png"), "name", region[1]),
                "chat_price", a.chatPrice, "level_num", 1, "hot_value", followers(a.uid) * 10L, "rating_score", rating,
                "is_vip", a.vipExpire > System.currentTimeMillis() ? 1 : 0, "vip_expire_time", a.vipExpire, "god", false, "avatar_audit_status", 1,
                "follow", follow, "follow_count", set(state.follows, a.uid).size(), "followed_count", followers(a.uid),
                "black", black, "no_disturb", a.noDisturb,
                "voice", a.voiceId > 0 ? obj("id", a.voiceId, "voice_url", url(a.voiceUrl), "duration", a.voiceDuration) : null,
                "gifts", gifts, "pic_videos", media(a));
        Map<String, Object> extend = obj("balance", viewer == a.uid ? (float) a.coins : 0f,
                "online_status", obj("uid", a.uid, "online", a.online, "on_call", a.onCall),
                "relation", relation, "has_pwd", a.password != null, "profile", profile,
                "show_follow", 1, "show_follower", 1,
                "likes_count", state.visitors.getOrDefault(a.uid, new LinkedHashMap<>()).size(), "new_likes_count", 0);
        return obj("uid", a.uid, "nick_name", a.nickName, "avatar_url", url(a.avatarUrl), "avatar_id", a.avatarId,
                "status", 0, "ucode", a.ucode, "birthday", a.birthday, "gender", a.gender, "mobile", "",
                "cover_url", url(a.avatarUrl), "signature", a.signature, "area", region[1], "follow", follow,
                "black", black, "relation", relation, "has_pwd", a.password != null, "extend", extend);
    }

    private static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday.length() > 10 ? birthday.substring(0, 10) : birthday),
                    LocalDate.now()).getYears();
        } catch (Exception e) {
            return 0;
        }
    }

    private String url(String path) {
        if (path == null || path.isEmpty()) return "";
        return path.startsWith("http") ? path : baseUrl + path;
    }

    private static Set<Long> set(Map<Long, Set<Long>> map, long key) {
        return map.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static int intParam(Map<String, String> p, String name, int def) {
        try {
            return p.containsKey(name) ? Integer.parseInt(p.get(name).trim()) : def;
        } catch (NumberFormatException e) {
            throw new ApiError(ERR_PARAM, name + " is not a number");
        }
    }

    static long longParam(Map<String, String> p, String name, long def) {
        try {
            return p.containsKey(name) ? Long.parseLong(p.get(name).trim()) : def;
        } catch (NumberFormatException e) {
            throw new ApiError(ERR_PARAM, name + " is not a number");
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void seed() {
        String[][] anchors = {
                {"Mia", "US", "e57373", "1999-03-14", "Let's talk about music and travel"},
                {"Sofia", "US", "ba68c8", "2001-07-02", "Coffee lover, night owl"},
                {"Luna", "PH", "4db6ac", "2000-11-20", "Ask me about the islands"},
                {"Aria", "PH", "ffb74d", "1998-01-09", "Here to make new friends"},
                {"Nora", "IN", "7986cb", "2002-05-30", "Dancing is my life"},
                {"Elena", "BR", "f06292", "1997-09-18", "Sun, sea and samba"},
        };
        String[] photoColours = {"90a4ae", "a1887f", "81c784"};
        long now = System.currentTimeMillis();
        for (String[] s : anchors) {
            Account a = new Account();
            a.uid = state.nextUid++;
            a.ucode = (int) (a.uid + 800000);
            a.nickName = s[0];
            a.regionCode = s[1];
            a.avatarUrl = "img/" + s[2] + ".png";
            a.birthday = s[3];
            a.signature = s[4];
            a.gender = 2;
            a.anchor = true;
            a.chatPrice = 60;
            a.online = true;
            a.created = now;
            a.photos.add(a.avatarUrl);
            for (String c : photoColours) a.photos.add("img/" + c + ".png");
            state.users.put(a.uid, a);
        }
    }

    private void changed() {
        if (dataFile == null) return;
        try (Writer writer = Files.newBufferedWriter(dataFile.toPath(), StandardCharsets.UTF_8)) {
            gson.toJson(state, writer);
        } catch (IOException e) {
            throw new IllegalStateException("cannot save " + dataFile, e);
        }
    }
}
