// Part of the in-process stand-in for the data bus (stubs/): written from its callers in this project.
package com.lornevex.dds.infrastructure;

/** Status bits used in listener masks and status conditions. */
public final class StatusKind {

    public static final int INCONSISTENT_TOPIC_STATUS = 1 << 0;
    public static final int OFFERED_DEADLINE_MISSED_STATUS = 1 << 1;
    public static final int REQUESTED_DEADLINE_MISSED_STATUS = 1 << 2;
    public static final int OFFERED_INCOMPATIBLE_QOS_STATUS = 1 << 5;
    public static final int REQUESTED_INCOMPATIBLE_QOS_STATUS = 1 << 6;
    public static final int SAMPLE_LOST_STATUS = 1 << 7;
    public static final int SAMPLE_REJECTED_STATUS = 1 << 8;
    public static final int DATA_ON_READERS_STATUS = 1 << 9;
    public static final int DATA_AVAILABLE_STATUS = 1 << 10;
    public static final int LIVELINESS_LOST_STATUS = 1 << 11;
    public static final int LIVELINESS_CHANGED_STATUS = 1 << 12;
    public static final int PUBLICATION_MATCHED_STATUS = 1 << 13;
    public static final int SUBSCRIPTION_MATCHED_STATUS = 1 << 14;
    public static final int RELIABLE_WRITER_CACHE_CHANGED_STATUS = 1 << 24;
    public static final int RELIABLE_READER_ACTIVITY_CHANGED_STATUS = 1 << 25;

    public static final int STATUS_MASK_NONE = 0;
    public static final int STATUS_MASK_ALL = ~0;

    private StatusKind() {
    }
}
