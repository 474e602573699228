/*
 * Holds the category-list reply: each category has a name, image dimensions and its subcategories.
 * Each subcategory has an id, an image key and image dimensions.
 */
package com.cyvatra.youchi.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部类目（commodity/getCategoryList）
 */
public class AllCategories {

    /**
     * Null when the reply has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String categoryName;
        /**
         * Dimensions are ints and are 0 when absent.
         */
        private int imageWidth;
        private int imageHeight;
        private List<SubCategoriesBean> subCategories;

        public String getCategoryName() {
            return categoryName;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public int getImageHeight() {
            return imageHeight;
        }

        /** Never null: a category sent without subcategories has an empty list. */
        public List<SubCategoriesBean> getSubCategories() {
            // A new empty list is returned on each call when the field is null, so adding to the
            // returned list stores nothing in the bean.
            return subCategories == null ? new ArrayList<SubCategoriesBean>() : subCategories;
        }

        public static class SubCategoriesBean {
            private String id;
            private String imageKey;
            private int imageWidth;
            private int imageHeight;

            public String getId() {
                return id;
            }

            public String getImageKey() {
                return imageKey;
            }

            public int getImageWidth() {
                return imageWidth;
            }

            public int getImageHeight() {
                return imageHeight;
            }
        }
    }
}
