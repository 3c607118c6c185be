// Stand-in for SimplifySpan (cn.iwgang.simplifyspan, not served): only the members the app calls.
package cn.iwgang.simplifyspan;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import cn.iwgang.simplifyspan.unit.BaseSpecialUnit;

public class SimplifySpanBuild {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimplifySpanBuild() {
    }

    public SimplifySpanBuild(String text) {
        builder.append(text);
    }

    public SimplifySpanBuild append(String text) {
        builder.append(text);
        return this;
    }

    public SimplifySpanBuild append(BaseSpecialUnit unit) {
        int start = builder.length();
        builder.append(unit.getText());
        for (Object s : unit.spans()) builder.setSpan(s, start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SimplifySpanBuild appendToFirst(BaseSpecialUnit unit) {
        SpannableStringBuilder rest = new SpannableStringBuilder(builder);
        builder.clear();
        builder.clearSpans();
        append(unit);
        builder.append(rest);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
