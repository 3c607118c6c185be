/*
 * Gson model in which data wraps a single id string. getData() returns null when the reply has no
 * data object.
 */
package com.landelia.doulan.newpro.module.tab_one.pojo;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

/**
 * Result of a change request; data carries the id of the record the server made.
 */
public class ResponseResultChange extends ResponseResult {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        public String id;

        public String getId() {
            return id;
        }
    }
}
