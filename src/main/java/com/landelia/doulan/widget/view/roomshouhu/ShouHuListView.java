/*
 * A hidden-by-default overlay panel that shows a room's guard users in a recycler. show(room)
 * makes it visible and registers it with EventBus. On first use it builds the list helper around
 * mUsers, then asks a RoomUserListLoader to reset to that room. The users arrive later as a
 * GuardListData event on the main thread: they replace mUsers through the helper, and the action
 * button switches between its open and renew texts. setActivity must be called before show, and a
 * listener must be set before hide, because those paths use both without null checks. hide
 * unregisters, empties the list and hides the panel again.
 */
package com.landelia.doulan.widget.view.roomshouhu;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landelia.commonbase.activity.base.BaseActivity;
import com.landelia.commonbase.widget.view.MyRecyclerView;
import com.landelia.doulan.R;
import com.landelia.doulan.module.userlist.roomuser.GuardListData;
import com.landelia.doulan.module.userlist.roomuser.RoomUserListLoader;
import com.landelia.doulan.pojo.user.roomuser.RoomUser;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShouHuListView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout parentRL;

    private ArrayList<RoomUser> mUsers;

    private ShouHuListViewHelper userListViewHelper;

    private boolean isAnchor;

    private BaseActivity mActivity;

    private Listener listener;

    private boolean isShow = false;

    private String mRoomNumber;

    private RoomUserListLoader roomUserListHelper;

    private TextView tv_kaitong;

    private MyRecyclerView rv_list;

    public ShouHuListView(Context context) {
        super(context);
        init();
    }

    public ShouHuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShouHuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public ShouHuListView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The layout is inflated without attaching and then added explicitly, so parentRL is the
     * single child. The view starts GONE and nothing shows until show is called.
     */
    private void init() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        parentRL = (RelativeLayout) mInflater.inflate(R.layout.layout_room_shouhulist, this, false);
        tv_kaitong = (TextView) parentRL.findViewById(R.id.tv_kaitong);
        rv_list = (MyRecyclerView) parentRL.findViewById(R.id.rv_list);

        addView(parentRL);
        parentRL.setOnClickListener(this);
        tv_kaitong.setOnClickListener(this);
        setVisibility(View.GONE);
    }

    /**
     * Both helpers are built lazily. The loader is created once per view from the application
     * context and reused for later rooms. The list is filled only when a GuardListData event
     * reaches onShouHuListResult.
     */
    private void getGuiZuUsers()
    {
        initList();

        if (roomUserListHelper == null) {
            roomUserListHelper = new RoomUserListLoader(mActivity.getApplication());
        }

        roomUserListHelper.resetRoom(mRoomNumber);
    }

    /**
     * The same mUsers instance is handed to the helper, so the clear-and-add done in
     * operateGetList is exactly what the adapters display. Module 25 leaves the helper in grid
     * mode. The listener is copied at this point, and later changes go through setListener.
     */
    private void initList() {
        if (mUsers == null) {
            mUsers = new ArrayList<>();
        }

        if (userListViewHelper == null) {
            userListViewHelper = new ShouHuListViewHelper(mActivity);
            userListViewHelper.setNowModule(25);
            userListViewHelper.setList(mUsers);

            userListViewHelper.setShouHuListener(listener);

            userListViewHelper.setListView(rv_list);

            userListViewHelper.initAdapter();


        }
    }


    /**
     * Returns false when this call consumed the back press by hiding the panel. Returns true when
     * the panel was already hidden, so the caller handles the press.
     */
    public boolean canBackPress() {
        if(getVisibility() == View.VISIBLE)
        {
            hide();
            return false;
        }
        return true;
    }

    /**
     * Depends on show having run first, since mUsers and the helper are created there. After the
     * clear, notifyAdapter finds an empty list and switches the recycler to the empty-state
     * adapter.
     */
    public void hide() {
        listener.onHide();
        EventBus.getDefault().unregister(this);
        mUsers.clear();
        userListViewHelper.notifyAdapter();
        setVisibility(GONE);
        isShow = false;
    }

    @Override
    public void onClick(View v) {
        // parentRL and tv_kaitong are both registered with this handler in init; only the iv_close
        // and tv_kaitong ids are acted on.
        int viewId = v.getId();
        if (viewId == R.id.iv_close) {
            hide();
        } else if(viewId == R.id.tv_kaitong)
        {
            if(listener != null)
            {
                listener.onClickKaiTong();
            }

        }

    }

    /**
     * Delivered on the main thread while the view is registered, which is between show and hide or
     * release. Incoming users replace the current list rather than adding to it. isGuard picks the
     * renew text; otherwise the open text is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShouHuListResult(GuardListData data) {

        userListViewHelper.operateGetList(mUsers,data.list);

        if(data.isGuard)
        {
            tv_kaitong.setText(getResources().getString(R.string.room_shouhulist_xufei));
        }else
        {
            tv_kaitong.setText(getResources().getString(R.string.room_shouhulist_kaitong));
        }
    }


    /**
     * Reloads only while the panel is shown; a hidden panel ignores the call.
     */
    public void refresh()
    {
        if (isShow) {
            getGuiZuUsers();
        }
    }

    /**
     * Any exception from unregistering is ignored, so release can be called whether or not show
     * registered the view.
     */
    public void release() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    public void setActivity(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Read only in show, where it hides tv_kaitong; nothing in this class makes the button visible
     * again.
     */
    public void setAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    /**
     * If the helper already exists, the listener is forwarded at once; otherwise initList passes
     * it on when the helper is built.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
        if(userListViewHelper != null)
        {
            userListViewHelper.setShouHuListener(listener);
        }
    }

    /**
     * Registers with EventBus before loading so the result event is not missed; calling it twice
     * while shown does not register again.
     */
    public void show(String mRoomNumber) {

        // Anchors do not see the open or renew button.
        if (isAnchor) {
            tv_kaitong.setVisibility(View.GONE);
        }
        setVisibility(VISIBLE);
        this.mRoomNumber = mRoomNumber;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The room number is stored just above because getGuiZuUsers reads it. isShow is set only
        // after loading starts, so refresh works from then on.
        getGuiZuUsers();
        isShow = true;
    }



    /**
     * A class with empty default methods, so callers override only the callbacks they need.
     */
    public static class Listener {

        public void onClickUser(String userid) {
        }

        public void onHide() {
        }

        public void onClickKaiTong() {}
    }
}
