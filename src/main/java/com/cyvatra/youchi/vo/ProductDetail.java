/*
 * Models the product detail reply as a tree of nested beans that the JSON parser fills field by
 * field. Only getters are exposed, so callers cannot change the tree after parsing. The top-level
 * data holds the product's own values plus its banner, SKU, image and latest-comment branches. The
 * whole object travels through a Bundle by Java serialization, so every nested type implements
 * Serializable, and a new field whose type does not would make serialization fail at runtime.
 */
package com.cyvatra.youchi.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 商品详情（commodity/commodityDetailById）。Passed whole in a Bundle to ConfirmOrder, so every
 * level is Serializable (Gson fills productParams with a Serializable LinkedTreeMap).
 */
public class ProductDetail implements Serializable {

    /**
     * Has no initializer, so getData() returns null when the reply carries no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * None of these fields has an initializer. Any list, map or object missing from the reply
     * comes back null, missing numbers read 0 and favoriteCommodity reads false.
     */
    public static class DataBean implements Serializable {
        private String id;
        // 0 = ordinary goods (may be added to the cart)
        private int type;
        private boolean favoriteCommodity;
        private String productName;
        private String description;
        private String shareTitle;
        /**
         * price is a double here, unlike the int cent amounts in the refund beans, so moving a
         * value between the two needs a conversion.
         */
        private double price;
        private int quantity;
        /**
         * showSalesVolume and commentCount are separate counts, and latestComment below is a
         * single entry, not a page of comments.
         */
        private int showSalesVolume;
        private int commentCount;
        private String suitableCrowd;
        private String effectDescription;
        private Map<String, String> productParams;
        private List<CommodityBannerBean> commodityBanner;
        /**
         * Each SKU carries its own price, separate from the product-level price above.
         */
        private List<SkuListBean> skuList;
        private List<ImagesBean> images;
        private LatestCommentBean latestComment;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public boolean isFavoriteCommodity() {
            return favoriteCommodity;
        }

        public String getProductName() {
            return productName;
        }

        public String getDescription() {
            return description;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getShowSalesVolume() {
            return showSalesVolume;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getSuitableCrowd() {
            return suitableCrowd;
        }

        public String getEffectDescription() {
            return effectDescription;
        }

        public Map<String, String> getProductParams() {
            return productParams;
        }

        public List<CommodityBannerBean> getCommodityBanner() {
            return commodityBanner;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public LatestCommentBean getLatestComment() {
            return latestComment;
        }

        /**
         * Carries only an image key, whereas ImagesBean below adds a width and a height to the
         * same kind of key.
         */
        public static class CommodityBannerBean implements Serializable {
            private String imageKey;

            public String getImageKey() {
                return imageKey;
            }
        }

        public static class SkuListBean implements Serializable {
            private String id;
            private String skuName;
            private double price;

            public String getId() {
                return id;
            }

            public String getSkuName() {
                return skuName;
            }

            public double getPrice() {
                return price;
            }
        }

        public static class ImagesBean implements Serializable {
            private String imageKey;
            private int width;
            private int height;

            public String getImageKey() {
                return imageKey;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }

        /**
         * Inside this class the simple name ImagesBean resolves to the nested
         * LatestCommentBean.ImagesBean, not DataBean.ImagesBean. The images list here therefore
         * holds imageUrl and serialNum entries rather than imageKey ones.
         */
        public static class LatestCommentBean implements Serializable {
            private String userNickName;
            private String userPic;
            private String content;
            /**
             * Both dates are plain strings kept as the server sends them, and nothing here parses
             * them.
             */
            private String createdDate;
            private String lastModifedDate;
            private List<ImagesBean> images;

            public String getUserNickName() {
                return userNickName;
            }

            public String getUserPic() {
                return userPic;
            }

            public String getContent() {
                return content;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public String getLastModifedDate() {
                return lastModifedDate;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            /**
             * This is a separate type from DataBean.ImagesBean despite the shared name. Code
             * outside this class has to qualify it as LatestCommentBean.ImagesBean.
             */
            public static class ImagesBean implements Serializable {
                // key of the picture on the image host
                private String imageUrl;
                private int width;
                private int height;
                /**
                 * Kept as received, and nothing in this class orders the list by it.
                 */
                private int serialNum;

                public String getImageUrl() {
                    return imageUrl;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }

                public int getSerialNum() {
                    return serialNum;
                }
            }
        }
    }
}
