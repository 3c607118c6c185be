/*
 * Shows incoming red packs as a fanned row of cards that can be closed or opened. publishPack
 * posts the pack info on the default EventBus, and each registered subscriber receives it on the
 * main thread in onNewPack, which inflates a card and spreads all cards again. Opening a card
 * shakes it for one second, then reports its uuid to the listener and removes it. registerBus must
 * be called before cards can appear. unregisterBus both stops delivery and makes publishPack drop
 * new packs.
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
import com.landelia.doulan.api.AvatarUrls;
import com.landelia.doulan.util.BitmapLoader;
import com.landelia.doulan.util.ImageLoader;
import com.landelia.live.entity.HBFInfo;

import lib.util.DisplayUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPackFramLayout extends FrameLayout
{
    private View topView;
    private int spareSlots;

    private RedPackOpenListener listener;
    /**
     * Set by unregisterBus and cleared by registerBus. While it is true, publishPack posts
     * nothing.
     */
    private boolean isPaused = false;

    /**
     * Once a listener is set, later calls are ignored.
     */
    public void setListener(RedPackOpenListener listener)
    {
        if (this.listener == null)
            this.listener = listener;
    }


    public RedPackFramLayout(Context context)
    {
        super(context);
    }

    public RedPackFramLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RedPackFramLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Posts through the bus instead of adding the card directly, so the card is built on the main
     * thread whatever thread calls this.
     */
    public void publishPack(HBFInfo info)
    {
        if (isPaused)
            return;
        NewRedPackData data = new NewRedPackData();
        data.hbfInfo = info;
        EventBus.getDefault().post(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPack(NewRedPackData mode)
    {
        addPack(mode.hbfInfo, null);
    }

    /**
     * Cards are inserted at child index 0, so the newest one is drawn under the older ones and
     * takes the first slot in refreshPositions. Each card is a fixed 251 by 359 dp and centred.
     * The 251 must match the width used in refreshPositions.
     */
    private void addPack(final HBFInfo info, final RedPackOpenListener listener)
    {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_redpack, this, false);
        TextView hongBaoOpen = (TextView) view.findViewById(R.id.tv_open);
        TextView nameTV = (TextView) view.findViewById(R.id.tv_name);
        TextView contentTV = (TextView) view.findViewById(R.id.tv_content);
        ImageView captain = (ImageView) view.findViewById(R.id.iv_bg);
        ImageView head = (ImageView) view.findViewById(R.id.iv_avatar);
        ImageView deleteView = (ImageView) view.findViewById(R.id.iv_close);

        captain.setImageBitmap(BitmapLoader.getInstance().getBitmap(R.drawable.redpackbg));

        if (head != null)
            ImageLoader.loadAvatar(getContext(), head, AvatarUrls.getAvatarUrl(info.getFromid(), info
                    .getAvatartime()));

        if (nameTV != null)
            nameTV.setText(info.getFromname());

        if (contentTV != null)
            contentTV.setText(info.getWord());

        // Removes the card without telling the listener, then closes the gap.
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
                // Clearing the click handler first stops repeated taps from starting a second
                // shake and a second onOpened for the same pack.
                v.setOnClickListener(null);
                shakeAndRemove(view, info);
            }
        });

        LayoutParams layout = new LayoutParams(DisplayUtil.dpToPx(251, getContext()), DisplayUtil
                .dpToPx(359, getContext()));
        layout.gravity = Gravity.CENTER;
        view.setLayoutParams(layout);
        addView(view, 0);
        refreshPositions();
    }

    public void setTopView(View topView)
    {
        this.topView = topView;
    }

    // Spreads the stacked packs evenly across the free horizontal space
    private void refreshPositions()
    {
        // The spare width is the screen width minus one card. Example: a 1080 px screen at density
        // 3 gives 1080 - 753 = 327. With three cards the unit is 163.5, so the offsets are 163.5,
        // 0 and -163.5, with the newest card on the right. A single card sits at 0, which also
        // avoids dividing by zero.
        float spareSlots = (float) DisplayUtil.getDisplayMetrics(getContext()).widthPixels - DisplayUtil.dpToPxFloat
                (251f, getContext());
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
        // Sixteen keyframes swing 20 px left, back to rest, 20 px right and back to rest around
        // the current offset. The last keyframe is the starting offset, so the card ends where it
        // began.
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
                // The uuid is reported before the card is removed, and the remaining cards are
                // then spread again.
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
     * Empty default; override onOpened to receive the uuid of each opened pack.
     */
    public static class RedPackOpenListener
    {
        public void onOpened(String uuid)
        {

        }
    }
}
