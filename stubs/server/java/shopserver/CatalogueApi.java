// Stand-in for the app's shop server (test code, not the real service): the home page, articles,
// categories, product lists, search, product detail, comments, favourites, browse records and nannies.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static shopserver.Http.fail;
import static shopserver.Http.obj;

final class CatalogueApi {

    private final State s;

    CatalogueApi(State s) {
        this.s = s;
    }

    void register(Map<String, ShopServer.Route> routes) {
        routes.put("/commodity/index", this::index);
        routes.put("/commodity/article/articleCategoryList", this::articleCategories);
        routes.put("/commodity/article/getArticleReleaseByCategoryId", this::articles);
        routes.put("/commodity/article/shareArticleCounter", this::shareArticle);
        routes.put("/commodity/getCategoryList", this::categories);
        routes.put("/commodity/getCommodityListBySubCategoryId", this::productsOfCategory);
        routes.put("/commodity/search/default", this::search);
        routes.put("/commodity/commodityDetailById", this::detail);
        routes.put("/commodity/comment/getCommentByCommodity", this::comments);
        routes.put("/commodity/setFavoriteCommodity", this::setFavourite);
        routes.put("/commodity/getMyFavoriteCommodity", this::favourites);
        routes.put("/commodity/browseRecord/myBrowseRecord", this::browseRecords);
        routes.put("/commodity/browseRecord/remove", this::removeBrowseRecords);
        routes.put("/commodity/babysitter/getAllBabySitter", this::sitters);
    }

    // ---- home page ----

    /** Picture sizes of each slot of an index block, by block type (as the home list lays them out). */
    private static final int[][][] SLOTS = {
            {},
            {{750, 300}},
            {{375, 375}, {375, 375}},
            {{375, 375}, {375, 750}, {375, 375}},
            {{750, 200}, {250, 250}, {250, 250}, {250, 250}},
            {{188, 188}, {188, 188}, {188, 188}, {188, 188}},
    };

    /** actionType, actionCode and the picture of what a reference leads to; null when it leads nowhere known. */
    private String[] resolve(Catalogue.Ref ref) {
        if (ref.product != null) {
            Catalogue.Product p = s.cat.product(ref.product);
            return p == null ? null : new String[]{"1", p.id, p.indexImage()};
        }
        if (ref.category != null) {
            Catalogue.SubCategory sub = s.cat.subCategory(ref.category);
            if (sub != null) return new String[]{"4", sub.id, sub.imageKey};
            Catalogue.Category c = s.cat.category(ref.category);
            return c == null ? null : new String[]{"4", c.id, c.imageKey};
        }
        if (ref.article != null) {
            Catalogue.Article a = s.cat.article(ref.article);
            return a == null ? null : new String[]{"5", a.id, a.imageKey};
        }
        if (ref.articleCategory != null) {
            for (Catalogue.ArticleCategory c : s.cat.articleCategories) {
                if (c.id.equals(ref.articleCategory)) return new String[]{"6", c.id, "article/category-" + c.id + ".jpg"};
            }
            return null;
        }
        if (ref.search != null) return new String[]{"3", ref.search, "index/search-" + Integer.toHexString(ref.search.hashCode()) + ".jpg"};
        if (ref.physicalTest != null) return new String[]{"7", ref.physicalTest, "index/physical-test.jpg"};
        if (ref.url != null) return new String[]{"0", ref.url, "index/web-" + Integer.toHexString(ref.url.hashCode()) + ".jpg"};
        return null;
    }

