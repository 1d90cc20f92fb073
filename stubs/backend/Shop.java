// Stand-in for the app's backend server (the operations behind UrlConstants.queryUrl and writeUrl):
// the seed data from seed.json, the per-user records kept in memory, and one handler per operation code.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Answers one decrypted request (the request bean's fields by name) with the reply object. Codes
 * outside PUBLIC need a known userId and answer 511 without one.
 */
final class Shop {

    /** A reply whose code is not 0. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }

        Fail(String msg) {
            this(1, msg);
        }
    }

    /** The request's fields; a field that was not sent reads as "". */
    static final class Req {
        final Map<String, String> f;
        User user;

        Req(Map<String, String> f) {
            this.f = f;
        }

        String s(String k) {
            String v = f.get(k);
            return v == null ? "" : v;
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        int limit() {
            int l = i("limit", 10);
            return l > 0 ? l : 10;
        }
    }

    interface Handler {
        /** Returns the reply's data, or null for a reply without data. */
        JsonElement handle(Req r);
    }

    static final class User {
        final String userId, phone, createTime = now();
        String openId = "", nikeName, headUrl = "", realName = "", cardNumber = "", cardZ = "", cardF = "";
        String isCertification = "0", city = "";
        BigDecimal money = BigDecimal.ZERO.setScale(2);
        final List<JsonObject> cars = new ArrayList<>(), addresses = new ArrayList<>(), cart = new ArrayList<>(),
                orders = new ArrayList<>(), coupons = new ArrayList<>(), bills = new ArrayList<>(),
                favourites = new ArrayList<>();
        final Set<String> likes = new HashSet<>(), gifts = new HashSet<>();

