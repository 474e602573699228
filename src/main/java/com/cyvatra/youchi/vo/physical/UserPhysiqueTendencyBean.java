/*
 * A plain data holder for one body-composition record, filled from JSON by Gson. objectFromData is
 * the only logic: it maps a JSON string onto the fields by field name, and the getters and setters
 * then expose each field unchanged. Weight is carried separately in kilograms, pounds, stones and
 * stone-pounds, each with its own precision value. Nothing here converts one unit into another or
 * checks values against each other, so any consistency between them depends on the JSON.
 */
package com.cyvatra.youchi.vo.physical;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Gson reads and writes the fields directly rather than through the accessors, so each JSON key
 * must match a field name exactly. A key absent from the JSON leaves its field at the Java
 * default: 0, false or null.
 */
public class UserPhysiqueTendencyBean implements Serializable {

    private double bmi;
    private int bmr;
    private double bodyFatPercent;
    private double boneMass;
    /**
     * The time values are kept as raw longs. Nothing in this class interprets their unit or epoch.
     */
    private long createdDate;
    private String id;
    private int imp;
    private boolean isDeleted;
    /**
     * This is an int, not a boolean, so the JSON must give it as a number for Gson to parse it.
     */
    private int isStabilized;
    /**
     * Gson matches this field name exactly as spelled, so correcting the spelling would stop the
     * existing JSON key from mapping and leave the value at 0.
     */
    private long lastModifedDate;
    private double moisturePercent;
    private double musclePercent;
    private double physicalAge;
    /**
     * One precision value per unit system, paired with weightKg, weightLb and weightStLb. This
     * class stores them but never applies them to any weight.
     */
    private int precisionKg;
    private int precisionLb;
    private int precisionStLb;
    private double proteinPercent;
    private double smPercent;
    private String status;
    private double subcutaneousFatPercent;
    private double temperature;
    private long time;
    private int userId;
    private double visceralFat;
    private double weightKg;
    private double weightLb;
    private int weightSt;
    private double weightStLb;

    /**
     * Parses with a fresh Gson instance on each call. Gson returns null for null or empty input
     * and throws JsonSyntaxException for malformed JSON or a value that cannot fit its field's
     * type. Callers therefore need to handle both outcomes.
     */
    public static UserPhysiqueTendencyBean objectFromData(String str) {

        return new Gson().fromJson(str, UserPhysiqueTendencyBean.class);
    }


    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public int getBmr() {
        return bmr;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public double getBodyFatPercent() {
        return bodyFatPercent;
    }

    public void setBodyFatPercent(double bodyFatPercent) {
        this.bodyFatPercent = bodyFatPercent;
    }

    public double getBoneMass() {
        return boneMass;
    }

    public void setBoneMass(double boneMass) {
        this.boneMass = boneMass;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getImp() {
        return imp;
    }

    public void setImp(int imp) {
        this.imp = imp;
    }

    /**
     * The getter is named isIsDeleted because the field is isDeleted. JSON still uses the key
     * isDeleted, since Gson goes by the field and not by this method.
     */
    public boolean isIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public int getIsStabilized() {
        return isStabilized;
    }

    public void setIsStabilized(int isStabilized) {
        this.isStabilized = isStabilized;
    }

    public long getLastModifedDate() {
        return lastModifedDate;
    }

    public void setLastModifedDate(long lastModifedDate) {
        this.lastModifedDate = lastModifedDate;
    }

    public double getMoisturePercent() {
        return moisturePercent;
    }

    public void setMoisturePercent(double moisturePercent) {
        this.moisturePercent = moisturePercent;
    }

    public double getMusclePercent() {
        return musclePercent;
    }

    public void setMusclePercent(double musclePercent) {
        this.musclePercent = musclePercent;
    }

    public double getPhysicalAge() {
        return physicalAge;
    }

    public void setPhysicalAge(double physicalAge) {
        this.physicalAge = physicalAge;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getSubcutaneousFatPercent() {
        return subcutaneousFatPercent;
    }

    public void setSubcutaneousFatPercent(double subcutaneousFatPercent) {
        this.subcutaneousFatPercent = subcutaneousFatPercent;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public double getVisceralFat() {
        return visceralFat;
    }

    public void setVisceralFat(double visceralFat) {
        this.visceralFat = visceralFat;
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
}
