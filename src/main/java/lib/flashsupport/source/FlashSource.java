/*
 * Loads a Flash animation from a JSON file. It reads the whole file as UTF-8, takes the frame rate
 * and the first entry of anims, and turns each layer's frames into KeyFrame records, filling in
 * defaults for missing fields. The file's folder is kept in dir so texturePath can find images
 * beside it, and frameCount grows to cover the last key frame.
 */
package lib.flashsupport.source;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A Flash animation exported as JSON: its frame rate, the texture images (beside the file) and,
 * for the first animation, the key frames of each layer.
 */
public class FlashSource {
    /**
     * One key frame of a layer, spanning frames index to index+duration-1; FlashAnimation treats
     * skews as degrees and divides alpha by 255.
     */
    public static class KeyFrame {
        public int index, duration, alpha;
        public boolean empty, tween;
        public String texName;
        public float x, y, scaleX, scaleY, skewX, skewY;
    }

    public String dir;
    /**
     * Used before loading and whenever the file has no frameRate.
     */
    public int frameRate = 24;
    public int frameCount;
    public final List<List<KeyFrame>> layers = new ArrayList<>();

    public void loadFile(String path) throws IOException, org.json.JSONException {
        File file = new File(path);
        // Folder of the file; texturePath joins image names onto it.
        dir = file.getParent();
        byte[] data;
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length, and the loop keeps reading until it is
            // full or the stream ends, since one read may return fewer bytes.
            data = new byte[(int) file.length()];
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
        }
        JSONObject root = new JSONObject(new String(data, "UTF-8"));
        frameRate = root.optInt("frameRate", 24);
        // Only the first animation is loaded; a missing or empty anims array throws JSONException.
        JSONObject anim = root.getJSONArray("anims").getJSONObject(0);
        // Starting count from frameMaxNum, 0 if absent; the key frames below can only raise it.
        frameCount = anim.optInt("frameMaxNum");
        layers.clear();
        JSONArray ls = anim.getJSONArray("layers");
        for (int i = 0; i < ls.length(); i++) {
            JSONArray fs = ls.getJSONObject(i).getJSONArray("frames");
            List<KeyFrame> frames = new ArrayList<>();
            for (int j = 0; j < fs.length(); j++) {
                JSONObject f = fs.getJSONObject(j);
                KeyFrame k = new KeyFrame();
                k.index = f.optInt("frameIndex");
                // Durations below 1 become 1, so every key frame covers at least one frame and
                // FlashAnimation's tween divisor is never 0.
                k.duration = Math.max(1, f.optInt("duration", 1));
                k.empty = f.optBoolean("isEmpty");
                k.tween = f.optBoolean("isTween");
                // texName stays null when absent, and FlashAnimation draws nothing for that key
                // frame.
                k.texName = f.optString("texName", null);
                k.x = (float) f.optDouble("x", 0);
                k.y = (float) f.optDouble("y", 0);
                k.scaleX = (float) f.optDouble("scaleX", 1);
                k.scaleY = (float) f.optDouble("scaleY", 1);
                k.skewX = (float) f.optDouble("skewX", 0);
                k.skewY = (float) f.optDouble("skewY", 0);
                k.alpha = f.optInt("alpha", 255);
                frames.add(k);
                // The count reaches the end of the latest key frame; a key frame at index 40
                // lasting 5 raises it to 45.
                frameCount = Math.max(frameCount, k.index + k.duration);
            }
            layers.add(frames);
        }
    }

    public String texturePath(String texName) {
        // Names without a dot get .png: "arm" becomes dir/arm.png, while "arm.jpg" is kept as it
        // is.
        return dir + "/" + (texName.contains(".") ? texName : texName + ".png");
    }
}
