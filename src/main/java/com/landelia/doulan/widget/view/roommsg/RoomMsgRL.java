package com.landelia.doulan.widget.view.roommsg;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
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

import lib.log.http.HttpLogger;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.NewRoomGiftRl;
import com.landelia.doulan.R;
import com.landelia.doulan.callback.WeakBitmapCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.flavors.WelcomeMessageBuilder;
import com.landelia.doulan.newpro.module.live.view.SDAdaptiveTextView;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.util.HeaderAndFooterRecyclerViewAdapter;
import com.landelia.doulan.util.GlideImageLoader;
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

import java.io.File;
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

public class RoomMsgRL extends RelativeLayout {

    public RoomMsgRL(Context context) {
        super(context);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoomMsgRL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        obtainStyledAttributes(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public RoomMsgRL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs, defStyleAttr, 0);
        init();
    }

    public RoomMsgRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainStyledAttributes(context, attrs, 0, 0);
        init();
    }

    private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoomMsgRL, defStyleAttr, 0);
        lpRV_Right = array.getFloat(0, 0.0f);
        array.recycle();
    }

    String fontSize = MiscUtils.getPreference(getContext(), "sp_font_size");

    private ExecutorService mExecutorService;


    private ArrayList<Gift> mAllGifts;

    private String mRoomUserId;

    private MyRecyclerView rv_msg;

    private float lpRV_Right = 0.0f;

    private View footerView;

    private int mMaxHeight;

    private RelativeLayout.LayoutParams lpRV;

    private ArrayList<RoomMsgItem> mMsgs;

    private ArrayList<RoomMsgItem> mMsgPool;

    private MsgAdapter mMsgAdapter;

    private TextView commingInfo;

    private ImageView ivLiveLevel;

    private LinearLayout footLayout;

    private RelativeLayout content_layout;

    private HashMap<String, MsgClick> mMsgClick;

    TextView txMsgCount;

    int unReadCount = 0;

    ExecutorService msgBackBottom;

    int msgBackBottomSecond = 20;

    // 是否正在提交消息队列
    private boolean isOpMsg = false;

    private List<RoomMsgItem> welcomeList = Collections.synchronizedList(new ArrayList<>());

    private Listener listener;

    private boolean isReleased = false;

    private SVGAParser mSVGAParser;

    int layerId;

    /**
     * 用户自定义监听类
     */
    public static class Listener {

        public void onClickMsg(String userId) {

        }

    }
    private int maxMsgSize=15;
    private int showsize=8;
    private MsgClick addMsgClick(String userId) {
        if (mMsgClick == null) {
            mMsgClick = new HashMap<String, RoomMsgRL.MsgClick>();
        }

        MsgClick msgClick = mMsgClick.get(userId);
        if (msgClick == null) {
            msgClick = new MsgClick(userId);
            mMsgClick.put(userId, msgClick);
        }
        return msgClick;
    }

    private void clearMsgClick() {
        if (mMsgClick != null) {
            mMsgClick.clear();
        }
    }

    private void init() {

        rv_msg = new MyRecyclerView(getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.dispatchTouchEvent(ev);
            }
        };
        rv_msg.setAlpha(0f);
        doTopGradualEffect();

        lpRV = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenHeight(getContext()) / 4.0f));
        lpRV.addRule(ALIGN_PARENT_BOTTOM);
        addView(rv_msg);

        txMsgCount = new TextView(getContext());
        txMsgCount.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.msg_tip_count));
        txMsgCount.setTextColor(Color.parseColor("#ffffff"));
        txMsgCount.setPadding(10, 0, 10, 0);
        txMsgCount.setVisibility(GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = MiscUtils.dpToPx(getContext(), 20);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        txMsgCount.setLayoutParams(lp);
        addView(txMsgCount);

        rv_msg.setLayoutParams(lpRV);
        rv_msg.setItemViewCacheSize(20);

        initMsgList();

        txMsgCount.setOnClickListener(v -> {
            msgCountGone();
            rv_msg.scrollToPosition(mMsgs.size());
        });

    }

    /**
     * 初始化消息栏列表
     */
    private void initMsgList() {
        mMsgs = new ArrayList<RoomMsgItem>();
        mMsgPool = new ArrayList<>();

        mMsgAdapter = new MsgAdapter(getContext(), mMsgs);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.rv_msg.setLayoutManager(layoutManager);

        footerAdapter = new HeaderAndFooterRecyclerViewAdapter(mMsgAdapter);
        rv_msg.setAdapter(footerAdapter);


        footerView = View.inflate(getContext(), R.layout.room_msg_rl, null);

        ivLiveLevel = (ImageView) footerView.findViewById(R.id.iv_live_level);
        commingInfo = (TextView) footerView.findViewById(R.id.comming_info);
        content_layout = (RelativeLayout) footerView.findViewById(R.id.content_layout);
        footLayout = (LinearLayout) footerView.findViewById(R.id.footLayout);

        commingInfo.setOnClickListener(new CommingInfoClick() {
            @Override
            public void onClick(View v) {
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
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    if (layoutManager.getChildCount() > 0 && lastPosition == (mMsgs.size() - 1)) {
                        //滚动到消息底部
                        msgCountGone();
                    } else {
                        // 停在中间时，倒计时结束后自动回到底部
                        listidle = false;
                        msgBackBottomSecond = 20;
                        if (msgBackBottom == null) {
                            msgBackBottom = Executors.newCachedThreadPool();
                            msgBackBottom.execute(() -> {
                                do {
                                    if (msgBackBottomSecond <= 0) {
                                        break;
                                    }
                                    msgBackBottomSecond--;
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                } while (true);
                                msgBackBottom = null;
                                rv_msg.post(() -> {
                                    msgCountGone();
                                    rv_msg.scrollToPosition(mMsgs.size());
                                });
                            });
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (unReadCount != 0 && dy > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int nextPosition = layoutManager.findLastVisibleItemPosition();
                    if (unReadCount >= mMsgs.size() - nextPosition) {
                        rv_msg.post(() -> {
                            unReadCount = mMsgs.size() - nextPosition - 1;
                            if (unReadCount == 0) {
                                msgCountGone();
                            } else {
                                txMsgCount.setText("未读消息:" + unReadCount + "条");
                                txMsgCount.setVisibility(VISIBLE);
                            }
                        });
                    }
                }
            }
        });

        rv_msg.setItemAnimator(null);
    }

    public void setRoomUerId(String userId) {
        this.mRoomUserId = userId;
    }


    public void addAdmin() {
        if (isReleased) {
            return;
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                SimplifySpanBuild builder = new SimplifySpanBuild();
                builder.append(new SpecialTextUnit(getResources().getString(R.string.ROOM_tip_21), getContext().getResources().getColor(R.color.room_message_6)));
                SpannableStringBuilder content = builder.build();

                RoomMsgItem item = new RoomMsgItem();
                item.type = 1;
                item.content = content;
                item.costumImgh = 0;

                notifyMsg(item);
            }
        });
    }

    public void delAdmin() {
        if (isReleased) {
            return;
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                SimplifySpanBuild builder = new SimplifySpanBuild();
                builder.append(new SpecialTextUnit(getResources().getString(R.string.ROOM_tip_22), getContext().getResources().getColor(R.color.room_message_6)));
                SpannableStringBuilder content = builder.build();

                RoomMsgItem item = new RoomMsgItem();
                item.type = 1;
                item.content = content;
                item.costumImgh = 0;

                notifyMsg(item);
            }
        });
    }

    public void setMarginBottom(int margin) {
    }

    public void transRVY(float y) {
        rv_msg.setTranslationY(y);
        rv_msg.animate().cancel();
    }

    public void transRVX(float x) {
        rv_msg.setTranslationX(x);
    }

    public void animateRVY(float y, long duration) {
        rv_msg.animate().translationY(y).setDuration(duration);
    }

    public void animateRVX(float x, long duration) {
        rv_msg.animate().translationX(x).setDuration(duration);
    }

    public void animateALPHA(int i, long duration) {
        rv_msg.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (i == 1) {
                    rv_msg.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (i != 1) {
                    rv_msg.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).alpha(i).setDuration(duration);
    }

    public void setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
        this.lpRV.height = mMaxHeight;
        rv_msg.setLayoutParams(lpRV);
    }

    public int getMsgTop() {
        return mMaxHeight + lpRV.bottomMargin;
    }

    public int getMsgTop1() {
        return rv_msg.getTop();
    }

    public void checkRepeat(ArrayList<String> data, String src) {
        int j = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals(src)) {
                j++;
            }
        }
        if (j == 0) {
            data.add(0, src);
        }
    }

    public void clearData() {
        this.mMsgPool.clear();
        this.mMsgs.clear();
        this.mMsgAdapter.notifyDataSetChanged();
    }


    private boolean listidle = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallNotifyAdapter(final MsgListChangeData cData) {

        int rvheight = rv_msg.getHeight();
        if (rvheight >= mMaxHeight && lpRV.height == RelativeLayout.LayoutParams.WRAP_CONTENT) {
            lpRV.height = mMaxHeight;
            rv_msg.setLayoutParams(lpRV);
        }

        // 超出上限时移除最早的消息
        while (mMsgs.size() >= maxMsgSize) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) rv_msg.getLayoutManager();
            int nextPosition = layoutManager.findLastVisibleItemPosition();
            if (unReadCount > maxMsgSize - nextPosition) {
                unReadCount--;
            }
            mMsgs.remove(0);
            mMsgAdapter.notifyItemRemoved(0);
        }

        RoomMsgItem item = cData.roomMsgItem;
        if (item == null) {
            return;
        }
        if (mMsgs == null) {
            return;
        }
        if (item == null) {
            return;
        }
        int delay_second = 2000;
        if (NewRoomGiftRl.Companion.isLuxuryClicked()) {
            delay_second = 3000;
        }
        int charIndex = -1;
        for (int g = mMsgs.size() - 1; g > 0; g--) {
            RoomMsgItem saoyisao = mMsgs.get(g);

            if (item.receiveTime != 0 && saoyisao.receiveTime != 0 && item.receiveTime - saoyisao.receiveTime < delay_second) {
                if (item.userid.equals(saoyisao.userid) && item.giftid.equals(saoyisao.giftid) && Integer.parseInt(item.attache) - Integer.parseInt(saoyisao.attache) == 1) {
                    mMsgs.set(g, item);
                    int finalG = g;
                    mMsgAdapter.notifyItemChanged(finalG);
                    charIndex = g;
                    break;
                }
            }
        }
        // 未合并到已有的连送礼物消息时，追加到末尾
        if (charIndex < 0) {
            if (!listidle) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv_msg.getLayoutManager();
                int nextPosition = layoutManager.findLastVisibleItemPosition();
                if (unReadCount <= maxMsgSize - nextPosition) {
                    unReadCount++;
                }
                txMsgCount.setText("未读消息:" + unReadCount + "条");
                txMsgCount.setVisibility(VISIBLE);
            }
            mMsgs.add(item);
            mMsgAdapter.notifyItemInserted(mMsgs.size() - 1);
        }
        if (listidle) {
            rv_msg.scrollToPosition(mMsgs.size() - 1);
        }

    }


    public void msgCountGone() {
        listidle = true;
        unReadCount = 0;
        txMsgCount.setVisibility(GONE);
    }

    private String mesureMsgItemSpace(RoomMsgItem msgItem) {
        float space_count = 0;
        float widthDp = 0;
        if (msgItem.is_fav == null) {
        } else {
            if (msgItem.is_fav.equals("1")) {
                space_count += 1;
                widthDp += 18;
            }
        }
        if (msgItem.fansGroupLevel != null && !msgItem.fansGroupLevel.equals("0") && !mRoomUserId.equals(msgItem.userid)) {
            space_count += 5;
            widthDp += 53;
        }

        if (msgItem.isAdmine != null) {
            if (msgItem.isAdmine.equals("1")) {
                space_count += 2;
                widthDp += 15;
            }
        }
        if (mRoomUserId.equals(msgItem.userid)) {
            space_count += 1;
            widthDp += 17;
        }
        // The guard badge (iv_guard) stands before the words too.
        if ("1".equals(msgItem.guard)) {
            widthDp += 17;
        }
        space_count += 2;
        float prev_width = 33;
        widthDp += prev_width;
        MiscUtils.logDebug("space_count", space_count + "");
        String space = "";
        for (int i = 0; i < space_count; i++) {
            space += "　";
        }
        if (space_count == 2) {
            space += " ";
        }
        if (space_count == 3) {
            space += "  ";
        }
        if (space_count == 9) {
            space += "  ";
        }
        if (space_count == 6) {
            space += " ";
        }
        if (space_count == 7) {
            space += "  ";
        }
        if (space_count == 4) {
            space += "  ";
        }
        if (space_count == 5) {
            space += "  ";
        }
        if (space_count == 10) {
            space += " ";
        }
        if (space_count == 12) {
            space += " ";
        }

        //昵称宽度
        if (!TextUtils.isEmpty(msgItem.name)) {
            msgItem.nameWidth = (int) getCharacterWidth(msgItem.name, 13);
        }

        //接收对象
        if (!TextUtils.isEmpty(msgItem.toname)) {
            msgItem.toNameWidth = (int) getCharacterWidth(msgItem.toname, 13);
        }

        // 前缀图标的总宽度
        msgItem.allWidth = widthDp;
        return "";
    }

    /**
     * 计算指定文本的宽度
     *
     * @param text     文本
     * @param fontSize 文本尺寸
     */
    public float getCharacterWidth(@Nullable String text, float fontSize) {
        if (null == text || "".equals(text)) return 0;
        float width = 0;
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        width = paint.measureText(text);//得到总体长度
        return width;
    }

    private class MsgAdapter extends BaseAdapter<MsgHolder, RoomMsgItem> {


        public MsgAdapter(Context context, ArrayList<RoomMsgItem> src) {
            super(context, src);
        }


        @Override
        protected MsgHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new MsgHolder(view);
        }


        @Override
        public int getItemViewType(int position) {

            if (getItem(position) == null) {
                return 0;
            } else {
                return ((RoomMsgItem) getItem(position)).type;
            }
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            View v = null;
            switch (viewType) {
                case 0:
                case 3:
                case 4:
                case 7:
                case 8:
                case 11:
                    v = LayoutInflater.from(getContext()).inflate(R.layout.item_room_msg_pub, parent, false);
                    break;
                case 1:
                case 2:
                case 9:
                    v = LayoutInflater.from(getContext()).inflate(R.layout.item_room_msg_sys, parent, false);
                    break;
                case 10:
                    v = LayoutInflater.from(getContext()).inflate(R.layout.item_room_msg_svga, parent, false);
                    break;
                case 12:
                    v = LayoutInflater.from(getContext()).inflate(R.layout.item_room_msg_add_fans, parent, false);
                    break;
                default:
            }
            String size = MiscUtils.getPreference(getContext(), "sp_font_size");
            return v;
        }


        @Override
        protected void afterBindViewHolder(MsgHolder holder, int position) {
            RoomMsgItem data = (RoomMsgItem) getItem(position);
            Log.e("item.content", "3->" + data.content);


            if (data.sel) {
                if (holder.layoutLL != null) {
                    holder.layoutLL.setAlpha(0.4f);
                } else {
                    if (holder.layoutRL != null) {
                        holder.layoutRL.setAlpha(0.4f);
                    }
                }
            } else {
                if (holder.layoutLL != null) {
                    holder.layoutLL.setAlpha(1f);
                } else {
                    if (holder.layoutRL != null) {
                        holder.layoutRL.setAlpha(1f);
                    }
                }
            }

            if (holder.fansGroupLevelBg != null) {
                if (data.fansGroupLevel != null && !data.fansGroupLevel.equals("0")) {
                    holder.fansGroupLevelBg.setVisibility(VISIBLE);
                    Glide.with(getContext()).load(ApiUrls.getFansMedalUrl(data.fansGroupLevel)).into(holder.fansGroupLevelImg);
                    holder.fansGroupLevelText.setText(data.fansGroupName);
                } else {
                    holder.fansGroupLevelBg.setVisibility(GONE);
                }
            }

            if (holder.adminImg != null) {
                if (data.isAdmine != null) {
                    if (data.isAdmine.equals("1")) {
                        holder.adminImg.setVisibility(VISIBLE);
                    } else {
                        holder.adminImg.setVisibility(GONE);
                    }
                } else {
                    holder.adminImg.setVisibility(GONE);
                }
            }
            if (holder.iv_costum != null) {
                if (!TextUtils.isEmpty(data.is_fav)) {
                    if (data.is_fav.equals("1")) {
                        holder.iv_costum.setVisibility(VISIBLE);
                    } else {
                        holder.iv_costum.setVisibility(GONE);
                    }
                }
            }
            if (holder.iv_guard != null) {
                if (!TextUtils.isEmpty(data.guard)) {
                    if (data.guard.equals("1")) {
                        holder.iv_guard.setVisibility(VISIBLE);
                    } else {
                        holder.iv_guard.setVisibility(GONE);
                    }
                }
            }
            if (holder.layout1RL != null) {
                if (!TextUtils.isEmpty(data.guard)) {
                    if (data.guard.equals("1")) {
                        holder.layout1RL.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.live_message_style_bg));
                    } else {
                        holder.layout1RL.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.live_message_bg));
                    }
                }
            }
            if (holder.iv_live_level != null) {
                GlideImageLoader.loadImage(getContext(), holder.iv_live_level, ApiUrls.getUserLevelIconUrl(data.user_level));
            }
            if (holder.iv_anchor != null) {
                if (mRoomUserId.equals(data.userid)) {
                    holder.iv_anchor.setVisibility(VISIBLE);
                } else {
                    holder.iv_anchor.setVisibility(GONE);
                }
            }
            if (holder.svgaview != null) {
                playEmojiSvga(holder.svgaview, data.svga_assets_path);
            }
            if (holder.tv_name != null && data.nameWidth != 0) {
                holder.tv_name.setVisibility(VISIBLE);
                if (holder.tv_name.getLayoutParams() == null) {
                    ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    holder.tv_name.setLayoutParams(ll);
                }
                if (data.marginLeft > 0) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.tv_name.getLayoutParams();
                    linearParams.leftMargin = ScreenUtil.dpToPx(data.marginLeft, getContext());
                    holder.tv_name.setLayoutParams(linearParams);
                }
                holder.tv_name.getLayoutParams().width = ScreenUtil.dpToPx(data.nameWidth * 1.1f, getContext());
            } else {
                if (holder.tv_name != null && data.nameWidth == 0) {
                    holder.tv_name.setVisibility(View.GONE);
                }
            }
            if (holder.tv_name1 != null && data.toNameWidth != 0) {
                holder.tv_name1.setVisibility(VISIBLE);
                if (holder.tv_name1.getLayoutParams() == null) {
                    ViewGroup.LayoutParams ll = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    holder.tv_name1.setLayoutParams(ll);
                }
                if (data.marginLeft > 0) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.tv_name1.getLayoutParams();
                    linearParams.leftMargin = ScreenUtil.dpToPx(data.marginLeft, getContext());
                    holder.tv_name1.setLayoutParams(linearParams);
                }
                holder.tv_name1.getLayoutParams().width = ScreenUtil.dpToPx(data.toNameWidth * 1.1f, getContext());
            } else {
                if (holder.tv_name1 != null && data.toNameWidth == 0) {
                    holder.tv_name1.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(fontSize)) {
                try {
                    holder.tv_content.setTextSize((Float.parseFloat(fontSize)) / 2);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            try {
                if (TextUtils.isEmpty(fontSize)) {
                    fontSize = "26";
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(data.content);
                // 首行缩进，给前面的图标留出位置
                if (data.type == 12){
                    ssb.setSpan(new LeadingMarginSpan.Standard(MiscUtils.dpToPx(getContext(), (float) (36 + data.allWidth)), 0), 0, 2,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }else {
                    ssb.setSpan(new LeadingMarginSpan.Standard(MiscUtils.dpToPx(getContext(), (float) (5 + data.allWidth)), 0), 0, 0,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                holder.tv_content.setText(ssb);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            switch (data.type) {
                case 0:
                case 3:
                case 4:
                case 7:
                case 8:
                case 10:
                    if (data.canclick) {
                        if (holder.tv_name != null) {
                            holder.tv_name.setOnClickListener(addMsgClick(data.userid));
                        }
                        if (holder.tv_name1 != null) {
                            holder.tv_name1.setOnClickListener(addMsgClick(data.toId));
                        }
                    } else {
                        if (holder.tv_name != null) {
                            holder.tv_name.setOnClickListener(null);
                        }
                        if (holder.tv_name1 != null) {
                            holder.tv_name1.setOnClickListener(null);
                        }
                    }
                    break;
                default:
                    break;
            }


        }

    }


    static class MyRunable implements Runnable {
        private Bitmap bitmap;

        MyRunable(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();

            }
            System.gc();
        }
    }

    private class MsgHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutLL;

        public RelativeLayout layoutRL;

        public RelativeLayout layout1RL;


        public RelativeLayout fansGroupLevelBg;

        public ImageView fansGroupLevelImg;

        public TextView fansGroupLevelText;

        public ImageView iv_costum;

        public ImageView iv_anchor;

        public ImageView adminImg;

        public ImageView iv_live_level;

        public ImageView iv_user_level;

        public ImageView iv_bg;

        public TextView tv_name;

        public TextView tv_name1;

        public SDAdaptiveTextView tv_content;

        public SVGAImageView svgaview;

        public ImageView iv_guard;


        public MsgHolder(View itemView) {
            super(itemView);
            tv_content = (SDAdaptiveTextView) itemView.findViewById(R.id.tv_content);
            iv_costum = (ImageView) itemView.findViewById(R.id.iv_costum);
            //主播图标
            iv_anchor = (ImageView) itemView.findViewById(R.id.iv_anchor);
            //管理
            adminImg = (ImageView) itemView.findViewById(R.id.iv_manager);
            //直播等级图标
            iv_live_level = (ImageView) itemView.findViewById(R.id.iv_live_level);
            //用户等级图标
            iv_user_level = (ImageView) itemView.findViewById(R.id.iv_user_level);
            iv_bg = (ImageView) itemView.findViewById(R.id.iv_bg);
            layoutLL = (LinearLayout) itemView.findViewById(R.id.layout1);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_name1 = (TextView) itemView.findViewById(R.id.tv_name1);
            layoutRL = (RelativeLayout) itemView.findViewById(R.id.layoutRL);
            svgaview = (SVGAImageView) itemView.findViewById(R.id.svgaview);
            iv_guard = (ImageView) itemView.findViewById(R.id.iv_guard);
            layout1RL = (RelativeLayout) itemView.findViewById(R.id.layout1RL);
            fansGroupLevelBg = (RelativeLayout) itemView.findViewById(R.id.fans_group_level_bg);
            fansGroupLevelImg = (ImageView) itemView.findViewById(R.id.fans_group_level_img);
            fansGroupLevelText = (TextView) itemView.findViewById(R.id.fans_group_level_text);
        }

    }

    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isReleased = false;
    }

    private class MsgClick implements OnClickListener {
        public String mUserId;

        public MsgClick(String userId) {
            mUserId = userId;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClickMsg(mUserId);
            }
        }
    }


    static class CommingInfoClick implements OnClickListener {
        @Override
        public void onClick(View v) {

        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private synchronized void notifyMsg(RoomMsgItem item) {
        if (mMsgPool == null) {
            return;
        }
        if (item == null) {
            return;
        }
        mMsgPool.add(item);
        if (isOpMsg == false) {
            isOpMsg = true;
            submitNotifyMsg();
        }
    }

    private void notifyWelcome(RoomMsgItem item) {
        if (item == null) {
            return;
        }
        welcomeList.add(item);
        showWelcome();
    }

    HeaderAndFooterRecyclerViewAdapter footerAdapter;

    private CountdownTimer timerThread;

    private void showWelcome() {
        synchronized (this) {
            if (welcomeList.size() == 0)
                return;
            if (timerThread != null) {
                return;
            }
            timerThread = new CountdownTimer(1000l, new CountdownTimer.OnTimerListener() {
                @Override
                public void onTimer() {
                    try {
                        if (welcomeList.size() > 0) {
                            RoomMsgItem roomMsgItem = welcomeList.get(0);
                            if (roomMsgItem == null) {
                                timerThread.cancel();
                                timerThread = null;
                                return;
                            }
                            if (roomMsgItem.name.length() > 6) {
                                roomMsgItem.name = roomMsgItem.name.substring(0, 5) + "...";
                            }
                            rv_msg.post(() -> {
                                commingInfo.setMovementMethod(LinkMovementMethod.getInstance());
                                commingInfo.setText(roomMsgItem.content);
                                commingInfo.setTag(roomMsgItem.userid);
                                //用户等级
                                GlideImageLoader.loadImage(getContext(), ivLiveLevel, ApiUrls.getUserLevelIconUrl(roomMsgItem.user_level));
                                footLayout.setVisibility(VISIBLE);
                                footerAdapter.notifyDataSetChanged();
                                if (listidle) {
                                    rv_msg.scrollToPosition(mMsgs.size());
                                }
                                commingInfo.postDelayed(() -> {
                                    if (welcomeList.size() > 0) {
                                        welcomeList.remove(0);
                                    }
                                }, 1000);
                            });
                        }
                    } catch (Exception e) {
                        timerThread.cancel();
                        timerThread = null;
                    }
                }
            });
            timerThread.start();
        }
    }

    private void submitNotifyMsg() {
        if (isReleased == true) {
            mMsgPool.clear();
            isOpMsg = false;
            return;
        }
        if (mExecutorService == null) {
            isOpMsg = false;
            return;
        }
        try {
            while (mMsgPool.size() > 0) {

                final RoomMsgItem msgItem = mMsgPool.get(0);

                final MsgListChangeData cData = new MsgListChangeData();
                boolean marqueeSVG = true;
                // 最近几条里已有同一用户的点赞消息时不再显示
                if (msgItem.type == 3) {
                    int start = mMsgs.size() - 1 - showsize;
                    if (start < 0) {
                        start = 0;
                    }
                    int end = mMsgs.size() - 1;
                    for (int ix = start; ix <= end; ix++) {
                        try {
                            RoomMsgItem saoyisao = mMsgs.get(ix);
                            if (saoyisao.type == 3) {
                                if (saoyisao.userid.equals(msgItem.userid)) {
                                    marqueeSVG = false;
                                }
                            }
                        } catch (Exception e) {
                            break;
                        }
                    }
                }
                if (marqueeSVG) {
                    cData.roomMsgItem = msgItem;
                }

                ((Activity) getContext()).runOnUiThread(() -> onCallNotifyAdapter(cData));
                mMsgPool.remove(0);
            }
            isOpMsg = false;
        } catch (Exception e) {
            isOpMsg = false;
        }
    }


    public void alertInfo(final AlertInfo alertInfo) {
        if (isReleased) {
            return;
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                SimplifySpanBuild builder = new SimplifySpanBuild();
                SpecialTextUnit nameSpan = new SpecialTextUnit(alertInfo.getMsg(), getContext().getResources().getColor(R.color.room_message_7));
                builder.append(nameSpan);
                SpannableStringBuilder content = builder.build();

                RoomMsgItem item = new RoomMsgItem();
                item.type = 2;
                item.content = content;
                item.costumImgh = 0;

                notifyMsg(item);
            }
        });
    }

    public void verboseInfo(final VerboseInfo msg) {
        if (isReleased) {
            return;
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                SimplifySpanBuild builder = new SimplifySpanBuild();
                SpecialTextUnit nameSpan = new SpecialTextUnit(msg.getMsg(), getContext().getResources().getColor(R.color.room_message_6));
                builder.append(nameSpan);
                SpannableStringBuilder content = builder.build();


                final RoomMsgItem item = new RoomMsgItem();
                item.type = 9;
                item.content = content;
                item.costumImgh = 0;

                notifyMsg(item);
            }
        });
    }

    public void flyMsg(final SFMInfo sfminfo) {
        if (isReleased) {
        }
    }

    public void flyMsg(final SANInfo sfminfo) {
        if (isReleased) {
        }
    }

    public void dianZan(final SKKInfo skkInfo) {
        if (isReleased) {
            return;
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                String costumImg = "";
                float costumImgh = 0;
                if (!HttpClient.isEmpty(skkInfo.getImg())) {
                    costumImg = skkInfo.getImg();
                    costumImgh = Float.valueOf(skkInfo.getImgh());
                }
                String fromname = skkInfo.getName();
                String fromID = skkInfo.getUserid();
                String levelStr = skkInfo.getLevel();


                RoomMsgItem item = new RoomMsgItem();
                item.type = 3;
                item.costumImg = costumImg;
                item.costumImgh = costumImgh;
                item.level = levelStr;
                item.userid = fromID;
                Random r = new Random();
                if (skkInfo.isHideUser()) {
                    item.costumImg = "";
                    item.costumImgh = 0;
                    item.level = "";
                    fromname = "神秘人";
                }
                String space = mesureMsgItemSpace(item);
                String suffix = getResources().getString(R.string.ROOM_tip_23);
                SimplifySpanBuild builder = new SimplifySpanBuild();
                SpecialTextUnit nameSpan = new SpecialTextUnit(space + fromname + suffix + "heart", getContext().getResources().getColor(R.color.room_message_3));
                builder.append(nameSpan);
                SpannableStringBuilder content = builder.build();
                item.canclick = !skkInfo.isHideUser();
                item.content = content;
                notifyMsg(item);
            }
        });
    }

    /**
     * 展示礼物消息
     */
    public void getGift(final SGGInfo msg) {
        if (isReleased) {
            return;
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                String costumImg = "";
                float costumImgh = 0;
                if (!HttpClient.isEmpty(msg.getImg())) {
                    costumImg = msg.getImg();
                    costumImgh = Float.valueOf(msg.getImgh());
                }

                String fromname = msg.getFromname();
                if (fromname != null && fromname.length() > 6) {
                    fromname = fromname.substring(0, 5) + "...";
                }
                String fromID = msg.getFromid();
                String levelStr = msg.getFromlevel();
                String toID = msg.getToid();
                String giftid = msg.getGiftid();


                final RoomMsgItem item = new RoomMsgItem();
                item.type = 4;
                item.costumImg = costumImg;
                item.costumImgh = costumImgh;
                item.level = levelStr;
                item.userid = fromID;
                item.shower_level = msg.shower_level;
                item.user_level = msg.user_level;
                item.name = fromname;
                item.guard = msg.guard;
                item.is_fav = msg.is_fav;
                item.toname = msg.getToname();
                if (msg.getToname() != null && msg.getToname().length() > 6) {
                    msg.setToname(msg.getToname().substring(0, 5) + "...");
                }
                item.toId = toID;
                item.giftid = giftid;
                item.fansGroupLevel = msg.fansGroupLevel;
                item.fansGroupName = msg.fansGroupName;

                if (msg.isHideUser()) {
                    item.costumImg = "";
                    item.costumImgh = 0;
                    item.level = "";
                    fromname = "神秘人";
                }
                item.receiveTime = new Date().getTime();
                item.giftCount = msg.getGiftcount();
                String prefix = fromname + "：";
                String space = mesureMsgItemSpace(item);
                item.attache = msg.getAttach();
                SimplifySpanBuild space1 = new SimplifySpanBuild().append(space);
                space1.append(new SpecialTextUnit(prefix, getContext().getResources().getColor(R.color.room_message_1))).append(new SpecialTextUnit("送出", Color.parseColor("#FFFCB44C")));
                footLayout.post(() -> {
                    welcomeList.removeAll(welcomeList);
                    footLayout.setVisibility(GONE);
                });
                File file = new File(StoragePaths.giftTempDir, msg.getGiftid() + ".png");
                if (file.exists()) {
                    space1.append(new SpecialTextUnit(msg.getGiftname(), Color.parseColor("#FFFCB44C")));
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                    WeakReference<Bitmap> bitmapWeakReference = new WeakReference<Bitmap>(bitmap);
                    space1.append(new SpecialImageUnit(getContext(), bitmapWeakReference.get(), MiscUtils.dpToPx(getContext(), 15), MiscUtils.dpToPx(getContext(), 12), 2));
                    space1.append(new SpecialTextUnit("×" + msg.getAttach(), Color.parseColor("#FFFCB44C")));
                    SpannableStringBuilder tv_content = space1.build();
                    item.canclick = !msg.isHideUser();
                    item.content = tv_content;
                    notifyMsg(item);
                } else {
                    MyLoadBitmapSuccess bitmapCallback = new MyLoadBitmapSuccess() {
                        @Override
                        public void onLoadSuccess(WeakReference<Bitmap> bitmap) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    space1.append(new SpecialTextUnit(msg.getGiftname(), Color.parseColor("#FFFCB44C")));
                                    Bitmap b = bitmap.get();
                                    if (b != null) {
                                        MiscUtils.saveBitmapToDir(getContext(), b, msg.getGiftid());
                                        space1.append(new SpecialImageUnit(getContext(), b, MiscUtils.dpToPx(getContext(), 15), MiscUtils.dpToPx(getContext(), 12), 2));
                                    }
                                    space1.append(new SpecialTextUnit("×" + msg.getAttach(), Color.parseColor("#FFFCB44C")));
                                    SpannableStringBuilder tv_content = space1.build();
                                    item.canclick = !msg.isHideUser();
                                    item.content = tv_content;
                                    notifyMsg(item);
                                }
                            });
                        }
                    };
                    MiscUtils.loadImageAsync(msg.getGiftimg(), bitmapCallback);
                }

            }
        });
    }

    /**
     * 展示涂鸦礼物消息
     */
    public void getTuyaGift(final SGGInfo msg) {
        if (isReleased) {
            return;
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                RoomMsgItem item = new RoomMsgItem();
                item.type = 11;
                item.costumImgh = 0;

                item.is_fav = msg.is_fav;
                item.user_level = msg.user_level;
                item.shower_level = msg.shower_level;
                //粉丝团等级
                item.fansGroupLevel = msg.fansGroupLevel;
                //粉丝团名称
                item.fansGroupName = msg.fansGroupName;
                item.userid = msg.getFromid();
                // 是否管理
                item.isAdmine = msg.isAdmin;

                String space = mesureMsgItemSpace(item);
                SimplifySpanBuild builder = new SimplifySpanBuild();
                builder.append(new SpecialTextUnit(space));
                SpecialTextUnit nameSpan = new SpecialTextUnit(msg.isHideUser() ? "神秘人" : msg.getFromname(), getContext().getResources().getColor(R.color.room_message_1));
                builder.append(nameSpan);

                SpecialTextUnit tugitf = new SpecialTextUnit(" 送出 涂鸦礼物1个", getContext().getResources().getColor(R.color.room_message_5));

                builder.append(tugitf);
                SpannableStringBuilder content = builder.build();

                item.content = content;
                MiscUtils.logDebug("item.content", "2->" + JSON.toJSON(item).toString());
                notifyMsg(item);
            }
        });

    }


    /**
     * 展示聊天消息
     */
    public void pubMsg(final PublicMsg msg) {
        if (isReleased) {
            return;
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                String costumImg = "";
                float costumImgh = 0;
                if (!HttpClient.isEmpty(msg.getImg())) {
                    costumImg = msg.getImg();
                    costumImgh = Float.valueOf(msg.getImgh());
                }

                String fromname = msg.getFromname();
                if (fromname != null && fromname.length() > 6) {
                    fromname = fromname.substring(0, 5) + "...";
                }
                if (msg.getToname() != null && msg.getToname().length() > 6) {
                    msg.setToname(msg.getToname().substring(0, 5) + "...");
                }
                String fromID = msg.getFromid();
                String levelStr = msg.getFromlevel();

                RoomMsgItem item = new RoomMsgItem();
                item.type = 0;
                item.costumImg = costumImg;
                item.costumImgh = costumImgh;
                item.is_fav = msg.is_fav;
                item.guard = msg.guard;
                item.user_level = msg.user_level;
                item.shower_level = msg.shower_level;
                item.level = levelStr;
                item.userid = fromID;
                //粉丝团等级
                item.fansGroupLevel = msg.fansGroupLevel;
                //粉丝团名称
                item.fansGroupName = msg.fansGroupName;
                // 是否管理
                item.isAdmine = msg.isAdmin;

                if (msg.isHideUser()) {
                    item.costumImg = "";
                    item.costumImgh = 0;
                    item.level = "";
                    fromname = "神秘人";
                }
                item.name = fromname;

                String space = mesureMsgItemSpace(item);
                SimplifySpanBuild builder = new SimplifySpanBuild();
                SpecialTextUnit nameSpan = new SpecialTextUnit(space + fromname + "：", getContext().getResources().getColor(R.color.room_message_1));
                builder.append(nameSpan);

                String finalToname = !TextUtils.equals("ALL", msg.getToname()) ? "@" + msg.getToname() + " " : "";
                SpecialTextUnit tiSpan = new SpecialTextUnit(finalToname + msg.getContent(), getContext().getResources().getColor(R.color.room_message_8));
                builder.append(tiSpan);
                HttpLogger.e(msg.getContent());

                footLayout.post(() -> {
                    welcomeList.removeAll(welcomeList);
                    footLayout.setVisibility(View.GONE);
                });


                SpannableStringBuilder content = builder.build();
                item.canclick = !msg.isHideUser();
                item.content = content;

                notifyMsg(item);
            }
        });
    }

    /**
     * 展示加入粉丝团消息
     */
    public void pubFans(final PublicMsg msg) {
        if (isReleased) {
            return;
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                String costumImg = "";
                float costumImgh = 0;
                if (!HttpClient.isEmpty(msg.getImg())) {
                    costumImg = msg.getImg();
                    costumImgh = Float.valueOf(msg.getImgh());
                }

                String fromname = msg.getFromname();
                if (fromname != null && fromname.length() > 6) {
                    fromname = fromname.substring(0, 5) + "...";
                }
                if (msg.getToname() != null && msg.getToname().length() > 6) {
                    msg.setToname(msg.getToname().substring(0, 5) + "...");
                }
                String fromID = msg.getFromid();
                String levelStr = msg.getFromlevel();

                RoomMsgItem item = new RoomMsgItem();
                item.type = 12;
                item.costumImg = costumImg;
                item.costumImgh = costumImgh;
                item.is_fav = msg.is_fav;
                item.guard = msg.guard;
                item.user_level = msg.user_level;
                item.shower_level = msg.shower_level;
                item.level = levelStr;
                item.userid = fromID;
                //粉丝团等级
                item.fansGroupLevel = msg.fansGroupLevel;
                //粉丝团名称
                item.fansGroupName = msg.fansGroupName;
                // 是否管理
                item.isAdmine = msg.isAdmin;




                if (msg.isHideUser()) {
                    item.costumImg = "";
                    item.costumImgh = 0;
                    item.level = "";
                    fromname = "神秘人";
                }
                item.name = fromname;

                mesureMsgItemSpace(item);
                SimplifySpanBuild builder = new SimplifySpanBuild();

                String finalToname = !TextUtils.equals("ALL", msg.getToname()) ? "@" + msg.getToname() + " " : "";
                SpecialTextUnit tiSpan = new SpecialTextUnit(finalToname + msg.getContent(), Color.parseColor("#A8E5FF"));
                builder.append(tiSpan);
                HttpLogger.e(msg.getContent());

                footLayout.post(() -> {
                    welcomeList.removeAll(welcomeList);
                    footLayout.setVisibility(View.GONE);
                });


                SpannableStringBuilder content = builder.build();
                item.canclick = !msg.isHideUser();
                item.content = content;

                notifyMsg(item);
            }
        });
    }


    public void refreshFont() {
        if (mMsgAdapter != null) {
            fontSize = MiscUtils.getPreference(getContext(), "sp_font_size");
            mMsgAdapter = new MsgAdapter(getContext(), mMsgs);
            footerAdapter = new HeaderAndFooterRecyclerViewAdapter(mMsgAdapter);
            rv_msg.setAdapter(footerAdapter);
            RecyclerViewHelper.setFooterView(rv_msg, footerView);
            mMsgAdapter.notifyDataSetChanged();
        }
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        isReleased = true;
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        clearMsgClick();
        if (null != timerThread) {
            timerThread.cancel();
            timerThread = null;
        }
    }


    /**
     * 播放emoji动画
     */
    public void playEmojiSvga(SVGAImageView imageView, String media) {
        if (mSVGAParser == null) {
            mSVGAParser = new SVGAParser(getContext());
        }
        mSVGAParser.parse(media, new SvgaParseCompletion(imageView));

    }

    private class SvgaParseCompletion implements SVGAParser.ParseCompletion {

        private SVGAImageView mSvgaView;

        public SvgaParseCompletion(SVGAImageView imageView) {
            this.mSvgaView = imageView;
        }

        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            mSvgaView.setImageDrawable(drawable);
            mSvgaView.setLoops(0);
            mSvgaView.setClearsAfterStop(false);
            mSvgaView.startAnimation();
        }

        @Override
        public void onError() {
        }
    }


    static class MyLoadBitmapSuccess implements WeakBitmapCallback {
        @Override
        public void onLoadSuccess(WeakReference<Bitmap> bitmap) {

        }
    }

    // 列表顶部渐隐效果
    public void doTopGradualEffect() {
        if (rv_msg == null) return;
        Paint mPaint = new Paint();
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(porterDuffXfermode);// 设置混合模式
        LinearGradient topData = new LinearGradient(0, 0,
                0, 100,
                new int[]{0x000000, Color.BLACK},
                null, Shader.TileMode.CLAMP);

        rv_msg.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // The layer is laid over the list as it is (no paint): only the rectangle drawn in
                // onDrawOver fades its top. With the fading paint here, the first frame cut holes
                // into what lies under the list.
                layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                mPaint.setXfermode(porterDuffXfermode);// 设置混合模式
                mPaint.setShader(topData);
                c.drawRect(0, 0, parent.getRight(), 200f, mPaint);
                mPaint.setXfermode(null);
                c.restoreToCount(layerId);
                if (recycleViewfirstComeInFlag) {
                    recycleViewfirstComeInFlag = false;
                    rv_msg.postInvalidate();
                }
            }
        });
        postDelayed(() -> rv_msg.setAlpha(1.0F), 2000);
    }

    boolean recycleViewfirstComeInFlag = true;

    public void onHBFInfo(HBFInfo hbfInfo) {
        if (isReleased) {
            return;
        }
    }

    public void sysInfo(final SYSInfo sysInfo) {
        if (isReleased) {
            return;
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                SimplifySpanBuild builder = new SimplifySpanBuild();
                SpecialTextUnit nameSpan = new SpecialTextUnit(sysInfo.getMsg(), getContext().getResources().getColor(R.color.room_message_1));
                builder.append(nameSpan);
                SpannableStringBuilder content = builder.build();

                RoomMsgItem item = new RoomMsgItem();
                item.type = 1;
                item.content = content;
                item.costumImgh = 0;

                notifyMsg(item);
            }
        });
    }

    public void welcomUser(final WelcomInfo welcomInfo, final boolean isOwner) {
        if (isReleased) {
            return;
        }
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {

            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                String costumImg = "";
                float costumImgh = 0;
                if (!HttpClient.isEmpty(welcomInfo.getImg())) {
                    costumImg = welcomInfo.getImg();
                    costumImgh = Float.valueOf(welcomInfo.getImgh());
                }

                String levelStr = String.valueOf(welcomInfo.getUserinfo().getRichlevel());
                String fromname = welcomInfo.getUserinfo().getNickname();
                if (fromname != null && fromname.length() > 6) {
                    fromname = fromname.substring(0, 5) + "...";
                }

                String fromID = welcomInfo.getUserinfo().getUserid();
                final RoomMsgItem item = new RoomMsgItem();
                item.type = 7;
                item.costumImg = costumImg;
                item.costumImgh = costumImgh;
                item.level = levelStr;
                item.userid = fromID;
                //用户等级
                item.user_level = welcomInfo.getUserinfo().user_level;
                item.shower_level = welcomInfo.getUserinfo().shower_level;
                //粉丝团等级
                item.fansGroupLevel = welcomInfo.getUserinfo().fansGroupLevel;
                //粉丝团名称
                item.fansGroupName = welcomInfo.fansGroupName;
                // 是否管理
                item.isAdmine = welcomInfo.getUserinfo().isAdmine;
                item.name = fromname;

                WelcomInfo.Car car = welcomInfo.getCar();
                boolean isHid;
                try {
                    item.is_fav = welcomInfo.getUserinfo().is_fav;
                    item.guard = welcomInfo.getUserinfo().guard;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (car != null) {
                    car.getGiftname();
                    isHid = car.isHideUser();
                } else {
                    isHid = false;
                }
                SpannableStringBuilder content;
                if (isHid) {
                    item.costumImg = "";
                    item.costumImgh = 0;
                    item.level = "";

                    String space = mesureMsgItemSpace(item);
                    SimplifySpanBuild builder = new SimplifySpanBuild();
                    builder.append(space + "咻的一下,有人窜进房间");// 隐身进房时提示语
                    content = builder.build();
                    content.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.room_message_1)), space.length(), space.length() + 11, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                } else {
                    content = WelcomeMessageBuilder.buildWelcomeMessage(mesureMsgItemSpace(item), welcomInfo, getContext().getResources());
                    HttpLogger.e(content.toString());
                }
                item.canclick = !isHid;

                item.content = content;
                if (isOwner) {
                    notifyMsg(item);
                } else {
                    notifyWelcome(item);
                }


            }
        });
    }

    public void byeUser(ByeInfo welcomInfo) {
    }
}
