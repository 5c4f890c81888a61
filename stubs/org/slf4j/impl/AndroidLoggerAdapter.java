// slf4j's Android binding (slf4j-android, made for slf4j 1.x): the Logger that its logger factory
// (CachedLoggerFactory) makes for each name. It writes through android.util.Log, with the logger's name
// as the tag.
package org.slf4j.impl;

import android.util.Log;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;

public class AndroidLoggerAdapter extends LegacyAbstractLogger {

    public AndroidLoggerAdapter(String name) {
        this.name = name;
    }

    // slf4j's levels are 0, 10, ... 40 from TRACE to ERROR; Android's priorities 2 to 6 from VERBOSE.
    private static int priority(Level level) {
        return Log.VERBOSE + level.toInt() / 10;
    }

    private boolean isEnabled(Level level) {
        return Log.isLoggable(name, priority(level));
    }

    @Override
    public boolean isTraceEnabled() {
        return isEnabled(Level.TRACE);
    }

    @Override
    public boolean isDebugEnabled() {
        return isEnabled(Level.DEBUG);
    }

    @Override
    public boolean isInfoEnabled() {
        return isEnabled(Level.INFO);
    }

    @Override
    public boolean isWarnEnabled() {
        return isEnabled(Level.WARN);
    }

    @Override
    public boolean isErrorEnabled() {
        return isEnabled(Level.ERROR);
    }

    @Override
    protected String getFullyQualifiedCallerName() {
        return null;
    }

    @Override
    protected void handleNormalizedLoggingCall(Level level, Marker marker, String pattern, Object[] arguments, Throwable throwable) {
        String message = MessageFormatter.basicArrayFormat(pattern, arguments);
        if (throwable != null) {
            message += '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority(level), name, message);
    }
}
