/*
 * Drives a live-room gift panel made of category tabs, a paged gift grid, a receiver picker and
 * send buttons. initView loads cached categories and gifts. initAllShowingGifts then flattens the
 * selected category into mAllShowGifts, padded to pages of eight, and notifyCateIndex and
 * setGiftPage keep the page dots in step. Sends go out through Listener callbacks, to each ticked
 * receiver or else to the setToInfo recipient. Each send starts a three-second countdown whose
 * ticks arrive as TimeData EventBus events, and meanwhile the send button repeats the gift as a
 * combo. initView must run before selections or events arrive, and release stops the executor and
 * unregisters from EventBus.
 */
package com.landelia.doulan.widget.view.roomgift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.config.ConfigCache;
import com.landelia.doulan.cache.gift.GiftCache;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.personalfunc.balance.BalanceListData;
import com.landelia.doulan.newpro.module.live.dialog.LiveBalanceDialog;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.gift.BagGiftData;
import com.landelia.doulan.pojo.gift.BagListResponse;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.pojo.gift.GiftCateItem;
import com.landelia.doulan.util.BitmapHelper;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.HttpClient;
import com.landelia.doulan.widget.view.user.LevelView;
import com.landelia.live.entity.MicStatusInfo;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.recyclerview.AutoMeasureLinearLayoutManager;
import lib.recyclerview.GridLayoutManager;
import lib.recyclerview.LinearLayoutManager;
import lib.recyclerview.helper.PagingScrollHelper;
import lib.util.AppUtil;
import lib.util.ScreenUtil;
import lib.util.ListUtil;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播房间礼物赠送控件
 */
public class NewRoomGiftRL extends RelativeLayout implements View.OnClickListener {

    /**
     * Category id of the backpack category that initView appends, also stamped onto every backpack
     * Gift in refreshBagList. Comparisons against it decide stock checks, the bag view type and
     * the tab icons.
     */
    private static final String BAGCATE = "-2";
    private static final int LAYOUT_TYPE_NORMAL = 1;
    private static final int LAYOUT_TYPE_AUDIO = 2;
    /**
     * Cells per gift page. The null padding in initAllShowingGifts, the page numbers stored in
     * startindex/endindex and the cell width all rest on it. With spanCount 1 a page is one row of
     * eight cells.
     */
    private final int pageSize = 8;
    /**
     * Minimum backpack length: refreshBagList pads the server list with nulls up to this size, and
     * onBagChange refreshes this many trailing cells of mAllShowGifts.
     */
    private final int bagSize = 24;
    /**
     * Square cell edge in pixels: screen width divided by cells per row. For example, 1080 px with
     * pageSize 8 and spanCount 1 gives 135 px. It also fixes the grid height in initView.
     */
    private int mGiftWidth;
    private MyRecyclerView rv_cate;
    private TextView tv_money;
    private LinearLayout balanceLL;
    private LinearLayout hongbaoLL;
    private LinearLayout wannenghuiLL;
    private TextView tv_receivername;
    private LinearLayout receiverLL;
    private RelativeLayout receiverselectRL;
    private MyRecyclerView rv_receivers;
    private LinearLayout rece_sel_allLL;
    private ImageView iv_rece_sel_all;
    private AutofitTextView tv_giftdes;
    private LevelView iv_level;
    private ProgressBar pb_level;
    private TextView tv_level_num;
    private LinearLayout layoutLL;
    private TextView tv_go_to_buy_guard;
    private LinearLayout guardLL;

    private TextView tv_hongbao;
    private TextView tv_wannenghui;
    private RelativeLayout giftplusRL;
    private RelativeLayout plus_new_RL;
    private RelativeLayout plus_1;
    private RelativeLayout plus_10;
    private RelativeLayout plus_30;
    private RelativeLayout plus_50;
    private RelativeLayout plus_100;
    //礼物分页点
    private LinearLayout giftinde;
    /**
     * One-shot count from the +10/+30/+50/+100 buttons. When it is non-zero the combo path uses it
     * instead of selectedCount, then sets it back to 0.
     */
    private int tempPlusCount = 0;
    /**
     * Index of the highlighted page dot, or -1 for none. It is reset whenever the dots are
     * rebuilt, so setGiftPage never recolours a dot from the old set.
     */
    private int lastGiftPage = -1;

    private MyRecyclerView rv_gifts;
    private TextView tv_giftplus;
    private TextView tv_giftplus_z;

    private RelativeLayout scrollRL;
    private LinearLayout countLL;
    private TextView tv_selectedcount;
    private TextView tv_count_1;
    private TextView tv_count_5;
    private TextView tv_count_10;
    private TextView tv_count_13;
    private TextView tv_count_14;
    private TextView tv_count_20;

    //自定义礼物数量
    private TextView tv_count_99;
    private TextView tv_count_100;
    private TextView tv_count_520;
    private TextView tv_count_888;
    private TextView tv_count_999;
    private TextView tv_count_1314;
    private TextView tv_count_3344;
    private LinearLayout chargeLL;
    private TextView tv_sendgift;

    private GiftAdapter mGiftAdapter;
    private CateAdapter mGiftCateAdapter;
    /**
     * Non-null exactly while a combo countdown runs: startTimeTask creates it and stopTimeTask
     * nulls it. tv_sendgift picks the combo path when it is present.
     */
    private ScheduledExecutorService mExecutorService;
    private ConfigCache mConfigCache;
    private UserQueryHelper userQueryHelper;
    private Listener listener;
    /**
     * One dot per page of the selected category, rebuilt by notifyCateIndex and indexed from 0
     * relative to that category's startindex.
     */
    private View[] mGiftPageIndes;
    /**
     * Every cached gift. getSelectedGift scans the selected flags on this list, not on the shown
     * cells.
     */
    private ArrayList<Gift> mAllGifts;
    /**
     * Cells bound to the gift grid: the selected category's gifts plus null fillers, so its size
     * is always a multiple of pageSize.
     */
    private ArrayList<Gift> mAllShowGifts;
    /**
     * Backpack cells. refreshBagList clears and refills this list in place.
     */
    private ArrayList<Gift> mBagList;
    private ArrayList<GiftCateItem> mAllGiftCates;
    private PagingScrollHelper mGiftPagingHelper;
    private int mCateWidth;
    private BaseActivity mActivity;
    /**
     * Click listeners keyed by adapter position. Each bind replaces the entry, so the map holds at
     * most one per position.
     */
    private HashMap<Integer, CateClickListener> mCateListeners;
    private HashMap<Integer, GiftClickListener> mUserInfoListeners;
    private String mToId;
    private String mToNick;
    private Gift selectedGift;
    //礼物选择记数
    private int selectedCount = 1;
    /**
     * Running combo total passed as the count argument of onSendGift. A normal send sets it to
     * selectedCount, and each combo tap adds the tapped amount.
     */
    private int currentAttach = 1;
    private AnimatorSet mSelectedGiftAnimator;
    private ObjectAnimator mmSelectedGiftAnimatorX;
    private ObjectAnimator mmSelectedGiftAnimatorY;
    private ImageView mSelectdGiftIV;
    private boolean isGiftInit = false;
    /**
     * Adapter position of the last tapped gift, used to clear that cell's selected flag when
     * another gift is picked.
     */
    private int lastSelectedPosition = 0;
    private TimeData timeData = new TimeData();
    /**
     * Grid rows. pageSize / spanCount gives the cells per row, and refreshBagList reorders
     * backpack items only when this is not 1.
     */
    private int spanCount = 1;
    private BagData bagData = new BagData();
    /**
     * Time of the latest send. TimeTask measures the three-second window from here, so each new
     * send restarts the window.
     */
    private long startTime;
    private boolean isBagAdd = false;
    private int layoutType = LAYOUT_TYPE_NORMAL;

    private String hongbao;
    /**
     * Taken from ConfigCache in init. When false, refreshBagList returns at once and initView adds
     * no backpack category.
     */
    private boolean needBag = true;
    private ReceiverAdapter mReceAdapter;
    private ArrayList<GiftReceUser> mReceiverUsers;
    /**
     * True while the selected category's first cell is a balance3 gift. onWanNengHuiPoint updates
     * its label only then.
     */
    private boolean isWanNengHuiCate = false;

    /**
     * Flipped by the select-all row and used for the icon and the bulk assignment. Toggling single
     * receivers in ReceiverClick leaves it unchanged.
     */
    private boolean isSelectedALL = false;
    User currentUser;
    private View parentView;
    boolean isGuard = false;
    LiveBalanceDialog liveBalanceDialog;

    /**
     * With no attributes, layoutType keeps LAYOUT_TYPE_NORMAL, so the normal layout is inflated.
     */
    public NewRoomGiftRL(Context context) {
        super(context);
        init();
    }

