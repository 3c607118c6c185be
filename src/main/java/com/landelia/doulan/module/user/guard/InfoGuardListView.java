/*
 * Shows a user's guard list as a title strip with a buy or renew button above a horizontal list of
 * guard cards. The constructors read the display mode from XML attributes and inflate the layout,
 * leaving the button hidden. The caller then uses setActivity, setTartetUser, setIsGuard and
 * setIsSelf to configure the button, and updateGuardList to size this view and the list for the
 * mode and refill guardUsers. setActivity must come before the first updateGuardList, because the
 * adapter only receives the activity when it is created there.
 */
package com.landelia.doulan.module.user.guard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.module.user.guard.adapter.GuardAdapter;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;

import java.util.ArrayList;

import lib.recyclerview.LinearLayoutManager;
import lib.util.ListUtils;

public class InfoGuardListView extends LinearLayout implements View.OnClickListener
{
    /**
     * Display modes match the integer read from attribute index 0; updateGuardList only has sizing
     * branches for MODE_TITLE and MODE_HORIZONTAL, so any other value keeps the previous item size
     * (0 at first).
     */
    private static final int MODE_TITLE=1;
    private static final int MODE_HORIZONTAL=2;
    private static final int MODE_COMPACT=3;

    private MyRecyclerView guardList;

    private GuardAdapter adapter;
    /**
     * Created once by initAdapter and handed to the adapter; later updates clear and refill this
     * same instance instead of reassigning it.
     */
    private ArrayList<RoomUser> guardUsers;
    private int itemWidth;
    private int itemHeight;
    private User targetUser;
    private boolean isGuard;
    private int  displayMode=MODE_TITLE;

    private TextView buyButton;

    private Activity activity;

