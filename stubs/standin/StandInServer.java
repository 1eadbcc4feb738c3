package standin;

import com.ew.commonlogsdk.util.AesCipher;
import com.ew.intl.util.CryptoUtil;
import com.ew.intl.util.Md5Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the SDK's backends (servers that can't be had here), in memory, on 127.0.0.1 with
 * a free port: the aggregator's API under /super (numbered protocols, the area lookup, surveys,
 * the event log) and the platform's under /ew (numbered protocols and the /user/p/ account calls).
 * Bodies are read with the cipher classes the SDK uses; replies are computed from what is sent:
 * accounts are kept and their passwords checked, codes are issued and checked, orders are numbered
 * and checked against the store's purchase on validation. A run may set what the aggregator's
 * init shows (update, notice, popups), and /img/ serves placeholder images. It also stands in for
 * the platform's translation service, which can't be had here: a translation is the text marked
 * with its language.
 */
public class StandInServer {

    /** One account of the platform. */
    public static final class Account {
        public long userId;
        public String username;
        public String password;
        public String openId;
        public String token;
        public String sessionId;
        public String inheritanceCode = "";
        public boolean isNew = true;
        public final Map<Integer, String> bound = new LinkedHashMap<>();
    }

    /** One order of the platform or the aggregator. */
    public static final class Order {
        public String number;
        public String productId;
        public long cents;
        public String currency;
        public String openId;
        public boolean validated;
    }

    /** What the aggregator's init tells a game besides its keys; none of it by default. */
    public static final class Screens {
        /** 0 no update, 1 a forced one, 2 an optional one. */
        public int updateFlag;
        public String updateMessage = "";
        public String updateUrl = "";
        /** 0 no notice, else the notice page shows once a day. */
        public int noticeFlag;
        public String noticeUrl = "";
        /** Popups by when they show, 1 at init and 2 at login, each as {id, image URL, page URL}. */
        public final Map<Integer, List<String[]>> popups = new ConcurrentHashMap<>();
    }

    /** One product of the catalogue: the game's id, the store's id, the price in cents. */
    private static final class Product {
        final String storeId;
        final long cents;
        final String currency;

        Product(String storeId, long cents, String currency) {
            this.storeId = storeId;
            this.cents = cents;
            this.currency = currency;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String AREA_KEY = "YOUR_16_BYTE_KEY";

    private final HttpServer server;
    private final Map<String, String> signKeys = new ConcurrentHashMap<>();
    private final List<String> sessionKeys = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> superTokens = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> platPasswords = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, Product> catalogue = new ConcurrentHashMap<>();
    private final List<String[]> surveys = Collections.synchronizedList(new ArrayList<String[]>());
    private final Map<String, Screens> screens = new ConcurrentHashMap<>();
    /** Every numbered request, as its protocol and its parameters. */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** Every event-log post, as sent. */
    public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** The platform's customised rules its init sends, by key (for example "DMA-popup"). */
    public final Map<String, String> rules = new ConcurrentHashMap<>();
    /** Whether the platform's init turns the pre-charge step on. */
    public volatile boolean preCharge;
    private long nextUserId = 100000;
    private int nextOrder = 1;

    public StandInServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
    }

    public StandInServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers a game: its app id and sign key. */
    public StandInServer addApp(String appId, String signKey) {
        signKeys.put(appId, signKey);
        return this;
    }

    /** Puts a product in the price catalogue: the game's id, the store's id, price in cents. */
    public StandInServer addProduct(String productId, String storeId, long cents, String currency) {
        catalogue.put(productId, new Product(storeId, cents, currency));
        return this;
    }

    public StandInServer addSurvey(String title, String url) {
        surveys.add(new String[]{title, url});
        return this;
    }

    /** The update, notice and popups the aggregator's init sends the app; a run sets them before init. */
    public Screens screens(String appId) {
        return screens.computeIfAbsent(appId, id -> new Screens());
    }

