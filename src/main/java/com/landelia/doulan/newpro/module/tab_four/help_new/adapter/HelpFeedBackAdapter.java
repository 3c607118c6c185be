/*
 * Binds a mixed list of feedback rows and help rows. getItemViewType picks the layout by whether
 * an item's data field is set, and createItemView inflates the matching layout.
 * afterBindViewHolder then fills whichever views that layout has and skips the absent ones.
 * Feedback rows show a date, text, processing status and read state, while help rows show a title
 * and a hot badge. Each row container gets an ItemClickListener that opens the help detail web
 * page for the item's help_id.
 */
package com.landelia.doulan.newpro.module.tab_four.help_new.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.message.fragment.feedback.FeedBackFragmentData;
import com.landelia.doulan.newpro.module.tab_four.help_new.HelpFeedBackData;
import com.landelia.doulan.router.ActivityRouter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HelpFeedBackAdapter extends BaseAdapter<HelpFeedBackHolder, HelpFeedBackData> {

    Context context;

    /**
     * View type ids returned by getItemViewType and compared in createItemView and
     * afterBindViewHolder.
     */
    int TYPE_FEEDBACK = 0;
    int TYPE_HELP = 1;


    public HelpFeedBackAdapter(Context context, ArrayList<HelpFeedBackData> data) {
        super(context, data);
        this.context = context;
    }


    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FEEDBACK) {
            return LayoutInflater.from(context).inflate(R.layout.fragment_feedback, parent, false);
        } else {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_help, parent, false);
        }
    }

    @Override
    protected HelpFeedBackHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new HelpFeedBackHolder(itemView);
    }

    /**
     * 绑定数据
     */
    @Override
    protected void afterBindViewHolder(HelpFeedBackHolder holder, final int position) {
        // In the feedback branch the row's fields come from the nested FeedBackFragmentData, not
        // from the HelpFeedBackData itself.
        if (getItemViewType(position) == TYPE_FEEDBACK) {
            FeedBackFragmentData data = getItem(position).data;
            // itemType "0" shows the my-problem label; any other value, including null, hides it.
            if (getItem(position).itemType != null && getItem(position).itemType.equals("0")) {
                holder.myProblemView.setVisibility(View.VISIBLE);
            } else {
                holder.myProblemView.setVisibility(View.GONE);
            }
            if (holder.timeView != null) {
                // addtime holds seconds as text, and appending "000" turns it into milliseconds,
                // so "1234" becomes 1234000. Text that is not a number makes parseLong throw.
                long timestamp = Long.parseLong(data.addtime + "000");
                Date date = new Date();
                long diff = date.getTime() - timestamp;
                long minutes = diff / (1000 * 60);
                if (minutes < 1)
                    minutes = 1;
                long hours = diff / (1000 * 60 * 60);
                if (hours < 1)
                    hours = 0;
                long days = diff / (1000 * 60 * 60 * 24);
                if (days < 1) {
                    days = 0;
                }
                long weeks = diff / (1000 * 60 * 60 * 24 * 7);
                if (weeks < 1) {
                    weeks = 0;
                }
                long months = diff / (1000 * 60 * 60 * 24 * 30);
                if (months < 1) {
                    months = 0;
                }
                long years = diff / (1000 * 60 * 60 * 24 * 30 * 12);
                if (years < 1) {
                    years = 0;
                }
                String msg = "";
                //计算
                if (years > 0) {
                    msg = years + "年前";
                } else if (months > 0) {
                    msg = months + "月前";
                } else if (weeks > 0) {
                    msg = weeks + "周前";
                } else if (days > 0) {
                    msg = days + "天前";
                } else if (hours > 0) {
                    msg = hours + "小时前";
                } else if (minutes > 0) {
                    msg = minutes + "分钟前";
                }
                // The time view shows only the calendar date of the timestamp, formatted with the
                // default locale and time zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String dateString = formatter.format(new Date(timestamp));
                holder.timeView.setText(dateString);
            }
            if (holder.contentView != null) {
                holder.contentView.setText(data.more);
            }
            if (holder.statusView != null) {
                // Status "0", "1" and "2" each set their own label, text color and background. Any
                // other value leaves whatever a recycled view last showed.
                if (data.status.equals("0")) {
                    holder.statusView.setText(context.getText(R.string.feedback_status_0));
                    holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.shape_msg_mix_notice_feedback_btn_status0));
                } else if (data.status.equals("1")) {
                    holder.statusView.setText(context.getText(R.string.feedback_status_1));
                    holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_login_tiaokuan_1));
                    holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.shape_msg_mix_notice_feedback_btn_status1));
                } else if (data.status.equals("2")) {
                    holder.statusView.setText(context.getText(R.string.feedback_status_2));
                    holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.common_title_rtxtcolor));
                    holder.statusView.setBackground(context.getResources().getDrawable(R.drawable.shape_msg_mix_notice_feedback_btn_status2));
                }
            }
            if (holder.itemLayout != null) {
                holder.itemLayout.setOnClickListener(new ItemClickListener(getItem(position), getItemViewType(position)));
            }
            if (holder.readStatusView != null) {
                // read "0" shows the 已读 label and colors the text by status: status "2" gets the
                // title-right color and others get black. read "1" shows 未读 in the highlight
                // color.
                if (data.read.equals("0")) {
                    holder.readStatusView.setText("已读");
                    if (data.status.equals("2")) {
                        holder.contentView.setTextColor(ContextCompat.getColor(context, R.color.common_title_rtxtcolor));
                    } else {
                        holder.contentView.setTextColor(ContextCompat.getColor(context, R.color.black));
                    }
                } else if (data.read.equals("1")) {
                    holder.readStatusView.setText("未读");
                    holder.contentView.setTextColor(ContextCompat.getColor(context, R.color.color_login_tiaokuan_1));
                }
            }
        } else if (getItemViewType(position) == TYPE_HELP) {
            HelpFeedBackData data = getItem(position);

            // Help rows use itemType "1" to show the hot badge; null or any other value hides it.
            if (data.itemType != null && data.itemType.equals("1")) {
                holder.hotView.setVisibility(View.VISIBLE);
            } else {
                holder.hotView.setVisibility(View.GONE);
            }
            if (holder.contentView != null) {
                holder.contentView.setText(data.title);
            }
            if (holder.itemLayout != null) {
                ItemClickListener listener = new ItemClickListener(data, getItemViewType(position));
                holder.itemLayout.setOnClickListener(listener);
            }
        }
    }


    /**
     * 列表的item点击
     */
    class ItemClickListener implements View.OnClickListener {
        HelpFeedBackData data;
        int viewType;

        public ItemClickListener(HelpFeedBackData data, int viewType) {
            this.data = data;
            this.viewType = viewType;
        }

        @Override
        public void onClick(View v) {
            // Acts only when the clicked view is the row container. The URL is apiHost plus
            // user/help_detail with help_id as the query value. It opens through the router's web
            // activity, so context must be an Activity.
            if (v.getId() == R.id.shadowViewLayout) {
                //打开帮助详情网页
                Intent intent = new Intent();
                intent.putExtra("URL", ApiUrls.apiHost + "user/help_detail?help_id=" + data.help_id);
                ActivityRouter.getLauncher("WEBACTIVITY").start((Activity) context, intent);
            }
        }
    }

    /**
     * 设置类型
     */
    @Override
    public int getItemViewType(int position) {
        // Any item carrying nested feedback data is a feedback row; every other item is a help
        // row.
        if (getItem(position).data != null) {
            return TYPE_FEEDBACK;
        } else {
            return TYPE_HELP;
        }
    }
}
