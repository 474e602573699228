/*
 * Models a page of browse history: data holds the paging totals and a list of records. Each record
 * pairs its own id and browse time with a nested commodity summary. Unlike the other reply beans,
 * each record also carries a select flag that changes only locally, so an edit mode can mark the
 * same objects it displays. setData and setContent let a caller swap in a freshly parsed page or
 * list.
 */
package com.cyvatra.youchi.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of commodity/browseRecord/myBrowseRecord: one page of the user's browse history. A new
 * instance already holds an empty data/content pair, as the history screen keeps its pages in
 * one such instance.
 */
public class Steps {

    private String code;
    private String msg;
    /**
     * The default instance lets getData().getContent() be read before any page arrives, and
     * setData(null) would undo that.
     */
    private DataBean data = new DataBean();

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
        private int totalElements;
        /**
         * totalPages and totalElements both read 0 when missing.
         */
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

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            /**
             * The browse record's id (what browseRecord/remove takes).
             */
            private String id;
            /**
             * Epoch milliseconds.
             */
            private long browseDate;
            private CommodityBean commodity;
            /**
             * Ticked in edit mode; local only.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public long getBrowseDate() {
                return browseDate;
            }

            public CommodityBean getCommodity() {
                return commodity;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public static class CommodityBean {
                /**
                 * This is the commodity's own id, not the browse record id of the enclosing
                 * ContentBean, and the two are not interchangeable.
                 */
                private String id;
                private String productName;
                private double price;
                /**
                 * Has no default, so indexImage is null when the reply omits it.
                 */
                private IndexImageBean indexImage;

                public String getId() {
                    return id;
                }

                public String getProductName() {
                    return productName;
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
}
