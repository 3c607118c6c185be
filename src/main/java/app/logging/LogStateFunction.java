/*
 * A predicate that ignores its input and returns a logging flag read once, at construction, from
 * key_log_state, defaulting to true.
 */
package app.logging;

import app.codec.PreferenceStore;
import sdk.core.beauty.function.Predicate;

public final class LogStateFunction implements Predicate<Object, Boolean> {
    public boolean logEnabled = PreferenceStore.preferences.getBoolean("key_log_state", true);

    public LogStateFunction() {
    }

    @Override
    public Boolean apply(Object input) {
        return this.logEnabled;
    }
}
