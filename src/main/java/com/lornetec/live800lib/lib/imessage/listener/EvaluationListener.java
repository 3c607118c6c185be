/*
 * Reports, by message id, whether a robot answer resolved the issue.
 */
package com.lornetec.live800lib.lib.imessage.listener;

/**
 * 机器人回答的评价：已解决 / 未解决，参数为消息的数据库id
 */
public interface EvaluationListener {
    void onResolved(long id);

    void onUnresolved(long id);
}
