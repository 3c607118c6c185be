/*
 * Inflates the layout id given at construction and looks up to three buttons by id; any button the
 * layout lacks is skipped. Whether the first button confirms or cancels is decided once in
 * onCreate, from whether the other two were found.
 */
package com.landelia.doulan.kotlin.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.dialog.BaseDialog;
import com.landelia.doulan.tab.listener.ConnectDialogListener;

/**
 * Shows any of the room's simple option layouts and reports its buttons to the listener. The
 * first button confirms when it is the layout's only one and cancels when other options sit
 * beside it; every button click then also reports onAction.
 */
public class CommonDialog extends BaseDialog {

    private final int layoutId;
    private final ConnectDialogListener listener;

    public CommonDialog(Context context, int layoutId, ConnectDialogListener listener) {
        super(context);
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        View neutral = findViewById(R.id.tv_setadmin);
        View extra = findViewById(R.id.id_7f09017f);
        // For example, a layout with only the first button reports onConfirm, while one that also
        // has tv_setadmin makes that same button report onCancel.
        final boolean single = neutral == null && extra == null;
        bind(findViewById(R.id.id_7f090177), v -> {
            if (single) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        });
        bind(neutral, v -> listener.onNeutral());
        bind(extra, v -> listener.onExtra());
    }

    private void bind(View view, View.OnClickListener click) {
        // With a null listener no button gets a handler, so taps do nothing.
        if (view == null || listener == null) {
            return;
        }
        // The button's own callback runs first and onAction last, for every wired button.
        view.setOnClickListener(v -> {
            click.onClick(v);
            listener.onAction();
        });
    }
}
