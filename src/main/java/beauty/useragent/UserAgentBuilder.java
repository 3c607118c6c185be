/*
 * Builds a user-agent line from the SDK init config and device facts: product/version/channel,
 * then Android/5000/devMode, then a parenthesised list of model, OS release, Maps presence,
 * locale, a fixed 1 and manufacturer. Model and manufacturer values containing control or
 * non-ASCII characters are URL-encoded, so those fields stay printable ASCII.
 */
package beauty.useragent;

import android.os.Build;
import android.text.TextUtils;

import com.galravan.beauty.BeautySdk;

import java.net.URLEncoder;
import java.util.Locale;

/**
 * UserAgent 生成器
 *
 */
public class UserAgentBuilder {

    public static String buildUserAgent() {
        // The init config must be set first; if it is missing, this throws rather than building a
        // partial string.
        if (BeautySdk.INSTANCE.getInitConfig() == null) {
            throw new IllegalArgumentException(
                    "need call BeautySDKInnerConfig.init");
        }
        String channel = BeautySdk.INSTANCE.getInitConfig().getChannel();
        int devMode = BeautySdk.INSTANCE.getInitConfig().getDevMode();
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("CosmosBeauty").append("/")
                .append("1.3.0").append("/")
                .append(channel).append(" ");
        stringBuffer.append("Android").append("/")
                .append(5000).append("/").append(devMode)
                .append(" ");

        String model = Build.MODEL;

        if (TextUtils.isEmpty(model)) {
            model = "unknown";
        } else {
            if (needsEncoding(model)) {
                model = urlEncode(model);
            }
        }
        stringBuffer.append("(").append(model + ";").append(" ");
        stringBuffer.append("Android ").append(Build.VERSION.RELEASE + ";")
                .append(" ");
        int hasGapps = 0;
        try {
            // Gapps is 1 only when the Maps activity class loads; any Throwable, including a
            // linkage error, counts as absent.
            Class.forName("com.google.android.maps.MapActivity");
            hasGapps = 1;
        } catch (Throwable e) {
            hasGapps = 0;
        }
        stringBuffer.append("Gapps ").append(hasGapps + ";").append(" ");

        stringBuffer.append(Locale.getDefault().getLanguage() + "_"
                + Locale.getDefault().getCountry() + ";").append(" ");
        stringBuffer.append("1;").append(" ");
        String manufactory = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufactory)) {
            manufactory = "unknow manufacturer";
        } else {
            if (needsEncoding(manufactory)) {
                manufactory = urlEncode(manufactory);
            }
        }
        stringBuffer.append(manufactory).append(")");
        try {
            // Round-trips through the default charset and back as UTF-8; with a UTF-8 default, the
            // text is unchanged.
            return new String(stringBuffer.toString().getBytes(), "UTF-8");
        } catch (Exception e) {
            return stringBuffer.toString();
        }
    }

    public static String urlEncode(String model) {
        try {
            return URLEncoder.encode(model, "UTF-8");
        } catch (Exception e) {
            // Returns unknown on failure, so an unencodable model or manufacturer does not stop
            // the build.
            return "unknown";
        }
    }

    // 含控制字符或非 ASCII 字符时需要编码
    public static boolean needsEncoding(String value) {
        // Any char at or below 31, or at or above 127, triggers encoding. For example, a name with
        // an accented letter is encoded, while plain letters and spaces are not.
        if (!TextUtils.isEmpty(value)) {
            for (char c : value.toCharArray()) {
                if (c <= 31 || c >= 127) {
                    return true;
                }
            }
        }
        return false;
    }
}
