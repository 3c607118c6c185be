/*
 * Lists the fan-club privileges for a fans id in a dialog and counts how many are unlocked. The
 * constructor stores the id and name and creates a FansClubRequest with itself as the callback.
 * initView sets a placeholder title and requests the privileges. onPrivilegeList then rewrites the
 * title with the unlocked count and binds the list to FansPrivilageAdapter, and the close icon or
 * a tap outside dismisses the dialog.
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
import com.landelia.doulan.adapter.FansPrivilageAdapter;
import com.landelia.doulan.bean.FansLevelResponse;
import com.landelia.doulan.bean.FansPrivilege;
import com.landelia.doulan.bean.FansPrivilegeListResponse;
import com.landelia.doulan.bean.FansRankListResponse;
import com.landelia.doulan.bean.FansTaskListResponse;
import com.landelia.doulan.bean.FansTaskProgressListResponse;
import com.landelia.doulan.callback.FansCallback;
import com.landelia.doulan.presenter.FansClubRequest;
import com.landelia.doulan.pojo.ResponseResult;

import java.util.List;

/**
 * Implements FansCallback so FansClubRequest can report back to it; onPrivilegeList is the only
 * callback with a body.
 */
public class MyFansPrivilageDialog extends BaseDialog implements View.OnClickListener, FansCallback{

    private View contentView;
    private ImageView closeBtn;
    private LayoutInflater inflater;
    private Context context;
    private String fansId;
    /**
     * Holds the latest response list; the adapter is built on this same list.
     */
    private List<FansPrivilege> privilegeList;
    private FansPrivilageAdapter adapter;
    private RecyclerView recyclerView;
    private FansClubRequest rankPresenter;
    private ImageView headerImage;
    private TextView titleText;
    private FrameLayout closeLayout;
    private String fansName;


    public MyFansPrivilageDialog(Context context, String fansId,String fansName) {
        super(context, R.style.CustomDialog);
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.fansId=fansId;
        this.fansName=fansName;
        // Created before initView runs, because initView calls loadMyFansPrivilege on it as its
        // last step.
        this.rankPresenter=new FansClubRequest(context,this);

        initView();
    }

    private void initView(){
        contentView = inflater.inflate(R.layout.dialog_fans_privilage, null, false);
        setContentView(contentView);

        closeBtn=findViewById(R.id.cancel_button);
        recyclerView=findViewById(R.id.recycle_fans_rank);
        titleText=findViewById(R.id.tvGold);
        // Placeholder title without a count, shown until onPrivilegeList replaces it.
        titleText.setText("我的特权");
        closeBtn=findViewById(R.id.cancel_button);
        closeLayout=findViewById(R.id.dialog_outSideLayout);
        closeBtn.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        rankPresenter.loadMyFansPrivilege(fansId);

    }

    @Override
    public void onFansAction(String action) {

    }

    @Override
    public void onPrivilegeList(FansPrivilegeListResponse response) {
        privilegeList=response.getData();
        // Counts entries whose light value is exactly the string "1"; five privileges with two lit
        // give a title saying 2 items are unlocked, and an empty list gives 0.
        int num=0;
        for(int i=0;i<privilegeList.size();i++){
            if(privilegeList.get(i).getLight().equals("1")){
                num++;
            }

        }
        titleText.setText("我的特权・已解锁"+num+"项");
        // A new adapter and layout manager are made for each response, so each call replaces the
        // list on screen.
        adapter=new FansPrivilageAdapter(R.layout.list_item_fans_privilege,privilegeList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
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

    @Override
    public void onRankList(FansRankListResponse response) {

    }

    /**
     * Both close targets share one case and only dismiss the dialog.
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


    /**
     * The loading, empty, failure and message callbacks do nothing, so the placeholder title stays
     * if no list arrives.
     */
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

    @Override
    public void onFansToast(String message) {

    }
}
