// Stand-in for SimplifySpan (cn.iwgang.simplifyspan, not served): only the members the app calls.
package cn.iwgang.simplifyspan.unit;

public abstract class BaseSpecialUnit {
    protected final String text;

    protected BaseSpecialUnit(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public abstract Object[] spans();
}
