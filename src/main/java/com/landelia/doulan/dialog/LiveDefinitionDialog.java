/*
 * Full-window dialog with four options, each of which saves its level and reports it; tapping the
 * background closes the dialog without a choice.
 */
package com.landelia.doulan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.landelia.doulan.databinding.DialogLiveDefinitionBinding;
import com.landelia.doulan.util.AppKeys;
import com.landelia.doulan.util.ConfigStore;

/**
 * Picks the push definition, level 1 (流畅) to 4 (超清). The level is saved under FC_DEFINITION
 * for the next session and reported to the listener.
 */
public class LiveDefinitionDialog extends BaseDialog {

    public interface DefinitionListener {
        void onDefinitionSelected(int level);
    }

    private final DefinitionListener listener;

    public LiveDefinitionDialog(Context context, DefinitionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DialogLiveDefinitionBinding binding = DialogLiveDefinitionBinding.inflate(inflater);
        setContentView(binding.getRoot());
        super.onCreate(savedInstanceState);
        binding.getRoot().setOnClickListener(v -> dismiss());
        binding.definition.setText("清晰度");
        // items and names pair by index, and level is index + 1: tapping binding.original (index
        // 2) shows 高清, saves "3" under FC_DEFINITION and reports 3.
        TextView[] items = {binding.map, binding.mask, binding.original, binding.reality};
        String[] names = {"流畅", "标清", "高清", "超清"};
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so each click lambda keeps its own level instead of the
            // loop variable.
            final int level = i + 1;
            items[i].setText(names[i]);
            items[i].setOnClickListener(v -> {
                // Saved as a string, so readers must parse it; it is written before dismiss and
                // the callback, so the listener already finds the new value in the store.
                ConfigStore.instance.putMmkvString(AppKeys.FC_DEFINITION, level + "");
                dismiss();
                listener.onDefinitionSelected(level);
            });
        }
    }
}
