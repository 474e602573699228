// Stand-in for the app's shop server (test code, not the real service): orders (lists, detail,
// cancel, confirm receipt), express tracks, refunds, product comments and nanny orders.
// Order statuses: 0 unpaid, 40 cancelled, 70 paid (to ship), 80 shipped, 90 received.
// Refund statuses: 0 to review, 1 approved (send goods back), 2 goods on the way back, 3 refunded, 4 withdrawn.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static shopserver.Http.fail;
import static shopserver.Http.obj;

final class OrderApi {

    private final State s;

    OrderApi(State s) {
        this.s = s;
    }

    void register(Map<String, ShopServer.Route> routes) {
        routes.put("/order/getOrderListByType", this::orders);
        routes.put("/order/getOrderDetailById", this::orderDetail);
        routes.put("/order/cannelOrder", this::cancel);
        routes.put("/order/confirmReceipt", this::confirmReceipt);
        routes.put("/order/requestOrderRefund", this::requestRefund);
        routes.put("/order/getRefundOrderByUser", this::refunds);
        routes.put("/order/getRefundOrderDetail/app", this::refundDetail);
        routes.put("/order/cannelRefundOrder", this::cancelRefund);
        routes.put("/order/saveRefundExpressInfo", this::refundExpress);
        routes.put("/commodity/comment/addCommodityComment", this::addComment);
        routes.put("/order/sitter/previewSitterOrder", this::previewSitterOrder);
        routes.put("/order/sitter/submitOrder", this::submitSitterOrder);
        routes.put("/order/sitter/getSitterOrderById", this::sitterOrder);
        routes.put("/order/sitter/getUserSitterOrderList", this::sitterOrders);
    }

    // ---- orders ----

    static String statusName(int status) {
        switch (status) {
            case 0: return "待付款";
            case 40: return "已取消";
            case 70: return "待发货";
            case 80: return "已发货";
            case 90: return "已完成";
            default: return "";
        }
    }

    private static boolean uncommented(State.Order o) {
        for (State.OrderItem i : o.items) if (!i.commented) return true;
        return false;
    }

    private static boolean refundable(State.Order o) {
        if (o.status != 70 && o.status != 80 && o.status != 90) return false;
        for (State.OrderItem i : o.items) if (i.qty > i.refundNum) return true;
        return false;
    }

    private Map<String, Object> orderData(State.Order o) {
        List<Object> items = new ArrayList<>();
        for (State.OrderItem i : o.items) {
            items.add(obj("orderItemId", i.orderItemId, "commodityId", i.commodityId, "skuId", i.skuId, "productName", i.productName,
                    "productImageKey", i.productImageKey, "productSkuName", i.productSkuName, "qty", i.qty, "itemUnitPrice", i.unitPrice,
                    "refundNum", i.refundNum, "commented", i.commented));
        }
        List<Object> express = new ArrayList<>();
        if (o.expressOrderNo != null) {
            List<Object> track = new ArrayList<>();
            for (State.Track t : o.tracks) track.add(0, obj("time", Http.time(t.time), "context", t.context));
            express.add(obj("expressCompany", o.expressCompany, "expressOrderNo", o.expressOrderNo, "expressTrack", obj("data", track)));
        }
        Map<String, Object> buttons = obj(
                "displayPayButton", o.status == 0,
                "displayCancelButton", o.status == 0,
                "displayConfirmButton", o.status == 80,
                "displayExpressInfoButton", o.status == 80 || (o.status == 90 && o.expressOrderNo != null),
                "displayRefundButton", refundable(o),
                "displayCommentButton", o.status == 90 && uncommented(o));
        return obj("orderId", o.id, "id", o.id, "orderNo", o.orderNo, "orderStatus", o.status, "orderStatusName", statusName(o.status),
                "createdDate", o.created, "payType", o.payType, "orderAmount", o.orderAmount, "postMoney", o.postMoney, "balanceMoney", 0,
                "actuallyPaid", o.actuallyPaid, "remark", o.remark,
                "mainOrderInfo", obj("mainOrderId", o.id, "orderNo", o.orderNo, "consignee", o.consignee, "receiverAddress", o.receiverAddress,
                        "receiverPhone", o.receiverPhone, "payType", o.payType, "actuallyPaid", o.actuallyPaid),
                "buttonCtrl", buttons, "orderItemList", items, "orderExpressList", express);
    }

