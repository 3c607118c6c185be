// Stand-in for the app's backend: the public resource images the live room loads by name (e.g. the background of a
// fly message, ApiUrls.getPublicImageUrl), served from the stored files.
package stubs.server;

import static stubs.server.StubServer.*;

final class ViewerApi {
    private ViewerApi() { }

    static void register(StubServer s) {
        s.on("public//imgs/ public/imgs/", q -> {
            Db.Blob f = s.db.files.get(q.path.substring(q.path.lastIndexOf('/') + 1));
            if (f == null) throw new Fail("404", "没有文件");
            return f;
        });
    }
}