        User(String userId, String phone) {
            this.userId = userId;
            this.phone = phone;
            this.nikeName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    private static final class Sms {
        final String phone, code;
        boolean used;

        Sms(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    private static final class Payment {
        final String userId;
        final List<String> orderIds;
        final BigDecimal recharge;
        boolean paid;

        Payment(String userId, List<String> orderIds, BigDecimal recharge) {
            this.userId = userId;
            this.orderIds = orderIds;
            this.recharge = recharge;
        }
    }

    /** Codes answered without a logged-in user. */
    private static final Set<Integer> PUBLIC = Set.of(10016, 20001, 20002, 20003, 20004, 20005, 20006, 20008,
            20009, 20010, 20011, 20012, 20013, 20021, 20023, 20024, 20025, 20026, 20028, 20029, 20030, 20031,
            20038, 20042, 20044, 20045, 20046);

    private static final String[] ORDER_FIELDS = {"placeOrderTime", "number", "price", "goodsId", "orderCode",
            "orderId", "storeName", "state", "type", "goodsLogo", "storeLog", "payTime", "completionTime", "addr",
            "contact", "goodsName", "phone", "lat", "lng", "serviceName", "storeId", "serviceIds", "servicePrice",
            "isSelf", "courierFees", "yyTime", "isBj"};
    private static final String[] GOODS_FIELDS = {"gcId", "presentPrice", "originalPrice", "buyNumber", "goodsId",
            "goodsName", "logoUrl", "specificationLabel", "describe", "serviceTag", "cprice", "inventory"};
    private static final long DAY = 24L * 3600 * 1000;

    private final JsonObject seed;
    private final String base;
    private final Map<Integer, Handler> handlers = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> lastCode = new HashMap<>();
    private final Map<String, Payment> payments = new HashMap<>();
    private final Map<Integer, JsonObject> nextReplies = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    Shop(String base) {
        this.base = base;
        try (InputStream in = Shop.class.getResourceAsStream("seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            seed = JsonParser.parseString(text.replace("${base}", base)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
        on(this::postComment, 10001);
        on(this::praiseArticle, 10002);
        on(this::serviceOrder, 10003);
        on(this::saveCar, 10004, 10024);
        on(this::deleteCar, 10005);
        on(this::collect, 10006);
        on(this::saveAddress, 10007, 10009);
        on(this::deleteAddress, 10008);
        on(this::updateUserInfo, 10010);
        on(this::idCard, 10011);
        on(this::cancelCollect, 10012);
        on(this::deleteCart, 10013);
        on(this::praiseOrder, 10014);
        on(this::submitFeedback, 10015);
        on(this::sendSms, 10016);
        on(this::addToCart, 10017);
        on(this::goodOrder, 10018);
        on(this::recharge, 10019);
        on(this::cartOrder, 10020);
        on(this::confirmReceipt, 10021);
        on(this::payOrder, 10022);
        on(this::withdraw, 10023);
        on(this::gift, 10025);
        on(this::cancelOrder, 10026);
        on(this::metalOrder, 10027);
        on(this::payMetalOrder, 10028);
        on(this::articles, 20001);
        on(this::article, 20002);
        on(this::searchStores, 20003);
        on(this::storeDesc, 20004);
        on(r -> page(list("messages", "createTime", "msgId", "title", "introduction"), r), 20005);
        on(r -> url(find("messages", "msgId", r.s("msgId"), "消息不存在")), 20006);
        on(r -> array(map(r.user.cars, this::carRow)), 20007);
        on(r -> list("brands", "logoName", "carLogoId"), 20008);
        on(r -> page(list("headlines", "createTime", "headUrl", "logo", "browseNumber", "title", "headInfoId"), r), 20009);
        on(r -> url(find("headlines", "headInfoId", r.s("headInfoId"), "头条不存在")), 20010);
        on(this::goods, 20011, 20042);
        on(this::goodDesc, 20012);
        on(this::home, 20013);
        on(this::addresses, 20014);
        on(this::userInfo, 20015);
        on(this::collections, 20016);
        on(this::cart, 20017);
        on(r -> page(newestFirst(r.user.bills), r), 20018);
        on(this::orders, 20019);
        on(r -> page(list("upkeeps", "mmId", "logo", "title", "Introduction", "createTime", "browseNumber"), r), 20021);
        on(r -> list("feedbackTypes", "note"), 20023);
        on(this::login, 20024);
        on(this::wxLogin, 20025);
        on(this::bindWxPhone, 20026);
        on(this::share, 20027);
        on(this::text, 20028, 20029, 20030, 20031);
        // Browse records: the app never reports what was read, so there is nothing to list.
        on(r -> new JsonArray(), 20032);
        on(r -> list("services", "serviceName", "serviceId", "price", "note", "photourl"), 20038);
        // Invitees: no request carries an inviter, so nobody is ever recorded as invited.
        on(r -> new JsonArray(), 20039);
        on(this::earnings, 20040);
        on(this::shareInfo, 20041);
        on(this::carDesc, 20043);
        on(r -> list("hotCities", "cityName", "cityCode"), 20044);
        on(this::loginByPhone, 20045);
        on(this::repairs, 20046);
        on(this::metalDesc, 20047);
    }

    private void on(Handler h, int... codes) {
        for (int c : codes) {
            handlers.put(c, h);
        }
    }

    String privateKey() {
        return str(seed, "rsaPrivateKey");
    }

    /** HTML body of a page the seed serves under the base URL, or null. */
    synchronized String page(String name) {
        JsonElement e = seed.getAsJsonObject("pages").get(name);
        return e == null ? null : e.getAsString();
    }

    synchronized void answerNext(int num, JsonObject reply) {
        nextReplies.put(num, reply);
    }

    static JsonObject envelope(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    /** Dispatches on num; write says whether it came to the write URL (10xxx) or the query URL (20xxx). */
    synchronized JsonObject answer(Map<String, String> fields, boolean write) {
        Req r = new Req(fields);
        try {
            int num = r.i("num", -1);
            if (nextReplies.containsKey(num)) {
                return nextReplies.remove(num);
            }
            Handler h = handlers.get(num);
            if (h == null || (num / 10000 == 1) != write) {
                throw new Fail("未知接口");
            }
            r.user = users.get(r.s("userId"));
            if (r.user == null && !PUBLIC.contains(num)) {
                throw new Fail(511, "登录已失效，请重新登录");
            }
            JsonElement data = h.handle(r);
            JsonObject o = envelope(0, "ok");
            if (data != null) {
                o.add("data", data);
            }
            return released(o);
        } catch (Fail e) {
            return released(envelope(e.code, e.getMessage()));
        }
    }

    // ---------------------------------------------------------------- shared helpers

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private String id(String prefix) {
        return prefix + (++nextId);
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A copy of the named fields, "" for any the source lacks. */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, str(src, k));
        }
        return o;
    }

    private static List<String> csv(String v) {
        List<String> out = new ArrayList<>();
        for (String p : v.split(",")) {
            if (!p.trim().isEmpty()) {
                out.add(p.trim());
            }
        }
        return out;
    }

    /** The i-th comma-separated value; a single value stands for every index. */
    private static String at(List<String> values, int i) {
        return i < values.size() ? values.get(i) : values.size() == 1 ? values.get(0) : "";
    }

    private List<JsonObject> seedList(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonArray list(String name, String... keys) {
        return array(map(seedList(name), o -> pick(o, keys)));
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value, String missing) {
        for (JsonObject o : rows) {
            if (!value.isEmpty() && value.equals(str(o, key))) {
                return o;
            }
        }
        if (missing == null) {
            return null;
        }
        throw new Fail(missing);
    }

    private JsonObject find(String seedName, String key, String value, String missing) {
        return find(seedList(seedName), key, value, missing);
    }

    private static List<JsonObject> map(Collection<JsonObject> rows, Function<JsonObject, JsonObject> f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            out.add(f.apply(o));
        }
        return out;
    }

    private static JsonArray array(Collection<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static JsonArray page(JsonArray all, Req r) {
        JsonArray a = new JsonArray();
        int from = (r.page() - 1) * r.limit();
        for (int i = from; i < all.size() && i < from + r.limit(); i++) {
            a.add(all.get(i));
        }
        return a;
    }

    private static JsonArray page(List<JsonObject> all, Req r) {
        return page(array(all), r);
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.reverse(out);
        return out;
    }

    private static JsonObject one(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject url(JsonObject row) {
        return one("content", str(row, "url"));
    }

    private static BigDecimal amount(String v, String msg) {
        try {
            BigDecimal d = new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP);
            if (d.signum() > 0) {
                return d;
            }
        } catch (NumberFormatException e) {
            // falls through to the failure below
        }
        throw new Fail(msg);
    }

    private static void require(String value, String msg) {
        if (value.trim().isEmpty()) {
            throw new Fail(msg);
        }
    }

    private String city(Req r) {
        return r.s("city").isEmpty() ? str(seed, "defaultCity") : r.s("city");
    }

    private static boolean inCity(JsonObject row, String field, String city) {
        List<String> cities = csv(str(row, field));
        return cities.isEmpty() || cities.contains(city);
    }

    // ---------------------------------------------------------------- stores, goods, services

    private JsonObject store(String storeId) {
        return find("stores", "storeId", storeId, "店铺不存在");
    }

    private JsonObject goodsById(String goodsId) {
        return find("goods", "goodsId", goodsId, "商品不存在");
    }

    private JsonObject service(String serviceId) {
        return find("services", "serviceId", serviceId, null);
    }

    private String serviceNames(String serviceIds) {
        List<String> names = new ArrayList<>();
        for (String id : csv(serviceIds)) {
            names.add(str(service(id), "serviceName"));
        }
        return String.join(",", names);
    }

    private static double coord(String v, String fallback) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.parseDouble(fallback);
        }
    }

    /** Metres from the request's lat/lon (the seed's default location if absent) to the store. */
    private String distance(JsonObject st, Req r) {
        double lat1 = Math.toRadians(coord(r.s("lat"), str(seed, "defaultLat")));
        double lon1 = Math.toRadians(coord(r.s("lon"), str(seed, "defaultLon")));
        double lat2 = Math.toRadians(coord(str(st, "latitude"), "0"));
        double lon2 = Math.toRadians(coord(str(st, "longitude"), "0"));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
        return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
    }

    private JsonObject storeRow(JsonObject st, Req r) {
        JsonObject o = pick(st, "serviceNumber", "storeLog", "storeName", "storeId", "addr", "latitude", "longitude",
                "rcId", "price", "photosUrl");
        o.addProperty("star", st.get("star").getAsFloat());
        o.addProperty("juli", distance(st, r));
        return o;
    }

    private JsonObject goodsRow(JsonObject g) {
        JsonObject o = pick(g, GOODS_FIELDS);
        o.addProperty("gcName", serviceNames(str(g, "gcId")));
        return o;
    }

    private JsonElement searchStores(Req r) {
        String area = r.s("area"), city = r.s("city"), name = r.s("storeName").trim();
        List<String> services = csv(r.s("serviceId"));
        List<String> sellers = r.s("goodsId").isEmpty() ? null : csv(str(goodsById(r.s("goodsId")), "storeIds"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject st : seedList("stores")) {
            boolean place = !area.isEmpty() ? area.equals(str(st, "area")) : city.isEmpty() || city.equals(str(st, "city"));
            if (place && csv(str(st, "serviceIds")).containsAll(services) && str(st, "storeName").contains(name)
                    && (sellers == null || sellers.contains(str(st, "storeId")))) {
                hits.add(storeRow(st, r));
            }
        }
        hits.sort(Comparator.comparingLong(o -> Long.parseLong(str(o, "juli"))));
        JsonObject d = new JsonObject();
        d.add("serviceList", list("services", "serviceName", "serviceId", "price", "note", "photourl"));
        d.add("storeList", page(hits, r));
        return d;
    }

    private JsonElement storeDesc(Req r) {
        JsonObject st = store(r.s("storeId"));
        String storeId = str(st, "storeId");
        JsonObject info = pick(st, "serviceNumber", "businessHours", "storeName", "photosUrl", "addr", "phone");
        info.addProperty("star", st.get("star").getAsFloat());
        info.addProperty("juli", distance(st, r));
        info.addProperty("lat", str(st, "latitude"));
        info.addProperty("lng", str(st, "longitude"));
        info.addProperty("isCollection", favourite(r.user, "1", storeId) != null ? 1 : 0);
        List<String> only = csv(r.s("gcId"));
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject g : seedList("goods")) {
            List<String> gc = csv(str(g, "gcId"));
            String group = gc.isEmpty() ? "" : gc.get(0);
            if (csv(str(g, "storeIds")).contains(storeId) && (only.isEmpty() || only.contains(group))) {
                groups.computeIfAbsent(group, k -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("gcId", k);
                    o.addProperty("gcName", serviceNames(k));
                    o.addProperty("describe", str(service(k), "note"));
                    o.add("goodsList", new JsonArray());
                    return o;
                }).getAsJsonArray("goodsList").add(goodsRow(g));
            }
        }
        JsonObject d = new JsonObject();
        d.add("storeInfo", info);
        d.add("goodsList", array(groups.values()));
        List<JsonObject> evaluations = commentRows("store", storeId);
        d.addProperty("evaluationCount", String.valueOf(evaluations.size()));
        d.add("evaluationList", page(evaluations, r));
        return d;
    }

    private JsonElement goods(Req r) {
        String city = r.s("city");
        boolean byType = r.i("num", 0) == 20011;
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : seedList("goods")) {
            boolean kind = byType ? r.s("type").isEmpty() || csv(str(g, "types")).contains(r.s("type"))
                    : !Collections.disjoint(csv(str(g, "gcId")), csv(r.s("gcId")));
            if (kind && (city.isEmpty() || inCity(g, "cities", city))) {
                hits.add(goodsRow(g));
            }
        }
        return page(hits, r);
    }

    private JsonElement goodDesc(Req r) {
        JsonObject g = goodsById(r.s("goodsId"));
        JsonObject o = pick(g, "presentPrice", "originalPrice", "buyNumber", "goodsId", "photosUrl", "goodsName",
                "content", "courierFees", "logistics", "yh", "service", "inventory", "logoUrl", "gcId", "cprice");
        o.addProperty("isGoodsCollection", favourite(r.user, "2", str(g, "goodsId")) != null ? "1" : "0");
        o.addProperty("number", "1");
        List<JsonObject> rows = commentRows("goods", str(g, "goodsId"));
        JsonObject d = new JsonObject();
        d.addProperty("evaluationCount", String.valueOf(rows.size()));
        d.add("commentsList", page(rows, r));
        d.add("goods", o);
        return d;
    }

    private JsonElement repairs(Req r) {
        JsonObject found = find("repairs", "city", city(r), null);
        JsonObject d = new JsonObject();
        d.add("priceList", found == null ? new JsonArray() : found.getAsJsonArray("priceList").deepCopy());
        d.addProperty("isHave", found == null ? "0" : "1");
        d.addProperty("bjurl", str(found, "bjurl"));
        d.addProperty("pqurl", str(found, "pqurl"));
        return d;
    }

    // ---------------------------------------------------------------- home, forum, texts

    private JsonObject window(JsonObject w) {
        JsonObject o = pick(w, "photoUrl", "clickUrl", "clickType", "price", "title", "rcId", "url");
        JsonObject coupon = find("coupons", "rcId", str(w, "rcId"), null);
        if (coupon != null) {
            o.addProperty("price", str(coupon, "price"));
            o.addProperty("title", str(coupon, "title"));
        }
        o.addProperty("index", 0);
        return o;
    }

    private JsonElement home(Req r) {
        String city = city(r);
        JsonObject home = seed.getAsJsonObject("home");
        JsonObject d = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("banners")) {
            if (inCity(e.getAsJsonObject(), "city", city)) {
                banners.add(pick(e.getAsJsonObject(), "clickUrl", "photoUrl", "bType", "clickType"));
            }
        }
        d.add("bannerList", banners);
        JsonArray icons = new JsonArray();
        home.getAsJsonArray("icons").forEach(e -> icons.add(pick(e.getAsJsonObject(), "isShow", "id", "name")));
        d.add("icon", icons);
        List<JsonObject> heads = map(seedList("headlines"), o -> pick(o, "title", "headInfoId"));
        d.add("headInfo", array(heads.subList(0, Math.min(heads.size(), home.get("headlines").getAsInt()))));
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject g : seedList("goods")) {
            if (csv(str(g, "types")).contains("3") && inCity(g, "cities", city) && hot.size() < home.get("hotGoods").getAsInt()) {
                hot.add(goodsRow(g));
            }
        }
        d.add("hotGoods", array(hot));
        List<JsonObject> stars = new ArrayList<>();
        for (JsonObject st : seedList("stores")) {
            if (city.equals(str(st, "city"))) {
                stars.add(st);
            }
        }
        stars.sort(Comparator.comparingDouble(st -> -st.get("star").getAsDouble()));
        d.add("starShop", array(map(stars.subList(0, Math.min(stars.size(), home.get("starShops").getAsInt())),
                st -> pick(st, "storeLog", "storeId", "storeName"))));
        d.add("opupWindow", window(home.getAsJsonObject("opupWindow")));
        User u = r.user;
        if (u != null) {
            JsonObject car = find(u.cars, "isUse", "1", null);
            if (car != null) {
                d.add("car", pick(car, "licensePlateNumber"));
            }
            for (String gift : new String[]{"registeredGift", "activityGift"}) {
                JsonObject w = home.getAsJsonObject(gift);
                if (!u.gifts.contains(str(w, "rcId"))) {
                    d.add(gift, window(w));
                }
            }
        }
        return d;
    }

