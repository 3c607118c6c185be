/*
 * A text view that shows a clan medal name as a badge, or hides itself when the item has no medal
 * name. The background is chosen from the item's tier checks. The two setType overloads apply
 * identical logic to two different item types.
 */
package com.landelia.doulan.widget.view.clan;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.landelia.doulan.R;
import com.landelia.doulan.pojo.clan.JiaZuInfo;
import com.landelia.doulan.pojo.clan.JiaZuItem;

import lib.util.StringUtil;

public class ClanTypeView extends AppCompatTextView {
    public ClanTypeView(Context context) {
        super(context);
        init();
    }

    public ClanTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClanTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }


    public void setType(JiaZuItem item) {
        if (StringUtil.isEmpty(item.medalname)) {
            // INVISIBLE rather than GONE keeps the badge's space in the layout, so neighbouring
            // views do not shift. Text and background from an earlier call are left in place but
            // not shown.
            setVisibility(INVISIBLE);
        } else {
            setText(item.medalname);
            // Only the first matching tier check sets a background. If none matches, the
            // background from any earlier setType call or the layout stays.
            if(item.isHuangJin()){
                setBackgroundResource(R.drawable.jiazu_hj);
            }else if(item.isBaiYin()){
                setBackgroundResource(R.drawable.jiazu_by);
            }else if(item.isQingTong()){
                setBackgroundResource(R.drawable.jiazu_qt);
            }
            setVisibility(VISIBLE);
        }
    }

    /**
     * Same branching as the JiaZuItem overload, applied to JiaZuInfo's fields.
     */
    public void setType(JiaZuInfo item) {
        if (StringUtil.isEmpty(item.medalname)) {
            setVisibility(INVISIBLE);
        } else {
            setText(item.medalname);
            if(item.isHuangJin()){
                setBackgroundResource(R.drawable.jiazu_hj);
            }else if(item.isBaiYin()){
                setBackgroundResource(R.drawable.jiazu_by);
            }else if(item.isQingTong()){
                setBackgroundResource(R.drawable.jiazu_qt);
            }
            setVisibility(VISIBLE);
        }
    }
}
