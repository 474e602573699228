package com.cyvatra.youchi.adapter;

/**
 * 购物车推荐商品适配器：只作为 ShoppingCartFragment / NewShoppingCartActivity 的字段类型出现，
 * 从未被创建。
 */
public class CartRecommandAdapter {
}
