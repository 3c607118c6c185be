/*
 * A Button that can be dragged inside its parent and, on release, glides horizontally to the left
 * or right edge. onTouchEvent keeps state between events: the parent size captured at ACTION_DOWN,
 * the last applied touch point, and the dragging flag. That flag decides whether an event is
 * consumed or passed on to Button's normal press and click handling.
 */
package com.landelia.doulan.module.dynamic.activity.publish;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

/**
 * 可拖动的 悬浮按钮
 */
public class DragFloatActionButton extends Button {

    private int parentHeight;
    private int parentWidth;
    private int lastTouchX;
    private int lastTouchY;
    private int touchSlop;
    private boolean dragging;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movement must exceed this paging slop, in pixels, before a drag starts, so a shaky tap
        // stays a click.
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    private boolean isDragging() {
        return dragging;
    }

    private boolean isAtLeftEdge() {
        return getX() == 0;
    }

    private boolean isAtRightEdge() {
        return getX() == parentWidth - getWidth();
    }

    /**
     * 自動停靠邊緣
     */
    private void animateToEdge(int x) {
        // Both edge checks hold only when the button is exactly as wide as the parent, which
        // leaves nowhere to move.
        if (isAtLeftEdge() && isAtRightEdge()) {

        } else {
            // x is the raw screen x of the release. Example: parent 1080 wide, button 120 wide at
            // getX() 300, release at 600: 600 >= 540, so it moves by 960 - 300 = 660 and sits at
            // the right edge.
            if (x >= parentWidth / 2) {
                animate().setInterpolator(new DecelerateInterpolator()).setDuration(500)
                        .xBy((parentWidth - getWidth()) - getX()).start();
            } else {
                ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(500);
                animator.start();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = x;
                lastTouchY = y;

                // Parent size is read once per gesture here; ACTION_MOVE relies on it for
                // clamping.
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }

                break;

            case MotionEvent.ACTION_MOVE:
                // A parent of zero size, such as one not yet laid out, disables dragging.
                if (parentHeight > 0 && parentWidth > 0) {
                    int dx = x - lastTouchX;
                    int dy = y - lastTouchY;

                    // lastTouchX/Y only advance once a move is applied, so before the drag starts
                    // this measures from the down point and small moves add up. Example: dx 3, dy
                    // 4 gives 5.
                    int distance = (int) Math.sqrt(dx * dx + dy * dy);

                    //移动距离不超过ViewConfiguration的最小滑动距离时，不认为是拖拽行为
                    if (!dragging && (distance == 0 || distance <= touchSlop)) {
                        dragging = false;

                    } else {
                        dragging = true;

                        float newDx = getX() + dx;
                        float newDy = getY() + dy;

                        if (newDx < 0) {//左侧越界检测
                            newDx = 0;
                        } else if (newDx > parentWidth - getWidth()) {//右侧越界检测
                            newDx = parentWidth - getWidth();
                        }

                        // Vertical clamping checks newDy, so the button stays inside the parent.
                        if (newDy < 0) {//顶部越界检测
                            newDy = 0;
                        } else if (newDy + getHeight() > parentHeight) {//底部越界检测
                            newDy = parentHeight - getHeight();
                        }

                        setX(newDx);
                        setY(newDy);

                        lastTouchX = x;
                        lastTouchY = y;
                    }
                } else {
                    dragging = false;
                }
                break;

            case MotionEvent.ACTION_UP:
                if (isDragging()) {
                    setPressed(false);
                }
                // Called on every release, so a plain tap also snaps the button to the nearer
                // edge.
                animateToEdge(x);
                break;
        }

        // dragging stays true through ACTION_UP after a drag, so that release is consumed and
        // Button never treats it as a click.
        return isDragging() || super.onTouchEvent(event);

    }
}
