/*
 * A bottom sheet that shows a grid of room functions and forwards taps to a FunctionListener. In
 * onInitViews, RoomFunctionFactory builds either the full list or the gift list, depending on
 * anchorMode; each known entry is cached in its own field, and the window height is sized to fit
 * the rows. afterOnCreate then puts a grid adapter over that same list. Public setters store an
 * on/off flag and, once the matching entry exists, copy it into the entry's ison and refresh the
 * grid. Taps go through onFunctionClick.
 */
package com.landelia.doulan.module.room.dialog.morefunction;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.flavors.RoomFunctionFactory;
import com.landelia.doulan.R;

import java.util.ArrayList;

import lib.recyclerview.GridLayoutManager;
import lib.util.ScreenUtil;

public class RoomFunctionDialog extends BaseDialog2 {
    private MyRecyclerView recyclerView;

    /**
     * Picks the factory list in initFunctions and the animate caption in the adapter; set it
     * before the dialog builds its views, because it is read when the list is built.
     */
    private boolean anchorMode;
    private FunctionAdapter adapter;
    /**
     * Built in initFunctions; the adapter holds this same list, so changes to its entries show
     * after notifyDataSetChanged.
     */
    private ArrayList<RoomFunction> functions;
    private FunctionListener listener;
    /**
     * Number of grid columns; also used to size each cell and to count the rows for the window
     * height.
     */
    private int spanCount = 4;
    /**
     * Cell width in pixels, the screen width divided by spanCount, e.g. 1080 / 4 = 270; set in
     * onInitViews.
     */
    private int itemWidth;

    /**
     * Cached entries, filled by initFunctions. A field stays null when the factory list has no
     * entry with its code, and the matching setter then only records the flag.
     */
    private RoomFunction adminFunction;//管理员
    private RoomFunction cameraFunction;//镜头
    private RoomFunction beautyFunction;//美颜
    private RoomFunction beautyArFunction;//美颜ar
    private RoomFunction beautyOpFunction;//美颜设置
    private RoomFunction lightFunction;//灯光
    private RoomFunction giftMusicFunction;//礼物音效
    private RoomFunction commentFunction;//评论
    private RoomFunction animateFunction;//礼物特效
    private RoomFunction mirrorFunction;//镜像
    private RoomFunction payModeFunction;//付费模式
    private RoomFunction gameFunction;//游戏
    private RoomFunction pkFunction;//pk
    private RoomFunction anchorMicFunction;//主播开关麦
    private RoomFunction anchorVideoFunction;//主播视频
    private RoomFunction lxgbFunction;
    private RoomFunction sysMsgFunction;//系统消息
    private RoomFunction redpackFunction;//红包
    private RoomFunction paperFunction;
    private RoomFunction shareFunction;//分享
    private RoomFunction effectFunction;//特效设置
    private RoomFunction connectionFunction;//连接
    private RoomFunction giftFunction;//礼物
    private RoomFunction fontFunction;//字体设置
    private RoomFunction anchorHeartFunction;
    private RoomFunction allowanceFunction;


    /**
     * Last requested states, kept even before the list exists; afterOnCreate pushes only payModeOn
     * and mirrorOn into their entries.
     */
    private boolean anchorVideoOn = true;
    private boolean beautyOn = true;
    private boolean lightOn = false;
    /**
     * When true, the light entry shows as off whatever lightOn says, and its taps are ignored.
     */
    private boolean lightDisabled = false;
    private boolean giftMusicOn = true;
    private boolean animateOn = true;
    private boolean mirrorOn = false;
    private boolean payModeOn = false;
    private boolean anchorMicOn = true;
    private boolean lxgbOn = false;
    private boolean sysMsgOn = true;

    public RoomFunctionDialog(@NonNull Context context) {
        super(context);
    }

