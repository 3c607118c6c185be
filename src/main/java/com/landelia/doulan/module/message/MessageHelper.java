/*
 * Reads and posts chat data and server notice lists. Chat history, newer messages and the
 * conversation list come from the XmppCache database, each on a fresh thread. System messages and
 * notices come from paged HTTP requests whose replies all pass through request. Every path ends in
 * one EventBus post per result type, so callers subscribe to the event types instead of waiting
 * for return values. Only deleteConversation runs on the caller's thread and returns its outcome
 * directly.
 */
package com.landelia.doulan.module.message;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.landelia.doulan.application.App;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.message.activity.AllConversationData;
import com.landelia.doulan.module.message.chat.UserChatData;
import com.landelia.doulan.module.message.chat.UserNewChatData;
import com.landelia.doulan.module.message.fragment.dynamictip.DynamicTipListData;
import com.landelia.doulan.pojo.message.NoticeItem;
import com.landelia.doulan.pojo.message.SysNewItem;
import com.landelia.doulan.util.HttpManager;
import com.landelia.smack.XmppCache;
import com.landelia.smack.db.table.ChatDao;
import com.landelia.smack.db.table.ChatTable;
import com.landelia.smack.db.table.Conversation;
import com.landelia.smack.db.table.ConversationDao;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.util.ListUtil;

/**
 * The messages: private chats stored by XmppCache (conversations, history and new messages, the
 * unread total) and, from the server, system messages and the follow / dynamic notices. Each
 * result is posted on the event bus; database work runs on a background thread.
 */
public class MessageHelper {

    private Application application;

    public MessageHelper(Application application) {
        this.application = application;
    }

    public ChatDao chatDao() {
        return XmppCache.getInstance(application).dataBase.getChatDao();
    }

    public ConversationDao conversationDao() {
        return XmppCache.getInstance(application).dataBase.getConversationDao();
    }

    /**
     * Next page to load, counted from the items already held (whole pages only).
     */
    public static int getNextPageNo(List<?> list, int pageNum) {
        // Divides by pageNum, so pageNum must be above zero whenever the list has items. Partial
        // pages are dropped: with 25 items and 10 per page this gives 2, so page 2, which holds
        // items 21 to 25, is requested again.
        return ListUtil.isEmpty(list) ? 0 : list.size() / pageNum;
    }

    /**
     * Up to pageNum messages with the remote user older than firstId (0: the latest ones).
     */
    public void loadHistory(final String remoteId, final long firstId, final int pageNum) {
        run(new Runnable() {
            @Override
            public void run() {
                UserChatData data = new UserChatData();
                // The DAO result is copied into a new ArrayList before posting, so subscribers get
                // a list of their own.
                data.list = new ArrayList<>(chatDao().getHistory(remoteId, firstId, pageNum));
                EventBus.getDefault().post(data);
            }
        });
    }

    public void loadNew(final String remoteId, final long lastId) {
        run(new Runnable() {
            @Override
            public void run() {
                UserNewChatData data = new UserNewChatData();
                // Posted as UserNewChatData, a type separate from history results, so a subscriber
                // can tell appended messages from an older page.
                data.list = new ArrayList<>(chatDao().getNewer(remoteId, lastId));
                EventBus.getDefault().post(data);
            }
        });
    }

    /**
     * Also connects the chat (when logged in) so that messages waiting on the server arrive.
     */
    public void loadConversations() {
        run(new Runnable() {
            @Override
            public void run() {
                XmppCache.get(application);
                // Runs after XmppCache.get on the same worker thread, so the list is read only
                // once that call has returned.
                postConversations(application);
            }
        });
    }

    /**
     * queryAllConversations and queryConversations are plain aliases of loadConversations.
     */
    public void queryAllConversations() {
        loadConversations();
    }

    public void queryConversations() {
        loadConversations();
    }

