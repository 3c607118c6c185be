/*
 * Shows a room's password as a card of up to six single-character slots over a background image,
 * and lets the viewer share the room through WeChat or copy the password. Intent extras supply the
 * password, titles and share fields. afterOnCreate closes the screen when the password is empty;
 * otherwise it starts a background decode of the card image, fills the slots and creates the
 * WeChat share helper. The decoded bitmap returns to the main thread as a PwdBgBitmapData EventBus
 * event, and onDestroy shuts the executor down and recycles that bitmap. Each share click builds
 * the title, description and link from TxtCache templates just before sharing.
 */
package com.landelia.doulan.module.room.pwdroom;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.event.ShareStatusData;
import com.landelia.doulan.R;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.application.activity.BaseTransActivity;
import com.landelia.doulan.cache.txt.TxtCache;

import share.wechat.sdk.helper.WxShareHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.util.BitmapUtils;
import lib.util.HttpClient;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomPwdShareActivity extends BaseTransActivity {


    private RelativeLayout closeLayout;
    private RelativeLayout cardLayout;
    private ImageView cardImage;
    private ImageView closeImage;
    private LinearLayout wxLayout;
    private LinearLayout wxpyqLayout;
    private LinearLayout copyLayout;
    /**
     * Six character slots: pwdText1 to pwdText6 show characters 0 to 5 of the password.
     */
    private TextView pwdText1;
    private TextView pwdText2;
    private TextView pwdText3;
    private TextView pwdText4;
    private TextView pwdText5;
    private TextView pwdText6;
    /**
     * Five line views are shown and hidden together with the first five character slots; the sixth
     * slot has no line.
     */
    private View pwdLine1;
    private View pwdLine2;
    private View pwdLine3;
    private View pwdLine4;
    private View pwdLine5;

    //分享数据
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String sharePic;
    private String shareMin;
    /**
     * Created once in afterOnCreate and released in onDestroy. share and onActivityResult use it
     * without a null check, so they rely on afterOnCreate having run with a non-empty password.
     */
    private WxShareHelper wxShare;
    /**
     * Created on first use in loadBgBitmap; onDestroy shuts it down so that pending decode work is
     * stopped.
     */
    private ExecutorService executor;
    /**
     * Holds the decoded background bitmap. It is written on the executor thread, read on the main
     * thread through the EventBus event, and recycled and cleared in onDestroy.
     */
    private PwdBgBitmapData bgBitmapData;

    /**
     * Number of slots to show. It stays 4 only when no password arrives; otherwise it equals the
     * password length, which may exceed six, and extra characters then get no slot.
     */
    private int pwdLength = 4;
    private String roomPwd;
    private String showTitle;
    private String nickname;
    private String roomNumber;

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_room_pwd_share);
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        closeLayout = findViewById(R.id.fl_close);

        cardLayout = findViewById(R.id.cardRL);
        cardImage = findViewById(R.id.iv_card);
        closeImage = findViewById(R.id.iv_close);

        wxLayout = findViewById(R.id.wxLL);
        wxpyqLayout = findViewById(R.id.wxpyqLL);
        copyLayout = findViewById(R.id.fzLL);

        pwdText1 = findViewById(R.id.tv_1);
        pwdText2 = findViewById(R.id.tv_2);
        pwdText3 = findViewById(R.id.tv_3);
        pwdText4 = findViewById(R.id.tv_4);
        pwdText5 = findViewById(R.id.tv_5);
        pwdText6 = findViewById(R.id.tv_6);

        pwdLine1 = findViewById(R.id.v_p_1);
        pwdLine2 = findViewById(R.id.v_p_2);
        pwdLine3 = findViewById(R.id.v_p_3);
        pwdLine4 = findViewById(R.id.v_p_4);
        pwdLine5 = findViewById(R.id.v_p_5);
    }

    @Override
    protected void onGetIntent(Intent intent) {
        super.onGetIntent(intent);
        roomPwd = intent.getStringExtra("ROOMPWD");
        showTitle = intent.getStringExtra("SHOWTITLE");
        nickname = intent.getStringExtra("NICKNAME");
        sharePic = intent.getStringExtra("SHAREPIC");
        roomNumber = intent.getStringExtra("ROOMNUMBER");
        shareMin = intent.getStringExtra("SHAREMIN");
        if (!HttpClient.isEmpty(roomPwd)) {
            pwdLength = roomPwd.length();
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);

        DisplayMetrics metrics = ScreenUtil.getDisplayMetrics(this);
        // The card fills the screen width and its height is 0.9 of that width. For example, a 1080
        // px screen gives a 1080×972 card; the int casts drop any fraction.
        float cardWidth = 1f * metrics.widthPixels;
        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
        cardParams.width = (int) (cardWidth);
        cardParams.height = (int) (cardWidth * 0.9f);

        cardLayout.setLayoutParams(cardParams);

        for (int i = 0; i < 6; i++) {
            if (i < pwdLength) {
                if (i == 0) {
                    pwdText1.setVisibility(View.VISIBLE);
                    pwdLine1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    pwdText2.setVisibility(View.VISIBLE);
                    pwdLine2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    pwdText3.setVisibility(View.VISIBLE);
                    pwdLine3.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    pwdText4.setVisibility(View.VISIBLE);
                    pwdLine4.setVisibility(View.VISIBLE);
                } else if (i == 4) {
                    pwdText5.setVisibility(View.VISIBLE);
                    pwdLine5.setVisibility(View.VISIBLE);
                } else if (i == 5) {
                    pwdText6.setVisibility(View.VISIBLE);
                }
            } else {
                if (i == 0) {
                    pwdText1.setVisibility(View.GONE);
                    pwdLine1.setVisibility(View.GONE);
                } else if (i == 1) {
                    pwdText2.setVisibility(View.GONE);
                    pwdLine2.setVisibility(View.GONE);
                } else if (i == 2) {
                    pwdText3.setVisibility(View.GONE);
                    pwdLine3.setVisibility(View.GONE);
                } else if (i == 3) {
                    pwdText4.setVisibility(View.GONE);
                    pwdLine4.setVisibility(View.GONE);
                } else if (i == 4) {
                    pwdText5.setVisibility(View.GONE);
                    pwdLine5.setVisibility(View.GONE);
                } else if (i == 5) {
                    pwdText6.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
        // An empty or missing password ends the screen before anything reads roomPwd, which
        // showPwdChars and initShare need to be non-null.
        if (HttpClient.isEmpty(roomPwd)) {
            finish();
            return;
        }
        loadBgBitmap();
        showPwdChars();
        // The helper is built only once, and register and setActivity run right after
        // construction, before any share call uses it.
        if (wxShare == null) {
            wxShare = new WxShareHelper(getApplication(), AppService.configData.list.wx_appid, AppService.configData.list.wx_secret);
            wxShare.register();
            wxShare.setActivity(this);
        }
    }

    private void loadBgBitmap() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Decoding happens only when the held bitmap is missing or recycled; a live bitmap
                // is posted again as it is.
                if (bgBitmapData == null) {
                    bgBitmapData = new PwdBgBitmapData();
                }
                Bitmap bmp = bgBitmapData.bitmap;
                if (bmp == null || bmp.isRecycled()) {
                    Resources r = RoomPwdShareActivity.this.getResources();
                    bmp = BitmapUtils.decodeResourceArgb8888(r, R.drawable.password_bg);
                    bgBitmapData.bitmap = bmp;
                }
                // Posting from the worker thread lets EventBus deliver the object to onLoadBitmap
                // on the main thread, where the ImageView may be touched.
                EventBus.getDefault().post(bgBitmapData);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadBitmap(PwdBgBitmapData pwdBgBitmapData) {
        // Receives any PwdBgBitmapData posted on the bus and ignores a null event, a missing
        // bitmap, or one already recycled by onDestroy.
        if (pwdBgBitmapData == null) {
            return;
        }
        Bitmap bm = pwdBgBitmapData.bitmap;
        if (bm == null || bm.isRecycled()) {
            return;
        }
        cardImage.setImageBitmap(bm);
    }

    private void showPwdChars() {
        // Copies one character into each slot. When pwdLength is above six, characters from index
        // 6 on are skipped because no branch matches them.
        for (int i = 0; i < pwdLength; i++) {
            if (i == 0) {
                pwdText1.setText(String.valueOf(roomPwd.charAt(i)));
            } else if (i == 1) {
                pwdText2.setText(String.valueOf(roomPwd.charAt(i)));
            } else if (i == 2) {
                pwdText3.setText(String.valueOf(roomPwd.charAt(i)));
            } else if (i == 3) {
                pwdText4.setText(String.valueOf(roomPwd.charAt(i)));
            } else if (i == 4) {
                pwdText5.setText(String.valueOf(roomPwd.charAt(i)));
            } else if (i == 5) {
                pwdText6.setText(String.valueOf(roomPwd.charAt(i)));
            }
        }
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        closeLayout.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        wxpyqLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_close:
            case R.id.iv_close:
                finish();
                break;
            case R.id.wxLL:
                // Type 2 for the wxLL button and type 3 for wxpyqLL are passed straight through to
                // WxShareHelper.share.
                share(2);
                break;
            case R.id.wxpyqLL:
                share(3);
                break;
            case R.id.fzLL:
                // Copies the raw password, not the formatted share text, to the clipboard.
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(roomPwd);
                showToastLong(getResources().getString(R.string.room_pwd_share_copydone));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so both subscriber methods are in place before any work
        // started during base creation posts an event; the matching unregister opens onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (wxShare != null) {
            wxShare.release();
        }

        // shutdown stops new submissions, and shutdownNow then attempts to interrupt a decode that
        // is still running.
        if (executor != null) {
            executor.shutdown();
            executor.shutdownNow();
        }
        // The image view drops the bitmap before it is recycled, so the view is not left holding a
        // recycled bitmap.
        cardImage.setImageBitmap(null);
        if (bgBitmapData != null) {
            Bitmap bm = bgBitmapData.bitmap;
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
            bgBitmapData = null;
        }

        super.onDestroy();
    }

    private void initShare() {
        TxtCache txtCache = TxtCache.getCache(this.getApplication());
        //分享标题
        if (HttpClient.isEmpty(txtCache.room_share_title)) {
            shareTitle = getResources().getString(R.string.default_share_title);
        } else {
            shareTitle = txtCache.room_share_title;
        }

        //分享描述
        if (HttpClient.isEmpty(txtCache.room_share_des)) {
            shareDesc = getResources().getString(R.string.default_share_des);
        } else {
            shareDesc = txtCache.room_share_des;
        }

        //分享标题
        shareTitle = shareTitle.replace("[nickname]", nickname);
        shareTitle = shareTitle.replace("[title]", showTitle);

        //分享描述
        shareDesc = shareDesc.replace("[nickname]", nickname);
        shareDesc = shareDesc.replace("[title]", showTitle);
        // The description is then wrapped together with the password by the
        // room_pwd_share_pwdformat resource, with roomPwd as the first argument and the
        // description as the second.
        shareDesc = String.format(getResources().getString(R.string.room_pwd_share_pwdformat), roomPwd, shareDesc);
        //分享链接
        if (HttpClient.isEmpty(shareUrl)) {
            String shareAddress = AppService.configData.list.share_adress;
            shareUrl = shareAddress + roomNumber;
        }
    }

    private void share(int type) {
        // The share text is rebuilt from the current cache and intent values on every click before
        // it is handed to the helper.
        initShare();
        wxShare.setIcon(R.drawable.app_icon);
        wxShare.setShareContent(shareUrl, shareTitle, shareDesc, sharePic, shareMin);
        wxShare.share(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to the share helper after the base class has handled it.
        wxShare.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareStatus(ShareStatusData e) {
        // Status 0 shows the progress view, and 1, 2 and 3 hide every progress view; the activity
        // then finishes after any status, including values not listed.
        switch (e.status) {
            case 0:
                showProgress();
                break;
            case 1:
                dismissProgressAll();
                break;
            case 2:
                dismissProgressAll();
                break;
            case 3:
                dismissProgressAll();
                break;
        }
        finish();
    }
}
