package life.myre.re

import io.flutter.embedding.android.i_2
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : i_2() {
    override fun h(flutterEngine: FlutterEngine) {
        // Registers every plugin the build generated with this engine, so Dart code can reach
        // their platform channels.
        GeneratedPluginRegistrant.registerWith(flutterEngine)
    }

    /**
     * Only Exception is caught, so Errors from teardown still propagate.
     */
    override fun onDestroy() {
        // Any exception thrown while tearing down the activity is swallowed.
        try {
            super.onDestroy()
        } catch (e: Exception) {
            // Intentionally ignored.
        }
    }
}
