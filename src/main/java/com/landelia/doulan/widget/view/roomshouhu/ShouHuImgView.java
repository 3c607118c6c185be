/*
 * An AppCompatImageView subclass built through the three standard view constructors, which pass
 * their arguments straight to the superclass. It also exposes setShouHu, which takes a RoomUser.
 */
package com.landelia.doulan.widget.view.roomshouhu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.landelia.doulan.pojo.user.roomuser.RoomUser;

public class ShouHuImgView extends AppCompatImageView {

    public ShouHuImgView(Context context) {
        super(context);
    }

    public ShouHuImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShouHuImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShouHu(RoomUser user)
    {

    }
}
