/*
 * Handles the order-list response for MineFragment. On success it builds a fresh adapter from the
 * response content and sets it on the fragment's order list; on failure it shows the message as a
 * toast. Any exception, such as a response without data, is printed and leaves the list as it was.
 */
package com.cyvatra.youchi.fragment.maintab;

import android.view.LayoutInflater;

import com.cyvatra.youchi.adapter.order.MyPageOrderAdapter;
import com.cyvatra.youchi.net.HttpRequest;
import com.cyvatra.youchi.vo.OrdersData;

class OrdersCallback implements HttpRequest.OnResult {

    private final MineFragment fragment;

    OrdersCallback(MineFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(Object obj) {
        try {
            OrdersData ordersData = (OrdersData) obj;
            // A new adapter on each response replaces the one stored in the fragment.
            fragment.mMyPageOrderAdapter = new MyPageOrderAdapter();
            fragment.mMyPageOrderAdapter.setLayoutInflater(LayoutInflater.from(fragment.getActivity()));
            fragment.mMyPageOrderAdapter.update(ordersData.getData().getContent());
            fragment.lv_simple_orders.setAdapter(fragment.mMyPageOrderAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFail(String message) {
        fragment.ShowToast(message);
    }
}
