/*
 * Response that carries a result string and a list of Agent entries in content.
 */
package com.landelia.doulan.pojo.iden;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

/**
 * 代理人列表
 */
public class AgentListResponse extends ResponseResult {
    public String result;
    public ArrayList<Agent> content;
}
