/*
 * Holds one page of product comments: data wraps a content list. Each entry has the author's
 * nickname and picture, the text, created and modified dates as strings, and a list of images with
 * size and serial number. Every level implements Serializable, so the whole tree can be put in an
 * Intent or Bundle. ContentBean and ImagesBean have setters, so entries can also be filled in
 * code.
 */
package com.cyvatra.youchi.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评论分页（commodity/comment/getCommentByCommodity）。GoodDetailActivity also builds a
 * ContentBean by hand from the detail's latest comment.
 */
public class AllComments implements Serializable {

    /**
     * Null when the reply has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * May be null if the page arrives without a content key; callers must check before
         * iterating.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * Each nested type must stay Serializable too, or serializing an entry throws at runtime;
         * ImagesBean is.
         */
        public static class ContentBean implements Serializable {
            private String userNickName;
            private String userPic;
            private String content;
            // text as sent by the server (a date or epoch milliseconds)
            private String createdDate;
            /**
             * Gson matches fields by name by default, so correcting the spelling here would leave
             * the value unset unless the key changes too.
             */
            private String lastModifedDate;
            private List<ImagesBean> images;

            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }

            public String getUserPic() {
                return userPic;
            }

            public void setUserPic(String userPic) {
                this.userPic = userPic;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public String getLastModifedDate() {
                return lastModifedDate;
            }

            public void setLastModifedDate(String lastModifedDate) {
                this.lastModifedDate = lastModifedDate;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            public static class ImagesBean implements Serializable {
                // key of the picture on the image host
                private String imageUrl;
                /**
                 * Width, height and serialNum are ints and are 0 when absent.
                 */
                private int width;
                private int height;
                private int serialNum;

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public int getSerialNum() {
                    return serialNum;
                }

                public void setSerialNum(int serialNum) {
                    this.serialNum = serialNum;
                }
            }
        }
    }
}
