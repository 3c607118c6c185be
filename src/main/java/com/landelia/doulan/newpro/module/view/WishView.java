/*
 * Shows a room's wish list of up to three gifts, each with a progress count and a send button,
 * plus a ranking strip of up to five avatars with point totals. setData matches the day's task
 * entries against the cached gift list to build selectedGifts, and refreshGiftItems draws them
 * into the three fixed slots; updateProgress changes one gift's done count and redraws. Making the
 * view visible asks WishApi for the room's ranking, and the reply comes back through EventBus into
 * onReceive. A send tap either opens a confirm dialog or calls the GiftSelectListener directly,
 * depending on whether WishCache returns anything for the room. applyRoomMode should set the room
 * before the view is shown, and unregisterEvents must be called when the view is discarded because
 * initView registers it on EventBus.
 */
package com.landelia.doulan.newpro.module.view;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.gift.GiftCache;
import com.landelia.doulan.newpro.module.live.pojo.TaskDayResponse;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.util.GlideImageLoader;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WishView extends RelativeLayout implements View.OnClickListener {

    RelativeLayout headLayout1;
    RelativeLayout headLayout2;
    RelativeLayout headLayout3;
    RelativeLayout headLayout4;
    RelativeLayout headLayout5;
    TextView pointText1;
    TextView pointText2;
    TextView pointText3;
    TextView pointText4;
    TextView pointText5;

    RelativeLayout giftLayout1, giftLayout2, giftLayout3;
    RelativeLayout sendLayout1, sendLayout2, sendLayout3;
    TextView nameText1, nameText2, nameText3;
    TextView numberText1, numberText2, numberText3;
    ImageView bgImage1, bgImage2, bgImage3;
    ImageView giftIcon1, giftIcon2, giftIcon3;
    RoundedImageView rankAvatar1, rankAvatar2, rankAvatar3, rankAvatar4, rankAvatar5;
    RelativeLayout dialogLayout;
    TextView confirmButton, cancelButton;
    ImageView selectIcon;
    TextView giftMoneyText;
    ImageView giftImage;
    TextView titleText;
    LinearLayout giftListView;
    RelativeLayout maskLayout;

    /**
     * Id of the gift whose send button was tapped last; the confirm button hands this value to the
     * listener after the dialog closes.
     */
    String selectedGiftId = "";
    WishApi api;
    /**
     * Room key used both for the ranking request and for the WishCache lookup that decides whether
     * the confirm dialog appears; stays empty until applyRoomMode runs.
     */
    String roomNumber = "";
    int itemWidth = 0;

    /**
     * Receives the id of the gift the user chose to send, either right after the tap or after the
     * confirm dialog.
     */
    public interface GiftSelectListener {
        void onGiftSelected(String giftId);
    }

    /**
     * May be null; only the confirm button checks it before calling.
     */
    GiftSelectListener listener;

    public void setListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Slot-ordered copies of the wished gifts: index 0, 1 and 2 feed slots 1, 2 and 3, and any
     * entry past index 2 is never shown.
     */
    ArrayList<Gift> selectedGifts = new ArrayList<>();
    /**
     * Read from GiftCache once in initView; setData searches it by id, so gifts added to the cache
     * later are not found.
     */
    ArrayList<Gift> allGifts = new ArrayList<>();

    /**
     * Every constructor runs initView, so each instance registers on EventBus and inflates its
     * layout exactly once per construction.
     */
    public WishView(Context context) {
        super(context);
        initView();
    }

    public WishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WishView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    <T extends View> T findView(int id) {
        // Unchecked cast: assigning the result to a field of a different widget type throws
        // ClassCastException at the assignment.
        return (T) findViewById(id);
    }

    /**
     * Must run before any other method, because all the view fields and the api object are set
     * here.
     */
    public void initView() {

        // The guard matters because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        api = new WishApi(App.getInstance());
        allGifts = GiftCache.getGiftCache(App.getInstance());
        // a quarter of the screen width minus 32dp of padding
        itemWidth = (ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dpToPx(32.0f, getContext())) / 4;
        // Inflated with no parent and then added, so the child gets RelativeLayout's default
        // layout params instead of the root attributes written in the XML.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_wish, null));
        giftListView = findView(R.id.giftLL);
        maskLayout = findView(R.id.maskRL);
        giftLayout1 = findView(R.id.giftRL1);
        giftLayout2 = findView(R.id.giftRL2);
        giftLayout3 = findView(R.id.giftRL3);
        nameText1 = findView(R.id.tv_name1);
        nameText2 = findView(R.id.tv_name2);
        nameText3 = findView(R.id.tv_name3);
        giftIcon1 = findView(R.id.iv_gift1);
        giftIcon2 = findView(R.id.iv_gift2);
        giftIcon3 = findView(R.id.iv_gift3);
        numberText1 = findView(R.id.tv_number1);
        numberText2 = findView(R.id.tv_number2);
        numberText3 = findView(R.id.tv_number3);
        sendLayout1 = findView(R.id.send_giftRL1);
        sendLayout2 = findView(R.id.send_giftRL2);
        sendLayout3 = findView(R.id.send_giftRL3);

        rankAvatar1 = findView(R.id.iv_no1);
        rankAvatar2 = findView(R.id.iv_no2);
        rankAvatar3 = findView(R.id.iv_no3);
        rankAvatar4 = findView(R.id.iv_no4);
        rankAvatar5 = findView(R.id.iv_no5);
        pointText1 = findView(R.id.tv_point1);
        pointText2 = findView(R.id.tv_point2);
        pointText3 = findView(R.id.tv_point3);
        pointText4 = findView(R.id.tv_point4);
        pointText5 = findView(R.id.tv_point5);

        dialogLayout = findView(R.id.dialogRL);
        giftMoneyText = findView(R.id.tv_gift_money);
        giftImage = findView(R.id.iv_gift);
        selectIcon = findView(R.id.iv_sel);
        confirmButton = findView(R.id.tv_ok);
        cancelButton = findView(R.id.tv_off);
        titleText = findView(R.id.tv_wish);
        headLayout1 = findView(R.id.headRL1);
        headLayout2 = findView(R.id.headRL2);
        headLayout3 = findView(R.id.headRL3);
        headLayout4 = findView(R.id.headRL4);
        headLayout5 = findView(R.id.headRL5);

        bgImage1 = findView(R.id.iv_bg1);
        bgImage2 = findView(R.id.iv_bg2);
        bgImage3 = findView(R.id.iv_bg3);

        // Tapping the dim area hides the whole view; the overridden setVisibility only loads data
        // for VISIBLE, so hiding sends no request.
        maskLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        // Precondition: selectedGifts must hold at least one entry before this slot is tapped.
        // refreshGiftItems later replaces this listener or removes it.
        sendLayout1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and price are loaded into the dialog before the cache check, so the
                // dialog already shows this gift if it opens.
                selectedGiftId = selectedGifts.get(0).id;
                GlideImageLoader.loadPlaceholderImage(getContext(), giftImage, selectedGifts.get(0).icon);
                giftMoneyText.setText("价值" + selectedGifts.get(0).price + "蓝钻");
                // Empty or null cache value for the room means the user has not opted out, so the
                // confirm dialog opens; any other value skips straight to the listener.
                if (TextUtils.isEmpty(WishCache.getCache(roomNumber))) {
                    dialogLayout.setVisibility(VISIBLE);
                } else {
                    listener.onGiftSelected(selectedGiftId);
                }
            }
        });
        // Same flow as slot 1 but reads index 1, so selectedGifts needs at least two entries.
        sendLayout2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGiftId = selectedGifts.get(1).id;
                GlideImageLoader.loadPlaceholderImage(getContext(), giftImage, selectedGifts.get(1).icon);
                giftMoneyText.setText("价值" + selectedGifts.get(1).price + "蓝钻");
                if (TextUtils.isEmpty(WishCache.getCache(roomNumber))) {
                    dialogLayout.setVisibility(VISIBLE);
                } else {
                    listener.onGiftSelected(selectedGiftId);
                }
            }
        });
        // Same flow as slot 1 but reads index 2, so selectedGifts needs at least three entries.
        sendLayout3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGiftId = selectedGifts.get(2).id;
                GlideImageLoader.loadPlaceholderImage(getContext(), giftImage, selectedGifts.get(2).icon);
                giftMoneyText.setText("价值" + selectedGifts.get(2).price + "蓝钻");
                if (TextUtils.isEmpty(WishCache.getCache(roomNumber))) {
                    dialogLayout.setVisibility(VISIBLE);
                } else {
                    listener.onGiftSelected(selectedGiftId);
                }
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes even when no listener is set, but then nothing is sent and no
                // cache entry is saved.
                dialogLayout.setVisibility(GONE);
                if (listener != null) {
                    if (selectIcon.isSelected()) {
                        WishCache.saveCache(roomNumber);
                    }
                    listener.onGiftSelected(selectedGiftId);
                }
            }
        });
        // Cancel only hides the dialog; selectedGiftId keeps the last tapped id but is not sent.
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLayout.setVisibility(GONE);
            }
        });
        // swallow clicks so they don't reach the mask behind the dialog
        dialogLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Flips the icon's selected state, which serves as the "don't ask again" flag that the
        // confirm button reads.
        selectIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectIcon.isSelected()) {
                    selectIcon.setSelected(false);
                } else {
                    selectIcon.setSelected(true);
                }
            }
        });
    }

    /**
     * Redraws the three slots from selectedGifts. All three are hidden first, then one is shown
     * per gift, so a list of two leaves slot 3 hidden. When done_num is set, the count reads
     * "done/total": done_num "3" and num "5" give "3/5", with one span over 0–1 and another over
     * 1–3.
     */
    void refreshGiftItems() {
        if (selectedGifts != null) {
            giftLayout1.setVisibility(GONE);
            giftLayout2.setVisibility(GONE);
            giftLayout3.setVisibility(GONE);
            for (int i = 0; i < selectedGifts.size(); i++) {
                if (i == 0) {
                    giftLayout1.setVisibility(VISIBLE);
                    nameText1.setText(selectedGifts.get(0).name);
                    if (!TextUtils.isEmpty(selectedGifts.get(0).done_num)) {
                        String content = selectedGifts.get(0).done_num + "/" + selectedGifts.get(0).num;
                        SpannableString spannableString = new SpannableString(content);
                        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dialog_content)), 0, selectedGifts.get(0).done_num.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dialog_content)), selectedGifts.get(0).done_num.length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        numberText1.setText(spannableString);
                        // Completion is a plain string comparison, so "5" and "5" count as
                        // finished while "05" and "5" do not. A finished slot dims its send button
                        // and drops its click listener.
                        if (selectedGifts.get(0).done_num.equals(selectedGifts.get(0).num)) {
                            bgImage1.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_finish));
                            sendLayout1.setAlpha(0.5f);
                            sendLayout1.setOnClickListener(null);
                        } else {
                            bgImage1.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_bg));
                            sendLayout1.setAlpha(1.0f);
                            // A fresh listener is attached here because an earlier refresh may
                            // have removed it when the slot was finished.
                            sendLayout1.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectedGiftId = selectedGifts.get(0).id;
                                    GlideImageLoader.loadPlaceholderImage(getContext(), giftImage, selectedGifts.get(0).icon);
                                    giftMoneyText.setText("价值" + selectedGifts.get(0).price + "蓝钻");
                                    if (TextUtils.isEmpty(WishCache.getCache(roomNumber))) {
                                        dialogLayout.setVisibility(VISIBLE);
                                    } else {
                                        listener.onGiftSelected(selectedGiftId);
                                    }
                                }
                            });
                        }

                    } else {
                        // With no done_num, the slot shows the gift's count field instead of
                        // progress; the send button's alpha and listener stay as an earlier
                        // refresh left them.
                        bgImage1.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_bg));
                        numberText1.setText(selectedGifts.get(0).count);
                    }
                    // The slot icon loads on both branches, whether or not progress is known.
                    GlideImageLoader.loadPlaceholderImage(getContext(), giftIcon1, selectedGifts.get(0).icon);

                } else if (i == 1) {
                    giftLayout2.setVisibility(VISIBLE);
                    nameText2.setText(selectedGifts.get(1).name);
                    if (!TextUtils.isEmpty(selectedGifts.get(1).done_num)) {
                        String content = selectedGifts.get(1).done_num + "/" + selectedGifts.get(1).num;
                        SpannableString spannableString = new SpannableString(content);
                        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dialog_content)), 0, selectedGifts.get(1).done_num.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dialog_content)), selectedGifts.get(1).done_num.length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        numberText2.setText(spannableString);
                        if (selectedGifts.get(1).done_num.equals(selectedGifts.get(1).num)) {
                            bgImage2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_finish));
                            sendLayout2.setAlpha(0.5f);
                            sendLayout2.setOnClickListener(null);
                        } else {
                            bgImage2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_bg));
                            sendLayout2.setAlpha(1.0f);
                            sendLayout2.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectedGiftId = selectedGifts.get(1).id;
                                    GlideImageLoader.loadPlaceholderImage(getContext(), giftImage, selectedGifts.get(1).icon);
                                    giftMoneyText.setText("价值" + selectedGifts.get(1).price + "蓝钻");
                                    if (TextUtils.isEmpty(WishCache.getCache(roomNumber))) {
                                        dialogLayout.setVisibility(VISIBLE);
                                    } else {
                                        listener.onGiftSelected(selectedGiftId);
                                    }
                                }
                            });
                        }


                    } else {
                        bgImage2.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_bg));
                        numberText2.setText(selectedGifts.get(1).count);
                    }
                    GlideImageLoader.loadPlaceholderImage(getContext(), giftIcon2, selectedGifts.get(1).icon);
                } else if (i == 2) {
                    giftLayout3.setVisibility(VISIBLE);
                    nameText3.setText(selectedGifts.get(2).name);
                    if (!TextUtils.isEmpty(selectedGifts.get(2).done_num)) {
                        String content = selectedGifts.get(2).done_num + "/" + selectedGifts.get(2).num;
                        SpannableString spannableString = new SpannableString(content);
                        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dialog_content)), 0, selectedGifts.get(2).done_num.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dialog_content)), selectedGifts.get(2).done_num.length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        numberText3.setText(spannableString);
                        if (selectedGifts.get(2).done_num.equals(selectedGifts.get(2).num)) {
                            bgImage3.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_finish));
                            sendLayout3.setAlpha(0.5f);
                            sendLayout3.setOnClickListener(null);
                        } else {
                            bgImage3.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_bg));
                            sendLayout3.setAlpha(1.0f);
                            sendLayout3.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectedGiftId = selectedGifts.get(2).id;
                                    GlideImageLoader.loadPlaceholderImage(getContext(), giftImage, selectedGifts.get(2).icon);
                                    giftMoneyText.setText("价值" + selectedGifts.get(2).price + "蓝钻");
                                    if (TextUtils.isEmpty(WishCache.getCache(roomNumber))) {
                                        dialogLayout.setVisibility(VISIBLE);
                                    } else {
                                        listener.onGiftSelected(selectedGiftId);
                                    }
                                }
                            });
                        }

                    } else {
                        bgImage3.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.wish_item_bg));
                        numberText3.setText(selectedGifts.get(2).count);
                    }
                    GlideImageLoader.loadPlaceholderImage(getContext(), giftIcon3, selectedGifts.get(2).icon);
                }
            }

        }
    }

    /**
     * Expects taskDayResponse.data to hold at least one entry, and reads only the first. Every
     * selected gift whose id equals that entry's giftid gets its done_num, then the slots are
     * redrawn.
     */
    public void updateProgress(TaskDayResponse taskDayResponse) {
        for (int i = 0; i < selectedGifts.size(); i++) {
            if (selectedGifts.get(i).id.equals(taskDayResponse.data.get(0).giftid)) {
                selectedGifts.get(i).done_num = taskDayResponse.data.get(0).done_num;
            }
        }
        refreshGiftItems();
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The cast assumes giftLL sits directly in a RelativeLayout. The params are changed in place,
     * and setLayoutParams then triggers a new layout.
     */
    public void applyRoomMode(String number, boolean isPC) {
        this.roomNumber = number;
        LayoutParams params = (LayoutParams) giftListView.getLayoutParams();
        // The isPC branch hides all three send buttons and shrinks the list from 160dp to 135dp;
        // the other branch restores both.
        if (isPC) {
            sendLayout1.setVisibility(GONE);
            sendLayout2.setVisibility(GONE);
            sendLayout3.setVisibility(GONE);
            params.height = ScreenUtil.dpToPx(135.0f,getContext());
        } else {
            sendLayout1.setVisibility(VISIBLE);
            sendLayout2.setVisibility(VISIBLE);
            sendLayout3.setVisibility(VISIBLE);
            params.height = ScreenUtil.dpToPx(160.0f,getContext());
        }
        giftListView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Delivered on the main thread for each WishRankResponse that WishApi posts after a successful
     * ranking call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(WishRankResponse response) {

        // The five avatars are hidden before the null check, so a null or empty reply clears the
        // strip instead of leaving old entries.
        headLayout1.setVisibility(GONE);
        headLayout2.setVisibility(GONE);
        headLayout3.setVisibility(GONE);
        headLayout4.setVisibility(GONE);
        headLayout5.setVisibility(GONE);
        if (response == null || response.data == null || response.data.list == null) {
            return;
        }
        // One avatar slot per entry in list order, up to five; a list of three fills slots 1–3 and
        // leaves 4–5 hidden, and entries past the fifth are ignored.
        for (int i = 0; i < response.data.list.size(); i++) {
            if (i == 0) {
                GlideImageLoader.loadPlaceholderImage(getContext(), rankAvatar1, response.data.list.get(i).avatar);
                pointText1.setText(response.data.list.get(i).moneys);
                headLayout1.setVisibility(VISIBLE);
            } else if (i == 1) {
                GlideImageLoader.loadPlaceholderImage(getContext(), rankAvatar2, response.data.list.get(i).avatar);
                pointText2.setText(response.data.list.get(i).moneys);
                headLayout2.setVisibility(VISIBLE);
            } else if (i == 2) {
                GlideImageLoader.loadPlaceholderImage(getContext(), rankAvatar3, response.data.list.get(i).avatar);
                pointText3.setText(response.data.list.get(i).moneys);
                headLayout3.setVisibility(VISIBLE);
            } else if (i == 3) {
                GlideImageLoader.loadPlaceholderImage(getContext(), rankAvatar4, response.data.list.get(i).avatar);
                pointText4.setText(response.data.list.get(i).moneys);
                headLayout4.setVisibility(VISIBLE);
            } else if (i == 4) {
                GlideImageLoader.loadPlaceholderImage(getContext(), rankAvatar5, response.data.list.get(i).avatar);
                pointText5.setText(response.data.list.get(i).moneys);
                headLayout5.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * A null response or null data returns early and keeps the previous gifts on screen.
     */
    public void setData(TaskDayResponse taskDayResponse) {
        if (taskDayResponse == null || taskDayResponse.data == null) {
            return;
        }
        // Rebuilt from scratch on each call, in task order, using linear search over allGifts.
        selectedGifts.clear();
        for (int i = 0; i < taskDayResponse.data.size(); i++) {
            for (int j = 0; j < allGifts.size(); j++) {
                if (allGifts.get(j) != null) {
                    // giftid is used when non-empty, otherwise gift_id. For tasks [A, B] with only
                    // B in the cache, selectedGifts becomes [B], which is drawn in slot 1.
                    if (!TextUtils.isEmpty(taskDayResponse.data.get(i).giftid)) {
                        if (taskDayResponse.data.get(i).giftid.equals(allGifts.get(j).id)) {
                            // copy the cached gift so its counters can be changed independently
                            Gift gift = new Gson().fromJson(new Gson().toJson(allGifts.get(j)), Gift.class);
                            gift.num = taskDayResponse.data.get(i).num;
                            gift.done_num = taskDayResponse.data.get(i).done_num;
                            selectedGifts.add(gift);
                            // Pushing j to the end stops the inner loop, so only the first cached
                            // gift with a matching id is taken.
                            j = allGifts.size();
                        }
                    } else {
                        if (taskDayResponse.data.get(i).gift_id.equals(allGifts.get(j).id)) {
                            Gift gift = new Gson().fromJson(new Gson().toJson(allGifts.get(j)), Gift.class);
                            gift.num = taskDayResponse.data.get(i).num;
                            gift.done_num = taskDayResponse.data.get(i).done_num;
                            selectedGifts.add(gift);
                            j = allGifts.size();
                        }
                    }

                }
            }
        }
        refreshGiftItems();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Every call with VISIBLE requests the ranking for the current roomNumber, including repeat
     * calls while the view is already visible.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            api.loadWishRank(roomNumber);
        }
    }
}
