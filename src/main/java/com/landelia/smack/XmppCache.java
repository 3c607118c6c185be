/*
 * Keeps one process-wide holder of the private-chat connection and its Room database. get()
 * returns the holder after trying to connect. connect() builds a connection from the cached user's
 * id and token, registers a listener on every chat before logging in, and then joins the hall
 * room. Each incoming chat message goes through receive(), which turns it into a ChatTable row,
 * creates or updates the sender's Conversation row, inserts the message under that conversation
 * and posts events. getInstance() and connect() are synchronized, so a second caller waits and
 * then finds the login already done.
 */
package com.landelia.smack;

import android.app.Application;
import android.os.Looper;

import androidx.room.Room;

import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.config.ServerUrls;
import com.landelia.smack.config.XmppConstant;
import com.landelia.smack.db.XmppDataBase;
import com.landelia.smack.db.table.ChatTable;
import com.landelia.smack.db.table.Conversation;
import com.landelia.smack.event.FileReceiveEvent;
import com.landelia.smack.event.NewXmppMessageEvent;
import com.landelia.smack.extension.FileExtension;
import com.landelia.smack.extension.GiftExtension;
import com.landelia.smack.extension.LabaMessageExtension;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManager;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;

/**
 * The private chat's connection and database. The connection logs in to the chat host with the
 * cached user's id and token; every message received is stored (conversation and message rows)
 * and announced with NewXmppMessageEvent (and FileReceiveEvent for pictures and voices). The
 * connection also joins the loudspeaker hall's multi-user room (multiUserChat; null until joined).
 */
public class XmppCache {

    /**
     * Created once by getInstance and kept for the life of the process; the first Application
     * passed in is the one kept.
     */
    private static XmppCache instance;

    private final Application application;

    /**
     * Set only after a successful login and reset to null when connecting fails; connect() checks
     * it to skip a second login.
     */
    public XMPPTCPConnection connection;

    public MultiUserChat multiUserChat;

    public final XmppDataBase dataBase;

    private XmppCache(Application application) {
        this.application = application;
        // Building does not open the database file; Room opens it on first access.
        dataBase = Room.databaseBuilder(application, XmppDataBase.class, XmppConstant.DBNAME).build();
    }

    /**
     * Lazy singleton; calls after the first ignore their argument.
     */
    public static synchronized XmppCache getInstance(Application application) {
        if (instance == null) {
            instance = new XmppCache(application);
        }
        return instance;
    }

