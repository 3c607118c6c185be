// Stand-in for SVGAPlayer 2.6 (not served): only the members the app calls; renders no animation frames.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    private final Context context;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void parse(String assetsName, ParseCompletion callback) {
        InputStream in = null;
        try {
            if (context != null) in = context.getAssets().open(assetsName);
        } catch (Exception ignored) {
        }
        read(in, callback, true);
    }

    public void parse(URL url, ParseCompletion callback) {
        // Always reports onError; the library downloads and decodes the URL.
        report(callback, null);
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        parse(name, callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream, PlayCallback playCallback, String alias) {
        read(inputStream, callback, closeInputStream);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        read(inputStream, callback, closeInputStream);
    }

    private static void read(InputStream in, ParseCompletion callback, boolean close) {
        boolean ok = false;
        try {
            // Any stream with one readable byte yields an empty entity; the library decodes the
            // SVGA data and reports undecodable data as an error.
            ok = in != null && in.read() != -1;
        } catch (Exception ignored) {
        } finally {
            try {
                if (close && in != null) in.close();
            } catch (Exception ignored) {
            }
        }
        report(callback, ok ? new SVGAVideoEntity() : null);
    }

    private static void report(ParseCompletion callback, SVGAVideoEntity entity) {
        if (callback == null) return;
        MAIN.post(() -> {
            if (entity != null) callback.onComplete(entity);
            else callback.onError();
        });
    }
}