    public NewRoomGiftRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init because init inflates the layout that layoutType
        // selects.
        obtainStyledAttributes(context, attrs, 0, 0);
        init();
    }

    public NewRoomGiftRL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs, defStyleAttr, 0);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NewRoomGiftRL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        obtainStyledAttributes(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Builds a listener bound to this tab position, stores it in mCateListeners over any previous
     * one and returns it. CateAdapter attaches the result on every bind.
     */
    private CateClickListener addCateListener(int position) {
        if (mCateListeners == null) {
            mCateListeners = new HashMap<>();
        }
        CateClickListener cateClickListener = mCateListeners.get(position);
        cateClickListener = new CateClickListener(position);
        mCateListeners.put(position, cateClickListener);
        return cateClickListener;
    }

    /**
     * Builds a listener that captures both the bound Gift and its position, because
     * setGiftSelected needs both. It replaces the stored entry for that position.
     */
    private GiftClickListener addGiftListener(int position, Gift mItem) {
        if (mUserInfoListeners == null) {
            mUserInfoListeners = new HashMap<>();
        }
        GiftClickListener meiListener = mUserInfoListeners.get(position);
        meiListener = new GiftClickListener(mItem, position);
        mUserInfoListeners.put(position, meiListener);
        return meiListener;
    }

    /**
     * Shows the nickname of the single ticked receiver. With no receiver list, none ticked or
     * several ticked, the label falls back to mToNick. For example, three receivers with one
     * ticked show that name, and two ticked show mToNick.
     */
    private void checkShowToUser() {
        if (ListUtil.isEmpty(mReceiverUsers)) {
            setTempToInfo(mToNick);
        } else {
            int selectCount = 0;
            GiftReceUser tempUser = null;
            for (GiftReceUser receUser : mReceiverUsers) {
                if (receUser.isSelected) {
                    selectCount++;
                    tempUser = receUser;
                }
            }

            if (selectCount == 1 && tempUser != null) {
                setTempToInfo(tempUser.nickname);
            } else {
                setTempToInfo(mToNick);
            }
        }
    }

    private void clearCateListener() {
        if (mCateListeners != null) {
            mCateListeners.clear();
        }
    }

    private void clearGiftListener() {
        if (mUserInfoListeners != null) {
            mUserInfoListeners.clear();
        }
    }

    /**
     * Returns the last gift in mAllGifts whose selected flag is set, or null. initView must have
     * loaded mAllGifts before this runs.
     */
    private Gift getSelectedGift() {
        Gift gift = null;
        for (Gift Gift : mAllGifts) {
            if (Gift != null && Gift.selected) {
                gift = Gift;
            }
        }
        return gift;
    }

    /**
     * Inflates the layout that layoutType selects and keeps it INVISIBLE until whenGiftInited. It
     * then sizes the panel, binds every child view and routes each clickable one to onClick.
     * currentUser.user_info is read without a check, so UserCache must already hold the signed-in
     * user.
     */
    private void init() {
        currentUser = UserCache.getInstance().getCache();
        hongbao = getResources().getString(R.string.roomgift_hongbao_name);
        if (layoutType == LAYOUT_TYPE_AUDIO) {
            parentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_roomgift_audio, this, false);
        } else {
            parentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_roomgift, this, false);
        }
        addView(parentView);
        parentView.setVisibility(INVISIBLE);
        // Each category tab takes a fifth of the screen width.
        mCateWidth = ScreenUtil.getDisplayMetrics(getContext()).widthPixels / 5;
        mGiftWidth = ScreenUtil.getDisplayMetrics(getContext()).widthPixels / (pageSize / spanCount);

        rv_cate = parentView.findViewById(R.id.rv_cate);
        rv_gifts = (MyRecyclerView) parentView.findViewById(R.id.rv_gifts);
        balanceLL = (LinearLayout) parentView.findViewById(R.id.balanceLL);
        hongbaoLL = (LinearLayout) parentView.findViewById(R.id.hongbaoLL);
        wannenghuiLL = (LinearLayout) parentView.findViewById(R.id.wannenghuiLL);
        tv_money = (TextView) parentView.findViewById(R.id.tv_money);
        tv_hongbao = (TextView) parentView.findViewById(R.id.tv_hongbao);
        tv_wannenghui = (TextView) parentView.findViewById(R.id.tv_wannenghui);
        giftplusRL = (RelativeLayout) parentView.findViewById(R.id.giftplusRL);
        plus_new_RL = (RelativeLayout) parentView.findViewById(R.id.plus_new_RL);
        plus_1 = (RelativeLayout) parentView.findViewById(R.id.plus_1);
        plus_10 = (RelativeLayout) parentView.findViewById(R.id.plus_10);
        plus_30 = (RelativeLayout) parentView.findViewById(R.id.plus_30);
        plus_50 = (RelativeLayout) parentView.findViewById(R.id.plus_50);
        plus_100 = (RelativeLayout) parentView.findViewById(R.id.plus_100);
        tv_sendgift = (TextView) parentView.findViewById(R.id.tv_sendgift);

        giftinde = (LinearLayout) parentView.findViewById(R.id.giftinde);
        chargeLL = (LinearLayout) parentView.findViewById(R.id.chargeLL);

        tv_giftplus = (TextView) parentView.findViewById(R.id.tv_giftplus);
        tv_giftplus_z = (TextView) parentView.findViewById(R.id.tv_giftplus_z);

        scrollRL = (RelativeLayout) parentView.findViewById(R.id.scrollRL);
        countLL = (LinearLayout) parentView.findViewById(R.id.countLL);
        tv_selectedcount = (TextView) parentView.findViewById(R.id.tv_selectedcount);
        tv_count_1 = (TextView) parentView.findViewById(R.id.tv_count_1);
        tv_count_5 = (TextView) parentView.findViewById(R.id.tv_count_5);
        tv_count_10 = (TextView) parentView.findViewById(R.id.tv_count_10);
        tv_count_13 = (TextView) parentView.findViewById(R.id.tv_count_13);
        tv_count_14 = (TextView) parentView.findViewById(R.id.tv_count_14);
        tv_count_20 = (TextView) parentView.findViewById(R.id.tv_count_20);
        tv_count_99 = (TextView) parentView.findViewById(R.id.tv_count_99);
        tv_count_100 = (TextView) parentView.findViewById(R.id.tv_count_100);
        tv_count_520 = (TextView) parentView.findViewById(R.id.tv_count_520);
        tv_count_888 = (TextView) parentView.findViewById(R.id.tv_count_888);
        tv_count_999 = (TextView) parentView.findViewById(R.id.tv_count_999);
        tv_count_1314 = (TextView) parentView.findViewById(R.id.tv_count_1314);
        tv_count_3344 = (TextView) parentView.findViewById(R.id.tv_count_3344);

        tv_receivername = (TextView) parentView.findViewById(R.id.tv_receivername);
        receiverLL = (LinearLayout) parentView.findViewById(R.id.receiverLL);
        receiverselectRL = (RelativeLayout) parentView.findViewById(R.id.receiverselectRL);
        rv_receivers = parentView.findViewById(R.id.rv_receivers);
        rece_sel_allLL = (LinearLayout) parentView.findViewById(R.id.rece_sel_allLL);
        iv_rece_sel_all = (ImageView) parentView.findViewById(R.id.iv_rece_sel_all);

        tv_giftdes = (AutofitTextView) parentView.findViewById(R.id.tv_giftdes);

        iv_level = (LevelView) parentView.findViewById(R.id.iv_level);
        pb_level = (ProgressBar) parentView.findViewById(R.id.pb_level);
        tv_level_num = (TextView) parentView.findViewById(R.id.tv_level_num);
        layoutLL = (LinearLayout) parentView.findViewById(R.id.layoutLL);
        tv_go_to_buy_guard = (TextView) parentView.findViewById(R.id.tv_go_to_buy_guard);
        guardLL = (LinearLayout) parentView.findViewById(R.id.guardLL);
        iv_level.setLevel(currentUser.user_info.level);


        scrollRL.setVisibility(INVISIBLE);
        ViewGroup.LayoutParams layoutParam = parentView.getLayoutParams();
        int gravity = 0;
        // Only the audio layout has the top strip, so its height is added only there.
        if (layoutType == LAYOUT_TYPE_AUDIO) {
            gravity = getResources().getDimensionPixelSize(R.dimen.roomgift_top_h);
        }
        // Panel height is the sum of the optional top strip, one grid row per span, the bottom
        // bar, the description bar and two 1 px dividers. For example, with 135 px cells, a 150 px
        // bottom bar and a 40 px description bar: 135 + 150 + 1 + 40 + 1 = 327 px. The category
        // row and 30 dp are added after this.
        layoutParam.height = gravity
                + mGiftWidth * spanCount
                + getResources().getDimensionPixelSize(R.dimen.roomgift_bottom_h)
                + 1
                + getResources().getDimensionPixelSize(R.dimen.roomgift_des_h)
                + 1;
        if (mConfigCache == null) {
            mConfigCache = ConfigCache.getCache(App.getInstance());
        }
        needBag = mConfigCache.needGiftBag();
        // When categories are hidden the tab list is collapsed to zero height rather than removed,
        // so initView can still give it an adapter.
        if (mConfigCache.needGiftCate()) {
            layoutParam.height += getResources().getDimensionPixelSize(R.dimen.roomgift_cate_h) + 1;
        } else {
            //不显示礼物分类时,分类列表高度设为0
            ViewGroup.LayoutParams vlp = rv_cate.getLayoutParams();
            vlp.height = 0;
            rv_cate.setLayoutParams(vlp);
        }
        // Adds 30 dp of space. At density 3.0 that is 90 px.
        layoutParam.height = (int) (layoutParam.height + ScreenUtil.getDisplayMetrics(getContext()).density * 30);
        parentView.setLayoutParams(layoutParam);

        tv_sendgift.setOnClickListener(this);
        giftplusRL.setOnClickListener(this);

        plus_1.setOnClickListener(this);
        plus_10.setOnClickListener(this);
        plus_30.setOnClickListener(this);
        plus_50.setOnClickListener(this);
        plus_100.setOnClickListener(this);

        chargeLL.setOnClickListener(this);
        countLL.setOnClickListener(this);
        scrollRL.setOnClickListener(this);
        tv_count_3344.setOnClickListener(this);
        tv_count_1314.setOnClickListener(this);
        tv_count_999.setOnClickListener(this);
        tv_count_888.setOnClickListener(this);
        tv_count_520.setOnClickListener(this);
        tv_count_100.setOnClickListener(this);
        tv_count_99.setOnClickListener(this);
        tv_count_20.setOnClickListener(this);
        tv_count_14.setOnClickListener(this);
        tv_count_13.setOnClickListener(this);
        tv_count_10.setOnClickListener(this);
        tv_count_5.setOnClickListener(this);
        tv_count_1.setOnClickListener(this);

        layoutLL.setOnClickListener(this);
        tv_go_to_buy_guard.setOnClickListener(this);
        // Receiver views exist only in layouts that contain them, so each one is null-checked
        // before wiring.
        if (receiverLL != null) {
            receiverLL.setOnClickListener(this);
        }
        if (receiverselectRL != null) {
            receiverselectRL.setOnClickListener(this);
        }
        if (rece_sel_allLL != null) {
            rece_sel_allLL.setOnClickListener(this);
        }

        // Receivers are set up before the balance fill so the receiver list exists before any
        // setReceivers call.
        initReceivers();
        refreshBalance();
    }

    /**
     * Rebuilds mAllShowGifts from the selected category and records that category's page range.
     * The gifts are padded to whole pages. For example, 13 gifts leave 13 % 8 = 5, so 3 nulls are
     * added for 16 cells, two pages, start 0 and end 1. Unselected categories keep their old
     * ranges.
     */
    private void initAllShowingGifts() {
        lastGiftPage = -1;
        mAllShowGifts.clear();
        int endindex = 0;
        for (GiftCateItem cate : mAllGiftCates) {
            if (!cate.selected) {
                continue;
            }
            ArrayList<Gift> items = new ArrayList<>();
            for (Gift gift : mAllGifts) {
                // Every gift loses its selected flag here, so any selection is dropped whenever
                // the list is rebuilt.
                gift.selected = false;
                if (gift.giftcateid.equals(cate.giftcateid)) {
                    if (gift.canShowInList()) {
                        items.add(gift);
                    }
                }
            }
            // The backpack category always gets one extra blank page, so an empty backpack still
            // shows eight empty cells.
            if (BAGCATE.equals(cate.giftcateid)) {
                for (int j = 0; j < pageSize; j++) {
                    items.add(null);
                }
            }
            // When the size is already a multiple of pageSize, m is 0 and the guard adds no
            // padding.
            int m = items.size() % pageSize;
            for (int i = 0; i < pageSize - m; i++) {
                if (m > 0) {
                    items.add(null);
                }
            }
            int size = items.size();
            for (int i = 0; i < size; i++) {
                mAllShowGifts.add(items.get(i));
            }
            // The backpack keeps the same list object as mBagList. Other categories' temporary
            // lists are emptied only after their cells have been copied.
            if (BAGCATE.equals(cate.giftcateid)) {
                mBagList = items;
            } else {
                items.clear();
            }
            // This local shadows the field and holds the page count; this.pageSize is still the
            // cells per page.
            int pageSize = size / this.pageSize;
            // Page ranges run on from each other across the selected categories, starting at page
            // 0.
            cate.startindex = endindex;
            cate.endindex = cate.startindex + pageSize - 1;
            endindex = cate.endindex + 1;
        }
        mGiftAdapter.notifyDataSetChanged();
        rv_gifts.scrollToPosition(0);
        notifyCateIndex(0);
    }

    /**
     * Creates mReceiverUsers and its adapter only when the layout has rv_receivers. Otherwise
     * mReceiverUsers stays null and setReceivers ignores every call.
     */
    private void initReceivers() {
        if (rv_receivers != null) {
            if (mReceiverUsers == null) {
                mReceiverUsers = new ArrayList<>();
            }
            if (mReceAdapter == null) {
                mReceAdapter = new ReceiverAdapter(getContext(), mReceiverUsers);
            }
            rv_receivers.setLayoutManager(new AutoMeasureLinearLayoutManager(getContext()));
            rv_receivers.setAdapter(mReceAdapter);
        }
    }

    /**
     * Called with an absolute page index, for example from the pager callback. It picks which
     * balance row to show, rebuilds one dot per page of the selected category, and highlights pos
     * minus startindex. For example, a range of 3..5 with pos 4 lights dot 1. It returns early
     * when no category is selected.
     */
    private void notifyCateIndex(int pos) {
        GiftCateItem findCate = null;
        for (GiftCateItem cate : mAllGiftCates) {
            if (cate.selected) {
                findCate = cate;
                break;
            }
        }
        if (findCate == null) {
            return;
        }
        try {
            // The first cell of the category's first page decides the row: balance2 shows
            // hongbaoLL, balance3 shows wannenghuiLL, and anything else shows balanceLL. A null
            // first cell leaves the rows as they were. Any exception, such as an empty list, is
            // swallowed, so the dots are still rebuilt.
            Gift gift = mAllShowGifts.get(findCate.startindex * pageSize);
            if (gift != null) {
                if (gift.isBalance2Gift()) {
                    isWanNengHuiCate = false;
                    hongbaoLL.setVisibility(VISIBLE);
                    balanceLL.setVisibility(GONE);
                    wannenghuiLL.setVisibility(GONE);
                } else if (gift.isBalance3Gift()) {
                    isWanNengHuiCate = true;
                    wannenghuiLL.setVisibility(VISIBLE);
                    hongbaoLL.setVisibility(GONE);
                    balanceLL.setVisibility(GONE);
                } else {
                    isWanNengHuiCate = false;
                    balanceLL.setVisibility(VISIBLE);
                    hongbaoLL.setVisibility(GONE);
                    wannenghuiLL.setVisibility(GONE);
                }
            }
        } catch (Exception e) {

        }

        // The dots are replaced below, so the old highlight index must not be reused.
        lastGiftPage = -1;
        giftinde.removeAllViews();
        int size = findCate.endindex - findCate.startindex + 1;
        mGiftPageIndes = new View[size];
        // Dots are 8 dp squares with 5 px margins on each side.
        int dp8 = ScreenUtil.dip2px(8, getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp8, dp8);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        for (int i = 0; i < size; i++) {
            View line = new View(getContext());
            line.setBackgroundResource(R.drawable.shape_indicator_no_roomgift);
            giftinde.addView(line, lp);
            mGiftPageIndes[i] = line;
        }
        setGiftPage(pos - findCate.startindex);
    }

    /**
     * Marks the category whose page range contains page cur. If several match the last one wins,
     * and if none match the first category is chosen. It then scrolls the tab row to that category
     * when tabs are shown.
     */
    private void notifyGiftCate(int cur) {
        int selectCateNo = 0;
        for (int i = 0; i < mAllGiftCates.size(); i++) {
            GiftCateItem cate = mAllGiftCates.get(i);
            if (cate.selected) {
                cate.selected = false;
            }
            if (cate.startindex <= cur && cate.endindex >= cur) {
                selectCateNo = i;
            }
        }
        mAllGiftCates.get(selectCateNo).selected = true;
        if (mGiftCateAdapter != null) {
            mGiftCateAdapter.notifyDataSetChanged();
        }
        int giftNo = selectCateNo <= 0 ? 0 : selectCateNo;
        if (mConfigCache == null) {
            mConfigCache = ConfigCache.getCache(App.getInstance());
        }
        if (mConfigCache.needGiftCate()) {
            rv_cate.scrollToPositionWithOffset(giftNo, 0);
        }
    }

    /**
     * Scrolls the grid to the first cell of the selected category and gives PagingScrollHelper
     * that category's start page as both current and start index. Later page callbacks then use
     * the same absolute numbering as startindex, which notifyCateIndex relies on.
     */
    private void notifyGiftPages() {
        GiftCateItem findCate = null;
        for (GiftCateItem cate : mAllGiftCates) {
            if (cate.selected) {
                findCate = cate;
                break;
            }
        }
        if (findCate == null) {
            return;
        }

        rv_gifts.scrollToPositionWithOffset(findCate.startindex * pageSize, 0);
        mGiftPagingHelper.setCurrentIndex(findCate.startindex);
        mGiftPagingHelper.setStartIndex(findCate.startindex);
        notifyCateIndex(findCate.startindex);
    }

    /**
     * Reads index 0 of the RoomGiftRL styleable as the layout type (1 normal, 2 audio), defaulting
     * to normal, and recycles the TypedArray.
     */
    private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoomGiftRL, defStyleAttr, 0);
        layoutType = a.getInteger(0, LAYOUT_TYPE_NORMAL);
        a.recycle();
    }

    //刷新背包列表
    private void refreshBagList() {
        if (!needBag) {
            return;
        }
        // Posts to the backpack list endpoint with no parameters. On a body whose api_code is
        // "200", it pads and reorders the items into mBagList and posts bagData, which EventBus
        // delivers to onBagChange on the main thread. Network failures are ignored and parsing
        // exceptions are swallowed.
        HttpClient.getInstance(App.getInstance()).post(ApiUrls.apiHost + "v4/zhibo/backpack_list", null, new HttpListener() {
            @Override
            public void onHttpSuccess(CallMessage callMessage, String s) {
                try {
                    BagListResponse bagListResponse = new Gson().fromJson(s, BagListResponse.class);
                    if (bagListResponse.getApi_code().equals("200")) {
                        ArrayList<BagGiftData> list = bagListResponse.data;
                        if (mBagList == null) {
                            mBagList = new ArrayList<>();
                        }
                        mBagList.clear();
                        int size = 0;
                        if (list != null) {
                            size = list.size();
                        }
                        // Pads with nulls up to bagSize. For example, 5 items become 5 items plus
                        // 19 nulls; longer lists keep their length.
                        while (size < bagSize) {
                            list.add(null);
                            size++;
                        }

                        // With spanCount 1 the first branch always applies, so the order is kept.
                        // With spanCount 2 (four cells per row), cells 0..7 of a page take items
                        // 0,4,1,5,2,6,3,7. A column-first two-row grid then shows items 0-3 on the
                        // top row and 4-7 on the bottom row.
                        for (int i = 0; i < list.size(); i++) {
                            if (spanCount == 1 || i % pageSize == 0) {
                                BagGiftData giftData = list.get(i);
                                if (giftData != null) {
                                    Gift item = giftData.item;
                                    // Each backpack gift gets its stock from item_num and BAGCATE
                                    // as its category, which turns on stock checks when it is
                                    // selected or sent.
                                    item.itemnum = Long.valueOf(giftData.item_num);
                                    item.giftcateid = BAGCATE;
                                    mBagList.add(item);
                                } else {
                                    mBagList.add(null);
                                }
                            } else if (i % pageSize == 1) {
                                BagGiftData giftData = list.get(pageSize / spanCount + i - 1);
                                if (giftData != null) {
                                    Gift item = giftData.item;
                                    item.itemnum = Long.valueOf(giftData.item_num);
                                    item.giftcateid = BAGCATE;
                                    mBagList.add(item);
                                } else {
                                    mBagList.add(null);
                                }
                            } else if (i % pageSize == 2) {
                                BagGiftData giftData = list.get(i - 1);
                                if (giftData != null) {
                                    Gift item = giftData.item;
                                    item.itemnum = Long.valueOf(giftData.item_num);
                                    item.giftcateid = BAGCATE;
                                    mBagList.add(item);
                                } else {
                                    mBagList.add(null);
                                }
                            } else if (i % pageSize == 3) {
                                BagGiftData giftData = list.get(pageSize / spanCount + i - 2);
                                if (giftData != null) {
                                    Gift item = giftData.item;
                                    item.itemnum = Long.valueOf(giftData.item_num);
                                    item.giftcateid = BAGCATE;
                                    mBagList.add(item);
                                } else {
                                    mBagList.add(null);
                                }
                            } else if (i % pageSize == 4) {
                                BagGiftData giftData = list.get(i - 2);
                                if (giftData != null) {
                                    Gift item = giftData.item;
                                    item.itemnum = Long.valueOf(giftData.item_num);
                                    item.giftcateid = BAGCATE;
                                    mBagList.add(item);
                                } else {
                                    mBagList.add(null);
                                }
                            } else if (i % pageSize == 5) {
                                BagGiftData giftData = list.get(pageSize / spanCount + i - 3);
                                if (giftData != null) {
                                    Gift item = giftData.item;
                                    item.itemnum = Long.valueOf(giftData.item_num);
                                    item.giftcateid = BAGCATE;
                                    mBagList.add(item);
                                } else {
                                    mBagList.add(null);
                                }
                            } else if (i % pageSize == 6) {
                                BagGiftData giftData = list.get(i - 3);
                                if (giftData != null) {
                                    Gift item = giftData.item;
                                    item.itemnum = Long.valueOf(giftData.item_num);
                                    item.giftcateid = BAGCATE;
                                    mBagList.add(item);
                                } else {
                                    mBagList.add(null);
                                }
                            } else if (i % pageSize == 7) {
                                BagGiftData giftData = list.get(pageSize / spanCount + i - 4);
                                if (giftData != null) {
                                    Gift item = giftData.item;
                                    item.itemnum = Long.valueOf(giftData.item_num);
                                    item.giftcateid = BAGCATE;
                                    mBagList.add(item);
                                } else {
                                    mBagList.add(null);
                                }
                            } else if (i % pageSize == 8) {
                                BagGiftData giftData = list.get(i - 4);
                                if (giftData != null) {
                                    Gift item = giftData.item;
                                    item.itemnum = Long.valueOf(giftData.item_num);
                                    item.giftcateid = BAGCATE;
                                    mBagList.add(item);
                                } else {
                                    mBagList.add(null);
                                }
                            } else if (i % pageSize == 9) {
                                BagGiftData giftData = list.get(pageSize / spanCount + i - 5);
                                if (giftData != null) {
                                    Gift item = giftData.item;
                                    item.itemnum = Long.valueOf(giftData.item_num);
                                    item.giftcateid = BAGCATE;
                                    mBagList.add(item);
                                } else {
                                    mBagList.add(null);
                                }
                            }
                        }
                        // Only after the list is rebuilt is the change announced, so onBagChange
                        // sees the refilled mBagList.
                        isBagAdd = true;
                        EventBus.getDefault().post(bagData);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onException(CallMessage callMessage, Throwable throwable) {

            }
        });
    }


    /**
     * Stores and shows the count and closes the count chooser. For a backpack gift, sending stays
     * enabled only while stock covers the count. For example, itemnum 3 with count 5 disables it,
     * and count 3 enables it.
     */
    private void selectCount(int count) {
        selectedCount = count;
        tv_selectedcount.setText(String.valueOf(count));
        scrollRL.setVisibility(INVISIBLE);
        if (selectedGift != null && BAGCATE.equals(selectedGift.giftcateid)) {
            if (selectedGift.itemnum < selectedCount) {
                tv_sendgift.setEnabled(false);
            } else {
                tv_sendgift.setEnabled(true);
            }
        }
    }

    private void selectedAll() {
        if (!ListUtil.isEmpty(mReceiverUsers)) {
            // Flipping is skipped for an empty receiver list, but the adapter and label are still
            // refreshed.
            isSelectedALL = !isSelectedALL;
            if (isSelectedALL) {
                iv_rece_sel_all.setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.gift_rece_sel_on));
            } else {
                iv_rece_sel_all.setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.gift_rece_sel_no));
            }
            for (GiftReceUser receUser : mReceiverUsers) {
                receUser.isSelected = isSelectedALL;
            }
        }
        if (mReceAdapter != null) {
            mReceAdapter.notifyDataSetChanged();
        }
        checkShowToUser();
    }

    /**
     * Selects the tab at position and applies the guard-category visibility rule. It scrolls the
     * tab row, rebuilds the shown gifts for the new category, and moves the grid and dots to its
     * first page.
     */
    private void setGiftCateSelected(int position) {
        for (GiftCateItem cate : mAllGiftCates) {
            if (cate.selected) {
                cate.selected = false;
            }
        }
        mAllGiftCates.get(position).selected = true;
        if (mAllGiftCates.get(position).giftcateid.equals("115")) {
            //守护礼物分类,非守护时显示购买守护入口
            if (isGuard) {
                rv_gifts.setVisibility(View.VISIBLE);
                guardLL.setVisibility(View.GONE);
            } else {
                rv_gifts.setVisibility(View.INVISIBLE);
                guardLL.setVisibility(View.VISIBLE);
            }
        } else {
            rv_gifts.setVisibility(View.VISIBLE);
            guardLL.setVisibility(View.GONE);
        }
        if (mGiftCateAdapter != null) {
            mGiftCateAdapter.notifyDataSetChanged();
        }
        // Keeps up to two tabs before the chosen one in view. Position 5 scrolls to tab 3, and
        // positions 0 to 2 scroll to tab 0.
        int giftNo = position - 2;
        giftNo = giftNo <= 0 ? 0 : giftNo;


        if (mConfigCache == null) {
            mConfigCache = ConfigCache.getCache(App.getInstance());
        }
        if (mConfigCache.needGiftCate()) {
            rv_cate.scrollToPositionWithOffset(giftNo, 0);

        }
        mAllShowGifts.clear();
        initAllShowingGifts();
        // Must follow initAllShowingGifts, since it reads the page range that call just recorded.
        notifyGiftPages();
    }

    /**
     * Clears the previous dot if it is still in range and lights dot pos if it is in range.
     * Out-of-range positions are only remembered.
     */
    private void setGiftPage(int pos) {
        View[] indeViews = mGiftPageIndes;
        int indeLen = indeViews.length;
        if (lastGiftPage != -1 && lastGiftPage < indeLen) {
            indeViews[lastGiftPage].setBackgroundResource(R.drawable.shape_indicator_no_roomgift);
        }
        if (indeLen != 0 && pos < indeLen && pos >= 0) {
            indeViews[pos].setBackgroundResource(R.drawable.shape_indicator_on);
        }
        lastGiftPage = pos;
    }

    /**
     * Selects a tapped gift. It clears other selections, ends any running combo, sets the count
     * and send-button state, updates the description and redraws the grid. A backpack gift with no
     * stock left is ignored completely.
     */
    private void setGiftSelected(Gift meiGift, int position) {
        if (BAGCATE.equals(meiGift.giftcateid)) {
            if (meiGift.itemnum <= 0) {
                return;
            }
        }
        for (Gift gift : mAllShowGifts) {
            if (gift != null) {
                gift.selected = false;
            }
        }

        // A running combo ends as soon as any gift is tapped, so the next send starts a fresh
        // total.
        stopTimeTask();

        if (meiGift.selected) {
            meiGift.selected = false;
            tv_sendgift.setEnabled(false);
        } else {
            giftplusRL.setVisibility(INVISIBLE);
            plus_new_RL.setVisibility(INVISIBLE);
            tv_sendgift.setVisibility(VISIBLE);
            try {
                if (mAllGiftCates.size() > lastSelectedPosition) {
                    mAllShowGifts.get(lastSelectedPosition).selected = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            meiGift.selected = true;

            // The count returns to 1 only when the gift id differs, so reselecting the same gift
            // keeps the chosen count.
            if (selectedGift == null) {
                selectCount(1);
            } else {
                if (!selectedGift.id.equals(meiGift.id)) {
                    selectCount(1);
                }
            }

            selectedGift = meiGift;
            tv_sendgift.setEnabled(true);
            // A backpack gift whose stock is below the kept count starts with sending disabled.
            if (BAGCATE.equals(selectedGift.giftcateid)) {
                if (selectedGift.itemnum < selectedCount) {
                    tv_sendgift.setEnabled(false);
                }
            }
        }
        tv_giftdes.setText("收礼物的人可得星光值：" + meiGift.price);
        mGiftAdapter.notifyDataSetChanged();
        lastSelectedPosition = position;
        rv_gifts.requestFocus();
    }

    /**
     * Changes only the label; mToId and mToNick stay as they were.
     */
    private void setTempToInfo(String nick) {
        if (tv_receivername != null) {
            tv_receivername.setText(nick);
        }
    }

    /**
     * The picker opens only when there is at least one receiver.
     */
    private void showReceivers() {
        if (!ListUtil.isEmpty(mReceiverUsers)) {
            receiverselectRL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts TimeData with tag 0, starts a 100 ms ticking executor if none is running, and stamps
     * the start time. Calling it during a countdown keeps the executor and only moves startTime
     * forward, which extends the window.
     */
    private void startTimeTask() {
        timeData.tag = 0;
        EventBus.getDefault().post(timeData);
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadScheduledExecutor();
            mExecutorService.scheduleAtFixedRate(new TimeTask(), 100, 100, TimeUnit.MILLISECONDS);
        }
        startTime = AppUtil.currentTimeMillis();
    }

    /**
     * Shuts down and drops the executor so the next startTimeTask makes a fresh one, then posts
     * tag 1. onTimeChange turns that into hiding the combo buttons and showing the send button.
     * TimeTask also calls this from the executor thread when time runs out.
     */
    private void stopTimeTask() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
            mExecutorService = null;
        }
        timeData.tag = 1;
        EventBus.getDefault().post(timeData);
    }

    /**
     * Runs once, on the first bind of the eighth cell. It moves the panel down by its own layout
     * height so it sits hidden below, then makes it visible. After that, showing and hiding is
     * left to animateGiftY and transGiftY.
     */
    private void whenGiftInited() {
        if (!isGiftInit) {
            isGiftInit = true;
            transGiftY(parentView.getLayoutParams().height);
            parentView.setVisibility(VISIBLE);
        }
    }

    /**
     * A target of 0 means fully shown and triggers a backpack reload. A target of at least the
     * measured height means hidden and clears the recipient through setToInfo(null, null). Values
     * in between do neither.
     */
    public void animateGiftY(float tran, long duration) {
        parentView.animate().translationY(tran).setDuration(duration);
        if (tran == 0) {
            refreshBagList();
        }
        if (tran >= getViewHeight()) {
            setToInfo(null, null);
        }
    }

    public String getToId() {
        return mToId;
    }

    /**
     * Measured height, which is 0 before the first layout pass; animateGiftY compares against it.
     */
    public int getViewHeight() {
        return parentView.getHeight();
    }

    /**
     * Registers with EventBus once, starts a balance query, and prepares the category tabs and the
     * paged gift grid with its page listener. It ends by building the first shown list. It must
     * run before any gift is tapped or any subscribed event arrives, because those paths use the
     * adapters and lists created here.
     */
    public void initView(BaseActivity activity) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity = activity;
        userQueryHelper = new UserQueryHelper(activity.getApplication());
        userQueryHelper.querySelfBalance();
        //初始化礼物分类

        if (mAllGiftCates == null || mAllGiftCates.size() == 0) {
            // Cached categories are loaded only when none are held, so a second initView keeps the
            // existing list.
            mAllGiftCates = GiftCache.getCateCache(App.getInstance());
        }

        // The backpack category is appended only when the last entry is not already one, so
        // repeated calls do not add it twice. With an empty cache it becomes the only category.
        if (needBag && (mAllGiftCates.isEmpty() || !BAGCATE.equals(mAllGiftCates.get(mAllGiftCates.size() - 1).giftcateid))) {
            GiftCateItem bagCate = new GiftCateItem();
            bagCate.catename = getResources().getString(R.string.Gift_txt_8);
            bagCate.giftcateid = BAGCATE;
            mAllGiftCates.add(bagCate);
        }
        // There must be at least one category at this point; the first becomes the initially
        // selected tab.
        mAllGiftCates.get(0).selected = true;

        mGiftCateAdapter = new CateAdapter(getContext(), mAllGiftCates);
        rv_cate.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

        rv_cate.setAdapter(mGiftCateAdapter);

        mAllShowGifts = new ArrayList<>();
        mAllGifts = GiftCache.getGiftCache(App.getInstance());
        // Sending starts disabled unless a cached gift is already flagged selected.
        if (getSelectedGift() == null) {
            tv_sendgift.setEnabled(false);
        }
        giftplusRL.setVisibility(INVISIBLE);
        plus_new_RL.setVisibility(INVISIBLE);
        tv_sendgift.setVisibility(VISIBLE);
        mGiftAdapter = new GiftAdapter(getContext(), mAllShowGifts);
        rv_gifts.setLayoutManager(new GridLayoutManager(getContext(), spanCount, RecyclerView.HORIZONTAL, false));

        rv_gifts.setAdapter(mGiftAdapter);

        rv_gifts.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // pos is 1-based, so every second cell (layout positions 1, 3, 5 and so on) is
                // pulled up by 2 dp.
                int pos = parent.getChildLayoutPosition(view) + 1;
                if (pos % 2 == 0) {
                    outRect.top = -ScreenUtil.dip2px(2, getContext());
                }

            }
        });

        // Grid height is one cell edge per row.
        rv_gifts.getLayoutParams().height = mGiftWidth * spanCount;
        mGiftPagingHelper = new PagingScrollHelper();
        mGiftPagingHelper.setUpRecyclerView(rv_gifts);

        // Each settled page reports its absolute index, which notifyCateIndex turns into a dot
        // within the selected category.
        mGiftPagingHelper.setOnPageChangeListener(new PagingScrollHelper.OnPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                notifyCateIndex(index);
            }
        });
        initAllShowingGifts();

    }

    /**
     * Called after refreshBagList. If a backpack gift was selected, it drops the cached listeners
     * of the last bagSize cells, clears the selection, disables sending and ends the combo. In
     * every case it asks the adapter to rebind those trailing cells, which are treated as the
     * backpack cells.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBagChange(BagData data) {
        if (selectedGift != null
                && BAGCATE.equals(selectedGift.giftcateid)) {
            for (int i = mAllShowGifts.size() - 1; i >= mAllShowGifts.size() - bagSize; i--) {
                mUserInfoListeners.remove(i);
            }
            lastSelectedPosition = 0;
            tv_sendgift.setEnabled(false);
            selectedGift = null;
            stopTimeTask();
        }
        mGiftAdapter.notifyItemRangeChanged(mAllShowGifts.size() - bagSize, bagSize);
    }


    /**
     * Balance data reaches the dialog only after chargeLL has created it once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceResult(BalanceListData data) {
        if (liveBalanceDialog != null) {
            liveBalanceDialog.setBalanceData(data);
        }
    }

    /**
     * Routes every button in the panel. The plus branch is the combo send, the +N buttons feed it
     * a one-off count, tv_sendgift is the normal send, and the count presets reset the combo.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Combo send: repeats the selected gift using tempPlusCount if set, otherwise
            // selectedCount. It sends to every ticked receiver, or to mToId when none is ticked,
            // and adds the count to the running total.
            case R.id.giftplusRL:
            case R.id.plus_1:
                if (listener != null) {
                    Gift gift = getSelectedGift();
                    if (gift != null) {
                        boolean isSend = false;
                        // These values are captured before the loop, so every receiver in one tap
                        // gets the same count and the same total. For example, a total of 5 and a
                        // count of 10 with three receivers gives each onSendGift call count 10 and
                        // total 15.
                        int plusCount = tempPlusCount;
                        int attach = currentAttach;
                        if (!ListUtil.isEmpty(mReceiverUsers)) {
                            for (GiftReceUser receUser : mReceiverUsers) {
                                if (receUser.isSelected) {
                                    if (gift.isRmbGift()) {
                                        listener.onBuyGift(receUser.userid, receUser.nickname,
                                                gift.id, gift.getPrice());
                                    } else {
                                        int count = 0;
                                        if (plusCount != 0) {
                                            count = plusCount;
                                        } else {
                                            count = selectedCount;
                                        }
                                        tempPlusCount = 0;
                                        // Too little backpack stock stops the loop and sets
                                        // isSend, so the gift is not sent to the default recipient
                                        // instead.
                                        if (BAGCATE.equals(gift.giftcateid) && gift.itemnum < count) {
                                            isSend = true;
                                            break;
                                        }
                                        currentAttach = attach + count;
                                        listener.onSendGift(receUser.userid, receUser.nickname,
                                                gift.id, count, currentAttach, gift.name, gift.icon);
                                        startTimeTask();
                                        if (BAGCATE.equals(gift.giftcateid)) {
                                            long itemnum = gift.itemnum;
                                            // Stock drops by the count for each receiver. When the
                                            // remainder is below the count, sending is disabled
                                            // and the combo ends. For example, stock 25 with count
                                            // 10 leaves 15 and stays enabled; the next tap leaves
                                            // 5 and disables it.
                                            gift.itemnum = itemnum - count;
                                            if (gift.itemnum < count) {
                                                tv_sendgift.setEnabled(false);
                                                stopTimeTask();
                                            }
                                            mGiftAdapter.notifyItemRangeChanged(mAllShowGifts.size() - bagSize, bagSize);
                                        }
                                    }
                                    isSend = true;
                                }
                            }
                        }
                        // With no ticked receiver, or no receiver list, the gift goes to mToId,
                        // and the running total grows by count directly.
                        if (!isSend) {
                            if (gift.isRmbGift()) {
                                listener.onBuyGift(mToId, mToNick, gift.id, gift.getPrice());
                            } else {
                                int count = 0;
                                if (tempPlusCount != 0) {
                                    count = tempPlusCount;
                                } else {
                                    count = selectedCount;
                                }
                                tempPlusCount = 0;
                                if (BAGCATE.equals(gift.giftcateid) && gift.itemnum < count) {
                                    // This break leaves the switch, so nothing is sent when the
                                    // stock is too low.
                                    break;
                                }
                                currentAttach = currentAttach + count;
                                listener.onSendGift(mToId, mToNick, gift.id, count, currentAttach, gift.name, gift.icon);
                                startTimeTask();
                                if (BAGCATE.equals(gift.giftcateid)) {
                                    long itemnum = gift.itemnum;
                                    gift.itemnum = itemnum - count;
                                    if (gift.itemnum < count) {
                                        tv_sendgift.setEnabled(false);
                                        stopTimeTask();
                                    }
                                    mGiftAdapter.notifyItemRangeChanged(mAllShowGifts.size() - bagSize, bagSize);
                                }
                            }

                        }
                    }
                }
                break;
            // Each +N button sets a one-off count and reuses the plus_1 path. For example, plus_30
            // with a running total of 1 sends 30 and raises the total to 31.
            case R.id.plus_10:
                tempPlusCount = 10;
                plus_1.callOnClick();
                break;
            case R.id.plus_30:
                tempPlusCount = 30;
                plus_1.callOnClick();
                break;
            case R.id.plus_50:
                tempPlusCount = 50;
                plus_1.callOnClick();
                break;
            case R.id.plus_100:
                tempPlusCount = 100;
                plus_1.callOnClick();
                break;

            case R.id.tv_sendgift:
                if (listener != null) {
                    // While a countdown runs, the send button acts as another combo tap instead of
                    // a fresh send.
                    if (mExecutorService != null) {
                        giftplusRL.callOnClick();
                    } else {
                        Gift gift = getSelectedGift();
                        if (gift != null) {
                            // A TuYa gift is handed to the listener along with the receiver list.
                            // The return skips the count reset below.
                            if (gift.isTuYaGift()) {
                                //涂鸦礼物
                                listener.onShowTuYa(gift, mToId, mToNick, mReceiverUsers);
                                return;
                            } else {
                                boolean isSend = false;
                                if (!ListUtil.isEmpty(mReceiverUsers)) {
                                    for (GiftReceUser receUser : mReceiverUsers) {
                                        if (receUser.isSelected) {
                                            if (gift.isRmbGift()) {
                                                listener.onBuyGift(receUser.userid, receUser.nickname,
                                                        gift.id, gift.getPrice());
                                            } else {
                                                if (BAGCATE.equals(gift.giftcateid) && gift.itemnum < selectedCount) {
                                                    isSend = true;
                                                    break;
                                                }
                                                // A normal send starts a new combo, so the running
                                                // total equals the count sent. chgCount and count
                                                // are therefore equal here.
                                                currentAttach = selectedCount;
                                                listener.onSendGift(receUser.userid, receUser.nickname,
                                                        gift.id, selectedCount, selectedCount, gift.name, gift.icon);
                                                startTimeTask();
                                                //  背包礼物减少
                                                if (BAGCATE.equals(gift.giftcateid)) {
                                                    long itemnum = gift.itemnum;
                                                    gift.itemnum = itemnum - selectedCount;
                                                    if (gift.itemnum < selectedCount) {
                                                        tv_sendgift.setEnabled(false);
                                                        stopTimeTask();
                                                    }
                                                    mGiftAdapter.notifyItemRangeChanged(mAllShowGifts.size() - bagSize, bagSize);
                                                }
                                            }
                                            isSend = true;
                                        }
                                    }
                                }
                                if (!isSend) {
                                    if (gift.isRmbGift()) {
                                        listener.onBuyGift(mToId, mToNick, gift.id, gift.getPrice());
                                    } else {
                                        currentAttach = selectedCount;
                                        listener.onSendGift(mToId, mToNick, gift.id, selectedCount, selectedCount, gift.name, gift.icon);
                                        startTimeTask();
                                        //  背包礼物减少
                                        if (BAGCATE.equals(gift.giftcateid)) {
                                            long itemnum = gift.itemnum;
                                            gift.itemnum = itemnum - selectedCount;
                                            if (gift.itemnum < selectedCount) {
                                                tv_sendgift.setEnabled(false);
                                                stopTimeTask();
                                            }
                                            mGiftAdapter.notifyItemRangeChanged(mAllShowGifts.size() - bagSize, bagSize);
                                        }
                                    }
                                }
                            }
                        }
                        // The count returns to 1 after every non-combo press, even when no gift
                        // was selected.
                        selectCount(1);
                    }
                }
                break;
            case R.id.chargeLL:
                // One dialog is created lazily and reused, which lets onBalanceResult and
                // onUserInfoChange keep updating it.
                if (liveBalanceDialog == null) {
                    liveBalanceDialog = new LiveBalanceDialog(getContext());
                }
                liveBalanceDialog.show();
                break;
            case R.id.countLL:
                scrollRL.setVisibility(VISIBLE);
                break;
            case R.id.receiverLL:
                showReceivers();
                break;
            case R.id.receiverselectRL:
                receiverselectRL.setVisibility(View.INVISIBLE);
                break;
            case R.id.rece_sel_allLL:
                selectedAll();
                break;
            case R.id.scrollRL:
                scrollRL.setVisibility(INVISIBLE);
                break;
            // Each preset ends any running combo first, so the next send starts a new total at the
            // chosen count.
            case R.id.tv_count_3344:
                stopTimeTask();
                selectCount(3344);
                break;
            case R.id.tv_count_1314:
                stopTimeTask();
                selectCount(1314);
                break;
            case R.id.tv_count_999:
                stopTimeTask();
                selectCount(999);
                break;
            case R.id.tv_count_888:
                stopTimeTask();
                selectCount(888);
                break;
            case R.id.tv_count_520:
                stopTimeTask();
                selectCount(520);
                break;
            case R.id.tv_count_100:
                stopTimeTask();
                selectCount(100);
                break;
            case R.id.tv_count_99:
                stopTimeTask();
                selectCount(99);
                break;
            case R.id.tv_count_20:
                stopTimeTask();
                selectCount(20);
                break;
            case R.id.tv_count_14:
                stopTimeTask();
                selectCount(14);
                break;
            case R.id.tv_count_13:
                stopTimeTask();
                selectCount(13);
                break;
            case R.id.tv_count_10:
                stopTimeTask();
                selectCount(10);
                break;
            case R.id.tv_count_5:
                stopTimeTask();
                selectCount(5);
                break;
            case R.id.tv_count_1:
                stopTimeTask();
                selectCount(1);
                break;
            case R.id.tv_go_to_buy_guard:
                // listener is used here without a check, so setListener must have been called
                // before this button can be pressed.
                listener.onBuyGuard();
        }
    }

    /**
     * Tag 2 shows the remaining tenths of a second on both combo labels. Tag 1 restores the plain
     * send button. Other tags, such as the 0 posted at start, are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeChange(TimeData data) {
        if (data.tag == 2) {
            tv_giftplus.setText(data.time);
            tv_giftplus_z.setText(data.time);
        } else if (data.tag == 1) {
            giftplusRL.setVisibility(INVISIBLE);
            plus_new_RL.setVisibility(INVISIBLE);
            tv_sendgift.setVisibility(VISIBLE);
        }
    }

    /**
     * Ignores updates for anyone but the cached user. Otherwise it refreshes balance, level,
     * next-level text and progress; progress is percent times 100 truncated, so 0.456 gives 45.
     * The open balance dialog is refreshed too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(User user) {
        User user1 = UserCache.getInstance().getCache();
        if (user == null || user1 == null) {
            return;
        }
        if (user1.user_info.userid.equals(user.user_info.userid)) {
            if (tv_money != null) {
                tv_money.setText(user.user_info.balance);
            }
            if (iv_level != null) {
                if (user.user_info.level != null) {
                    iv_level.setLevel(user.user_info.level);
                }
            }
            if (tv_level_num != null) {
                if (user.next_level != null) {
                    tv_level_num.setText("距下级" + user.next_level.next_level);
                }
            }
            if (pb_level != null) {
                if (user.next_level != null) {
                    pb_level.setProgress((int) (user.next_level.percent * 100.0));
                }
            }
            if(liveBalanceDialog != null){
                liveBalanceDialog.showBalance(user);
            }
        }
    }

    /**
     * Points are shown only while the selected category is a balance3 one, matching the row made
     * visible in notifyCateIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWanNengHuiPoint(WanNengHuiPointData data) {
        if (isWanNengHuiCate) {
            tv_wannenghui.setText(data.amount);
        }
    }

    /**
     * Re-reads the cached user and fills the balance and level views. Like init, it needs
     * UserCache to hold a user with user_info.
     */
    public void refreshBalance() {
        currentUser = UserCache.getInstance().getCache();
        if (tv_money != null) {
            tv_money.setText(currentUser.user_info.balance);
        }
        if (iv_level != null) {
            if (currentUser.user_info.level != null) {
                iv_level.setLevel(currentUser.user_info.level);
            }
        }
        if (tv_level_num != null) {
            if (currentUser.next_level != null) {
                tv_level_num.setText("距下级" + currentUser.next_level.next_level);
            }
        }
        if (pb_level != null) {
            if (currentUser.next_level != null) {
                pb_level.setProgress((int) (currentUser.next_level.percent * 100.0));
            }
        }
    }

    /**
     * Stops the countdown executor, empties both listener maps, unregisters from EventBus and
     * cancels the pulse animators. Calling initView again registers the view again.
     */
    public void release() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }
        clearCateListener();
        clearGiftListener();
        EventBus.getDefault().unregister(this);
        if (mSelectedGiftAnimator != null) {
            mSelectedGiftAnimator.cancel();
        }
        if (mmSelectedGiftAnimatorX != null) {
            mmSelectedGiftAnimatorX.cancel();
        }
        if (mmSelectedGiftAnimatorY != null) {
            mmSelectedGiftAnimatorY.cancel();
        }
    }

    /**
     * Read only when a tab is selected, so the guard tab's content changes at the next category
     * selection, not at once.
     */
    public void setGuard(boolean b) {
        this.isGuard = b;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Builds the receiver list with the current user first, then each non-null mic user, and hands
     * it to setReceivers so existing ticks are kept.
     */
    public void setReceivers(String currentUserID, String currentUserNick, ArrayList<MicStatusInfo.User> meis) {
        ArrayList<GiftReceUser> list = new ArrayList<>();
        GiftReceUser meReceUser = new GiftReceUser();
        meReceUser.userid = currentUserID;
        meReceUser.nickname = currentUserNick;
        list.add(meReceUser);

        if (!ListUtil.isEmpty(meis)) {
            for (MicStatusInfo.User mei : meis) {
                if (mei != null) {
                    GiftReceUser user = new GiftReceUser();
                    user.userid = mei.userid;
                    user.nickname = mei.nickname;
                    list.add(user);
                }
            }
        }
        setReceivers(list);
    }

    /**
     * Sets the default recipient used when no receiver is ticked, and shows its nickname.
     */
    public void setToInfo(String userId, String nick) {
        mToId = userId;
        mToNick = nick;
        if (tv_receivername != null) {
            tv_receivername.setText(nick);
        }
    }

    /**
     * Replaces the receiver list but carries each old tick over to the new entry with the same
     * userid. For example, a ticked user who is still on the mic stays ticked, and newcomers start
     * unticked. It does nothing when the layout has no receiver list.
     */
    public void setReceivers(ArrayList<GiftReceUser> users) {
        if (mReceiverUsers == null) {
            return;
        }
        if (!ListUtil.isEmpty(mReceiverUsers)) {
            if (!ListUtil.isEmpty(users)) {
                for (GiftReceUser oldUser : mReceiverUsers) {
                    for (GiftReceUser newUser : users) {
                        if (oldUser.userid.equals(newUser.userid)) {
                            newUser.isSelected = oldUser.isSelected;
                            break;
                        }
                    }
                }
            }
        }
        mReceiverUsers.clear();
        if (!ListUtil.isEmpty(users)) {
            mReceiverUsers.addAll(users);
        }
        if (mReceAdapter != null) {
            mReceAdapter.notifyDataSetChanged();
        }
        checkShowToUser();
    }

    /**
     * Moves the panel instantly, with no bag reload or recipient reset, unlike animateGiftY.
     */
    public void transGiftY(float tran) {
        parentView.setTranslationY(tran);
    }

    /**
     * No-op base class; callers override only the callbacks they need.
     */
    public static class Listener {
        public void onBuyGift(String toId, String toName, String giftId, long gold) {
        }

        public void onBuyGuard() {
        }

        public void onHongBaoClick() {
        }

        /**
         * chgCount is the amount sent in this call, and count is the running combo total from
         * currentAttach.
         */
        public void onSendGift(String toId, String toName, String giftId, int chgCount, int count, String giftName, String giftIcon) {
        }

        public void onShowTuYa(Gift item, String toId, String toNick, ArrayList<GiftReceUser> users) {

        }
    }

    /**
     * Opens the tab at its bound position; the extra notify repeats the refresh
     * setGiftCateSelected already does.
     */
    private class CateClickListener implements View.OnClickListener {
        private int mItem;

        public CateClickListener(int item) {
            mItem = item;
        }

        @Override
        public void onClick(View v) {
            setGiftCateSelected(mItem);
            mGiftCateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds category tabs. Selected tabs get white text, a visible underline and the "on" image;
     * others get grey text and the "off" image.
     */
    private class CateAdapter extends BaseAdapter<CateHolder, GiftCateItem> {

        public CateAdapter(Context context, ArrayList<GiftCateItem> list) {
            super(context, list);
        }

        @Override
        protected void afterBindViewHolder(CateHolder holder, final int position) {
            final GiftCateItem item = getItem(position);
            holder.tv_name.setText(item.catename);
            holder.tv_name.setSelected(item.selected);
            holder.itemView.setOnClickListener(addCateListener(position));
            if (item.selected) {
                if (item.giftcateid.equals(BAGCATE)) {
                    holder.iv_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bag_icon_on));
                } else {
                    // Non-bag categories use image index 0 when selected and index 1 otherwise,
                    // prefixed with apiHost, so both entries must exist.
                    GlideImageLoader.loadPlaceholderImage(getContext(), holder.iv_img, ApiUrls.apiHost + item.image.get(0));
                }
                holder.tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
                holder.rv_line.setVisibility(View.VISIBLE);
            } else {
                if (item.giftcateid.equals(BAGCATE)) {
                    holder.iv_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bag_icon_no));

                } else {
                    GlideImageLoader.loadPlaceholderImage(getContext(), holder.iv_img, ApiUrls.apiHost + item.image.get(1));
                }
                holder.tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                holder.rv_line.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        protected CateHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new CateHolder(view);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_room_giftcate, parent, false);
        }
    }

    private class CateHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public RoundedImageView rv_line;
        public ImageView iv_img;

        public CateHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            layoutLL = (LinearLayout) itemView.findViewById(R.id.layoutLL);
            rv_line = (RoundedImageView) itemView.findViewById(R.id.rv_line);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }
    }

    /**
     * Binds gift cells. It draws price or backpack stock, the corner tag and the selection frame,
     * and runs a pulsing scale animation on the one selected icon.
     */
    private class GiftAdapter extends BaseAdapter<GiftHolder, Gift> {

        public GiftAdapter(Context context, ArrayList<Gift> list) {
            super(context, list);
        }

        @Override
        protected void afterBindViewHolder(GiftHolder holder, final int position) {
            // Cells are forced square at mGiftWidth whatever the item layout says.
            holder.itemView.getLayoutParams().width = mGiftWidth;
            holder.itemView.getLayoutParams().height = mGiftWidth;

            Gift gift = getItem(position);
            if (gift != null && !TextUtils.isEmpty(gift.id)) {
                // A recycled cell may still carry the pulse, so its animation and scale are reset
                // before reuse.
                holder.iv_gift.clearAnimation();
                holder.iv_gift.setScaleX(1.0f);
                holder.iv_gift.setScaleY(1.0f);
                GlideImageLoader.loadPlaceholderImage(getContext(), holder.iv_gift, gift.icon);
                // Red-packet cells skip text, corner and selection drawing and only get the icon
                // and click listener.
                if (!gift.isHongBao(hongbao)) {
                    if (BAGCATE.equals(gift.giftcateid)) {
                        holder.tv_num.setText(String.valueOf(gift.itemnum));
                    } else {
                        holder.tv_price.setText(String.valueOf(gift.price));
                    }
                    holder.tv_name.setText(gift.name);
                    holder.itemView.setSelected(gift.selected);
                    if (TextUtils.isEmpty(gift.tag)) {
                        holder.tv_corner.setVisibility(INVISIBLE);
                    } else {
                        holder.tv_corner.setText(gift.tag);
                        holder.tv_corner.setVisibility(VISIBLE);
                    }

                    // Only one icon pulses at a time: earlier animators are cancelled before this
                    // cell's icon becomes mSelectdGiftIV.
                    if (gift.selected) {
                        if (mSelectedGiftAnimator != null) {
                            mSelectedGiftAnimator.cancel();
                        }
                        if (mmSelectedGiftAnimatorX != null) {
                            mmSelectedGiftAnimatorX.cancel();
                        }
                        if (mmSelectedGiftAnimatorY != null) {
                            mmSelectedGiftAnimatorY.cancel();
                        }
                        holder.left.setVisibility(View.VISIBLE);
                        holder.top.setVisibility(View.VISIBLE);
                        holder.right.setVisibility(View.VISIBLE);
                        holder.bottom.setVisibility(View.VISIBLE);
                        mSelectdGiftIV = holder.iv_gift;
                        mSelectedGiftAnimator = new AnimatorSet();

                        // Each axis shrinks to 70% and back over 950 ms and repeats until
                        // cancelled.
                        mmSelectedGiftAnimatorX = ObjectAnimator.ofFloat(mSelectdGiftIV, "scaleX", new float[]{1.0f, 0.7f, 1.0f}).setDuration(950);
                        mmSelectedGiftAnimatorX.setRepeatMode(ObjectAnimator.RESTART);
                        mmSelectedGiftAnimatorX.setRepeatCount(-1);
                        mmSelectedGiftAnimatorY = ObjectAnimator.ofFloat(mSelectdGiftIV, "scaleY", new float[]{1.0f, 0.7f, 1.0f}).setDuration(950);
                        mmSelectedGiftAnimatorY.setRepeatMode(ObjectAnimator.RESTART);
                        mmSelectedGiftAnimatorY.setRepeatCount(-1);
                        mSelectedGiftAnimator.playTogether(mmSelectedGiftAnimatorX, mmSelectedGiftAnimatorY);
                        mSelectedGiftAnimator.start();
                    } else {
                        holder.left.setVisibility(View.GONE);
                        holder.top.setVisibility(View.GONE);
                        holder.right.setVisibility(View.GONE);
                        holder.bottom.setVisibility(View.GONE);
                        // If this recycled cell held the pulsing icon, the pulse is stopped so an
                        // unselected gift does not keep animating.
                        if (holder.iv_gift == mSelectdGiftIV) {
                            if (mSelectedGiftAnimator != null) {
                                mSelectedGiftAnimator.cancel();
                            }
                            if (mmSelectedGiftAnimatorX != null) {
                                mmSelectedGiftAnimatorX.cancel();
                            }
                            if (mmSelectedGiftAnimatorY != null) {
                                mmSelectedGiftAnimatorY.cancel();
                            }
                        }
                    }
                }
                holder.itemView.setOnClickListener(addGiftListener(position, gift));

            } else {

                // Filler cells hide their images and get no click listener. They have their own
                // view type, so these hidden views are never rebound to real gifts.
                holder.iv_gift.setVisibility(INVISIBLE);
                holder.iv_img.setVisibility(INVISIBLE);
            }
            // Position 7 is the last cell of the first page; binding it first makes the panel
            // visible.
            if (position == 7) {
                whenGiftInited();
            }

        }

        /**
         * Maps cells to layouts. Nulls get 2, red packets 0, backpack gifts 5, RMB gifts 3,
         * balance2 gifts 4, balance3 gifts 6, and the rest 1. Red packet is tested first, so a red
         * packet in the backpack still uses type 0.
         */
        @Override
        public int getItemViewType(int position) {
            int type = LAYOUT_TYPE_NORMAL;
            Gift gift = getItem(position);
            if (gift == null) {
                type = 2;
            } else {
                if (gift.isHongBao(hongbao)) {
                    type = 0;
                } else if (BAGCATE.equals(gift.giftcateid)) {
                    type = 5;
                } else {
                    if (gift.isRmbGift()) {
                        type = 3;
                    } else if (gift.isBalance2Gift()) {
                        type = 4;
                    } else if (gift.isBalance3Gift()) {
                        type = 6;
                    }
                }
            }
            return type;
        }

        @Override
        protected GiftHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new GiftHolder(view);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_giftlist_redpack, parent, false);
                    break;
                case LAYOUT_TYPE_NORMAL:
                // Types 1 and 2 share one layout but not a recycle pool, which keeps filler cells
                // apart from real gifts.
                case LAYOUT_TYPE_AUDIO:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_giftlist, parent, false);
                    break;
                case 3:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_giftlist_rmb, parent, false);
                    break;
                case 4:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_list_balance2, parent, false);
                    break;
                case 5:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_baglist, parent, false);
                    break;
                case 6:
                    view = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_list_balance3, parent, false);
                    break;
            }

            return view;
        }
    }

    /**
     * Handles a tap on a gift cell. Red packets only notify the listener; TuYa gifts notify the
     * listener and are also selected.
     */
    private class GiftClickListener implements View.OnClickListener {
        private int position;
        private Gift mItem;

        public GiftClickListener(Gift item, int position) {
            mItem = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (mItem.isHongBao(hongbao)) {
                if (listener != null) {
                    listener.onHongBaoClick();
                }
            } else {
                if (mItem.isTuYaGift()) {
                    if (listener != null) {
                        listener.onShowTuYa(mItem, mToId, mToNick, mReceiverUsers);
                    }
                }
                setGiftSelected(mItem, position);
            }

        }
    }

    private class GiftHolder extends RecyclerView.ViewHolder {
        public ImageView iv_gift;
        public TextView tv_price;
        public TextView tv_name;
        public View top;
        public View left;
        public View right;
        public View bottom;
        public TextView tv_corner;
        public TextView tv_num;
        public TextView tv_count;
        public ImageView iv_img;

        public GiftHolder(View itemView) {
            super(itemView);
            iv_gift = (ImageView) itemView.findViewById(R.id.iv_gift);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            bottom = itemView.findViewById(R.id.bottom);
            top = itemView.findViewById(R.id.top);
            left = itemView.findViewById(R.id.left);
            right = itemView.findViewById(R.id.right);
            tv_corner = itemView.findViewById(R.id.tv_corner);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }


    /**
     * Binds one row per receiver, with an on/off tick image and the nickname.
     */
    private class ReceiverAdapter extends BaseAdapter<ReceiverHolder, GiftReceUser> {

        public ReceiverAdapter(Context context, ArrayList<GiftReceUser> meiList) {
            super(context, meiList);
        }

        @Override
        protected void afterBindViewHolder(ReceiverHolder holder, int position) {
            GiftReceUser user = getItem(position);
            if (user.isSelected) {
                holder.iv_rece_sel.setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.gift_rece_sel_on));
            } else {
                holder.iv_rece_sel.setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.gift_rece_sel_no));
            }
            holder.tv_name.setText(user.nickname);
            // A new click handler is made on each bind so it always toggles the user now shown in
            // this row.
            holder.itemView.setOnClickListener(new ReceiverClick(user));
        }

        @Override
        protected ReceiverHolder createViewHolder(ViewGroup parent, View view, int viewType) {
            return new ReceiverHolder(view);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_gift_receiver, parent, false);
        }
    }

    /**
     * Toggles one receiver's tick, redraws the list and updates the recipient label.
     */
    private class ReceiverClick implements View.OnClickListener {
        public GiftReceUser mUser;

        public ReceiverClick(GiftReceUser user) {
            mUser = user;
        }

        @Override
        public void onClick(View v) {
            mUser.isSelected = !mUser.isSelected;
            if (mReceAdapter != null) {
                mReceAdapter.notifyDataSetChanged();
            }
            checkShowToUser();
        }
    }

    private class ReceiverHolder extends RecyclerView.ViewHolder {
        public ImageView iv_rece_sel;
        public TextView tv_name;

        public ReceiverHolder(View itemView) {
            super(itemView);
            iv_rece_sel = itemView.findViewById(R.id.iv_rece_sel);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Runs every 100 ms on the executor. It posts the remaining time of the three-second window in
     * tenths of a second, or ends the countdown once the window has passed.
     */
    private class TimeTask implements Runnable {

        @Override
        public void run() {
            long current = AppUtil.currentTimeMillis();
            long time = current - startTime;
            // For example, 1250 ms after the last send, 3000 - 1250 = 1750, so "17" is posted.
            time = 3000 - time;
            if (time < 0) {
                stopTimeTask();

            } else {
                int count = (int) (time / 100);
                // The same TimeData instance is reused for every post, so subscribers must read
                // its fields as soon as they receive it.
                timeData.time = String.valueOf(count);
                timeData.tag = 2;
                EventBus.getDefault().post(timeData);
            }

        }
    }
}
