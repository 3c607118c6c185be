/*
 * Adds a per-level point table and a version_number to ResponseResult as its data payload.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class LevelPointResponse extends ResponseResult {

    public Data data;

    public class Data {

        /** 1-100 等级的积分值 */
        public int[] user_level_point ;

        /** 项目版本号 */
        public int version_number;

    }

}
