/*
 * Bottom dialog built through BaseDialog2's hooks. The layout is inflated with view binding, the
 * window is placed at the bottom, and three views share one click handler. The two option rows
 * report "1" or "0" to the single listener. Every click, including one on the third view, closes
 * the dialog.
 */
package com.landelia.doulan.newpro.module.tab_four.editinfo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.databinding.DialogGenderBinding;

/**
 * Bottom dialog to pick a gender; reports "1" for male and "0" for female, then closes.
 */
public class GenderDialog extends BaseDialog2 implements View.OnClickListener {

    private DialogGenderBinding binding;
    /**
     * Only one listener is held, and all three setters write this field, so the last call wins.
     */
    private GenderSelectListener listener;

    public GenderDialog(@NonNull Context context) {
        super(context);
    }

    public void setGenderSelectListener(GenderSelectListener listener) {
        this.listener = listener;
    }

    public void setOnGenderSelectListener(GenderSelectListener listener) {
        this.listener = listener;
    }

    public void setListener(GenderSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // onSetListener dereferences binding, so it relies on this hook having run first.
        binding = DialogGenderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(1f, 0f, Gravity.BOTTOM);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        binding.secondLinearLayout.setOnClickListener(this);
        binding.thirdLinearLayout.setOnClickListener(this);
        // textView has no gender branch in onClick, so tapping it only closes the dialog.
        binding.textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, both rows still close the dialog but report nothing.
        if (listener != null && v == binding.secondLinearLayout) {
            listener.onGenderSelected("1");
        } else if (listener != null && v == binding.thirdLinearLayout) {
            listener.onGenderSelected("0");
        }
        // Runs for every click after the listener, so the pick is delivered before any dismiss
        // listener fires.
        cancel();
    }

    public interface GenderSelectListener {
        void onGenderSelected(String gender);
    }

    /**
     * Declares no methods of its own, so any implementation can be passed where
     * GenderSelectListener is expected.
     */
    public interface GenderSelectionListener extends GenderSelectListener {
    }
}
