/*
 * Holds one reply listing the cities of a province. code and msg can only be read from outside,
 * while the list of id and name pairs in data can be replaced through setData.
 */
package com.cyvatra.youchi.vo;

import java.util.List;

/**
 * Reply of user/location/getCities: the cities of one province.
 */
public class CityData {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the list itself, not a copy. The field has no initializer, so this is null on a new
     * instance.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as text: it is handed on in String extras.
         */
        private String cityId;
        private String city;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
