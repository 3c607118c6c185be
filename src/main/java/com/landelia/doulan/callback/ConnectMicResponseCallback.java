/*
 * Receives the results of mic-connection requests. The apply and showing-anchor loads each come as
 * their own response type, while the connect and cancel outcomes both arrive as a plain
 * ResponseResult.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.bean.ConnectMicApplyResponse;
import com.landelia.doulan.bean.ShowingAbchorResponse;
import com.landelia.doulan.pojo.ResponseResult;

public interface ConnectMicResponseCallback {
    void onConnectMicApplyLoaded(ConnectMicApplyResponse response);

    void onShowingAnchorLoaded(ShowingAbchorResponse response);

    void onConnectMicResult(ResponseResult response);

    void onConnectMicCancel(ResponseResult response);
}
