/*
 * A dialog that shows the PK rules layout, with a close button that dismisses it.
 */
package com.landelia.doulan.newpro.module.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.landelia.doulan.R;
import com.landelia.doulan.dialog.BaseDialog;

/**
 * pk参考规则
 */
public class LivePKHelpDialog extends BaseDialog implements View.OnClickListener {

    public LivePKHelpDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
    }

    TextView closeButton;

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           case R.id.tv_close:
               dismiss();
               break;
       }
    }

    /**
     * The close button is looked up only after setContentView, because findViewById searches the
     * layout that call installs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_pk_help);
        closeButton = findViewById(R.id.tv_close);
        closeButton.setOnClickListener(this);
    }
}
