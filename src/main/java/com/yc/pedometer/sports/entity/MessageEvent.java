/*
 * Wraps a single mutable string message, set by the constructor or the setter.
 */
package com.yc.pedometer.sports.entity;

public class MessageEvent {
    public MessageEvent(String message) {
        this.message = message;
    }

    public String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
