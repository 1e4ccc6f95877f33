/*
 * Stand-in for the im.dart.boot.common library (not served by any registry): console output.
 */
package im.dart.boot.common.util;

public class Print {

    public static void log(Object o) {
        System.out.println(o);
    }
}
