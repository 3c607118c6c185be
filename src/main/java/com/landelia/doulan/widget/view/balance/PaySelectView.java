/*
 * Shows a two-option payment picker in which aliLL and wxLL form a mutually exclusive pair through
 * their selected state. The view inflates its layout into itself and stays hidden until setPayType
 * gets a ChargePayInfo. That call shows or hides each option from needAliPay and needWxPay, picks
 * a default and makes the view visible. Clicks then move the selection, and callers read the
 * choice back through isAliSelected and isWxSelected.
 */
package com.landelia.doulan.widget.view.balance;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.landelia.doulan.R;
import com.landelia.doulan.widget.activity.pay.ChargePayInfo;

/**
 * 选择支付方式
 */
public class PaySelectView extends LinearLayout implements View.OnClickListener {
	// 父布局
	private LinearLayout parentLL;

	private LinearLayout aliLL;
	private LinearLayout wxLL;

	private ChargePayInfo mChargePayInfo;

	public PaySelectView(Context context) {
		super(context);
		init();
	}

	public PaySelectView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PaySelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(21)
	public PaySelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// With this as root and attachToRoot true, inflate adds the layout's views to this view
		// and returns this view itself, so parentLL is the same object.
		parentLL = (LinearLayout) inflater.inflate(R.layout.layout_balance_paytype, this, true);

		aliLL = (LinearLayout)parentLL.findViewById(2131296369);
		wxLL = (LinearLayout)parentLL.findViewById(R.id.wxLL);

		// Hidden until setPayType has decided which options apply.
		setVisibility(GONE);

		aliLL.setSelected(false);
		wxLL.setSelected(false);

		aliLL.setOnClickListener(this);
		wxLL.setOnClickListener(this);
	}

	/**
	 * selectAli and selectWx each clear the other option, so at most one stays selected.
	 */
	private void selectAli() {
		if (aliLL != null) {
			aliLL.setSelected(true);
		}
		if (wxLL != null) {
			wxLL.setSelected(false);
		}
	}

	private void selectWx() {
		if (aliLL != null) {
			aliLL.setSelected(false);
		}
		if (wxLL != null) {
			wxLL.setSelected(true);
		}
	}

	private void setAliEnable(boolean enable) {
		if (aliLL != null) {
			aliLL.setVisibility(enable ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Picks the default option: wx whenever it is enabled, including when both are; otherwise ali.
	 * With neither enabled, the selection is left as it was.
	 */
	private void setMidLineShow(boolean wxEnable, boolean AliEnable) {
		if (wxEnable && AliEnable) {
			selectWx();
		} else if (wxEnable) {
			selectWx();
		} else if (AliEnable) {
			selectAli();
		}
	}

	private void setWxEnable(boolean enable) {
		if (wxLL != null) {
			wxLL.setVisibility(enable ? View.VISIBLE : View.GONE);
		}
	}

	public boolean isAliSelected() {
		if (aliLL != null) {
			return aliLL.isSelected();
		}
		return false;
	}

	public boolean isWxSelected() {
		if (wxLL != null) {
			return wxLL.isSelected();
		}
		return false;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// This case must match the literal id used to find aliLL in init.
			case 2131296369:
				selectAli();
				break;
			case R.id.wxLL:
				selectWx();
				break;
		}
	}

	public void setPayType(ChargePayInfo payInfo) {
		mChargePayInfo = payInfo;
		setAliEnable(mChargePayInfo.needAliPay());
		setWxEnable(mChargePayInfo.needWxPay());
		// Arguments go in wx-then-ali order, the reverse of the two calls above.
		setMidLineShow(mChargePayInfo.needWxPay(), mChargePayInfo.needAliPay());
		setVisibility(VISIBLE);
	}
}
