/*
 * Serializable holder for a comment being posted, with its text, level and title, plus a URI,
 * image key, width, height and has-image flag for each of up to two images.
 */
package com.cyvatra.youchi.vo;

import java.io.Serializable;

public class AddCommentVO implements Serializable {
    /** 页面id */
    public int id;
    /** 评论内容 */
    public String comment;
    /** 评论类型 */
    public int level;
    /** 图片链接地址 */
    public String imgurl;
    /**
     * Both URIs and both image keys start as empty strings rather than null, so string operations
     * on an unused slot do not throw.
     */
    public String uri1 = "";
    public String uri2 = "";
    public String title;
    public boolean hasImg1;
    public boolean hasImg2;
    public String imageKey1="";
    public String imageKey2="";
    public int width1;
    public int width2;
    public int height1;
    public int height2;

}
