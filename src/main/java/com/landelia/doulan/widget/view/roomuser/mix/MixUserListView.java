/*
 * Runs a full-screen overlay with two tabs: a ShouHu user list and an online user list for one
 * room. showShouHuList and showUserList store the room number, register with EventBus and make the
 * overlay visible. getShouhuNum does the same registration but only loads ShouHu data, so the tab
 * count can fill in while the overlay stays hidden. ShouHu results arrive as GuardListData on the
 * main thread and are matched against mRoomNumber. The user tab queries LiveRoomApi on
 * pull-to-refresh, pull-to-load and list load-more. hide() unregisters, so each registering call
 * should be followed by hide() or release() before the next one.
 */
package com.landelia.doulan.widget.view.roomuser.mix;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.landelia.doulan.newpro.module.live.pojo.OnlineUserResponse;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;
import com.landelia.doulan.widget.view.roomuser.mix.adapter.ShouHuAdapter;
import com.landelia.doulan.widget.view.roomuser.onlineuser.UserClickListener;
import com.landelia.doulan.widget.view.roomuser.onlineuser.UserListViewHelper;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.recyclerview.LinearLayoutManager;
import lib.util.HttpClient;
import lib.util.ListUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MixUserListView extends RelativeLayout implements View.OnClickListener {

    /**
     * Values of the first attribute in the MixUserListView styleable; the normal type is the
     * default when the attribute is absent.
     */
    private static final int LAYOUT_TYPE_NORMAL = 1;
    private static final int LAYOUT_TYPE_DOUHUO = 2;

    /**
     * Decides the ShouHu list orientation and whether the count setters do anything; it is read
     * before init() runs.
     */
    private int layoutType = LAYOUT_TYPE_NORMAL;

    private RelativeLayout parentRL;
    private boolean isShow = false;

    private MyRecyclerView rv_shouhulist;
    private ShouHuAdapter mShouHuAdapter;
    private ArrayList<RoomUser> mShouHuUsers;
    private LinearLayout shouhuhelpLL;
    private TextView tv_kaishouhu;
    private LinearLayout shouhulistLL;
    private RoomUserListLoader roomShouHuListHelper;

    private PullLayout pullView_user;
    private RoomUserListLoader roomGuiZuListHelper;

    private TextView tv_shouhulist;
    private View line_shouhulist;
    private TextView tv_userlist;
    private View line_userlist;
    private MyRecyclerView rv_userlist;
    private ArrayList<RoomUser> mUserList;
    private UserListViewHelper userListViewHelper;
    private LoadMoreListener listLoadMoreListener;

    private BaseActivity mActivity;
    private RoomUserListLoader listHelper;
    private LiveRoomApi liveHelper;
    private UserClickListener listener;
    private String mRoomNumber;

    private final int STARTPAGE = 1;
    private final int pageNum = 10;
    private int pageNo = STARTPAGE;
    private TextView tv_title;
    private LinearLayout balanceLL;
    private TextView tv_balancename;
    private TextView tv_balance;
    /**
     * Start as null; init() passes them to the setters, which store "0" in the normal layout.
     */
    private String mShouHuNum;
    private String mGuiZuNum;
    private String mUserNum;
    private boolean isAnchor;

    public MixUserListView(Context context) {
        super(context);
        init();
    }

    public MixUserListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        obtainStyledAttributes(context, attrs, 0, 0);
        init();
    }

    public MixUserListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        obtainStyledAttributes(context, attrs, defStyleAttr, 0);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MixUserListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        obtainStyledAttributes(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Needs setActivity() to have been called first, since both the adapter and the loader are
     * built from mActivity. The adapter is created before any request goes out, so
     * onShouHuListResult always has a list to fill.
     */
    private void getShouHuUsers() {
        initShouHuList();
        if (roomShouHuListHelper == null) {
            roomShouHuListHelper = new RoomUserListLoader(mActivity.getApplication());
        }
        roomShouHuListHelper.resetRoom(mRoomNumber);
    }

    /**
     * Unregisters before reporting onHide, so no more list events reach a hidden overlay.
     * INVISIBLE rather than GONE is the state canBackPress() tests against.
     */
    private void hide() {
        EventBus.getDefault().unregister(this);
        setVisibility(View.INVISIBLE);
        isShow = false;
        listener.onHide();
    }

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view
     * directly.
     */
    private void init() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_8f000000));
        View mainView =
                LayoutInflater.from(getContext()).inflate(R.layout.layout_mix_roomuser, this, true);
        parentRL = (RelativeLayout) mainView.findViewById(R.id.parentRL);
        tv_shouhulist = (TextView) mainView.findViewById(R.id.tv_shouhulist);
        pullView_user = (PullLayout) mainView.findViewById(R.id.pullView_user);
        line_shouhulist = mainView.findViewById(R.id.line_shouhulist);
        tv_userlist = (TextView) mainView.findViewById(R.id.tv_userlist);
        line_userlist = mainView.findViewById(R.id.line_userlist);
        rv_shouhulist = (MyRecyclerView) mainView.findViewById(R.id.rv_shouhulist);
        rv_userlist = (MyRecyclerView) mainView.findViewById(R.id.rv_userlist);
        shouhuhelpLL = (LinearLayout) mainView.findViewById(R.id.shouhuhelpLL);
        shouhulistLL = (LinearLayout) mainView.findViewById(R.id.shouhulistLL);
        balanceLL = (LinearLayout) mainView.findViewById(R.id.balanceLL);
        tv_balancename = (TextView) mainView.findViewById(R.id.tv_balancename);
        tv_balance = (TextView) mainView.findViewById(R.id.tv_balance);
        tv_kaishouhu = (TextView) mainView.findViewById(R.id.tv_kaishouhu);
        tv_title = (TextView) mainView.findViewById(R.id.tv_title);
        parentRL.setOnClickListener(this);
        tv_shouhulist.setOnClickListener(this);
        tv_userlist.setOnClickListener(this);
        if (shouhuhelpLL != null) {
            shouhuhelpLL.setOnClickListener(this);
        }
        tv_kaishouhu.setOnClickListener(this);
        // The balance label is built by formatting balance_name from TxtCache into the
        // room_mixuserlist_balance_pre string; the amount comes from the cached user.
        TxtCache txt = TxtCache.getCache(App.getInstance());
        tv_balancename.setText(
                String.format(getResources().getString(R.string.room_mixuserlist_balance_pre),
                        txt.balance_name));
        tv_balance.setText(UserCache.getInstance().getCache().balance);
        // A pull at the top reloads from the first page; a pull at the bottom loads more.
        pullView_user.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onHeading(PullLayout view) {
                refreshUserData();
            }

            @Override
            public void onFooting(PullLayout view) {
                loadmoreUserData();
            }
        });
        setVisibility(View.INVISIBLE);
        setShouHuNum(mShouHuNum);
        setGuiZuNum(mGuiZuNum);
        setUserNum(mUserNum);
    }

    /**
     * The adapter and layout manager are set only once, so the orientation is fixed by layoutType
     * at the first call. The douhuo type gets a horizontal list and the normal type a vertical
     * one.
     */
    private void initShouHuList() {
        if (mShouHuUsers == null) {
            mShouHuUsers = new ArrayList<>();
        }
        if (mShouHuAdapter == null) {
            mShouHuAdapter = new ShouHuAdapter(mActivity, mShouHuUsers);
            if (layoutType == LAYOUT_TYPE_DOUHUO) {
                rv_shouhulist.setLayoutManager(
                        new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
            } else {
                rv_shouhulist.setLayoutManager(new LinearLayoutManager(mActivity));
            }
            rv_shouhulist.setAdapter(mShouHuAdapter);
        }
    }

    /**
     * Built once. The UserClickListener is handed to the helper at this moment, so a later
     * setListener() does not reach the user list.
     */
    private void initUserList() {
        if (mUserList == null) {
            mUserList = new ArrayList<>();
        }
        if (userListViewHelper == null) {
            userListViewHelper = new UserListViewHelper(mActivity);
            userListViewHelper.setNowModule(20);
            userListViewHelper.setList(mUserList);
            userListViewHelper.setListView(rv_userlist);
            userListViewHelper.setListener(listener);
            userListViewHelper.setListLoadMoreListener(newLoadMoreListener());
            userListViewHelper.initAdapter();
        }
    }

    /**
     * Works out the next page from how many users are already in mUserList, pageNum at a time.
     */
    private void loadmoreUserData() {
        if (listHelper == null) {
            return;
        }
        pageNo = RoomUserListLoader.countPages(mUserList, pageNum);
        queryUserList();
    }

    /**
     * Cached so the helper always receives the same instance.
     */
    private LoadMoreListener newLoadMoreListener() {
        if (listLoadMoreListener == null) {
            listLoadMoreListener = new LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loadmoreUserData();
                }
            };
        }
        return listLoadMoreListener;
    }

    /**
     * Reads a single integer attribute and recycles the TypedArray so the styled-attribute buffer
     * is returned.
     */
    private void obtainStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.MixUserListView, defStyleAttr, 0);
        layoutType = t.getInteger(0, LAYOUT_TYPE_NORMAL);
        t.recycle();
    }

    /**
     * No result comes back from this call; this view only handles OnlineUserResponse events
     * through onUserResult.
     */
    private void queryUserList() {
        initUserList();
        if (liveHelper == null) {
            liveHelper = new LiveRoomApi(App.getInstance());
        }
        liveHelper.loadOnlineUsers(mRoomNumber, String.valueOf(1));
    }

    /**
     * Resets the page counter to STARTPAGE before querying.
     */
    private void refreshUserData() {
        pageNo = STARTPAGE;
        queryUserList();
    }

    /**
     * Selects the ShouHu tab and shows its list, help row and balance while hiding the user list.
     * The kaishouhu button is hidden for the anchor. The data is then refetched each time this tab
     * is chosen.
     */
    private void showShouHuListView() {
        isShow = true;
        if (tv_shouhulist != null) {
            tv_shouhulist.setSelected(true);
        }
        if (line_shouhulist != null) {
            line_shouhulist.setVisibility(View.VISIBLE);
        }
        if (shouhuhelpLL != null) {
            shouhuhelpLL.setVisibility(View.VISIBLE);
        }
        if (tv_userlist != null) {
            tv_userlist.setSelected(false);
        }
        if (line_userlist != null) {
            line_userlist.setVisibility(View.INVISIBLE);
        }
        if (shouhulistLL != null) {
            shouhulistLL.setVisibility(View.VISIBLE);
        }
        if (pullView_user != null) {
            pullView_user.setVisibility(View.INVISIBLE);
        }
        if (balanceLL != null) {
            balanceLL.setVisibility(VISIBLE);
        }
        if (isAnchor) {
            tv_kaishouhu.setVisibility(GONE);
        } else {
            tv_kaishouhu.setVisibility(VISIBLE);
        }
        getShouHuUsers();
    }

    /**
     * The mirror image of showShouHuListView; it hides the balance row and restarts the user list
     * from the first page.
     */
    private void showUserListView() {
        isShow = true;
        if (tv_shouhulist != null) {
            tv_shouhulist.setSelected(false);
        }
        if (line_shouhulist != null) {
            line_shouhulist.setVisibility(View.INVISIBLE);
        }
        if (shouhuhelpLL != null) {
            shouhuhelpLL.setVisibility(View.INVISIBLE);
        }
        if (tv_userlist != null) {
            tv_userlist.setSelected(true);
        }
        if (line_userlist != null) {
            line_userlist.setVisibility(View.VISIBLE);
        }
        if (shouhulistLL != null) {
            shouhulistLL.setVisibility(View.INVISIBLE);
        }
        if (pullView_user != null) {
            pullView_user.setVisibility(View.VISIBLE);
        }
        if (balanceLL != null) {
            balanceLL.setVisibility(INVISIBLE);
        }
        refreshUserData();
    }

    /**
     * Returns false when the back press was used to close the overlay, and true when it was
     * already hidden and the caller should handle back itself.
     */
    public boolean canBackPress() {
        if (getVisibility() == View.VISIBLE) {
            hide();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Registers and loads without showing the overlay; onShouHuListResult still updates the tab
     * title count while hidden.
     */
    public void getShouhuNum(String roomnumber) {
        mRoomNumber = roomnumber;
        EventBus.getDefault().register(this);
        getShouHuUsers();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // parentRL covers the overlay, so a tap on it closes the panel.
            case R.id.parentRL:
                hide();
                break;
            case R.id.tv_shouhulist:
                showShouHuListView();
                break;
            case R.id.tv_userlist:
                showUserListView();
                break;
            case R.id.tv_kaishouhu:
                if (listener != null) {
                    listener.onClickKaiShouHu();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShouHuListResult(GuardListData data) {
        // Events for any other room are ignored, such as a late result after the room changes. The
        // list is replaced, not appended. With five entries in data.list, setShouHuNum gets "5"
        // and the normal-layout tab title is formatted with it.
        if (data.roomnumber.equals(mRoomNumber)) {
            mShouHuUsers.clear();
            if (!ListUtil.isEmpty(data.list)) {
                mShouHuUsers.addAll(data.list);
            }
            mShouHuAdapter.notifyDataSetChanged();
            // isGuard chooses between the room_mixuserlist_shouhu_xu and
            // room_mixuserlist_shouhu_kai labels on the kaishouhu button.
            if (data.isGuard) {
                tv_kaishouhu.setText(
                        getResources().getString(R.string.room_mixuserlist_shouhu_xu));
            } else {
                tv_kaishouhu.setText(
                        getResources().getString(R.string.room_mixuserlist_shouhu_kai));
            }
            setShouHuNum(String.valueOf(mShouHuUsers.size()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserResult(OnlineUserResponse response) {
        // Responses that arrive while the overlay is not shown are dropped.
        if (!isShow) {
            return;
        }
    }

    /**
     * Refetches only while shown; both refresh methods reload the ShouHu list.
     */
    public void refresh() {
        if (isShow) {
            getShouHuUsers();
        }
    }

    public void refreshShouHu() {
        if (isShow) {
            getShouHuUsers();
        }
    }

    /**
     * Any exception from unregistering is swallowed, so this can be called whether or not the view
     * is currently registered.
     */
    public void release() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {

        }
    }

    public void setActivity(BaseActivity activity) {
        mActivity = activity;
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    @SuppressLint("StringFormatInvalid")
    public void setGuiZuNum(String guiZuNum) {
        // In the douhuo layout the value is ignored and mGuiZuNum keeps its old value. Unlike the
        // other two setters, this one updates no view.
        if (layoutType == LAYOUT_TYPE_NORMAL) {
            if (HttpClient.isEmpty(guiZuNum)) {
                this.mGuiZuNum = "0";
            } else {
                this.mGuiZuNum = guiZuNum;
            }
        }
    }

    public void setListener(UserClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("StringFormatInvalid")
    public void setShouHuNum(String shouHuNum) {
        // An empty value, as judged by HttpClient.isEmpty, is stored as "0". The stored value is
        // then formatted into the tab title when that view exists, which it does not during the
        // first call from init().
        if (layoutType == LAYOUT_TYPE_NORMAL) {
            if (HttpClient.isEmpty(shouHuNum)) {
                this.mShouHuNum = "0";
            } else {
                this.mShouHuNum = shouHuNum;
            }
            if (tv_shouhulist != null) {
                tv_shouhulist.setText(
                        String.format(getResources().getString(R.string.room_mixuserlist_title_shouhu),
                                mShouHuNum));
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    public void setUserNum(String userNum) {
        // Follows the same rule as setShouHuNum, but for the user tab title.
        if (layoutType == LAYOUT_TYPE_NORMAL) {
            if (HttpClient.isEmpty(userNum)) {
                this.mUserNum = "0";
            } else {
                this.mUserNum = userNum;
            }
            if (tv_userlist != null) {
                tv_userlist.setText(
                        String.format(getResources().getString(R.string.room_mixuserlist_title_user),
                                mUserNum));
            }
        }
    }

    /**
     * The title bar is hidden for the ShouHu tab and shown for the user tab. Visibility is set
     * after the tab switch, which has already started loading.
     */
    public void showShouHuList(String roomnumber) {
        mRoomNumber = roomnumber;
        EventBus.getDefault().register(this);
        showShouHuListView();
        setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.GONE);
    }

    public void showUserList(String roomnumber) {
        mRoomNumber = roomnumber;
        EventBus.getDefault().register(this);
        showUserListView();
        setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);
    }
}