    private JsonObject commentRow(JsonObject c, int total) {
        User author = users.get(str(c, "userId"));
        JsonObject o = pick(c, "createTime", "photosUrl", "content");
        o.addProperty("headUrl", author == null ? "" : author.headUrl);
        o.addProperty("nikeName", author == null ? "" : author.nikeName);
        o.addProperty("evaluationCount", String.valueOf(total));
        return o;
    }

    /** Comments on one article, store or goods, newest first. */
    private List<JsonObject> commentRows(String target, String targetId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : comments) {
            if (target.equals(str(c, "target")) && targetId.equals(str(c, "targetId"))) {
                mine.add(c);
            }
        }
        return map(newestFirst(mine), c -> commentRow(c, mine.size()));
    }

    private void addComment(String target, String targetId, User u, String content, String photos) {
        JsonObject c = new JsonObject();
        c.addProperty("target", target);
        c.addProperty("targetId", targetId);
        c.addProperty("userId", u.userId);
        c.addProperty("content", content);
        c.addProperty("photosUrl", photos);
        c.addProperty("createTime", now());
        comments.add(c);
    }

    private int likes(String cbId) {
        int n = 0;
        for (User u : users.values()) {
            n += u.likes.contains(cbId) ? 1 : 0;
        }
        return n;
    }

