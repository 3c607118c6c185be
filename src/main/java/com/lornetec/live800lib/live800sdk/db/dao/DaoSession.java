/*
 * Holds one DAO per table for a single session. The constructor copies each DAO's config from the
 * map DaoMaster built, gives the copy an identity scope of the requested type, builds the DAO on
 * that copy and registers it under its entity class. Message and Setting reach getConversationDao,
 * getOperatorDao and getAccountDao through the session handed to their __setDaoSession for lazy
 * loading. clear empties all five identity scopes, so later loads build fresh objects from the
 * database.
 */
package com.lornetec.live800lib.live800sdk.db.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lornetec.live800lib.live800sdk.db.bean.Account;
import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.bean.Operator;
import com.lornetec.live800lib.live800sdk.db.bean.Setting;

import java.util.Map;

/**
 * 一次数据库会话，持有各表的 DAO
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountDaoConfig;
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig operatorDaoConfig;
    private final DaoConfig settingDaoConfig;

    private final AccountDao accountDao;
    private final ConversationDao conversationDao;
    private final MessageDao messageDao;
    private final OperatorDao operatorDao;
    private final SettingDao settingDao;

    /**
     * The configs are made before the DAOs because each DAO is constructed on its own copy.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        accountDaoConfig = config(daoConfigMap, AccountDao.class, type);
        conversationDaoConfig = config(daoConfigMap, ConversationDao.class, type);
        messageDaoConfig = config(daoConfigMap, MessageDao.class, type);
        operatorDaoConfig = config(daoConfigMap, OperatorDao.class, type);
        settingDaoConfig = config(daoConfigMap, SettingDao.class, type);
        accountDao = new AccountDao(accountDaoConfig, this);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        operatorDao = new OperatorDao(operatorDaoConfig, this);
        settingDao = new SettingDao(settingDaoConfig, this);
        registerDao(Account.class, accountDao);
        registerDao(Conversation.class, conversationDao);
        registerDao(Message.class, messageDao);
        registerDao(Operator.class, operatorDao);
        registerDao(Setting.class, settingDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map, Class<? extends AbstractDao<?, ?>> dao, IdentityScopeType type) {
        // Cloning keeps identity scopes separate per session while the map entry stays shared with
        // DaoMaster; a DAO class missing from the map makes get return null and this line throw
        // NullPointerException.
        DaoConfig config = map.get(dao).clone();
        config.initIdentityScope(type);
        return config;
    }

    /**
     * After clearing, loading an already-seen key builds a new object instead of returning the
     * cached one; objects handed out earlier keep their own state.
     */
    public void clear() {
        accountDaoConfig.clearIdentityScope();
        conversationDaoConfig.clearIdentityScope();
        messageDaoConfig.clearIdentityScope();
        operatorDaoConfig.clearIdentityScope();
        settingDaoConfig.clearIdentityScope();
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public OperatorDao getOperatorDao() {
        return operatorDao;
    }

    public SettingDao getSettingDao() {
        return settingDao;
    }
}
