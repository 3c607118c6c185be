/*
 * Full-window dialog whose cancel and confirm texts forward to a ConnectDialogListener. Neither
 * button dismisses the dialog here, so closing it is left to the listener or the caller.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.os.Bundle;

import com.landelia.doulan.R;
import com.landelia.doulan.tab.listener.ConnectDialogListener;

/**
 * Asks the viewer to confirm leaving the anchor's fans group.
 */
public class ConfirmQuitFansGroupDialog extends BaseDialog {

    private final ConnectDialogListener listener;

    public ConfirmQuitFansGroupDialog(Context context, ConnectDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_quit_fans_group);
        // The listener is called on every tap, so it must be non-null from construction.
        findViewById(R.id.cancel_text).setOnClickListener(v -> listener.onCancel());
        findViewById(R.id.confirm_text).setOnClickListener(v -> listener.onConfirm());
    }
}
