/*
 * Holds the article category list. Only the per-category type is Serializable, so single
 * categories can be handed on through a Bundle while the wrapper itself cannot.
 */
package com.cyvatra.youchi.vo.article;

import java.io.Serializable;
import java.util.List;

/**
 * 文章类目（commodity/article/articleCategoryList）
 */
public class ArticleCategoryBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个类目；作为 ArticleListFragment 的参数放进 Bundle，所以是 Serializable
     */
    public static class DataBean implements Serializable {
        private String id;
        private String categoryName;

        public String getId() {
            return id;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
