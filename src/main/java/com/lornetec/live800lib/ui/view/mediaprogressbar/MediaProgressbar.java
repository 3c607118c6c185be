/*
 * A round view that switches between an idle look and an animated recording look each time it is
 * tapped. onDraw reads shared fields: type picks what is drawn, angle sets the progress arc's
 * sweep, and rectangleLength and AngleLenth set the red rounded square's size and corner radius.
 * When show() leaves READY, it starts two daemon Timers whose tasks update those fields every 16
 * ms on background threads and call postInvalidate. The arc fills over 8000 ms and the square
 * shrinks over 200 ms.
 */
package com.lornetec.live800lib.ui.view.mediaprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/*
 * 点击播放录音控件
 * */
public class MediaProgressbar extends View {
    public static final int END = 2;// 完成
    public static final int READY = 0; // 准备
    public static final int RECORDING = 1; // 播放
    /**
     * Corner radius of the red square while recording; it goes from initialRadius down to ArcPx
     * during the zoom animation.
     */
    float AngleLenth;
    float angle;
    private int center;
    /**
     * The drawn radius, captured on the first onDraw and never updated afterwards. It stays 0
     * until then, so calling show(READY) before the first draw computes every size from 0.
     */
    float initialRadius;
    /**
     * Current state, one of READY, RECORDING or END. show() writes it, and both onDraw and the
     * click handler read it.
     */
    int type = 0;
    private float radius;
    /**
     * Half-size of the red square while recording, before onDraw subtracts padding from it.
     */
    float rectangleLength;
    private Paint mPaint;
    private int mFirstColor = 0xFF424242;
    private int mSecondColor = 0xFF6ECAEE;
    private int circularColor = 0xFFFF4A4A;
    private int mCircleWidth = 4;
    private int padding = 20;
    private final long zoomAnimationMillisecond = 200; // 第二段动画时间
    private final long circleAnimationMillisecond = 8000; // 第三段动画时间
    float coefficient = 0.6f; // 形变系数
    int ArcPx = 20;// 弧的长度
    private Timer circularTimer = null;
    private Timer zoomTimer = null;
    long refreshUITime = 16; // 图表重绘周期
    Long circularTaskTime = 0L;
    long rectangleTaskTime = 0; // 第二段动画执行时间

    /**
     * Unlike the AttributeSet constructors, this one installs no click listener, so taps do
     * nothing unless show() is called directly.
     */
    public MediaProgressbar(Context context) {
        super(context);
        mPaint = new Paint();
    }