    private JsonElement articles(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : seedList("articles")) {
            if (r.s("bType").isEmpty() || csv(str(a, "bTypes")).contains(r.s("bType"))) {
                JsonObject o = pick(a, "cbId", "Introduction", "createTime", "browseNumber", "smallPhoto", "title");
                o.addProperty("content", str(a, "url"));
                o.addProperty("commentsNumber", String.valueOf(commentRows("article", str(a, "cbId")).size()));
                o.addProperty("likeNumber", String.valueOf(Integer.parseInt(str(a, "likeNumber")) + likes(str(a, "cbId"))));
                rows.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.add("articleList", page(rows, r));
        d.add("bannerList", list("forumBanners", "clickUrl", "photoUrl"));
        return d;
    }

    private JsonElement article(Req r) {
        JsonObject a = find("articles", "cbId", r.s("cbId"), "文章不存在");
        JsonObject o = pick(a, "title", "nikeName", "headUrl", "topPhotoUrl", "createTime", "browseNumber");
        o.addProperty("content", str(a, "html"));
        JsonObject d = new JsonObject();
        d.add("article", o);
        d.add("commentsList", page(commentRows("article", str(a, "cbId")), r));
        return d;
    }

    private JsonElement postComment(Req r) {
        JsonObject a = find("articles", "cbId", r.s("cbId"), "文章不存在");
        require(r.s("content"), "请输入评论内容");
        addComment("article", str(a, "cbId"), r.user, r.s("content"), "");
        return null;
    }

    private JsonElement praiseArticle(Req r) {
        JsonObject a = find("articles", "cbId", r.s("cbId"), "文章不存在");
        return one("isSuccess", r.user.likes.add(str(a, "cbId")) ? "1" : "2");
    }

    private JsonElement text(Req r) {
        return one("content", str(seed.getAsJsonObject("texts"), r.s("num")));
    }

    private JsonElement share(Req r) {
        JsonObject o = pick(seed.getAsJsonObject("share"), "url", "title", "content", "photoUrl");
        o.addProperty("url", str(o, "url") + "?phone=" + r.s("phone"));
        return o;
    }

    private JsonElement shareInfo(Req r) {
        JsonObject o = pick(seed.getAsJsonObject("share"), "url", "title", "content");
        o.addProperty("url", str(o, "url") + "?phone=" + r.user.phone);
        o.addProperty("photoUrl", base + "img/poster_" + r.user.userId + ".png");
        return o;
    }

    // ---------------------------------------------------------------- users and login

    private User userFor(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        User u = new User(id("u"), phone);
        users.put(u.userId, u);
        return u;
    }

    private JsonElement sendSms(Req r) {
        String phone = r.s("phone").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请正确输入手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String msgId = id("sms");
        sms.put(msgId, new Sms(phone, code));
        lastCode.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code + " (msgId " + msgId + ")");
        return one("msgId", msgId);
    }

    /** Uses up the SMS code if phone, code and msgId match one that was sent. */
    private boolean checkSms(Req r) {
        Sms m = sms.get(r.s("msgId"));
        if (m == null || m.used || !m.phone.equals(r.s("phone")) || !m.code.equals(r.s("code"))) {
            return false;
        }
        m.used = true;
        return true;
    }

    private JsonElement login(Req r) {
        return one("userId", checkSms(r) ? userFor(r.s("phone")).userId : "");
    }

    private JsonElement loginByPhone(Req r) {
        if (!r.s("phone").matches("1\\d{10}")) {
            throw new Fail("登录失败");
        }
        return one("userId", userFor(r.s("phone")).userId);
    }

    private JsonObject wxReply(String isSuccess, User u) {
        JsonObject o = one("isSuccess", isSuccess);
        o.addProperty("userId", u == null ? "" : u.userId);
        o.addProperty("isPhone", u == null ? "0" : "1");
        return o;
    }

    private JsonElement wxLogin(Req r) {
        for (User u : users.values()) {
            if (!r.s("openId").isEmpty() && u.openId.equals(r.s("openId"))) {
                return wxReply("1", u);
            }
        }
        return wxReply("0", null);
    }

    private JsonElement bindWxPhone(Req r) {
        require(r.s("openId"), "未获取到微信信息");
        if (!checkSms(r)) {
            throw new Fail("验证码错误");
        }
        User u = userFor(r.s("phone"));
        if (!u.openId.isEmpty() && !u.openId.equals(r.s("openId"))) {
            return wxReply("0", null);
        }
        u.openId = r.s("openId");
        return wxReply("1", u);
    }

    private JsonElement userInfo(Req r) {
        User u = r.user;
        JsonObject d = new JsonObject();
        d.addProperty("phone", u.phone);
        d.add("photo", pick(seed.getAsJsonObject("mineBanner"), "clickUrl", "photoUrl", "bType", "clickType"));
        d.addProperty("headUrl", u.headUrl);
        d.addProperty("nikeName", u.nikeName);
        d.addProperty("realName", u.realName);
        d.addProperty("money", u.money.toPlainString());
        d.addProperty("isCertification", u.isCertification);
        d.addProperty("age", "");
        d.addProperty("sex", "");
        d.addProperty("state", "1");
        d.addProperty("city", u.city);
        d.addProperty("collectionNumber", String.valueOf(u.favourites.size()));
        d.addProperty("buyCarNumber", String.valueOf(u.cart.size()));
        d.addProperty("birthday", "");
        d.addProperty("userId", u.userId);
        d.addProperty("carNumber", String.valueOf(u.cars.size()));
        d.addProperty("servicePhone", str(seed, "servicePhone"));
        int tab = r.i("ucstate", 0);
        List<String> names = csv(r.s("conditions"));
        names.addAll(csv(r.s("goodsName")));
        List<JsonObject> yhj = new ArrayList<>();
        for (JsonObject held : u.coupons) {
            JsonObject t = find("coupons", "rcId", str(held, "rcId"), null);
            if (couponTab(held) == tab && couponFits(t, names, r.s("storeName"))) {
                yhj.add(couponRow(held));
            }
        }
        d.add("yhj", array(yhj));
        return d;
    }

    private JsonElement updateUserInfo(Req r) {
        User u = r.user;
        u.headUrl = r.s("headUrl").isEmpty() ? u.headUrl : r.s("headUrl");
        u.nikeName = r.s("nikeName").isEmpty() ? u.nikeName : r.s("nikeName");
        u.city = r.s("city").isEmpty() ? u.city : r.s("city");
        return null;
    }

