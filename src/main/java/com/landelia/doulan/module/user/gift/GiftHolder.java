/*
 * Holds the image and count views of one gift cell. Both are looked up by id once, when the holder
 * is created.
 */
package com.landelia.doulan.module.user.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.module.setting.help.adapter.ViewHolder;

public class GiftHolder extends ViewHolder {

    public ImageView giftImage;
    public TextView giftNum;

    public GiftHolder(View view) {
        super(view);
        // A field stays null if the layout lacks that id, and GiftAdapter null-checks only
        // giftNum.
        giftImage = (ImageView) view.findViewById(R.id.iv_gift);
        giftNum = (TextView) view.findViewById(R.id.tv_gift_num);
    }
}