    private State.Order order(State.User u, Http.Req r) {
        State.Order o = s.orders.get(r.need("orderId", "订单不存在"));
        if (o == null || !o.userId.equals(u.id)) throw fail("订单不存在");
        return o;
    }

    private Object orders(Http.Req r) {
        State.User u = s.user(r);
        int type = r.integer("type", 0);
        List<Object> list = new ArrayList<>();
        for (State.Order o : s.orders.values()) {
            if (!o.userId.equals(u.id)) continue;
            boolean in = type == 0 || (type == 1 && o.status == 0) || (type == 2 && o.status == 70)
                    || (type == 3 && o.status == 80) || (type == 4 && o.status == 90 && uncommented(o));
            if (in) list.add(orderData(o));
        }
        Collections.reverse(list);
        return Http.page(list, r, 10);
    }

    private Object orderDetail(Http.Req r) {
        return orderData(order(s.user(r), r));
    }

    private Object cancel(Http.Req r) {
        State.Order o = order(s.user(r), r);
        if (o.status != 0) throw fail("当前订单状态不能取消");
        o.status = 40;
        for (State.OrderItem i : o.items) {
            Catalogue.Sku k = s.cat.sku(i.skuId);
            if (k != null) {
                k.stock += i.qty;
                k.product.salesVolume -= i.qty;
            }
        }
        return Http.ok(null, "订单已取消");
    }

    private Object confirmReceipt(Http.Req r) {
        State.Order o = order(s.user(r), r);
        if (o.status != 80) throw fail("当前订单状态不能确认收货");
        o.status = 90;
        o.tracks.add(new State.Track(System.currentTimeMillis(), "已签收，签收人：" + o.consignee));
        return Http.ok(null, "已确认收货");
    }

    void markPaid(String orderId) {
        State.Order o = s.orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        if (o.status != 0) throw new IllegalStateException("order " + orderId + " is not unpaid");
        o.status = 70;
    }

    void ship(String orderId, boolean express) {
        State.Order o = s.orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        if (o.status != 70) throw new IllegalStateException("order " + orderId + " is not paid");
        o.status = 80;
        if (!express) return;
        List<String> companies = s.cat.expressCompanies;
        o.expressCompany = companies.get(Math.abs(o.id.hashCode()) % companies.size());
        o.expressOrderNo = s.randomDigits(12);
        long now = System.currentTimeMillis();
        o.tracks.add(new State.Track(now - 2 * 3600_000L, "商家已发货，快递已揽收"));
        o.tracks.add(new State.Track(now - 3600_000L, "快件已到达转运中心"));
        o.tracks.add(new State.Track(now, "快件正在派送中"));
    }

    // ---- refunds ----

    static String refundStatusName(int status) {
        switch (status) {
            case 0: return "待审核";
            case 1: return "审核通过，请寄回商品";
            case 2: return "商品寄回中";
            case 3: return "退款成功";
            case 4: return "已撤销";
            default: return "";
        }
    }

    private Map<String, Object> refundData(State.Refund f, boolean detail) {
        State.Order o = s.orders.get(f.orderId);
        List<Object> items = new ArrayList<>();
        long amount = 0;
        for (State.RefundItem ri : f.items) {
            for (State.OrderItem i : o.items) {
                if (!i.orderItemId.equals(ri.orderItemId)) continue;
                items.add(obj("orderItemId", i.orderItemId, "commodityId", i.commodityId, "skuId", i.skuId, "productImageKey", i.productImageKey,
                        "productName", i.productName, "productSkuName", i.productSkuName, "refundQty", ri.qty, "itemUnitPrice", i.unitPrice));
                amount += i.unitPrice * ri.qty;
            }
        }
        Map<String, Object> d = obj("refundOrderId", f.id, "refundOrderNo", f.refundOrderNo, "orderId", f.orderId, "orderNo", o.orderNo,
                "refundStatus", f.status, "refundStatusName", refundStatusName(f.status), "refundAmount", amount, "createDate", f.created,
                "buttonCtrl", obj("displayCannel", f.status == 0 || f.status == 1, "displayExpress", f.status == 1, "displayHandler", false),
                "itemList", items);
        if (detail) {
            List<Object> flow = new ArrayList<>();
            for (State.Flow w : f.flow) flow.add(0, obj("statusName", w.statusName, "remark", w.remark, "createDate", w.time));
            d.put("reason", f.reason);
            d.put("images", new ArrayList<Object>(f.images));
            d.put("expressCompany", f.expressCompany);
            d.put("expressOrderNo", f.expressOrderNo);
            d.put("workFlow", flow);
        }
        return d;
    }

