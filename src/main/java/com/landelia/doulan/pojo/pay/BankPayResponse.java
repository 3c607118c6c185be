/*
 * Serializable holder of four string fields from a bank payment reply.
 */
package com.landelia.doulan.pojo.pay;

import java.io.Serializable;

public class BankPayResponse implements Serializable {

    public String payurl;
    public String action;
    public String api_code;
    public String orderid;

}
