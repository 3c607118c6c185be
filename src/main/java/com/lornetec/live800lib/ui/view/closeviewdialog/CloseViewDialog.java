/*
 * Builds a dialog with two tappable areas: one forwards to the listener's onClose and the other to
 * onFinish. The Builder holds the context and the listener. create() looks up the style, the
 * layout and both view ids by name through MResource, using the context held by LIVChatData rather
 * than the Builder's context, and wires each area's click to one callback. Neither tap dismisses
 * the dialog itself, so closing it is up to the listener.
 */
package com.lornetec.live800lib.ui.view.closeviewdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lornetec.live800lib.live800sdk.data.LIVChatData;
import com.lornetec.live800lib.util.MResource;

/**
 * 关闭窗口提示框
 */
public class CloseViewDialog extends Dialog {

    public CloseViewDialog(Context context) {
        super(context);
    }

    public CloseViewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 关闭窗口提示框
     */
    public static class Builder {

        private Context context = null;
        /**
         * Must be non-null, because both click handlers call it directly when an area is tapped.
         */
        CloseViewDialogListener listener = null;

        public Builder(Context context, CloseViewDialogListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public CloseViewDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The dialog theme is the liv_Dialog style, resolved by name at runtime, so a missing
            // style resource surfaces here when create() runs.
            CloseViewDialog dialog = new CloseViewDialog(context, MResource.getIdByName(LIVChatData.getInstance().getContext(), "style", "liv_Dialog"));
            View view = inflater.inflate(MResource.getIdByName(LIVChatData.getInstance().getContext(), "layout", "liv_dialog_close_view"), null);
            RelativeLayout closeRelativeLayout = view.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_close_rl"));
            RelativeLayout finishRelativeLayout = view.findViewById(MResource.getIdByName(LIVChatData.getInstance().getContext(), "id", "liv_finish_rl"));

            // The liv_close_rl area maps to onClose and the liv_finish_rl area to onFinish;
            // swapping these ids swaps which callback each area triggers.
            closeRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClose();
                }
            });

            finishRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFinish();
                }
            });

            dialog.addContentView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(view);
            return dialog;
        }
    }

    /**
     * Receives the taps from the dialog built by Builder.create(), one method per area of the
     * liv_dialog_close_view layout.
     */
    public interface CloseViewDialogListener {

        /**
         * 关闭按钮事件回调
         */
        public void onClose();

        /**
         * 结束会话按钮事件回调
         */
        public void onFinish();
    }

}
