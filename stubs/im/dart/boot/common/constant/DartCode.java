/*
 * Stand-in for the im.dart.boot.common library (not served by any registry): error codes.
 */
package im.dart.boot.common.constant;

public enum DartCode {
    SERVER_ERROR;

    public RuntimeException exception(String message) {
        return new IllegalStateException(message);
    }
}
