package com.cyvatra.youchi.vo;

/**
 * One entry of assets/errors.json: server error code and the message shown for it.
 */
public class ErrorMsg {

    private String id;
    private String name;

    public ErrorMsg() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
