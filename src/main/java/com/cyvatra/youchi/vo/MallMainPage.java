/*
 * Models the mall home page reply as two lists, banner entries and index blocks. Each banner and
 * each block image carries an image key, an int width and height, and an actionType/actionCode
 * pair held as text. A block is a type number plus a component map with four fixed image slots,
 * img0 to img3. Slots with no matching key in the reply stay null. Nothing here checks or converts
 * values, so callers get the lists and nested beans exactly as they were filled.
 */
package com.cyvatra.youchi.vo;

import java.util.List;

/**
 * 商城首页（commodity/index）：轮播图与首页区块
 */
public class MallMainPage {

    /**
     * There is no initializer, so getData() returns null on a new instance. Callers must check it
     * before reading banner or indexBlocks.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> banner;
        private List<IndexBlocksBean> indexBlocks;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<IndexBlocksBean> getIndexBlocks() {
            return indexBlocks;
        }

        public static class BannerBean {
            private String imageKey;
            /**
             * These are plain ints that are 0 when absent. A ratio taken from them needs floating
             * point and a guard against a 0 width: for example, 300 / 750 as ints is 0, but 300f /
             * 750 is 0.4.
             */
            private int width;
            private int height;
            private String actionType;
            private String actionCode;

            public String getImageKey() {
                return imageKey;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public String getActionType() {
                return actionType;
            }

            public String getActionCode() {
                return actionCode;
            }
        }

        public static class IndexBlocksBean {
            // 1..5, see RecommendAdapter
            private int type;
            private ComponentMapBean componentMap;

            public int getType() {
                return type;
            }

            public ComponentMapBean getComponentMap() {
                return componentMap;
            }

            public static class ComponentMapBean {
                private ImgBean img0;
                private ImgBean img1;
                private ImgBean img2;
                private ImgBean img3;

                public ImgBean getImg0() {
                    return img0;
                }

                public ImgBean getImg1() {
                    return img1;
                }

                public ImgBean getImg2() {
                    return img2;
                }

                public ImgBean getImg3() {
                    return img3;
                }

                public static class ImgBean {
                    private int width;
                    private int height;
                    private String imageKey;
                    private String actionType;
                    private String actionCode;

                    public int getWidth() {
                        return width;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public String getImageKey() {
                        return imageKey;
                    }

                    public String getActionType() {
                        return actionType;
                    }

                    public String getActionCode() {
                        return actionCode;
                    }
                }
            }
        }
    }
}
