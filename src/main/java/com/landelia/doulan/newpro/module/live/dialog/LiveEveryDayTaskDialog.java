/*
 * Bottom dialog that builds up to three daily tasks from a Spinner of task options, takes a count
 * for each task and a gift for task "1", and submits them. Options arrive through addTaskOptions
 * and are kept in the parallel lists dataCache and taskNameCache, so one Spinner position indexes
 * both. Chosen tasks live in listData, which the inner Adapter renders and edits in place: a
 * shared NumberWatcher writes typed counts back, and ItemClickListener deletes rows or opens
 * SelectGiftDialog. Submitting validates listData, asks for confirmation, then posts a
 * CreateEveryDayTaskEvent on the default EventBus.
 */
package com.landelia.doulan.newpro.module.live.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.live.api.EveryDayTaskRepository;
import com.landelia.doulan.newpro.module.live.activity.SelectGiftDialog;
import com.landelia.doulan.newpro.module.live.pojo.CreateEveryDayTaskEvent;
import com.landelia.doulan.newpro.module.live.pojo.TaskCreateEvent;
import com.landelia.doulan.newpro.module.tab_one.pojo.LiveEveryDayTaskResponse;
import com.landelia.doulan.util.GlideImageLoader;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import org.greenrobot.eventbus.EventBus;

/**
 * 主播任务配置弹窗
 */
public class LiveEveryDayTaskDialog extends BaseDialog2 {

    /**
     * Created in onInitViews, where loadEveryDayTasks is started each time the views initialise.
     */
    EveryDayTaskRepository dataLoader;

    ImageView closeIcon, questionIcon;
    TextView addButton, submitButton;

    /**
     * 任务可选状态数据在Spinner中的适配
     */
    ArrayAdapter<String> spinnerAdapter;
    Spinner spinner;
    /**
     * 已选状态的数据显示在List中
     */
    MyRecyclerView list;
    /**
     * Wraps listData itself, so rows are added, removed or refreshed by changing listData and
     * calling notifyDataSetChanged.
     */
    Adapter listAdapter;
    /**
     * 已选状态的数据
     */
    ArrayList<TaskCreateEvent> listData = new ArrayList<>();
    /**
     * 状态数据,用名词来说即为Spinner中可选项目
     */
    ArrayList<LiveEveryDayTaskResponse.Data> dataCache = new ArrayList<>();
    /**
     * Spinner中可选的项目名称
     */
    ArrayList<String> taskNameCache = new ArrayList<>();

