/*
 * Singleton front door to the local database. It creates each per-entity module lazily from DAOs
 * of the session that SQLHelp provides and caches it. It also combines the modules for work across
 * tables: deleting a user's account, conversation and messages; finding the current user's account
 * and conversation from the user id in LIVChatData; and resolving an operator photo URL for a
 * message.
 */
package com.lornetec.live800lib.live800sdk.db.mudole;

import android.text.TextUtils;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.live800sdk.db.bean.Account;
import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.bean.Operator;
import com.lornetec.live800lib.live800sdk.db.dao.AccountDao;
import com.lornetec.live800lib.live800sdk.db.dao.ConversationDao;
import com.lornetec.live800lib.live800sdk.db.dao.MessageDao;
import com.lornetec.live800lib.live800sdk.db.dao.OperatorDao;
import com.lornetec.live800lib.live800sdk.db.dao.SettingDao;

import java.util.List;

public class SQLModule {
    /**
     * 单例
     */
    private static SQLModule mInstance;

    private OperatorSQLModule operatorSQLModule;

    private AccountSQLModule accountSQLModule;

    private SettingSQLModule settingSQLModule;

    private MessageSQLModule messageSQLModule;

    private ConversationSQLModule conversationSQLModule;

    /**
     * Initialised when the singleton is built, so the first SQLModule.getInstance also opens the
     * database through SQLHelp.
     */
    private SQLHelp sqlHelp = SQLHelp.getInstance();
    public void setSqlHelp(SQLHelp sqlHelp)
    {
        // Affects only modules not created yet; modules already cached keep the DAOs of the
        // previous session.
        this.sqlHelp = sqlHelp;
    }
    /**
     * 目的：加强单例封闭性
     * 使用私有权限，则其他的类无法访问这里的构造函数，就不能产生新的实例对象了
     */
    private SQLModule() {
    }

    /**
     * 获取单例
     */
    public static SQLModule getInstance() {
        if (mInstance == null) {
            synchronized (SQLModule.class) {
                if (mInstance == null) {
                    mInstance = new SQLModule();
                }
            }
        }
        return mInstance;
    }

    public AccountSQLModule getAccountSQLModule() {
        if (accountSQLModule == null) {
            // Created once and cached; the module does not keep the query builder argument.
            accountSQLModule = new AccountSQLModule(getAccountDao(), getAccountDao().queryBuilder());
        }
        return accountSQLModule;
    }

    public MessageSQLModule getMessageSQLModule() {
        if (messageSQLModule == null) {
            messageSQLModule = new MessageSQLModule(getMessageDao(), getMessageDao().queryBuilder());
        }
        return messageSQLModule;
    }

    public OperatorSQLModule getOperatorSQLModule() {
        if (operatorSQLModule == null) {
            operatorSQLModule = new OperatorSQLModule(getOperatorDao(), getOperatorDao().queryBuilder());
        }
        return operatorSQLModule;
    }

    public ConversationSQLModule getConversationSQLModule() {
        if (conversationSQLModule == null) {
            conversationSQLModule = new ConversationSQLModule(getConversationDao(), getConversationDao().queryBuilder());

        }
        return conversationSQLModule;
    }

    public SettingSQLModule getSettingSQLModule() {
        if (settingSQLModule == null) {
            settingSQLModule = new SettingSQLModule(getSettingDao(), getSettingDao().queryBuilder());
        }
        return settingSQLModule;
    }

    /**
     * 删除用户下的所有消息：根据userId
     */
    public void deleteMessageForUser(String userId) {
        // Rejects both null and empty user ids.
        if (userId == null || userId.length() == 0) {
            throw new IllegalArgumentException("userId is null");
        }

        // If no account matches the user id, nothing is deleted.
        Account accountForDB = getInstance().getAccountSQLModule().queryDataForUserAccount(userId);
        if (accountForDB != null)//如果查出账号，说明该账号下的消息没有被清空
        {
            deleteMessageForUser(accountForDB.getId().longValue());
        }
    }

