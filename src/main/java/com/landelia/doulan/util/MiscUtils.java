/*
 * Static helpers used across the app: formatting counts and timestamps into Chinese display
 * strings, loading bitmaps from URLs or video frames on worker threads or through Glide, writing
 * bitmaps to disk and telling the media scanner, copying makeup and filter assets out of the APK,
 * and small UI, toast and preference wrappers. Most methods stand alone. The shared state is the
 * lazily created WeChat handle wxApi, used by isWeChatInstalled and openWeChatCustomerService, and
 * the two static date formatters used by the timestamp formatters. savePreference and
 * getPreference use one private preferences file. The callbacks in loadImageAsync and
 * extractVideoFrame run on the thread those methods start.
 */
package com.landelia.doulan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.landelia.commonbase.config.StoragePaths;
import com.landelia.commonbase.toast.ToastManager;
import com.landelia.doulan.application.App;
import com.landelia.doulan.application.AppService;
import com.landelia.doulan.bean.ServiceResponse;
import com.landelia.doulan.beauty.cache.BeautyConfigCache;
import com.landelia.doulan.callback.BitmapCallback;
import com.landelia.doulan.callback.WeakBitmapCallback;
import com.landelia.doulan.config.ApiUrls;
import com.landelia.doulan.kotlin.activity.HelpActivity;
import com.landelia.doulan.newpro.module.tab_four.help_new.opinion.OpinionFeedBackActivity;
import com.landelia.doulan.widget.activity.web.WebActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lib.okhttp.simple.CallMessage;
import lib.okhttp.simple.HttpListener;
import lib.okhttp.simple.RequestParam;

public class MiscUtils {
    /**
     * Shared by every caller of formatTimestampToMinuteText; SimpleDateFormat keeps mutable state,
     * so it expects calls from one thread at a time.
     */
    public static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");
    /**
     * Turns logDebug on or off; when false, nothing is logged.
     */
    public static boolean logEnabled = true;

    /**
     * Truncates to one decimal, no rounding: 123456 gives v=12 and left=3456/1000=3, so "12.3万";
     * values under 10000 still get the suffix, e.g. 9999 gives "0.9万".
     */
    public static String formatTenThousandCount(long num) {
        long v = num / 10000 ;
        long left = num % 10000;
        left = left / 1000;
        return v + "." + left + "万";
    }

    /**
     * Created and registered with the configured app id on first use, then reused by
     * isWeChatInstalled and openWeChatCustomerService.
     */
    public static IWXAPI wxApi = null;

