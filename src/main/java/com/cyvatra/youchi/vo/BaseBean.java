/*
 * Generic holder for the server's reply envelope: a status code and message, both text, plus a
 * payload of the type argument T; every field is a plain get/set pair with no checks.
 */
package com.cyvatra.youchi.vo;

import java.io.Serializable;

/**
 * Common server answer: {"code":"200","msg":"...","data":...}. Subclasses fix the type of data.
 */
public class BaseBean<T> implements Serializable {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