    /** Real-name data goes to review: isCertification "3" (pending) until a test's setCertification. */
    private JsonElement idCard(Req r) {
        require(r.s("cardNumber"), "请输入正确的身份证号码");
        require(r.s("realName"), "请输入您的真实姓名");
        require(r.s("cardZ"), "请选择身份证正面");
        require(r.s("cardF"), "请选择身份证反面");
        User u = r.user;
        u.cardNumber = r.s("cardNumber");
        u.realName = r.s("realName");
        u.cardZ = r.s("cardZ");
        u.cardF = r.s("cardF");
        u.isCertification = "3";
        return null;
    }

    // ---------------------------------------------------------------- coupons and gifts

    /** 0 unused, 1 used, 2 expired: the three coupon tabs. */
    private static int couponTab(JsonObject held) {
        if ("1".equals(str(held, "used"))) {
            return 1;
        }
        return held.get("expires").getAsLong() < System.currentTimeMillis() ? 2 : 0;
    }

    /**
     * A coupon with a service condition fits when one of the names (service names or goods names
     * from the request) is that service or a goods of it; with no names every coupon fits. A
     * coupon bound to a store fits only that store's name, if a name is given.
     */
    private boolean couponFits(JsonObject t, List<String> names, String storeName) {
        String cond = str(t, "conditions");
        if (!cond.isEmpty() && !names.isEmpty()) {
            boolean fits = false;
            for (String n : names) {
                JsonObject g = find("goods", "goodsName", n, null);
                fits |= n.equals(serviceNames(cond)) || g != null && csv(str(g, "gcId")).contains(cond);
            }
            if (!fits) {
                return false;
            }
        }
        String storeId = str(t, "storeId");
        return storeId.isEmpty() || storeName.isEmpty() || storeName.equals(str(store(storeId), "storeName"));
    }

    private JsonObject couponRow(JsonObject held) {
        JsonObject o = pick(find("coupons", "rcId", str(held, "rcId"), null), "rcId", "price", "rcdescribe", "title",
                "conditions", "rb");
        long end = held.get("expires").getAsLong();
        o.addProperty("periodValidity", day(held.get("claimed").getAsLong()) + "至" + day(end));
        o.addProperty("dayNumber", String.valueOf(Math.max(0, (end - System.currentTimeMillis() + DAY - 1) / DAY)));
        o.addProperty("ucstate", "2");
        return o;
    }

    /** The user's unused coupon rcId, or fails; "" means no coupon. */
    private String useableCoupon(User u, String rcId) {
        if (!rcId.isEmpty()) {
            JsonObject held = find(u.coupons, "rcId", rcId, "优惠券不可用");
            if (couponTab(held) != 0) {
                throw new Fail("优惠券不可用");
            }
        }
        return rcId;
    }

    private JsonElement gift(Req r) {
        JsonObject home = seed.getAsJsonObject("home");
        String rcId = r.s("rcId");
        if (rcId.isEmpty() || !rcId.equals(str(home.getAsJsonObject("registeredGift"), "rcId"))
                && !rcId.equals(str(home.getAsJsonObject("activityGift"), "rcId"))) {
            throw new Fail("未获取到礼包信息");
        }
        User u = r.user;
        if (u.gifts.contains(rcId)) {
            throw new Fail("礼包已领取");
        }
        if ("0".equals(r.s("ucstate"))) {
            JsonObject t = find("coupons", "rcId", rcId, "未获取到礼包信息");
            JsonObject held = one("rcId", rcId);
            long now = System.currentTimeMillis();
            held.addProperty("claimed", now);
            held.addProperty("expires", now + Long.parseLong(str(t, "dayNumber")) * DAY);
            held.addProperty("used", "0");
            u.coupons.add(held);
        } else if (!"3".equals(r.s("ucstate"))) {
            throw new Fail("参数错误");
        }
        u.gifts.add(rcId);
        return null;
    }

    // ---------------------------------------------------------------- cars and addresses

    private JsonObject carRow(JsonObject car) {
        JsonObject brand = find("brands", "carLogoId", str(car, "carLogoId"), null);
        JsonObject o = pick(car, "isUse", "licensePlateNumber", "state", "carId", "note");
        o.addProperty("logoName", str(brand, "logoName"));
        o.addProperty("logoUrl", str(brand, "logoUrl"));
        return o;
    }

    private JsonElement saveCar(Req r) {
        find("brands", "carLogoId", r.s("carLogoId"), "请选择品牌车系");
        require(r.s("licensePlateNumber"), "请输入车牌号");
        User u = r.user;
        JsonObject car;
        if (r.i("num", 0) == 10024) {
            car = find(u.cars, "carId", r.s("carId"), "车辆不存在");
        } else {
            car = one("carId", id("car"));
            u.cars.add(car);
        }
        for (String k : new String[]{"carLogoId", "licensePlateNumber", "vehiclellicense", "roadTime", "mileage",
                "chassisNumber", "engineNo"}) {
            car.addProperty(k, r.s(k));
        }
        String isUse = "1".equals(r.s("isUse")) ? "1" : "0";
        if (isUse.equals("1")) {
            u.cars.forEach(c -> c.addProperty("isUse", "0"));
        }
        car.addProperty("isUse", isUse);
        // A new or changed car goes to review again: "1" 待审核 until a test's setCarState.
        car.addProperty("state", "1");
        car.addProperty("note", "");
        return null;
    }

    private JsonElement deleteCar(Req r) {
        List<String> ids = csv(r.s("carId"));
        if (!r.user.cars.removeIf(c -> ids.contains(str(c, "carId")))) {
            throw new Fail("车辆不存在");
        }
        return null;
    }

    private JsonElement carDesc(Req r) {
        JsonObject car = find(r.user.cars, "carId", r.s("carId"), "车辆不存在");
        JsonObject o = carRow(car);
        for (String k : new String[]{"carLogoId", "vehiclellicense", "roadTime", "mileage", "engineNo", "chassisNumber"}) {
            o.addProperty(k, str(car, k));
        }
        return o;
    }

    private JsonElement addresses(Req r) {
        List<JsonObject> rows = new ArrayList<>(r.user.addresses);
        // isShow "1" asks for the default address only
        if ("1".equals(r.s("isShow"))) {
            rows.removeIf(a -> !"1".equals(str(a, "isShow")));
        }
        // the default address ("1") first
        rows.sort(Comparator.comparing(a -> !"1".equals(str(a, "isShow"))));
        return array(map(rows, a -> pick(a, "isShow", "contact", "addTimes", "province", "phone", "city", "area",
                "addrId", "addr", "userId")));
    }

    private JsonElement saveAddress(Req r) {
        require(r.s("contact"), "请输入联系人");
        require(r.s("phone"), "请输入联系方式");
        require(r.s("addr"), "请输入详细地址");
        User u = r.user;
        JsonObject a;
        if (r.i("num", 0) == 10009) {
            a = find(u.addresses, "addrId", r.s("addrId"), "地址不存在");
        } else {
            a = one("addrId", id("addr"));
            a.addProperty("addTimes", now());
            a.addProperty("userId", u.userId);
            u.addresses.add(a);
        }
        for (String k : new String[]{"contact", "phone", "addr", "province", "city", "area"}) {
            a.addProperty(k, r.s(k));
        }
        String isShow = "1".equals(r.s("isShow")) ? "1" : "0";
        if (isShow.equals("1")) {
            u.addresses.forEach(o -> o.addProperty("isShow", "0"));
        }
        a.addProperty("isShow", isShow);
        return null;
    }

