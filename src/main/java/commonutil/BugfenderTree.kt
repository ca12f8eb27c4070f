/*
 * Forwards Timber log calls to Bugfender, converting Android log priorities to Bugfender levels
 * and attaching the file, method and line of the code that issued the log. The call site comes
 * from a fresh exception's stack trace, read from index 2 onward, skipping Timber's own frames.
 */
package commonutil

import android.util.Log
import com.bugfender.sdk.Bugfender
import com.bugfender.sdk.LogLevel
import timber.log.Timber

class BugfenderTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Any priority outside the six Android levels falls back to Debug.
        val level = when (priority) {
            Log.VERBOSE -> LogLevel.Trace
            Log.DEBUG -> LogLevel.Debug
            Log.INFO -> LogLevel.Info
            Log.WARN -> LogLevel.Warning
            Log.ERROR -> LogLevel.Error
            Log.ASSERT -> LogLevel.Fatal
            else -> LogLevel.Debug
        }

        // These defaults are sent unchanged when no caller frame is found.
        var lineNumber = -1
        var methodName = ""
        var fileName = ""
        val caller = findCallerElement(Exception())
        if (caller != null) {
            lineNumber = caller.lineNumber
            methodName = caller.className.toString() + "." + caller.methodName
            fileName = caller.fileName
        }

        Bugfender.log(lineNumber, methodName, fileName, level, tag, message)
    }

    companion object {
        // Skips the first frames and Timber's own frames to find the logging call site.
        private fun findCallerElement(e: Throwable): StackTraceElement? {
            val trace = e.stackTrace
            // If every frame from index 2 onward is in timber.log, this returns null and the log
            // goes out with line -1 and empty method and file names.
            for (i in 2 until trace.size) {
                val element = trace[i]
                val className = element.className
                if (!className.startsWith("timber.log.")) return element
            }
            return null
        }
    }
}
