// Stand-in for the app's backend: where the app uploads the files of a dynamic. The operators' config sends uploads
// through the "api" route (Aliyun OSS is an outside service); the upload address answers the stored file's address.
package stubs.server;

import static stubs.server.StubServer.*;

import java.util.*;

final class PublishApi {
    private PublishApi() { }

    @SuppressWarnings("unchecked")
    static void register(StubServer s) {
        H config = s.routes.get("v4/user/user_config");
        s.on("v4/user/user_config", q -> {
            Map<String, Object> r = (Map<String, Object>) config.h(q);
            ((Map<String, Object>) r.get("list")).putAll(m("upload_file_type", "api", "upload_file_api_address", s.baseUrl() + "v4/upload/upload_video?from=app"));
            return r;
        });
        s.on("v4/upload/upload_video", q -> {
            q.me();
            if (q.files.isEmpty()) throw new Fail("400", "没有文件");
            R r = env("200", "上传成功", null);
            r.put("file", s.store(q.files.values().iterator().next()));
            return r;
        });
    }
}
