// Part of the small working replacement for the app's backend (see Main): the HTTP side. Serves the
// app's API under /api/ (answers shaped as the app's CommonRsp: code, msg, data), the upload
// endpoint /upload and the stored files under /files/, plain colour images under /img/, the gifts'
// animations under /anim/, the promotional call's clip under /video/ and the web pages (terms,
// privacy, charge ...) under /pages/.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import static stubserver.Store.ApiError;
import static stubserver.Store.ERR_PARAM;
import static stubserver.Store.intParam;
import static stubserver.Store.longParam;
import static stubserver.Store.obj;

final class HttpApi {
    interface Route {
        Object handle(Request r) throws IOException;
    }

    final class Request {
        final Map<String, String> params;
        final String session;

        Request(Map<String, String> params, String session) {
            this.params = params;
            this.session = session;
        }

        long uid() {
            return store.requireUid(session);
        }

        String str(String name) {
            return params.get(name);
        }

        int integer(String name, int def) {
            return intParam(params, name, def);
        }

        long number(String name) {
            if (!params.containsKey(name)) throw new ApiError(ERR_PARAM, name + " is missing");
            return longParam(params, name, 0);
        }
    }

    private final Store store;
    private final int socketPort;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    HttpApi(Store store, int socketPort) {
        this.store = store;
        this.socketPort = socketPort;
        routes();
    }

    /** Listens on 127.0.0.1; port 0 takes any free port. Answers the bound port. */
    int start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    private static Map<String, Object> page(List<?> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        int to = Math.min(all.size(), from + Math.max(1, size));
        return obj("page", page, "has_more", to < all.size(), "total", all.size(), "records",
                new ArrayList<>(all.subList(from, to)));
    }

