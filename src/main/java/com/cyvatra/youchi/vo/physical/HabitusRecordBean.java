/*
 * Gson model for a habitus test result. objectFromData turns a JSON string into a
 * HabitusRecordBean, and the nested MainHabitusBean describes one habitus type in detail. A record
 * holds one main result in mainHabitus and a list of the same type in trendHabitus, so
 * MainHabitusBean.objectFromData can also parse a single entry on its own. Gson matches JSON keys
 * to field names, so a renamed field stops being filled unless it carries a @SerializedName. A key
 * missing from the JSON leaves its field at null, 0 or false.
 */
package com.cyvatra.youchi.vo.physical;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 试血结果表
 */

public class HabitusRecordBean {

    /**
     * habitusRecordId : xxx
     * mainHabitus : {}
     * trendHabitus : [{}]
     * habitusType : 0
     * createTime : 1513649255000
     */

    private String id;
    /**
     * Filled from the JSON key "habitusRecordId", shown as a placeholder in the sample above. It
     * is kept separate from id, which also reads its own key.
     */
    private String habitusRecordId;
    /**
     * A single MainHabitusBean. It is null if the JSON has no "mainHabitus" key or its value is
     * null.
     */
    private MainHabitusBean mainHabitus;
    /**
     * List of MainHabitusBean objects built by Gson from the "trendHabitus" array. It stays null
     * when the key is absent, so callers must null-check before iterating.
     */
    private List<MainHabitusBean> trendHabitus;
    /**
     * Int read from "habitusType". The sample shows 0, and an absent key also leaves 0, so the two
     * cases cannot be told apart here.
     */
    private int habitusType;
    /**
     * Declared long because 13-digit values such as the sample 1513649255000 exceed the int limit
     * of 2147483647.
     */
    private long createTime;

    /**
     * Builds a new Gson on each call and maps the string onto this class. Per Gson, null or empty
     * input returns null, and malformed JSON throws JsonSyntaxException.
     */
    public static HabitusRecordBean objectFromData(String str) {

        return new Gson().fromJson(str, HabitusRecordBean.class);
    }

    public String getHabitusRecordId() {
        return habitusRecordId;
    }

    public void setHabitusRecordId(String habitusRecordId) {
        this.habitusRecordId = habitusRecordId;
    }

    public MainHabitusBean getMainHabitus() {
        return mainHabitus;
    }

    public void setMainHabitus(MainHabitusBean mainHabitus) {
        this.mainHabitus = mainHabitus;
    }

    public List<MainHabitusBean> getTrendHabitus() {
        return trendHabitus;
    }

    public void setTrendHabitus(List<MainHabitusBean> trendHabitus) {
        this.trendHabitus = trendHabitus;
    }

    public int getHabitusType() {
        return habitusType;
    }

