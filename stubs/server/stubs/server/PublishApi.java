// Stand-in for the app's backend: where the app uploads the files of a dynamic, and the cover of a video post. The
// operators' config sends uploads through the "aliyun" route, to the OSS replacement (OssApi); the "api" route's upload
// address answers the stored file's address. A real server derives a video post's cover from the stored video; this
// replacement can't decode video, so the cover it gives is a plain picture that it makes (a dark frame with a light
// play mark).
package stubs.server;

import static stubs.server.StubServer.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.*;
import javax.imageio.ImageIO;

final class PublishApi {
    private PublishApi() { }

    /** The folder of the bucket that videos are put in (the config's upload_file_path). */
    static final String VIDEO_DIR = OssApi.PREFIX + "video/";

    @SuppressWarnings("unchecked")
    static void register(StubServer s) {
        H config = s.routes.get("v4/user/user_config");
        s.on("v4/user/user_config", q -> {
            Map<String, Object> r = (Map<String, Object>) config.h(q);
            ((Map<String, Object>) r.get("list")).putAll(m("upload_file_type", "aliyun", "upload_file_api_address", s.baseUrl() + "v4/upload/upload_video?from=app",
                    "upload_file_aliyun_oss_domain", s.oss.endpoint(), "upload_file_aliyun_oss_name", OssApi.BUCKET, "upload_file_aliyun_access_id", OssApi.ACCESS_ID,
                    "upload_file_aliyun_access_key", OssApi.ACCESS_KEY, "upload_file_path", VIDEO_DIR));
            return r;
        });
        s.on("v4/upload/upload_video", q -> {
            q.me();
            if (q.files.isEmpty()) throw new Fail("400", "没有文件");
            R r = env("200", "上传成功", null);
            r.put("file", s.store(q.files.values().iterator().next()));
            return r;
        });
        // A video post names its video: by the object's name in VIDEO_DIR (the "aliyun" route) or by its address (the "api" route).
        H add = s.routes.get("v4/user/add_photo");
        s.on("v4/user/add_photo", q -> {
            String video = q.s("video_address");
            if (!video.isEmpty()) {
                if (!video.startsWith("http")) {
                    if (s.oss.get(VIDEO_DIR + video) == null) throw new Fail("400", "视频不存在");
                    q.p.put("video_address", s.oss.url(VIDEO_DIR + video));
                }
                q.files.put("cover", new Db.Blob("image/png", cover()));
            }
            return add.h(q);
        });
    }

    /** A 360x640 cover: a dark frame with a light play triangle. */
    private static byte[] cover() throws Exception {
        BufferedImage img = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x33, 0x33, 0x33));
        g.fillRect(0, 0, 360, 640);
        g.setColor(new Color(0xDD, 0xDD, 0xDD));
        g.fillPolygon(new int[]{150, 150, 220}, new int[]{280, 360, 320}, 3);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }
}
