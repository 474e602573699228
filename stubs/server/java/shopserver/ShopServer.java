// Stand-in for the app's shop server (test code, not the real service). It answers the endpoints
// the app calls, routed by path only (the app's hosts vary), with state kept in memory, serves
// pictures (placeholder PNGs or uploaded bytes) to image fetches that come through the JVM proxy
// settings, and stores files uploaded the OSS way (PUT /bucket/key).
//
//   ShopServer server = ShopServer.start();   // 127.0.0.1, free port
//   System.setProperty("youchi.server", server.baseUrl());
//   ...
//   server.stop();
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopServer {

    /** One endpoint: returns a Reply, an Envelope, or the data of a success answer. */
    interface Route {
        Object handle(Http.Req r) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    private ShopServer(HttpServer http, ExecutorService pool) {
        this.http = http;
        this.pool = pool;
        this.state = new State(Catalogue.load());
        new AccountApi(state).register(routes);
        new CatalogueApi(state).register(routes);
        new CartApi(state).register(routes);
        new OrderApi(state).register(routes);
        new PhysiqueApi(state).register(routes);
    }

    /** Starts a server on 127.0.0.1 with a free port. */
    public static ShopServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "shop-server");
                t.setDaemon(true);
                return t;
            });
            ShopServer server = new ShopServer(http, pool);
            http.createContext("/", server::serve);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("could not start the shop server", e);
        }
    }

    /** "http://127.0.0.1:PORT" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- seeding and inspection for tests ----

    /** The article categories' names, in the order the server lists them. */
    public List<String> articleCategoryNames() {
        List<String> names = new ArrayList<>();
        for (Catalogue.ArticleCategory c : state.cat.articleCategories) names.add(c.categoryName);
        return names;
    }

    /** How many index blocks the home feed has. */
    public int indexBlockCount() {
        return state.cat.indexBlocks.size();
    }

    /** Adds a user who can sign in with this phone number and password; returns the user id. */
    public String addUser(String phone, String password, String nickName) {
        synchronized (state) {
            if (state.userByPhone(phone) != null) throw new IllegalArgumentException("phone already registered: " + phone);
            return state.newUser(phone, password, nickName).id;
        }
    }

    /** Gives a user a birthday (epoch milliseconds), as a profile edit would. */
    public void setBirthday(String phone, long millis) {
        synchronized (state) {
            State.User u = state.userByPhone(phone);
            u.birthday = u.birth = millis;
        }
    }

    /** Signs a user in as the login endpoint does and returns the token (for a test to put in the app's prefs). */
    public String login(String phone, String password) {
        synchronized (state) {
            State.User u = state.userByPhone(phone);
            if (u == null || !u.password.equals(password)) throw new IllegalArgumentException("wrong phone or password");
            return state.issueToken(u);
        }
    }

    /** Gives a user a picture key, as an avatar upload would. */
    public void setUserPic(String phone, String key) {
        synchronized (state) {
            state.userByPhone(phone).userPic = key;
        }
    }

    /** Makes every issued token unknown, so the next call with one answers 601. */
    public void expireTokens() {
        synchronized (state) {
            state.tokens.clear();
        }
    }

    /** The last captcha code the server made for this phone number, or null. */
    public String captchaCode(String phone) {
        synchronized (state) {
            return state.captchas.get(phone);
        }
    }

    /** A user's profile as the login answer gives it (userId, nickName, gender, birthday, userPic, ...), or null. */
    public Map<String, Object> userProfile(String phone) {
        synchronized (state) {
            State.User u = state.userByPhone(phone);
            return u == null ? null : AccountApi.userData(u);
        }
    }

    /** The feedback texts stored so far, in order. */
    public List<String> feedbackTexts() {
        synchronized (state) {
            List<String> texts = new ArrayList<>();
            for (Map<String, Object> f : state.feedback) texts.add((String) f.get("content"));
            return texts;
        }
    }

    /** Ids of a user's orders, newest first. */
    public List<String> orderIds(String phone) {
        synchronized (state) {
            List<String> ids = new ArrayList<>();
            State.User u = state.userByPhone(phone);
            if (u == null) return ids;
            for (State.Order o : state.orders.values()) if (o.userId.equals(u.id)) ids.add(0, o.id);
            return ids;
        }
    }

    /** Status code of an order (0 unpaid, 40 cancelled, 70 paid, 80 shipped, 90 received), or -1. */
    public int orderStatus(String orderId) {
        synchronized (state) {
            State.Order o = state.orders.get(orderId);
            return o == null ? -1 : o.status;
        }
    }

    /** Payment stand-ins answer unpaid; only a test marks an unpaid order paid (status 70). */
    public void markOrderPaid(String orderId) {
        synchronized (state) {
            new OrderApi(state).markPaid(orderId);
        }
    }

    /** Ships a paid order (status 80) with an express number and a track. */
    public void shipOrder(String orderId) {
        shipOrder(orderId, true);
    }

    /** Ships a paid order (status 80); without express it has no express number or track yet. */
    public void shipOrder(String orderId, boolean express) {
        synchronized (state) {
            new OrderApi(state).ship(orderId, express);
        }
    }

    /** Accepts a refund request waiting for review, so the user may send the goods back. */
    public void approveRefund(String refundOrderId) {
        synchronized (state) {
            new OrderApi(state).approveRefund(refundOrderId);
        }
    }

    /** Ids of the products a user marked favourite, in the order marked. */
    public List<String> favouriteIds(String phone) {
        synchronized (state) {
            return new ArrayList<>(state.userByPhone(phone).favourites.keySet());
        }
    }

    /** Ids of the products a user viewed, latest first. */
    public List<String> browsedIds(String phone) {
        synchronized (state) {
            List<String> ids = new ArrayList<>();
            for (State.BrowseRecord b : state.userByPhone(phone).browse) ids.add(b.commodityId);
            return ids;
        }
    }

    /** A user's cart: sku id to count, newest first. */
    public Map<String, Integer> cart(String phone) {
        synchronized (state) {
            Map<String, Integer> out = new LinkedHashMap<>();
            for (State.CartItem c : state.userByPhone(phone).cart.values()) out.put(c.skuId, c.count);
            return out;
        }
    }

    /** Ids of a user's nanny orders, in the order made. */
    public List<String> sitterOrderIds(String phone) {
        synchronized (state) {
            List<String> ids = new ArrayList<>();
            State.User u = state.userByPhone(phone);
            for (State.SitterOrder o : state.sitterOrders.values()) if (o.userId.equals(u.id)) ids.add(o.id);
            return ids;
        }
    }

    /** Adds a comment on a product, newer than the ones before. */
    public void addComment(String commodityId, String nickName, String content) {
        synchronized (state) {
            State.Comment c = new State.Comment();
            c.id = state.newId();
            c.commodityId = commodityId;
            c.userNickName = nickName;
            c.userPic = "";
            c.content = content;
            c.score = 5;
            c.productSkuName = "";
            c.createdDate = System.currentTimeMillis() + state.comments.size();
            state.comments.add(c);
        }
    }

    /** Bytes stored under a key by an upload (OSS put, avatar), or null. */
    public byte[] storedFile(String key) {
        synchronized (state) {
            State.StoredFile f = state.files.get(key);
            return f == null ? null : f.bytes.clone();
        }
    }

    /** Adds a product with one SKU at this price to sub-category 101; returns its id. */
    public String addProduct(String name, double price) {
        synchronized (state) {
            Catalogue.Product p = new Catalogue.Product();
            p.id = state.newId();
            p.subCategoryId = "101";
            p.productName = name;
            p.briefing = p.description = p.suitableCrowd = p.effectDescription = p.shareTitle = "";
            p.createdDate = System.currentTimeMillis();
            p.banner.add("goods/" + p.id + ".jpg");
            Catalogue.Sku k = new Catalogue.Sku();
            k.id = state.newId();
            k.skuName = "默认";
            k.price = price;
            k.stock = 10;
            k.product = p;
            p.skus.add(k);
            state.cat.products.add(p);
            return p.id;
        }
    }

    /** Puts a product category with no subcategories yet before the others; returns its id. */
    public String addFirstCategory(String name) {
        synchronized (state) {
            Catalogue.Category c = new Catalogue.Category();
            c.id = state.newId();
            c.categoryName = name;
            state.cat.categories.add(0, c);
            return c.id;
        }
    }

    /** Adds an article category with no articles yet; returns its id. */
    public String addArticleCategory(String name) {
        synchronized (state) {
            Catalogue.ArticleCategory c = new Catalogue.ArticleCategory();
            c.id = state.newId();
            c.categoryName = name;
            state.cat.articleCategories.add(c);
            return c.id;
        }
    }

    /** Adds an article to a category; returns its id. */
    public String addArticle(String categoryId, String title) {
        synchronized (state) {
            Catalogue.Article a = new Catalogue.Article();
            a.id = state.newId();
            a.categoryId = categoryId;
            a.title = title;
            a.imageKey = "article/" + a.id + ".jpg";
            a.createdDate = System.currentTimeMillis();
            state.cat.articles.add(a);
            return a.id;
        }
    }

    /** The user adds a product to the favourites, as the product page does. */
    public void addFavourite(String phone, String commodityId) {
        synchronized (state) {
            state.userByPhone(phone).favourites.put(commodityId, System.currentTimeMillis());
        }
    }

    /** The server records that the user viewed a product, as the product page does. */
    public void addBrowseRecord(String phone, String commodityId) {
        synchronized (state) {
            State.BrowseRecord b = new State.BrowseRecord();
            b.id = state.newId();
            b.commodityId = commodityId;
            b.time = System.currentTimeMillis();
            state.userByPhone(phone).browse.add(0, b);
        }
    }

    /** "METHOD /path" of every request so far, in order. */
    public List<String> requests() {
        synchronized (state.requestLog) {
            return new ArrayList<>(state.requestLog);
        }
    }

    /** Waits until a request with this path has arrived; true if it did within the time. */
    public boolean awaitRequest(String path, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            for (String r : requests()) if (r.endsWith(" " + path)) return true;
            if (System.currentTimeMillis() >= end) return false;
            Thread.sleep(20);
        }
    }

    // ---- serving ----

    private void serve(HttpExchange ex) throws IOException {
        Http.Reply reply;
        try {
            Http.Req r = new Http.Req(ex);
            state.requestLog.add(r.method + " " + r.path);
            reply = dispatch(r);
        } catch (Throwable t) {
            reply = Http.Reply.json(new Http.Envelope("500", "服务器错误：" + t, null));
        }
        try {
            for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            if ("HEAD".equals(ex.getRequestMethod())) {
                ex.sendResponseHeaders(reply.status, -1);
            } else {
                ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Http.Reply dispatch(Http.Req r) throws Exception {
        boolean local = r.host.isEmpty() || r.host.equals("127.0.0.1") || r.host.equals("localhost");
        Route route = routes.get(r.path);
        if (route != null) {
            Object out;
            synchronized (state) {
                try {
                    out = route.handle(r);
                } catch (Http.ApiError e) {
                    out = new Http.Envelope(e.code, e.getMessage(), null);
                }
            }
            if (out instanceof Http.Reply) return (Http.Reply) out;
            if (out instanceof Http.Envelope) return Http.Reply.json(out);
            return Http.Reply.json(Http.ok(out, ""));
        }
        if ("PUT".equals(r.method)) {
            return ossPut(r, local);
        }
        if ("GET".equals(r.method) || "HEAD".equals(r.method)) {
            return image(r, local);
        }
        return Http.Reply.json(new Http.Envelope("404", "接口不存在：" + r.path, null));
    }

    /** An upload the OSS way: the body is stored under the path (bucket/key), and under the key alone. */
    private Http.Reply ossPut(Http.Req r, boolean local) throws Exception {
        String full = r.path.replaceAll("^/+", "");
        if (!local && r.host.contains(".")) full = r.host.substring(0, r.host.indexOf('.')) + "/" + full;
        String type = r.headers.getFirst("Content-Type");
        State.StoredFile f = new State.StoredFile(type == null ? "application/octet-stream" : type, r.body);
        synchronized (state) {
            state.files.put(full, f);
            int slash = full.indexOf('/');
            if (slash >= 0) state.files.put(full.substring(slash + 1), f);
        }
        Http.Reply reply = new Http.Reply(200, "application/xml", new byte[0]);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(r.body)) md5.append(String.format("%02X", b));
        reply.headers.put("ETag", "\"" + md5 + "\"");
        reply.headers.put("x-oss-request-id", state.randomHex(24).toUpperCase());
        reply.headers.put("x-oss-hash-crc64ecma", Long.toUnsignedString(Png.crc64(r.body)));
        return reply;
    }

    /** A picture: the uploaded bytes for this key, else a placeholder PNG for any image host or image path. */
    private Http.Reply image(Http.Req r, boolean local) {
        String key = r.path.replaceAll("^/+", "");
        State.StoredFile f;
        synchronized (state) {
            f = state.files.get(key);
            if (f == null && key.lastIndexOf('/') >= 0) f = state.files.get(key.substring(key.lastIndexOf('/') + 1));
        }
        if (f != null) {
            boolean png = f.bytes.length > 3 && f.bytes[1] == 'P' && f.bytes[2] == 'N' && f.bytes[3] == 'G';
            return new Http.Reply(200, f.contentType.startsWith("image/") ? f.contentType : png ? "image/png" : "image/jpeg", f.bytes);
        }
        boolean imagePath = key.matches("(?i).+\\.(jpg|jpeg|png|gif|webp|bmp)$");
        if (!local || imagePath) return new Http.Reply(200, "image/png", Png.placeholder(key));
        return new Http.Reply(404, "text/plain;charset=UTF-8", ("not found: " + r.path).getBytes(StandardCharsets.UTF_8));
    }
}
