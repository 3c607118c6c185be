/*
 * Hosts a drawing panel where the user drags a finger to stamp copies of a gift icon, then sends
 * the stamps as one gift order. A horizontal paged gift list, built by the inner Adapter, sets
 * mGift. onTouch turns finger moves into addPath calls, and each call adds an icon view, a
 * normalised position in touchPaths and a Mode record in modes. Undo, clear and send all work from
 * modes and touchPaths, which must stay in step, and count_state ties each Mode to the stroke that
 * made it. show must run before drawing, because it creates touchPaths and sets the gift; send
 * needs at least ten stamps, and hide resets the drawing and notifies the Listener.
 */
package com.landelia.doulan.widget.view.roomlux.path;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.gift.GiftCache;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.widget.view.roomgift.GiftReceUser;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import lib.recyclerview.helper.PagingScrollHelper;
import lib.util.ListUtil;
import lib.util.ScreenUtil;

/**
 * 画图礼物
 *
 */
public class PathImageTouchView extends LinearLayout implements View.OnTouchListener, View.OnClickListener {

	/**
	 * One placed stamp: the gift it shows, its position as fractions of the view size, its icon
	 * view and the stroke it came from; undo, the total and send all read these records.
	 */
	public class Mode implements Serializable {

		/**
		 * 礼物ID
		 */
		public String id;
		/**
		 * 绘图过程中的位置信息
		 */
		public ArrayList<String> postion = new ArrayList<String>();
		/**
		 * 绘图过程中ImageView*
		 */
		public ImageView img;
		/**
		 * Number of the touch stroke that placed this stamp, copied from count_state; undo removes
		 * every stamp whose type equals the current count_state.
		 */
		public int type;
		/**
		 * Unit price of the gift parsed as an int; the sum over all modes is the total shown in
		 * tv_num.
		 */
		public int money;
		/**
		 * 礼物图标地址
		 */
		public String imgpath;
	}

	/**
	 * One entry per distinct gift id in a send, where giftnum is how many stamps of that id were
	 * placed, as a decimal string.
	 */
	public class SendGift implements Serializable {

		/**
		 * 礼物ID
		 */
		public String giftid;
		/**
		 * 礼物数量
		 */
		public String giftnum;
	}

	/**
	 * 画图礼物结果返回监听器
	 *
	 */
	public static class Listener {
		/**
		 * 隐藏画图礼物回调
		 */
		public void onHide() {
		}

		/**
		 * 开始绘画回调
		 */
		public void onDraw() {
		}

		/**
		 * 充值回调
		 */
		public void onRecharge() {
		}

		/**
		 * 画图发送礼物回调
		 */
		public void onSendGift(ArrayList<SendGift> ids, ArrayList<String> values) {
		}

		/**
		 * 画图发送礼物回调
		 */
		public void onSendGift(String giftid, String giftnum, String type, int maxpiont, int maxduration,
				ArrayList<ArrayList<String>> touchPaths) {
		}
	}

	/**
	 * Binds the padded gift list into a one-row horizontal grid, four cells per screen width, and
	 * shares the selection animator fields and mGift with the enclosing view.
	 */
	public class Adapter extends BaseAdapter<Adapter.GiftHolder, Gift> {

		public Adapter(Context context, ArrayList<Gift> list) {
			super(context, list);
		}

		@Override
		protected GiftHolder createViewHolder(ViewGroup parent, View view, int viewType) {
			return new GiftHolder(view);
		}

		@Override
		public View createItemView(ViewGroup parent, int viewType) {
			return LayoutInflater.from(getContext()).inflate(R.layout.item_giftlist, parent, false);
		}

