/*
 * Holds the optional views of the placeholder layouts. A field is null when the inflated layout
 * lacks that id, so the adapter checks realBottomView and emptyImageView before using them.
 */
package com.landelia.doulan.module.common.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.landelia.doulan.R;

public class EmptyDataHolder extends RecyclerView.ViewHolder {
    public View topView;
    public View bottomView;
    public View realBottomView;
    public ImageView emptyImageView;

    public EmptyDataHolder(View itemView) {
        super(itemView);

        topView = itemView.findViewById(R.id.v_top);
        bottomView = itemView.findViewById(R.id.v_bottom);
        realBottomView = itemView.findViewById(R.id.v_realbottom);
        emptyImageView = itemView.findViewById(R.id.iv_empty);

    }

}
