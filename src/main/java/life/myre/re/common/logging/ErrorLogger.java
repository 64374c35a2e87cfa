package life.myre.re.common.logging;

import timber.log.Timber;

/**
 * The app's one static logger, written through Timber (and so through the planted LogTree).
 * Throwables are logged as errors; messages take a format and its arguments.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    /**
     * The four Throwable methods all log at error priority with no message, so they are
     * interchangeable.
     */
    public static void logException(Throwable e) {
        Timber.e(e);
    }

    public static void logError(Throwable e) {
        Timber.e(e);
    }

    public static void error(Throwable e) {
        Timber.e(e);
    }

    public static void log(Throwable e) {
        Timber.e(e);
    }

    public static void logError(String format, Object... args) {
        // Timber formats only when arguments are given, so a message containing % with no
        // arguments is logged as written.
        Timber.e(format, args);
    }

    public static void warn(String format, Object... args) {
        Timber.w(format, args);
    }

    public static void logMessage(String format, Object... args) {
        Timber.i(format, args);
    }

    public static void log(String format, Object... args) {
        Timber.i(format, args);
    }

    public static void logDebug(String format, Object... args) {
        Timber.d(format, args);
    }

    public static void debug(String format, Object... args) {
        Timber.d(format, args);
    }

    public static void d(String format, Object... args) {
        Timber.d(format, args);
    }
}
