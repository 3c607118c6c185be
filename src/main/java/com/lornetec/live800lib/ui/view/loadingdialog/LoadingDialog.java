/*
 * Two static factories for dialogs. createColseViewDialog builds a CloseViewDialog through its
 * Builder and lets a tap outside it cancel it. createLoadingDialog inflates a layout, starts the
 * liv_loading_animation on its image, puts the message in its text view and returns a dialog that
 * cannot be cancelled, with that view as content. Neither method shows the dialog, so the caller
 * must call show() and later dismiss().
 */
package com.lornetec.live800lib.ui.view.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.ui.view.closeviewdialog.CloseViewDialog;
import com.lornetec.live800lib.util.MResource;

public class LoadingDialog {

    /**
     * 创建Dialog
     */
    public static Dialog createColseViewDialog(Context context, CloseViewDialog.CloseViewDialogListener closeViewDialogListener) {
        CloseViewDialog closeViewDialog = new CloseViewDialog.Builder(context,closeViewDialogListener).create();
        // A tap outside the dialog cancels it without calling either listener method.
        closeViewDialog.setCanceledOnTouchOutside(true);
        return closeViewDialog;
    }

    /**
     * 创建Dialog
     *
     * @param msg     提示文案
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        View v = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChatData.getInstance().getContext(), "layout", "liv_dialog_loading"), null);
        // Only this inner LinearLayout, not the inflated root v, is set as the dialog's content
        // below.
        LinearLayout layout = (LinearLayout) v.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_dialog_view"));
        ImageView spaceshipImage = (ImageView) v.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_img"));
        TextView tipTextView = (TextView) v.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_tipTextView"));// 提示文字

        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(LIVChatData.getInstance().getContext(), "anim", "liv_loading_animation"));
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);

        // msg is shown as given, so an empty string leaves the tip text blank below the animated
        // image.
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, MResource.getIdByName(LIVChatData.getInstance().getContext(), "style", "liv_loading_dialog"));// 创建自定义样式dialog

        // The back key cannot dismiss it either, so the caller must call dismiss() once loading
        // ends.
        loadingDialog.setCancelable(false);// 不可以用ESC等任意键关闭dialog
        // FILL_PARENT is the older name for MATCH_PARENT, so the layout fills the dialog window in
        // both directions.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;

    }
}
