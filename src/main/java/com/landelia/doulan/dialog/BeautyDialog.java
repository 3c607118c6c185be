/*
 * Full-window dialog with two choices wired to BeautyDialogListener; tapping the background closes
 * it without calling the listener.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.os.Bundle;

import com.landelia.doulan.databinding.DialogBeautyBinding;

/**
 * Asks how to reset the beauty settings: back to the saved ones (netRepeat) or to the defaults
 * (onDetermine). Either choice closes the dialog.
 */
public class BeautyDialog extends BaseDialog {

    public interface BeautyDialogListener {
        void netRepeat();

        void onDetermine();
    }

    private final BeautyDialogListener listener;

    public BeautyDialog(Context context, BeautyDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DialogBeautyBinding binding = DialogBeautyBinding.inflate(inflater);
        // Content is set before BaseDialog.onCreate, which then stretches the window to full
        // screen.
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);
        binding.getRoot().setOnClickListener(v -> dismiss());
        binding.titleText.setOnClickListener(v -> {
            // Both choices dismiss before calling the listener, so the callback runs with this
            // dialog already closing.
            dismiss();
            listener.netRepeat();
        });
        binding.subtitleText.setOnClickListener(v -> {
            dismiss();
            listener.onDetermine();
        });
    }
}
