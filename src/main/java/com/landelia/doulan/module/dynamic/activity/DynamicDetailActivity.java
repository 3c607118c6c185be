/*
 * Shows one dynamic item, passed in as the serializable "data" extra, above its comment list, and
 * lets a logged-in user post comments or replies. onSetContentView registers with EventBus and
 * builds the binding. Only after that can onFindView, onInitViews and onSetListener touch views.
 * onInitViews seeds dynamicList, creates DynamicApi and both adapters, and asks for the comments;
 * DynamicApi results then arrive through the @Subscribe methods, which rebuild commentList and
 * copy its size into the first item of dynamicList. Whether the comment bar shows is inferred from
 * how far a layout's bottom edge moves when the soft keyboard opens or closes.
 */
package com.landelia.doulan.module.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.R;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.application.activity.BaseTitleActivity;
import com.landelia.doulan.callback.ClickCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.databinding.ActivityDynamicDetailBinding;
import com.landelia.doulan.newpro.module.dynamic.adapter.DynamicAdapter;
import com.landelia.doulan.newpro.module.dynamic.adapter.DynamicCommentAdapter;
import com.landelia.doulan.newpro.module.dynamic.publish.DynamicApi;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentEvent;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentItem;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicCommentResponse;
import com.landelia.doulan.newpro.module.dynamic.pojo.DynamicItem;
import com.landelia.doulan.newpro.module.tab_four.cache.UserCache;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.user.remote.UserRemoteApi;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.util.HttpManager;
import com.landelia.doulan.widget.activity.share.ShareRoomNewActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Executors;

