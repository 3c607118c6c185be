/*
 * Provides the live-room gift panel: a category strip, a paged two-row gift grid, a bag tab, count
 * pickers, receiver selection and a three-second combo countdown for resending. initView loads
 * categories and gifts from GiftCache, and each category change runs setGiftCateSelected,
 * initAllShowingGifts and notifyCateIndex to rebuild the grid and its page dots. Taps on gift
 * cells mark one Gift as selected, and the send, plus and count controls read that selection,
 * selectedCount and currentAttach to call the host's Listener. Balance, user, bag and countdown
 * updates arrive through EventBus, so initView must register the view before they take effect, and
 * release unregisters it.
 */
package com.landelia.doulan.widget.view.roomgift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.config.ConfigCache;
import com.landelia.doulan.cache.gift.GiftCache;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.kotlin.activity.WxLoginFirstActivity;
import com.landelia.doulan.module.personalfunc.balance.BalanceListData;
import com.landelia.doulan.module.personalfunc.balance.MyBalanceActivity;
import com.landelia.doulan.newpro.module.live.dialog.LiveBalanceDialog;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.pojo.gift.GiftCateItem;
import com.landelia.doulan.pojo.gift.GiftListResponse;
import com.landelia.doulan.util.BitmapHelper;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.util.SoftKeyBoardWatcher;
import com.landelia.doulan.widget.view.user.LevelView;
import com.landelia.live.entity.MicStatusInfo;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lib.recyclerview.AutoMeasureLinearLayoutManager;
import lib.recyclerview.GridLayoutManager;
import lib.recyclerview.LinearLayoutManager;
import lib.recyclerview.helper.PagingScrollHelper;
import lib.util.AppUtil;
import lib.util.ListUtil;
import lib.util.ScreenUtil;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间窗口-----礼物
 * 
 */
public class RoomGiftRL extends RelativeLayout implements View.OnClickListener {

	/**
	 * 背包分类ID
	 */
	public final static String BAGCATE = "-2";
	/**
	 * Gifts per grid page, laid out as two rows of four. With spanCount 2 each page is pageSize /
	 * spanCount = 4 columns wide, which also makes mGiftWidth a quarter of the screen width.
	 */
	private final  int pageSize = 8;//每页礼物数
	private final  int bagSize = 24;
	/**
	 * Number of rows in the horizontal gift grid; the reordering formulas in initAllShowingGifts
	 * use pageSize / spanCount as the column count.
	 */
	private int spanCount = 2;
	/**
	 * True while the first gift of the selected category is a balance3 gift; onWanNengHuiPoint
	 * writes its amount only while this holds.
	 */
	private  boolean isWanNengHuiCate = false;
	/**
	 * Callback set for the host. Every method has an empty body, so a subclass overrides only the
	 * events it handles. onSendGift receives the per-send count in giftnum and the running combo
	 * total in attachNum, with bag true when the gift comes from the bag.
	 */
	public static class Listener {

		public void onSendGift(String toId, String toNick, String giftid, int giftnum, int attachNum, String giftname, String icon, boolean bag)
		{
		}

		/**
		 * 点击下方列表
		 */
		public void onDown() {

		}

		/**
		 * 点击了购买守护
		 */
		public void onBuyGuard() {

		}

		/**
		 * 点击了红包
		 */
		public void onHongBaoClick() {

		}

		/**
		 * 显示涂鸦
		 */
		public void onShowTuYa(Gift gift ,String toId, String toNick, ArrayList<GiftReceUser> receUsers) {

		}

		/**
		 * 此礼物为人民币礼物
		 */
		public void onBuyGift(String toId, String toNick, String giftid, long price) {

		}
	}

	/**
	 * Sets the combo base that the next plus-button send adds its count to; a send from
	 * tv_sendgift with no countdown running overwrites it with selectedCount.
	 */
	public void setCurrentAttach(int currentAttach){
		this.currentAttach = currentAttach;
	}

	private Listener listener;
	/**
	 * Inflated content root. This is the view that is translated on Y to slide the panel in and
	 * out, while this RelativeLayout itself stays in place.
	 */
	private View parentView;

	private RelativeLayout giftRL;
	private MyRecyclerView rv_cate;
	private MyRecyclerView rv_gifts;
	private LinearLayout balanceLL;
	private LinearLayout hongbaoLL;
	private LinearLayout wannenghuiLL;
	private TextView tv_money;
	private TextView tv_hongbao;
	private TextView tv_wannenghui;
	private RelativeLayout giftplusRL;
	private RelativeLayout plus_new_RL;
	private RelativeLayout plus_1;
	private RelativeLayout plus_10;
	private RelativeLayout plus_30;
	private RelativeLayout plus_50;
	private RelativeLayout plus_100;

	private RelativeLayout tv_touch;

	private TextView tv_sendgift;
	private LinearLayout giftinde;
	private LinearLayout chargeLL;
	private TextView tv_giftplus;
	private TextView tv_giftplus_z;
	private RelativeLayout scrollRL;
	private LinearLayout countLL;
	private TextView tv_selectedcount;
	private RoundedImageView rv_line;

	private TextView tv_name;

	private LinearLayout ll_1314;
	private LinearLayout ll_520;
	private LinearLayout ll_188;
	private LinearLayout ll_66;
	private LinearLayout ll_30;
	private LinearLayout ll_10;
	private LinearLayout ll_1;
	private LinearLayout ll_other;

	   private GiftAdapter mGiftAdapter;
	   private CateAdapter mGiftCateAdapter;
	   /**
	    * Snaps rv_gifts to whole pages and reports the page index, which notifyCateIndex turns
	    * into the highlighted dot.
	    */
	   private PagingScrollHelper mGiftPagingHelper;
	   /**
	    * Page dots of the selected category, rebuilt by notifyCateIndex; index 0 is that
	    * category's first page.
	    */
	   private ImageView[] mGiftPageIndes;
	   /**
	    * Pulsing scale animation on the selected cell's icon; only the one held here is cancelled,
	    * and it is tied to mSelectdGiftIV.
	    */
	   private AnimatorSet mSelectedGiftAnimator;

	   /**
	    * Dot index currently drawn as selected, or -1 after the dots are rebuilt, so that
	    * setGiftPage does not resize a view that was removed.
	    */
	   private int lastGiftPage = -1;
	   /**
	    * Adapter data for rv_gifts: the selected category's gifts in grid order, padded with nulls
	    * to whole pages.
	    */
	   private ArrayList<Gift> mAllShowGifts;
	   /**
	    * All gifts from GiftCache; initAllShowingGifts filters them by category id.
	    */
	   private ArrayList<Gift> mAllGifts;
	   /**
	    * Bag items. refreshBagList fills this list from the server response, and
	    * initAllShowingGifts replaces it with the padded bag list when the bag is shown.
	    */
	   private ArrayList<Gift> mBagList;
	   /**
	    * Categories from GiftCache plus, when needBag is set, a bag entry appended last; the entry
	    * whose selected flag is set decides what the grid shows.
	    */
	   private ArrayList<GiftCateItem> mAllGiftCates;

	   /**
	    * Click listeners keyed by adapter position. Each bind replaces the entry for its position,
	    * and release clears both maps.
	    */
	   private HashMap<Integer, CateClickListener> mCateListeners;
	   private HashMap<Integer, GiftClickListener> mUserInfoListeners;

	   /**
	    * Last gift chosen through setGiftSelected; its id is compared with a new choice to decide
	    * whether the count resets to 1.
	    */
	   private Gift selectedGift;
	   private int mCateWidth;
	   /**
	    * Pixel width of each gift cell, screen width / 4 with the default sizes; e.g. a 1080 px
	    * wide screen gives 270 px.
	    */
	   private int mGiftWidth;

	private EditText et_other;
	private TextView tv_send;
	private NestedScrollView scroll_view;

	private TextView tv_receivername;
	private LinearLayout receiverLL;
	private RelativeLayout receiverselectRL;
	private MyRecyclerView rv_receivers;
	private LinearLayout rece_sel_allLL;
	private ImageView iv_rece_sel_all;
	private AutofitTextView tv_giftdes;

	private ReceiverAdapter mReceAdapter;
	private SoftKeyBoardWatcher keyBordStateUtil;

	private ImageView mSelectdGiftIV;

	/**
	 * Default receiver, used when no entry in mReceiverUsers is selected; animateGiftY clears it
	 * when the panel slides out.
	 */
	private String mToId;
	private String mToNick;
	private BaseActivity mActivity;

	private String hongbao;

	private ObjectAnimator mmSelectedGiftAnimatorX;

	private ObjectAnimator mmSelectedGiftAnimatorY;

	/**
	 * Combo countdown ticker. stopTimeTask sets it back to null, and tv_sendgift treats a non-null
	 * value as a running combo.
	 */
	private ScheduledExecutorService mExecutorService;

	/**
	 * Time of the last send in the combo; TimeTask counts 3000 ms down from it.
	 */
	private long startTime;

	private TextView tv_luck_gift_value;
	private LevelView iv_level;
	private ProgressBar pb_level;
	private TextView tv_level_num;
	private LinearLayout layoutLL;
	private TextView tv_go_to_buy_guard;
	private LinearLayout guardLL;

	/**
	 * Receivers shown in rv_receivers. ReceiverAdapter uses this same list, so setReceivers
	 * refills it in place instead of replacing it.
	 */
	private ArrayList<GiftReceUser> mReceiverUsers;

	/**
	 * 底部listview 初始化完成后的回调
	 */
	private void whenGiftInited() {
		// Runs once, from initAllShowingGifts or from the bind of position 7, whichever comes
		// first. It moves the content down by its layout height, which init set to the screen
		// height, so the panel sits off-screen before it becomes visible and can later slide up.
		if (isGiftInit) {
			return;
		}
		isGiftInit = true;
		transGiftY(parentView.getLayoutParams().height);
		parentView.setVisibility(View.VISIBLE);
	}

	public float getParentViewY(){
		return parentView.getTranslationY();
	}

