/*
 * Shows a numeric keypad for entering a room password and opens the live room when the typed
 * digits match. onGetIntent reads the mode, expected password and room data from the launching
 * intent, and sets the number of PIN boxes from the password's length. The content and find-view
 * hooks bind the keypad views, and the click handler grows or shrinks inputText and redraws the
 * boxes. A pooled worker decodes the background image and posts it over EventBus, and the
 * main-thread subscriber shows it. The pager path wraps the same keypad as the middle of three
 * vertical pages, where swiping up or down opens a neighbouring room.
 */
package com.landelia.doulan.module.room.pwdroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.landelia.doulan.R;
import com.landelia.doulan.application.activity.BaseTransActivity;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.room.AnchorShowController;
import com.landelia.doulan.module.room.WatchLiveActivity;
import com.landelia.doulan.module.room.WatchliveClearData;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.pojo.room.RoomInfoResponse;
import com.landelia.doulan.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.BitmapUtils;
import lib.util.StringUtil;
import lib.viewpager.VerticalViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PasswordEntryActivity extends BaseTransActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent value under "MODE": in this mode, submitting a full entry creates the
     * AnchorShowController and does no comparison.
     */
    public static final int MODE_HELPER = 0;
    /**
     * Intent value under "MODE": in this mode, submitting compares the entry with the password
     * passed in the intent.
     */
    public static final int MODE_DIRECT = 1;

    //UI
    private ImageView closeButton;
    private ImageView coverImage;
    private TextView pinText1;
    private TextView pinText2;
    private TextView pinText3;
    private TextView pinText4;
    private TextView pinText5;
    private TextView pinText6;
    private View pinLine1;
    private View pinLine2;
    private View pinLine3;
    private View pinLine4;
    private View pinLine5;
    private TextView digitText0;
    private TextView digitText1;
    private TextView digitText2;
    private TextView digitText3;
    private TextView digitText4;
    private TextView digitText5;
    private TextView digitText6;
    private TextView digitText7;
    private TextView digitText8;
    private TextView digitText9;
    private TextView altConfirmText;
    private TextView confirmText;
    private RelativeLayout backLayout;
    //Data
    private String viewerSource;
    private String roomCover;
    private RoomInfo roomInfo;
    private RoomInfoResponse roomInfoResponse;
    private VerticalViewPager viewPager;
    private ArrayList<String> coverUrls;
    private CoverPagerAdapter pagerAdapter;
    private boolean pagerMode = false;
    /**
     * onGetIntent overwrites this, and a missing "MODE" extra reads as 0, MODE_HELPER.
     */
    private int mode = MODE_DIRECT;
    private String password;
    /**
     * Number of PIN boxes shown and the cap on inputText. It stays 4 when the intent carries no
     * password, as with startInputMode.
     */
    private int pinLength = 4;
    private WatchliveClearData clearData;
    /**
     * Stays false until page 1 has been selected once, and onPageSelected ignores swipes until
     * then.
     */
    private boolean centerPageReached = false;
    //bitmap
    private ExecutorService executor;
    /**
     * Written by the worker thread and cleared in onDestroy, which also recycles its bitmap.
     */
    private PwdBgBitmapData bgBitmapData;
    /**
     * Digits typed so far. It starts null, so every method that reads it first turns null into "".
     */
    private String inputText;
    private AnchorShowController pwdHelper;
    private RelativeLayout pinLayout;


    /**
     * Adds one digit unless the entry is full. With pinLength 4 and "1234" typed, pressing 5
     * changes nothing.
     */
    private void appendDigit(String digit) {
        if (inputText == null) {
            inputText = "";
        }

        if (inputText.length() >= pinLength) {
            return;
        }

        inputText += digit;
        refreshPinDisplay();
    }

    /**
     * Removes the last digit. On an empty entry it returns without redrawing.
     */
    private void deleteDigit() {
        if (inputText == null) {
            inputText = "";
        }

        int len = inputText.length();

        if (len <= 0) {
            return;
        }

        inputText = inputText.substring(0, len - 1);
        refreshPinDisplay();
    }

    private void updatePinVisibility() {
        for (int i = 0; i < 6; i++) {
            // pinLength: 从前往后算，第 1~pinLength 个 PIN 位置显示
            if (i < pinLength) {
                // 显示对应的文本视图和下划线
                if (i == 0) {
                    pinText1.setVisibility(View.VISIBLE);
                    pinLine1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    pinText2.setVisibility(View.VISIBLE);
                    pinLine2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    pinText3.setVisibility(View.VISIBLE);
                    pinLine3.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    pinText4.setVisibility(View.VISIBLE);
                    pinLine4.setVisibility(View.VISIBLE);
                } else if (i == 4) {
                    pinText5.setVisibility(View.VISIBLE);
                    pinLine5.setVisibility(View.VISIBLE);
                } else if (i == 5) {
                    pinText6.setVisibility(View.VISIBLE);
                    // 没有对应的第 6 个下划线视图
                }
            } else {
                // 隐藏剩余的文本视图和下划线
                if (i == 0) {
                    pinText1.setVisibility(View.GONE);
                    pinLine1.setVisibility(View.GONE);
                } else if (i == 1) {
                    pinText2.setVisibility(View.GONE);
                    pinLine2.setVisibility(View.GONE);
                } else if (i == 2) {
                    pinText3.setVisibility(View.GONE);
                    pinLine3.setVisibility(View.GONE);
                } else if (i == 3) {
                    pinText4.setVisibility(View.GONE);
                    pinLine4.setVisibility(View.GONE);
                } else if (i == 4) {
                    pinText5.setVisibility(View.GONE);
                    pinLine5.setVisibility(View.GONE);
                } else if (i == 5) {
                    pinText6.setVisibility(View.GONE);
                    // 没有对应的第 6 个下划线视图
                }
            }
        }
    }

    /**
     * Creates the pool on first use, then decodes the background on a worker thread. A decoded
     * bitmap is reused unless it has been recycled.
     */
    private void loadBackgroundBitmap() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (bgBitmapData == null) {
                    bgBitmapData = new PwdBgBitmapData();
                }
                Bitmap bitmap = bgBitmapData.bitmap;
                if (bitmap == null || bitmap.isRecycled()) {
                    // RGB_565 decoding keeps the full-screen background small in memory.
                    bitmap = BitmapUtils.decodeResourceRgb565(getResources(), R.drawable.passwardentrybg);
                    bgBitmapData.bitmap = bitmap;
                }
                // The post comes from the worker thread, and onLoadBitmap receives it on the main
                // thread to touch the ImageView.
                EventBus.getDefault().post(bgBitmapData);
            }
        });
    }

    /**
     * Looks up every keypad view under the given layout. The pager path calls this with the middle
     * page's layout, so the fields then point at that page's views.
     */
    private void bindViews(RelativeLayout rl) {
        pinLayout = rl;
        closeButton = (ImageView) pinLayout.findViewById(R.id.iv_close);
        coverImage = (ImageView) pinLayout.findViewById(R.id.iv_cover);

        pinText1 = (TextView) pinLayout.findViewById(R.id.tv_p_1);
        pinText2 = (TextView) pinLayout.findViewById(R.id.tv_p_2);
        pinText3 = (TextView) pinLayout.findViewById(R.id.tv_p_3);
        pinText4 = (TextView) pinLayout.findViewById(R.id.tv_p_4);
        pinText5 = (TextView) pinLayout.findViewById(R.id.tv_p_5);
        pinText6 = (TextView) pinLayout.findViewById(R.id.tv_p_6);

        pinLine1 = pinLayout.findViewById(R.id.v_p_1);
        pinLine2 = pinLayout.findViewById(R.id.v_p_2);
        pinLine3 = pinLayout.findViewById(R.id.v_p_3);
        pinLine4 = pinLayout.findViewById(R.id.v_p_4);
        pinLine5 = pinLayout.findViewById(R.id.v_p_5);

        digitText0 = (TextView) pinLayout.findViewById(R.id.tv_0);
        digitText1 = (TextView) pinLayout.findViewById(R.id.tv_1);
        digitText2 = (TextView) pinLayout.findViewById(R.id.tv_2);
        digitText3 = (TextView) pinLayout.findViewById(R.id.tv_3);
        digitText4 = (TextView) pinLayout.findViewById(R.id.tv_4);
        digitText5 = (TextView) pinLayout.findViewById(R.id.tv_5);
        digitText6 = (TextView) pinLayout.findViewById(R.id.tv_6);
        digitText7 = (TextView) pinLayout.findViewById(R.id.tv_7);
        digitText8 = (TextView) pinLayout.findViewById(R.id.tv_8);
        digitText9 = (TextView) pinLayout.findViewById(R.id.tv_9);

        altConfirmText = (TextView) pinLayout.findViewById(R.id.tv_ok);
        confirmText = (TextView) pinLayout.findViewById(R.id.iv_ok);
        backLayout = (RelativeLayout) pinLayout.findViewById(R.id.backRL);
    }

    /**
     * An empty entry and a short entry give the same toast, so nothing is submitted until all
     * pinLength digits are typed.
     */
    private void submitPassword() {
        if (StringUtil.isEmpty(inputText)) {
            showToastShort(getResources().getString(R.string.room_pwd_no_tip));
        } else if (inputText.length() < pinLength) {
            showToastShort(getResources().getString(R.string.room_pwd_no_tip));
        } else {
            if (mode == MODE_HELPER) {
                initPwdHelper();
            } else if (mode == MODE_DIRECT) {
                //密码判断
                if (isPasswordCorrect()) {
                    Intent intent = new Intent();
                    // These extras hand the room data from the launching intent on to
                    // WatchLiveActivity, with PWDENTRY marking that the password was passed.
                    intent.putExtra("ROOMNUMBER", roomInfo.roomnumber);
                    intent.putExtra("ROOMINFO", roomInfo);
                    intent.putExtra("PWDENTRY", true);
                    intent.putExtra("ROOMQUICKSKIP", true);
                    intent.putExtra("THISCOVER", roomCover);
                    intent.putExtra("VIEWERSOURCE", viewerSource);
                    intent.putExtra("ROOMINFORESPONSE", roomInfoResponse);
                    WatchLiveActivity.start(PasswordEntryActivity.this, intent);
                    overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
                } else {
                    showToastShort(getResources().getString(R.string.room_pwd_error_tip));
                }
            }
        }
    }

    /**
     * Redraws the boxes in two passes. With pinLength 4 and "12" typed, the first loop blanks
     * boxes 3 and 4 and gives them the no-input background, and the second fills boxes 1 and 2
     * with '1' and '2' and the on background.
     */
    private void refreshPinDisplay() {
        if (inputText == null) {
            inputText = "";
        }

        int len = inputText.length();
        // 先把未输入的 PIN 位置清空 + 背景设为“无输入”
        for (int i = len; i < pinLength; i++) {
            if (i == 0) {
                pinText1.setText("");
                pinText1.setBackground(ContextCompat.getDrawable(this, R.drawable.password_text_bg_no));
            } else if (i == 1) {
                pinText2.setText("");
                pinText2.setBackground(ContextCompat.getDrawable(this, R.drawable.password_text_bg_no));
            } else if (i == 2) {
                pinText3.setText("");
                pinText3.setBackground(ContextCompat.getDrawable(this, R.drawable.password_text_bg_no));
            } else if (i == 3) {
                pinText4.setText("");
                pinText4.setBackground(ContextCompat.getDrawable(this, R.drawable.password_text_bg_no));
            } else if (i == 4) {
                // Boxes 5 and 6 only get their text changed. Their background stays as the layout
                // set it.
                pinText5.setText("");
                // 这里不改这些位置的背景
            } else if (i == 5) {
                pinText6.setText("");
                // 这里不改这些位置的背景
            }
        }

        // 再填充已经输入的字符，并设置为“有输入”背景
        for (int i = 0; i < len; i++) {
            if (i == 0) {
                pinText1.setText(String.valueOf(inputText.charAt(i)));
                pinText1.setBackground(ContextCompat.getDrawable(this, R.drawable.password_text_bg_on));
            } else if (i == 1) {
                pinText2.setText(String.valueOf(inputText.charAt(i)));
                pinText2.setBackground(ContextCompat.getDrawable(this, R.drawable.password_text_bg_on));
            } else if (i == 2) {
                pinText3.setText(String.valueOf(inputText.charAt(i)));
                pinText3.setBackground(ContextCompat.getDrawable(this, R.drawable.password_text_bg_on));
            } else if (i == 3) {
                pinText4.setText(String.valueOf(inputText.charAt(i)));
                pinText4.setBackground(ContextCompat.getDrawable(this, R.drawable.password_text_bg_on));
            } else if (i == 4) {
                pinText5.setText(String.valueOf(inputText.charAt(i)));
                // 这里不改这些位置的背景
            } else if (i == 5) {
                pinText6.setText(String.valueOf(inputText.charAt(i)));
                // 这里不改这些位置的背景
            }
        }
    }



    private void initPwdHelper() {
        if (pwdHelper == null) {
            pwdHelper = new AnchorShowController(this);
        }
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        digitText0.setOnClickListener(this);
        digitText1.setOnClickListener(this);
        digitText2.setOnClickListener(this);
        digitText3.setOnClickListener(this);
        digitText4.setOnClickListener(this);
        digitText5.setOnClickListener(this);
        digitText6.setOnClickListener(this);
        digitText7.setOnClickListener(this);
        digitText8.setOnClickListener(this);
        digitText9.setOnClickListener(this);
        altConfirmText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    /**
     * Launches in direct mode. The password's length decides how many digits the user must enter.
     */
    public static void startWithPassword(Activity activity, String password, RoomInfo roomInfo, String rcover, String viewerSource, RoomInfoResponse roomInfoResponse) {
        Intent intent = new Intent(activity, PasswordEntryActivity.class);
        intent.putExtra("MODE", MODE_DIRECT);
        intent.putExtra("PASSWORD", password);
        intent.putExtra("ROOMINFORESPONSE", roomInfoResponse);
        intent.putExtra("ROOMINFO", roomInfo);
        intent.putExtra("THISCOVER", rcover);
        intent.putExtra("VIEWERSOURCE", viewerSource);
        activity.startActivity(intent);
    }

    /**
     * Launches in helper mode with no password or room data, so four boxes are shown.
     */
    public static void startInputMode(Context context) {
        Intent intent = new Intent(context, PasswordEntryActivity.class);
        intent.putExtra("MODE", MODE_HELPER);
        context.startActivity(intent);
    }

    /**
     * A null password never matches, and neither does a null entry, since equals returns false for
     * null.
     */
    private boolean isPasswordCorrect() {
        //密码判断
        if (password != null && password.equals(inputText)) {
            return true;
        }
        return false;
    }

    @Override
    protected void afterOnCreate(Bundle mSavedInstanceState) {
        // The pager path needs roomInfo from the intent. Index 1 is a blank entry because the
        // middle page shows the keypad and not a cover.
        if (pagerMode) {
            coverUrls = new ArrayList<String>();
            coverUrls.add(roomInfo.room_top_upload_cover);
            coverUrls.add("");
            coverUrls.add(roomInfo.room_bottom_upload_cover);
            pagerAdapter = new CoverPagerAdapter(this, coverUrls);
            viewPager.setAdapter(pagerAdapter);
            // Starts on the keypad page, so the user can swipe to the top room or the bottom room.
            viewPager.setCurrentItem(1);
        } else {
            loadBackgroundBitmap();
        }
    }

    /**
     * One WatchliveClearData instance is reused for every post.
     */
    protected void postClearEvent() {
        if (clearData == null) {
            clearData = new WatchliveClearData();
        }
        EventBus.getDefault().post(clearData);
    }

    @Override
    public void onClick(View v) {
        // The superclass runs its own handling first, then the view id picks the action.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.backRL) {
            deleteDigit();
        } else if (i == R.id.tv_0) {
            appendDigit("0");
        } else if (i == R.id.tv_1) {
            appendDigit("1");
        } else if (i == R.id.tv_2) {
            appendDigit("2");
        } else if (i == R.id.tv_3) {
            appendDigit("3");
        } else if (i == R.id.tv_4) {
            appendDigit("4");
        } else if (i == R.id.tv_5) {
            appendDigit("5");
        } else if (i == R.id.tv_6) {
            appendDigit("6");
        } else if (i == R.id.tv_7) {
            appendDigit("7");
        } else if (i == R.id.tv_8) {
            appendDigit("8");
        } else if (i == R.id.tv_9) {
            appendDigit("9");
        } else if (i == R.id.iv_close) {
            finish();
        } else if (i == R.id.tv_ok || i == R.id.iv_ok) {
            submitPassword();
        }
    }

    @Override
    protected void onCreate(Bundle mSavedInstanceState) {
        // Registers before super.onCreate so the subscribers are in place before any of the hooks
        // run and post events.
        EventBus.getDefault().register(this);
        super.onCreate(mSavedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (executor != null) {
            // shutdownNow interrupts a decode that is still running, and shutdown alone only stops
            // new tasks.
            executor.shutdown();
            executor.shutdownNow();
        }
        // Recycles the background here because the activity is going away, and clears the
        // reference so a later call sees no bitmap.
        if (bgBitmapData != null) {
            Bitmap bitmap = bgBitmapData.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bgBitmapData = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Depends on pagerMode, which onSetContentView sets.
     */
    @Override
    protected void onFindView(Bundle mSavedInstanceState) {
        if (pagerMode) {
            viewPager = (VerticalViewPager) findViewById(R.id.viewPager);
        } else {
            pinLayout = (RelativeLayout) findViewById(R.id.rl_1);
            bindViews(pinLayout);
        }
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        // A missing "MODE" extra gives 0, which is MODE_HELPER.
        mode = intent.getIntExtra("MODE", 0);
        password = intent.getStringExtra("PASSWORD");
        roomCover = intent.getStringExtra("THISCOVER");
        viewerSource = intent.getStringExtra("VIEWERSOURCE");
        roomInfo = (RoomInfo) intent.getSerializableExtra("ROOMINFO");
        roomInfoResponse = (RoomInfoResponse) intent.getSerializableExtra("ROOMINFORESPONSE");
        // 字符串的长度代表需要输入几个位置
        if (!StringUtil.isEmpty(password)) {
            pinLength = password.length();
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // 调整显示哪些 pin* 框
        if (!pagerMode) {
            updatePinVisibility();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(PwdBgBitmapData data) {
        // Skips drawing when the bitmap is missing or recycled, but still posts the clear event.
        if (data == null) {
            return;
        }
        Bitmap bitmap = data.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            coverImage.setImageBitmap(bitmap);
        }
        postClearEvent();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The first selections only arm the handler once page 1 is reached, so initial positioning
        // cannot open a room.
        if (!centerPageReached) {
            if (position == 1) {
                centerPageReached = true;
            }
            return;
        }
        String roomnumber = null;
        String roomcover = null;
        if (position == 0) {
            roomnumber = roomInfo.room_top;
            roomcover = roomInfo.room_top_upload_cover;
        } else if (position == 2) {
            roomnumber = roomInfo.room_bottom;
            roomcover = roomInfo.room_bottom_upload_cover;
        }
        // An empty room number on the chosen side, or a return to page 1, leaves the user on the
        // keypad.
        if (StringUtil.isEmpty(roomnumber)) {
            return;
        }
        postClearEvent();
        Intent intent = new Intent();
        intent.putExtra("ROOMNUMBER", roomnumber);
        intent.putExtra("ROOMQUICKSKIP", true);
        intent.putExtra("THISCOVER", roomcover);
        WatchLiveActivity.start(PasswordEntryActivity.this, intent);
        overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
    }

    /**
     * Opens the room named in a RequestRoomData event. It passes only the room number, with
     * PWDENTRY and ROOMQUICKSKIP set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestRoomResult(RequestRoomData data) {
        Intent intent = new Intent();
        intent.putExtra("ROOMNUMBER", data.roomnumber);
        intent.putExtra("PWDENTRY", true);
        intent.putExtra("ROOMQUICKSKIP", true);
        WatchLiveActivity.start(PasswordEntryActivity.this, intent);
        overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
    }

    /**
     * Both modes load the keypad layout and set pagerMode to false. onFindView, onInitViews,
     * onSetListener and afterOnCreate read it afterwards to choose the keypad path.
     */
    @Override
    protected void onSetContentView(Bundle mSavedInstanceState) {
        if (mode == MODE_DIRECT) {
            setContentView(R.layout.activity_passwordentry_nopager);
            pagerMode = false;
        } else {
            setContentView(R.layout.activity_passwordentry_nopager);
            pagerMode = false;
        }
    }

    @Override
    protected void onSetListener(Bundle mSavedInstanceState) {
        super.onSetListener(mSavedInstanceState);
        if (pagerMode) {
            // In pager mode the page listener takes the place of the keypad click listeners, which
            // instantiateItem attaches when it builds the middle page.
            viewPager.setOnPageChangeListener(this);
        } else {
            bindClickListeners();
        }
    }

    /**
     * Three fixed pages. Pages 0 and 2 show the top and bottom room covers, and page 1 builds the
     * keypad and binds the activity's view fields to it.
     */
    private class CoverPagerAdapter extends PagerAdapter {

        private Context context;
        private ArrayList<String> covers;

        public CoverPagerAdapter(Context context, ArrayList<String> covers) {
            this.context = context;
            this.covers = covers;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (position == 0 || position == 2) {
                // Shows the placeholder cover first, then loads the room's cover from the server
                // when the URL is not empty.
                String cover = covers.get(position);
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.layout_room_cover, null);
                ImageView iv_cover = (ImageView) view.findViewById(R.id.iv_cover);
                GlideImageLoader.loadResourceImage(context, iv_cover, R.drawable.cover_pre);
                if (!StringUtil.isEmpty(cover)) {
                    GlideImageLoader.loadPlaceholderImage(context, iv_cover, ApiUrls.getFullImageUrl(cover));
                }
            } else if (position == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.activity_passwordentry_nopager, null);
                RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_1);
                // Binding, visibility, listeners and background loading happen here because the
                // keypad views only exist once this page is inflated.
                bindViews(rl);
                updatePinVisibility();
                bindClickListeners();
                loadBackgroundBitmap();
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
