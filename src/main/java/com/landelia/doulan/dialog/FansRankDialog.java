/*
 * Shows the fan-club member ranking for one group in a dialog. The constructor stores the group id
 * and user name, creates a FansClubRequest with the dialog itself as the callback, and then builds
 * the views. initView ends by requesting the rank for groupId. When onRankList is called, it fills
 * in the member-count text and binds a new FansRankAdapter to the RecyclerView. The title is the
 * stored fans-name preference if one is set, otherwise the user name plus a fan-club suffix, and
 * tapping the close icon or the outside area dismisses the dialog.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.landelia.doulan.adapter.FansRankAdapter;
import com.landelia.doulan.bean.FansLevelResponse;
import com.landelia.doulan.bean.FansPrivilegeListResponse;
import com.landelia.doulan.bean.FansRank;
import com.landelia.doulan.bean.FansRankListResponse;
import com.landelia.doulan.bean.FansTaskListResponse;
import com.landelia.doulan.bean.FansTaskProgressListResponse;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.presenter.FansClubRequest;
import com.landelia.doulan.pojo.ResponseResult;
import com.landelia.doulan.util.MiscUtils;

import java.util.List;

/**
 * Implements FansCallback so it can be handed to FansClubRequest; only onRankList does any work,
 * and every other callback is left empty.
 */
public class FansRankDialog extends BaseDialog implements View.OnClickListener, FansCallback{
    private View contentView;
    private ImageView closeBtn;
    private FrameLayout outsideLayout;
    private LayoutInflater inflater;
    private Context context;
    private List<FansRank> rankList;
    private FansRankAdapter adapter;
    private RecyclerView recyclerView;
    private TextView titleText;
    private FansClubRequest rankPresenter;
    private String groupId;
    private String userName;
    private ImageView headerImage;
    private TextView totalNumText;
    /**
     * Read from the sp_fans_name preference in initView; it is used for the title and is also
     * passed into each rank adapter.
     */
    private String fansName;


    public FansRankDialog(Context context, String groupId,String username) {
        super(context, R.style.CustomDialog);
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.groupId=groupId;
        this.userName=username;
        // Created before initView runs, because initView ends by calling loadFansClubRank on it.
        this.rankPresenter=new FansClubRequest(context,this);

        initView();
    }

    private void initView(){
        contentView = inflater.inflate(R.layout.dialog_fans_rank, null, false);
        setContentView(contentView);
        closeBtn=findViewById(R.id.cancel_button);
        recyclerView=findViewById(R.id.recycle_fans_rank);
        totalNumText=findViewById(R.id.tv_fans_total_num);
        titleText=findViewById(R.id.tvGold);
        // A non-empty stored name replaces the title built from the user name plus the fan-club
        // suffix.
        fansName = MiscUtils.getPreference(context, "sp_fans_name");
        if(MiscUtils.isEmpty(fansName)){
            titleText.setText(userName+"的粉丝团");
        }else{
            titleText.setText(fansName);
        }
        closeBtn=findViewById(R.id.cancel_button);
        outsideLayout=findViewById(R.id.dialog_outSideLayout);
        closeBtn.setOnClickListener(this);
        outsideLayout.setOnClickListener(this);
        rankPresenter.loadFansClubRank(groupId);

    }

    @Override
    public void onFansToast(String message) {

    }

    @Override
    public void onFansAction(String action) {

    }

    @Override
    public void onRankList(FansRankListResponse response) {
        rankList=response.getData().getList();
        // A missing member count shows zero members; otherwise the count is inserted, so 12 gives
        // the text for 12 members.
        if(response.getData().getNum()==null){
            totalNumText.setText("粉丝团成员0人");
        }else {
            totalNumText.setText("粉丝团成员"+response.getData().getNum()+"人");
        }
        // A fresh adapter and layout manager are built on every response, so a repeated callback
        // replaces the whole list rather than appending to it.
        adapter=new FansRankAdapter(R.layout.list_item_fans_rank,rankList,userName,fansName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void onPrivilegeList(FansPrivilegeListResponse response) {

    }

    @Override
    public void onTaskList(FansTaskListResponse response) {

    }

    @Override
    public void onLevelLoaded(FansLevelResponse response) {

    }

    @Override
    public void onTaskProgress(FansTaskProgressListResponse response) {

    }

    /**
     * The close icon and the outside area share one case, and both only dismiss the dialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:
            case R.id.dialog_outSideLayout:
                dismiss();
                break;
        }
    }


    @Override
    public void onFansLoading() {

    }

    @Override
    public void onFansRefresh() {

    }

    @Override
    public void onFansEmpty() {

    }

    @Override
    public void onFansFailed(ResponseResult result) {

    }

    @Override
    public void onFansError(ResponseResult result) {

    }

    @Override
    public void onFansMessage(String message) {

    }

}
