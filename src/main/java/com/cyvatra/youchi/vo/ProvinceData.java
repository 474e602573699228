/*
 * Holds the province list reply: the code and msg status fields plus a list of province entries,
 * each pairing a text id with a display name. The setters let callers replace the list or edit an
 * entry after parsing.
 */
package com.cyvatra.youchi.vo;

import java.util.List;

/**
 * Reply of user/location/getProvinces: all provinces.
 */
public class ProvinceData {

    private String code;
    private String msg;
    /**
     * Has no initializer, so it is null when the reply omits data.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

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
        private String provinceId;
        private String province;

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
