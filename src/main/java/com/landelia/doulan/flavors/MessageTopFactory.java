/*
 * Builds a message list response with code "200" whose list holds one hard-coded entry of type
 * "msgmix".
 */
package com.landelia.doulan.flavors;

import com.landelia.doulan.pojo.message.top.MessageTopItem;
import com.landelia.doulan.pojo.message.top.MessageTopListResponse;

import java.util.ArrayList;

public class MessageTopFactory {

    /**
     * New items are built on every call.
     */
    public static MessageTopListResponse buildMessageTop() {
        MessageTopListResponse messageTopListResponse = new MessageTopListResponse();
        messageTopListResponse.setCode("200");
        ArrayList<MessageTopItem> mRankTopItems = new ArrayList<>();

        MessageTopItem mRankTopItem4 = new MessageTopItem();
        mRankTopItem4.name = "消息";
        mRankTopItem4.type ="msgmix";

        MessageTopItem mRankTopItem5 = new MessageTopItem();
        mRankTopItem5.name = "好友";
        mRankTopItem5.type ="friend";

        MessageTopItem mRankTopItem6 = new MessageTopItem();
        mRankTopItem6.name = "关注";
        mRankTopItem6.type ="focus";


        // That entry is both the only item and the flagged one, so the list is [msgmix] with
        // defaulton "1".
        mRankTopItem4.defaulton ="1";
        mRankTopItems.add(mRankTopItem4);
        messageTopListResponse.data = mRankTopItems;

        return messageTopListResponse;
    }

}
