/*
 * Plain record for one local account row: id and userAccount are stored through AccountDao, while
 * token lives only on the in-memory object.
 */
package com.lornetec.live800lib.live800sdk.db.bean;

/**
 * 本地账号：宿主传入的用户id（token 只在内存里，不入库）
 */
public class Account {
    private Long id;
    private String userAccount;
    /**
     * Transient, and AccountDao has no column for it, so an Account read from the database always
     * starts with a null token until setToken is called.
     */
    private transient String token;

    public Account() {
    }

    public Account(Long id, String userAccount) {
        this.id = id;
        this.userAccount = userAccount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