	/**
	 * 位移y
	 *
	 * @param y
	 */
	public void transGiftY(float y) {
		parentView.setTranslationY(y);
	}

	/**
	 * 带有动画属性地位移
	 *
	 * @param y
	 * @param duration
	 */
	public void animateGiftY(float y, long duration) {
		// Starts the slide without waiting for it. A target at or past the full height counts as
		// closing, so the receiver is cleared at once rather than when the animation ends.
		parentView.animate().translationY(y).setDuration(duration);
		if (y >= getViewHeight()) {
			setToInfo(null, null);
		}
	}

	/**
	 * 获得布局的高度
	 *
	 * @return
	 */
	public int getViewHeight() {
		// Measured height, which is 0 before the first layout pass.
		return parentView.getHeight();
	}

	/**
	 * Cached self user, refreshed by refreshBalance; init reads its level.
	 */
	User u;

	/**
	 * Whether the bag tab is offered, read from ConfigCache in init. It also makes CateAdapter
	 * leave the last category out of the strip.
	 */
	private boolean needBag = true;
	private ConfigCache mConfigCache;
	/**
	 * Whether the viewer may see the gifts of category 115; when false, that category shows
	 * guardLL instead of the grid.
	 */
	boolean isGuard;

	/**
	 * 内容布局
	 */
	private int layoutType = LAYOUT_TYPE_NORMAL;

	/**
	 * 标准布局
	 */
	private static final int LAYOUT_TYPE_NORMAL = 1;

	/**
	 * 音频布局
	 */
	private static final int LAYOUT_TYPE_AUDIO = 2;

	/**
	 * 清除礼物监听器
	 */
	private void clearGiftListener() {
		if (mUserInfoListeners != null) {
			mUserInfoListeners.clear();
		}
	}

	/**
	 * Optional balance dialog; the balance and user updates below forward to it whenever it is
	 * non-null.
	 */
	LiveBalanceDialog liveBalanceDialog;

	/**
	 * 初始化礼物listview点击监听器
	 *
	 * @param position
	 * @param gift
	 * @return
	 */
	private GiftClickListener addGiftListener(final int position, final Gift gift) {
		// A fresh listener is created on every bind and stored by position, so the map holds the
		// listener for the gift currently bound there.
		if (mUserInfoListeners == null) {
			mUserInfoListeners = new HashMap<Integer, RoomGiftRL.GiftClickListener>();
		}
		GiftClickListener listener = mUserInfoListeners.get(position);
		GiftClickListener cl = new GiftClickListener(gift, position);
		mUserInfoListeners.put(position, cl);
		return cl;
	}

	/**
	 * 初始化礼物分类点击监听器
	 *
	 * @param position
	 * @return
	 */
	private CateClickListener addCateListener(int position) {
		// Same scheme as addGiftListener: one new CateClickListener per bind, keyed by its
		// category position.
		if (mCateListeners == null) {
			mCateListeners = new HashMap<Integer, RoomGiftRL.CateClickListener>();
		}
		CateClickListener listener = mCateListeners.get(position);
		CateClickListener cl = new CateClickListener(position);
		mCateListeners.put(position, cl);
		return cl;
	}

	/**
	 * 为了取消点击事件
	 *
	 */
	private void clearCateListener() {
		if (mCateListeners != null) {
			mCateListeners.clear();
		}
	}

	/**
	 * 初始化
	 *
	 * @param context
	 * @param attrs
	 */
	public RoomGiftRL(Context context, AttributeSet attrs)
	{
		// Styled attributes are read before init because init picks the audio or normal layout
		// from layoutType.
		super(context, attrs);
		obtainStyledAttributes(context, attrs, 0, 0);
		init();

	}

