/*
 * Shows a dimmed overlay for one live room with two tabs, a guard (shouHu) list and an online
 * audience list, plus the viewer's balance. Requests go out through RoomUserListLoader.resetRoom
 * and LiveRoomApi.loadOnlineUsers, and the matching results are taken in by the two @Subscribe
 * methods on the main thread. Those methods fill lists that are shared with their adapters. The
 * view registers itself with EventBus in attachRoom or the open methods and unregisters in hide.
 * The active flag, set by any tab switch and cleared by hide, gates refreshes and audience
 * results.
 */
package com.landelia.doulan.newpro.module.live.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.cache.txt.TxtCache;
import com.landelia.doulan.cache.user.UserCache;
import com.landelia.doulan.guard.manage.LiveRoomApi;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.userlist.roomuser.GuardListData;
import com.landelia.doulan.module.userlist.roomuser.RoomUserListLoader;
import com.landelia.doulan.newpro.module.live.adapter.OnlineUserAdapter;
import com.landelia.doulan.newpro.module.live.pojo.OnlineUserItem;
import com.landelia.doulan.newpro.module.live.pojo.OnlineUserResponse;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;
import com.landelia.doulan.widget.view.roomuser.mix.adapter.ShouHuAdapter;
import com.landelia.doulan.widget.view.roomuser.onlineuser.UserClickListener;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.LinearLayoutManager;
import lib.util.HttpClient;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MixUserListView extends RelativeLayout implements View.OnClickListener {
    private BaseActivity activity;

    /**
     * Values of the integer attribute at index 0 of the MixUserListView styleable; MODE_HORIZONTAL
     * lays the guard list out sideways and makes the three count setters do nothing.
     */
    private static final int MODE_DEFAULT = 1;
    private static final int MODE_HORIZONTAL = 2;

    /**
     * Tab counts; a null or empty input is stored as "0", and they are only stored in
     * MODE_DEFAULT, so in MODE_HORIZONTAL they stay null.
     */
    private String shouHuNum;
    private String guiZuNum;
    private String userNum;

    private boolean anchor;
    private UserClickListener listener;
    /**
     * True after any tab was set up by resetTabs, showShouHuTab or showUserTab, false after hide;
     * it gates onResumeRefresh, onVisibleRefresh and onUserResult.
     */
    private boolean active = false;

    private RelativeLayout headerLayout;
    private TextView shouHuTab;
    private View shouHuLine;
    private LinearLayout shouHuHelpLayout;
    private LinearLayout shouHuListLayout;
    private LinearLayout balanceLayout;
    private TextView balanceNameText;
    private TextView balanceText;
    private TextView openShouHuButton;
    private MyRecyclerView shouHuRecycler;
    /**
     * Same list instance that ShouHuAdapter is built over, so onShouHuListResult edits it in place
     * and then notifies the adapter.
     */
    private ArrayList<RoomUser> shouHuUsers;
    private ShouHuAdapter shouHuAdapter;
    private TextView userTab;
    private View userLine;
    private MyRecyclerView userRecycler;
    private ArrayList<RoomUser> roomUsers;
    OnlineUserAdapter onlineUserAdapter;
    private RoomUserListLoader shouHuLoader;
    private RoomUserListLoader userPager;
    private PullLayout pullLayout;
    private LoadMoreListener loadMoreListener;

    private String roomId;


    /**
     * Starts at MODE_DEFAULT's value, so the one-argument constructor, which reads no attributes,
     * gets the default mode; the other constructors overwrite it in readAttributes before initView
     * runs.
     */
    private int mode = 1;

    private LiveRoomApi roomUserLoader;

    private RoomUserListLoader shouHuPager;

    private TextView tipText;

    private ImageView emptyImage;

    private final int firstPage = 1;
    private final int pageSize = 10;
    /**
     * Set to firstPage on refresh and, in loadMore, to RoomUserListLoader.countPages of roomUsers
     * with pageSize.
     */
    private int page = 1;

    public MixUserListView(Context context) {
        super(context);
        initView();
    }

    /**
     * 关闭用户列表
     */
    private void hide() {
        // Unregistering first stops further result events from reaching a hidden view; listener is
        // called without a null check, so setListener must run before the view can be hidden.
        EventBus.getDefault().unregister(this);
        setVisibility(View.INVISIBLE);
        active = false;
        listener.onHide();
    }

    private void initView() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_8f000000) );
        // Inflated with attachToRoot true, so view is this layout itself and every lookup below
        // searches its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_mix_roomuser, this, true);
        headerLayout = view.findViewById(R.id.header_layout);
        shouHuTab = view.findViewById(R.id.tv_shouhulist);
        pullLayout = view.findViewById(R.id.pullView_user);
        shouHuLine = view.findViewById(R.id.line_shouhulist);
        userTab = view.findViewById(R.id.tv_userlist);
        userLine = view.findViewById(R.id.line_userlist);
        shouHuRecycler = view.findViewById(R.id.rv_shouhulist);
        userRecycler = view.findViewById(R.id.rv_userlist);
        shouHuHelpLayout = (LinearLayout) view.findViewById(R.id.shouhuhelpLL);
        shouHuListLayout = (LinearLayout) view.findViewById(R.id.shouhulistLL);
        balanceLayout = (LinearLayout) view.findViewById(R.id.balanceLL);
        balanceNameText = view.findViewById(R.id.tv_balancename);
        balanceText = view.findViewById(R.id.tv_balance);
        openShouHuButton = view.findViewById(R.id.tv_kaishouhu);
        tipText = view.findViewById(R.id.tv_tip);
        emptyImage = view.findViewById(R.id.iv_empty);

        headerLayout.setOnClickListener(this);
        shouHuTab.setOnClickListener(this);
        userTab.setOnClickListener(this);
        if (shouHuHelpLayout != null) {
            shouHuHelpLayout.setOnClickListener(this);
        }
        openShouHuButton.setOnClickListener(this);

        // Balance label and value are read once here from the caches; nothing else in this view
        // updates them.
        TxtCache txtCache = TxtCache.getCache(App.getInstance());
        balanceNameText.setText(String.format(getResources().getString(R.string.room_mixuserlist_balance_pre), txtCache.balance_name));
        UserCache userCache = UserCache.getInstance();
        balanceText.setText(userCache.getCache().balance);

        // Pull-down reloads from firstPage and pull-up goes to loadMore.
        pullLayout.setPullListener(new PullLayout.PullListener() {

            @Override
            public void onHeading(PullLayout pullLayout) {
                refreshUsers();
            }

            @Override
            public void onFooting(PullLayout pullLayout) {
                loadMore();
            }
        });
        pullLayout.setCanPullFoot(false);
        pullLayout.setCanPullHead(false);
        // Starts hidden; only the open methods make it visible.
        setVisibility(View.INVISIBLE);

        // At construction the three counts are still null, so in MODE_DEFAULT each becomes "0" and
        // both tabs show a zero count; this relies on readAttributes having set mode already.
        setShouHuNum(shouHuNum);
        setGuiZuNum(guiZuNum);
        setUserNum(userNum);
    }

    /**
     * 初始化守护列表
     */
    private void initShouHuList() {
        // Builds the adapter and layout manager once and reuses them, so mode is only read on the
        // first guard load; activity must be set, since the adapter is built with it.
        if (shouHuUsers == null) {
            shouHuUsers = new ArrayList<>();
        }
        if (shouHuAdapter == null) {
            shouHuAdapter = new ShouHuAdapter(activity, shouHuUsers);
            if (mode == MODE_HORIZONTAL) {
                // 0: horizontal orientation
                shouHuRecycler.setLayoutManager(new LinearLayoutManager(activity, 0, false));
            } else {
                shouHuRecycler.setLayoutManager(new LinearLayoutManager(activity));
            }
            shouHuRecycler.setAdapter(shouHuAdapter);
        }
    }

    /**
     * The list and adapter must exist before asking, because onShouHuListResult writes into them;
     * the loader is created lazily from the activity's Application, which throws
     * NullPointerException if setActivity was never called.
     */
    private void getShouHuUsers() {
        initShouHuList();
        if (shouHuLoader == null) {
            shouHuLoader = new RoomUserListLoader(activity.getApplication());
        }
        // Runs on every guard load, so each tab switch, resume or visible refresh asks again for
        // the current roomId.
        shouHuLoader.resetRoom(roomId);
    }

    /**
     * Builds the audience adapter over onlineUsers, the list onUserResult fills, with the same
     * click listener as the view; it is rebuilt and reattached on every load.
     */
    private void initOnlineList() {
        if (roomUsers == null) {
            roomUsers = new ArrayList<>();
        }
        onlineUserAdapter = new OnlineUserAdapter(getContext(), onlineUsers);
        onlineUserAdapter.setListener(listener);
        userRecycler.setAdapter(onlineUserAdapter);
        userRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Returns without loading while userPager is null; otherwise page becomes the page count of
     * roomUsers for pageSize before loading.
     */
    private void loadMore() {
        if (userPager == null) {
            return;
        }
        page = RoomUserListLoader.countPages(roomUsers, pageSize);
        loadUsers();
    }

    /**
     * Creates the listener on first use and returns that same instance afterward; it forwards to
     * loadMore.
     */
    private LoadMoreListener getLoadMoreListener() {
        if (loadMoreListener == null) {
            loadMoreListener = new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadMore();
                }
            };
        }
        return loadMoreListener;
    }

    public MixUserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0, 0);
        initView();
    }

    public MixUserListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
        initView();
    }

    @TargetApi(21)
    public MixUserListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Only the integer at index 0 of the styleable is read, falling back to MODE_DEFAULT when
        // the attribute is absent; the TypedArray is recycled right after reading.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MixUserListView, defStyleAttr, 0);
        mode = typedArray.getInteger(0, MODE_DEFAULT);
        typedArray.recycle();
    }

    /**
     * Recreates the audience adapter, then asks LiveRoomApi, created once with the App instance,
     * for the online users of roomId; the reply is handled in onUserResult.
     */
    private void loadUsers() {
        initOnlineList();
        if (roomUserLoader == null) {
            roomUserLoader = new LiveRoomApi(App.getInstance());
        }
        roomUserLoader.loadOnlineUsers(roomId, "1");
    }

    /**
     * Shared by reference with OnlineUserAdapter, so clear and addAll here, followed by
     * notifyDataSetChanged, are what the audience list shows.
     */
    ArrayList<OnlineUserItem> onlineUsers = new ArrayList<>();

    /**
     * Used by the pull-down handler and by showUserTab.
     */
    private void refreshUsers() {
        page = firstPage;
        loadUsers();
    }

    /**
     * 重置tab
     */
    private void resetTabs() {
        active = true;
        if (shouHuTab != null) {
            shouHuTab.setSelected(false);
        }
        if (shouHuLine != null) {
            shouHuLine.setVisibility(View.INVISIBLE);
        }
        if (shouHuHelpLayout != null) {
            shouHuHelpLayout.setVisibility(View.INVISIBLE);
        }

        if (userTab != null) {
            userTab.setSelected(false);
        }
        if (userLine != null) {
            userLine.setVisibility(View.INVISIBLE);
        }
        if (shouHuListLayout != null) {
            shouHuListLayout.setVisibility(View.INVISIBLE);
        }
        if (pullLayout != null) {
            pullLayout.setVisibility(View.INVISIBLE);
        }
        if (balanceLayout != null) {
            balanceLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 切换到守护列表
     */
    private void showShouHuTab() {
        active = true;
        if (shouHuTab != null) {
            shouHuTab.setSelected(true);
        }
        if (shouHuLine != null) {
            shouHuLine.setVisibility(View.VISIBLE);
        }
        if (shouHuHelpLayout != null) {
            shouHuHelpLayout.setVisibility(VISIBLE);
        }

        if (userTab != null) {
            userTab.setSelected(false);
        }
        if (userLine != null) {
            userLine.setVisibility(View.INVISIBLE);
        }
        if (shouHuListLayout != null) {
            shouHuListLayout.setVisibility(View.VISIBLE);
        }
        if (pullLayout != null) {
            pullLayout.setVisibility(View.INVISIBLE);
        }
        if (balanceLayout != null) {
            balanceLayout.setVisibility(View.VISIBLE);
        }

        // anchor, set through setAnchor, removes the open button; everyone else sees it.
        if (anchor) {
            openShouHuButton.setVisibility(View.GONE);
        } else {
            openShouHuButton.setVisibility(View.VISIBLE);
        }
        getShouHuUsers();
    }

    /**
     * 切换到观众列表
     */
    private void showUserTab() {
        active = true;
        if (shouHuTab != null) {
            shouHuTab.setSelected(false);
        }
        if (shouHuLine != null) {
            shouHuLine.setVisibility(View.INVISIBLE);
        }
        if (shouHuHelpLayout != null) {
            shouHuHelpLayout.setVisibility(INVISIBLE);
        }

        if (userTab != null) {
            userTab.setSelected(true);
        }
        if (userLine != null) {
            userLine.setVisibility(View.VISIBLE);
        }
        if (shouHuListLayout != null) {
            shouHuListLayout.setVisibility(View.INVISIBLE);
        }
        if (pullLayout != null) {
            pullLayout.setVisibility(View.VISIBLE);
        }
        if (balanceLayout != null) {
            balanceLayout.setVisibility(View.INVISIBLE);
        }
        refreshUsers();
    }

    /**
     * Returns false after hiding a visible view and true when it was not visible; an INVISIBLE or
     * GONE view is left as is.
     */
    public boolean handleBackPress() {
        if (getVisibility() == VISIBLE) {
            hide();
            return false;
        } else {
            return true;
        }
    }

    public void attachRoom(String room) {
        roomId = room;
        // Registering twice throws in EventBus. Calling this after an open method that
        // already registered will therefore fail; the open methods check first.
        EventBus.getDefault().register(this);
        // Loads guards at once with active still false; since onShouHuListResult updates the guard
        // count regardless of active, the tab count can change while the view is hidden.
        getShouHuUsers();
    }

    /**
     * Reloads guards only while active; the audience list is not refreshed here.
     */
    public void onResumeRefresh() {
        if (active) {
            getShouHuUsers();
        }
    }

    /**
     * Same rule as onResumeRefresh.
     */
    public void onVisibleRefresh() {
        if (active) {
            getShouHuUsers();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_layout:
                hide();
                break;

            case R.id.tv_shouhulist:
                showShouHuTab();
                break;

            case R.id.tv_userlist:
                showUserTab();
                break;

            case R.id.tv_kaishouhu:
                // tv_kaishouhu is forwarded only when a listener is set.
                if (listener != null) {
                    listener.onClickKaiShouHu();
                }
                break;
        }
    }

    /**
     * roomnumber must be non-null since equals is called on it; results for any other room are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShouHuListResult(GuardListData guardListData) {
        if (guardListData.roomnumber.equals(roomId)) {
            // shouHuAdapter exists here because getShouHuUsers creates it before each request.
            shouHuUsers.clear();
            // A null or empty list leaves the guard list cleared.
            if (!ListUtil.isEmpty(guardListData.list)) {
                shouHuUsers.addAll(guardListData.list);
            }
            shouHuAdapter.notifyDataSetChanged();

            // isGuard picks the _xu text for the button, otherwise the _kai text.
            if (guardListData.isGuard) {
                openShouHuButton.setText(getResources().getString(R.string.room_mixuserlist_shouhu_xu));
            } else {
                openShouHuButton.setText(getResources().getString(R.string.room_mixuserlist_shouhu_kai));
            }
            // The tab count is the received list size, e.g. three guards format the tab with "3";
            // in MODE_HORIZONTAL the call has no effect.
            setShouHuNum(String.valueOf(shouHuUsers.size()));
        }
    }

    /**
     * Each response replaces the whole audience list rather than appending to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserResult(OnlineUserResponse onlineUserResponse) {
        // Clearing happens before the active check, so a response while inactive leaves the list
        // empty without touching the adapter or emptyImage.
        onlineUsers.clear();
        if (!active) {
            return;
        }
        onlineUsers.addAll(onlineUserResponse.data);

        // An empty response shows emptyImage; one or more entries hide it.
        if (onlineUsers.size() == 0) {
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.GONE);
        }

        onlineUserAdapter.notifyDataSetChanged();
    }

    /**
     * Any exception thrown while unregistering is dropped; unlike hide, visibility and active are
     * left unchanged.
     */
    public void unregister() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    /**
     * Registers only when not yet registered, so it may follow attachRoom; then resets the tabs
     * before showing the view.
     */
    public void openUserList(String roomId) {
        this.roomId = roomId;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        resetTabs();
        setVisibility(View.VISIBLE);
    }

    /**
     * Shows the guard tab, which also reloads guards, and hides the tip that openUserListWithTip
     * shows.
     */
    public void openShouHuList(String roomId) {
        this.roomId = roomId;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        showShouHuTab();
        setVisibility(View.VISIBLE);
        tipText.setVisibility(GONE);
    }

    public void openUserListWithTip(String roomId) {
        this.roomId = roomId;
        // Like the other open paths, this checks registration first, so it can follow attachRoom
        // or another open call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Opens on the audience tab with the first page requested and the tip visible.
        showUserTab();
        setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called before any guard load, since both the guard adapter and its loader are built
     * from this activity.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Read each time the guard tab is shown to hide or show the open button.
     */
    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    /**
     * Unlike the other two count setters it only stores the value; nothing in this view displays
     * it.
     */
    @SuppressLint("StringFormatInvalid")
    public void setGuiZuNum(String guiZuNum) {
        if (mode == MODE_DEFAULT) {
            if (HttpClient.isEmpty(guiZuNum)) {
                this.guiZuNum = "0";
            } else {
                this.guiZuNum = guiZuNum;
            }
        }
    }

    public void setListener(UserClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("StringFormatInvalid")
    public void setShouHuNum(String shouHuNum) {
        if (mode == MODE_DEFAULT) {
            if (HttpClient.isEmpty(shouHuNum)) {
                this.shouHuNum = "0";
            } else {
                this.shouHuNum = shouHuNum;
            }

            if (shouHuTab != null) {
                shouHuTab.setText(String.format(getResources().getString(R.string.room_mixuserlist_title_shouhu), this.shouHuNum));
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    public void setUserNum(String userNum) {
        if (mode == MODE_DEFAULT) {
            if (HttpClient.isEmpty(userNum)) {
                this.userNum = "0";
            } else {
                this.userNum = userNum;
            }

            if (userTab != null) {
                userTab.setText(String.format(getResources().getString(R.string.room_mixuserlist_title_user), this.userNum));
            }
        }
    }
}
