/*
 * Stand-in for the customer-service chat SDK (com.hyphenate): an order card attached to a message.
 */
package com.hyphenate.helpdesk.model;

public class OrderInfo {
    private String title;
    private String orderTitle;
    private String price;
    private String desc;
    private String imageUrl;
    private String itemUrl;

    OrderInfo() {
    }

    public OrderInfo title(String title) {
        this.title = title;
        return this;
    }

    public OrderInfo orderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
        return this;
    }

    public OrderInfo price(String price) {
        this.price = price;
        return this;
    }

    public OrderInfo desc(String desc) {
        this.desc = desc;
        return this;
    }

    public OrderInfo imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public OrderInfo itemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getItemUrl() {
        return itemUrl;
    }
}
