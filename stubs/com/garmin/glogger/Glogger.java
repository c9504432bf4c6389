// Stand-in for the vendor logger factory: slf4j loggers that write to android.util.Log.
package com.garmin.glogger;

import android.util.Log;

import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;

public final class Glogger {
    public static Logger getLogger(String name) {
        return new LogcatLogger(name);
    }

    private static final class LogcatLogger extends LegacyAbstractLogger {
        LogcatLogger(String name) {
            this.name = name;
        }

        @Override
        protected String getFullyQualifiedCallerName() {
            return null;
        }

        @Override
        protected void handleNormalizedLoggingCall(Level level, Marker marker, String pattern, Object[] args, Throwable t) {
            String message = MessageFormatter.basicArrayFormat(pattern, args);
            switch (level) {
                case ERROR: Log.e(name, message, t); break;
                case WARN: Log.w(name, message, t); break;
                case INFO: Log.i(name, message, t); break;
                case DEBUG: Log.d(name, message, t); break;
                default: Log.v(name, message, t); break;
            }
        }

        @Override
        public boolean isTraceEnabled() {
            return Log.isLoggable(name, Log.VERBOSE);
        }

        @Override
        public boolean isDebugEnabled() {
            return Log.isLoggable(name, Log.DEBUG);
        }

        @Override
        public boolean isInfoEnabled() {
            return true;
        }

        @Override
        public boolean isWarnEnabled() {
            return true;
        }

        @Override
        public boolean isErrorEnabled() {
            return true;
        }
    }
}
