// Stand-in for the app's shop server (test code, not the real service): accounts (captcha,
// register, login, passwords, profile, avatar), feedback, messages, addresses, regions, the map
// place suggestion and a stand-in for the WeChat sign-in service.
package shopserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static shopserver.Http.fail;
import static shopserver.Http.obj;

final class AccountApi {

    private final State s;

    AccountApi(State s) {
        this.s = s;
    }

    void register(Map<String, ShopServer.Route> routes) {
        routes.put("/user/logReg/getCaptchaCode", this::captcha);
        routes.put("/user/logReg/register", this::registerUser);
        routes.put("/user/logReg/login", this::login);
        routes.put("/user/logReg/forgetPassword", this::forgetPassword);
        routes.put("/user/logReg/wxLogin", this::wxLogin);
        routes.put("/user/logReg/wxBinding", this::wxBinding);
        routes.put("/user/logReg/wxRegisterBinding", this::wxRegisterBinding);
        routes.put("/user/resetUserPassword", this::resetPassword);
        routes.put("/user/getUserInfoDetail", this::userInfoDetail);
        routes.put("/user/updateUserInfo", this::updateUserInfo);
        routes.put("/user/updateUserPic", this::updateUserPic);
        routes.put("/user/feedback/createNewFeedback", this::feedback);
        routes.put("/user/msg/messageList", this::messages);
        routes.put("/user/userAddress/getAddressList", this::addressList);
        routes.put("/user/userAddress/getUserAddressById", this::addressById);
        routes.put("/user/userAddress/createAddress", this::createAddress);
        routes.put("/user/userAddress/updateAddress", this::updateAddress);
        routes.put("/user/userAddress/setDefaultAddress", this::setDefaultAddress);
        routes.put("/user/userAddress/deleteAddress", this::deleteAddress);
        routes.put("/user/location/getProvinces", this::provinces);
        routes.put("/user/location/getCities", this::cities);
        routes.put("/user/location/getAreas", this::areas);
        routes.put("/ws/place/v1/suggestion", this::placeSuggestion);
        routes.put("/sns/oauth2/access_token", this::wxAccessToken);
        routes.put("/sns/userinfo", this::wxUserInfo);
    }

    // ---- sign-up and sign-in ----

    private static String phoneOf(Http.Req r, String key) {
        String phone = r.need(key, "请输入手机号码");
        if (!phone.matches("1\\d{10}")) throw fail("手机号码格式不正确");
        return phone;
    }

    private Object captcha(Http.Req r) {
        String phone = phoneOf(r, "phoneNumber");
        String code = s.randomDigits(6);
        s.captchas.put(phone, code);
        // The registration screen takes the code from characters 12..17 of msg.
        return Http.ok(null, "验证码已发送，验证码为：" + code + "，5分钟内有效");
    }

    private void checkCaptcha(String phone, Http.Req r) {
        String code = r.need("captchaCode", "请输入验证码");
        if (!code.equals(s.captchas.get(phone))) throw fail("验证码错误");
        s.captchas.remove(phone);
    }

    private static String password(Http.Req r, String key) {
        String p = r.str(key);
        if (p.trim().isEmpty()) throw fail("请输入密码");
        if (p.length() < 6) throw fail("密码至少6位");
        return p;
    }

    private Object registerUser(Http.Req r) {
        String phone = phoneOf(r, "phoneNumber");
        if (s.userByPhone(phone) != null) throw fail("该手机号已注册");
        String pass = password(r, "password");
        checkCaptcha(phone, r);
        State.User u = s.newUser(phone, pass, null);
        u.gender = "0".equals(r.str("gender").trim()) ? 0 : 1;
        if (!r.str("birthday").trim().isEmpty()) u.birthday = Http.parseTime(r.str("birthday"));
        u.birth = u.birthday == null ? 0 : u.birthday;
        return Http.ok(userData(u), "注册成功");
    }

    private Http.Envelope signedIn(State.User u, String msg) {
        Http.Envelope e = Http.ok(userData(u), msg);
        e.put("userToken", s.issueToken(u));
        return e;
    }

    private Object login(Http.Req r) {
        String phone = r.need("phoneNumber", "请输入手机号码");
        State.User u = s.userByPhone(phone);
        if (u == null || !u.password.equals(r.str("password"))) throw fail("手机号或密码错误");
        return signedIn(u, "登录成功");
    }

    private Object forgetPassword(Http.Req r) {
        String phone = phoneOf(r, "phoneNumber");
        State.User u = s.userByPhone(phone);
        if (u == null) throw fail("该手机号未注册");
        String pass = password(r, "password");
        checkCaptcha(phone, r);
        u.password = pass;
        return Http.ok(null, "密码重置成功");
    }