    public LiveEveryDayTaskDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 添加可选的任务.会转化为Spinner的数据
     */
    public void addTaskOptions(ArrayList<LiveEveryDayTaskResponse.Data> data) {
        // Appends rather than replaces, which keeps taskNameCache index-aligned with dataCache.
        // Calling it twice with the same data lists every option twice.
        dataCache.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            taskNameCache.add(data.get(i).task_name);
        }
        // The null checks let this run before onInitViews creates the adapters. Names added that
        // early still appear once the Spinner adapter is built over taskNameCache.
        if (spinner != null && spinnerAdapter != null) {
            spinnerAdapter.notifyDataSetChanged();
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the chosen tasks. listAdapter is only created in onInitViews, so this must be
     * called after the dialog's views are initialised.
     */
    public void setSelectedTasks(ArrayList<TaskCreateEvent> data) {
        listData.clear();
        listData.addAll(data);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_question:
                new HelpDialog(getActivity()).show();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_add:
                // With no options loaded the Spinner has no selection, and the add button does
                // nothing.
                if (spinner.getSelectedItemPosition() == Spinner.INVALID_POSITION) {
                    break;
                }
                // At most three tasks are allowed. With three already chosen, the tap is ignored
                // without a message.
                if (listData.size() < 3) {
                    for (int i = 0; i < listData.size(); i++) {
                        // Tasks "2" and "3" may each appear only once; task "1" may repeat.
                        if ((listData.get(i).task_id.equals("2") && dataCache.get(spinner.getSelectedItemPosition()).task_id.equals("2")) || (listData.get(i).task_id.equals("3") && dataCache.get(spinner.getSelectedItemPosition()).task_id.equals("3"))) {
                            ToastManager.getInstance(getActivity().getApplication()).showLongToast("该任务只能添加一个");
                            return;
                        }
                    }
                    // A new row carries only task_id and name. number and gift_id stay empty until
                    // the user edits the row, and the submit check enforces that.
                    TaskCreateEvent data = new TaskCreateEvent();
                    data.task_id = dataCache.get(spinner.getSelectedItemPosition()).task_id;
                    data.name = dataCache.get(spinner.getSelectedItemPosition()).task_name;
                    listData.add(data);
                    listAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_submit:
                // Every row must carry a count, and task "1" rows also need a gift_id. The first
                // failing row shows a toast and aborts before anything is posted.
                final CreateEveryDayTaskEvent event = new CreateEveryDayTaskEvent();
                for (int i = 0; i < listData.size(); i++) {
                    if (TextUtils.isEmpty(listData.get(i).number)) {
                        ToastManager.getInstance(getActivity().getApplication()).showLongToast("请输入数量");
                        return;
                    } else if (listData.get(i).task_id.equals("1")) {
                        if (TextUtils.isEmpty(listData.get(i).gift_id)) {
                            ToastManager.getInstance(getActivity().getApplication()).showLongToast("请选择礼物");
                            return;
                        }
                    }
                    CreateEveryDayTaskEvent.Data data = new CreateEveryDayTaskEvent.Data();
                    data.task_id = listData.get(i).task_id;
                    // Tasks without a gift are sent with gift_id "0". For example, rows {task 1,
                    // gift 5, number 10} and {task 2, number 3} become data entries (1, 5, 10) and
                    // (2, 0, 3).
                    if (!TextUtils.isEmpty(listData.get(i).gift_id)) {
                        data.gift_id = listData.get(i).gift_id;
                    } else {
                        data.gift_id = "0";
                    }
                    data.num = listData.get(i).number;
                    event.data.add(data);
                }
                // The event is posted only from the confirm button; cancelling leaves the dialog
                // and listData unchanged. An empty listData passes validation and posts an event
                // with no entries.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("任务提交不能修改");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(event);
                        dismiss();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.show();

                break;
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        questionIcon = (ImageView) findViewById(R.id.iv_question);
        closeIcon = (ImageView) findViewById(R.id.iv_close);
        addButton = (TextView) findViewById(R.id.tv_add);

        spinner = (Spinner) findViewById(R.id.s_sel);
        list = (MyRecyclerView) findViewById(R.id.my_list);

        submitButton = (TextView) findViewById(R.id.tv_submit);

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        initWindow(1, 0, Gravity.BOTTOM);
        super.onInitViews(savedInstanceState);

        dataLoader = new EveryDayTaskRepository(getActivity().getApplication());
        dataLoader.loadEveryDayTasks();

        // Built over taskNameCache itself rather than a copy, so later addTaskOptions calls reach
        // the Spinner through notifyDataSetChanged.
        spinnerAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, taskNameCache);
        spinner.setAdapter(spinnerAdapter);


        listAdapter = new Adapter(getContext(), listData);
        list.setAdapter(listAdapter);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_live_every_day_task);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        questionIcon.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        addButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    /**
     * Centred help dialog showing dialog_task_help. Its only interaction is the close icon, wired
     * in onSetListener.
     */
    public class HelpDialog extends BaseDialog2 {
        ImageView closeIcon;

        public HelpDialog(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onFindView(Bundle savedInstanceState) {
            closeIcon = (ImageView) findViewById(R.id.iv_close);
        }

        @Override
        protected void onInitViews(Bundle savedInstanceState) {
            initWindow(1, 0, Gravity.CENTER);
            super.onInitViews(savedInstanceState);
        }

        @Override
        protected void onSetContentView(Bundle savedInstanceState) {
            setContentView(R.layout.dialog_task_help);
        }

        @Override
        protected void onSetListener(Bundle savedInstanceState) {
            super.onSetListener(savedInstanceState);
            closeIcon.setOnClickListener(v -> dismiss());

        }

        @Override
        protected void afterOnCreate(Bundle savedInstanceState) {
        }
    }

    /**
     * Renders listData rows. Each row edits its TaskCreateEvent in place, so the outer dialog
     * reads user input straight from listData on submit.
     */
    public class Adapter extends BaseAdapter<Adapter.TaskViewHolder, TaskCreateEvent> {

        /**
         * One NumberWatcher shared by all rows. Whichever row's EditText last gained focus decides
         * which listData entry typed text is written to.
         */
        NumberWatcher helpDialog;

        public Adapter(Context context, ArrayList<TaskCreateEvent> arrayList) {
            super(context, arrayList);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_dialog_live_every_day, parent, false);
        }

        @Override
        protected void afterBindViewHolder(TaskViewHolder holder, int position) {
            // Marking the holder non-recyclable stops RecyclerView from handing its views, and the
            // listeners attached below, to another position.
            holder.setIsRecyclable(false);
            TaskCreateEvent item = getItem(position);
            holder.nameText.setText(item.name + "：");
            // The task id picks the unit label and whether a gift can be chosen. "1" counts gifts
            // and shows the change button; "2" and "3" hide it.
            if (item.task_id.equals("1")) {
                holder.unitText.setText("（个）");
                holder.giftIcon.setVisibility(View.VISIBLE);
                holder.changeButton.setVisibility(View.VISIBLE);
            }
            if (item.task_id.equals("2")) {
                holder.unitText.setText("（位）");
                holder.giftIcon.setVisibility(View.INVISIBLE);
                holder.changeButton.setVisibility(View.INVISIBLE);
            }
            if (item.task_id.equals("3")) {
                holder.unitText.setText("（场）");
                holder.giftIcon.setVisibility(View.INVISIBLE);
                holder.changeButton.setVisibility(View.INVISIBLE);
            }
            // The gift icon's final visibility depends only on gift_path and overrides the task-id
            // branches above. A task "1" row with no gift yet shows the change button but no icon.
            if (!TextUtils.isEmpty(item.gift_path)) {
                GlideImageLoader.loadPlaceholderImage(getContext(), holder.giftIcon, item.gift_path);
                holder.giftIcon.setVisibility(View.VISIBLE);
            } else {
                holder.giftIcon.setVisibility(View.INVISIBLE);
            }
            // An empty number clears the field, so the EditText keeps no text from an earlier bind
            // of the same holder.
            if (!TextUtils.isEmpty(item.number)) {
                holder.numberEdit.setText(item.number);
            } else {
                holder.numberEdit.setText("");
            }
            holder.numberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    //如果获得焦点
                    if (hasFocus) {
                        if (helpDialog == null) {
                            helpDialog = new NumberWatcher();
                        }
                        // On focus, the position captured at bind time is copied into the shared
                        // watcher before the watcher is attached to this EditText. The tag keeps a
                        // reference to the watcher on the view.
                        helpDialog.setPosition(position);
                        holder.numberEdit.setTag(helpDialog);
                        holder.numberEdit.addTextChangedListener(helpDialog);
                    }

                }
            });
            // Both listeners capture the bind-time position. After a delete, notifyDataSetChanged
            // rebinds every row, so the captured positions match listData again.
            holder.deleteButton.setOnClickListener(new ItemClickListener(position));
            holder.changeButton.setOnClickListener(new ItemClickListener(position));
        }

        @Override
        protected TaskViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new TaskViewHolder(view);
        }

        class TaskViewHolder extends RecyclerView.ViewHolder {
            TextView nameText, unitText;
            EditText numberEdit;
            ImageView giftIcon;
            TextView changeButton, deleteButton;

            public TaskViewHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.tv_nickname);
                numberEdit = (EditText) view.findViewById(R.id.et_number);
                unitText = (TextView) view.findViewById(R.id.tv_unit);
                giftIcon = (ImageView) view.findViewById(R.id.iv_gift);
                changeButton = (TextView) view.findViewById(R.id.tv_change);
                deleteButton = (TextView) view.findViewById(R.id.tv_del);
            }
        }

        /**
         * TextWatcher that acts only after a change. Its position is set from the focused row
         * before typing reaches it.
         */
        class NumberWatcher implements TextWatcher {

            int position;

            public NumberWatcher() {

            }

            public void setPosition(int position) {
                this.position = position;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果输入内容不为空，记录数量
                if (s != null && !s.toString().equals("")) {
                    // Empty text is not written back. Clearing a field therefore keeps that row's
                    // last non-empty number in listData, and the row still passes the submit
                    // check.
                    listData.get(position).number = s.toString();
                }
            }
        }

        class ItemClickListener implements View.OnClickListener {
            int position = -1;

            public ItemClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_change:
                        // SelectGiftDialog receives the row position and the shared listData. On
                        // dismiss the whole list is rebound, so the row shows whatever state
                        // listData holds afterwards.
                        SelectGiftDialog helpDialog = new SelectGiftDialog(getActivity());
                        helpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                listAdapter.notifyDataSetChanged();
                            }

                        });
                        helpDialog.setTaskData(position, listData);
                        helpDialog.show();
                        break;
                    case R.id.tv_del:
                        // Removes the entry at the position captured at bind time, then rebinds
                        // all rows so later rows shift up.
                        listData.remove(position);
                        listAdapter.notifyDataSetChanged();
                        break;
                    case R.id.iv_question:
                        new HelpDialog(getContext()).show();
                        break;
                }
            }
        }
    }
}
