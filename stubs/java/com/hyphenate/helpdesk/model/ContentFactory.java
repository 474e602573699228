/*
 * Stand-in for the customer-service chat SDK (com.hyphenate): builds message contents.
 */
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    private ContentFactory() {
    }

    /** A new order card, copying the values of {@code from} when it is not null. */
    public static OrderInfo createOrderInfo(OrderInfo from) {
        OrderInfo info = new OrderInfo();
        if (from != null) {
            info.title(from.getTitle()).orderTitle(from.getOrderTitle()).price(from.getPrice())
                    .desc(from.getDesc()).imageUrl(from.getImageUrl()).itemUrl(from.getItemUrl());
        }
        return info;
    }
}
