/*
 * Builds a hidden panel for sending a red pack: it inflates its layout, fills the labels from the
 * text and price caches, and sends the clicks of the back icon, root, service row, confirm and
 * charge rows to one handler. A caller sets a SubmitListener, then calls show with the activity
 * and user cache, which reveals the panel and fills in the balance. On confirm the handler reads
 * the count, total, message and service toggle, checks them, and hands them to the listener. The
 * back icon, the charge row and a finished confirm all close the panel. handleBack lets the host's
 * back key close the panel first.
 */
package com.landelia.doulan.widget.view.redpack;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.router.ActivityRouter;
import com.landelia.doulan.cache.pay.PriceCache;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.cache.user.UserCache;

import lib.util.KeyboardUtil;
import lib.util.StringUtil;

public class FaHongBaoRL extends RelativeLayout implements View.OnClickListener
{
    private TextView tvMinTip;
    private TextView tvTotalUnit;
    private TextView tvCurrent;
    private TextView tvServiceTip;
    private ImageView ivBack;
    private TextView tvConfirm;
    private TextView tvBalance;
    private LinearLayout rootLayout;
    private LinearLayout serviceLayout;
    private LinearLayout chargeLayout;

    private EditText msgEdit;
    private EditText totalEdit;
    private EditText countEdit;
    private BaseActivity activity;

    private UserCache userCache;

    private SubmitListener listener;
    /**
     * Smallest total the confirm step accepts. It is also printed in the minimum tip, so the toast
     * text and the check use the same number.
     */
    private int minAmount = 10;

    public FaHongBaoRL(Context context)
    {
        super(context);
        initViews();
    }

