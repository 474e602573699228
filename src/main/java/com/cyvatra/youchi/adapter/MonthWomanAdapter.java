package com.cyvatra.youchi.adapter;

/**
 * 本月女神适配器：只作为 HomeFragment 的字段类型出现，从未被创建。
 */
public class MonthWomanAdapter {
}
