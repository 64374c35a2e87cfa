/*
 * Timber tree that drops verbose and debug messages and forwards the rest to Logger. For a warning
 * or error it also passes the throwable to Logger.
 */
package life.myre.re.common.logging;

import android.util.Log;

public class LogTree extends timber.log.Timber.Tree {

  @Override protected void log(int priority, String tag, String annotation, Throwable throwable) {
    if (priority == Log.VERBOSE || priority == Log.DEBUG) {
      return;
    }
    Logger.log(priority, tag, annotation);
    if (throwable == null) {
      return;
    }
    // Other priorities, such as INFO or ASSERT, log only the message, even when a throwable is
    // present.
    switch (priority) {
      case Log.WARN:
        Logger.logWarning(throwable);
        break;
      case Log.ERROR:
        Logger.logError(throwable);
        break;
    }
  }
}
