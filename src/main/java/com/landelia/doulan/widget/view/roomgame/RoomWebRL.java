/*
 * Hosts an in-room web game over a room view and routes touches between the two. The room info and
 * activity decide on first layout (or on a later setRoomInfo) which of four modes applies, size
 * the game frame and load a game URL into the web view. In full-screen modes a transparent touch
 * layer forwards events to the game frame or the room view, and turns swipes in the full game into
 * move callbacks on a Listener. JavaScript callbacks from the page (balance refresh, gift
 * show/send, load complete) come back through the WebEventListener methods and go to the Listener
 * or the event bus.
 */
package com.landelia.doulan.widget.view.roomgame;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.web.WebEventListener;
import com.landelia.commonbase.web.WebJsCommands;
import com.landelia.doulan.R;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.module.js.GameJsBridge;
import com.landelia.doulan.module.js.JsCallHandler;
import com.landelia.doulan.module.room.extra.PKValueView;
import com.landelia.doulan.module.user.NotifyUserData;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.util.HttpClient;
import com.landelia.tbs.WebView;
import com.landelia.tbs.helper.UrlCheckHelper;
import com.landelia.tbs.listener.WebViewListener;

import java.util.ArrayList;

import lib.util.AppUtil;

import org.greenrobot.eventbus.EventBus;

public class RoomWebRL extends RelativeLayout implements View.OnClickListener, View.OnTouchListener, WebEventListener {

    /**
     * Samples of the current gesture, added on down, move and up in full-game mode; the first and
     * last entries give the swipe deltas, and the list is cleared when the gesture ends.
     */
    private ArrayList<Touch> mTouches;

    private boolean isTopToBottom;
    private View roomView;
    private View parentView;
    private FrameLayout gameFL;
    private WebView wv_game;
    private View touchView;
    private ImageView iv_more;
    private View moreLL;
    private TextView tv_chat;
    private TextView tv_gift;
    private View v_line_gift;
    private TextView tv_close;

    /**
     * Set once lockXY() has picked a direction for the current gesture, so the direction stays
     * fixed until clearTouch() resets it on up or cancel.
     */
    private boolean lockXY = false;
    private boolean moveDown = false;
    private boolean moveUp = false;
    private boolean moveLeft = false;
    private boolean moveRight = false;

    /**
     * Modes chosen by checkGame(): NORMAL has no game, BOTTOMGAME shows only bottom_url in a
     * strip, FULLGAME loads game_url over the whole view, and FULLBOTTOMGAME loads game_url
     * full-size but splits touches using bottom_url_height.
     */
    public final static int MODE1_NORMAL = 0;
    public final static int MODE1_BOTTOMGAME = 1;
    public final static int MODE1_FULLGAME = 2;
    public final static int MODE1_FULLBOTTOMGAME = 3;
    private int mMode1 = MODE1_NORMAL;

    private RelativeLayout.LayoutParams gameFLLP;
    private FrameLayout.LayoutParams wv_gameLP;

    private GameJsBridge jsNativeInterface;

    private BaseActivity mActivity;
    private UrlCheckHelper mUrlCheckHeper;
    private WebViewListener mWebListener;

    private Listener listener;
    private RoomInfo mRoomInfo;

    private boolean isLayouted = false;
    private boolean isGameRoom = false;

    private boolean webInited = false;

    /**
     * Height in pixels of the bottom game band, computed as touchView width times
     * bottom_url_height; animateGameY() also compares against it to decide when the game is fully
     * hidden.
     */
    private int mBottomGameHeight;

    private PKValueView mPkValueView;

    /**
     * Height in pixels of a band at the bottom of the full game where down and move events go only
     * to the game and are not tracked as swipes; 0 turns the band off.
     */
    private int mFullGameTouchHeight;

    /**
     * Decided on each ACTION_DOWN in the combined mode and kept for the rest of that gesture, so
     * one gesture never switches targets midway.
     */
    private boolean mFullBottomDownInRoom = false;

