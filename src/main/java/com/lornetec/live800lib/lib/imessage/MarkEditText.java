/*
 * Styles an edit text with a send-bubble background and 12sp text, applied by init from every
 * constructor. setBackgroundResource only forwards to the parent. setTextSize(int, int) is an
 * extra int-size overload that forwards to the float version.
 */
package com.lornetec.live800lib.lib.imessage;

import android.content.Context;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.lornetec.live800lib.util.MResource;

public class MarkEditText extends AppCompatEditText {
    public MarkEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarkEditText(Context context) {
        super(context);
        init(context);
    }

    public MarkEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        setBackgroundResource(MResource.getIdByName(context,"drawable","liv_bubble_send"));
        // The int literal 12 selects this class's int overload, which passes it on to the parent.
        setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        super.setBackgroundResource(resid);
    }

    public void setTextSize(int unit, int size) {
        super.setTextSize(unit, size);
    }
}
