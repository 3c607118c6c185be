/*
 * Wraps AccountDao with argument checks and an upsert keyed on the userAccount column. saveData
 * looks up a row with the same userAccount and reuses its id to update it, or clears the id and
 * inserts a new row. Lookups by id and by userAccount and deletes by entity or by id complete it.
 * The QueryBuilder constructor argument is not stored; each query builds its own.
 */
package com.lornetec.live800lib.live800sdk.db.mudole;

import org.greenrobot.greendao.query.QueryBuilder;
import com.lornetec.live800lib.live800sdk.db.bean.Account;
import com.lornetec.live800lib.live800sdk.db.dao.AccountDao;
import com.lornetec.live800lib.live800sdk.db.dao.AccountDao;

public class AccountSQLModule extends IDB<Account> {
    private AccountDao accountDao;

    public AccountSQLModule(AccountDao accountDao, QueryBuilder<Account> queryBuilder) {
        this.accountDao = accountDao;
    }

    @Override
    public void deleteDataById(Account account) {
        if (account == null) {
            throw new RuntimeException("account is null");
        }
        // Only the entity's id is used; its other fields play no part in the delete.
        accountDao.deleteByKey(account.getId());
    }

    public void deleteDataById(Long accountId) {
        if (accountId == null) {
            throw new RuntimeException("accountId is null");
        }
        // Rejects 0 as well as negative ids, so only positive ids reach the DAO.
        if (accountId <= 0) {
            throw new RuntimeException("accountId less zero");
        }
        accountDao.deleteByKey(accountId);
    }

    @Override
    public Account queryDataById(long id) {
        if (id < 0) {
            throw new RuntimeException("id <0");
        }
        return accountDao.load(id);
    }


    public Account queryDataForUserAccount(String userAccount) {
        if (userAccount == null || userAccount.length() == 0) {
            throw new RuntimeException("userAccount");
        }
        QueryBuilder<Account> queryBuilder = accountDao.queryBuilder();
        queryBuilder.where(AccountDao.Properties.UserAccount.eq(userAccount));

        // Returns null when no account has this userAccount; greenDAO's unique throws if more than
        // one row matches.
        return queryBuilder.unique();
    }


    @Override
    public long saveData(Account account) {
        if (account == null) {
            throw new RuntimeException("account is null");
        }

        String userAccount = account.getUserAccount();
        if (userAccount == null || userAccount.length() == 0) {
            throw new RuntimeException("userAccount is null");
        }

        QueryBuilder<Account> queryBuilder = accountDao.queryBuilder();
        queryBuilder.where(AccountDao.Properties.UserAccount.eq(userAccount));

        Account stored = queryBuilder.unique();
        if (stored != null) {
            // Copying the stored id makes update overwrite that existing row, and the caller's
            // object leaves with that id set.
            account.setId(stored.getId());
            accountDao.update(account);


            return account.getId();
        } else {
            // Clearing any caller-supplied id lets SQLite assign a new one; insert returns that
            // new row id.
            account.setId(null);
            return accountDao.insert(account);
        }
    }

}