    /**
     * Callback set with empty default bodies, so a caller overrides only the events it needs;
     * every call site checks listener for null first.
     */
    public static class Listener {
        public void onMoveDown(float mondayfloat) {
        }

        public void onMoveUp(float mondayfloat) {
        }

        public void onDoneDown(float value, float time, ArrayList<Touch> touches) {
        }

        public void onDoneRight(float value, float time, ArrayList<Touch> touches) {
        }

        public void onDoneUp(float value, float time, ArrayList<Touch> touches) {
        }

        public void onGiftClick() {
        }

        public void onChatClick() {
        }

        public void onCloseClick() {
        }

        public void onCheckedNoGame() {

        }

        public void onCheckedBottom() {

        }

        public void onCheckedFull() {
        }

        public void onActionDown() {
        }

        public void onCallShowGift(String url) {
        }

        public void onCallSendGift(String url) {
        }
    }

    public RoomWebRL(@NonNull Context context) {
        super(context);
        init();
    }


    public RoomWebRL(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init() so that isTopToBottom is already known when init()
        // sets the game frame's alignment rules.
        obtainStyledAttributes(context, attrs, 0, 0);
        init();
    }

    public RoomWebRL(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttributes(context, attrs, defStyleAttr, 0);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RoomWebRL(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        obtainStyledAttributes(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates the layout, caches child views and layout params, and wires click and touch
     * handlers; the more-menu starts invisible and the web view is not set up here, since that
     * needs an activity.
     */
    private void init() {
        parentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_roomweb, this, false);
        addView(parentView);

        gameFL = parentView.findViewById(R.id.gameFL);
        gameFLLP = (RelativeLayout.LayoutParams) gameFL.getLayoutParams();

        // By default the game frame is anchored to the parent bottom; with the attribute set it is
        // anchored to the top instead.
        if (isTopToBottom) {
            gameFLLP.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            gameFLLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }

        wv_game = parentView.findViewById(R.id.wv_game);
        wv_gameLP = (FrameLayout.LayoutParams) wv_game.getLayoutParams();

        touchView = parentView.findViewById(R.id.touchView);

        iv_more = parentView.findViewById(R.id.iv_gamemore);
        moreLL = parentView.findViewById(R.id.moreLL);
        tv_chat = parentView.findViewById(R.id.tv_chat);
        tv_gift = parentView.findViewById(R.id.tv_gift);
        v_line_gift = parentView.findViewById(R.id.v_line_gift);
        tv_close = parentView.findViewById(R.id.tv_close);

        moreLL.setVisibility(INVISIBLE);

        iv_more.setOnClickListener(this);
        tv_chat.setOnClickListener(this);
        tv_gift.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        touchView.setOnTouchListener(this);
    }

    private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Only the first attribute of the RoomWebRL styleable is read, defaulting to false.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoomWebRL, defStyleAttr, 0);
        isTopToBottom = typedArray.getBoolean(0, false);
        typedArray.recycle();
    }

    /**
     * Marks this as a game room and hides the gift entry and its divider; in a game room swipes
     * are still recorded but never produce move or done callbacks.
     */
    public void gameRoomInit() {
        isGameRoom = true;
        tv_gift.setVisibility(View.GONE);
        v_line_gift.setVisibility(View.GONE);
    }

    /**
     * Web setup and the first mode check wait for the first layout, because checkGame() sizes
     * everything from touchView's measured width and height; webInited keeps later layouts from
     * repeating it.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        isLayouted = true;
        if (!webInited && mActivity != null) {
            initWebView();
            checkGame();
        }

    }

    /**
     * Runs at most once; it attaches the JS bridge under the name "liveapp", the activity, a URL
     * check helper and a web listener, so setRoomView() should have supplied the activity before
     * this runs.
     */
    private void initWebView() {
        if (webInited) {
            return;
        }
        webInited = true;
        jsNativeInterface = new GameJsBridge(this);
        wv_game.setupWebView(jsNativeInterface, "liveapp");
        wv_game.setActivity(mActivity);
        wv_game.setUrlCheckHeper(newUrlCheckHeper());
        wv_game.setListener(newWebListener());
    }

