/*
 * Implements an overlay for live rooms where the host browses a grid of text and image stickers,
 * places at most one of each, drags them around, and deletes them by dropping them on the top bar.
 * Picking a sticker only sends an add request through the RoomConnectHelper. The sticker view
 * itself is built or updated by showImage and showText, which read positions in a 750-by-1334
 * design grid and scale them to screen pixels. Drags, text edits and deletions go back through
 * sendPpEdit and sendPpDel, with pixel positions converted back to that grid. setHelper must be
 * called before any sticker is picked or moved, and registerEvents before the sticker list can be
 * filled through onResult.
 */
package com.landelia.doulan.newpro.module.live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landelia.commonbase.adapter.base.BaseAdapter;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.guard.manage.PaperApi;
import com.landelia.doulan.module.room.connect.RoomConnectHelper;
import com.landelia.doulan.newpro.module.live.pojo.LivePaperResponse;
import com.landelia.doulan.pojo.room.RoomInfoPaper;
import com.landelia.doulan.util.HttpClient;
import com.landelia.doulan.util.IntentUtils;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.util.SoftKeyBoardWatcher;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the touch listener for the two sticker views, so drag, tap-to-edit and
 * drop-to-delete all run through onTouch below.
 */
public class LiveStickerView extends RelativeLayout implements View.OnTouchListener {


    ImageView stickerBackground;
    RelativeLayout textSticker;
    ImageView imageSticker;
    private boolean inPk = false;
    TextView stickerText;
    TextView confirmButton;
    MyRecyclerView paperList;
    RelativeLayout fontLayout;
    LinearLayout topLayout;
    LinearLayout bottomLayout;

    EditText editText;

    ImageView deleteButton;

    Adapter adapter;

    /**
     * Pixel size of the screen, read once in init; each conversion to and from the 750-by-1334
     * grid scales by these.
     */
    int screenWidth, screenHeight;
    /**
     * Raw screen position of the last handled touch point. It is reset on every move, so each move
     * applies only the change since the previous event.
     */
    float downX = 0, downY = 0;
    RoomConnectHelper roomHelper;
    PaperApi appHelper;
    int pendingTouches = 0;
    /**
     * Stays true if the finger lifts within 250 ms of touching a text sticker, which opens the
     * text editor; the press timer clears it after that delay.
     */
    boolean editable = true;
    /**
     * Right-edge inset of 55 dp that a dragged sticker may not enter.
     */
    int margin;

    RelativeLayout touchArea;

    /**
     * Stickers created so far in total, and of each kind; creating a view adds one, dropping a
     * sticker on the top bar resets its kind's count to zero and takes one off the total.
     */
    int stickerCount = 0;
    int imageCount = 0;
    int textCount = 0;

    int paperType = 0;  // 0,字; 1,画

    /**
     * Backs the sticker grid with one flat list that mixes title rows and sticker rows; a row
     * whose title is non-empty is treated as a title.
     */
    public class Adapter extends BaseAdapter<Adapter.ViewHolder, LivePaperResponse.Paper> {
        /**
         * View type codes returned by getItemViewType; title rows use a separate layout from image
         * rows.
         */
        public int imageType = 1;
        public int titleType = 2;

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            ImageView imageView;

