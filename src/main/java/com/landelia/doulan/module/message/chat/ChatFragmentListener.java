/*
 * Each public callback forwards to an overridable one: onBack to onBackClick, and onBottomChange
 * to onDrag. The defaults do nothing and report the views as not moved.
 */
package com.landelia.doulan.module.message.chat;

/**
 * Told by ChatFragment when the user leaves the chat and when the bottom input area changes
 * height; onBottomChange returns whether the host moved its views itself.
 */
public class ChatFragmentListener {

    public void onBack() {
        onBackClick();
    }

    public boolean onBottomChange(int height) {
        return onDrag(height);
    }

    public void onBackClick() {
    }

    public boolean onDrag(int dragY) {
        return false;
    }
}
