/*
 * Builds and shows the chat overlay of a live room: a bottom-aligned RecyclerView of styled
 * message rows, plus a footer that shows arrival notices one after another. Public entry points
 * such as getGift, pubMsg, dianZan and welcomUser build a RoomMsgItem and its
 * SpannableStringBuilder on a cached thread pool, then pass it to notifyMsg. notifyMsg queues it
 * in mMsgPool and drains the queue under this view's monitor. Each drained item reaches
 * onCallNotifyAdapter on the UI thread, which trims the list, merges repeated gifts and refreshes
 * the adapter. Arrival notices for non-owners go to welcomeList instead and are shown in the
 * footer by a timer. setRoomUerId must come before any message that is compared against the anchor
 * id, initView re-enables the view after release, and release stops the pool, the timer and the
 * EventBus subscription.
 */
package com.landelia.doulan.widget.view.roommsg;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.alibaba.fastjson.JSON;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.callback.WeakBitmapCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.flavors.WelcomeMessageBuilder;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.newpro.module.live.view.SDAdaptiveTextView;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.HeaderAndFooterRecyclerViewAdapter;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.util.RecyclerViewHelper;
import com.landelia.live.entity.AlertInfo;
import com.landelia.live.entity.ByeInfo;
import com.landelia.live.entity.HBFInfo;
import com.landelia.live.entity.PublicMsg;
import com.landelia.live.entity.SANInfo;
import com.landelia.live.entity.SFMInfo;
import com.landelia.live.entity.SGGInfo;
import com.landelia.live.entity.SKKInfo;
import com.landelia.live.entity.SYSInfo;
import com.landelia.live.entity.VerboseInfo;
import com.landelia.live.entity.WelcomInfo;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.recyclerview.LinearLayoutManager;
import lib.util.HttpClient;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A RelativeLayout that creates its message list rv_msg in code and keeps all message state in its
 * own fields. Each builder method that submits work first returns at once when isReleased is set.
 */
public class NewRoomMsgRL extends RelativeLayout {
    /**
     * Read when the view is constructed; field initializers run after the super constructor, so
     * getContext already works here. afterBindViewHolder halves this value to set the row text
     * size, and refreshFont reads it again.
     */
    String fontSize = MiscUtils.getPreference(getContext(), "sp_font_size");
    TextView commingInfo;
    ImageView ivLiveLevel;
    LinearLayout footLayout;
    private MsgAdapter mMsgAdapter;
    /**
     * Rows handed to MsgAdapter; onCallNotifyAdapter appends, replaces and trims them, and
     * clearData empties them.
     */
    ArrayList<RoomMsgItem> mMsgs;
    MyRecyclerView rv_msg;
    /**
     * Wraps mMsgAdapter so a footer can follow the message rows; showWelcome and the new-message
     * path scroll to position mMsgs.size(), the slot just past the last message row.
     */
    HeaderAndFooterRecyclerViewAdapter footerAdapter;
    private View footerView;
    /**
     * Queue of built items waiting to move into mMsgs. notifyMsg appends to it and submitNotifyMsg
     * removes from the front, both while holding this view's monitor.
     */
    private ArrayList<RoomMsgItem> mMsgPool;
    /**
     * Height cap of rv_msg in pixels, a quarter of the screen height by default; getMsgTop is also
     * based on it.
     */
    private int mMaxHeight;
    private float lpRV_Right = 0f;
    private RelativeLayout.LayoutParams lpRV;
    /**
     * Cache of one click listener per user id, so rebinding rows reuses an existing MsgClick
     * instead of creating a new one. Emptied by release.
     */
    private HashMap<String, MsgClick> mMsgClick;
    private Listener listener;
    /**
     * True while submitNotifyMsg is draining mMsgPool; notifyMsg starts a drain only when it is
     * false, which keeps a second drain from starting inside a running one.
     */
    private boolean isOpMsg = false;
    private ArrayList<Gift> mAllGifts;
    /**
     * Created lazily by the builder methods, then shut down and set to null in release.
     * submitNotifyMsg reads a null pool as a released view and skips draining.
     */
    private ExecutorService mExecutorService;
    /**
     * Queue of arrival notices for the footer. It is a synchronized list because welcomUser adds
     * to it from pool threads while the UI thread reads and removes. Its head is the notice
     * currently on screen.
     */
    List<RoomMsgItem> welcomeList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Non-null while the footer rotation runs. showWelcome starts at most one timer; release, or
     * an exception inside onTimer, cancels it and clears the field.
     */
    CountdownTimer timerThread;
    private boolean isReleased = false;
    /**
     * Save count returned by saveLayer in the decoration's onDraw; onDrawOver of the same frame
     * hands it to restoreToCount.
     */
    int layerId;

    /**
     * onCallNotifyAdapter drops the oldest rows while more than 20 remain and only then appends.
     * The list can therefore hold 21 rows right after an append.
     */
    private int maxMsgSize = 20;
    /**
     * How far back submitNotifyMsg looks for an earlier like from the same user: indices size-1-8
     * through size-1, which is the newest nine rows.
     */
    private int showsize = 8;
    /**
     * True while rv_msg's scroll state is idle. A new message scrolls the list to the end only in
     * that state, so a user reading older rows is not pulled down.
     */
    private boolean listidle = true;
    private String mRoomUserId; // 主播userid
    /**
     * Cleared on the first onDrawOver, which then asks for one extra redraw.
     */
    boolean recycleViewfirstComeInFlag = true;

    /**
     * every kind of message type
     */
    private static final int MSG_TYPE_DEF = 0;
    /**
     * These values also serve as RecyclerView view types: getItemViewType returns them and
     * createItemView switches on them to choose the row layout.
     */
    private static final int MSG_TYPE_SYSTEM = 1;
    private static final int MSG_TYPE_ALERT = 2;
    private static final int MSG_TYPE_LIKE = 3;
    private static final int MSG_TYPE_GIFT = 4;
    private static final int MSG_TYPE_WELCOME = 7;
    private static final int MSG_TYPE_PUBLIC = 8;
    private static final int MSG_TYPE_VERBOSE = 9;
    private static final int MSG_TYPE_SVGA = 10;
    private static final int MSG_TYPE_TUYA = 11;

    /**
     * Created by the first playEmojiSvga call and reused for every later parse.
     */
    private SVGAParser mSVGAParser;

    /**
     * Code-only constructor: no styled attributes are read, so lpRV_Right keeps 0.
     */
    public NewRoomMsgRL (Context context) {
        super(context);
        init();
    }

    /**
     * XML constructor: reads lpRV_Right from the RoomMsgRL styleable before init builds the list.
     */
    public NewRoomMsgRL (Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        obtainStyledAttributes(context, attrs, 0, 0);
        init();
    }

