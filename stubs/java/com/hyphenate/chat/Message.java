/*
 * Stand-in for the customer-service chat SDK (com.hyphenate): one chat message (text or command)
 * with any attached contents such as an order card.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Message {

    public enum Type {
        TXT, CMD
    }

    private final Type type;
    private final String text;
    private String to;
    private String from;
    private boolean incoming;
    private final List<Object> contents = new ArrayList<>();

    private Message(Type type, String text, String to) {
        this.type = type;
        this.text = text;
        this.to = to;
    }

    public static Message createTxtSendMessage(String content, String to) {
        return new Message(Type.TXT, content, to);
    }

    public static Message createSendMessage(Type type) {
        return new Message(type, null, null);
    }

    /** Attaches a content object (e.g. an OrderInfo) to the message. */
    public void addContent(Object content) {
        if (content != null) {
            contents.add(content);
        }
    }

    public Type getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public boolean isIncoming() {
        return incoming;
    }

    void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    public List<Object> getContents() {
        return new ArrayList<>(contents);
    }
}
