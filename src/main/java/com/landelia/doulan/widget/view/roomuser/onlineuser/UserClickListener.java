/*
 * Callback with empty default methods, so callers override only the events they need.
 */
package com.landelia.doulan.widget.view.roomuser.onlineuser;

public class UserClickListener{

    public void onClickKaiTong(){}
    public void onClickUser(String uid){}
    public void onClose(){}
    public void onHide(){}

    /**
     * 开守护点击
     */
    public void onClickKaiShouHu(){}
}
