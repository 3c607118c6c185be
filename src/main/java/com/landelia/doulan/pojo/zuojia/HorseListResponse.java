/*
 * Server response whose data is a list of HorseGroup entries, each holding its own HorseItem list,
 * as in the sample above.
 */
package com.landelia.doulan.pojo.zuojia;

import com.landelia.doulan.pojo.ResponseResult;

import java.util.ArrayList;

public class HorseListResponse extends ResponseResult {

    /**
     * msg : success
     * errorcode :
     * data : [{"id":"1","name":"系统推荐","type":"0","images":"/images/class/1.png","horses":[{"id":"10","filename":"mvp","typeid":"唯一","typename":"","uptime":1537518084,"type":"jinbi","price":"22","name":"名称","buy_type":"jinbi","images":"/images/i.png","aging":"1","aging_unit":"天","need_exp":"500","newpwd":""}]}]
     */

    public ArrayList<HorseGroup> data;


}