    private Object resetPassword(Http.Req r) {
        State.User u = s.user(r);
        if (!u.password.equals(r.str("originalPwd"))) throw fail("原密码错误");
        u.password = password(r, "newPwd");
        return Http.ok(null, "密码修改成功");
    }

    private State.User wxUser(String openid, String unionid) {
        for (State.User u : s.users.values()) {
            if (!unionid.isEmpty() && unionid.equals(u.unionid)) return u;
            if (!openid.isEmpty() && openid.equals(u.openid)) return u;
        }
        return null;
    }

    /** openid: what the app kept under "open_id" (the sign-in code, or the openid); a code is mapped to its openid. */
    private String openidOf(String value) {
        for (State.WxGrant g : s.wxGrants.values()) if (value.equals(g.code)) return g.openid;
        return value;
    }

    private Object wxLogin(Http.Req r) {
        State.User u = wxUser(openidOf(r.str("openid").trim()), r.str("unionid").trim());
        if (u == null) throw fail("用户未绑定微信账号");
        return signedIn(u, "登录成功");
    }

    private Object wxBinding(Http.Req r) {
        String phone = r.need("phoneNum", "请输入手机号码");
        State.User u = s.userByPhone(phone);
        if (u == null || !u.password.equals(r.str("password"))) throw fail("手机号或密码错误");
        String unionid = r.need("unionid", "微信授权信息缺失");
        State.User other = wxUser("", unionid);
        if (other != null && other != u) throw fail("该微信已绑定其他账号");
        u.unionid = unionid;
        u.openid = openidOf(r.str("openid").trim());
        return signedIn(u, "绑定成功");
    }

    private Object wxRegisterBinding(Http.Req r) {
        String phone = phoneOf(r, "phoneNum");
        String unionid = r.need("unionid", "微信授权信息缺失");
        if (s.userByPhone(phone) != null) throw fail("该手机号已注册");
        if (wxUser("", unionid) != null) throw fail("该微信已绑定其他账号");
        String pass = password(r, "password");
        checkCaptcha(phone, r);
        State.User u = s.newUser(phone, pass, r.str("nickName").trim());
        u.unionid = unionid;
        try {
            JsonObject wx = new JsonParser().parse(r.str("wxUserInfoJson")).getAsJsonObject();
            if (wx.has("openid")) u.openid = wx.get("openid").getAsString();
            if (wx.has("sex")) u.gender = wx.get("sex").getAsInt() == 1 ? 1 : 0;
        } catch (RuntimeException ignored) {
            // the WeChat profile is optional here
        }
        if (!r.str("birthday").trim().isEmpty()) u.birthday = Http.parseTime(r.str("birthday"));
        u.birth = u.birthday == null ? 0 : u.birthday;
        return Http.ok(userData(u), "注册成功");
    }

    static Map<String, Object> userData(State.User u) {
        return obj("userId", u.id, "username", u.username, "nickName", u.nickName, "phone", u.phone, "userPic", u.userPic,
                "gender", u.gender, "birthday", u.birthday == null ? null : String.valueOf(u.birthday),
                "imUsername", u.imUsername, "imPassword", u.imPassword);
    }

    // ---- profile ----

    private Object userInfoDetail(Http.Req r) {
        State.User u = s.user(r);
        Map<String, Object> d = userData(u);
        d.put("favoriteQty", u.favourites.size());
        d.put("browseHistoryQty", u.browse.size());
        return d;
    }

    private Object updateUserInfo(Http.Req r) {
        State.User u = s.user(r);
        String nick = r.str("nickName").trim();
        if (r.params.containsKey("nickName")) {
            if (nick.isEmpty()) throw fail("昵称不能为空");
            if (nick.length() > 20) throw fail("昵称不能超过20个字");
            u.nickName = nick;
        }
        if (!r.str("birthday").trim().isEmpty()) {
            long b = Http.parseTime(r.str("birthday"));
            if (b > System.currentTimeMillis()) throw fail("生日不能晚于今天");
            u.birthday = b;
            u.birth = b;
        }
        if (!r.str("gender").trim().isEmpty()) u.gender = r.integer("gender", 1) == 1 ? 1 : 0;
        Map<String, Object> d = userData(u);
        d.put("birthday", u.birthday == null ? 0L : u.birthday);
        return Http.ok(d, "修改成功");
    }

    private Object updateUserPic(Http.Req r) {
        State.User u = s.user(r);
        Http.Part p = r.files.get("image");
        if (p == null) p = r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (p == null || p.bytes.length == 0) throw fail("请选择图片");
        String name = p.fileName == null ? "" : p.fileName.toLowerCase(Locale.ROOT);
        String ext = name.endsWith(".png") ? ".png" : ".jpg";
        String key = "avatar/" + u.id + "_" + s.randomHex(8) + ext;
        String type = p.contentType != null && p.contentType.startsWith("image/") ? p.contentType : (ext.equals(".png") ? "image/png" : "image/jpeg");
        s.files.put(key, new State.StoredFile(type, p.bytes));
        u.userPic = key;
        return Http.ok(obj("userPic", key), "头像已更新");
    }