    private JsonElement deleteAddress(Req r) {
        if (!r.user.addresses.removeIf(a -> r.s("addrId").equals(str(a, "addrId")))) {
            throw new Fail("地址不存在");
        }
        return null;
    }

    // ---------------------------------------------------------------- favourites and cart

    private static JsonObject favourite(User u, String cType, String wpId) {
        if (u == null) {
            return null;
        }
        for (JsonObject f : u.favourites) {
            if (cType.equals(str(f, "cType")) && wpId.equals(str(f, "wpId"))) {
                return f;
            }
        }
        return null;
    }

    private JsonElement collect(Req r) {
        String cType = r.s("cType"), wpId = r.s("wpId");
        if ("1".equals(cType)) {
            store(wpId);
        } else if ("2".equals(cType)) {
            goodsById(wpId);
        } else {
            throw new Fail("收藏类型错误");
        }
        if (favourite(r.user, cType, wpId) == null) {
            JsonObject f = one("cType", cType);
            f.addProperty("wpId", wpId);
            r.user.favourites.add(f);
        }
        return one("isSuccess", "1");
    }

    private JsonElement cancelCollect(Req r) {
        if (!r.user.favourites.remove(favourite(r.user, r.s("cType"), r.s("wpId")))) {
            throw new Fail("未收藏");
        }
        return null;
    }

