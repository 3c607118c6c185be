/*
 * ImageView that redraws its drawable with a slanted edge cut away and rounded corners, in one of
 * three modes chosen by setTask and setRight. On each draw it rasterizes the current drawable,
 * scales it to the view size, clips slanted triangles out of the canvas and paints the bitmap
 * through the clipped canvas. Task mode cuts both sides, then draws a faint full copy, a stronger
 * copy across the progress fraction, and a translucent rounded overlay. The other two modes draw
 * the image through a shader with only one side's corners rounded.
 */
package com.landelia.doulan.widget.view.live;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;

import org.jetbrains.annotations.Nullable;

public class IdeImageView extends AppCompatImageView {

    private int mTotalWidth;
    private int mTotalHeight;
    private Resources mResources;
    private Bitmap mBitmap;
    private Paint mBitPaint;
    /**
     * Rebuilt on every onDraw and only read within that same pass.
     */
    private Bitmap girlBitmap;
    private int girlBitWidth;
    private int girlBitHeight;
    private Rect girlSrcRect;
    private Rect girlDesRect;
    private boolean isRight = false;//右侧
    private boolean isTask = false;//任务入口
    /**
     * Fraction of the width used by the stronger copy in task mode; 0.5 on a 200-pixel-wide view
     * gives a 100-pixel-wide copy.
     */
    private float progressNum = 0;

