/*
 * Holds one page of article releases: data carries totalPages and the page content. Each release
 * has a main article's id, title, view count and picture, plus an optional list of sub-articles
 * with the same four fields. No field has a default, so any list or picture missing from the reply
 * is null.
 */
package com.cyvatra.youchi.vo.article;

import java.util.List;

/**
 * 类目下的文章（commodity/article/getArticleReleaseByCategoryId），分页
 */
public class ArticleItemBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalPages;
        private List<ContentBean> content;

        public int getTotalPages() {
            return totalPages;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * 一条发布：主文章，下面可带几篇子文章（subRelease）
         */
        public static class ContentBean {
            private String articleId;
            private String title;
            private int viewCounter;
            private PictureBean picture;
            /**
             * Is null, not empty, when the reply gives a release no sub-articles.
             */
            private List<SubReleaseBean> subRelease;

            public String getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public int getViewCounter() {
                return viewCounter;
            }

            public PictureBean getPicture() {
                return picture;
            }

            public List<SubReleaseBean> getSubRelease() {
                return subRelease;
            }

            /**
             * Has the same fields as ContentBean but is its own type and has no subRelease list,
             * so nesting stops at one level.
             */
            public static class SubReleaseBean {
                private String articleId;
                private String title;
                private int viewCounter;
                private PictureBean picture;

                public String getArticleId() {
                    return articleId;
                }

                public String getTitle() {
                    return title;
                }

                public int getViewCounter() {
                    return viewCounter;
                }

                public PictureBean getPicture() {
                    return picture;
                }
            }
        }
    }
}