    public NewRoomMsgRL (Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs, defStyleAttr, 0);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NewRoomMsgRL (Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        obtainStyledAttributes(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Returns the cached listener for UserId, creating and storing it on first use. HashMap
     * accepts a null key, so rows without an id share one listener, and that listener passes null
     * to the Listener.
     */
    private MsgClick addMsgClick (String UserId) {
        if (mMsgClick == null) {
            mMsgClick = new HashMap<String, MsgClick>();
        }

        MsgClick click = mMsgClick.get(UserId);
        if (click == null) {
            click = new MsgClick(UserId);
            mMsgClick.put(UserId, click);
        }
        return click;
    }

    /**
     * Drops every cached listener. Rows that are already bound keep their MsgClick until they are
     * bound again.
     */
    private void clearMsgClick () {
        if (mMsgClick != null) {
            mMsgClick.clear();
        }
    }

    /**
     * Creates rv_msg at alpha 0, which doTopGradualEffect's delayed fade-in later lifts. It
     * bottom-aligns the list at a quarter of the screen height, then builds the adapter and the
     * footer. The order matters: doTopGradualEffect returns early when rv_msg is null, and
     * setMaxHeight writes into lpRV, so lpRV must exist before that call.
     */
    private void init () {
        rv_msg = new MyRecyclerView(getContext()) {
            @Override
            public boolean dispatchTouchEvent (MotionEvent ev) {
                // Stops the parent and its ancestors from intercepting any touch that starts in
                // the list, so the list keeps its own scroll gestures.
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.dispatchTouchEvent(ev);
            }
        };
        rv_msg.setAlpha(0f);
        doTopGradualEffect();
        // Example: on a screen 1920 pixels high the list is 480 pixels tall, and setMaxHeight
        // below sets the same value as the cap.
        lpRV = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenHeight(getContext()) / 4f));
        lpRV.addRule(ALIGN_PARENT_BOTTOM);
        addView(rv_msg);
        rv_msg.setLayoutParams(lpRV);
        initMsgList();
        setMaxHeight((int) (ScreenUtil.getScreenHeight(getContext()) / 4f));
    }

    private void obtainStyledAttributes (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Reads only index 0 of the styleable, as a float with default 0; the TypedArray is
        // recycled right after.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoomMsgRL, defStyleAttr, 0);

        lpRV_Right = ta.getFloat(0, 0);

        ta.recycle();
    }


