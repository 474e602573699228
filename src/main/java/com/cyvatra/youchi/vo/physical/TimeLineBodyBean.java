/*
 * Holds one page of the body timeline: data carries totalPages, totalElements and the entries.
 * Each entry has an id, a dataType, a creation time and three optional payloads: a physique
 * record, a habitus record and an article. dataType decides which payload applies, so code that
 * renders entries branches on it first. The content list starts empty, while the payload objects
 * have no defaults and are null when the reply leaves them out.
 */
package com.cyvatra.youchi.vo.physical;

import com.cyvatra.youchi.vo.BaseBean;
import com.cyvatra.youchi.vo.article.PictureBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间轴-主体
 */
public class TimeLineBodyBean extends BaseBean<TimeLineBodyBean.DataBean> {

    public static class DataBean {
        /**
         * totalPages : 1
         * totalElements : 3
         * content : [{}]
         */
        private int totalPages;
        private int totalElements;
        private List<ContentBean> content = new ArrayList<>();

        public int getTotalPages() {
            return totalPages;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public int getTotalElements() {
            return totalElements;
        }

        public void setTotalElements(int totalElements) {
            this.totalElements = totalElements;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            /**
             * id : 时间轴条目id
             * dataType : 1 测量记录, 2 体质测试记录, -2 文章, 其它 体形更新
             * createTime : 1513649255000
             * physiqueRecord : {}
             * habitusRecord : {}
             * article : {}
             */
            private String id;
            /**
             * An entry whose reply lacks dataType reads 0. That matches none of 1, 2 or -2, so it
             * falls into the last case of the list above.
             */
            private int dataType;
            /**
             * A long is required, because millisecond timestamps such as the sample value above
             * are far beyond int's 2,147,483,647.
             */
            private long createTime;
            /**
             * None of the three payloads has a default, so any payload absent for this entry is
             * null and needs a check before reading.
             */
            private PhysiqueRecordBean physiqueRecord;
            private HabitusRecordBean habitusRecord;
            private ArticleBean article;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public PhysiqueRecordBean getPhysiqueRecord() {
                return physiqueRecord;
            }

            public void setPhysiqueRecord(PhysiqueRecordBean physiqueRecord) {
                this.physiqueRecord = physiqueRecord;
            }

            public HabitusRecordBean getHabitusRecord() {
                return habitusRecord;
            }

            public void setHabitusRecord(HabitusRecordBean habitusRecord) {
                this.habitusRecord = habitusRecord;
            }

            public ArticleBean getArticle() {
                return article;
            }

            public void setArticle(ArticleBean article) {
                this.article = article;
            }

            /**
             * Unlike the entries in ArticleItemBean, this article carries no view count, only an
             * id, title and picture.
             */
            public static class ArticleBean {
                /**
                 * articleId : xxx
                 * title : 标题
                 * picture : {}
                 */
                private String articleId;
                private String title;
                /**
                 * PictureBean is imported from the article package, so it is the same picture type
                 * that ArticleItemBean uses.
                 */
                private PictureBean picture;

                public String getArticleId() {
                    return articleId;
                }

                public void setArticleId(String articleId) {
                    this.articleId = articleId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public PictureBean getPicture() {
                    return picture;
                }

                public void setPicture(PictureBean picture) {
                    this.picture = picture;
                }
            }
        }
    }
}
