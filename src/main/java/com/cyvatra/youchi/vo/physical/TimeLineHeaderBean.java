/*
 * Gson model for another user's profile header, typed through BaseBean as one DataBean. DataBean
 * combines the user's name, nickname, picture and id with the latest body-composition record, a
 * list of tendency entries and the latest habitus record, which reuses HabitusRecordBean. The
 * latest body record is a nested LastPhysiqueRecordBean that repeats the measurement fields of
 * PhysiqueRecordBean and adds record metadata: stabilization flag, owner id, status, deletion
 * flag, timestamps and id. Each objectFromData builds its own Gson and parses its own level, so a
 * fragment can be parsed without the wrapper.
 */
package com.cyvatra.youchi.vo.physical;

import com.google.gson.Gson;
import com.cyvatra.youchi.vo.BaseBean;

import java.util.List;

/**
 * 他人中心
 */

public class TimeLineHeaderBean extends BaseBean<TimeLineHeaderBean.DataBean> {

    /**
     * Payload of the header response. Nested objects stay null when their keys are missing, so
     * callers must null-check lastPhysiqueRecord, userPhysiqueTendency and lastHabitusRecord.
     */
    public static class DataBean {
        /**
         * lastPhysiqueRecord : {}
         * nickName : xxx
         * userId : 12
         * userPic : xxx
         * userPhysiqueTendency : [{}]
         * lastHabitusRecord : {}
         */

        private LastPhysiqueRecordBean lastPhysiqueRecord;
        /**
         * Read from the key "nickName" in the sample; it is separate from username, which reads
         * its own key.
         */
        private String nickName;
        /**
         * Int here, while HabitusRecordBean uses String ids; the sample shows 12. An absent key
         * leaves 0.
         */
        private int userId;
        private String userPic;
        /**
         * The key "username" is not in the sample above, so this is null unless the JSON carries
         * it.
         */
        private String username;
        /**
         * List element type is UserPhysiqueTendencyBean, the same element type that TendencyBean
         * wraps. The sample shows an array of objects.
         */
        private List<UserPhysiqueTendencyBean> userPhysiqueTendency;
        /**
         * Reuses HabitusRecordBean, so its nested mainHabitus and trendHabitus follow the parsing
         * rules of that class.
         */
        private HabitusRecordBean lastHabitusRecord;

        /**
         * Parses a bare DataBean without the BaseBean wrapper. It returns null for null or empty
         * input and throws on malformed JSON.
         */
        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public LastPhysiqueRecordBean getLastPhysiqueRecord() {
            return lastPhysiqueRecord;
        }

