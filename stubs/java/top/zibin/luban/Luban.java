// Stand-in for Luban 1.1.8 (top.zibin.luban, not served): only the members the app calls; really writes a smaller JPEG.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private String targetDir;
    private int ignoreSizeKb = 100;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        paths.add(path);
        return this;
    }

    public Luban load(File file) {
        return load(file.getAbsolutePath());
    }

    public <T> Luban load(List<T> list) {
        for (T t : list) paths.add(t instanceof File ? ((File) t).getAbsolutePath() : String.valueOf(t));
        return this;
    }

    public Luban ignoreBy(int size) {
        ignoreSizeKb = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        // Each path gets its own parallel thread, and onStart fires on the calling thread. Luban
        // runs the paths one after another on AsyncTask's serial executor and posts onStart to the
        // main thread.
        for (String path : paths) {
            if (listener != null) listener.onStart();
            new Thread(() -> {
                try {
                    File out = compress(path);
                    main.post(() -> {
                        if (listener != null) listener.onSuccess(out);
                    });
                } catch (Exception e) {
                    main.post(() -> {
                        if (listener != null) listener.onError(e);
                    });
                }
            }).start();
        }
    }

    public List<File> get() throws IOException {
        List<File> out = new ArrayList<>();
        for (String p : paths) out.add(compress(p));
        return out;
    }

    private File compress(String path) throws IOException {
        File src = new File(path);
        if (!src.exists()) throw new IOException("file not found: " + path);
        if ((predicate != null && !predicate.apply(path)) || src.length() <= ignoreSizeKb * 1024L) return src;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int longSide = Math.max(o.outWidth, o.outHeight), shortSide = Math.min(o.outWidth, o.outHeight);
        if (longSide <= 0) throw new IOException("not an image: " + path);
        float ratio = shortSide / (float) longSide;
        o.inJustDecodeBounds = false;
        // This rule is shorter than Luban's. Near-square images with a long side of 1664 or more
        // get longSide / 1280 here, without Luban's fixed steps of 2 and 4.
        o.inSampleSize = ratio > 0.5625f && longSide < 1664 ? 1 : ratio > 0.5f ? Math.max(1, longSide / 1280) : (int) Math.ceil(longSide / (1280.0 / ratio));
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        if (bitmap == null) throw new IOException("cannot decode: " + path);
        File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        } finally {
            bitmap.recycle();
        }
        return out.length() > 0 && out.length() < src.length() ? out : src;
    }
}
