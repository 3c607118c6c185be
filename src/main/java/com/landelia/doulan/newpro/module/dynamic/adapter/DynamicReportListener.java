/*
 * Handles the report dialog opened for a post the viewer doesn't own. cancel dismisses the dialog.
 * ok reports the post through the adapter's DynamicApi when a user is cached, or opens
 * WxLoginFirstActivity otherwise. It reads the adapter's user, actions and context fields
 * directly.
 */
package com.landelia.doulan.newpro.module.dynamic.adapter;

import android.content.Intent;

import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.widget.dialog.ReportDialog;

class DynamicReportListener extends ReportDialog.Listener {
    final DynamicAdapter adapter;
    final DynamicItem item;
    final ReportDialog dialog;

    DynamicReportListener(DynamicAdapter adapter, DynamicItem item, ReportDialog dialog) {
        this.adapter = adapter;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void cancel() {
        super.cancel();
        dialog.onDismiss();
    }

    @Override
    public void ok() {
        super.ok();
        // adapter.user was re-read from UserCache by the share tap just before this dialog opened.
        if (adapter.user != null) {
            adapter.actions.reportPhoto(item.photoid);
        } else {
            // 跳转到注册页面
            adapter.context.startActivity(new Intent(adapter.context, WxLoginFirstActivity.class));
        }
    }
}