    private JsonElement collections(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : newestFirst(r.user.favourites)) {
            if (!r.s("cType").equals(str(f, "cType"))) {
                continue;
            }
            rows.add("1".equals(str(f, "cType")) ? storeRow(store(str(f, "wpId")), r) : goodsRow(goodsById(str(f, "wpId"))));
        }
        return page(rows, r);
    }

    private static int count(String v, String msg) {
        try {
            int n = Integer.parseInt(v.trim());
            if (n > 0) {
                return n;
            }
        } catch (NumberFormatException e) {
            // falls through to the failure below
        }
        throw new Fail(msg);
    }

    private JsonElement addToCart(Req r) {
        JsonObject g = goodsById(r.s("goodsId"));
        int n = count(r.s("number"), "请选择购买数量");
        JsonObject row = find(r.user.cart, "goodsId", str(g, "goodsId"), null);
        int total = n + (row == null ? 0 : Integer.parseInt(str(row, "number")));
        if (total > Integer.parseInt(str(g, "inventory"))) {
            throw new Fail("该商品暂无库存");
        }
        if (row == null) {
            row = one("bcId", id("cart"));
            row.addProperty("goodsId", str(g, "goodsId"));
            r.user.cart.add(row);
        }
        row.addProperty("number", String.valueOf(total));
        row.addProperty("courierFees", r.s("courierFees").isEmpty() ? str(g, "courierFees") : r.s("courierFees"));
        return null;
    }

    private JsonElement cart(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : newestFirst(r.user.cart)) {
            JsonObject g = goodsById(str(c, "goodsId"));
            JsonObject o = pick(g, "presentPrice", "goodsName", "logoUrl", "inventory", "cprice");
            o.addProperty("bcId", str(c, "bcId"));
            o.addProperty("number", str(c, "number"));
            o.addProperty("courierFees", str(c, "courierFees"));
            // first piece at presentPrice, every further one at cprice, as the app counts it
            BigDecimal sum = new BigDecimal(str(g, "presentPrice")).add(new BigDecimal(str(g, "cprice"))
                    .multiply(BigDecimal.valueOf(Long.parseLong(str(c, "number")) - 1)));
            o.addProperty("sumPrice", sum.setScale(2, RoundingMode.HALF_UP).toPlainString());
            rows.add(o);
        }
        return page(rows, r);
    }

    private JsonElement deleteCart(Req r) {
        List<String> ids = csv(r.s("bcId"));
        if (!r.user.cart.removeIf(c -> ids.contains(str(c, "bcId")))) {
            throw new Fail("商品不在购物车中");
        }
        return null;
    }

    // ---------------------------------------------------------------- orders and payments

    private JsonObject newOrder(User u, String type, String storeId) {
        JsonObject o = new JsonObject();
        for (String k : ORDER_FIELDS) {
            o.addProperty(k, "");
        }
        String orderId = id("o");
        o.addProperty("orderId", orderId);
        o.addProperty("orderCode", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderId.substring(1));
        o.addProperty("placeOrderTime", now());
        o.addProperty("state", "1");
        o.addProperty("type", type);
        o.addProperty("isBj", "0");
        o.addProperty("contact", u.nikeName);
        o.addProperty("phone", u.phone);
        o.addProperty("number", "1");
        o.addProperty("courierFees", "0.00");
        if (!storeId.isEmpty()) {
            JsonObject st = store(storeId);
            o.addProperty("storeId", storeId);
            o.addProperty("storeName", str(st, "storeName"));
            o.addProperty("storeLog", str(st, "storeLog"));
            o.addProperty("addr", str(st, "addr"));
            o.addProperty("lat", str(st, "latitude"));
            o.addProperty("lng", str(st, "longitude"));
        }
        u.orders.add(o);
        return o;
    }

    private static void set(JsonObject o, String key, String value) {
        if (!value.isEmpty()) {
            o.addProperty(key, value);
        }
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Records a payment and returns its pay sign. The payment id is prepayid and out_trade_no; the
     * orders stay unpaid until a test calls markPaid with it.
     */
    private JsonObject paySign(User u, List<String> orderIds, BigDecimal recharge, BigDecimal money) {
        String payId = id("pay");
        payments.put(payId, new Payment(u.userId, orderIds, recharge));
        String nonce = Long.toHexString(random.nextLong()), time = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject o = new JsonObject();
        o.addProperty("orderString", "out_trade_no=" + payId + "&total_amount=" + money.toPlainString());
        o.addProperty("appid", "");
        o.addProperty("partnerid", "");
        o.addProperty("prepayid", payId);
        o.addProperty("noncestr", nonce);
        o.addProperty("timestamp", time);
        o.addProperty("sign", sha256(payId + nonce + time + money.toPlainString()));
        o.addProperty("package", "Sign=WXPay");
        return o;
    }

    private JsonObject order(User u, String orderId) {
        return find(u.orders, "orderId", orderId, "订单不存在");
    }

    private JsonElement serviceOrder(Req r) {
        require(r.s("storeId"), "请选择店铺");
        require(r.s("yyTime"), "请选择到店时间");
        BigDecimal money = amount(r.s("money"), "订单金额错误");
        String rcId = useableCoupon(r.user, r.s("rcId"));
        JsonObject o = newOrder(r.user, "1", r.s("storeId"));
        o.addProperty("rcId", rcId);
        o.addProperty("price", money.toPlainString());
        o.addProperty("number", String.valueOf(Math.max(1, r.i("number", 1))));
        o.addProperty("serviceIds", r.s("goodsIds"));
        o.addProperty("serviceName", r.s("goodsName"));
        o.addProperty("servicePrice", r.s("goodsPrice"));
        o.addProperty("goodsName", r.s("goodsName"));
        o.addProperty("yyTime", r.s("yyTime"));
        set(o, "addr", r.s("addr"));
        List<String> goodsIds = csv(r.s("goodsIds"));
        JsonObject first = goodsIds.isEmpty() ? null : find("goods", "goodsId", goodsIds.get(0), null);
        o.addProperty("goodsLogo", first == null ? str(o, "storeLog") : str(first, "logoUrl"));
        return paySign(r.user, List.of(str(o, "orderId")), null, money);
    }

    /** One mall order: the fields of 10018, or the index-th item of 10020. */
    private JsonObject goodsOrder(Req r, JsonObject g, String number, String money, String logo, String name,
                                  String storeId, String storeName, String fees, String rcId) {
        int n = count(number, "购买数量错误");
        if (n > Integer.parseInt(str(g, "inventory"))) {
            throw new Fail("该商品暂无库存");
        }
        JsonObject o = newOrder(r.user, "2", storeId);
        o.addProperty("rcId", rcId);
        o.addProperty("goodsId", str(g, "goodsId"));
        o.addProperty("goodsName", name.isEmpty() ? str(g, "goodsName") : name);
        o.addProperty("number", String.valueOf(n));
        o.addProperty("price", amount(money, "订单金额错误").toPlainString());
        o.addProperty("goodsLogo", logo.isEmpty() ? str(g, "logoUrl") : logo);
        // goods picked up at a store (isSelf "1") are not delivered
        o.addProperty("courierFees", "1".equals(r.s("isSelf")) ? "0.00" : fees.isEmpty() ? str(g, "courierFees") : fees);
        o.addProperty("isSelf", r.s("isSelf"));
        o.addProperty("yyTime", r.s("yyTime"));
        set(o, "storeName", storeName);
        set(o, "addr", r.s("addr"));
        set(o, "contact", r.s("contact"));
        set(o, "phone", r.s("phone"));
        return o;
    }

    private static BigDecimal total(List<JsonObject> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            sum = sum.add(new BigDecimal(str(o, "price"))).add(new BigDecimal(str(o, "courierFees")));
        }
        return sum.setScale(2, RoundingMode.HALF_UP);
    }

    private JsonElement goodOrder(Req r) {
        JsonObject g = goodsById(r.s("goodsId"));
        String rcId = useableCoupon(r.user, r.s("rcId"));
        JsonObject o = goodsOrder(r, g, r.s("number"), r.s("money"), r.s("goodsLogo"), r.s("goodsName"),
                r.s("sotreId"), r.s("streName"), r.s("courierFees"), rcId);
        return paySign(r.user, List.of(str(o, "orderId")), null, total(List.of(o)));
    }

    /** Cart checkout: goodsIds holds cart ids (bcId) or goods ids; the cart rows bought are removed. */
    private JsonElement cartOrder(Req r) {
        List<String> ids = csv(r.s("goodsIds")), numbers = csv(r.s("numbers")), moneys = csv(r.s("moneys")),
                logos = csv(r.s("goodsLogos")), names = csv(r.s("goodsNames")), storeIds = csv(r.s("sotreIds")),
                storeNames = csv(r.s("streNames")), fees = csv(r.s("courierFees"));
        if (ids.isEmpty()) {
            throw new Fail("请选择需要购买的商品");
        }
        List<JsonObject> bought = new ArrayList<>(), made = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            JsonObject row = find(r.user.cart, "bcId", ids.get(i), null);
            JsonObject g = goodsById(row != null ? str(row, "goodsId") : ids.get(i));
            String fee = at(fees, i).isEmpty() && row != null ? str(row, "courierFees") : at(fees, i);
            made.add(goodsOrder(r, g, at(numbers, i), at(moneys, i), at(logos, i), at(names, i),
                    at(storeIds, i), at(storeNames, i), fee, ""));
            if (row != null) {
                bought.add(row);
            }
        }
        r.user.cart.removeAll(bought);
        List<String> orderIds = new ArrayList<>();
        made.forEach(o -> orderIds.add(str(o, "orderId")));
        return paySign(r.user, orderIds, null, total(made));
    }

    private JsonElement payOrder(Req r) {
        JsonObject o = order(r.user, r.s("orderId"));
        if (!"1".equals(str(o, "state"))) {
            throw new Fail("订单已支付");
        }
        return paySign(r.user, List.of(str(o, "orderId")), null, total(List.of(o)));
    }

    private JsonElement metalOrder(Req r) {
        require(r.s("storeId"), "未获取到店铺地址");
        require(r.s("yyTime"), "请选择到店时间");
        JsonObject o = newOrder(r.user, "1", r.s("storeId"));
        o.addProperty("isBj", "1");
        o.addProperty("price", "0.00");
        o.addProperty("serviceIds", str(seed, "repairServiceId"));
        o.addProperty("serviceName", r.s("goodsName"));
        o.addProperty("goodsName", r.s("goodsName"));
        o.addProperty("yyTime", r.s("yyTime"));
        set(o, "addr", r.s("addr"));
        return one("orderId", str(o, "orderId"));
    }

    /** The repair order's store, with the coupon it will use (its own, else the user's best fitting one). */
    private JsonElement metalDesc(Req r) {
        JsonObject o = order(r.user, r.s("orderId"));
        if (!"1".equals(str(o, "isBj"))) {
            throw new Fail("订单不存在");
        }
        JsonObject st = storeRow(store(str(o, "storeId")), r);
        JsonObject best = null;
        for (JsonObject held : r.user.coupons) {
            JsonObject t = find("coupons", "rcId", str(held, "rcId"), null);
            boolean own = str(o, "rcId").equals(str(t, "rcId"));
            if (own || str(o, "rcId").isEmpty() && couponTab(held) == 0
                    && couponFits(t, List.of(serviceNames(str(o, "serviceIds"))), str(st, "storeName"))
                    && (best == null || new BigDecimal(str(t, "price")).compareTo(new BigDecimal(str(best, "price"))) > 0)) {
                best = t;
            }
        }
        st.addProperty("rcId", str(best, "rcId"));
        st.addProperty("price", str(best, "price"));
        return st;
    }

    private JsonElement payMetalOrder(Req r) {
        JsonObject o = order(r.user, r.s("orderId"));
        if (!"1".equals(str(o, "isBj")) || !"1".equals(str(o, "state"))) {
            throw new Fail("订单已支付");
        }
        BigDecimal money = amount(r.s("money"), "请输入正确的订单金额");
        o.addProperty("rcId", useableCoupon(r.user, r.s("rcId")));
        o.addProperty("price", money.toPlainString());
        return paySign(r.user, List.of(str(o, "orderId")), null, money);
    }

    private JsonElement orders(Req r) {
        String state = r.s("state");
        boolean all = state.isEmpty() || state.equals("0") || state.equals("7");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : newestFirst(r.user.orders)) {
            if (all || state.equals(str(o, "state"))) {
                rows.add(pick(o, ORDER_FIELDS));
            }
        }
        return page(rows, r);
    }

    private JsonElement cancelOrder(Req r) {
        JsonObject o = order(r.user, r.s("orderId"));
        if (!"1".equals(str(o, "state"))) {
            throw new Fail("订单不可取消");
        }
        r.user.orders.remove(o);
        return null;
    }

    /** Received (goods) or done (store service) moves an order to "5", awaiting the appraisal. */
    private JsonElement confirmReceipt(Req r) {
        JsonObject o = find(r.user.orders, "orderId", r.s("orderId"), null);
        String state = str(o, "state");
        if (o == null || !(state.equals("3") || state.equals("4") || state.equals("2") && "1".equals(str(o, "type")))) {
            return one("isSuccess", "0");
        }
        o.addProperty("state", "5");
        return one("isSuccess", "1");
    }

    private JsonElement praiseOrder(Req r) {
        JsonObject o = order(r.user, r.s("orderId"));
        if (!"5".equals(str(o, "state"))) {
            throw new Fail("订单当前不可评价");
        }
        require(r.s("content"), "请输入您的评论");
        boolean goods = "2".equals(str(o, "type"));
        String target = r.s("psId").isEmpty() ? str(o, goods ? "goodsId" : "storeId") : r.s("psId");
        addComment(goods ? "goods" : "store", target, r.user, r.s("content"), r.s("photosUrl"));
        o.addProperty("state", "6");
        o.addProperty("completionTime", now());
        return null;
    }

    private JsonElement recharge(Req r) {
        BigDecimal money = amount(r.s("money"), "请正确输入充值金额");
        return paySign(r.user, List.of(), money, money);
    }

    private void bill(User u, String beType, BigDecimal money, String name) {
        JsonObject b = one("beType", beType);
        b.addProperty("money", money.toPlainString());
        b.addProperty("beName", name);
        b.addProperty("createTime", now());
        u.bills.add(b);
    }

    /** isSuccess 1 done, 2 balance too low, 3 not certified, 4 certification still under review. */
    private JsonElement withdraw(Req r) {
        User u = r.user;
        if (!"1".equals(u.isCertification)) {
            return one("isSuccess", "3".equals(u.isCertification) ? "4" : "3");
        }
        BigDecimal money = amount(r.s("money"), "请输入正确的提现金额");
        require(r.s("account"), "请输入提现账号");
        if (money.compareTo(u.money) > 0) {
            return one("isSuccess", "2");
        }
        u.money = u.money.subtract(money);
        bill(u, "1", money, "提现");
        return one("isSuccess", "1");
    }

    /** Earnings are the reward credits (beType "3") among the bills. */
    private JsonElement earnings(Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : newestFirst(r.user.bills)) {
            if ("3".equals(str(b, "beType"))) {
                rows.add(pick(b, "money", "createTime", "beName"));
            }
        }
        return page(rows, r);
    }

    private JsonElement submitFeedback(Req r) {
        require(r.s("content"), "请文字描述您的问题");
        JsonObject f = new JsonObject();
        for (String k : new String[]{"content", "phone", "photosUrl", "pType"}) {
            f.addProperty(k, r.s(k));
        }
        f.addProperty("userId", r.user.userId);
        f.addProperty("createTime", now());
        feedback.add(f);
        return null;
    }

    // ---------------------------------------------------------------- calls for tests

    /** Marks a payment (the pay sign's prepayid / out_trade_no) or an order id as paid. */
    synchronized boolean markPaid(String id) {
        Payment p = payments.get(id);
        if (p == null) {
            for (User u : users.values()) {
                JsonObject o = find(u.orders, "orderId", id, null);
                if (o != null) {
                    return pay(u, o);
                }
            }
            return false;
        }
        if (p.paid) {
            return false;
        }
        p.paid = true;
        User u = users.get(p.userId);
        if (p.recharge != null) {
            u.money = u.money.add(p.recharge);
            bill(u, "4", p.recharge, "充值");
            return true;
        }
        boolean any = false;
        for (String orderId : p.orderIds) {
            JsonObject o = find(u.orders, "orderId", orderId, null);
            any |= o != null && pay(u, o);
        }
        return any;
    }

    private boolean pay(User u, JsonObject o) {
        if (!"1".equals(str(o, "state"))) {
            return false;
        }
        o.addProperty("state", "2");
        o.addProperty("payTime", now());
        JsonObject held = find(u.coupons, "rcId", str(o, "rcId"), null);
        if (held != null) {
            held.addProperty("used", "1");
        }
        return true;
    }

    synchronized boolean setOrderState(String orderId, String state) {
        for (User u : users.values()) {
            JsonObject o = find(u.orders, "orderId", orderId, null);
            if (o != null) {
                o.addProperty("state", state);
                return true;
            }
        }
        return false;
    }

    synchronized boolean setCertification(String userId, String state) {
        User u = users.get(userId);
        if (u != null) {
            u.isCertification = state;
        }
        return u != null;
    }

    synchronized boolean setCarState(String carId, String state, String note) {
        for (User u : users.values()) {
            JsonObject car = find(u.cars, "carId", carId, null);
            if (car != null) {
                car.addProperty("state", state);
                car.addProperty("note", note);
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- app release

    /** The published app release, or null; every reply carries it as "version". */
    private JsonObject release;

    private JsonObject released(JsonObject o) {
        if (release != null) {
            o.add("version", release.deepCopy());
        }
        return o;
    }

    /** Publishes a release (androidCode like "1.2.3", isUpdate "1" when forced); null withdraws it. */
    synchronized void publishRelease(String androidCode, String isUpdate, String note) {
        release = null;
        if (androidCode != null) {
            release = new JsonObject();
            release.addProperty("androidCode", androidCode);
            release.addProperty("isUpdate", isUpdate);
            release.addProperty("note", note);
            release.addProperty("dowAddr", base + "car-" + androidCode + ".apk");
        }
    }

    /** The published release's package, by its file name under the base URL, or null. */
    synchronized byte[] releasePackage(String name) {
        if (release == null || !str(release, "dowAddr").equals(base + name)) {
            return null;
        }
        return release.toString().getBytes(StandardCharsets.UTF_8);
    }

    synchronized String smsCode(String phone) {
        return lastCode.get(phone);
    }

    synchronized String login(String phone) {
        return userFor(phone).userId;
    }
}
