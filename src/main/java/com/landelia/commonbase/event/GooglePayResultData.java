/*
 * Serializable holder for the fields of one purchase result, all kept as plain strings.
 */
package com.landelia.commonbase.event;

import java.io.Serializable;

public class GooglePayResultData implements Serializable {

    public String orderId;
    public String purchaseToken;
    public String skuId;
    public String signatureData;
    public String purchaseTime;
}