    private Object index(Http.Req r) {
        List<Object> banner = new ArrayList<>();
        for (Catalogue.Banner b : s.cat.banners) {
            String[] to = resolve(b.ref);
            if (to == null) continue;
            banner.add(obj("imageKey", b.imageKey, "width", b.width, "height", b.height, "actionType", to[0], "actionCode", to[1]));
        }
        List<Object> blocks = new ArrayList<>();
        for (Catalogue.Block b : s.cat.indexBlocks) {
            if (b.type < 1 || b.type >= SLOTS.length || b.items.size() < SLOTS[b.type].length) continue;
            Map<String, Object> map = obj();
            boolean complete = true;
            for (int i = 0; i < SLOTS[b.type].length; i++) {
                String[] to = resolve(b.items.get(i));
                if (to == null) {
                    complete = false;
                    break;
                }
                map.put("img" + i, obj("width", SLOTS[b.type][i][0], "height", SLOTS[b.type][i][1], "imageKey", to[2],
                        "actionType", to[0], "actionCode", to[1]));
            }
            if (complete) blocks.add(obj("type", b.type, "componentMap", map));
        }
        return obj("banner", banner, "indexBlocks", blocks);
    }

    // ---- articles ----

    private Object articleCategories(Http.Req r) {
        List<Object> list = new ArrayList<>();
        for (Catalogue.ArticleCategory c : s.cat.articleCategories) list.add(obj("id", c.id, "categoryName", c.categoryName));
        return list;
    }

    static Map<String, Object> picture(String key) {
        return obj("imageKey", key, "width", 750, "height", 420);
    }

    private Map<String, Object> articleData(Catalogue.Article a) {
        return obj("id", a.id, "articleId", a.id, "title", a.title, "viewCounter", a.viewCounter, "createdDate", a.createdDate,
                "shareCount", s.articleShares.containsKey(a.id) ? s.articleShares.get(a.id) : 0, "picture", picture(a.imageKey));
    }

    private Object articles(Http.Req r) {
        String categoryId = r.need("articleCategroyId", "请选择文章分类");
        boolean known = false;
        for (Catalogue.ArticleCategory c : s.cat.articleCategories) known |= c.id.equals(categoryId);
        if (!known) throw fail("文章分类不存在");
        List<Catalogue.Article> top = new ArrayList<>();
        for (Catalogue.Article a : s.cat.articles) if (categoryId.equals(a.categoryId) && a.parentId == null) top.add(a);
        top.sort((x, y) -> Long.compare(y.createdDate, x.createdDate));
        List<Object> list = new ArrayList<>();
        for (Catalogue.Article a : top) {
            Map<String, Object> d = articleData(a);
            List<Object> subs = new ArrayList<>();
            for (Catalogue.Article sub : s.cat.articles) if (a.id.equals(sub.parentId)) subs.add(articleData(sub));
            d.put("subRelease", subs);
            list.add(d);
        }
        return Http.page(list, r, 5);
    }

    private Object shareArticle(Http.Req r) {
        Catalogue.Article a = s.cat.article(r.need("articleId", "文章不存在"));
        if (a == null) throw fail("文章不存在");
        int n = (s.articleShares.containsKey(a.id) ? s.articleShares.get(a.id) : 0) + 1;
        s.articleShares.put(a.id, n);
        return obj("articleId", a.id, "shareCount", n);
    }

    // ---- categories and products ----

