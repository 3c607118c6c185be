/*
 * The volatile field lets a result written on one thread be seen by readers on others.
 */
package app.beauty.core.config;

/**
 * The last result of loading the detection models (null: not loaded yet).
 */
public final class NetworkCache {
    public static volatile Boolean cachedResult;

    private NetworkCache() {
    }
}