    private Object feedback(Http.Req r) {
        State.User u = s.user(r);
        String content = r.str("content").trim();
        if (content.isEmpty()) throw fail("请输入反馈内容");
        if (content.length() > 500) throw fail("反馈内容不能超过500字");
        Map<String, Object> f = obj("id", s.newId(), "userId", u.id, "content", content, "createdDate", System.currentTimeMillis());
        s.feedback.add(f);
        return Http.ok(obj("id", f.get("id")), "感谢您的反馈");
    }

    private Object messages(Http.Req r) {
        State.User u = s.user(r);
        List<Object> list = new ArrayList<>();
        for (State.Message m : u.messages) {
            list.add(obj("id", m.id, "title", m.title, "content", m.content, "createdDate", m.createdDate,
                    "actionType", m.actionType, "actionValue", m.actionValue));
        }
        return Http.page(list, r, 30);
    }

    // ---- addresses ----

    Map<String, Object> addressData(State.Address a) {
        Catalogue.Province p = s.cat.province(a.provinceId);
        Catalogue.City c = s.cat.city(a.cityId);
        Catalogue.Area ar = s.cat.area(a.areaId);
        return obj("id", a.id, "consignee", a.consignee, "phone", a.phone, "postalCode", a.postalCode, "addressDetail", a.addressDetail,
                "provinceId", a.provinceId, "cityId", a.cityId, "areaId", a.areaId,
                "provinceName", p == null ? "" : p.province, "cityName", c == null ? "" : c.city, "areaName", ar == null ? "" : ar.area,
                "longitude", a.longitude, "latitude", a.latitude, "default", a.isDefault);
    }

    private static State.Address find(State.User u, String id) {
        for (State.Address a : u.addresses) if (a.id.equals(id)) return a;
        throw fail("地址不存在");
    }

    private Object addressList(Http.Req r) {
        State.User u = s.user(r);
        List<Object> list = new ArrayList<>();
        for (State.Address a : u.addresses) list.add(addressData(a));
        return list;
    }

    private Object addressById(Http.Req r) {
        State.User u = s.user(r);
        return addressData(find(u, r.need("addressId", "地址不存在")));
    }

    private void fill(State.Address a, Http.Req r) {
        String consignee = r.str("consignee").trim();
        String phone = r.str("phone").trim();
        String detail = r.str("addressDetail").trim();
        if (consignee.isEmpty()) throw fail("请输入收货人");
        if (!phone.matches("1\\d{10}") && !phone.matches("[0-9\\-]{7,15}")) throw fail("请输入正确的联系电话");
        Catalogue.Province p = s.cat.province(r.str("provinceId").trim());
        Catalogue.City c = s.cat.city(r.str("cityId").trim());
        Catalogue.Area ar = s.cat.area(r.str("areaId").trim());
        if (p == null || c == null || ar == null || !p.cities.contains(c) || !c.areas.contains(ar)) throw fail("请选择所在地区");
        if (detail.isEmpty()) throw fail("请输入详细地址");
        a.consignee = consignee;
        a.phone = phone;
        a.addressDetail = detail;
        a.postalCode = r.str("postalCode").trim();
        a.provinceId = p.provinceId;
        a.cityId = c.cityId;
        a.areaId = ar.areaId;
        a.longitude = r.decimal("longitude", 0);
        a.latitude = r.decimal("latitude", 0);
    }

    private Object createAddress(Http.Req r) {
        State.User u = s.user(r);
        if (u.addresses.size() >= 20) throw fail("最多保存20个地址");
        State.Address a = new State.Address();
        fill(a, r);
        a.id = s.newId();
        a.isDefault = u.addresses.isEmpty();
        u.addresses.add(a);
        return Http.ok(addressData(a), "添加成功");
    }

    private Object updateAddress(Http.Req r) {
        State.User u = s.user(r);
        State.Address a = find(u, r.need("addressId", "地址不存在"));
        fill(a, r);
        return Http.ok(addressData(a), "修改成功");
    }

    private Object setDefaultAddress(Http.Req r) {
        State.User u = s.user(r);
        State.Address a = find(u, r.need("addressId", "地址不存在"));
        for (State.Address x : u.addresses) x.isDefault = x == a;
        return Http.ok(null, "设置成功");
    }

