/*
 * Plain mutable holder for a push message. The setters store any value unchecked, so codes outside
 * the documented ones pass through as given.
 */
package com.galtelix.carwash.merchants.bean;

/**
 * A push payload: msgType 1 is a new order, 11 a withdrawal; isNotify 1 asks for a notification.
 */
public class NotifyMessage {

    /**
     * An unset int stays 0, which matches neither a documented msgType nor isNotify 1.
     */
    private int msgType;
    private int isNotify;
    private String title;
    private String content;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getIsNotify() {
        return isNotify;
    }

    public void setIsNotify(int isNotify) {
        this.isNotify = isNotify;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
