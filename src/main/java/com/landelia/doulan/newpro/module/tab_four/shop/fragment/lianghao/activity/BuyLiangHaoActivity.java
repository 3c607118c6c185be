/*
 * Screen for confirming the purchase of one number on sale, either for the logged-in user or for
 * another user whose number is typed in. The chosen item arrives as a serializable "data" extra,
 * fills the labels in onInitViews, and the submit button passes it to LiangHaoBuyHelper. Results
 * come back through EventBus: a LiangHaoUserExistResponse opens LiangHaoConfirmDialog for the
 * typed user, and a LiangHaoEvent with state true closes the screen. The type flag, toggled by
 * otherLL, picks the submit path and which input is shown.
 */
package com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.dialog.LiangHaoConfirmDialog;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.helper.LiangHaoBuyHelper;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.pojo.LiangHaoEvent;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.pojo.LiangHaoResponse;
import com.landelia.doulan.newpro.module.tab_four.shop.fragment.lianghao.pojo.LiangHaoUserExistResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyLiangHaoActivity extends BaseTitleActivity {

    RelativeLayout leftRL;
    TextView tv_haoma;
    TextView tv_price;
    TextView tv_name;
    EditText et_usernumber;
    LinearLayout otherLL;
    TextView tv_status;
    TextView tv_time;
    TextView tv_play_price;
    TextView tv_submit;

    LiangHaoBuyHelper helper;
    LiangHaoResponse.Data data;

    /**
     * Current user from UserCache; only user_info.nickname is read, to fill tv_name.
     */
    User u;

    // true: buy for the current user; false: buy for the user number typed in et_usernumber
    boolean type = true;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_buylianghao);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration lasts from onCreate to onDestroy, so both subscribers below receive events
        // even while the screen is paused or stopped.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);

        // Set by LiangHaoAdapter's row click; onInitViews and onClick dereference it, so the extra
        // must be present.
        data = (LiangHaoResponse.Data) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        leftRL = findViewById(R.id.leftRL);
        tv_haoma = findViewById(R.id.tv_haoma);
        tv_price = findViewById(R.id.tv_price);
        tv_name = findViewById(R.id.tv_name);
        et_usernumber = findViewById(R.id.et_usernumber);
        otherLL = findViewById(R.id.otherLL);
        tv_status = findViewById(R.id.tv_status);
        tv_time = findViewById(R.id.tv_time);
        tv_play_price = findViewById(R.id.tv_play_price);
        tv_submit = findViewById(R.id.tv_submit);

    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        leftRL.setOnClickListener(this);
        otherLL.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftRL:
                finish();
                break;
            case R.id.otherLL:
                // Each tap flips type and swaps which of tv_name and et_usernumber is shown, so
                // the visible field matches the path the submit button will take.
                if (type) {
                    type = false;
                    et_usernumber.setVisibility(View.VISIBLE);
                    tv_name.setVisibility(View.GONE);
                    tv_status.setText("取消");
                } else {
                    type = true;
                    et_usernumber.setVisibility(View.GONE);
                    tv_name.setVisibility(View.VISIBLE);
                    tv_status.setText("帮朋友开通");
                }
                break;
            case R.id.tv_submit:
                if (type) {
                    // A null second argument is used for the own-account purchase; the other-user
                    // path goes through checkUserExist and the confirm dialog instead.
                    helper.buyLiangHao(data.haoma, null);
                } else {
                    // TextUtils.isEmpty only rejects an empty string, so whitespace-only input is
                    // still sent to the lookup.
                    if (!TextUtils.isEmpty(et_usernumber.getText().toString())) {
                        hideSoftInput(et_usernumber);
                        helper.checkUserExist(et_usernumber.getText().toString());
                    } else {
                        showToastShort("请填写对方抖蓝号");
                    }
                }
                break;
        }
    }


    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        helper = new LiangHaoBuyHelper(getApplication());

        u = UserCache.getInstance().getCache();

        tv_haoma.setText(data.haoma);
        tv_name.setText(u.user_info.nickname);
        // Example: price "100", aging "1", aging_unit "year" gives "100/1year" here and "1year" in
        // tv_time; all are strings, so nothing is added numerically.
        tv_price.setText(data.price + "/" + (data.aging + data.aging_unit));
        tv_time.setText(data.aging + data.aging_unit);
        tv_play_price.setText(data.price);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(LiangHaoEvent event) {
        // A false state is ignored, leaving the screen open with no message.
        if(event.state)
        {
            showToastShort("购买成功");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(LiangHaoUserExistResponse response)
    {
        // The typed number is read again when the response arrives, so edits made while the lookup
        // was pending reach the dialog.
        new LiangHaoConfirmDialog(this,response, data.haoma,et_usernumber.getText().toString()).show();
    }
}
