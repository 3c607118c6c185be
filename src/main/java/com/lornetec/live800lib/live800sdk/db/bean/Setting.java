/*
 * Entity for the local settings row: a stored database version, an anonymous visitor id and the id
 * of the current account. With a DaoSession set through __setDaoSession, getAccount resolves
 * accountId into an Account through AccountDao and caches it until accountId changes.
 */
package com.lornetec.live800lib.live800sdk.db.bean;

import com.lornetec.live800lib.live800sdk.db.dao.AccountDao;
import com.lornetec.live800lib.live800sdk.db.dao.DaoSession;

/**
 * 本地设置：库版本、匿名访客id，以及当前账号
 */
public class Setting {
    private Long id;
    private Long db_version;
    private String anonymousVisitorId;
    private Long accountId;
    private Account account;
    /**
     * Key that the cached account was loaded for; null means nothing has been resolved yet.
     */
    private Long account__resolvedKey;
    private transient DaoSession daoSession;

    public Setting() {
    }

    public Setting(Long id, Long db_version, String anonymousVisitorId, Long accountId) {
        this.id = id;
        this.db_version = db_version;
        this.anonymousVisitorId = anonymousVisitorId;
        this.accountId = accountId;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDb_version() {
        return db_version;
    }

    public void setDb_version(Long db_version) {
        this.db_version = db_version;
    }

    public String getAnonymousVisitorId() {
        return anonymousVisitorId;
    }

    public void setAnonymousVisitorId(String anonymousVisitorId) {
        this.anonymousVisitorId = anonymousVisitorId;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    /** 按 accountId 取账号（懒加载，id 变化后重新加载） */
    public Account getAccount() {
        Long key = accountId;
        // A first call or a changed accountId needs a load; for example resolved key 2 with
        // accountId 7 reloads row 7.
        if (account__resolvedKey == null || !account__resolvedKey.equals(key)) {
            // Without a session the old cached account is returned and the resolved key stays
            // unchanged, so a later call made with a session still loads.
            if (daoSession == null) return account;
            AccountDao dao = daoSession.getAccountDao();
            // accountId is passed straight to load, including when it is null.
            Account accountNew = dao.load(key);
            synchronized (this) {
                account = accountNew;
                account__resolvedKey = key;
            }
        }
        return account;
    }

    public void setAccount(Account account) {
        synchronized (this) {
            this.account = account;
            // Deriving accountId from the object and marking it resolved makes the next getAccount
            // return this object without a load.
            accountId = account == null ? null : account.getId();
            account__resolvedKey = accountId;
        }
    }
}
