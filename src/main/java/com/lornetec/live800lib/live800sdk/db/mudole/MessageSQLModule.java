/*
 * Wraps MessageDao with argument checks, backward paging and a save that chooses between insert
 * and update. Paging returns up to count messages of one conversation with ids below a given id,
 * in ascending id order, so passing the smallest id already shown fetches the page before it.
 * saveData inserts when the message has no id, updates when a row with that id exists, and
 * otherwise inserts under a new id.
 */
package com.lornetec.live800lib.live800sdk.db.mudole;

import org.greenrobot.greendao.query.QueryBuilder;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.dao.MessageDao;
import com.lornetec.live800lib.live800sdk.db.dao.MessageDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageSQLModule extends IDB<Message> {
    private MessageDao messageDao;

    public MessageSQLModule(MessageDao messageDao, QueryBuilder<Message> queryBuilder) {
        this.messageDao = messageDao;
    }

    @Override
    public void deleteDataById(Message message) {
        if (message == null) {
            throw new RuntimeException("message is null");
        }
        messageDao.deleteByKey(message.getId());
    }

    public void deleteDataById(Long id) {
        // Null and negative ids are rejected; 0 is passed through.
        if (id == null || id < 0) {
            throw new RuntimeException("id<0||id==null");
        }
        messageDao.deleteByKey(id);
    }

    /**
     * 分页查询，查询的条数是count，以id为条件查询，id一般是当前查询结果集中id最小的数据
     */
    public List<Message> query20MessagesById(long id, Long conversationId, int count) {
        // The page size comes from count alone, not from the number in the method name.
        if (count < 1) {
            throw new RuntimeException("pageCount < 1");
        }

        if (conversationId == null || conversationId < 0) {
            throw new RuntimeException("conversationId is null");
        }

        QueryBuilder<Message> queryBuilder = messageDao.queryBuilder();
        // A negative id means the first page: no upper bound, so the newest messages of the
        // conversation are returned.
        if (id < 0) {
            queryBuilder.where(MessageDao.Properties.ConversationId.eq(conversationId));
        } else {
            // Id.lt is applied as the bound, so each page continues from the smallest id of the
            // previous one.
            queryBuilder.where(MessageDao.Properties.ConversationId.eq(conversationId), MessageDao.Properties.Id.lt(id));
        }


        // Newest first, then cut to count. Example: ids 1 to 50 in the conversation, id 31, count
        // 20 gives 30 down to 11.
        List<Message> messagesList = queryBuilder.orderDesc(MessageDao.Properties.Id).limit(count).list();

        if (messagesList == null) {
            return new ArrayList<>();
        }
        // Flipped to ascending, so the example returns 11 to 30, and 11 is the id to pass for the
        // next, older page.
        Collections.reverse(messagesList);
        return messagesList;
    }


    @Override
    public Message queryDataById(long id) {
        if (id < 0) {
            throw new RuntimeException("id<0");
        }


        return messageDao.load(id);
    }

    public List<Message> queryDataForConversationId(Long conversationId) {
        if (conversationId == null || conversationId < 0) {
            throw new RuntimeException("conversationId is null");
        }

        QueryBuilder<Message> queryBuilder = messageDao.queryBuilder();

        queryBuilder.where(MessageDao.Properties.ConversationId.eq(conversationId));

        // No ordering is applied, so rows come back in the order SQLite returns them.
        return queryBuilder.list();
    }

    @Override
    public long saveData(Message message) {
        if (message == null) {
            throw new RuntimeException("message is null");
        }

        Long id = message.getId();

        // A message without an id is always inserted, and the new row id is returned.
        if (id == null) {
            return messageDao.insert(message);
        }
        if (id < 0) {
            throw new RuntimeException("message id less zero");
        }

        // Checks whether the given id is really in the table before deciding to update.
        QueryBuilder<Message> queryBuilder = messageDao.queryBuilder();
        queryBuilder.where(MessageDao.Properties.Id.eq(id));

        if (queryBuilder.unique() != null) {
            messageDao.update(message);
            return id;
        } else {
            // An id that is not in the table is discarded and a new one assigned, so the returned
            // id can differ from the id the message carried.
            message.setId(null);

            return messageDao.insert(message);
        }
    }

}
