/*
 * A bottom panel with two seek bars and three exclusive display options, each forwarding to a
 * FlyMsgSettingListener. The binding lives from onCreateView to onDestroyView. onViewCreated runs
 * initView, initEvent and initData in that order, so the bar ranges are set before any listener is
 * attached.
 */
package com.landelia.doulan.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landelia.doulan.databinding.DialogFlyMsgSettingBinding;

/**
 * Danmaku settings of the room: opacity, speed and which danmaku are shown.
 */
public class FlyMsgSettingDialog extends BaseDialogFragment {

    /**
     * Each setting is optional: override only those you apply.
     */
    public abstract static class FlyMsgSettingListener {
        /** @param opacity 0 to 255 */
        public void onOpacityChanged(int opacity) {
        }

        /** @param speed 0 to 3 */
        public void onSpeedChanged(int speed) {
        }

        public void onDisplayAll() {
        }

        public void onHideTop() {
        }

        public void onHideDanmaku() {
        }
    }

    private final FlyMsgSettingListener listener;
    private DialogFlyMsgSettingBinding binding;

    public FlyMsgSettingDialog(FlyMsgSettingListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFlyMsgSettingBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not hold the destroyed view tree; binding stays null until
        // the next onCreateView.
        binding = null;
    }

    @Override
    public void initView() {
        // These maximums match the listener's documented ranges, 0 to 255 for opacity and 0 to 3
        // for speed.
        binding.seekBar.setMax(255);
        binding.secondSeekBar.setMax(3);
    }

    @Override
    public void initEvent() {
        binding.frameLayout.setOnClickListener(v -> dismiss());
        // Only the value where the touch ends is reported, not each step along the drag.
        binding.seekBar.setOnSeekBarChangeListener(new Progress() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onOpacityChanged(seekBar.getProgress());
            }
        });
        binding.secondSeekBar.setOnSeekBarChangeListener(new Progress() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onSpeedChanged(seekBar.getProgress());
            }
        });
        binding.firstLinearLayout.setOnClickListener(v -> {
            // The options act like radio buttons: select marks the chosen image and clears the
            // other two, then the matching callback runs, and tapping the selected option again
            // calls it again.
            select(0);
            listener.onDisplayAll();
        });
        binding.secondLinearLayout.setOnClickListener(v -> {
            select(1);
            listener.onHideTop();
        });
        binding.thirdLinearLayout.setOnClickListener(v -> {
            select(2);
            listener.onHideDanmaku();
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRefresh() {
    }

    /**
     * For example, select(1) leaves only secondImageView selected.
     */
    private void select(int index) {
        binding.firstImageView.setSelected(index == 0);
        binding.secondImageView.setSelected(index == 1);
        binding.thirdImageView.setSelected(index == 2);
    }

    /**
     * Empty adapter, so each bar overrides only onStopTrackingTouch.
     */
    private abstract static class Progress implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }
    }
}
