// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.ndds.config;

/** The parts of the library a log message can come from; each has its own verbosity. */
public enum LogCategory {
    NDDS_CONFIG_LOG_CATEGORY_PLATFORM,
    NDDS_CONFIG_LOG_CATEGORY_COMMUNICATION,
    NDDS_CONFIG_LOG_CATEGORY_DATABASE,
    NDDS_CONFIG_LOG_CATEGORY_ENTITIES,
    NDDS_CONFIG_LOG_CATEGORY_API
}
