// Stand-in for the app's shop server (test code, not the real service): the shopping cart,
// checkout (prepare and submit an order, by direct purchase or from the cart) and payment requests.
// Payment requests answer with what an app needs to start paying; nothing here marks an order
// paid (only a test may, through ShopServer.markOrderPaid).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Http.fail;
import static shopserver.Http.obj;

final class CartApi {

    private final State s;

    CartApi(State s) {
        this.s = s;
    }

    void register(Map<String, ShopServer.Route> routes) {
        routes.put("/order/shoppingCart/refresh", this::cart);
        routes.put("/order/shoppingCart/addNewCommoditySku", this::add);
        routes.put("/order/shoppingCart/changeCommoditySkuCount", this::change);
        routes.put("/order/shoppingCart/removeCommoditySku", this::remove);
        routes.put("/order/prepareOrderFromImmediatelyBuy", this::prepareDirect);
        routes.put("/order/prepareOrderFromCart", this::prepareFromCart);
        routes.put("/order/submitOrderFromImmediatelyBuy", this::submitDirect);
        routes.put("/order/submitOrderFromCart", this::submitFromCart);
        routes.put("/order/payment/alipay/tradeAppPay", this::alipay);
        routes.put("/order/payment/wxUnifiedOrder", this::wxPay);
    }

    // ---- cart ----

    private Map<String, Object> cartData(State.User u) {
        List<Object> items = new ArrayList<>();
        int count = 0;
        double total = 0;
        for (State.CartItem c : u.cart.values()) {
            Catalogue.Sku k = s.cat.sku(c.skuId);
            if (k == null) continue;
            Catalogue.Product p = k.product;
            Map<String, Object> commodity = obj("id", p.id, "productName", p.productName, "description", p.description,
                    "briefing", p.briefing, "indexImage", obj("imageKey", p.indexImage()));
            items.add(obj("id", c.id, "itemGoodsCount", c.count, "commoditySku", obj("id", k.id, "commodityId", p.id,
                    "skuName", k.skuName, "price", k.price, "quantity", k.stock, "commodity", commodity)));
            count += c.count;
            total += k.price * c.count;
        }
        return obj("cartItemList", items, "totalCount", count, "totalPrice", Math.round(total * 100) / 100.0);
    }

    private Catalogue.Sku sku(Http.Req r, String key) {
        Catalogue.Sku k = s.cat.sku(r.need(key, "请选择商品规格"));
        if (k == null) throw fail("商品规格不存在");
        return k;
    }

    private static int count(Http.Req r, String key) {
        int n = r.integer(key, 0);
        if (n < 1) throw fail("购买数量至少为1");
        return n;
    }

    private Object cart(Http.Req r) {
        return cartData(s.user(r));
    }

    private Object add(Http.Req r) {
        State.User u = s.user(r);
        Catalogue.Sku k = sku(r, "commoditySkuId");
        int n = count(r, "count");
        State.CartItem c = u.cart.get(k.id);
        int total = n + (c == null ? 0 : c.count);
        if (total > k.stock) throw fail("库存不足");
        if (c == null) {
            c = new State.CartItem();
            c.id = s.newId();
            c.skuId = k.id;
            c.added = System.currentTimeMillis();
            // newest first
            Map<String, State.CartItem> rest = new LinkedHashMap<>(u.cart);
            u.cart.clear();
            u.cart.put(k.id, c);
            u.cart.putAll(rest);
        }
        c.count = total;
        return Http.ok(cartData(u), "已加入购物车");
    }

    private Object change(Http.Req r) {
        State.User u = s.user(r);
        Catalogue.Sku k = sku(r, "commoditySkuId");
        State.CartItem c = u.cart.get(k.id);
        if (c == null) throw fail("购物车中没有该商品");
        int n = count(r, "count");
        if (n > k.stock) throw fail("库存不足");
        c.count = n;
        return "true".equals(r.str("needRefresh")) ? cartData(u) : null;
    }

    private Object remove(Http.Req r) {
        State.User u = s.user(r);
        Catalogue.Sku k = sku(r, "commoditySkuId");
        if (u.cart.remove(k.id) == null) throw fail("购物车中没有该商品");
        return "true".equals(r.str("needRefresh")) ? cartData(u) : null;
    }

    // ---- checkout ----

    /** Lines of an order about to be made: sku and quantity, checked against stock. */
    private static final class Line {
        final Catalogue.Sku sku;
        final int qty;

        Line(Catalogue.Sku sku, int qty) {
            this.sku = sku;
            this.qty = qty;
        }
    }

    private List<Line> directLines(Http.Req r) {
        Catalogue.Sku k = sku(r, "skuId");
        int qty = count(r, "qty");
        List<Line> lines = new ArrayList<>();
        lines.add(new Line(k, qty));
        return check(lines);
    }