    /**
     * 删除用户下的所有消息：根据accountid
     */
    private void deleteMessageForUser(long accountId) {
        // An account id of 0 is treated as no account and nothing is deleted.
        if (accountId == 0) {
            return;
        }
        // Deletes the account, then its conversation, then that conversation's messages; each
        // delete is its own statement with no surrounding transaction.
        SQLModule sqlModule = SQLModule.getInstance();

        //删除用户
        sqlModule.getAccountSQLModule().deleteDataById(accountId);

        //删除会话
        ConversationSQLModule conversationSQLModule = sqlModule.getConversationSQLModule();
        // Finds at most one conversation for the account; unique throws if the account has
        // several.
        Conversation conversation = conversationSQLModule.queryDataForAccount(accountId);
        Long conversationId = null;
        if (conversation != null) {
            conversationId = conversation.getId();
            // The conversation row is deleted before its messages are queried, which works because
            // the query uses conversationId saved just above.
            conversationSQLModule.deleteDataById(conversation);

            //删除消息
            MessageSQLModule messageSQLModule = sqlModule.getMessageSQLModule();
            // Messages are loaded and then deleted one at a time by their ids.
            List<Message> messages = messageSQLModule.queryDataForConversationId(conversationId);
            if (messages != null && messages.size() > 0) {
                for (int i = 0; i < messages.size(); i++) {
                    messageSQLModule.deleteDataById(messages.get(i));
                }
            }
        }
    }

    public Account getAccountForDB(String userId) {
        if (TextUtils.isEmpty(userId))
            throw new IllegalArgumentException("userId is empty.");

        Account account = SQLModule.getInstance().getAccountSQLModule().queryDataForUserAccount(userId);
        return account;
    }

    /**
     * Follows user id from LIVChatData to the account with that userAccount, then to the account's
     * conversation; returns null when no account exists, and throws if the user id is empty.
     */
    public Conversation getConversationForDB() {
        Conversation conversationForDB;

        LIVChatData chatData = LIVChatData.getInstance();
        String userId = chatData.getInfo().getUserId();
        Account accountForDB = getAccountForDB(userId);


        if (accountForDB == null) {
            return null;
        }
        // Despite the name, this is the account's row id, not the user id string.
        Long userId1 = accountForDB.getId();

        conversationForDB = SQLModule.getInstance().getConversationSQLModule().queryDataForAccount(userId1);


        return conversationForDB;
    }

    public Long getConversationID() {
        Conversation conversationForDB = getInstance().getConversationForDB();
        if (conversationForDB != null)
            return conversationForDB.getId();
        else
            return null;
    }

    public String getOperatorUrlForDB(Message message) {
        OperatorSQLModule operatorSQLModule = getInstance().getOperatorSQLModule();
        Long operatorId = message.getOperatorId();
        // A null id or -1 means the message has no operator, and an empty string is returned
        // rather than null.
        if (operatorId == null || operatorId == -1) {
            return "";
        }

        //得到头像URl
        Operator operator = operatorSQLModule.queryDataById(operatorId);
        if (operator != null) {
            return operator.getPhotoRemoteUrl();
        }
        return "";
    }


    /**
     * Each DAO getter reads the session from the current sqlHelp, so it follows any replacement
     * made through setSqlHelp.
     */
    private AccountDao getAccountDao() {
        return sqlHelp.getSession().getAccountDao();
    }

    private OperatorDao getOperatorDao() {
        return sqlHelp.getSession().getOperatorDao();
    }

    private ConversationDao getConversationDao() {
        return sqlHelp.getSession().getConversationDao();
    }

    private SettingDao getSettingDao() {
        return sqlHelp.getSession().getSettingDao();
    }

    private MessageDao getMessageDao() {
        return sqlHelp.getSession().getMessageDao();
    }

}
