// Stand-in for the app's shop server (test code, not the real service): the body part: basic
// info (height), scale readings and their reports and tendencies, the constitution questionnaire
// (scored from the data file) and the health timeline.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Http.fail;
import static shopserver.Http.obj;

final class PhysiqueApi {

    private final State s;

    PhysiqueApi(State s) {
        this.s = s;
    }

    void register(Map<String, ShopServer.Route> routes) {
        routes.put("/commodity/physique/getUserBasicPhysiqueInfo", this::basicInfo);
        routes.put("/commodity/physique/updateUserBasicPhysiqueInfo", this::updateBasicInfo);
        routes.put("/commodity/physique/uploadUserPhysiqueRecord", this::upload);
        routes.put("/commodity/physique/getUserPhysiqueRecordReport", this::report);
        routes.put("/commodity/physique/getUserPhysiqueRecord", this::record);
        routes.put("/commodity/physique/getUserPhysiqueTendency", this::tendency);
        routes.put("/commodity/habitus/getUserHabitusInfo", this::questionnaire);
        routes.put("/commodity/habitus/saveUserHabitusInfo", this::saveAnswers);
        routes.put("/commodity/habitus/getUserHabitusRecordReport", this::habitusReport);
        routes.put("/commodity/health/timeLine/getHealthTimeLineBody", this::timeline);
        routes.put("/commodity/health/timeLine/getTimeLineHeader", this::timelineHeader);
        routes.put("/commodity/health/timeLine/delHealthTimeLineItem", this::deleteTimelineItem);
    }

    // ---- basic info ----

    private static Map<String, Object> basic(State.User u) {
        return obj("height", u.height, "genders", u.gender, "birth", u.birthday == null ? 0L : u.birthday);
    }

    private Object basicInfo(Http.Req r) {
        return basic(s.user(r));
    }

    private Object updateBasicInfo(Http.Req r) {
        State.User u = s.user(r);
        int h = r.integer("height", 0);
        if (h < 30 || h > 300) throw fail("身高应在30-300厘米之间");
        u.height = h;
        return Http.ok(basic(u), "保存成功");
    }

    // ---- scale readings ----

    private static final String[] DOUBLES = {"weightKg", "weightLb", "weightStLb", "temperature", "bmi", "bodyFatPercent",
            "subcutaneousFatPercent", "visceralFat", "musclePercent", "boneMass", "moisturePercent", "proteinPercent", "smPercent", "physicalAge"};
    private static final String[] INTS = {"isStabilized", "weightSt", "precisionKg", "precisionLb", "precisionStLb", "bmr", "imp"};

    private static double num(Map<String, Object> rec, String key) {
        Object v = rec.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    private Object upload(Http.Req r) {
        State.User u = s.user(r);
        double weight = r.decimal("weightKg", 0);
        if (weight <= 0 || weight > 500) throw fail("体重数据不正确");
        long now = System.currentTimeMillis();
        String id = s.newId();
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("id", id);
        rec.put("userPhyiqueRecordId", id);
        rec.put("userId", u.id);
        for (String k : DOUBLES) rec.put(k, Math.round(r.decimal(k, 0) * 10) / 10.0);
        for (String k : INTS) rec.put(k, r.integer(k, 0));
        if (num(rec, "bmi") <= 0 && u.height > 0) {
            double m = u.height / 100.0;
            rec.put("bmi", Math.round(weight / (m * m) * 10) / 10.0);
        }
        rec.put("time", now);
        rec.put("createdDate", now);
        rec.put("lastModifedDate", now);
        rec.put("status", "Activated");
        rec.put("isDeleted", false);
        u.physiqueRecords.add(rec);
        Map<String, Object> item = obj("id", s.newId(), "dataType", 1, "createTime", now, "physiqueRecord", rec);
        u.timeline.add(0, item);
        return Http.ok(obj("userPhyiqueRecordId", id), "上传成功");
    }

    /** The record with this id, or the latest when the id is empty. */
    private Map<String, Object> findRecord(State.User u, String id) {
        if (u.physiqueRecords.isEmpty()) throw fail("暂无测量记录");
        if (id.isEmpty() || "null".equals(id)) return u.physiqueRecords.get(u.physiqueRecords.size() - 1);
        for (Map<String, Object> rec : u.physiqueRecords) if (id.equals(rec.get("id"))) return rec;
        throw fail("测量记录不存在");
    }

    private Object report(Http.Req r) {
        State.User u = s.user(r);
        Map<String, Object> rec = findRecord(u, r.str("id").trim());
        Map<String, Object> prev = null;
        for (Map<String, Object> x : u.physiqueRecords) {
            if (x == rec) break;
            prev = x;
        }
        double dw = prev == null ? 0 : num(rec, "weightKg") - num(prev, "weightKg");
        double df = prev == null ? 0 : num(rec, "bodyFatPercent") - num(prev, "bodyFatPercent");
        return obj("physiqueRecord", rec, "weightKgDifference", Math.round(dw * 10) / 10.0, "bodyFatPercentDifference", Math.round(df * 10) / 10.0,
                "lastRecordDate", prev == null ? 0L : prev.get("time"));
    }

    private Object record(Http.Req r) {
        return findRecord(s.user(r), r.str("id").trim());
    }

    private Object tendency(Http.Req r) {
        State.User u = s.user(r);
        long from = Http.parseTime(r.need("startTime", "请选择开始时间"));
        long to = Http.parseTime(r.need("endTime", "请选择结束时间"));
        if (to < from) throw fail("结束时间不能早于开始时间");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> rec : u.physiqueRecords) {
            long t = ((Number) rec.get("time")).longValue();
            if (t >= from && t <= to) list.add(rec);
        }
        return list;
    }