    /**
     * Builds the empty list, the pending queue, the adapter wrapped in the footer adapter, and the
     * footer view. It must run before any message arrives, because notifyMsg ignores items while
     * mMsgPool is null.
     */
    private void initMsgList () {
        mMsgs = new ArrayList<>();
        mMsgPool = new ArrayList<>();
        mMsgAdapter = new MsgAdapter(getContext(), mMsgs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_msg.setLayoutManager(layoutManager);
        footerAdapter = new HeaderAndFooterRecyclerViewAdapter(mMsgAdapter);
        rv_msg.setAdapter(footerAdapter);
        // The footer layout holds the arrival notice: a level icon, the notice text, and
        // footLayout, whose visibility showWelcome, getGift and pubMsg switch.
        footerView = View.inflate(getContext(), R.layout.room_msg_rl, null);
        ivLiveLevel = (ImageView) footerView.findViewById(R.id.iv_live_level);
        commingInfo = (TextView) footerView.findViewById(R.id.comming_info);
        content_layout = (RelativeLayout) footerView.findViewById(R.id.content_layout);
        footLayout = footerView.findViewById(R.id.footLayout);

        // A tap on the notice passes the user id that showWelcome stored in the view's tag to the
        // Listener. The tag stays null until the first notice is shown, so earlier taps do
        // nothing.
        commingInfo.setOnClickListener(new CommingInfoClick() {
            @Override
            public void onClick (View v) {
                super.onClick(v);
                if (commingInfo != null && commingInfo.getTag() != null) {
                    try {
                        String userId = (String) commingInfo.getTag();
                        if (listener != null) {
                            listener.onClickMsg(userId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MiscUtils.logDebug("DOULAN_APP", "欢迎消息，点击出错:" + e.getMessage());
                    }

                }
            }
        });
        RecyclerViewHelper.setFooterView(rv_msg, footerView);

        rv_msg.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged (RecyclerView recyclerView, int newState) {
                // 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling both count as not
                // idle.
                if (newState == 0) {
                    listidle = true;
                } else {
                    listidle = false;
                }
            }
        });
        // With no item animator, the frequent notifyDataSetChanged calls redraw rows without
        // change animations.
        rv_msg.setItemAnimator(null);
    }

    //    计算字体长度 用于设置长度或者左缩进
    private String mesureMsgItemSpace (RoomMsgItem item) {
        float space_count = 0f;
        float allwidth = 0f;//不包含缩进
        if (item.is_fav != null && item.is_fav.equals("1")) {
            space_count += 1;
            allwidth += 18;
        }

        // mRoomUserId is dereferenced here and further down, so a message built before
        // setRoomUerId throws a NullPointerException inside its pool task. The fans group badge is
        // counted only for users other than the anchor.
        if (item.fansGroupLevel != null && !item.fansGroupLevel.equals("0") && !mRoomUserId.equals(item.userid)) {
            space_count += 3 + 2;
            allwidth += 45 + 8;
        }

        if (item.isAdmine != null && item.isAdmine.equals("1")) {
            space_count += 2;
            allwidth += 15;
        }

        if (mRoomUserId.equals(item.userid)) {
            space_count += 1;
            allwidth += 17;
        }

        space_count += 1;
        allwidth += 33;
        // 普通人的位置是2
        space_count += 1;

        MiscUtils.logDebug("space_count", space_count + "");
        String space = "";
        for (int i = 0; i < space_count; i++) {
            space = space + "　";
        }

        if (space_count == 2) {
            space = space + " ";
        }

        if (space_count == 3) {
            space = space + "  ";
        }

        if (space_count == 9) {
            space = space + "  ";
        }

        if (space_count == 6) {
            space = space + " ";
        }

        if (space_count == 7) {
            space = space + "  ";
        }

        if (space_count == 4) {
            space = space + "  ";
        }

        if (space_count == 5) {
            space = space + "  ";
        }

        if (space_count == 10) {
            space = space + " ";
        }

        if (space_count == 12) {
            space = space + " ";
        }

        // Widths are in raw Paint units at size 13. afterBindViewHolder scales them by 1.1 and
        // converts them as dp. An empty or null name leaves the field as it was, and a width of 0
        // hides the name view when the row is bound.
        if (!TextUtils.isEmpty(item.name)) {
            item.nameWidth = (int) getCharacterWidth(item.name, 13);
        }

        if (!TextUtils.isEmpty(item.toname)) {
            item.toNameWidth = (int) getCharacterWidth(item.toname, 13);
        }
        item.allWidth = allwidth;

        // 缩进已不再使用，返回空字符串
        return "";
    }

    private RelativeLayout content_layout;

    /**
     * Used by every builder except the non-owner welcome. Null items, and calls made before the
     * queue exists, are ignored. Otherwise the item is queued, and when no drain is running the
     * drain runs at once on the calling thread while this view's monitor is held.
     */
    private void notifyMsg (RoomMsgItem item) {
        if (mMsgPool == null) return;

        if (item == null) return;
        synchronized (this) {
            mMsgPool.add(item);
            if (!isOpMsg) {
                isOpMsg = true;
                submitNotifyMsg();
            }
        }
    }

    /**
     * Queues an arrival notice for the footer and makes sure the rotation timer runs. welcomeList
     * is a synchronized list, so this add needs no outer lock.
     */
    private void notifyWelcome (RoomMsgItem item) {
        if (item == null) return;
        welcomeList.add(item);
        showWelcome();
    }

    /**
     * Starts the footer rotation when notices are waiting and no timer exists yet. Each onTimer
     * call posts UI work that shows the head of welcomeList and removes it 1000 ms later, which
     * moves the rotation through the queue. Nothing here cancels the timer when the queue empties;
     * only release or an exception inside onTimer does.
     */
    private void showWelcome () {
        synchronized (this) {

            if (welcomeList.size() == 0) {
                return;
            }
            if (timerThread != null) {

                return;
            }

            timerThread = new CountdownTimer(1000, new CountdownTimer.OnTimerListener() {
                @Override
                public void onTimer () {
                    try {
                        if (welcomeList.size() > 0) {
                            // The head is read on the timer's thread but drawn on the UI thread,
                            // and it stays in the list while it is displayed.
                            RoomMsgItem roomMsgItem = welcomeList.get(0);

                            commingInfo.post(() -> {
                                if (roomMsgItem == null) {
                                    timerThread.cancel();
                                    timerThread = null;
                                    return;
                                }
                                // Names longer than six characters become their first five
                                // characters plus "...", e.g. "abcdefgh" becomes "abcde...". The
                                // item is changed in place; the eight-character result truncates
                                // to itself if it is shown again.
                                if (roomMsgItem.name.length() > 6) {
                                    roomMsgItem.name = roomMsgItem.name.substring(0, 5) + "...";
                                }
                                String text = roomMsgItem.name + " 来了";
                                Logger.e(roomMsgItem.name + " 来了");
                                // The clickable span's onClick is empty. Its only effect is to
                                // paint the name light blue without an underline.
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    @Override
                                    public void updateDrawState (@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(Color.parseColor("#FFA8E5FF"));
                                        ds.setUnderlineText(false); //去掉下划线
                                    }

                                    @Override
                                    public void onClick (@NonNull View widget) {

                                    }
                                };
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FFA8E5FF"));
                                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFF9F9F9"));
                                // The name range, from 0 to the name length, gets the link style
                                // and the first colour; the rest, " 来了", gets the second colour.
                                // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at a span's end
                                // takes on that span.
                                spannableStringBuilder.setSpan(clickableSpan, 0, roomMsgItem.name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                spannableStringBuilder.setSpan(foregroundColorSpan1, 0, roomMsgItem.name.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                spannableStringBuilder.setSpan(foregroundColorSpan2, roomMsgItem.name.length(), text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                commingInfo.setMovementMethod(LinkMovementMethod.getInstance());
                                commingInfo.setText(spannableStringBuilder);
                                // Stores the user id in the tag for the footer's click handler set
                                // in initMsgList.
                                commingInfo.setTag(roomMsgItem.userid);

                                GlideImageLoader.loadPlaceholderImage(getContext(), ivLiveLevel, ApiUrls.getUserLevelIconUrl(roomMsgItem.user_level));

                                // Shows the footer and scrolls to position mMsgs.size(), the slot
                                // just past the last message row, so the notice comes into view.
                                footLayout.post(() -> {
                                    footLayout.setVisibility(View.VISIBLE);
                                    footerAdapter.notifyDataSetChanged();
                                    rv_msg.smoothScrollToPosition(mMsgs.size());
                                });

                                // Drops the notice one second after it is shown. If a gift or
                                // public message has already emptied welcomeList, the size check
                                // turns this into a no-op.
                                commingInfo.postDelayed(() -> {
                                    if (welcomeList.size() > 0) {
                                        welcomeList.remove(0);
                                    }
                                }, 1000);

                            });
                        }
                    } catch (Exception e) {
                        // Any failure stops the rotation and clears the field, so the next
                        // notifyWelcome can start a fresh timer.
                        timerThread.cancel();
                        timerThread = null;
                    }

                }
            });

            timerThread.start();
        }

    }

    /**
     * Runs on the UI thread, both as an EventBus subscriber and directly from submitNotifyMsg. It
     * caps the list height, trims the list to maxMsgSize, merges the new item with recent repeats,
     * appends it and refreshes the adapter. A MsgListChangeData with a null item only trims and
     * refreshes; submitNotifyMsg sends one of those for a suppressed like.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallNotifyAdapter (MsgListChangeData changeData) {
        synchronized (this) {
            // Once the list has grown to the cap, a WRAP_CONTENT height is replaced by the fixed
            // cap, so later rows scroll instead of growing the view.
            if (rv_msg.getHeight() >= mMaxHeight) {
                if (lpRV.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    lpRV.height = mMaxHeight;
                    rv_msg.setLayoutParams(lpRV);
                }
            }
            // The oldest rows leave from the front with one removal notice per row; for example,
            // 23 rows become 20.
            while (mMsgs.size() > maxMsgSize) {
                mMsgs.remove(0);
                mMsgAdapter.notifyItemRemoved(0);
            }
            if (changeData.roomMsgItem != null) {
                if (mMsgs == null) return;
                if (changeData.roomMsgItem == null) return;
                RoomMsgItem item = changeData.roomMsgItem;
                boolean isSame = false;
                // Walks from the newest row down to index 1, going backwards so that removals do
                // not shift rows still to be visited. Take a row from the same user with the same
                // gift id that is less than 3000 ms older. If the new count is exactly one higher,
                // the new item replaces that row in place (e.g. attache "4" arriving 1200 ms after
                // "3"). Otherwise the older row is removed unless the new count is "1". Items with
                // receiveTime 0 never match, and attache must parse as an integer.
                for (int i = mMsgs.size() - 1; i > 0; i--) {
                    RoomMsgItem msgItem = mMsgs.get(i);
                    if ((item.receiveTime != 0) && (msgItem.receiveTime != 0) && (item.receiveTime - msgItem.receiveTime < 3000)) {
                        if (item.userid.equals(msgItem.userid) && item.giftid.equals(msgItem.giftid)) {
                            if (Integer.parseInt(item.attache) - Integer.parseInt(msgItem.attache) == 1) {
                                mMsgs.set(i, item);
                                isSame = true;
                            } else {
                                if (!item.attache.equals("1")) {
                                    mMsgs.remove(i);
                                }
                            }
                        }
                    }
                }
                // A merged item has already been written over the older row, so it is not appended
                // a second time.
                if (!isSame) {
                    mMsgs.add(item);
                }

                // The refresh is posted to run after the current work. The list scrolls to the end
                // only while it is idle.
                post(() -> {
                    mMsgAdapter.notifyDataSetChanged();
                    if (listidle) {
                        rv_msg.scrollToPosition(mMsgs.size());
                    }
                });
            }


            // Refreshes the inner adapter again, which also covers the trim-only path where no
            // item was delivered.
            mMsgAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Drains mMsgPool from the front on the calling thread while holding this view's monitor. Each
     * item is wrapped in a MsgListChangeData and passed to onCallNotifyAdapter through
     * runOnUiThread. runOnUiThread runs it inline when the caller is already on the UI thread and
     * queues it otherwise. The cast needs the view's context to be an Activity.
     */
    private void submitNotifyMsg () {
        // After release, queued items are thrown away rather than delivered.
        if (isReleased) {
            mMsgPool.clear();
            isOpMsg = false;
            return;
        }
        // With no pool, the queued items stay in mMsgPool and isOpMsg is reset, so the next
        // notifyMsg tries the drain again.
        if (mExecutorService == null) {
            isOpMsg = false;
            return;
        }

        synchronized (this) {
            try {
                while (mMsgPool.size() > 0) {
                    RoomMsgItem item = mMsgPool.get(0);
                    MsgListChangeData listChangeData = new MsgListChangeData();


                    // A like is suppressed when the same user already has a like among the newest
                    // showsize + 1 rows; e.g. with 20 rows, indices 11 to 19 are checked. A
                    // suppressed like still sends an empty MsgListChangeData, so the trim and
                    // refresh still happen.
                    if (item.type == MSG_TYPE_LIKE) {
                        boolean puserid = true;
                        int j = mMsgs.size() - 1 - showsize;
                        if (j < 0) {
                            j = 0;
                        }
                        for (int i = j; i <= mMsgs.size() - 1; i++) {
                            try {
                                RoomMsgItem itema = mMsgs.get(i);
                                if (itema.type == MSG_TYPE_LIKE) {
                                    if (itema.userid.equals(item.userid)) {
                                        puserid = false;
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                break;
                            }
                        }

                        if (puserid) {
                            listChangeData.roomMsgItem = item;
                        }
                    } else {
                        listChangeData.roomMsgItem = item;
                    }

                    ((Activity) getContext()).runOnUiThread(() -> {
                        onCallNotifyAdapter(listChangeData);
                    });
                    // An item leaves the queue only after its delivery has been scheduled.
                    mMsgPool.remove(0);
                }

                isOpMsg = false;

            } catch (Exception e) {
                isOpMsg = false;
            }
        }

    }

    /**
     * Measures text with a fresh Paint using the default typeface, at the given size in pixels.
     * Null or empty text measures 0.
     */
    public float getCharacterWidth (String text, float size) {
        if (null == text || "".equals(text)) return 0;
        float width = 0;
        Paint paint = new Paint();
        paint.setTextSize(size);
        width = paint.measureText(text);//得到总体长度
        return width;
    }


    public void flyMsg (final SFMInfo _msg) {
        if (isReleased) return;
    }

    public void flyMsg (final SANInfo _msg) {
        if (isReleased) return;
    }

    /**
     * Builds a gift row on the pool. The text holds badge images for anchor, admin, user level,
     * guard and fan, then the sender name and "送出". Once the gift picture has loaded, the gift
     * name, the picture and "×" plus the attach count follow. The item is queued only from that
     * picture callback on the UI thread, so the row appears only after that callback runs.
     */
    public void getGift (final SGGInfo sgGInfo) {
        if (isReleased) return;
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run () {
                // Priority 10 is the value of Process.THREAD_PRIORITY_BACKGROUND, so building
                // messages competes less with the UI thread.
                Process.setThreadPriority(10);
                float costumImgh = 0f;
                String costumImg = "";
                if (!HttpClient.isEmpty(sgGInfo.getImg())) {
                    costumImg = sgGInfo.getImg();
                    // The custom image height arrives as text; a non-numeric value throws inside
                    // the task, and no row is built for that message.
                    costumImgh = Float.valueOf(sgGInfo.getImgh());
                }
                // 送礼的用户
                String fromname = sgGInfo.getFromname();
                // Same truncation as the footer: names longer than six characters keep five
                // characters plus "...".
                if (fromname != null && fromname.length() > 6) {
                    fromname = fromname.substring(0, 5) + "...";
                }
                String fromid = sgGInfo.getFromid();
                String level = sgGInfo.getFromlevel();
                RoomMsgItem item = new RoomMsgItem();
                item.type = MSG_TYPE_GIFT;
                item.costumImg = costumImg;
                item.costumImgh = costumImgh;
                item.level = level;
                item.userid = fromid;
                item.shower_level = sgGInfo.shower_level;
                item.user_level = sgGInfo.user_level;
                item.name = fromname;
                item.guard = sgGInfo.guard;
                item.is_fav = sgGInfo.is_fav;
                item.toname = sgGInfo.getToname();
                if (sgGInfo.getToname() != null && sgGInfo.getToname().length() > 6) {
                    sgGInfo.setToname(sgGInfo.getToname().substring(0, 5) + "...");
                }
                item.toId = sgGInfo.getToid();
                item.giftid = sgGInfo.getGiftid();
                item.fansGroupLevel = sgGInfo.fansGroupLevel;
                item.fansGroupName = sgGInfo.fansGroupName;
                // Hidden senders lose their custom image and level, and their displayed name
                // becomes a fixed anonymous label. canclick is later set to false, so tapping the
                // name does not reach the Listener.
                boolean hideUser = sgGInfo.isHideUser();
                if (hideUser) {
                    item.costumImg = "";
                    item.costumImgh = 0f;
                    item.level = "";
                    fromname = "神秘人";
                }
                // receiveTime feeds the 3000 ms merge window in onCallNotifyAdapter.
                item.receiveTime = new Date().getTime();
                item.giftCount = sgGInfo.getGiftcount();
                String s = fromname + "：";
                String space = mesureMsgItemSpace(item);
                // attache is the running count that onCallNotifyAdapter compares numerically and
                // that the text shows after "×".
                item.attache = sgGInfo.getAttach();

                SimplifySpanBuild spanBuilder = new SimplifySpanBuild();

                //主播
                if (mRoomUserId.equals(item.userid)) {
                    // Local badges are cast to BitmapDrawable and added at 17 dp square, with the
                    // same alignment argument 2 as the other badges.
                    BitmapDrawable drawable = (BitmapDrawable) getContext().getDrawable(R.mipmap.icon_msg_anchor);
                    if (drawable != null) {
                        Bitmap bitmap = drawable.getBitmap();
                        spanBuilder.append(new SpecialImageUnit(getContext(), bitmap,
                                MiscUtils.dpToPx(getContext(), 17),//占位宽度
                                MiscUtils.dpToPx(getContext(), 17),
                                2));
                    }
                }
                //房管
                if (item.isAdmine != null && item.isAdmine.equals("1")) {
                    BitmapDrawable drawable = (BitmapDrawable) getContext().getDrawable(R.mipmap.icon_msg_mananger);
                    if (drawable != null) {
                        Bitmap bitmap = drawable.getBitmap();
                        spanBuilder.append(new SpecialImageUnit(getContext(), bitmap,
                                MiscUtils.dpToPx(getContext(), 17),//占位宽度
                                MiscUtils.dpToPx(getContext(), 17),
                                2));
                    }
                }
                //用户等级
                //异步加载网络图片
                MiscUtils.loadImageAsync(ApiUrls.getUserLevelIconUrl(item.user_level), new MyLoadBitmapSuccess() {
                    public void onLoadSuccess (WeakReference<Bitmap> b) {
                        Bitmap bitmap = b.get();
                        if (bitmap != null) {
                            spanBuilder.append(new SpecialImageUnit(getContext(), bitmap,
                                    MiscUtils.dpToPx(getContext(), 30),//占位宽度
                                    MiscUtils.dpToPx(getContext(), 10),
                                    2));
                        }
                    }
                });
                if (!TextUtils.isEmpty(item.guard)) {
                    if (item.guard.equals("1")) {
                        BitmapDrawable drawable = (BitmapDrawable) getContext().getDrawable(R.drawable.new_protect_icon);
                        if (drawable != null) {
                            Bitmap bitmap = drawable.getBitmap();
                            spanBuilder.append(new SpecialImageUnit(getContext(), bitmap,
                                    MiscUtils.dpToPx(getContext(), 17),//占位宽度
                                    MiscUtils.dpToPx(getContext(), 17),
                                    2));
                        }
                    }
                }

                //粉丝
                if (!TextUtils.isEmpty(item.is_fav)) {
                    if (item.is_fav.equals("1")) {
                        BitmapDrawable drawable = (BitmapDrawable) getContext().getDrawable(R.drawable.fans_icon);
                        if (drawable != null) {
                            Bitmap bitmap = drawable.getBitmap();
                            spanBuilder.append(new SpecialImageUnit(getContext(), bitmap,
                                    MiscUtils.dpToPx(getContext(), 17),//占位宽度
                                    MiscUtils.dpToPx(getContext(), 17),
                                    2));
                        }
                    }
                }
                spanBuilder.append(space);
                spanBuilder.append(new SpecialTextUnit(s, getContext().getResources().getColor(R.color.room_message_1)));
                spanBuilder.append(new SpecialTextUnit("送出", Color.parseColor("#FFFCB44C")));

                // A gift clears pending arrival notices and hides the footer; calling removeAll
                // with the list itself empties it.
                footLayout.post(() -> {
                    welcomeList.removeAll(welcomeList);
                    footLayout.setVisibility(GONE);
                });
                // 礼物图片
                MiscUtils.loadImageAsync(sgGInfo.getGiftimg(), new MyLoadBitmapSuccess() {
                    @Override
                    public void onLoadSuccess (WeakReference<Bitmap> b) {
                        // The rest of the text, the build and the queueing run on the UI thread
                        // after the gift picture has loaded.
                        NewRoomMsgRL.this.post(new Runnable() {
                            @Override
                            public void run () {

                                spanBuilder.append(new SpecialTextUnit(sgGInfo.getGiftname(), Color.parseColor("#FFFCB44C")));

                                Bitmap bitmap = b.get();
                                if (bitmap != null) {
                                    spanBuilder.append(new SpecialImageUnit(getContext(), bitmap,
                                            MiscUtils.dpToPx(getContext(), 15),//占位宽度
                                            MiscUtils.dpToPx(getContext(), 12),
                                            2));
                                }

                                spanBuilder.append(new SpecialTextUnit("×" + sgGInfo.getAttach(), Color.parseColor("#FFFCB44C")));


                                SpannableStringBuilder ssb = spanBuilder.build();

                                item.canclick = !sgGInfo.isHideUser();
                                item.content = ssb;
                                notifyMsg(item);
                            }
                        });

                    }
                });
            }

        });
    }


    /**
     * Builds a one-line doodle-gift row with the sender name and a fixed count of one. item.name
     * is never set, so nameWidth is not written here.
     */
    public void getTuyaGift (final SGGInfo sgGInfo) {
        if (isReleased) return;
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run () {
                Process.setThreadPriority(10);

                RoomMsgItem item = new RoomMsgItem();
                item.type = MSG_TYPE_TUYA;
                item.costumImgh = 0f;
                item.is_fav = sgGInfo.is_fav;
                item.user_level = sgGInfo.user_level;
                item.shower_level = sgGInfo.shower_level;
                item.fansGroupLevel = sgGInfo.fansGroupLevel;
                item.fansGroupName = sgGInfo.fansGroupName;
                item.userid = sgGInfo.getFromid();
                item.isAdmine = sgGInfo.isAdmin;
                String space = mesureMsgItemSpace(item);


                SimplifySpanBuild spanBuilder = new SimplifySpanBuild();
                spanBuilder.append(new SpecialTextUnit(space));
                spanBuilder.append(new SpecialTextUnit(sgGInfo.getFromname(), getContext().getResources().getColor(R.color.room_message_1)));
                spanBuilder.append(new SpecialTextUnit(" 送出 涂鸦礼物" + 1 + "个", getContext().getResources().getColor(R.color.room_message_5)));
                item.content = spanBuilder.build();

                MiscUtils.logDebug("item.content", "2->" + JSON.toJSON(item).toString());
                notifyMsg(item);

            }
        });
    }

    public void byeUser (final ByeInfo byeInfo) {
    }

    /**
     * Alert, system and verbose rows are single-colour text drawn with the sys layout. They skip
     * mesureMsgItemSpace, so they do not depend on mRoomUserId.
     */
    public void alertInfo (final AlertInfo _msg) {
        if (isReleased) return;
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run () {
                Process.setThreadPriority(10);
                SimplifySpanBuild spanBuilder = new SimplifySpanBuild();
                spanBuilder.append(new SpecialTextUnit(_msg.getMsg(), getContext().getResources().getColor(R.color.room_message_7)));
                SpannableStringBuilder ssb = spanBuilder.build();
                RoomMsgItem item = new RoomMsgItem();

                item.type = MSG_TYPE_ALERT;
                item.content = ssb;
                item.costumImgh = 0f;
                notifyMsg(item);
            }
        });
    }

    /**
     * System row in the first message colour; queued the same way as alerts.
     */
    public void sysInfo (final SYSInfo _msg) {
        if (isReleased) return;
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run () {
                Process.setThreadPriority(10);
                SimplifySpanBuild spanBuilder = new SimplifySpanBuild();
                spanBuilder.append(new SpecialTextUnit(_msg.getMsg(), getContext().getResources().getColor(R.color.room_message_1)));
                SpannableStringBuilder ssb = spanBuilder.build();
                RoomMsgItem item = new RoomMsgItem();

                item.type = MSG_TYPE_SYSTEM;
                item.content = ssb;
                item.costumImgh = 0f;

                notifyMsg(item);
            }
        });
    }

    public void onHBFInfo (final HBFInfo _msg) {
        if (isReleased) return;
    }

    /**
     * Verbose row in the sixth message colour; queued the same way as alerts.
     */
    public void verboseInfo (final VerboseInfo _msg) {
        if (isReleased) return;
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run () {
                Process.setThreadPriority(10);
                SimplifySpanBuild spanBuilder = new SimplifySpanBuild();
                spanBuilder.append(new SpecialTextUnit(_msg.getMsg(), getContext().getResources().getColor(R.color.room_message_6)));
                SpannableStringBuilder ssb = spanBuilder.build();
                RoomMsgItem item = new RoomMsgItem();

                item.type = MSG_TYPE_VERBOSE;
                item.content = ssb;
                item.costumImgh = 0f;

                notifyMsg(item);
            }
        });
    }

    /**
     * Builds a like row. submitNotifyMsg later suppresses repeated likes from one user among the
     * newest rows by comparing item.userid.
     */
    public void dianZan (final SKKInfo skkInfo) {
        if (isReleased) return;
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run () {
                Process.setThreadPriority(10);

                float costumImgh = 0f;
                String costumImg = "";

                if (!HttpClient.isEmpty(skkInfo.getImg())) {
                    costumImg = skkInfo.getImg();
                    costumImgh = Float.valueOf(skkInfo.getImgh());
                }
                // 点赞的用户
                String d = skkInfo.getName();
                String userid = skkInfo.getUserid();
                String level = skkInfo.getLevel();
                RoomMsgItem item = new RoomMsgItem();
                item.type = MSG_TYPE_LIKE;
                item.costumImg = costumImg;
                item.costumImgh = costumImgh;
                item.level = level;
                item.userid = userid;

                // When the user is hidden, the image and level are cleared and the anonymous label
                // replaces the name in the text.
                if (skkInfo.isHideUser()) {
                    item.costumImg = "";
                    item.costumImgh = 0f;
                    item.level = "";
                    d = "神秘人";
                }

                Random rd = new Random();

                String space = mesureMsgItemSpace(item);
                String yun = getResources().getString(R.string.ROOM_tip_23);
                SimplifySpanBuild spanBuilder = new SimplifySpanBuild();
                // The whole line, name included, is a single colour.
                spanBuilder.append(new SpecialTextUnit(space + d + yun + "heart", getContext().getResources().getColor(R.color.room_message_3)));
                SpannableStringBuilder ssb = spanBuilder.build();

                item.canclick = !skkInfo.isHideUser();
                item.content = ssb;
                notifyMsg(item);

            }
        });
    }

    /**
     * Posts a fixed string resource as a system row; delAdmin does the same with a different
     * string.
     */
    public void addAdmin () {
        if (isReleased) return;
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run () {
                Process.setThreadPriority(10);
                SimplifySpanBuild spanBuilder = new SimplifySpanBuild();
                spanBuilder.append(new SpecialTextUnit(getResources().getString(R.string.ROOM_tip_21), getContext().getResources().getColor(R.color.room_message_6)));
                SpannableStringBuilder ssb = spanBuilder.build();

                RoomMsgItem item = new RoomMsgItem();
                item.type = MSG_TYPE_SYSTEM;
                item.content = ssb;
                item.costumImgh = 0f;

                notifyMsg(item);

            }
        });
    }

    public void delAdmin () {
        if (isReleased) return;
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run () {
                Process.setThreadPriority(10);
                SimplifySpanBuild spanBuilder = new SimplifySpanBuild();
                spanBuilder.append(new SpecialTextUnit(getResources().getString(R.string.ROOM_tip_22), getContext().getResources().getColor(R.color.room_message_6)));
                SpannableStringBuilder ssb = spanBuilder.build();
                RoomMsgItem item = new RoomMsgItem();

                item.type = MSG_TYPE_SYSTEM;
                item.content = ssb;
                item.costumImgh = 0f;


                notifyMsg(item);

            }
        });
    }

    /**
     * Builds an arrival notice. When isOwner is true the notice becomes a normal row in the list;
     * otherwise it goes to the rotating footer through notifyWelcome. A car marked as hidden turns
     * the notice into an anonymous line.
     */
    public void welcomUser (final WelcomInfo _msg, boolean isOwner) {
        if (isReleased) return;
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run () {
                Process.setThreadPriority(10);
                float costumImgh = 0f;
                String costumImg = "";

                if (!HttpClient.isEmpty(_msg.getImg())) {
                    costumImg = _msg.getImg();
                    costumImgh = Float.valueOf(_msg.getImgh());
                }
                // 用户级别
                String level = String.valueOf(_msg.getUserinfo().getRichlevel());
                // 用户昵称
                String d = _msg.getUserinfo().getNickname();
                if (d != null && d.length() > 6) {
                    d = d.substring(0, 5) + "...";
                }
                String userid = _msg.getUserinfo().getUserid();

                RoomMsgItem item = new RoomMsgItem();
                item.type = MSG_TYPE_WELCOME;
                item.costumImg = costumImg;
                item.costumImgh = costumImgh;
                item.level = level;
                item.userid = userid;
                item.user_level = _msg.getUserinfo().user_level;
                item.shower_level = _msg.getUserinfo().shower_level;
                item.fansGroupLevel = _msg.getUserinfo().fansGroupLevel;
                item.fansGroupName = _msg.fansGroupName;
                item.isAdmine = _msg.getUserinfo().isAdmine;
                item.name = d;
                WelcomInfo.Car car = _msg.getCar();
                SpannableStringBuilder ssb;

                try {
                    item.is_fav = _msg.getUserinfo().is_fav;
                    item.guard = _msg.getUserinfo().guard;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                boolean hideUser = false;

                // Only the car decides whether the user is hidden; with no car the notice always
                // names the user.
                if (car != null) {
                    String giftname = car.getGiftname();
                    hideUser = car.isHideUser();
                }

                if (hideUser) {
                    item.costumImg = "";
                    item.costumImgh = 0f;
                    item.level = "";
                    item.name = "神秘人";
                    String space = mesureMsgItemSpace(item);
                    SimplifySpanBuild spanBuilder = new SimplifySpanBuild();
                    // The fixed phrase is 11 characters long, so the colour span from
                    // space.length() to space.length() + 11 covers exactly that phrase; with the
                    // empty prefix that is 0 to 11.
                    ssb = spanBuilder.append(space + "咻的一下,有人窜进房间").build();
                    ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.room_message_1)), space.length(), space.length() + 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    String space = mesureMsgItemSpace(item);
                    // For named users, WelcomeMessageBuilder supplies the visible text.
                    ssb = WelcomeMessageBuilder.buildWelcomeMessage(space, _msg, getContext().getResources());
                    Logger.e(ssb.toString());
                }
                item.canclick = !hideUser;
                item.content = ssb;
                if (isOwner) {
                    notifyMsg(item);
                } else {
                    notifyWelcome(item);
                }
            }
        });
    }

    /**
     * Builds a chat row: the sender name and a colon in one colour, then an optional mention and
     * the content in another. Public chat also clears pending arrival notices and hides the
     * footer.
     */
    public void pubMsg (final PublicMsg publicMsg) {
        if (isReleased) return;
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run () {
                Process.setThreadPriority(10);
                float costumImgh = 0f;
                String costumImg = "";

                if (!HttpClient.isEmpty(publicMsg.getImg())) {
                    costumImg = publicMsg.getImg();
                    costumImgh = Float.valueOf(publicMsg.getImgh());
                }
                // 名字
                String d = publicMsg.getFromname();
                // Sender and receiver names are both cut to five characters plus "..." when longer
                // than six; the receiver name is rewritten on the message object itself.
                if (d != null && d.length() > 6) {
                    d = d.substring(0, 5) + "...";
                }
                if (publicMsg.getToname() != null && publicMsg.getToname().length() > 6) {
                    publicMsg.setToname(publicMsg.getToname().substring(0, 5) + "...");
                }
                String userid = publicMsg.getFromid();
                String level = publicMsg.getFromlevel();
                RoomMsgItem item = new RoomMsgItem();
                item.type = MSG_TYPE_DEF;
                item.costumImg = costumImg;
                item.costumImgh = costumImgh;
                item.is_fav = publicMsg.is_fav;
                item.guard = publicMsg.guard;
                item.user_level = publicMsg.user_level;
                item.shower_level = publicMsg.shower_level;
                item.level = level;
                item.userid = userid;
                item.fansGroupLevel = publicMsg.fansGroupLevel;
                item.fansGroupName = publicMsg.fansGroupName;
                item.isAdmine = publicMsg.isAdmin;
                if (publicMsg.isHideUser()) {
                    item.costumImg = "";
                    item.costumImgh = 0f;
                    item.level = "";
                    d = "神秘人";
                }

                item.name = d;

                String space = mesureMsgItemSpace(item);
                String s = "";
                // A receiver named "ALL" produces no mention. Any other receiver gets "@name " in
                // front of the content; e.g. receiver "bob" and content "hi" give "@bob hi".
                if (!"ALL".equals(publicMsg.getToname())) {
                    s = "@" + publicMsg.getToname() + " ";
                }


                SimplifySpanBuild spanBuilder = new SimplifySpanBuild();
                spanBuilder.append(new SpecialTextUnit(space + d + "：", getContext().getResources().getColor(R.color.room_message_1)));
                spanBuilder.append(new SpecialTextUnit(s + publicMsg.getContent(), getContext().getResources().getColor(R.color.room_message_8)));
                SpannableStringBuilder ssb = spanBuilder.build();
                Logger.e(publicMsg.getContent());
                footLayout.post(() -> {
                    welcomeList.removeAll(welcomeList);
                    footLayout.setVisibility(GONE);
                });
                item.canclick = !publicMsg.isHideUser();
                item.content = ssb;
                notifyMsg(item);
            }
        });
    }


    /**
     * Stops all message work: it unsubscribes from EventBus, marks the view released so builders
     * and drains stop, shuts the pool down, empties the click cache and cancels the footer timer.
     * initView reverses only the subscription and the flag; the pool and the timer are created
     * again when needed.
     */
    public void release () {
        EventBus.getDefault().unregister(this);

        isReleased = true;

        if (mExecutorService != null) {
            mExecutorService.shutdown();
            // shutdownNow, called after shutdown, also interrupts running tasks and drops queued
            // ones.
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }

        clearMsgClick(); // 清除用户信息

        if (timerThread != null) {
            timerThread.cancel();
            timerThread = null;
        }

    }


    /**
     * Attaches a parsed SVGA animation to the view it was requested for and starts it with loops
     * set to 0 and clearsAfterStop false, so the image is not cleared when it stops. Parse errors
     * are ignored.
     */
    private class SvgaParseCompletion implements SVGAParser.ParseCompletion {

        private SVGAImageView mSvgaView;

        public SvgaParseCompletion (SVGAImageView svgaView) {
            mSvgaView = svgaView;
        }

        @Override
        public void onComplete (SVGAVideoEntity svgaVideoEntity) {
            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
            mSvgaView.setImageDrawable(drawable);
            mSvgaView.setLoops(0);
            mSvgaView.setClearsAfterStop(false);
            mSvgaView.startAnimation();
        }

        @Override
        public void onError () {

        }
    }

    /**
     * Adapter over mMsgs. Each item's type doubles as its view type, which picks one of three row
     * layouts.
     */
    private class MsgAdapter extends BaseAdapter<MsgHolder, RoomMsgItem> {

        public MsgAdapter (Context context, ArrayList<RoomMsgItem> items) {
            super(context, items);
        }

        @Override
        protected MsgHolder createViewHolder (ViewGroup parent, View itemView, int viewType) {
            return new MsgHolder(itemView);
        }

        @Override
        public View createItemView (ViewGroup m, int viewType) {
            View convertView = null;
            String fontName = MiscUtils.getPreference(getContext(), "sp_font_size");

            // Chat, gift, like, welcome, public and doodle rows share the pub layout; system,
            // alert and verbose rows share the sys layout.
            switch (viewType) {
                case MSG_TYPE_DEF:
                case MSG_TYPE_GIFT:
                case MSG_TYPE_LIKE:
                case MSG_TYPE_WELCOME:
                case MSG_TYPE_PUBLIC:
                case MSG_TYPE_TUYA:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_room_msg_pub, m, false);
                    break;


                case MSG_TYPE_SVGA:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_room_msg_svga, m, false);
                    break;


                case MSG_TYPE_SYSTEM:
                case MSG_TYPE_ALERT:
                case MSG_TYPE_VERBOSE:
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_room_msg_sys, m, false);

                    break;
            }

            return convertView;
        }

        /**
         * A null item maps to type 0, the chat layout.
         */
        public int getItemViewType (int position) {
            if (getItem(position) == null) return 0;
            return getItem(position).type;
        }


        @Override
        protected void afterBindViewHolder (MsgHolder holder, int pos) {

            RoomMsgItem item = getItem(pos);

            Log.d("item.content", "3->" + JSON.toJSON(item).toString());

            // Selected rows are drawn at 40% alpha, and all other rows at full alpha. layoutLL is
            // used when both containers exist.
            if (item.sel) {
                if (holder.layoutLL != null) {
                    holder.layoutLL.setAlpha(0.4f);
                } else if (holder.layoutRL != null) {
                    holder.layoutRL.setAlpha(0.4f);
                }
            } else {
                if (holder.layoutLL != null) {
                    holder.layoutLL.setAlpha(1f);
                } else if (holder.layoutRL != null) {
                    holder.layoutRL.setAlpha(1f);
                }
            }

            // Guard "1" gets the styled background and any other non-empty value the plain one; an
            // empty guard leaves the background unchanged.
            if (holder.layout1RL != null && !TextUtils.isEmpty(item.guard)) {
                if (item.guard.equals("1")) {
                    holder.layout1RL.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.live_message_style_bg));
                } else {
                    holder.layout1RL.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.live_message_bg));
                }
            }

            //svga动画 礼物播放
            if (holder.svgaview != null) {
                // Each bind of an SVGA row starts a new parse of the item's asset path.
                NewRoomMsgRL.this.playEmojiSvga(holder.svgaview, item.svga_assets_path);
            }

            // The name view is sized to the measured width times 1.1, taken as dp; e.g. a width of
            // 40 gives a 44 dp view. A view without layout params first gets MATCH_PARENT ones so
            // that the width can be written.
            if (holder.tv_name != null && item.nameWidth != 0) {
                if (holder.tv_name.getLayoutParams() == null) {
                    ViewGroup.LayoutParams lpRV = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    holder.tv_name.setLayoutParams(lpRV);
                }
                // This margin path casts to LinearLayout.LayoutParams, so it needs the name view
                // to hold that type of params.
                if (item.marginLeft > 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tv_name.getLayoutParams();
                    layoutParams.leftMargin = ScreenUtil.dpToPx(item.marginLeft, getContext());
                    holder.tv_name.setLayoutParams(layoutParams);
                }

                holder.tv_name.getLayoutParams().width = ScreenUtil.dpToPx(item.nameWidth * 1.1f, getContext());
            } else {
                // A row with no measured name hides the name view.
                if (holder.tv_name != null && item.nameWidth == 0) {
                    holder.tv_name.setVisibility(View.GONE);
                }

            }

            // Same sizing for the receiver name view, using toNameWidth.
            if (holder.tv_name1 != null && item.toNameWidth != 0) {
                if (holder.tv_name1.getLayoutParams() == null) {
                    ViewGroup.LayoutParams lpRV = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    holder.tv_name1.setLayoutParams(lpRV);
                }
                if (item.marginLeft > 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.tv_name1.getLayoutParams();
                    layoutParams.leftMargin = ScreenUtil.dpToPx(item.marginLeft, getContext());
                    holder.tv_name1.setLayoutParams(layoutParams);
                }

                holder.tv_name1.getLayoutParams().width = ScreenUtil.dpToPx(item.toNameWidth * 1.1f, getContext());
            } else {
                if (holder.tv_name1 != null && item.toNameWidth == 0) {
                    holder.tv_name1.setVisibility(View.GONE);
                }

            }

            // The stored font size is halved and applied in sp, e.g. "28" gives 14 sp. A
            // non-numeric value is caught, and the row keeps its previous size.
            if (!TextUtils.isEmpty(fontSize)) {
                try {
                    holder.tv_content.setTextSize(Float.parseFloat(fontSize) / 2.0f);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


            }
            try {
                // The content is copied into a new builder before it is shown.
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(item.content);
                holder.tv_content.setText(ssb);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


            // Only user-linked row types get click targets. When canclick is false the listeners
            // are cleared, so a recycled view does not keep another row's listener.
            if ((item.type == MSG_TYPE_DEF) || (item.type == MSG_TYPE_SVGA) || (item.type == MSG_TYPE_LIKE) || (item.type == MSG_TYPE_GIFT) || (item.type == MSG_TYPE_WELCOME) || (item.type == MSG_TYPE_PUBLIC)) {

                if (item.canclick) {
                    if (holder.tv_name != null)
                        holder.tv_name.setOnClickListener(addMsgClick(item.userid));
                    // The second name view reports the receiver, using toId.
                    if (holder.tv_name1 != null)
                        holder.tv_name1.setOnClickListener(addMsgClick(item.toId));
                } else {
                    if (holder.tv_name != null)
                        holder.tv_name.setOnClickListener(null);
                    if (holder.tv_name1 != null)
                        holder.tv_name1.setOnClickListener(null);
                }

            }
        }
    }

    /**
     * Looks up every view that any row layout may contain. findViewById returns null for views the
     * inflated layout lacks, which is why afterBindViewHolder checks each one before use.
     */
    private class MsgHolder extends RecyclerView.ViewHolder {
        public SDAdaptiveTextView tv_content;
        public ImageView iv_anchor, adminImg;
        public ImageView iv_costum;
        public ImageView iv_live_level;
        public ImageView iv_user_level;
        public TextView tv_name, tv_name1;
        public ImageView iv_bg;
        public ImageView iv_guard;
        public LinearLayout layoutLL;
        public RelativeLayout layoutRL, layout1RL;
        public RelativeLayout fansGroupLevelBg;
        public ImageView fansGroupLevelImg;
        public TextView fansGroupLevelText;
        public SVGAImageView svgaview;

        public MsgHolder (View view) {
            super(view);
            tv_content = (SDAdaptiveTextView) view.findViewById(R.id.tv_content);
            iv_costum = (ImageView) view.findViewById(R.id.iv_costum);
            iv_anchor = (ImageView) view.findViewById(R.id.iv_anchor);
            adminImg = (ImageView) view.findViewById(R.id.iv_manager);
            iv_live_level = (ImageView) view.findViewById(R.id.iv_live_level);
            iv_user_level = (ImageView) view.findViewById(R.id.iv_user_level);
            svgaview = (SVGAImageView) view.findViewById(R.id.svgaview);
            iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
            layoutLL = (LinearLayout) view.findViewById(R.id.layoutLL);
            layoutRL = (RelativeLayout) view.findViewById(R.id.layoutRL);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name1 = (TextView) view.findViewById(R.id.tv_name1);
            iv_guard = (ImageView) view.findViewById(R.id.iv_guard);
            layout1RL = (RelativeLayout) view.findViewById(R.id.layout1RL);
            // 粉丝
            fansGroupLevelBg = (RelativeLayout) view.findViewById(R.id.fans_group_level_bg);
            fansGroupLevelImg = (ImageView) view.findViewById(R.id.fans_group_level_img);
            fansGroupLevelText = (TextView) view.findViewById(R.id.fans_group_level_text);
        }
    }

    /**
     * Reports its stored user id to whatever Listener is set at the moment of the click, so
     * setListener also takes effect for rows bound earlier.
     */
    private class MsgClick implements OnClickListener {
        public String mUserId;

        public MsgClick (String userId) {
            this.mUserId = userId;
        }

        @Override
        public void onClick (View v) {
            if (listener != null) {
                listener.onClickMsg(this.mUserId);
            }
        }
    }

    /**
     * No-op base; callers subclass it and override onClickMsg.
     */
    public static class Listener {
        public void onClickMsg (String userId) {
        }
    }

    public void setListener (Listener l) {
        listener = l;
    }

    /**
     * Starts a translationY animation on rv_msg alone; the enclosing layout does not move.
     */
    public void animateRVY (float y, long duration) {
        rv_msg.animate().translationY(y).setDuration(duration);
    }

    public void animateRVX (float x, long duration) {
        rv_msg.animate().translationX(x).setDuration(duration);
    }

    /**
     * Jumps to the offset and then cancels any running property animation of the list.
     */
    public void transRVY (float y) {
        rv_msg.setTranslationY(y);
        rv_msg.animate().cancel();
    }

    public void transRVX (float x) {
        rv_msg.setTranslationX(x);
    }

    /**
     * An alpha of exactly 1 makes the list visible when the fade starts; any other value sets it
     * to GONE when the fade ends. The listener stays on rv_msg's property animator for later
     * animate() calls.
     */
    public void animateALPHA (final int alpha, long duration) {
        rv_msg.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart (Animator animation) {
                if (alpha == 1) {
                    rv_msg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd (Animator animation) {
                if (alpha != 1) {
                    rv_msg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel (Animator animation) {

            }

            @Override
            public void onAnimationRepeat (Animator animation) {

            }
        }).alpha(alpha).setDuration(duration);
    }

    /**
     * Sets both the cap and the current height of the list, so the list is immediately this tall.
     */
    public void setMaxHeight (int maxHeight) {
        mMaxHeight = maxHeight;
        lpRV.height = maxHeight;
        rv_msg.setLayoutParams(lpRV);
    }

    /**
     * No-op base, so the footer's anonymous subclass can call super.onClick without side effects.
     */
    static class CommingInfoClick implements OnClickListener {
        @Override
        public void onClick (View view) {
        }
    }

    /**
     * Distance from the bottom of this layout to the top of the list at full height, taken from
     * layout params rather than the laid-out position: cap plus bottom margin, e.g. 480 + 60 = 540
     * pixels.
     */
    public int getMsgTop () {
        return mMaxHeight + lpRV.bottomMargin;
    }

    /**
     * The laid-out top of the list, which is 0 before the first layout pass.
     */
    public int getMsgTop1 () {
        return rv_msg.getTop();
    }

    /**
     * Lifts the list above the bottom edge by bottomMargin pixels; getMsgTop includes this margin.
     */
    public void setMarginBottom (int bottomMargin) {
        lpRV.bottomMargin = bottomMargin;
        rv_msg.setLayoutParams(lpRV);
    }

    /**
     * Needed before use and again after release. The isRegistered check keeps EventBus from
     * throwing on a second registration, and isReleased is cleared so the builders accept messages
     * again.
     */
    public void initView () {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        isReleased = false;
    }


    /**
     * Inserts str at the front of list only when no equal entry exists; e.g. ["b"] with "a"
     * becomes ["a", "b"], while "b" leaves it unchanged.
     */
    public void checkRepeat (ArrayList<String> list, String str) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(str)) {
                count++;
            }
        }

        if (count == 0) {
            list.add(0, str);
        }
    }

    /**
     * Empties both the pending queue and the shown rows and refreshes the inner adapter;
     * welcomeList and the footer are left as they are.
     */
    public void clearData () {
        mMsgPool.clear();
        mMsgs.clear();
        mMsgAdapter.notifyDataSetChanged();
    }

    /**
     * Parses the SVGA file at path asynchronously; SvgaParseCompletion starts playback in
     * svgaImageView once parsing succeeds.
     */
    public void playEmojiSvga (SVGAImageView svgaImageView, String path) {
        if (mSVGAParser == null) {
            mSVGAParser = new SVGAParser(getContext());
        }
        mSVGAParser.parse(path, new SvgaParseCompletion(svgaImageView));
    }

    /**
     * Reads the font size preference again for afterBindViewHolder; nothing happens before the
     * adapter exists.
     */
    public void refreshFont () {
        if (mMsgAdapter != null) {
            fontSize = MiscUtils.getPreference(getContext(), "sp_font_size");
            // Rebinds the rows through the footer-wrapping adapter, so the welcome footer stays
            // shown after this call.
            footerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Anchor user id compared by mesureMsgItemSpace and getGift; set it before any message
     * arrives.
     */
    public void setRoomUerId (String uerId) {
        mRoomUserId = uerId;
    }

    /**
     * Fades the top edge of the list. onDraw opens an offscreen layer before the rows are drawn,
     * and onDrawOver, which runs after them, paints a vertical gradient with DST_IN over the top
     * 200 pixels and then restores the layer. DST_IN keeps the rows only where the gradient is
     * opaque: transparent at y 0 and fully opaque from y 100 on, since CLAMP repeats the last
     * colour. The fade therefore spans the top 100 pixels.
     */
    public void doTopGradualEffect () {

        if (rv_msg == null) {
            return;
        }

        final Paint mPaint = new Paint();
        //2.setXfermode
        final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(xfermode);
        //4.LinearGradient
        final LinearGradient linearGradient = new LinearGradient(0, 0, 0, 100, new int[]{
                0x00000000, 0xFF000000}, null, Shader.TileMode.CLAMP);
        //1.saveLayer 3.draw picture 5.drawRect 6.restoreToCount
        rv_msg.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets (@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);


            }

            @Override
            public void onDraw (@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                //1
                super.onDraw(c, parent, state);

                // The save count is kept in a field because the matching restore happens in
                // onDrawOver.
                layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), mPaint,
                        Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void onDrawOver (@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                //5

                mPaint.setXfermode(xfermode);
                mPaint.setShader(linearGradient);
                c.drawRect(0, 0, parent.getRight(), 200, mPaint);
                mPaint.setXfermode(null);
                //6
                c.restoreToCount(layerId);
                // The first frame triggers one extra invalidate; after that the flag stays false.
                if (recycleViewfirstComeInFlag) {
                    recycleViewfirstComeInFlag = false;
                    rv_msg.postInvalidate();
                }

            }

        });
        // The list, set to alpha 0 in init, becomes visible two seconds after setup.
        postDelayed(() -> rv_msg.setAlpha(1f), 2000);
    }

    /**
     * Recycles the given bitmap unless it is already recycled, then asks the VM for a collection;
     * System.gc is only a request.
     */
    static class MyRunable implements Runnable {
        private Bitmap bitmap;

        MyRunable (Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run () {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            System.gc();
        }
    }

    /**
     * Empty callback base, so call sites override only onLoadSuccess. The bitmap arrives wrapped
     * in a WeakReference, and overrides check get() for null before use.
     */
    static class MyLoadBitmapSuccess implements WeakBitmapCallback {
        @Override
        public void onLoadSuccess (WeakReference<Bitmap> b) {

        }
    }
}