	/**
	 * 初始化
	 *
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public RoomGiftRL(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		obtainStyledAttributes(context, attrs, defStyle, 0);
		init();

	}

	/**
	 * 设置显示样式
	 *
	 * @param context
	 * @param attrs
	 * @param defStyle
	 * @param defStyleRes
	 */
	private void obtainStyledAttributes(Context context, AttributeSet attrs,
										int defStyle, int defStyleRes) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoomGiftRL, defStyle,
				0);
		// Attribute index 0 of the RoomGiftRL styleable is the layout type; a missing value falls
		// back to LAYOUT_TYPE_NORMAL.
		layoutType = a.getInteger(0, LAYOUT_TYPE_NORMAL);
		a.recycle();
	}

	/**
	 * 初始化
	 *
	 * @param context
	 * @param attrs
	 * @param defStyle
	 * @param defStyleRes
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public RoomGiftRL(Context context, AttributeSet attrs, int defStyle,
					  int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
		obtainStyledAttributes(context, attrs, defStyle, defStyleRes);
		init();

	}

	/**
	 * 初始化
	 *
	 * @param context
	 */
	public RoomGiftRL(Context context) {
		// Without attributes, layoutType keeps its default, so this constructor always inflates
		// the normal layout.
		super(context);
		init();
	}

	/**
	 * 设置礼物监听器
	 *
	 * @param listener
	 */
	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * 初始化view
	 */
	private void init()
	{
		// Builds the view tree: it inflates the layout chosen by layoutType, looks up its
		// children, sizes the panel to the screen height, wires the clickable children to onClick
		// and prepares the receiver list. The panel is added invisible, and whenGiftInited shows
		// it later.
		u = UserCache.getInstance().getCache();

		hongbao = getResources().getString(R.string.roomgift_hongbao_name);
		if (layoutType == LAYOUT_TYPE_AUDIO) {
			parentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_roomgift_audio, this, false);
		} else {
			parentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_roomgift, this,
					false);
		}
		addView(parentView);
		parentView.setVisibility(View.INVISIBLE);
		// Cell width for four columns per screen, computed as width / (8 / 2).
		mGiftWidth = (ScreenUtil.getDisplayMetrics(getContext()).widthPixels) / (pageSize / spanCount);
		giftRL = (RelativeLayout) parentView.findViewById(R.id.giftRL);
		rv_cate = (MyRecyclerView) parentView.findViewById(R.id.rv_cate);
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
		rv_line = (RoundedImageView) parentView.findViewById(R.id.rv_line);

		tv_name = (TextView) parentView.findViewById(R.id.tv_name);

		ll_1314 = (LinearLayout) parentView.findViewById(R.id.ll_1314);
		ll_520 = (LinearLayout) parentView.findViewById(R.id.ll_520);
		ll_188 = (LinearLayout) parentView.findViewById(R.id.ll_188);
		ll_66 = (LinearLayout) parentView.findViewById(R.id.ll_66);
		ll_30 = (LinearLayout) parentView.findViewById(R.id.ll_30);
		ll_10 = (LinearLayout) parentView.findViewById(R.id.ll_10);
		ll_1 = (LinearLayout) parentView.findViewById(R.id.ll_1);
		ll_other = (LinearLayout) parentView.findViewById(R.id.ll_other);

		et_other = (EditText) parentView.findViewById(R.id.et_other);
		tv_send = (TextView) parentView.findViewById(R.id.tv_send);
		scroll_view = (NestedScrollView) parentView.findViewById(R.id.scroll_view);

		tv_receivername = (TextView) parentView.findViewById(R.id.tv_receivername);
		receiverLL = (LinearLayout) parentView.findViewById(R.id.receiverLL);
		receiverselectRL = (RelativeLayout) parentView.findViewById(R.id.receiverselectRL);
		rv_receivers = (MyRecyclerView) parentView.findViewById(R.id.rv_receivers);
		rece_sel_allLL = (LinearLayout) parentView.findViewById(R.id.rece_sel_allLL);
		iv_rece_sel_all = (ImageView) parentView.findViewById(R.id.iv_rece_sel_all);
		tv_giftdes = (AutofitTextView) parentView.findViewById(R.id.tv_giftdes);
		iv_level = parentView.findViewById(R.id.iv_level);
		pb_level = parentView.findViewById(R.id.pb_level);
		tv_level_num = parentView.findViewById(R.id.tv_level_num);
		layoutLL = parentView.findViewById(R.id.layoutLL);
		tv_go_to_buy_guard = parentView.findViewById(R.id.tv_go_to_buy_guard);
		guardLL = parentView.findViewById(R.id.guardLL);

		tv_touch = parentView.findViewById(R.id.tv_touch);
		tv_luck_gift_value = parentView.findViewById(R.id.tv_luck_gift_value);
		// The level badge is filled only when a cached user exists; refreshBalance repeats this at
		// the end of init.
		if (u!=null){
			iv_level.setLevel(u.user_info.level);
		}
		scrollRL.setVisibility(INVISIBLE);

		ViewGroup.LayoutParams params = parentView.getLayoutParams();
		int giftcatedivider;
		int roomgiftbottomheight;
		int roomgiftdesheight;
		if (layoutType == LAYOUT_TYPE_AUDIO) {
			roomgiftbottomheight = getResources().getDimensionPixelSize(R.dimen.roomgift_top_h);
		}
		roomgiftbottomheight = getResources().getDimensionPixelSize(R.dimen.roomgift_bottom_h);
		roomgiftdesheight = getResources().getDimensionPixelSize(R.dimen.roomgift_des_h);
		// ConfigCache decides whether the bag tab and the category strip exist.
		if (mConfigCache == null) {
			mConfigCache = ConfigCache.getCache(App.getInstance());
		}
		needBag = mConfigCache.needGiftBag();
		boolean needcate = mConfigCache.needGiftCate();
		if (needcate) {
			giftcatedivider = getResources().getDimensionPixelSize(R.dimen.roomgift_cate_h);
		} else {
			// Without categories, the strip keeps its place in the layout but with zero height.
			ViewGroup.LayoutParams catelp = rv_cate.getLayoutParams();
			catelp.height = 0;
			rv_cate.setLayoutParams(catelp);
		}
		// Full screen height, so the off-screen offset used by whenGiftInited equals one screen.
		params.height = ScreenUtil.getScreenHeight(getContext());
		parentView.setLayoutParams(params);

		giftRL.setOnClickListener(this);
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
		tv_name.setOnClickListener(this);

		ll_1314.setOnClickListener(this);
		ll_520.setOnClickListener(this);
		ll_188.setOnClickListener(this);
		ll_66.setOnClickListener(this);
		ll_30.setOnClickListener(this);
		ll_10.setOnClickListener(this);
		ll_1.setOnClickListener(this);
		ll_other.setOnClickListener(this);
		tv_send.setOnClickListener(this);

		layoutLL.setOnClickListener(this);
		tv_touch.setOnClickListener(this);
		tv_go_to_buy_guard.setOnClickListener(this);
		// These receiver views may be absent from the inflated layout, so each is wired only when
		// found.
		if (receiverLL != null) {
			receiverLL.setOnClickListener(this);
		}
		if (receiverselectRL != null) {
			receiverselectRL.setOnClickListener(this);
		}
		if (rece_sel_allLL != null) {
			rece_sel_allLL.setOnClickListener(this);
		}
		// refreshBalance runs last because it writes into views looked up above.
		initReceivers();
		refreshBalance();
	}

	/**
	 * 隐藏触摸动画
	 */
	public void hideTouchHand() {
		tv_touch.setVisibility(GONE);
	}

	/**
	 * 初始化接收者
	 */
	private void initReceivers() {
		// mReceiverUsers is created only when the layout has a receiver list; setReceivers returns
		// early while it is null.
		if (rv_receivers != null) {
			if (mReceiverUsers == null) {
				mReceiverUsers = new ArrayList<GiftReceUser>();
			}
			if (mReceAdapter == null) {
				mReceAdapter = new ReceiverAdapter(getContext(), mReceiverUsers);
			}
			AutoMeasureLinearLayoutManager layoutMgr = new AutoMeasureLinearLayoutManager(getContext());
			rv_receivers.setLayoutManager(layoutMgr);
			rv_receivers.setAdapter(mReceAdapter);
		}
	}

	/**
	 * 初始化listview位置信息
	 * 
	 * @param activity
	 */
	public void initView(BaseActivity activity) {
		// Must be called once the host activity exists and before the grid is used. It registers
		// for EventBus, requests the balance, and creates the adapters and mAllShowGifts that the
		// other methods read. Registration is guarded, so a second call does not register twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		mActivity = activity;
		keyBordStateUtil = new SoftKeyBoardWatcher(mActivity);
		keyBordStateUtil.setListener(mOnKeyBordStateListener);
		userQueryHelper = new UserQueryHelper(mActivity.getApplication());
		userQueryHelper.querySelfBalance();
		// Categories are loaded from GiftCache only when none are held yet; a null result stops
		// setup here, leaving the grid without an adapter.
		if (mAllGiftCates == null || mAllGiftCates.size() == 0) {
			mAllGiftCates = GiftCache.getCateCache(App.getInstance());
		}
		if (mAllGiftCates == null) {
			return;
		}
		// The bag category is appended only when the last entry is not already the bag, so calling
		// initView again does not add a second one.
		if (needBag && (mAllGiftCates.isEmpty() || !BAGCATE.equals(mAllGiftCates.get(mAllGiftCates.size() - 1).giftcateid))) {
			GiftCateItem cate = new GiftCateItem();
			cate.catename = getResources().getString(R.string.Gift_txt_8);
			cate.giftcateid = BAGCATE;
			mAllGiftCates.add(cate);
		}
		// The first category starts selected, which assumes the list has at least one entry.
		mAllGiftCates.get(0).selected = true;
		mGiftCateAdapter = new CateAdapter(getContext(), mAllGiftCates);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
		rv_cate.setLayoutManager(linearLayoutManager);
		rv_cate.setAdapter(mGiftCateAdapter);
		mAllShowGifts = new ArrayList<Gift>();
		mAllGifts = GiftCache.getGiftCache(App.getInstance());
		// mAllShowGifts is still empty here, so nothing is selected and the send button starts
		// disabled.
		if (getSelectedGift() == null) {
			tv_sendgift.setEnabled(false);
		}
		giftplusRL.setVisibility(INVISIBLE);
		plus_new_RL.setVisibility(INVISIBLE);
		tv_sendgift.setVisibility(VISIBLE);
		mGiftAdapter = new GiftAdapter(getContext(), mAllShowGifts);
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount, RecyclerView.HORIZONTAL, false);
		rv_gifts.setLayoutManager(gridLayoutManager);
		rv_gifts.setAdapter(mGiftAdapter);
		// The decoration is added only once, so repeated initView calls do not stack right
		// offsets.
		if (rv_gifts.getItemDecorationCount() == 0) {
			rv_gifts.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					super.getItemOffsets(outRect, view, parent, state);
					// Right gap per cell: a quarter of the screen minus 85 dp, plus 1 px. On a
					// 1080 px screen at density 3 that is 270 - 255 + 1 = 16 px.
					float outRec11t = ScreenUtil.getScreenWidth(RoomGiftRL.this.getContext())/4 - MiscUtils.dpToPx(RoomGiftRL.this.getContext(),85);
					outRect.right = (int) outRec11t + 1;
				}
			});
		}

		mGiftPagingHelper = new PagingScrollHelper();
		mGiftPagingHelper.setUpRecyclerView(rv_gifts);
		// Every page change from a swipe updates the dots of the selected category.
		mGiftPagingHelper.setOnPageChangeListener(new PagingScrollHelper.OnPageChangeListener() {

			@Override
			public void onPageChange(int index) {
				notifyCateIndex(index);
			}
		});

		// Fills the grid for the first category and, on the first run, shows the panel.
		initAllShowingGifts();
	}


	/**
	 * Running combo total passed with each onSendGift. Plus sends add to it, and a fresh send from
	 * tv_sendgift resets it to selectedCount.
	 */
	private int currentAttach = 1;
	/**
	 * 初始化要显示的礼物列表
	 * 
	 */
	private void initAllShowingGifts() {

		// Rebuilds mAllShowGifts for the selected category only. Unselected categories are
		// skipped, so lastIndex stays 0 and the selected category's pages start at 0.
		lastGiftPage = -1;
		mAllShowGifts.clear();
		int lastIndex = 0;

		for (GiftCateItem cate : mAllGiftCates) {
			if (!cate.selected) {
				continue;
			}
			int catesize;
			int catepagesize;
			ArrayList<Gift> oriGifts = new ArrayList<Gift>();
			if (mAllGifts != null) {
				// Each gift's selected flag is cleared while filtering, so a rebuild drops the
				// current selection for gifts from GiftCache.
				for (Gift he : mAllGifts) {
					he.selected = false;
					if (he.giftcateid.equals(cate.giftcateid)) {
						if (he.canShowInList()) {
							oriGifts.add(he);
						}
					}
				}
			}
			// For the bag, the cached bag items are appended after the gifts whose category id is
			// the bag id.
			if (BAGCATE.equals(cate.giftcateid)) {
				if (mBagList != null && mBagList.size() > 0) {
					for (int i=0; i < mBagList.size(); i++) {
						oriGifts.add(mBagList.get(i));
					}

				}
			}
			// Pads to a whole page; e.g. 11 gifts leave remainder 3, so 5 nulls make 16 slots and
			// 2 pages.
			int remainder = oriGifts.size() % pageSize;
			if (remainder > 0) {
				for (int i = 0; i < pageSize-remainder; i++) {
					oriGifts.add(null);
				}
			}
			catesize = oriGifts.size();

			// Reorders each page for the two-row horizontal grid, which lays out adapter items
			// column by column. Within a page the order becomes 0,4,1,5,2,6,3,7; e.g. pos 1 takes
			// i + 4 - 1 = index 4 and pos 2 takes i - 1 = index 1, so the top row shows slots 0-3
			// and the bottom row 4-7.
			for (int i = 0; i < catesize; i++) {
				int pos = i % pageSize;
				if (pos == 0) {
					mAllShowGifts.add(oriGifts.get(i));
				} else if(pos == 1){
					int index = i+pageSize/spanCount-1;
					mAllShowGifts.add(oriGifts.get(index));
				} else if(pos == 2){
					int index = i-1;
					mAllShowGifts.add(oriGifts.get(index));
				} else if (pos == 3) {
					int index = i+pageSize/spanCount-2;
					mAllShowGifts.add(oriGifts.get(index));
				} else if (pos == 4) {
					int index = i-2;
					mAllShowGifts.add(oriGifts.get(index));
				} else if (pos == 5) {
					int index = i+pageSize/spanCount-3;
					mAllShowGifts.add(oriGifts.get(index));
				} else if (pos == 6) {
					int index = i-3;
					mAllShowGifts.add(oriGifts.get(index));
				} else if (pos == 7) {
					int index = i+pageSize/spanCount-4;
					mAllShowGifts.add(oriGifts.get(index));
				} else if (pos == 8) {
					int index = i-4;
					mAllShowGifts.add(oriGifts.get(index));
				} else if (pos == 9) {
					int index = i+pageSize/spanCount-5;
					mAllShowGifts.add(oriGifts.get(index));
				}

			}

			// The padded bag list, nulls included, is kept as mBagList. onBagChange later rebuilds
			// from mBagList when the bag is shown.
			if (BAGCATE.equals(cate.giftcateid)) {
				mBagList =oriGifts;
			} else {
				oriGifts.clear();
			}

			// Page range of this category in mAllShowGifts; e.g. 16 slots give 2 pages, with
			// startindex 0 and endindex 1. With no gifts, endindex is startindex - 1 and no dots
			// are drawn.
			catepagesize = catesize / pageSize;
			cate.startindex = lastIndex;
			cate.endindex = lastIndex + catepagesize - 1;
			lastIndex = cate.endindex + 1;
		}
		// Jumps back to the first page and redraws the dots, then shows the panel the first time
		// through.
		mGiftAdapter.notifyDataSetChanged();
		rv_gifts.scrollToPosition(0);
		notifyCateIndex(0);
		whenGiftInited();
	}

	/**
	 * 选择分类
	 * 
	 * @param position
	 */
	private void notifyCateIndex(int position) {
		// Takes a page index within mAllShowGifts. It picks the balance row from the first gift of
		// the selected category, rebuilds one dot per page and highlights the page at position -
		// startindex.
		GiftCateItem selectItem = null;
		for (GiftCateItem he : mAllGiftCates) {
			if (he.selected) {
				selectItem = he;
				break;
			}
		}
		if (selectItem == null) {
			return;
		}
		// The type of the first slot's gift decides which balance row shows: balance2 shows the
		// hongbao row, balance3 the wannenghui row, and anything else the normal balance. On an
		// empty list get throws, and the catch leaves the rows unchanged.
		try {
			Gift gift = mAllShowGifts.get(selectItem.startindex *pageSize);
			if (gift!=null){
				if (gift.isBalance2Gift()){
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
		} catch (Exception e){

		}

		// The old dot views are removed, so the remembered selection is reset before the new dots
		// are made.
		lastGiftPage = -1;
		giftinde.removeAllViews();
		int pageCount = selectItem.endindex - selectItem.startindex + 1;
		mGiftPageIndes = new ImageView[pageCount];
		// 用于设置小圆点的大小
		int pointSize = ScreenUtil.dip2px(8f, getContext());
		LinearLayout.LayoutParams mBottomParams = new LinearLayout.LayoutParams(pointSize, pointSize);
		mBottomParams.leftMargin = MiscUtils.dpToPx(getContext(), 2.5f);
		mBottomParams.rightMargin = MiscUtils.dpToPx(getContext(), 2.5f);
		// New dots start at 8 dp with the unselected image until setGiftPage resizes one of them.
		for (int i = 0; i < pageCount; i++) {
			ImageView view = new ImageView(getContext());
			view.setImageResource(R.drawable.gift_page_unselect);
			giftinde.addView(view, mBottomParams);
			mGiftPageIndes[i] = view;
		}
		setGiftPage(position - selectItem.startindex);
	}

	/**
	 * 选择页码
	 */
	private void notifyGiftPages() {
		// Scrolls the grid to the first page of the selected category and syncs the paging
		// helper's current and last page, so the next swipe is measured from there.
		GiftCateItem selectItem = null;
		for (GiftCateItem he : mAllGiftCates) {
			if (he.selected) {
				selectItem = he;
				break;
			}
		}
		if (selectItem == null) {
			return;
		}

		rv_gifts.scrollToPositionWithOffset(selectItem.startindex*pageSize, 0);
		mGiftPagingHelper.setCurrentPageIndex(selectItem.startindex);
		mGiftPagingHelper.setLastPageIndex(selectItem.startindex);
		notifyCateIndex(selectItem.startindex);
	}

	/**
	 * 设置被选中的礼物页
	 *
	 * @param index
	 *            页码位置
	 */
	private void setGiftPage(int index) {
		// The previous dot shrinks to 5.5 dp and the new one is drawn as a 15 by 6 dp bar. An
		// out-of-range index is stored but nothing is highlighted, and the bound check keeps an
		// old lastGiftPage from indexing past a smaller array.
		int length = mGiftPageIndes.length;
		if (lastGiftPage != -1 && lastGiftPage < length) {
			mGiftPageIndes[lastGiftPage].setImageResource(R.drawable.gift_page_unselect);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mGiftPageIndes[lastGiftPage].getLayoutParams();

			lp.width = MiscUtils.dpToPx(getContext(), 5.5f);
			lp.height = MiscUtils.dpToPx(getContext(), 5.5f);
			mGiftPageIndes[lastGiftPage].setLayoutParams(lp);
		}
		if (length != 0 && index < length && index >= 0) {
			mGiftPageIndes[index].setImageResource(R.drawable.gift_page_select);

			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mGiftPageIndes[index].getLayoutParams();

			lp.width = MiscUtils.dpToPx(getContext(), 15);
			lp.height = MiscUtils.dpToPx(getContext(), 6);
			mGiftPageIndes[index].setLayoutParams(lp);
		}

		lastGiftPage = index;
	}

	/**
	 * Closing the soft keyboard also hides the custom count input.
	 */
	private SoftKeyBoardWatcher.OnSoftKeyBoardChangeListener mOnKeyBordStateListener = new SoftKeyBoardWatcher.OnSoftKeyBoardChangeListener() {

		@Override
		public void onSoftKeyBoardShow(int height) {

		}

		@Override
		public void onSoftKeyBoardHide() {
			if (scroll_view != null) {
				scroll_view.setVisibility(View.GONE);
			}
		}

	};

	/**
	 * Guards whenGiftInited so the panel is moved off-screen and shown only once.
	 */
	private boolean isGiftInit = false;

	@Override
	public void onClick(View v) {
		// Single handler for the clickable children; its cases open and close sub-panels, set the
		// count and send gifts through the Listener.
		switch (v.getId()) {
			case R.id.giftRL:
				// A tap on the background slides the panel out by its full height, which also
				// clears the receiver, and then tells the host.
				animateGiftY(getViewHeight(), 250L);
				listener.onDown();

				break;

			case R.id.tv_name:
				// The bag tab is a separate view outside the category strip; it selects the last
				// category, which is the appended bag.
				if (!needBag) {
					break;
				}
				tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
				tv_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
				rv_line.setVisibility(VISIBLE);
				setGiftCateSelected(mAllGiftCates.size() - 1);
				mGiftCateAdapter.notifyDataSetChanged();
				break;

			case R.id.ll_1314:
				// Choosing a preset count ends any running combo first, so the next send starts a
				// new total.
				stopTimeTask();
				selectCount(1314);
				break;

			case R.id.ll_520:
				stopTimeTask();
				selectCount(520);
				break;

			case R.id.ll_188:
				stopTimeTask();
				selectCount(188);
				break;

			case R.id.ll_66:
				stopTimeTask();
				selectCount(66);
				break;

			case R.id.ll_30:
				stopTimeTask();
				selectCount(30);
				break;

			case R.id.ll_10:
				stopTimeTask();
				selectCount(10);
				break;

			case R.id.ll_1:
				stopTimeTask();
				selectCount(1);
				break;

			// The custom count opens an input field; tv_send applies its value.
			case R.id.ll_other:
				stopTimeTask();
				scroll_view.setVisibility(View.VISIBLE);
				et_other.requestFocus();
				IntentUtils.showSoftInput(et_other);
				break;

			case R.id.scrollRL:
				scrollRL.setVisibility(INVISIBLE);
				break;

			case R.id.countLL:
				scrollRL.setVisibility(VISIBLE);
				break;

			case R.id.chargeLL:
				// Top-up needs a logged-in user; otherwise the login screen opens instead.
				if (!isLogin()) {
					login();
					return;
				}
				Intent intent = new Intent(mActivity, MyBalanceActivity.class);
				mActivity.startActivity(intent);
				break;

			case R.id.giftplusRL:
			case R.id.plus_1:
				if (listener != null) {

					// Combo send, reached from giftplusRL, the plus buttons and tv_sendgift while
					// a countdown runs. The count is selectedCount, or tempPlusCount when a plus
					// button set it, and it is added to currentAttach.
					Gift sendgift = getSelectedGift();
					if (sendgift == null) {
						break;
					}
					boolean sended = false;
					int attach = currentAttach;

					// When receivers are selected, each one gets its own send; otherwise the
					// default receiver below gets one.
					if (!ListUtil.isEmpty(mReceiverUsers)) {
						for (GiftReceUser user : mReceiverUsers) {
							if (user.isSelected) {
								sended = true;
								if (sendgift.isRmbGift()) {
									listener.onBuyGift(user.userid, user.nickname, sendgift.id, sendgift.getPrice());
								} else{
									int attachNum = selectedCount;
									if (tempPlusCount!=0){
										attachNum = tempPlusCount;
									}
									// If a bag gift has fewer items left than the count, this
									// break leaves the receiver loop without sending to the
									// remaining receivers.
									if (BAGCATE.equals(sendgift.giftcateid) && Integer.parseInt(sendgift.giftnum)<attachNum){
										break;
									}
									// Each receiver's total is the snapshot attach plus the count,
									// not a sum across receivers; e.g. attach 5, count 1 and two
									// receivers send a total of 6 to both.
									currentAttach = attach + attachNum;
									startTimeTask();
									if (BAGCATE.equals(sendgift.giftcateid)){
										// Bag stock is a string count decremented locally; e.g. 12
										// items sending 10 leave 2, which is below 10, so the send
										// button is disabled and the countdown stopped.
										sendgift.giftnum = String.valueOf(Integer.parseInt(sendgift.giftnum)-attachNum);
										if (Integer.parseInt(sendgift.giftnum)<attachNum){
											tv_sendgift.setEnabled(false);
											stopTimeTask();
										}
										// An emptied bag item is removed from both lists and the
										// grid is rebuilt; otherwise only the cell's count is
										// redrawn.
										if (Integer.parseInt(sendgift.giftnum)==0){
											mAllShowGifts.remove(getSelectedGiftPosition());
											mBagList.remove(sendgift);
											initAllShowingGifts();
										}else {
											mGiftAdapter.notifyDataSetChanged();
										}
										// The last argument marks the send as coming from the bag.
										listener.onSendGift(user.userid, user.nickname, sendgift.id, attachNum, currentAttach, sendgift.name, sendgift.icon, true);
									}else {
										listener.onSendGift(user.userid, user.nickname, sendgift.id, attachNum,currentAttach, sendgift.name, sendgift.icon, false);
									}
								}
							}
						}
					}
					// A plus count is used for one pass and then reset.
					if (sended) {
						tempPlusCount = 0;
					}
					if (!sended) {
						if (sendgift.isRmbGift()) {
							listener.onBuyGift(mToId, mToNick, sendgift.id, sendgift.getPrice());
						} else{
							int attachNum = selectedCount;
							if (tempPlusCount!=0){
								attachNum = tempPlusCount;
							}
							tempPlusCount = 0;
							// Here break leaves the switch, so a bag count larger than the stock
							// sends nothing.
							if (BAGCATE.equals(sendgift.giftcateid) && Integer.parseInt(sendgift.giftnum)<attachNum){
								break;
							}
							// E.g. currentAttach 5 with plus_10 makes this send carry 10, with a
							// total of 15.
							currentAttach += attachNum;
							startTimeTask();
							if (BAGCATE.equals(sendgift.giftcateid)){
								sendgift.giftnum = String.valueOf(Integer.parseInt(sendgift.giftnum)-attachNum);
								if (Integer.parseInt(sendgift.giftnum)<attachNum){
									tv_sendgift.setEnabled(false);
									stopTimeTask();
								}
								if (Integer.parseInt(sendgift.giftnum)==0){
									mAllShowGifts.remove(getSelectedGiftPosition());
									mBagList.remove(sendgift);
									initAllShowingGifts();
								}else {
									mGiftAdapter.notifyDataSetChanged();
								}
								listener.onSendGift(mToId, mToNick, sendgift.id, attachNum, currentAttach,sendgift.name, sendgift.icon, true);
							}else {
								listener.onSendGift(mToId, mToNick, sendgift.id, attachNum,currentAttach, sendgift.name, sendgift.icon, false);
							}
						}
					}
				}
				break;

			case R.id.plus_10:
				// Plus buttons store their count and replay the plus_1 case, which uses it up.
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

			case R.id.receiverselectRL:
				receiverselectRL.setVisibility(INVISIBLE);
				break;

			case R.id.receiverLL:
				showReceivers();
				break;

			case R.id.rece_sel_allLL:
				selectedAll();
				break;

			case R.id.tv_sendgift:
				if (listener != null) {
					// A running countdown means a combo is in progress, so the tap continues it
					// through the plus path instead of starting over.
					if (mExecutorService != null){

						// 点击按钮 即送礼
						giftplusRL.callOnClick();
						return;
					} else {
						Gift sendgift = getSelectedGift();
						if (sendgift != null) {

							boolean sended = false;
							if (!ListUtil.isEmpty(mReceiverUsers)) {
								for (GiftReceUser user : mReceiverUsers) {
									if (user.isSelected) {
										sended = true;

										if (sendgift.isRmbGift()) {
											listener.onBuyGift(user.userid, user.nickname, sendgift.id, sendgift.getPrice());
										} else{
											if (BAGCATE.equals(sendgift.giftcateid) && Integer.parseInt(sendgift.giftnum)< selectedCount){
												break;
											}
											// A fresh send restarts the total at the chosen count.
											currentAttach = selectedCount;
											startTimeTask();
											if (BAGCATE.equals(sendgift.giftcateid)){
												sendgift.giftnum = String.valueOf(Integer.parseInt(sendgift.giftnum)-selectedCount);

												if (Integer.parseInt(sendgift.giftnum)< selectedCount){
													tv_sendgift.setEnabled(false);
													stopTimeTask();
												}
												if (Integer.parseInt(sendgift.giftnum)==0){
													mAllShowGifts.remove(getSelectedGiftPosition());
													mBagList.remove(sendgift);
													initAllShowingGifts();
												}else {
													mGiftAdapter.notifyDataSetChanged();
												}
												listener.onSendGift(user.userid, user.nickname, sendgift.id, selectedCount,currentAttach, sendgift.name,sendgift.icon, true);
											}else {
												listener.onSendGift(user.userid, user.nickname, sendgift.id, selectedCount,currentAttach, sendgift.name,sendgift.icon, false);
											}
										}
									}
								}
							}
							// With no receiver selected, the gift goes to mToId.
							if (!sended) {

								if (sendgift.isRmbGift()) {
									listener.onBuyGift(mToId, mToNick, sendgift.id, sendgift.getPrice());
								} else{
									currentAttach = selectedCount;
									startTimeTask();
									if (BAGCATE.equals(sendgift.giftcateid)){
										sendgift.giftnum = String.valueOf(Integer.parseInt(sendgift.giftnum)-selectedCount);
										if (Integer.parseInt(sendgift.giftnum)< selectedCount){
											tv_sendgift.setEnabled(false);
											stopTimeTask();
										}
										if (Integer.parseInt(sendgift.giftnum)==0){
											mAllShowGifts.remove(getSelectedGiftPosition());
											mBagList.remove(sendgift);
											initAllShowingGifts();
										}else {
											mGiftAdapter.notifyDataSetChanged();
										}
										listener.onSendGift(mToId, mToNick, sendgift.id, selectedCount, currentAttach, sendgift.name,sendgift.icon, true);
									}else {
										listener.onSendGift(mToId, mToNick, sendgift.id, selectedCount,currentAttach, sendgift.name,sendgift.icon, false);
									}
								}
							}
						}
					}
					// The count returns to 1 after a send started here, but not after the combo
					// path above, which returns early.
					selectCount(1);
				}
				break;

			case R.id.tv_send:
			{
				stopTimeTask();
				// A typed count replaces selectedCount; an empty field just closes the count
				// picker.
				if (!TextUtils.isEmpty(et_other.getText().toString())){
					selectCount(Integer.parseInt(et_other.getText().toString()));
				} else {
					scrollRL.setVisibility(INVISIBLE);
				}
				et_other.setText("");
				scroll_view.setVisibility(View.GONE);
				IntentUtils.hideSoftInput(et_other);
			}
				break;

			case R.id.tv_touch:
				Gift sendGift = getSelectedGift();

				// Without a selected gift, without a category, or when isTuYaGift is false, the
				// touch area only closes the panel. Otherwise it opens the drawing screen.
				if (sendGift ==null || TextUtils.isEmpty(sendGift.giftcateid) || !sendGift.isTuYaGift()){
					listener.onDown();
				} else {
					listener.onShowTuYa(sendGift,mToId,mToNick,mReceiverUsers);
				}
				break;

			case R.id.tv_go_to_buy_guard:
				listener.onBuyGuard();
				break;

		}
	}
	/**
	 * 跳转登录
	 */
	public void login(){
		Intent intent = new Intent(getContext(), WxLoginFirstActivity.class);
		getContext().startActivity(intent);
	}

	/**
	 * 是否登录
	 * @return
	 */
	public Boolean isLogin(){
		// Logged in means a cached user exists.
		User user = UserCache.getInstance().getCache();
		if (user != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 礼物列表Demo项数据处理器类
	 * 
	 */
	private class GiftAdapter extends BaseAdapter<GiftHolder, Gift> {
		/**
		 * The adapter holds mAllShowGifts itself, so callers change that list and then call
		 * notifyDataSetChanged.
		 */
		public GiftAdapter(Context context, ArrayList<Gift> datas) {
			super(context, datas);
		}

		@Override
		protected GiftHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
			return new GiftHolder(itemView);
		}

		@Override
		public View createItemView(ViewGroup parent, int viewType) {

			View rv = null;

			// Null slots (type 2) reuse the regular item layout and are blanked in
			// afterBindViewHolder; types 1 and 7 share that layout too.
			if (viewType == 0) {
				rv = LayoutInflater.from(getContext()).inflate(R.layout.item_giftlist_redpack, parent, false);
			} else if (viewType == 2) {
				rv = LayoutInflater.from(getContext()).inflate(R.layout.item_giftlist, parent, false);
			} else if (viewType == 5) {
				rv = LayoutInflater.from(getContext()).inflate(R.layout.item_baglist, parent, false);
			} else if (viewType == 3) {
				rv = LayoutInflater.from(getContext()).inflate(R.layout.item_giftlist_rmb, parent, false);
			} else if (viewType == 1 || viewType==7){
				rv = LayoutInflater.from(getContext()).inflate(R.layout.item_giftlist, parent, false);
			} else if (viewType == 4){
				rv = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_list_balance2, parent, false);
			} else if (viewType == 6){
				rv = LayoutInflater.from(getContext()).inflate(R.layout.item_gift_list_balance3, parent, false);
			}
			// Every item layout must contain parenRL, whose width is forced to mGiftWidth so that
			// four cells span the screen.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rv.findViewById(R.id.parenRL).getLayoutParams();
			lp.width = mGiftWidth;
			return rv;
		}

		@Override
		public int getItemViewType(int position) {
			// Checks run in a fixed order, so a gift that matches several tests takes the first:
			// null 2, hongbao 0, bag 5, rmb 3, balance2 4, balance3 6, fans group 7, otherwise 1.
			Gift gift = getItem(position);
			if (gift == null) {
				return 2;
			}
			if (gift.isHongBao(hongbao)) {
				return 0;
			}

			if (BAGCATE.equals(gift.giftcateid)) {
				return 5;
			}
			if (gift.isRmbGift()) {
				return 3;
			}

			if (gift.isBalance2Gift()){
				return 4;
			}

			if (gift.isBalance3Gift()){
				return 6;
			}

			if (gift.isFansGroup()) {
				return 7;
			}
			return 1;
		}

		@Override
		protected void afterBindViewHolder(final GiftHolder holder, final int position) {
			// Empty slots hide the icon and the label background but keep the view, so a page
			// still holds eight cells.
			final Gift item = getItem(position);
			holder.itemView.setVisibility(View.VISIBLE);
			if (item == null||TextUtils.isEmpty(item.id)) {
				holder.iv_gift.setVisibility(View.INVISIBLE);
				holder.iv_img.setVisibility(INVISIBLE);
				holder.diamondsText.setVisibility(INVISIBLE);
				if (holder.parentRl!=null){
					holder.parentRl.setBackgroundResource(android.R.color.transparent);
				}
			} else {
				//释放之前动画
				holder.iv_gift.clearAnimation();
				holder.iv_gift.setScaleX(1.0f);
				holder.iv_gift.setScaleY(1.0f);
				// Icons are loaded from the gift's icon value on every bind.
				GlideImageLoader.glideWith(getContext()).load(item.icon).into(holder.iv_gift);
				if (item.isHongBao(hongbao)){
					/**
					 * 切换红包的选中状态（背景和文字颜色变化，背景缩放动画）
					 */
					if (item.selected){
						// When the cell is selected, the previous pulse is cancelled and a new 950
						// ms pulse is started on this icon after the view is laid out. The pulse
						// scales from 1 to 0.7 to 1 and repeats forever.
						if (mSelectedGiftAnimator!=null) {
							mSelectedGiftAnimator.cancel();
						}
						if (mmSelectedGiftAnimatorX!=null) {
							mmSelectedGiftAnimatorX.cancel();
						}
						if (mmSelectedGiftAnimatorY!=null) {
							mmSelectedGiftAnimatorY.cancel();
						}

						mSelectdGiftIV = holder.iv_gift;
						mSelectdGiftIV.post(new Runnable() {
							@Override
							public void run() {
								mSelectedGiftAnimator = new AnimatorSet();
								mmSelectedGiftAnimatorX = ObjectAnimator.ofFloat(mSelectdGiftIV, "scaleX", 1f, 0.7f, 1.0f).setDuration(950);
								mmSelectedGiftAnimatorX.setRepeatMode(ValueAnimator.RESTART);
								mmSelectedGiftAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
								mmSelectedGiftAnimatorY = ObjectAnimator.ofFloat(mSelectdGiftIV, "scaleY", 1f, 0.7f, 1.0f).setDuration(950);
								mmSelectedGiftAnimatorY.setRepeatMode(ValueAnimator.RESTART);
								mmSelectedGiftAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
								mSelectedGiftAnimator.playTogether(mmSelectedGiftAnimatorX, mmSelectedGiftAnimatorY);
								mSelectedGiftAnimator.start();
							}
						});

						if (holder.parentRl!=null){
							holder.parentRl.setVisibility(View.VISIBLE);
							holder.parentRl.setBackgroundResource(R.mipmap.icon_gift_s);
						}
						if (holder.tv_name!=null){
							holder.tv_name.setTextColor(Color.parseColor("#FF5F91FF"));
						}
					} else {
						// When the cell is unselected, the pulse is stopped only if it runs on
						// this recycled icon view.
						if (mSelectdGiftIV == holder.iv_gift) {
							if (mSelectedGiftAnimator!=null) {
								mSelectedGiftAnimator.cancel();
							}
							if (mmSelectedGiftAnimatorX!=null) {
								mmSelectedGiftAnimatorX.cancel();
							}
							if (mmSelectedGiftAnimatorY!=null) {
								mmSelectedGiftAnimatorY.cancel();
							}
						}
						if (holder.parentRl!=null) {
							holder.parentRl.setBackgroundResource(R.drawable.gift_item_bg);
						}
						if (holder.tv_name!=null) {
							holder.tv_name.setTextColor(Color.parseColor("#FFF9F9F9"));
						}
					}
				} else {
					// Bag cells show stock and expiry time; other cells show the price.
					if (BAGCATE.equals(item.giftcateid)){
						holder.tv_num.setText(String.valueOf(item.giftnum));
						holder.time.setText(item.expire_time);
					} else {
						holder.tv_price.setText(String.valueOf(item.price));
					}

					if (item.isFansGroup()) {
						if (holder.fansGroupLevel!=null) {
							// Fans group gifts show send_level with a suffix; other cells hide
							// that label.
							holder.fansGroupLevel.setText(item.send_level+"级");
							holder.fansGroupLevel.setVisibility(VISIBLE);
						}
					} else {
						if (holder.fansGroupLevel!=null){
							holder.fansGroupLevel.setVisibility(GONE);
						}
					}

					holder.tv_name.setText(item.name);
					holder.itemView.setSelected(item.selected);
					if (TextUtils.isEmpty(item.tag)) {
						holder.tv_corner.setVisibility(INVISIBLE);
					} else {
						holder.tv_corner.setText(item.tag);
						holder.tv_corner.setVisibility(VISIBLE);
					}
					// Same pulse as for red packets, but 1300 ms per cycle.
					if (item.selected) {
						if (mSelectedGiftAnimator != null) {
							mSelectedGiftAnimator.cancel();
						}
						if (mmSelectedGiftAnimatorX != null) {
							mmSelectedGiftAnimatorX.cancel();
						}
						if (mmSelectedGiftAnimatorY != null) {
							mmSelectedGiftAnimatorY.cancel();
						}

						if (holder.parentRl!=null){
							holder.parentRl.setBackgroundResource(R.mipmap.icon_gift_s);
						}
						if (holder.tv_name!=null){
							holder.tv_name.setTextColor(Color.parseColor("#FF5F91FF"));
						}

						mSelectdGiftIV = holder.iv_gift;
						mSelectdGiftIV.post(new Runnable() {
							@Override
							public void run() {
								mSelectedGiftAnimator = new AnimatorSet();
								mmSelectedGiftAnimatorX = ObjectAnimator.ofFloat(mSelectdGiftIV, "scaleX", 1f, 0.7f, 1.0f)
										.setDuration(1300);
								mmSelectedGiftAnimatorX.setRepeatMode(ValueAnimator.RESTART);
								mmSelectedGiftAnimatorX.setRepeatCount(ValueAnimator.INFINITE);
								mmSelectedGiftAnimatorY = ObjectAnimator.ofFloat(mSelectdGiftIV, "scaleY", 1f, 0.7f, 1.0f)
										.setDuration(1300);
								mmSelectedGiftAnimatorY.setRepeatMode(ValueAnimator.RESTART);
								mmSelectedGiftAnimatorY.setRepeatCount(ValueAnimator.INFINITE);
								mSelectedGiftAnimator.playTogether(mmSelectedGiftAnimatorX, mmSelectedGiftAnimatorY);
								mSelectedGiftAnimator.start();
							}
						});
					} else {
						if (holder.parentRl!=null){
							holder.parentRl.setBackgroundResource(R.drawable.gift_item_bg);
						}
						if (holder.tv_name!=null) {
							holder.tv_name.setTextColor(Color.parseColor("#FFF9F9F9"));
						}
						if (mSelectdGiftIV == holder.iv_gift) {
							if (mSelectedGiftAnimator!=null) {
								mSelectedGiftAnimator.cancel();
							}
							if (mmSelectedGiftAnimatorX!=null) {
								mmSelectedGiftAnimatorX.cancel();
							}
							if (mmSelectedGiftAnimatorY!=null) {
								mmSelectedGiftAnimatorY.cancel();
							}
						}
					}
				}

				// Only non-empty cells get a click listener.
				holder.itemView.setOnClickListener(addGiftListener(position, item));
			}

			// Binding position 7, the last cell of the first page, also calls whenGiftInited;
			// after its first run that call returns at once.
			if (position == 7) {
				whenGiftInited();
			}

		}
	}

	/**
	 * 实体接收者列表初始化
	 */
	private class ReceiverAdapter extends BaseAdapter<ReceiverHolder, GiftReceUser> {
		public ReceiverAdapter(Context context, ArrayList<GiftReceUser> datas) {
			super(context, datas);
		}

		@Override
		protected ReceiverHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
			return new ReceiverHolder(itemView);
		}

		@Override
		public View createItemView(ViewGroup parent, int viewType) {
			return LayoutInflater.from(getContext()).inflate(R.layout.item_gift_receiver, parent, false);
		}

		@Override
		protected void afterBindViewHolder(final ReceiverHolder holder, final int position) {
			// The check image follows isSelected; tapping the row toggles the flag through
			// ReceiverClick.
			final GiftReceUser item = getItem(position);
			if (item.isSelected) {
				holder.iv_rece_sel.setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.gift_rece_sel_on));
			} else {
				holder.iv_rece_sel.setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.gift_rece_sel_no));
			}

			holder.tv_name.setText(item.nickname);
			holder.itemView.setOnClickListener(new ReceiverClick(item));
		}
	}

	/**
	 * 点击数据项
	 */
	private class ReceiverClick implements View.OnClickListener {

		public GiftReceUser mUser;

		public ReceiverClick(GiftReceUser user) {
			mUser = user;
		}

		@Override
		public void onClick(View v) {
			// Toggles one receiver, then recomputes the receiver name shown in the header.
			mUser.isSelected = !mUser.isSelected;
			if (mReceAdapter != null) {
				mReceAdapter.notifyDataSetChanged();
			}
			checkShowToUser();
		}
	}

	/**
	 * 礼物数据项
	 */
	private class GiftHolder extends RecyclerView.ViewHolder {
		ImageView iv_gift;
		TextView tv_price;
		TextView tv_name;
		TextView tv_count;
		View bottom, top, left, right;
		TextView tv_corner;
		TextView tv_num;
		ImageView iv_img;
		TextView time;
		private RelativeLayout parentRl;
		private TextView diamondsText;
		private TextView fansGroupLevel;

		public GiftHolder(View itemView) {
			super(itemView);
			// Views differ between item layouts, so several fields may be null; the bind code
			// checks parentRl and fansGroupLevel before using them.
			iv_gift = (ImageView) itemView.findViewById(R.id.iv_gift);
			tv_price = (TextView) itemView.findViewById(R.id.tv_price);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_count = (TextView) itemView.findViewById(R.id.tv_count);
			bottom = itemView.findViewById(R.id.bottom);
			top = itemView.findViewById(R.id.top);
			left = itemView.findViewById(R.id.left);
			right = itemView.findViewById(R.id.right);
			tv_corner = (TextView) itemView.findViewById(R.id.tv_corner);
			tv_num = (TextView) itemView.findViewById(R.id.tv_num);
			iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
			fansGroupLevel = itemView.findViewById(R.id.fans_group_level);
			time= (TextView) itemView.findViewById(R.id.time);
			parentRl = (RelativeLayout) itemView.findViewById(R.id.parenRL);
			diamondsText = itemView.findViewById(R.id.tv_diamonds_text);
		}
	}

	/**
	 * 礼物分类数据项
	 */
	private class CateHolder extends RecyclerView.ViewHolder {
		TextView tv_name;
		RoundedImageView rv_line;
		ImageView iv_img;
		public CateHolder(View itemView) {
			super(itemView);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			RoomGiftRL.this.layoutLL = (LinearLayout) itemView.findViewById(R.id.layoutLL);
			rv_line = (RoundedImageView) itemView.findViewById(R.id.rv_line);
			iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
		}
	}

	/**
	 * 实体接收者数据项
	 */
	private class ReceiverHolder extends RecyclerView.ViewHolder {

		public ImageView iv_rece_sel;
		public TextView tv_name;

		public ReceiverHolder(View itemView) {
			super(itemView);
			iv_rece_sel = (ImageView) itemView.findViewById(R.id.iv_rece_sel);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
		}

	}

	/**
	 * 礼物listview点击监听器
	 * 
	 * 
	 */
	private class GiftClickListener implements View.OnClickListener {

		private Gift mItem;
		private int position;

		public GiftClickListener(Gift item, int position) {
			mItem = item;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// Red packets notify the host and are selected without touching tv_touch; both steps
			// happen only when a listener is set.
			if (mItem.isHongBao(hongbao)) {
				if (listener != null) {
					listener.onHongBaoClick();
					setGiftSelected(mItem, position);
				}
				return;
			}
			if (listener != null) {
				// For gifts outside the fans group and the bag, is_consecutive "1" shows the touch
				// area and any other value hides it.
				if (!mItem.isFansGroup() && !mItem.giftcateid.equals("-2") ){
					if (mItem.is_consecutive.equals("1")) {
						tv_touch.setVisibility(VISIBLE);
					} else {
						tv_touch.setVisibility(GONE);
					}
				}

			}
			setGiftSelected(mItem, position);
		}
	}

	/**
	 * 分类监听器
	 * 
	 * 
	 */
	private class CateClickListener implements View.OnClickListener {

		private int mItem;

		public CateClickListener(int item) {
			mItem = item;
		}

		@Override
		public void onClick(View view) {
			// Selecting a category rebuilds the whole grid for it.
			setGiftCateSelected(mItem);
			mGiftCateAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 礼物分类Demo项数据处理器类
	 * 
	 */
	private class CateAdapter extends BaseAdapter<CateHolder, GiftCateItem> {
		public CateAdapter(Context context, ArrayList<GiftCateItem> datas) {
			super(context, datas);
		}

		@Override
		protected CateHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
			return new CateHolder(itemView);
		}

		@Override
		public View createItemView(ViewGroup parent, int viewType) {
			return LayoutInflater.from(getContext()).inflate(R.layout.item_room_giftcate, parent, false);
		}


		@Override
		public int getItemCount() {
			// When initView appends the bag as the last category, it is left out of the strip.
			return needBag ? super.getItemCount() - 1 : super.getItemCount();
		}

		@Override
		protected void afterBindViewHolder(final CateHolder holder, final int position) {
			final GiftCateItem item = getItem(position);
			holder.tv_name.setText(item.catename);
			holder.tv_name.setSelected(item.selected);
			// Each bind stores a new listener for this position.
			holder.itemView.setOnClickListener(addCateListener(position));
			// Selected tabs load image 0 of the category and unselected tabs image 1; the bag uses
			// a fixed drawable in both states.
			if (item.selected) {
				if (item.giftcateid.equals("-2")){
					if (holder.iv_img!=null) {
						holder.iv_img.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.bag_icon_no));
					}
				} else {
					GlideImageLoader.loadImage(getContext(), holder.iv_img, ApiUrls.apiHost+item.image.get(0));
				}

				holder.tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
				holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
				holder.rv_line.setVisibility(VISIBLE);
			} else {
				if (item.giftcateid.equals("-2")){
					if (holder.iv_img!=null) {
						holder.iv_img.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.bag_icon_no));
					}
				} else {
					GlideImageLoader.loadImage(getContext(), holder.iv_img,ApiUrls.apiHost + item.image.get(1));
				}

				holder.tv_name.setTextColor(Color.parseColor("#FFBBBBBB"));
				holder.tv_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
				holder.rv_line.setVisibility(INVISIBLE);
			}
		}
	}

	/**
	 * Count set by a plus button for the next plus_1 pass; 0 means selectedCount is used.
	 */
	private int tempPlusCount = 0;

	private void selectCount(int i) {
		// Sets the count for later sends and closes the picker. For a bag gift, the send button is
		// enabled only when stock covers the count; e.g. stock 5 with count 10 disables it.
		selectedCount = i;
		tv_selectedcount.setText(String.valueOf(selectedCount));
		scrollRL.setVisibility(INVISIBLE);
		if (selectedGift!=null&&BAGCATE.equals(selectedGift.giftcateid)){
			if (Integer.parseInt(selectedGift.giftnum)<selectedCount){
				tv_sendgift.setEnabled(false);
			}else {
				tv_sendgift.setEnabled(true);
			}
		}
	}

	public void setReceivers(String toId, String toNick, ArrayList<MicStatusInfo.User> list) {
		// The given receiver comes first, then each non-null mic user; setReceivers carries
		// selection flags over.
		ArrayList<GiftReceUser> receivers = new ArrayList<GiftReceUser>();
		GiftReceUser hr = new GiftReceUser();
		hr.userid = toId;
		hr.nickname = toNick;
		receivers.add(hr);
		if (!ListUtil.isEmpty(list)) {
			for (MicStatusInfo.User user : list) {
				if (user != null) {
					hr = new GiftReceUser();
					hr.userid = user.userid;
					hr.nickname = user.nickname;
					receivers.add(hr);
				}
			}
		}

		setReceivers(receivers);
	}

	/**
	 * 设置接受者
	 * 
	 * @param list
	 */
	public void setReceivers(ArrayList<GiftReceUser> list) {
		// Without a receiver list in the layout, this call does nothing.
		if (mReceiverUsers == null) {
			return;
		}

		if (!ListUtil.isEmpty(mReceiverUsers)) {
			if (!ListUtil.isEmpty(list)) {
				// Selection is carried over by userid: a user present before and after keeps their
				// isSelected, and new users keep whatever flag they arrived with.
				for (GiftReceUser oldu : mReceiverUsers) {
					for (GiftReceUser user : list) {
						if (oldu.userid.equals(user.userid)) {
							user.isSelected = oldu.isSelected;
							break;
						}
					}
				}

			}

		}
		// The list is refilled in place because ReceiverAdapter holds this same list.
		mReceiverUsers.clear();
		if (!ListUtil.isEmpty(list)) {
			mReceiverUsers.addAll(list);
		}
		if (mReceAdapter != null) {
			mReceAdapter.notifyDataSetChanged();
		}
		checkShowToUser();

	}

	/**
	 * 显示上部接收者
	 */
	private void showReceivers() {
		// The picker opens only when there is someone to choose.
		if (!ListUtil.isEmpty(mReceiverUsers)) {
			receiverselectRL.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 全选
	 */
	private boolean isSelectedALL = false;

	private void selectedAll() {
		if (!ListUtil.isEmpty(mReceiverUsers)) {
			// The flag tracks only this button, not individual taps: it flips and is copied to
			// every receiver.
			isSelectedALL = !isSelectedALL;
			if (isSelectedALL) {
				iv_rece_sel_all.setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.gift_rece_sel_on));
			} else {
				iv_rece_sel_all.setImageBitmap(BitmapHelper.getInstance().getBitmap(R.drawable.gift_rece_sel_no));
			}
			for (GiftReceUser user : mReceiverUsers) {
				user.isSelected = isSelectedALL;
			}

		}
		if (mReceAdapter != null) {
			mReceAdapter.notifyDataSetChanged();
		}
		checkShowToUser();
	}

	/**
	 * 检查显示赠送给谁
	 */
	private void checkShowToUser() {
		// The header names a receiver only when exactly one is selected; none or several show the
		// default receiver's name.
		if (ListUtil.isEmpty(mReceiverUsers)) {
			setTempToInfo(mToNick);
		} else {
			int selectedNum = 0;
			GiftReceUser temp = null;
			for (GiftReceUser user : mReceiverUsers) {
				if (user.isSelected) {
					selectedNum++;
					temp = user;
				}
			}
			if (selectedNum == 1) {
				setTempToInfo(temp.nickname);
			} else {
				setTempToInfo(mToNick);
			}
		}
	}

	/**
	 * 设置临时的礼物接受者
	 * 
	 * @param nickname
	 */
	private void setTempToInfo(String nickname)
	{
		if (tv_receivername != null)
		{
			tv_receivername.setText(nickname);
		}
	}

	private UserQueryHelper userQueryHelper;

	/**
	 * 设置礼物接受者
	 * 
	 * @param toId
	 * @param toNick
	 */
	public void setToInfo(String toId, String toNick) {
		// Sets the default receiver and shows its name; null values clear it.
		mToId = toId;
		mToNick = toNick;
		if (tv_receivername != null) {
			tv_receivername.setText(toNick);
		}
	}

	/**
	 * Count chosen with the pickers, starting at 1; tv_sendgift sends it and then resets it to 1.
	 */
	private int selectedCount = 1;

	/**
	 * 礼物列表的tab点击
	 * 
	 * @param pos
	 */
	private void setGiftCateSelected(int pos) {
		// Clears every selected flag, styles the bag tab as inactive unless pos is the last entry,
		// and then marks pos.
		for(GiftCateItem he :mAllGiftCates ){
			if (he.selected){
				he.selected = false;
			}
		}
		if (pos!=mAllGiftCates.size()-1){
			tv_name.setTextColor(Color.parseColor("#FFBBBBBB"));
			tv_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
			rv_line.setVisibility(INVISIBLE);
		}
		mAllGiftCates.get(pos).selected = true;
		tv_luck_gift_value.setVisibility(GONE);
		// Category 115 shows the grid only when isGuard is set and the guard prompt otherwise; all
		// other categories always show the grid.
		if (mAllGiftCates.get(pos).giftcateid.equals("115")){
			//守护礼物分类

			if (isGuard){
				rv_gifts.setVisibility(View.VISIBLE);
				guardLL.setVisibility(GONE);
			} else {
				rv_gifts.setVisibility(INVISIBLE);
				guardLL.setVisibility(VISIBLE);
			}
		} else {
			//普通礼物分类

			rv_gifts.setVisibility(View.VISIBLE);
			guardLL.setVisibility(GONE);
		}
		if (mGiftCateAdapter != null) {
			mGiftCateAdapter.notifyDataSetChanged();
		}
		// The strip scrolls so the chosen tab has up to two tabs before it; e.g. pos 5 puts tab 3
		// at the left edge, and pos 1 puts tab 0 there.
		int pp = pos - 2;
		if (pp < 0) {
			pp = 0;
		}

		if (mConfigCache == null) {
			mConfigCache = ConfigCache.getCache(App.getInstance());
		}
		if (mConfigCache.needGiftCate()) {
			rv_cate.scrollToPositionWithOffset(pp, 0);
		}
		// Rebuilds the gifts for the new category, then scrolls to its first page.
		mAllShowGifts.clear();
		initAllShowingGifts();
		notifyGiftPages();
	}

	private Gift getSelectedGift() {
		// Returns the last selected non-null gift in grid order, or null.
		Gift gift = null;
		for (Gift item : mAllShowGifts) {
			if (item != null && item.selected) {
				gift = item;
			}
		}
		return gift;
	}

	private int getSelectedGiftPosition(){
		// Index of the first selected gift, or -1; callers remove that slot when bag stock reaches
		// 0.
		for (int i = 0; i < mAllShowGifts.size(); i++) {
			if (mAllShowGifts.get(i)!=null && mAllShowGifts.get(i).selected){
				return i;
			}
		}
		return -1;
	}

	private int lastSelectedPosition = 0;
	private void setGiftSelected(Gift gift, int position) {
		// Clears every selection and any countdown, then selects the gift and restores the send
		// button. The count is kept only when the same gift id was chosen before; the method also
		// fills the description rows and redraws the grid.
		for (Gift item : mAllShowGifts) {
			if (item != null) {
				item.selected = false;
			}
		}
		stopTimeTask();
		if (gift.selected) {
			gift.selected = false;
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

			gift.selected = true;
			if (selectedGift==null){
				selectCount(1);
			} else {
				if (!selectedGift.id.equals(gift.id)){
					selectCount(1);
				} //如果和二次点击同个礼物，保持原来的间隔
			}
			selectedGift=gift;
			tv_sendgift.setEnabled(true);
			// Bag stock below the current count keeps the send button disabled.
			if (BAGCATE.equals(selectedGift.giftcateid)) {
				if (Integer.parseInt(selectedGift.giftnum)<selectedCount){
					tv_sendgift.setEnabled(false);
				}
			}
		}
		if ("121".equals(selectedGift.giftcateid)){
			tv_luck_gift_value.setVisibility(VISIBLE);
		} else {
			tv_luck_gift_value.setVisibility(VISIBLE);
		}
		tv_luck_gift_value.setText(gift.intro);
		tv_giftdes.setText("收礼物的人可得星光值："+gift.price);
		mGiftAdapter.notifyDataSetChanged();
		// Remembered so that the next selection can clear this slot.
		lastSelectedPosition = position;
		rv_gifts.requestFocus();
	}

	/**
	 * 释放内部资源
	 */
	public void release() {
		// Stops the countdown, drops the click listeners, unregisters from EventBus and cancels
		// the pulse animations.
		if (mExecutorService != null) {
			mExecutorService.shutdown();
			mExecutorService.shutdownNow();
		}
		clearCateListener();
		clearGiftListener();
		EventBus.getDefault().unregister(this);
		if (mSelectedGiftAnimator !=null){
			mSelectedGiftAnimator.cancel();
		}
		if (mmSelectedGiftAnimatorX!=null){
			mmSelectedGiftAnimatorX.cancel();
		}
		if (mmSelectedGiftAnimatorY!=null){
			mmSelectedGiftAnimatorY.cancel();
		}
	}

	public void setGuard(boolean isGuard) {
		// Only stores the flag and hides the guard prompt; the grid and prompt for category 115
		// are recomputed on the next setGiftCateSelected.
		this.isGuard = isGuard;
		if (guardLL!=null){
			guardLL.setVisibility(GONE);
		}
	}

	public String getToId() {
		return mToId;
	}

	/**
	 * 获取item的宽度
	 * @return
	 */
	public int getItemW() {
		return mGiftWidth;
	}

	/**
	 * 刷新钱包
	 */
	public void refreshBalance() {
		// Copies the cached user into the balance, level badge, next-level text and progress bar.
		// percent is a fraction, so 0.375 becomes 37.
		User user = UserCache.getInstance().getCache();
		u = user;
		if (user == null){
			return;
		}
		if (tv_money!=null) {
			tv_money.setText(user.user_info.balance);
		}
		if (iv_level!=null){
			if (u.user_info.level!=null){
				iv_level.setLevel(u.user_info.level);
			}
		}
		if (tv_level_num!=null&&u.next_level!=null){
			tv_level_num.setText("距下级"+u.next_level.next_level);
		}
		if (pb_level!=null&&u.next_level!=null){
			pb_level.setProgress((int) (u.next_level.percent*100.0));
		}
		if (liveBalanceDialog!=null){
			liveBalanceDialog.showBalance(u);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBalanceResult(BalanceListData data) {
		// Forwards balance list data to the dialog when one is set.
		if (liveBalanceDialog!=null){
			liveBalanceDialog.setBalanceData(data);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserInfoChange(User user) {
		// Only updates about the cached self user are applied; updates for anyone else are
		// ignored.
		User self = UserCache.getInstance().getCache();

		if (user != null && self != null && self.user_info.userid.equals(user.user_info.userid)) {
			if (tv_money != null) {
				tv_money.setText(user.user_info.balance);
			}
			if (iv_level!=null){
				if (user.user_info.level!=null){
					iv_level.setLevel(user.user_info.level);
				}
			}
			if (tv_level_num!=null&&user.next_level!=null){
				tv_level_num.setText("距下级"+user.next_level.next_level);
			}
			if (pb_level!=null&&user.next_level!=null){
				pb_level.setProgress((int) (user.next_level.percent*100.0));
			}
			if (liveBalanceDialog!=null){
				liveBalanceDialog.showBalance(user);
			}
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onWanNengHuiPoint(WanNengHuiPointData data) {
		// Applied only while the selected category is balance3.
		if (isWanNengHuiCate){
			tv_wannenghui.setText(data.amount);
		}

	}

	private boolean isBagAdd = false;

	public void refreshBagList(GiftListResponse response) {
		// Replaces the bag items and posts bagData, so the grid is updated in onBagChange on the
		// main thread. Does nothing when the bag is turned off.
		if (!needBag) {
			return;
		}
		if (mBagList == null) {
			mBagList = new ArrayList<Gift>();
		}
		mBagList.clear();
		mBagList.addAll(response.data);
		isBagAdd = true;
		EventBus.getDefault().post(bagData);
	}

	/**
	 * Single event object, reused for every bag refresh.
	 */
	private BagData bagData = new BagData();

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBagChange(BagData data) {
		try {
			for (int i = 0; i < mAllShowGifts.size(); i++) {
				// Drops every current bag entry, stepping i back after each removal so no item is
				// skipped, and then rebuilds the list when the bag is shown.
				if (mAllShowGifts.get(i)!=null && mAllShowGifts.get(i).giftcateid!=null && mAllShowGifts.get(i).giftcateid.equals("-2")) {
					mAllShowGifts.remove(i);
					i = i - 1;
				}
			}
			// The grid is rebuilt only when the bag tab is the selected category; otherwise it is
			// just redrawn.
			boolean bagShown = false;
			for (GiftCateItem cate : mAllGiftCates) {
				if (cate.selected && BAGCATE.equals(cate.giftcateid)) {
					bagShown = true;
				}
			}
			if (bagShown) {
				initAllShowingGifts();
			} else {
				mGiftAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			// A failure while rebuilding is printed, and the grid keeps its last state.
			e.printStackTrace();
		}
	}

	private void startTimeTask() {
		// Posts tag 0, starts the 100 ms ticker only if none is running, and resets startTime, so
		// each send during a combo restarts the three-second window.
		timeData.tag = 0;
		EventBus.getDefault().post(timeData);
		if (mExecutorService == null) {
			mExecutorService = Executors.newSingleThreadScheduledExecutor();
			mExecutorService.scheduleAtFixedRate(new TimeTask(), 100L, 100L, TimeUnit.MILLISECONDS);
		}
		startTime = AppUtil.getCurrentTime();
	}

	private void stopTimeTask() {
		// Stops and forgets the ticker, then posts tag 1 so onTimeChange restores the send button.
		// When time runs out, this runs on the ticker thread itself.
		if (mExecutorService != null) {
			mExecutorService.shutdown();
			mExecutorService.shutdownNow();
			mExecutorService = null;
		}
		timeData.tag = 1;
		EventBus.getDefault().post(timeData);
	}

	private class TimeTask implements Runnable {

		@Override
		public void run() {
			// Remaining time in tenths of a second; e.g. 1250 ms after the last send leaves 1750
			// ms, shown as 17.
			long time = 3000L - (AppUtil.getCurrentTime() - startTime);
			// More than 3 s after the last send, the combo ends.
			if (time < 0) {
				stopTimeTask();
				return;
			}
			timeData.time = String.valueOf((int) (time / 100L));
			timeData.tag = 2;
			// The same TimeData object is reused for every post, and onTimeChange reads it on the
			// main thread.
			EventBus.getDefault().post(timeData);
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTimeChange( TimeData data) {
		// Tag 2 shows the remaining tenths on both combo labels, tag 0 changes nothing, and tag 1
		// hides the combo views and shows the send button.
		int tag = data.tag;
		if (tag==2){

			tv_giftplus.setText(data.time);
			tv_giftplus_z.setText(data.time);
		} else if (tag==0){
		} else if (tag==1){
			giftplusRL.setVisibility(INVISIBLE);
			plus_new_RL.setVisibility(INVISIBLE);
			tv_sendgift.setVisibility(VISIBLE);
		}
	}

	/**
	 * Shared countdown event, changed by startTimeTask, stopTimeTask and TimeTask before each
	 * post.
	 */
	private TimeData timeData = new TimeData();

}
