/*
 * Stand-in for the customer-service chat SDK (com.hyphenate): the messages exchanged with one peer
 * and how many incoming ones are unread.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final String peer;
    private final List<Message> messages = new ArrayList<>();
    private int unread;

    Conversation(String peer) {
        this.peer = peer;
    }

    synchronized void add(Message message, boolean incoming) {
        messages.add(message);
        if (incoming) {
            unread++;
        }
    }

    public String conversationId() {
        return peer;
    }

    public synchronized int unreadMessagesCount() {
        return unread;
    }

    public synchronized void markAllMessagesAsRead() {
        unread = 0;
    }

    public synchronized List<Message> getAllMessages() {
        return new ArrayList<>(messages);
    }
}