        public void setLastPhysiqueRecord(LastPhysiqueRecordBean lastPhysiqueRecord) {
            this.lastPhysiqueRecord = lastPhysiqueRecord;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public List<UserPhysiqueTendencyBean> getUserPhysiqueTendency() {
            return userPhysiqueTendency;
        }

        public void setUserPhysiqueTendency(List<UserPhysiqueTendencyBean> userPhysiqueTendency) {
            this.userPhysiqueTendency = userPhysiqueTendency;
        }

        public HabitusRecordBean getLastHabitusRecord() {
            return lastHabitusRecord;
        }

        public void setLastHabitusRecord(HabitusRecordBean lastHabitusRecord) {
            this.lastHabitusRecord = lastHabitusRecord;
        }

        /**
         * Uses its own class rather than PhysiqueRecordBean because this payload has no
         * userPhyiqueRecordId but does carry the extra metadata fields listed in the sample.
         */
        public static class LastPhysiqueRecordBean {
            /**
             * weightKg : 54.04
             * weightLb : 119.0
             * weightSt : 8
             * weightStLb : 7.0
             * precisionKg : 1
             * precisionLb : 1
             * precisionStLb : 1
             * temperature : 21.0
             * time : 1513066508594
             * bmi : 17.1
             * bodyFatPercent : 17.1
             * subcutaneousFatPercent : 15.9
             * visceralFat : 3.3
             * musclePercent : 48.6
             * bmr : 1422
             * boneMass : 2.3
             * moisturePercent : 59.3
             * physicalAge : 25.0
             * proteinPercent : 18.9
             * smPercent : 35.5
             * imp : 512
             * isStabilized : 0
             * userId : 14
             * status : Activated
             * isDeleted : false
             * createdDate : 1513084508998
             * lastModifedDate : 1513084508998
             * id : b7d20a0f01bd485dbbb8574a6df7b80c
             */

            private double weightKg;
            private double weightLb;
            private int weightSt;
            private double weightStLb;
            private int precisionKg;
            private int precisionLb;
            private int precisionStLb;
            private double temperature;
            /**
             * Long, since 13-digit values like the sample 1513066508594 exceed the int range.
             * createdDate and lastModifedDate below are long for the same reason.
             */
            private long time;
            private double bmi;
            private double bodyFatPercent;
            private double subcutaneousFatPercent;
            private double visceralFat;
            private double musclePercent;
            /**
             * Int, so a fractional JSON value makes Gson's parse throw; whole numbers such as 1422
             * or 1422.0 are accepted.
             */
            private int bmr;
            private double boneMass;
            private double moisturePercent;
            private double physicalAge;
            private double proteinPercent;
            private double smPercent;
            /**
             * Int like bmr, and subject to the same rule for fractional values.
             */
            private int imp;
            /**
             * Int rather than boolean; the sample shows 0. A missing key also reads as 0,
             * indistinguishable from the sample value.
             */
            private int isStabilized;
            /**
             * Int owner id, matching DataBean.userId in type; the sample shows 14.
             */
            private int userId;
            /**
             * Free-form string; the sample value is "Activated". No set of allowed values is
             * checked here.
             */
            private String status;
            /**
             * Filled from the key "isDeleted" by field name; the accessors isIsDeleted and
             * setIsDeleted play no part in parsing.
             */
            private boolean isDeleted;
            private long createdDate;
            /**
             * Key must be spelled "lastModifedDate", as in the sample, or the field stays 0.
             */
            private long lastModifedDate;
            private String id;

            /**
             * Parses this record on its own, for example when the object is already separated from
             * the header JSON. It returns null for null or empty input.
             */
            public static LastPhysiqueRecordBean objectFromData(String str) {

                return new Gson().fromJson(str, LastPhysiqueRecordBean.class);
            }

            public double getWeightKg() {
                return weightKg;
            }

            public void setWeightKg(double weightKg) {
                this.weightKg = weightKg;
            }

            public double getWeightLb() {
                return weightLb;
            }

            public void setWeightLb(double weightLb) {
                this.weightLb = weightLb;
            }

            public int getWeightSt() {
                return weightSt;
            }

            public void setWeightSt(int weightSt) {
                this.weightSt = weightSt;
            }

            public double getWeightStLb() {
                return weightStLb;
            }

            public void setWeightStLb(double weightStLb) {
                this.weightStLb = weightStLb;
            }

            public int getPrecisionKg() {
                return precisionKg;
            }

            public void setPrecisionKg(int precisionKg) {
                this.precisionKg = precisionKg;
            }

            public int getPrecisionLb() {
                return precisionLb;
            }

            public void setPrecisionLb(int precisionLb) {
                this.precisionLb = precisionLb;
            }

            public int getPrecisionStLb() {
                return precisionStLb;
            }

            public void setPrecisionStLb(int precisionStLb) {
                this.precisionStLb = precisionStLb;
            }

            public double getTemperature() {
                return temperature;
            }

            public void setTemperature(double temperature) {
                this.temperature = temperature;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public double getBmi() {
                return bmi;
            }

            public void setBmi(double bmi) {
                this.bmi = bmi;
            }

            public double getBodyFatPercent() {
                return bodyFatPercent;
            }

            public void setBodyFatPercent(double bodyFatPercent) {
                this.bodyFatPercent = bodyFatPercent;
            }

            public double getSubcutaneousFatPercent() {
                return subcutaneousFatPercent;
            }

            public void setSubcutaneousFatPercent(double subcutaneousFatPercent) {
                this.subcutaneousFatPercent = subcutaneousFatPercent;
            }

            public double getVisceralFat() {
                return visceralFat;
            }

            public void setVisceralFat(double visceralFat) {
                this.visceralFat = visceralFat;
            }

            public double getMusclePercent() {
                return musclePercent;
            }

            public void setMusclePercent(double musclePercent) {
                this.musclePercent = musclePercent;
            }

            public int getBmr() {
                return bmr;
            }

            public void setBmr(int bmr) {
                this.bmr = bmr;
            }

            public double getBoneMass() {
                return boneMass;
            }

            public void setBoneMass(double boneMass) {
                this.boneMass = boneMass;
            }

            public double getMoisturePercent() {
                return moisturePercent;
            }

            public void setMoisturePercent(double moisturePercent) {
                this.moisturePercent = moisturePercent;
            }

            public double getPhysicalAge() {
                return physicalAge;
            }

            public void setPhysicalAge(double physicalAge) {
                this.physicalAge = physicalAge;
            }

            public double getProteinPercent() {
                return proteinPercent;
            }

            public void setProteinPercent(double proteinPercent) {
                this.proteinPercent = proteinPercent;
            }

            public double getSmPercent() {
                return smPercent;
            }

            public void setSmPercent(double smPercent) {
                this.smPercent = smPercent;
            }

            public int getImp() {
                return imp;
            }

            public void setImp(int imp) {
                this.imp = imp;
            }

            public int getIsStabilized() {
                return isStabilized;
            }

            public void setIsStabilized(int isStabilized) {
                this.isStabilized = isStabilized;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Doubled "Is" from the field name; it returns false both for an explicit false and
             * for an absent key.
             */
            public boolean isIsDeleted() {
                return isDeleted;
            }

            public void setIsDeleted(boolean isDeleted) {
                this.isDeleted = isDeleted;
            }

            public long getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(long createdDate) {
                this.createdDate = createdDate;
            }

            public long getLastModifedDate() {
                return lastModifedDate;
            }

            public void setLastModifedDate(long lastModifedDate) {
                this.lastModifedDate = lastModifedDate;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }


    }
}
