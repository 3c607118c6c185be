/*
 * Returns a new StringBuilder that starts with the given text.
 */
package app.util;

public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
