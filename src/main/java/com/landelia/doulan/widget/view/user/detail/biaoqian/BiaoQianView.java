/*
 * Lays out up to three tag labels in a row, each a TextView built in code with its own text color
 * and padding. Constructors that get an AttributeSet read styled attributes first, then init
 * creates the three labels and setSize applies margins and text size. Callers fill the row either
 * from a comma-separated string via setHobbys or from a list via setYingXiang. Both hide the whole
 * view when there is nothing to show, and otherwise show one label per item for the first three
 * items.
 */
package com.landelia.doulan.widget.view.user.detail.biaoqian;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.landelia.doulan.R;
import com.landelia.doulan.util.MiscUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import lib.util.ListUtil;
import lib.util.HttpClient;

public class BiaoQianView extends LinearLayout
{
    private TextView tv_tag1;
    private TextView tv_tag2;
    private TextView tv_tag3;

    /**
     * Pixel height read from the ConstraintSet styleable in obtainStyledAttributes, 0 when the
     * attribute is absent.
     */
    private int defaultHeight;

    private boolean mesureHEnable = true;
    private boolean firstUseMargin = true;
    private int mTPadding;
    /**
     * Stays -1 unless the BiaoQianView styleable supplies a dimension; the two booleans above
     * default to true in the same way.
     */
    private int itemPadding = -1;

    public BiaoQianView(Context context) {
        super(context);
        init();
    }

    /**
     * 产生三个互不重复的颜色
     */
    private int[] find3Color(){
        // Thirteen drawable ids. The picks below remove from this list, so each later index refers
        // to the shrunken list and no id can be chosen twice.
        ArrayList<Integer> borders = new ArrayList<>();
        borders.add(R.drawable.shape_tag_1_on);
        borders.add(R.drawable.shape_tag_2_on);
        borders.add(R.drawable.shape_tag_3_on);
        borders.add(R.drawable.shape_tag_4_on);
        borders.add(R.drawable.shape_tag_5_on);
        borders.add(R.drawable.shape_tag_6_on);
        borders.add(R.drawable.shape_tag_7_on);
        borders.add(R.drawable.shape_tag_8_on);
        borders.add(R.drawable.shape_tag_9_on);
        borders.add(R.drawable.shape_tag_10_on);
        borders.add(R.drawable.shape_tag_11_on);
        borders.add(R.drawable.shape_tag_12_on);
        borders.add(R.drawable.shape_tag_13_on);

        Random random = new Random();
        // The first pick is in 0..11 of 13 entries. For example, 5 removes shape_tag_6_on, then 6
        // removes shape_tag_8_on from the 12 left, then 7 removes shape_tag_10_on from the 11
        // left.
        int index = random.nextInt(12);
        int[] out = new int[3];
        out[0] = borders.remove(index);

        index++;
        // Wraps to 0 past 11, the last index of the 12 entries remaining after the first removal.
        index = index > 11 ? 0 : index;
        out[1] = borders.remove(index);

        // After two removals 11 entries remain (indices 0..10), so the step wraps to 0 whenever
        // index + 1 would pass 10.
        index = index + 1 <= 10 ? index + 1 : 0;
        out[2] = borders.remove(index);

        return out;
    }

    private void init(){
        setGravity(Gravity.CENTER_VERTICAL);
        // The same 25dp-high, wrap-width params object is handed to all three addView calls.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, MiscUtils.dpToPx(getContext(), 25));
        tv_tag1 = new TextView(getContext());
        tv_tag1.setPadding(MiscUtils.dpToPx(getContext(), 9), MiscUtils.dpToPx(getContext(), 4.5f), MiscUtils.dpToPx(getContext(), 9), MiscUtils.dpToPx(getContext(), 4.5f));
        addView(tv_tag1, params);
        tv_tag1.setTextColor(Color.parseColor("#EE7A7A"));
        tv_tag1.setGravity(Gravity.CENTER);

        tv_tag2 = new TextView(getContext());
        tv_tag2.setPadding(MiscUtils.dpToPx(getContext(), 9), MiscUtils.dpToPx(getContext(), 4.5f), MiscUtils.dpToPx(getContext(), 9), MiscUtils.dpToPx(getContext(), 4.5f));
        addView(tv_tag2, params);
        tv_tag2.setTextColor(Color.parseColor("#AE66E2"));
        tv_tag2.setGravity(Gravity.CENTER);

        tv_tag3 = new TextView(getContext());
        tv_tag3.setPadding(MiscUtils.dpToPx(getContext(), 9), MiscUtils.dpToPx(getContext(), 4.5f), MiscUtils.dpToPx(getContext(), 9), MiscUtils.dpToPx(getContext(), 4.5f));
        addView(tv_tag3, params);
        tv_tag3.setTextColor(Color.parseColor("#65C6E9"));
        tv_tag3.setGravity(Gravity.CENTER);
        // setSize casts each label's layout params, so it must run after the addView calls above.
        setSize();
    }