    private void routes() {
        routes.put("auth/device", r -> {
            String clientInfo = r.str("client_info");
            String device = null;
            if (!Store.empty(clientInfo)) {
                JsonElement json = JsonParser.parseString(clientInfo);
                if (json.isJsonObject() && json.getAsJsonObject().has("device_id")) {
                    device = json.getAsJsonObject().get("device_id").getAsString();
                }
            }
            return store.loginByDevice(device);
        });
        routes.put("auth/account", r -> store.loginByAccount(r.str("account"), r.str("password")));
        routes.put("auth/platform", r -> store.loginByPlatform(r.integer("platform", 0), r.str("token")));
        routes.put("user/fill_profile", r -> store.fillProfile(r.uid(), r.str("nick_name"), r.integer("gender", 0),
                r.str("birthday"), r.params.containsKey("avatar_id") ? r.number("avatar_id") : 0));
        routes.put("user/nickname", r -> store.updateNickname(r.uid(), r.str("nick_name")));
        routes.put("user/signature", r -> store.updateSignature(r.uid(), r.str("signature")));
        routes.put("user/voice", r -> store.updateVoice(r.uid(), r.number("voice_id")));
        routes.put("user/avatar", r -> store.updateAvatar(r.uid(), r.number("avatar_id")));
        routes.put("user/gender", r -> store.updateGender(r.uid(), r.integer("gender", 0)));
        routes.put("user/medias", r -> store.updateMedias(r.uid(), r.str("media_ids")));
        routes.put("user/disturb", r -> store.setDisturb(r.uid(), r.integer("no_disturb", -1)));
        routes.put("user/rating", r -> {
            long uid = r.uid();
            try {
                store.rateApp(uid, Float.parseFloat(r.params.getOrDefault("score", "")));
            } catch (NumberFormatException e) {
                throw new ApiError(ERR_PARAM, "score is not a number");
            }
            return null;
        });
        routes.put("user/info", r -> store.userInfo(r.number("uid"), r.uid()));
        routes.put("discover/detail", r -> store.discoverDetail(r.number("uid"), r.uid()));
        routes.put("discover/list", r -> page(store.discover(r.str("region_code"), r.uid()),
                r.integer("page", 1), r.integer("size", 20)));
        routes.put("discover/feed", r -> {
            List<Object> feed = new ArrayList<>();
            for (Map<String, Object> user : store.discover(r.str("region_code"), r.uid())) {
                feed.add(obj("type", 1, "user", user));
            }
            return page(feed, r.integer("page", 1), r.integer("size", 20));
        });
        routes.put("discover/collect", r -> page(store.collection(r.number("collect_id"), r.uid()),
                r.integer("page", 1), r.integer("size", 20)));
        routes.put("user/liked", r -> page(store.liked(r.uid()), r.integer("page", 1), r.integer("size", 20)));
        routes.put("user/visitors", r -> page(store.visitors(r.uid()), r.integer("page", 1), r.integer("size", 20)));
        routes.put("user/gifts", r -> {
            r.uid();
            return obj("gifts", store.gifts(r.number("uid")));
        });
        // Asked for by the match screen while it waits (see Store.matchingUids).
        routes.put("match/avatars", r -> {
            store.askedForAvatars(r.uid());
            return obj("users", store.randomAvatars(r.uid()));
        });
        routes.put("relation/follow", r -> store.follow(r.uid(), r.number("uid"), true));
        routes.put("relation/unfollow", r -> store.follow(r.uid(), r.number("uid"), false));
        routes.put("relation/block", r -> store.block(r.uid(), r.number("uid"), true));
        routes.put("relation/unblock", r -> store.block(r.uid(), r.number("uid"), false));
        routes.put("relation/blocks", r -> page(store.blocks(r.uid()), r.integer("page", 1), r.integer("size", 20)));
        routes.put("relation/report", r -> {
            store.report(r.uid(), r.number("uid"), r.integer("type", 0), r.str("reason"));
            return null;
        });
        routes.put("config/regions", r -> {
            r.uid();
            return obj("regions", store.regions());
        });
        routes.put("config/get", r -> {
            r.uid();
            if (!"BANNER_LIST".equals(r.str("key"))) return obj();
            String base = store.baseUrl();
            return obj("bannerList", List.of(
                    obj("type", 0, "image_url", base + "img/4fc3f7.png", "scheme_url", base + "pages/invite"),
                    obj("type", 0, "image_url", base + "img/aed581.png", "scheme_url", base + "pages/task")));
        });
        routes.put("config/client", r -> obj(
                "socket_addresses", List.of(obj("host", "127.0.0.1", "port", socketPort, "weight", 1)),
                "extensions", obj("enable_google_login", true, "enable_facebook_login", true,
                        "contact_number", "", "faq", store.baseUrl() + "pages/faq", "ngc", "",
                        "user_stats_url", "",
                        "see_ad_switch", gson.toJson(obj("award_ad_show", true, "chat_banner_ad_show", true,
                                "banner_ad_show", true, "award_msg_show", true)))));
        routes.put("activity/list", r -> {
            r.uid();
            return store.activities();
        });
        routes.put("account/list", r -> store.accounts(r.uid()));
        routes.put("account/get", r -> store.account(r.uid(), r.integer("type", 1)));
        routes.put("account/trans", r -> page(store.accountTrans(r.uid(), r.integer("type", 1)),
                r.integer("page", 1), r.integer("size", 20)));
        routes.put("coupon/list", r -> store.coupons(r.uid(), r.integer("type", 0)));
        routes.put("coupon/claim", r -> store.claimCoupon(r.uid(), r.number("coupon_id")));
        routes.put("ad/info", r -> store.adInfo(r.uid(), r.str("date")));
        routes.put("ad/reward", r -> store.claimAd(r.uid(), r.str("date"), r.str("token")));
        routes.put("pay/options", r -> {
            r.uid();
            return store.payOptions();
        });
        routes.put("gift/types", r -> {
            r.uid();
            return obj("types", List.of(obj("gifts", store.giftCatalogue())));
        });
        routes.put("pay/coin_options", r -> {
            r.uid();
            return obj("options", store.coinOptions());
        });
        routes.put("pay/detail", r -> {
            r.uid();
            return store.payDetail(r.integer("option_id", 0));
        });
        routes.put("pay/order", r -> store.createOrder(r.uid(), r.integer("pay_mode", 0), r.integer("option_id", 0),
                r.str("extra")));
        routes.put("pay/check_receipt", r -> store.checkReceipt(r.uid(), r.integer("pay_mode", 0), r.number("google_id"),
                r.str("receipt")));
        routes.put("pay/update_receipt", r -> store.receipt(r.uid(), r.integer("pay_mode", 0), r.str("google_id"),
                r.str("receipt")));
        routes.put("pay/check_orders", r -> {
            long uid = r.uid();
            List<Long> ids = new ArrayList<>();
            String orders = r.str("orders");
            if (Store.empty(orders)) throw new ApiError(ERR_PARAM, "orders is empty");
            for (JsonElement e : JsonParser.parseString(orders).getAsJsonArray()) {
                if (e.isJsonObject() && e.getAsJsonObject().has("order_id")) {
                    ids.add(e.getAsJsonObject().get("order_id").getAsLong());
                }
            }
            return store.checkOrders(uid, ids);
        });
        routes.put("upload/token", r -> store.uploadTokens(r.uid()));
        routes.put("sysnotify/latest", r -> store.latestNotice(r.uid()));
        routes.put("sysnotify/list", r -> store.noticePage(r.uid(), Math.max(1, r.integer("page", 1)),
                Math.max(1, r.integer("size", 20))));
        routes.put("sysnotify/after", r -> store.noticesAfter(r.uid(), r.number("after_id")));
        routes.put("sysnotify/before", r -> store.noticesBefore(r.uid(), r.number("before_id"),
                Math.max(1, r.integer("size", 20))));
        routes.put("sysnotify/send", r -> store.sendNotice(r.uid(), r.params));
        routes.put("sysnotify/sync", r -> {
            store.readNotice(r.uid(), r.number("notify_id"));
            return null;
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(exchange, path.substring("/api/".length()));
            } else if (path.equals("/upload") && "POST".equals(exchange.getRequestMethod())) {
                upload(exchange);
            } else if (path.startsWith("/files/")) {
                file(exchange, path.substring("/files/".length()));
            } else if (path.matches("/img/[0-9a-fA-F]{6}\\.png")) {
                send(exchange, 200, "image/png", image(path.substring(5, 11)));
            } else if (path.equals("/" + SocketServer.INDUCE_VIDEO)) {
                try (InputStream clip = HttpApi.class.getResourceAsStream("induce.mp4")) {
                    send(exchange, 200, "video/mp4", clip.readAllBytes());
                }
            } else if (path.matches("/anim/[0-9]{1,9}\\.svga")
                    && animated(Long.parseLong(path.substring(6, path.length() - 5)))) {
                send(exchange, 200, "application/octet-stream", ANIMATION);
            } else if (path.matches("/pages/[a-z_]+")) {
                send(exchange, 200, "text/html; charset=utf-8", webPage(path.substring(7), query(exchange)));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (exchange.getResponseCode() == -1) {
                json(exchange, 500, obj("code", 500, "msg", String.valueOf(e.getMessage())));
            }
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String name) throws IOException {
        Route route = routes.get(name);
        if (route == null) {
            json(exchange, 404, obj("code", 404, "msg", "Unknown request " + name));
            return;
        }
        Map<String, String> params = query(exchange);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        Map<String, Object> answer;
        try {
            Object data = route.handle(new Request(params, exchange.getRequestHeaders().getFirst("session")));
            answer = obj("code", 0, "msg", "", "data", data);
        } catch (ApiError e) {
            answer = obj("code", e.code, "msg", e.getMessage());
        }
        json(exchange, 200, answer);
    }

    private void upload(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange);
        byte[] body = readAll(exchange.getRequestBody());
        try {
            json(exchange, 200, store.storeUpload(params.get("token"), params.get("name"),
                    exchange.getRequestHeaders().getFirst("Content-Type"), body));
        } catch (ApiError e) {
            json(exchange, e.code, obj("error", e.getMessage()));
        }
    }

    private void file(HttpExchange exchange, String id) throws IOException {
        Object[] file = null;
        try {
            file = store.readFile(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (file == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, (String) file[0], (byte[]) file[1]);
        }
    }

    /**
     * The placeholder served for every animated gift's SVGA file: SVGA 2's zlib form around an
     * empty movie. The app's SVGA player is a stand-in that plays any file it can load.
     */
    private static final byte[] ANIMATION = {0x78, (byte) 0x9c, 0x03, 0x00, 0x00, 0x00, 0x00, 0x01};

    private boolean animated(long giftId) {
        Map<String, Object> gift = store.giftJson(giftId);
        return gift != null && !"".equals(gift.get("animation_url"));
    }

    private byte[] image(String hex) {
        return images.computeIfAbsent(hex.toLowerCase(), h -> {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = new Color(Integer.parseInt(h, 16)).getRGB();
            for (int y = 0; y < 96; y++) {
                for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    private static byte[] webPage(String name, Map<String, String> params) {
        String title = name.substring(0, 1).toUpperCase() + name.substring(1).replace('_', ' ');
        String text;
        switch (name) {
            case "terms":
                title = "Terms of Service";
                text = "Terms of service of this local test server.";
                break;
            case "privacy":
                title = "Privacy Policy";
                text = "This local test server keeps its data on this machine only.";
                break;
            case "charge":
                title = "Payment";
                text = "Order " + escape(params.getOrDefault("order_id", "")) + ": online payment is not available here."
                        + " The order stays unpaid.";
                break;
            default:
                text = "This page is served by the local test server.";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void json(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) parse(raw, params);
        return params;
    }

    private static void parse(String encoded, Map<String, String> into) {
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
