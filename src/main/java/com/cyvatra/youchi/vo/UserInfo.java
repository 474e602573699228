/*
 * Holds the profile returned after saving it: code and msg plus a data block with ids, names,
 * phone, picture, gender and birthday. data is null if the reply has none. setData and setBirthday
 * let callers replace those values locally.
 */
package com.cyvatra.youchi.vo;

/**
 * Reply of user/updateUserInfo: the saved profile.
 */
public class UserInfo {

    private String code;
    private String msg;
    /**
     * Has no initializer, so getData() can return null.
     */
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
        private String userId;
        private String username;
        private String nickName;
        private String phone;
        private String userPic;
        /**
         * An int code that reads 0 when absent. Its meaning is not defined here.
         */
        private int gender;
        /**
         * Epoch milliseconds; stored as text and parsed back by the profile screen, so a
         * missing value stays 0 rather than null.
         */
        private long birthday;

        public String getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserPic() {
            return userPic;
        }

        public int getGender() {
            return gender;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }
    }
}
