/*
 * Two String fields, certify_id and certify_url, with plain getters and setters and no checks on
 * either value.
 */
package com.landelia.doulan.bean;

public class Certify  {
    private String  certify_id;
    private String certify_url;

    public String getCertify_id() {
        return certify_id;
    }

    public String getCertify_url() {
        return certify_url;
    }

    public void setCertify_id(String certify_id) {
        this.certify_id = certify_id;
    }

    public void setCertify_url(String certify_url) {
        this.certify_url = certify_url;
    }
}
