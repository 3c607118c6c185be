/*
 * Lets the anchor build a wish of up to three gifts, each with a count, and turn it into a
 * daily-task event. Gifts come from the gift cache, with some removed. The rest are padded to
 * whole pages of eight and shown in a paged horizontal grid. The three slots are filled from a
 * WishResponse received over EventBus, from setData with existing tasks, or by picking a grid cell
 * and a count and committing. updateGiftViews redraws the slots from selectedGifts. The confirm
 * dialog posts a CreateEveryDayTaskEvent built from that list. Every constructor registers the
 * view on EventBus, so its owner must call unregister when discarding it.
 */
package com.landelia.doulan.newpro.module.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.gift.GiftCache;
import com.landelia.doulan.newpro.module.live.pojo.CreateEveryDayTaskEvent;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.util.KeyboardHelper;
import com.landelia.doulan.util.MiscUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Random;

import lib.recyclerview.GridLayoutManager;
import lib.recyclerview.helper.PagingScrollHelper;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播端心愿view
 */
public class WishAnchorView extends RelativeLayout implements View.OnClickListener {
    /**
     * One dot per page of eight grid cells, created in init. The page-change listener highlights
     * the dot whose position equals the page index.
     */
    View[] pageIndicators;
    /**
     * Gifts shown in the three slots, in order: index 0 goes to giftRL1, 1 to giftRL2, 2 to
     * giftRL3. Entries are Gson copies of catalogue gifts, so setting count, num, done_num or
     * taskID never touches allGifts.
     */
    ArrayList<Gift> selectedGifts = new ArrayList<>();
    /**
     * Catalogue shown in the grid, filtered and padded with null cells in init. The same list
     * backs the adapter, so isSel flags set by taps in the grid are read back when the selection
     * is committed.
     */
    ArrayList<Gift> allGifts = new ArrayList<>();
    /**
     * loadDefaultWish is called from init when nothing is selected yet, and from the refresh
     * button.
     */
    WishApi giftLoader;

    /**
     * Slot index (0 to 2) stored when a delete icon is tapped, and used by removeGift only after
     * the deletion is confirmed in delGiftRL.
     */
    int deleteIndex = 0;

    LinearLayout editLayoutLL;

    /**
     * Label of the generate button; setType decides its text.
     */
    TextView generateText;
    LinearLayout bottomLL;

    //删除提示框
    RelativeLayout delGiftRL;
    TextView delOkText;
    RelativeLayout delCancelRL;

    /**
     * Paged grid of catalogue gifts, shown while allGiftRL is visible.
     */
    MyRecyclerView giftList;
    ImageView allGiftBackIcon;
    /**
     * Gift-picking panel. It is always shown and hidden opposite to taskRL.
     */
    RelativeLayout allGiftRL;


    //底部固定布局
    RelativeLayout taskRL;
    RelativeLayout addRL;

    /**
     * The three slot containers are hidden and re-shown by updateGiftViews from the size of
     * selectedGifts.
     */
    RelativeLayout giftRL1;
    RelativeLayout giftRL2;
    RelativeLayout giftRL3;
    RelativeLayout generateRL;
    ImageView delIcon1;
    ImageView delIcon2;
    ImageView delIcon3;

    TextView name1;
    TextView name2;
    TextView name3;

    ImageView icon1;
    ImageView icon2;
    ImageView icon3;

    TextView number1Text;
    TextView number2Text;
    TextView number3Text;

    /**
     * Slot backgrounds, switched between the finished and normal drawables by comparing done_num
     * with num.
     */
    private ImageView finishBg1;
    private ImageView bg2;
    private ImageView bg3;

    //选择个数布局
    RelativeLayout showNumberRL;

    LinearLayout numberLL;
    ImageView arrowIcon;
    LinearLayout number1LL;
    LinearLayout number10LL;
    LinearLayout number30LL;
    LinearLayout number66LL;
    LinearLayout number188LL;
    LinearLayout number520LL;
    LinearLayout number1314LL;
    LinearLayout otherNumberLL;
    /**
     * Shows the current giftCount. Every path that changes giftCount also updates this text.
     */
    TextView selGiftCountText;


    RelativeLayout commitTaskRL;


    /**
     * Container that init fills with one indicator dot per page.
     */
    LinearLayout indexLL;
    PagingScrollHelper pagingHelper;
    LinearLayout refreshLL;
    ImageView refreshIcon;


