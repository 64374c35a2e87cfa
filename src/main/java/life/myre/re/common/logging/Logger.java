/*
 * Static entry points that LogTree forwards messages, warnings and errors to.
 */
package life.myre.re.common.logging;

public final class Logger {
    public static void log(int priority, String tag, String annotation) {
    }

    public static void logWarning(Throwable e) {
    }

    public static void logError(Throwable e) {
    }
}
