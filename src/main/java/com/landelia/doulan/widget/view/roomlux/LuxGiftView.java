/*
 * Plays full-screen animated gift effects in a room view, queuing them so only one plays at a
 * time. A gift request goes to a background pool, which downloads and unzips the gift's package if
 * the local copy is missing or out of date, then reads its config.ini to choose Flash JSON, plist
 * sprite sheet, SVGA, MP4 or a path of small icons. Ready gifts join mGifts, whose head is the one
 * playing. Each player's finish callback calls removeGiftAndNew, and load failures call reAddGift,
 * which starts the next head. A repeating timer replays a stalled SVGA head, and EventBus carries
 * path-drawing steps to the main thread. initViews must run before path gifts can draw, and
 * release ends the queue chain.
 */
package com.landelia.doulan.widget.view.roomlux;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Process;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.bean.Event;
import com.landelia.doulan.cache.gift.GiftCache;
import com.landelia.doulan.callback.WeakBitmapCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.pojo.gift.Gift;
import com.landelia.doulan.pojo.zuojia.HorseGroup;
import com.landelia.doulan.timer.CountdownTimer;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.util.MiscUtils;
import com.landelia.doulan.widget.view.roomlux.path.ImagePathFix;
import com.landelia.doulan.widget.view.roomlux.path.PathImageDrawData;
import com.landelia.live.entity.SGGInfo;
import com.meikai.giftplayer.GiftVideoView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGASoundManager;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.flashsupport.DisplayObject;
import lib.flashsupport.FlashGLView;
import lib.flashsupport.animation.FlashAnimation;
import lib.flashsupport.animation.PlistAnimation;
import lib.flashsupport.callback.AnimationCallback;
import lib.flashsupport.entity.PlistFrameInfo;
import lib.flashsupport.parser.PlistArray;
import lib.flashsupport.parser.PlistDictionary;
import lib.flashsupport.parser.PlistParser;
import lib.flashsupport.source.FlashSource;
import lib.okhttp.simple.HttpListener;
import lib.util.FileUtil;
import lib.util.ListUtil;
import lib.util.ScreenUtil;
import lib.util.SoundPlayer;
import lib.util.StringUtil;
import lib.util.ZipUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LuxGiftView extends RelativeLayout {
    /**
     * Playback queue. Index 0 is the gift now playing or about to play, and later entries wait in
     * order. It is created lazily in addLuxGift, emptied by clearLuxGift, and changed only inside
     * the view's synchronized methods.
     */
    private ArrayList<LuxGift> mGifts;
    /**
     * Created on the first gift request and set back to null by release. The dequeue methods read
     * a null pool as "view released" and stop the chain.
     */
    private ExecutorService mExecutorService;
    /**
     * Gift ids whose download or unzip is under way. Every read and write holds mLoadingLock, and
     * the lock's wait/notifyAll lets a second request for the same id block until the first is
     * done.
     */
    private ArrayList<String> mLoadingGifts;
    private final Object mLoadingLock = new Object();

    /**
     * Local gift records, loaded from GiftCache on the first lookup and reused after that. They
     * supply version, icon, file name and zip format.
     */
    private ArrayList<Gift> mAllGifts;
    private ArrayList<ImageView> mDrawingImageViews;
    private ArrayList<HorseGroup> mAllHorses;

    GiftVideoView gift_video_view;
    private FlashGLView flashGLView;
    private SVGAImageView svgaView;

    private PathImageDrawData pathImageDrawData;
    private long timeLastGift = 0;

    /**
     * Tells the watchdog timer which player is active. Only state 3 (SVGA) is ever replayed.
     */
    int playState = -1;//1 flash, 2 plist, 3 svga, 4 path image, 5 mp4
    /**
     * True from the moment a gift starts until the queue runs empty, a load chain fails, or the
     * view is released. addLuxGift and playTuYa start playback only while it is false.
     */
    private boolean isPlayLux = false;
    CountdownTimer timerThread;
    /**
     * Time of the last SVGA start or frame step. The timer compares it with the clock to find a
     * stalled SVGA.
     */
    long lastGiftTime = 0L;

    private boolean isGiftLuxOn = true;
    private boolean isGiftMusicOn = true;

    /**
     * Every constructor funnels into init, so the child layout and watchdog timer exist whatever
     * way the view is inflated.
     */
    public LuxGiftView(Context context) {
        super(context);
        init();
    }

    public LuxGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LuxGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LuxGiftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View flash_layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_flashview, this, false);
        flashGLView = flash_layout.findViewById(R.id.flashview);
        svgaView = flash_layout.findViewById(R.id.svgaview);
        gift_video_view = flash_layout.findViewById(R.id.gift_video_view);
        SVGASoundManager.INSTANCE.init();

        // Scales the video view's height from a 750 by 1624 design size to the screen width. For a
        // 1080 px wide screen the ratio is 1.44, so the height is 1.44 × 1624 = 2338 px after
        // truncation. The context must be an Activity, or the cast throws.
        float presentwidth = 750.0f;
        float presentHeight = 1624.0f;
        int screenWidth = MiscUtils.getDisplayMetrics2((Activity) getContext()).widthPixels;
        float realRatio = (float) screenWidth / presentwidth;
        RelativeLayout.LayoutParams params = (LayoutParams) gift_video_view.getLayoutParams();
        params.height = (int) (realRatio * presentHeight);
        gift_video_view.setLayoutParams(params);
        addView(flash_layout);

        // Watchdog. On each tick, if a gift is playing and more than 3000 ms have passed since
        // lastGiftTime, and the player is SVGA with gifts queued, the head gift is played again.
        // Because onStep refreshes lastGiftTime on every frame, only an SVGA that has stopped
        // stepping without finishing triggers this.
        if (timerThread == null) {
            timerThread = new CountdownTimer(1500, new CountdownTimer.OnTimerListener() {
                @Override
                public void onTimer() {
                    super.onTimer();
                    timeLastGift++;
                    if (isPlayLux) {
                        if (Math.abs(lastGiftTime - System.currentTimeMillis()) > 3000) {
                            if (playState == 3 && mGifts.size() > 0) {
                                LuxGift gift = mGifts.get(0);
                                play(gift);
                            }
                        }
                    }
                }
            });
            timerThread.start();
        }
    }

    public boolean isGiftLuxOn() {
        return isGiftLuxOn;
    }

    public boolean isGiftMusicOn() {
        return isGiftMusicOn;
    }

    public void enableLux(boolean enable) {
        isGiftLuxOn = enable;
    }

    public void enableLuxMusic(boolean enable) {
        isGiftMusicOn = enable;
    }

    /**
     * Registration is needed for onDrawPathImage and onLoadAvartaSuccess to receive events. The
     * check avoids EventBus rejecting a second register call for the same subscriber.
     */
    public void initViews() {
        this.setVisibility(VISIBLE);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Order matters here. Nulling the executor before the queue is cleared makes any finish or
     * failure callback that arrives later set isPlayLux to false instead of starting another gift.
     * The players are then stopped and freed, and the shared sound player is stopped.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        if (timerThread != null) timerThread.stopTimer();
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService.shutdownNow();
        }
        mExecutorService = null;
        clearLuxGift();
        clearImageViews();

        if (svgaView != null) {
            svgaView.pauseAnimation();
            svgaView.stopAnimation(true);
        }

        if (flashGLView != null) {
            flashGLView.clearDisplayObjects();
            flashGLView.onPause();
            flashGLView.destroy();
        }
        if (gift_video_view != null) {
            gift_video_view.releasePlayer();
        }
        SoundPlayer.getInstance().stop();
    }

    public boolean isPlayLux() {
        return isPlayLux;
    }

    /**
     * Runs on a pool thread from onLuxReady. An urgent gift goes to index 1, right behind the gift
     * now playing. For example, with [A, B, C] playing A, urgent D gives [A, D, B, C]. Playback
     * starts only when nothing is playing. In that case the gift just added is played directly,
     * even if it is not at index 0.
     */
    private synchronized void addLuxGift(LuxGift gift, boolean playImmediately) {
        if (!gift.isReady()) {
            return;
        }
        if (mGifts == null) {
            mGifts = new ArrayList<>();
        }

        if (playImmediately) {
            if (mGifts.size() > 0) {
                mGifts.add(1, gift);
            } else {
                mGifts.add(gift);
            }
        } else {
            mGifts.add(gift);
        }
        if (!isPlayLux) {
            isPlayLux = true;
            play(gift);
        }
    }


    /**
     * Picks one player by the first non-empty source in the order flajson, plist, svga, imgspath,
     * mp4, and records it in playState. If effects are switched off, it empties the queue and
     * stops the chain. Path gifts run their blocking step loop on a fresh thread. The gift's mp3,
     * when its file exists, plays at 0.2 volume alongside the animation, and any error from the
     * sound player is ignored.
     */
    private void play(final LuxGift gift) {
        if (!isGiftLuxOn) {
            clearLuxGift();
            isPlayLux = false;
            return;
        }
        if (!StringUtil.isEmpty(gift.flajson)) {
            Log.e("LuxGiftView", "play start: " + gift.giftid + " flash");
            playState = 1;
            playFlash(gift.flajson, gift.repeat, getWidth() / gift.scale);
        } else if (!StringUtil.isEmpty(gift.plist)) {
            Log.e("LuxGiftView", "play start: " + gift.giftid + " plist");
            playState = 2;
            playPlist(gift.plist, gift.repeat);
        } else if (!StringUtil.isEmpty(gift.svga)) {
            Log.e("LuxGiftView", "play start: " + gift.giftid + " svga");
            playState = 3;
            playSvga(gift.giftid, gift.svga, gift.repeat);
            lastGiftTime = System.currentTimeMillis();
        } else if (!ListUtil.isEmpty(gift.imgspath)) {
            Log.e("LuxGiftView", "play start: " + gift.giftid + " path");
            playState = 4;
            new Thread(() -> playPathImag(gift.imgspath, gift.giftimg)).start();
        } else if (!StringUtil.isEmpty(gift.mp4)) {
            playState = 5;
            playMp4(gift.mp4);
        }
        setVisibility(VISIBLE);
        if (!StringUtil.isEmpty(gift.mp3)) {
            File giftmp3 = new File(gift.mp3);
            if (giftmp3.exists()) {
                try {
                    SoundPlayer.getInstance().play(giftmp3.getAbsolutePath(), 0.2f);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Stores the repeat count in a field because the shared parse completion reads it later, when
     * decoding finishes. Any failure to open or decode the file rotates the queue through
     * reAddGift instead of stalling it.
     */
    private void playSvga(String giftid, String svgapath, final int repeat) {
        Log.e("LuxGiftView", "-----play start: " + 1);
        mSvgaRepeat = repeat;
        if (mSVGAParser == null) {
            mSVGAParser = new SVGAParser(getContext());
        }
        Log.e("LuxGiftView", "-----play start: " + 2);
        try {
            InputStream fileInputStream = FileUtil.openInputStream(svgapath);
            mSVGAParser.decodeFromInputStream(fileInputStream, giftid, newParseCompletion(), true, null, giftid);
        } catch (Exception e) {
            Log.e("LuxGiftView", e.toString());
            reAddGift();
        }
    }

    /**
     * Builds one completion object and reuses it for every SVGA gift. On success it hands the
     * entity to the view, sets the loop count from mSvgaRepeat, starts playback with the shared
     * callback, and then drops its own reference to the entity. A parse error moves on through
     * reAddGift.
     */
    private SVGAParser.ParseCompletion newParseCompletion() {
        if (parseCompletion == null) {
            parseCompletion = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGASoundManager.INSTANCE.setVolume(1.0f, svgaVideoEntity);
                    Log.e("LuxGiftView", "onComplete");
                    svgaVideo = svgaVideoEntity;
                    svgaView.setVideoItem(svgaVideo);
                    svgaView.setLoops(mSvgaRepeat);
                    svgaView.setClearsAfterStop(true);
                    svgaView.startAnimation();
                    svgaView.setCallback(newSvgaCallback());
                    //加载完最后清空解析容器
                    svgaView.setClearsAfterDetached(true);
                    svgaVideo = null;
                }

                @Override
                public void onError() {
                    Log.e("LuxGiftView", "onError");
                    reAddGift();
                }
            };
        }
        return parseCompletion;
    }

    public SVGAVideoEntity svgaVideo;
    private int mSvgaRepeat;
    private SVGAParser.ParseCompletion parseCompletion;
    private SVGACallback svgaCallback;
    private SVGAParser mSVGAParser;

    /**
     * A single shared callback. onFinished advances the queue, and onStep keeps lastGiftTime fresh
     * so the watchdog does not replay a gift that is still animating.
     */
    private SVGACallback newSvgaCallback() {
        if (svgaCallback == null) {
            svgaCallback = new SVGACallback() {

                @Override
                public void onPause() {
                    Log.e("LuxGiftView", "play onPause: ");

                }

                @Override
                public void onFinished() {
                    Log.e("LuxGiftView", "play end: ");
                    if (svgaVideo != null) {
                        svgaVideo.clear();
                    }
                    removeGiftAndNew();
                }

                @Override
                public void onRepeat() {
                    Log.e("LuxGiftView", "play onRepeat: ");
                }

                @Override
                public void onStep(int i, double v) {
                    lastGiftTime = System.currentTimeMillis();
                }
            };
        }
        return svgaCallback;
    }

    /**
     * The scale argument is the view width divided by the gift's size_x. A file that fails to load
     * rotates the queue. When the animation completes, its display object is removed from the GL
     * view before the next gift starts, so finished objects do not pile up.
     */
    private void playFlash(String fla, final int repeat, float scale) {
        final DisplayObject displayObject = new DisplayObject();
        FlashSource sourceData = new FlashSource();
        try {
            sourceData.loadFile(fla);
        } catch (Exception e) {
            Log.e("LuxGiftView", e.toString());
            reAddGift();
            return;
        }
        displayObject.setAnimation(new FlashAnimation(sourceData, 1.0f).setOnCompleteListener(new AnimationCallback() {
            public void call() {
                flashGLView.removeDisplayObject(displayObject);
                removeGiftAndNew();
            }
        }).setRepeatCount(repeat).setKeepLastFrame(false)).prepare().start();

        flashGLView.addDisplayObject(displayObject).startRender();
    }

    /**
     * Setup runs through post so the video view is touched on the UI thread. The view is shown
     * when the video starts and hidden 100 ms after it ends, while the queue moves on at once. A
     * missing file skips straight to the next gift.
     */
    private void playMp4(final String bg_vedio) {
        File fX = new File(bg_vedio);
        if (fX.exists()) {
            post(() -> {
                gift_video_view.setVideoFromSD(bg_vedio);
                gift_video_view.setOnVideoStartedListener(() -> gift_video_view.setVisibility(VISIBLE));
                gift_video_view.setOnVideoEndedListener(() -> {
                    gift_video_view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gift_video_view.setVisibility(INVISIBLE);
                        }
                    }, 100);
                    removeGiftAndNew();
                });
            });
        } else {
            removeGiftAndNew();
        }
    }

    /**
     * Doodle playback, run on its own thread because it sleeps. Each entry is split on the literal
     * text ",|@". Field 1 is the icon, and fields 2 and 3 are x and y fractions of the view size.
     * Setting imgspath to null here tells onDrawPathImage that this drawing is not a queued gift.
     * A malformed number ends the loop early, with no clearing step posted.
     */
    private void playPathImag(ArrayList<String> drawpath) {
        try {
            if (pathImageDrawData == null) {
                pathImageDrawData = new PathImageDrawData();
            }
            pathImageDrawData.imgspath = null;
            if (drawpath != null && drawpath.size() > 0) {
                int pathsize = drawpath.size();
                int customWidth = getWidth();
                int customHeight = getHeight();
                for (int i = 0; i < pathsize; i++) {
                    String path = drawpath.get(i);
                    // For example, with fields 2 and 3 equal to 0.5 and 0.25 on a 1080 by 1920
                    // view, the icon centre lands at (540, 480).
                    String[] pathinfo = path.split(",\\|@");
                    ImagePathFix pathimg = new ImagePathFix();
                    pathimg.x = Float.parseFloat(pathinfo[2]) * customWidth;
                    pathimg.y = Float.parseFloat(pathinfo[3]) * customHeight;
                    pathImageDrawData.giftimg = pathinfo[1];
                    pathImageDrawData.clear = false;
                    pathImageDrawData.nowpath = pathimg;
                    // The same data object is posted for every point and then changed for the next
                    // one. The main-thread handler reads its fields as they are when it runs.
                    EventBus.getDefault().post(pathImageDrawData);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                    // After the last point, the drawing stays on screen for 3 seconds, and then a
                    // clear event removes the icons.
                    if (i == pathsize - 1) {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                        }
                        pathImageDrawData.clear = true;
                        EventBus.getDefault().post(pathImageDrawData);
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


    }

    /**
     * Queued path gift. Points are already in pixels. One icon is posted every 100 ms, and the
     * clear event comes 3 seconds after the last one. Because imgspath is non-null, the clear
     * makes onDrawPathImage call removeGiftAndNew. The caller must pass a non-empty list, which
     * play ensures.
     */
    private void playPathImag(ArrayList<ImagePathFix> imgpaths, String img) {
        if (pathImageDrawData == null) {
            pathImageDrawData = new PathImageDrawData();
        }
        pathImageDrawData.giftimg = img;
        pathImageDrawData.imgspath = imgpaths;
        int pathsize = imgpaths.size();
        for (int i = 0; i < pathsize; i++) {
            ImagePathFix path = imgpaths.get(i);
            pathImageDrawData.clear = false;
            pathImageDrawData.nowpath = path;
            EventBus.getDefault().post(pathImageDrawData);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
            if (i == pathsize - 1) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                }
                pathImageDrawData.clear = true;
                EventBus.getDefault().post(pathImageDrawData);
            }
        }
    }

    /**
     * Builds sprite frames from a plist whose "images" array lists texture files, each with
     * "subimages". Every frame records its rectangle, rotation, offset and texture path. If
     * anything fails to open, parse or close, the queue rotates through reAddGift and nothing is
     * shown.
     */
    private void playPlist(String plist, final int repeat) {
        ArrayList<PlistFrameInfo> frames = new ArrayList<>();
        File plistdir = new File(plist).getParentFile();
        InputStream is;
        try {
            is = new FileInputStream(plist);
        } catch (IOException e) {
            Log.e("LuxGiftView", e.toString());
            reAddGift();
            return;
        }
        float maxHeight = 0;
        float parentWidth = 100, parentHeight = 100;
        try {
            PlistDictionary document = (PlistDictionary) PlistParser.parse(is);
            PlistArray array = document.getArray("images");
            int count = array.size();
            for (int i = 0; i < count; i++) {
                PlistDictionary imgs = array.getDictionary(i);
                String path = plistdir.getAbsolutePath() + "/" + imgs.getString("path");
                PlistArray subimgs = imgs.getArray("subimages");
                int subcount = subimgs.size();
                for (int subcounter = 0; subcounter < subcount; subcounter++) {
                    PlistDictionary subimg = subimgs.getDictionary(subcounter);
                    String textureRect = subimg.getString("textureRect");
                    String spriteOffset = subimg.getString("spriteOffset");
                    String size = subimg.getString("spriteSourceSize");

                    // Brace-wrapped sizes such as {{x,y},{w,h}} flatten to "x,y,w,h" once the
                    // braces are stripped. parentWidth and parentHeight end up holding the last
                    // frame's source size, or the default 100 if there are no frames.
                    String[] size_info = size.replace("{", "").replace("}", "").split(",");
                    parentWidth = Float.valueOf(size_info[0]);
                    parentHeight = Float.valueOf(size_info[1]);

                    PlistFrameInfo frameInfo = new PlistFrameInfo();
                    String[] rect_info = textureRect.replace("{", "").replace("}", "").split(",");
                    frameInfo.x = Float.valueOf(rect_info[0]);
                    frameInfo.y = Float.valueOf(rect_info[1]);
                    String[] spriteOffset_info = spriteOffset.replace("{", "").replace("}", "").split(",");
                    frameInfo.rotated = subimg.getBoolean("textureRotated");
                    // A rotated frame is stored sideways in the texture, so its rectangle's width
                    // and height are swapped.
                    if (frameInfo.rotated) {
                        frameInfo.width = Float.valueOf(rect_info[3]);
                        frameInfo.height = Float.valueOf(rect_info[2]);
                    } else {
                        frameInfo.width = Float.valueOf(rect_info[2]);
                        frameInfo.height = Float.valueOf(rect_info[3]);
                    }
                    frameInfo.name = subimg.getString("name");
                    frameInfo.offx = Float.valueOf(spriteOffset_info[0]);
                    // Moves the offset to measure from the top instead of the bottom. With
                    // parentHeight 200, a frame height of 50 and a y offset of 10, offy is 200 −
                    // 50 − 10 = 140.
                    frameInfo.offy = parentHeight - frameInfo.height - Float.valueOf(spriteOffset_info[1]);

                    frameInfo.transx = 0;
                    frameInfo.png = path;
                    frames.add(frameInfo);

                    //求出最大的高度
                    float height = parentHeight - Float.valueOf(spriteOffset_info[1]);
                    if (height > maxHeight) {
                        maxHeight = height;
                    }
                }
            }
            // Frames are put into PlistFrameInfo's natural order before the animation uses them.
            Collections.sort(frames);
        } catch (Exception e) {
            Log.e("LuxGiftView", e.toString());
            reAddGift();
            return;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                Log.e("LuxGiftView", e.toString());
                reAddGift();
                return;
            }
        }
        final DisplayObject displayObject = new DisplayObject();
        // maxHeight is the largest parentHeight minus y offset over all frames. As with Flash,
        // completion removes the display object and advances the queue.
        displayObject.setAnimation(new PlistAnimation(maxHeight, parentWidth, parentHeight, PlistAnimation.MODE_DEFAULT, frames).setOnCompleteListener(new AnimationCallback() {
            public void call() {
                flashGLView.removeDisplayObject(displayObject);
                removeGiftAndNew();
            }
        }).setRepeatCount(repeat).setKeepLastFrame(false)).prepare().start();
        flashGLView.addDisplayObject(displayObject);
    }


    /**
     * Called when a gift fails to load. The head is moved to the tail, and the new head plays. For
     * example, if A fails in [A, B], the queue becomes [B, A] and B plays. A single failing gift
     * is retried on its own. If the pool is null (released) or the queue is empty, playback stops.
     */
    private synchronized void reAddGift() {
        if (mExecutorService == null) {
            isPlayLux = false;
            return;
        }
        try {
            if (mGifts != null && mGifts.size() > 0) {
                LuxGift gift = mGifts.get(0);
                mGifts.remove(0);
                mGifts.add(gift);
                if (mGifts.size() >= 1) {
                    gift = mGifts.get(0);
                    play(gift);
                } else {
                    isPlayLux = false;
                }
            } else {
                isPlayLux = false;
            }
        } catch (Exception e) {
            isPlayLux = false;
        }

    }

    /**
     * Called when a gift finishes. It drops the head and plays the next one, or marks playback
     * idle. A null pool means release has run, so nothing more starts.
     */
    private synchronized void removeGiftAndNew() {
        if (mExecutorService == null) {
            isPlayLux = false;
            return;
        }
        try {
            if (mGifts != null && mGifts.size() > 0) {
                mGifts.remove(0);
                if (mGifts.size() >= 1) {
                    LuxGift gift = mGifts.get(0);
                    play(gift);
                } else {
                    isPlayLux = false;
                }
            } else {
                isPlayLux = false;
            }
        } catch (Exception e) {
            isPlayLux = false;
        }
    }


    /**
     * Queues the gift at the tail, with its version taken from the local gift cache.
     */
    public void onGetGift(String giftid) {
        submitLoadLux(giftid, null, false, null);
    }

    public void onGetGift(String giftid, boolean now) {
        submitLoadLux(giftid, null, now, null);
    }

    /**
     * An explicit version skips the cache lookup, and the gift goes in right behind the one now
     * playing.
     */
    public void onGetGift(String giftid, String version) {
        submitLoadLux(giftid, version, true, null);
    }

    /**
     * Dice gifts play next without a path. Other gifts carry imgspath point fractions, which make
     * them icon-path gifts.
     */
    public void onGetGift(SGGInfo info) {
        if (info.isShaiZiGift()) {
            submitLoadLux(info.getGiftid(), null, true, null);
        } else {
            submitLoadLux(info.getGiftid(), null, false, info.imgspath);
        }
    }

    /**
     * Loading touches the file system and network, so it runs on a cached pool at background
     * thread priority. The pool is created on first use, including after release has nulled it.
     */
    private void submitLoadLux(final String giftid, final String version, final boolean now, final ArrayList<ArrayList<Float>> pathsArray) {
        if (mExecutorService == null) {
            mExecutorService = Executors.newCachedThreadPool();
        }
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                downLoadLux(giftid, version, now, pathsArray);
            }
        });
    }

    /**
     * Runs on the loading thread. A gift is dropped when effects are off, unless it is urgent. A
     * gift with points is queued at once. Otherwise config.ini is read up to three times, 250 ms
     * apart, to allow for a late unzip. With no mode, a size_x value selects Flash, else plist.
     * Named modes choose plist, fla, svga or mp4. An unknown mode sets no source, and addLuxGift
     * then decides through isReady. The mp3 path is set only while music is on.
     */
    private void onLuxReady(String giftid, String img, boolean now, ArrayList<ImagePathFix> imagePathFixes) {
        if (isGiftLuxOn || now) {
            boolean result = false;
            for (int i = 0; i < 3; i++) {
                if (!result) {
                    if (!ListUtil.isEmpty(imagePathFixes)) {
                        LuxGift gift = new LuxGift();
                        gift.giftid = giftid;
                        gift.imgspath = imagePathFixes;
                        gift.giftimg = img;
                        addLuxGift(gift, now);
                        return;
                    } else {
                        File configfile = new File(StoragePaths.roomDir + giftid + "/config.ini");
                        if (!configfile.exists()) {
                            Log.e("LuxGiftView", "config not exists");
                            try {
                                Thread.sleep(250);
                            } catch (InterruptedException e) {
                            }
                        } else {
                            LuxGift gift = new LuxGift();
                            try {
                                byte[] buffer = FileUtil.readBytes(configfile.getAbsolutePath());
                                String jsonstring = new String(buffer, "UTF-8");
                                JSONObject jsonObj = new JSONObject(jsonstring);
                                String mode = jsonObj.optString("mode");
                                int repeat = jsonObj.optInt("repeat");
                                gift.giftid = giftid;
                                if (StringUtil.isEmpty(mode)) {
                                    String scale = jsonObj.optString("size_x");
                                    if (StringUtil.isEmpty(scale)) {
                                        gift.plist = StoragePaths.roomDir + giftid + "/" + giftid + ".plist";
                                        gift.repeat = repeat;
                                    } else {
                                        int size_x = Integer.valueOf(scale);
                                        gift.flajson = StoragePaths.roomDir + giftid + "/" + giftid + ".flajson";
                                        gift.repeat = repeat;
                                        gift.scale = size_x;
                                    }
                                } else {
                                    if ("plist".equals(mode)) {
                                        gift.plist = StoragePaths.roomDir + giftid + "/" + giftid + ".plist";
                                        gift.repeat = repeat;
                                    } else if ("fla".equals(mode)) {
                                        int size_x = jsonObj.optInt("size_x");
                                        gift.flajson = StoragePaths.roomDir + giftid + "/" + giftid + ".flajson";
                                        gift.repeat = repeat;
                                        gift.scale = size_x;
                                    } else if ("svga".equals(mode)) {
                                        gift.svga = StoragePaths.roomDir + giftid + "/" + giftid + ".svga";
                                        gift.repeat = repeat;
                                    } else if ("mp4".equals(mode)) {
                                        gift.mp4 = StoragePaths.roomDir + giftid + "/" + giftid + ".mp4";
                                    }
                                }
                                if (isGiftMusicOn) {
                                    gift.mp3 = StoragePaths.roomDir + giftid + "/" + giftid + ".mp3";
                                }
                                result = true;
                            } catch (Exception e) {
                                result = false;
                                Log.e("LuxGiftView", e.toString());
                                try {
                                    Thread.sleep(250);
                                } catch (InterruptedException ex) {
                                }
                            }
                            if (result) {
                                addLuxGift(gift, now);
                                return;
                            }
                        }
                    }
                }
            }
        }

    }

    private void downLoadLux(String giftid, String version, boolean now, ArrayList<ArrayList<Float>> pathsArray) {
        boolean downloadfile = false;
        boolean tryDownload = false;
        int giftversioncode = 0;
        String giftversion = "";
        String giftimg = "";
        String fileName = giftid;

        // Other loaders of the same id hold this lock only briefly, because wait releases it while
        // blocked.
        synchronized (mLoadingLock) {
            if (mLoadingGifts == null) {
                mLoadingGifts = new ArrayList<>();
            }
            // Only one load per giftid at a time. A second request for the same gift waits,
            // rechecking at least every second, until the first finishes, so two threads never
            // download or unzip into the same folder together. mLoadingGifts is a plain ArrayList
            // shared by the pool threads and guarded by mLoadingLock.
            while (!ListUtil.isEmpty(mLoadingGifts) && mLoadingGifts.contains(giftid)) {
                try {
                    mLoadingLock.wait(1000);
                } catch (InterruptedException e) {
                }
            }
            mLoadingGifts.add(giftid);
        }

        // The version comes from the caller if given, otherwise from the cached record. A matching
        // record also supplies the icon, the zip format flag (newpwd "1") and, for non-path gifts,
        // the folder name.
        try {
            if (!StringUtil.isEmpty(version)) {
                giftversion = version;
                tryDownload = true;
            } else {
                //查找礼物本地记录信息
                if (mAllGifts == null) {
                    mAllGifts = GiftCache.getGiftCache(App.getInstance());
                }
                if (mAllGifts != null) {
                    for (int i = 0; i < mAllGifts.size(); i++) {
                        Gift gift = mAllGifts.get(i);
                        if (giftid.equals(gift.id)) {
                            giftversion = gift.uptime;
                            giftversioncode = "1".equals(gift.newpwd) ? 1 : 0;
                            giftimg = gift.icon;
                            tryDownload = true;
                            if (ListUtil.isEmpty(pathsArray)) {
                                fileName = gift.getFileName();
                            }
                            break;
                        }
                    }
                }
            }
            // A gift without a local record is still loaded, using the given version
            if (!tryDownload) {
                giftversion = version;
                tryDownload = true;
            }
            // Canonical paths keep both the unpacked folder and the temporary zip inside their
            // base directories. A name such as "../x" resolves outside and is refused before any
            // download or write. This exit does not call onLuxReady.
            if (!isInsideDir(StoragePaths.roomDir, fileName) || !isInsideDir(StoragePaths.roomTempDir, fileName + ".zip")) {
                Log.e("LuxGiftView", "invalid gift file name");
                removeLoadingGift(giftid);
                return;
            }
            ArrayList<ImagePathFix> paths = null;
            if (tryDownload) {
                boolean isReady = false;
                if (ListUtil.isEmpty(pathsArray)) {
                    // Data is ready when config.ini exists, parses, and its "version" matches the
                    // wanted one. A missing or unreadable config, or a changed version, triggers a
                    // fresh download.
                    File configfile = new File(StoragePaths.roomDir + fileName + "/config.ini");
                    if (configfile.exists()) {
                        try {
                            byte[] buffer = FileUtil.readBytes(configfile.getAbsolutePath());
                            String jsonstring = new String(buffer, "UTF-8");
                            JSONObject jsonObj = new JSONObject(jsonstring);
                            String version_ = jsonObj.optString("version");
                            // A readable config counts as ready only when its version matches
                            isReady = version_.equals(giftversion);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    paths = new ArrayList<>();
                    int currentW = getWidth();
                    int currentH = getHeight();
                    // Turns fraction pairs into pixels using the view's current size, so points
                    // are fixed at load time. For example, (0.5, 0.25) on a 1080 by 1920 view
                    // becomes (540, 480). Path gifts need no download.
                    for (ArrayList<Float> paths1 : pathsArray) {
                        ImagePathFix path = new ImagePathFix();
                        path.x = paths1.get(0) * currentW;
                        path.y = paths1.get(1) * currentH;
                        if (mAllGifts != null) {
                            paths.add(path);
                        }
                    }
                    isReady = true;
                }

                if (!isReady) {
                    String url = null;
                    File targetFile = null;
                    try {
                        // The version is added to the zip URL as a query string.
                        url = ApiUrls.getGiftImageUrl(fileName + ".zip?" + giftversion);
                        targetFile = new File(StoragePaths.roomTempDir + fileName + ".zip");
                    } catch (Exception e) {
                        Log.e("LuxGiftView", e.toString());
                        removeLoadingGift(giftid);
                        onLuxReady(fileName, giftimg, now, paths);
                        return;
                    }
                    // Up to three download attempts. After a successful one, up to three unzip
                    // attempts follow. If a download or unzip throws, the method returns early,
                    // but it still frees the id and calls onLuxReady, so any older files already
                    // on disk can still play.
                    for (int j = 0; j < 3; j++) {
                        if (!downloadfile) {
                            try {
                                downloadfile = HttpManager.getInstance(App.getInstance()).downloadFile(url, targetFile.getAbsolutePath(), new HttpListener());
                            } catch (Exception e) {
                                Log.e("LuxGiftView", e.toString());
                                removeLoadingGift(giftid);
                                onLuxReady(fileName, giftimg, now, paths);
                                return;
                            }
                        }
                        if (downloadfile) {
                            boolean unzipResult = false;
                            for (int i = 0; i < 3; i++) {
                                if (!unzipResult) {
                                    // Zips flagged with newpwd "1" unpack with one password, and
                                    // others with a second. The older format may hold a nested
                                    // folder named after the gift. Its files are moved up one
                                    // level so that config.ini and the media sit directly in the
                                    // gift folder.
                                    if (giftversioncode == 1) {
                                        try {
                                            unzipResult = ZipUtil.unzip(targetFile, StoragePaths.roomDir + fileName, "PLACEHOLDER_ZIP_PASSWORD_NEW");
                                        } catch (Exception ex) {
                                            Log.e("LuxGiftView", ex.toString());
                                            removeLoadingGift(giftid);
                                            onLuxReady(fileName, giftimg, now, paths);
                                            return;
                                        }
                                    } else {
                                        try {
                                            unzipResult = ZipUtil.unzip(targetFile, StoragePaths.roomDir + fileName, "PLACEHOLDER_ZIP_PASSWORD_OLD");
                                            String path = StoragePaths.roomDir + fileName + "/" + fileName;
                                            File nomedir = new File(path);
                                            if (nomedir.exists()) {
                                                File[] nonmefiles = nomedir.listFiles();
                                                for (int k = 0; k < nonmefiles.length; k++) {
                                                    nonmefiles[k].renameTo(new File(StoragePaths.roomDir + fileName + "/" + nonmefiles[k].getName()));
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.e("LuxGiftView", e.toString());
                                            removeLoadingGift(giftid);
                                            onLuxReady(fileName, giftimg, now, paths);
                                            return;
                                        }
                                    }
                                }
                                if (unzipResult) {
                                    break;
                                } else {
                                    Log.e("LuxGiftView", "unzip fail");
                                }
                            }
                        }
                        if (downloadfile) {
                            break;
                        } else {
                            Log.e("LuxGiftView", "load zip fail");
                        }
                    }
                }
            }

            // Freeing the id before onLuxReady lets waiting requests for the same gift continue
            // while this one retries reading its config. fileName, not giftid, names the folder
            // that onLuxReady reads.
            removeLoadingGift(giftid);
            onLuxReady(fileName, giftimg, now, paths);
        } catch (Exception e) {
            Log.e("LuxGiftView", e.toString());
            removeLoadingGift(giftid);
            onLuxReady(fileName, giftimg, now, null);
        }
    }

    /**
     * notifyAll wakes every loader waiting on mLoadingLock. Each one rechecks whether its own id
     * is still listed.
     */
    private void removeLoadingGift(String giftid) {
        synchronized (mLoadingLock) {
            mLoadingGifts.remove(giftid);
            mLoadingLock.notifyAll();
        }
    }

    /**
     * Resolves both paths with getCanonicalFile, which follows ".." and links. The target counts
     * only if it lies strictly below the base, which the trailing separator in the prefix test
     * enforces. Any I/O error counts as outside.
     */
    private static boolean isInsideDir(String baseDir, String name) {
        try {
            File base = new File(baseDir).getCanonicalFile();
            File target = new File(baseDir + name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Doodle gifts play only when nothing else is playing. The blocking path loop runs on its
     * own thread.
     */
    public synchronized void playTuYa(SGGInfo info) {
        // A doodle takes the playing slot without joining mGifts. When its clear event arrives,
        // playHeadGift resumes whatever is queued. If effects are off, the slot is released at
        // once and the queue is emptied.
        if (!isPlayLux) {
            isPlayLux = true;
            if (!isGiftLuxOn) {
                clearLuxGift();
                isPlayLux = false;
                return;
            }
            new Thread(() -> playPathImag(info.roadpoints)).start();
        }
    }

    /**
     * On the "event_loadavarta_success" event, it rebuilds the SVGA drawable from the svgaVideo
     * field and restarts it with the stored loop count and shared callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadAvartaSuccess(Event event) {
        if (event.getKey().equals("event_loadavarta_success")) {
            SVGADrawable drawable = new SVGADrawable(svgaVideo);
            svgaView.setImageDrawable(drawable);
            svgaView.setLoops(mSvgaRepeat);
            svgaView.setClearsAfterStop(true);
            svgaView.startAnimation();
            svgaView.setCallback(newSvgaCallback());
        }
    }

    /**
     * Runs on the main thread for every posted path step. A clear event removes all icons. The
     * queue then advances if the steps came from a queued gift (imgspath set), or resumes the head
     * if they came from a doodle. Otherwise one 40 dp icon is added, centred on the point. For
     * example, at 3 px per dp it is 120 px and shifted left and up by 60.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawPathImage(PathImageDrawData data) {
        if (data.clear) {
            clearImageViews();
            if (data.imgspath != null) {
                removeGiftAndNew();
            } else {
                playHeadGift();
            }
        } else {
            if (mDrawingImageViews == null) {
                mDrawingImageViews = new ArrayList<>();
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            int widthandheight = ScreenUtil.dp2px(40, getContext());
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(widthandheight, widthandheight);
            imageView.setTranslationX(data.nowpath.x - widthandheight / 2);
            imageView.setTranslationY(data.nowpath.y - widthandheight / 2);
            addView(imageView, layoutParams);
            GlideImageLoader.loadPlaceholderImage(getContext(), imageView, ApiUrls.getFullImageUrl(data.giftimg));
            mDrawingImageViews.add(imageView);
        }
    }

    /**
     * Resumes the queue after a doodle without removing anything, because the doodle never sat in
     * mGifts.
     */
    private synchronized void playHeadGift() {
        if (mExecutorService != null && mGifts != null && mGifts.size() > 0) {
            play(mGifts.get(0));
        } else {
            isPlayLux = false;
        }
    }

    /**
     * Removes only the icons this view added for path drawing, leaving the player layout in place.
     */
    private void clearImageViews() {
        if (!ListUtil.isEmpty(mDrawingImageViews)) {
            for (ImageView imageView : mDrawingImageViews) {
                removeView(imageView);
            }
            mDrawingImageViews.clear();
        }
    }

    /**
     * Empties the queue but leaves any running animation alone. When that animation finishes,
     * removeGiftAndNew finds the queue empty and marks playback idle.
     */
    public synchronized void clearLuxGift() {
        if (mGifts != null) {
            mGifts.clear();
        }
    }

    static class MyLoadBitmapSuccess implements WeakBitmapCallback {

        @Override
        public void onLoadSuccess(WeakReference<Bitmap> bitmap) {

        }
    }

    /**
     * Sets the video player's left and right volume to half.
     */
    public void getMediaPlayer() {
        gift_video_view.getMediaPlayer().setVolume(0.5f, 0.5f);
    }

    /**
     * Passes the host's pause and resume on to the GL surface, so rendering follows the screen's
     * lifecycle.
     */
    public void onPause() {
        flashGLView.onPause();
    }

    public void onResume() {
        flashGLView.onResume();
    }
}
