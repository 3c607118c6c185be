/*
 * setAwards stores the list and redraws. onDraw splits the largest centred square into one pie
 * slice per award and writes each name and draws each bitmap along its slice's centre line.
 * startRotateAnimation animates the view's own rotation property, so the drawn wheel turns as a
 * whole. The slice order from setAwards decides which index lands under the pointer.
 */
package com.landelia.doulan.widget.view.luckydraw;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.landelia.doulan.pojo.luckydraw.PlayActivityDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The lucky-draw wheel: one sector per award, clockwise from the top, where the pointer stands.
 */
public class TurntableView extends View {

    /**
     * Slices alternate between these two shades by index; an odd count puts two slices of the
     * first shade side by side.
     */
    private static final int[] COLORS = {Color.parseColor("#FFF4D6"), Color.parseColor("#FFE4A8")};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<PlayActivityDetailResponse.Award> awards = new ArrayList<>();

    public TurntableView(Context context) {
        this(context, null);
    }

    public TurntableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAwards(List<PlayActivityDetailResponse.Award> awards) {
        // Null becomes an empty list, so onDraw and startRotateAnimation never see null; the given
        // list is held, not copied.
        this.awards = awards == null ? new ArrayList<>() : awards;
        invalidate();
    }

    /** Spins the wheel for three seconds and stops with the given award under the pointer. */
    public void startRotateAnimation(int index) {
        if (awards.isEmpty() || index < 0) {
            return;
        }
        float sweep = 360f / awards.size();
        // The target is five turns minus the slice's centre angle. With 6 awards the sweep is 60,
        // and index 2 gives 1800 - 150 = 1650. That is 210 modulo 360, which brings the slice
        // centred 150 degrees clockwise from the top up to the top.
        float target = 360f * 5 - (index + 0.5f) * sweep;
        // Without the modulo, a second spin would start at the last target near 1800 and barely
        // move. With it, each spin starts below 360 and runs over a thousand degrees.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", getRotation() % 360, target);
        animator.setDuration(3000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = awards.size();
        if (n == 0) {
            return;
        }
        // The wheel is a circle sized to the smaller side and centred, so a non-square view leaves
        // blank bands.
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / n;
        // Label size grows with the wheel: a 400 px wheel has radius 200 and 25 px text.
        paint.setTextSize(radius / 8);
        for (int i = 0; i < n; i++) {
            // Arc angles count clockwise from three o'clock, so -90 puts slice 0 at the top.
            float start = -90 + i * sweep;
            paint.setColor(COLORS[i % 2]);
            canvas.drawArc(oval, start, sweep, true, paint);
            PlayActivityDetailResponse.Award award = awards.get(i);
            // save and restore keep each slice's rotation from adding to the next slice's.
            canvas.save();
            // Turning by the slice centre plus 90 points the canvas's straight-up direction along
            // the slice. With 6 awards, slice 0 gets -90 + 30 + 90 = 30 degrees, so text drawn
            // above the centre lands in the middle of the slice.
            canvas.rotate(start + sweep / 2 + 90, cx, cy);
            paint.setColor(Color.parseColor("#8B4513"));
            if (award.giftname != null) {
                // The name sits at three quarters of the radius, beyond the bitmap.
                canvas.drawText(award.giftname, cx, cy - radius * 0.75f, paint);
            }
            if (award.bitmap != null) {
                float half = radius / 6;
                // A square with side radius/3, its top 0.65 of the radius above the centre,
                // centred on the slice line.
                RectF dst = new RectF(cx - half, cy - radius * 0.65f, cx + half, cy - radius * 0.65f + 2 * half);
                canvas.drawBitmap(award.bitmap, null, dst, paint);
            }
            canvas.restore();
        }
    }
}
