/*
 * Stand-in for the im.dart.boot.common library (not served by any registry): AES key helper.
 */
package im.dart.boot.common.util;

import java.security.SecureRandom;

public class AES2Utils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static String key;

    /**
     * One AES-128 key of 16 characters for the whole run
     */
    public static synchronized String getKey() {
        if (key == null) {
            SecureRandom random = new SecureRandom();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
            }
            key = sb.toString();
        }
        return key;
    }
}
