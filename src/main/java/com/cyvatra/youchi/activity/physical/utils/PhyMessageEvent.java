package com.cyvatra.youchi.activity.physical.utils;

/**
 * EventBus message of the physique screens, e.g. "update_physical_fragment" asks PhysiqueFragment
 * to reload after a new measurement or test.
 */
public class PhyMessageEvent {

    private String message;

    public PhyMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