    public RoomFunctionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RoomFunctionDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Builds the list from the factory and caches each entry by its code. If two entries share a
     * code, the later one wins; codes outside the switch, such as FUNCTION_REPORT, are still shown
     * and dispatched but not cached.
     */
    private void initFunctions() {
        functions = new ArrayList<>();
        if (anchorMode) {
            functions = RoomFunctionFactory.buildRoomFunctions(getActivity().getResources());
        } else {
            functions = RoomFunctionFactory.buildRoomGiftFunctions(getActivity().getResources());
        }

        //记录各功能项，便于之后更新其开关状态
        for (RoomFunction function : functions) {
            switch (function.function) {
                case RoomFunction.FUNCTION_ADMIN:
                    adminFunction = function;
                    break;
                case RoomFunction.FUNCTION_CAMERA:
                    cameraFunction = function;
                    break;
                case RoomFunction.FUNCTION_BEAUTY:
                    beautyFunction = function;
                    break;
                case RoomFunction.FUNCTION_BEAUTYAR:
                    beautyArFunction = function;
                    break;
                case RoomFunction.FUNCTION_BEAUTYOP:
                    beautyOpFunction = function;
                    break;
                case RoomFunction.FUNCTION_LIGHT:
                    lightFunction = function;
                    break;
                case RoomFunction.FUNCTION_GIFTMUSIC:
                    giftMusicFunction = function;
                    break;
                case RoomFunction.FUNCTION_COMMENT:
                    commentFunction = function;
                    break;
                case RoomFunction.FUNCTION_ANIMATE:
                    animateFunction = function;
                    break;
                case RoomFunction.FUNCTION_MIRROR:
                    mirrorFunction = function;
                    break;
                case RoomFunction.FUNCTION_PAYMODE:
                    payModeFunction = function;
                    break;
                case RoomFunction.FUNCTION_GAME:
                    gameFunction = function;
                    break;
                case RoomFunction.FUNCTION_PK:
                    pkFunction = function;
                    break;
                case RoomFunction.FUNCTION_ANCHORMIC:
                    anchorMicFunction = function;
                    break;
                case RoomFunction.FUNCTION_ANCHORVIDEO:
                    anchorVideoFunction = function;
                    break;
                case RoomFunction.FUNCTION_LXGB:
                    lxgbFunction = function;
                    break;
                case RoomFunction.FUNCTION_SYSMSG:
                    sysMsgFunction = function;
                    break;
                case RoomFunction.FUNCTION_REDPACK:
                    redpackFunction = function;
                    break;
                case RoomFunction.FUNCTION_PAPER:
                    paperFunction = function;
                    break;
                case RoomFunction.FUNCTION_SHARE:
                    shareFunction = function;
                    break;
                case RoomFunction.FUNCTION_EFFECT:
                    effectFunction = function;
                    break;
                case RoomFunction.FUNCTION_CONNECTION:
                    connectionFunction = function;
                    break;
                case RoomFunction.FUNCTION_GIFT:
                    giftFunction = function;
                    break;
                case RoomFunction.FUNCTION_FONT:
                    fontFunction = function;
                    break;
                case RoomFunction.FUNTION_ANCHOR_HEART:
                    anchorHeartFunction=function;
                    break;
                case RoomFunction.FUNCTION_ALLOWANCE:
                    allowanceFunction=function;
                    break;
            }

        }

    }

    /**
     * Depends on functions from onInitViews, since the adapter wraps that list. The adapter must
     * exist before the two setters below run, because they call notifyDataSetChanged when their
     * entry exists.
     */
    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

        adapter = new FunctionAdapter(getActivity(), functions);

