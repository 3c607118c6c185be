/*
 * Event reporting whether a join or exit succeeded for a clan.
 */
package com.landelia.doulan.module.clan.detail;

import java.io.Serializable;

/**加入和退出的消息状态传递*/

public class JoinExitStatus implements Serializable{
    public String clanid;
    public boolean success;
}
