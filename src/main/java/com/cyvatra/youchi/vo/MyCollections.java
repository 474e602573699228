/*
 * Carries one page of favourite products: the page counts totalElements and totalPages, and a
 * content list with one entry per favourite. code and msg are read-only, while data and its
 * content can be replaced through setters. content starts as an empty list, so a new DataBean
 * reads as zero favourites rather than null.
 */
package com.cyvatra.youchi.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of commodity/getMyFavoriteCommodity: one page of the user's favourite products.
 */
public class MyCollections {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Ints that stay 0 when the reply omits them, which reads the same as an empty result.
         */
        private int totalElements;
        private int totalPages;
        private List<ContentBean> content = new ArrayList<>();

        public int getTotalElements() {
            return totalElements;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * Replaces the list object itself. A caller that kept the old list from getContent() still
         * holds the old contents.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private String id;
            private String commodityId;
            private String productName;
            private String description;
            private double price;
            /**
             * Null on a new entry, so check it before asking for imageKey.
             */
            private IndexImageBean indexImage;

            public String getId() {
                return id;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getProductName() {
                return productName;
            }

            public String getDescription() {
                return description;
            }

            public double getPrice() {
                return price;
            }

            public IndexImageBean getIndexImage() {
                return indexImage;
            }

            public static class IndexImageBean {
                private String imageKey;

                public String getImageKey() {
                    return imageKey;
                }
            }
        }
    }
}