        // Grid of spanCount columns; this GridLayoutManager comes from lib.recyclerview, not
        // androidx.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // Re-applies the two flags that may have been set before the list existed; the other
        // entries keep the ison they came with until their setters are called again.
        setPayModeOn(payModeOn);
        setMirrorOn(mirrorOn);
    }

    public void setAnchorMode(boolean anchorMode) {
        this.anchorMode = anchorMode;
    }

    /**
     * Replaces the off icon of the entry at index 1, whatever its code, so the list must already
     * hold at least two entries. Type 1 selects room_lianmai_no; any other value selects
     * room_lianmai.
     */
    public void setLianmaiIcon(int type) {
        if (type == 1) {
            functions.get(1).resno = R.drawable.room_lianmai_no;
        } else {
            functions.get(1).resno = R.drawable.room_lianmai;
        }
        adapter.notifyDataSetChanged();
    }

    public void setListener(FunctionListener listener) {
        this.listener = listener;

    }

    /**
     * Same pattern as the other public setters: store the flag, and only if the entry was cached,
     * write ison and refresh the whole grid.
     */
    public void setAnimateOn(boolean animateOn) {
        this.animateOn = animateOn;
        if (animateFunction != null) {
            animateFunction.ison = animateOn;
            adapter.notifyDataSetChanged();
        }
    }

    public void setBeautyOn(boolean beautyOn) {
        this.beautyOn = beautyOn;
        if (beautyFunction != null) {
            beautyFunction.ison = beautyOn;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Both values are stored, and a disabled light forces the entry off; e.g. (true, true) still
     * shows the resno icon.
     */
    public void setLightOn(boolean lightOn, boolean lightDisabled) {
        this.lightOn = lightOn;
        this.lightDisabled = lightDisabled;
        if (lightFunction != null) {
            if (!lightDisabled)
                lightFunction.ison = lightOn;
            else
                lightFunction.ison = false;
            adapter.notifyDataSetChanged();
        }
    }

    public void setLxgbOn(boolean lxgbOn) {
        this.lxgbOn = lxgbOn;
        if (lxgbFunction != null) {
            lxgbFunction.ison = lxgbOn;
            adapter.notifyDataSetChanged();
        }
    }

    public void setMirrorOn(boolean mirrorOn) {
        this.mirrorOn = mirrorOn;
        if (mirrorFunction != null) {
            mirrorFunction.ison = mirrorOn;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        recyclerView = (MyRecyclerView) findViewById(R.id.rv_functions);
    }

    /**
     * Runs initFunctions here so the list exists both for the height calculation below and for
     * afterOnCreate.
     */
    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initFunctions();
        itemWidth = ScreenUtil.getDisplayMetrics(getContext()).widthPixels / spanCount;


        // The row count is the ceiling of size / spanCount: 10 entries with 4 columns give 2 full
        // rows plus a remainder of 2, so 3 rows.
        int line = functions.size() % spanCount;
        int height = functions.size() / spanCount;
        if (line != 0) height++;

        // Each row is 0.9 of a cell width, matching the cell height set in the adapter, plus 20dp
        // converted to pixels; 3 rows of 270px cells give 729px plus that margin.
        height = (int) (height * itemWidth * 0.9 + ScreenUtil.dpToPx(20f, getContext()));

        // Full width with bottom gravity; the computed pixel height is passed as a fraction of the
        // screen height.
        initWindow(1f, height / (float) ScreenUtil.getScreenHeight(getContext()), Gravity.BOTTOM);

    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_room_function);

    }

    /**
     * Dispatches a tap by code. Camera, beauty, light, gift music, animate, mirror, pay mode,
     * anchor video and the three toggles leave the dialog open; every other handled code dismisses
     * it, even when no listener is set.
     */
    private void onFunctionClick(RoomFunction function) {
        switch (function.function) {
            case RoomFunction.FUNCTION_ADMIN:
                if (listener != null) {
                    listener.onAdmin();
                }
                dismiss();
                break;
            case RoomFunction.FUNCTION_CAMERA:
                if (listener != null) {
                    listener.onCamera();
                }

                break;
            case RoomFunction.FUNCTION_BEAUTY:
                if (listener != null) {
                    listener.onBeauty();
                }

                break;
            case RoomFunction.FUNCTION_LIGHT:
                // A disabled light swallows the tap.
                if (listener != null && !lightDisabled) {
                    listener.onLight();
                }

                break;
            case RoomFunction.FUNCTION_GIFTMUSIC:
                if (listener != null) {
                    listener.onGiftMusic();
                }

                break;
            case RoomFunction.FUNCTION_ANIMATE:
                if (listener != null) {
                    listener.onAnimate();
                }

                break;
            case RoomFunction.FUNCTION_BEAUTYOP:
                if (listener != null) {
                    listener.onBeautyOp();
                }
                dismiss();
                break;
            case RoomFunction.FUNCTION_BEAUTYAR:
                if (listener != null) {
                    listener.onBeautyAr();
                }
                dismiss();
                break;
            case RoomFunction.FUNCTION_MIRROR:
                if (listener != null) {
                    listener.onMirror();
                }

                break;
            case RoomFunction.FUNCTION_PAYMODE:
                if (listener != null) {
                    listener.onPayMode();
                }

                break;
            case RoomFunction.FUNCTION_GAME:
                if (listener != null) {
                    listener.onGame();
                }
                dismiss();
                break;
            case RoomFunction.FUNCTION_PK:
                if (listener != null) {
                    listener.onPk();
                }
                dismiss();
                break;
            case RoomFunction.FUNCTION_ANCHORMIC:
                if (listener != null) {
                    // The local flag and icon flip before the listener receives the new value;
                    // with no listener, nothing flips.
                    setAnchorMicOn(!anchorMicOn);
                    listener.onAnchorMicChanged(anchorMicOn);
                }
                break;
            case RoomFunction.FUNCTION_ANCHORVIDEO:
                if (listener != null) {
                    listener.onAnchorVideo();
                }

                break;
            case RoomFunction.FUNCTION_LXGB:
                if (listener != null) {
                    // Same order as the anchor mic: flip and refresh, then report the new state.
                    setLxgbOn(!lxgbOn);
                    listener.onLxgbChanged(lxgbOn);
                }

                break;
            case RoomFunction.FUNCTION_SYSMSG:
                if (listener != null) {
                    setSysMsgOn(!sysMsgOn);
                    listener.onSysMsgChanged(sysMsgOn);
                }

                break;
            case RoomFunction.FUNCTION_REDPACK:
                if (listener != null) {
                    listener.onRedpack();
                }
                dismiss();
                break;
            case RoomFunction.FUNCTION_PAPER:
                if (listener != null) {
                    listener.onPaper();
                }
                dismiss();
                break;
            case RoomFunction.FUNCTION_SHARE:
                if (listener != null) {
                    listener.onShare();
                }
                dismiss();
                break;
            case RoomFunction.FUNCTION_EFFECT:
                if (listener != null) {
                    listener.onEffect();
                }
                dismiss();
                break;
            case RoomFunction.FUNCTION_CONNECTION:
                if (listener != null) {
                    listener.onConnection();
                }
                dismiss();
                break;
            case RoomFunction.FUNCTION_COMMENT:
                if (listener != null) {
                    listener.onComment();
                }
                dismiss();
                break;
            case RoomFunction.FUNCTION_GIFT:
                if (listener != null) {
                    listener.onGift();
                }
                dismiss();
                break;
            case RoomFunction.FUNCTION_FONT:
                if (listener != null) {
                    listener.onFont();
                }
                dismiss();
                break;
            case RoomFunction.FUNCTION_REPORT:
                if (listener!=null){
                    listener.onReport();
                }
                dismiss();
                break;
            case RoomFunction.FUNTION_ANCHOR_HEART:
                if (listener!=null){
                    listener.onAnchorHeart();
                }
                dismiss();
                break;
            case RoomFunction.FUNCTION_ALLOWANCE:
                if (listener!=null){
                    listener.onAllowance();
                }
                dismiss();
                break;
        }
    }

    /**
     * Drives the gift music entry; the argument is stored as giftMusicOn.
     */
    public void setGiftMusicOn(boolean messageOn) {
        this.giftMusicOn = messageOn;
        if (giftMusicFunction != null) {
            giftMusicFunction.ison = messageOn;
            adapter.notifyDataSetChanged();
        }
    }

    public void setPayModeOn(boolean payModeOn) {
        this.payModeOn = payModeOn;
        if (payModeFunction != null) {
            payModeFunction.ison = payModeOn;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Private, so the anchor mic state changes only through a tap handled in onFunctionClick.
     */
    private void setAnchorMicOn(boolean anchorMicOn) {
        this.anchorMicOn = anchorMicOn;
        if (anchorMicFunction != null) {
            anchorMicFunction.ison = anchorMicOn;
            adapter.notifyDataSetChanged();
        }
    }

    public void setSysMsgOn(boolean sysMsgOn) {
        this.sysMsgOn = sysMsgOn;
        if (sysMsgFunction != null) {
            sysMsgFunction.ison = sysMsgOn;
            adapter.notifyDataSetChanged();
        }
    }



    public void setAnchorVideoOn(boolean anchorVideoOn) {
        this.anchorVideoOn = anchorVideoOn;
        if (anchorVideoFunction != null) {
            anchorVideoFunction.ison = anchorVideoOn;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty defaults, so a caller overrides only the callbacks it handles; the Changed callbacks
     * receive the state after the dialog has flipped it.
     */
    public static class FunctionListener {
        public void onAdmin() {

        }

        public void onCamera() {

        }

        public void onBeauty() {

        }

        public void onLight() {

        }

        public void onGiftMusic() {

        }

        public void onAnchorVideo() {

        }

        public void onAnimate() {

        }

        public void onMirror() {

        }

        public void onRedpack() {

        }

        public void onPayMode() {

        }

        public void onGame() {

        }

        public void onPk() {

        }

        public void onAnchorMicChanged(boolean anchorMicOn) {

        }

        public void onBeautyAr() {

        }

        public void onLxgbChanged(boolean lxgbOn) {

        }

        public void onSysMsgChanged(boolean sysMsgOn) {

        }

        public void onPaper() {

        }

        public void onShare() {

        }

        public void onBeautyOp() {

        }

        public void onEffect() {

        }

        public void onConnection() {

        }

        public void onComment() {

        }

        public void onGift() {

        }

        public void onFont() {

        }

        public void onReport(){}

        public void onAnchorHeart(){}
        public void onAllowance(){}
    }

    /**
     * Wraps the functions list passed to BaseAdapter; afterBindViewHolder sizes each cell, sets
     * its caption and icon, and installs the tap handler.
     */
    private class FunctionAdapter extends BaseAdapter<FunctionViewHolder, RoomFunction> {
        public FunctionAdapter(Context context, ArrayList<RoomFunction> results) {
            super(context, results);
        }

        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(getContext()).inflate(R.layout.item_room_function, parent, false);
        }

        @Override
        protected FunctionViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
            return new FunctionViewHolder(itemView);
        }

        @Override
        protected void afterBindViewHolder(FunctionViewHolder holder, int position) {
            // Each cell is itemWidth wide and 0.9 of that tall; onInitViews uses the same ratio
            // for the window height.
            holder.itemView.getLayoutParams().width = itemWidth;
            holder.itemView.getLayoutParams().height = (int) (itemWidth * 0.9);
            RoomFunction function = getItem(position);
            holder.title.setText(function.name);
            // ison chooses between reson and resno. The animate entry's caption is replaced with a
            // fixed label: one of two, chosen by anchorMode, when on, and a third when off.
            if (function.ison) {
                holder.icon.setImageResource(function.reson);
                if (function.function == RoomFunction.FUNCTION_ANIMATE) {
                    if (anchorMode) {
                        holder.title.setText("送礼特效");
                    } else {
                        holder.title.setText("礼物特效");
                    }
                }
            } else {
                holder.icon.setImageResource(function.resno);
                if (function.function == RoomFunction.FUNCTION_ANIMATE) {
                    holder.title.setText("恢复特效");
                }
            }
            // A new listener on each bind captures this position's entry, so a recycled view
            // dispatches the entry it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFunctionClick(function);
                }
            });
        }

    }

    /**
     * Holds the caption and icon views of one item_room_function cell.
     */
    private class FunctionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            icon = itemView.findViewById(R.id.iv_icon);
        }
    }

}
