/*
 * Shows a dialog that invites the user to join a fan group, with the group image, the user name
 * plus a fan-club suffix, and the join price taken from the config cache. It sends no requests
 * itself. Taps on the members, rules and join controls are forwarded to the ThreeStateCallback
 * given to the constructor, and only the outside layout dismisses the dialog.
 */
package com.landelia.doulan.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.landelia.doulan.R;
import com.landelia.doulan.callback.ThreeStateCallback;
import com.landelia.doulan.pojo.config.ConfigCache;

public class JoinFansGroupDialog extends BaseDialog implements View.OnClickListener {
    private View contentView;
    private ImageView rulesBtn;
    private ImageView membersBtn;
    private RelativeLayout joinBtn;
    private ImageView headerImage;
    private FrameLayout closeLayout;
    private LayoutInflater inflater;
    private Context context;
    private String groupImageUrl;
    /**
     * Receives every button tap except the one on the outside layout; see onClick for which method
     * each button calls.
     */
    private ThreeStateCallback listener;
    private String userName;
    private TextView userNameText;
    private TextView joinBtnText;


    public JoinFansGroupDialog(Context context, String groupImage,String name, ThreeStateCallback listener) {
        super(context, R.style.CustomDialog);
        this.context=context;
        this.groupImageUrl=groupImage;
        this.listener=listener;
        inflater = LayoutInflater.from(context);
        this.userName=name;
        initView();
    }

    private void initView(){
        contentView = inflater.inflate(R.layout.dialog_join_fans_group, null, false);
        setContentView(contentView);
        membersBtn=findViewById(R.id.iv_join_fans_members);
        rulesBtn=findViewById(R.id.iv_join_fans_rules);
        joinBtn=findViewById(R.id.iv_join_fans_join_btn);
        headerImage=findViewById(R.id.iv_join_fans_header_img);
        closeLayout=findViewById(R.id.dialog_outSideLayout);
        userNameText=findViewById(R.id.iv_join_fans_user_name);
        joinBtnText=findViewById(R.id.iv_join_fans_join_btn_text);

        // The context must be an Activity, because the cast is used to reach the Application for
        // ConfigCache; any other Context type throws ClassCastException here.
        int fansPrice = ConfigCache.getCache(((Activity) context).getApplication()).list.fans_club_diamond;
        // At a price of 0 the button keeps the layout's own text; a price of 60 sets the text to
        // join for 60 blue diamonds.
        if (fansPrice != 0) {
            String fansText = "加入粉丝团 " + fansPrice + " 蓝钻";
            joinBtnText.setText(fansText);
        }

        membersBtn.setOnClickListener(this);
        rulesBtn.setOnClickListener(this);
        joinBtn.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        userNameText.setText(userName+"的粉丝团");
        Glide.with(context).load(groupImageUrl).into(headerImage);


    }

    @Override
    public void onClick(View view) {
        // Members calls onDisable, rules calls onEnable and join calls onSwitch; none of these
        // dismisses the dialog, so the callback decides what happens next.
        switch (view.getId()) {
            case R.id.iv_join_fans_members:
                listener.onDisable();
                break;
            case R.id.iv_join_fans_rules:
                listener.onEnable();
                break;
            case R.id.iv_join_fans_join_btn:
                listener.onSwitch();
                break;
            case R.id.dialog_outSideLayout:
                dismiss();
                break;
        }
    }
}
