package com.landelia.doulan.module.message.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.cache.message.MessageCache;
import com.landelia.doulan.module.message.activity.DeleteConversationReq;
import com.landelia.doulan.pojo.message.SysNewItem;
import com.landelia.doulan.util.ImageLoader;
import com.landelia.smack.db.table.Conversation;

import java.util.ArrayList;

import lib.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表
 */
public class MessageAdapter extends BaseAdapter<ListHolder, Conversation> {
    /**
     * These values are returned from getItemViewType and must stay distinct, because RecyclerView
     * keys its view pool on them.
     */
    public static final int TYPE_SYS = 1;
    public static final int TYPE_COLLECT = 2;
    public static final int TYPE_NORMAL = 3;
    /**
     * 正常模式
     */
    public static final int MODE_NORMAL = 0;
    /**
     * 房间模式
     */
    public static final int MODE_ROOM = 1;
    /**
     * 当前的模式, 默认为正常模式
     */
    private int mMode = MODE_NORMAL;
    private MessageCache messageCache;

    /**
     * 点击子条目时用于跳转
     */
    private Activity mActivity;
    /**
     * 系统消息
     */
    private SysNewItem mSysItem;

    public MessageAdapter(Context context, ArrayList<Conversation> arrayList) {
        super(context, arrayList);
    }

    public void setMode(int mode){
        this.mMode = mode;
    }

    /**
     * item_type 1 maps to the system row, 2 to the collected row, and anything else to a normal
     * conversation. afterBindViewHolder repeats the same split, so the two must agree or a holder
     * is bound to the wrong layout.
     */
    @Override
    public int getItemViewType(int position) {
        Conversation conversation = getItem(position);
        if(conversation.item_type==1){
            return TYPE_SYS;
        }else if(conversation.item_type==2){
            return TYPE_COLLECT;
        }else{
            return TYPE_NORMAL;
        }
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if(viewType==TYPE_SYS){
            return LayoutInflater.from(getContext()).inflate(R.layout.item_messge_sys, parent, false);
        }else if(viewType==TYPE_COLLECT){
            return LayoutInflater.from(getContext()).inflate(R.layout.item_messge_collect, parent, false);
        }else{
            return LayoutInflater.from(getContext()).inflate(R.layout.item_messge_conversation, parent, false);
        }
    }

    @Override
    protected ListHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new ListHolder(itemView);
    }

    @Override
    protected void afterBindViewHolder(ListHolder holder, int position) {
        Conversation conversation = getItem(position);
        if(conversation.item_type==1){
            showSys(holder);
        }else if(conversation.item_type==2){
            showCollect(holder,position,conversation);
        }else{
            showConversation(holder, position, conversation);
        }
    }

    public void setActivity(Activity mActivity){
        this.mActivity = mActivity;
    }

    /**
     * Both values may be null. showSys then hides the unread dot and blanks the text.
     */
    public void setSysItemInfo(SysNewItem item, MessageCache cache) {
        mSysItem = item;
        messageCache = cache;
    }

    private void showSys(ListHolder holder){
        if(messageCache==null){
            holder.tv_unread.setVisibility(View.INVISIBLE);
        }else{
            if(!messageCache.lastsysisread){
                holder.tv_unread.setVisibility(View.VISIBLE);
            }else{
                holder.tv_unread.setVisibility(View.INVISIBLE);
            }
        }
        holder.tv_title.setText(getContext().getResources().getString(R.string.message_sysitem_title));
        if(mSysItem==null){
            holder.tv_content.setText("");
            holder.tv_time.setText("");
        }else{
            holder.tv_content.setText(mSysItem.title);
            holder.tv_time.setText(mSysItem.getStrdate());
        }
        // A null conversation marks the system row, which ConversationClickListener routes to the
        // system list.
        holder.itemView.setOnClickListener(new ConversationClickListener(null));
    }

    private DeleteConversationReq deleteCommentReq;

    private void showConversation(ListHolder holder, int position, Conversation conversation) {
        ImageLoader.loadImage(getContext(), holder.iv_avatar, conversation.remoteavatar);
        holder.tv_nick.setText(conversation.remotename);
        holder.tv_content.setText(conversation.text);
        holder.tv_time.setText(TimeUtil.format(conversation.time,"MM-dd HH时"));

        // A count of zero or less hides the badge.
        if (conversation.unreadcount <= 0) {
            holder.tv_unread.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_unread.setVisibility(View.VISIBLE);
            holder.tv_unread.setText(String.valueOf(conversation.unreadcount));
        }

        holder.itemView.setOnClickListener(new ConversationClickListener(conversation));
        holder.itemView.setOnLongClickListener(new ConversationLongClickListener(conversation));
    }

    private void showCollect(ListHolder holder, int position, Conversation conversation){
        holder.tv_title.setText(conversation.title);
        holder.tv_content.setText(conversation.content);
        if (conversation.unreadcount <= 0) {
            holder.tv_unread.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_unread.setVisibility(View.VISIBLE);
            holder.tv_unread.setText(String.valueOf(conversation.unreadcount));
        }

        holder.itemView.setOnClickListener(new ConversationClickListener(conversation));
        holder.itemView.setOnLongClickListener(new ConversationLongClickListener(conversation));
    }

    private class ConversationLongClickListener implements View.OnLongClickListener{

        private Conversation conversation;
        public ConversationLongClickListener(Conversation conversation) {
            super();
            this.conversation = conversation;
        }

        @Override
        public boolean onLongClick(View v) {
            if (conversation != null) {
                deleteConversation(conversation);
                return true;
            }
            return false;
        }
        
    }

    private class ConversationClickListener implements View.OnClickListener {
        private Conversation conversation;

        public ConversationClickListener(Conversation conversation) {
            super();
            this.conversation = conversation;
        }

        @Override
        public void onClick(View v) {
            // This assumes setSysItemInfo was called with a cache; a null cache throws after
            // navigation has started. The read flag is persisted so the dot stays hidden on the
            // next bind.
            if (conversation == null) {
                ActivityRouter.build("SYSLISTACTIVITY").navigate(mActivity, null);
                messageCache.lastsysisread = true;
                MessageCache.saveCache(App.getInstance(), messageCache);//写入缓存
                return;
            }
            if(conversation.item_type == 2){
                if(mMode==MODE_NORMAL){
                    ActivityRouter.build("NOFRIENDMSGACTIVITY").navigate(mActivity, null);
                }else{
                    ActivityRouter.build("ROOMNOFRIENDMSGACTIVITY").navigate(mActivity, null);
                }
            }else{
                Intent intent = new Intent();
                intent.putExtra("USERID", conversation.remoteid);
                intent.putExtra("NICKNAME", conversation.remotename);
                // Room mode opens the room variants of the chat screens.
                if(mMode==MODE_NORMAL){
                    ActivityRouter.build("CHATACTIVITY").navigate(mActivity, intent);
                }else{
                    ActivityRouter.build("ROOMCHATACTIVITY").navigate(mActivity, intent);
                }
            }

        }

    }

    private void deleteConversation(Conversation conversation) {

        // One request object is reused, so a subscriber must read the conversation before the next
        // long press replaces it.
        if(deleteCommentReq==null){
            deleteCommentReq = new DeleteConversationReq();
        }
        deleteCommentReq.conversation = conversation;
        EventBus.getDefault().post(deleteCommentReq);
    }
}
