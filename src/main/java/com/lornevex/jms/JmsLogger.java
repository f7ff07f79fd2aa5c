/*
 * Routes logging from this package into the DDS module logger, so messages and stack traces carry
 * the caller's class and method name.
 */
package com.lornevex.jms;

import com.lornevex.ndds.config.ModuleLogger;

final class JmsLogger {

    /**
     * No instances: only the static helpers are used.
     */
    private JmsLogger() {
    }

    static void log(
        final int verbosity,
        final Class<?> classLoggingTheMessage,
        final String nameOfTheMethodLoggingTheMessage,
        final String message
    ) {
        ModuleLogger.DDS.log(
            verbosity,
            classLoggingTheMessage,
            nameOfTheMethodLoggingTheMessage, message);
    }

    static void logStackTrace(
        final Class<?> classLoggingTheMessage,
        final String nameOfTheMethodLoggingTheMessage,
        final Throwable ex
    ) {
        ModuleLogger.DDS.logStackTrace(
            classLoggingTheMessage,
            nameOfTheMethodLoggingTheMessage,
            ex);
    }

}
