/*
 * Wraps Glide for the app's image loading: each load method builds RequestOptions, gets a
 * RequestManager from glideWith for an Activity, Fragment or Context, and sends a URL, asset path
 * or drawable into an ImageView or bitmap target. Several loaders store the requested URL as a
 * view tag under R.integer.img_cache and return early when the same URL is asked for again on that
 * view; clearImageTag resets that tag. Every load method catches its exceptions, so a failed call
 * returns without error. Static helpers also blur bitmaps with RenderScript, render a View into a
 * Bitmap and write a Bitmap to a fixed PNG file in the temp directory.
 */
package com.landelia.doulan.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.doulan.R;
import com.landelia.doulan.application.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

import lib.glide.base.BaseImageLoader;
import lib.okhttp.simple.HttpListener;

/**
 * 图片加载工具
 */
public class GlideImageLoader extends BaseImageLoader {

    /**
     * 根据对象类型(Activity、Fragment、Context)获取RequestManager，其他类型返回null
     */
    public static RequestManager glideWith(Object object) {
        // Activity is tested before Context because every Activity is also a Context, so Glide
        // gets the Activity overload, which ties the request to that activity's lifecycle. Any
        // other type, including null, yields null; the load methods below then throw a
        // NullPointerException inside their try block and quietly do nothing.
        if (object instanceof Activity) {
            Activity activity = (Activity) object;
            return Glide.with(activity);
        } else if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            return Glide.with(fragment);
        } else if (object instanceof Context) {
            Context context = (Context) object;
            return Glide.with(context);
        }
        return null;
    }

    /**
     * 模糊算法
     *
     * @param context    上下文
     * @param image      原图
     * @param blurRadius 模糊度(在0.0到25.0之间)
     * @param outWidth   宽度
     * @param outHeight  高度
     * @return 高斯模糊的Bitmap
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, float blurRadius, int outWidth, int outHeight) {
        // Resize the source bitmap to the given width and height
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, outWidth, outHeight, false);

        // Now we create the output bitmap:
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        // Create a RenderScript context
        RenderScript rs = RenderScript.create(context);

        // Create an intrinsic blur script (the second parameter is always U8_4, i.e: a uchar4 value)
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        // Create the in and out memory allocations (the Bitmap objects just bridge to/from these allocations):
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        // Both allocations wrap bitmaps of the scaled size, so the blur runs on outWidth by
        // outHeight pixels rather than on the original image.
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        // The radius is only set on API 17 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            theIntrinsic.setRadius(blurRadius);
        }

        // Blur the input allocation into the output allocation
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);

        // Copy the result from the output allocation into the outputBitmap
        tmpOut.copyTo(outputBitmap);

        // Release the native resources held by this RenderScript context
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();

        return outputBitmap;
    }

    /**
     * Forgetting the stored URL lets the next tag-checking load on this view run even when it asks
     * for the same URL again.
     */
    public static void clearImageTag(ImageView imgView) {
        try {
            imgView.setTag(R.integer.img_cache, null);
        } catch (Exception e) {

        }
    }

    /**
     * The anonymous CenterCrop first crops to the target size, then blurBitmap blurs a half-size
     * copy; with a 600 by 400 target the blur runs on 300 by 200 pixels at radius 25, and that
     * smaller bitmap becomes the transformation's result.
     */
    public static RequestOptions blurCenterCropOptions() {
        return RequestOptions
                .bitmapTransform(new CenterCrop() {
                    @Override
                    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
                        return blurBitmap(App.getAppContext(), bitmap, 25, (int) (outWidth * 0.5), (int) (outHeight * 0.5));
                    }
                });
    }

    /**
     * 把一个View的对象转换成bitmap
     */
    public static Bitmap viewToBitmap(View v) {
        // The view needs a non-zero laid-out width and height, since Bitmap.createBitmap rejects a
        // zero size, as for a view that has not been laid out yet.
        int width = v.getWidth();
        int height = v.getHeight();
        Bitmap viewBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 利用bitmap生成画布
        Canvas canvas = new Canvas(viewBmp);
        // 把view中的内容绘制在画布上
        v.layout(0, 0, width, height);
        // The layout call above placed the view at the origin, so its content is drawn from the
        // bitmap's top-left corner.
        v.draw(canvas);
        return viewBmp;
    }

    /**
     * 保存Bitmap到本地Cache
     */
    public static void saveBitmapToCache(Bitmap bitmap) {
        // Every call writes the same file name, rq.png, in StoragePaths.tempDir, so each save
        // replaces the previous one.
        try {
            File folder = new File(StoragePaths.tempDir);
            if (!folder.exists()) {//如果文件夹不存在
                folder.mkdirs();
            }
            //将要保存图片的路径
            File file = new File(StoragePaths.tempDir, "rq.png");
            if (file.exists()) {//如果文件存在
                file.delete();//删除原先的文件
            }
            FileOutputStream bos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);//把位图的内容写进输出流
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled whether or not the write succeeded, so callers must not draw
            // or reuse it after this call.
            bitmap.recycle();
        }
    }

    public static void initialize() {

    }

    /**
     * The same drawable from getPlaceholderResId shows while loading and on failure, and
     * dontAnimate makes Glide decode a still image even for animated formats. The builder's
     * DiskCacheStrategy.ALL is followed by apply(options), whose AUTOMATIC value takes its place,
     * because Glide lets options applied later override earlier ones.
     */
    public static void loadPlaceholderImage(Object object, final ImageView imgView, String imgUrl) {
        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .error(getPlaceholderResId())
                    .placeholder(getPlaceholderResId())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            glideWith(object).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(imgView);
        } catch (Exception e) {

        }
    }

    /**
     * Returns at once when the view's tag already equals imgUrl, such as a list row rebound with
     * the same address, so no new request starts. The tag is written before loading, so a failed
     * load still blocks that URL until clearImageTag runs. skipMemoryCache bypasses Glide's
     * in-memory cache, while the disk cache still applies.
     */
    public static void loadImageSkipCache(Object object, final ImageView imgView, String imgUrl) {
        try {
            Object tagUrl = imgView.getTag(R.integer.img_cache);
            if (tagUrl != null && tagUrl.equals(imgUrl)) {
                return;
            }
            imgView.setTag(R.integer.img_cache, imgUrl);
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .error(getPlaceholderResId())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            glideWith(object).load(imgUrl).apply(options).into(imgView);
        } catch (Exception e) {

        }
    }

    public static void loadAssetImage(Object object, final ImageView imgView, String imgUrl) {
        try {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            glideWith(object).load("file:///android_asset/" + imgUrl).apply(options).into(imgView);
        } catch (Exception e) {

        }
    }

    /**
     * asBitmap makes Glide decode to a Bitmap, so the target receives a still Bitmap even for
     * animated sources.
     */
    public static void loadBitmapIntoTarget(Object object, String imgUrl, BitmapImageViewTarget target) {
        try {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            glideWith(object).asBitmap().load(imgUrl).apply(options).into(target);
        } catch (Exception e) {

        }
    }

    /**
     * Plain load with no placeholder or error drawable.
     */
    public static void loadImage(Object object, ImageView imgView, String imgUrl) {
        try {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            glideWith(object).load(imgUrl).apply(options).into(imgView);
        } catch (Exception e) {

        }
    }

    /**
     * requestListener hears of this load's success or failure before the view is updated; if its
     * callback returns true, Glide leaves the view to the listener.
     */
    public static void loadImageWithListener(Object object, ImageView imgView, String imgUrl,
                                             HttpListener httpListener, RequestListener requestListener) {
        try {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            glideWith(object).load(imgUrl).apply(options)
                    .listener(requestListener).into(imgView);
        } catch (Exception e) {

        }
    }

    /**
     * Same as loadImage but decoding a still image; as in loadPlaceholderImage, the applied
     * AUTOMATIC strategy overrides the builder's ALL.
     */
    public static void loadImageNoAnimate(Object object, ImageView imgView, String imgUrl) {
        try {
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            glideWith(object).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL).apply(options).into(imgView);
        } catch (Exception e) {

        }
    }

    /**
     * imgUrl is passed to Glide unchanged; unlike the other loaders, a thrown exception is printed
     * and logged under the "showFile" tag.
     */
    public static void loadFileImage(Object object, ImageView imgView, String imgUrl) {
        try {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            glideWith(object).load(imgUrl).apply(options).into(imgView);
        } catch (Exception e) {
            e.printStackTrace();
            MiscUtils.logDebug("showFile",e.getMessage());
        }
    }

    /**
     * centerCrop scales the image to fill the view and trims the overflow; no placeholder is shown
     * while loading.
     */
    public static void loadCenterCropImage(Object object, ImageView imgView, String imgUrl) {
        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .dontAnimate()
                    .error(getPlaceholderResId())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            // The options built above are applied, so this load is centre-cropped and shows an
            // error image on failure.
            glideWith(object).load(imgUrl).apply(options).into(imgView);
        } catch (Exception e) {

        }
    }

    /**
     * Drawables ship inside the APK, so disk caching is turned off with NONE; the memory cache
     * still applies.
     */
    public static void loadResourceImage(Object object, final ImageView imgView, @DrawableRes int drawableResId) {
        try {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            glideWith(object).load(drawableResId).apply(options).into(imgView);
        } catch (Exception e) {

        }
    }

    /**
     * override fixes the decoded size at outWidth by outHeight instead of using the view's size,
     * for example 200 by 200 for a thumbnail; there is no tag check, so each call starts a
     * request.
     */
    public static void loadImageWithOverride(Object object, final ImageView imgView,
                                             final int outWidth, final int outHeight, String imgUrl) {
        try {
            RequestOptions options = new RequestOptions()
                    .override(outWidth, outHeight)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            glideWith(object).load(imgUrl).apply(options).into(imgView);
        } catch (Exception e) {

        }
    }

    /**
     * Combines the tag check of loadImageSkipCache with the fixed decode size of
     * loadImageWithOverride, keeping the memory cache on.
     */
    public static void loadImageWithSize(Object object, final ImageView imgView,
                                         final int outWidth, final int outHeight, String imgUrl) {
        try {
            Object tagUrl = imgView.getTag(R.integer.img_cache);
            if (tagUrl != null && tagUrl.equals(imgUrl)) {
                return;
            }
            imgView.setTag(R.integer.img_cache, imgUrl);
            RequestOptions options = new RequestOptions()
                    .override(outWidth, outHeight)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            glideWith(object).load(imgUrl).apply(options).into(imgView);
        } catch (Exception e) {

        }
    }

    /**
     * Crops into a circle with the default border of CropCircleWithBorderTransformation at the
     * given size; it sets no disk-cache strategy, so Glide's default applies.
     */
    public static void loadTransformedImageWithSize(Context context, final ImageView imgView,
                                                    final int outWidth, final int outHeight, String imgUrl) {
        try {
            Object tagUrl = imgView.getTag(R.integer.img_cache);
            if (tagUrl != null && tagUrl.equals(imgUrl)) {
                return;
            }
            imgView.setTag(R.integer.img_cache, imgUrl);
            RequestOptions options = new RequestOptions()
                    .transform(new CropCircleWithBorderTransformation())
                    .override(outWidth, outHeight);
            glideWith(context).load(imgUrl).apply(options).into(imgView);
        } catch (Exception e) {

        }
    }

    /**
     * BlurTransformation(50, 2) blurs with radius 50 after downsampling by 2, inside Glide's
     * pipeline, unlike blurCenterCropOptions, which goes through blurBitmap.
     */
    public static void loadBlurImage(Context context, final ImageView imgView, String imgUrl) {
        try {
            Object tagUrl = imgView.getTag(R.integer.img_cache);
            if (tagUrl != null && tagUrl.equals(imgUrl)) {
                return;
            }
            imgView.setTag(R.integer.img_cache, imgUrl);
            RequestOptions options = new RequestOptions()
                    .transform(new BlurTransformation(50, 2))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            glideWith(context).load(imgUrl).apply(options).into(imgView);
        } catch (Exception e) {

        }
    }

    /**
     * Single drawable used as both placeholder and error image by the loaders that set them, so
     * changing it here changes all of them.
     */
    private static int getPlaceholderResId() {
        return R.drawable.place_loading;
    }

}
