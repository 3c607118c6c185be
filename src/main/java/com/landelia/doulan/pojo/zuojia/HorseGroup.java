/*
 * One group of HorseItem entries as returned by the server, with the group's id, name, type and
 * image path. The block comment gives a sample payload for the group. All fields, including the
 * numeric-looking id and type, are kept as strings.
 */
package com.landelia.doulan.pojo.zuojia;

import java.io.Serializable;
import java.util.ArrayList;

public class HorseGroup implements Serializable {

    /**
     * id : 1
     * name : 系统推荐
     * type : 0
     * images : /images/class/1.png
     * horses : [{"id":"10","filename":"mvp","typeid":"唯一","typename":"","uptime":1537518084,"type":"jinbi","price":"22","name":"名称","buy_type":"jinbi","images":"/images/i.png","aging":"1","aging_unit":"天","need_exp":"500","newpwd":""},{"id":"9","filename":"i","typeid":"","typename":"","uptime":1537518441,"type":"jinbi","price":"22","name":"名称","buy_type":"jinbi","images":"/images/i.png","aging":"1","aging_unit":"天","need_exp":"5000","newpwd":""},{"id":"11","filename":"隐身.mp4","typeid":"守护","typename":"","uptime":1537518435,"type":"jinbi","price":"222","name":"隐身","buy_type":"jinbi","images":"/images/2.png","aging":"5","aging_unit":"天","need_exp":"222","newpwd":""},{"id":"8","filename":"四个字","typeid":"","typename":"","uptime":1537518449,"type":"jinbi","price":"22","name":"四个字","buy_type":"jinbi","images":"/images/2.png","aging":"1","aging_unit":"天","need_exp":"15000","newpwd":""}]
     */

    public String id;
    public String name;
    public String type;
    public String images;
    /**
     * The group's entries, filled from the horses array of the payload and kept in the order of
     * that array.
     */
    public ArrayList<HorseItem> horses;



}