    /**
     * Same arithmetic as formatTenThousandCount: 15999 gives 1 and 5999/1000=5, so "1.5万".
     */
    public static String formatWanCount(long num) {
        long v = num / 10000;
        long left = num % 10000;
        left = left / 1000;
        return v + "." + left + "万";
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
     * 27.5+0.5, giving 28.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 保留两位小数
     */
    public static String formatTwoDecimals(double number) {
        // "#0.00" keeps one integer digit and exactly two decimals: 0.5 gives "0.50" and 3.14159
        // gives "3.14".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(number);
    }

    /**
     * 大于10000的格式化
     */
    public static String formatWanRoundHalfUp(String mDataHot) {
        // Null or empty input gives null, not the input.
        if (TextUtils.isEmpty(mDataHot)) return null;
        try {
            // Parsed as an int, so "1.5" or out-of-range digits throw and end in null; the float
            // holds integers exactly only up to 16777216.
            float fl = Integer.parseInt(mDataHot);
            // Strictly greater, so "10000" itself comes back unchanged.
            if (10000f < fl) {
                // "12345" gives 1.2345, rounded HALF_UP to "1.2万"; "12550" gives 1.255, which
                // becomes "1.3万".
                return new BigDecimal(fl).divide(new BigDecimal(10000)).setScale(1, RoundingMode.HALF_UP).toPlainString() + "万";
            } else {
                return mDataHot;
            }
        } catch (Exception e) {

        }
        // Reached only when parsing throws.
        return null;
    }

    /**
     * 大于10000的格式化---去掉进一（不要四舍五入）
     */
    public static String formatWanRoundDown(String mDataHot) {
        if (TextUtils.isEmpty(mDataHot)) return null;
        try {
            float fl = Integer.parseInt(mDataHot);
            if (10000f < fl) {
                // DOWN cuts off digits: "12990" gives 1.299, which becomes "1.2万", where
                // formatWanRoundHalfUp gives "1.3万".
                return new BigDecimal(fl).divide(new BigDecimal(10000)).setScale(1, RoundingMode.DOWN).toPlainString() + "万";
            } else {
                return mDataHot;
            }
        } catch (Exception e) {

        }
        return null;
    }

    public static boolean isAppInstalled(Context context, String packagename) {
        // True only if the package has a launch intent; an installed package with no launcher
        // activity counts as absent.
        return context.getPackageManager().getLaunchIntentForPackage(packagename) != null;
    }

    public static boolean isEmpty(String s) {
        // Whitespace-only strings count as non-empty.
        return s == null || s.equals("");
    }

    public static boolean isWeChatInstalled() {
        // Lazy setup, repeated in openWeChatCustomerService; the first caller creates and
        // registers the handle.
        if (MiscUtils.wxApi == null) {
            MiscUtils.wxApi = WXAPIFactory.createWXAPI(App.getInstance(), AppService.configData.list.wx_appid, true);
            MiscUtils.wxApi.registerApp(AppService.configData.list.wx_appid);
        }
        // Any exception from the SDK query is reported as not installed.
        try {
            return MiscUtils.wxApi.isWXAppInstalled();
        } catch (Exception e) {
            return false;
        }
    }



    /**
     * Starts a new thread per call. The callback runs on that thread, and only after a successful
     * connect; on any failure it is never called.
     */
    public static void loadImageAsync(final String url, final WeakBitmapCallback callback) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = null;
                URL myFileUrl = null;
                try {
                    // A malformed URL leaves myFileUrl null, so no connection is made and the
                    // callback does not fire.
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                HttpURLConnection conn = null;
                try {
                    if (myFileUrl != null) {
                        conn = (HttpURLConnection) myFileUrl.openConnection();
                    }
                    if (conn != null) {
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        // decodeStream returns null for data that is not an image, so the callback
                        // can receive a reference to null.
                        Bitmap topImageBm = BitmapFactory.decodeStream(is);
                        bmp = topImageBm;
                        // Only this frame holds the bitmap strongly, so a callback that needs the
                        // image later must keep its own strong reference.
                        WeakReference<Bitmap> wbmp = new WeakReference<Bitmap>(bmp);
                        callback.onLoadSuccess(wbmp);
                    }
                } catch (Exception e) {
                    logDebug("ddddddddd", e.getMessage());
                    e.printStackTrace();
                }

            }
        });
        t.start();
    }

    public static void loadVideoFrameInto(final Context context, String url, ImageView img, long framTime) {
        // Glide's frameOf takes the time in microseconds.
        BaseRequestOptions requestOptions = RequestOptions.frameOf(framTime);
        // OPTION_CLOSEST picks the frame nearest the requested time, even if it is not a key
        // frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // Passes the bitmap through unchanged; its effect is the custom disk-cache key below.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            /**
             * 在这里决定缓存使用的key，值可以随便写，不能为空。
             * 如果你的 transform 方法没有修改 Bitmap 的操作，
             * 可以不重写这个方法。否则，一定要重写这个方法，不然那缓存出来的
             * 还是之前没有修改过的 Bitmap，而不是我们新的 Bitmap。
             * getPackageName() 是为了防止不同应用使用同一个图片加载框架，
             * 导致的冲突
            */
            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        requestOptions.dontAnimate();
        // Bypasses the memory cache, so each load decodes again from the disk cache or the source.
        requestOptions.skipMemoryCache(true);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(img);
    }

    /**
     * A backend refusal code, logged; its message reaches the user through
     * HttpClient.handleErrorResponse.
     */
    public static void handleErrorCode(Context context, String code) {
        // Only logs the code; nothing is shown to the user here.
        logDebug("errorCode", code);
    }

    public static void logDebug(String lbl, String content) {
        if (logEnabled) {
            // Logs at error level, prefixing the content with "->".
            Log.e(lbl, "->" + content);
        }
    }

    public static void savePreference(Context c, String key, String content) {
        // Same private file that getPreference reads.
        SharedPreferences sp = c.getSharedPreferences("com.doulan.live", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, content);
        // commit writes synchronously, so the caller blocks until the value is on disk.
        editor.commit();
    }

    /**
     * Compresses the whole JPEG at quality 50 into memory first, then writes it in one call; on
     * failure the exception is only printed and the file may be partial.
     */
    public static void saveBitmapJpeg(Bitmap mBitmap, File file) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        FileOutputStream fos;
        try {
            // The folder (e.g. the temp folder) may not exist yet on a fresh install.
            file.getParentFile().mkdirs();
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将图片保存到本地
     */
    public static String saveBitmapToDcim(Context context, Bitmap bitmap) {
        try {
            // Named by the current time in milliseconds, so two saves in the same millisecond
            // would target the same file.
            File appDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/", System.currentTimeMillis() + ".png");
            if (!appDir.exists()) {
                appDir.getParentFile().mkdirs();
                appDir.createNewFile();
            }
            String path = appDir.getPath();
            FileOutputStream fos = new FileOutputStream(appDir);
            // PNG is lossless, so Android ignores the quality value of 70.
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
            fos.flush();
            fos.close();
            // 最后通知图库更新
            if (Build.VERSION.SDK_INT >= 19) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(appDir);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
            return path;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty string signals an IOException; other exceptions propagate to the caller.
        return "";
    }

    /**
     * 将图片保存到配置的目录
     */
    public static String saveBitmapToDir(Context context, Bitmap bitmap, String name) {
        try {
            // The name is fixed by the caller, so saving twice with the same name overwrites the
            // earlier image.
            File appDir = new File(StoragePaths.giftTempDir, name + ".png");
            // An existing file is not recreated; FileOutputStream truncates it before writing.
            if (!appDir.exists()) {
                appDir.getParentFile().mkdirs();
                appDir.createNewFile();
            }
            String path = appDir.getPath();
            FileOutputStream fos = new FileOutputStream(appDir);
            bitmap.compress(Bitmap.CompressFormat.PNG, 70, fos);
            fos.flush();
            fos.close();
            // 最后通知图库更新
            if (Build.VERSION.SDK_INT >= 19) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(appDir);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);
            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
            return path;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Input is seconds. "5400" gives f=90 minutes, h=1, m=30, so "1小时30分钟"; "3600" gives "1小时";
     * anything under 60 gives "0小时".
     */
    public static String formatHoursMinutes(String dwTime) {
        try {
            if (isEmpty(dwTime)) return "";
            double f = Double.parseDouble(dwTime) / 60;
            int h = (int) (f / 60);
            int m = (int) (f % 60);
            if (m > 0) {
                return h + "小时" + m + "分钟";
            } else {
                return h + "小时";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns null on any failure, including bad Base64 or bytes that are not an image.
     */
    public static Bitmap decodeBase64Bitmap(String content) {
        Bitmap mBitmap = null;
        try {
            byte[] req = Base64.decode(content, Base64.DEFAULT);
            mBitmap = BitmapFactory.decodeByteArray(req, 0, req.length);
        } catch (Exception ec) {
            ec.printStackTrace();
        }
        return mBitmap;
    }

    /**
     * Same steps as loadImageAsync but on the caller's thread. It blocks for the network read, and
     * on the main thread Android rejects the network call, which is then only logged.
     */
    public static void loadImageSync(final String url, final WeakBitmapCallback callback) {
        URL myFileUrl = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        HttpURLConnection conn = null;
        try {
            if (myFileUrl != null) {
                conn = (HttpURLConnection) myFileUrl.openConnection();
            }
            if (conn != null) {
                conn.setDoInput(true);
                conn.connect();
                Bitmap bmp = BitmapFactory.decodeStream(conn.getInputStream());
                callback.onLoadSuccess(new WeakReference<Bitmap>(bmp));
            }
        } catch (Exception e) {
            logDebug("ddddddddd", e.getMessage());
            e.printStackTrace();
        }
    }


    public static String formatTimestampToMinute(String ts) {
        // Appending "000" turns seconds into milliseconds ("90" becomes 90000); non-numeric input
        // throws NumberFormatException, which this method does not catch.
        long t = Long.parseLong(ts + "000");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(t);
        return format.format(date);
    }

    /**
     * Creates the file if it is missing (its parent must exist), then opens it in append mode; the
     * writer is closed in finally even if the write fails.
     */
    public static void appendToFile(String filePath, String content) {
        try {
            File file = new File(filePath);
            if(!file.exists()){
                file.createNewFile();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(filePath, true);
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Input must match "yyyy-MM-dd HH:mm:ss". The seconds are dropped on output, and text that
     * fails to parse is returned unchanged.
     */
    public static String normalizeDateTimeToMinute(String rawTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long t = 0;
        try {
            t = sdf.parse(rawTime).getTime();
        } catch (ParseException e) {
            return rawTime;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    /**
     * 图片加水印
     * @param src 原来的位图
     * @param watermark 水印文字
     * @return 画了水印的位图
     */
    public static Bitmap watermarkBitmap(Bitmap src, String watermark) {
        int w = src.getWidth();
        int h = src.getHeight();

        // ARGB_8888 copy so the source bitmap is left untouched.
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);//创建一个新的和SRC长度宽度一样的位图
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(src, 0, 0,null );//在 0，0坐标开始画入src
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);// 画笔颜色
        // 水印的字体大小
        paint.setTextSize(25);

        int paddingWidth = 5;
        // Integer arithmetic: w=900 gives x=300-5=295, and h=1500 puts the baseline at 1400; long
        // text can run past the right edge.
        float offsetX = w * 1 / 3 - paddingWidth;
        float marginText = h * 14 / 15;
        cv.drawText(watermark, offsetX, marginText, paint);//加入图片
        cv.save();// 保存
        cv.restore();
        return newb;
    }


    /**
     * Checks only the fields declared by the runtime class, not inherited ones, and includes
     * static fields. A null object or an access error is caught: the null count seen so far
     * decides, so a null object gives false.
     */
    public static boolean hasNullField(Object object) {
        int nullcount = 0;
        try {
            Class<?> stuCla = (Class<?>) object.getClass();
            Field[] fs = stuCla.getDeclaredFields();
            for (Field f : fs) {// 遍历属性
                f.setAccessible(true); // 设置属性是可以访问的(私有的也可以)
                Object val = f.get(object);// 得到此属性的值
                if (val == null) nullcount++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (nullcount == 0) {
            return false;
        }
        return true;
    }

    public static String replaceNullWithEmpty(String content){
        // replaceAll treats "null" as a regex and replaces every occurrence, even inside words:
        // {"a":null} becomes {"a":""}, but "nullable" becomes ""able.
        return content.replaceAll("null", "\"\"");
    }

    /**
     * 拷贝Assets文件
     * */
    public static void copyAssetsIfEmpty(String beautyDir) {
        // No separator is added, so StoragePaths.tempDir must end with one.
        String filterPath = StoragePaths.tempDir + beautyDir;
        File fs = new File(filterPath);
        if (!fs.exists()) {
            fs.mkdirs();
            // The cache flag is set to 1 before copying, whether or not the copy later succeeds.
            BeautyConfigCache.saveCache(App.getInstance(), 1);
            if (fs.listFiles().length == 0) {
                try {
                    String[] list = App.getInstance().getAssets().list(beautyDir);//获取assets目录下的所有文件及目录名
                    // Each entry is opened as a file, so the asset folder is expected to be flat;
                    // the first IOException ends the loop and leaves later files uncopied.
                    for (int i = 0; i < list.length; i++) {
                        InputStream in = App.getInstance().getAssets().open(beautyDir + "/" + list[i]);//获取assets目录下的文件
                        FileOutputStream fos = new FileOutputStream(new File(StoragePaths.tempDir + beautyDir + "/", list[i])); //创建到指定目录文件
                        int tempLen = 0;
                        byte[] temp = new byte[1024];
                        // Copies in 1024-byte chunks until read returns -1.
                        while ((tempLen = in.read(temp)) != -1) {
                            fos.write(temp, 0, tempLen);
                        }
                        fos.flush();
                        in.close();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A folder that already holds files is left alone, so changed assets are not copied
            // again.
            if (fs.listFiles().length == 0) {
                try {
                    BeautyConfigCache.saveCache(App.getInstance(), 1);
                    String[] list = App.getInstance().getAssets().list(beautyDir);//获取assets目录下的所有文件及目录名
                    for (int i = 0; i < list.length; i++) {
                        InputStream in = App.getInstance().getAssets().open(beautyDir + "/" + list[i]);//获取assets目录下的文件
                        FileOutputStream fos = new FileOutputStream(new File(StoragePaths.tempDir + beautyDir + "/", list[i])); //创建到指定目录文件
                        int tempLen = 0;
                        byte[] temp = new byte[1024];
                        while ((tempLen = in.read(temp)) != -1) {
                            fos.write(temp, 0, tempLen);
                        }
                        fos.flush();
                        in.close();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Months are days/30: 400 days gives 13 months and "1年前"; 10 days gives week 1 and "1周前";
     * 3h20m gives "3小时前". Seconds are appended as "000", and a parse failure here is thrown before
     * the try.
     */
    public static String formatRelativeTime(String ts) {
        long t = Long.parseLong(ts + "000");
        try {
            long dv = new Date().getTime() - t;
            long month = dv / 86400000 / 30;
            long day = dv / 86400000;
            long hour = dv % 86400000 / 3600000;
            long min = (dv % 86400000 % 3600000) / 60000;
            long sec = ((dv % 86400000 % 3600000) % 60000) / 1000;
            if (month != 0 && month >= 12) {
                return "1年前";
            } else if (month != 0) {
                return month + "月前";
            } else {
                long week = day / 7;
                if (week > 0) return week + "周前";
                else if (day != 0) return day + "天前";
                else if (hour != 0) return hour + "小时前";
                else if (min != 0) return min + "分钟前";
                else if (sec != 0) return sec + "秒前";
            }
        } catch (Exception ex) {

        }
        // Reached when the difference is under one second, e.g. a timestamp equal to now, or after
        // an exception; it shows the full date instead.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(t);
        return format.format(date);
    }


    public static String formatTimestampToSecond(String rawts) {
        try {
            if (isEmpty(rawts)) return "";
            // The long multiply keeps large second counts from overflowing int; empty or
            // non-numeric input gives "".
            long ts = Long.parseLong(rawts) * 1000L;
            Date date = new Date(ts);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Minutes are not capped at 59: 125 gives "02:05", 7 gives "00:07", 6000 gives "100:00".
     */
    public static String formatSecondsToMinutes(int seconds) {
        if (seconds >= 60) {
            int minutes = seconds / 60;
            int rest = seconds % 60;
            String str = minutes < 10 ? "0" + minutes : minutes + "";
            str += ":";
            str += (rest < 10 ? "0" + rest : rest + "");
            return str;
        } else {
            if (seconds < 10) {
                return "00:0" + seconds;
            } else {
                return "00:" + seconds;
            }
        }
    }

    // 打开微信客服
    public static void openWeChatCustomerService(final String url) {
        if (MiscUtils.wxApi == null) {
            MiscUtils.wxApi = WXAPIFactory.createWXAPI(App.getInstance(), AppService.configData.list.wx_appid, true);
            MiscUtils.wxApi.registerApp(AppService.configData.list.wx_appid);
        }
        try {
            // A new cached pool is created per call; the request is built and sent off the calling
            // thread.
            ExecutorService service = Executors.newCachedThreadPool();
            service.submit(new Runnable() {
                @Override
                public void run() {
                    RequestParam params = new RequestParam();

                    // The caller's value is sent as "type"; the value "3" also chooses the
                    // feedback screen below when no URL comes back.
                    params.add("type", url);
                    HttpManager.getInstance(App.getInstance())
                            .post(ApiUrls.apiHost + "v4/user/get_wx_customer_config", params, new HttpListener() {
                                @Override
                                public void onException(CallMessage message, Throwable e) {
                                    super.onException(message, e);
                                }

                                @Override
                                public void onHttpSuccess(CallMessage message, String json) {
                                    super.onHttpSuccess(message, json);
                                    ServiceResponse response = new Gson().fromJson(json, ServiceResponse.class);

                                    if (response.getCode().equals("200")) {

                                        // Web pages open only when the installed WeChat reports a
                                        // support level at or above this threshold; otherwise
                                        // HelpActivity opens.
                                        if (wxApi.getWXAppSupportAPI() >= 671090490) {
                                            String realUrl;
                                            // The first non-empty URL wins, checked in this fixed
                                            // order.
                                            if (!TextUtils.isEmpty(response.data.wx_cancel_apply_service_url)) {
                                                realUrl = response.data.wx_cancel_apply_service_url;
                                            } else if (!TextUtils.isEmpty(response.data.wx_help_feedbackc_service_url)) {
                                                realUrl = response.data.wx_help_feedbackc_service_url;
                                            } else if (!TextUtils.isEmpty(response.data.wx_shower_apply_service_url)) {
                                                realUrl = response.data.wx_shower_apply_service_url;
                                            } else {
                                                realUrl = "";
                                            }

                                            // With no URL and a type other than "3", WebActivity
                                            // still opens, with an empty URL.
                                            if (TextUtils.isEmpty(realUrl) && url.equals("3")) {
                                                // FLAG_ACTIVITY_NEW_TASK is needed because the start
                                                // comes from the application context, not an
                                                // activity.
                                                App.getInstance().startActivity(new Intent(App.getInstance(), OpinionFeedBackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                            } else {
                                                Intent intent = new Intent(App.getInstance(), WebActivity.class);
                                                intent.putExtra("URL", realUrl);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                App.getInstance().startActivity(intent);
                                            }
                                        } else {
                                            App.getInstance().startActivity(new Intent(App.getInstance(), HelpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        }
                                    } else {
                                        // A non-200 code shows the server's message, unless
                                        // showErrorToast filters it.
                                        showErrorToast(App.getInstance(), response.getMsg());
                                    }
                                }
                            });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String formatTimestampToMinuteText(String rawts) {
        try {
            if (isEmpty(rawts)) return "";
            long ts = Long.parseLong(rawts) * 1000L;
            Date date = new Date(ts);
            // Uses the shared minuteFormat; empty or non-numeric input gives "".
            return minuteFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatTimestampToMonthDay(String rawts) {
        try {
            if (isEmpty(rawts)) return "";
            long ts = Long.parseLong(rawts) * 1000L;
            Date date = new Date(ts);
            // Uses the shared monthDayFormat.
            return monthDayFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 隐藏手机号中间4 位
     */
    public static String maskPhoneNumber(String phone) {
        // Needs at least 7 characters, or substring throws; "12345678901" becomes "123****8901".
        return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
    }

    public static String maskMiddleDigits(String phone) {
        // Masks every 11-digit run, and strings with no such run come back unchanged: "tel
        // 12345678901" becomes "tel 123****8901".
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }


    /**
     * 获得 status_bar_height 值
     */
    public static int getStatusBarHeight(Context mContext) {
        int statusBarHeight = 0;
        // getIdentifier returns 0 if the dimension is missing, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        statusBarHeight = mContext.getResources()
                .getDimensionPixelSize(mContext.getResources().getIdentifier(
                            "status_bar_height", "dimen",
                            "android"));

        return statusBarHeight;
    }

    /**
     * Hours are not capped: 3725 gives "01:02:05", and 360000 gives "100:00:00".
     */
    public static  String formatDurationHms(int duration) {
            String value = "";
            try {
                int sec = duration % 60;
                int min = duration / 60 % 60;
                int hour = duration / 60 / 60;

                if (hour <= 9) {
                    value = "0" + hour + ":";
                } else {
                    value = hour + ":";
                }
                if (min <= 9) {
                    value = value + "0" + min + ":";
                } else {
                    value = value + min + ":";
                }
                if (sec <= 9) {
                    value = value + "0" + sec;
                } else {
                    value = value + sec;
                }
            } catch (Exception ex) {
            }
            return value;

    }

    public static DisplayMetrics getDisplayMetrics2(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Fills the metrics from the activity's default display.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * One new thread per call. The callback may receive null if there is no frame, and it is
     * skipped on an exception; the retriever is released in finally either way.
     */
    public static void extractVideoFrame(final String videoPath, final BitmapCallback callback) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    // The empty header map uses the overload that also accepts network URLs.
                    mmr.setDataSource(videoPath, new HashMap<String, String>());
                    // With no time given, the retriever chooses a representative frame.
                    Bitmap bitmap = mmr.getFrameAtTime();
                    callback.onBitmap(bitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        mmr.release();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        t.start();
    }

    public static String getDeviceId2() {
        TelephonyManager mtm = (TelephonyManager) App.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the READ_PHONE_STATE permission; without it the platform throws SecurityException,
        // which is not caught here.
        return mtm.getDeviceId();
    }

    public static void showErrorToast(Context context, String msg) {
        // Drops messages containing "Job was cancelled"; all other messages go through the
        // app-wide ToastManager.
        if(msg.contains("Job was cancelled"))return;
        ToastManager.getInstance(App.getInstance()).showToast(msg);
    }

    public static void showToast(Context context, String msg) {
        ToastManager.getInstance(App.getInstance()).showToast(msg);
    }

    public static void hideKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard for the window that owns the view's token.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public static   void showKeyboard(View view){
        // Focus comes first because showSoftInput acts on the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static void preloadMakeupResources() {
        // One background thread copies each folder in turn; each folder is copied only if it is
        // missing or empty.
        Executors.newCachedThreadPool().execute(()->{
            copyAssetsIfEmpty("makeup_lip");
            copyAssetsIfEmpty("makeup_highlight");
            copyAssetsIfEmpty("makeup_blush");
            copyAssetsIfEmpty("makeup_brow");
            copyAssetsIfEmpty("makeup_eye");
            copyAssetsIfEmpty("makeup_eyeliner");
            copyAssetsIfEmpty("makeup_eyelash");
            copyAssetsIfEmpty("makeup_eyeball");
            copyAssetsIfEmpty("filter");
        });
    }

    public static String getPreference(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences("com.doulan.live", Context.MODE_PRIVATE);
        // A missing key gives "", not null.
        return sp.getString(key, "");
    }



}
