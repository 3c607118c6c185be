/*
 * Shows a collapsible panel of daily tasks, each row with an icon, a title built from its type and
 * a progress bar. init inflates the layout, registers the view with EventBus and binds an Adapter
 * to the shared `tasks` list, so every later change to that list is followed by
 * notifyDataSetChanged. setData fills or merges `tasks` from a TaskDayResponse, and
 * setDataProgress updates the counts of one matching task; either one shows a TaskCompleteDialog
 * when the reported state is "1". Tapping the header opens LiveEveryDayTaskDialog when there are
 * no tasks and the user is the anchor, and otherwise hides or shows the list. EventBus delivers
 * LiveEveryDayTaskResponse events into that dialog's options, and unregister must be called to
 * undo the registration made in init.
 */
package com.landelia.doulan.newpro.module.live.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.live.dialog.LiveEveryDayTaskDialog;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.newpro.module.live.pojo.TaskProgress;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveEveryDayTaskResponse;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.util.GlideImageLoader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveEveryDayTaskView extends ConstraintLayout implements View.OnClickListener {

    ConstraintLayout layoutCL;
    ImageView arrowIcon;
    MyRecyclerView taskRecycler;
    Adapter adapter;
    LiveEveryDayTaskDialog taskDialog;
    RoomInfo roomInfo;
    /**
     * 1 means the task list is shown and 0 means it is hidden; onClick toggles it and setType sets
     * it directly.
     */
    int expandState = 1;
    boolean isAnchor = true;
    /**
     * Items from every received event build up here, and nothing shown clears them, so each event
     * hands the dialog the whole history so far.
     */
    ArrayList<LiveEveryDayTaskResponse.Data> responseItems = new ArrayList<LiveEveryDayTaskResponse.Data>();
    /**
     * This is the same list instance that init passes to the Adapter, so rows reflect it after
     * each notifyDataSetChanged.
     */
    public ArrayList<TaskDayResponse.Data> tasks = new ArrayList<>();


    /**
     * All three constructors run init, so every instance inflates its layout and registers with
     * EventBus.
     */
    public LiveEveryDayTaskView(Context context) {
        super(context);
        init();
    }

    public LiveEveryDayTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveEveryDayTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * After this the list is empty, so the next header tap by an anchor opens the task dialog
     * instead of toggling the list.
     */
    public void clearTasks() {
        tasks.clear();
        adapter.notifyDataSetChanged();
    }

    public void init() {
        EventBus.getDefault().register(this);
        // The layout is inflated without attaching and then added, so it becomes this view's
        // single child.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_live_every_day_task, this, false));
        layoutCL = (ConstraintLayout) findViewById(R.id.layoutCL);
        arrowIcon = (ImageView) findViewById(R.id.arrowIcon);
        taskRecycler = (MyRecyclerView) findViewById(R.id.my_list);
        layoutCL.setOnClickListener(this);
        adapter = new Adapter(getContext(), tasks);
        taskRecycler.setAdapter(adapter);
        taskRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // With no tasks, an anchor sees the task dialog, which is built on first use and reused
        // afterwards; a non-anchor with no tasks falls through to the toggle.
        if (tasks.size() == 0 && isAnchor) {
            if (taskDialog == null) {
                taskDialog = new LiveEveryDayTaskDialog(getContext());
            }
            taskDialog.show();
            return;
        }
        if (v.getId() == R.id.layoutCL) {
            if (expandState == 1) {
                expandState = 0;//收起
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_down_icon));
                taskRecycler.setVisibility(View.GONE);
            } else {
                expandState = 1;//展开
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_up_icon));
                taskRecycler.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs on the main thread; the new items are appended to the earlier ones before the full list
     * is passed to the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(LiveEveryDayTaskResponse response) {
        responseItems.addAll(response.data);
        taskDialog.addTaskOptions(responseItems);
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    public void setData(TaskDayResponse response) {
        // The panel is made visible only when the response carries at least one item, and nothing
        // here hides it again.
        if (response != null && response.data != null && response.data.size() > 0) {
            setVisibility(VISIBLE);
        }
        if (response != null && response.data != null && response.data.size() > 0) {
            // Only the first response item is merged. Any task with the same id is replaced by it,
            // but the old img is kept. Example: tasks [{id 5, img a}] and data[0] {id 5, img b}
            // gives tasks[0] = data[0] with img a.
            for (int i = 0; i < tasks.size(); i++) {
                if (response.data.get(0).id.equals(tasks.get(i).id)) {
                    response.data.get(0).img = tasks.get(i).img;
                    tasks.set(i, response.data.get(0));
                }
            }
        }


        // Bulk filling happens only while the list is empty, on first load or after clearTasks or
        // a completed task.
        if (tasks != null && tasks.size() == 0 && response != null && response.data != null) {
            // With an empty list, a null response or null data is skipped, so nothing is added.
            tasks.addAll(response.data);

        }
        if (tasks != null && tasks.size() > 0) {
            for (int i = 0; i < tasks.size(); i++) {
                if (tasks.get(i).num.equals(tasks.get(i).done_num)) {

                }
            }
            if (tasks.size() > 0) {

            }
        }

        adapter.notifyDataSetChanged();
        try {
            // A null response or empty data throws inside this try and is only printed, so no
            // dialog appears.
            if (response.data.get(0).state.equals("1")) {
                TaskCompleteDialog dialog = new TaskCompleteDialog(getContext(), R.style.CommonDialog_Style);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setDataProgress(TaskProgress response) {
        // When state is "1", the completion dialog is shown and the list is cleared; the matching
        // loop then finds nothing.
        if (response != null && response.task_info != null) {
            if (response.state.equals("1")) {
                TaskCompleteDialog dialog = new TaskCompleteDialog(getContext(), R.style.CommonDialog_Style);
                dialog.show();
                tasks.clear();
                adapter.notifyDataSetChanged();
            }
            for (int i = 0; i < tasks.size(); i++) {

                // The first task whose id equals the reported task_id gets the new counts, the
                // rows refresh and the method returns.
                if (tasks.get(i).id.equals(response.task_info.task_id)) {

                    tasks.get(i).num = response.task_info.num;
                    tasks.get(i).done_num = response.task_info.done_num;
                    adapter.notifyDataSetChanged();
                    return;
                }

            }

        }
    }

    public void setRoominfo(RoomInfo roominfo) {
        this.roomInfo = roominfo;
    }

    /**
     * Sets the state and the arrow only; the list's visibility is left as it is.
     */
    public void setType(int type) {
        this.expandState = type;
        if (type == 1) {
            arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_down_icon));
        } else {
            arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow_up_icon));
        }
    }

    public class Adapter extends BaseAdapter<Adapter.ViewHolder, TaskDayResponse.Data> {


        public Adapter(Context context, ArrayList<TaskDayResponse.Data> list) {
            super(context, list);
        }


        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_every_day_task, parent, false);
        }

        @Override
        protected ViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new ViewHolder(itemView);
        }

        @Override
        protected void afterBindViewHolder(ViewHolder holder, int position) {
            TaskDayResponse.Data item = getItem(position);
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.icon, ApiUrls.apiHost + item.img);
            if (item.task_id.equals("1")) {
                holder.title.setText("收到" + item.done_num + "/" + item.num + "个" + item.giftname);
            } else if (item.task_id.equals("2")) {
                holder.title.setText("新增粉丝" + item.done_num + "/" + item.num + "位");
            } else if (item.task_id.equals("3")) {
                holder.title.setText("pk胜利" + item.done_num + "/" + item.num);
            }
            try {

                // The percentage is done/all*100, cut to an int, so 3 of 4 gives 75. A zero on
                // either side gives 0, which avoids dividing by zero. A count that fails to parse,
                // or is null, lands in the catch and also gives 0.
                float done = Integer.parseInt(item.done_num);
                float all = Integer.parseInt(item.num);

                if (done == 0 || all == 0) {
                    holder.progressBar.setProgress(0);
                } else {
                    holder.progressBar.setProgress((int) ((done / all) * 100));
                }

            } catch (Exception e) {
                holder.progressBar.setProgress(0);
            }

        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView icon;
            TextView title;
            ProgressBar progressBar;

            public ViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.iconView);
                title = (TextView) itemView.findViewById(R.id.tv_content);
                progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
            }
        }
    }

    /**
     * This is an inner class, so it reads the outer roomInfo for the nickname; setRoominfo must be
     * called before this dialog is shown.
     */
    public class TaskFailDialog extends BaseDialog2 {

        TextView messageView;
        ConstraintLayout closeLayout;

        public TaskFailDialog(@NonNull Context context) {
            super(context);
        }

        public TaskFailDialog(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
        }


        @Override
        protected void onSetContentView(Bundle savedInstanceState) {
            setContentView(R.layout.dialog_task_fail);
        }

        @Override
        protected void onFindView(Bundle savedInstanceState) {
            closeLayout = (ConstraintLayout) findViewById(R.id.layoutCL);
            messageView = (TextView) findViewById(R.id.tv_content);
        }

        @Override
        protected void onInitViews(Bundle savedInstanceState) {
            initWindow(1, 0, Gravity.CENTER);
            super.onInitViews(savedInstanceState);
            messageView.setText(String.format("亲爱的（%s）,主播心愿挑战失败！不要气馁，明天再接再厉哦~", roomInfo.nickname));
        }

        @Override
        protected void afterOnCreate(Bundle savedInstanceState) {

        }

        @Override
        protected void onSetListener(Bundle savedInstanceState) {
            super.onSetListener(savedInstanceState);
            // The close area sends its clicks to onClick, which dismisses the dialog.
            closeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (v.getId() == R.id.layoutCL) {
                dismiss();
            }
        }
    }

    /**
     * A static nested dialog, so it does not depend on the view's state and can be built from any
     * Context, as setData and setDataProgress do.
     */
    public static class TaskCompleteDialog extends BaseDialog2 {

        TextView messageView;
        ConstraintLayout closeLayout;

        public TaskCompleteDialog(@NonNull Context context) {
            super(context);
        }

        public TaskCompleteDialog(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);

        }


        @Override
        protected void onSetContentView(Bundle savedInstanceState) {
            setContentView(R.layout.dialog_task_complete);
        }

        @Override
        protected void onFindView(Bundle savedInstanceState) {
            closeLayout = (ConstraintLayout) findViewById(R.id.layoutCL);
            messageView = (TextView) findViewById(R.id.tv_content);
        }

        @Override
        protected void onInitViews(Bundle savedInstanceState) {
            initWindow(1, 0, Gravity.CENTER);
            super.onInitViews(savedInstanceState);
        }

        @Override
        protected void afterOnCreate(Bundle savedInstanceState) {

        }

        @Override
        protected void onSetListener(Bundle savedInstanceState) {
            super.onSetListener(savedInstanceState);
            closeLayout.setOnClickListener(this);
        }

        /**
         * messageView is assigned in onFindView, so call this only after that step has run.
         */
        public void showMessage(String message) {

            messageView.setText(String.format("恭喜（%s）粉丝的给力支持\n顺利完成主播心愿！", message));
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            if (v.getId() == R.id.layoutCL) {
                dismiss();
            }
        }
    }
}