    //输入框布局
    LinearLayout inputLayoutLL;
    EditText numberEdit;
    TextView numberConfirmText;


    //关闭图标
    ImageView closeIcon;

    /**
     * Each constructor ends in init, so inflation, view lookup and EventBus registration happen
     * however the view is created.
     */
    public WishAnchorView(Context context) {
        super(context);
        init();
    }

    public WishAnchorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WishAnchorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WishAnchorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * Side length in pixels of one grid cell: screen width minus 32dp of side margins, divided by
     * four columns. Example: a 1080px screen at density 3 gives (1080 − 96) / 4 = 246px.
     */
    int itemSize = 0;

    /**
     * Fills the selection with three random catalogue gifts, each with a random count, then
     * redraws the slots. Any previous selection is discarded first.
     */
    void refreshGifts() {
        //随机生成
        if (selectedGifts != null && selectedGifts.size() > 0) {
            selectedGifts.clear();
        }
        if (allGifts != null) {
            while (selectedGifts.size() < 3) {
                int index = new Random().nextInt(allGifts.size());
                if (index == allGifts.size()) {
                    index--;
                }
                // The Gson round trip makes an independent copy, so the count set below stays off
                // the catalogue entry. A null padding cell serializes to "null" and comes back as
                // null, which the check below skips.
                String tmp = new Gson().toJson(allGifts.get(index));
                Gift gift = new Gson().fromJson(tmp, Gift.class);
                if (gift == null) {
                    continue;
                }
                //这里开始处理随机数量
                if (gift.getPrice() > 5000) {
                    gift.count = "" + (1 + new Random().nextInt(4));
                } else if (gift.getPrice() > 1000) {
                    gift.count = "" + (1 + new Random().nextInt(9));
                } else if (gift.getPrice() > 500) {
                    gift.count = "" + (1 + new Random().nextInt(19));
                } else {
                    gift.count = "" + (1 + new Random().nextInt(98));
                }
                selectedGifts.add(gift);
            }
        }
        updateGiftViews();

    }

    /**
     * Number of slots currently shown. updateGiftViews sets it to 1, 2 or 3 as it fills slots,
     * addRL increments it and removeGift decrements it.
     */
    int taskCount = 0;

    /**
     * Removing from the list and redrawing shifts the later gifts left. Example: deleting index 0
     * of [A, B, C] shows B and C in slots one and two, and the add button comes back.
     */
    void removeGift(int index) {
        selectedGifts.remove(index);
        updateGiftViews();
        addRL.setVisibility(View.VISIBLE);
        taskCount--;
    }

    /**
     * The order of steps matters. Views are looked up only after the layout is added. The
     * catalogue is filtered and padded before the indicators and adapter are built from it.
     * pagingHelper must exist before bindClickListeners sets its page listener.
     */
    public void init() {
        // The check keeps a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        //礼物加载
        giftLoader = new WishApi(App.getInstance());
        //礼物item大小
        itemSize = (ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dpToPx(32, getContext())) / 4;
        //加载View
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_anchor_wish, null);
        addView(view);
        inputLayoutLL = findView(R.id.input_layoutLL);
        numberEdit = findView(R.id.number_edit);
        numberConfirmText = findView(R.id.tv_number_confirm);
        closeIcon = findView(R.id.cancel);
        allGiftBackIcon = findView(R.id.tv_all_gift_back);
        generateText = findView(R.id.tv_grenerate);
        //礼物逻辑处理
        addRL = findView(R.id.addRL);
        giftRL1 = findView(R.id.giftRL1);
        giftRL2 = findView(R.id.giftRL2);
        giftRL3 = findView(R.id.giftRL3);
        delIcon1 = findView(R.id.tv_del1);
        delIcon2 = findView(R.id.tv_del2);
        delIcon3 = findView(R.id.tv_del3);
        name1 = findView(R.id.tv_name1);
        name2 = findView(R.id.tv_name2);
        name3 = findView(R.id.tv_name3);
        icon1 = findView(R.id.iv_gift1);
        icon2 = findView(R.id.iv_gift2);
        icon3 = findView(R.id.iv_gift3);
        number1Text = findView(R.id.tv_number1);
        number2Text = findView(R.id.tv_number2);
        number3Text = findView(R.id.tv_number3);
        finishBg1 = findView(R.id.iv_bg1);
        bg2 = findView(R.id.iv_bg2);
        bg3 = findView(R.id.iv_bg3);
        taskRL = findView(R.id.taskRL);
        allGiftRL = findView(R.id.all_giftRL);
        giftList = findView(R.id.gift_list);
        indexLL = findView(R.id.indexLL);
        showNumberRL = findView(R.id.show_numberRL);
        showNumberRL.setOnClickListener(this);
        numberLL = findView(R.id.numberLL);
        arrowIcon = findView(R.id.iv_arrow);
        number1LL = findView(R.id.number1LL);
        number10LL = findView(R.id.number10LL);
        number30LL = findView(R.id.number30LL);
        number66LL = findView(R.id.number66LL);
        number188LL = findView(R.id.number188LL);
        number520LL = findView(R.id.number520LL);
        number1314LL = findView(R.id.number1314LL);
        otherNumberLL = findView(R.id.other_numberLL);
        commitTaskRL = findView(R.id.commit_taskRL);
        selGiftCountText = findView(R.id.tv_sel_gift_count);
        refreshLL = findView(R.id.refreshLL);
        refreshIcon = findView(R.id.iv_refresh);
        generateRL = findView(R.id.generateRL);
        bottomLL = findView(R.id.bottom_LL);
        editLayoutLL = findView(R.id.editlayoutLL);
        delGiftRL = findView(R.id.del_giftRL);
        delOkText = findView(R.id.tv_del_ok);
        delCancelRL = findView(R.id.del_cancelRL);