    /**
     * 构造方法
     */
    public MediaProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current state, so a tap in READY starts recording, a tap in RECORDING
                // returns to READY, and a tap in END only redraws.
                show(type);
            }
        });
    }

    private void drawArc(Canvas canvas) {
        RectF rectF = new RectF(center - radius, center - radius, center + radius, center + radius);
        mPaint.setStrokeWidth(mCircleWidth);
        mPaint.setAntiAlias(true);// 消除锯齿
        mPaint.setStyle(Paint.Style.STROKE);// 设置空心
        mPaint.setColor(mSecondColor);// 设置圆环颜色
        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise by angle degrees.
        canvas.drawArc(rectF, -90, angle, false, mPaint); // 根据进度画圆弧
    }

    private void drawCircle(Canvas canvas) {
        mPaint.setStrokeWidth(mCircleWidth);
        mPaint.setAntiAlias(true);// 消除锯齿
        mPaint.setStyle(Paint.Style.STROKE);// 设置空心
        mPaint.setColor(mFirstColor);// 设置圆环颜色
        canvas.drawCircle(center, center, radius, mPaint);
    }

    private void drawRoundedRectangle(Canvas canvas, float srcRadius, float optRadius) {
        // The square's half-side is srcRadius minus padding; for example, with radius 98 and
        // padding 20 it spans 78 pixels on each side of center.
        RectF roundedRectangle1 = new RectF(center - (srcRadius - padding), center - (srcRadius - padding), center + (srcRadius - padding), center + (srcRadius - padding));
        mPaint.setColor(circularColor); // 画笔颜色
        mPaint.setStrokeWidth(mCircleWidth); // 画笔宽度
        mPaint.setAntiAlias(true); // 消除锯齿
        mPaint.setStyle(Paint.Style.FILL); // 设置实心
        canvas.drawRoundRect(roundedRectangle1, optRadius, optRadius, mPaint);

    }

    final void resetZoomTimer() {
        if (zoomTimer != null) {
            zoomTimer.cancel();
            zoomTimer = null;
        }
    }

    final void resetcirculaTimer() {
        if (circularTimer != null) {
            circularTimer.cancel();
            circularTimer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        center = getWidth() / 2;
        // mCircleWidth / 2 is integer division. With a width of 200, center is 100 and radius 98,
        // which keeps the 4-pixel stroke inside the view.
        radius = center - mCircleWidth / 2;
        if (initialRadius == 0) {
            initialRadius = radius;
        }
        if (type == READY) { // 准备录音
            drawRoundedRectangle(canvas, radius, radius);
            drawCircle(canvas);// 初始大小
        } else if (type == RECORDING) { // 正在录音
            drawCircle(canvas); // 灰色圈
            drawArc(canvas); // 进度圈
            drawRoundedRectangle(canvas, rectangleLength, AngleLenth); // 红色圆角矩形
        } else if (type == END) { // 录音完成
            drawRoundedRectangle(canvas, radius, radius); // 录音完成
        }
    }


    /*
    * READY 准备录音
    * RECORDING 正在录音
    * END 录音完成
    * */
    public void show(int type) {
        // type is stored before the chain below reads it. The RECORDING and END branches end at
        // postInvalidate, and the READY branch returns after starting the timers. Any other value
        // stays stored, but the call returns without a redraw.
        this.type = type;
        // Both timers are cancelled on every call, so a tap during an animation stops the old
        // tasks before any new ones start.
        resetcirculaTimer();
        resetZoomTimer();
        if (this.type == RECORDING) { // 正在录音
            this.type = READY;
        } else if (this.type == READY) { //准备录音
            this.type = RECORDING;
            circularTaskTime = 0L;
            rectangleTaskTime = 0L;
            // Starting sizes, used only until the zoom task's first tick, which runs immediately
            // and overwrites them.
            rectangleLength = initialRadius - padding;
            AngleLenth = initialRadius - padding;
            //开启定时器
            final TimerTask circularTask = new TimerTask() {
                @Override
                public void run() {
                    // Clamps to 8000 on the last tick and cancels its own timer. With 16 ms ticks,
                    // the tick at 7984 ms ends it, which is the 500th tick.
                    if (circularTaskTime + refreshUITime >= circleAnimationMillisecond) {
                        circularTaskTime = circleAnimationMillisecond;
                        resetcirculaTimer();
                    } else {
                        circularTaskTime += refreshUITime;
                    }
                    // Maps elapsed time to degrees: 4000 ms gives 180 and 8000 ms gives a full
                    // 360.
                    angle = (float) (circularTaskTime * 1.0 / circleAnimationMillisecond * 360);
                    // Uses postInvalidate because this runs on the Timer's thread, not the UI
                    // thread.
                    postInvalidate();
                }
            };
            circularTimer = new Timer(true);
            circularTimer.schedule(circularTask, 0, refreshUITime);
            final TimerTask zoomTask = new TimerTask() {
                @Override
                public void run() {
                    // 200 is not a multiple of 16, so the 13th tick (at 192 + 16) clamps the time
                    // to 200 and cancels the zoom timer.
                    if (rectangleTaskTime + refreshUITime >= zoomAnimationMillisecond) {
                        rectangleTaskTime = zoomAnimationMillisecond;
                        resetZoomTimer();
                    } else {
                        rectangleTaskTime += refreshUITime;
                    }
                    // Shrinks linearly from initialRadius to initialRadius * coefficient. With
                    // initialRadius 100 it is 80.8 at 96 ms and 60 at 200 ms.
                    rectangleLength = (float) (initialRadius - (initialRadius - initialRadius * 1.0 * coefficient) * rectangleTaskTime / zoomAnimationMillisecond);
                    // Goes linearly from initialRadius down to ArcPx. With initialRadius 100 it is
                    // 61.6 at 96 ms and 20 at 200 ms.
                    AngleLenth = (initialRadius - (initialRadius - ArcPx) * 1 * rectangleTaskTime / zoomAnimationMillisecond);
                    postInvalidate();
                }
            };
            zoomTimer = new Timer(true);
            zoomTimer.schedule(zoomTask, 0, refreshUITime);
            return;
        } else if (this.type != END) {
            return;
        }
        postInvalidate();
    }

}
