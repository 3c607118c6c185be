/*
 * Holds a ResponseResult plus a Data object with a no_live string, one List entry and one TimeInfo
 * entry, all made of plain public string fields. Inside this class the nested class named List
 * hides java.util.List, so Data.list is a single record, not a collection.
 */
package com.landelia.doulan.newpro.module.guild.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class MyGuildResponse extends ResponseResult {
    public Data data;

    public class Data implements Serializable {
        public String no_live;
        public List list;
        public TimeInfo time_info;
    }

    public class List implements Serializable {
        public String agent_name;
        public String s_orgid;
        public String company_name;
        public String profit_ratio;
        public String service_type;
        public String createtime;
        public String expire_time;
        public String show_create;
        public String contract_name;
        public String contract_mobile;
    }

    public class TimeInfo implements Serializable {
        public String type;
        public String msg;
    }
}
