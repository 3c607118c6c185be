/*
 * Shows the user's task list from the server and runs the action for each task's button.
 * afterOnCreate builds the adapter over mTask and then calls queryTask. queryTask refills mTask in
 * place and posts the shared taskData over the default EventBus; onTaskChange receives it on the
 * main thread and refreshes the adapter. A tap on a task's status view reaches a cached
 * TaskClickListener, which picks an action from the task's status. Status "1" claims through
 * lingExp, which reloads the list on success. The EventBus registration and the listener cache
 * live from onCreate until onDestroy.
 */
package com.landelia.doulan.module.personalfunc.mytask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.pojo.task.Task;
import com.landelia.doulan.pojo.task.TaskResponse;
import com.landelia.doulan.util.ApiRequester;
import com.landelia.doulan.util.RequestParamUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpCallback;
import lib.okhttp.simple.RequestParam;
import lib.recyclerview.LinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的任务
 *
 */
public class MyTaskActivity extends BaseTitleActivity {

    private ImageView iv_back;
    private MyRecyclerView rv_tasks;

    /**
     * The adapter wraps the same mTask list, so queryTask changes that list in place rather than
     * building a new adapter.
     */
    private TaskAdapter mAdapter;
    private ArrayList<Task> mTask;
    /**
     * One instance is reused for every post; it carries no data, and only its type routes it to
     * onTaskChange.
     */
    private TaskData taskData = new TaskData();
    /**
     * Click listeners keyed by task id. The map is made lazily in addItemListener and emptied in
     * onDestroy.
     */
    private HashMap<String, TaskClickListener> mUserInfoListeners;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mytask);
    }

    /**
     * Registration is paired with the unregister in onDestroy. Without it, the TaskData posted by
     * queryTask would reach no subscriber and the list would never redraw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 注册 EventBus
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // initList must come first: the queryTask callback writes into mTask and relies on
        // mAdapter through onTaskChange, and both are null until initList runs.
        initList();
        queryTask();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rv_tasks = (MyRecyclerView) findViewById(R.id.rv_tasks);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        // The activity itself is the listener, and onClick picks the action by view id.
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // 注销 EventBus
        EventBus.getDefault().unregister(this);
        // 清理item监听器
        clearItemListener();
        super.onDestroy();
    }

    // 初始化列表
    private void initList() {
        mTask = new ArrayList<Task>();
        mAdapter = new TaskAdapter(this, mTask);
        rv_tasks.setLayoutManager(new LinearLayoutManager(this));
        rv_tasks.setAdapter(mAdapter);
    }

    // 查询任务列表
    private void queryTask() {
        // showProgress is balanced by the dismissProgress calls in both callbacks.
        showProgress();
        ApiRequester
                .getInstance(getApplication())
                .request(AvatarUrls.BASE_URL + "v2/task/list?" , (RequestParam) null, new HttpCallback() {

                    @Override
                    public void onFailure(CallMessage message, Throwable error) {
                        dismissProgress();
                        showNetException();
                    }

                    @Override
                    public void onResponse(CallMessage message, String result) {
                        try {
                            TaskResponse tr = new Gson().fromJson(result, TaskResponse.class);
                            // Only api_code "200" counts as success; any other code shows api_msg.
                            // A parse failure or a null response object throws here and lands in
                            // the catch as a JSON error.
                            if (tr.getApi_code().equals("200")) {
                                ArrayList<Task> datas = tr.data;
                                // Clearing first makes each fetch replace the list instead of
                                // appending to it. A null or empty data field leaves the list
                                // empty, and the refresh still fires.
                                mTask.clear();
                                if(datas != null && datas.size() != 0) {
                                    mTask.addAll(datas);
                                }
                                // The post goes through EventBus instead of calling the adapter
                                // directly. Because onTaskChange uses ThreadMode.MAIN, the refresh
                                // runs on the main thread whatever thread this callback runs on.
                                EventBus.getDefault().post(taskData);
                            } else {
                                showApiError(tr.getApi_msg());
                            }
                        } catch (Exception e) {
                            showJsonError();
                        }
                        // Placed after the try/catch, so the spinner is dismissed on success, on
                        // an API error and on a parse error alike.
                        dismissProgress();
                    }
                });
    }

    // 任务数据改变
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskChange(TaskData data) {
        // Ignores the payload and redraws every row from mTask.
        mAdapter.notifyDataSetChanged();
    }

    // 领取经验
    private void lingExp(String id) {
        // Sends the task id as parameter "id". On a "200" reply it shows the message and calls
        // queryTask, so the reloaded statuses and button texts appear.
        showProgress();
        RequestParamUtil.Builder currParams = new RequestParamUtil.Builder();
        currParams.add("id", id);

        ApiRequester
                .getInstance(getApplication())
                .request(AvatarUrls.BASE_URL + "v2/task/ling?", currParams, new HttpCallback() {

                    @Override
                    public void onFailure(CallMessage message, Throwable error) {
                        showNetException();
                        dismissProgress();
                    }

                    @Override
                    public void onResponse(CallMessage message, String result) {
                        try {
                            ResponseResult rr = new Gson().fromJson(result, ResponseResult.class);
                            // Any code other than "200" only shows api_msg; the list is not
                            // reloaded.
                            if (rr.getApi_code().equals("200")) {
                                showApiSuccess(rr.getApi_msg());
                                queryTask();
                            } else {
                                showApiError(rr.getApi_msg());
                            }

                        } catch (Exception e) {
                            showJsonError();
                        }
                        dismissProgress();
                    }
                });
    }


    // 获取或创建任务点击监听器
    private TaskClickListener addItemListener(String key, Task Task) {
        // Once a key has a listener, the same listener is returned on every later bind. It keeps
        // the Task object it was first built with, and tasks that share an id share one listener.
        if (mUserInfoListeners == null) {
            mUserInfoListeners = new HashMap<String, TaskClickListener>();
        }
        TaskClickListener currListener = mUserInfoListeners.get(key);
        if (currListener == null) {
            currListener = new TaskClickListener(Task);
            mUserInfoListeners.put(key, currListener);
        }
        return currListener;
    }

    // 清理任务点击监听器
    private void clearItemListener() {
        // The null check is needed because the map exists only after at least one row has been
        // bound.
        if (mUserInfoListeners != null) {
            mUserInfoListeners.clear();
        }
    }

    // 分享task
    private void shareTask(String id) {
        // The user's number, nickname and id are read from the cache at tap time and passed to the
        // share screen.
        UserCache cache = UserCache.getInstance().getCache();
        Intent currIntent = new Intent();
        currIntent.putExtra("TASKID", id);
        currIntent.putExtra("MODE", 7);
        currIntent.putExtra("ROOMNUMBER", cache.usernumber);
        currIntent.putExtra("NICKNAME", cache.nickname);
        // The registration link carries the user id as u and attr1=task, and goes with MODE 7 and
        // the task id as TASKID.
        currIntent.putExtra("URL",AvatarUrls.BASE_URL+"/iumobile/h5/reg.php?u=" + cache.userid + "&attr1=task");
        ActivityRouter.getRoute("SHARECHOOSEACTIVITY").start(this, currIntent);
    }

    // 跳转到直播
    private void skipToLive() {
        // This screen does not open the live screen itself; it posts a TaskToLiveEvent tagged
        // TASK_TO_PERSONAL and then closes.
        EventBus.getDefault().post(new TaskToLiveEvent(TaskToLiveEvent.TASK_TO_PERSONAL));
        finish();
    }

    // 任务适配器
    private class TaskAdapter extends BaseAdapter {

        public TaskAdapter(Context context, ArrayList<Task> returnList) {
            super(context, returnList);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return LayoutInflater.from(getContext()).inflate(R.layout.item_tasklist, parent, false);
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, View itemView, int ViewType) {
            return newViewHolder(parent, itemView, ViewType);
        }

        @Override
        protected void afterBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because newViewHolder, reached only through createViewHolder, builds
            // nothing but TaskViewHolder.
            bindItem((TaskViewHolder)holder, position);
        }

        // 新建itemholder
        protected TaskViewHolder newViewHolder(ViewGroup parent, View itemView, int ViewType) {
            return new TaskViewHolder(itemView);
        }

        // 绑定itemholder
        protected void bindItem(TaskViewHolder holder, int position) {
            Task currTask = (Task) getItem(position);
            holder.titleView.setText(currTask.name);
            holder.statusView.setText(currTask.btntxt);
            // Statuses "0" and "1" enable the button and "2" disables it. Any other status leaves
            // the enabled state from the recycled holder unchanged.
            switch (currTask.status) {
                case "0":
                    holder.statusView.setEnabled(true);
                    break;
                case "1":
                    holder.statusView.setEnabled(true);
                    break;
                case "2":
                    holder.statusView.setEnabled(false);
                    break;
            }
            // Rows with the same task id get the same cached listener from addItemListener.
            holder.statusView.setOnClickListener(addItemListener(currTask.id, currTask));
        }
    }

    private class TaskViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView statusView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.tv_task);
            statusView = (TextView)itemView.findViewById(R.id.tv_status);
        }
    }

    // task监听器
    private class TaskClickListener implements View.OnClickListener {

        /**
         * The Task captured when the listener was first created; onClick reads its status and id.
         */
        private Task task;

        public TaskClickListener(Task task) {
            this.task = task;
        }

        @Override
        public void onClick(View v) {
            // 开始状态：可以分享、跳转到相关activity
            // 领取状态：领取经验
            switch (task.status) {
                // Status "0" chooses an action by task id. 101 opens the edit-info screen, 102
                // goes to live, and 103 and 104 share; any other id does nothing.
                case "0":
                    // 关联到相关页面
                    if(task.id.equals("101")) {
                        // 编辑资料
                        ActivityRouter.getRoute("EDITINFOACTIVITY").start(MyTaskActivity.this, null);
                    } else if(task.id.equals("102")) {
                        // 直播
                        skipToLive();
                    } else if(task.id.equals("103")) {
                        shareTask(task.id);
                    } else if(task.id.equals("104")) {
                        // 分享
                        shareTask(task.id);
                    }
                    break;
                case "1":
                    // Status "1" claims the reward, and lingExp then reloads the list.
                    lingExp(task.id);
                    break;
                case "2":
                    // Status "2" does nothing; bindItem also disables the button for it.
                    break;
            }
        }
    }
}
