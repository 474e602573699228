package com.cyvatra.youchi.observer;

/**
 * The event Session sends to its observers: one action code (see the constants in Session).
 */
public class SessionInfo {

    private int action;

    public SessionInfo() {
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
