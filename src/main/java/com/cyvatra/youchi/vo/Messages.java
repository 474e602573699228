package com.cyvatra.youchi.vo;

import java.util.List;

/**
 * Reply of user/msg/messageList: one page of notices.
 */
public class Messages {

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
        private int totalElements;
        private int totalPages;
        private List<ContentBean> content;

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
            private String id;
            private String title;
            private String content;
            /**
             * Epoch milliseconds.
             */
            private long createdDate;
            /**
             * What a tap opens, with the codes the home page uses: "0" web page, "1" product,
             * "3" search, "4" category; anything else opens nothing.
             */
            private String actionType;
            /**
             * The page url, product id, keyword or category id for actionType.
             */
            private String actionValue;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public long getCreatedDate() {
                return createdDate;
            }

            public String getActionType() {
                return actionType;
            }

            public String getActionValue() {
                return actionValue;
            }
        }
    }
}
