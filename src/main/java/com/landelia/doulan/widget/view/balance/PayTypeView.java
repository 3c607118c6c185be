/*
 * Displays one chosen payment method as an icon and a label. Three boolean flags track which of
 * ali, wx or bank is current. Each select method sets exactly one flag and swaps the image and
 * text to match, so the flags and the display stay in step. setPayType picks the first method from
 * a ChargePayInfo and makes the view visible; init leaves it hidden until then.
 */
package com.landelia.doulan.widget.view.balance;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.landelia.doulan.R;
import com.landelia.doulan.util.BitmapHelper;
import com.landelia.doulan.widget.activity.pay.ChargePayInfo;

/**
 * 选择支付方式
 */
public class PayTypeView extends RelativeLayout {
    // 父布局
    private RelativeLayout parentRL;

    private ImageView iv_pay_type;
    private TextView tv_pay_type;

    /**
     * All three flags start false, so every getter returns false until a select method runs; after
     * that, exactly one is true.
     */
    private boolean isAliSelected = false;
    private boolean isWxSelected = false;
    private boolean isBankSelected = false;

    private ChargePayInfo mChargePayInfo;

    public PayTypeView(Context context) {
        super(context);
        init();
    }

    public PayTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public PayTypeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        parentRL = (RelativeLayout) inflater.inflate(R.layout.layout_paytype_view, this, true);

        iv_pay_type = (ImageView) parentRL.findViewById(R.id.iv_pay_type);
        tv_pay_type = (TextView) parentRL.findViewById(R.id.tv_pay_type);

        setVisibility(GONE);
    }

    public boolean isAliSelected() {
        return isAliSelected;
    }

    public boolean isBankSelected() {
        return isBankSelected;
    }

    public boolean isWxSelected() {
        return isWxSelected;
    }

    /**
     * Needs init to have run, because it uses iv_pay_type and tv_pay_type without null checks; the
     * same holds for selectBank and selectWx.
     */
    public void selectAli() {
        isAliSelected = true;
        isWxSelected = false;
        isBankSelected = false;
        iv_pay_type.setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.icon_pay_zfb));
        tv_pay_type.setText(getResources().getString(R.string.payselectview_content_ali));
    }

    public void selectBank() {
        isAliSelected = false;
        isWxSelected = false;
        isBankSelected = true;
        iv_pay_type.setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.pay_bank));
        tv_pay_type.setText(getResources().getString(R.string.payselectview_content_yinlian));
    }

    public void selectWx() {
        isAliSelected = false;
        isWxSelected = true;
        isBankSelected = false;
        iv_pay_type.setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.icon_pay_wx));
        tv_pay_type.setText(getResources().getString(R.string.payselectview_content_wx));
    }

    /**
     * When both needAliPay and needWxPay are true, selectWx runs last and wins. When neither is
     * true, no flag is set and this method sets no icon or text.
     */
    public void setPayType(ChargePayInfo payInfo) {
        mChargePayInfo = payInfo;
        if (mChargePayInfo.needAliPay()) {
            selectAli();
        }
        if (mChargePayInfo.needWxPay()) {
            selectWx();
        }
        // The view is shown even when no method was selected.
        setVisibility(VISIBLE);
    }
}