		/**
		 * Filler cells have no id, so they get view type 0 and real gifts get type 1.
		 */
		@Override
		public int getItemViewType(int position) {
			return !TextUtils.isEmpty(getDatas().get(position).id) ? 1 : 0;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		protected void afterBindViewHolder(GiftHolder holder, int position) {
			// Each cell is a quarter of the screen width, so one scroll page holds exactly four
			// gifts.
			holder.itemView.getLayoutParams().width = mGiftWidth;

			final Gift gift = (Gift) getItem(position);

			// Filler gifts added in init have no id, and their cell is blanked rather than removed
			// so each page keeps four cells.
			if (gift == null || TextUtils.isEmpty(gift.id)) {
				holder.iv_gift.setVisibility(View.INVISIBLE);
				holder.iv_img.setVisibility(View.INVISIBLE);
				holder.tv_corner.setVisibility(View.INVISIBLE);
				holder.rv_border.setVisibility(View.GONE);
				holder.tv_price.setText("");
				holder.tv_name.setText("");
				holder.tv_diamonds_text.setVisibility(View.GONE);
			} else {
				holder.tv_diamonds_text.setVisibility(View.VISIBLE);

				// Resets any scale left on this recycled view by an earlier pulse animation.
				holder.iv_gift.clearAnimation();
				holder.iv_gift.setScaleX(1f);
				holder.iv_gift.setScaleY(1f);

				GlideImageLoader.loadPlaceholderImage(getContext(), holder.iv_gift,
						gift.icon);
				holder.tv_price.setText(gift.price + " 蓝钻");
				holder.tv_name.setText(gift.name);
				holder.itemView.setSelected(gift.selected);
				if (TextUtils.isEmpty(gift.tag)) {
					holder.tv_corner.setVisibility(View.INVISIBLE);
				}
				if (!TextUtils.isEmpty(gift.tag)) {
					holder.fans_group_level.setText(gift.tag);
					// The badge picture comes from the first of three keywords found in the tag,
					// with an activity badge as the fallback.
					if (gift.tag.indexOf("涂鸦") > -1) {
						holder.rv_level.setImageDrawable(getContext().getDrawable(R.drawable.gift_tag_graffiti));
					} else if (gift.tag.indexOf("周星") > -1) {
						holder.rv_level.setImageDrawable(getContext().getDrawable(R.drawable.gift_tag_week_start));
					} else if (gift.tag.indexOf("幸运") > -1) {
						holder.rv_level.setImageDrawable(getContext().getDrawable(R.drawable.gift_tag_luck));
					} else {
						holder.rv_level.setImageDrawable(getContext().getDrawable(R.drawable.gift_tag_activity));
					}

					holder.rv_level.setVisibility(View.VISIBLE);
					holder.fans_group_level.setVisibility(View.VISIBLE);
				} else {
					holder.rv_level.setVisibility(View.GONE);
					holder.fans_group_level.setVisibility(View.GONE);
				}

				// Only one cell pulses at a time, because every binding shares the three animator
				// fields; the previous pulse is cancelled before a new one is built on this cell's
				// icon.
				if (gift.selected) {
					holder.rv_border.setVisibility(View.VISIBLE);
					holder.tv_price.setTextColor(Color.parseColor("#FF5F91FF"));

					if (mSelectedGiftAnimator != null) {
						mSelectedGiftAnimator.cancel();
					}
					if (mmSelectedGiftAnimatorX != null) {
						mmSelectedGiftAnimatorX.cancel();
					}
					if (mmSelectedGiftAnimatorY != null) {
						mmSelectedGiftAnimatorY.cancel();
					}
					mSelectdGiftIV = holder.iv_gift;

					mSelectedGiftAnimator = new AnimatorSet();

					// Scales the icon from 1.0 to 0.7 and back over 950 ms, restarting until it is
					// cancelled.
					mmSelectedGiftAnimatorX = ObjectAnimator.ofFloat(mSelectdGiftIV, "scaleX",
							new float[] { 1.0f, 0.7f, 1.0f }).setDuration(950);
					mmSelectedGiftAnimatorX.setRepeatMode(ValueAnimator.RESTART);
					mmSelectedGiftAnimatorX.setRepeatCount(ValueAnimator.INFINITE);

					mmSelectedGiftAnimatorY = ObjectAnimator.ofFloat(mSelectdGiftIV, "scaleY",
							new float[] { 1.0f, 0.7f, 1.0f }).setDuration(950);
					mmSelectedGiftAnimatorY.setRepeatMode(ValueAnimator.RESTART);
					mmSelectedGiftAnimatorY.setRepeatCount(ValueAnimator.INFINITE);

					mSelectedGiftAnimator.playTogether(mmSelectedGiftAnimatorX, mmSelectedGiftAnimatorY);
					mSelectedGiftAnimator.start();
				} else {
					holder.rv_border.setVisibility(View.GONE);
					holder.tv_price.setTextColor(Color.parseColor("#ffffff"));

					// 还原没有动画的礼物
					if (mSelectdGiftIV == holder.iv_gift) {
						// This recycled view still carries the pulse but now shows an unselected
						// gift, so its animators are stopped.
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

				// Tapping a cell moves the single selection to it and makes it the gift stamped by
				// later touches; notifyDataSetChanged rebinds every cell so the border and the
				// pulse follow the selection.
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						for (int i = 0; i < getDatas().size(); i++) {
							getDatas().get(i).selected = false;
						}
						gift.selected = true;
						mGift = gift;
						Adapter.this.notifyDataSetChanged();
					}
				});
			}
		}

