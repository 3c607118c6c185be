/*
 * Renders feedback entries: each row shows the submit date, the content, a status badge and a read
 * label, and a tap opens that entry's feedback chat page in the web activity. The status and read
 * fields are string codes that choose text, colors and backgrounds. notifyData swaps in a whole
 * new list. The constructor's context is used for inflating, resources and navigation, so it must
 * be an Activity for clicks to work.
 */
package com.landelia.doulan.module.message.fragment.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FeedBackFragmentAdapter extends BaseAdapter<FeedBackFragmentAdapter.FeedBackHolder,FeedBackFragmentData>{
    Context context;
    public FeedBackFragmentAdapter(Context context, ArrayList<FeedBackFragmentData> alist) {
        super(context, alist);

        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 0, the loading footer, is returned only when the backing list is null or empty.
        // Every position of a non-empty list is type 1.
        if (this.getDatas() == null || this.getDatas().size() == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if(viewType == 0){
            return LayoutInflater.from(context).inflate(R.layout.item_common_list_loading_footer, parent, false);

        }else{
            return LayoutInflater.from(context).inflate(R.layout.fragment_feedback, parent, false);

        }

    }

    @Override
    protected FeedBackHolder createViewHolder(ViewGroup parent, View item, int viewType) {
        return new FeedBackHolder(item);
    }

    @Override
    protected void afterBindViewHolder(FeedBackHolder holder, int position) {
        final FeedBackFragmentData data = getItem(position);
        if(holder.timeView!=null){

            String timeStr = "";
            // addtime is in seconds
            long timeStamp = Long.parseLong(data.addtime + "000");
            Date now = new Date();
            long diff = now.getTime() - timeStamp;
            long minute = diff / (60 * 1000);

            if(minute < 1){
                minute = 1;
            }
            long hour = diff / (60 * 60 * 1000);
            if(hour < 1){
                hour = 0;
            }
            long day = diff / (24 * 60 * 60 * 1000);
            if(day<1){
                day = 0;
            }
            long week = diff / (24 * 60 * 60 * 1000 * 7);
            if(week<1){
                week = 0;
            }
            long month = diff / (24 * 60 * 60 * 1000 * 30);
            if(month<1){
                month = 0;
            }
            long year = diff / (24 * 60 * 60 * 1000 * 30 * 12);
            if(year<1){
                year = 0;
            }


            if (year > 0) {
                timeStr = year + "年前";
            }
            else{
                if (month > 0) {
                    timeStr = month + "月前";
                }
                else{
                    if (week > 0) {
                        timeStr = week + "周前";
                    }
                    else{
                        if (day > 0) {
                            timeStr = day + "天前";
                        }
                        else{
                            if (hour > 0) {
                                timeStr = hour + "小时前";
                            }
                            else{
                                if (minute > 0) {
                                    timeStr = minute + "分钟前";
                                }
                            }
                        }
                    }
                }
            }


            // Shows only the calendar day, in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdf.format(new Date(timeStamp));

            holder.timeView.setText(date);
        }


        if(holder.contentView!=null){
            holder.contentView.setText(data.more);
        }


        if(holder.statusView!=null){
            // Status "0", "1" and "2" each set their own text, color and background. Any other
            // value leaves whatever a recycled holder last showed.
            if(data.status.equals("0")){
                holder.statusView.setText(context.getText(R.string.feedback_status_0));
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.shape_msg_mix_notice_feedback_btn_status0));
            }else if(data.status.equals("1")){
                holder.statusView.setText(context.getText(R.string.feedback_status_1));
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_login_tiaokuan_1));
                holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.shape_msg_mix_notice_feedback_btn_status1));
            }else if(data.status.equals("2")){
                holder.statusView.setText(context.getText(R.string.feedback_status_2));
                holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.common_title_rtxtcolor));
                holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.shape_msg_mix_notice_feedback_btn_status2));
            }
        }

        if(holder.clickLayout!=null){
            // A new listener per bind ties the tap to this row's entry.
            holder.clickLayout.setOnClickListener(new FeedBackClickListener(data));
        }

        // Read code "0" colors the content by status, using the status-2 color for status "2" and
        // black otherwise. "1" uses the status-1 color. contentView is used here without its own
        // null check, so a layout with tv_read_status must also have tv_content.
        if(holder.readStatusView!=null){
            if(data.read.equals("0")){
                holder.readStatusView.setText("已读");
                if(data.status.equals("2")){
                    holder.contentView.setTextColor(ContextCompat.getColor(context, R.color.common_title_rtxtcolor));
                }else{
                    holder.contentView.setTextColor(ContextCompat.getColor(context, R.color.black));
                }

            }else if(data.read.equals("1")){
                holder.readStatusView.setText("未读");
                holder.contentView.setTextColor(ContextCompat.getColor(context, R.color.color_login_tiaokuan_1));
            }

        }

    }

    /**
     * Replaces rather than appends: the old entries are cleared, the new ones are added, and every
     * visible row is rebound.
     */
    public void notifyData(ArrayList<FeedBackFragmentData> data){

        getDatas().clear();
        getDatas().addAll(data);
        notifyDataSetChanged();
    }


    //===============ViewHolder===============//

    class FeedBackHolder extends RecyclerView.ViewHolder {

        LinearLayout clickLayout;

        TextView timeView;

        TextView contentView;

        TextView statusView;

        TextView readStatusView;

        /**
         * Any reference is null when the inflated layout lacks that id. The binder checks each
         * one, apart from contentView inside the read-status branch.
         */
        public FeedBackHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            readStatusView = (TextView) itemView.findViewById(R.id.tv_read_status);
            clickLayout = (LinearLayout)itemView.findViewById(R.id.layoutLL);
        }
    }

    class FeedBackClickListener implements View.OnClickListener{

        FeedBackFragmentData data;

        public FeedBackClickListener(FeedBackFragmentData data){
            this.data = data;
        }


        @Override
        public void onClick(View v) {

            // The listener is attached only to layoutLL, so this case matches every click it
            // receives.
            switch (v.getId()){
                case R.id.layoutLL:

                    Intent intent = new Intent();

                    // The entry id is appended as-is to a fixed chat page address under the "URL"
                    // extra. The intent is then started through the route registered as
                    // "WEBACTIVITY", with the adapter's context cast to an Activity.
                    intent.putExtra("URL", "https://h5.feedback.example/iumobile/h5/feedback_chat.php?id=" + data.id);
                    ActivityRouter.get("WEBACTIVITY").start((Activity) context, intent);

                    break;
            }
        }
    }
}
