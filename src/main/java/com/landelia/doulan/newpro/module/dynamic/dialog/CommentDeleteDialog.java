/*
 * Bottom sheet for deleting one post: delete sends deletePhoto with the post's photoid, and cancel
 * dismisses. It reuses the comment-options layout and hides its reply and pass rows. BaseDialog2
 * drives the hooks; onFindView must find the two buttons before onSetListener attaches this dialog
 * as their click listener.
 */
package com.landelia.doulan.newpro.module.dynamic.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;

public class CommentDeleteDialog extends BaseDialog2 {

    TextView deleteText;
    TextView cancelText;

    DynamicApi actions;
    DynamicItem dynamicItem;

    public CommentDeleteDialog(@NonNull Context context, DynamicItem dynamicItem) {
        super(context, R.style.Theme_Dialog_Black_Light);
        this.dynamicItem = dynamicItem;

        // The API is built from the application of the activity hosting this dialog.
        actions = new DynamicApi(getActivity().getApplication());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_del:
                // Delete sends the request without dismissing; the sheet stays open until cancel
                // or the adapter's dismissDeleteDialog.
                actions.deletePhoto(dynamicItem.photoid);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        // Anchors the window at the bottom of the screen.
        initWindow(1.0f, 0, Gravity.BOTTOM);
        deleteText = findViewById(R.id.btn_del);
        cancelText = findViewById(R.id.btn_cancel);
        // The layout is shared with the comment options: a post's sheet offers only delete and cancel.
        for (int id : new int[]{R.id.tv_huifu, R.id.line_huifu, R.id.tv_pass, R.id.line_pass}) findViewById(id).setVisibility(View.GONE);
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_dynamic_comment_del);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        deleteText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }
}
