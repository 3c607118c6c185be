/*
 * Shows a bottom sheet for a lianmai call between the user and the room, with four modes in state.
 * Modes 0 and 1 show the pending layout with a cancel countdown or a refuse/accept countdown, and
 * modes 2 and 3 show a settings layout whose icon toggles is_allow_lianmai. setCallData only
 * stores data until onFindView has bound the views; onInitViews then applies it through
 * refreshState for visibility and refreshViews for content and the countdown. A background thread
 * lowers remainingSeconds once a second, posts the label to the UI thread and dismisses at zero.
 * onClick forwards refuse, accept, cancel and toggle events to the EvenLineListener.
 */
package com.landelia.doulan.newpro.module.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.landelia.commonbase.dialog.base.BaseDialog2;
import com.landelia.doulan.R;
import com.landelia.doulan.newpro.module.tab_four.personal.pojo.User;
import com.landelia.doulan.pojo.room.RoomInfoResponse;
import com.landelia.doulan.util.GlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 连麦Dialog
 */
public class EvenLineDialog extends BaseDialog2 {

    /**
     * Left-hand party. In states 0 and 1, refreshViews dismisses instead of drawing when this or
     * roomInfo is null.
     */
    User user;

    /**
     * Room data: the room avatar and nickname fill the right side, and room.is_allow_lianmai ("1"
     * means on) drives the toggle icon, which onClick rewrites in place.
     */
    RoomInfoResponse roomInfo;

    ImageView leftIcon;
    ImageView settingIcon;
    ConstraintLayout contentLayout;
    RoundedImageView leftHeadImage;
    TextView leftName;
    RoundedImageView rightHeadImage;
    TextView rightName;
    TextView refuseText;
    TextView acceptText;
    TextView cancelText;
    public TextView titleText;
    ConstraintLayout settingLayout;
    ImageView lianmaiIcon;

    /**
     * State 2 shows the settings layout with the back icon and 3 shows it without; onClick moves
     * from the settings icon to 2 and from the back icon to 1.
     */
    int state = 0;//0:等待反馈  1:等待用户确认

    /**
     * Starting seconds as text, parsed by refreshViews; setCallData replaces an empty value with
     * "10".
     */
    String countdownText = "0";
    /**
     * Shared with the countdown thread. refreshViews resets it on every call, so a second call
     * while a thread runs restarts the count on that same thread instead of starting another.
     */
    int remainingSeconds = 0;

    /**
     * Non-null while a countdown runs; the thread clears it after posting dismiss, so the next
     * refreshViews may start a fresh one.
     */
    Thread countdownThread;