    private List<Line> cartLines(State.User u, Http.Req r) {
        JsonArray ids;
        try {
            ids = new JsonParser().parse(r.need("skuIdListJson", "请选择要结算的商品")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("请选择要结算的商品");
        }
        if (ids.size() == 0) throw fail("请选择要结算的商品");
        List<Line> lines = new ArrayList<>();
        for (JsonElement e : ids) {
            State.CartItem c = u.cart.get(e.getAsString());
            Catalogue.Sku k = c == null ? null : s.cat.sku(c.skuId);
            if (k == null) throw fail("购物车中没有所选商品");
            lines.add(new Line(k, c.count));
        }
        return check(lines);
    }

    private static List<Line> check(List<Line> lines) {
        for (Line l : lines) if (l.qty > l.sku.stock) throw fail(l.sku.product.productName + " 库存不足");
        return lines;
    }

    private long amount(List<Line> lines) {
        long sum = 0;
        for (Line l : lines) sum += State.cents(l.sku.price) * l.qty;
        return sum;
    }

    private long postMoney(long amount) {
        return amount >= s.cat.postage.freePostThreshold ? 0 : s.cat.postage.postMoney;
    }

    private Map<String, Object> prepared(State.User u, List<Line> lines) {
        List<Object> items = new ArrayList<>();
        for (Line l : lines) {
            Catalogue.Product p = l.sku.product;
            items.add(obj("skuId", l.sku.id, "commodityId", p.id, "productName", p.productName, "productSkuName", l.sku.skuName,
                    "productImageKey", p.indexImage(), "qty", l.qty, "itemUnitPrice", State.cents(l.sku.price), "price", l.sku.price));
        }
        long amount = amount(lines);
        long post = postMoney(amount);
        State.Address a = AccountApi.defaultAddress(u);
        return obj("orderItemList", items, "orderAmount", amount, "freePost", post == 0, "postMoney", post,
                "actuallyPaid", amount + post, "userAddress", a == null ? null : new AccountApi(s).addressData(a));
    }

    private Object prepareDirect(Http.Req r) {
        State.User u = s.user(r);
        return prepared(u, directLines(r));
    }

    private Object prepareFromCart(Http.Req r) {
        State.User u = s.user(r);
        return prepared(u, cartLines(u, r));
    }

    private State.Order submit(State.User u, List<Line> lines, Http.Req r) {
        String addressId = r.need("userAddressId", "请选择收货地址");
        State.Address a = null;
        for (State.Address x : u.addresses) if (x.id.equals(addressId)) a = x;
        if (a == null) throw fail("请选择收货地址");
        String payType = r.str("payType").trim();
        if (!"1".equals(payType) && !"2".equals(payType)) throw fail("请选择支付方式");
        String remark = r.str("remark").trim();
        if (remark.length() > 200) throw fail("留言不能超过200字");
        Map<String, Object> addr = new AccountApi(s).addressData(a);
        State.Order o = new State.Order();
        o.id = s.newId();
        o.orderNo = s.newNo("YC");
        o.userId = u.id;
        o.status = 0;
        o.created = System.currentTimeMillis();
        o.payType = Integer.parseInt(payType);
        o.remark = remark;
        o.consignee = a.consignee;
        o.receiverPhone = a.phone;
        o.receiverAddress = "" + addr.get("provinceName") + addr.get("cityName") + addr.get("areaName") + a.addressDetail;
        o.addressId = a.id;
        for (Line l : lines) {
            State.OrderItem i = new State.OrderItem();
            i.orderItemId = s.newId();
            i.commodityId = l.sku.product.id;
            i.skuId = l.sku.id;
            i.productName = l.sku.product.productName;
            i.productSkuName = l.sku.skuName;
            i.productImageKey = l.sku.product.indexImage();
            i.qty = l.qty;
            i.unitPrice = State.cents(l.sku.price);
            o.items.add(i);
            l.sku.stock -= l.qty;
            l.sku.product.salesVolume += l.qty;
        }
        o.orderAmount = amount(lines);
        o.postMoney = postMoney(o.orderAmount);
        o.actuallyPaid = o.orderAmount + o.postMoney;
        s.orders.put(o.id, o);
        return o;
    }

    private static Map<String, Object> submitted(State.Order o) {
        return obj("orderId", o.id, "orderNo", o.orderNo, "actuallyPaid", o.actuallyPaid,
                "mainOrderInfo", obj("mainOrderId", o.id, "orderNo", o.orderNo, "payType", o.payType, "actuallyPaid", o.actuallyPaid));
    }

    private Object submitDirect(Http.Req r) {
        State.User u = s.user(r);
        return Http.ok(submitted(submit(u, directLines(r), r)), "下单成功");
    }

    private Object submitFromCart(Http.Req r) {
        State.User u = s.user(r);
        List<Line> lines = cartLines(u, r);
        State.Order o = submit(u, lines, r);
        for (Line l : lines) u.cart.remove(l.sku.id);
        return Http.ok(submitted(o), "下单成功");
    }

    // ---- payment requests ----

    private State.Order unpaidOrder(Http.Req r) {
        State.User u = s.user(r);
        State.Order o = s.orders.get(r.need("orderId", "订单不存在"));
        if (o == null || !o.userId.equals(u.id)) throw fail("订单不存在");
        if (o.status != 0) throw fail("订单不是待付款状态");
        return o;
    }

    private static String yuan(long cents) {
        return String.format(java.util.Locale.ROOT, "%.2f", cents / 100.0);
    }

    private Object alipay(Http.Req r) {
        State.Order o = unpaidOrder(r);
        o.payType = 1;
        String subject = o.items.isEmpty() ? "订单" : o.items.get(0).productName;
        // An order text shaped like a payment request; the payment stand-in answers unpaid to any.
        String text = "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.orderNo
                + "&total_amount=" + yuan(o.actuallyPaid) + "&subject=" + subject + "&timestamp=" + Http.time(System.currentTimeMillis());
        // The text carries no sign, sign_type or biz_content. A real alipay.trade.app.pay order
        // string puts out_trade_no, total_amount and subject inside biz_content and is signed, so
        // this text cannot start a real Alipay payment.
        return Http.ok(text, "");
    }

    private Object wxPay(Http.Req r) {
        State.Order o = unpaidOrder(r);
        o.payType = 2;
        // The prepayId and nonceStr are random and no signature is returned. WeChat Pay issues the
        // prepay id from its own unified order call, and the app's payment call must be signed, so
        // these values cannot open a real payment.
        return obj("mchId", "stand-in-mch", "prepayId", "wx" + s.randomHex(30), "nonceStr", s.randomHex(16),
                "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "outTradeNo", o.orderNo, "totalFee", o.actuallyPaid);
    }
}
