/*
 * Response whose Data wraps a SettingConfig holding three open_* flags as strings and a second
 * value.
 */
package com.landelia.doulan.newpro.module.live.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class PKSettingConfigResponse extends ResponseResult {

    public Data data;

    public static class Data implements Serializable {

        public SettingConfig list;

        public static class SettingConfig implements Serializable{
            public String open_all_pk;
            public String open_friend_pk;
            public String open_both_friend_pk;
            /**
             * Defaults to the text "300", kept whenever nothing assigns a different value.
             */
            public String second = "300";
        }


    }
}
