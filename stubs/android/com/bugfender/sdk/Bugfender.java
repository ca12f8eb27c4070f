/*
 * Stand-in for the Bugfender remote logging SDK (the registry has no version with these calls,
 * and its service cannot be reached). It writes every log line, with the device strings the SDK
 * set, to the device log under the tag "Bugfender"; crash and UI-event reporting need the service.
 */
package com.bugfender.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Bugfender {
    private static final Map<String, String> deviceStrings = new HashMap<>();

    private Bugfender() {}

    public static void init(Context context, String key, boolean printToConsole, boolean maximumLocalStorageFull) {
    }

    public static void enableCrashReporting() {
    }

    public static void enableUIEventLogging(Application application) {
    }

    public static void setDeviceString(String key, String value) {
        deviceStrings.put(key, value);
    }

    public static void log(int line, String method, String file, LogLevel level, String tag, String message) {
        int priority;
        switch (level) {
            case Trace: priority = Log.VERBOSE; break;
            case Info: priority = Log.INFO; break;
            case Warning: priority = Log.WARN; break;
            case Error: priority = Log.ERROR; break;
            case Fatal: priority = Log.ASSERT; break;
            default: priority = Log.DEBUG;
        }
        Log.println(priority, "Bugfender", file + ":" + line + " " + method + " [" + tag + "] " + message
                + " " + deviceStrings);
    }
}
