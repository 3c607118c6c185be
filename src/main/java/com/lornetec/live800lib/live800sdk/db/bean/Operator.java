/*
 * Plain record for one operator row: a local id, the server-side id, and the avatar as both a
 * remote URL and a local file path. Message links to it through operatorId and loads it lazily
 * through OperatorDao.
 */
package com.lornetec.live800lib.live800sdk.db.bean;

/**
 * 客服：服务端id与头像（远程地址、本地缓存路径）
 */
public class Operator {
    /**
     * Local row key; Message.operatorId refers to this value, not to operatorServerId.
     */
    private Long id;
    private String photoRemoteUrl;
    private String photoLocalUrl;
    private String operatorServerId;

    public Operator() {
    }

    public Operator(Long id, String photoRemoteUrl, String photoLocalUrl, String operatorServerId) {
        this.id = id;
        this.photoRemoteUrl = photoRemoteUrl;
        this.photoLocalUrl = photoLocalUrl;
        this.operatorServerId = operatorServerId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhotoRemoteUrl() {
        return photoRemoteUrl;
    }

    public void setPhotoRemoteUrl(String photoRemoteUrl) {
        this.photoRemoteUrl = photoRemoteUrl;
    }

    public String getPhotoLocalUrl() {
        return photoLocalUrl;
    }

    public void setPhotoLocalUrl(String photoLocalUrl) {
        this.photoLocalUrl = photoLocalUrl;
    }

    public String getOperatorServerId() {
        return operatorServerId;
    }

    public void setOperatorServerId(String operatorServerId) {
        this.operatorServerId = operatorServerId;
    }
}
