/*
 * Builds a cache file name from the URL's MD5, adding the URL's extension when it follows the last
 * slash and is at most four characters.
 */
package com.danikula.videocache.file;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;

public class ExtensionFileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = extractExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String extractExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        // Example: in "x/v.webm" the dot is at 3 and the length 8, so 3 + 2 + 4 = 9 > 8 keeps
        // "webm"; "x/v.mp4?a=1" has a seven-character tail and gets no extension.
        int startIndex = dotIndex + 2;
        // extension only after the last slash and not longer than MAX_EXTENSION_LENGTH
        boolean ok = dotIndex != -1 && dotIndex > slashIndex &&
                startIndex + MAX_EXTENSION_LENGTH > url.length();
        return ok ? url.substring(dotIndex + 1, url.length()) : "";
    }

}
