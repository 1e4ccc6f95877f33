/*
 * Stand-in for the im.dart.boot.common library (not served by any registry): unique ids.
 */
package im.dart.boot.common.util;

public class UUID {

    /**
     * A random UUID of 32 hex digits
     */
    public static String uuid() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }
}