    /**
     * Stores the view that receives touches in the combined mode above the game band, and the
     * activity that the first onLayout needs before it can set up the web view.
     */
    public void setRoomView(BaseActivity activity, View view) {
        this.roomView = view;
        this.mActivity = activity;
    }

    /**
     * Records position in touchView coordinates together with the current time, so done callbacks
     * can report both distance and elapsed time.
     */
    private void addTouch(MotionEvent event) {

        if (this.mTouches == null) {
            this.mTouches = new ArrayList<>();
        }

        this.mTouches.add(new Touch(event.getX(), event.getY(), AppUtil.currentTime()));
    }

    /**
     * The more button only opens the menu; each menu entry closes it again before notifying the
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gamemore: {
                moreLL.setVisibility(VISIBLE);
            }
            break;
            case R.id.tv_gift: {
                moreLL.setVisibility(INVISIBLE);
                if (listener != null) {
                    listener.onGiftClick();
                }
            }
            break;
            case R.id.tv_chat: {
                moreLL.setVisibility(INVISIBLE);
                if (listener != null) {
                    listener.onChatClick();
                }
            }
            break;
            case R.id.tv_close: {
                moreLL.setVisibility(INVISIBLE);
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
            break;
        }
    }

    /**
     * Classifies the gesture from the first and last samples into one of four directions and then
     * locks it. Movement under 10 px on both axes leaves all flags false and does not lock, so the
     * next move tries again. On a diagonal the larger axis wins: dx = -30, dy = 12 gives left, and
     * a tie such as dx = 20, dy = 20 falls to the vertical branch and gives down.
     */
    private void lockXY() {

        if (lockXY) {
            return;
        }

        moveLeft = false;
        moveRight = false;
        moveUp = false;
        moveDown = false;

        // Flags are already cleared above, so an early return here means no direction for this
        // move.
        if (mTouches == null || mTouches.size() < 2) {
            return;
        }
        float startX = mTouches.get(0).x;
        float endX = mTouches.get(mTouches.size() - 1).x;

        float startY = mTouches.get(0).y;
        float endY = mTouches.get(mTouches.size() - 1).y;

        float monday = endX - startX;
        float mundayfloat = endY - startY;

        if (Math.abs(monday) < 10 && Math.abs(mundayfloat) < 10) {

            return;
        }

        if (monday == 0 && mundayfloat != 0) {
            if (mundayfloat < 0) {
                moveDown = false;
                moveUp = true;
                moveLeft = false;
                moveRight = false;
            } else {
                moveDown = true;
                moveUp = false;
                moveLeft = false;
                moveRight = false;
            }
        } else if (monday != 0 && mundayfloat == 0) {
            if (monday < 0) {
                moveDown = false;
                moveUp = false;
                moveLeft = true;
                moveRight = false;
            } else {
                moveDown = false;
                moveUp = false;
                moveLeft = false;
                moveRight = true;
            }
        } else if (monday != 0 && mundayfloat != 0) {
            if (Math.abs(monday) > Math.abs(mundayfloat)) {
                if (monday < 0) {
                    moveDown = false;
                    moveUp = false;
                    moveLeft = true;
                    moveRight = false;
                } else {
                    moveDown = false;
                    moveUp = false;
                    moveLeft = false;
                    moveRight = true;
                }
            } else {
                if (mundayfloat < 0) {
                    moveDown = false;
                    moveUp = true;
                    moveLeft = false;
                    moveRight = false;
                } else {
                    moveDown = true;
                    moveUp = false;
                    moveLeft = false;
                    moveRight = false;
                }
            }
        }

        lockXY = true;

    }

    private void clearTouch() {
        lockXY = false;
        if (mTouches != null) {
            mTouches.clear();
        }
    }