    private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr,
                                        int defStyleRes) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintSet, defStyleAttr,
                0);

        defaultHeight = a.getDimensionPixelSize(4, 0);

        a.recycle();

        // A second pass over the same AttributeSet reads this view's own styleable; the first
        // array is recycled before the variable is reused.
        a = context.obtainStyledAttributes(attrs, R.styleable.BiaoQianView, defStyleAttr,
                0);

        mesureHEnable = a.getBoolean(2, true);
        firstUseMargin = a.getBoolean(0, true);
        itemPadding = a.getDimensionPixelSize(1, -1);

        a.recycle();
    }

    public void setHobbys(String hobbys){

        List<String> list = null;
        if (!HttpClient.isEmpty(hobbys)){
            // Each comma-separated piece becomes one item as-is, with no trimming, so "a, b"
            // yields "a" and " b".
            String[] arrys = hobbys.split(",");
            if (!ListUtil.isEmpty(arrys)){
                list = new ArrayList<>();
                for (String item: arrys){
                    list.add(item);
                }
            }
        }
        // A null or empty list hides the whole row and leaves the labels' text as it was.
        if(list == null || list.size() == 0)
        {
            setVisibility(GONE);
        }
        else
        {
            find3Color();
            int num = list.size();
            // Only the first three items are shown; for example, five hobbies show items 0..2 and
            // drop the rest.
            if (num >= 1){
                tv_tag1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.lable_orange));
                tv_tag1.setVisibility(View.VISIBLE);
                tv_tag1.setText(list.get(0));
            }
            if(num >= 2)
            {
                tv_tag2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.lable_violet));
                tv_tag2.setVisibility(View.VISIBLE);
                tv_tag2.setText(list.get(1));

            }else
            {
                // With a single item both later labels are hidden here, and the num >= 3 check
                // below hides the third again.
                tv_tag2.setVisibility(View.GONE);
                tv_tag3.setVisibility(View.GONE);
            }
            if(num >= 3)
            {
                // Here the third label gets the violet background, while setYingXiang gives it the
                // blue one.
                tv_tag3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.lable_violet));
                tv_tag3.setVisibility(View.VISIBLE);
                tv_tag3.setText(list.get(2));
            }else
            {
                tv_tag3.setVisibility(View.GONE);
            }
            // Set last so the row reappears after an earlier call hid it.
            setVisibility(VISIBLE);
        }
    }

    public void setSize(){
        int margin = MiscUtils.dpToPx(getContext(), 15);
        ((LayoutParams)tv_tag1.getLayoutParams()).leftMargin = 0;
        ((LayoutParams)tv_tag2.getLayoutParams()).leftMargin = margin;
        ((LayoutParams)tv_tag3.getLayoutParams()).leftMargin = margin;
        // Text size is fixed at 13dp for all three labels, whatever defaultHeight was read.
        tv_tag1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tv_tag2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tv_tag3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
    }

    /**
     * Follows the same steps as setHobbys but takes an already split list, so no string parsing
     * happens.
     */
    public void setYingXiang(ArrayList<String> list)
    {
        if(list == null || list.size() == 0)
        {
            setVisibility(GONE);
        }
        else
        {
            find3Color();
            int num = list.size();
            if (num >= 1){
                tv_tag1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.lable_orange));
                tv_tag1.setVisibility(View.VISIBLE);
                tv_tag1.setText(list.get(0));
            }
            if(num >= 2)
            {
                tv_tag2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.lable_violet));
                tv_tag2.setVisibility(View.VISIBLE);
                tv_tag2.setText(list.get(1));

            }else
            {
                tv_tag2.setVisibility(View.GONE);
                tv_tag3.setVisibility(View.GONE);
            }
            if(num >= 3)
            {
                tv_tag3.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.lable_blue));
                tv_tag3.setVisibility(View.VISIBLE);
                tv_tag3.setText(list.get(2));
            }else
            {
                tv_tag3.setVisibility(View.GONE);
            }
            setVisibility(VISIBLE);
        }
    }

    public BiaoQianView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // Styled attributes are read before init builds the labels.
        obtainStyledAttributes(context, attrs, 0, 0);
        init();
    }

    public BiaoQianView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs, defStyleAttr, 0);
        init();
    }
    /**
     * Needs API 21 for the four-argument LinearLayout constructor.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BiaoQianView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        obtainStyledAttributes(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
}
