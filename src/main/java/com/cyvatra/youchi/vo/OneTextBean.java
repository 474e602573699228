/*
 * Selectable text tag whose name starts as an empty string and whose selection flag starts as
 * false.
 */
package com.cyvatra.youchi.vo;

/**
 * 标签体弱
 *
 */
public class OneTextBean {

    public String name = "";

    public boolean isSelected = false;

}
