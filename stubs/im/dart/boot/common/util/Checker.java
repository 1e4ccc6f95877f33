/*
 * Stand-in for the im.dart.boot.common library (not served by any registry): value checks.
 */
package im.dart.boot.common.util;

import java.util.Collection;

public class Checker {

    public static boolean isEmpty(Object o) {
        if (o == null) return true;
        if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
        if (o instanceof Collection) return ((Collection<?>) o).isEmpty();
        return false;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    /**
     * null or not positive
     */
    public static boolean isInvalid(Integer i) {
        return i == null || i <= 0;
    }
}
