/*
 * Shows a room's online users in a panel that sits off-screen to the left and slides in. Its
 * horizontal offset is always measured from minus its own width: a position of 0 means hidden, and
 * getWidth() means fully shown. show() reloads page one of the list, and results come back as
 * EventBus events to onUserResult. onUserResult hands them to UserListViewHelper, which merges
 * them into the shared mUserList. initViews must register the panel before any results can arrive,
 * and release undoes that. A transparent touch layer passes every event through to the content and
 * tracks each gesture, so a leftward swipe drags the panel and asks the listener to close it.
 */
package com.landelia.doulan.widget.view.roomuser.onlineuser;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;
import com.landelia.doulan.module.common.adapter.LoadMoreListener;
import com.landelia.doulan.module.userlist.roomuser.RoomOnlineListData;
import com.landelia.doulan.module.userlist.roomuser.RoomUserListLoader;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;
import com.landelia.doulan.widget.view.roomgame.Touch;

import java.util.ArrayList;

import lib.pulllayout.PullLayout;
import lib.util.AppUtil;
import lib.util.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioRoomUserListRL extends RelativeLayout  implements View.OnClickListener, View.OnTouchListener{

    /**
     * Read only once, when initFriendList builds the helper, so it must be set before the first
     * show or refresh.
     */
    private BaseActivity mActivity;

    private View parentView;
    private RelativeLayout contentRL;
    private ImageView iv_bg;
    private ImageView iv_back;
    private View touchView;//拖动的触控层

    /**
     * Set by show() and cleared by hide(). onUserResult drops results while it is false, and
     * canBackPress checks it.
     */
    private boolean isShow;

    private long viewAniTime = 150;
    private UserClickListener listener;

    /**
     * Sent with every load request and compared with each result's roomnumber, so results for
     * other rooms are ignored.
     */
    private String mRoomnumber;//房间号


    private MyRecyclerView rv_list;
    private PullLayout pullView;//房间列表的下拉刷新上拉加载

    private LoadMoreListener listLoadMoreListener;//加载更多的监听器
    private UserListViewHelper userListViewHelper;//帮助类
    private RoomUserListLoader listHelper;//获取数据的帮助类
    /**
     * Owned here but changed in place by UserListViewHelper.operateGetList. When more pages exist
     * it may end in a null load-more placeholder.
     */
    private ArrayList<RoomUser> mUserList;
    private final int STARTPAGE = 1;
    private final int pageNum = 100;//列表数据每页的数目
    /**
     * Read when a result arrives, not when the request is sent. STARTPAGE makes operateGetList
     * replace the list; any other value makes it append.
     */
    private int pageNo = STARTPAGE;//当前的分页码

 /*------------------------------触控同步--------------------------------*/
    /**
     * 记录的触点
     */
    private ArrayList<Touch> mTouches;//保存触点
    /**
     * 是否已经锁定了平移方向
     */
    private boolean lockXY = false;

    /**
     * lockXY sets at most one of these flags and then keeps them until the next unlocked call.
     */
    private boolean moveDown = false;// 移动方向
    private boolean moveUp = false;
    private boolean moveLeft = false;
    private boolean moveRight = false;

    /*----------------------------------------------------------*/


    public AudioRoomUserListRL(Context context) {
        super(context);
        init();
    }

    public AudioRoomUserListRL(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioRoomUserListRL(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AudioRoomUserListRL(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The parentView guard keeps the layout from being inflated and added twice.
     */
    private void init() {
        if (parentView == null) {
            parentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_audioroom_userlist, this, false);
            addView(parentView);
            contentRL=parentView.findViewById(R.id.contentRL);
            touchView=parentView.findViewById(R.id.touchView);
            rv_list = (MyRecyclerView) parentView.findViewById(R.id.rv_list);
            pullView = (PullLayout) parentView.findViewById(R.id.pullView);
            iv_bg = (ImageView) parentView.findViewById(R.id.iv_bg);
            iv_back = (ImageView) parentView.findViewById(R.id.iv_back);

        }
        // Starts fully hidden. With a 1080 px screen the translation is -1080, so no part of the
        // panel shows until it is moved.
        setTranslationX(-ScreenUtil.getDisplayMetrics(getContext()).widthPixels);
        pullView.setDelayDist(150.0F);
        iv_back.setOnClickListener(this);
        touchView.setOnTouchListener(this);

        // A pull at the top reloads from page one, and a pull at the bottom loads the next page.
        pullView.setPullListener(new PullLayout.PullListener() {
            @Override
            public void onHeading(PullLayout who) {
                refreshFriendData();
            }

            @Override
            public void onFooting(PullLayout who) {
                loadmoreFriendData();
            }
        });

    }

    /**
     * 初始化用户列表
     */
    private void initFriendList() {
        // Creates the list and helper lazily. The helper copies mActivity and listener only once,
        // so a later setListener does not reach it.
        if (mUserList == null) {
            mUserList = new ArrayList<>();
        }
        if (userListViewHelper == null) {
            userListViewHelper = new UserListViewHelper(mActivity);
            // In UserListViewHelper, module 20 leaves the list in linear mode.
            userListViewHelper.setNowModule(20);
            userListViewHelper.setList(mUserList);
            userListViewHelper.setListView(rv_list);
            userListViewHelper.setListener(listener);
            userListViewHelper.setListLoadMoreListener(newLoadMoreListener());
            userListViewHelper.initAdapter();
        }

    }

    /**
     * 加载更多
     */

    private void loadmoreFriendData() {
        // listHelper is created only by queryUserList, so a load-more before the first refresh is
        // ignored.
        if (listHelper == null) {
            return;
        }
        // The next page number comes from RoomUserListLoader.countPages, using the users already
        // held and the page size of 100.
        pageNo = RoomUserListLoader.countPages(mUserList, pageNum);
        queryUserList();
    }

    /**
     * 返回的监听，主线程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserResult(RoomOnlineListData result) {
        if (!isShow) {
            return;
        }
        if (result.roomnumber.equals(mRoomnumber)) {
            // Uses the current pageNo, so a page-one result replaces mUserList and a later page is
            // appended after its placeholder is removed.
            userListViewHelper.operateGetList(pullView, mUserList, pageNo, pageNum, STARTPAGE, result.list);
        }
    }


    /**
     * Caches a single listener so every adapter shares it, and triggers the same path as a pull at
     * the bottom.
     */
    private LoadMoreListener newLoadMoreListener() {
        if (listLoadMoreListener == null) {
            listLoadMoreListener = new LoadMoreListener() {

                @Override
                public void onLoadMore() {
                    loadmoreFriendData();

                }
            };
        }
        return listLoadMoreListener;
    }

    /**
     * 下拉刷新
     */
    private void refreshFriendData() {
        // Resetting to page one makes operateGetList clear the list when the result arrives.
        pageNo = STARTPAGE;
        queryUserList();
    }

    /**
     * 查询用户列表
     */
    private void queryUserList() {
        // Builds the list and helper before the request, so onUserResult has a helper to pass
        // results to.
        initFriendList();
        if (listHelper == null) {
            listHelper = new RoomUserListLoader(App.getInstance());
        }
        listHelper.loadOnlineList(pageNo, pageNum, mRoomnumber);
    }

    /**
     * 如果页面是显示出来的，应该先执行这个方法
     */
    public boolean canBackPress() {
        // When the panel is shown, it asks the listener to close and returns false to say the back
        // press was handled. When hidden, it returns true.
        if (isShow) {
            if (listener != null) {
                listener.onClose();
            }
            return false;
        }
        return true;
    }

    public void hide() {
        // Passing STARTPAGE with a null result clears mUserList, switches to the empty-state
        // adapter and ends any pull in progress.
        isShow = false;

        if (userListViewHelper != null) {
            userListViewHelper.operateGetList(pullView, mUserList, STARTPAGE, pageNum, STARTPAGE, null);
        }

    }

    public void initViews() {
        // Needed before onUserResult can fire, and paired with release(). EventBus throws if the
        // same object is registered twice.
        EventBus.getDefault().register(this);//注册事件
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back arrow only informs the listener; the panel does not hide itself here.
        if (id == R.id.iv_back) {

            if (listener != null) {
                listener.onClose();
            }

        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(view.getId()==R.id.touchView){
            // Every event goes to the content first, so the list still scrolls and takes taps
            // while the gesture is tracked.
            contentRL.dispatchTouchEvent(event);
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // The first recorded point is the origin that later dx values are measured
                    // from.
                    addTouch(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    addTouch(event);

                    // Decides the direction once per gesture, then keeps it until clearTouch.
                    lockXY();

                    if (mTouches.size() >= 2) {
                        Touch upTouch = mTouches.get(0);
                        Touch endTouch = mTouches.get(mTouches.size() - 1);
                        float dx = endTouch.x - upTouch.x;
                        if (moveLeft) {
                            // Only a leftward gesture drags the panel. With dx = -100,
                            // transViewX(getWidth() - 100) gives a translation of -100, so the
                            // panel follows the finger.
                            transViewX(dx + getWidth());
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    addTouch(event);

                    // On release after a gesture locked to the left, the listener decides how to
                    // close. This code does not snap the panel back.
                    if (mTouches.size() >= 2) {
                        Touch upTouch = mTouches.get(0);
                        Touch endTouch = mTouches.get(mTouches.size() - 1);
                        float dx = endTouch.x - upTouch.x;
                        if (moveLeft) {//左滑关闭
                            if (listener != null) {
                                listener.onClose();
                            }
                        }
                    }
                    // Resets the lock and the recorded points so the next gesture starts from a
                    // new origin.
                    clearTouch();
                    break;
                default:
                    break;
            }
        }
        // Returning true consumes the events, so touchView keeps receiving the rest of the
        // gesture.
        return true;
    }

    /**
     * 添加触点
     */
    private void addTouch(MotionEvent ev) {
        if (mTouches == null) {
            mTouches = new ArrayList<>();
        }
        // Coordinates are relative to the touched view. The time comes from AppUtil.
        mTouches.add(new Touch(ev.getX(), ev.getY(), AppUtil.getCurrentTime()));
    }

    /**
     * 清空触点，清空记录
     */
    private void clearTouch() {
        lockXY = false;
        if (mTouches != null) {
            mTouches.clear();
        }
    }

    /**
     * 锁定X，Y的某个方向
     */
    private void lockXY() {
        if (lockXY == true) {
            return;
        }
        moveLeft = false;
        moveRight = false;
        moveUp = false;
        moveDown = false;

        if (mTouches == null || mTouches.size() < 2) {
            return;
        }

        Touch downTouch = mTouches.get(0);
        Touch upTouch = mTouches.get(mTouches.size() - 1);
        float dx = upTouch.x - downTouch.x;
        float dy = upTouch.y - downTouch.y;

        // For example, dx = -8 and dy = 5 locks nothing and leaves all flags false, so the next
        // move tries again.
        if (Math.abs(dx) < 10 && Math.abs(dy) < 10) {//移动距离过小，不做操作
            return;
        }
        // With dx = -30 and dy = 12, the XY branch picks horizontal because |dx| > |dy|, and sets
        // moveLeft. When |dx| equals |dy| and neither is zero, the vertical branch is chosen.
        if (dx == 0 && dy != 0) {//没有X轴的移动
            if (dy < 0) {
                moveUp = true;
            } else {
                moveDown = true;
            }
        } else if (dx != 0 && dy == 0) {//没有Y轴的移动
            if (dx < 0) {
                moveLeft = true;
            } else {
                moveRight = true;
            }
        } else if (dx != 0 && dy != 0) {//XY同时存在
            if (Math.abs(dx) > Math.abs(dy)) {//平移
                if (dx < 0) {
                    moveLeft = true;
                } else {
                    moveRight = true;
                }
            } else {//竖直方向移动
                if (dy < 0) {
                    moveUp = true;
                } else {
                    moveDown = true;
                }
            }
        }
        //锁定方向
        lockXY = true;
    }

    /**
     * 释放注册的事件
     */
    public void release() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 页面平移动画，并根据位置显示或隐藏
     */
    public void animateViewX(float x, long time) {
        // Visibility state changes at once, not when the animation ends. Only x == 0 counts as
        // hidden, and any other x triggers show(), which reloads page one.
        animate().translationX(x - getWidth()).setDuration(time);
        if (x == 0) {
            hide();
        } else {
            show();
        }
    }

    public void transViewX(float x) {
        // Uses the same mapping as animateViewX: x = getWidth() gives translation 0. It does not
        // animate and does not change isShow.
        setTranslationX(x - getWidth());
    }

    public void show() {
        isShow = true;
        // Each show reloads from page one, replacing any list shown before.
        refreshFriendData();
    }

    public void setActivity(BaseActivity activity) {
        mActivity = activity;
    }

    public void setRoomnumber(String roomnumber) {
        mRoomnumber = roomnumber;
    }

    public void setListener(UserClickListener listener) {
        // The helper captures this only when it is first built in initFriendList.
        this.listener = listener;
    }


    public void setBgBm(Bitmap bgBm) {
        iv_bg.setImageBitmap(bgBm);
    }


}
