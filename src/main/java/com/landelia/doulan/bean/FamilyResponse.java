/*
 * Carries a family's profile as the data payload of a ResponseResult: its name, avatar, id,
 * declaration and org type.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

/**
 * 家族信息
 */
public class FamilyResponse extends ResponseResult {

    public Data data;

    /**
     * Inner and not static, so Java serialization of it also writes the enclosing response.
     */
    public class Data  implements Serializable {

        /** 家族宣言 */
        public String introduction;

        /** 家族名称 */
        public String name;

        /** 家族头像 */
        public String o_avatar ;

        /** 家族ID */
        public String orgid ;

        /** 1:公会  2:经纪公司 */
        public String org_type;

    }

}
