/*
 * Builds a four-cell horizontal tab bar in code, with an unread badge on the third cell, and turns
 * a tap into starting the screen that belongs to that tab. The host must hand over its Activity
 * through init or bind and enable taps through initListener or one of its aliases; until then taps
 * do nothing. selectTab only recolours the tabs and records the index that taps then ignore.
 * getTabActivity maps an index to a screen class, and subclasses can replace that mapping.
 */
package com.landelia.doulan.module.main.bottom;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.doulan.module.dynamic.activity.DynamicMainActivity;
import com.landelia.doulan.module.home.HomeActivity;
import com.landelia.doulan.module.message.contacts.ContactsActivity;
import com.landelia.doulan.newpro.module.tab_four.personal.activity.PersonalActivity;

/**
 * Bottom tab bar of the older main screens: home, dynamics, messages and me. A tap on a tab other
 * than the selected one brings that tab's screen to the front.
 */
public class MainBottomView extends LinearLayout implements View.OnClickListener {

    private static final String[] NAMES = {"首页", "动态", "消息", "我的"};

    protected Application application;
    protected Activity activity;
    private TextView[] tabs;
    private TextView unreadView;
    /**
     * -1 matches no tab, so every tap starts a screen until selectTab is called.
     */
    private int selected = -1;

    public MainBottomView(Context context) {
        this(context, null);
    }

    public MainBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        tabs = new TextView[NAMES.length];
        for (int i = 0; i < NAMES.length; i++) {
            FrameLayout cell = new FrameLayout(context);
            TextView tab = new TextView(context);
            tab.setText(NAMES[i]);
            tab.setGravity(Gravity.CENTER);
            // These padding values are in pixels.
            tab.setPadding(0, 24, 0, 24);
            // The tag holds the tab index that onClick reads back.
            tab.setTag(i);
            cell.addView(tab, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Only the third cell (index 2) gets the unread badge, pinned to its top end corner
            // and hidden until setMsgUnRead receives a positive count.
            if (i == 2) {
                unreadView = new TextView(context);
                unreadView.setTextColor(Color.WHITE);
                unreadView.setBackgroundColor(Color.RED);
                unreadView.setTextSize(10);
                unreadView.setVisibility(GONE);
                cell.addView(unreadView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            tabs[i] = tab;
            // Zero width with weight 1 makes the four cells share the bar's width equally.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void init(Application application, Activity activity) {
        this.application = application;
        this.activity = activity;
    }

    public void bind(Application application, Activity activity) {
        init(application, activity);
    }

    public void initListener() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    public void setListener() {
        initListener();
    }

    public void setListeners() {
        initListener();
    }

    public void selectTab(int index) {
        selected = index;
        // An index outside 0 to 3 leaves every tab in the unselected colour.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.parseColor("#FD5D4F") : Color.parseColor("#999999"));
        }
    }

    public void setSelectedTab(int index) {
        selectTab(index);
    }

    public void setCurrentTab(int index) {
        selectTab(index);
    }

    public void setMsgUnRead(int unread) {
        if (unreadView == null) {
            return;
        }
        if (unread > 0) {
            // Counts above 99 are capped in the text: 150 shows 99+ and 7 shows 7, while zero or a
            // negative count hides the badge.
            unreadView.setText(unread > 99 ? "99+" : String.valueOf(unread));
            unreadView.setVisibility(VISIBLE);
        } else {
            unreadView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        onTabSelected((Integer) v.getTag(), v);
    }

    public void onTabSelected(int index, View view) {
        // Tapping the selected tab does nothing, and so does tapping any tab before init has
        // supplied an Activity.
        if (index == selected || activity == null) {
            return;
        }
        Class<?> target = getTabActivity(index);
        if (target == null) {
            return;
        }
        Intent intent = new Intent(activity, target);
        // Brings an existing instance of the target screen forward instead of stacking a new one,
        // and the zero transitions below switch off the change animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    protected Class<?> getTabActivity(int index) {
        switch (index) {
            case 0:
                return HomeActivity.class;
            case 1:
                return DynamicMainActivity.class;
            case 2:
                return ContactsActivity.class;
            case 3:
                return PersonalActivity.class;
            // Any other index yields null, which makes onTabSelected return without starting
            // anything.
            default:
                return null;
        }
    }
}
