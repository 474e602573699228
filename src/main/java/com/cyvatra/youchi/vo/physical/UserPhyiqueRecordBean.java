/*
 * Gson model for the current body-composition record and its change from the previous one. It
 * holds signed weight and body-fat differences, the previous record's time and the full current
 * PhysiqueRecordBean. The numbers are taken from the JSON as they arrive; nothing here computes
 * them from two records.
 */
package com.cyvatra.youchi.vo.physical;

/**
 * 当前体型，昨日对比显示
 */

public class UserPhyiqueRecordBean {
    /**
     * weightKgDifference : -3.37
     * bodyFatPercentDifference : -3.6
     * lastRecordDate : 1513761289000
     * physiqueRecord : {}
     */

    private double weightKgDifference;
    /**
     * Can be negative, as the sample -3.6 shows. A missing key leaves 0, which looks the same as
     * no change.
     */
    private double bodyFatPercentDifference;
    /**
     * Long because 13-digit values like the sample 1513761289000 exceed the int range.
     */
    private long lastRecordDate;
    /**
     * Nested PhysiqueRecordBean parsed by Gson from "physiqueRecord". It is null if the key is
     * absent, so callers must check before reading its fields.
     */
    private PhysiqueRecordBean physiqueRecord;

    public double getWeightKgDifference() {
        return weightKgDifference;
    }

    public void setWeightKgDifference(double weightKgDifference) {
        this.weightKgDifference = weightKgDifference;
    }

    public double getBodyFatPercentDifference() {
        return bodyFatPercentDifference;
    }

    public void setBodyFatPercentDifference(double bodyFatPercentDifference) {
        this.bodyFatPercentDifference = bodyFatPercentDifference;
    }

    public long getLastRecordDate() {
        return lastRecordDate;
    }

    public void setLastRecordDate(long lastRecordDate) {
        this.lastRecordDate = lastRecordDate;
    }

    public PhysiqueRecordBean getPhysiqueRecord() {
        return physiqueRecord;
    }

    public void setPhysiqueRecord(PhysiqueRecordBean physiqueRecord) {
        this.physiqueRecord = physiqueRecord;
    }


}