    private State.Refund refund(State.User u, String id) {
        State.Refund f = s.refunds.get(id);
        if (f == null || !f.userId.equals(u.id)) throw fail("退款单不存在");
        return f;
    }

    private Object requestRefund(Http.Req r) {
        State.User u = s.user(r);
        JsonObject json;
        try {
            json = new JsonParser().parse(r.need("refundJson", "请选择退款商品")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail("退款信息格式不正确");
        }
        State.Order o = json.has("orderId") ? s.orders.get(json.get("orderId").getAsString()) : null;
        if (o == null || !o.userId.equals(u.id)) throw fail("订单不存在");
        if (!refundable(o)) throw fail("该订单不能申请售后");
        JsonArray wanted = json.has("refundItems") && json.get("refundItems").isJsonArray() ? json.getAsJsonArray("refundItems") : new JsonArray();
        if (wanted.size() == 0) throw fail("请选择退款商品");
        State.Refund f = new State.Refund();
        for (JsonElement e : wanted) {
            JsonObject w = e.getAsJsonObject();
            String skuId = w.has("skuId") ? w.get("skuId").getAsString() : "";
            int qty = w.has("qty") ? w.get("qty").getAsInt() : 0;
            State.OrderItem item = null;
            for (State.OrderItem i : o.items) if (i.skuId.equals(skuId)) item = i;
            if (item == null) throw fail("订单中没有该商品");
            if (qty < 1 || qty > item.qty - item.refundNum) throw fail(item.productName + " 退款数量不正确");
            State.RefundItem ri = new State.RefundItem();
            ri.orderItemId = item.orderItemId;
            ri.qty = qty;
            f.items.add(ri);
        }
        for (State.RefundItem ri : f.items) for (State.OrderItem i : o.items) if (i.orderItemId.equals(ri.orderItemId)) i.refundNum += ri.qty;
        f.id = s.newId();
        f.refundOrderNo = s.newNo("TK");
        f.orderId = o.id;
        f.userId = u.id;
        f.created = System.currentTimeMillis();
        f.reason = json.has("reason") && !json.get("reason").isJsonNull() ? json.get("reason").getAsString() : "";
        if (json.has("images") && json.get("images").isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray("images")) {
                JsonObject i = e.getAsJsonObject();
                f.images.add(obj("imageKey", i.has("imageKey") ? i.get("imageKey").getAsString() : "",
                        "width", i.has("width") ? i.get("width").getAsInt() : 0, "height", i.has("height") ? i.get("height").getAsInt() : 0));
            }
        }
        f.flow.add(new State.Flow(f.created, "提交申请", f.reason));
        s.refunds.put(f.id, f);
        return Http.ok(obj("refundOrderId", f.id, "refundOrderNo", f.refundOrderNo), "申请已提交");
    }

    private Object refunds(Http.Req r) {
        State.User u = s.user(r);
        List<Object> list = new ArrayList<>();
        for (State.Refund f : s.refunds.values()) if (f.userId.equals(u.id)) list.add(0, refundData(f, false));
        return Http.page(list, r, 10);
    }

    private Object refundDetail(Http.Req r) {
        State.User u = s.user(r);
        return refundData(refund(u, r.need("refundOrderId", "退款单不存在")), true);
    }

    private Object cancelRefund(Http.Req r) {
        State.User u = s.user(r);
        State.Refund f = refund(u, r.need("refundOrderId", "退款单不存在"));
        if (f.status != 0 && f.status != 1) throw fail("当前退款状态不能撤销");
        f.status = 4;
        State.Order o = s.orders.get(f.orderId);
        for (State.RefundItem ri : f.items) for (State.OrderItem i : o.items) if (i.orderItemId.equals(ri.orderItemId)) i.refundNum -= ri.qty;
        f.flow.add(new State.Flow(System.currentTimeMillis(), "已撤销", "用户撤销了退款申请"));
        return Http.ok(null, "已撤销");
    }

