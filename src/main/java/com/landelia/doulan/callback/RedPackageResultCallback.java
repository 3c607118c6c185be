/*
 * Receives the loaded results of red package and gift requests. Each of its seven methods gets its
 * own response type annotated non-null: the gift list, the red package list, the send-user and
 * send responses, the grab users, and the receive and grab records. No method takes a
 * ResponseResult, unlike the other response listeners in this package.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.bean.GrabRecordResponse;
import com.landelia.doulan.bean.GrabUserResponse;
import com.landelia.doulan.bean.ReceiveRecordResponse;
import com.landelia.doulan.bean.RedPackageListResponse;
import com.landelia.doulan.bean.SendRedPackageResponse;
import com.landelia.doulan.bean.SendRedPackageUserResponse;
import com.landelia.doulan.pojo.gift.GiftListResponse;

public interface RedPackageResultCallback {
    void onGiftList(@org.jetbrains.annotations.NotNull GiftListResponse response);

    void onRedPackageList(@org.jetbrains.annotations.NotNull RedPackageListResponse response);

    void onSendRedPackageUser(@org.jetbrains.annotations.NotNull SendRedPackageUserResponse response);

    void onSendRedPackage(@org.jetbrains.annotations.NotNull SendRedPackageResponse response);

    void onGrabUser(@org.jetbrains.annotations.NotNull GrabUserResponse response);

    void onReceiveRecord(@org.jetbrains.annotations.NotNull ReceiveRecordResponse response);

    void onGrabRecord(@org.jetbrains.annotations.NotNull GrabRecordResponse response);
}
