// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.ndds.config;

/**
 * How much a log category lets through, from nothing to everything. Message levels are bits:
 * 1 error, 2 warning, 4 local status, 8 remote status, 16 everything else.
 */
public enum LogVerbosity {
    NDDS_CONFIG_LOG_VERBOSITY_SILENT(0x00),
    NDDS_CONFIG_LOG_VERBOSITY_ERROR(0x01),
    NDDS_CONFIG_LOG_VERBOSITY_WARNING(0x03),
    NDDS_CONFIG_LOG_VERBOSITY_STATUS_LOCAL(0x07),
    NDDS_CONFIG_LOG_VERBOSITY_STATUS_REMOTE(0x0F),
    NDDS_CONFIG_LOG_VERBOSITY_STATUS_ALL(0x1F);

    private final int _levels;

    LogVerbosity(int levels) {
        _levels = levels;
    }

    /** True when a message of this level (one of the bits above) is let through. */
    boolean includes(int level) {
        return level != 0 && (level & ~_levels) == 0;
    }
}