    private Object refundExpress(Http.Req r) {
        State.User u = s.user(r);
        State.Refund f = refund(u, r.need("refundOrderId", "退款单不存在"));
        if (f.status != 1) throw fail("当前退款状态不能填写物流");
        f.expressCompany = r.need("expressCompany", "请输入快递公司");
        f.expressOrderNo = r.need("expressOrderNo", "请输入快递单号");
        f.status = 2;
        f.flow.add(new State.Flow(System.currentTimeMillis(), "商品寄回中", f.expressCompany + " " + f.expressOrderNo));
        return Http.ok(null, "提交成功");
    }

    /** The merchant's next step: approve a refund under review (0 to 1), or take back the goods and refund (2 to 3). */
    void approveRefund(String refundOrderId) {
        State.Refund f = s.refunds.get(refundOrderId);
        if (f == null) throw new IllegalArgumentException("no refund " + refundOrderId);
        if (f.status == 0) {
            f.status = 1;
            f.flow.add(new State.Flow(System.currentTimeMillis(), "审核通过", "请寄回商品并填写物流单号"));
        } else if (f.status == 2) {
            f.status = 3;
            f.flow.add(new State.Flow(System.currentTimeMillis(), "退款成功", "退款已原路返回"));
        } else {
            throw new IllegalStateException("refund " + refundOrderId + " has no merchant step now");
        }
    }

    // ---- comments ----

    private Object addComment(Http.Req r) {
        State.User u = s.user(r);
        State.Order o = order(u, r);
        if (o.status != 90) throw fail("确认收货后才能评价");
        String itemId = r.need("orderItemId", "请选择要评价的商品");
        State.OrderItem item = null;
        for (State.OrderItem i : o.items) if (i.orderItemId.equals(itemId)) item = i;
        if (item == null) throw fail("订单中没有该商品");
        if (item.commented) throw fail("该商品已评价");
        int score = r.integer("score", 0);
        if (score < 1 || score > 5) throw fail("请选择评分");
        String content = r.str("commentCotent").trim();
        if (content.length() > 500) throw fail("评价内容不能超过500字");
        State.Comment c = new State.Comment();
        c.id = s.newId();
        c.commodityId = item.commodityId;
        c.orderId = o.id;
        c.orderItemId = item.orderItemId;
        c.userNickName = u.nickName;
        c.userPic = u.userPic;
        c.content = content.isEmpty() || "null".equals(content) ? "用户没有填写评价内容" : content;
        c.score = score;
        c.createdDate = System.currentTimeMillis();
        c.productSkuName = item.productSkuName;
        String images = r.str("commentImagesJson").trim();
        if (!images.isEmpty()) {
            try {
                for (JsonElement e : new JsonParser().parse(images).getAsJsonArray()) {
                    JsonObject i = e.getAsJsonObject();
                    c.images.add(obj("imageUrl", i.has("imageUrl") ? i.get("imageUrl").getAsString() : "",
                            "width", i.has("width") ? i.get("width").getAsInt() : 0, "height", i.has("height") ? i.get("height").getAsInt() : 0,
                            "serialNum", i.has("serialNum") ? i.get("serialNum").getAsInt() : c.images.size() + 1));
                }
            } catch (RuntimeException e) {
                throw fail("评价图片格式不正确");
            }
        }
        item.commented = true;
        s.comments.add(c);
        return Http.ok(obj("commentId", c.id), "评价成功");
    }

    // ---- nanny orders ----

    private static final long DAY = 24 * 3600_000L;
    /** Days of service in one term (a nanny's price is per term, in yuan). */
    private static final int TERM_DAYS = 30;

    private Catalogue.Sitter sitter(Http.Req r) {
        Catalogue.Sitter t = s.cat.sitter(r.need("sitterId", "请选择月嫂"));
        if (t == null) throw fail("月嫂不存在");
        return t;
    }

    private static int duration(Http.Req r) {
        int d = r.integer("duration", 1);
        if (d < 1 || d > 3) throw fail("服务周期不正确");
        return d;
    }

    private static long startDate(Http.Req r) {
        long start = Http.parseTime(r.need("startDate", "请选择上门时间"));
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        if (start < today) throw fail("上门时间不能早于今天");
        return start;
    }

