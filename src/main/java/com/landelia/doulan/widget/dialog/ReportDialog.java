/*
 * Bottom dialog with a confirm row and a cancel row, where the confirm row reads as report or
 * delete depending on whether the viewer owns the item. Clicks go to a Listener, chosen by view id
 * and, for the confirm row, by its current label text, and then the dialog is dismissed.
 * setReportListener adapts a simpler three-callback listener onto Listener.
 */
package com.landelia.doulan.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;

public class ReportDialog extends BaseDialog2 implements PopupWindow.OnDismissListener {
	LinearLayout okLL;
	LinearLayout cancelLL;
	/**
	 * Chooses the confirm label in onFindView: the delete label when true, the report label when
	 * false.
	 */
	private boolean isOwner;
	private TextView ok_text;

	private Listener listener;

	public ReportDialog(Context context, boolean isOwner) {
		super(context, R.style.Theme_Dialog_Black_Light);
		this.isOwner = isOwner;
	}

	/**
	 * Report mode (not the owner).
	 */
	public ReportDialog(Context context) {
		this(context, false);
	}

	@Override
	protected void afterOnCreate(Bundle savedInstanceState) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.cancelLL:
			listener.cancel();
			break;
		case R.id.okLL:
			// The branch depends on the label set in onFindView, so the strings here and there
			// must match; if one changes alone, the confirm row calls nothing.
			if (ok_text.getText().toString().equals("举报")) {
				listener.ok();
			}else if (ok_text.getText().toString().equals("删除")){
				listener.onDel();
			}

			break;
		default:
			break;
		}
		// Every click dismisses the dialog, including ids not matched above.
		dismiss();

	}

	@Override
	public void onDismiss() {
		// With no listener set, nothing is notified.
		if (listener != null) {
			listener.onDismiss();
		}
	}

	@Override
	protected void onFindView(Bundle savedInstanceState) {
		// Anchors the window at the bottom, with 1f as its first size argument.
		initWindow(1f, 0, Gravity.BOTTOM);
		okLL = (LinearLayout) findViewById(R.id.okLL);
		cancelLL = (LinearLayout) findViewById(R.id.cancelLL);
		ok_text = (TextView) findViewById(R.id.ok_text);
		if (isOwner) {
			ok_text.setText("删除");
		}else {
			ok_text.setText("举报");
		}
		okLL.setOnClickListener(this);
		cancelLL.setOnClickListener(this);
	}

	@Override
	protected void onSetContentView(Bundle savedInstanceState) {
		setContentView(R.layout.pop_report);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Report confirmed, cancelled, closed (onDismiss).
	 */
	public void setReportListener(final ReportDialogListener reportListener) {
		// This replaces any listener set earlier; onDel is not overridden, so in owner mode a
		// delete click reaches the base class's empty onDel.
		setListener(new Listener() {
			@Override
			public void ok() {
				reportListener.onConfirm();
			}

			@Override
			public void cancel() {
				reportListener.onCancel();
			}

			@Override
			public void onDismiss() {
				reportListener.onClose();
			}
		});
	}

	/**
	 * Every method is empty, so callers override only the events they need.
	 */
	public static class ReportDialogListener {
		public void onConfirm() {
		}

		public void onCancel() {
		}

		public void onClose() {
		}
	}

	/**
	 * Every method is empty by default; onClick calls cancel, ok or onDel, and onDismiss calls
	 * onDismiss.
	 */
	public static class Listener {
		public void cancel() {

		}

		public void onDel() {

		}

		public void ok() {

		}

		public void onDismiss() {
		}

	}
}
