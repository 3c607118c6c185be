/*
 * Shows a recorded voice clip as a clickable bubble with a duration label, a static voice icon
 * that is swapped for a frame animation during playback, an avatar and a styled background.
 * loadVoice or setLocalFile sets localPath. When that file exists, the view becomes visible with
 * its length. Otherwise it stays hidden, and loadVoice fetches the file on a pooled thread, then
 * posts a VoiceDownData over EventBus that onVoiceDownResult matches against localPath. Clicks
 * toggle the playing flag and drive the shared VoicePlayer, whose listener callbacks start and
 * reset the animation.
 */
package com.landelia.doulan.widget.view.user.detail.uservoice;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.application.App;
import com.landelia.doulan.pojo.user.User;
import com.landelia.doulan.util.ApiRequester;
import com.landelia.doulan.widget.view.user.AvatarView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.shapeview.xfer.XfermodeImageView;
import lib.util.FileUtil;
import lib.util.StringUtil;
import lib.util.VoicePlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserVoiceView extends LinearLayout implements View.OnClickListener{

    /**
     * Values of the styleable attribute read in readStyle: 1 and 3 share the first drawable set, 3
     * also hides the avatar, and any other value, 2 included, gets the second set.
     */
    private static final int STYLE_1 = 1;
    private static final int STYLE_2 = 2;
    private static final int STYLE_3 = 3;

    private AvatarView avatarView;
    private ImageView voiceImage;
    private ImageView animImage;
    private AnimationDrawable animation;

    private TextView timeText;
    private XfermodeImageView bgImage;

    /**
     * Set by readStyle before initView runs; the one-argument constructor skips readStyle, so
     * style stays 0 and initView takes the second-set branch.
     */
    private int style ;

    /**
     * File played on click and compared with each download result; set by loadVoice or
     * setLocalFile.
     */
    private String localPath;

    /**
     * Set on start and cleared on stop, completion or error; onClick reads it to choose between
     * starting and stopping.
     */
    private boolean playing = false;

    private VoicePlayer.PlayListener playListener;

    public UserVoiceView(Context context) {
        super(context);
        initView();
    }

    public UserVoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readStyle(context,attrs,0,0);
        initView();
    }

    public UserVoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyle(context,attrs,defStyleAttr,0);
        initView();
    }

    @TargetApi(21)
    public UserVoiceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readStyle(context,attrs,defStyleAttr,defStyleRes);
        initView();
    }

    private void readStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Index 0 is the first attribute of the UserVoiceView styleable, falling back to STYLE_1
        // when absent; the array is recycled right after, so it must not be read later.
        TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.UserVoiceView,defStyleAttr,0);
        style = array.getInteger(0,STYLE_1);
        array.recycle();
    }

    private void initView(){
        // With attachToRoot true the layout's children are added to this LinearLayout, and the
        // returned view is this view itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_user_voice,this,true);
        avatarView = (AvatarView) view.findViewById(R.id.avatarView_voice);
        voiceImage = (ImageView) view.findViewById(R.id.iv_voice);
        animImage = (ImageView) view.findViewById(R.id.iv_anim);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        bgImage = (XfermodeImageView) view.findViewById(R.id.xiv_bg);

        // Hidden until a playable file exists; showDuration is the only place that makes it
        // visible.
        setVisibility(GONE);

        setOnClickListener(this);

        if (style == STYLE_1){
            voiceImage.setImageResource(R.drawable.uservoice_vc3_1);
            animImage.setImageResource(R.drawable.al_uservoice_1);
            bgImage.setImageResource(R.drawable.shape_user_voice_1);
            timeText.setTextColor(getResources().getColor(R.color.uservoice_time_color_1));
        }else if (style == STYLE_3){
            voiceImage.setImageResource(R.drawable.uservoice_vc3_1);
            animImage.setImageResource(R.drawable.al_uservoice_1);
            bgImage.setImageResource(R.drawable.shape_user_voice_1);
            timeText.setTextColor(getResources().getColor(R.color.uservoice_time_color_1));
            avatarView.setVisibility(GONE);
        } else{
            voiceImage.setImageResource(R.drawable.uservoice_vc3_2);
            animImage.setImageResource(R.drawable.al_uservoice_2);
            bgImage.setImageResource(R.drawable.shape_user_voice_2);
            timeText.setTextColor(getResources().getColor(R.color.uservoice_time_color_2));
        }

        // VoicePlayer is a singleton with one listener, so each view sets it again in
        // startPlayback to take the callbacks for the clip it starts.
        playListener = new VoicePlayer.PlayListener() {
            @Override
            public void onPlayStart() {
                showPlayingAnim();
            }

            @Override
            public void onPlayComplete() {
                playing = false;
                resetAnimation();
            }

            @Override
            public void onPlayError() {
                playing = false;
                resetAnimation();
            }
        };
        VoicePlayer.getInstance().setListener(playListener);
    }

    @Override
    public void onClick(View view) {
        if (playing){
            stopPlayback();
        }else{
            startPlayback();
        }
    }

    public void loadVoice(String folderName, String url){
        // An empty url hides the view and leaves localPath as it was.
        if (StringUtil.isEmpty(url)){
            setVisibility(GONE);
            return;
        }
        localPath = StoragePaths.audioDir + folderName +"/"+ StringUtil.getFileName(url);
        if (!new File(localPath).exists()){
            setVisibility(GONE);
            // The view stays hidden while downloading and is shown from onVoiceDownResult. That
            // only happens if register was called, because the result arrives over EventBus.
            downloadVoice(url);
        }else{
            showDuration();
        }
    }

    public void setUser(User user){
        // Dereferences user, so a null user throws NullPointerException.
        avatarView.setAvatarUrl(AvatarUrls.getAvatarUrl(user.userid,user.update_avatar_time));
    }

    public void setLocalFile(String filepath){
        localPath = filepath;
        // Unlike loadVoice, a missing file is not downloaded; the view just hides, and a null path
        // throws from the File constructor.
        if (!new File(localPath).exists()){
            setVisibility(GONE);
        }else{
            showDuration();
        }
    }

    private void startPlayback(){
        playing = true;
        // Rewinds an animation left from an earlier run to its first frame before taking the
        // current drawable.
        if (animation != null){
            animation.stop();
            animation.selectDrawable(0);
        }
        // Assigned before play so onPlayStart has a drawable to start; the cast relies on the
        // animation resource set in initView.
        animation = (AnimationDrawable) animImage.getDrawable();
        VoicePlayer.getInstance().setListener(playListener);
        VoicePlayer.getInstance().play(localPath);
    }

    /**
     * 停止播放
     */
    public void stopVoice(){
        // Exceptions thrown while stopping are caught here, so callers need not handle them.
        try {
            stopPlayback();
        } catch (Exception e) {
        }
    }

    private void stopPlayback(){
        playing = false;
        VoicePlayer.getInstance().stop();
        // Resets the icons directly instead of waiting for a player callback.
        resetAnimation();
    }

    private void showPlayingAnim(){
        if (animImage != null)animImage.setVisibility(VISIBLE);
        if (voiceImage != null)voiceImage.setVisibility(GONE);
        // With no animation stored, the animated image shows but stays on its current frame.
        if (animation != null)animation.start();
    }

    private void resetAnimation(){
        if (animation != null){
            animation.stop();
            animation.selectDrawable(0);
            // Dropping the reference makes the next startPlayback read the drawable from animImage
            // again.
            animation = null;
        }
        if (animImage != null)animImage.setVisibility(GONE);
        if (voiceImage != null)voiceImage.setVisibility(VISIBLE);
    }

    //退出
    public void unregister(){
        // Stops a clip this view started before leaving EventBus.
        if (playing){
            stopPlayback();
        }
        // register must have been called first, because EventBus rejects unregistering a
        // subscriber it never registered.
        EventBus.getDefault().unregister(this);
    }

    public void register(){
        // Needed before loadVoice can show a downloaded clip; EventBus throws if this object is
        // already registered.
        EventBus.getDefault().register(this);
    }

    private ExecutorService executor;
    private String downloadUrl;
    private void downloadVoice(String url) {
        this.downloadUrl = url;
        // The pool is created on the first download and reused for later ones.
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Each running thread uses its own temp file, so concurrent downloads from the
                // cached pool do not overwrite each other before the copy.
                String tempFile = StoragePaths.tempDir + "/tempuservoice" + Thread.currentThread().getId() + ".mp3";
                // A result is posted only when both the download to the temp file and the copy to
                // localPath succeed; on failure the view stays hidden.
                if (ApiRequester.getInstance(App.getApp()).download(downloadUrl, tempFile, null)) {
                    if (FileUtil.copyFile(tempFile, localPath)) {
                        if (downData == null) downData = new VoiceDownData();
                        downData.filepath = localPath;
                        // Posted from the pool thread; ThreadMode.MAIN on the subscriber delivers
                        // it on the UI thread.
                        EventBus.getDefault().post(downData);
                    }
                }
            }
        });
    }

    private VoiceDownData downData;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceDownResult(VoiceDownData data) {
        if (!StringUtil.isEmpty(localPath) && localPath.equals(data.filepath)) {
            showDuration();
        }
    }

    private void showDuration(){
        setVisibility(VISIBLE);
        long time = VoicePlayer.getDuration(localPath);
        // Integer division truncates, so a duration of 4500 becomes 4 and the label reads 4''.
        timeText.setText(time/1000 + "''");
    }
}
