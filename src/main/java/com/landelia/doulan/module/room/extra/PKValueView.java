/*
 * Shows a two-sided PK score panel: the two scores as proportional bars, a phase countdown, win or
 * lose badges and, in one of its layouts, the top three supporters of each side. The style
 * attribute picks one of five layouts, and initViews binds that layout's views once; every later
 * public call branches on the same style index. A typical sequence is setColorMode, then setScores
 * (which also resets the bars and decodes the badge bitmaps), startCountDown or endCountDown,
 * repeated updateScores and setTopUsers calls, showStatus when the result is known, and
 * stopAnimations or reset to tear down. A private countdown timer updates the time text on each
 * tick and posts a PkTimeDownData event on EventBus when a phase runs out.
 */
package com.landelia.doulan.module.room.extra;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.landelia.doulan.R;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.user.AvatarView;
import com.landelia.live.entity.RoomTopUser;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import lib.log.http.HttpLogger;

import java.util.ArrayList;

import lib.util.AppUtil;
import lib.util.BitmapUtils;
import lib.util.TickCountdown;
import lib.util.HttpClient;
import lib.util.ListUtil;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * PK数值提示
 */

public class PKValueView extends LinearLayout implements View.OnClickListener {
    /**
     * In reversed mode every public setter that takes an fqr/jsr pair swaps the two before
     * drawing, so the jsr side is drawn on the left.
     */
    public static int COLOR_MODE_DEFAULT = 1;
    public static int COLOR_MODE_REVERSED = 2;

    /**
     * Layout variants, matched against the integer that readAttributes reads from the view's
     * attributes; any other value inflates no layout.
     */
    private final static int STYLE_A = 0;
    private final static int STYLE_B = 1;
    private final static int STYLE_C = 2;
    private final static int STYLE_D = 3;
    private final static int STYLE_E = 4;

    /**
     * Defaults to 0 (STYLE_A) when the single-argument constructor is used, because that
     * constructor never reads attributes.
     */
    private int styleIndex;
    /**
     * Read when the fqr/jsr pair is passed in, not when it is drawn, so values set before a
     * setColorMode call are not swapped again afterwards.
     */
    private int colorMode = COLOR_MODE_DEFAULT;
    /**
     * Set by setDoubleTime; during the start phase, the double-time banner appears once the
     * remaining time drops to this value or below.
     */
    private long doubleTimeMs = 0; // 翻倍倒计时时间 毫秒
    /**
     * Updated only by startCountDown and by ticks during the start phase, so during the end phase
     * it keeps the last start-phase value.
     */
    private long pkTimeLeftMs; // 离结束剩余时间 毫秒
    /**
     * One instance, created on the first timer finish and reused for every event posted after
     * that.
     */
    private PkTimeDownData pkTimeDownData;

    //STYLE A ==========================================

    private LinearLayout timeLayoutA;
    private TextView timeNameA, timeTextA;
    private TextView fqrLabelA, fqrValueA, rightScoreA, jsrValueA;
    private View leftBarA, rightBarA;
    private ImageView statusA;
    private View midA, baseA;
    private RelativeLayout doubleTimeLayout;
    private TextView doubleTimeText;
    private SVGAImageView doubleSvga;
    //STYLE B ==========================================

    private RelativeLayout containerB;
    private LinearLayout timeLayoutB;
    private TextView timeNameB, timeTextB;
    private TextView fqrLabelB, fqrValueB, jsrLabelB, jsrValueB;
    private View leftBarB, rightBarB;
    private ImageView statusB, midImageB;

    private ImageView backgroundB;

    //STYLE C ==========================================

    private View containerC;
    private LinearLayout timeLayoutC;
    private TextView timeNameC, timeTextC;
    private TextView fqrLabelC, fqrValueC, jsrLabelC, jsrValueC;
    private View leftBarC, rightBarC;
    private LinearLayout fqrUserLayout, jsrUserLayout;
    private View midC;
    private AvatarView fqrAvatar;
    private AvatarView jsrAvatar;
    private ImageView statusLeftC;
    private ImageView statusRightC;

    //STYLE D ==========================================

    private LinearLayout containerD;
    private TextView timeNameD, timeTextD;
    private TextView fqrLabelD, fqrValueD, jsrLabelD, jsrValueD;
    private View leftBarD, rightBarD;
    private View midD, baseD;
    private ImageView statusD;

    //STYLE E ==========================================
    private MotionLayout pkMotionLayout;
    private Button clickButton;

    private ImageView startAvatar;
    private ImageView endAvatar;
    private LinearLayout pkUserLayout;
    private SVGAImageView minSvga;

    private SVGAImageView pkSvga;
    private TextView titleText;
    private TextView endText;
    private LinearLayout timeLayoutE;
    private LinearLayout statusLayoutE;
    private RelativeLayout progressLayoutE;
    private TextView timeNameE, timeTextE;
    private TextView fqrLabelE, fqrValueE, jsrLabelE, jsrValueE;

    /**
     * Both sets are built lazily on the first score change for their side and then reused; they
     * are cancelled before each restart so that a quick second change replays the pulse from the
     * beginning.
     */
    AnimatorSet scoreAnimSetRight;

    AnimatorSet scoreAnimSetLeft;

    private View leftBarE, rightBarE;
    private ImageView statusLeftE;
    private ImageView statusRightE;
    private View baseE;
    private ImageView pkIcon;
    private ImageView countdownNumberImage;
    private ImageView animImage;

    private RelativeLayout animLeftImage;
    private RelativeLayout animRightBg;
    private ImageView ourHeaderImage;
    private TextView ourAnchorName; //客户端的主播
    private ImageView otherHeaderImage; //其他主播
    private TextView otherAnchorName;
    private ImageView rightUserHeader;
    private TextView rightUserName;
    private SVGAImageView leftWinSvga;
    private SVGAImageView rightWinSvga;
    private ImageView leftDefeatShape;
    private ImageView rightDefeatShape;

    private RoundedImageView topLeftAvatarOne;
    private RoundedImageView topLeftAvatarTwo;
    private RoundedImageView topLeftAvatarThree;
    private RoundedImageView leftImageOne;
    private RoundedImageView leftImageTwo;
    private RoundedImageView leftImageThree;
    private RoundedImageView topRightAvatarOne;
    private RoundedImageView topRightAvatarTwo;
    private RoundedImageView topRightAvatarThree;
    private RoundedImageView rightImageOne;
    private RoundedImageView rightImageTwo;
    private RoundedImageView rightImageThree;

    private RelativeLayout topLeftOneLayout;
    private RelativeLayout topLeftTwoLayout;
    private RelativeLayout topLeftThreeLayout;
    private RelativeLayout topRightOneLayout;
    private RelativeLayout topRightTwoLayout;
    private RelativeLayout topRightThreeLayout;

    /**
     * Both counts start at 3 and are only read in this class; a non-zero value lets an empty
     * top-user list show three placeholder avatars.
     */
    private int leftPlaceholderCount = 3;
    private int rightPlaceholderCount = 3;
    /**
     * Read once in initViews to decide whether to request PK ranking data; setUserIds can only
     * change them after construction.
     */
    String fqrUserId;
    String jsrUserId;

    /**
     * Stored by setUserInfo and handed back to the listener when the right user's header or name
     * is tapped.
     */
    private String rightUserId;
    private String rightUserNumber;
    /**
     * Lazily built, shared instances used by the double-time animation.
     */
    private SVGACallback emptyCallback;
    private SVGAParser.ParseCompletion pkAnimCompletion;
    private ImageView leftMvpImage;
    private ImageView rightMvpImage;
    private ImageView leftSofaImage;
    private ImageView rightSofaImage;

    private LinearLayout leftTop3Layout;
    private LinearLayout rightTop3Layout;
    private LinearLayout middleLayout;
    private String fqrAvatarUrl;
    private String jsrAvatarUrl;
    private String uniqueId;
    /**
     * Decoded by resetViews (and, for nMidBitmap, by setColorMode) and recycled by stopAnimations,
     * so the status badges only have images between a setScores call and the next teardown.
     */
    private Bitmap nBgBitmap;
    private Bitmap nMidBitmap;
    private Bitmap vectorBitmap;
    private Bitmap defeatBitmap;
    private Bitmap noWinBitmap;
    /**
     * Kept so that a new result, or a teardown, can cancel the infinite pulse of the previous
     * winner badge before starting another.
     */
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;

    /**
     * For style B the container height is its width divided by this ratio, e.g. 1080 px / 4.3865 ≈
     * 246 px.
     */
    private float aspectRatio = 4.3865f;//背景图宽高比
    private AnimatorSet statusAnimSet;
    /**
     * True while a countdown this view started is live; showStatus and stopAnimations clear it,
     * which keeps the timer's onFinish from posting its event.
     */
    private boolean timerRunning = false;
    /**
     * Exactly one of isStartTime and isEndTime is true after a countdown begins; the pair is
     * copied into the finish event so subscribers can tell which phase ended.
     */
    private boolean isStartTime = false;
    private boolean isEndTime = false;
    /**
     * Set only when the entry animation starts from MotionLayout progress 0; stopAnimations uses
     * it to nudge a fully played transition back to 0.001.
     */
    private boolean pkStarted = false;

    private SVGAParser svgaParser;
    /**
     * Becomes true only when one of the five style branches in initViews has bound its views.
     */
    public boolean initialized = false;
    /**
     * Starts true so the double-time banner cannot appear before startCountDown clears it; onTick
     * sets it again after showing the banner once.
     */
    private boolean doubleTimeShown = true;
    /**
     * Last offset stored by setLayoutOffset and returned by getSetTransY; the style B branch
     * applies a translation without storing it here.
     */
    private float translationY;

