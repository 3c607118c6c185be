/*
 * An event message identified by its key; value stays null unless it is set, because neither
 * constructor takes one.
 */
package com.landelia.doulan.bean;

/**
 * An EventBus message named by its key, with an optional value.
 */
public class Event {

    private String key;
    private String value;

    public Event() {
    }

    /**
     * For events that need no value.
     */
    public Event(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