    /**
     * Deletes the conversation with its messages; runs on the calling thread.
     */
    public boolean deleteConversation(Conversation conversation) {
        // Any exception from the DAO is printed and reported as false instead of being thrown.
        try {
            conversationDao().delete(conversation);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * All conversations, the latest first. Nobody is recorded as a friend, so every conversation
     * is also in the strangers' list. Synchronized: a read made before a new message was stored must
     * not be posted after a later read that holds it (each reload replaces the shown list).
     */
    private static synchronized void postConversations(Application application) {
        // The static lock covers the read and both posts, so two concurrent loads post their
        // results in the order in which they read.
        ArrayList<Conversation> all = new ArrayList<>(XmppCache.getInstance(application).dataBase.getConversationDao().getAll());
        AllConversationData data = new AllConversationData();
        data.list = all;
        data.friendlist = new ArrayList<>();
        data.nofriendlist = all;
        TotalUnReadData unread = new TotalUnReadData();
        // Sums every conversation's unreadcount: counts of 2, 0 and 5 give 7. That total is posted
        // as TotalUnReadData and also stored as the strangers' unread count.
        for (Conversation c : all) {
            unread.unread += c.unreadcount;
        }
        data.nofriendunread = unread.unread;
        EventBus.getDefault().post(data);
        EventBus.getDefault().post(unread);
    }

    public static void queryTotalUnRead() {
        // The method is static, so it takes the Application from App rather than from a helper
        // instance.
        final Application application = App.getInstance();
        run(new Runnable() {
            @Override
            public void run() {
                TotalUnReadData unread = new TotalUnReadData();
                // Makes the same sum as postConversations but posts only the total, and does not
                // hold the lock that method holds.
                for (Conversation c : XmppCache.getInstance(application).dataBase.getConversationDao().getAll()) {
                    unread.unread += c.unreadcount;
                }
                EventBus.getDefault().post(unread);
            }
        });
    }

    public static void refreshUnRead() {
        queryTotalUnRead();
    }

    /**
     * The latest system message only.
     */
    public static void loadSysInfo() {
        // Page 0 with one item per page gives the newest system message. isOnlyLast is true, so
        // subscribers can tell this result from a paged load through loadList, which posts false.
        new MessageHelper(App.getInstance()).querySys(0, 1, true);
    }

    public static void querySysMsgList() {
        loadSysInfo();
    }

    public void loadList(int pageNo, int pageNum) {
        querySys(pageNo, pageNum, false);
    }

    private void querySys(int pageNo, int pageNum, final boolean onlyLast) {
        request("v2/sysmsg?", pageNo, pageNum, new TypeToken<ArrayList<SysNewItem>>() {
        }.getType(), new Result<SysNewItem>() {
            @Override
            public void onList(ArrayList<SysNewItem> list) {
                SysMsgListData data = new SysMsgListData();
                data.list = list;
                data.isOnlyLast = onlyLast;
                EventBus.getDefault().post(data);
            }
        });
    }

    public void queryDynamicTipList(int pageNo, int pageNum) {
        queryNotices("v2/notice/post?", DynamicTipListData.MODE_POST, pageNo, pageNum);
    }

    public void queryFollowTipList(int pageNo, int pageNum) {
        queryNotices("v2/notice/fav?", DynamicTipListData.MODE_FAV, pageNo, pageNum);
    }

    /**
     * Both notice kinds post DynamicTipListData, and listMode records which endpoint the list came
     * from.
     */
    private void queryNotices(String path, final int mode, int pageNo, int pageNum) {
        request(path, pageNo, pageNum, new TypeToken<ArrayList<NoticeItem>>() {
        }.getType(), new Result<NoticeItem>() {
            @Override
            public void onList(ArrayList<NoticeItem> list) {
                DynamicTipListData data = new DynamicTipListData();
                data.list = list;
                data.listMode = mode;
                EventBus.getDefault().post(data);
            }
        });
    }

    /**
     * A page from the server; the list is null when the request failed.
     */
    private <T> void request(String path, int pageNo, int pageNum, final Type type, final Result<T> result) {
        // The page number and page size go to the server as decimal strings.
        HttpManager.ActionParams params = new HttpManager.ActionParams();
        params.add("page", String.valueOf(pageNo));
        params.add("num", String.valueOf(pageNum));
        HttpManager.getInstance(application).post(ApiUrls.webBaseUrl + path, params, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String json) {
                super.onHttpSuccess(callMessage, json);
                ArrayList<T> list = null;
                try {
                    JsonObject object = new Gson().fromJson(json, JsonObject.class);
                    // The list is parsed only when api_code is "200"; any other code leaves it
                    // null without calling handleErrorResponse.
                    if ("200".equals(object.get("api_code").getAsString())) {
                        list = new Gson().fromJson(object.get("data"), type);
                    }
                } catch (Exception e) {
                    // A body that is not JSON, or that lacks api_code, throws before list is
                    // assigned, so it stays null after handleErrorResponse runs.
                    HttpManager.getInstance(application).handleErrorResponse(callMessage, json);
                }
                // Every success callback reaches this line, so each request ends in exactly one
                // onList, with a null list for any failure.
                result.onList(list);
            }

            @Override
            public void onException(CallMessage callMessage, Throwable t) {
                super.onException(callMessage, t);
                result.onList(null);
            }
        });
    }

    /**
     * Lets request stay generic, since each caller wraps the parsed list in its own event type.
     */
    private interface Result<T> {
        void onList(ArrayList<T> list);
    }

    private static void run(Runnable task) {
        // Each task gets a new, unpooled thread, so two calls can run at the same time, and their
        // EventBus posts come from those threads.
        new Thread(task).start();
    }
}