        // Two spans laid out horizontally give two rows that scroll sideways. With four cells of
        // itemSize per screen width, one screen holds eight cells, which matches the padding to
        // multiples of eight below.
        GridLayoutManager giftLm = new GridLayoutManager(getContext(), 2);
        giftLm.setOrientation(GridLayoutManager.HORIZONTAL);
        giftList.setLayoutManager(giftLm);
        allGifts = GiftCache.getGiftCache(App.getInstance());
        //输入框监听
        KeyboardHelper.addKeyboardListener((Activity) getContext(), new KeyboardHelper.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                // Negative translation moves the input row up by the keyboard height so it sits
                // just above the keyboard.
                inputLayoutLL.setVisibility(View.VISIBLE);
                inputLayoutLL.setTranslationY(-height);
            }

            @Override
            public void keyBoardHide(int height) {
                inputLayoutLL.setVisibility(View.GONE);
            }
        });
        // Applies a typed count. Empty input shows a toast and leaves the row open. Non-numeric
        // input fails to parse, and giftCount keeps its previous value. The typed text is copied
        // to selGiftCountText in both cases.
        numberConfirmText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(numberEdit.getText().toString())) {
                    MiscUtils.showErrorToast(getContext(), "请输入数量");
                    return;
                }
                try {
                    giftCount = Integer.parseInt(numberEdit.getText().toString());
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
                IntentUtils.hideSoftInput(numberEdit);
                inputLayoutLL.setVisibility(GONE);
                selGiftCountText.setText(numberEdit.getText().toString());
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_bottom_arrow_icon));
            }
        });
        //过滤礼物
        if (allGifts != null) {
            for (int i = 0; i < allGifts.size(); i++) {
                if (allGifts.get(i).activity_id != 0 || allGifts.get(i).name.equals("红包")) {
                    allGifts.remove(i);
                    //移除后从头重新检查
                    i = -1;
                }
            }
            //补充数据
            int rest = (8 - allGifts.size() % 8) % 8;
            for (int i = 0; i < rest; i++) {
                allGifts.add(null);
            }


            // After padding, the size divides evenly by eight, so count is the exact number of
            // pages and of indicator dots.
            int count = allGifts.size() / 8;
            pageIndicators = new View[count];
            int indicatorW = ScreenUtil.dpToPx(8, getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorW, indicatorW);
            // Margins are in raw pixels, while the dot size is converted from dp.
            lp.leftMargin = 5;
            lp.rightMargin = 5;
            for (int i = 0; i < count; i++) {
                View indicator = new View(getContext());
                // Only the first dot starts selected, because the grid opens on page zero.
                if (i == 0) {
                    indicator.setBackgroundResource(R.drawable.gift_page_select);
                } else {
                    indicator.setBackgroundResource(R.drawable.gift_page_unselect);
                }
                indexLL.addView(indicator, lp);
                pageIndicators[i] = indicator;
            }
        }
        //分页滚动
        pagingHelper = new PagingScrollHelper();
        pagingHelper.setUpRecyclerView(giftList);

        // The adapter holds the same allGifts list, including its null padding cells, which it
        // draws as invisible placeholders.
        giftList.setAdapter(new GiftGridAdapter(getContext(), allGifts));
        bindClickListeners();
        // When called from a constructor, the list is still empty from its field initializer, so
        // the default wish is always requested on creation.
        if (selectedGifts.size() == 0) {
            giftLoader.loadDefaultWish();
        }

    }

    /**
     * Redraws the three slots from selectedGifts. All slots are hidden first, then one is re-shown
     * per entry, so slots past the list size stay hidden. Only the first three entries are drawn.
     * A slot with done_num shows progress as done/num; otherwise it shows the planned count.
     */
    void updateGiftViews() {
        //在这里开始装载数据
        if (selectedGifts != null) {
            giftRL1.setVisibility(GONE);
            giftRL2.setVisibility(GONE);
            giftRL3.setVisibility(GONE);
            // The add button is shown here and hidden again at index 2, so it ends hidden exactly
            // when the list holds three or more gifts.
            if (selectedGifts.size() != 3) {
                addRL.setVisibility(VISIBLE);
            }
            for (int i = 0; i < selectedGifts.size(); i++) {
                if (i == 0) {
                    taskCount = 1;
                    giftRL1.setVisibility(VISIBLE);
                    name1.setText(selectedGifts.get(0).name);
                    if (!TextUtils.isEmpty(selectedGifts.get(0).done_num)) {
                        // Example: done_num "3" and num "10" give "3/10". The first span covers
                        // [0, 1) and the second covers [1, 4), which is the slash and the target.
                        String wholeCount = selectedGifts.get(0).done_num + "/" + selectedGifts.get(0).num;
                        SpannableString spannableString = new SpannableString(wholeCount);
                        ForegroundColorSpan blueColor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.dialog_content));
                        spannableString.setSpan(blueColor, 0,
                                selectedGifts.get(0).done_num.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        ForegroundColorSpan grayColor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.dialog_content));
                        spannableString.setSpan(grayColor, selectedGifts.get(0).done_num.length(),
                                wholeCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        number1Text.setText(spannableString);
                    } else {
                        number1Text.setText(selectedGifts.get(0).count);
                    }
                    GlideImageLoader.loadPlaceholderImage(getContext(), icon1, selectedGifts.get(0).icon);
                    // Completion is a string comparison, so the finished background appears only
                    // when done_num and num are the same text.
                    if (selectedGifts.get(0).done_num != null && selectedGifts.get(0).done_num.equals(selectedGifts.get(0).num)) {
                        finishBg1.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_finish));
                    } else {
                        finishBg1.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_bg));
                    }
                } else if (i == 1) {
                    taskCount = 2;
                    giftRL2.setVisibility(VISIBLE);
                    name2.setText(selectedGifts.get(1).name);
                    if (!TextUtils.isEmpty(selectedGifts.get(1).done_num)) {
                        String wholeCount = selectedGifts.get(1).done_num + "/" + selectedGifts.get(1).num;
                        SpannableString spannableString = new SpannableString(wholeCount);
                        ForegroundColorSpan grayColor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.dialog_content));
                        spannableString.setSpan(grayColor, 0,
                                selectedGifts.get(1).done_num.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        ForegroundColorSpan pinkColor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.dialog_content));
                        spannableString.setSpan(pinkColor, selectedGifts.get(1).done_num.length(),
                                wholeCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        number2Text.setText(spannableString);

                    } else {
                        number2Text.setText(selectedGifts.get(1).count);
                    }
                    GlideImageLoader.loadPlaceholderImage(getContext(), icon2, selectedGifts.get(1).icon);
                    if (selectedGifts.get(1).done_num != null && selectedGifts.get(1).done_num.equals(selectedGifts.get(1).num)) {
                        bg2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_finish));
                    } else {
                        bg2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_bg));
                    }
                } else if (i == 2) {
                    taskCount = 3;
                    giftRL3.setVisibility(VISIBLE);
                    addRL.setVisibility(View.GONE);
                    name3.setText(selectedGifts.get(2).name);
                    if (!TextUtils.isEmpty(selectedGifts.get(2).done_num)) {
                        String wholeCount = selectedGifts.get(2).done_num + "/" + selectedGifts.get(2).num;
                        SpannableString spannableString = new SpannableString(wholeCount);
                        ForegroundColorSpan blueColor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.dialog_content));
                        spannableString.setSpan(blueColor, 0,
                                selectedGifts.get(2).done_num.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        ForegroundColorSpan grayColor = new ForegroundColorSpan(getContext().getResources().getColor(R.color.dialog_content));
                        spannableString.setSpan(grayColor, selectedGifts.get(2).done_num.length(),
                                wholeCount.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        number3Text.setText(spannableString);
                    } else {
                        number3Text.setText(selectedGifts.get(2).count);
                    }
                    GlideImageLoader.loadPlaceholderImage(getContext(), icon3, selectedGifts.get(2).icon);
                    if (selectedGifts.get(2).done_num != null && selectedGifts.get(2).done_num.equals(selectedGifts.get(2).num)) {
                        bg3.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_finish));
                    } else {
                        bg3.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_bg));
                    }
                }
            }
        }

    }

    //注销事件
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    //绑定点击事件
    void bindClickListeners() {
        closeIcon.setOnClickListener(this);
        allGiftBackIcon.setOnClickListener(this);
        addRL.setOnClickListener(this);
        delIcon1.setOnClickListener(this);
        delIcon2.setOnClickListener(this);
        delIcon3.setOnClickListener(this);
        numberLL.setOnClickListener(this);

        refreshLL.setOnClickListener(this);
        number1LL.setOnClickListener(this);
        number10LL.setOnClickListener(this);
        number30LL.setOnClickListener(this);
        number66LL.setOnClickListener(this);
        number188LL.setOnClickListener(this);
        number520LL.setOnClickListener(this);
        number1314LL.setOnClickListener(this);
        otherNumberLL.setOnClickListener(this);
        commitTaskRL.setOnClickListener(this);
        taskRL.setOnClickListener(this);
        generateRL.setOnClickListener(this);
        delOkText.setOnClickListener(this);
        delGiftRL.setOnClickListener(this);
        delCancelRL.setOnClickListener(this);
        delGiftRL.setOnClickListener(this);
        pagingHelper.setOnPageChangeListener(new PagingScrollHelper.OnPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                // Every dot is reset before the matching one is set. An index outside the dot
                // array leaves none highlighted.
                for (int i = 0; i < pageIndicators.length; i++) {
                    pageIndicators[i].setBackgroundResource(R.drawable.gift_page_unselect);
                    if (index == i) {
                        pageIndicators[i].setBackgroundResource(R.drawable.gift_page_select);
                    }
                }
            }
        });
    }

    //实现点击事件
    @Override
    public void onClick(View v) {
        int resId = v.getId();
        switch (resId) {
            // Reveals the next slot ahead of the pick and switches to the grid. Example: with two
            // gifts, taskCount goes from 2 to 3, slot three shows, the add button hides and the
            // grid opens. The commit or back action then redraws the slots from the list.
            case R.id.addRL:
                //添加礼物
                taskCount++;
                if (taskCount == 1) {
                    giftRL1.setVisibility(VISIBLE);
                } else if (taskCount == 2) {
                    giftRL2.setVisibility(VISIBLE);
                } else if (taskCount == 3) {
                    giftRL3.setVisibility(VISIBLE);
                    addRL.setVisibility(GONE);
                }
                allGiftRL.setVisibility(VISIBLE);
                taskRL.setVisibility(GONE);
                break;
            case R.id.del_giftRL:
                delGiftRL.setVisibility(GONE);
                break;
            case R.id.del_cancelRL:
                delGiftRL.setVisibility(GONE);
                break;
            // Opens the confirm dialog, which posts the task event built from selectedGifts.
            case R.id.generateRL:
                new WishConfirmDialog(getContext()).show();
                break;
            case R.id.cancel:
                //关闭
                setVisibility(View.GONE);
                break;
            // The delete icons only record the slot and show the confirmation; the gift is removed
            // in the tv_del_ok case.
            case R.id.tv_del1:
                deleteIndex = 0;
                delGiftRL.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_del2:
                deleteIndex = 1;
                delGiftRL.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_del3:
                deleteIndex = 2;
                delGiftRL.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_del_ok:
                removeGift(deleteIndex);
                delGiftRL.setVisibility(GONE);
                break;
            // Commits the gift marked in the grid. If that gift's id is already in the selection,
            // a toast is shown and the method returns early, so flags, count and panels stay as
            // they are. Otherwise a Gson copy with count set from giftCount is appended. Then
            // every flag is cleared, the count resets to 10, and the view returns to the slots.
            case R.id.commit_taskRL:
                //确定任务选择
                for (int i = 0; i < allGifts.size(); i++) {
                    if (allGifts.get(i) != null) {
                        if (allGifts.get(i).isSel) {
                            //确认是选择
                            for (int j = 0; j < selectedGifts.size(); j++) {
                                if (allGifts.get(i).id.equals(selectedGifts.get(j).id)) {
                                    //已经包含这个礼物，不应该出现重复的礼物
                                    ToastManager.getInstance(App.getInstance()).showToast("");
                                    return;
                                }
                            }
                            //这里只能添加礼物，不能添加活动商品
                            if (allGifts.get(i).activity_id == 0 && allGifts.get(i).name != "红包") {
                                String tmp = new Gson().toJson(allGifts.get(i));
                                Gift gift = new Gson().fromJson(tmp, Gift.class);
                                gift.count = giftCount + "";
                                selectedGifts.add(gift);
                            }
                        }
                        // Clearing every non-null cell's flag here means the next pick starts with
                        // no marks.
                        allGifts.get(i).isSel = false;
                    }
                }
                // Restores the same default of 10 that the field starts with, and the label to
                // match.
                giftCount = 10;
                selGiftCountText.setText(10 + "");
                // A fresh adapter over the same list redraws every cell, so the cleared flags show
                // as unmarked.
                giftList.setAdapter(new GiftGridAdapter(getContext(), allGifts));
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_bottom_arrow_icon));
                showNumberRL.setVisibility(GONE);
                allGiftRL.setVisibility(GONE);
                taskRL.setVisibility(VISIBLE);
                updateGiftViews();
                break;
            // Shows the custom-count row and the keyboard. The keyboard listener in init then
            // positions the row above the keyboard.
            case R.id.numberLL:
                //显示数量输入框
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_up_arrow_icon));
                inputLayoutLL.setVisibility(VISIBLE);
                numberEdit.requestFocus();
                IntentUtils.showSoftInput(numberEdit);
                break;
            // Requests the default wish again. onReceive then replaces the current selection with
            // the response.
            case R.id.refreshLL:
                //刷新心愿
                giftLoader.loadDefaultWish();
                break;
            // Preset rows set giftCount, show it in selGiftCountText and restore the down arrow.
            // The count is applied only to the next gift committed from the grid.
            case R.id.number1LL:
                giftCount = 1;
                selGiftCountText.setText(1 + "");
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_bottom_arrow_icon));

                break;
            case R.id.number10LL:
                giftCount = 10;
                selGiftCountText.setText(10 + "");
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_bottom_arrow_icon));
                showNumberRL.setVisibility(GONE);
                break;
            case R.id.number30LL:
                giftCount = 30;
                selGiftCountText.setText(30 + "");
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_bottom_arrow_icon));
                showNumberRL.setVisibility(GONE);
                break;
            case R.id.number66LL:
                giftCount = 66;
                selGiftCountText.setText(66 + "");
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_bottom_arrow_icon));
                showNumberRL.setVisibility(GONE);
                break;
            case R.id.number188LL:
                giftCount = 188;
                selGiftCountText.setText(188 + "");
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_bottom_arrow_icon));
                showNumberRL.setVisibility(GONE);
                break;
            case R.id.number520LL:
                giftCount = 520;
                selGiftCountText.setText(520 + "");
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_bottom_arrow_icon));
                showNumberRL.setVisibility(GONE);
                break;
            case R.id.number1314LL:
                giftCount = 1314;
                selGiftCountText.setText(1314 + "");
                arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_bottom_arrow_icon));
                showNumberRL.setVisibility(GONE);
                break;
            case R.id.show_numberRL:

                arrowIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.white_bottom_arrow_icon));
                showNumberRL.setVisibility(GONE);
                break;
            // Leaves the grid without committing. updateGiftViews then re-derives slot visibility
            // from the list, hiding the empty slot that the add button had revealed.
            case R.id.tv_all_gift_back:
                //返回
                allGiftRL.setVisibility(GONE);
                taskRL.setVisibility(VISIBLE);
                updateGiftViews();
                break;
        }
    }


    /**
     * Grid adapter over allGifts. Null padding cells are drawn invisible so every page keeps eight
     * positions. Each real cell is sized to itemSize, given side margins by its column in the
     * page, and made tappable to mark it.
     */
    class GiftGridAdapter extends BaseAdapter<GiftGridAdapter.GiftViewHolder, Gift> {
        public GiftGridAdapter(Context context, ArrayList<Gift> datas) {
            super(context, datas);
        }

        @Override
        protected GiftViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {

            return new GiftViewHolder(view);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_wish_gift, null);
        }


        @Override
        protected void afterBindViewHolder(GiftViewHolder holder, int position) {

            Gift gift = getItem(position);
            if (gift == null) {
                holder.root.setVisibility(View.INVISIBLE);
                return;
            }
            holder.root.setVisibility(View.VISIBLE);
            // The existing params are used as GridLayoutManager params; when a recycled view has
            // none yet, new params of itemSize are created.
            ViewGroup.MarginLayoutParams lp = (androidx.recyclerview.widget.GridLayoutManager.LayoutParams) holder.root.getLayoutParams();
            if (lp == null) {
                lp = new androidx.recyclerview.widget.GridLayoutManager.LayoutParams(itemSize, itemSize);
            }
            lp.width = itemSize;
            lp.height = itemSize;
            lp.topMargin = ScreenUtil.dpToPx(10, getContext());
            //每页8格，首列留左边距，末列留右边距
            int restPos = position % 8;
            if (restPos == 0 || restPos == 1) {
                lp.leftMargin = ScreenUtil.dpToPx(16, getContext());
                lp.rightMargin = 0;
            } else if (restPos == 6 || restPos == 7) {
                lp.leftMargin = 0;
                lp.rightMargin = ScreenUtil.dpToPx(16, getContext());
            } else {
                lp.leftMargin = 0;
                lp.rightMargin = 0;
            }

            holder.root.setLayoutParams(lp);

            if (gift.isSel) {
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectedMark.setVisibility(View.INVISIBLE);
            }
            GlideImageLoader.loadPlaceholderImage(getContext(), holder.giftIcon, gift.icon);
            holder.priceText.setText(gift.price);
            holder.nameText.setText(gift.name);
            // Single selection: every flag is cleared, then the tapped gift's flag is toggled.
            // This leaves the tapped gift as the only marked cell, and notifyDataSetChanged
            // redraws all marks.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < getDatas().size(); i++) {
                        if (getDatas().get(i) != null)
                            getDatas().get(i).isSel = false;
                    }
                    if (gift.isSel) {
                        gift.isSel = false;
                    } else {
                        gift.isSel = true;
                    }
                    notifyDataSetChanged();
                }
            });
        }

        class GiftViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout root;
            ImageView selectedMark;//选中标记
            ImageView giftIcon;//礼物图标
            TextView nameText;//礼物名称
            TextView priceText;//礼物价格

            public GiftViewHolder(@NonNull View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.root);
                selectedMark = itemView.findViewById(R.id.iv_border);
                giftIcon = itemView.findViewById(R.id.iv_gift);
                priceText = itemView.findViewById(R.id.gift_price);
                nameText = itemView.findViewById(R.id.gift_name);
            }
        }
    }

    /**
     * Count given to the next gift committed from the grid. It is set by the presets or the custom
     * input and reset to 10 after each commit.
     */
    int giftCount = 10;//选择的礼物个数

    /**
     * Runs on the main thread. It replaces the selection with the wish in the response. For each
     * response item, the first catalogue gift with the same id is copied and given the item's num
     * as count. Setting j to the list size ends the inner scan after that first match. Ids absent
     * from the filtered catalogue are dropped, and the list order follows the response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(WishResponse response) {
        if (selectedGifts != null && selectedGifts.size() > 0) {
            selectedGifts.clear();
        }
        if (response == null) {
            return;
        }
        for (int i = 0; i < response.data.list.size(); i++) {
            for (int j = 0; j < allGifts.size(); j++) {
                if (allGifts.get(j) == null) {
                    continue;
                }
                if (response.data.list.get(i).giftid.equals(allGifts.get(j).id)) {
                    String tmp = new Gson().toJson(allGifts.get(j));
                    //需要深拷贝，否则会影响基础数据字段
                    Gift gift = new Gson().fromJson(tmp, Gift.class);
                    gift.count = response.data.list.get(i).num;
                    selectedGifts.add(gift);
                    j = allGifts.size();
                }
            }
        }
        updateGiftViews();
    }

    /**
     * Loads existing tasks into the slots. Each task is matched to a catalogue gift by giftid, or
     * by gift_id when giftid is empty. The copy carries taskID, num and done_num, so the slot
     * shows progress and the dialog sends only the task id. A null response or null data leaves
     * the current selection untouched.
     */
    public void setData(TaskDayResponse response) {
        if (response != null && response.data != null) {
            selectedGifts.clear();
            for (int i = 0; i < response.data.size(); i++) {
                for (int j = 0; j < allGifts.size(); j++) {
                    if (allGifts.get(j) == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(response.data.get(i).giftid)) {
                        if (response.data.get(i).giftid.equals(allGifts.get(j).id)) {
                            String tmp = new Gson().toJson(allGifts.get(j));
                            //需要深拷贝，否则会影响基础数据字段
                            Gift gift = new Gson().fromJson(tmp, Gift.class);
                            gift.taskID = response.data.get(i).id;
                            gift.num = response.data.get(i).num;
                            gift.done_num = response.data.get(i).done_num;
                            selectedGifts.add(gift);
                            j = allGifts.size();
                        }
                    } else {
                        if (response.data.get(i).gift_id.equals(allGifts.get(j).id)) {
                            String tmp = new Gson().toJson(allGifts.get(j));
                            //需要深拷贝，否则会影响基础数据字段
                            Gift gift = new Gson().fromJson(tmp, Gift.class);
                            gift.taskID = response.data.get(i).id;
                            gift.num = response.data.get(i).num;
                            gift.done_num = response.data.get(i).done_num;
                            selectedGifts.add(gift);
                            j = allGifts.size();
                        }
                    }
                }
            }
            updateGiftViews();
        }
    }


    /**
     * Confirmation dialog built on BaseDialog2's hooks. It inflates its own layout, binds cancel
     * and confirm, and on confirm posts the wish as a task event.
     */
    class WishConfirmDialog extends BaseDialog2 {

        public WishConfirmDialog(@NonNull Context context) {
            super(context);
        }

        TextView cancelText;
        TextView confirmText;

        @Override
        protected void onSetContentView(Bundle savedInstanceState) {
            setContentView(R.layout.dialog_wish_cancel);
        }

        @Override
        protected void onFindView(Bundle savedInstanceState) {
            cancelText = findViewById(R.id.cancel);
            confirmText = findViewById(R.id.confirm);
        }

        @Override
        protected void onInitViews(Bundle savedInstanceState) {
            super.onInitViews(savedInstanceState);
            initWindow(1.0f, 0f, Gravity.CENTER);
        }

        @Override
        protected void onSetListener(Bundle savedInstanceState) {
            super.onSetListener(savedInstanceState);
            cancelText.setOnClickListener(this);
            confirmText.setOnClickListener(this);
        }

        @Override
        protected void afterOnCreate(Bundle savedInstanceState) {

        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.cancel:
                    dismiss();
                    break;
                // Builds one Data per selected gift. A gift without done_num is new: it gets
                // task_id "1", its count (or num when count is empty) and its gift id. A gift with
                // done_num comes from setData and sends only its taskID. Example: a new gift A
                // with count "10" and an existing gift B give {task_id "1", num "10", gift_id
                // A.id} and {id B.taskID}.
                case R.id.confirm:
                    //生成任务
                    CreateEveryDayTaskEvent event = new CreateEveryDayTaskEvent();
                    for (int i = 0; i < selectedGifts.size(); i++) {
                        CreateEveryDayTaskEvent.Data data = new CreateEveryDayTaskEvent.Data();
                        if (TextUtils.isEmpty(selectedGifts.get(i).done_num)) {
                            data.task_id = 1 + "";
                            if (TextUtils.isEmpty(selectedGifts.get(i).count)) {
                                data.num = selectedGifts.get(i).num;

                            } else {
                                data.num = selectedGifts.get(i).count;

                            }
                            data.done_num = selectedGifts.get(i).done_num;
                            data.gift_id = selectedGifts.get(i).id;
                        } else {
                            data.id = selectedGifts.get(i).taskID;
                        }
                        event.data.add(data);
                    }
                    EventBus.getDefault().post(event);
                    dismiss();
                    // After posting, both the dialog and the whole wish view are hidden.
                    WishAnchorView.this.setVisibility(GONE);
                    break;
            }
        }

    }

    /**
     * Value "1" and every other value differ only in the generate button's label; both show
     * bottomLL and hide editLayoutLL. type must be non-null, since equals is called on it.
     */
    public void setType(String type) {
        if (type.equals("1")) {
            generateText.setText("生成心愿");
            bottomLL.setVisibility(VISIBLE);
            editLayoutLL.setVisibility(INVISIBLE);
        } else {
            generateText.setText("确定");
            bottomLL.setVisibility(VISIBLE);
            editLayoutLL.setVisibility(INVISIBLE);
        }
    }
}
