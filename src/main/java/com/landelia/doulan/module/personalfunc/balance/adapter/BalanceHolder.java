/*
 * Holds one row's views, looked up once when the holder is built so each bind only sets text and
 * colour. findViewById returns null for an id the inflated layout lacks, which is why the adapter
 * checks container before using it.
 */
package com.landelia.doulan.module.personalfunc.balance.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BalanceHolder extends RecyclerView.ViewHolder {

    public ConstraintLayout container;
    public RoundedImageView avatar;
    public TextView rmbText;
    public TextView shellText;

    public BalanceHolder(View itemView) {
        super(itemView);
        shellText = itemView.findViewById(R.id.tv_shell);
        rmbText=itemView.findViewById(R.id.tv_rmb);
        container=itemView.findViewById(R.id.cl_container);
        avatar=itemView.findViewById(2131298147);
    }
}
