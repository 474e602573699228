/*
 * Broadcasts app-wide events to registered observers through one shared Session reached via
 * getinstance. Each event method wraps its integer action code in a new SessionInfo and passes it
 * to notifyObservers. An observer's update therefore receives that SessionInfo as its argument and
 * tells events apart by the action it carries. In every method setChanged must come before
 * notifyObservers, because Observable skips notification unless the changed flag is set, and it
 * clears the flag after notifying.
 */
package com.cyvatra.youchi.observer;

import java.util.Observable;

public class Session extends Observable {
    /**
     * Created lazily on the first getinstance call, and every later call returns this same object,
     * so observers registered on it hear every event.
     */
    private static Session instance;


    private Session() {
    }

    /**
     * Observers must register on the returned instance before an event fires, because
     * notifyObservers reaches only the observers registered at that moment and nothing is queued
     * for later ones.
     */
    public static Session getinstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    //登出
    public static final int LOGOUT = 1001;

    /**
     * The method shares its name with the int constant LOGOUT. Java keeps field and method names
     * apart, so the bare LOGOUT inside the body is the constant 1001.
     */
    public void LOGOUT() {
        SessionInfo session = new SessionInfo();
        session.setAction(LOGOUT);
        // Without this call the following notifyObservers would return without calling any
        // observer.
        setChanged();
        notifyObservers(session);
    }

    public static final int REFRESH_ORDERS = 1008;

    public void REFRESH_ORDERS() {
        SessionInfo session = new SessionInfo();
        session.setAction(REFRESH_ORDERS);
        setChanged();
        notifyObservers(session);
    }

    /**
     * 刷新我的
     */
    public static final int REFRESH_MY = 1009;

    public void REFRESH_MY() {
        SessionInfo session = new SessionInfo();
        session.setAction(REFRESH_MY);
        setChanged();
        notifyObservers(session);
    }

    /**
     * Action codes run from 1001 to 1012 and none repeats, so an observer can switch on getAction.
     * A new event needs a code not already used here.
     */
    public static final int AddCart = 1002;

    public void AddCart() {
        SessionInfo session = new SessionInfo();
        session.setAction(AddCart);
        setChanged();
        notifyObservers(session);
    }

    /**
     * 改变头像
     */
    public static final int CHANGEHEAD = 1003;

    public void changeHead() {
        SessionInfo session = new SessionInfo();
        session.setAction(CHANGEHEAD);
        setChanged();
        notifyObservers(session);
    }


    public static final int WX_LOGIN_SUCCESS = 1004;

    /**
     * 微信登录成功
     */
    public void wxLogonSuccess() {
        SessionInfo session = new SessionInfo();
        session.setAction(WX_LOGIN_SUCCESS);
        setChanged();
        notifyObservers(session);
    }

    public static final int GET_WX_INFO_SUCCESS = 1005;

    /**
     * 获取微信信息
     */
    public void getWXInfoSuccess() {
        SessionInfo session = new SessionInfo();
        session.setAction(GET_WX_INFO_SUCCESS);
        setChanged();
        notifyObservers(session);
    }

    public static final int GOTO_CART = 1006;

    /**
     * 跳转购物车
     */
    public void gotoCart() {
        SessionInfo session = new SessionInfo();
        session.setAction(GOTO_CART);
        setChanged();
        notifyObservers(session);
    }


    public static final int LOGIN_SUCCESS = 1007;

    /**
     * 登录成功
     */
    public void loginSuccess() {
        SessionInfo session = new SessionInfo();
        session.setAction(LOGIN_SUCCESS);
        setChanged();
        notifyObservers(session);
    }


    public static final int REFRESH_REFUND_ORDERS = 1010;

    public void refreshRefundOrders() {
        SessionInfo session = new SessionInfo();
        session.setAction(REFRESH_REFUND_ORDERS);
        setChanged();
        notifyObservers(session);
    }


    public static final int WXPAY_SUCCESS = 1011;

    /**
     * 微信支付成功
     */
    public void WXPAY_SUCCESS() {
        SessionInfo session = new SessionInfo();
        session.setAction(WXPAY_SUCCESS);
        setChanged();
        notifyObservers(session);
    }

    public static final int HOME_UPDATE_STATE_BAR = 1012;

    /**
     * Uses the same three steps as every other event method, so a new event needs its own constant
     * plus a method like this one.
     */
    public void homeUpdateStateBar() {
        SessionInfo session = new SessionInfo();
        session.setAction(HOME_UPDATE_STATE_BAR);
        setChanged();
        notifyObservers(session);
    }
}
