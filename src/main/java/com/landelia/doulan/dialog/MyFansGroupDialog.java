/*
 * Shows the user's own fan group: its name, a level progress bar read from a stored JSON
 * preference, a header background chosen by the stored lit flag, and a task list loaded through
 * FansClubRequest. The constructor reads sp_is_light and creates the request object with itself as
 * the callback before initView runs. initView fills the views and then asks for tasks by fansId.
 * onTaskList binds the tasks to FansTaskAdapter, whose index callback either dismisses the dialog
 * or calls the LifecycleCallback. Button taps are forwarded to that same LifecycleCallback, and
 * only the outside layout dismisses the dialog.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.adapter.FansTaskAdapter;
import com.landelia.doulan.bean.FansLevel;
import com.landelia.doulan.bean.FansLevelResponse;
import com.landelia.doulan.bean.FansPrivilegeListResponse;
import com.landelia.doulan.bean.FansRankListResponse;
import com.landelia.doulan.bean.FansTask;
import com.landelia.doulan.bean.FansTaskListResponse;
import com.landelia.doulan.bean.FansTaskProgressListResponse;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.callback.IndexCallback;
import com.landelia.doulan.callback.LifecycleCallback;
import com.landelia.doulan.presenter.FansClubRequest;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.MiscUtils;
import com.google.gson.Gson;

import java.util.List;

import lib.progressbar.number.NumberProgressBar;

public class MyFansGroupDialog extends BaseDialog implements View.OnClickListener, FansCallback{

    private LayoutInflater inflater;
    private View contentView;
    private Context context;
    private ImageView membersBtn;

    private FrameLayout closeLayout;
    /**
     * Not used for lifecycle events here; its methods are called as plain button and task actions
     * from onClick and from the task adapter.
     */
    private LifecycleCallback listener;
    private String fansId;
    private RecyclerView recyclerView;
    private List<FansTask> taskList;
    private FansTaskAdapter adapter;
    private FansClubRequest presenter;
    private String groupName;
    private TextView groupNameText;
    /**
     * Progress bar from the bundled number progress bar library; initView styles it before any
     * progress is set.
     */
    private NumberProgressBar progressBar;
    private TextView startLevelText;
    private TextView endLevelText;
    /**
     * Read once in the constructor; only the value "1" selects the coloured header background, and
     * any other value selects the gray one.
     */
    private String isLight;
    private RelativeLayout topImgLayout;
    private RelativeLayout progressLayout;
    private TextView privilegeBtn;
    private TextView lightBtn;
    private TextView infoText;
    private ImageView moreBtn;
    private String fansName;

    public MyFansGroupDialog(Context context, String fansId, String groupName, LifecycleCallback listener) {
        super(context, R.style.CustomDialog);
        this.context=context;
        this.fansId=fansId;
        this.groupName=groupName;
        inflater = LayoutInflater.from(context);
        this.listener=listener;
        isLight = MiscUtils.getPreference(context, "sp_is_light");
        // Must exist before initView runs, because initView ends with loadFansClubTask.
        this.presenter=new FansClubRequest(context,this);
        initView();
    }

    private void initView(){
        contentView = inflater.inflate(R.layout.dialog_my_fans_group, null, false);
        setContentView(contentView);
        membersBtn=findViewById(R.id.iv_join_fans_members);
        moreBtn=findViewById(R.id.iv_my_fans_group_more_btn);
        lightBtn=findViewById(R.id.tv_my_fans_light_btn);
        privilegeBtn=findViewById(R.id.tv_my_fans_myprivilage_btn);
        groupNameText=findViewById(R.id.tv_my_fans_group_name);
        startLevelText=findViewById(R.id.tv_my_fans_start_level);
        endLevelText=findViewById(R.id.tv_my_fans_end_level);
        progressBar=findViewById(R.id.progress_my_fans_level);
        infoText=findViewById(R.id.tv_fans_group_info);
        topImgLayout=findViewById(R.id.fans_group_top_img_layout);
        progressLayout=findViewById(R.id.layout_my_fans_group_progress);
        // Progress runs from 0 to 100, matching the percent-times-100 conversion below.
        progressBar.setMax(100);
        progressBar.setReachedBarColor(Color.parseColor("#6EFFC3"));
        progressBar.setUnreachedBarColor(Color.parseColor("#ffffff"));
        // Both parts of the bar are 3 dp high, converted to pixels for this context.
        progressBar.setReachedBarHeight(MiscUtils.dpToPx(context,3.0F));
        progressBar.setUnreachedBarHeight(MiscUtils.dpToPx(context,3.0F));
        fansName = MiscUtils.getPreference(context, "sp_fans_name");
        if(MiscUtils.isEmpty(fansName)){
            groupNameText.setText(groupName);
        }else{
            groupNameText.setText(fansName);
        }


        if(isLight.equals("1")){
            topImgLayout.setBackground(ContextCompat.getDrawable(context,R.mipmap.fans_privige_top_bg));
        }else {
            topImgLayout.setBackground(ContextCompat.getDrawable(context,R.mipmap.fans_privige_top_gray_bg));
        }
        closeLayout=findViewById(R.id.dialog_outSideLayout);
        // The task list reuses the recycle_fans_rank id from the layout.
        recyclerView=findViewById(R.id.recycle_fans_rank);

        moreBtn.setOnClickListener(this);
        membersBtn.setOnClickListener(this);
        lightBtn.setOnClickListener(this);
        privilegeBtn.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        // The level comes from a cached JSON string, not from a request; an empty value leaves the
        // bar and level texts as the layout sets them.
        String json = MiscUtils.getPreference(context, "sp_fans_level");
        if(!MiscUtils.isEmpty(json)){
            // Malformed JSON or missing fields only print a stack trace, so the dialog still
            // opens.
            try {
                FansLevel fansLevel =new Gson().fromJson(json, FansLevel.class);
                if(fansLevel!=null){
                    // The fraction is truncated, not rounded: a percent of 0.456 gives 45.6 and
                    // then 45.
                    progressBar.setProgress((int) (fansLevel.getPercent()*100.0));
                    startLevelText.setText("LV "+fansLevel.getFans_level());
                    // The end label is always one above the current level, so level 3 shows LV 3
                    // to LV 4.
                    endLevelText.setText("LV "+(fansLevel.getFans_level()+1));
                    // Builds a hint showing how much intimacy is still needed to level up,
                    // followed by the info text in full-width parentheses.
                    String progessText="还差"+fansLevel.getShort_intimacy()+"升级（"+fansLevel.getInfo()+"）";
                    infoText.setText(progessText);
                }

            }catch (Exception e){
            e.printStackTrace();
            }

        }
        presenter.loadFansClubTask(fansId);
    }

    /**
     * The loading, empty, failure and message callbacks are left empty, so a failed task request
     * leaves the list blank.
     */
    @Override
    public void onFansLoading() {

    }

    @Override
    public void onFansEmpty() {

    }

    @Override
    public void onFansMessage(String message) {
    }

    @Override
    public void onFansToast(String message) {

    }

    @Override
    public void onFansAction(String action) {

    }

    @Override
    public void onPrivilegeList(FansPrivilegeListResponse response) {

    }

    /**
     * Each task response rebuilds the adapter and layout manager, replacing any list shown before.
     */
    @Override
    public void onTaskList(FansTaskListResponse response) {
        taskList=response.getData();
        adapter=new FansTaskAdapter(R.layout.list_item_fans_task_item, taskList, new IndexCallback() {
            @Override
            public void onIndexChanged(int index) {
                // Index 1 closes this dialog; every other index calls onDestroy on the caller's
                // callback without dismissing.
                if(index==1){
                    dismiss();
                }else {
                    listener.onDestroy();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLevelLoaded(FansLevelResponse response) {

    }

    @Override
    public void onTaskProgress(FansTaskProgressListResponse response) {

    }

    @Override
    public void onRankList(FansRankListResponse response) {

    }

    /**
     * The members, more, privilege and light buttons call onDetach, onResume, onCreate and onPause
     * respectively; none of them dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_join_fans_members:
                listener.onDetach();
                break;
            case R.id.iv_my_fans_group_more_btn:
                listener.onResume();
                break;
            case R.id.tv_my_fans_myprivilage_btn:
                listener.onCreate();
                break;
            case R.id.tv_my_fans_light_btn:
                listener.onPause();
                break;
            case R.id.dialog_outSideLayout:
                dismiss();
                break;
        }

    }

    @Override
    public void onFansRefresh() {

    }

    @Override
    public void onFansFailed(ResponseResult result) {

    }

    @Override
    public void onFansError(ResponseResult result) {

    }
}
