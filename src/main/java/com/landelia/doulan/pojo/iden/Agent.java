/*
 * Serializable holder for one agent's user number, agent number and nickname strings.
 */
package com.landelia.doulan.pojo.iden;

import java.io.Serializable;

/*
 * 代理人
 */
public class Agent implements Serializable {
    public String userid; //  老铁号
    public String usernumber;// 代理人编号
    public String nickname;// 代理人昵称
}
