/*
 * Holds one page of products for a subcategory: data wraps a content list. Each product has an id,
 * name, briefing, price and banner images given by image key. All levels are Serializable, so a
 * page or one product can be passed in an Intent.
 */
package com.cyvatra.youchi.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 子分类商品列表（commodity/getCommodityListBySubCategoryId），one page of products.
 */
public class SubCategoryListBean implements Serializable {

    /**
     * Null when the reply has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {
            private String id;
            private String productName;
            private String briefing;
            /**
             * Price is read as a double, so amounts such as 0.1 are kept in binary floating point.
             */
            private double price;
            /**
             * Unlike AllCategories' subcategory getter, this list has no empty default and is null
             * when absent.
             */
            private List<CommodityBannerBean> commodityBanner;

            public String getId() {
                return id;
            }

            public String getProductName() {
                return productName;
            }

            public String getBriefing() {
                return briefing;
            }

            public double getPrice() {
                return price;
            }

            public List<CommodityBannerBean> getCommodityBanner() {
                return commodityBanner;
            }

            /**
             * Carries only the image key.
             */
            public static class CommodityBannerBean implements Serializable {
                private String imageKey;

                public String getImageKey() {
                    return imageKey;
                }
            }
        }
    }
}
