/*
 * Holds the address-list reply: a code and a message as text, plus a list of addresses. The
 * SerializedName annotation shows the data is read with Gson, which fills the fields directly.
 * Each DataBean carries the consignee, phone, postal code, detail text, region ids and names,
 * coordinates and a default flag. DataBean is Serializable so a chosen address can travel in an
 * Intent, while the outer reply is not.
 */
package com.cyvatra.youchi.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of user/userAddress/getAddressList: the user's delivery addresses.
 */
public class Address {

    /**
     * Kept as text, so any check against a status code must compare strings.
     */
    private String code;
    private String msg;
    /**
     * Null when the reply has no data key.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One address. Handed back to the order screen as a Serializable extra.
     */
    public static class DataBean implements Serializable {
        /**
         * As a Serializable class, every field added here must itself be serializable, or writing
         * the bean into an extra fails at runtime; the current String, double and boolean fields
         * all qualify.
         */
        private String id;
        private String consignee;
        private String phone;
        private String postalCode;
        private String addressDetail;
        /**
         * The province, city and area ids are kept as text alongside their display names, and both
         * are filled separately.
         */
        private String provinceId;
        private String cityId;
        private String areaId;
        private String provinceName;
        private String cityName;
        private String areaName;
        /**
         * Coordinates default to 0.0 when the reply omits them.
         */
        private double longitude;
        private double latitude;
        /**
         * The server's key is "default", a Java keyword.
         */
        @SerializedName(value = "default", alternate = {"defaultX", "isDefault"})
        private boolean defaultX;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        /**
         * False when the reply carries none of "default", "defaultX" or "isDefault".
         */
        public boolean isDefaultX() {
            return defaultX;
        }

        public void setDefaultX(boolean defaultX) {
            this.defaultX = defaultX;
        }
    }
}