    /**
     * The cache with a logged in connection when the user is logged in; connects on first use.
     * On the main thread the connection is made on a worker thread, waiting up to five seconds.
     */
    public static XmppCache get(Application application) {
        final XmppCache cache = getInstance(application);
        // Off the main thread, connect() runs inline and can block for the whole network login.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            cache.connect();
            return cache;
        }
        // On the main thread the login runs on a new thread and join waits at most 5000 ms. If the
        // login has not finished by then, the cache comes back with connection possibly still null
        // while the worker carries on.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                cache.connect();
            }
        });
        worker.start();
        try {
            worker.join(5000);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; the cache is returned either way.
            Thread.currentThread().interrupt();
        }
        return cache;
    }

    private synchronized void connect() {
        // An authenticated connection is reused, while a dropped one falls through and a new
        // connection replaces it.
        if (connection != null && connection.isAuthenticated()) {
            return;
        }
        User cached = UserCache.getInstance().getCache();
        User.UserInfo user = cached == null ? null : cached.user_info;
        // Without a logged-in user nothing is attempted and connection keeps whatever it held.
        if (user == null || user.userid == null || user.token == null) {
            return;
        }
        try {
            // The user id and token are the login credentials; the chat host is used as both
            // service name and host, on the configured port, with resource "app".
            XMPPTCPConnectionConfiguration config = XMPPTCPConnectionConfiguration.builder()
                    .setUsernameAndPassword(user.userid, user.token)
                    .setServiceName(ApiUrls.imHost)
                    .setHost(ApiUrls.imHost)
                    .setPort(ServerUrls.imPort)
                    .setResource("app")
                    .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled)
                    .build();
            XMPPTCPConnection c = new XMPPTCPConnection(config);
            // Listening before the login: messages waiting on the server arrive as soon as it ends.
            ChatManager.getInstanceFor(c).addChatListener(new ChatManagerListener() {
                @Override
                public void chatCreated(Chat chat, boolean createdLocally) {
                    chat.addMessageListener(new ChatMessageListener() {
                        @Override
                        public void processMessage(Chat chat, Message message) {
                            receive(message);
                        }
                    });
                }
            });
            c.connect();
            try {
                // A failed login disconnects the socket before the error reaches the outer catch,
                // so no half-open connection is kept.
                c.login();
            } catch (Exception e) {
                c.disconnect();
                throw e;
            }
            // The field is assigned only after login, so this path never publishes an
            // unauthenticated new connection.
            connection = c;
            try {
                // The hall room's address is "laba@conference." plus the chat host, joined with
                // the user id as nickname. If joining fails the error is only logged: private chat
                // stays connected and multiUserChat keeps its earlier value.
                MultiUserChat hall = MultiUserChatManager.getInstanceFor(c).getMultiUserChat("laba@conference." + ApiUrls.imHost);
                hall.join(user.userid);
                multiUserChat = hall;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building, connecting or logging in leaves connection null, so the
            // next call tries again.
            connection = null;
        }
    }

    /**
     * Stores a received message and its conversation, then announces it.
     */
    private void receive(Message message) {
        // Error messages and messages with no sender are dropped, writing no row and posting no
        // event.
        if (message.getType() == Message.Type.error || message.getFrom() == null) {
            return;
        }
        // The sender's bare id is the part before "@"; for example "1001@host/app" gives "1001".
        String remoteid = message.getFrom().replaceAll("@.*", "");
        ChatTable chat = new ChatTable();
        chat.remoteid = remoteid;
        chat.time = System.currentTimeMillis();
        // Received messages count as delivered; issend stays false, so getNewer picks them up.
        chat.success = true;
        chat.text = message.getBody();
        chat.type = XmppConstant.MESSAGE_TYPE_TXT;
        // Extensions are looked up by element name together with the "doulan:" namespace that
        // SimpleExtension writes.
        DefaultExtensionElement laba = message.getExtension(LabaMessageExtension.ELEMENT, "doulan:" + LabaMessageExtension.ELEMENT);
        if (laba != null) {
            chat.remotename = laba.getValue("nickname");
        }
        DefaultExtensionElement file = message.getExtension(FileExtension.ELEMENT, "doulan:" + FileExtension.ELEMENT);
        if (file != null) {
            chat.file = file.getValue("url");
            // A file message takes its type from the extension, or the picture type when that
            // value is missing or not a number; the voice length falls back to 0.
            chat.type = parseInt(file.getValue("type"), XmppConstant.MESSAGE_TYPE_PIC);
            chat.interval = parseInt(file.getValue("interval"), 0);
        }
        DefaultExtensionElement gift = message.getExtension(GiftExtension.ELEMENT, "doulan:" + GiftExtension.ELEMENT);
        // The gift block is read last, so a gift type wins over a file type in the same message.
        if (gift != null) {
            chat.type = XmppConstant.MESSAGE_TYPE_GIFT;
            chat.giftid = gift.getValue("id");
            chat.giftname = gift.getValue("name");
            chat.giftpic = gift.getValue("pic");
            chat.giftcount = gift.getValue("count");
        }
        // There is one conversation row per remote id: it is either found here or created with id
        // 0 until it is inserted.
        Conversation conversation = dataBase.getConversationDao().findByRemoteId(remoteid);
        if (conversation == null) {
            conversation = new Conversation();
            conversation.remoteid = remoteid;
        }
        // A message without a nickname keeps the name already stored.
        if (chat.remotename != null) {
            conversation.remotename = chat.remotename;
        }
        // Each received message adds one to the unread count; nothing in this method lowers it.
        conversation.unreadcount++;
        conversation.time = chat.time;
        conversation.type = chat.type;
        conversation.text = chat.text;
        conversation.file = chat.file;
        conversation.giftid = chat.giftid;
        conversation.giftname = chat.giftname;
        conversation.giftpic = chat.giftpic;
        conversation.giftcount = chat.giftcount;
        // An id of 0 means the row is new; insert returns the generated id, which the message row
        // needs next.
        if (conversation.id == 0) {
            conversation.id = dataBase.getConversationDao().insert(conversation);
        } else {
            dataBase.getConversationDao().update(conversation);
        }
        // The message takes the conversation's name, so a message without its own nickname still
        // shows the last known one.
        chat.remotename = conversation.remotename;
        // This is set only after the conversation is stored, so the foreign key on conversation_id
        // points to an existing row.
        chat.conversation_id = conversation.id;
        chat.id = dataBase.getChatDao().insert(chat);
        // Events are posted only after both rows are written, so subscribers that read the
        // database see the new message.
        EventBus.getDefault().post(new NewXmppMessageEvent(remoteid));
        if (file != null) {
            EventBus.getDefault().post(new FileReceiveEvent(remoteid));
        }
    }

    /**
     * Returns fallback for null, empty or non-numeric text; for example parseInt("abc", 0) gives
     * 0.
     */
    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }
}
