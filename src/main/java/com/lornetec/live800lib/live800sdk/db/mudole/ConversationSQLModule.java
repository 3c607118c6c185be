/*
 * Wraps ConversationDao with argument checks and an upsert keyed on the pair accountId and
 * targetId. When a conversation with both values exists, saveData reuses its id and updates it;
 * otherwise it clears the id and inserts. Lookups by id and by accountId and a delete by entity id
 * complete it. The constructor is package-private, and its QueryBuilder argument is not stored.
 */
package com.lornetec.live800lib.live800sdk.db.mudole;

import org.greenrobot.greendao.query.QueryBuilder;
import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.dao.ConversationDao;
import com.lornetec.live800lib.live800sdk.db.dao.ConversationDao;

public class ConversationSQLModule extends IDB<Conversation> {
    private ConversationDao conversationDao;

    ConversationSQLModule(ConversationDao conversationDao, QueryBuilder<Conversation> queryBuilder) {
        this.conversationDao = conversationDao;
    }

    @Override
    public void deleteDataById(Conversation conversation) {
        if (conversation == null) {
            throw new RuntimeException("conversation is null");
        }

        // Only the entity's id is used for the delete.
        conversationDao.deleteByKey(conversation.getId());
    }


    @Override
    public Conversation queryDataById(long id) {
        if (id < 0) {
            throw new RuntimeException("id less zero");
        }

        return conversationDao.load(id);
    }


    public Conversation queryDataForAccount(Long accountId) {
        // Null and negative ids are rejected; 0 passes and is queried as is.
        if (accountId == null || accountId < 0) {
            throw new RuntimeException("id less zero");
        }

        QueryBuilder<Conversation> queryBuilder = conversationDao.queryBuilder();
        queryBuilder.where(ConversationDao.Properties.AccountId.eq(accountId));


        // Expects at most one conversation per account; greenDAO's unique throws if the account
        // has several, for example with different targetIds.
        return queryBuilder.unique();
    }


    @Override
    public long saveData(Conversation conversation) {
        if (conversation == null) {
            throw new RuntimeException("conversation is null");
        }

        QueryBuilder<Conversation> queryBuilder = conversationDao.queryBuilder();

        // Both conditions must match, so the same account with a different targetId counts as a
        // different conversation and is inserted as a new row.
        queryBuilder.where(queryBuilder.and(ConversationDao.Properties.AccountId.eq(conversation.getAccountId()),
                ConversationDao.Properties.TargetId.eq(conversation.getTargetId())));

        Conversation stored = queryBuilder.unique();
        if (stored != null) {
            // The stored id is copied so the update replaces the matched row rather than using
            // whatever id the caller set.
            conversation.setId(stored.getId());
            conversationDao.update(conversation);
            return conversation.getId();
        } else {

            // Any caller-supplied id is dropped so the insert gets a new row id, which is
            // returned.
            conversation.setId(null);
            return conversationDao.insert(conversation);
        }
    }
}
