/*
 * Shows the detail of one account entry, either an earnings credit or a withdrawal. The "type"
 * string extra picks which kind and the "id" extra names the entry. During init it asks
 * AlipayWithdrawApi for the matching detail, makes one of two layouts visible, and leaves the
 * filling of fields to the onReceiver overloads. EventBus chooses the overload by the event's
 * class and runs it on the main thread. The activity registers with the bus when it sets its
 * content and unregisters in onDestroy, so responses are handled only in between. A help icon
 * opens an overlay inside the layout, and the back area finishes the screen.
 */
package com.landelia.doulan.newpro.module.get_money;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTitleActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both detail variants share one layout. carryType decides which half is visible and which request
 * is sent.
 */
public class CarryMoneyStateActivity extends BaseTitleActivity {
    RelativeLayout backLayout;

    /**
     * Only one of these two layouts is visible at a time; onInitViews picks it from carryType.
     */
    LinearLayout incomeLayout;
    LinearLayout withdrawLayout;

    ImageView statusIcon;
    TextView tvTitle;
    TextView tvPrice;
    TextView tvStatus;

    TextView tvIncomeStartTime;
    TextView tvIncomeEndTime;
    TextView tvIncomeTotalTime;
    TextView tvIncomeRate;
    TextView tvIncomePoints;
    TextView tvIncomePassTime;
    TextView tvIncomeOrder;

    TextView tvWithdrawMoney;
    TextView tvWithdrawRate;
    TextView tvWithdrawAccount;
    TextView tvWithdrawStartTime;
    TextView tvWithdrawEndTime;
    TextView tvWithdrawOrder;

    ImageView helpIcon;
    /**
     * An overlay inside this activity's own layout, not a separate window. iv_help makes it
     * visible and tv_close hides it again.
     */
    RelativeLayout dialogLayout;
    TextView closeDialogText;

    /**
     * Created in onInitViews. Its calls' results are not read here; the screen is filled only by
     * the onReceiver handlers.
     */
    AlipayWithdrawApi presenter;
    /**
     * Defaults to "1", but onGetIntent overwrites it with the "type" extra. If that extra is
     * absent, this becomes null, which onInitViews treats as the withdrawal view.
     */
    String carryType = "1";

