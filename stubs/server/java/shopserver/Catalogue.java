// Stand-in for the app's shop server (test code, not the real service): the catalogue, read from
// the data file shopserver/catalogue.json.
package shopserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalogue {

    static final class Image { String imageKey; int width; int height; }

    static final class SubCategory { String id; String categoryName; String imageKey; int imageWidth; int imageHeight; }

    static final class Category {
        String id; String categoryName; String imageKey; int imageWidth; int imageHeight;
        List<SubCategory> subCategories = new ArrayList<>();
    }

    static final class Sku { String id; String skuName; double price; int stock; transient Product product; }

    static final class Product {
        String id; String subCategoryId; int type; String productName; String briefing; String description;
        String suitableCrowd; String effectDescription; int salesVolume; long createdDate; String shareTitle;
        Map<String, String> params = new LinkedHashMap<>();
        List<String> banner = new ArrayList<>();
        List<Image> images = new ArrayList<>();
        List<Sku> skus = new ArrayList<>();

        double price() {
            double min = Double.MAX_VALUE;
            for (Sku s : skus) min = Math.min(min, s.price);
            return skus.isEmpty() ? 0 : min;
        }

        int stock() {
            int n = 0;
            for (Sku s : skus) n += s.stock;
            return n;
        }

        String indexImage() { return banner.isEmpty() ? "" : banner.get(0); }
    }

    static final class CommentImage { String imageUrl; int width; int height; int serialNum; }

    static final class SeedComment {
        String commodityId; String userNickName; String userPic; String content; int score; long createdDate;
        String productSkuName; List<CommentImage> images = new ArrayList<>();
    }

    /** What a banner or an index block picture leads to: exactly one key is set. */
    static final class Ref { String product; String category; String article; String articleCategory; String search; String url; String physicalTest; }

    static final class Banner { String imageKey; int width; int height; Ref ref; }

    static final class Block { int type; List<Ref> items = new ArrayList<>(); }

    static final class ArticleCategory { String id; String categoryName; }

    static final class Article { String id; String parentId; String categoryId; String title; String imageKey; int viewCounter; long createdDate; String habitus; }

    static final class Sitter {
        String id; String sitterName; double startLevel; String hometown; int age; long price; int experienceAge; int serveCount;
        int trainingHour; String description; String imageKey; List<String> labelList = new ArrayList<>(); List<Image> detailImages = new ArrayList<>();
    }

    static final class MessageTemplate { String title; String content; String actionType; String actionValue; }

    static final class Area { String areaId; String area; }

    static final class City { String cityId; String city; List<Area> areas = new ArrayList<>(); }

    static final class Province { String provinceId; String province; List<City> cities = new ArrayList<>(); }

    static final class Place { String id; String title; String address; String province; String city; String district; int adcode; double lat; double lng; }

    static final class HabitusType {
        String id; String name; String physiqueType; boolean balanced; String collectiveTraits; String bodyTraits; String commonPerformance;
        String mentalityTraits; String morbidity; String adaptiveCapacity; String adjustMethod; String youchiAdvise;
    }

    static final class Answer { String id; String content; Map<String, Integer> scores = new LinkedHashMap<>(); }

    static final class Question { String id; String questionContent; int answerCount; List<Answer> answers = new ArrayList<>(); }

    static final class Postage { long freePostThreshold; long postMoney; }

    Postage postage;
    List<Category> categories = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<SeedComment> seedComments = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Block> indexBlocks = new ArrayList<>();
    List<ArticleCategory> articleCategories = new ArrayList<>();
    List<Article> articles = new ArrayList<>();
    List<Sitter> sitters = new ArrayList<>();
    List<MessageTemplate> messages = new ArrayList<>();
    List<Province> regions = new ArrayList<>();
    List<Place> places = new ArrayList<>();
    List<String> expressCompanies = new ArrayList<>();
    List<HabitusType> habitusTypes = new ArrayList<>();
    List<Question> questions = new ArrayList<>();

    static Catalogue load() {
        InputStream in = Catalogue.class.getResourceAsStream("/shopserver/catalogue.json");
        if (in == null) throw new IllegalStateException("shopserver/catalogue.json is not on the class path");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Catalogue c = new Gson().fromJson(r, Catalogue.class);
            for (Product p : c.products) for (Sku s : p.skus) s.product = p;
            return c;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Product product(String id) {
        for (Product p : products) if (p.id.equals(id)) return p;
        return null;
    }

    Sku sku(String id) {
        for (Product p : products) for (Sku s : p.skus) if (s.id.equals(id)) return s;
        return null;
    }

    Category category(String id) {
        for (Category c : categories) if (c.id.equals(id)) return c;
        return null;
    }

    SubCategory subCategory(String id) {
        for (Category c : categories) for (SubCategory s : c.subCategories) if (s.id.equals(id)) return s;
        return null;
    }

    Category parentOf(String subCategoryId) {
        for (Category c : categories) for (SubCategory s : c.subCategories) if (s.id.equals(subCategoryId)) return c;
        return null;
    }

    Article article(String id) {
        for (Article a : articles) if (a.id.equals(id)) return a;
        return null;
    }

    Sitter sitter(String id) {
        for (Sitter s : sitters) if (s.id.equals(id)) return s;
        return null;
    }

    HabitusType habitusType(String id) {
        for (HabitusType h : habitusTypes) if (h.id.equals(id)) return h;
        return null;
    }

    Province province(String id) {
        for (Province p : regions) if (p.provinceId.equals(id)) return p;
        return null;
    }

    City city(String id) {
        for (Province p : regions) for (City c : p.cities) if (c.cityId.equals(id)) return c;
        return null;
    }

    Area area(String id) {
        for (Province p : regions) for (City c : p.cities) for (Area a : c.areas) if (a.areaId.equals(id)) return a;
        return null;
    }
}
