/*
 * Serializable picture descriptor holding an image key with its pixel width and height, each
 * reached only through a getter and a setter.
 */
package com.cyvatra.youchi.vo.article;

import java.io.Serializable;

public class PictureBean implements Serializable{
    private int height;
    /**
     * Filled by Gson from the JSON key "imageKey", or set through setImageKey; it stays null when
     * neither happens.
     */
    private String imageKey;
    private int width;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
