/*
 * Binds MessageData rows into item_message views for a RecyclerView list and routes each row's
 * click. The type string "1" to "4" decides both the icon with the official tag's visibility and
 * what a click opens. The constructor reads the cached User once and builds an ActionStatHelper
 * from the hosting Activity's Application, so the Context passed in must be an Activity. Clicks on
 * type "2" rows call back through an OnActionListener, which must be given with setListener before
 * such a row is tapped.
 */
package com.landelia.doulan.module.message.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.message.activity.MessageData;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.activity.PersonalListActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_three.helper.ActionStatHelper;

import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

/**
 * 消息适配器
 */

public class DouLanMessageAdapter extends BaseAdapter<DouLanMessageAdapter.MessageItemHolder, MessageData> {
    Context context;
    User currentUser;
    ActionStatHelper helper;
    /**
     * currentUser is captured once here, so a login or logout after construction is not seen when
     * type "3" rows are clicked.
     */
    public DouLanMessageAdapter(android.content.Context context, java.util.ArrayList arrayList) {
        super(context, arrayList);
        this.context = context;
        currentUser = UserCache.getInstance().getCache();
        helper = new ActionStatHelper(((Activity)getContext()).getApplication());
    }

    @Override
    protected MessageItemHolder createViewHolder(ViewGroup viewGroup, View itemView, int viewType) {
        return new MessageItemHolder(itemView);
    }

    @Override
    public View createItemView(ViewGroup viewGroup, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_message,viewGroup,false);
    }

    /**
     * The title, tag, time, content and num views are null-checked because a layout variant may
     * lack them; icon is used without a check in the type branch below.
     */
    @Override
    protected void afterBindViewHolder(MessageItemHolder messageItemHolder, int i) {
        MessageData messageData = getItem(i);
        // On a null item the holder keeps whatever a previous binding left in its views.
        if(messageData==null){
            return;
        }
        if(messageItemHolder.title!=null){
            messageItemHolder.title.setText(messageData.title);
        }

        if(messageItemHolder.tag!=null){
            // The official drawable is set on every binding, and the type branch below then
            // decides whether it is shown.
            messageItemHolder.tag.setImageResource(R.drawable.tag_official);
        }
        if(messageItemHolder.time!=null){
            messageItemHolder.time.setText(messageData.time);
        }
        if(messageItemHolder.content!=null){
            messageItemHolder.content.setText(messageData.content);
        }

        if(messageItemHolder.num!=null){
            // The badge shows only for a non-empty count other than the exact string "0". For
            // example, "3" shows it, while "0" or "" hides it. The text is set either way.
            if(!TextUtils.isEmpty(messageData.num)&&!messageData.num.equals("0")){
                messageItemHolder.num.setVisibility(View.VISIBLE);
            }else{
                messageItemHolder.num.setVisibility(View.GONE);
            }
            messageItemHolder.num.setText(messageData.num);
        }
        // For a type outside "1" to "4", icon and tag visibility keep their values from the
        // holder's previous binding.
        if(messageData.type.equals("1")){
            messageItemHolder.icon.setImageResource(R.drawable.message_msg);
            messageItemHolder.tag.setVisibility(View.GONE);
        }else if(messageData.type.equals("2")){
            messageItemHolder.icon.setImageResource(R.drawable.message_dynamic);
            messageItemHolder.tag.setVisibility(View.GONE);
        }else if(messageData.type.equals("3")){
            messageItemHolder.icon.setImageResource(R.drawable.message_fans);
            messageItemHolder.tag.setVisibility(View.GONE);
        }else if(messageData.type.equals("4")){
            messageItemHolder.icon.setImageResource(R.drawable.message_icon);
            messageItemHolder.tag.setVisibility(View.VISIBLE);
        }

        // A new listener is made on each bind and holds the item at position i, so a click acts on
        // the data as of the last bind.
        messageItemHolder.itemView.setOnClickListener(new ItemClickListener(getItem(i)));
    }

    class MessageItemHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView title;
        public ImageView tag;
        public TextView time;
        public TextView content;
        public AutofitTextView num;
        public MessageItemHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        /**
         * Views are looked up once per holder, so binding does no findViewById calls. num is cast
         * to AutofitTextView, so atv_num must be that widget in item_message.
         */
        private void bindViews(View itemView) {
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            tag = (ImageView) itemView.findViewById(R.id.iv_tag);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            num = (AutofitTextView) itemView.findViewById(R.id.atv_num);
        }

    }

    class ItemClickListener implements View.OnClickListener {
       MessageData item;
        public ItemClickListener(MessageData item){
            this.item=item;
        }
        @Override
        public void onClick(View v) {
            // A type string outside "1" to "4" matches no case, and the click does nothing.
            switch (item.type){
                case "1":
                    ActivityRouter.build("HELPACTIVITY").navigate((Activity) getContext(), null);
                    break;
                case "2":
                    helper.record("photo");
                    // listener is only set through setListener, so it must be non-null before a
                    // type "2" row is clicked.
                    listener.onAction();
                    break;
                case "3":
                    // Without a cached user and its user_info, the click returns before any stat
                    // is recorded or screen opened.
                    if(currentUser==null||currentUser.user_info==null){
                        return;
                    }
                    helper.record("guanzhu");
                    PersonalListActivity.startFrom((Activity)getContext(),"1",currentUser.user_info.userid);
                    break;
                case "4":
                    Intent intent = new Intent();
                    // The row's url goes to the web route under the "URL" extra. Type "4" is also
                    // the only type that shows the official tag.
                    intent.putExtra("URL", item.url);
                    ActivityRouter.build("WEBACTIVITY").navigate((Activity) getContext(), intent);
                    break;
            }
        }
    }

    OnActionListener listener;

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    public interface OnActionListener{
        void onAction();
    }

}
