/*
 * Hands out increasing long IDs from one shared, thread-safe counter.
 */
package im.dart.boot.project.generator.util;

import java.util.concurrent.atomic.AtomicLong;

public class IDUtils {
    private static final AtomicLong ID = new AtomicLong(500000);

    public static long next() {
        // The first call returns 500001, and the count restarts whenever the class is reloaded.
        return ID.addAndGet(1);
    }
}
