/*
 * Shows a request dialog with a user's avatar, nickname, gender and level, plus confirm and cancel
 * buttons reported to an optional LianMaiRequestListener. The profile comes either from a RoomInfo
 * given to a constructor and applied in onInitViews, or from a User received on the default
 * EventBus by getUserDetail. requestUserInfo starts a query through UserQueryHelper. Only the
 * themeResId-only constructor subscribes to the bus. onDismiss unsubscribes, and onStart
 * subscribes again for those dialogs. The confirmed flag lets onDismiss tell a confirm apart from
 * every other way of closing.
 */
package com.landelia.doulan.module.room.extra;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.personal.helper.UserQueryHelper;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.room.RoomInfo;
import com.landelia.doulan.util.GlideImageLoader;
import com.landelia.doulan.widget.view.live.GenderView;
import com.landelia.doulan.widget.view.user.LevelView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LianMaiRequestDialog extends BaseDialog2 implements DialogInterface.OnDismissListener {
    private TextView confirmButton, cancelButton;
    private LianMaiRequestListener listener;
    /**
     * Set only by the confirm button and read and cleared by onDismiss. It decides whether
     * onDismiss2 fires.
     */
    private boolean confirmed = false;

    private ImageView avatarView;
    private TextView nicknameView;
    private GenderView genderView;
    private LevelView levelView;

    /**
     * Created on the first requestUserInfo call and reused for later queries.
     */
    UserQueryHelper userQueryHelper;

    /**
     * Set only by the three-argument constructor. When null, onInitViews leaves the profile views
     * as the layout has them.
     */
    RoomInfo roomInfo;

    public LianMaiRequestDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor subscribes to the event bus, so only dialogs built with it receive
     * getUserDetail; the subscription ends on dismiss and resumes when shown again.
     */
    public LianMaiRequestDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        subscribesToEvents = true;
        EventBus.getDefault().register(this);
    }

    /**
     * Although declared after the constructor, its false initializer runs right after super(...)
     * returns and before the constructor body. The true set in the themeResId constructor
     * therefore stays.
     */
    private boolean subscribesToEvents = false;

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception. On the first show after construction it is already registered, so this step
        // is skipped.
        if (subscribesToEvents && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public LianMaiRequestDialog(@NonNull Context context, int themeResId, RoomInfo roomInfo) {
        super(context, themeResId);
        this.roomInfo = roomInfo;
    }

    protected LianMaiRequestDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setListener(LianMaiRequestListener listener) {
        this.listener = listener;
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    /**
     * The helper is built from the activity's application on first use. Later calls reuse it for
     * each uid.
     */
    public void requestUserInfo(String uid) {
        if (userQueryHelper == null)
            userQueryHelper = new UserQueryHelper(getActivity().getApplication());
        userQueryHelper.queryUserInfo(uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUserDetail(User data) {
        if (data != null) {
            GlideImageLoader.loadPlaceholderImage(getContext(), avatarView, data.user_info.avatar);
            nicknameView.setText(data.user_info.nickname);
            genderView.setGender(data.user_info.gender);
            levelView.setLevel(data.user_info.level);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the confirm button sets confirmed and calls onConfirm. The cancel button and any
        // other click only reach cancel() below.
        switch (v.getId()) {
            case R.id.tv_yes:
                confirmed = true;
                if (listener != null)
                    listener.onConfirm();
                break;

        }
        // cancel() leads to dismissal and so to onDismiss. For example, confirm sets confirmed to
        // true, calls onConfirm, then onDismiss resets the flag and skips onDismiss2. Cancel
        // leaves the flag false, so onDismiss2 fires.
        cancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unsubscribes on every dismissal, so a hidden dialog gets no User events until onStart
        // registers it again.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // a dismissal caused by confirming is not reported to the listener
        if (confirmed) {
            // Resetting lets a later showing of the same dialog report its dismissal again.
            confirmed = false;
            return;
        }
        if (listener != null)
            listener.onDismiss2();
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        confirmButton = (TextView) findViewById(R.id.tv_yes);
        cancelButton = (TextView) findViewById(R.id.tv_no);

        avatarView = (ImageView) findViewById(R.id.iv_head);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        genderView = (GenderView) findViewById(R.id.gv_gender);
        levelView = (LevelView) findViewById(R.id.lv_level);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        initWindow(1.f, 0, Gravity.CENTER);
        // With a RoomInfo, the level shown is zhubo_level. A later User event can overwrite all
        // four views.
        if (roomInfo != null) {
            GlideImageLoader.loadPlaceholderImage(getContext(), avatarView, roomInfo.avatar);
            nicknameView.setText(roomInfo.nickname);
            genderView.setGender(roomInfo.gender);
            levelView.setLevel(roomInfo.zhubo_level);
        }
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_lianmai_request);
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Registers itself so onDismiss runs however the dialog is dismissed, not only through the
        // buttons.
        setOnDismissListener(this);
    }

    /**
     * Both callbacks are empty by default, so callers override only what they need.
     */
    public static class LianMaiRequestListener {
        public void onConfirm() {
        }

        public void onDismiss2() {
        }
    }
}
