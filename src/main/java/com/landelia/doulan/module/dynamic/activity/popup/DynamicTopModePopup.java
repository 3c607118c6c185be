/*
 * Popup offering three choices, video only, pictures only, or both, on rows found by id in
 * pop_dynamic_top_mode. A tap on any row calls the matching ModeSelectListener method, then
 * dismisses the popup. Because this class is also the PopupWindow's dismiss listener, every close,
 * whatever its cause, reports onDismissed. onSetListener dereferences the three rows assigned in
 * onFindView, so the base class must run onFindView first.
 */
package com.landelia.doulan.module.dynamic.activity.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.landelia.commonbase.view.base.BaseClickView;
import com.landelia.doulan.R;

public class DynamicTopModePopup extends BaseClickView implements PopupWindow.OnDismissListener {

    /**
     * A class with empty methods rather than an interface, so callers override only the callbacks
     * they need.
     */
    public static class ModeSelectListener {

        public void onVideoOnlySelected() {
        }

        public void onPicOnlySelected() {
        }

        public void onVideoAndPicSelected() {
        }

        public void onDismissed() {
        }

    }

    private LinearLayout videoPicLayout;

    private LinearLayout picOnlyLayout;

    private LinearLayout videoOnlyLayout;

    private ModeSelectListener listener;

    public DynamicTopModePopup(Context context) {
        super(context);
    }

    public void setModeSelectListener(ModeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.videoonlyLL:
                if (listener != null) {
                    listener.onVideoOnlySelected();
                }
                break;
            case R.id.piconlyLL:
                if (listener != null) {
                    listener.onPicOnlySelected();
                }
                break;
            case R.id.videopicLL:
                if (listener != null) {
                    listener.onVideoAndPicSelected();
                }
                break;
            default:
                break;
        }
        // Runs for every click, including ids outside the three rows, so the popup always closes
        // after a tap, with or without a listener.
        dismiss();
    }

    @Override
    protected void afterOnCreate() {

    }

    @Override
    public void onDismiss() {
        if(listener != null){
            listener.onDismissed();
        }
    }

    @Override
    protected void onFindView(View contentView) {
        videoOnlyLayout = contentView.findViewById(R.id.videoonlyLL);
        picOnlyLayout = contentView.findViewById(R.id.piconlyLL);
        videoPicLayout = contentView.findViewById(R.id.videopicLL);
    }

    @Override
    public void onSetAttr() {
        super.onSetAttr();
    }

    @Override
    protected void onSetContentView() {
        setContentView(R.layout.pop_dynamic_top_mode);
    }

    @Override
    protected void onSetListener() {
        super.onSetListener();
        videoOnlyLayout.setOnClickListener(this);
        picOnlyLayout.setOnClickListener(this);
        videoPicLayout.setOnClickListener(this);
        // Hooking the PopupWindow's own dismiss event makes onDismissed fire however the window
        // closes, not only after a row click.
        getPopupWindow().setOnDismissListener(this);
    }
}