		private class GiftHolder extends RecyclerView.ViewHolder {

			public TextView tv_price;
			public TextView tv_diamonds_text;
			public TextView tv_name;
			public TextView tv_count;
			public TextView tv_num;
			public View top;
			public View bottom;
			public View left;
			public View right;
			public ImageView iv_gift;
			public ImageView iv_img;
			public TextView tv_corner;
			public RelativeLayout parentView;
			public RoundedImageView rv_border;
			public RoundedImageView rv_level;
			public TextView fans_group_level;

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
				tv_corner = (TextView) itemView.findViewById(R.id.tv_corner);
				tv_num = (TextView) itemView.findViewById(R.id.tv_num);
				iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
				tv_diamonds_text = (TextView) itemView.findViewById(R.id.tv_diamonds_text);
				parentView = (RelativeLayout) itemView.findViewById(R.id.parenRL);
				rv_border = (RoundedImageView) itemView.findViewById(R.id.rv_border);
				rv_level = (RoundedImageView) itemView.findViewById(R.id.rv_level);
				fans_group_level = (TextView) itemView.findViewById(R.id.fans_group_level);
			}

		}

	}

	private LinearLayout parentLL;
	/**
	 * Start value for lastX and lastY, so the first move is measured from -1. show resets them to
	 * it and clear does not, so a new stroke is measured from the last stamp of the previous
	 * stroke.
	 */
	private static final float INVALID = -1f;
	/**
	 * 上次Touch时间
	 */
	private long lastTime = 0;
	private static final long SETPTIME = 100;
	private RelativeLayout touchRL;
	private Listener listener;
	/**
	 * 上次Touch位置X
	 */
	private float lastX = INVALID;
	/**
	 * 上次Touch位置Y
	 */
	private float lastY = INVALID;
	/**
	 * 充值
	 */
	private LinearLayout balanceLL;
	/**
	 * 发送
	 */
	private TextView tv_send;
	/**
	 * 余额
	 */
	private TextView tv_money;
	/**
	 * 总数
	 */
	private TextView tv_num;
	/**
	 * 清除
	 */
	private ImageView iv_clear;
	/**
	 * 关闭
	 */
	private ImageView iv_close;
	/**
	 * 撤销
	 */
	private ImageView iv_back;
	/**
	 * 拖动显示
	 */
	private RelativeLayout tv_touch;

	/**
	 * 拖动显示
	 */
	private LinearLayout layout_tip;
	/**
	 * 拖动显示
	 */
	private TextView tv_tip;
	/**
	 * touch大小
	 */
	int size;
	/**
	 * touch路径
	 */
	private ArrayList<ArrayList<String>> touchPaths;
	/**
	 * 画图礼物
	 */
	private Gift mGift;

	private MyRecyclerView my_list;
	Adapter adapter;
	/**
	 * Gifts whose is_consecutive is "1", padded with empty fillers to a multiple of four; the
	 * adapter displays this list directly.
	 */
	ArrayList<Gift> giftCache;
	/**
	 * 礼物指标
	 */
	private LinearLayout giftinde;
	/**
	 * One dot per page of four gifts, lit by setGiftPage.
	 */
	private View[] mGiftPageIndes;
	int mGiftheight;
	/**
	 * 礼物滚动帮助类
	 */
	PagingScrollHelper mGiftPagingHelper;
	/**
	 * Index of the lit dot, unlit before the next one is lit.
	 */
	int lastGiftPage = 0;

	/**
	 * Shared by all cells, so only the most recently selected icon has a running pulse.
	 */
	private ObjectAnimator mmSelectedGiftAnimatorX;
	private ObjectAnimator mmSelectedGiftAnimatorY;
	private android.animation.AnimatorSet mSelectedGiftAnimator;
	private ImageView mSelectdGiftIV;
	int mGiftWidth;

	/**
	 * 返回数组
	 */
	public ArrayList<Mode> modes;

	public ArrayList<ArrayList<String>> gifts = new ArrayList<>();

	public PathImageTouchView(Context context) {
		super(context);
		init();
	}

	public PathImageTouchView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PathImageTouchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PathImageTouchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	/**
	 * 添加路径
	 */
	private void addPath(float x, float y) {
		// At most 200 stamps are kept, and further moves only show a toast.
		if (touchPaths.size() >= 200) {
			ToastManager.getInstance(App.getInstance()).showLongToast("最多绘制200礼物");
			return;
		}

		ArrayList<String> list;

		list = new ArrayList<String>();
		// Stores the point as fractions of this view's width and height, as strings; for example x
		// = 540 on a view 1080 px wide becomes "0.5".
		list.add(x / getWidth() + "");
		list.add(y / getHeight() + "");
		touchPaths.add(list);

		ImageView img = new ImageView(getContext());
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);

		android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(size, size);
		// Shifts the icon by half its size so that it is centred on the touch point.
		img.setTranslationX(x - size / 2);
		img.setTranslationY(y - size / 2);
		touchRL.addView(img, params);
		GlideImageLoader.loadPlaceholderImage(getContext(), img,
				ApiUrls.getFullImageUrl(mGift.icon));
		tv_send.setEnabled(true);

		// Long.valueOf here and Integer.parseInt below throw when the gift price is not numeric.
		long price = Long.valueOf(mGift.price);
		long temp = touchPaths.size() * price;

		// Each stamp also gets a Mode record, which undo and send use, tagged with the current
		// stroke number.
		Mode item = new Mode();
		item.img = img;
		item.id = mGift.id;
		item.postion.add(x / getWidth() + "");
		item.postion.add(y / getHeight() + "");
		item.type = count_state;
		item.money = Integer.parseInt(mGift.price);
		item.imgpath = mGift.icon;

		modes.add(item);
		// The total is recomputed over all modes each time; for example twelve stamps of a gift
		// priced 10 show 120.
		int money = 0;
		for (int i = 0; i < modes.size(); i++) {
			money = money + modes.get(i).money;
		}
		tv_num.setText(money + "");

		iv_clear.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.path_img_clear1));
		iv_back.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_back1));

		// Ten stamps is the minimum that send accepts, so from this point the hint gives way to
		// the second tip layout.
		if (touchPaths.size() >= 10) {
			tv_tip.setVisibility(View.GONE);
			layout_tip.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 清除
	 */
	private void clear() {
		// touchPaths stays null until the first show, but hide can reach clear earlier through the
		// close button.
		if (touchPaths != null)
			touchPaths.clear();
		iv_clear.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.path_img_clear));
		iv_back.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_back));

		tv_touch.setVisibility(View.VISIBLE);
		tv_tip.setVisibility(View.VISIBLE);
		layout_tip.setVisibility(View.GONE);

		// Stamp records and their views are dropped together; count_state, lastX and lastY keep
		// their values.
		modes.clear();
		touchRL.removeAllViews();

		tv_send.setEnabled(false);
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Stamp size is 40 dp in pixels, and half of it is the finger travel onTouch needs between
		// stamps.
		size = ScreenUtil.dip2px(40, getContext());
		// inflate attaches to this view and returns it as the root
		parentLL = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_pathimage_touch, this, true);
		
		touchRL = (RelativeLayout) findViewById(R.id.touchRL);
		tv_send = (TextView) findViewById(R.id.tv_send);
		tv_money = (TextView) findViewById(R.id.tv_money);
		iv_clear = (ImageView) findViewById(R.id.iv_clear);
		iv_close = (ImageView) findViewById(R.id.iv_close);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_touch = (RelativeLayout) findViewById(R.id.tv_touch);
		my_list = (MyRecyclerView) findViewById(R.id.my_list);
		giftinde = findViewById(R.id.giftinde);
		tv_tip = findViewById(R.id.tv_tip);
		layout_tip = findViewById(R.id.layout_tip);
		balanceLL = (LinearLayout) findViewById(R.id.balanceLL);
		tv_num = (TextView) findViewById(R.id.tv_num);

		modes = new ArrayList<PathImageTouchView.Mode>();

		mGiftWidth = ScreenUtil.getDisplayMetrics(getContext()).widthPixels / 4;
		mGiftheight = ScreenUtil.dip2px(90, getContext());
		// The panel starts hidden, and show makes it visible.
		setVisibility(GONE);
		touchRL.setOnTouchListener(this);
		iv_close.setOnClickListener(this);
		iv_clear.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		tv_send.setOnClickListener(this);
		balanceLL.setOnClickListener(this);
		// A single-row horizontal grid that the paging helper scrolls one page at a time.
		my_list.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false));

		giftCache = new ArrayList<>();
		ArrayList<Gift> cachedGifts = GiftCache.getGiftCache(App.getInstance());

		// With no cached gifts init stops here, which leaves the adapter, page dots, paging helper
		// and balance unset.
		if (cachedGifts == null)
			return;

		// Only gifts whose is_consecutive equals "1" are offered for drawing.
		for (int i = 0; i < cachedGifts.size(); i++) {
			if (cachedGifts.get(i) != null && !TextUtils.isEmpty(cachedGifts.get(i).is_consecutive)) {
				if (cachedGifts.get(i).is_consecutive.equals("1")) {
					giftCache.add(cachedGifts.get(i));
				}
			}
		}

		// Pads with empty gifts so that every page has four cells; for example 9 drawable gifts
		// get 3 fillers, making 12 entries and 3 pages.
		while (giftCache.size() % 4 != 0) {
			Gift fillGift = new Gift();
			fillGift.giftcateid = "-2";
			giftCache.add(fillGift);
		}

		int pageCount = giftCache.size() / 4;
		mGiftPageIndes = new View[pageCount];

		int padding = ScreenUtil.dip2px(8, getContext());
		for (int i = 0; i < pageCount; i++) {
			// Each dot is 8 dp square, with 5 px margins on each side.
			LinearLayout.LayoutParams indexParams = new LinearLayout.LayoutParams(padding, padding);
			indexParams.leftMargin = 5;
			indexParams.rightMargin = 5;

			View indexView = new View(getContext());
			indexView.setBackgroundResource(R.drawable.shape_indicator_no_roomgift);
			giftinde.addView(indexView, indexParams);
			mGiftPageIndes[i] = indexView;
		}
		setGiftPage(0);

		adapter = new Adapter(getContext(), giftCache);
		my_list.setAdapter(adapter);

		mGiftPagingHelper = new PagingScrollHelper();
		mGiftPagingHelper.setUpRecyclerView(my_list);

		// Page changes from swiping keep the dots in step with the list.
		mGiftPagingHelper.setOnPageChangeListener(new PagingScrollHelper.OnPageChangeListener() {
			@Override
			public void onPageChange(int index) {
				setGiftPage(index);
			}
		});

		// Shows the cached balance, which show sets again.
		User user = UserCache.getInstance().getCache();
		if (user != null) {
			tv_money.setText(user.user_info.balance);
		}
	}

	/**
	 * 发送
	 */
	private void send() {
		// Nothing is sent for an empty drawing, and fewer than ten stamps only shows a toast.
		if (ListUtil.isEmpty(touchPaths)) {
			return;
		}
		if (touchPaths.size() < 10) {
			ToastManager.getInstance(App.getInstance()).showToast("涂鸦礼物十个起送");
			return;
		}

		if (listener != null) {
			// 去除重复的礼物
			HashMap<String, String> hashMap = new HashMap();
			// The loop puts every id into the map, so it ends with one key for each distinct gift
			// id.
			hashMap.put(modes.get(0).id, "");
			ArrayList<String> list = new ArrayList<>();
			for (int i = 0; i < modes.size(); i++) {
				hashMap.put(modes.get(i).id, modes.get(i).id);
				// Each stamp is encoded as id, icon path, x fraction and y fraction, joined by
				// ",|@".
				String value = modes.get(i).id + ",|@" + modes.get(i).imgpath + ",|@" + modes.get(i).postion.get(0)
						+ ",|@" + modes.get(i).postion.get(1);
				list.add(value);
			}
			ArrayList<SendGift> count = new ArrayList<>();
			// Counts stamps for each distinct id; for example 8 stamps of gift A and 4 of gift B
			// give two SendGift entries, A:8 and B:4, in the map's iteration order.
			for(Iterator key = hashMap.keySet().iterator();key.hasNext();) {
				int num = 0;
				String id = key.next().toString();	
				for (int i = 0; i < modes.size(); i++) {
					if(id.equals(modes.get(i).id)) {
						num++;
					}
				}
				SendGift sendGift = new SendGift();
				sendGift.giftid = id;
				sendGift.giftnum = num+"";
				count.add(sendGift);
				hashMap.put(id, num+"");
			}
			
			listener.onSendGift(count, list);
		}
		// The panel closes and the drawing is cleared whether or not a listener is set.
		hide();
	}

	/**
	 * Unlights the previous dot and lights the new one, ignoring indices outside the dot array;
	 * the index is stored even when it is out of range.
	 */
	private void setGiftPage(int index) {
		View[] pages = mGiftPageIndes;
		int count = pages.length;
		if (lastGiftPage != -1 && lastGiftPage < count) {
			pages[lastGiftPage].setBackgroundResource(R.drawable.shape_indicator_no_roomgift);
		}

		if (count != 0 && index < count&&index>=0) {
			pages[index].setBackgroundResource(R.drawable.shape_indicator_on);
		}

		lastGiftPage = index;
	}

	/**
	 * Hides the panel, drops the drawing and then tells the listener.
	 */
	public void hide() {
		setVisibility(GONE);
		clear();
		if (listener != null) {
			listener.onHide();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			hide();
			break;
		// Undo removes every stamp of the latest stroke, whose Mode.type equals count_state, and
		// steps i back after each removal so that no entry is skipped.
		case R.id.iv_back:
			for (int i = 0; i < modes.size(); i++) {
				if (modes.get(i).type == count_state) {
					touchRL.removeView(modes.get(i).img);
					modes.remove(i);
					i--;
				}
			}
			// Lowers the stroke counter; once it is already zero, undo wipes every stamp instead.
			if (count_state > 0) {
				count_state--;
			} else {
				modes.clear();
				touchRL.removeAllViews();
			}
			// touchPaths is rebuilt from the remaining modes' position lists, which have the same
			// two-string form that addPath stores.
			touchPaths.clear();

			for (int i = 0; i < modes.size(); i++) {
				touchPaths.add(modes.get(i).postion);
			}
			// With nothing left the hints return; otherwise the total is recomputed from the
			// remaining modes.
			if (touchPaths.size() == 0) {
				iv_clear.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.path_img_clear));
				iv_back.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_back));
				tv_tip.setVisibility(View.VISIBLE);
				tv_touch.setVisibility(View.VISIBLE);
				layout_tip.setVisibility(View.GONE);
			}else {
				int money = 0;
				for (int i = 0; i < modes.size(); i++) {
					money = money + modes.get(i).money;
				}
				tv_num.setText(money + "");
			}
			break;
		case R.id.iv_clear:
			clear();

			iv_clear.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.path_img_clear));
			iv_back.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_back));

			tv_touch.setVisibility(View.VISIBLE);
			tv_tip.setVisibility(View.VISIBLE);
			layout_tip.setVisibility(View.GONE);
			break;
		case R.id.tv_send:
			send();
			break;
		case R.id.balanceLL:
			listener.onRecharge();
			break;
		}
	}

	/**
	 * Stroke counter that rises on each finger press and is stored in every Mode as type, so undo
	 * can remove one stroke at a time.
	 */
	int count_state = 0;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Before the first show touchPaths is null, and without a gift there is nothing to stamp,
		// so in both cases the touch is not consumed.
		if (touchPaths == null) {
			return false;
		}
		if(mGift==null) {
			return false;
		}

		switch (event.getAction()) {
		// Consuming the press is what lets this listener receive the MOVE events that follow.
		case MotionEvent.ACTION_DOWN:
			count_state++;
			return true;
		case MotionEvent.ACTION_MOVE:
			// The first move of a drawing hides the drag hint and reports onDraw.
			if (tv_touch.getVisibility() == View.VISIBLE) {
				tv_touch.setVisibility(View.GONE);
				listener.onDraw();
			}

			float x = event.getX();
			float y = event.getY();
			// A stamp is placed once the finger has moved more than half the stamp size on either
			// axis since the last stamp, and size/2 is integer division; for example with size 120
			// px, a last stamp at (200,300) and the finger at (261,300), 61 > 60 so a stamp is
			// added.
			if (Math.abs(x - lastX) > size / 2) {
				addPath(x, y);
				lastX = x;
				lastY = y;
				return true;
			}
			if (Math.abs(y - lastY) > size / 2) {
				addPath(x, y);
				lastX = x;
				lastY = y;
				return true;
			}
			// Smaller moves place nothing and are not consumed.
			return false;
		}
		return true;
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Opens the panel for a gift by resetting the last point, clearing any drawing, selecting the
	 * matching cached gift and scrolling the list toward its page. The whole body sits in a try,
	 * so any exception is printed and the method returns.
	 */
	public void show(Gift gift) {
		try {
			this.mGift = gift;
			if (touchPaths == null) {
				touchPaths = new ArrayList<ArrayList<String>>();
			}
			lastX = INVALID;
			lastY = INVALID;
			clear();
			setVisibility(VISIBLE);
			Gift selectedGift = null;
			int scrollPindex = 0;
			for (int i = 0; i < giftCache.size(); i++) {
				if (giftCache.get(i).id != null) {
					if ((giftCache.get(i).id).equals(mGift.id)) {
						int gift_pindex;
						// Derives a page number from the match index i; for example i = 5 gives
						// 6/4 + 1 = 2, so scrollPages below is 1.
						if (i % 4 == 0) {
							gift_pindex = (i + 1) / 4;
						} else {
							gift_pindex = (i + 1) / 4 + 1;
						}
						selectedGift = giftCache.get(i);
						scrollPindex = gift_pindex;
					}
				}
				giftCache.get(i).selected = false;
			}

			if (selectedGift != null) {
				selectedGift.selected = true;
			}

			adapter.notifyDataSetChanged();
			// When no cached gift matches, scrollPindex stays 0 and scrollPages is -1.
			final int scrollPages = scrollPindex - 1;
			if (scrollPages != 0) {
				final int screenWidth = ScreenUtil.getScreenWidth(getContext());
				// The scroll is posted on the list with a one-second delay and moves one screen
				// width per page.
				my_list.postDelayed(new Runnable() {
					@Override
					public void run() {
						my_list.scrollBy(screenWidth * scrollPages, 0);
					}
				}, 1000);
			}

			try {
				// A missing user or user_info throws here and is caught, so only the balance text
				// is skipped.
				User user = UserCache.getInstance().getCache();
				tv_money.setText(user.user_info.balance);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the panel for gift with the same steps as show(Gift).
	 */
	public void show(Gift gift, String value, String type, ArrayList<GiftReceUser> userList) {
		try {
			this.mGift = gift;
			if (touchPaths == null) {
				touchPaths = new ArrayList<ArrayList<String>>();
			}
			lastX = INVALID;
			lastY = INVALID;
			clear();
			setVisibility(VISIBLE);
			Gift selectedGift = null;
			int scrollPindex = 0;
			for (int i = 0; i < giftCache.size(); i++) {
				if (giftCache.get(i).id != null) {
					if ((giftCache.get(i).id).equals(mGift.id)) {
						int gift_pindex;
						if (i % 4 == 0) {
							gift_pindex = (i + 1) / 4;
						} else {
							gift_pindex = (i + 1) / 4 + 1;
						}
						selectedGift = giftCache.get(i);
						scrollPindex = gift_pindex;
					}
				}
				giftCache.get(i).selected = false;
			}

			if (selectedGift != null) {
				selectedGift.selected = true;
			}

			adapter.notifyDataSetChanged();
			final int scrollPages = scrollPindex - 1;
			if (scrollPages != 0) {
				final int screenWidth = ScreenUtil.getScreenWidth(getContext());
				my_list.postDelayed(new Runnable() {
					@Override
					public void run() {
						my_list.scrollBy(screenWidth * scrollPages, 0);
					}
				}, 1000);
			}

			try {
				User user = UserCache.getInstance().getCache();
				tv_money.setText(user.user_info.balance);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