    private static String day(long millis) {
        return new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date(millis));
    }

    private Object previewSitterOrder(Http.Req r) {
        Catalogue.Sitter t = sitter(r);
        int d = duration(r);
        Map<String, Object> data = obj("sitterId", t.id, "duration", d, "price", t.price, "totalPrice", t.price * d);
        if (!r.str("startDate").trim().isEmpty()) {
            long start = startDate(r);
            data.put("startDate", day(start));
            data.put("endDate", day(start + (long) TERM_DAYS * d * DAY - DAY));
        }
        return data;
    }

    private Object submitSitterOrder(Http.Req r) {
        State.User u = s.user(r);
        Catalogue.Sitter t = sitter(r);
        int d = duration(r);
        long start = startDate(r);
        String employer = r.need("employer", "请输入联系人");
        String phone = r.need("employerPhone", "请输入联系电话");
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号码");
        String address = r.need("employerAddress", "请输入服务地址");
        Catalogue.Province p = s.cat.province(r.str("provinceId").trim());
        Catalogue.City c = s.cat.city(r.str("cityId").trim());
        Catalogue.Area a = s.cat.area(r.str("areaId").trim());
        if (p == null || c == null || a == null) throw fail("请选择所在地区");
        long end = start + (long) TERM_DAYS * d * DAY;
        for (State.SitterOrder x : s.sitterOrders.values()) {
            if (x.sitterId.equals(t.id) && x.status != 40 && start < x.endDate && x.startDate < end) throw fail("该月嫂在所选时间已有预约");
        }
        State.SitterOrder o = new State.SitterOrder();
        o.id = s.newId();
        o.orderNo = s.newNo("YS");
        o.userId = u.id;
        o.sitterId = t.id;
        o.duration = d;
        o.startDate = start;
        o.endDate = end;
        o.employer = employer;
        o.employerPhone = phone;
        o.employerAddress = p.province + c.city + a.area + address;
        o.provinceId = p.provinceId;
        o.cityId = c.cityId;
        o.areaId = a.areaId;
        o.price = t.price * d;
        o.remark = r.str("remark").trim();
        o.status = 0;
        o.created = System.currentTimeMillis();
        s.sitterOrders.put(o.id, o);
        return Http.ok(obj("sitterOrderId", o.id, "orderNo", o.orderNo), "提交成功");
    }

    private static String sitterStatusName(int status) {
        return status == 0 ? "待确认" : status == 40 ? "已取消" : status == 90 ? "已完成" : "服务中";
    }

    private Map<String, Object> snapshot(State.SitterOrder o) {
        Catalogue.Sitter t = s.cat.sitter(o.sitterId);
        return obj("sitterId", o.sitterId, "sitterName", t == null ? "" : t.sitterName, "imageKey", t == null ? "" : t.imageKey);
    }

    private Object sitterOrder(Http.Req r) {
        State.User u = s.user(r);
        State.SitterOrder o = s.sitterOrders.get(r.need("sitterOrderId", "订单不存在"));
        if (o == null || !o.userId.equals(u.id)) throw fail("订单不存在");
        return obj("sitterOrderId", o.id, "orderNo", o.orderNo, "orderStatus", sitterStatusName(o.status), "orderStatusCode", o.status,
                "employer", o.employer, "employerAddress", o.employerAddress, "employerPhone", o.employerPhone,
                "startDate", o.startDate, "endDate", o.endDate, "duration", o.duration, "price", (double) o.price,
                "actuallyPaid", (double) o.price, "remark", o.remark, "sitterSnapshoot", snapshot(o));
    }

    private Object sitterOrders(Http.Req r) {
        State.User u = s.user(r);
        List<Object> list = new ArrayList<>();
        for (State.SitterOrder o : s.sitterOrders.values()) {
            if (!o.userId.equals(u.id)) continue;
            list.add(0, obj("sitterOrderId", o.id, "orderNo", o.orderNo, "orderStatus", o.status, "orderStatusName", sitterStatusName(o.status),
                    "startDate", o.startDate, "endDate", o.endDate, "actuallyPaid", o.price, "sitterSnapshoot", snapshot(o)));
        }
        return Http.page(list, r, 20);
    }
}