    /**
     * Takes a caller-built intent so that extras such as "type" and "id" travel with it, and
     * setClass retargets whatever intent is passed. A null intent becomes an empty one with
     * neither extra.
     */
    public static void start(Context mContext, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(mContext, CarryMoneyStateActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids not listed here are ignored by this switch after the base class has seen the click.
        switch (v.getId()) {
            case R.id.iv_help:
                dialogLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.leftRL:
                finish();
                break;
            case R.id.tv_close:
                dialogLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // EventBus holds a subscriber until it is unregistered. This pairs with the register call
        // in onSetContentView so that events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        // Every view that onClick, onInitViews and the receivers touch is looked up here. The
        // layout must already be set, which onSetContentView does.
        backLayout = (RelativeLayout) findViewById(R.id.leftRL);

        incomeLayout = (LinearLayout) findViewById(R.id.syLL);
        withdrawLayout = (LinearLayout) findViewById(R.id.txLL);

        statusIcon = (ImageView) findViewById(R.id.iv_status);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvStatus = (TextView) findViewById(R.id.tv_status);

        tvIncomeStartTime = (TextView) findViewById(R.id.tv_sy_star_time);
        tvIncomeEndTime = (TextView) findViewById(R.id.tv_sy_end_time);
        tvIncomeTotalTime = (TextView) findViewById(R.id.tv_sy_time);
        tvIncomeRate = (TextView) findViewById(R.id.tv_sy_rate);
        tvIncomePoints = (TextView) findViewById(R.id.tv_sy_point);
        tvIncomePassTime = (TextView) findViewById(R.id.tv_sy_pass_time);
        tvIncomeOrder = (TextView) findViewById(R.id.tv_sy_order);

        tvWithdrawMoney = (TextView) findViewById(R.id.tv_tx_money);
        tvWithdrawRate = (TextView) findViewById(R.id.tv_tx_rate);
        tvWithdrawAccount = (TextView) findViewById(R.id.tv_tx_account);
        tvWithdrawStartTime = (TextView) findViewById(R.id.tv_tx_star_time);
        tvWithdrawEndTime = (TextView) findViewById(R.id.tv_tx_end_time);
        tvWithdrawOrder = (TextView) findViewById(R.id.tv_tx_order);

        helpIcon = (ImageView) findViewById(R.id.iv_help);
        dialogLayout = (RelativeLayout) findViewById(R.id.dialogRL);
        closeDialogText = (TextView) findViewById(R.id.tv_close);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        carryType = getIntent().getStringExtra("type");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // The help icon's drawable is tinted with color_000000 before it is shown.
        presenter = new AlipayWithdrawApi(getApplication());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.get_money_tip_question_icon);
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), ContextCompat.getColor(getContext(), R.color.color_000000));
        helpIcon.setImageDrawable(drawable);
        // Only the exact string "1" selects the earnings detail. Any other change_type coming from
        // GetMoneyActivity's rows, such as "2", opens the withdrawal detail. Both paths send the
        // same "id" extra.
        if ("1".equals(carryType)) {
            presenter.getProfitDetail(getIntent().getStringExtra("id"));

            incomeLayout.setVisibility(View.VISIBLE);
            withdrawLayout.setVisibility(View.GONE);

        } else {
            presenter.getTixianDetail(getIntent().getStringExtra("id"));

            incomeLayout.setVisibility(View.GONE);
            withdrawLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Chosen by EventBus for ProfitDetailResponse events. ThreadMode.MAIN runs it on the UI
     * thread, so views are written directly. A status of "1" shows credited and "2" shows
     * settling; any other non-null value shows failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiver(ProfitDetailResponse response) {
        if (response.data.status.equals("1")) {
            tvStatus.setText("入账成功");
            statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.get_money_state_ok));
        } else if (response.data.status.equals("2")) {
            tvStatus.setText("结算中");
            statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.get_money_state_waiting));
        } else {
            tvStatus.setText("入账失败");
            statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.get_money_error));
        }
        // These strings are shown exactly as received, with no units or formatting added.
        tvIncomeTotalTime.setText(response.data.total_time);
        tvIncomeOrder.setText(response.data.profit_ordersn);
        tvIncomePoints.setText(response.data.points);
        tvIncomeRate.setText(response.data.ratio);
        // All three timestamps share one try. If start_time fails to parse, for example when null
        // turns into "null000", the end and pass times are left unset too. Example: "1700000000"
        // becomes 1700000000000 ms, which is then formatted in the device's default time zone.
        try {
            // timestamps arrive in seconds; "000" turns them into milliseconds
            tvIncomeStartTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(response.data.start_time + "000"))));
            tvIncomeEndTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(response.data.end_time + "000"))));
            tvIncomePassTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(response.data.pass_time + "000"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // Registered before the layout is inflated; the matching unregister call is in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_carry_money_state);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        backLayout.setOnClickListener(this);
        helpIcon.setOnClickListener(this);
        closeDialogText.setOnClickListener(this);
    }

    /**
     * Chosen for TiXianDetailResponse events, also on the main thread. Both overloads stay
     * subscribed whatever carryType is. A status of "1" shows success, and any other non-null
     * value shows failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiver(TiXianDetailResponse response) {
        if (response == null) {
            return;
        }
        if (response.data.status.equals("1")) {
            tvStatus.setText("提现成功");
            statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.get_money_state_ok));
        } else {
            tvStatus.setText("提现失败");
            statusIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.get_money_error));
        }
        // The amount fills both the header price and the withdrawal amount row.
        tvPrice.setText(response.data.money);
        tvWithdrawMoney.setText(response.data.money);
        tvWithdrawAccount.setText(response.data.alipay_account);
        tvWithdrawOrder.setText(response.data.cash_ordersn);
        // Only add_time is formatted, converted from seconds to milliseconds as in the earnings
        // handler. If parsing fails, the start time stays blank and the exception is dropped.
        try {
            tvWithdrawStartTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(response.data.add_time + "000"))));
        } catch (Exception e) {

        }
    }
}
