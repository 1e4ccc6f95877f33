/*
 * Stand-in for the im.dart.boot.common library (not served by any registry): conversions.
 */
package im.dart.boot.common.util;

import java.util.Arrays;
import java.util.stream.Collectors;

public class Convert {

    public static String toStr(Object o) {
        return o == null ? null : o.toString();
    }

    /**
     * Numbers beyond int, such as the length of a longtext, become Integer.MAX_VALUE
     */
    public static Integer toInt(Object o) {
        if (o == null) return null;
        long l = o instanceof Number ? ((Number) o).longValue() : Long.parseLong(o.toString().trim());
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, l));
    }

    public static Integer max(Integer a, Integer b) {
        if (a == null) return b;
        if (b == null) return a;
        return Math.max(a, b);
    }

    /**
     * Joins the non-empty words with sep, each word's first letter upper-case when titleUpper
     */
    public static String merge(String[] words, String sep, boolean titleUpper) {
        return Arrays.stream(words)
                .filter(Checker::isNotEmpty)
                .map(w -> titleUpper ? titleUpper(w) : w)
                .collect(Collectors.joining(sep));
    }

    public static String titleUpper(String s) {
        if (Checker.isEmpty(s)) return s;
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }
}
