// Stand-in for the app's backend: the beauty panel's filters (lookup tables) and the stickers / head decorations (effect zips).
package stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static stubs.server.StubServer.*;

public final class BeautyApi {
    private BeautyApi() { }

    static void register(StubServer s) {
        List<Object> filters = new ArrayList<>(), effects = new ArrayList<>();
        String[][] looks = {{"1", "filter_style_清新", "0.9"}, {"2", "filter_style_暖阳", "1.15"}, {"3", "filter_style_黑白", "0"}};
        for (String[] f : looks) {
            String lut = s.store(new Db.Blob("image/png", lookup(Float.parseFloat(f[2]))));
            filters.add(m("id", f[0], "name", f[1], "model_path", lut, "pic_path", lut));
        }
        String[][] decos = {{"1", "猫耳"}, {"2", "墨镜"}};
        for (String[] e : decos) {
            String zip = s.store(new Db.Blob("application/zip", zip(e[1])));
            effects.add(m("id", e[0], "name", e[1], "zip_path", zip, "pic_path", zip));
        }
        s.on("v4/zhibo/video_filter_list", q -> page(filters, q));
        s.on("v4/zhibo/video_effect_list", q -> page(effects, q));
    }

    /** A 512x512 lookup table (8x8 tiles of 64x64): the identity, with its saturation scaled by sat. */
    static byte[] lookup(float sat) {
        BufferedImage img = new BufferedImage(512, 512, BufferedImage.TYPE_INT_RGB);
        for (int b = 0; b < 64; b++)
            for (int g = 0; g < 64; g++)
                for (int r = 0; r < 64; r++) {
                    float y = (0.299f * r + 0.587f * g + 0.114f * b) * 4;
                    int[] c = {r * 4, g * 4, b * 4};
                    for (int i = 0; i < 3; i++) c[i] = Math.max(0, Math.min(255, Math.round(y + (c[i] - y) * sat)));
                    img.setRGB(b % 8 * 64 + r, b / 8 * 64 + g, c[0] << 16 | c[1] << 8 | c[2]);
                }
        return bytes(out -> ImageIO.write(img, "png", out));
    }

    /** An effect package: its manifest names the decoration and the face part it sits on. */
    static byte[] zip(String name) {
        return bytes(out -> {
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                z.putNextEntry(new ZipEntry(name + "/params.txt"));
                z.write(("{\"name\":\"" + name + "\",\"anchor\":\"head\"}").getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
        });
    }

    interface Writer { void to(ByteArrayOutputStream out) throws Exception; }

    static byte[] bytes(Writer w) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { w.to(out); } catch (Exception e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }
}
