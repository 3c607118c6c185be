/*
 * Receives the text of a tapped related question.
 */
package com.lornetec.live800lib.lib.imessage.listener;

/**
 * 点击相关问题
 */
public interface RelatedIssueListener {
    void onClickItem(String text);
}