    /**
     * Always consumes the event. Any touch first hides the more-menu, and with no room info
     * nothing is forwarded. In the combined mode events are only routed; swipe tracking happens
     * only in full-game mode. In the other modes checkGame() hides touchView, so it should not
     * receive events there.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        moreLL.setVisibility(INVISIBLE);

        if (mRoomInfo == null) {
            return true;
        }

        if (mMode1 == MODE1_FULLBOTTOMGAME) {

            // The band split is measured from the bottom of touchView: a gesture whose down is below
            // height minus mBottomGameHeight goes to the game frame, anything above it goes to the
            // room view. With a 1920 px tall view and a 900 px bottom game, y < 1020 reaches the room.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mFullBottomDownInRoom = event.getY() < touchView.getHeight() - mBottomGameHeight;
            }
            if (mFullBottomDownInRoom) {
                roomView.dispatchTouchEvent(event);
            } else {
                gameFL.dispatchTouchEvent(event);
            }

        } else if (mMode1 == MODE1_FULLGAME) {
            // The game frame receives every event before tracking, so the page stays interactive
            // while swipes are being measured.
            gameFL.dispatchTouchEvent(event);

            if (mFullGameTouchHeight > 0) {
                // Example: a 1920 px tall view with a 300 px band ignores down and move below y =
                // 1620, but up and cancel still go on to clear the gesture, so a gesture that
                // started there still ends cleanly.
                if (event.getY() > touchView.getHeight() - mFullGameTouchHeight) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                        return true;
                    }
                }
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    if (listener != null) {
                        listener.onActionDown();
                    }
                    addTouch(event);
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    addTouch(event);
                    lockXY();
                    if (isGameRoom) {
                        break;
                    }
                    // Move callbacks report the total offset from the gesture's first sample, not
                    // the step since the last move; a right swipe drags the game frame and more
                    // button directly, and left swipes do nothing.
                    if (mTouches.size() >= 2) {
                        Touch pointFirst = mTouches.get(0);
                        Touch pointLast = mTouches.get(mTouches.size() - 1);
                        if (moveRight) {
                            transGameX(pointLast.x - pointFirst.x);
                        } else if (moveDown) {
                            if (listener != null) {
                                listener.onMoveDown(pointLast.y - pointFirst.y);
                            }
                        } else if (moveUp) {
                            if (listener != null) {
                                listener.onMoveUp(pointLast.y - pointFirst.y);
                            }
                        }
                    }
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    addTouch(event);
                    // The listener gets the live sample list, which clearTouch() empties right
                    // after the callback, so a listener that keeps the samples must copy them.
                    if (!isGameRoom && mTouches.size() >= 2) {
                        Touch pointFirst = mTouches.get(0);
                        Touch pointLast = mTouches.get(mTouches.size() - 1);
                        if (moveRight) {
                            if (listener != null) {
                                listener.onDoneRight(pointLast.x - pointFirst.x, pointLast.time - pointFirst.time, mTouches);
                            }
                        } else if (moveDown) {
                            if (listener != null) {
                                listener.onDoneDown(pointLast.y - pointFirst.y, pointLast.time - pointFirst.time, mTouches);
                            }
                        } else if (moveUp) {
                            if (listener != null) {
                                listener.onDoneUp(pointLast.y - pointFirst.y, pointLast.time - pointFirst.time, mTouches);
                            }
                        }
                    }
                    clearTouch();
                }
                break;
            }

        }

        return true;
    }

    /**
     * Moves the game frame and the more button together so the button stays with the game during a
     * horizontal drag.
     */
    public void transGameX(float x) {
        gameFL.setTranslationX(x);
        iv_more.setTranslationX(x);
    }

    public void transGameY(float y) {
        gameFL.setTranslationY(y);
    }