    public void setHabitusType(int habitusType) {
        this.habitusType = habitusType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * The "id" key is not among the sample keys above, so this returns null unless the JSON
     * carries "id" or setId was called.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * One habitus type with its descriptive texts, status flags, timestamps and score. It is used
     * both as the main result and as each trend entry.
     */
    public static class MainHabitusBean {
        /**
         * deletedBy : null
         * deletedDate : null
         * isDeleted : false
         * createdDate : 0
         * status : Activated
         * lastModifedDate : 1513421174662
         * id : 5f6b2393f6864b3893d7f28579b437d5
         * name : 巽体
         * baseImageObj : null
         * physiqueType : 自觉易感质
         * collectiveTraits : 现代社会人群体质大都为巽体
         * bodyTraits : 这是一种个性体质，它是在同一环境因素下，由于个体差异，发生了与一般人不一样的反应，对用椒、蒜、姜及一些药物出现过敏反应，食物中则常见对牛奶、海鲜发物过敏。
         * commonPerformance : 面色萎黄，或苍白，或有红色抓痕，神疲乏力，畏风，忧郁烦闷，注意力不集中，健忘，自30岁始常有身体某部位脱屑或疼痛，抑或喉咳反复，嚏痒、鼻塞、流涕，最终造成过敏性鼻炎，哮喘。
         * mentalityTraits : 敏感脆弱烦闷不盈
         * morbidity : 过敏煎熬缠身艰，体质偏颇难调元。 培补随证先固表，后期脾肾用心专。
         * adaptiveCapacity : 体质的适应力比一般人弱。
         * adjustMethod : 调整饮食，祛邪扶正，改善体质。
         * youchiAdvise : 这种体质的人最好不要吃荞麦、油炸食等具有发物禀性的食物；还不能接触花粉、灰尘、屋尘虫等过敏原。穿着纯棉的、透气性好的衣服；住花草茂盛、树木繁多的高层。情绪要乐天知命，不要自我折磨，这样自愈力最强。
         * type : -1
         * conversionScore : 60
         */

        private Object deletedBy;
        /**
         * Typed Object because the sample shows only null. Gson gives null for JSON null, and
         * otherwise its default mapping for Object, such as a Double for a number.
         */
        private Object deletedDate;
        /**
         * Gson fills fields directly, so the key "isDeleted" sets this field even though the
         * accessors are named isIsDeleted and setIsDeleted.
         */
        private boolean isDeleted;
        /**
         * The sample value 0 is also what an absent key leaves, so a 0 here does not show that the
         * key was present.
         */
        private long createdDate;
        private String status;
        private long lastModifedDate;
        /**
         * Reads the JSON key "id" into a field named idX. Removing the annotation would make Gson
         * look for a key "idX" and leave this null.
         */
        @SerializedName("id")
        private String idX;
        private String name;
        /**
         * Object for the same reason as deletedDate: the sample only shows null.
         */
        private Object baseImageObj;
        private String physiqueType;
        private String collectiveTraits;
        private String bodyTraits;
        private String commonPerformance;
        private String mentalityTraits;
        private String morbidity;
        private String adaptiveCapacity;
        private String adjustMethod;
        private String youchiAdvise;
        /**
         * Int that can be negative; the sample shows -1.
         */
        private int type;
        /**
         * Int score; the sample shows 60. A missing key reads as 0.
         */
        private int conversionScore;

        /**
         * Parses one MainHabitusBean on its own, with the same null and exception behaviour as
         * HabitusRecordBean.objectFromData.
         */
        public static MainHabitusBean objectFromData(String str) {

            return new Gson().fromJson(str, MainHabitusBean.class);
        }


        public Object getDeletedBy() {
            return deletedBy;
        }

        public void setDeletedBy(Object deletedBy) {
            this.deletedBy = deletedBy;
        }

        public Object getDeletedDate() {
            return deletedDate;
        }

        public void setDeletedDate(Object deletedDate) {
            this.deletedDate = deletedDate;
        }

        /**
         * The doubled "Is" prefix comes from the field name isDeleted. Gson ignores accessors, so
         * renaming this does not affect parsing.
         */
        public boolean isIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(boolean IsDeleted) {
            this.isDeleted = IsDeleted;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getLastModifedDate() {
            return lastModifedDate;
        }

        public void setLastModifedDate(long lastModifedDate) {
            this.lastModifedDate = lastModifedDate;
        }

        public String getIdX() {
            return idX;
        }

        /**
         * Writes idX, the field that the "id" key fills during parsing.
         */
        public void setIdX(String id) {
            this.idX = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getBaseImageObj() {
            return baseImageObj;
        }

        public void setBaseImageObj(Object baseImageObj) {
            this.baseImageObj = baseImageObj;
        }

        public String getPhysiqueType() {
            return physiqueType;
        }

        public void setPhysiqueType(String physiqueType) {
            this.physiqueType = physiqueType;
        }

        public String getCollectiveTraits() {
            return collectiveTraits;
        }

        public void setCollectiveTraits(String collectiveTraits) {
            this.collectiveTraits = collectiveTraits;
        }

        public String getBodyTraits() {
            return bodyTraits;
        }

        public void setBodyTraits(String bodyTraits) {
            this.bodyTraits = bodyTraits;
        }

        public String getCommonPerformance() {
            return commonPerformance;
        }

        public void setCommonPerformance(String commonPerformance) {
            this.commonPerformance = commonPerformance;
        }

        public String getMentalityTraits() {
            return mentalityTraits;
        }

        public void setMentalityTraits(String mentalityTraits) {
            this.mentalityTraits = mentalityTraits;
        }

        public String getMorbidity() {
            return morbidity;
        }

        public void setMorbidity(String morbidity) {
            this.morbidity = morbidity;
        }

        public String getAdaptiveCapacity() {
            return adaptiveCapacity;
        }

        public void setAdaptiveCapacity(String adaptiveCapacity) {
            this.adaptiveCapacity = adaptiveCapacity;
        }

        public String getAdjustMethod() {
            return adjustMethod;
        }

        public void setAdjustMethod(String adjustMethod) {
            this.adjustMethod = adjustMethod;
        }

        public String getYouchiAdvise() {
            return youchiAdvise;
        }

        public void setYouchiAdvise(String youchiAdvise) {
            this.youchiAdvise = youchiAdvise;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getConversionScore() {
            return conversionScore;
        }

        public void setConversionScore(int conversionScore) {
            this.conversionScore = conversionScore;
        }
    }
}
