// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.ndds.config;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Writes the messages of one module to the process-wide Logger under that module's category. */
public final class ModuleLogger {

    /** The module of the messaging layer; its messages belong to the API category. */
    public static final ModuleLogger DDS = new ModuleLogger(LogCategory.NDDS_CONFIG_LOG_CATEGORY_API);

    private static final int LEVEL_ERROR = 1;

    private final LogCategory _category;

    private ModuleLogger(LogCategory category) {
        _category = category;
    }

    /** Logs msg at level (1 error, 2 warning, 4 local status, 8 remote status, 16 all). */
    public void log(int level, Class<?> source, String method, String msg) {
        Logger.get_instance().write(_category, level, format(level, source, method, msg));
    }

    /** Logs the stack trace of ex as an error. */
    public void logStackTrace(Class<?> source, String method, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        Logger.get_instance().write(_category, LEVEL_ERROR,
            format(LEVEL_ERROR, source, method, trace.toString().trim()));
    }

    private static String format(int level, Class<?> source, String method, String msg) {
        String name;
        switch (level) {
            case 1: name = "ERROR"; break;
            case 2: name = "WARNING"; break;
            case 4: name = "STATUS_LOCAL"; break;
            case 8: name = "STATUS_REMOTE"; break;
            case 16: name = "STATUS_ALL"; break;
            default: name = "LEVEL " + level; break;
        }
        return name + " " + (source == null ? "" : source.getName() + " ") + method + ": " + msg;
    }
}
