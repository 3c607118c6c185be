package com.landelia.doulan.callback;

import com.landelia.doulan.bean.GrabRecordResponse;
import com.landelia.doulan.bean.GrabUserResponse;
import com.landelia.doulan.bean.ReceiveRecordResponse;
import com.landelia.doulan.bean.RedPackageListResponse;
import com.landelia.doulan.bean.SendRedPackageResponse;
import com.landelia.doulan.bean.SendRedPackageUserResponse;
import com.landelia.doulan.pojo.gift.GiftListResponse;

/**
 * Each red package request has its own result method.
 */
public interface RedPackageResultCallback {
    /**
     * Gift list used when sending a red package.
     */
    void onGiftList(@j.b.a.d_2 GiftListResponse response);

    void onRedPackageList(@j.b.a.d_2 RedPackageListResponse response);

    void onSendRedPackageUser(@j.b.a.d_2 SendRedPackageUserResponse response);

    void onSendRedPackage(@j.b.a.d_2 SendRedPackageResponse response);

    /**
     * Grab user, receive record and grab record arrive as separate responses.
     */
    void onGrabUser(@j.b.a.d_2 GrabUserResponse response);

    void onReceiveRecord(@j.b.a.d_2 ReceiveRecordResponse response);

    void onGrabRecord(@j.b.a.d_2 GrabRecordResponse response);
}
