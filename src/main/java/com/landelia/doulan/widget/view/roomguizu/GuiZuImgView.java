/*
 * Shows one of six level badge images for a numeric grade string, or hides itself when the grade
 * is not a positive number. The public String overload parses the text and hands the result to the
 * private int overload, which sets visibility and picks the bitmap from BitmapLoader.
 */
package com.landelia.doulan.widget.view.roomguizu;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.landelia.doulan.R;
import com.landelia.doulan.util.BitmapLoader;

/**
 * 直播间贵族view
 */

public class GuiZuImgView extends AppCompatImageView {
    public GuiZuImgView(Context context) {
        super(context);
    }

    public GuiZuImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuiZuImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGuiZuLevel(String guizhugrade){
        // Integer.valueOf throws NumberFormatException for null, empty or non-numeric text, and
        // the catch maps all of those to -1, so "abc" gives -1 and the view is hidden.
        try {
            int level = Integer.valueOf(guizhugrade);
            setGuiZuLevel(level);
        }catch (NumberFormatException e){
            setGuiZuLevel(-1);
        }
    }

    private void setGuiZuLevel(int level) {

        // Zero and negative levels hide the view and leave the previous bitmap in place, which is
        // why a later positive level sets VISIBLE again first.
        if(level<=0){
            setVisibility(GONE);
            return;
        }
        setVisibility(View.VISIBLE);


        if (level == 1) {
            setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.guibin1));
        } else if (level == 2) {
            setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.guibin2));
        } else if (level == 3) {
            setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.guibin3));
        } else if (level == 4) {
            setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.guibin4));
        } else if (level == 5) {
            setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.guibin5));
        }else if (level == 6) {
            setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.guibin6));
        }else {
            setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.guibin1));
        }
    }
}