    public IdeImageView(Context context) {
        super(context);
        init();
    }
    /**
     * Rasterizes a drawable at its intrinsic size, or at the view size when both intrinsic
     * dimensions are -1; opaque drawables get RGB_565, others ARGB_8888.
     */
    public Bitmap DrawableToBitmap(Drawable drawable) {
        final int intrinsicWidth = drawable.getIntrinsicWidth();
        final int intrinsicHeight = drawable.getIntrinsicHeight();
        int ratio = intrinsicWidth / intrinsicHeight;
        final  Bitmap bitmap ;
        if(intrinsicWidth==-1 && intrinsicHeight == -1){
            // This branch needs a laid-out view of non-zero size, since createBitmap rejects zero
            // dimensions.
            drawable.setBounds(0, 0, getWidth(), getHeight());
            Bitmap.Config config =
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565;
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), config);
        }else{
            drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        // Drawing through a canvas that wraps the new bitmap copies the drawable's pixels into it.
        final Canvas canvas = new Canvas(bitmap);

        drawable.draw(canvas);
        return bitmap;
    }
    public IdeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IdeImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // init过程
    void init() {
        mResources = getResources();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable nothing is drawn, not even the default ImageView rendering, because
        // super.onDraw is never called.
        if (getDrawable() == null) {
            return;
        }

        girlBitmap = DrawableToBitmap(getDrawable());
        // Scaled to exactly the view size, ignoring aspect ratio and scale type, so the bitmap
        // lines up with the view bounds.
        Bitmap bjb = Bitmap.createScaledBitmap( girlBitmap, getWidth(), getHeight(), true);
        girlBitWidth = bjb.getWidth();
        girlBitHeight = bjb.getHeight();
        girlSrcRect = new Rect(0, 0, girlBitWidth, girlBitHeight);
        girlDesRect = new Rect(0, 0, girlBitWidth, girlBitHeight);

        /// 绘制girl
        // 第一步，设置裁剪path
        Path bPath = new Path();
        // Task mode clips a thin triangle off each side that is 5% of the width at the bottom and
        // nothing at the top, e.g. on a 200-pixel view the cuts reach x = 10 and x = 190 at the
        // bottom.
        if(isTask){
            bPath.moveTo(0, 0);
            bPath.lineTo(getWidth() * 0.05f, getHeight());
            bPath.lineTo(0, getHeight());
            //封闭区域
            bPath.close();
            // 裁剪画布
            checkPhoneVersion(canvas, bPath);

            bPath.moveTo(getWidth(), 0);
            bPath.lineTo(getWidth() * 0.95f, getHeight());
            bPath.lineTo(getWidth(), getHeight());
            //封闭区域
            bPath.close();
            // 裁剪画布
            checkPhoneVersion(canvas, bPath);
        }else if(isRight){
            // Right mode cuts a triangle off the left edge, 10% of the width at the top and
            // narrowing to nothing at y equal to the width, e.g. on a 200-pixel-wide view from x =
            // 20 at the top to x = 0 at y = 200.
            bPath.moveTo(0, getWidth());
            bPath.lineTo(getWidth() * 0.1f, 0);
            bPath.lineTo(0, 0);
            //封闭区域
            bPath.close();
            // 裁剪画布
            checkPhoneVersion(canvas, bPath);
        }else{
            // The default mode cuts from the right edge instead, widening downward from nothing at
            // the top to 10% of the width at y equal to the width.
            bPath.moveTo(getWidth(), 0);
            bPath.lineTo(getWidth() * 0.9f, getWidth());
            bPath.lineTo(getWidth(), getWidth());
            //封闭区域
            bPath.close();
            // 裁剪画布
            checkPhoneVersion(canvas, bPath);
        }

        //第二步，绘制需要裁剪的bitmap（圆角、透明）
        if(isTask){
            // Alpha 50 of 255 gives a faint full copy behind the progress copy.
            Paint bitPaint = new Paint();
            bitPaint.setAntiAlias(true);
            bitPaint.setAlpha(50);//透明度
            canvas.drawBitmap(bjb, 0, 0, bitPaint);

            Paint pPaints = new Paint();
            pPaints.setAntiAlias(true);
            pPaints.setAlpha(200);//透明度

            // A null source rect takes the whole bitmap, so the image is squeezed into the
            // progress width rather than revealed; progress 0 gives an empty rect.
            canvas.drawBitmap(bjb,null,new RectF(0, 0, getWidth()*progressNum, getHeight()), pPaints);

            // 10 dp converted to pixels with rounding; at density 3 this is 30 px.
            int dp = (int) (10 * getContext().getResources().getDisplayMetrics().density + 0.5f);

            // The same paint is reused at alpha 30; it has no shader, so the rounded rect is a
            // faint fill in the paint's default black.
            pPaints.setAlpha(30);//透明度

            RectF pRectF = new RectF(0,0,getWidth(),getHeight());//构造一个圆角矩形
            canvas.drawRoundRect(pRectF, dp,dp, pPaints);//第二个参数是x半径，第三个参数是y半径


        }else{
            // 初始化BitmapShader，传入bitmap对象
            BitmapShader bitmapShader = new BitmapShader(bjb, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(bitmapShader);

            // 8 dp in pixels, used both as the corner radius and as the width of the strip that
            // keeps its rounded corners.
            int dp = (int) (8 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            RectF rectf;
            if(isRight){
                rectf = new RectF(0,0,getWidth(),getHeight());//构造一个圆角矩形

                canvas.drawRoundRect(rectf, dp, dp, paint);//第二个参数是x半径，第三个参数是y半径

                // A plain rect over all but the rightmost dp pixels squares the left corners
                // again, leaving only the right corners rounded.
                rectf = new RectF(0,0,getWidth() - dp,getHeight());
                canvas.drawRect(rectf, paint);
            }else{
                rectf = new RectF(0,0,getWidth(),getHeight());//构造一个圆角矩形

                canvas.drawRoundRect(rectf, dp,dp, paint);//第二个参数是x半径，第三个参数是y半径

                // A rect from dp to the right edge squares the right corners, leaving only the
                // left corners rounded.
                rectf = new RectF(dp,0,getWidth(),getHeight());
                canvas.drawRect(rectf, paint);
            }

        }

    }
    /**
     * From API 26 the path is cut out of the canvas with clipOutPath; below that it is cut out
     * with a difference clip.
     */
    private void checkPhoneVersion(Canvas canvas, Path bPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0以上
            canvas.clipOutPath(bPath);
        } else { // 8.0以下

            canvas.clipPath(bPath, Region.Op.DIFFERENCE);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w;
        mTotalHeight = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * These setters only store values, and none calls invalidate, so changes show on the next
     * draw; isTask takes precedence over isRight when both are set.
     */
    public void setRight(boolean isRight) {
        this.isRight = isRight;
    }
    public void setTask(boolean isTask) {
        this.isTask = isTask;
    }

    public void setprogressNum(float progressNum) {
        this.progressNum = progressNum;
    }
}
