/*
 * A bottom dialog with three texts. The first reports the camera choice, the second reports the
 * gallery choice, and the third only closes the dialog. The host sets a Listener and shows the
 * dialog, and every tap dismisses it.
 */
package com.landelia.doulan.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;
import com.landelia.doulan.databinding.DialogPhotoTypeBinding;

/**
 * 选择照片来源：拍照 / 相册 / 取消
 */
public class PhotoTypeDialog extends BaseDialog2 {

    public interface Listener {
        void onSelecteCamera();

        void onSelecteDCIM();
    }

    private DialogPhotoTypeBinding binding;
    private Listener listener;

    public PhotoTypeDialog(@NonNull Context context) {
        super(context, R.style.Theme_Dialog_Black_Light);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        binding = DialogPhotoTypeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        // Places the window at the bottom of the screen. The other two arguments go to BaseDialog2
        // as they are.
        initWindow(1, 0, Gravity.BOTTOM);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        binding.firstText.setOnClickListener(this);
        binding.secondText.setOnClickListener(this);
        binding.thirdText.setOnClickListener(this);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so a listener that opens the camera or
        // gallery leaves no dialog behind. With no listener, or on the third text, a tap only
        // closes it.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v == binding.firstText) {
            listener.onSelecteCamera();
        } else if (v == binding.secondText) {
            listener.onSelecteDCIM();
        }
    }
}
