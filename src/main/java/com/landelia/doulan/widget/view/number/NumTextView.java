/*
 * A text view whose setWanText shortens long numeric strings into 万 or 亿 units, while every other
 * setter passes its text through unchanged.
 */
package com.landelia.doulan.widget.view.number;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import lib.util.HttpClient;

public class NumTextView extends AppCompatTextView {
    public NumTextView(Context context) {
        super(context);
    }

    public NumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNormalText(String text) {
        setText(text);
    }

    /**
     * Picks the unit by string length. More than 8 characters are divided by 100000000 and get 亿,
     * 5 to 8 characters are divided by 10000 and get 万, and shorter text is shown as is. For
     * example, "123456" becomes 12.3456, formatted with pattern 0.00, plus 万. When
     * HttpClient.isEmpty reports the text empty, 0 is shown. If Long.parseLong fails, the caught
     * exception leaves the raw text in place.
     */
    public void setWanText(String text) {
        if (HttpClient.isEmpty(text)) {
            text = "0";
        }
        if (text.length() > 8) {
            try {
                long number = Long.parseLong(text);
                text = HttpClient.formatNumber(((double) number) / 100000000.000d, "0.00") + "亿";
            } catch (Exception e) {
            }

        } else if (text.length() > 4) {
            try {
                long number = Long.parseLong(text);
                text = HttpClient.formatNumber(((double) number) / 10000.000d, "0.00") + "万";
            } catch (Exception e) {
            }
        }

        setText(text);
    }

    public void setQianWanText(String text) {
        setText(text);
    }

    public void setBaiWanText(String text) {
        setText(text);
    }

    public void setShiWanText(String text) {
        setText(text);
    }

    public void setYiText(String text) {
        setText(text);
    }
}
