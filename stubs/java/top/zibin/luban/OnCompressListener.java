// Stand-in for Luban 1.1.8 (top.zibin.luban, not served): only the members the app calls; really writes a smaller JPEG.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
