/*
 * Listener for three events: a boolean mic state change, an incoming ConnectMicApply and a
 * ShowingAnchor update, none of them annotated for nullability.
 */
package com.landelia.doulan.callback;

import com.landelia.doulan.bean.ConnectMicApply;
import com.landelia.doulan.bean.ShowingAnchor;

public interface ConnectMicCallback {
    void onMicStateChanged(boolean state);

    void onConnectMicApply(ConnectMicApply connectMicApply);

    void onAnchorShowing(ShowingAnchor showingAnchor);
}
