/*
 * Builds one centred TextView for each entry of show_channel_list in onCreate and adds it to
 * selectLL. A tap closes the dialog and then reports that row's position, so the caller looks the
 * channel up again in the same config list. A tap on the root outside the rows only closes the
 * dialog, with no callback.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.landelia.doulan.bean.LiveConfigResponse;
import com.landelia.doulan.databinding.DialogLiveSelectChannelBinding;

/**
 * Lists the live channels of the room config; tapping one reports its list position and closes
 * the dialog.
 */
public class LiveSelectChannelDialog extends BaseDialog {

    public interface ChannelListener {
        void onChannelSelected(int index);
    }

    private final LiveConfigResponse config;
    private final ChannelListener listener;

    public LiveSelectChannelDialog(Context context, LiveConfigResponse config, ChannelListener listener) {
        super(context);
        this.config = config;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DialogLiveSelectChannelBinding binding = DialogLiveSelectChannelBinding.inflate(inflater);
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);
        binding.getRoot().setOnClickListener(v -> dismiss());
        binding.textView5.setText("选择频道");
        // A missing config, data or channel list leaves only the title, and the listener is never
        // called.
        if (config == null || config.data == null || config.data.show_channel_list == null) {
            return;
        }
        for (int i = 0; i < config.data.show_channel_list.size(); i++) {
            // Each click lambda captures its own final copy of the position; for example, the
            // third row always reports 2.
            final int index = i;
            TextView item = new TextView(mContext);
            item.setGravity(Gravity.CENTER);
            item.setText(config.data.show_channel_list.get(i).channel_name);
            item.setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs, so the listener acts after
                // this dialog has closed.
                dismiss();
                listener.onChannelSelected(index);
            });
            binding.selectLL.addView(item);
        }
    }
}