    PkValueListener listener;
    private PkCountDownTimer countDownTimer;


    /**
     * Without attributes the style stays at STYLE_A, so this constructor always builds layout A.
     */
    public PKValueView(Context context) {
        super(context);
        initViews();
    }

    public PKValueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The attributes must be read before initViews, because initViews inflates the layout
        // chosen by styleIndex.
        readAttributes(context, attrs, 0, 0);
        initViews();
    }

    public PKValueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PKValueView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Puts the panel back to its opening state for the current style: it writes the two labels,
     * zeroes the bars, shows placeholder top users and decodes the winner, defeat and no-win
     * bitmaps that playStatusAnimation later displays. Because stopAnimations recycles those
     * bitmaps, this has to run again (through setScores) before showStatus in every new PK. Style
     * C also reloads both avatars from the URLs stored by setAvatarUrls, so setAvatarUrls must
     * come first for them to show.
     */
    private void resetViews(String fqrScore, String jsrScore) {
        if (styleIndex == STYLE_A) {
            fqrLabelA.setText(fqrScore);
            rightScoreA.setText(jsrScore);
            // Routed through the public updateScores and setTopUsers, so colorMode is applied to
            // these zero values as well.
            updateScores("0", "0");
            setTopUsers(null, null);
            vectorBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.vector);
            defeatBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.defeat);
            noWinBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.nowin);
            statusA.setVisibility(INVISIBLE);
        } else if (styleIndex == STYLE_B) {
            fqrLabelB.setText(fqrScore);
            jsrLabelB.setText(jsrScore);
            updateScores("0", "0");
            setTopUsers(null, null);
            vectorBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.vector);
            defeatBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.defeat);
            noWinBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.nowin);
            nBgBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.pk_n_bg);
            statusB.setVisibility(INVISIBLE);
            backgroundB.setImageBitmap(nBgBitmap);
        } else if (styleIndex == STYLE_C) {
            fqrLabelC.setText(fqrScore);
            jsrLabelC.setText(jsrScore);
            updateScores("0", "0");
            setTopUsers(null, null);
            vectorBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.vector_c);
            defeatBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.defeat_c);
            noWinBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.nowin_c);
            statusLeftC.setVisibility(INVISIBLE);
            statusRightC.setVisibility(INVISIBLE);
            fqrAvatar.setAvatarUrl(ApiUrls.getAvatarUrlByUsernumber(fqrAvatarUrl, ""));
            jsrAvatar.setAvatarUrl(ApiUrls.getAvatarUrlByUsernumber(jsrAvatarUrl, ""));
        } else if (styleIndex == STYLE_D) {
            fqrLabelD.setText(fqrScore);
            jsrLabelD.setText(jsrScore);
            updateScores("0", "0");
            setTopUsers(null, null);
            vectorBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.vector);
            defeatBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.defeat);
            noWinBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.nowin);
            statusD.setVisibility(INVISIBLE);
        } else if (styleIndex == STYLE_E) {
            // Style E ignores the passed label texts and blanks both labels.
            pkIcon.setVisibility(View.VISIBLE);


            fqrLabelE.setText("");
            jsrLabelE.setText("");
            updateScores("0", "0");
            setTopUsers(null, null);
            vectorBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.vector);
            defeatBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.defeat);
            noWinBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.nowin);
            statusLeftE.setVisibility(View.VISIBLE);
            statusRightE.setVisibility(View.VISIBLE);

            // Parses the looping middle animation again on every reset and plays it on minSvga
            // once parsing completes; a parse error leaves minSvga unchanged.
            SVGAParser parser = new SVGAParser(getContext());
            parser.parse("pk_mid.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@org.jetbrains.annotations.NotNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    minSvga.setImageDrawable(drawable);
                    minSvga.startAnimation();
                }

                @Override
                public void onError() {

                }
            });


        }

        setVisibility(VISIBLE);

        // pk.svga is parsed only for style E, because it uses pkSvga, pkMotionLayout and
        // clickButton, which only style E binds.
        if (styleIndex != STYLE_E) {
            return;
        }
        // Starts the entry animation only after pk.svga is parsed. If the MotionLayout is still at
        // progress 0, one click on clickButton is performed and pkStarted is set. Otherwise
        // progress is first set to 0.001 and the button is clicked twice before the animation
        // plays, and pkStarted is left as it was. The animation plays once, and the callback set
        // in initViews clears it when it finishes.
        SVGAParser parser = new SVGAParser(getContext());
        parser.parse("pk.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@org.jetbrains.annotations.NotNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                pkSvga.setImageDrawable(drawable);
                pkSvga.setLoops(1);
                if (pkMotionLayout.getProgress() == 0) {
                    pkStarted = true;
                    clickButton.performClick();
                    pkSvga.startAnimation();
                    HttpLogger.e("打开PK1--" + pkMotionLayout.getProgress());
                } else {
                    pkMotionLayout.setProgress(0.001f);
                    HttpLogger.e("打开PK2---" + pkMotionLayout.getProgress());
                    clickButton.performClick();
                    clickButton.performClick();
                    pkSvga.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Picks one of nine digit images from whole seconds left: 9,999 ms gives 9 and pk_djs_9, 1,000
     * ms gives 1, and anything from 10,000 ms up or below 1,000 ms gives no image. Only style E
     * applies it, and it leaves the image invisible.
     */
    private void updateCountdownImage(long millis) {
        // The long division already truncates, so Math.floor does not change the value; 4,500 ms
        // becomes 4.
        int sec = (int) Math.floor(millis / 1000l);
        int imgId = -1;
        if (sec == 1) {
            imgId = R.drawable.pk_djs_1;
        } else if (sec == 2) {
            imgId = R.drawable.pk_djs_2;
        } else if (sec == 3) {
            imgId = R.drawable.pk_djs_3;
        } else if (sec == 4) {
            imgId = R.drawable.pk_djs_4;
        } else if (sec == 5) {
            imgId = R.drawable.pk_djs_5;
        } else if (sec == 6) {
            imgId = R.drawable.pk_djs_6;
        } else if (sec == 7) {
            imgId = R.drawable.pk_djs_7;
        } else if (sec == 8) {
            imgId = R.drawable.pk_djs_8;
        } else if (sec == 9) {
            imgId = R.drawable.pk_djs_9;
        }
        if (imgId != -1) {
            if (styleIndex == STYLE_A) {

            } else if (styleIndex == STYLE_B) {

            } else if (styleIndex == STYLE_C) {

            } else if (styleIndex == STYLE_D) {

            } else if (styleIndex == STYLE_E) {
                countdownNumberImage.setImageResource(imgId);
                countdownNumberImage.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Draws the result badges. leftWin is checked first, so if both flags are true the left side
     * is shown as the winner, and if neither is set the no-win image is used. Previous pulse
     * animators are cancelled first so that at most one infinite pulse runs at a time.
     */
    private void playStatusAnimation(boolean leftWin, boolean rightWin) {

        if (statusAnimSet != null) {
            statusAnimSet.cancel();
        }
        if (scaleXAnimator != null) {
            scaleXAnimator.cancel();
        }
        if (scaleYAnimator != null) {
            scaleYAnimator.cancel();
        }
        if (styleIndex == STYLE_A) {
            if (leftWin) {
                statusA.setImageBitmap(vectorBitmap);
                statusAnimSet = new AnimatorSet();
                // The winner badge pulses from 0.7 to 1.2 and back to 0.7 every 950 ms, forever,
                // until it is cancelled.
                scaleXAnimator = ObjectAnimator.ofFloat(statusA, "scaleX", 0.7f, 1.2f, 0.7f).setDuration(950);
                scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
                scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scaleYAnimator = ObjectAnimator.ofFloat(statusA, "scaleY", 0.7f, 1.2f, 0.7f).setDuration(950);
                scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
                scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
                statusAnimSet.playTogether(scaleXAnimator, scaleYAnimator);
                statusAnimSet.start();
            } else if (rightWin) {
                statusA.setImageBitmap(defeatBitmap);
            } else {
                statusA.setImageBitmap(noWinBitmap);
            }
            statusA.setVisibility(VISIBLE);
        } else if (styleIndex == STYLE_B) {
            if (leftWin) {
                statusB.setImageBitmap(vectorBitmap);
                statusAnimSet = new AnimatorSet();
                scaleXAnimator = ObjectAnimator.ofFloat(statusB, "scaleX", 0.7f, 1.2f, 0.7f).setDuration(950);
                scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
                scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scaleYAnimator = ObjectAnimator.ofFloat(statusB, "scaleY", 0.7f, 1.2f, 0.7f).setDuration(950);
                scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
                scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
                statusAnimSet.playTogether(scaleXAnimator, scaleYAnimator);
                statusAnimSet.start();
            } else if (rightWin) {
                statusB.setImageBitmap(defeatBitmap);
            } else {
                statusB.setImageBitmap(noWinBitmap);
            }
            statusB.setVisibility(VISIBLE);
        } else if (styleIndex == STYLE_C) {
            // Style C has a badge on each side, so the loser's badge gets the defeat bitmap while
            // the winner's pulses.
            if (leftWin) {
                statusLeftC.setImageBitmap(vectorBitmap);
                statusAnimSet = new AnimatorSet();
                scaleXAnimator = ObjectAnimator.ofFloat(statusLeftC, "scaleX", 0.7f, 1.2f, 0.7f).setDuration(950);
                scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
                scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scaleYAnimator = ObjectAnimator.ofFloat(statusLeftC, "scaleY", 0.7f, 1.2f, 0.7f).setDuration(950);
                scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
                scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
                statusAnimSet.playTogether(scaleXAnimator, scaleYAnimator);
                statusAnimSet.start();
                statusRightC.setImageBitmap(defeatBitmap);
            } else if (rightWin) {
                statusLeftC.setImageBitmap(defeatBitmap);
                statusRightC.setImageBitmap(vectorBitmap);
            } else {
                statusLeftC.setImageBitmap(noWinBitmap);
                statusRightC.setImageBitmap(noWinBitmap);
            }
            statusLeftC.setVisibility(VISIBLE);
            statusRightC.setVisibility(VISIBLE);
        } else if (styleIndex == STYLE_D) {
            if (leftWin) {
                statusD.setImageBitmap(vectorBitmap);
                statusAnimSet = new AnimatorSet();
                scaleXAnimator = ObjectAnimator.ofFloat(statusD, "scaleX", 0.7f, 1.2f, 0.7f).setDuration(950);
                scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
                scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
                scaleYAnimator = ObjectAnimator.ofFloat(statusD, "scaleY", 0.7f, 1.2f, 0.7f).setDuration(950);
                scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);
                scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
                statusAnimSet.playTogether(scaleXAnimator, scaleYAnimator);
                statusAnimSet.start();
            } else if (rightWin) {
                statusD.setImageBitmap(defeatBitmap);
            } else {
                statusD.setImageBitmap(noWinBitmap);
            }
            statusD.setVisibility(VISIBLE);
        } else if (styleIndex == STYLE_E) {
            if (leftWin) {
                leftWinSvga.setVisibility(VISIBLE);
                rightDefeatShape.setVisibility(VISIBLE);

                SVGAParser parser = new SVGAParser(getContext());
                parser.parse("pk_win.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@org.jetbrains.annotations.NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        leftWinSvga.setCallback(new SVGACallback() {
                            @Override
                            public void onFinished() {
                                // The winner badge is sized to 65.5 × 40 dp and the loser badge to
                                // 64 × 34 dp; the layout params are edited in place and take
                                // effect on the next layout pass, which the image and visibility
                                // changes that follow request.
                                LinearLayout.LayoutParams pw = (LayoutParams) statusLeftE.getLayoutParams();
                                pw.width = MiscUtils.dpToPx(getContext(),65.5f);
                                pw.height = MiscUtils.dpToPx(getContext(),40);

                                LinearLayout.LayoutParams pd = (LayoutParams) statusRightE.getLayoutParams();
                                pd.width = MiscUtils.dpToPx(getContext(),64);
                                pd.height =MiscUtils.dpToPx(getContext(),34);
                                leftWinSvga.setVisibility(GONE);
                                rightDefeatShape.setVisibility(GONE);

                                statusLeftE.setImageBitmap(vectorBitmap);
                                leftMvpImage.setVisibility(VISIBLE);
                                rightMvpImage.setVisibility(GONE);

                                statusRightE.setImageBitmap(defeatBitmap);
                                statusLeftE.setVisibility(VISIBLE);
                                statusRightE.setVisibility(VISIBLE);

                                // The losing side's three top-user avatars get a grey border and a
                                // uniform fill from a colour resource.
                                topRightAvatarOne.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_acacac));
                                topRightAvatarTwo.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_acacac));
                                topRightAvatarThree.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_acacac));

                                rightImageOne.setImageDrawable(ContextCompat.getDrawable(getContext(), R.color.pk_right_sofa_color));
                                rightImageTwo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.color.pk_right_sofa_color));
                                rightImageThree.setImageDrawable(ContextCompat.getDrawable(getContext(), R.color.pk_right_sofa_color));
                            }

                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onStep(int i, double v) {

                            }
                        });
                        leftWinSvga.setImageDrawable(drawable);
                        leftWinSvga.setLoops(1);
                        leftWinSvga.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });

            } else if (rightWin) {
                rightWinSvga.setVisibility(VISIBLE);
                leftDefeatShape.setVisibility(VISIBLE);

                SVGAParser parser = new SVGAParser(getContext());
                parser.parse("pk_win.svga", new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(@org.jetbrains.annotations.NotNull SVGAVideoEntity svgaVideoEntity) {
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        rightWinSvga.setCallback(new SVGACallback() {
                            @Override
                            public void onFinished() {
                                rightWinSvga.setVisibility(GONE);
                                leftDefeatShape.setVisibility(GONE);

                                // Mirror of the left-win case: the right badge gets the winner
                                // size, the left side's avatars are greyed and the right MVP
                                // marker is shown.
                                LinearLayout.LayoutParams pw = (LayoutParams) statusRightE.getLayoutParams();
                                pw.width = MiscUtils.dpToPx(getContext(),65.5f);
                                pw.height = MiscUtils.dpToPx(getContext(),40);
                                LinearLayout.LayoutParams pd = (LayoutParams) statusLeftE.getLayoutParams();
                                pd.width = MiscUtils.dpToPx(getContext(),64);
                                pd.height =MiscUtils.dpToPx(getContext(),34);
                                topLeftAvatarOne.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_acacac));
                                topLeftAvatarTwo.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_acacac));
                                topLeftAvatarThree.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_acacac));
                                leftImageOne.setImageDrawable(ContextCompat.getDrawable(getContext(), R.color.color_acacac));
                                leftImageTwo.setImageDrawable(ContextCompat.getDrawable(getContext(), R.color.color_acacac));
                                leftImageThree.setImageDrawable(ContextCompat.getDrawable(getContext(), R.color.color_acacac));

                                rightMvpImage.setVisibility(VISIBLE);
                                leftMvpImage.setVisibility(GONE);

                                statusLeftE.setImageBitmap(defeatBitmap);
                                statusRightE.setImageBitmap(vectorBitmap);
                                statusLeftE.setVisibility(VISIBLE);
                                statusRightE.setVisibility(VISIBLE);
                            }

                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onStep(int i, double v) {

                            }
                        });
                        rightWinSvga.setImageDrawable(drawable);
                        rightWinSvga.setLoops(1);
                        rightWinSvga.startAnimation();
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }

    }

    /**
     * Writes the starting time text before the timer runs, then replaces any running
     * PkCountDownTimer so that only one timer drives the text and the finish event. The timer
     * ticks every 1000 ms.
     */
    private void startTimer(long times) {
        if (styleIndex == STYLE_A) {
            timeTextA.setText(formatTime(times));
        } else if (styleIndex == STYLE_B) {
            timeTextB.setText(formatTime(times));
        } else if (styleIndex == STYLE_C) {
            timeTextC.setText(formatTime(times));
        } else if (styleIndex == STYLE_D) {
            timeTextD.setText(formatTime(times));
        } else if (styleIndex == STYLE_E) {
            timeTextE.setText(formatTime(times));
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new PkCountDownTimer(times, 1000);
        countDownTimer.start();
        timerRunning = true;
    }

    private void stopDoubleAnimation() {
        doubleSvga.stopAnimation(true);
    }

    /**
     * Inflates the layout for styleIndex without attaching it and then adds it as this view's only
     * child, binding that layout's views into the style's fields. Fields of other styles stay
     * null, so every later method must branch on styleIndex before touching them.
     */
    private void initViews() {
        uniqueId = String.valueOf(AppUtil.getUniqueId());
        if (styleIndex == STYLE_A) {
            View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_pk_value_a, this, false);
            addView(root);

            timeLayoutA = (LinearLayout) root.findViewById(R.id.timeLL);
            timeNameA = (TextView) root.findViewById(R.id.tv_time_name);
            timeTextA = (TextView) root.findViewById(R.id.tv_time);
            fqrLabelA = (TextView) root.findViewById(R.id.tv_fqr);
            fqrValueA = (TextView) root.findViewById(R.id.tv_fqrv);
            rightScoreA = (TextView) root.findViewById(R.id.tv_jsr);
            jsrValueA = (TextView) root.findViewById(R.id.tv_jsrv);
            leftBarA = root.findViewById(R.id.pr_left);
            rightBarA = root.findViewById(R.id.pr_right);
            midA = root.findViewById(R.id.mid);
            baseA = root.findViewById(R.id.base);
            statusA = (ImageView) root.findViewById(R.id.iv_status);
            doubleTimeLayout = (RelativeLayout) root.findViewById(R.id.doubletimeRL);
            doubleTimeText = (TextView) root.findViewById(R.id.tv_time_double);
            doubleSvga = (SVGAImageView) root.findViewById(R.id.doublesvga);

            statusA.setVisibility(View.INVISIBLE);
            initialized = true;
        } else if (styleIndex == STYLE_B) {
            containerB = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_pk_value_b, this, false);
            addView(containerB);

            timeLayoutB = (LinearLayout) containerB.findViewById(R.id.timeLL);
            timeNameB = (TextView) containerB.findViewById(R.id.tv_time_name);
            timeTextB = (TextView) containerB.findViewById(R.id.tv_time);
            fqrLabelB = (TextView) containerB.findViewById(R.id.tv_fqr);
            fqrValueB = (TextView) containerB.findViewById(R.id.tv_fqrv);
            jsrLabelB = (TextView) containerB.findViewById(R.id.tv_jsr);
            jsrValueB = (TextView) containerB.findViewById(R.id.tv_jsrv);
            midImageB = (ImageView) containerB.findViewById(R.id.iv_mid);
            leftBarB = containerB.findViewById(R.id.pr_left);
            rightBarB = containerB.findViewById(R.id.pr_right);
            backgroundB = (ImageView) containerB.findViewById(R.id.container);
            statusB = (ImageView) containerB.findViewById(R.id.iv_status);
            statusB.setVisibility(View.INVISIBLE);
            initialized = true;
            // Posted because containerB has no width until it has been laid out; the runnable then
            // sets its height from that width and aspectRatio.
            post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = containerB.getLayoutParams();
                    params.height = (int) (containerB.getWidth() / aspectRatio);
                    containerB.setLayoutParams(params);
                }
            });
        } else if (styleIndex == STYLE_C) {
            containerC = LayoutInflater.from(getContext()).inflate(R.layout.layout_pk_value_c, this, false);
            addView(containerC);

            timeLayoutC = (LinearLayout) containerC.findViewById(R.id.timeLL);
            timeNameC = (TextView) containerC.findViewById(R.id.tv_time_name);
            timeTextC = (TextView) containerC.findViewById(R.id.tv_time);
            fqrLabelC = (TextView) containerC.findViewById(R.id.tv_fqr);
            fqrValueC = (TextView) containerC.findViewById(R.id.tv_fqrv);
            jsrLabelC = (TextView) containerC.findViewById(R.id.tv_jsr);
            jsrValueC = (TextView) containerC.findViewById(R.id.tv_jsrv);
            leftBarC = containerC.findViewById(R.id.pr_left);
            rightBarC = containerC.findViewById(R.id.pr_right);
            fqrUserLayout = (LinearLayout) containerC.findViewById(R.id.fqr_userLL);
            jsrUserLayout = (LinearLayout) containerC.findViewById(R.id.jsr_userLL);
            midC = containerC.findViewById(R.id.mid);
            fqrAvatar = (AvatarView) containerC.findViewById(R.id.pk_fqr_avatar);
            jsrAvatar = (AvatarView) containerC.findViewById(R.id.pk_jsr_avatar);
            statusLeftC = (ImageView) containerC.findViewById(R.id.iv_status_left);
            statusRightC = (ImageView) containerC.findViewById(R.id.iv_status_right);
            statusLeftC.setVisibility(View.INVISIBLE);
            statusRightC.setVisibility(View.INVISIBLE);
            initialized = true;
        } else if (styleIndex == STYLE_D) {
            View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_pk_value_d, this, false);
            addView(root);

            containerD = (LinearLayout) root.findViewById(R.id.timeLL);
            timeNameD = (TextView) root.findViewById(R.id.tv_time_name);
            timeTextD = (TextView) root.findViewById(R.id.tv_time);
            fqrLabelD = (TextView) root.findViewById(R.id.tv_fqr);
            fqrValueD = (TextView) root.findViewById(R.id.tv_fqrv);
            jsrLabelD = (TextView) root.findViewById(R.id.tv_jsr);
            jsrValueD = (TextView) root.findViewById(R.id.tv_jsrv);
            leftBarD = root.findViewById(R.id.pr_left);
            rightBarD = root.findViewById(R.id.pr_right);
            midD = root.findViewById(R.id.mid);
            baseD = root.findViewById(R.id.base);
            statusD = (ImageView) root.findViewById(R.id.iv_status);
            statusD.setVisibility(View.INVISIBLE);

            initialized = true;
        } else if (styleIndex == STYLE_E) {
            View rootE = LayoutInflater.from(getContext()).inflate(R.layout.layout_pk_value_e, this, false);
            addView(rootE);

            pkMotionLayout = (MotionLayout) rootE.findViewById(R.id.pk);
            clickButton = (Button) rootE.findViewById(R.id.bt_click);
            startAvatar = (ImageView) rootE.findViewById(R.id.iv_start_avatar);
            endAvatar = (ImageView) rootE.findViewById(R.id.iv_end_avatar);
            pkUserLayout = (LinearLayout) rootE.findViewById(R.id.ll_pk_user_layout);
            minSvga = (SVGAImageView) rootE.findViewById(R.id.min_svga);
            pkSvga = (SVGAImageView) rootE.findViewById(R.id.imageView);
            // Logs each playback event of the entry animation and clears the drawable when the
            // single loop ends.
            pkSvga.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {
                    HttpLogger.e("打开PKonFinished");
                    pkSvga.clear();
                }

                @Override
                public void onPause() {
                    HttpLogger.e("打开PKonPause");
                }

                @Override
                public void onRepeat() {
                    HttpLogger.e("打开PKonRepeat");
                }

                @Override
                public void onStep(int i, double v) {
                    HttpLogger.e("打开onStep" + i + "---" + v);
                }
            });
            titleText = (TextView) rootE.findViewById(R.id.tv_title);
            endText = (TextView) rootE.findViewById(R.id.tv_end);
            timeLayoutE = (LinearLayout) rootE.findViewById(R.id.timeLL);
            progressLayoutE = (RelativeLayout) rootE.findViewById(R.id.pr_RL);
            timeNameE = (TextView) rootE.findViewById(R.id.tv_time_name);
            timeTextE = (TextView) rootE.findViewById(R.id.tv_time);
            fqrLabelE = (TextView) rootE.findViewById(R.id.tv_fqr);
            fqrValueE = (TextView) rootE.findViewById(R.id.tv_fqrv);
            jsrLabelE = (TextView) rootE.findViewById(R.id.tv_jsr);
            jsrValueE = (TextView) rootE.findViewById(R.id.tv_jsrv);
            leftBarE = rootE.findViewById(R.id.pr_left);
            rightBarE = rootE.findViewById(R.id.pr_right);
            baseE = rootE.findViewById(R.id.base);
            statusLayoutE = (LinearLayout) rootE.findViewById(R.id.statusLL);
            statusLeftE = (ImageView) rootE.findViewById(R.id.iv_status_left);
            statusRightE = (ImageView) rootE.findViewById(R.id.iv_status_right);
            statusLeftE.setVisibility(View.INVISIBLE);
            statusRightE.setVisibility(View.INVISIBLE);
            countdownNumberImage = (ImageView) rootE.findViewById(R.id.iv_djs_number);

            topLeftAvatarOne = (RoundedImageView) rootE.findViewById(R.id.pk_top3_avatar_left_one);
            topLeftAvatarTwo = (RoundedImageView) rootE.findViewById(R.id.pk_top3_avatar_left_two);
            topLeftAvatarThree = (RoundedImageView) rootE.findViewById(R.id.pk_top3_avatar_left_three);
            leftImageOne = (RoundedImageView) rootE.findViewById(R.id.rv_left_img_one);
            leftImageTwo = (RoundedImageView) rootE.findViewById(R.id.rv_left_img_two);
            leftImageThree = (RoundedImageView) rootE.findViewById(R.id.rv_left_img_three);
            topRightAvatarOne = (RoundedImageView) rootE.findViewById(R.id.pk_top3_avatar_right_one);
            topRightAvatarTwo = (RoundedImageView) rootE.findViewById(R.id.pk_top3_avatar_right_two);
            topRightAvatarThree = (RoundedImageView) rootE.findViewById(R.id.pk_top3_avatar_right_three);
            rightImageOne = (RoundedImageView) rootE.findViewById(R.id.rv_right_img_one);
            rightImageTwo = (RoundedImageView) rootE.findViewById(R.id.rv_right_img_two);
            rightImageThree = (RoundedImageView) rootE.findViewById(R.id.rv_right_img_three);

            topLeftOneLayout = (RelativeLayout) rootE.findViewById(R.id.pk_top3_avatar_left_oneRL);
            topLeftTwoLayout = (RelativeLayout) rootE.findViewById(R.id.pk_top3_avatar_left_twoRL);
            topLeftThreeLayout = (RelativeLayout) rootE.findViewById(R.id.pk_top3_avatar_left_threeRL);
            topRightOneLayout = (RelativeLayout) rootE.findViewById(R.id.pk_top3_avatar_right_oneRL);
            topRightTwoLayout = (RelativeLayout) rootE.findViewById(R.id.pk_top3_avatar_right_twoRL);
            topRightThreeLayout = (RelativeLayout) rootE.findViewById(R.id.pk_top3_avatar_right_threeRL);

            leftMvpImage = (ImageView) rootE.findViewById(R.id.iv_left_mvp);
            rightMvpImage = (ImageView) rootE.findViewById(R.id.iv_right_mvp);
            leftSofaImage = (ImageView) rootE.findViewById(R.id.iv_left_sofa);
            rightSofaImage = (ImageView) rootE.findViewById(R.id.iv_right_sofa);
            initialized = true;

            leftTop3Layout = (LinearLayout) rootE.findViewById(R.id.left_top3LL);
            rightTop3Layout = (LinearLayout) rootE.findViewById(R.id.right_top3LL);
            middleLayout = (LinearLayout) rootE.findViewById(R.id.middleLL);

            pkIcon = (ImageView) rootE.findViewById(R.id.iv_pk_icon);
            animImage = (ImageView) rootE.findViewById(R.id.iv_anim);
            animLeftImage = (RelativeLayout) rootE.findViewById(R.id.pk_anim_left_img);
            animRightBg = (RelativeLayout) rootE.findViewById(R.id.pk_anim_right_bg);
            ourHeaderImage = (ImageView) rootE.findViewById(R.id.our_header_img);
            ourAnchorName = (TextView) rootE.findViewById(R.id.our_anchor_name);
            otherHeaderImage = (ImageView) rootE.findViewById(R.id.other_header_img);
            otherAnchorName = (TextView) rootE.findViewById(R.id.other_anchor_name);
            rightUserHeader = (ImageView) rootE.findViewById(R.id.right_user_header_img);
            rightUserName = (TextView) rootE.findViewById(R.id.right_user_nick_name);
            leftWinSvga = (SVGAImageView) rootE.findViewById(R.id.svga_left_win);
            rightWinSvga = (SVGAImageView) rootE.findViewById(R.id.svga_right_win);
            leftDefeatShape = (ImageView) rootE.findViewById(R.id.left_defeat_shape);
            rightDefeatShape = (ImageView) rootE.findViewById(R.id.right_defeat_shape);
            rightUserHeader.setOnClickListener(this);
            rightUserName.setOnClickListener(this);

            // Requires the view's context to be an Activity, because of the cast. The ranking
            // request is sent only when both user ids are non-empty at this point.
            LiveRoomApi api = new LiveRoomApi(((Activity) getContext()).getApplication());
            if (!TextUtils.isEmpty(fqrUserId) && !TextUtils.isEmpty(jsrUserId)) {
                api.loadPkRank(fqrUserId, jsrUserId);
            }
            // These taps call listener directly, so setListener must have run before the user can
            // tap the top-three areas or the sofa images.
            leftTop3Layout.setOnClickListener(view -> {
                listener.onLeftTop3Click();
            });
            rightTop3Layout.setOnClickListener(view -> {
                listener.onRightTop3Click();
            });
            leftSofaImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onLeftTop3Click();
                }
            });
            rightSofaImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onRightTop3Click();
                }
            });
        }
        // PK rank level views (layouts A, D and E carry them)
        rankLevelLayout = findViewById(R.id.layout_rank_level);
        leftRankIcon = (ImageView) findViewById(R.id.iv_rank_level_left);
        leftRankText = (TextView) findViewById(R.id.tv_rank_level_left);
        rightRankIcon = (ImageView) findViewById(R.id.iv_rank_level_right);
        rightRankText = (TextView) findViewById(R.id.tv_rank_level_right);
    }

    /**
     * Builds one completion on first use and reuses it for every double-time parse: it plays the
     * animation once, keeps the last frame on screen after stopping, and sets a callback that does
     * nothing.
     */
    private SVGAParser.ParseCompletion getDoubleCompletion() {
        if (pkAnimCompletion == null) {
            pkAnimCompletion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    doubleSvga.setImageDrawable(drawable);
                    doubleSvga.setLoops(1);
                    doubleSvga.setClearsAfterStop(false);
                    doubleSvga.startAnimation();
                    doubleSvga.setCallback(getEmptyCallback());
                }

                @Override
                public void onError() {

                }
            };
        }
        return pkAnimCompletion;
    }

    private SVGACallback getEmptyCallback() {
        if (emptyCallback == null) {
            emptyCallback = new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            };
        }
        return emptyCallback;
    }

    /**
     * Only style E shows top users. For each side, an empty or null list shows three placeholder
     * avatars, while a list fills the slots in order. The cascading ifs overwrite later slots:
     * with two users, the first check puts user 0 in slot one and placeholders in slots two and
     * three, then the second check puts user 1 in slot two. Users after the third are ignored.
     */
    private void updateTopUsers(ArrayList<RoomTopUser> leftUsers, ArrayList<RoomTopUser> rightUsers) {
        if (styleIndex == STYLE_A) {

        } else if (styleIndex == STYLE_B) {

        } else if (styleIndex == STYLE_C) {

        } else if (styleIndex == STYLE_D) {

        } else if (styleIndex == STYLE_E) {
            // MVP markers and sofa images are hidden on every update; only the style E win
            // animation shows an MVP marker again.
            leftMvpImage.setVisibility(View.INVISIBLE);
            rightMvpImage.setVisibility(View.INVISIBLE);
            leftSofaImage.setVisibility(View.GONE);
            rightSofaImage.setVisibility(View.GONE);

            if (ListUtil.isEmpty(leftUsers)) {
                if (leftPlaceholderCount != 0) {
                    topLeftOneLayout.setVisibility(View.VISIBLE);
                    topLeftTwoLayout.setVisibility(View.VISIBLE);
                    topLeftThreeLayout.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadResourceImage(getContext(), topLeftAvatarOne, R.mipmap.live_pk_rank_holder2);
                    GlideImageLoader.loadResourceImage(getContext(), topLeftAvatarTwo, R.mipmap.live_pk_rank_holder2);
                    GlideImageLoader.loadResourceImage(getContext(), topLeftAvatarThree, R.mipmap.live_pk_rank_holder2);
                }
            } else {
                leftSofaImage.setVisibility(View.GONE);
                topLeftOneLayout.setVisibility(View.VISIBLE);
                topLeftTwoLayout.setVisibility(View.VISIBLE);
                topLeftThreeLayout.setVisibility(View.VISIBLE);

                int left = leftUsers.size();
                if (left >= 1) {
                    RoomTopUser leftUser = leftUsers.get(0);
                    GlideImageLoader.loadPlaceholderImage(getContext(), topLeftAvatarOne, leftUser.avatar);
                    GlideImageLoader.loadResourceImage(getContext(), topLeftAvatarTwo, R.mipmap.live_pk_rank_holder2);
                    GlideImageLoader.loadResourceImage(getContext(), topLeftAvatarThree, R.mipmap.live_pk_rank_holder2);
                }
                if (left >= 2) {
                    RoomTopUser leftUser = leftUsers.get(1);
                    GlideImageLoader.loadPlaceholderImage(getContext(), topLeftAvatarTwo, leftUser.avatar);
                    GlideImageLoader.loadResourceImage(getContext(), topLeftAvatarThree, R.mipmap.live_pk_rank_holder2);
                }
                if (left >= 3) {
                    RoomTopUser leftUser = leftUsers.get(2);
                    GlideImageLoader.loadPlaceholderImage(getContext(), topLeftAvatarThree, leftUser.avatar);
                }
            }

            if (ListUtil.isEmpty(rightUsers)) {
                if (rightPlaceholderCount != 0) {
                    topRightOneLayout.setVisibility(View.VISIBLE);
                    topRightTwoLayout.setVisibility(View.VISIBLE);
                    topRightThreeLayout.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadResourceImage(getContext(), topRightAvatarOne, R.mipmap.live_pk_rank_holder);
                    GlideImageLoader.loadResourceImage(getContext(), topRightAvatarTwo, R.mipmap.live_pk_rank_holder);
                    GlideImageLoader.loadResourceImage(getContext(), topRightAvatarThree, R.mipmap.live_pk_rank_holder);
                }
            } else {
                // Unlike the left side, a non-empty right list does not force the three slot
                // layouts visible, so they keep whatever visibility they already had.
                rightSofaImage.setVisibility(View.GONE);
                int right = rightUsers.size();
                if (right >= 1) {
                    RoomTopUser rightUser = rightUsers.get(0);
                    GlideImageLoader.loadPlaceholderImage(getContext(), topRightAvatarOne, rightUser.avatar);
                    GlideImageLoader.loadResourceImage(getContext(), topRightAvatarTwo, R.mipmap.live_pk_rank_holder);
                    GlideImageLoader.loadResourceImage(getContext(), topRightAvatarThree, R.mipmap.live_pk_rank_holder);
                }
                if (right >= 2) {
                    RoomTopUser rightUser = rightUsers.get(1);
                    GlideImageLoader.loadPlaceholderImage(getContext(), topRightAvatarTwo, rightUser.avatar);
                    GlideImageLoader.loadResourceImage(getContext(), topRightAvatarThree, R.mipmap.live_pk_rank_holder);
                }
                if (right >= 3) {
                    RoomTopUser rightUser = rightUsers.get(2);
                    GlideImageLoader.loadPlaceholderImage(getContext(), topRightAvatarThree, rightUser.avatar);
                }
            }
        }
    }

    /**
     * Writes both score texts and splits a width between the two bars in proportion to the scores,
     * giving each side half when both are 0. Both strings must parse as floats, because
     * Float.valueOf throws on anything else. Widths depend on measured sizes, so calls made before
     * layout see widths of 0.
     */
    private void updateScoreBars(String fqrScore, String jsrScore) {
        if (styleIndex == STYLE_A) {
            fqrValueA.setText(fqrScore);
            jsrValueA.setText(jsrScore);
            float leftScore = Float.valueOf(fqrScore);
            float rightScore = Float.valueOf(jsrScore);
            // Example: a 1080 px view with an 80 px middle gives 700 px to split; scores 300 and
            // 100 give 525 and 175, and each bar gets 150 px added back, for 675 and 325.
            int totalWidth = getWidth() - midA.getWidth() - 300;
            int leftWidth;
            if (leftScore + rightScore == 0) {
                leftWidth = totalWidth / 2;
            } else {
                leftWidth = (int) ((leftScore / (leftScore + rightScore)) * totalWidth);
            }
            int rightWidth = totalWidth - leftWidth;
            leftBarA.getLayoutParams().width = leftWidth + 150;
            rightBarA.getLayoutParams().width = rightWidth + 150;
        } else if (styleIndex == STYLE_B) {
            fqrValueB.setText(fqrScore);
            jsrValueB.setText(jsrScore);
            float leftScore = Float.valueOf(fqrScore);
            float rightScore = Float.valueOf(jsrScore);
            // Style B splits the bars' current combined width less 100 and adds 50 to each, so the
            // two bars together keep their previous total width.
            int totalWidth = (leftBarB.getWidth() + rightBarB.getWidth()) - 100;
            int leftWidth;
            if (leftScore + rightScore == 0) {
                leftWidth = totalWidth / 2;
            } else {
                leftWidth = (int) ((leftScore / (leftScore + rightScore)) * totalWidth);
            }
            int rightWidth = totalWidth - leftWidth;

            ViewGroup.LayoutParams lp = leftBarB.getLayoutParams();
            ViewGroup.LayoutParams rp = rightBarB.getLayoutParams();
            lp.width = leftWidth + 50;
            rp.width = rightWidth + 50;
            leftBarB.setLayoutParams(lp);
            rightBarB.setLayoutParams(rp);
        } else if (styleIndex == STYLE_C) {
            fqrValueC.setText(fqrScore);
            jsrValueC.setText(jsrScore);
            float leftScore = Float.valueOf(fqrScore);
            float rightScore = Float.valueOf(jsrScore);
            int totalWidth = getWidth() - midC.getWidth() - 300;
            int leftWidth;
            if (leftScore + rightScore == 0) {
                leftWidth = totalWidth / 2;
            } else {
                leftWidth = (int) ((leftScore / (leftScore + rightScore)) * totalWidth);
            }
            int rightWidth = totalWidth - leftWidth;
            leftBarC.getLayoutParams().width = leftWidth+150;
            rightBarC.getLayoutParams().width = rightWidth+150;
        } else if (styleIndex == STYLE_D) {
            fqrValueD.setText(fqrScore);
            jsrValueD.setText(jsrScore);
            float leftScore = Float.valueOf(fqrScore);
            float rightScore = Float.valueOf(jsrScore);
            int totalWidth = getWidth() - midD.getWidth() - 300;
            int leftWidth;
            if (leftScore + rightScore == 0) {
                leftWidth = totalWidth / 2;
            } else {
                leftWidth = (int) ((leftScore / (leftScore + rightScore)) * totalWidth);
            }
            int rightWidth = totalWidth - leftWidth;
            leftBarD.getLayoutParams().width = leftWidth+150;
            rightBarD.getLayoutParams().width = rightWidth+150;
        } else if (styleIndex == STYLE_E) {

            // Pulses a score only when its text actually changes. The runnable is posted so that
            // it runs after the new text below has been set. The fqr value scales to 2.0 and the
            // jsr value to 1.5, each over 300 ms.
            if (!fqrValueE.getText().toString().equals(fqrScore)) {
                fqrValueE.post(new Runnable() {
                    @Override
                    public void run() {
                        fqrValueE.clearAnimation();
                        if (scoreAnimSetRight == null) {
                            scoreAnimSetRight = new AnimatorSet();
                            ObjectAnimator rhx = ObjectAnimator.ofFloat(fqrValueE, "scaleX", 1.0f, 2.0f, 1.0f).setDuration(300);
                            rhx.setRepeatCount(0);
                            ObjectAnimator rhy = ObjectAnimator.ofFloat(fqrValueE, "scaleY", 1.0f, 2.0f, 1.0f).setDuration(300);
                            rhy.setRepeatCount(0);
                            scoreAnimSetRight.playTogether(rhx, rhy);
                        } else {
                            scoreAnimSetRight.cancel();
                        }
                        scoreAnimSetRight.start();
                    }
                });

            }
            if (!jsrValueE.getText().toString().equals(jsrScore)) {
                jsrValueE.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scoreAnimSetLeft == null) {
                            scoreAnimSetLeft = new AnimatorSet();
                            ObjectAnimator lhx = ObjectAnimator.ofFloat(jsrValueE, "scaleX", 1.0f, 1.5f, 1.0f).setDuration(300);
                            lhx.setRepeatCount(0);
                            ObjectAnimator lhy = ObjectAnimator.ofFloat(jsrValueE, "scaleY", 1.0f, 1.5f, 1.0f).setDuration(300);
                            lhy.setRepeatCount(0);
                            scoreAnimSetLeft.playTogether(lhx, lhy);
                        } else {
                            scoreAnimSetLeft.cancel();
                        }
                        scoreAnimSetLeft.start();
                    }
                });

            }
            fqrValueE.setText(fqrScore);
            jsrValueE.setText(jsrScore);
            float leftScore = Float.valueOf(fqrScore);
            float rightScore = Float.valueOf(jsrScore);
            // Style E splits the full view width, e.g. 1000 px with scores 1 and 3 gives 250 and
            // 750.
            int totalWidth = getWidth();
            int leftWidth;
            if (leftScore + rightScore == 0) {
                leftWidth = totalWidth / 2;
            } else {
                leftWidth = (int) ((leftScore / (leftScore + rightScore)) * totalWidth);
            }
            int rightWidth = totalWidth - leftWidth;
            //计算数字大小
            int tl = fqrValueE.getRight();
            int tr = totalWidth - jsrValueE.getLeft();
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) leftBarE.getLayoutParams();
            ConstraintLayout.LayoutParams rp = (ConstraintLayout.LayoutParams) rightBarE.getLayoutParams();
            if (leftWidth > tl && rightWidth > tr) {
                lp.width = leftWidth;
                leftBarE.setLayoutParams(lp);
                rp.width = rightWidth;
                rightBarE.setLayoutParams(rp);
            } else if (leftWidth < tl) {
                lp.width = tl + 30;
                leftBarE.setLayoutParams(lp);
                rp.width = totalWidth - tl - 30;
                rightBarE.setLayoutParams(rp);
            } else if (rightWidth < tr) {
                lp.width = totalWidth - tr - 30;
                leftBarE.setLayoutParams(lp);
                rp.width = tr + 30;
                rightBarE.setLayoutParams(rp);
            }

        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Reads the first attribute of the PKValueView styleable as the style index, defaulting to
        // 0 (STYLE_A); the TypedArray is recycled straight away, as the API requires.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PKValueView, defStyleAttr, 0);
        styleIndex = ta.getInteger(0, 0);
        ta.recycle();
    }

    /**
     * Only style A has the double-time banner: it replaces the time row and starts the double
     * animation.
     */
    private void showDoubleTime() {
        if (styleIndex == STYLE_A) {
            doubleTimeLayout.setVisibility(View.VISIBLE);
            timeLayoutA.setVisibility(View.INVISIBLE);
            loadDoubleSvga();
        }
    }

    private void hideDoubleTime() {
        if (styleIndex == STYLE_A) {
            doubleTimeLayout.setVisibility(View.INVISIBLE);
            timeLayoutA.setVisibility(View.VISIBLE);
            stopDoubleAnimation();
        }
    }

    /**
     * One parser is created on first use and kept for later banner displays.
     */
    private void loadDoubleSvga() {
        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
        }
        svgaParser.parse("pkdouble/pk_double.svga", getDoubleCompletion());
    }

    /**
     * Formats milliseconds as [HH:]MM:SS, leaving hours out when they are 0. For example,
     * 3,725,000 ms gives "01:02:05", 65,400 ms gives "01:05" (fractions of a second are dropped)
     * and 0 gives "00:00". Hours of 100 or more are not zero-padded and are printed in full.
     */
    private String formatTime(long times) {
        long h;
        long m;
        int s;
        String resultH;
        String resultM;
        String resultS;
        String result = "";
        h = times / (1000 * 60 * 60);
        m = (times % (1000 * 60 * 60)) / (1000 * 60);
        s = (int) Math.floor((double) (times % (1000 * 60)) / 1000);
        //时
        if (h <= 0) {
            resultH = "";
            result = result + resultH;
        } else if (h > 0 && h < 10) {
            resultH = 0 + "" + h + ":";
            result = result + resultH;
        } else {
            resultH = h + ":";
            result = result + resultH;
        }
        //分
        if (m <= 0) {
            resultM = "00:";
            result = result + resultM;
        } else if (m > 0 && m < 10) {
            resultM = 0 + "" + m + ":";
            result = result + resultM;
        } else {
            resultM = m + ":";
            result = result + resultM;
        }
        //秒
        if (s <= 0) {
            resultS = "00";
            result = result + resultS;
        } else if (s > 0 && s < 10) {
            resultS = 0 + "" + s;
            result = result + resultS;
        } else {
            resultS = s + "";
            result = result + resultS;
        }
        return result;
    }

    /**
     * Moves the whole panel vertically. In styles A, D and E baseHeight becomes the height of the
     * base view, in style C it becomes the height of the whole container, and style B ignores it.
     * Style A lifts the panel by the time row's height, and style B centres it on the offset using
     * getViewHeight.
     */
    public void setLayoutOffset(float offset, int baseHeight) {
        if (styleIndex == STYLE_A) {
            baseA.getLayoutParams().height = baseHeight;
            translationY = offset - timeLayoutA.getHeight();
            setTranslationY(translationY);
        } else if (styleIndex == STYLE_B) {
            setTranslationY(offset - getViewHeight() / 2);
        } else if (styleIndex == STYLE_C) {
            containerC.getLayoutParams().height = baseHeight;
            translationY = offset;
            setTranslationY(offset);
        } else if (styleIndex == STYLE_D) {
            baseD.getLayoutParams().height = baseHeight;
            translationY = offset;
            setTranslationY(offset);
        } else if (styleIndex == STYLE_E) {
            baseE.getLayoutParams().height = baseHeight;
            translationY = offset;
            setTranslationY(offset);
        }
    }

    public void setUserIds(String fqrId, String jsrId) {
        this.fqrUserId = fqrId;
        this.jsrUserId = jsrId;
    }

    /**
     * Only style E binds these views, so the null checks make this a no-op for the other styles
     * apart from storing the right user's id and number. The right user's header reuses endUrl.
     * When endText exists, name must be non-null: a name longer than 6 characters, such as
     * "ABCDEFG", is shown in full in endText but as "ABCDE..." in the right user's name.
     */
    public void setUserInfo(String startUrl, String text, String endUrl, String name, String rightUserId, String rightUserNumber) {
        this.rightUserId = rightUserId;
        this.rightUserNumber = rightUserNumber;
        if (startAvatar != null) {
            GlideImageLoader.loadPlaceholderImage(getContext(), startAvatar, startUrl);
        }
        if (titleText != null) {
            titleText.setText(text);
        }
        if (endAvatar != null) {
            GlideImageLoader.loadPlaceholderImage(getContext(), endAvatar, endUrl);
            GlideImageLoader.loadPlaceholderImage(getContext(), rightUserHeader, endUrl);
        }
        if (endText != null) {
            if (name.length() > 6) {
                endText.setText(name);
                rightUserName.setText(name.substring(0, 5) + "...");
            } else {
                endText.setText(name);
                rightUserName.setText(name);
            }
        }
    }

    // PK 段位信息
    private View rankLevelLayout;
    private ImageView leftRankIcon;
    private TextView leftRankText;
    private ImageView rightRankIcon;
    private TextView rightRankText;

    /**
     * Hides the whole rank row when both icon URLs are empty; otherwise it resets both tip texts
     * and sets up each side that has an icon. Tapping an icon toggles it between the large icon
     * with no text and the blank icon with the tip, and uses whether the tip text is empty as the
     * toggle state. The rank views are only present in some layouts.
     */
    public void setRankLevels(String leftRankLevelTip, String leftRankLevelIconUrl, String rightRankLevelTip, String rightRankLevelIconUrl) {
        if (TextUtils.isEmpty(leftRankLevelIconUrl) && TextUtils.isEmpty(rightRankLevelIconUrl)) {
            rankLevelLayout.setVisibility(View.INVISIBLE);
        } else {
            rankLevelLayout.setVisibility(View.VISIBLE);
            leftRankText.setText("");
            rightRankText.setText("");
            if (TextUtils.isEmpty(leftRankLevelIconUrl)) {
                leftRankIcon.setVisibility(View.INVISIBLE);
            } else {
                final String leftRankIconImageUrl = ApiUrls.getRankLevelLargeIconUrl(leftRankLevelIconUrl);
                final String leftRankBlankImageUrl = ApiUrls.getRankLevelBlankIconUrl(leftRankLevelIconUrl);
                GlideImageLoader.loadImageNoAnimate(getContext(), leftRankIcon, leftRankIconImageUrl);
                leftRankIcon.setVisibility(View.VISIBLE);
                leftRankIcon.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(leftRankText.getText())) {
                        GlideImageLoader.loadImageNoAnimate(getContext(), leftRankIcon, leftRankBlankImageUrl);
                        leftRankText.setText(leftRankLevelTip);
                    } else {
                        GlideImageLoader.loadImageNoAnimate(getContext(), leftRankIcon, leftRankIconImageUrl);
                        leftRankText.setText("");
                    }
                });
            }
            if (TextUtils.isEmpty(rightRankLevelIconUrl)) {
                rightRankIcon.setVisibility(View.INVISIBLE);
            } else {
                final String rightRankIconImageUrl = ApiUrls.getRankLevelLargeIconUrl(rightRankLevelIconUrl);
                final String rightRankBlankImageUrl = ApiUrls.getRankLevelBlankIconUrl(rightRankLevelIconUrl);
                GlideImageLoader.loadImageNoAnimate(getContext(), rightRankIcon, rightRankIconImageUrl);
                rightRankIcon.setVisibility(View.VISIBLE);
                rightRankIcon.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(rightRankText.getText())) {
                        GlideImageLoader.loadImageNoAnimate(getContext(), rightRankIcon, rightRankBlankImageUrl);
                        rightRankText.setText(rightRankLevelTip);
                    } else {
                        GlideImageLoader.loadImageNoAnimate(getContext(), rightRankIcon, rightRankIconImageUrl);
                        rightRankText.setText("");
                    }
                });
            }
        }
    }

    /**
     * Labels go through the colorMode swap and then resetViews, so this call is also what resets
     * the panel for a new PK.
     */
    public void setScores(String fqrScore, String jsrScore) {
        if (colorMode == COLOR_MODE_DEFAULT) {
            resetViews(fqrScore, jsrScore);
        } else {
            resetViews(jsrScore, fqrScore);
        }
    }

    /**
     * Only stores the URLs, swapped for reversed mode; style C reads them on the next setScores.
     */
    public void setAvatarUrls(String fqrUrl, String jsrUrl) {
        if (colorMode == COLOR_MODE_DEFAULT) {
            this.fqrAvatarUrl = fqrUrl;
            this.jsrAvatarUrl = jsrUrl;
        } else {
            this.fqrAvatarUrl = jsrUrl;
            this.jsrAvatarUrl = fqrUrl;
        }
    }

    /**
     * Begins the start phase: it records the duration, sets the phase label (blank in style E),
     * clears doubleTimeShown so the banner can appear once in this phase, and starts the timer.
     */
    public void startCountDown(long times) {
        pkTimeLeftMs = times;
        if (styleIndex == STYLE_A) {
            timeNameA.setText(getResources().getString(R.string.PK_txt_8));
        } else if (styleIndex == STYLE_B) {
            timeNameB.setText(getResources().getString(R.string.PK_txt_8));
        } else if (styleIndex == STYLE_C) {
            timeNameC.setText(getResources().getString(R.string.PK_txt_8));
        } else if (styleIndex == STYLE_D) {
            timeNameD.setText(getResources().getString(R.string.PK_txt_8));
        } else if (styleIndex == STYLE_E) {
            timeNameE.setText("");
        }
        isStartTime = true;
        isEndTime = false;
        doubleTimeShown = false;
        startTimer(times);
    }

    /**
     * Begins the end phase. Style E hides the PK icon and the countdown digit image. The
     * double-time banner is hidden before the new timer starts, and pkTimeLeftMs is left
     * unchanged.
     */
    public void endCountDown(long times) {
        if (styleIndex == STYLE_A) {
            timeNameA.setText(getResources().getString(R.string.PK_txt_9));
        } else if (styleIndex == STYLE_B) {
            timeNameB.setText(getResources().getString(R.string.PK_txt_9));
        } else if (styleIndex == STYLE_C) {
            timeNameC.setText(getResources().getString(R.string.PK_txt_9));
        } else if (styleIndex == STYLE_D) {
            timeNameD.setText(getResources().getString(R.string.PK_txt_9));
        } else if (styleIndex == STYLE_E) {
            pkIcon.setVisibility(View.GONE);
            timeNameE.setText("惩罚：");
            countdownNumberImage.setImageBitmap(null);
            countdownNumberImage.setVisibility(View.INVISIBLE);
        }


        if (styleIndex == STYLE_A) {
            timeTextA.setText(formatTime(times));
        } else if (styleIndex == STYLE_B) {
            timeTextB.setText(formatTime(times));
        } else if (styleIndex == STYLE_C) {
            timeTextC.setText(formatTime(times));
        } else if (styleIndex == STYLE_D) {
            timeTextD.setText(formatTime(times));
        } else if (styleIndex == STYLE_E) {
            timeTextE.setText(formatTime(times));
        }
        isStartTime = false;
        isEndTime = true;

        hideDoubleTime();
        startTimer(times);
    }

    /**
     * Stops the countdown first, so its finish event is not posted, then shows the result with the
     * colorMode swap applied.
     */
    public void showStatus(boolean fqrWin, boolean jsrWin) {
        timerRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (colorMode == COLOR_MODE_DEFAULT) {
            playStatusAnimation(fqrWin, jsrWin);
        } else {
            playStatusAnimation(jsrWin, fqrWin);
        }
    }

    /**
     * Tears the panel down: it stops every animation, clears the status images (and, for style B,
     * the middle and background images) before recycling the decoded bitmaps, so that no view is
     * left drawing a recycled bitmap, then hides the view and cancels the timer. setScores must
     * run again before showStatus, because the badge bitmaps are now null.
     */
    public void stopAnimations() {
        if (statusAnimSet != null) {
            statusAnimSet.cancel();
        }
        if (scaleXAnimator != null) {
            scaleXAnimator.cancel();
        }
        if (scaleYAnimator != null) {
            scaleYAnimator.cancel();
        }
        if (doubleSvga != null) {
            doubleSvga.stopAnimation();
        }
        if (pkSvga != null) {
            pkSvga.stopAnimation();
        }
        if (leftWinSvga != null) {
            leftWinSvga.stopAnimation();
        }
        if (rightWinSvga != null) {
            rightWinSvga.stopAnimation();
        }
        if (minSvga != null) {
            minSvga.stopAnimation();
        }
        if (styleIndex == STYLE_A) {
            statusA.setImageBitmap(null);
        } else if (styleIndex == STYLE_B) {
            statusB.setImageBitmap(null);
            midImageB.setImageBitmap(null);
            backgroundB.setImageBitmap(null);
        } else if (styleIndex == STYLE_C) {
            statusLeftC.setImageBitmap(null);
            statusRightC.setImageBitmap(null);
        } else if (styleIndex == STYLE_D) {
            statusD.setImageBitmap(null);
        } else if (styleIndex == STYLE_E) {
            statusLeftE.setImageBitmap(null);
            statusRightE.setImageBitmap(null);
        }

        if (nBgBitmap != null) {
            nBgBitmap.recycle();
            nBgBitmap = null;
        }
        if (nMidBitmap != null) {
            nMidBitmap.recycle();
            nMidBitmap = null;
        }
        if (vectorBitmap != null) {
            vectorBitmap.recycle();
            vectorBitmap = null;
        }
        if (defeatBitmap != null) {
            defeatBitmap.recycle();
            defeatBitmap = null;
        }
        if (noWinBitmap != null) {
            noWinBitmap.recycle();
            noWinBitmap = null;
        }

        // A fully played entry transition is moved back to 0.001, so the next resetViews takes its
        // two-click branch.
        if (pkStarted) {
            if (pkMotionLayout.getProgress() == 1.0f) {
                pkStarted = false;
                pkMotionLayout.setProgress(0.001f);
                HttpLogger.e("关闭PK--" + pkMotionLayout.getProgress());
            }
        }


        setVisibility(View.INVISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        timerRunning = false;
    }

    public boolean isStyleA() {
        return styleIndex == STYLE_A;
    }

    public boolean isStyleB() {
        return styleIndex == STYLE_B;
    }

    public boolean isStyleC() {
        return styleIndex == STYLE_C;
    }

    public boolean isStyleD() {
        return styleIndex == STYLE_D;
    }

    /**
     * Reads a view that only style E binds.
     */
    public float getPKBottom() {
        return pkUserLayout.getBottom();
    }

    public long getPKTimeLeftedMS() {
        return pkTimeLeftMs;
    }

    /**
     * Whole seconds, truncated: 65,400 ms gives 65.
     */
    public long getPKTimeLeftedS() {
        return pkTimeLeftMs / 1000;
    }

    public float getSetTransY() {
        return translationY;
    }

    /**
     * Only style B reports a height. Before the container has been laid out it estimates the
     * height from the screen width and aspectRatio; the other styles return 0.
     */
    public int getViewHeight() {
        if (styleIndex == STYLE_A) {

        } else if (styleIndex == STYLE_B) {
            int height = containerB.getHeight();
            if (height == 0) {
                return (int) (ScreenUtil.getDisplayMetrics(getContext()).widthPixels / aspectRatio);
            } else {
                return height;
            }
        }
        return 0;
    }

    public boolean isStyleE() {
        return styleIndex == STYLE_E;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Routes taps on the right user's header or name to the listener with the values stored by
     * setUserInfo; the listener must already be set.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_user_header_img:
            case R.id.right_user_nick_name:

                listener.onRightUserClick(rightUserId, rightUserNumber);
                break;
        }
    }

    /**
     * Sets the time text for the current style without touching the running timer, so the next
     * tick overwrites it.
     */
    public void updateTimeText(long time) {
        if (styleIndex == STYLE_A) {
            timeTextA.setText(formatTime(time));
        } else if (styleIndex == STYLE_B) {
            timeTextB.setText(formatTime(time));
        } else if (styleIndex == STYLE_C) {
            timeTextC.setText(formatTime(time));
        } else if (styleIndex == STYLE_D) {
            timeTextD.setText(formatTime(time));
        } else if (styleIndex == STYLE_E) {
            timeTextE.setText(formatTime(time));
        }
    }

    public void setTopUsers(ArrayList<RoomTopUser> fqr, ArrayList<RoomTopUser> jsr) {
        if (colorMode == COLOR_MODE_DEFAULT) {
            updateTopUsers(fqr, jsr);
        } else {
            updateTopUsers(jsr, fqr);
        }
    }

    /**
     * Returns early when HttpClient.isEmpty reports either score as empty. Otherwise the colorMode
     * swap is applied and updateScoreBars is called, which requires both strings to be numeric.
     */
    public void updateScores(String fqrScore, String jsrScore) {
        if (HttpClient.isEmpty(fqrScore)) {
            return;
        }
        if (HttpClient.isEmpty(jsrScore)) {
            return;
        }
        if (colorMode == COLOR_MODE_DEFAULT) {
            updateScoreBars(fqrScore, jsrScore);
        } else {
            updateScoreBars(jsrScore, fqrScore);
        }
    }

    /**
     * Also applies the mode's bar colours at once. In styles B and E both modes use the same
     * resources, and style B decodes its middle bitmap again on every call.
     */
    public void setColorMode(int mode) {
        colorMode = mode;
        if (styleIndex == STYLE_A) {
            if (colorMode == COLOR_MODE_DEFAULT) {
                leftBarA.setBackgroundResource(R.drawable.shape_pk_blue);
                rightBarA.setBackgroundResource(R.drawable.shape_pk_red);
                midA.setBackgroundResource(R.drawable.pk_mid1);
            } else {
                leftBarA.setBackgroundResource(R.drawable.shape_pk_red2);
                rightBarA.setBackgroundResource(R.drawable.shape_pk_blue2);
                midA.setBackgroundResource(R.drawable.pk_mid2);
            }
        } else if (styleIndex == STYLE_B) {
            if (colorMode == COLOR_MODE_DEFAULT) {
                leftBarB.setBackgroundResource(R.drawable.shape_pk_n_leftred);
                rightBarB.setBackgroundResource(R.drawable.shape_pk_n_rightblue);
            } else {
                leftBarB.setBackgroundResource(R.drawable.shape_pk_n_leftred);
                rightBarB.setBackgroundResource(R.drawable.shape_pk_n_rightblue);
            }
            nMidBitmap = BitmapUtils.decodeResourceRgb565(getResources(),R.drawable.pk_n_mid);
            midImageB.setImageBitmap(nMidBitmap);
        } else if (styleIndex == STYLE_C) {
            if (colorMode == COLOR_MODE_DEFAULT) {
                fqrUserLayout.setBackgroundResource(R.drawable.pk_user_bg_blue_c);
                jsrUserLayout.setBackgroundResource(R.drawable.pk_user_bg_red_c);
                leftBarC.setBackgroundResource(R.drawable.shape_pk_blue_c);
                rightBarC.setBackgroundResource(R.drawable.shape_pk_red_c);
                midC.setBackgroundResource(R.drawable.pk_mid1_c);
            } else {
                fqrUserLayout.setBackgroundResource(R.drawable.pk_user_bg_red2_c);
                jsrUserLayout.setBackgroundResource(R.drawable.pk_user_bg_blue2_c);
                leftBarC.setBackgroundResource(R.drawable.shape_pk_red2_c);
                rightBarC.setBackgroundResource(R.drawable.shape_pk_blue2_c);
                midC.setBackgroundResource(R.drawable.pk_mid2_c);
            }
        } else if (styleIndex == STYLE_D) {
            if (colorMode == COLOR_MODE_DEFAULT) {
                leftBarD.setBackgroundResource(R.drawable.pk_other_side_gift_num_bg);
                rightBarD.setBackgroundResource(R.drawable.pk_mine_gift_num_bg);
                midD.setBackgroundResource(R.drawable.pk_mid1);
            } else {
                leftBarD.setBackgroundResource(R.drawable.shape_pk_red2);
                rightBarD.setBackgroundResource(R.drawable.shape_pk_blue2);
                midD.setBackgroundResource(R.drawable.pk_mid2);
            }
        } else if (styleIndex == STYLE_E) {

            if (colorMode == COLOR_MODE_DEFAULT) {
                leftBarE.setBackgroundColor(Color.parseColor("#F76B87"));
                rightBarE.setBackgroundColor(Color.parseColor("#7677FF"));
            } else {
                leftBarE.setBackgroundColor(Color.parseColor("#F76B87"));
                rightBarE.setBackgroundColor(Color.parseColor("#7677FF"));
            }
        }
    }

    /**
     * Converts a string of seconds to milliseconds, e.g. "30" becomes 30,000; a null or
     * non-numeric value falls back to 0, and with 0 the banner can only appear on a tick at 0 ms.
     */
    public void setDoubleTime(String doubleTime) {
        try {
            doubleTimeMs = Long.valueOf(doubleTime) * 1000;
        } catch (Exception ex) {
            doubleTimeMs = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult() {

    }

    public void setListener(PkValueListener listener) {
        this.listener = listener;
    }

    public void setStatusHeight(int statusHeight) {
        if (styleIndex == STYLE_A) {

        } else if (styleIndex == STYLE_B) {

        } else if (styleIndex == STYLE_C) {

        } else if (styleIndex == STYLE_D) {

        } else if (styleIndex == STYLE_E) {

        }
    }

    /**
     * Drives the on-screen countdown for whichever phase started it and reads the view's phase
     * flags at each callback, so the flags must be set before startTimer, as startCountDown and
     * endCountDown do.
     */
    private class PkCountDownTimer extends TickCountdown {
        public PkCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onFinish() {
            // Posts the finish event only if no showStatus or stopAnimations call has cleared
            // timerRunning, and at most once per timer.
            if (timerRunning) {
                timerRunning = false;
                if (pkTimeDownData == null) {
                    pkTimeDownData = new PkTimeDownData();
                }
                pkTimeDownData.isEndTime = isEndTime;
                pkTimeDownData.isStartTime = isStartTime;
                EventBus.getDefault().post(pkTimeDownData);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Style A also mirrors the time into the double-time banner, so the banner stays
            // current while it is visible.
            String t = formatTime(millisUntilFinished);
            if (styleIndex == STYLE_A) {
                timeTextA.setText(t);
                doubleTimeText.setText(t);
            } else if (styleIndex == STYLE_B) {
                timeTextB.setText(t);
            } else if (styleIndex == STYLE_C) {
                timeTextC.setText(t);
            } else if (styleIndex == STYLE_D) {
                timeTextD.setText(t);
            } else if (styleIndex == STYLE_E) {
                timeTextE.setText(t);
            }
            // Only the start phase tracks the remaining time, swaps the countdown digit and checks
            // whether to show the double-time banner.
            if (isStartTime) {
                pkTimeLeftMs = millisUntilFinished;
                updateCountdownImage(millisUntilFinished);
                if (millisUntilFinished <= doubleTimeMs && !doubleTimeShown) {
                    doubleTimeShown = true;
                    showDoubleTime();
                }
            }

        }

    }

    /**
     * Callbacks for taps on the panel: the top-three areas and sofa images of each side, and the
     * right user's header or name with that user's id and number.
     */
    public interface PkValueListener {
        void onLeftUserClick();

        void onLeftTop3Click();

        void onRightUserClick(String rightUserId, String rightUserNumber);

        void onRightTop3Click();

    }

    /**
     * Same teardown as stopAnimations.
     */
    public void reset() {
        stopAnimations();
    }
}
