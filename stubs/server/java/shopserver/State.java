// Stand-in for the app's shop server (test code, not the real service): everything it keeps in
// memory (users, tokens, captcha codes, carts, orders, refunds, records, uploaded files).
package shopserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class State {

    static final class CartItem {
        String id; String skuId; int count; long added;
    }

    static final class Address {
        String id; String consignee; String phone; String postalCode; String addressDetail;
        String provinceId; String cityId; String areaId; double longitude; double latitude; boolean isDefault;
    }

    static final class BrowseRecord {
        String id; String commodityId; long time;
    }

    static final class Message {
        String id; String title; String content; String actionType; String actionValue; long createdDate;
    }

    static final class User {
        String id; String phone; String password; String username; String nickName; String userPic = ""; int gender = 1;
        Long birthday; String unionid; String openid; String imUsername; String imPassword;
        int height; long birth;
        final Map<String, CartItem> cart = new LinkedHashMap<>();
        final List<Address> addresses = new ArrayList<>();
        final Map<String, Long> favourites = new LinkedHashMap<>();
        final List<BrowseRecord> browse = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        final List<Map<String, Object>> physiqueRecords = new ArrayList<>();
        final List<Map<String, Object>> habitusRecords = new ArrayList<>();
        final List<Map<String, Object>> timeline = new ArrayList<>();
    }

    static final class OrderItem {
        String orderItemId; String commodityId; String skuId; String productName; String productSkuName; String productImageKey;
        int qty; long unitPrice; int refundNum; boolean commented;
    }

    static final class Track {
        long time; String context;

        Track(long time, String context) {
            this.time = time;
            this.context = context;
        }
    }

    static final class Order {
        String id; String orderNo; String userId; int status; long created; int payType; String remark;
        String consignee; String receiverAddress; String receiverPhone; String addressId;
        long orderAmount; long postMoney; long actuallyPaid;
        final List<OrderItem> items = new ArrayList<>();
        String expressCompany; String expressOrderNo; final List<Track> tracks = new ArrayList<>();
    }

    static final class RefundItem {
        String orderItemId; int qty;
    }

    static final class Flow {
        long time; String statusName; String remark;

        Flow(long time, String statusName, String remark) {
            this.time = time;
            this.statusName = statusName;
            this.remark = remark;
        }
    }

    static final class Refund {
        String id; String refundOrderNo; String orderId; String userId; int status; long created; String reason;
        final List<RefundItem> items = new ArrayList<>();
        final List<Map<String, Object>> images = new ArrayList<>();
        String expressCompany; String expressOrderNo;
        final List<Flow> flow = new ArrayList<>();
    }

    static final class Comment {
        String id; String commodityId; String orderId; String orderItemId; String userNickName; String userPic; String content;
        int score; long createdDate; String productSkuName; final List<Map<String, Object>> images = new ArrayList<>();
    }

    static final class SitterOrder {
        String id; String orderNo; String userId; String sitterId; int duration; long startDate; long endDate;
        String employer; String employerPhone; String employerAddress; String provinceId; String cityId; String areaId;
        long price; int status; long created; String remark = "";
    }

    static final class StoredFile {
        final String contentType;
        final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class WxGrant {
        String accessToken; String openid; String unionid; String code;
    }

    final Catalogue cat;
    private long nextId = 20000;
    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, String> captchas = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Refund> refunds = new LinkedHashMap<>();
    final Map<String, SitterOrder> sitterOrders = new LinkedHashMap<>();
    final Map<String, WxGrant> wxGrants = new LinkedHashMap<>();
    final Map<String, Integer> articleShares = new LinkedHashMap<>();
    final List<String> requestLog = Collections.synchronizedList(new ArrayList<String>());

    State(Catalogue cat) {
        this.cat = cat;
        for (Catalogue.SeedComment s : cat.seedComments) {
            Comment c = new Comment();
            c.id = newId();
            c.commodityId = s.commodityId;
            c.userNickName = s.userNickName;
            c.userPic = s.userPic == null ? "" : s.userPic;
            c.content = s.content;
            c.score = s.score;
            c.createdDate = s.createdDate;
            c.productSkuName = s.productSkuName;
            for (Catalogue.CommentImage i : s.images) {
                c.images.add(Http.obj("imageUrl", i.imageUrl, "width", i.width, "height", i.height, "serialNum", i.serialNum));
            }
            comments.add(c);
        }
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    /** A number like an order number: the date and the next id. */
    String newNo(String prefix) {
        return prefix + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + newId();
    }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    String randomHex(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    User newUser(String phone, String password, String nickName) {
        User u = new User();
        u.id = newId();
        u.phone = phone;
        u.password = password;
        u.username = phone;
        u.nickName = nickName == null || nickName.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : nickName;
        u.imUsername = "im" + u.id;
        u.imPassword = randomHex(12);
        long now = System.currentTimeMillis();
        for (Catalogue.MessageTemplate t : cat.messages) {
            Message m = new Message();
            m.id = newId();
            m.title = t.title;
            m.content = t.content;
            m.actionType = t.actionType;
            m.actionValue = t.actionValue;
            m.createdDate = now;
            u.messages.add(0, m);
        }
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        String t = randomHex(32);
        tokens.put(t, u.id);
        return t;
    }

    /** The signed-in user of a request, or null when it has no token. A token that is not known fails with 601. */
    User optionalUser(Http.Req r) {
        String t = r.token();
        if (t.isEmpty()) return null;
        String id = tokens.get(t);
        if (id == null) throw new Http.ApiError("601", "登录已过期，请重新登录");
        return users.get(id);
    }

    /** The signed-in user for pages anyone may see: null without a token or with one that is not known. */
    User lenientUser(Http.Req r) {
        String id = tokens.get(r.token());
        return id == null ? null : users.get(id);
    }

    /** The signed-in user; no token or an unknown one fails with 601 (the app then opens the login screen). */
    User user(Http.Req r) {
        User u = optionalUser(r);
        if (u == null) throw new Http.ApiError("601", "请先登录");
        return u;
    }

    static long cents(double yuan) {
        return Math.round(yuan * 100);
    }
}
