/*
 * Stand-in for the im.dart.boot.common library (not served by any registry): file helpers.
 */
package im.dart.boot.common.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FileUtils {

    /**
     * "a.b.c" with sep "." to "a/b/c"
     */
    public static String path(String value, String sep) {
        return value.replace(sep, File.separator);
    }

    public static boolean exist(String path) {
        return new File(path).exists();
    }

    public static boolean isEmptyDirectory(String path) {
        String[] names = new File(path).list();
        return names != null && names.length == 0;
    }

    /**
     * @return whether the folder was made
     */
    public static boolean createDirectory(String path) {
        return new File(path).mkdirs();
    }

    /**
     * Writes the text as UTF-8, making missing parent folders
     */
    public static void write(String path, String text) {
        try {
            Path file = Paths.get(path);
            if (file.getParent() != null) Files.createDirectories(file.getParent());
            Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
