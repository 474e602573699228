/*
 * Gson model for one body-composition measurement: weight in kilograms, pounds and stone,
 * temperature, BMI, fat, muscle, water, protein and bone figures, a physical age, an
 * impedance-like integer and timestamps. objectFromData builds one from JSON, and
 * UserPhyiqueRecordBean embeds one as physiqueRecord. Gson maps each key to the field of the same
 * name, so the spelling of userPhyiqueRecordId and lastModifedDate must match the keys in the
 * sample. Keys missing from the JSON leave their fields at 0 or null.
 */
package com.cyvatra.youchi.vo.physical;

import com.google.gson.Gson;

/**
 * 身体成分分析
 */

public class PhysiqueRecordBean {
    /**
     * userPhyiqueRecordId : xxx
     * weightKg : 56.84
     * weightLb : 126.0
     * weightSt : 9
     * weightStLb : 0.0
     * precisionKg : 1
     * precisionLb : 1
     * precisionStLb : 1
     * temperature : 18.0
     * time : 1510819119000
     * bmi : 17.9
     * bodyFatPercent : 17.0
     * subcutaneousFatPercent : 15.8
     * visceralFat : 3.5
     * musclePercent : 48.8
     * bmr : 1478
     * boneMass : 2.5
     * moisturePercent : 59.3
     * physicalAge : 24.0
     * proteinPercent : 19.1
     * smPercent : 37.3
     * imp : 481
     * lastModifedDate : 1510819119000
     */

    private String userPhyiqueRecordId;
    /**
     * Double kilograms; the sample shows 56.84. Fractions are kept, unlike the int fields below.
     */
    private double weightKg;
    private double weightLb;
    /**
     * Whole stones as an int. The remaining pounds live in weightStLb as a double, so the sample 9
     * and 0.0 together give the stone weight.
     */
    private int weightSt;
    private double weightStLb;
    /**
     * The three precision values are ints, each 1 in the sample. Nothing in this class uses them
     * to format the weights.
     */
    private int precisionKg;
    private int precisionLb;
    private int precisionStLb;
    private double temperature;
    /**
     * Long because 13-digit values like the sample 1510819119000 exceed the int range.
     */
    private long time;
    private double bmi;
    private double bodyFatPercent;
    private double subcutaneousFatPercent;
    private double visceralFat;
    private double musclePercent;
    /**
     * Int field. Gson's int reading takes a whole value such as 1478 or 1478.0, but a fractional
     * value such as 1478.5 makes the whole parse throw.
     */
    private int bmr;
    private double boneMass;
    private double moisturePercent;
    /**
     * Double even though the sample, 24.0, is whole, so a fractional age from the JSON is not
     * lost.
     */
    private double physicalAge;
    private double proteinPercent;
    private double smPercent;
    /**
     * Int, like bmr, so the same Gson rule applies: a fractional JSON number such as 481.5 fails
     * the parse.
     */
    private int imp;
    private long lastModifedDate;

    /**
     * Creates a fresh Gson on each call. It returns null for null or empty input, and Gson throws
     * JsonSyntaxException on malformed JSON.
     */
    public static PhysiqueRecordBean objectFromData(String str) {

        return new Gson().fromJson(str, PhysiqueRecordBean.class);
    }


    public String getUserPhyiqueRecordId() {
        return userPhyiqueRecordId;
    }

    public void setUserPhyiqueRecordId(String userPhyiqueRecordId) {
        this.userPhyiqueRecordId = userPhyiqueRecordId;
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

    public long getLastModifedDate() {
        return lastModifedDate;
    }

    public void setLastModifedDate(long lastModifedDate) {
        this.lastModifedDate = lastModifedDate;
    }
}
