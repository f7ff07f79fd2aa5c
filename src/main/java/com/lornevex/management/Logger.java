package com.lornevex.management;

import com.lornevex.ndds.config.LogCategory;
import com.lornevex.ndds.config.LogVerbosity;

import java.io.File;
import java.io.IOException;

/**
 * Application logger for RTI Connext.
 */
public final class Logger {

    /**
     * Returns the log <i>verbosity</i> which determines what
     * messages to send to the log output.
     */
    public static Verbosity getVerbosity() {
        // The native level is mapped back by identity. A level with no matching Verbosity constant
        // makes this throw IllegalArgumentException.
        return Verbosity.valueOf(com.lornevex.ndds.config.Logger.get_instance().get_verbosity());
    }

    /**
     * Gets the log <i>verbosity</i> for a particular category.
     */
    public static Verbosity getVerbosityByCategory(Category category) {
        return Verbosity.valueOf(com.lornevex.ndds.config.Logger.get_instance().get_verbosity_by_category(category._ddsCategory));
    }

    /**
     * Sets the minimum log message 'verbosity' that is sent
     * to the log output.
     */
    public static void setVerbosity(Verbosity verbosity) {
        // A null verbosity fails with NullPointerException on the field read, before the native
        // logger is called.
        com.lornevex.ndds.config.Logger.get_instance().set_verbosity(verbosity._ddsVerbosity);
    }

    /**
     * Sets the log <i>verbosity</i> for a particular category.
     */
    public static void setVerbosityByCategory(Category category,
                                              Verbosity verbosity) {
        com.lornevex.ndds.config.Logger.get_instance().set_verbosity_by_category(category._ddsCategory,
                verbosity._ddsVerbosity);
    }

    /**
     * Gets the output file.
     */
    public static File getOutputFile() {
        return com.lornevex.ndds.config.Logger.get_instance().get_output_file();
    }

    /**
     * Sets the output file.
     *
     * @throws  IOException Unable to open the requested <code>out</code>.
     */
    public static void setOutputFile(File out)
        throws IOException {
        com.lornevex.ndds.config.Logger.get_instance().set_output_file(out);
    }

    /**
     * Private, so the class only acts as a static front for the native logger singleton.
     */
    private Logger(long native_logger) {
        /* no instances */
    }

    /**
     * Represents the verbosity of the RTI Connext log file. The logging verbosity levels determine
     * the types of logging messages that are to be output to the Logger output device.
     */
    public enum Verbosity {
        ERROR(LogVerbosity.NDDS_CONFIG_LOG_VERBOSITY_ERROR),
        WARNING(LogVerbosity.NDDS_CONFIG_LOG_VERBOSITY_WARNING),
        STATUS_LOCAL(LogVerbosity.NDDS_CONFIG_LOG_VERBOSITY_STATUS_LOCAL),
        STATUS_REMOTE(LogVerbosity.NDDS_CONFIG_LOG_VERBOSITY_STATUS_REMOTE),
        STATUS_ALL(LogVerbosity.NDDS_CONFIG_LOG_VERBOSITY_STATUS_ALL),
        SILENT(LogVerbosity.NDDS_CONFIG_LOG_VERBOSITY_SILENT);

        private final LogVerbosity _ddsVerbosity;

        Verbosity(LogVerbosity ddsVerbosity) {
            assert ddsVerbosity != null;
            this._ddsVerbosity = ddsVerbosity;
        }

        /**
         * This private overload sits beside the generated valueOf(String). It scans constants in
         * declaration order and returns the first whose native level is the same instance.
         */
        private static Verbosity valueOf(LogVerbosity ddsVerbosity) {
            assert ddsVerbosity != null;
            for(Verbosity verbosity : values()) {
                if(verbosity._ddsVerbosity == ddsVerbosity) {
                    return verbosity;
                }
            }

            throw new IllegalArgumentException("No such verbosity: " + ddsVerbosity
            );
        }

    }
    /**
     * Maps each log category to its native counterpart. The native value is reached only through
     * the Logger methods.
     */
    public enum Category {
        API(LogCategory.NDDS_CONFIG_LOG_CATEGORY_API),
        COMMUNICATION(LogCategory.NDDS_CONFIG_LOG_CATEGORY_COMMUNICATION),
        DATABASE(LogCategory.NDDS_CONFIG_LOG_CATEGORY_DATABASE),
        ENTITIES(LogCategory.NDDS_CONFIG_LOG_CATEGORY_ENTITIES),
        PLATFORM(LogCategory.NDDS_CONFIG_LOG_CATEGORY_PLATFORM);

        private final LogCategory _ddsCategory;

        Category(LogCategory ddsCategory) {
            assert ddsCategory != null;
            this._ddsCategory = ddsCategory;
        }
    }

}