    public FaHongBaoRL(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    public FaHongBaoRL(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @TargetApi(21)
    public FaHongBaoRL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Shared by all four constructors. The root is inflated with attachToRoot false and then added
     * by hand, and the null check keeps it from being inflated twice. The panel starts GONE until
     * show runs.
     */
    private void initViews()
    {
        if (rootLayout == null) {
            rootLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_fahongbao, this,
                    false);
            addView(rootLayout);
        }

        setVisibility(GONE);

        tvMinTip = (TextView) rootLayout.findViewById(R.id.tv_mintip);
        tvTotalUnit = (TextView) rootLayout.findViewById(R.id.tv_totalunit);
        tvCurrent = (TextView) rootLayout.findViewById(R.id.tv_current);
        tvServiceTip = (TextView) rootLayout.findViewById(R.id.tv_servicetip);
        ivBack = (ImageView) rootLayout.findViewById(R.id.iv_back);
        tvConfirm = (TextView) rootLayout.findViewById(R.id.tv_confirm);
        tvBalance = (TextView) rootLayout.findViewById(R.id.tv_yue);
        serviceLayout = (LinearLayout) rootLayout.findViewById(R.id.serviceLL);
        chargeLayout = (LinearLayout) rootLayout.findViewById(R.id.chargeLL);

        msgEdit = (EditText) rootLayout.findViewById(R.id.et_msg);
        totalEdit = (EditText) rootLayout.findViewById(R.id.et_total);
        countEdit = (EditText) rootLayout.findViewById(R.id.et_count);
        countEdit.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        totalEdit.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);

        minAmount = 10;

        TxtCache tCache = TxtCache.getCache(App.getInstance());
        PriceCache pCache = PriceCache.getCache(App.getInstance());
        // The tip is the resource string, then minAmount, then the balance name. The confirm
        // branch reuses this exact text as its toast.
        tvMinTip.setText(getResources().getString(R.string.HongBao_txt_13) + minAmount + tCache.balance_name);
        tvTotalUnit.setText(tCache.balance_name);
        tvCurrent.setText(getResources().getString(R.string.HongBao_txt_17) + tCache.balance_name);
        // The service tip puts the PriceCache value and the balance name between two resource
        // strings, all wrapped in parentheses.
        tvServiceTip.setText("(" + getResources().getString(R.string.HongBao_txt_11) + pCache.quanfu_hongbao_price + tCache.balance_name + getResources().getString(R.string.HongBao_txt_12) + ")");

        ivBack.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
        serviceLayout.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        chargeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.chargeLL:
                // Opens the balance screen through the router using the activity stored by show.
                // It then closes the panel by clicking the back icon, which also dismisses the
                // keyboard.
                ActivityRouter.build("BALANCEACTIVITY").navigate(activity, null);
                ivBack.callOnClick();
                break;
            case R.id.iv_back:
                // The keyboard is dismissed through msgEdit before the panel goes GONE.
                KeyboardUtil.hideSoftInput(msgEdit);
                hide();
                break;
            case R.id.parentLL:
                KeyboardUtil.hideSoftInput(msgEdit);
                break;
            case R.id.serviceLL:
                // Flips the selected state, which confirm reads as returnPoint.
                serviceLayout.setSelected(!serviceLayout.isSelected());
                break;
            case R.id.tv_confirm:
                // With no listener, nothing is read or checked and the panel just closes.
                if (listener != null) {
                    String countValue = countEdit.getText().toString();
                    String totalAmount = totalEdit.getText().toString();
                    String msgValue = msgEdit.getText().toString();
                    boolean returnPoint = serviceLayout.isSelected();

                    // An empty count or total shows a toast and breaks out early, so the panel
                    // stays open with the input intact.
                    if (StringUtil.isEmpty(countValue) ||
                            StringUtil.isEmpty(totalAmount)) {
                        activity.showToastShort(getResources().getString(R.string.HongBao_tip_1));
                        break;
                    }

                    // Example: a total of "5" with minAmount 10 is rewritten to "10" in the field,
                    // the minimum tip is toasted, and the panel stays open so the user can confirm
                    // again. Text that does not parse as a long skips this check and is sent as
                    // typed.
                    try {//填写的最小值进行比较
                        if (Long.parseLong(totalAmount) < minAmount) {
                            totalAmount = "" + minAmount;
                            totalEdit.setText(totalAmount);
                            activity.showToastShort(tvMinTip.getText().toString());
                            break;
                        }
                    } catch (Exception e) {

                    }

                    // An empty message is replaced by the edit's hint, so the listener never
                    // receives an empty message string.
                    if (StringUtil.isEmpty(msgValue)) {
                        msgValue = msgEdit.getHint().toString();
                    }

                    listener.onSubmit(countValue, totalAmount, returnPoint, msgValue);
                }

                // Reached after a submit or when no listener is set. The early breaks above skip
                // this line, which leaves the panel open.
                ivBack.callOnClick();
                break;
        }
    }


    /**
     * Returns false after hiding a visible panel and true when the panel was already hidden. This
     * tells the host whether this back press was used here.
     */
    public boolean handleBack() {
        if (this.getVisibility() == View.VISIBLE) {
            hide();
            return false;
        } else {
            return true;
        }
    }

    /**
     * This is the only place the activity is stored, and the charge and confirm branches use it,
     * so show must run before those rows are clicked. The balance text comes from the given user
     * cache.
     */
    public void show(BaseActivity activity, UserCache userCache)
    {
        this.userCache = userCache;
        this.activity = activity;
        setVisibility(VISIBLE);
        if (tvBalance != null)
            tvBalance.setText(this.userCache.balance);
    }

    private void hide()
    {
        setVisibility(GONE);
    }

    public void setListener(SubmitListener listener)
    {
        this.listener = listener;
    }


    /**
     * Callback with an empty default; override onSubmit. The count, total and message arrive as
     * raw strings, and the service toggle arrives as a boolean.
     */
    public static class SubmitListener
    {
        public void onSubmit(String count, String totalAmount, boolean returnPoint, String msg)
        {


        }
    }
}
