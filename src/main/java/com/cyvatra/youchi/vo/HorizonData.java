/*
 * Display item for a horizontal swipe row, holding a background colour, a text and a visibility
 * flag. Its three constructors leave whatever they do not set at 0, null or false.
 */
package com.cyvatra.youchi.vo;

/**
 * 双侧滑横向Item
 *
 */
public class HorizonData {

    public int mBackgroundColor;
    public String mText;

    /**
     * Public, so it can be read either directly or through isShow() and setShow(), which read and
     * write this same field.
     */
    public boolean isShow;

    public HorizonData() {
    }

    public HorizonData(String text) {
        this.mText = text;
    }

    public HorizonData(int backgroundColor, String text) {
        this.mBackgroundColor = backgroundColor;
        this.mText = text;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public int getTextColor() {
        return mBackgroundColor;
    }

    public String getText() {
        return mText;
    }

}