    public EvenLineDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Applies state to visibility only. State 0 makes cancel visible and state 1 makes refuse,
     * accept and the settings icon visible; neither hides the other mode's buttons.
     */
    public void refreshState() {
        if (state == 0) {
            showPendingLayout();
            settingIcon.setVisibility(View.INVISIBLE);
            cancelText.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            showPendingLayout();
            // Shows the starting value; once refreshViews starts the state 1 countdown, the thread
            // overwrites it every second.
            refuseText.setText("拒绝（" + countdownText + "s)");
            settingIcon.setVisibility(View.VISIBLE);
            refuseText.setVisibility(View.VISIBLE);
            acceptText.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            // Settings modes swap the pending content out for the settings layout; 2 keeps the
            // back icon that returns to state 1, while 3 hides it.
            leftIcon.setVisibility(View.VISIBLE);
            settingIcon.setVisibility(View.INVISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else if (state == 3) {
            leftIcon.setVisibility(View.INVISIBLE);
            settingIcon.setVisibility(View.INVISIBLE);
            settingLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For the pending modes, fills avatars, names and the cancel label and starts the matching
     * countdown; for the settings modes, it only sets the toggle icon.
     */
    public void refreshViews() {
        // The pending modes cannot draw without both parties, so the dialog closes; the settings
        // modes carry on past this check.
        if (user == null || roomInfo == null) {
            if (state == 0 || state == 1) {
                dismiss();
                return;
            }
        }
        if (state == 0 || state == 1) {
            GlideImageLoader.loadPlaceholderImage(
                    getContext(),
                    leftHeadImage,
                    user.user_info.avatar
            );
            GlideImageLoader.loadPlaceholderImage(
                    getContext(),
                    rightHeadImage,
                    roomInfo.data.room.avatar
            );
            leftName.setText(user.user_info.nickname);
            rightName.setText(roomInfo.data.room.nickname);
            cancelText.setText("取消（" + countdownText + "s)");
        }
        if (state == 0) {
            // With "10", the loop sleeps, drops to 9 and posts 9, and so on. After the tenth
            // second it posts 0, leaves the loop and posts dismiss, so the dialog closes about ten
            // seconds after it starts.
            remainingSeconds = Integer.parseInt(countdownText);
            if (countdownThread == null) {
                countdownThread = new Thread(() -> {
                    try {
                        while (remainingSeconds > 0) {
                            Thread.sleep(1000);
                            remainingSeconds--;
                            // Views may only be touched on the UI thread, so each label update is
                            // posted through the activity; the lambda reads remainingSeconds when
                            // it runs, not when it is posted.
                            getActivity().runOnUiThread(() -> {
                                cancelText.setText("取消（" + remainingSeconds + "s)");
                            });
                        }
                        getActivity().runOnUiThread(() -> {
                            dismiss();
                        });
                        countdownThread = null;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                });
                countdownThread.start();
            }
        } else if (state == 1) {
            // Same countdown as state 0, but it drives the refuse label, so an unanswered request
            // closes itself.
            remainingSeconds = Integer.parseInt(countdownText);
            if (countdownThread == null) {
                countdownThread = new Thread(() -> {
                    try {
                        while (remainingSeconds > 0) {
                            Thread.sleep(1000);
                            remainingSeconds--;
                            getActivity().runOnUiThread(() -> {
                                refuseText.setText("拒绝（" + remainingSeconds + "s)");
                            });
                        }
                        getActivity().runOnUiThread(() -> {
                            dismiss();
                        });
                        countdownThread = null;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                });
                countdownThread.start();
            }
        } else {
            // Settings modes: "1" shows the on icon, and any other value shows the off icon.
            if (roomInfo.data.room.is_allow_lianmai.equals("1")) {
                lianmaiIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_line_on_icon));
            } else {
                lianmaiIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_line_off_icon));
            }
        }
    }

    /**
     * Shared by states 0 and 1: hides the back icon and the settings layout and shows the pending
     * content.
     */
    public void showPendingLayout() {
        leftIcon.setVisibility(View.INVISIBLE);
        settingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Stores new call data. If contentLayout is still null the views are not bound yet, and
     * onInitViews applies the data later.
     */
    public void setCallData(int state, String countdownText, User user, RoomInfoResponse roomInfo) {
        this.state = state;
        // An empty or null countdown falls back to ten seconds.
        if (TextUtils.isEmpty(countdownText)) {
            this.countdownText = "10";
        } else {
            this.countdownText = countdownText;
        }
        this.user = user;
        this.roomInfo = roomInfo;
        if (contentLayout != null) {
            refreshState();
            refreshViews();
        }
    }

    public EvenLineListener listener;

    public void setListener(EvenLineListener listener) {
        this.listener = listener;
    }

    /**
     * Settings and back only switch state and visibility. Refuse, accept and cancel notify the
     * listener before dismissing, so the listener must be set before those buttons are tapped.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_left:
                state = 1;
                refreshState();
                break;
            case R.id.iv_setting:
                state = 2;
                refreshState();
                break;
            case R.id.iv_lianmai:
                // Flips the stored flag between "1" and "2", updates the icon to match and reports
                // the new value; any value other than "1" turns it on.
                if (roomInfo.data.room.is_allow_lianmai.equals("1")) {
                    lianmaiIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_line_off_icon));
                    roomInfo.data.room.is_allow_lianmai = "2";
                    listener.onLianmaiChanged(roomInfo.data.room.is_allow_lianmai);
                } else {
                    lianmaiIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_line_on_icon));
                    roomInfo.data.room.is_allow_lianmai = "1";
                    listener.onLianmaiChanged(roomInfo.data.room.is_allow_lianmai);
                }
                break;
            case R.id.tv_live_refuse:
                listener.refuse();
                dismiss();
                break;
            case R.id.tv_live_accept:
                listener.accept();
                dismiss();
                break;
            case R.id.tv_user_cancel:
                listener.cancel();
                dismiss();
                break;
        }
    }

    @Override
    protected void onFindView(Bundle savedInstanceState) {
        // Binds every view field. contentLayout becoming non-null here is what setCallData checks
        // before it refreshes.
        leftIcon = (ImageView) findViewById(R.id.iv_left);
        settingIcon = (ImageView) findViewById(R.id.iv_setting);
        contentLayout = (ConstraintLayout) findViewById(R.id.contentCL);
        leftHeadImage = (RoundedImageView) findViewById(R.id.iv_left_head_img);
        leftName = (TextView) findViewById(R.id.tv_left_name);
        rightHeadImage = (RoundedImageView) findViewById(R.id.iv_right_head_img);
        rightName = (TextView) findViewById(R.id.tv_right_name);
        refuseText = (TextView) findViewById(R.id.tv_live_refuse);
        acceptText = (TextView) findViewById(R.id.tv_live_accept);
        cancelText = (TextView) findViewById(R.id.tv_user_cancel);
        settingLayout = (ConstraintLayout) findViewById(R.id.settingCL);
        lianmaiIcon = (ImageView) findViewById(R.id.iv_lianmai);
        titleText = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // Passes Gravity.BOTTOM to the base initWindow, then applies whatever setCallData stored
        // before the views existed.
        titleText.setText("连麦倒计时");
        initWindow(1, 0, Gravity.BOTTOM);
        refreshState();
        refreshViews();
    }

    @Override
    protected void onSetContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_live_even_line);
    }

    @Override
    protected void afterOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onSetListener(Bundle savedInstanceState) {
        super.onSetListener(savedInstanceState);
        leftIcon.setOnClickListener(this);
        settingIcon.setOnClickListener(this);
        refuseText.setOnClickListener(this);
        acceptText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        lianmaiIcon.setOnClickListener(this);
    }

    /**
     * Callbacks for the dialog's buttons; onLianmaiChanged receives the new is_allow_lianmai
     * value, "1" or "2".
     */
    public interface EvenLineListener {
        void refuse();

        void accept();

        void onLianmaiChanged(String is_allow_lianmai);

        void cancel();
    }
}
