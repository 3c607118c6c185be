// Stand-in for Umeng share 7.x (com.umeng.socialize, not served): only the members the app calls.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
