/*
 * Holds the header data of the user's own page: the picture, the nickname, and the counts of
 * favourites and browse history, wrapped in DataBean. data is null until filled, and both counts
 * are 0 when absent.
 */
package com.cyvatra.youchi.vo;

/**
 * 我的页面用户信息（user/getUserInfoDetail）
 */
public class MyPageUserInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userPic;
        private String nickName;
        private int favoriteQty;
        private int browseHistoryQty;

        public String getUserPic() {
            return userPic;
        }

        public String getNickName() {
            return nickName;
        }

        public int getFavoriteQty() {
            return favoriteQty;
        }

        public int getBrowseHistoryQty() {
            return browseHistoryQty;
        }
    }
}