    /**
     * Built from code without attributes, so displayMode stays MODE_TITLE.
     */
    public InfoGuardListView(Context context) {
        super(context);
        initViews();
    }
    public InfoGuardListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context,attrs,0,0);
        initViews();
    }
    public InfoGuardListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyleAttributes(context,attrs,defStyleAttr,0);
        initViews();
    }
    @TargetApi(21)
    public InfoGuardListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readStyleAttributes(context,attrs,defStyleAttr,defStyleRes);
        initViews();
    }

    /**
     * 读取属性
     * @param context
     * @param attrs
     * @param defStyleAttr
     * @param defStyleRes
     */
    private void readStyleAttributes(Context context,AttributeSet attrs,int defStyleAttr,int defStyleRes){
        TypedArray t=context.obtainStyledAttributes(
                attrs, R.styleable.InfoGuardListView,defStyleAttr,0);
        // Index 0 of the InfoGuardListView styleable holds the mode; a missing attribute falls
        // back to MODE_TITLE.
        displayMode=t.getInteger(0,MODE_TITLE);

        t.recycle();
    }

    private void initViews(){
        // With attachToRoot true the inflated children are added to this LinearLayout and the
        // returned view is this view itself.
        View mainView= LayoutInflater.from(getContext()).inflate(
                R.layout.layout_userinfo_guardlist,this,true);
        buyButton=(TextView)mainView.findViewById(R.id.tv_ugv_buyguard);
        guardList=(MyRecyclerView)mainView.findViewById(R.id.rv_ugvlist);

        if(buyButton!=null){
            buyButton.setOnClickListener(this);
            // Hidden until setIsSelf(false) is called, so the button does not show before the
            // caller says whose page this is.
            buyButton.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_ugv_buyguard){ //点击守护逻辑
            // Both the target user and the activity must have been set, otherwise the click does
            // nothing; the target user's haoma is sent under ROOMNUMBER.
            if(targetUser!=null&&activity!=null){
                Intent intent=new Intent();
                intent.putExtra("ROOMNUMBER",targetUser.haoma);
                ActivityRouter.route("KAISHOUHUACTIVITY").start(activity,intent);
            }
        }
    }

    /**
     * 设定目标用户，以便打开页面
     */
    public void setTartetUser(User user){
        this.targetUser=user;
    }
    /**
     * 设置是否是自己的守护员，如果是显示续费，不是显示购买
     */
    public void setIsGuard(boolean isGuard){
        // Only the label changes here; visibility is controlled separately by setIsSelf.
        this.isGuard=isGuard;
        if(buyButton!=null){
            if(this.isGuard){
                buyButton.setText(getContext().getResources().getString(R.string.userinfo_guard_list_xufei));
            }else{
                buyButton.setText(getContext().getResources().getString(R.string.userinfo_guard_list_buy));
            }
        }
    }

    /**
     * 设置是否为自己，如果是自己就看不见守护按钮
     * @param isSelf
     */
    public void setIsSelf(boolean isSelf){
        if(buyButton!=null){
            if(isSelf){
                buyButton.setVisibility(INVISIBLE);
            }else{
                buyButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 设置activity处理跳转等事件
     * @param activity
     */
    public void setActivity(Activity activity){
        this.activity=activity;
    }

    /**
     * 更新守护员列表
     * @param lists
     * @param width 可以用于计算图片宽度等
     */
    public void updateGuardList(ArrayList<RoomUser> lists,int width){
        // This view must already have layout params, as it does once added to a parent; its height
        // is written into this object directly.
        ViewGroup.LayoutParams vlp=getLayoutParams();
        if(displayMode==MODE_TITLE){
            if(ListUtils.isEmpty(lists)){ //列表为空
                // With no guards only the title strip's height remains and the list is removed
                // from layout.
                vlp.height=getContext().getResources().getDimensionPixelSize(R.dimen.userinfo_guardlist_title_h);
                guardList.setVisibility(GONE);
            }else{
                //取1.25的高宽比
                itemWidth=(int)((double)width/3.2);
                itemHeight=(int)(itemWidth*1.25f);
                ViewGroup.LayoutParams vlp2=guardList.getLayoutParams();
                vlp2.height=itemHeight;
                guardList.setLayoutParams(vlp2);

                vlp.height=getContext().getResources().getDimensionPixelSize(
                        R.dimen.userinfo_guardlist_title_h)+itemHeight;
                guardList.setVisibility(VISIBLE);
            }
        }else if(displayMode==MODE_HORIZONTAL){
            if(ListUtils.isEmpty(lists)){
                // In horizontal mode an empty list collapses the whole view to zero height.
                vlp.height=0;
            }else{
                // Horizontal mode ignores width and takes fixed cell sizes from dimension
                // resources.
                itemWidth=getContext().getResources().getDimensionPixelSize(R.dimen.dimen_userdetail_infoguard_w);
                itemHeight=getContext().getResources().getDimensionPixelSize(R.dimen.dimen_userdetail_infoguard_h);
                ViewGroup.LayoutParams vlp2=guardList.getLayoutParams();
                vlp2.height=itemHeight;
                guardList.setLayoutParams(vlp2);

                vlp.height=itemHeight;
                guardList.setVisibility(VISIBLE);
            }
        }

        // The adapter gets the new item size before the data changes, so the notify below rebinds
        // every cell at that size; a null or empty list leaves guardUsers empty.
        initAdapter();
        guardUsers.clear();
        if(!ListUtils.isEmpty(lists)){
            guardUsers.addAll(lists);
        }
        adapter.notifyDataSetChanged();
    }

    private void initAdapter(){
        if(guardUsers==null){
            guardUsers=new ArrayList<>();
        }
        if(adapter==null){
            adapter=new GuardAdapter(getContext(),guardUsers);
            // The activity is passed only here, at creation, so a later setActivity does not reach
            // the adapter.
            adapter.setActivity(activity);
            guardList.setLayoutManager(
                    new LinearLayoutManager(getContext(),0,false) //横向
            );
            guardList.setAdapter(adapter);
        }
        adapter.setItemSize(itemWidth,itemHeight);
    }
}
