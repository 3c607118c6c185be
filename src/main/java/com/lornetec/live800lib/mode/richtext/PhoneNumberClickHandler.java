/*
 * Shows a bottom dialog offering to dial a tapped phone number, then routes the choice through a
 * CALL_PHONE permission request. handle builds the dialog with createCallDialog and sizes it to
 * the screen width, and the call button runs a CallPhoneListener that calls tryDialPhone. A full
 * grant opens the dialer through dialPhone. A denial the user made permanent shows an alert whose
 * confirm button opens this app's settings page, and any other outcome does nothing. The view's
 * context is cast to Activity throughout, so it must be one.
 */
package com.lornetec.live800lib.mode.richtext;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.provider.Settings;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.util.MResource;
import com.lornetec.live800lib.util.permission.LIVPermissions;
import com.lornetec.live800lib.util.permission.RequestPermissionsCallback;

import java.util.List;

/**
 * 电话点击处理
 */

public class PhoneNumberClickHandler implements IRichTextClickHandler {


    /**
     * 拨号检查权限后回调
     */
    interface CallPhoneListener {
        /**
         * Runs when the call button is tapped, before the dialog closes.
         */
        void onCallPhone();
    }

    /**
     * 创建拨号对话框
     *
     * @param context           上下文
     * @param number            拨号号码
     * @param callPhoneListener 回调
     * @return
     */
    private Dialog createCallDialog(final Context context, final String number, final CallPhoneListener callPhoneListener) {
        // Resource ids are looked up by name through MResource with the SDK's stored context,
        // while the text itself comes from the context passed in.
        View mView = LayoutInflater.from(context).inflate(MResource.getIdByName(LIVChatData.getInstance().getContext(), "layout", "liv_dialog_call_tel"), null);
        TextView titleTV = (TextView) mView.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "title_tv"));
        TextView callTV = (TextView) mView.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "call_tv"));
        TextView cancelTV = (TextView) mView.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "cancel_tv"));

        final Dialog dialog = new Dialog(context, MResource.getIdByName(LIVChatData.getInstance().getContext(), "style", "liv_loading_dialog"));
        // Back and outside taps do not close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.setContentView(mView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // This is the host activity's window, not the dialog's; the dialog's own width is set
        // later in handle.
        Window dialogWindow = ((Activity) context).getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // The number fills the placeholder in dialog_call_phone_content, so that string needs one,
        // such as %s, for the number to appear.
        titleTV.setText(String.format(context.getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "dialog_call_phone_content")), number));

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        callTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs first, so the permission request starts while the dialog is
                // still open.
                callPhoneListener.onCallPhone();
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 源调用方式
     *
     * @param context
     * @param number
     */
    final void dialPhone(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended as it is: "123" becomes "tel:123". ACTION_DIAL opens the dialer
        // with the number filled in and does not place the call.
        Uri data = Uri.parse("tel:" + number);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * 前往程序设置界面
     *
     * @param context
     */
    final void goToAppSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds "package:" plus this app's package name, the form the app details screen takes.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 提示用户去程序设置界面修改设置
     *
     * @param context
     */
    final void showDialogTipUserGoToAppSetting(final Context context) {
        // Not cancellable, so the user must choose settings or cancel.
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "dialog_permissions_always_deny_title")))
                .setMessage(context.getResources().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "dialog_permissions_always_deny_content")))
                .setPositiveButton(context.getResources().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "dialog_permissions_always_deny_confirm_text")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting(context);
                    }
                })
                .setNegativeButton(context.getResources().getString(MResource.getIdByName(LIVChatData.getInstance().getContext(), "string", "button_cancel_text")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 尝试拨号操作
     *
     * @param activity
     * @param number
     */
    final void tryDialPhone(final Activity activity, final String number) {
        LIVPermissions.with(activity)
                .permission(Manifest.permission.CALL_PHONE)
                .request(new RequestPermissionsCallback() {
                    @Override
                    public void hasPermission(List<String> grantedPermissions, boolean hasGrantAll) {
                        // A partial grant falls through without dialing.
                        if (hasGrantAll) {
                            dialPhone(activity, number);
                        }
                    }

                    @Override
                    public void noPermission(List<String> deniedPermissions, List<String> alwaysDeniedPermissions, boolean hasAlwaysDeniedAll) {
                        // If any denial is not permanent, nothing is shown.
                        if (hasAlwaysDeniedAll) {
                            showDialogTipUserGoToAppSetting(activity);
                        }
                    }
                });
    }


    @Override
    public void handle(View v, final String target) {
        if (null == v) {
            return;
        }

        if (TextUtils.isEmpty(target)) {
            return;
        }

        final Context context = v.getContext();
        Dialog dialog = createCallDialog(context, target, new CallPhoneListener() {
            @Override
            public void onCallPhone() {
                // CallPhone permission
                tryDialPhone((Activity) context, target);
            }
        });

        Window window = dialog.getWindow();
        // Without a window the dialog cannot be positioned, so it is dismissed unshown.
        if (window == null) {
            dialog.dismiss();
            return;
        }

        window.setGravity(Gravity.BOTTOM);

        // Width is the default display's width in pixels, so the dialog spans the screen; with
        // bottom gravity, y = 2 lifts it 2 pixels off the bottom edge.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        Point size = new Point();
        d.getSize(size);
        p.width = size.x;
        p.y = 2;
        dialog.getWindow().setAttributes(p);
        dialog.show();
    }
}
