// Stand-in for the beauty SDK's resource downloader (downloads the detection models; not served): nothing has been downloaded, so no resource file is found.
package com.talvetra.resdownloader.manager;

import java.io.File;

public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    public File getResourceFile(String name) {
        return null;
    }
}
