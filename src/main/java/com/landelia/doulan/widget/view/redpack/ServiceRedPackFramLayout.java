/*
 * Shows service red packs as a fanned row of cards that can be opened only after a countdown.
 * publishPack posts the info on the default EventBus, and each registered subscriber builds a card
 * on the main thread. The card's open text starts disabled, and a TextCountdown counts down the
 * pack's time in seconds, then enables the text. Tapping the enabled text shakes the card, reports
 * its uuid to the listener and removes the card. The close icon removes a card without telling the
 * listener. registerBus and unregisterBus control delivery and the isPaused flag that makes
 * publishPack drop packs.
 */
package com.landelia.doulan.widget.view.redpack;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.landelia.doulan.R;
import com.landelia.doulan.util.BitmapLoader;
import com.landelia.live.entity.HBFInfo;

import lib.util.TickCountdown;
import lib.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceRedPackFramLayout extends FrameLayout
{

    /**
     * Put before the seconds on each card, both when the card is created and on every tick.
     */
    private String timePrefix = "";
    private View topView;
    private int maxSlots;

    private ServiceOpenListener listener;
    /**
     * Set by unregisterBus and cleared by registerBus. While it is true, publishPack posts
     * nothing.
     */
    private boolean isPaused = false;

    /**
     * Replaces any earlier listener, and passing null clears it.
     */
    public void setListener(ServiceOpenListener listener)
    {
        this.listener = listener;
    }


    public ServiceRedPackFramLayout(Context context)
    {
        super(context);
    }

    public ServiceRedPackFramLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ServiceRedPackFramLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Posting through the bus makes the card get built on the main thread whatever thread calls
     * this.
     */
    public void publishPack(HBFInfo info)
    {
        if (isPaused)
            return;
        NewServiceRedPackData data = new NewServiceRedPackData();
        data.hbfInfo = info;
        EventBus.getDefault().post(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPack(NewServiceRedPackData mode)
    {
        addPack(mode.hbfInfo, null);
    }

    /**
     * The open text starts disabled and shows the prefix and the raw time, so no tap reaches the
     * open handler until the countdown ends. Cards are 180 by 210 dp, centred and inserted at
     * index 0. The 180 must match the width used in refreshPositions.
     */
    private void addPack(final HBFInfo info, final ServiceOpenListener listener)
    {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_serviceredpack, this, false);
        TextView hongBaoOpen = (TextView) view.findViewById(R.id.tv_open);
        ImageView captain = (ImageView) view.findViewById(R.id.iv_bg);
        ImageView deleteView = (ImageView) view.findViewById(R.id.iv_close);

        captain.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.serviceredpack_bg));
        hongBaoOpen.setText(timePrefix + info.getTime());
        hongBaoOpen.setEnabled(false);

        // Removes the card without telling the listener. The countdown started below is not
        // stopped here.
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                removeView(view);
                refreshPositions();
            }
        });

        hongBaoOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Clearing the handler stops a second shake and a second onOpened for the same
                // card.
                v.setOnClickListener(null);
                shakeAndRemove(view, info);
            }
        });

        LayoutParams layout = new LayoutParams(DisplayUtil.dpToPx(180, getContext()), DisplayUtil
                .dpToPx(210, getContext()));
        layout.gravity = Gravity.CENTER;
        view.setLayoutParams(layout);
        addView(view, 0);

        // info.getTime() is read as whole seconds: "30" gives a 30000 ms countdown stepping every
        // 500 ms. Text that is not an integer makes parseInt throw after the card has been added
        // but before the positions are refreshed.
        new TextCountdown(Integer.parseInt(info.getTime()) * 1000, 500l, info, hongBaoOpen).start();
        refreshPositions();
    }

    public void setTopView(View topView)
    {
        this.topView = topView;
    }

    // Spreads the stacked packs evenly across the free horizontal space
    private void refreshPositions()
    {
        // The spare width is the screen width minus one 180 dp card. Example: 1080 px at density 3
        // gives 1080 - 540 = 540. With two cards the unit is 540, so the offsets are 270 and -270,
        // with the newest card on the right.
        float spareSlots = (float) DisplayUtil.getDisplayMetrics(getContext()).widthPixels - DisplayUtil.dpToPxFloat
                (180f, getContext());
        int childCount = getChildCount();

        if (childCount == 0) {
            return;
        }

        if (childCount == 1) {
            getChildAt(0).setTranslationX(0);
            return;
        }

        float unit = spareSlots / (childCount - 1);

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            view.setTranslationX(spareSlots / 2 - i * unit);
        }
    }

    public void registerBus()
    {
        // EventBus throws if this object is already registered, so each call must be paired with
        // unregisterBus.
        EventBus.getDefault().register(this);
        isPaused = false;
    }

    public void unregisterBus()
    {
        EventBus.getDefault().unregister(this);
        isPaused = true;
    }

    private void shakeAndRemove(final View view, final HBFInfo info)
    {
        // Sixteen keyframes swing 20 px each way around the current offset and end on it, over
        // 1000 ms.
        float translationX = view.getTranslationX();
        float offset = 0;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", translationX - 20, offset +
                translationX, translationX + 20, offset + translationX, translationX - 20, offset + translationX,
                translationX + 20, offset + translationX, translationX - 20, offset + translationX, translationX + 20,
                offset + translationX, translationX - 20, offset + translationX, translationX + 20, offset +
                translationX).setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                // The uuid is reported first, then the card is removed and the rest are spread
                // again.
                if (listener != null)
                    listener.onOpened(info.getUuid());

                removeView(view);
                refreshPositions();
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }
        });

        animator.start();
    }

    /**
     * Drives one card's open text. onStart shows the bare time with no prefix and keeps the text
     * disabled. Each tick shows timePrefix plus the whole seconds left, truncated, so 4999 ms
     * shows 4. onFinish swaps in the open string and enables the text, which is the only step that
     * lets the open tap through.
     */
    private class TextCountdown extends TickCountdown
    {
        private HBFInfo packInfo;
        private TextView timeText;

        public TextCountdown(long wait, long step, HBFInfo packInfo, TextView timeText)
        {
            super(wait, step);
            this.packInfo = packInfo;
            this.timeText = timeText;
        }

        @Override
        public void onStart()
        {
            timeText.setText(packInfo.getTime());
            timeText.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            timeText.setText(timePrefix + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish()
        {
            timeText.setText(getResources().getString(R.string.HongBao_txt_open_service));
            timeText.setEnabled(true);
        }
    }

    /**
     * Drives a separate open button, time text and close icon. While counting, the close icon is
     * hidden and the button is disabled. At the end the time text is hidden, the button is enabled
     * and the close icon is shown again. Ticks use the same truncated seconds format as
     * TextCountdown.
     */
    private class ServiceCountdown extends TickCountdown
    {
        private HBFInfo packInfo;
        private TextView timeText;
        private ImageView closeIcon;
        private View openButton;

        public ServiceCountdown(long wait, long step, HBFInfo packInfo, View openButton, TextView timeText, ImageView
                closeIcon)
        {
            super(wait, step);
            this.packInfo = packInfo;
            this.timeText = timeText;
            this.closeIcon = closeIcon;
            this.openButton = openButton;
        }

        @Override
        public void onStart()
        {
            closeIcon.setVisibility(INVISIBLE);
            timeText.setText(packInfo.getTime());
            openButton.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            timeText.setText(timePrefix + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish()
        {
            timeText.setVisibility(INVISIBLE);
            openButton.setEnabled(true);
            closeIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Empty default; override onOpened to receive the uuid of each opened service pack.
     */
    public static class ServiceOpenListener
    {
        public void onOpened(String uuid)
        {

        }
    }

}