    private Object categories(Http.Req r) {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Category c : s.cat.categories) {
            List<Object> subs = new ArrayList<>();
            for (Catalogue.SubCategory sub : c.subCategories) {
                subs.add(obj("id", sub.id, "categoryName", sub.categoryName, "imageKey", sub.imageKey,
                        "imageWidth", sub.imageWidth, "imageHeight", sub.imageHeight));
            }
            list.add(obj("id", c.id, "categoryName", c.categoryName, "imageKey", c.imageKey, "imageWidth", c.imageWidth,
                    "imageHeight", c.imageHeight, "subCategories", subs));
        }
        return list;
    }

    /** A product as lists show it. */
    static Map<String, Object> summary(Catalogue.Product p) {
        List<Object> banner = new ArrayList<>();
        for (String k : p.banner) banner.add(obj("imageKey", k));
        return obj("id", p.id, "productName", p.productName, "briefing", p.briefing, "description", p.description,
                "price", p.price(), "quantity", p.stock(), "showSalesVolume", p.salesVolume, "salesVolume", p.salesVolume,
                "createdDate", p.createdDate, "subCategoryId", p.subCategoryId, "commodityBanner", banner,
                "indexImage", obj("imageKey", p.indexImage()));
    }

    private List<Object> sorted(List<Catalogue.Product> list, Http.Req r) {
        int type = r.integer("type", 0);
        boolean asc = "1".equals(r.str("asc").trim());
        Comparator<Catalogue.Product> by;
        if (type == 1) by = Comparator.comparingInt(p -> p.salesVolume);
        else if (type == 2) by = Comparator.comparingDouble(Catalogue.Product::price);
        else by = Comparator.comparingLong(p -> p.createdDate);
        list.sort(asc ? by : by.reversed());
        List<Object> out = new ArrayList<>();
        for (Catalogue.Product p : list) out.add(summary(p));
        return out;
    }

    private Object productsOfCategory(Http.Req r) {
        String id = r.need("subCategoryId", "请选择分类");
        Catalogue.Category top = s.cat.category(id);
        if (top == null && s.cat.subCategory(id) == null) throw fail("分类不存在");
        List<Catalogue.Product> list = new ArrayList<>();
        for (Catalogue.Product p : s.cat.products) {
            boolean in = p.subCategoryId.equals(id) || (top != null && top == s.cat.parentOf(p.subCategoryId));
            if (in) list.add(p);
        }
        return Http.page(sorted(list, r), r, 10);
    }

    private Object search(Http.Req r) {
        String keyword = r.str("keyword").trim().toLowerCase(Locale.ROOT);
        List<Catalogue.Product> list = new ArrayList<>();
        for (Catalogue.Product p : s.cat.products) {
            String text = p.productName.toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : keyword.split("\\s+")) if (!word.isEmpty() && !text.contains(word)) all = false;
            if (all) list.add(p);
        }
        if (!r.params.containsKey("type")) r.params.put("type", "1");
        return Http.page(sorted(list, r), r, 10);
    }

    private Catalogue.Product product(Http.Req r, String key) {
        Catalogue.Product p = s.cat.product(r.need(key, "商品不存在"));
        if (p == null) throw fail("商品不存在或已下架");
        return p;
    }

    private List<State.Comment> commentsOf(String commodityId) {
        List<State.Comment> list = new ArrayList<>();
        for (State.Comment c : s.comments) if (c.commodityId.equals(commodityId)) list.add(c);
        list.sort((x, y) -> Long.compare(y.createdDate, x.createdDate));
        return list;
    }

    private static Map<String, Object> commentData(State.Comment c) {
        return obj("id", c.id, "userNickName", c.userNickName, "userPic", c.userPic, "content", c.content, "score", c.score,
                "createdDate", Http.time(c.createdDate), "lastModifedDate", Http.time(c.createdDate), "productSkuName", c.productSkuName,
                "images", new ArrayList<Object>(c.images));
    }

    private Object detail(Http.Req r) {
        Catalogue.Product p = product(r, "commodityId");
        State.User u = s.lenientUser(r);
        if (u != null) {
            for (Iterator<State.BrowseRecord> it = u.browse.iterator(); it.hasNext(); ) if (it.next().commodityId.equals(p.id)) it.remove();
            State.BrowseRecord b = new State.BrowseRecord();
            b.id = s.newId();
            b.commodityId = p.id;
            b.time = System.currentTimeMillis();
            u.browse.add(0, b);
            while (u.browse.size() > 100) u.browse.remove(u.browse.size() - 1);
        }
        Map<String, Object> d = summary(p);
        List<Object> skus = new ArrayList<>();
        for (Catalogue.Sku k : p.skus) skus.add(obj("id", k.id, "skuName", k.skuName, "price", k.price, "quantity", k.stock, "commodityId", p.id));
        List<Object> images = new ArrayList<>();
        for (Catalogue.Image i : p.images) images.add(obj("imageKey", i.imageKey, "width", i.width, "height", i.height));
        List<State.Comment> comments = commentsOf(p.id);
        d.put("type", p.type);
        d.put("favoriteCommodity", u != null && u.favourites.containsKey(p.id));
        d.put("shareTitle", p.shareTitle);
        d.put("commentCount", comments.size());
        d.put("suitableCrowd", p.suitableCrowd);
        d.put("effectDescription", p.effectDescription);
        d.put("productParams", p.params);
        d.put("skuList", skus);
        d.put("images", images);
        d.put("latestComment", comments.isEmpty() ? null : commentData(comments.get(0)));
        return d;
    }

    private Object comments(Http.Req r) {
        Catalogue.Product p = product(r, "commodityId");
        List<Object> list = new ArrayList<>();
        for (State.Comment c : commentsOf(p.id)) list.add(commentData(c));
        return Http.page(list, r, 10);
    }

    // ---- favourites and browse records ----

    private Object setFavourite(Http.Req r) {
        State.User u = s.user(r);
        Catalogue.Product p = product(r, "commodityId");
        String type = r.str("type").trim();
        if ("1".equals(type)) {
            if (!u.favourites.containsKey(p.id)) u.favourites.put(p.id, System.currentTimeMillis());
            return Http.ok(obj("favoriteCommodity", true), "收藏成功");
        }
        if ("0".equals(type)) {
            u.favourites.remove(p.id);
            return Http.ok(obj("favoriteCommodity", false), "已取消收藏");
        }
        throw fail("操作类型不正确");
    }

    private Object favourites(Http.Req r) {
        State.User u = s.user(r);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : u.favourites.entrySet()) {
            Catalogue.Product p = s.cat.product(e.getKey());
            if (p == null) continue;
            Map<String, Object> d = summary(p);
            d.put("commodityId", p.id);
            d.put("createdDate", e.getValue());
            list.add(d);
        }
        Collections.reverse(list);
        return Http.page(list, r, 10);
    }

    private Object browseRecords(Http.Req r) {
        State.User u = s.user(r);
        List<Object> list = new ArrayList<>();
        for (State.BrowseRecord b : u.browse) {
            Catalogue.Product p = s.cat.product(b.commodityId);
            if (p != null) list.add(obj("id", b.id, "browseDate", b.time, "commodity", summary(p)));
        }
        return Http.page(list, r, 10);
    }

    private Object removeBrowseRecords(Http.Req r) {
        State.User u = s.user(r);
        JsonArray ids;
        try {
            JsonElement e = new JsonParser().parse(r.need("recordIdsJson", "请选择要删除的记录"));
            ids = e.getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("请选择要删除的记录");
        }
        if (ids.size() == 0) throw fail("请选择要删除的记录");
        List<String> wanted = new ArrayList<>();
        for (JsonElement e : ids) wanted.add(e.getAsString());
        int before = u.browse.size();
        u.browse.removeIf(b -> wanted.contains(b.id));
        return Http.ok(obj("removed", before - u.browse.size()), "删除成功");
    }

    // ---- nannies ----

    static Map<String, Object> sitterData(Catalogue.Sitter t) {
        List<Object> details = new ArrayList<>();
        for (Catalogue.Image i : t.detailImages) details.add(obj("imageKey", i.imageKey, "width", i.width, "height", i.height));
        return obj("id", t.id, "sitterName", t.sitterName, "startLevel", t.startLevel, "hometown", t.hometown, "age", t.age,
                "price", t.price, "experienceAge", t.experienceAge, "serveCount", t.serveCount, "trainingHour", t.trainingHour,
                "description", t.description, "sitterImage", obj("imageKey", t.imageKey), "labelList", new ArrayList<>(t.labelList),
                "detailImages", details);
    }

    private Object sitters(Http.Req r) {
        List<Object> list = new ArrayList<>();
        for (Catalogue.Sitter t : s.cat.sitters) list.add(sitterData(t));
        return Http.page(list, r, 10);
    }
}