    // ---- questionnaire ----

    private Object questionnaire(Http.Req r) {
        s.user(r);
        List<Object> questions = new ArrayList<>();
        for (Catalogue.Question q : s.cat.questions) {
            List<Object> answers = new ArrayList<>();
            for (Catalogue.Answer a : q.answers) {
                int score = 0;
                for (int v : a.scores.values()) score = Math.max(score, v);
                answers.add(obj("id", a.id, "content", a.content, "score", score, "checked", false));
            }
            questions.add(obj("id", q.id, "questionContent", q.questionContent, "answerCount", q.answerCount, "answers", answers));
        }
        return obj("id", "questionnaire-1", "questionList", questions);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    /** The highest total a type can reach: per question, its best answers up to the number allowed. */
    private int maxScore(String typeId) {
        int max = 0;
        for (Catalogue.Question q : s.cat.questions) {
            List<Integer> v = new ArrayList<>();
            for (Catalogue.Answer a : q.answers) v.add(a.scores.containsKey(typeId) ? a.scores.get(typeId) : 0);
            v.sort((x, y) -> y - x);
            for (int i = 0; i < Math.min(q.answerCount, v.size()); i++) max += v.get(i);
        }
        return max;
    }

    private Map<String, Object> habitusData(Catalogue.HabitusType t, int score, long time) {
        Map<String, Object> m = obj("deletedBy", null, "deletedDate", null, "isDeleted", false, "createdDate", time, "status", "Activated",
                "lastModifedDate", time, "id", t.id, "name", t.name, "baseImageObj", null, "physiqueType", t.physiqueType,
                "collectiveTraits", t.collectiveTraits, "bodyTraits", t.bodyTraits, "commonPerformance", t.commonPerformance,
                "mentalityTraits", t.mentalityTraits, "morbidity", t.morbidity, "adaptiveCapacity", t.adaptiveCapacity,
                "adjustMethod", t.adjustMethod, "youchiAdvise", t.youchiAdvise, "type", t.balanced ? 1 : -1, "conversionScore", score);
        return m;
    }

    private Object saveAnswers(Http.Req r) {
        State.User u = s.user(r);
        JsonArray sent;
        try {
            JsonObject data = new JsonParser().parse(r.need("userHabitusInfoJson", "请完成全部题目")).getAsJsonObject();
            sent = data.getAsJsonArray("questionList");
        } catch (RuntimeException e) {
            throw fail("答题数据格式不正确");
        }
        if (sent == null) throw fail("答题数据格式不正确");
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (Catalogue.Question q : s.cat.questions) {
            JsonObject answered = null;
            for (JsonElement e : sent) {
                JsonObject o = e.getAsJsonObject();
                if (q.id.equals(text(o, "id")) || q.questionContent.equals(text(o, "questionContent"))) answered = o;
            }
            List<Catalogue.Answer> chosen = new ArrayList<>();
            if (answered != null && answered.has("answers") && answered.get("answers").isJsonArray()) {
                for (JsonElement e : answered.getAsJsonArray("answers")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.has("checked") && !o.get("checked").getAsBoolean()) continue;
                    for (Catalogue.Answer a : q.answers) {
                        if ((a.id.equals(text(o, "id")) || a.content.equals(text(o, "content"))) && !chosen.contains(a)) chosen.add(a);
                    }
                }
            }
            if (chosen.isEmpty()) throw fail("请完成全部题目");
            if (chosen.size() > q.answerCount) throw fail("第" + (s.cat.questions.indexOf(q) + 1) + "题最多选择" + q.answerCount + "项");
            for (Catalogue.Answer a : chosen) {
                for (Map.Entry<String, Integer> sc : a.scores.entrySet()) {
                    totals.put(sc.getKey(), (totals.containsKey(sc.getKey()) ? totals.get(sc.getKey()) : 0) + sc.getValue());
                }
            }
        }
        // Converted score of each type: its total as a share of the most it can reach.
        Map<String, Integer> converted = new LinkedHashMap<>();
        for (Catalogue.HabitusType t : s.cat.habitusTypes) {
            int max = maxScore(t.id);
            int total = totals.containsKey(t.id) ? totals.get(t.id) : 0;
            converted.put(t.id, max == 0 ? 0 : Math.round(100f * total / max));
        }
        Catalogue.HabitusType balanced = null;
        Catalogue.HabitusType worst = null;
        for (Catalogue.HabitusType t : s.cat.habitusTypes) {
            if (t.balanced) balanced = t;
            else if (worst == null || converted.get(t.id) > converted.get(worst.id)) worst = t;
        }
        int worstScore = worst == null ? 0 : converted.get(worst.id);
        Catalogue.HabitusType main = worst != null && (worstScore >= 40 || balanced == null) ? worst : balanced;
        int habitusType = main == worst ? 3 : worstScore >= 30 ? 2 : 1;
        long now = System.currentTimeMillis();
        List<Object> trend = new ArrayList<>();
        List<Catalogue.HabitusType> others = new ArrayList<>(s.cat.habitusTypes);
        others.sort((x, y) -> converted.get(y.id) - converted.get(x.id));
        for (Catalogue.HabitusType t : others) {
            if (t != main && !t.balanced && converted.get(t.id) >= 30) trend.add(habitusData(t, converted.get(t.id), now));
        }
        String id = s.newId();
        Map<String, Object> rec = obj("id", id, "habitusRecordId", id, "mainHabitus", habitusData(main, converted.get(main.id), now),
                "trendHabitus", trend, "habitusType", habitusType, "createTime", now, "scores", converted);
        u.habitusRecords.add(rec);
        for (Catalogue.Article a : s.cat.articles) {
            if (main.id.equals(a.habitus)) {
                u.timeline.add(0, obj("id", s.newId(), "dataType", -2, "createTime", now,
                        "article", obj("articleId", a.id, "title", a.title, "picture", CatalogueApi.picture(a.imageKey))));
                break;
            }
        }
        u.timeline.add(0, obj("id", s.newId(), "dataType", 2, "createTime", now, "habitusRecord", rec));
        return Http.ok(rec, "提交成功");
    }