    /**
     * The touch layer is re-enabled only when the target is exactly 0, and disabled only when it
     * equals touchView's width, meaning the game is slid fully off; any other target leaves it
     * unchanged.
     */
    public void animateGameX(float x, long duration) {
        gameFL.animate().translationX(x).setDuration(duration);
        iv_more.animate().translationX(x).setDuration(duration);
        if (mMode1 == MODE1_FULLGAME || mMode1 == MODE1_FULLBOTTOMGAME) {
            if (x == 0.0f) {
                enableTouchView();
            } else if (x == touchView.getWidth()) {
                disableTouchView();
            }
        }
    }

    public int getGameHeight() {
        return mBottomGameHeight;
    }

    /**
     * Same rule on the vertical axis with the bottom game height as the hidden position; in the
     * combined mode the frame is also hidden when slid out, so it no longer covers the room view.
     */
    public void animateGameY(float y, long duration) {
        gameFL.animate().translationY(y).setDuration(duration);
        if (mMode1 == MODE1_FULLGAME || mMode1 == MODE1_FULLBOTTOMGAME) {
            if (y == 0.0f) {
                enableTouchView();
                if (mMode1 == MODE1_FULLBOTTOMGAME) {
                    gameFL.setVisibility(View.VISIBLE);
                }
            } else if (y == getGameHeight()) {
                disableTouchView();
                if (mMode1 == MODE1_FULLBOTTOMGAME) {
                    gameFL.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Picks the mode from the room info: bottom_url wins over game_url, and within game_url an
     * empty bottom_url_height means full game. Heights given as fractions are multiplied by
     * touchView's width, so a 1080 px wide view with a value of 0.5 gives a 540 px band. A value
     * that does not parse as a float makes Float.valueOf throw. Each branch resets translation so
     * a frame left slid away by earlier animations starts in place.
     */
    private void checkGame() {

        if (hasBottomGame()) {
            mMode1 = MODE1_BOTTOMGAME;
            // In bottom-only mode the touch layer is hidden, so touches reach the game strip and
            // the room below directly.
            disableTouchView();
            iv_more.setVisibility(INVISIBLE);
            gameFL.setVisibility(VISIBLE);
            wv_game.setVisibility(VISIBLE);

            float percent = Float.valueOf(mRoomInfo.bottom_url_height);
            mBottomGameHeight = (int) (touchView.getWidth() * percent);

            ViewGroup.LayoutParams lp = gameFL.getLayoutParams();
            lp.width = touchView.getWidth();
            lp.height = mBottomGameHeight;
            gameFL.setLayoutParams(lp);

            lp = wv_game.getLayoutParams();
            lp.width = touchView.getWidth();
            lp.height = mBottomGameHeight;
            wv_game.setLayoutParams(lp);

            wv_game.loadPage(mRoomInfo.bottom_url);

            gameFL.setTranslationY(0);
            gameFL.setTranslationX(0);
            if (listener != null) {
                listener.onCheckedBottom();
            }
        } else if (hasFullGame()) {
            String url_height = mRoomInfo.bottom_url_height;
            if (TextUtils.isEmpty(url_height)) {
                mMode1 = MODE1_FULLGAME;
                enableTouchView();
                iv_more.setVisibility(VISIBLE);
                gameFL.setVisibility(VISIBLE);
                wv_game.setVisibility(VISIBLE);
                String touch_height = mRoomInfo.touch_height;
                if (TextUtils.isEmpty(touch_height)) {
                    mFullGameTouchHeight = 0;
                } else {
                    // touch_height is a fraction of the width, like bottom_url_height, for example
                    // 0.25 on a 1080 px wide view gives a 270 px band.
                    float value = Float.valueOf(touch_height);
                    mFullGameTouchHeight = (int) (touchView.getWidth() * value);
                }
                ViewGroup.LayoutParams lp = gameFL.getLayoutParams();
                lp.width = touchView.getWidth();
                lp.height = touchView.getHeight();
                gameFL.setLayoutParams(lp);
                lp = wv_game.getLayoutParams();
                lp.width = touchView.getWidth();
                lp.height = touchView.getHeight();
                wv_game.setLayoutParams(lp);
                wv_game.loadPage(mRoomInfo.game_url);
                gameFL.setTranslationX(0);
                gameFL.setTranslationY(0);
                if (listener != null) {
                    listener.onCheckedFull();
                }
            } else {
                // The web view fills the whole area here, while mBottomGameHeight only marks where
                // onTouch splits events between game and room; the listener hears onCheckedBottom,
                // as in bottom-only mode.
                mMode1 = MODE1_FULLBOTTOMGAME;
                enableTouchView();
                iv_more.setVisibility(INVISIBLE);
                gameFL.setVisibility(VISIBLE);
                wv_game.setVisibility(VISIBLE);
                float percent = Float.valueOf(url_height);
                mBottomGameHeight = (int) (touchView.getWidth() * percent);
                ViewGroup.LayoutParams lp = gameFL.getLayoutParams();
                lp.width = touchView.getWidth();
                lp.height = touchView.getHeight();
                gameFL.setLayoutParams(lp);
                lp = wv_game.getLayoutParams();
                lp.width = touchView.getWidth();
                lp.height = touchView.getHeight();
                wv_game.setLayoutParams(lp);
                wv_game.loadPage(mRoomInfo.game_url);
                gameFL.setTranslationY(0);
                gameFL.setTranslationX(0);
                if (listener != null) {
                    listener.onCheckedBottom();
                }
            }

        } else {
            // With no game, or no room info yet, everything is hidden and touches go straight
            // through to the room.
            mMode1 = MODE1_NORMAL;
            disableTouchView();
            gameFL.setVisibility(INVISIBLE);
            wv_game.setVisibility(INVISIBLE);
            iv_more.setVisibility(INVISIBLE);
            if (listener != null) {
                listener.onCheckedNoGame();
            }
        }
    }

    private void disableTouchView() {
        touchView.setVisibility(View.INVISIBLE);
    }

    private void enableTouchView() {
        touchView.setVisibility(VISIBLE);
    }

    private boolean hasBottomGame() {
        if (mRoomInfo == null) {
            return false;
        }
        return !TextUtils.isEmpty(mRoomInfo.bottom_url);
    }

    private boolean hasFullGame() {
        if (mRoomInfo == null) {
            return false;
        }
        return !TextUtils.isEmpty(mRoomInfo.game_url);
    }

    /**
     * The combined mode counts as a bottom game for callers, not as a full game.
     */
    public boolean isBottomGame() {
        return mMode1 == MODE1_FULLBOTTOMGAME || mMode1 == MODE1_BOTTOMGAME;
    }

    public boolean isFullGame() {
        return mMode1 == MODE1_FULLGAME;
    }

    public boolean isNoGame() {
        return mMode1 == MODE1_NORMAL;
    }

    public boolean isTopToBottom() {
        return isTopToBottom;
    }

    /**
     * Before the first layout this only stores the info and onLayout applies it later; afterwards
     * each call re-runs checkGame() and reloads the page for the new mode.
     */
    public void setRoomInfo(RoomInfo info) {
        mRoomInfo = info;
        if (isLayouted) {
            initWebView();
            checkGame();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Reloads the current page on every resume, so the page state is rebuilt from its URL.
     */
    public void onResume() {
        wv_game.reload();
    }

    /**
     * Clears history before destroying; the web view should not be used after this call.
     */
    public void release() {
        wv_game.clearHistory();
        wv_game.destroy();
    }

    /**
     * Created once and reused, so repeated setup attaches the same helper; the override only
     * forwards to JsCallHandler.check.
     */
    private UrlCheckHelper newUrlCheckHeper() {
        if (mUrlCheckHeper == null) {
            mUrlCheckHeper = new JsCallHandler(mActivity, this) {
                @Override
                public boolean check(String url) {
                    return super.check(url);
                }
            };
        }
        return mUrlCheckHeper;
    }

    private WebViewListener newWebListener() {
        if (mWebListener == null) {
            mWebListener = new WebViewListener() {

                @Override
                public String onGenUserAgent() {
                    // The user agent is built from the app's version code and
                    // HttpClient.appVersion on each request for it.
                    return HttpClient.buildUserAgent(String.valueOf(AppUtil.getVersionCode()), HttpClient.appVersion);
                }

                @Override
                public void onLoadDone() {
                    super.onLoadDone();
                }

                @Override
                public void onReceiveTitle(String title) {
                    super.onReceiveTitle(title);
                }
            };
        }
        return mWebListener;
    }

    /*** jsNativeInterface***/
    @Override
    public void onGetShareUrlFromWeb(String title, String content, String url) {

    }

    @Override
    public void onGetShareUrlFromWeb(String imageUrl) {

    }

    /**
     * The page reports a new balance string, which goes into the shared user cache unchanged.
     */
    @Override
    public void onWebGameRefreshBalance(String useBalanceStr) {
        refreshBalance(useBalanceStr);
    }

    /**
     * Only the gift value reaches the listener; the token argument is not passed on.
     */
    @Override
    public void onWebGameCallShowGift(String gift, String token) {
        if (listener != null) {
            listener.onCallShowGift(gift);
        }
    }

    @Override
    public void onWebGameCallSendGift(String gift) {
        if (listener != null) {
            listener.onCallSendGift(gift);
        }
    }

    /**
     * Once the page finishes loading, and only for that game, it is sent the remaining PK time
     * from the value view, as a string; with no value view set, nothing is sent.
     */
    @Override
    public void onWebGameLoadComplete() {
        if (isNowPKYuYanJia()) {
            if (mPkValueView != null) {
                wv_game.callJsFunction(WebJsCommands.setTimeCall(String.valueOf(mPkValueView.getPKTimeLeftedS())));
            }
        }
    }

    /**
     * Room number and token are appended as given, and the fixed from and refresh_balance
     * parameters are added at the end.
     */
    public static String getPKYuYanJiaUrl(String roomNumber, String token) {
        return ApiUrls.webBaseUrl + "game/pkyuyanjia/index.php?roomnumber=" + roomNumber + "&token=" + token + "&from=android" + "&refresh_balance=1";
    }

    public static String getPKYuYanJiaHeight() {
        return "1.176";
    }

    /**
     * Writes the balance into the cached user and posts it on the default EventBus; one
     * NotifyUserData object is reused across posts and refreshed with the current cache first.
     */
    private void refreshBalance(String user_balance) {
        UserCache userCache = UserCache.getInstance().getCache();
        userCache.balance = user_balance;
        if (notifyUserData == null) {
            notifyUserData = new NotifyUserData();
        }
        notifyUserData.userCache = userCache;
        EventBus.getDefault().post(notifyUserData);
    }

    private NotifyUserData notifyUserData;

    /**
     * Checks both URLs at once by joining them; a null field becomes the text "null" in the join,
     * so this does not throw when one URL is missing.
     */
    public boolean isNowPKYuYanJia() {
        if (mRoomInfo == null) {
            return false;
        }
        return (mRoomInfo.game_url + mRoomInfo.bottom_url).contains("pkyuyanjia");
    }

    /**
     * Asks the page to reload its balance; any exception from the call is caught and ignored.
     */
    public void callGameRefreshBalance() {
        try {
            wv_game.callJsFunction("refreshBalanceFromNative()");
        } catch (Exception e) {

        }
    }

    private void loadWebGameBg() {
        wv_game.callJsFunction("jsNotifyTs()");
    }

    /**
     * Sends the winner to the page only when that game is loaded; in other rooms the call does
     * nothing.
     */
    public void setPKYuYanJiaWinner(String winner) {
        if (isNowPKYuYanJia()) {
            wv_game.callJsFunction(WebJsCommands.winCall(winner));
        }
    }

    /**
     * Supplies the source of the remaining PK time used when the page reports load complete; it
     * may be left unset.
     */
    public void setPkValueView(PKValueView pkValueView) {
        mPkValueView = pkValueView;
    }
}
