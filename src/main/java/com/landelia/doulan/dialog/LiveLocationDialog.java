/*
 * Full-window dialog with a title and two choices mapped to LocationListener2; tapping the
 * background closes it without calling the listener.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.os.Bundle;

import com.landelia.doulan.databinding.DialogLocationBinding;

/**
 * Lets the anchor show (open) or hide (close) the distance to viewers.
 */
public class LiveLocationDialog extends BaseDialog {

    public interface LocationListener2 {
        void open();

        void close();
    }

    private final LocationListener2 listener;

    public LiveLocationDialog(Context context, LocationListener2 listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DialogLocationBinding binding = DialogLocationBinding.inflate(inflater);
        setContentView(binding.getRoot());
        // Content is set first; BaseDialog.onCreate then stretches the window to full screen.
        super.onCreate(savedInstanceState);
        binding.getRoot().setOnClickListener(v -> dismiss());
        binding.textView5.setText("位置");
        binding.textView1.setText("显示距离");
        binding.textView1.setOnClickListener(v -> {
            // Dismissed before the callback, as is the other choice, so the listener runs with the
            // dialog already closing.
            dismiss();
            listener.open();
        });
        binding.textView2.setText("隐藏距离");
        binding.textView2.setOnClickListener(v -> {
            dismiss();
            listener.close();
        });
    }
}