    private Object habitusReport(Http.Req r) {
        State.User u = s.user(r);
        String id = r.str("id").trim();
        if (u.habitusRecords.isEmpty()) throw fail("暂无体质测试记录");
        if (id.isEmpty() || "null".equals(id)) return u.habitusRecords.get(u.habitusRecords.size() - 1);
        for (Map<String, Object> rec : u.habitusRecords) if (id.equals(rec.get("id"))) return rec;
        throw fail("体质测试记录不存在");
    }

    // ---- timeline ----

    private Object timeline(Http.Req r) {
        State.User u = s.user(r);
        List<Object> rows = new ArrayList<Object>(u.timeline);
        // A reminder to measure (an update row) heads the list while no reading is from the last 30 days.
        long last = 0;
        for (Map<String, Object> rec : u.physiqueRecords) last = Math.max(last, ((Number) rec.get("time")).longValue());
        if (System.currentTimeMillis() - last > 30L * 24 * 3600 * 1000) rows.add(0, obj("id", "remind-" + u.id, "dataType", 3));
        return Http.page(rows, r, 8);
    }

    private Object timelineHeader(Http.Req r) {
        State.User u = s.user(r);
        List<Map<String, Object>> recs = u.physiqueRecords;
        List<Object> recent = new ArrayList<Object>(recs.subList(Math.max(0, recs.size() - 7), recs.size()));
        return obj("userId", u.id, "username", u.username, "nickName", u.nickName, "userPic", u.userPic,
                "lastPhysiqueRecord", recs.isEmpty() ? null : recs.get(recs.size() - 1),
                "lastHabitusRecord", u.habitusRecords.isEmpty() ? null : u.habitusRecords.get(u.habitusRecords.size() - 1),
                "userPhysiqueTendency", recent);
    }

    private Object deleteTimelineItem(Http.Req r) {
        State.User u = s.user(r);
        String id = r.need("id", "记录不存在");
        for (Iterator<Map<String, Object>> it = u.timeline.iterator(); it.hasNext(); ) {
            Map<String, Object> item = it.next();
            if (!id.equals(item.get("id"))) continue;
            it.remove();
            u.physiqueRecords.remove(item.get("physiqueRecord"));
            u.habitusRecords.remove(item.get("habitusRecord"));
            return Http.ok(null, "删除成功");
        }
        throw fail("记录不存在");
    }
}
