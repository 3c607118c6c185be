// Stand-in for SimplifySpan (cn.iwgang.simplifyspan, not served): only the members the app calls.
package cn.iwgang.simplifyspan.unit;

import android.graphics.Typeface;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import java.util.ArrayList;
import java.util.List;

public class SpecialTextUnit extends BaseSpecialUnit {
    private int textColor, textSize;
    private boolean bold;

    public SpecialTextUnit(String text) {
        super(text);
    }

    public SpecialTextUnit(String text, int textColor) {
        super(text);
        this.textColor = textColor;
    }

    public SpecialTextUnit(String text, int textColor, float textSize) {
        this(text, textColor);
        this.textSize = (int) textSize;
    }

    public SpecialTextUnit setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SpecialTextUnit setTextSize(float textSize) {
        this.textSize = (int) textSize;
        return this;
    }

    public SpecialTextUnit useTextBold() {
        bold = true;
        return this;
    }

    @Override
    public Object[] spans() {
        List<Object> l = new ArrayList<>();
        if (textColor != 0) l.add(new ForegroundColorSpan(textColor));
        if (textSize > 0) l.add(new AbsoluteSizeSpan(textSize, true));
        if (bold) l.add(new StyleSpan(Typeface.BOLD));
        return l.toArray();
    }
}
