/*
 * Event posted by BlackListManager once a removal succeeds, or at once for an unban.
 */
package com.landelia.doulan.module.userlist.black;

import java.io.Serializable;

/**
 * 移除拉黑
 */
public class BlackUserRemoveData implements Serializable {

    public int type;//0 后台解禁,1 房间黑名单移除,3 个人黑名单
    public String userid;
}