            public ViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                imageView = itemView.findViewById(R.id.iv_cover);
            }
        }

        /**
         * Holds the row's item so that a tap hands that exact Paper to selectPaper.
         */
        public class ItemClickListener implements android.view.View.OnClickListener {
            public LivePaperResponse.Paper paper;

            public ItemClickListener(LivePaperResponse.Paper paper1) {
                paper = paper1;
            }

            @Override
            public void onClick(android.view.View view) {
                selectPaper(paper);
            }
        }

        /**
         * Inflates with no parent, so the grid's layout manager supplies the layout params when
         * the row is attached.
         */
        @Override
        public View createItemView(ViewGroup parent, int viewType) {
            if (viewType == imageType) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_live_sticker_view, null, false);
            } else {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_live_sticker_title_view, null, false);
            }
        }

        public Adapter(Context context, ArrayList<LivePaperResponse.Paper> datas) {
            super(context, datas);
        }

        @Override
        protected ViewHolder createViewHolder(ViewGroup parent, View rootView, int viewType) {
            return new ViewHolder(rootView);
        }

        /**
         * Each of the two row layouts may lack the other's view, hence the null checks; the title
         * row sets text and the image row loads imgpath through Glide.
         */
        @Override
        protected void afterBindViewHolder(ViewHolder holder, int position) {
            LivePaperResponse.Paper item = getItem(position);
            if (holder.titleView != null) holder.titleView.setText(item.title);
            if (holder.imageView != null) {
                Glide.with(getContext()).load(item.imgpath).into(holder.imageView);
            }

            holder.itemView.setOnClickListener(new ItemClickListener(item));
        }

        /**
         * Decides the row layout by the title alone, matching the span rule set up in bindViews.
         */
        @Override
        public int getItemViewType(int position) {
            if (!TextUtils.isEmpty(getItem(position).title)) {
                return titleType;
            } else {
                return imageType;
            }
        }
    }

    /**
     * Hides the top bar and the sticker panel but keeps any placed stickers visible.
     */
    public void hideControls() {
        topLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the grid from a sticker list response delivered through EventBus on the main
     * thread. A group is added only when its list is non-empty. For example, two word stickers and
     * four image stickers give eight rows: a title at 0, words at 1 and 2, a title at 3 and images
     * at 4 to 7.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(LivePaperResponse paperResponse) {
        papers.clear();
        if (paperResponse.data != null && paperResponse.data.word != null && paperResponse.data.word.size() > 0) {
            // Builds a bare Paper with only a title set; the adapter and the span lookup recognise
            // it as a header by that title.
            LivePaperResponse.Paper title = new LivePaperResponse().new Paper();
            title.title = "文字贴纸";
            papers.add(title);
            papers.addAll(paperResponse.data.word);
        }
        if (paperResponse.data != null && paperResponse.data.image != null && paperResponse.data.image.size() > 0) {
            LivePaperResponse.Paper title = new LivePaperResponse().new Paper();
            title.title = "图案贴纸";
            papers.add(title);
            papers.addAll(paperResponse.data.image);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Shared by reference with the adapter and the span lookup, so it must be changed in place
     * rather than replaced.
     */
    ArrayList<LivePaperResponse.Paper> papers = new ArrayList<>();


    /**
     * Looks up the child views, builds the grid, and wires the keyboard, tap-outside, confirm and
     * clear-text handlers. The context must be an Activity, because the keyboard watcher casts it.
     */
    private void bindViews(View rootView) {
        touchArea = rootView.findViewById(R.id.touch_area);
        fontLayout = rootView.findViewById(R.id.fontLL);
        confirmButton = rootView.findViewById(R.id.confirmBtn);
        editText = rootView.findViewById(R.id.et_text);
        paperList = rootView.findViewById(R.id.rv_paper_list);
        topLayout = rootView.findViewById(R.id.topLL);
        bottomLayout = rootView.findViewById(R.id.bottomLL);
        deleteButton = rootView.findViewById(R.id.delete_btn);
        adapter = new Adapter(getContext(), papers);
        paperList.setAdapter(adapter);
        // Three columns, with title rows spanning all three so each group starts on its own line.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (!TextUtils.isEmpty(papers.get(position).title)) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });

        paperList.setLayoutManager(gridLayoutManager);


        // Keeps the text editor just above the soft keyboard by setting its bottom margin to the
        // keyboard height, and back to 0 when the keyboard hides.
        new SoftKeyBoardWatcher((Activity) getContext()).setListener(new SoftKeyBoardWatcher.OnSoftKeyBoardChangeListener() {
            @Override
            public void onSoftKeyBoardHide() {
                setEditBottom(0);
            }

            @Override
            public void onSoftKeyBoardShow(int softKeyHeight) {
                setEditBottom(softKeyHeight);
            }
        });

        // A touch on the empty area closes the text editor if it is open; otherwise, if the
        // sticker panel is showing, it hides the panel and consumes the event.
        touchArea.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (fontLayout.getVisibility() == View.VISIBLE) { //编辑状态,取消
                        hideEditor();
                    } else if (bottomLayout.getVisibility() == View.VISIBLE) {

                        bottomLayout.setVisibility(INVISIBLE);
                        return true;
                    }
                }
                return false;
            }
        });

        // An empty click listener makes the editor clickable, so touches on it are consumed there
        // instead of reaching views beneath it.
        fontLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Applies the typed text to the text sticker and sends it with the sticker's current
        // position; empty input only shows a toast and leaves the editor open.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String text = editText.getText().toString();
                if (!MiscUtils.isEmpty(text)) {
                    stickerText.setText(text);
                    // Converts pixel position to grid units. On a 1080-by-2340 screen, left 540
                    // and top 1170 give 540/1080*750+1 = 376.0 and 1170/2340*1334 = 667.0, sent as
                    // "376.0,667.0".
                    roomHelper.sendPpEdit(textPaper.id, "", text, (float) textSticker.getLeft() / screenWidth * 750 + 1 + "," + (float) textSticker.getTop() / screenHeight * 1334, "");
                    fontLayout.setVisibility(INVISIBLE);
                    clearEditFocus();
                } else {
                    ToastManager.getInstance(App.getInstance()).showToast("请输入贴纸内容");
                }
            }
        });

        // The clear button is shown only while the field holds text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    deleteButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    /**
     * Reports the image sticker's current position, in the same grid units as the confirm handler;
     * this runs after a drag ends away from the top bar.
     */
    private void reportImageMove() {
        if (textPaper == null) {
            roomHelper.sendPpEdit("", imagePaper.id, "", "", (float) imageSticker.getLeft() / screenWidth * 750 + 1 + "," + (float) imageSticker.getTop() / screenHeight * 1334);
        } else {
            roomHelper.sendPpEdit("", imagePaper.id, "", "", (float) imageSticker.getLeft() / screenWidth * 750 + 1 + "," + (float) imageSticker.getTop() / screenHeight * 1334);
        }
    }

    /**
     * Reports the text sticker's current text and position after a drag or tap ends away from the
     * top bar. textPaper must be set.
     */
    private void reportTextMove() {
        if (imagePaper == null) {
            roomHelper.sendPpEdit(textPaper.id, "", stickerText.getText().toString(), (float) textSticker.getLeft() / screenWidth * 750 + 1 + "," + (float) textSticker.getTop() / screenHeight * 1334, "");
        } else {
            roomHelper.sendPpEdit(textPaper.id, "", stickerText.getText().toString(), (float) textSticker.getLeft() / screenWidth * 750 + 1 + "," + (float) textSticker.getTop() / screenHeight * 1334, "");
        }
    }

    /**
     * Asks the room to add the chosen image sticker at "0,0"; showImage treats that position as
     * centred.
     */
    private void reportImageDefault() {
        if (textPaper == null) {
            roomHelper.sendPpAdd("", imagePaper.id, "", "", "0,0");
        } else {
            roomHelper.sendPpAdd("", imagePaper.id, "", "", "0,0");
        }
    }

    /**
     * Asks the room to add the chosen text sticker with a fixed default text at "0,0".
     */
    private void reportTextDefault() {
        if (imagePaper == null) {
            roomHelper.sendPpAdd(textPaper.id, "", "不要潜水，来聊天", "0,0", "");
        } else {
            roomHelper.sendPpAdd(textPaper.id, "", "不要潜水，来聊天", "0,0", "");
        }
    }

    /**
     * The sticker currently placed of each kind, or null when none; their ids are what the send
     * calls report.
     */
    LivePaperResponse.Paper imagePaper, textPaper;

    /**
     * Hides both stickers and forgets their papers without sending anything or changing the
     * counts. Each view stays attached so it can be shown again.
     */
    public void clearStickers() {
        if (imageSticker != null) {
            imageSticker.setVisibility(INVISIBLE);
            imagePaper = null;
        }
        if (textPaper != null) {
            if (textSticker != null) textSticker.setVisibility(INVISIBLE);
            textPaper = null;
        }
    }

    /**
     * Shows or updates the image sticker from room data. When hasImage is true, a "0,0" position
     * means centred and the sticker can be dragged; otherwise it is only displayed at the given
     * position.
     */
    public void showImage(RoomInfoPaper.Img img, boolean hasImage) {
        imagePaper = new LivePaperResponse().new Paper();
        imagePaper.id = img.paper_pic_id;
        // The view is inflated and attached only once; later calls reuse it and just make it
        // visible again, so the counts rise only the first time.
        if (imageSticker == null) {
            View imageStickerView = LayoutInflater.from(getContext()).inflate(R.layout.imageview, null, false);
            imageSticker = imageStickerView.findViewById(R.id.img);
            addView(imageStickerView);

            imageCount++;
            stickerCount++;
        } else {
            imageSticker.setVisibility(VISIBLE);
        }

        Glide.with(getContext()).load(img.imgpath).into(imageSticker);
        // Sizes are in grid units scaled by screen width for both axes. For example, width "300"
        // on a 1080 px screen gives 300/750*1080 = 432 px.
        if (imageSticker.getLayoutParams() == null) {
            android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams((int) (Float.parseFloat(img.width) / 750 * screenWidth), RelativeLayout.LayoutParams.WRAP_CONTENT);
            imageSticker.setLayoutParams(layoutParams);
        } else {
            android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) imageSticker.getLayoutParams();
            layoutParams.width = (int) (Float.parseFloat(img.width) / 750 * screenWidth);
            layoutParams.height = (int) (Float.parseFloat(img.height) / 750 * screenWidth);

            if (!TextUtils.isEmpty(img.paper_pic_pos)) {
                String[] positions = img.paper_pic_pos.split(",");
                // "0,0" from a draggable sticker means the default spot, so the sticker is centred
                // rather than pinned to the top-left corner.
                if (hasImage && img.paper_pic_pos.equals("0,0")) {
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                } else {
                    // Each value is cut to a whole number before scaling. For example, "375.9,667"
                    // on 1080 by 2340 gives left 375*1080/750 = 540 and top 667*2340/1334 = 1170.
                    layoutParams.leftMargin = ((int) Float.parseFloat(positions[0])) * screenWidth / 750;
                    layoutParams.topMargin = ((int) Float.parseFloat(positions[1])) * screenHeight / 1334;
                }
            }
            imageSticker.setLayoutParams(layoutParams);
        }

        // Only draggable stickers get the touch listener; a sticker shown without it ignores
        // touches.
        if (hasImage)
            imageSticker.setOnTouchListener(this);
    }

    /**
     * Handles a tap in the grid. During PK it only closes the panel. Otherwise it sends an add
     * request for the chosen kind and closes the panel, while the view itself is created later by
     * showImage or showText.
     */
    public void selectPaper(LivePaperResponse.Paper paper) {
        if (inPk) {
            bottomLayout.setVisibility(INVISIBLE);
            return;
        }

        // With two or fewer stickers created, a new add is allowed; above that, nothing is sent
        // and the panel stays open.
        if (stickerCount <= 2) {
            // A paper with no type keeps the previous paperType, so the kind from the last
            // selection or touch is reused.
            if (!TextUtils.isEmpty(paper.type)) {
                paperType = Integer.parseInt(paper.type);
            }

            if (paperType == 1 && imageCount <= 1) {
                imagePaper = paper;
                reportImageDefault();
            } else if (paperType == 0 && textCount <= 1) { //文字贴纸
                textPaper = paper;
                reportTextDefault();
            }

            bottomLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * Text counterpart of showImage. It also applies the background image, the text and an
     * optional colour string in a form Color.parseColor accepts.
     */
    public void showText(RoomInfoPaper.Txt txt, boolean hasTxt) {
        textPaper = new LivePaperResponse().new Paper();
        textPaper.id = txt.paper_txt_id;
        if (textSticker == null) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.image_text_layout, null, false);
            textSticker = view.findViewById(R.id.rl_image_text_sticker);
            stickerText = view.findViewById(R.id.tv_title);
            stickerBackground = view.findViewById(R.id.iv_sticker_background);
            addView(view);
            textCount++;
            stickerCount++;

        } else {
            textSticker.setVisibility(VISIBLE);
        }
        Glide.with(getContext()).load(txt.imgpath).into(stickerBackground);
        stickerText.setText(txt.paper_txt);
        if (!TextUtils.isEmpty(txt.paper_txt_color))
            stickerText.setTextColor(Color.parseColor(txt.paper_txt_color));
        // On first layout the text sticker is centred by rules; later calls may replace that with
        // explicit margins.
        if (textSticker.getLayoutParams() == null) {
            android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams((int) (Float.parseFloat(txt.width) / 750 * screenWidth),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textSticker.setLayoutParams(layoutParams);
        } else {
            android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) textSticker.getLayoutParams();

            // Measures the text at size 11 and converts the width plus 10 with dp2px; both
            // branches below set the same width from txt.width.
            float textWidth = measureText(stickerText.getText().toString(), 11.0f);
            float wwWidth = ScreenUtil.dp2px(textWidth + 10, getContext());
            if (wwWidth > (float) (wwWidth / 750 * screenWidth)) {
                layoutParams.width = (int) (Float.parseFloat(txt.width) / 750 * screenWidth);
            } else {
                layoutParams.width = (int) (Float.parseFloat(txt.width) / 750 * screenWidth);
            }

            // Same position rules as the image sticker: "0,0" on a draggable sticker centres it,
            // and any other value is scaled from the grid with the numbers cut to whole values
            // first.
            if (!TextUtils.isEmpty(txt.paper_txt_pos)) {
                String[] positions = txt.paper_txt_pos.split(",");
                if (hasTxt && txt.paper_txt_pos.equals("0,0")) {
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                } else {
                    layoutParams.leftMargin = ((int) Float.parseFloat(positions[0])) * screenWidth / 750;
                    layoutParams.topMargin = ((int) Float.parseFloat(positions[1])) * screenHeight / 1334;
                }
            }

            textSticker.setLayoutParams(layoutParams);
        }

        if (hasTxt)
            textSticker.setOnTouchListener(this);
    }

    /**
     * Hides the sticker of the given kind, "image" or "txt", and forgets its paper; any other
     * value does nothing.
     */
    public void hideSticker(String type) {
        if (type.equals("image")) {
            if (imageSticker != null) {
                imageSticker.setVisibility(INVISIBLE);
                imagePaper = null;
            }
        } else if (type.equals("txt")) {
            if (textSticker != null) {
                textSticker.setVisibility(INVISIBLE);
                textPaper = null;
            }
        }
    }

    /**
     * 计算指定字符串的长度。
     *
     * @return 返回指定字符串的长度。
     */
    public float measureText(String msg, float size) {
        // Returns 0 for null or empty text; otherwise it returns the width a default Paint gives
        // at this text size, in the same units as the size.
        float res = 0;
        if (msg == null || "".equals(msg)) return res;

        Paint paint = new Paint();
        paint.setTextSize(size);
        res = paint.measureText(msg);
        return res;
    }

    /**
     * Resets the editor's bottom margin and offset before hiding it, so it opens at the bottom
     * next time, then drops focus and the keyboard.
     */
    public void hideEditor() {
        if (fontLayout != null) {
            setEditBottom(0);
            fontLayout.setTranslationY(0);
            fontLayout.setVisibility(INVISIBLE);
            clearEditFocus();
        }
    }

    /**
     * Hides the soft keyboard and then removes focus from the text field.
     */
    public void clearEditFocus() {
        IntentUtils.hideSoftInput(editText);
        editText.clearFocus();
    }

    public LiveStickerView(Context context) {
        super(context);
        init();
    }

    public LiveStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveStickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveStickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Order matters: the layout must be attached and bound before anything touches its views, and
     * the screen size is read here for later scaling. The context must be an Activity, because of
     * the casts here and in bindViews.
     */
    void init() {
        margin = ScreenUtil.dp2px(55, getContext());

        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_live_sticker_view, null, false);

        addView(rootView);

        bindViews(rootView);

        screenWidth = ScreenUtil.getScreenWidth(getContext());
        screenHeight = ScreenUtil.getDisplayMetrics(getContext()).heightPixels;

        // The request made by this helper in showSticker is what the sticker grid waits on.
        appHelper = new PaperApi(((Activity) getContext()).getApplication());
    }

    /**
     * Registers for EventBus only if not already registered, so a repeated call does not throw.
     */
    public void registerEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Runs after layout, so the measured height of the top bar is known, and grows it by the
        // status bar height so its content clears the status bar.
        topLayout.post(() -> ((Activity) getContext()).runOnUiThread(() -> {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
            int topLayoutHeight = topLayout.getHeight();
            LayoutParams layoutParams = (LayoutParams) topLayout.getLayoutParams();
            layoutParams.height = statusBarHeight + topLayoutHeight;
            topLayout.setLayoutParams(layoutParams);
        }));
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Started on a touch down to time the 250 ms tap window; it is cancelled and cleared on
     * release or on any other unhandled action.
     */
    Timer pressTimer;

    /**
     * Drives both stickers. Down starts the tap timer, move drags the sticker within screen
     * bounds, and up either deletes the sticker when it is dropped over the top bar, or reports
     * its new spot and, for a quick tap on the text sticker, opens the editor.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Also records which kind is being touched in paperType, which the later steps and
        // selectPaper read.
        if (view != imageSticker && view != textSticker) return false;

        if (view == imageSticker) {
            paperType = 1;
        } else {
            paperType = 0;
        }

        switch (event.getAction()) {

            case MotionEvent.ACTION_MOVE:

                // Change since the previous event in raw screen pixels; moving more than 3 px on
                // either axis shows the top bar as the drop target.
                int dx = (int) (event.getRawX() - downX);
                int dy = (int) (event.getRawY() - downY);

                if (Math.abs(dx) > 3 || Math.abs(dy) > 3) {
                    if (topLayout.getVisibility() == INVISIBLE)
                        topLayout.setVisibility(VISIBLE);
                }

                // New position is clamped: top from 0 down to the screen height minus the sticker
                // and bottom panel heights, and left from 0 up to the screen width minus the
                // sticker width and the right margin.
                int top = view.getTop() + dy;
                int left = view.getLeft() + dx;

                if (top <= 0) {
                    top = 0;
                }

                if (paperType == 1) {
                    if (top >= screenHeight - imageSticker.getHeight() - bottomLayout.getHeight()) {
                        top = screenHeight - imageSticker.getHeight() - bottomLayout.getHeight();
                    }
                    if (left >= screenWidth - imageSticker.getWidth() - margin) {
                        left = screenWidth - imageSticker.getWidth() - margin;
                    }
                    if (left <= 0) {
                        left = 0;
                    }

                    // The centring rules are removed so the margins below take effect; left in
                    // place they would override the margins.
                    android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) imageSticker.getLayoutParams();
                    params.removeRule(RelativeLayout.CENTER_VERTICAL);
                    params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    params = (android.widget.RelativeLayout.LayoutParams) imageSticker.getLayoutParams();
                    params.topMargin = top;
                    params.leftMargin = left;
                    imageSticker.setLayoutParams(params);
                } else {
                    if (top >= screenHeight - textSticker.getHeight() - bottomLayout.getHeight()) {
                        top = screenHeight - textSticker.getHeight() - bottomLayout.getHeight();
                    }
                    if (left >= screenWidth - textSticker.getWidth() - margin) {
                        left = screenWidth - textSticker.getWidth() - margin;
                    }
                    if (left <= 0) {
                        left = 0;
                    }

                    android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) textSticker.getLayoutParams();
                    params.removeRule(RelativeLayout.CENTER_VERTICAL);
                    params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    params = (android.widget.RelativeLayout.LayoutParams) textSticker.getLayoutParams();
                    params.topMargin = top;
                    params.leftMargin = left;
                    textSticker.setLayoutParams(params);
                }

                // The base point moves to this event, so the next move applies only the new
                // change.
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;

            // Release ends the tap timer. The sticker is deleted when the top bar's height is at
            // least the sticker's top, meaning it was dropped at the very top of the view.
            case MotionEvent.ACTION_UP:
                if (pressTimer != null) {
                    pressTimer.cancel();
                    pressTimer = null;
                }
                // 删除图片
                topLayout.setVisibility(INVISIBLE);
                if (topLayout.getHeight() >= view.getTop()) {
                    if (paperType == 1) {
                        imageSticker.setVisibility(INVISIBLE);
                        imageCount = 0;
                        imagePaper = null;
                        roomHelper.sendPpDel("image", "", imageSticker.getLeft() / screenWidth * 750.0F + "," + imageSticker.getTop() / screenHeight * 750.0F);
                    } else {
                        textSticker.setVisibility(INVISIBLE);
                        textCount = 0;
                        textPaper = null;
                        roomHelper.sendPpDel("txt", "", textSticker.getLeft() / screenWidth * 750.0F + "," + textSticker.getTop() / screenHeight * 750.0F);
                    }

                    // Only the total goes down by one here, while the kind's count goes to zero.
                    stickerCount--;
                } else {
                    new HttpClient.ActionParams();

                    // Images are only moved; a text sticker released within the tap window also
                    // opens the editor with the keyboard before reporting its position.
                    if (paperType == 1) reportImageMove();
                    else {
                        if (editable) {
                            setEditBottom(0);
                            fontLayout.setVisibility(VISIBLE);
                            editText.requestFocus();
                            showKeyboard();
                        }
                        reportTextMove();
                    }
                }

                break;

            // While the editor is open, touches on a sticker are ignored so the sticker cannot be
            // dragged during editing.
            case MotionEvent.ACTION_DOWN:
                if (fontLayout.getVisibility() == VISIBLE) { // 编辑贴纸
                    return false;
                }

                pendingTouches = 0;
                editable = true;

                downX = event.getRawX();
                downY = event.getRawY();

                // The timer callback runs on a timer thread and only clears the editable flag.
                if (pressTimer == null) {
                    pressTimer = new Timer();
                    pressTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            editable = false;
                        }
                    }, 250);
                }

                // Consuming the down is needed to receive the following move and up events.
                return true;

            default:
                if (pressTimer != null) {
                    pressTimer.cancel();
                    pressTimer = null;
                }
                break;
        }

        return false;
    }

    public void showKeyboard() {
        IntentUtils.showSoftInput(editText);
    }

    /**
     * The editor's layout params must be ConstraintLayout params, so its parent in the layout has
     * to be a ConstraintLayout.
     */
    public void setEditBottom(int bottom) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) fontLayout.getLayoutParams();
        lp.bottomMargin = bottom;
        fontLayout.setLayoutParams(lp);
    }

    public void setHelper(RoomConnectHelper helper) {
        roomHelper = helper;
    }

    /**
     * Opens the sticker panel and asks for the sticker list; the whole view becomes visible only
     * outside PK, so during PK it stays as it was.
     */
    public void showSticker() {
        bottomLayout.setVisibility(VISIBLE);
        if (!inPk)
            setVisibility(VISIBLE);

        appHelper.loadPaperImages();
    }

    /**
     * While this is true, selectPaper only closes the panel and showSticker leaves the view's
     * visibility unchanged.
     */
    public void setIsPk(boolean isPk) {
        inPk = isPk;
    }
}
