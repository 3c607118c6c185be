/*
 * Shows up to eight text labels in two rows of four, built from strings that may each hold
 * comma-separated values. Every constructor calls findViews to inflate the layout and cache the
 * labels in order; setData then splits, filters and places the labels, hiding the second row and
 * any unused slots.
 */
package com.landelia.doulan.module.dynamic.user.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.doulan.R;

import java.util.ArrayList;
import java.util.List;

import lib.util.StringUtil;

public class UserWoShiView extends LinearLayout{

    private LinearLayout secondRow;

    private TextView textView1 ;
    private TextView textView2 ;
    private TextView textView3 ;
    private TextView textView4 ;
    private TextView textView5 ;
    private TextView textView6 ;
    private TextView textView7 ;
    private TextView textView8 ;
    private TextView[] textViews ;

    public UserWoShiView(Context context) {
        super(context);

        findViews();
    }

    public UserWoShiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        findViews();
    }

    public UserWoShiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        findViews();
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UserWoShiView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        findViews();
    }


    /**
     * Inflates into this view with attachToRoot true, so the returned view is the one searched; it
     * must run before setData, which uses the cached views.
     */
    public void findViews() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.layout_woshi_view, this, true);

        secondRow = (LinearLayout) view.findViewById(R.id.row2LL);

        textView1 = (TextView) view.findViewById(R.id.tv_1);
        textView2 = (TextView) view.findViewById(R.id.tv_2);
        textView3 = (TextView) view.findViewById(R.id.tv_3);
        textView4 = (TextView) view.findViewById(R.id.tv_4);
        textView5 = (TextView) view.findViewById(R.id.tv_5);
        textView6 = (TextView) view.findViewById(R.id.tv_6);
        textView7 = (TextView) view.findViewById(R.id.tv_7);
        textView8 = (TextView) view.findViewById(R.id.tv_8);

        textViews = new TextView[]{textView1,textView2,textView3,textView4,textView5,textView6,textView7,textView8};
    }

    public void setData(String... content){

        if(content == null){
            // A null argument hides the whole view but keeps its space in the layout.
            this.setVisibility(INVISIBLE);
            return;
        }
        this.setVisibility(VISIBLE);

        // Joins the non-empty arguments behind a leading comma so that values inside one argument
        // and across arguments split alike, e.g. ("a,b", "", "c") becomes ",a,b,c".
        String joinedLabels = "";
        for(String contentstr : content){
            if(!StringUtil.isEmpty(contentstr)){
                joinedLabels = joinedLabels + "," +contentstr;
            }
        }


        String[] stringArr = joinedLabels.split(",");
        int count = stringArr.length;
        List<String> contentList = new ArrayList<>();

        // Drops empty pieces such as the one before the leading comma: ",a,b,c" yields a, b, c, so
        // ac is 3.
        for(int i = 0 ; i < count ; i++){
            if(!StringUtil.isEmpty(stringArr[i])){
                contentList.add(stringArr[i]);
            }
        }

        int ac = contentList.size();
        // Only a fifth or later label needs the second row; with three labels it is removed from
        // layout.
        if(ac <= 4){
            secondRow.setVisibility(GONE);
        } else {
            secondRow.setVisibility(VISIBLE);
        }
        // Labels past the eighth are not shown.
        for(int i = 0; i< ac && i < textViews.length; i++){
            textViews[i].setVisibility(VISIBLE);
            textViews[i].setText(contentList.get(i));
        }
        // Starts at index 7, the last slot, and clears down to ac; with three labels, slots 3 to 7
        // turn invisible, and with eight or more the loop does not run.
        for(int i = 7 ; i >= ac; i--){
            textViews[i].setVisibility(INVISIBLE);
            textViews[i].setText("");
        }

    }

}