import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;
import lib.recyclerview.LinearLayoutManager;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicDetailActivity extends BaseTitleActivity {

    /**
     * Used only to derive keyboardThreshold in onSetContentView.
     */
    private int screenHeight;//屏幕高度
    /**
     * A third of the screen height; a bottom-edge shift larger than this is read as the soft
     * keyboard opening or closing.
     */
    private int keyboardThreshold;//键盘高度的阈值
    DynamicApi dynamicController;
    UserRemoteApi appCache;
    /**
     * Stays null when the launching intent has no "data" extra; then dynamicList starts empty and
     * no comments are requested.
     */
    DynamicItem dynamicItem;//动态内容
    /**
     * Written on a worker thread in share() from the response's "data" field, then read on the UI
     * thread as a path appended to ApiUrls.apiHost.
     */
    String shareQrCode;

    private ActivityDynamicDetailBinding binding;
    /**
     * Adapter source for the top list; index 0 is treated as the item whose commentcount mirrors
     * commentList's size.
     */
    ArrayList<DynamicItem> dynamicList=new ArrayList<>();
    /**
     * Shared with commentAdapter, so each change here must be followed by notifyDataSetChanged.
     */
    ArrayList<DynamicCommentItem> commentList=new ArrayList<>();
    DynamicAdapter dynamicAdapter;
    DynamicCommentAdapter commentAdapter;
    /**
     * Sent as the parent id with every comment; the empty string means a top-level comment, and
     * the reply listener sets it to the chosen comment's id.
     */
    String replyToCommentId="";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_comment:
                if (isLogin()) {
                    // A visible bar means the keyboard is up, so hiding the keyboard lets the
                    // layout listener hide the bar, and showing it does the reverse.
                    if (binding.commentLayout.getVisibility() == View.VISIBLE) {
                        hideKeyboard(binding.commentInput);
                    } else {
                        showSoftInput2(binding.commentInput);
                    }
                } else {
                    login();
                }
                break;
            case R.id.tv_send:
                sendComment();
                break;
            case R.id.first_icon:
                finish();
                break;
        }
    }

    /**
     * Requires login, non-empty text and a non-null dynamicItem; it hands the post to DynamicApi
     * and clears and hides the input at once, without waiting for the server.
     */
    private void sendComment()
    {
        if(isLogin()) {
            // isEmpty checks only length, so text made of spaces is still sent.
            if (TextUtils.isEmpty(binding.commentInput.getText().toString())) {
                ToastManager.getInstance(getApplication()).showLongToast("请输入评论");
            } else {
                hideSoftInput(binding.commentInput);
                dynamicController.addComment(dynamicItem.photoid,binding.commentInput.getText().toString(),replyToCommentId);
                binding.commentInput.setText("");
                binding.commentLayout.setVisibility(View.INVISIBLE);
            }
        }
        else
            login();
    }

    /**
     * A null intent is replaced with an empty one; setClass only sets the target, so extras the
     * caller put in are kept.
     */
    public static void start(Context context, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, DynamicDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the share image for the item at the given position
     * @param position
     */
    private void share(int position) {
        showProgress();

        // executePost blocks, so the QR-code request runs on a pool thread and only the view work
        // returns to the UI thread.
        Executors.newCachedThreadPool().execute(() -> {
            RequestParam actionparams = new HttpManager.ActionParams();
            actionparams.add("type", "2");

            RequestParam shareNum = new HttpManager.ActionParams();
            if (dynamicList.get(position).photoid  != null && !TextUtils.isEmpty(dynamicList.get(position).photoid)) {
                shareNum.add("photo_id", dynamicList.get(position).photoid);
            }
            // Fire-and-forget show-count call; its result is not awaited before the QR request.
            HttpManager.getInstance(getApplication()).post(ApiUrls.apiHost + "v4/user/add_showscount", shareNum,null);
            // The QR request's photo_id is the item's usernumber, while the show-count call above
            // uses photoid.
            actionparams.add("photo_id", dynamicList.get(position).usernumber);
            try {
                String body = HttpManager.getInstance(getApplication()).executePost(
                        ApiUrls.apiHost + "v2/zhibo/get_mini_qrcode", actionparams, new HttpListener()).string();
                Gson gson = new Gson();
                JsonObject json = gson.fromJson(body,JsonObject.class);
                shareQrCode=json.get("data").getAsString();
            } catch (IOException e) {
                // On a network failure the worker stops here and no share view is built.
                return;
            }
            runOnUiThread(()->{

                User user = UserCache.getInstance().getCache();
                View view = LayoutInflater.from(this).inflate(R.layout.activity_share_img, null, false);
                // Adding the share layout to the window gets it measured and drawn, which
                // viewToBitmap needs later.
                this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

                RoundedImageView head = view.findViewById(R.id.iv_img);
                TextView nickname = view.findViewById(R.id.tv_name);
                ImageView cover = view.findViewById(R.id.iv_cover);
                TextView intro = view.findViewById(R.id.tv_intro);
                ImageView qrCode = view.findViewById(R.id.iv_rq);
                TextView userName = view.findViewById(R.id.tv_user_name);

                GlideImageLoader.loadPlaceholderImage(this,head, dynamicList.get(position).avatar);

                if (!TextUtils.isEmpty(shareQrCode)) {
                    GlideImageLoader.loadPlaceholderImage(this, qrCode, ApiUrls.apiHost + shareQrCode);
                }

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cover.getLayoutParams();
                int width = ScreenUtil.getScreenWidth(this);
                // Makes the cover square at screen width, e.g. 1080 by 1080 on a 1080-pixel-wide
                // screen.
                params.width = params.height = width;
                cover.setLayoutParams(params);

                intro.setText(dynamicList.get(position).title);

                // An item whose photoid starts with "http" uses its path as the cover; any other
                // item falls back to the avatar resolved through getFullImageUrl.
                if (dynamicList.get(position).photoid!=null&&dynamicList.get(position).photoid.startsWith("http")) {
                    Glide.with(this).load(dynamicList.get(position).path).into(cover);
                } else {
                    Glide.with(this).load(ApiUrls.getFullImageUrl(dynamicList.get(position).avatar)).into(cover);
                }

                nickname.setText(dynamicList.get(position).nickname);
                // The two-second delay gives the Glide loads time to fill the views before the
                // layout is captured as a bitmap.
                view.postDelayed(()->{
                    Bitmap contentBitmap = GlideImageLoader.viewToBitmap(view);
                    // Writing the bitmap to the cache runs off the UI thread; progress is
                    // dismissed only after the write.
                    Executors.newCachedThreadPool().execute(()->{
                        GlideImageLoader.saveBitmapToCache(contentBitmap);
                        this.runOnUiThread(()-> {
                                dismissProgress();
                                Intent intent = new Intent();
                                intent.putExtra("ROOMNUMBER", dynamicList.get(position).usernumber);
                                if (user != null) {
                                    // When a cached user exists, the mini-program path also
                                    // carries that user's id as share_id.
                                    intent.putExtra("SHAREMIN", "pages/video/video?videoUrl=" + dynamicList.get(position).video_address + "&share_id=" + user.user_info.userid);
                                } else {
                                    intent.putExtra("SHAREMIN", "pages/video/video?videoUrl=" + dynamicList.get(position).video_address);
                                }
                                intent.putExtra("SHOWTITLE",dynamicList.get(position).title);
                                intent.putExtra("NICKNAME",dynamicList.get(position).nickname);
                                intent.putExtra("SHAREPIC", ApiUrls.getFullImageUrl(dynamicList.get(position).avatar));
                                // Points at the rq.png file under StoragePaths.cacheDir.
                                intent.putExtra("SHAREQR", StoragePaths.cacheDir + "/rq.png");
                        });
                    });
                },2000L);
            });

        });

    }

    /**
     * Makes the input focusable again before requesting focus, because requestFocus does nothing
     * on a view that is not focusable; the keyboard it opens drives the bar's visibility through
     * the layout listener.
     */
    public void showSoftInput2(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et,0);
    }

    public void hideKeyboard(View editText) {
        // Any view attached to the window works here, since only its window token is used.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onSetContentView so the bus stops delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {

        // Depends on binding already having been created in onSetContentView.
        binding.titleLayout.mediumText.setText("动态详情");
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        dynamicItem = (DynamicItem) getIntent().getSerializableExtra("data");
        if(dynamicItem!=null)
            dynamicList.add(dynamicItem);
        // Each API object is created only once, even if onInitViews runs again.
        if(dynamicController==null)
            dynamicController=new DynamicApi(getApplication());
        if(appCache==null)
            appCache=new UserRemoteApi(getApplication());
        // The share callback ignores position and always shares dynamicItem; it expects imgs to
        // hold at least one entry for the picture.
        dynamicAdapter =new DynamicAdapter(this, dynamicList, true, new ClickCallback() {
            @Override
            public void onClick(int position) {
                if (isLogin()) {
                    Intent shareIntent = new Intent(DynamicDetailActivity.this, ShareRoomNewActivity.class);
                    shareIntent.putExtra("SHARETITLE", "来自" + dynamicItem.nickname + "的动态");
                    shareIntent.putExtra("SHAREURL", AppService.configData.list.h5_share.download_address);
                    shareIntent.putExtra("SHAREDES", dynamicItem.title);
                    shareIntent.putExtra("SHAREPIC", ApiUrls.getFullImageUrl(dynamicItem.imgs.get(0)));
                    startActivity(shareIntent);
                } else {
                    login();
                }
            }
        });
        dynamicAdapter.setActions(dynamicController);
        dynamicAdapter.clickMode =1;
        binding.commentList.setAdapter(dynamicAdapter);
        binding.commentList.setNestedScrollingEnabled(false);
        binding.commentList.setFocusable(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        binding.commentList.setLayoutManager(layoutManager);


        // The comment adapter also receives dynamicItem, which may be null here.
        commentAdapter=new DynamicCommentAdapter(getContext(),commentList,dynamicItem);
        commentAdapter.setReplyListener(new DynamicCommentAdapter.CommentReplyListener() {
            @Override
            public void reply(DynamicCommentItem item) {
                // Choosing reply only changes the hint and the target id; the keyboard is opened
                // separately through the comment button.
                binding.commentInput.setHint("回复@"+item.nickname);
                replyToCommentId=item.photocommentid;
            }
        });
        binding.messageList.setAdapter(commentAdapter);
        binding.messageList.setNestedScrollingEnabled(false);
        binding.messageList.setFocusable(false);
        binding.messageList.setLayoutManager(new LinearLayoutManager(this));

        // 显示评论数量
        if (dynamicList != null)
            binding.countText.setText(String.format(getString(R.string.comment), String.valueOf(dynamicList.size())));
        //加载评论列表
        if (dynamicItem != null)
            dynamicController.loadComments(dynamicItem.photoid);

    }

    @Override
    protected void onResumed() {
        // Set before super so events delivered right after resume are already accepted by
        // onReceiveData.
        resumed=true;
        super.onResumed();

    }

    boolean resumed=false;
    @Override
    protected void onPause() {
        resumed=false;
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveData(ArrayList<DynamicItem> modelList) {
        if(!resumed)
            return;
        if (modelList != null && modelList.size() > 0 && TextUtils.isEmpty(modelList.get(0).video_address)) {
            dynamicList.clear();
            dynamicList.addAll(modelList);
            dynamicAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicItem modelList) {
            dynamicAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicCommentEvent modelList) {
        // A deleted-dynamic event closes the screen; any other event is a comment change whose
        // commentId, if present, is removed.
        if(modelList.DynamicDel)
        {
            finish();
        }
        else{
            // 删除评论成功
            if (!TextUtils.isEmpty(modelList.commentId)) {
                for (int m = 0; m < commentList.size(); m++) {
                    // Only the first comment with a matching id is removed; for example, 5
                    // comments with one deleted leaves 4, the count text shows "评论 4", and
                    // commentcount becomes "4".
                    if (commentList.get(m).photocommentid.equals(modelList.commentId)) {
                        commentList.remove(m);
                        binding.countText.setText("评论 "+commentList.size());
                        commentAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            // 同步动态评论数

            dynamicList.get(0).commentcount=""+commentList.size();
            dynamicAdapter.notifyDataSetChanged();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultList(DynamicCommentResponse modelList) {

        // The response fully replaces the comment list rather than appending to it.
        commentList.clear();
        binding.countText.setText(String.format(getString(R.string.comment), String.valueOf(modelList.data.comments.size())));
        commentList.addAll(modelList.data.comments);
        commentAdapter.notifyDataSetChanged();
        // 同步动态评论数
        dynamicList.get(0).commentcount=String.valueOf(commentList.size());
        dynamicAdapter.notifyDataSetChanged();

    }



    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        // Registering before onInitViews calls loadComments lets this activity receive that
        // response.
        EventBus.getDefault().register(this);
        binding = ActivityDynamicDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.commentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A zero bottom on either side means the view was not laid out yet, so that pass
                // is skipped.
                if (oldBottom != 0 && bottom != 0) {
                    // With a 2400-pixel screen the threshold is 800; if the bottom rises by 900
                    // the keyboard counts as open and the bar shows, and if it drops by 900 the
                    // bar hides.
                    if (oldBottom - bottom > keyboardThreshold) {//监听软键盘弹起和收回
                        binding.commentLayout.setVisibility(View.VISIBLE);
                    } else if (bottom - oldBottom > keyboardThreshold) {
                        binding.commentLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }

        });

        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Integer division, so for example 2340 gives 780.
        this.keyboardThreshold = screenHeight / 3;

        /**
         * Set status bar
         */
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_ffffff)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.main_nav_color)
                .init();
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        binding.titleLayout.firstIcon.setOnClickListener(this);
        binding.commentButton.setOnClickListener(this);
        binding.totalText.setOnClickListener(this);
        // Enter on ACTION_DOWN sends the comment; returning true consumes the key, so no newline
        // is typed and the matching ACTION_UP does not send again.
        binding.commentInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER: // 复写回车事件，处理自己的逻辑
                            sendComment();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

}
