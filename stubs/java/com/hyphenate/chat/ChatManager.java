/*
 * Stand-in for the customer-service chat SDK (com.hyphenate): conversations kept in memory, one
 * per peer. Sending stores the message in the receiver's conversation; a test delivers incoming
 * messages with deliverIncomingMessage, which notifies the listeners and counts them as unread.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatManager {

    public interface MessageListener {
        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }

    private final ChatClient client;
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Hashtable<String, Conversation> conversations = new Hashtable<>();

    ChatManager(ChatClient client) {
        this.client = client;
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    /** A snapshot of the conversations, keyed by peer name. */
    public Hashtable<String, Conversation> getAllConversations() {
        return new Hashtable<>(conversations);
    }

    /**
     * Stores the message in its receiver's conversation. Fails when nobody is logged in or the
     * message has no receiver.
     */
    public void sendMessage(Message message, Callback callback) {
        String user = client.currentUserName();
        if (user == null) {
            if (callback != null) {
                callback.onError(ChatClient.ERROR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        if (message == null || TextUtils.isEmpty(message.getTo())) {
            if (callback != null) {
                callback.onError(ChatClient.ERROR_INVALID_USER, "message has no receiver");
            }
            return;
        }
        message.setFrom(user);
        conversation(message.getTo()).add(message, false);
        for (MessageListener l : listeners) {
            l.onMessageSent();
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Test hook: a text message from {@code from} arrives for the current user. It is added, unread,
     * to the conversation with {@code from}, and the listeners' onMessage is called with it.
     */
    public Message deliverIncomingMessage(String from, String text) {
        Message message = Message.createTxtSendMessage(text, client.currentUserName());
        message.setFrom(from);
        message.setIncoming(true);
        conversation(from).add(message, true);
        List<Message> list = Collections.unmodifiableList(new ArrayList<>(Collections.singletonList(message)));
        for (MessageListener l : listeners) {
            l.onMessage(list);
        }
        return message;
    }

    void clear() {
        conversations.clear();
    }

    private synchronized Conversation conversation(String peer) {
        Conversation c = conversations.get(peer);
        if (c == null) {
            c = new Conversation(peer);
            conversations.put(peer, c);
        }
        return c;
    }
}