    /** The address of a plain placeholder image this server serves, one solid colour for each name. */
    public String imageUrl(String name) {
        return getBaseUrl() + "/img/" + name + ".png";
    }

    /** The last verification code sent to the account. */
    public String codeFor(String username) {
        return codes.get(username);
    }

    public Order order(String number) {
        return orders.get(number);
    }

    public Account account(String openId) {
        for (Account account : accounts.values()) {
            if (account.openId.equals(openId)) {
                return account;
            }
        }
        return null;
    }

    /**
     * The domain config (version 1) naming this server for one layer: "super" (ids init, login,
     * pay, api, area, log) or "ew" (init, login, pay, plat).
     */
    public String domainConfig(String layer) {
        String[] ids = "super".equals(layer) ? new String[]{"init", "login", "pay", "api", "area", "log"}
                : new String[]{"init", "login", "pay", "plat"};
        JSONArray domains = new JSONArray();
        try {
            for (String id : ids) {
                domains.put(new JSONObject().put("id", id).put("url", new JSONArray().put(getBaseUrl() + "/" + layer + "/" + id)));
            }
            return new JSONObject().put("version", 1).put("subVersion", 0).put("cdn", getBaseUrl() + "/cdn/" + layer)
                    .put("domain", domains).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String random(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static Map<String, String> parseForm(String form) throws Exception {
        Map<String, String> map = new TreeMap<>();
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            String reply;
            if (path.startsWith("/img/")) {
                reply = null;
            } else if (path.startsWith("/cdn/")) {
                reply = domainConfig(path.substring(5));
            } else if (path.equals("/super/log") || path.startsWith("/super/log/")) {
                events.add(new JSONObject(body));
                reply = "{\"code\":0}";
            } else if (path.endsWith("/area/sdk/search")) {
                reply = area(body);
            } else if (path.endsWith("/survey/list")) {
                reply = surveyList();
            } else if (path.startsWith("/ew/plat/user/p/")) {
                reply = plat(path.substring("/ew/plat/user/p/".length()), new JSONObject(body.isEmpty() ? "{}" : body));
            } else if (path.startsWith("/super/")) {
                reply = superRequest(body);
            } else if (path.startsWith("/ew/")) {
                reply = ewRequest(body);
            } else {
                reply = "";
            }
            byte[] bytes = reply == null ? image(path) : reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(bytes.length == 0 ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
                // the client has gone
            }
        } finally {
            exchange.close();
        }
    }

    /** A small PNG of one colour, taken from the image's name. */
    private static byte[] image(String path) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(path.hashCode() & 0xFFFFFF));
        graphics.fillRect(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- the aggregator: AES-GCM (AesCipher), the body in Base64 of the hex text ----

    private String superRequest(String body) throws Exception {
        String hex = new String(Base64.getDecoder().decode(body.trim()), StandardCharsets.UTF_8);
        List<String> keys = new ArrayList<>();
        for (String signKey : signKeys.values()) {
            keys.add(Md5Utils.md5Short(signKey));
        }
        keys.addAll(superTokens);
        for (String key : keys) {
            String plain = AesCipher.decrypt(hex, key);
            if (!plain.isEmpty()) {
                Map<String, String> params = parseForm(plain);
                requests.add(params);
                return AesCipher.encrypt(superReply(params).toString(), key);
            }
        }
        return "";
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("status", 200).put("errorMsg", "").put("meta", new JSONObject().put("tid", random(8)));
    }

    private static JSONObject fail(int code, String msg) throws Exception {
        return new JSONObject().put("status", 400).put("error", code).put("errorMsg", msg).put("type", 0)
                .put("meta", new JSONObject().put("tid", random(8)));
    }

    private JSONObject superReply(Map<String, String> p) throws Exception {
        switch (p.get("protocol")) {
            case "100001":
                return ok().put("content", "activated");
            case "100002": {
                String appId = p.get("appid");
                if (!signKeys.containsKey(appId)) {
                    return fail(10001, "unknown app");
                }
                Screens screen = screens(appId);
                JSONArray popups = new JSONArray();
                for (Map.Entry<Integer, List<String[]>> entry : screen.popups.entrySet()) {
                    JSONArray list = new JSONArray();
                    for (String[] popup : entry.getValue()) {
                        list.put(new JSONObject().put("id", Long.parseLong(popup[0])).put("imgUrl", popup[1]).put("url", popup[2]));
                    }
                    popups.put(new JSONObject().put("type", entry.getKey()).put("list", list));
                }
                return ok().put("content", "").put("logflag", 1).put("updateflag", screen.updateFlag)
                        .put("tipinfo", screen.updateMessage).put("updateurl", screen.updateUrl).put("nflag", screen.noticeFlag)
                        .put("nurl", screen.noticeUrl).put("st", screen.noticeFlag == 0 ? 0 : 1).put("popups", popups)
                        .put("appid", appId).put("signkey", signKeys.get(appId)).put("channelextra", "")
                        .put("merid", "").put("gameurl", getBaseUrl() + "/game").put("ess", 0);
            }
            case "100003": {
                Account account = account(p.get("openid"));
                if (account == null || !account.token.equals(p.get("token"))) {
                    return fail(10002, "invalid login");
                }
                String token = random(16);
                superTokens.add(token);
                return ok().put("openid", "S" + account.openId).put("channeluserid", account.openId)
                        .put("username", account.username).put("sign", Md5Utils.md5Hex(account.openId + token))
                        .put("token", token).put("extstr", p.containsKey("extstr") ? p.get("extstr") : "")
                        .put("timestamp", System.currentTimeMillis()).put("regCountryCode", "US").put("loginCountryCode", "US");
            }
            case "100004": {
                Order order = newOrder("SO", p.get("productid"), Long.parseLong(p.get("paybill")), p.get("currency"), p.get("openid"));
                Product product = catalogue.get(order.productId);
                return ok().put("price", order.cents / 100.0 + "").put("superSdkOrderNum", order.number)
                        .put("channelProductId", product == null ? order.productId : product.storeId).put("currency", order.currency);
            }
            case "100007": {
                StringBuilder cp = new StringBuilder(), goods = new StringBuilder(), prices = new StringBuilder(), cur = new StringBuilder();
                for (String id : p.get("productids").split(",")) {
                    Product product = catalogue.get(id);
                    if (product != null) {
                        String sep = cp.length() == 0 ? "" : ",";
                        cp.append(sep).append(id);
                        goods.append(sep).append(product.storeId);
                        prices.append(sep).append(product.cents);
                        cur.append(sep).append(product.currency);
                    }
                }
                return ok().put("cpgoods", cp).put("goods", goods).put("prices", prices).put("currency", cur);
            }
            case "100006":
                return ok().put("type", p.get("type")).put("shareplatform", p.get("shareplatform")).put("tag", p.get("tag"))
                        .put("title", p.get("title")).put("text", p.get("text")).put("imageurl", p.get("imageurl"))
                        .put("shareurl", p.get("shareurl"));
            default:
                return ok();
        }
    }

    private String area(String body) throws Exception {
        String hex = new String(Base64.getDecoder().decode(body.trim()), StandardCharsets.UTF_8);
        JSONObject asked = new JSONObject(AesCipher.decrypt(hex, AREA_KEY));
        Map<String, String> params = new TreeMap<>();
        params.put("protocol", "area");
        params.put("appId", asked.optString("appId"));
        requests.add(params);
        JSONObject reply = new JSONObject().put("code", 0).put("msg", "").put("meta", new JSONObject().put("tid", random(8)))
                .put("data", new JSONObject().put("gameAreaId", "1").put("cpAreaId", "1").put("bizCenter", "global"));
        return AesCipher.encrypt(reply.toString(), AREA_KEY);
    }

    private String surveyList() throws Exception {
        JSONArray list = new JSONArray();
        for (String[] survey : surveys) {
            list.put(new JSONObject().put("title", survey[0]).put("url", survey[1]));
        }
        return new JSONObject().put("code", 0).put("msg", "").put("data", list).toString();
    }

    private Order newOrder(String prefix, String productId, long cents, String currency, String openId) {
        Order order = new Order();
        synchronized (this) {
            order.number = prefix + (nextOrder++);
        }
        order.productId = productId;
        order.cents = cents;
        order.currency = currency;
        order.openId = openId;
        orders.put(order.number, order);
        return order;
    }

    // ---- the platform: AES-CBC (CryptoUtil), the body URL-encoded ----

    private String ewRequest(String body) throws Exception {
        String cipher = URLDecoder.decode(body.trim(), "UTF-8");
        List<String> keys = new ArrayList<>(sessionKeys);
        for (String signKey : signKeys.values()) {
            keys.add(Md5Utils.md5Short(signKey));
        }
        for (String key : keys) {
            String plain;
            try {
                plain = CryptoUtil.decrypt(cipher, key);
            } catch (Exception e) {
                continue;
            }
            if (plain.contains("protocol=")) {
                Map<String, String> params = parseForm(plain);
                requests.add(params);
                return CryptoUtil.encrypt(ewReply(params).toString(), key);
            }
        }
        return "";
    }

    private Account newAccount(String username, String password) {
        Account account = new Account();
        synchronized (this) {
            account.userId = nextUserId++;
        }
        account.username = username == null || username.isEmpty() ? "guest" + account.userId : username;
        account.password = password == null || password.isEmpty() ? random(8) : password;
        account.openId = "U" + account.userId;
        accounts.put(account.username, account);
        return account;
    }

    private static JSONObject userReply(Account account) throws Exception {
        account.token = random(16);
        account.sessionId = random(12);
        JSONArray bound = new JSONArray();
        for (Map.Entry<Integer, String> entry : account.bound.entrySet()) {
            bound.put(new JSONObject().put("type", entry.getKey()).put("flag", 1).put("un", entry.getValue()));
        }
        JSONObject reply = ok().put("userid", account.userId).put("username", account.username).put("password", account.password)
                .put("openid", account.openId).put("sign", Md5Utils.md5Hex(account.openId + account.token)).put("token", account.token)
                .put("sessionid", account.sessionId).put("serverflag", "1").put("timestamp", System.currentTimeMillis())
                .put("loginflag", account.isNew ? 0 : 1).put("inheritancecode", account.inheritanceCode).put("onestorelag", 0)
                .put("platuser", "").put("tinfolist", bound);
        account.isNew = false;
        return reply;
    }

    private Account byThirdParty(int type, String thirdId) {
        for (Account account : accounts.values()) {
            if (thirdId.equals(account.bound.get(type))) {
                return account;
            }
        }
        return null;
    }

    private JSONObject ewReply(Map<String, String> p) throws Exception {
        switch (p.get("protocol")) {
            case "100001":
                return ok().put("content", "activated");
            case "100002": {
                if (!signKeys.containsKey(p.get("appid"))) {
                    return fail(10001, "unknown app");
                }
                String key = random(16);
                sessionKeys.add(key);
                String base = getBaseUrl() + "/pages/";
                return ok().put("content", key).put("logflag", 1).put("updateflag", 0).put("errtype", 1).put("loginSwitch", 1)
                        .put("showTrPmFlag", preCharge ? 1 : 0).put("uaurl", base + "privacy").put("termurl", base + "terms")
                        .put("csurl", base + "customer-service").put("ofurl", base + "official").put("twurl", base + "twitter")
                        .put("lineurl", base + "line").put("nvow", base + "naver").put("payprotocol", base + "pay-protocol")
                        .put("servicemsg", new JSONObject().put("servicefacebook", base + "facebook").toString())
                        .put("customizeRule", customizeRules(p.get("appid")));
            }
            case "100003": {
                String username = p.get("username");
                if (username == null || username.isEmpty()) {
                    return userReply(newAccount(null, null));
                }
                Account account = accounts.get(username);
                if (account == null) {
                    return fail(11001, "no such account");
                }
                if (!account.password.equals(p.get("password"))) {
                    return fail(10004, "wrong password");
                }
                return userReply(account);
            }
            case "100028": {
                int type = Integer.parseInt(p.get("accounttype"));
                Account account = byThirdParty(type, p.get("tuid"));
                if (account == null) {
                    account = newAccount(null, null);
                    account.bound.put(type, p.get("tuid"));
                }
                return userReply(account);
            }
            case "100027": {
                Account account = account(p.get("openid"));
                int type = Integer.parseInt(p.get("accounttype"));
                Account owner = byThirdParty(type, p.get("tuid"));
                if (account == null) {
                    return fail(10002, "not logged in");
                }
                if (owner != null && owner != account) {
                    return fail(10010, "already bound to another account");
                }
                account.bound.put(type, p.get("tuid"));
                return ok().put("username", account.username).put("openid", account.openId).put("accounttype", type);
            }
            case "100034": {
                Account account = account(p.get("openid"));
                if (account == null) {
                    return fail(10002, "not logged in");
                }
                account.inheritanceCode = p.get("inheritancecode");
                return ok().put("username", account.username).put("inheritancecode", account.inheritanceCode);
            }
            case "100033": {
                // by the user name, or by the ID the inheritance setting screen shows
                Account account = accounts.containsKey(p.get("username")) ? accounts.get(p.get("username")) : account(p.get("username"));
                if (account == null || account.inheritanceCode.isEmpty() || !account.inheritanceCode.equals(p.get("inheritancecode"))) {
                    return fail(10005, "wrong inheritance code");
                }
                return userReply(account);
            }
            case "100025":
            case "100036": {
                StringBuilder cp = new StringBuilder(), goods = new StringBuilder(), prices = new StringBuilder();
                for (Map.Entry<String, Product> entry : catalogue.entrySet()) {
                    String sep = cp.length() == 0 ? "" : ",";
                    cp.append(sep).append(entry.getKey());
                    goods.append(sep).append(entry.getValue().storeId);
                    prices.append(sep).append(entry.getValue().cents);
                }
                return ok().put("cpgoods", cp).put("goods", goods).put("prices", prices);
            }
            case "100005": {
                Order order = newOrder("EO", p.get("productid"), Long.parseLong(p.get("paybill")), p.get("currency"), p.get("openid"));
                return ok().put("url", getBaseUrl() + "/pages/pay").put("method", "google").put("ordernum", order.number)
                        .put("signkey", random(16)).put("parameter", "").put("typeid", p.get("paytype"));
            }
            case "100016":
                return validate(p);
            case "100035":
                // a stand-in for a translation service: the text marked with the language asked for
                return ok().put("text", "[" + p.get("tolanguage") + "] " + p.get("text"));
            case "100022":
                return ok().put("url", getBaseUrl() + "/pages/share").put("icon", "").put("title", "Share").put("downloadurl", "");
            case "500001": {
                // the pre-charge offer for the role named, with its two buttons' images and the charge page for it
                String query = "?appid=" + URLEncoder.encode(p.get("appid"), "UTF-8") + "&serverid="
                        + URLEncoder.encode(p.get("appserverid"), "UTF-8") + "&roleid=" + URLEncoder.encode(p.get("roleid"), "UTF-8");
                return ok().put("data", new JSONObject().put("title", "Pre-charge for " + p.get("rolename"))
                        .put("tipTitle", p.get("servername")).put("tip", "Charge now for role " + p.get("roleid"))
                        .put("firstImgUrl", imageUrl("wp-first")).put("secondImgUrl", imageUrl("wp-second"))
                        .put("czUrl", getBaseUrl() + "/pages/cz" + query).put("callbackUrl", getBaseUrl() + "/pages/cz-done"));
            }
            default:
                return ok();
        }
    }

    /**
     * Valid when the order exists, is not yet validated, and the store's purchase names its product
     * and carries its number as the profile id.
     */
    private JSONObject validate(Map<String, String> p) throws Exception {
        Order order = orders.get(p.get("ordernum"));
        JSONObject receipt = new JSONObject(p.containsKey("receipt") ? p.get("receipt") : "{}");
        boolean valid = order != null && !order.validated
                && receipt.optString("productId").equals(storeIdOf(order.productId))
                // a pre-registration reward carries no profile id; the order named in the request is it
                && (receipt.optString("obfuscatedProfileId").isEmpty() || receipt.optString("obfuscatedProfileId").equals(order.number));
        if (!valid) {
            return fail(-3010, "invalid order");
        }
        order.validated = true;
        return ok().put("checkresult", 1).put("bill", order.cents).put("localbill", order.cents).put("currency", order.currency)
                .put("localcurrency", order.currency).put("ordernum", order.number).put("productid", storeIdOf(order.productId))
                .put("cpproductid", order.productId).put("googleordernum", receipt.optString("orderId"));
    }

    private JSONArray customizeRules(String appId) throws Exception {
        JSONArray array = new JSONArray();
        int ruleId = 1;
        for (Map.Entry<String, String> rule : rules.entrySet()) {
            array.put(new JSONObject().put("appId", Integer.parseInt(appId)).put("ruleId", ruleId++)
                    .put("key", rule.getKey()).put("value", rule.getValue()).put("type", 1));
        }
        return array;
    }

    private String storeIdOf(String productId) {
        Product product = catalogue.get(productId);
        return product == null ? productId : product.storeId;
    }

    // ---- the platform's account calls: plain JSON ----

    private static String platOk(JSONObject data) throws Exception {
        return new JSONObject().put("code", 0).put("msg", "").put("data", data == null ? JSONObject.NULL : data).toString();
    }

    private static String platFail(int error, String msg) throws Exception {
        return new JSONObject().put("code", 1).put("error", error).put("msg", msg).put("type", 0).toString();
    }

    private String plat(String op, JSONObject p) throws Exception {
        String username = p.optString("username");
        Map<String, String> params = new TreeMap<>();
        params.put("protocol", "/user/p/" + op);
        params.put("username", username);
        requests.add(params);
        switch (op) {
            case "send-register-code":
            case "send-change-pwd-code": {
                boolean exists = platPasswords.containsKey(username);
                if (op.equals("send-register-code") == exists) {
                    return platFail(exists ? 20001 : 20002, exists ? "account already registered" : "no such account");
                }
                codes.put(username, String.format("%06d", RANDOM.nextInt(1000000)));
                return platOk(null);
            }
            case "register":
                if (platPasswords.containsKey(username)) {
                    return platFail(20001, "account already registered");
                }
                if (!p.optString("vcode").equals(codes.get(username))) {
                    return platFail(20003, "wrong code");
                }
                codes.remove(username);
                platPasswords.put(username, p.optString("password"));
                return platOk(new JSONObject().put("username", username).put("token", random(16)));
            case "login":
                if (!platPasswords.containsKey(username)) {
                    return platFail(20002, "no such account");
                }
                if (!platPasswords.get(username).equals(p.optString("password"))) {
                    return platFail(20004, "wrong password");
                }
                return platOk(new JSONObject().put("username", username).put("token", random(16)));
            case "change-pwd-check":
                return p.optString("vcode").equals(codes.get(username)) ? platOk(null) : platFail(20003, "wrong code");
            case "change-pwd":
                if (!p.optString("vcode").equals(codes.get(username))) {
                    return platFail(20003, "wrong code");
                }
                codes.remove(username);
                platPasswords.put(username, p.optString("password"));
                return platOk(null);
            default:
                return platFail(20000, "unknown call");
        }
    }

    /** Starts a server alone, with one game, and prints its address. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer().addApp(args.length > 0 ? args[0] : "10001",
                args.length > 1 ? args[1] : "standin-sign-key").start();
        System.out.println("stand-in server at " + server.getBaseUrl());
        System.out.println("aggregator domain config: " + server.domainConfig("super"));
        System.out.println("platform domain config: " + server.domainConfig("ew"));
    }
}
