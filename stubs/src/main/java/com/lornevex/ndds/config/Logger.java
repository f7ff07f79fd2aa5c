// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.ndds.config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

/**
 * The process-wide log: a verbosity per category and one output, an appended file or, when no
 * file is set, standard error.
 */
public final class Logger {

    private static final Logger INSTANCE = new Logger();

    private final Map<LogCategory, LogVerbosity> _verbosity = new EnumMap<>(LogCategory.class);
    private File _outputFile;
    private PrintWriter _fileWriter;

    private Logger() {
        set_verbosity(LogVerbosity.NDDS_CONFIG_LOG_VERBOSITY_ERROR);
    }

    public static Logger get_instance() {
        return INSTANCE;
    }

    /** The most verbose setting of any category. */
    public synchronized LogVerbosity get_verbosity() {
        LogVerbosity result = LogVerbosity.NDDS_CONFIG_LOG_VERBOSITY_SILENT;
        for (LogVerbosity v : _verbosity.values()) {
            if (v.compareTo(result) > 0) {
                result = v;
            }
        }
        return result;
    }

    /** Sets the verbosity of every category. */
    public synchronized void set_verbosity(LogVerbosity verbosity) {
        for (LogCategory c : LogCategory.values()) {
            set_verbosity_by_category(c, verbosity);
        }
    }

    public synchronized LogVerbosity get_verbosity_by_category(LogCategory category) {
        return _verbosity.get(category);
    }

    public synchronized void set_verbosity_by_category(LogCategory category, LogVerbosity verbosity) {
        if (category == null || verbosity == null) {
            throw new NullPointerException();
        }
        _verbosity.put(category, verbosity);
    }

    /** The file messages are appended to, or null when they go to standard error. */
    public synchronized File get_output_file() {
        return _outputFile;
    }

    /** Appends further messages to out (created if missing); null sends them to standard error. */
    public synchronized void set_output_file(File out) throws IOException {
        PrintWriter writer = null;
        if (out != null) {
            writer = new PrintWriter(new OutputStreamWriter(
                new FileOutputStream(out, true), StandardCharsets.UTF_8));
        }
        if (_fileWriter != null) {
            _fileWriter.close();
        }
        _fileWriter = writer;
        _outputFile = out;
    }

    /** Writes text as one entry when level is within the verbosity of category. */
    synchronized void write(LogCategory category, int level, String text) {
        if (!_verbosity.get(category).includes(level)) {
            return;
        }
        if (_fileWriter != null) {
            _fileWriter.println(text);
            _fileWriter.flush();
        } else {
            System.err.println(text);
        }
    }
}
