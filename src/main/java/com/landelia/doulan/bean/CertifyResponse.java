/*
 * Response wrapper whose data carries one Certify through plain get and set accessors.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

public class CertifyResponse extends ResponseResult {

    private Certify data;

    public Certify getData() {
        return data;
    }

    public void setData(Certify data) {
        this.data = data;
    }
}
