/*
 * Non-instantiable holder with a private constructor and no members.
 */
package beauty.util;

public final class Utils {
    private Utils() {
    }
}
