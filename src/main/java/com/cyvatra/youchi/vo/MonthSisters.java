/*
 * Holds the list of baby sitters read from the server. Each sitter has profile numbers, a
 * description, labels, a head image key and detail images. The outer object only wraps DataBean,
 * whose content list holds one ContentBean per sitter. A ContentBean goes into a Bundle on its
 * own, so it and its two image classes implement Serializable. A field added with a
 * non-Serializable type would make putting the bean into a Bundle fail.
 */
package com.cyvatra.youchi.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 育婴师列表（commodity/babysitter/getAllBabySitter）。A ContentBean is passed in a Bundle to the
 * detail and order screens, so every level is Serializable.
 */
public class MonthSisters implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * There is no initializer, so this is null on a new instance. The getter returns the list
         * itself.
         */
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {
            private String id;
            private String sitterName;
            // star level 0..5
            private float startLevel;
            private String hometown;
            private int age;
            // price of one 30-day service, in yuan
            private double price;
            private int experienceAge;
            private int serveCount;
            private int trainingHour;
            private String description;
            private SitterImageBean sitterImage;
            /**
             * Declared as ArrayList, which is itself Serializable. It is returned as is, so edits
             * made through getLabelList() change this bean.
             */
            private ArrayList<String> labelList;
            private List<DetailImagesBean> detailImages;

            public String getId() {
                return id;
            }

            public String getSitterName() {
                return sitterName;
            }

            public float getStartLevel() {
                return startLevel;
            }

            public String getHometown() {
                return hometown;
            }

            public int getAge() {
                return age;
            }

            public double getPrice() {
                return price;
            }

            public int getExperienceAge() {
                return experienceAge;
            }

            public int getServeCount() {
                return serveCount;
            }

            public int getTrainingHour() {
                return trainingHour;
            }

            public String getDescription() {
                return description;
            }

            public SitterImageBean getSitterImage() {
                return sitterImage;
            }

            public ArrayList<String> getLabelList() {
                return labelList;
            }

            public List<DetailImagesBean> getDetailImages() {
                return detailImages;
            }

            public static class SitterImageBean implements Serializable {
                private String imageKey;

                public String getImageKey() {
                    return imageKey;
                }
            }

            public static class DetailImagesBean implements Serializable {
                private String imageKey;
                /**
                 * Ints that are 0 when absent. Divide them as floats: 600f / 800 is 0.75, while
                 * 600 / 800 is 0.
                 */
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
        }
    }
}