    private Object deleteAddress(Http.Req r) {
        State.User u = s.user(r);
        State.Address a = find(u, r.need("addressId", "地址不存在"));
        u.addresses.remove(a);
        if (a.isDefault && !u.addresses.isEmpty()) u.addresses.get(0).isDefault = true;
        return Http.ok(null, "删除成功");
    }

    /** The address an order goes to by default: the default one, else the first, else null. */
    static State.Address defaultAddress(State.User u) {
        for (State.Address a : u.addresses) if (a.isDefault) return a;
        return u.addresses.isEmpty() ? null : u.addresses.get(0);
    }

    // ---- regions and places ----

    private Object provinces(Http.Req r) {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Province p : s.cat.regions) list.add(obj("provinceId", p.provinceId, "province", p.province));
        return list;
    }

    private Object cities(Http.Req r) {
        Catalogue.Province p = s.cat.province(r.need("provinceId", "请选择省份"));
        if (p == null) throw fail("省份不存在");
        List<Object> list = new ArrayList<>();
        for (Catalogue.City c : p.cities) list.add(obj("cityId", c.cityId, "city", c.city));
        return list;
    }

    private Object areas(Http.Req r) {
        Catalogue.City c = s.cat.city(r.need("cityId", "请选择城市"));
        if (c == null) throw fail("城市不存在");
        List<Object> list = new ArrayList<>();
        for (Catalogue.Area a : c.areas) list.add(obj("areaId", a.areaId, "area", a.area));
        return list;
    }

    /** The map service's place suggestion: {status, message, count, data[]} (no code/msg envelope). */
    private Object placeSuggestion(Http.Req r) {
        // No key parameter is checked, and every match comes back in one reply with no page_index
        // or page_size paging. The map service requires a key and returns its results a page at a
        // time.
        String keyword = r.str("keyword").trim();
        if (keyword.isEmpty()) return Http.Reply.json(obj("status", 347, "message", "keyword参数错误", "count", 0, "data", new ArrayList<>()));
        String region = r.str("region").trim();
        boolean fixed = "1".equals(r.str("region_fix").trim());
        List<Object> data = new ArrayList<>();
        for (Catalogue.Place p : s.cat.places) {
            String text = p.title + p.address + p.province + p.city + p.district;
            if (!text.contains(keyword)) continue;
            if (fixed && !region.isEmpty() && !(p.city.contains(region) || region.contains(p.city))) continue;
            data.add(obj("id", p.id, "title", p.title, "address", p.address, "province", p.province, "city", p.city,
                    "district", p.district, "adcode", p.adcode, "type", 0, "location", obj("lat", p.lat, "lng", p.lng)));
        }
        return Http.Reply.json(obj("status", 0, "message", "query ok", "count", data.size(), "data", data));
    }

    // ---- a stand-in for the WeChat sign-in service ----

    private static String digest(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The secret parameter is never read, and a code can be sent again, each time giving a new
     * access token; the WeChat service requires the app secret and accepts each code only once.
     */
    private Object wxAccessToken(Http.Req r) {
        String code = r.str("code").trim();
        if (code.isEmpty() || !"authorization_code".equals(r.str("grant_type").trim()) || r.str("appid").trim().isEmpty()) {
            return Http.Reply.json(obj("errcode", 40029, "errmsg", "invalid code"));
        }
        State.WxGrant g = new State.WxGrant();
        g.code = code;
        g.accessToken = s.randomHex(32);
        // The openid and unionid are hashed from the code, so two different codes give two
        // different users. WeChat gives the same openid for the same user and app, whatever the
        // code.
        g.openid = "o" + digest("openid:" + code).substring(0, 27);
        g.unionid = "u" + digest("unionid:" + code).substring(0, 27);
        s.wxGrants.put(g.accessToken, g);
        // The expires_in of 7200 is only reported, because the stored grant never expires here.
        // WeChat rejects an access token once that time has passed.
        return Http.Reply.json(obj("access_token", g.accessToken, "expires_in", 7200, "refresh_token", s.randomHex(32),
                "openid", g.openid, "scope", "snsapi_userinfo", "unionid", g.unionid));
    }

    private Object wxUserInfo(Http.Req r) {
        State.WxGrant g = s.wxGrants.get(r.str("access_token").trim());
        if (g == null || !g.openid.equals(r.str("openid").trim())) {
            return Http.Reply.json(obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest"));
        }
        // The sex is always 1 and the city and province are empty in this stub, while WeChat
        // returns the signed-in user's own profile values.
        return Http.Reply.json(obj("openid", g.openid, "nickname", "微信用户" + g.openid.substring(1, 5), "sex", 1, "language", "zh_CN",
                "city", "", "province", "", "country", "CN", "headimgurl", "http://wx.images.example/" + g.openid + ".png",
                "privilege", new ArrayList<>(), "unionid", g.unionid));
    }
}
